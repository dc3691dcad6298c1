package com.syterel.office.diagrams;

import com.syterel.office.InternalXMLStreamReader;

import javax.xml.stream.XMLStreamException;

/**
 * The dgm:sampData element of a layout definition: sample data shown for the layout in the gallery, given as an optional data model, plus the useDef
 * flag saying that the default data is used instead.
 */
public class SampleData
{
	private static final String DGM = "http://schemas.openxmlformats.org/drawingml/2006/diagram";

	private DataModel dataModel;
	private boolean useDefault;

	public SampleData()
	{
	}

	/**
	 * The reader must be on the dgm:sampData start tag; it stops on the matching end tag. With several
	 * dataModel children, the last one wins.
	 */
	SampleData(InternalXMLStreamReader reader) throws XMLStreamException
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

			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("sampData") && reader.get().getNamespaceURI().equals(DGM))
			{
				break;
			}

			reader.get().next();
		}
	}

	@Override
	public SampleData clone()
	{
		SampleData copy = new SampleData();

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
		String str = "<dgm:sampData" + (useDefault ? " useDef=\"1\"" : "") + ">";

		if (dataModel != null)
		{
			str += dataModel.toString();
		}

		return str + "</dgm:sampData>";
	}
}
