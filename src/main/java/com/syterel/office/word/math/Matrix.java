/*
 * Models an m:m math matrix as a property block plus an ordered list of rows. Reading hands the
 * shared stream reader to MatrixProperties and MatrixRow as their start tags appear, and stops on
 * the closing m:m tag. Most accessors delegate to the properties object, so the column list and
 * spacing settings live there, while the rows are held here. toString writes the properties only
 * when they differ from the empty form, then every row in list order.
 */
package com.syterel.office.word.math;

import com.syterel.office.ExtendedBoolean;
import com.syterel.office.IContentElement;
import com.syterel.office.InternalXMLStreamReader;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

public class Matrix implements IMathMathElement
{
	/**
	 * Replaced wholesale when an m:mPr element is read, so a later m:mPr wins over an earlier one.
	 */
	private MatrixProperties properties = new MatrixProperties();
	private List<MatrixRow> rows = new ArrayList<MatrixRow>();

	public Matrix()
	{

	}

	public Matrix(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readMatrix(reader);
	}

	/**
	 * MatrixRow and MatrixProperties advance the same reader, and this loop resumes from wherever
	 * they leave it. The end check runs before next(), so the closing m:m tag ends the loop
	 * without being passed.
	 */
	private void readMatrix(InternalXMLStreamReader reader) throws XMLStreamException
	{
		while (true)
		{
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("mr") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math"))
			{
				MatrixRow row = new MatrixRow(reader);
				rows.add(row);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("mPr") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math"))
			{
				properties = new MatrixProperties(reader);
			}

			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("m") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math"))
			{
				return;
			}

			reader.get().next();
		}
	}
	
	/**
	 * The properties and every row are cloned into the copy's own list, so adding or removing rows
	 * on the copy leaves this matrix's list unchanged.
	 */
	public Matrix clone()
	{
		Matrix copy = new Matrix();
		copy.properties = this.properties.clone();
		
		for (MatrixRow row : rows)
		{
			copy.rows.add(row.clone());
		}

		return copy;
	}

	public List<MatrixColumn> getColumns()
	{
		return properties.getColumns();
	}

	public List<IContentElement> getContentElements()
	{
		return new ArrayList<IContentElement>();
	}

	public ControlProperties getControlProperties()
	{
		return properties.getControlProperties();
	}

	public ExtendedBoolean getHidePlaceholders()
	{
		return properties.getHidePlaceholders();
	}

	public VerticalJustification getMatrixBaseJustification()
	{
		return properties.getMatrixBaseJustification();
	}

	public int getMatrixColumnGap()
	{
		return properties.getMatrixColumnGap();
	}

	public SpacingRule getMatrixColumnGapRule()
	{
		return properties.getMatrixColumnGapRule();
	}

	public int getMatrixColumnSpacing()
	{
		return properties.getMatrixColumnSpacing();
	}

	public int getRowSpacing()
	{
		return properties.getRowSpacing();
	}

	/**
	 * Returns the live list, so changes to it change what toString writes.
	 */
	public List<MatrixRow> getRows()
	{
		return rows;
	}

	public SpacingRule getSpacingRule()
	{
		return properties.getSpacingRule();
	}

	public void setHidePlaceholders(ExtendedBoolean value)
	{
		properties.setHidePlaceholders(value);
	}

	public void setMatrixBaseJustification(VerticalJustification value)
	{
		properties.setMatrixBaseJustification(value);
	}

	public void setMatrixColumnGap(int value)
	{
		properties.setMatrixColumnGap(value);
	}

	public void setMatrixColumnGapRule(SpacingRule value)
	{
		properties.setMatrixColumnGapRule(value);
	}

	public void setMatrixColumnSpacing(int value)
	{
		properties.setMatrixColumnSpacing(value);
	}

	public void setRowSpacing(int value)
	{
		properties.setRowSpacing(value);
	}

	public void setSpacingRule(SpacingRule value)
	{
		properties.setSpacingRule(value);
	}

	public String toString()
	{
		String xml = "<m:m>";

		String propertiesXml = properties.toString();
		// Because an empty property block is skipped, a default matrix with one row serializes as
		// <m:m>, then that row's XML, then </m:m>.
		if (!MatrixProperties.isEmptyXml(propertiesXml))
		{
			xml = xml + propertiesXml;
		}

		for (int i = 0; i < rows.size(); i++)
		{
			xml = xml + rows.get(i).toString();
		}

		xml = xml + "</m:m>";

		return xml;
	}

}
