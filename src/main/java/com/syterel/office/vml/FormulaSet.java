package com.syterel.office.vml;

import com.syterel.office.IContentElement;
import com.syterel.office.InternalXMLStreamReader;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * The formulas of a shape (v:formulas): the eqn text of each v:f child, in order, e.g.
 * "sum @0 1 0".
 */
public class FormulaSet implements IShapeElement, IVmlElement
{
	private List<String> formulas = new ArrayList<String>();

	public FormulaSet()
	{

	}

	/**
	 * Reads the v:f children of the <v:formulas> start tag the reader is on and leaves the reader on
	 * the matching end tag. A v:f without eqn is kept as null.
	 */
	public FormulaSet(InternalXMLStreamReader reader) throws XMLStreamException
	{
		reader.get().next();

		while (true)
		{
			if (ValueParser.isStartElement(reader, "f", ValueParser.VML))
			{
				formulas.add(ValueParser.getAttribute(reader, "eqn"));
			}
			else if (ValueParser.isEndElement(reader, "formulas", ValueParser.VML))
			{
				break;
			}

			reader.get().next();
		}
	}

	public void add(String equation)
	{
		formulas.add(equation);
	}

	@Override
	public FormulaSet clone()
	{
		FormulaSet copy = new FormulaSet();
		copy.formulas.addAll(formulas);

		return copy;
	}

	@Override
	public List<IContentElement> getContentElements()
	{
		return new ArrayList<IContentElement>();
	}

	/**
	 * The live list of equations.
	 */
	public List<String> getFormulas()
	{
		return formulas;
	}

	@Override
	public String toString()
	{
		String value = "<v:formulas>";

		for (String formula : formulas)
		{
			value += "<v:f" + ValueParser.attribute("eqn", formula) + "/>";
		}

		return value + "</v:formulas>";
	}
}
