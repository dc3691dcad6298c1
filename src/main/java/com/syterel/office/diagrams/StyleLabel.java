/*
 * Represents one styleLbl element: a name attribute, optional scene3d, sp3d and style children,
 * and a text-properties child that is always present. Style passes its shared reader to the
 * package-private constructor when it meets a styleLbl start tag. parse takes the name, dispatches
 * each matching child start tag, and stops on the styleLbl end tag so Style's own loop can step
 * past it. clone and toString both rely on textProperties never being null.
 */
package com.syterel.office.diagrams;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import javax.xml.stream.XMLStreamException;

public class StyleLabel
{
	private String name;
	private Scene3D scene3D;
	private Shape3D shape3D;
	private ShapeStyle style;
	/**
	 * Starts as a default instance, so a label without txPr still has text properties; parse is
	 * the only code here that replaces it.
	 */
	private TextProperties textProperties = new TextProperties();

	public StyleLabel()
	{

	}

	StyleLabel(InternalXMLStreamReader parser) throws XMLStreamException
	{
		parse(parser);
	}

	private void parse(InternalXMLStreamReader parser) throws XMLStreamException
	{
		// Read first, while the reader is still on the styleLbl start tag.
		name = parser.get().getAttributeValue(null, "name");
		
		while (true)
		{
			if (parser.get().isStartElement() && parser.get().getLocalName() != null && parser.get().getNamespaceURI() != null && parser.get().getLocalName().equals("scene3d") && parser.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/diagram"))
			{
				scene3D = new Scene3D(parser);
			}
			else if (parser.get().isStartElement() && parser.get().getLocalName() != null && parser.get().getNamespaceURI() != null && parser.get().getLocalName().equals("sp3d") && parser.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/diagram"))
			{
				shape3D = new Shape3D(parser);
			}
			else if (parser.get().isStartElement() && parser.get().getLocalName() != null && parser.get().getNamespaceURI() != null && parser.get().getLocalName().equals("style") && parser.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/diagram"))
			{
				style = new ShapeStyle(parser);
			} 
			else if (parser.get().isStartElement() && parser.get().getLocalName() != null && parser.get().getNamespaceURI() != null && parser.get().getLocalName().equals("txPr") && parser.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/diagram"))
			{
				textProperties = new TextProperties(parser);
			}
			
			// The end check runs after the child checks on the same event. Without it, the loop
			// would keep consuming the rest of the style part.
			if (parser.get().isEndElement() && parser.get().getLocalName() != null && parser.get().getNamespaceURI() != null && parser.get().getLocalName().equals("styleLbl") && parser.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/diagram"))
			{
				break;
			}
					
			parser.get().next();
		}
	}
	
	@Override
	public StyleLabel clone()
	{
		StyleLabel copy = new StyleLabel();
		
		if (scene3D != null)
		{
			copy.scene3D = scene3D.clone();
		}
		
		if (shape3D != null)
		{
			copy.shape3D = shape3D.clone();
		}
		
		if (style != null)
		{
			copy.style = style.clone();
		}
		
		// No null check is needed because textProperties is set at construction and only ever
		// replaced by a new instance.
		copy.textProperties = textProperties.clone();
		
		copy.name = name;

		return copy;
	}

	public String getName()
	{
		return name;
	}
	
	public Scene3D getScene3D()
	{
		return scene3D;
	}
	
	public Shape3D getShape3D()
	{
		return shape3D;
	}

	public ShapeStyle getStyle()
	{
		return style;
	}
	
	public TextProperties getTextProperties()
	{
		return textProperties;
	}
	
	public void setName(String name)
	{
		this.name = name;
	}
	
	public void setScene3D(Scene3D scene3D)
	{
		this.scene3D = scene3D;
	}
	
	public void setShape3D(Shape3D shape3D)
	{
		this.shape3D = shape3D;
	}
	
	public void setStyle(ShapeStyle style)
	{
		this.style = style;
	}

	/**
	 * Children are written as scene3d, sp3d, txPr, style, and txPr always appears. A label named
	 * "node0" with nothing else still yields the default text properties between <dgm:styleLbl
	 * name="node0"> and </dgm:styleLbl>.
	 */
	@Override
	public String toString()
	{
		String value = "";
	
		String output = "<dgm:styleLbl";
				
		if (name != null)
		{
			value = value + " name=\"" + Util.encodeEscapeCharacters(name) + "\"";
		}
		
		output = output + value + ">";
		
		if (scene3D != null)
		{
			output = output + scene3D.toString();
		}
		
		if (shape3D != null)
		{
			output = output + shape3D.toString();
		}
		
		output = output + textProperties.toString();
		
		if (style != null)
		{
			output = output + style.toString();
		}
		
		output = output + "</dgm:styleLbl>";

		return output;
	}
}
