package com.syterel.office.word.mailMerge;

import com.syterel.office.InternalXMLStreamReader;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * The mail merge recipient data part (wne:recipients): one wne:recipientData entry per recipient.
 * toString writes the whole part with its XML declaration.
 */
public class Recipients
{
	static final String WNE = "http://schemas.microsoft.com/office/word/2006/wordml";

	private List<RecipientData> recipientsData = new ArrayList<RecipientData>();

	public Recipients()
	{
	}

	/** Keeps the caller's list itself, not a copy. */
	public Recipients(List<RecipientData> recipientsData)
	{
		this.recipientsData = recipientsData != null ? recipientsData : new ArrayList<RecipientData>();
	}

	/**
	 * Reads the whole part. Null bytes (a missing part) give an empty list.
	 */
	public Recipients(byte[] data) throws XMLStreamException
	{
		if (data == null)
		{
			return;
		}

		InternalXMLStreamReader reader = new InternalXMLStreamReader(new ByteArrayInputStream(data));

		while (reader.get().hasNext())
		{
			reader.get().next();

			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("recipientData") && reader.get().getNamespaceURI().equals(WNE))
			{
				recipientsData.add(new RecipientData(reader));
			}
		}
	}

	@Override
	public Recipients clone()
	{
		Recipients copy = new Recipients();

		for (RecipientData item : recipientsData)
		{
			copy.recipientsData.add(item.clone());
		}

		return copy;
	}

	/** The live list of entries. */
	public List<RecipientData> getRecipientsData()
	{
		return recipientsData;
	}

	@Override
	public String toString()
	{
		String str = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?><wne:recipients xmlns:wne=\"" + WNE + "\">";

		for (int i = 0; i < recipientsData.size(); i++)
		{
			str += recipientsData.get(i).toString();
		}

		return str + "</wne:recipients>";
	}
}
