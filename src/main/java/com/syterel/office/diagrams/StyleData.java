/*
 * Models a diagram styleData element: an optional useDef flag and an optional data model. It is
 * read from a reader already on the styleData start tag and written back as a dgm:styleData
 * fragment.
 */
package com.syterel.office.diagrams;

import com.syterel.office.InternalXMLStreamReader;

import javax.xml.stream.XMLStreamException;

public class StyleData
{
	private DataModel dataModel;
	/**
	 * False unless the useDef attribute is present and non-empty.
	 */
	private boolean useDefault;

	public StyleData()
	{

	}

	StyleData(InternalXMLStreamReader parser) throws XMLStreamException
	{
		parse(parser);
	}

	/**
	 * The attribute is read before the loop because it is available only while the reader sits on
	 * the start tag. The loop then hands any dataModel start tag to DataModel and stops on the
	 * styleData end tag, leaving that tag for the caller to step past.
	 */
	private void parse(InternalXMLStreamReader parser) throws XMLStreamException
	{
		String attributeValue = parser.get().getAttributeValue(null, "useDef");
		
		if (attributeValue != null && attributeValue.length() > 0)
		{
			useDefault = EnumConverter.parseBoolean(attributeValue);
		}
		
		while (true)
		{
			if (parser.get().isStartElement() && parser.get().getLocalName() != null && parser.get().getNamespaceURI() != null && parser.get().getLocalName().equals("dataModel") && parser.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/diagram"))
			{
				dataModel = new DataModel(parser);
			}
			
			if (parser.get().isEndElement() && parser.get().getLocalName() != null && parser.get().getNamespaceURI() != null && parser.get().getLocalName().equals("styleData") && parser.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/diagram"))
			{
				break;
			}
					
			parser.get().next();
		}
	}

	@Override
	public StyleData clone()
	{
		StyleData copy = new StyleData();
		
		if (dataModel != null)
		{
			copy.dataModel = dataModel.clone();
		}
		
		copy.useDefault = useDefault;
		
		return copy;
	}

	public DataModel getDataModel()
	{
		return dataModel;
	}
	
	public boolean isDefault()
	{
		return useDefault;
	}
	
	public void setDataModel(DataModel dataModel)
	{
		this.dataModel = dataModel;
	}
	
	public void setDefault(boolean useDefault)
	{
		this.useDefault = useDefault;
	}

	@Override
	public String toString()
	{
		String value = "";
	
		String output = "<dgm:styleData";
				
		// Only true is written, as "1", so a parsed false comes back without the attribute.
		if (useDefault)
		{
			value = value + " useDef=\"1\"";
		}
		
		output = output + value + ">";
		
		if (dataModel != null)
		{
			output = output + dataModel.toString();
		}
									
		output = output + "</dgm:styleData>";

		return output;
	}
}
