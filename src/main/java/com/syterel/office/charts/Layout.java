package com.syterel.office.charts;

import com.syterel.office.InternalXMLStreamReader;

import javax.xml.stream.XMLStreamException;

/**
 * The c:layout element of a plot area, legend, title or label: an optional manual layout.
 */
public class Layout
{
	private ManualLayout manualLayout;

	public Layout()
	{
	}

	Layout(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readElements(reader);
	}

	private void readElements(InternalXMLStreamReader reader) throws XMLStreamException
	{
		// Reads until the own end tag and leaves the reader on it.
		while (true)
		{
			if (Chart.isStart(reader, "manualLayout"))
			{
				manualLayout = new ManualLayout(reader);
			}

			if (Chart.isEnd(reader, "layout"))
			{
				break;
			}

			reader.get().next();
		}
	}

	@Override
	public Layout clone()
	{
		Layout copy = new Layout();

		if (manualLayout != null)
		{
			copy.manualLayout = manualLayout.clone();
		}

		return copy;
	}

	public ManualLayout getManualLayout()
	{
		return manualLayout;
	}

	public void setManualLayout(ManualLayout manualLayout)
	{
		this.manualLayout = manualLayout;
	}

	@Override
	public String toString()
	{
		String value = "<c:layout>";

		if (manualLayout != null)
		{
			value += manualLayout.toString();
		}

		return value + "</c:layout>";
	}
}
