package com.syterel.office.word.customMarkup;

import com.syterel.office.IContentElement;
import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;
import com.syterel.office.word.IRangeMarkupElement;
import com.syterel.office.word.Markup;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * End marker of a custom XML move-to range (w:customXmlMoveToRangeEnd). It carries only an id and has no children.
 */
public class CustomXmlMoveToEnd extends Markup implements IRangeMarkupElement
{
	public CustomXmlMoveToEnd()
	{
	}

	/**
	 * Reads the id on the start tag, then consumes everything through this element's end tag. A
	 * missing or empty id keeps the inherited default.
	 */
	public CustomXmlMoveToEnd(InternalXMLStreamReader reader) throws XMLStreamException
	{
		String idString = reader.get().getAttributeValue(Util.W, "id");

		if (idString != null && idString.length() > 0)
		{
			this.id = Long.parseLong(idString);
		}

		while (!(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("customXmlMoveToRangeEnd") && reader.get().getNamespaceURI().equals(Util.W)))
		{
			reader.get().next();
		}
	}

	@Override
	public CustomXmlMoveToEnd clone()
	{
		CustomXmlMoveToEnd copy = new CustomXmlMoveToEnd();
		copy.id = this.id;
		return copy;
	}

	@Override
	public List<IContentElement> getContentElements()
	{
		return new ArrayList<IContentElement>();
	}

	/**
	 * Example: id 5 gives <w:customXmlMoveToRangeEnd w:id="5"/>. A negative id is left out.
	 */
	@Override
	public String toString()
	{
		String str = "<w:customXmlMoveToRangeEnd";

		if (id > -1)
		{
			str += " w:id=\"" + id + "\"";
		}

		return str + "/>";
	}
}
