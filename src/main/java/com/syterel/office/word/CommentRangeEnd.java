package com.syterel.office.word;

import com.syterel.office.IContentElement;
import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * End of the text a comment refers to (w:commentRangeEnd); w:id is the comment id.
 */
public class CommentRangeEnd extends MarkupRange
{
	/** Initializes a new instance of the CommentRangeEnd class. */
	public CommentRangeEnd()
	{
	}
	
	/**
	 * Reads w:id as a long and w:displacedByCustomXml, skipping empty values. The reader then
	 * moves to the closing w:commentRangeEnd so the caller carries on after it.
	 */
	public CommentRangeEnd(InternalXMLStreamReader reader) throws XMLStreamException
	{
		String displacedByCustomXmlAttribute = reader.get().getAttributeValue(Util.W, "displacedByCustomXml");
		String idAttribute = reader.get().getAttributeValue(Util.W, "id");

		if (displacedByCustomXmlAttribute != null && displacedByCustomXmlAttribute.length() > 0)
		{
			this.displacedByCustomXml = WordEnumUtil.parseDisplacedByCustomXml(displacedByCustomXmlAttribute);
		}

		if (idAttribute != null && idAttribute.length() > 0)
		{
			this.id = Long.parseLong(idAttribute);
		}

		while (!(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("commentRangeEnd") && reader.get().getNamespaceURI().equals(Util.W)))
		{
			reader.get().next();
		}
	}
	
	public CommentRangeEnd clone()
	{
		CommentRangeEnd newContent = new CommentRangeEnd();
		newContent.displacedByCustomXml = this.displacedByCustomXml;
		newContent.id = this.id;

		return newContent;
	}
	
	@Override
	public List<IContentElement> getContentElements() {

		// This element has no child content, so a new empty list is returned on each call.
		return new ArrayList<IContentElement>();
	}
	
	@Override
	public String toString()
	{
		String attributes = "";

		// A negative id is treated as unset and left out; 0 is written.
		if (id > -1)
		{
			attributes += " w:id=\"" + id + "\"";
		}

		if (displacedByCustomXml != DisplacedByCustomXml.NONE)
		{
			attributes += " w:displacedByCustomXml=\"" + WordEnumUtil.parseDisplacedByCustomXml(displacedByCustomXml) + "\"";
		}

		return "<w:commentRangeEnd" + attributes + "/>";
	}
}
