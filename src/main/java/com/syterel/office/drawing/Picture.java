package com.syterel.office.drawing;

import com.syterel.office.IContentElement;
import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * A picture, pic:pic: its non-visual properties (pic:cNvPr id, name, description, hidden), the
 * image (pic:blipFill) and the shape properties (pic:spPr). toString declares the pic prefix
 * itself; the a and r prefixes must be declared by an enclosing element.
 */
public class Picture extends GraphicObject
{
	private String id;
	private String name;
	private String description;
	private boolean hidden;
	private PictureFill pictureFill = new PictureFill("pic");
	private ShapeProperties shapeProperties = new ShapeProperties();

	public Picture()
	{

	}

	/**
	 * Reads the whole image file now, so a missing or unreadable file throws here.
	 */
	public Picture(String path) throws IOException
	{
		InputStream input = new FileInputStream(path);

		try
		{
			ByteArrayOutputStream output = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int count;

			while ((count = input.read(buffer)) != -1)
			{
				output.write(buffer, 0, count);
			}

			pictureFill.setImageData(output.toByteArray());
		}
		finally
		{
			input.close();
		}
	}

	public Picture(byte[] imageData)
	{
		pictureFill.setImageData(imageData);
	}

	/**
	 * The reader must be on the pic:pic start element; it is left on the matching end tag.
	 */
	public Picture(InternalXMLStreamReader reader) throws XMLStreamException
	{
		while (true)
		{
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("cNvPr") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/picture"))
			{
				id = reader.get().getAttributeValue(null, "id");
				name = reader.get().getAttributeValue(null, "name");
				description = reader.get().getAttributeValue(null, "descr");
				String hiddenValue = reader.get().getAttributeValue(null, "hidden");

				if (hiddenValue != null && hiddenValue.length() > 0)
				{
					hidden = DrawingEnumUtil.parseBoolean(hiddenValue);
				}
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("blipFill") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/picture"))
			{
				pictureFill = new PictureFill(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("spPr") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/picture"))
			{
				shapeProperties = new ShapeProperties(reader);
			}

			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("pic") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/picture"))
			{
				break;
			}

			reader.get().next();
		}
	}

	@Override
	public Picture clone()
	{
		Picture copy = new Picture();
		copy.id = id;
		copy.name = name;
		copy.description = description;
		copy.hidden = hidden;
		copy.pictureFill = pictureFill.clone();
		copy.shapeProperties = shapeProperties.clone();

		return copy;
	}

	/**
	 * A picture holds no content elements; the list is always new and empty.
	 */
	@Override
	public List<IContentElement> getContentElements()
	{
		return new ArrayList<IContentElement>();
	}

	public String getDescription()
	{
		return description;
	}

	public String getID()
	{
		return id;
	}

	public byte[] getImageData()
	{
		return pictureFill.getImageData();
	}

	public String getName()
	{
		return name;
	}

	public PictureFill getPictureFill()
	{
		return pictureFill;
	}

	public ShapeProperties getShapeProperties()
	{
		return shapeProperties;
	}

	public boolean isHidden()
	{
		return hidden;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public void setHidden(boolean hidden)
	{
		this.hidden = hidden;
	}

	public void setID(String id)
	{
		this.id = id;
	}

	public void setImageData(byte[] imageData)
	{
		pictureFill.setImageData(imageData);
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public void setShapeProperties(ShapeProperties shapeProperties)
	{
		this.shapeProperties = shapeProperties;
	}

	/**
	 * cNvPr needs both id and name: an unset id is written as "0" and an unset name as
	 * "Picture " + id. Writing registers the image (see PictureFill).
	 */
	@Override
	public String toString()
	{
		String pictureId = id != null ? id : "0";
		String pictureName = name != null ? name : "Picture " + pictureId;

		String str = "<pic:pic xmlns:pic=\"http://schemas.openxmlformats.org/drawingml/2006/picture\">";
		str += "<pic:nvPicPr><pic:cNvPr id=\"" + Util.encodeEscapeCharacters(pictureId) + "\" name=\"" + Util.encodeEscapeCharacters(pictureName) + "\"";

		if (description != null)
		{
			str += " descr=\"" + Util.encodeEscapeCharacters(description) + "\"";
		}

		if (hidden)
		{
			str += " hidden=\"1\"";
		}

		str += "/><pic:cNvPicPr/></pic:nvPicPr>";
		str += pictureFill.toString();
		str += shapeProperties.toString();

		return str + "</pic:pic>";
	}
}
