/*
 * Holds the optional layout settings of a math matrix, read from and written back as an m:mPr
 * element. The package-private constructor fills the fields by walking the shared stream reader
 * until the closing mPr tag, and hands m:mc and m:ctrlPr children to MatrixColumn and
 * ControlProperties, which read from the same reader. Each field starts at a value meaning "not
 * set" (NONE, FALSE or -1). toString writes a child element only for fields that differ from that
 * value, in a fixed order whatever the input order was. clone deep-copies the column list and
 * control properties, so the copy can be edited on its own.
 */
package com.syterel.office.word.math;

import com.syterel.office.EnumUtil;
import com.syterel.office.ExtendedBoolean;
import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.word.WordEnumUtil;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

public class MatrixProperties 
{

	private VerticalJustification matrixBaseJustification = VerticalJustification.NONE;
	/**
	 * -1 means no cGp was read or set; toString writes cGp only for values of 0 or more, so any
	 * negative value is dropped on output.
	 */
	private int matrixColumnGap = -1;
	private SpacingRule matrixColumnGapRule = SpacingRule.NONE;
	/**
	 * Same -1 convention as matrixColumnGap, written out as cSp.
	 */
	private int matrixColumnSpacing = -1;
	/**
	 * Filled in document order from the m:mc children of m:mcs. getColumns hands out this live
	 * list, so callers add or remove columns through it.
	 */
	private List<MatrixColumn> columns = new ArrayList<MatrixColumn>();
	/**
	 * FALSE means absent and is not written; TRUE and OFF record an explicit plcHide that was on
	 * or off.
	 */
	private ExtendedBoolean hidePlaceholders = ExtendedBoolean.FALSE;
	/**
	 * Same -1 convention, written out as rSp.
	 */
	private int rowSpacing = -1;
	private SpacingRule spacingRule = SpacingRule.NONE;
	/**
	 * Replaced wholesale when a ctrlPr child is parsed; otherwise it is an empty instance that
	 * toString leaves out.
	 */
	private ControlProperties controlProperties = new ControlProperties();
	
	public MatrixProperties()
	{
	}
	
	/**
	 * Expects the reader at or before the m:mPr start element. On return the reader sits on the
	 * matching end element, so the caller's own loop must advance past it.
	 */
	MatrixProperties(InternalXMLStreamReader reader) throws XMLStreamException
	{
		parseXml(reader);
	}
	
	/**
	 * Each pass tests the current event first and advances only at the bottom, so the event a
	 * nested constructor stops on is still checked against the mPr end tag. Unlisted elements are
	 * passed over event by event.
	 */
	private void parseXml(InternalXMLStreamReader reader) throws XMLStreamException
	{
		while (true)
		{
			if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("baseJc") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math"))
			{
				// getAttributeValue returns null when the attribute is missing, which leaves the
				// field at its default.
				String val = reader.get().getAttributeValue("http://schemas.openxmlformats.org/officeDocument/2006/math", "val");
				
				if(val != null)
				{
					matrixBaseJustification = WordEnumUtil.parseVerticalJustification(val);
				}
			}
			else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("cGp") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math"))
			{
				String val = reader.get().getAttributeValue("http://schemas.openxmlformats.org/officeDocument/2006/math", "val");

				if(val != null)
				{
					// Integer.parseInt throws NumberFormatException for a non-numeric val, and
					// that ends the parse.
					matrixColumnGap = Integer.parseInt(val);
				}
			}
			else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("cGpRule") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math"))
			{
				String val = reader.get().getAttributeValue("http://schemas.openxmlformats.org/officeDocument/2006/math", "val");
				
				if(val != null)
				{
					matrixColumnGapRule = WordEnumUtil.parseSpacingRule(val);
				}
			}
			else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("cSp") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math"))
			{
				String val = reader.get().getAttributeValue("http://schemas.openxmlformats.org/officeDocument/2006/math", "val");
				
				if(val != null)
				{
					matrixColumnSpacing = Integer.parseInt(val);
				}
			}
			else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("rSpRule") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math"))
			{
				String val = reader.get().getAttributeValue("http://schemas.openxmlformats.org/officeDocument/2006/math", "val");
				
				if(val != null)
				{
					spacingRule = WordEnumUtil.parseSpacingRule(val);
				}
			}
			else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("plcHide") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math"))
			{
				String val = reader.get().getAttributeValue("http://schemas.openxmlformats.org/officeDocument/2006/math", "val");
				
				// A missing val counts as on, so <m:plcHide/> gives TRUE. Only a val for which
				// parseOnOff returns false gives OFF, which keeps it apart from the unset FALSE.
				if(val == null || EnumUtil.parseOnOff(val))
				{
					hidePlaceholders = ExtendedBoolean.TRUE;
				}
				else
				{
					hidePlaceholders = ExtendedBoolean.OFF;
				}
			}
			else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("rSp") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math"))
			{
				String val = reader.get().getAttributeValue("http://schemas.openxmlformats.org/officeDocument/2006/math", "val");
				
				if(val != null)
				{
					rowSpacing = Integer.parseInt(val);
				}
			}
			else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("mcs") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math"))
			{
				// Collects every m:mc until the closing m:mcs. After the break, the outer loop
				// sees the mcs end tag, which is not mPr, and advances normally.
				while(true)
				{
					if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("mc") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math"))
					{
						// MatrixColumn reads from the same reader, so the events it consumes are
						// not revisited here.
						MatrixColumn item = new MatrixColumn(reader);
						columns.add(item);
					}
					
					if(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("mcs") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math"))
					{
						break;
					}
					
					reader.get().next();
				}
			}
			else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("ctrlPr") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math"))
			{
				// A second ctrlPr would replace the first.
				controlProperties = new ControlProperties(reader);
			}
			
			if(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("mPr") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/officeDocument/2006/math"))
			{
				break;
			}
			
			reader.get().next();
		}
	}
	
	/**
	 * Matches only the exact text toString produces when no field is set, which lets a caller drop
	 * an m:mPr that carries nothing. Any extra whitespace or attribute makes it return false.
	 */
	static boolean isEmptyXml(String xml)
	{
		if(xml.equals("<m:mPr></m:mPr>"))
		{
			return true;
		}
		
		return false;
	}
	
	@Override
	public MatrixProperties clone()
	{
		MatrixProperties copy = new MatrixProperties();
		
		for(MatrixColumn item : this.columns)
		{
			copy.columns.add(item.clone());
		}
		
		// Enum and int fields are copied by value. The column items and control properties are
		// cloned, so edits to the copy do not reach this object.
		copy.controlProperties = this.controlProperties.clone();
		copy.hidePlaceholders = this.hidePlaceholders;
		copy.matrixBaseJustification = this.matrixBaseJustification;
		copy.matrixColumnGap = this.matrixColumnGap;
		copy.matrixColumnGapRule = this.matrixColumnGapRule;
		copy.matrixColumnSpacing = this.matrixColumnSpacing;
		copy.rowSpacing = this.rowSpacing;
		copy.spacingRule = this.spacingRule;
		
		return copy;
	}
	
	public List<MatrixColumn> getColumns()
	{
		return columns;
	}
	
	public ControlProperties getControlProperties()
	{
		return controlProperties;
	}
	
	public ExtendedBoolean getHidePlaceholders()
	{
		return hidePlaceholders;
	}
	
	public VerticalJustification getMatrixBaseJustification()
	{
		return matrixBaseJustification;
	}
	
	public int getMatrixColumnGap()
	{
		return matrixColumnGap;
	}
	
	public SpacingRule getMatrixColumnGapRule()
	{
		return matrixColumnGapRule;
	}
	
	public int getMatrixColumnSpacing()
	{
		return matrixColumnSpacing;
	}
	
	public int getRowSpacing()
	{
		return rowSpacing;
	}
	
	public SpacingRule getSpacingRule()
	{
		return spacingRule;
	}
	
	public void setHidePlaceholders(ExtendedBoolean hidePlaceholders)
	{
		this.hidePlaceholders = hidePlaceholders;
	}
	
	public void setMatrixBaseJustification(VerticalJustification matrixBaseJustification)
	{
		this.matrixBaseJustification = matrixBaseJustification;
	}
	
	public void setMatrixColumnGap(int matrixColumnGap)
	{
		this.matrixColumnGap = matrixColumnGap;
	}
	
	public void setMatrixColumnGapRule(SpacingRule matrixColumnGapRule)
	{
		this.matrixColumnGapRule = matrixColumnGapRule;
	}
	
	public void setMatrixColumnSpacing(int matrixColumnSpacing)
	{
		this.matrixColumnSpacing = matrixColumnSpacing;
	}
	
	public void setRowSpacing(int rowSpacing)
	{
		this.rowSpacing = rowSpacing;
	}
	
	public void setSpacingRule(SpacingRule spacingRule)
	{
		this.spacingRule = spacingRule;
	}
	
	@Override
	public String toString()
	{
		// Worked example: with rowSpacing 120 and everything else unset, the result is
		// <m:mPr><m:rSp m:val="120"/></m:mPr>. With nothing set it is <m:mPr></m:mPr>, the string
		// isEmptyXml looks for.
		String str = "<m:mPr>";
		
		if(matrixBaseJustification != VerticalJustification.NONE)
		{
			// Assigns rather than appends; str still holds only the opening tag here, so the
			// effect is the same.
			str = "<m:mPr><m:baseJc m:val=\"" + WordEnumUtil.parseVerticalJustification(matrixBaseJustification) + "\"/>";
		}
		
		if(hidePlaceholders != ExtendedBoolean.FALSE)
		{
			if(hidePlaceholders == ExtendedBoolean.TRUE)
			{
				str = str + "<m:plcHide/>";
			}
			else
			{
				str = str + "<m:plcHide m:val=\"0\"/>";
			}
		}
		
		if(spacingRule != SpacingRule.NONE)
		{
			str = str + "<m:rSpRule m:val=\"" + WordEnumUtil.parseSpacingRule(spacingRule) + "\"/>";
		}
		
		if(matrixColumnGapRule != SpacingRule.NONE)
		{
			str = str + "<m:cGpRule m:val=\"" + WordEnumUtil.parseSpacingRule(matrixColumnGapRule) + "\"/>";
		}
		
		if(rowSpacing >= 0)
		{
			str = str + "<m:rSp m:val=\"" + rowSpacing + "\"/>";
		}
		
		if(matrixColumnSpacing >= 0)
		{
			str = str + "<m:cSp m:val=\"" + matrixColumnSpacing + "\"/>";
		}
		
		if(matrixColumnGap >= 0)
		{
			str = str + "<m:cGp m:val=\"" + matrixColumnGap + "\"/>";
		}
		
		// An empty list writes no m:mcs at all, not an empty wrapper.
		if(columns.size() > 0)
		{
			str = str + "<m:mcs>";
			
			for(int i = 0; i < columns.size(); i++)
			{
				str = str + columns.get(i).toString();
			}
			
			str = str + "</m:mcs>";
		}
		
		String ctrl = controlProperties.toString();
		
		// The control properties are rendered once and left out when isEmptyControl says they
		// carry nothing.
		if(!ControlProperties.isEmptyControl(ctrl))
		{
			str = str + ctrl;
		}
		
		str = str + "</m:mPr>";
		
		return str;
	}
}
