/*
 * Holds the header and footer texts used when a chart is printed, along with three layout flags.
 * The reader constructor takes the flags from attributes of the c:headerFooter start tag and then
 * collects the text of each of the six header and footer children. clone copies all fields.
 * toString writes an attribute only when it differs from its default and writes a text child only
 * when it is non-null. Texts are stored as read and are passed through Util.encodeEscapeCharacters
 * only on output.
 */
package com.syterel.office.charts;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import javax.xml.stream.XMLStreamException;

/**
 * Header and footer texts used when a chart is printed (c:headerFooter).
 */
public class HeaderFooter
{
	/**
	 * Defaults to true, unlike the other two flags, so toString writes this attribute only when it
	 * is false.
	 */
	private boolean alignWithMargins = true;
	private boolean differentOddEven;
	private boolean differentFirst;
	/**
	 * Null means the child was absent and none is written; an empty string still writes an empty
	 * element.
	 */
	private String oddHeader;
	private String oddFooter;
	private String evenHeader;
	private String evenFooter;
	private String firstHeader;
	private String firstFooter;

	public HeaderFooter()
	{
	}

	HeaderFooter(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readElements(reader);
	}

	private void readElements(InternalXMLStreamReader reader) throws XMLStreamException
	{
		// Attributes are read before the loop while the reader is still on the start tag; StAX
		// gives attribute values only on a start-element event.
		String alignWithMarginsText = reader.get().getAttributeValue(null, "alignWithMargins");

		// A missing or empty attribute keeps the default; unlike the flag children of other chart
		// classes, it does not count as true.
		if (alignWithMarginsText != null && alignWithMarginsText.length() > 0)
		{
			alignWithMargins = ChartsEnumUtil.parseBoolean(alignWithMarginsText);
		}

		String differentOddEvenText = reader.get().getAttributeValue(null, "differentOddEven");

		if (differentOddEvenText != null && differentOddEvenText.length() > 0)
		{
			differentOddEven = ChartsEnumUtil.parseBoolean(differentOddEvenText);
		}

		String differentFirstText = reader.get().getAttributeValue(null, "differentFirst");

		if (differentFirstText != null && differentFirstText.length() > 0)
		{
			differentFirst = ChartsEnumUtil.parseBoolean(differentFirstText);
		}

		// Reads until the own end tag and leaves the reader on it.
		while (true)
		{
			if (Chart.isStart(reader, "oddHeader"))
			{
				// getElementText leaves the reader on the child's end tag, which the headerFooter
				// check below ignores, and throws XMLStreamException if the child holds elements
				// instead of text.
				oddHeader = reader.get().getElementText();
			}
			else if (Chart.isStart(reader, "oddFooter"))
			{
				oddFooter = reader.get().getElementText();
			}
			else if (Chart.isStart(reader, "evenHeader"))
			{
				evenHeader = reader.get().getElementText();
			}
			else if (Chart.isStart(reader, "evenFooter"))
			{
				evenFooter = reader.get().getElementText();
			}
			else if (Chart.isStart(reader, "firstHeader"))
			{
				firstHeader = reader.get().getElementText();
			}
			else if (Chart.isStart(reader, "firstFooter"))
			{
				firstFooter = reader.get().getElementText();
			}

			if (Chart.isEnd(reader, "headerFooter"))
			{
				break;
			}

			reader.get().next();
		}
	}

	@Override
	public HeaderFooter clone()
	{
		HeaderFooter copy = new HeaderFooter();

		copy.alignWithMargins = alignWithMargins;
		copy.differentOddEven = differentOddEven;
		copy.differentFirst = differentFirst;
		// Strings are immutable, so sharing them still gives an independent copy.
		copy.oddHeader = oddHeader;
		copy.oddFooter = oddFooter;
		copy.evenHeader = evenHeader;
		copy.evenFooter = evenFooter;
		copy.firstHeader = firstHeader;
		copy.firstFooter = firstFooter;

		return copy;
	}

	public boolean isAlignWithMargins()
	{
		return alignWithMargins;
	}

	public void setAlignWithMargins(boolean alignWithMargins)
	{
		this.alignWithMargins = alignWithMargins;
	}

	public boolean isDifferentOddEven()
	{
		return differentOddEven;
	}

	public void setDifferentOddEven(boolean differentOddEven)
	{
		this.differentOddEven = differentOddEven;
	}

	public boolean isDifferentFirst()
	{
		return differentFirst;
	}

	public void setDifferentFirst(boolean differentFirst)
	{
		this.differentFirst = differentFirst;
	}

	public String getOddHeader()
	{
		return oddHeader;
	}

	public void setOddHeader(String oddHeader)
	{
		this.oddHeader = oddHeader;
	}

	public String getOddFooter()
	{
		return oddFooter;
	}

	public void setOddFooter(String oddFooter)
	{
		this.oddFooter = oddFooter;
	}

	public String getEvenHeader()
	{
		return evenHeader;
	}

	public void setEvenHeader(String evenHeader)
	{
		this.evenHeader = evenHeader;
	}

	public String getEvenFooter()
	{
		return evenFooter;
	}

	public void setEvenFooter(String evenFooter)
	{
		this.evenFooter = evenFooter;
	}

	public String getFirstHeader()
	{
		return firstHeader;
	}

	public void setFirstHeader(String firstHeader)
	{
		this.firstHeader = firstHeader;
	}

	public String getFirstFooter()
	{
		return firstFooter;
	}

	public void setFirstFooter(String firstFooter)
	{
		this.firstFooter = firstFooter;
	}

	@Override
	public String toString()
	{
		String attributes = "";

		// Example: the defaults true, false and false produce no attributes at all, just
		// <c:headerFooter>.
		if (!alignWithMargins)
		{
			attributes += " alignWithMargins=\"0\"";
		}

		if (differentOddEven)
		{
			attributes += " differentOddEven=\"1\"";
		}

		if (differentFirst)
		{
			attributes += " differentFirst=\"1\"";
		}

		String value = "<c:headerFooter" + attributes + ">";

		if (oddHeader != null)
		{
			// Text is passed through Util.encodeEscapeCharacters only here, so the getters return
			// it as it was read or set.
			value += "<c:oddHeader>" + Util.encodeEscapeCharacters(oddHeader) + "</c:oddHeader>";
		}

		if (oddFooter != null)
		{
			value += "<c:oddFooter>" + Util.encodeEscapeCharacters(oddFooter) + "</c:oddFooter>";
		}

		if (evenHeader != null)
		{
			value += "<c:evenHeader>" + Util.encodeEscapeCharacters(evenHeader) + "</c:evenHeader>";
		}

		if (evenFooter != null)
		{
			value += "<c:evenFooter>" + Util.encodeEscapeCharacters(evenFooter) + "</c:evenFooter>";
		}

		if (firstHeader != null)
		{
			value += "<c:firstHeader>" + Util.encodeEscapeCharacters(firstHeader) + "</c:firstHeader>";
		}

		if (firstFooter != null)
		{
			value += "<c:firstFooter>" + Util.encodeEscapeCharacters(firstFooter) + "</c:firstFooter>";
		}

		return value + "</c:headerFooter>";
	}
}
