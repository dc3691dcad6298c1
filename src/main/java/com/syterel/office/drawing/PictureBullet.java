package com.syterel.office.drawing;

import com.syterel.office.InternalXMLStreamReader;

import javax.xml.stream.XMLStreamException;

/**
 * A picture bullet, a:buBlip holding an a:blip. The image is kept and registered the way a
 * PictureFill does it.
 */
public class PictureBullet extends TextBullet
{
	private PictureFill picture = new PictureFill();

	public PictureBullet()
	{

	}

	public PictureBullet(byte[] imageData)
	{
		picture.setImageData(imageData);
	}

	/**
	 * The reader must be on the a:buBlip start element; it is left on the matching end tag.
	 */
	public PictureBullet(InternalXMLStreamReader reader) throws XMLStreamException
	{
		while (true)
		{
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("blip") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				picture.readBlip(reader);
			}

			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("buBlip") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				break;
			}

			reader.get().next();
		}
	}

	@Override
	public PictureBullet clone()
	{
		PictureBullet copy = new PictureBullet();
		copy.picture = picture.clone();

		return copy;
	}

	public byte[] getImageData()
	{
		return picture.getImageData();
	}

	public void setImageData(byte[] imageData)
	{
		picture.setImageData(imageData);
	}

	@Override
	public String toString()
	{
		return "<a:buBlip>" + picture.blipToString() + "</a:buBlip>";
	}
}
