/*
 * Keeps the two attributes of a:buAutoNum: the reader constructor takes them from the start tag
 * and moves to the end tag, setters change them, and toString writes back only those that are set.
 */
package com.syterel.office.drawing;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import javax.xml.stream.XMLStreamException;

/**
 * An auto-numbered bullet, a:buAutoNum: the numbering scheme (ST_TextAutonumberScheme, for example
 * "arabicPeriod") and the start number.
 */
public class AutoNumberedBullet extends TextBullet
{
	private String scheme;
	/**
	 * Integer.MIN_VALUE marks startAt as absent, so setStartAt(Integer.MIN_VALUE) drops the
	 * attribute on output.
	 */
	private int startAt = Integer.MIN_VALUE;

	public AutoNumberedBullet()
	{

	}

	/**
	 * The reader must be on the buAutoNum start element; it is left on the matching end tag.
	 */
	public AutoNumberedBullet(InternalXMLStreamReader reader) throws XMLStreamException
	{
		String schemeValue = reader.get().getAttributeValue(null, "type");
		String startAtValue = reader.get().getAttributeValue(null, "startAt");

		if (schemeValue != null && schemeValue.length() > 0)
		{
			scheme = schemeValue;
		}

		// An empty attribute counts as absent; any other text must parse as an int or
		// Integer.parseInt throws NumberFormatException.
		if (startAtValue != null && startAtValue.length() > 0)
		{
			startAt = Integer.parseInt(startAtValue);
		}

		// The reader starts on the start tag, so the loop advances at least once; events inside
		// the element are passed over unread.
		while (!(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("buAutoNum") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main")))
		{
			reader.get().next();
		}
	}

	@Override
	public AutoNumberedBullet clone()
	{
		AutoNumberedBullet copy = new AutoNumberedBullet();
		copy.scheme = scheme;
		copy.startAt = startAt;

		return copy;
	}

	public String getScheme()
	{
		return scheme;
	}

	public int getStartAt()
	{
		return startAt;
	}

	public void setScheme(String scheme)
	{
		this.scheme = scheme;
	}

	public void setStartAt(int startAt)
	{
		this.startAt = startAt;
	}

	@Override
	public String toString()
	{
		String attributes = "";

		if (scheme != null)
		{
			attributes += " type=\"" + Util.encodeEscapeCharacters(scheme) + "\"";
		}

		// For example type "arabicPeriod" and startAt 3 give <a:buAutoNum type="arabicPeriod"
		// startAt="3"/>, and with neither set the result is <a:buAutoNum/>.
		if (startAt > Integer.MIN_VALUE)
		{
			attributes += " startAt=\"" + startAt + "\"";
		}

		return "<a:buAutoNum" + attributes + "/>";
	}
}
