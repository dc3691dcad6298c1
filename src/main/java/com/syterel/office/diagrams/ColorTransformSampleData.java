package com.syterel.office.diagrams;

import com.syterel.office.InternalXMLStreamReader;

import javax.xml.stream.XMLStreamException;

/**
 * The dgm:clrData element of a layout definition: sample data used to preview colour transforms with the layout, given as an optional data model, plus the useDef
 * flag saying that the default data is used instead.
 */
public class ColorTransformSampleData
{
	private static final String DGM = "http://schemas.openxmlformats.org/drawingml/2006/diagram";

	private DataModel dataModel;
	private boolean useDefault;

	public ColorTransformSampleData()
	{
	}

	/**
	 * The reader must be on the dgm:clrData start tag; it stops on the matching end tag. With several
	 * dataModel children, the last one wins.
	 */
	ColorTransformSampleData(InternalXMLStreamReader reader) throws XMLStreamException
	{
		String useDefaultString = reader.get().getAttributeValue(null, "useDef");

		if (useDefaultString != null && useDefaultString.length() > 0)
		{
			useDefault = EnumConverter.parseBoolean(useDefaultString);
		}

		while (true)
		{
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("dataModel") && reader.get().getNamespaceURI().equals(DGM))
			{
				dataModel = new DataModel(reader);
			}

			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("clrData") && reader.get().getNamespaceURI().equals(DGM))
			{
				break;
			}

			reader.get().next();
		}
	}

	@Override
	public ColorTransformSampleData clone()
	{
		ColorTransformSampleData copy = new ColorTransformSampleData();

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

	/**
	 * Only a true useDef is written, as "1".
	 */
	@Override
	public String toString()
	{
		String str = "<dgm:clrData" + (useDefault ? " useDef=\"1\"" : "") + ">";

		if (dataModel != null)
		{
			str += dataModel.toString();
		}

		return str + "</dgm:clrData>";
	}
}
