package com.syterel.office.drawing;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.RelationshipItem;
import com.syterel.office.SharedObjects;
import com.syterel.office.Util;
import com.syterel.office.word.SharedWordDocument;
import com.syterel.office.word.WordDocument;

import javax.xml.stream.XMLStreamException;

/**
 * A picture fill, the blipFill element (a:blipFill, or pic:blipFill inside a picture): the image
 * (a:blip), an optional source rectangle and the stretch mode. When read, the image bytes are
 * taken from the document through the blip's relationship; when written, the bytes are registered
 * with SharedObjects and the returned relationship id is written as r:embed.
 */
public class PictureFill
{
	private static final String IMAGE_RELATIONSHIP_TYPE = "http://schemas.openxmlformats.org/officeDocument/2006/relationships/image";

	private String prefix = "a";
	private int dpi = Integer.MIN_VALUE;
	private boolean rotateWithShape;
	private byte[] imageData;
	private String extension = "jpeg";
	private String embedId;
	private String linkId;
	private String compressionState;
	private DuotoneEffect duotoneEffect;
	/**
	 * a:srcRect l, t, r, b in 1000ths of a percent; Integer.MIN_VALUE marks an unset side. Null
	 * means no source rectangle.
	 */
	private int[] sourceRectangle;
	private boolean stretch = true;

	public PictureFill()
	{

	}

	public PictureFill(byte[] imageData)
	{
		setImageData(imageData);
	}

	PictureFill(String prefix)
	{
		this.prefix = prefix;
	}

	public PictureFill(InternalXMLStreamReader reader) throws XMLStreamException
	{
		String namespace = reader.get().getNamespaceURI();
		prefix = "http://schemas.openxmlformats.org/drawingml/2006/picture".equals(namespace) ? "pic" : "a";
		stretch = false;

		String dpiValue = reader.get().getAttributeValue(null, "dpi");
		String rotWithShape = reader.get().getAttributeValue(null, "rotWithShape");

		if (dpiValue != null && dpiValue.length() > 0)
		{
			dpi = Integer.parseInt(dpiValue);
		}

		if (rotWithShape != null && rotWithShape.length() > 0)
		{
			rotateWithShape = DrawingEnumUtil.parseBoolean(rotWithShape);
		}

		while (true)
		{
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("blip") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				readBlip(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("srcRect") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				sourceRectangle = new int[] {Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE};
				String[] names = {"l", "t", "r", "b"};

				for (int i = 0; i < names.length; i++)
				{
					String value = reader.get().getAttributeValue(null, names[i]);

					if (value != null && value.length() > 0)
					{
						sourceRectangle[i] = Integer.parseInt(value);
					}
				}
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("stretch") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				stretch = true;
			}

			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("blipFill") && reader.get().getNamespaceURI().equals(namespace))
			{
				break;
			}

			reader.get().next();
		}
	}

	/**
	 * Reads an a:blip start element up to its end tag. The r:embed id is resolved through the
	 * reader's relationships against the input files of the document being read; when that fails
	 * the id itself is kept and written back unchanged.
	 */
	void readBlip(InternalXMLStreamReader reader) throws XMLStreamException
	{
		embedId = reader.get().getAttributeValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "embed");
		linkId = reader.get().getAttributeValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "link");
		compressionState = reader.get().getAttributeValue(null, "cstate");

		if (embedId != null && reader.getRelationship() != null)
		{
			RelationshipItem item = reader.getRelationship().getItems().get(embedId);
			WordDocument document = SharedWordDocument.getInstance().getWordDocument();

			if (item != null && item.getTarget() != null && document != null)
			{
				String target = Util.trim(item.getTarget(), ".");
				target = Util.trim(target, "/");
				byte[] bytes = document.getInputFileTable().get(document.getMainDocumentFolderName() + "/" + target);

				if (bytes != null)
				{
					imageData = bytes;
					int dot = target.lastIndexOf('.');
					extension = dot >= 0 && dot < target.length() - 1 ? target.substring(dot + 1).toLowerCase() : "jpeg";
				}
			}
		}

		while (true)
		{
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("duotone") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				duotoneEffect = new DuotoneEffect(reader);
			}

			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("blip") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				break;
			}

			reader.get().next();
		}
	}

	@Override
	public PictureFill clone()
	{
		PictureFill copy = new PictureFill(prefix);
		copy.dpi = dpi;
		copy.rotateWithShape = rotateWithShape;
		copy.imageData = imageData;
		copy.extension = extension;
		copy.embedId = embedId;
		copy.linkId = linkId;
		copy.compressionState = compressionState;
		copy.duotoneEffect = duotoneEffect != null ? duotoneEffect.clone() : null;
		copy.sourceRectangle = sourceRectangle != null ? sourceRectangle.clone() : null;
		copy.stretch = stretch;

		return copy;
	}

	public String getCompressionState()
	{
		return compressionState;
	}

	public int getDpi()
	{
		return dpi;
	}

	public DuotoneEffect getDuotoneEffect()
	{
		return duotoneEffect;
	}

	/**
	 * The relationship id read from r:embed.
	 */
	public String getEmbedId()
	{
		return embedId;
	}

	/**
	 * The image file extension used for the media part, "jpeg" or "png" for new pictures.
	 */
	public String getExtension()
	{
		return extension;
	}

	public byte[] getImageData()
	{
		return imageData;
	}

	public String getLinkId()
	{
		return linkId;
	}

	public int[] getSourceRectangle()
	{
		return sourceRectangle;
	}

	public boolean isRotateWithShape()
	{
		return rotateWithShape;
	}

	public boolean isStretch()
	{
		return stretch;
	}

	public void setCompressionState(String compressionState)
	{
		this.compressionState = compressionState;
	}

	public void setDpi(int dpi)
	{
		this.dpi = dpi;
	}

	public void setDuotoneEffect(DuotoneEffect duotoneEffect)
	{
		this.duotoneEffect = duotoneEffect;
	}

	public void setEmbedId(String embedId)
	{
		this.embedId = embedId;
	}

	public void setExtension(String extension)
	{
		this.extension = extension;
	}

	/**
	 * Sets the image and picks the extension from its signature: PNG gives "png", anything else
	 * "jpeg".
	 */
	public void setImageData(byte[] imageData)
	{
		this.imageData = imageData;

		if (imageData != null && imageData.length > 3 && (imageData[0] & 0xFF) == 0x89 && imageData[1] == 'P' && imageData[2] == 'N' && imageData[3] == 'G')
		{
			extension = "png";
		}
		else
		{
			extension = "jpeg";
		}
	}

	public void setLinkId(String linkId)
	{
		this.linkId = linkId;
	}

	public void setRotateWithShape(boolean rotateWithShape)
	{
		this.rotateWithShape = rotateWithShape;
	}

	public void setSourceRectangle(int[] sourceRectangle)
	{
		this.sourceRectangle = sourceRectangle;
	}

	public void setStretch(boolean stretch)
	{
		this.stretch = stretch;
	}

	/**
	 * Writes a:blip. With image bytes, the picture is registered as
	 * media/image{n}.{extension} and the id SharedObjects returns is written as r:embed; each
	 * call registers again, and equal bytes get the id of the first registration.
	 */
	String blipToString()
	{
		String id = embedId;

		if (imageData != null)
		{
			int number = imageData.hashCode() & 0x7FFFFFFF;
			RelationshipItem item = new RelationshipItem(IMAGE_RELATIONSHIP_TYPE, "media/image" + number + "." + extension);
			item.setID("rId" + number);
			id = SharedObjects.getInstance().addImage(item, imageData);
		}

		String str = "<a:blip";

		if (id != null)
		{
			str += " r:embed=\"" + Util.encodeEscapeCharacters(id) + "\"";
		}

		if (linkId != null)
		{
			str += " r:link=\"" + Util.encodeEscapeCharacters(linkId) + "\"";
		}

		if (compressionState != null)
		{
			str += " cstate=\"" + Util.encodeEscapeCharacters(compressionState) + "\"";
		}

		if (duotoneEffect != null)
		{
			return str + ">" + duotoneEffect.toString() + "</a:blip>";
		}

		return str + "/>";
	}

	@Override
	public String toString()
	{
		String str = "<" + prefix + ":blipFill";

		if (dpi > Integer.MIN_VALUE)
		{
			str += " dpi=\"" + dpi + "\"";
		}

		if (rotateWithShape)
		{
			str += " rotWithShape=\"1\"";
		}

		str += ">" + blipToString();

		if (sourceRectangle != null)
		{
			String[] names = {"l", "t", "r", "b"};
			str += "<a:srcRect";

			for (int i = 0; i < names.length && i < sourceRectangle.length; i++)
			{
				if (sourceRectangle[i] > Integer.MIN_VALUE)
				{
					str += " " + names[i] + "=\"" + sourceRectangle[i] + "\"";
				}
			}

			str += "/>";
		}

		if (stretch)
		{
			str += "<a:stretch><a:fillRect/></a:stretch>";
		}

		return str + "</" + prefix + ":blipFill>";
	}
}
