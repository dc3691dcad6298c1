/*
 * Reads an m:deg element from a streaming XML reader into the inherited argument size, control
 * properties and element list, and writes them back out as markup. The parsing constructor starts
 * on the m:deg start tag and walks events until the matching end tag. Along the way it hands each
 * recognised child to that class's reader-taking constructor and adds the result to the list.
 * clone builds a deep copy through the no-argument constructor. toString emits argPr, then the
 * elements in parse order, then ctrlPr.
 */
package com.syterel.office.word.math;

import com.syterel.office.InternalXMLStreamReader;

import javax.xml.stream.XMLStreamException;

public class Degree extends MathArgument
{
	/**
	 * Creates an empty degree; clone relies on it and fills the inherited fields afterwards.
	 */
	public Degree()
	{

	}

	/**
	 * Expects the reader on the m:deg start tag and returns with it left on the matching end tag.
	 */
	Degree(InternalXMLStreamReader reader) throws XMLStreamException
	{
		// Each pass tests the current event against the known children, then tests for the closing
		// m:deg, then advances one event. Text, unknown tags and anything else that matches
		// nothing is stepped over. Tests use local name and namespace URI, so any prefix bound to
		// the math namespace is accepted.
		while (true)
		{
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("argPr") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math"))
			{
				// The argPr block is scanned by its own loop up to its end tag, so only an argSz
				// inside argPr sets the size. After the break the reader sits on the argPr end
				// tag, which the outer loop then steps past.
				while (true)
				{
					if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("argSz") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math"))
					{
						String value = reader.get().getAttributeValue("http://schemas.openxmlformats.org/officeDocument/2006/math", "val");

						if (value != null && value.length() > 0)
						{
							// A non-numeric val makes parseInt throw NumberFormatException out of
							// the constructor. An absent or empty val leaves the size as it was.
							argumentSize = Integer.parseInt(value);
						}
					}

					if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("argPr") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math"))
					{
						break;
					}

					reader.get().next();
				}
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("ctrlPr") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math"))
			{
				// A later ctrlPr replaces an earlier one, so only the last is kept.
				controlProperties = new ControlProperties(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("acc") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math"))
			{
				// Each child constructor receives the reader on the child's start tag. The outer
				// loop carries on from whatever event that constructor leaves it on.
				mathElements.add(new Accent(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("bar") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math"))
			{
				mathElements.add(new Bar(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("borderBox") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math"))
			{
				mathElements.add(new BorderBox(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("box") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math"))
			{
				mathElements.add(new Box(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("d") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math"))
			{
				// Delimiter reads its own dPr and m:e children and stops on its m:d end tag, so
				// those nested tags are never seen by this loop.
				mathElements.add(new Delimiter(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("eqArr") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math"))
			{
				mathElements.add(new EquationArray(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("f") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math"))
			{
				mathElements.add(new Fraction(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("func") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math"))
			{
				mathElements.add(new Function(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("groupChr") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math"))
			{
				mathElements.add(new GroupCharacter(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("limLow") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math"))
			{
				mathElements.add(new LowerLimit(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("limUpp") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math"))
			{
				mathElements.add(new UpperLimit(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("m") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math"))
			{
				mathElements.add(new Matrix(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("nary") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math"))
			{
				mathElements.add(new Nary(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("phant") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math"))
			{
				mathElements.add(new Phantom(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("r") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math"))
			{
				// Runs and structures share one list and keep their document order.
				mathElements.add(new MathRun(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("rad") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math"))
			{
				mathElements.add(new Radical(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("sPre") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math"))
			{
				mathElements.add(new PreSubSuperscript(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("sSub") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math"))
			{
				mathElements.add(new Subscript(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("sSubSup") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math"))
			{
				mathElements.add(new SubSuperscript(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("sSup") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math"))
			{
				mathElements.add(new Superscript(reader));
			}

			// This test comes after dispatch, so the loop exits on the m:deg end event itself and
			// leaves the reader there.
			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("deg") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math"))
			{
				break;
			}

			// After a child such as Delimiter has stopped on its own end tag, this step moves past
			// that tag so the next child can be matched.
			reader.get().next();
		}
	}

	@Override
	public Degree clone()
	{
		// The size is copied and the control properties are cloned. Each element is cloned into
		// the new list in the same order, so edits to the copy's elements do not reach this
		// instance.
		Degree degree = new Degree();

		degree.argumentSize = argumentSize;
		degree.controlProperties = this.controlProperties.clone();

		for (IMathElement mathElement : this.mathElements)
		{
			degree.mathElements.add(mathElement.clone());
		}

		return degree;
	}

	@Override
	public String toString()
	{
		// Markup is built by concatenation in a fixed order: optional argPr, each element's own
		// toString, ctrlPr, then the closing tag.
		String output = "<m:deg>";

		// Integer.MIN_VALUE is treated as no size and suppresses argPr. A size of 1 adds an argPr
		// wrapping an argSz whose val is 1.
		if (argumentSize > Integer.MIN_VALUE)
		{
			output = "<m:deg>" + "<m:argPr>";
			output += "<m:argSz m:val=\"" + argumentSize + "\"/>";
			output += "</m:argPr>";
		}

		for (int i = 0; i < mathElements.size(); i++)
		{
			output += mathElements.get(i).toString();
		}

		String controlPr = controlProperties.toString();

		// ctrlPr is written after the elements even when it came first in the source. It is
		// dropped when ControlProperties reports its string as empty.
		if (!ControlProperties.isEmptyControl(controlPr))
		{
			output += controlPr;
		}

		output += "</m:deg>";

		return output;
	}
}
