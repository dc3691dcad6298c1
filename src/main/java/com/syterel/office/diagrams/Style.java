/*
 * Turns the bytes of a diagram style definition part into an object tree, and turns that tree back
 * into XML text. The package-private constructor streams the bytes through an
 * InternalXMLStreamReader and reads the root styleDef attributes. Whenever a Category,
 * Description, Title, StyleLabel or Scene3D start tag appears, it hands the same reader to that
 * class's constructor, which advances the shared reader itself. The getters return the live lists,
 * so callers change content by mutating them. clone copies every child through its own clone, and
 * toString rebuilds a complete document with its XML declaration.
 */
package com.syterel.office.diagrams;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Relationship;
import com.syterel.office.Util;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

public class Style
{
	/**
	 * Filled only from cat elements found inside catLst, and written back inside a catLst wrapper.
	 */
	private List<Category> categories = new ArrayList<Category>();
	/**
	 * Null until a scene3d element is seen; a later scene3d replaces an earlier one.
	 */
	private Scene3D scene3D;
	/**
	 * Both root attributes stay null when absent, and toString then leaves them out.
	 */
	private String minimumVersion;
	private String uniqueID;
	private List<Description> descriptions = new ArrayList<Description>();
	private List<Title> titles = new ArrayList<Title>();
	private List<StyleLabel> styleLabels = new ArrayList<StyleLabel>();

	/**
	 * Gives an empty style for building in code; clone also starts from it.
	 */
	public Style()
	{

	}

	Style(byte[] entityData, Relationship parentRelationship) throws XMLStreamException
	{
		parse(entityData, parentRelationship);
	}

	/**
	 * The outer loop never descends on its own. It reacts to each start tag it meets, so a child
	 * element is reached on a later pass after its parent's start tag, and the root contributes
	 * only attributes.
	 */
	private void parse(byte[] entityData, Relationship parentRelationship) throws XMLStreamException
	{
		ByteArrayInputStream inputStream = new ByteArrayInputStream(entityData);

		InternalXMLStreamReader parser = new InternalXMLStreamReader(inputStream, parentRelationship);
		
		while (parser.get().hasNext())
		{
			int eventType = parser.get().next();

			// A non-positive event code ends parsing at once.
			if (eventType > 0)
			{
				// Every match checks the diagram namespace as well as the local name, so
				// same-named elements from other namespaces are skipped.
				if (parser.get().isStartElement() && parser.get().getLocalName() != null && parser.get().getNamespaceURI() != null && parser.get().getLocalName().equals("styleDef") && parser.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/diagram"))
				{
					minimumVersion = parser.get().getAttributeValue(null, "minVer");
					uniqueID = parser.get().getAttributeValue(null, "uniqueId");
				}
				else if (parser.get().isStartElement() && parser.get().getLocalName() != null && parser.get().getNamespaceURI() != null && parser.get().getLocalName().equals("catLst") && parser.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/diagram"))
				{
					// Starts on the catLst start tag and steps forward, giving each cat start tag
					// to Category. It stops on the catLst end tag, and the outer loop's next()
					// then moves past that tag.
					while (true)
					{
						if (parser.get().isStartElement() && parser.get().getLocalName() != null && parser.get().getNamespaceURI() != null && parser.get().getLocalName().equals("cat") && parser.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/diagram"))
						{
							Category category = new Category(parser);
							categories.add(category);
						}

						if (parser.get().isEndElement() && parser.get().getLocalName() != null && parser.get().getNamespaceURI() != null && parser.get().getLocalName().equals("catLst") && parser.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/diagram"))
						{
							break;
						}
								
						parser.get().next();
					}
				}
				else if (parser.get().isStartElement() && parser.get().getLocalName() != null && parser.get().getNamespaceURI() != null && parser.get().getLocalName().equals("desc") && parser.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/diagram"))
				{
					// desc and title may repeat; each is appended in document order.
					Description description = new Description(parser);
					descriptions.add(description);
				} 
				else if (parser.get().isStartElement() && parser.get().getLocalName() != null && parser.get().getNamespaceURI() != null && parser.get().getLocalName().equals("title") && parser.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/diagram"))
				{
					Title title = new Title(parser);
					titles.add(title);
				} 
				else if (parser.get().isStartElement() && parser.get().getLocalName() != null && parser.get().getNamespaceURI() != null && parser.get().getLocalName().equals("styleLbl") && parser.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/diagram"))
				{
					StyleLabel styleLabel = new StyleLabel(parser);
					styleLabels.add(styleLabel);
				}
				else if (parser.get().isStartElement() && parser.get().getLocalName() != null && parser.get().getNamespaceURI() != null && parser.get().getLocalName().equals("scene3d") && parser.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/diagram"))
				{
					scene3D = new Scene3D(parser);
				}
			}
			else
			{
				break;
			}
		}
	}

	@Override
	public Style clone()
	{
		// Lists are copied element by element through each child's clone, so edits to the copy
		// leave this style untouched. The strings are shared because they are immutable.
		Style copy = new Style();

		for (int i = 0; i < categories.size(); i++)
		{
			copy.categories.add(categories.get(i).clone());
		}

		for (int i = 0; i < descriptions.size(); i++)
		{
			copy.descriptions.add(descriptions.get(i).clone());
		}

		for (int i = 0; i < titles.size(); i++)
		{
			copy.titles.add(titles.get(i).clone());
		}
		
		for (int i = 0; i < styleLabels.size(); i++)
		{
			copy.styleLabels.add(styleLabels.get(i).clone());
		}

		if (scene3D != null)
		{
			copy.scene3D = scene3D.clone();
		}

		copy.minimumVersion = minimumVersion;
		copy.uniqueID = uniqueID;

		return copy;
	}

	/**
	 * Returns the field itself, so added or removed categories show up in toString and clone.
	 */
	public List<Category> getCategories()
	{
		return categories;
	}
	
	public List<Description> getDescriptions()
	{
		return descriptions;
	}
	
	public String getMinimumVersion()
	{
		return minimumVersion;
	}
	
	public Scene3D getScene3D()
	{
		return scene3D;
	}
	
	public List<StyleLabel> getStyleLabels()
	{
		return styleLabels;
	}
	
	public List<Title> getTitles()
	{
		return titles;
	}
	
	public String getUniqueID()
	{
		return uniqueID;
	}
	
	public void setMinimumVersion(String minimumVersion)
	{
		this.minimumVersion = minimumVersion;
	}
	
	public void setScene3D(Scene3D scene3D)
	{
		this.scene3D = scene3D;
	}
	
	public void setUniqueID(String uniqueID)
	{
		this.uniqueID = uniqueID;
	}

	@Override
	public String toString()
	{
		// Attributes are collected in value before the root tag is closed, so uniqueId always
		// comes before minVer. For uniqueID "s1" and no minimumVersion, the root ends as
		// uniqueId="s1">. Each value is escaped through Util.encodeEscapeCharacters.
		String value = "";
		
		if (uniqueID != null)
		{
			value = value + " uniqueId=\"" + Util.encodeEscapeCharacters(uniqueID) + "\"";
		}
		
		String output = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\" ?><dgm:styleDef xmlns:dgm=\"http://schemas.openxmlformats.org/drawingml/2006/diagram\" xmlns:a=\"http://schemas.openxmlformats.org/drawingml/2006/main\" xmlns:r=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships\"";
									
		if (minimumVersion != null)
		{
			value = value + " minVer=\"" + Util.encodeEscapeCharacters(minimumVersion) + "\"";
		}
		
		output = output + value + ">";
		
		// Children are written as titles, descriptions, catLst, scene3d, then style labels,
		// whatever order they were read in.
		for (int i = 0; i < titles.size(); i++)
		{
			output = output + titles.get(i).toString(); 
		}
		
		for (int i = 0; i < descriptions.size(); i++)
		{
			output = output + descriptions.get(i).toString(); 
		}
		
		// An empty category list writes no catLst element at all.
		if (categories.size() > 0)
		{
			output = output + "<dgm:catLst>"; 
			
			for (int i = 0; i < categories.size(); i++)
			{
				output = output + categories.get(i).toString(); 
			}
			
			output = output + "</dgm:catLst>";
		}
		
		if (scene3D != null)
		{
			output = output + scene3D.toString(); 
		}
		
		for (int i = 0; i < styleLabels.size(); i++)
		{
			output = output + styleLabels.get(i).toString(); 
		}
									
		output = output + "</dgm:styleDef>";

		return output;
	}
}
