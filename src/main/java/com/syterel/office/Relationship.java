package com.syterel.office;

import java.io.ByteArrayInputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.stream.XMLStreamException;

/**
 * The relationships of one part (a .rels part), keyed by Id in document order.
 */
public class Relationship
{
	private Map<String, RelationshipItem> items = new LinkedHashMap<String, RelationshipItem>();

	public Relationship()
	{
	}

	public Relationship(byte[] bytes) throws XMLStreamException
	{
		InternalXMLStreamReader reader = new InternalXMLStreamReader(new ByteArrayInputStream(bytes));

		while (reader.get().hasNext())
		{
			reader.get().next();

			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getLocalName().equals("Relationship"))
			{
				RelationshipItem item = new RelationshipItem(reader.get().getAttributeValue(null, "Type"), reader.get().getAttributeValue(null, "Target"), reader.get().getAttributeValue(null, "TargetMode"));
				item.setID(reader.get().getAttributeValue(null, "Id"));

				if (item.getID() != null)
				{
					items.put(item.getID(), item);
				}
			}
		}

		reader.close();
	}

	public Map<String, RelationshipItem> getItems()
	{
		return items;
	}

	/**
	 * Adds the item under its id; an item without an id gets "rId" + its hash code.
	 */
	public void add(RelationshipItem item)
	{
		if (item.getID() == null)
		{
			item.setID("rId" + item.hashCode());
		}

		items.put(item.getID(), item);
	}

	public Relationship clone()
	{
		Relationship copy = new Relationship();

		for (RelationshipItem item : items.values())
		{
			copy.items.put(item.getID(), item.clone());
		}

		return copy;
	}

	/**
	 * The whole .rels part, with its XML declaration.
	 */
	public String toString()
	{
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>");
		xml.append("<Relationships xmlns=\"").append(Util.PACKAGE_RELATIONSHIPS).append("\">");

		for (RelationshipItem item : items.values())
		{
			xml.append(item.toString());
		}

		return xml.append("</Relationships>").toString();
	}
}
