/*
 * Reads and writes a display math paragraph: the reader constructor collects the justification and
 * each m:oMath zone, handing zone parsing to OfficeMath, and toString writes them back in the same
 * nesting. The zone list is live and is shared by add, getOfficeMaths, clone, getContentElements
 * and toString.
 */
package com.syterel.office.word.math;

import com.syterel.office.IContentElement;
import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.word.IParagraphContent;
import com.syterel.office.word.WordEnumUtil;
import com.syterel.office.word.tables.ICellContent;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * A display math paragraph (m:oMathPara): one or more m:oMath zones with an optional justification
 * (m:oMathParaPr/m:jc).
 */
public class MathParagraph implements IParagraphContent, ICellContent
{
	private HorizontalJustification justification = HorizontalJustification.NONE;
	private List<OfficeMath> officeMaths = new ArrayList<OfficeMath>();

	public MathParagraph()
	{

	}

	/**
	 * Expects the reader on the <m:oMathPara> start tag and leaves it on the matching end tag.
	 */
	public MathParagraph(InternalXMLStreamReader reader) throws XMLStreamException
	{
		while (true)
		{
			// Only an m:jc outside the zones is seen here, because OfficeMath consumes everything
			// up to its own end tag; an absent or empty value keeps NONE.
			if (MathArgument.isStartElement(reader, "jc"))
			{
				String value = MathArgument.readValue(reader);

				if (value != null && value.length() > 0)
				{
					justification = WordEnumUtil.parseHorizontalJustification(value);
				}
			}
			else if (MathArgument.isStartElement(reader, "oMath"))
			{
				// OfficeMath returns on </m:oMath>, which fails the end check below, so next()
				// then moves past it.
				officeMaths.add(new OfficeMath(reader));
			}

			if (MathArgument.isEndElement(reader, "oMathPara"))
			{
				break;
			}

			reader.get().next();
		}
	}

	public void add(OfficeMath officeMath)
	{
		officeMaths.add(officeMath);
	}

	@Override
	public MathParagraph clone()
	{
		MathParagraph copy = new MathParagraph();

		copy.justification = justification;

		for (OfficeMath officeMath : officeMaths)
		{
			copy.officeMaths.add(officeMath.clone());
		}

		return copy;
	}

	@Override
	public List<IContentElement> getContentElements()
	{
		List<IContentElement> list = new ArrayList<IContentElement>();

		// Each zone is listed before its own content elements, so the result flattens the whole
		// tree in document order.
		for (OfficeMath officeMath : officeMaths)
		{
			list.add(officeMath);
			list.addAll(officeMath.getContentElements());
		}

		return list;
	}

	public HorizontalJustification getJustification()
	{
		return justification;
	}

	/**
	 * The live list of m:oMath zones.
	 */
	public List<OfficeMath> getOfficeMaths()
	{
		return officeMaths;
	}

	public void setJustification(HorizontalJustification justification)
	{
		this.justification = justification;
	}

	@Override
	public String toString()
	{
		String xml = "<m:oMathPara>";

		// NONE writes no m:oMathParaPr at all, and null zones are skipped below.
		if (justification != HorizontalJustification.NONE)
		{
			xml += "<m:oMathParaPr><m:jc m:val=\"" + WordEnumUtil.parseHorizontalJustification(justification) + "\"/></m:oMathParaPr>";
		}

		for (OfficeMath officeMath : officeMaths)
		{
			if (officeMath != null)
			{
				xml += officeMath.toString();
			}
		}

		return xml + "</m:oMathPara>";
	}
}
