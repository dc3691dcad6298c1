/*
 * Holds the script and typeface of a font element, reads them from the start tag's attributes and
 * writes them back as a self-closing a:font element.
 */
package com.syterel.office.drawing;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import javax.xml.stream.XMLStreamException;

/**
 * A font for one script, a:font inside a font collection: script tag and typeface.
 */
public class SupplementalFont
{
	private String script;
	private String typeface;

	public SupplementalFont()
	{

	}

	/**
	 * The reader must be on the font start element; it is left on the matching end tag.
	 */
	public SupplementalFont(InternalXMLStreamReader reader) throws XMLStreamException
	{
		String scriptValue = reader.get().getAttributeValue(null, "script");
		String typefaceValue = reader.get().getAttributeValue(null, "typeface");

		// An empty attribute is treated like an absent one and leaves the field null, so it is
		// dropped when written back.
		if (scriptValue != null && scriptValue.length() > 0)
		{
			script = scriptValue;
		}

		if (typefaceValue != null && typefaceValue.length() > 0)
		{
			typeface = typefaceValue;
		}

		// Anything inside the element is passed over unread; the loop stops on the first font end
		// tag in the drawingml main namespace.
		while (!(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("font") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main")))
		{
			reader.get().next();
		}
	}

	@Override
	public SupplementalFont clone()
	{
		SupplementalFont copy = new SupplementalFont();
		copy.script = script;
		copy.typeface = typeface;

		return copy;
	}

	public String getScript()
	{
		return script;
	}

	public String getTypeface()
	{
		return typeface;
	}

	public void setScript(String script)
	{
		this.script = script;
	}

	public void setTypeface(String typeface)
	{
		this.typeface = typeface;
	}

	@Override
	public String toString()
	{
		String attributes = "";

		// Null fields are left out, so an instance with neither field set writes <a:font/>.
		if (script != null)
		{
			attributes += " script=\"" + Util.encodeEscapeCharacters(script) + "\"";
		}

		if (typeface != null)
		{
			attributes += " typeface=\"" + Util.encodeEscapeCharacters(typeface) + "\"";
		}

		return "<a:font" + attributes + "/>";
	}
}
