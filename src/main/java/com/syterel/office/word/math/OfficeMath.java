package com.syterel.office.word.math;

import com.syterel.office.IContentElement;
import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.word.IParagraphContent;
import com.syterel.office.word.tables.ICellContent;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * An inline math zone (m:oMath) holding math elements in document order.
 */
public class OfficeMath implements IParagraphContent, ICellContent
{
	private List<IMathElement> mathElements = new ArrayList<IMathElement>();

	public OfficeMath()
	{

	}

	/**
	 * Expects the reader on the <m:oMath> start tag and leaves it on the matching end tag. Elements
	 * that are not math elements are stepped through, so math elements inside them are still kept.
	 */
	public OfficeMath(InternalXMLStreamReader reader) throws XMLStreamException
	{
		reader.get().next();

		while (true)
		{
			IMathElement element = MathArgument.readMathElement(reader);

			if (element != null)
			{
				mathElements.add(element);
			}
			else if (MathArgument.isEndElement(reader, "oMath"))
			{
				break;
			}

			reader.get().next();
		}
	}

	public void add(IMathElement element)
	{
		mathElements.add(element);
	}

	@Override
	public OfficeMath clone()
	{
		OfficeMath copy = new OfficeMath();

		for (IMathElement element : mathElements)
		{
			copy.mathElements.add(element.clone());
		}

		return copy;
	}

	@Override
	public List<IContentElement> getContentElements()
	{
		List<IContentElement> list = new ArrayList<IContentElement>();

		for (IMathElement element : mathElements)
		{
			list.add(element);
			list.addAll(element.getContentElements());
		}

		return list;
	}

	/**
	 * The live list: changes show up in toString and clone.
	 */
	public List<IMathElement> getMathElements()
	{
		return mathElements;
	}

	@Override
	public String toString()
	{
		String xml = "<m:oMath>";

		for (IMathElement element : mathElements)
		{
			if (element != null)
			{
				xml += element.toString();
			}
		}

		return xml + "</m:oMath>";
	}
}
