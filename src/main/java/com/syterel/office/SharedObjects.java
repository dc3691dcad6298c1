package com.syterel.office;

import com.syterel.office.diagrams.Diagram;
import com.syterel.office.drawing.GraphicObject;
import com.syterel.office.word.headerFooter.Footer;
import com.syterel.office.word.headerFooter.Header;
import com.syterel.office.word.mailMerge.Recipients;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Collects what serialising a document registers: pictures, charts, diagrams, fonts, hyperlinks,
 * headers, footers and the settings' external relationships. WordDocument.save calls reset()
 * first, serialises the document, then writes the parts and relationships found here. Every
 * toString call registers again; items already registered keep their first id.
 */
public class SharedObjects
{
	private static final SharedObjects instance = new SharedObjects();

	private Map<String, RelationshipItem> imageItems = new LinkedHashMap<String, RelationshipItem>();
	private Map<String, byte[]> images = new LinkedHashMap<String, byte[]>();
	private Map<String, RelationshipItem> chartItems = new LinkedHashMap<String, RelationshipItem>();
	private Map<String, GraphicObject> charts = new LinkedHashMap<String, GraphicObject>();
	private Map<String, RelationshipItem> diagramItems = new LinkedHashMap<String, RelationshipItem>();
	private Map<String, Diagram> diagrams = new LinkedHashMap<String, Diagram>();
	private Map<String, RelationshipItem> fontItems = new LinkedHashMap<String, RelationshipItem>();
	private Map<String, byte[]> fonts = new LinkedHashMap<String, byte[]>();
	private List<RelationshipItem> hyperlinks = new ArrayList<RelationshipItem>();
	private Map<String, Header> headers = new LinkedHashMap<String, Header>();
	private Map<String, Footer> footers = new LinkedHashMap<String, Footer>();
	private RelationshipItem attachedTemplateRelationshipItem;
	private RelationshipItem dataSourceFilePathRelationshipItem;
	private RelationshipItem recipientsRelationshipItem;
	private RelationshipItem sourceRelationshipItem;
	private Recipients recipients;

	private SharedObjects()
	{
	}

	public static SharedObjects getInstance()
	{
		return instance;
	}

	/**
	 * Forgets everything registered so far.
	 */
	public synchronized void reset()
	{
		imageItems.clear();
		images.clear();
		chartItems.clear();
		charts.clear();
		diagramItems.clear();
		diagrams.clear();
		fontItems.clear();
		fonts.clear();
		hyperlinks.clear();
		headers.clear();
		footers.clear();
		attachedTemplateRelationshipItem = null;
		dataSourceFilePathRelationshipItem = null;
		recipientsRelationshipItem = null;
		sourceRelationshipItem = null;
		recipients = null;
	}

	/**
	 * Forgets the pictures, charts, diagrams and hyperlinks registered so far, keeping headers,
	 * footers, fonts and the settings' items. The package writer calls it after taking what one
	 * part registered, so that each part gets its own relationships.
	 */
	public synchronized void clearPartObjects()
	{
		imageItems.clear();
		images.clear();
		chartItems.clear();
		charts.clear();
		diagramItems.clear();
		diagrams.clear();
		hyperlinks.clear();
	}

	private static void ensureID(RelationshipItem item, Object owner)
	{
		if (item.getID() == null)
		{
			item.setID("rId" + owner.hashCode());
		}
	}

	/**
	 * Registers a picture and returns the id to write in r:embed. Equal bytes registered again
	 * return the first id, so the package holds each picture once.
	 */
	public synchronized String addImage(RelationshipItem item, byte[] bytes)
	{
		for (Map.Entry<String, byte[]> entry : images.entrySet())
		{
			if (entry.getValue() == bytes || Arrays.equals(entry.getValue(), bytes))
			{
				return entry.getKey();
			}
		}

		ensureID(item, bytes);
		imageItems.put(item.getID(), item);
		images.put(item.getID(), bytes);

		return item.getID();
	}

	/**
	 * Registers a chart part; the same chart object registered again returns its first id.
	 */
	public synchronized String addChart(RelationshipItem item, GraphicObject chart)
	{
		for (Map.Entry<String, GraphicObject> entry : charts.entrySet())
		{
			if (entry.getValue() == chart)
			{
				return entry.getKey();
			}
		}

		ensureID(item, chart);
		chartItems.put(item.getID(), item);
		charts.put(item.getID(), chart);

		return item.getID();
	}

	/**
	 * Registers a diagram; its four parts are written by the package writer with the ids
	 * "rId" + part.hashCode() that Inline and Anchor write.
	 */
	public synchronized String addDiagram(RelationshipItem item, Diagram diagram)
	{
		for (Map.Entry<String, Diagram> entry : diagrams.entrySet())
		{
			if (entry.getValue() == diagram)
			{
				return entry.getKey();
			}
		}

		ensureID(item, diagram);
		diagramItems.put(item.getID(), item);
		diagrams.put(item.getID(), diagram);

		return item.getID();
	}

	/**
	 * Registers an embedded font part (a relationship of the font table part).
	 */
	public synchronized String addFont(RelationshipItem item, byte[] bytes)
	{
		for (Map.Entry<String, byte[]> entry : fonts.entrySet())
		{
			if (entry.getValue() == bytes)
			{
				return entry.getKey();
			}
		}

		ensureID(item, bytes);
		fontItems.put(item.getID(), item);
		fonts.put(item.getID(), bytes);

		return item.getID();
	}

	public Map<String, RelationshipItem> getImageItems()
	{
		return imageItems;
	}

	public Map<String, byte[]> getImages()
	{
		return images;
	}

	public Map<String, RelationshipItem> getChartItems()
	{
		return chartItems;
	}

	public Map<String, GraphicObject> getCharts()
	{
		return charts;
	}

	public Map<String, RelationshipItem> getDiagramItems()
	{
		return diagramItems;
	}

	public Map<String, Diagram> getDiagrams()
	{
		return diagrams;
	}

	public Map<String, RelationshipItem> getFontItems()
	{
		return fontItems;
	}

	public Map<String, byte[]> getFonts()
	{
		return fonts;
	}

	public List<RelationshipItem> getHyperlinks()
	{
		return hyperlinks;
	}

	public Map<String, Header> getHeaders()
	{
		return headers;
	}

	public Map<String, Footer> getFooters()
	{
		return footers;
	}

	public RelationshipItem getAttachedTemplateRelationshipItem()
	{
		return attachedTemplateRelationshipItem;
	}

	public void setAttachedTemplateRelationshipItem(RelationshipItem item)
	{
		this.attachedTemplateRelationshipItem = item;
	}

	public RelationshipItem getDataSourceFilePathRelationshipItem()
	{
		return dataSourceFilePathRelationshipItem;
	}

	public void setDataSourceFilePathRelationshipItem(RelationshipItem item)
	{
		this.dataSourceFilePathRelationshipItem = item;
	}

	public RelationshipItem getRecipientsRelationshipItem()
	{
		return recipientsRelationshipItem;
	}

	public void setRecipientsRelationshipItem(RelationshipItem item)
	{
		this.recipientsRelationshipItem = item;
	}

	public RelationshipItem getSourceRelationshipItem()
	{
		return sourceRelationshipItem;
	}

	public void setSourceRelationshipItem(RelationshipItem item)
	{
		this.sourceRelationshipItem = item;
	}

	public Recipients getRecipients()
	{
		return recipients;
	}

	public void setRecipients(Recipients recipients)
	{
		this.recipients = recipients;
	}
}
