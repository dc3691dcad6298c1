/*
 * Holds a dgm:alg with its type, revision and list of Parameter pairs. The reader constructor
 * takes type and rev from the start tag, then collects each dgm:param until the dgm:alg end tag.
 * toString writes them back, as a self-closing tag when the list is empty, and clone deep-copies
 * the parameter list.
 */
package com.syterel.office.diagrams;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * The layout algorithm of a layout node (dgm:alg): its type (composite, conn, cycle, hierChild,
 * hierRoot, pyra, lin, sp, tx, snake), revision and parameters (dgm:param).
 */
public class Algorithm implements IElement, ILayoutNodeElement
{
	/**
	 * Elements are matched on both local name and this namespace, so a param or alg from another
	 * namespace is passed over.
	 */
	private static final String DGM = "http://schemas.openxmlformats.org/drawingml/2006/diagram";

	/** One dgm:param: a parameter type such as linDir and its value such as fromL. */
	public static class Parameter
	{
		private String type;
		private String value;

		public Parameter(String type, String value)
		{
			this.type = type;
			this.value = value;
		}

		@Override
		public Parameter clone()
		{
			return new Parameter(type, value);
		}

		public String getType()
		{
			return type;
		}

		public String getValue()
		{
			return value;
		}

		public void setType(String type)
		{
			this.type = type;
		}

		public void setValue(String value)
		{
			this.value = value;
		}

		@Override
		public String toString()
		{
			// A null type or value is written as an empty attribute rather than left out.
			return "<dgm:param type=\"" + (type != null ? Util.encodeEscapeCharacters(type) : "") + "\" val=\"" + (value != null ? Util.encodeEscapeCharacters(value) : "") + "\"/>";
		}
	}

	private String type;
	/** -1 means unset (the schema default is 0). */
	private int revision = -1;
	private List<Parameter> parameters = new ArrayList<Parameter>();

	public Algorithm()
	{
	}

	public Algorithm(String type)
	{
		this.type = type;
	}

	/**
	 * The reader must be on the dgm:alg start tag; it stops on the matching end tag.
	 */
	Algorithm(InternalXMLStreamReader reader) throws XMLStreamException
	{
		type = reader.get().getAttributeValue(null, "type");

		String revisionString = reader.get().getAttributeValue(null, "rev");

		if (revisionString != null && revisionString.length() > 0)
		{
			// The text is trimmed first, so a rev of 3 with spaces around it gives 3; text that is
			// no integer makes parseInt throw NumberFormatException out of the constructor.
			revision = Integer.parseInt(revisionString.trim());
		}

		while (true)
		{
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("param") && reader.get().getNamespaceURI().equals(DGM))
			{
				// Attributes are read without moving the reader; a missing type or val arrives as
				// null.
				parameters.add(new Parameter(reader.get().getAttributeValue(null, "type"), reader.get().getAttributeValue(null, "val")));
			}

			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("alg") && reader.get().getNamespaceURI().equals(DGM))
			{
				break;
			}

			reader.get().next();
		}
	}

	@Override
	public Algorithm clone()
	{
		Algorithm copy = new Algorithm(type);
		copy.revision = revision;

		for (Parameter parameter : parameters)
		{
			copy.parameters.add(parameter.clone());
		}

		return copy;
	}

	/** The live list of parameters. */
	public List<Parameter> getParameters()
	{
		return parameters;
	}

	public int getRevision()
	{
		return revision;
	}

	public String getType()
	{
		return type;
	}

	public void setRevision(int revision)
	{
		this.revision = revision;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	@Override
	public String toString()
	{
		String str = "<dgm:alg type=\"" + (type != null ? Util.encodeEscapeCharacters(type) : "") + "\"";

		// The -1 sentinel fails this test, so an unset revision writes no rev at all; 0 is
		// written.
		if (revision >= 0)
		{
			str += " rev=\"" + revision + "\"";
		}

		// For type lin with no parameters, the result is a dgm:alg with type lin and no children,
		// closed in the same tag.
		if (parameters.size() == 0)
		{
			return str + "/>";
		}

		str += ">";

		for (int i = 0; i < parameters.size(); i++)
		{
			str += parameters.get(i).toString();
		}

		return str + "</dgm:alg>";
	}
}
