/*
 * Parses a diagram layout definition from raw XML bytes into an object tree, and writes that tree
 * back out as a complete XML document. The package-private constructor streams over the bytes
 * once. It reads the root layoutDef attributes and hands each recognised child element to the
 * constructor of its own class, which reads on from the same reader. Titles, descriptions and
 * categories build up in lists, while sample, style, color and layout-node data each hold one
 * object. clone makes a deep copy, and toString writes the same state back in a fixed element
 * order, whatever order it was read in.
 */
package com.syterel.office.diagrams;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Relationship;
import com.syterel.office.Util;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

public class Layout 
{
	/**
	 * The lists start empty, and the getters hand out these same instances, so callers add or
	 * remove entries in place; no list has a setter.
	 */
	private List<Category> categories = new ArrayList<Category>();
	/**
	 * These single-valued children stay null when their element is absent, and toString then
	 * leaves them out. If the parse loop reaches a second element of the same name, it overwrites
	 * the earlier object, so only the last one is kept.
	 */
	private ColorTransformSampleData colorTransformSampleData;
	private SampleData sampleData;
	private StyleData styleData;
	private LayoutNode layoutNode;
	private List<Description> descriptions = new ArrayList<Description>();
	private List<Title> titles = new ArrayList<Title>();
	/**
	 * Root attributes are null when absent from the source, and toString writes each one only when
	 * it is non-null.
	 */
	private String defaultStyle;
	private String minimumVersion;
	private String resourceID;
	private String uniqueID;
	
	
	/**
	 * Creates an empty layout with null attributes and empty lists; clone starts from this, and
	 * callers can use it to build a layout by hand.
	 */
	public Layout()
	{
		
	}
	
    /**
     * Builds the layout from the bytes of a layout part; the relationship is only passed through
     * to the reader wrapper.
     */
    Layout(byte[] data, Relationship relationship) throws XMLStreamException
    {
    	parse(data, relationship);
    }
	
    /**
     * Pull loop: each pass advances one event and tests it against the known element names in the
     * diagram namespace, skipping end tags, text and unknown elements. Child constructors get the
     * same reader and read on from its current position, so this loop resumes from whatever event
     * they leave it on.
     */
    private void parse(byte[] data, Relationship relationship) throws XMLStreamException
    {
    	InputStream inputStream = new ByteArrayInputStream(data);
		InternalXMLStreamReader reader = new InternalXMLStreamReader(inputStream, relationship);

		while (reader.get().hasNext())
		{
			int eventType = reader.get().next();

			// StAX event type constants are all positive, so a value that is not positive stops
			// the parse.
			if (eventType > 0)
			{
				if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("layoutDef") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/diagram"))
				{
					// Attributes are looked up with no namespace, so they match unprefixed
					// attributes; each one is null when missing.
					defaultStyle = reader.get().getAttributeValue(null, "defStyle");
					minimumVersion = reader.get().getAttributeValue(null, "minVer");
					resourceID = reader.get().getAttributeValue(null, "resId");
					uniqueID = reader.get().getAttributeValue(null, "uniqueId");
				}
				else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("catLst") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/diagram"))
				{
					// The loop is entered with the reader on the catLst start tag, so the first
					// pass finds no cat and just advances. Each cat start tag builds a Category,
					// and the loop stops on the catLst end tag, which the outer loop then steps
					// past.
					while (true)
					{
						if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("cat") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/diagram"))
						{
							Category category = new Category(reader);
							categories.add(category);
						}

						if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("catLst") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/diagram"))
						{
							break;
						}

						reader.get().next();
					}
				}
				else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("desc") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/diagram"))
				{
					// Each desc element is appended, so several descriptions keep the order in
					// which they appear.
					descriptions.add(new Description(reader));
				}
				else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("title") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/diagram"))
				{
					titles.add(new Title(reader));
				}
				else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("sampData") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/diagram"))
				{
					sampleData = new SampleData(reader);
				}
				else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("styleData") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/diagram"))
				{
					styleData = new StyleData(reader);
				}
				else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("clrData") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/diagram"))
				{
					colorTransformSampleData = new ColorTransformSampleData(reader);
				}
				else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("layoutNode") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/diagram"))
				{
					layoutNode = new LayoutNode(reader);
				}			
			}
			else
			{
				break;
			}
		}
    }
	
	/**
	 * Deep copy: list entries and child objects are cloned one by one, so the copy gets its own
	 * lists and children. The strings are shared, since String is immutable.
	 */
	@Override
	public Layout clone()
	{
		Layout copy = new Layout();
		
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
		
		// A null child stays null in the copy instead of being cloned.
		if(sampleData != null)
		{
			copy.sampleData = sampleData.clone();
		}
		
		if(colorTransformSampleData != null)
		{
			copy.colorTransformSampleData = colorTransformSampleData.clone();
		}
		
		if(styleData != null)
		{
			copy.styleData = styleData.clone();
		}
		
		if(layoutNode != null)
		{
			copy.layoutNode = layoutNode.clone();
		}
		
		copy.defaultStyle = this.defaultStyle;
		copy.minimumVersion = this.minimumVersion;
		copy.resourceID = this.resourceID;
		copy.uniqueID = this.uniqueID;
		
		return copy;
	}
	
	public List<Category> getCategories()
	{
		return categories;
	}
	
	public ColorTransformSampleData getColorTransformSampleData()
	{
		return colorTransformSampleData;
	}
	
	public String getDefaultStyle()
	{
		return defaultStyle;
	}
	
	public List<Description> getDescriptions()
	{
		return descriptions ;
	}
	
	public LayoutNode getLayoutNode()
	{
		return layoutNode;
	}
	
	public String getMinimumVersion()
	{
		return minimumVersion;
	}
	
	public String getResourceID()
	{
		return resourceID;
	}
	
	public SampleData getSampleData()
	{
		return sampleData;
	}
	
	public StyleData getStyleData()
	{
		return styleData;
	}
	
	public List<Title> getTitles()
	{
		return titles;
	}
	
	public String getUniqueID()
	{
		return uniqueID;
	}
	
	public void setColorTransformSampleData(ColorTransformSampleData colorTransformSampleData)
	{
		this.colorTransformSampleData = colorTransformSampleData;
	}
	
	public void setDefaultStyle(String defaultStyle)
	{
		this.defaultStyle = defaultStyle;
	}
	
	public void setLayoutNode(LayoutNode layoutNode)
	{
		this.layoutNode = layoutNode;
	}
	
	public void setMinimumVersion(String minimumVersion)
	{
		this.minimumVersion = minimumVersion;
	}
	
	public void setResourceID(String resourceID)
	{
		this.resourceID = resourceID;
	}
	
	public void setSampleData(SampleData sampleData)
	{
		this.sampleData = sampleData;
	}
	
	public void setStyleData(StyleData styleData)
	{
		this.styleData = styleData;
	}
	
	public void setUniqueID(String uniqueID)
	{
		this.uniqueID = uniqueID;
	}
	
	/**
	 * Writes a standalone UTF-8 document whose root declares the dgm, a and r prefixes, so they
	 * are bound for all nested output. Attribute values pass through Util.encodeEscapeCharacters.
	 * Example: uniqueId "u1" and defStyle "s", with the other two null, give uniqueId="u1"
	 * defStyle="s" on the root tag.
	 */
	@Override
	public String toString()
	{
		String attributes = "";
		
		if(uniqueID != null)
		{
			attributes += " uniqueId=\"" + Util.encodeEscapeCharacters(uniqueID) + "\"";
		}
		
		if(minimumVersion != null)
		{
			attributes += " minVer=\"" + Util.encodeEscapeCharacters(minimumVersion) + "\"";
		}
		
		if(resourceID != null)
		{
			attributes += " resId=\"" + Util.encodeEscapeCharacters(resourceID) + "\"";
		}
		
		String s = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\" ?><dgm:layoutDef xmlns:dgm=\"http://schemas.openxmlformats.org/drawingml/2006/diagram\" xmlns:a=\"http://schemas.openxmlformats.org/drawingml/2006/main\" xmlns:r=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships\"";
		
		// defStyle always comes last, after uniqueId, minVer and resId.
		if (defaultStyle != null)
		{
			s += attributes + " defStyle=\"" + Util.encodeEscapeCharacters(defaultStyle) + "\"";
		}
		else
		{
			s += attributes;
		}
		
		s += ">";
		
		// Children are written in a fixed order: titles, descriptions, category list, sample data,
		// style data, color data, then layout node. This holds whatever order they had in the
		// parsed input.
		for (int i = 0; i < titles.size(); i++)
		{
			s += titles.get(i).toString();
		}
		
		for (int i = 0; i < descriptions.size(); i++)
		{
			s += descriptions.get(i).toString();
		}
		
		// An empty category list writes no catLst element, so an empty catLst in the source does
		// not survive a round trip.
		if(categories.size() > 0)
		{
			s += "<dgm:catLst>";
			
			for(int i = 0; i < categories.size(); i++)
			{
				s += categories.get(i).toString();
			}
			
			s += "</dgm:catLst>";
		}
		
		if(sampleData != null)
		{
			s += sampleData.toString();
		}
		
		if(styleData != null)
		{
			s += styleData.toString();
		}
		
		if(colorTransformSampleData != null)
		{
			s += colorTransformSampleData.toString();
		}
		
		if(layoutNode != null)
		{
			s += layoutNode.toString();
		}
		
		s += "</dgm:layoutDef>";
		
		return s;
	}
}
