package com.syterel.office.charts;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * A reference to multi-level category text (c:multiLvlStrRef): the formula and the cache, which
 * holds a point count and one list of points per level (c:lvl).
 */
public class MultiLevelStringReference
{
	private String formula;
	private boolean hasCache;
	private int pointCount = -1;
	private List<StringLiteral> levels = new ArrayList<StringLiteral>();

	public MultiLevelStringReference()
	{
	}

	MultiLevelStringReference(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readElements(reader);
	}

	private void readElements(InternalXMLStreamReader reader) throws XMLStreamException
	{
		// Reads until </c:multiLvlStrRef> and leaves the reader on it.
		while (true)
		{
			if (Chart.isStart(reader, "f"))
			{
				formula = reader.get().getElementText();
			}
			else if (Chart.isStart(reader, "multiLvlStrCache"))
			{
				hasCache = true;
			}
			else if (Chart.isStart(reader, "ptCount"))
			{
				String value = reader.get().getAttributeValue(null, "val");

				if (value != null && value.length() > 0)
				{
					pointCount = Integer.parseInt(value);
				}
			}
			else if (Chart.isStart(reader, "lvl"))
			{
				levels.add(new StringLiteral(reader, "lvl"));
			}

			if (Chart.isEnd(reader, "multiLvlStrRef"))
			{
				break;
			}

			reader.get().next();
		}
	}

	@Override
	public MultiLevelStringReference clone()
	{
		MultiLevelStringReference copy = new MultiLevelStringReference();
		copy.formula = formula;
		copy.hasCache = hasCache;
		copy.pointCount = pointCount;

		for (StringLiteral level : levels)
		{
			copy.levels.add(level.clone());
		}

		return copy;
	}

	/**
	 * Adds an empty level to the cache and returns it, so that points can be added to it.
	 */
	public StringLiteral addLevel()
	{
		StringLiteral level = new StringLiteral("lvl");
		levels.add(level);
		hasCache = true;
		return level;
	}

	public String getFormula()
	{
		return formula;
	}

	public List<StringLiteral> getLevels()
	{
		return levels;
	}

	public int getPointCount()
	{
		return pointCount;
	}

	public void setFormula(String formula)
	{
		this.formula = formula;
	}

	public void setPointCount(int pointCount)
	{
		this.pointCount = pointCount;
	}

	@Override
	public String toString()
	{
		String value = "<c:multiLvlStrRef>";

		// c:f is required; an unset formula is written empty.
		value += "<c:f>" + (formula != null ? Util.encodeEscapeCharacters(formula) : "") + "</c:f>";

		if (hasCache || pointCount >= 0 || levels.size() > 0)
		{
			value += "<c:multiLvlStrCache>";

			if (pointCount >= 0)
			{
				value += "<c:ptCount val=\"" + pointCount + "\"/>";
			}

			for (int i = 0; i < levels.size(); i++)
			{
				value += levels.get(i).toString();
			}

			value += "</c:multiLvlStrCache>";
		}

		return value + "</c:multiLvlStrRef>";
	}
}
