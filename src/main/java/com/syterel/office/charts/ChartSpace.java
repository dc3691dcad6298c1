/*
 * Reads a chart part from its bytes into fields and writes it back as a complete XML part. The
 * byte constructor runs one event loop that dispatches on element names; title, legend and view3D
 * go to private readers that advance to their own end tag, while PlotArea, BackWall, Protection,
 * PrintSettings and the shape properties are built on the same reader. Numeric settings use -1, or
 * Integer.MIN_VALUE for rotateX, to mean unset, and boolean flags record whether title, legend and
 * view3D are present at all. toString rebuilds the part in element order from these fields, and
 * clone copies every field, cloning nested parts and title paragraphs.
 */
package com.syterel.office.charts;

import com.syterel.office.IContentElement;
import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Relationship;
import com.syterel.office.Util;
import com.syterel.office.drawing.GraphicObject;
import com.syterel.office.drawing.TextParagraph;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * A chart part (c:chartSpace): the chart with its title, 3-D view, walls, plot area and legend, plus
 * its shape and print settings. toString writes the whole part, which Inline and Anchor register in
 * SharedObjects as charts/chartN.xml. Floor and side wall formats, text properties, pivot formats,
 * the external workbook and user shapes are not kept.
 */
public class ChartSpace extends GraphicObject
{
	private boolean date1904;
	private String language;
	private boolean roundedCorners;
	/**
	 * -1 means unset; toString writes c:style only for values of 0 or more.
	 */
	private int style = -1;
	private Protection protection;
	/**
	 * Records whether c:title was present; toString writes a title element only when this is true.
	 */
	private boolean title;
	private boolean titleOverlay;
	private Layout titleLayout;
	private boolean autoTitleDeleted;
	private boolean view3D;
	/**
	 * Integer.MIN_VALUE marks unset instead of -1, so a negative rotation read from the file is
	 * still written back; toString compares against it exactly.
	 */
	private int rotateX = Integer.MIN_VALUE;
	/**
	 * heightPercent, rotateY, depthPercent and perspective use -1 for unset and are written only
	 * when 0 or more.
	 */
	private int heightPercent = -1;
	private int rotateY = -1;
	private int depthPercent = -1;
	private boolean rightAngleAxes;
	private int perspective = -1;
	private BackWall backWall;
	/**
	 * Never null: it is initialised here and setPlotArea ignores null, so toString and clone use
	 * it without a check.
	 */
	private PlotArea plotArea = new PlotArea();
	private boolean legend;
	/**
	 * NONE leaves c:legendPos out of the output.
	 */
	private LegendPosition legendPosition = LegendPosition.NONE;
	private Layout legendLayout;
	private boolean legendOverlay;
	/**
	 * Never null, for the same reason as plotArea; when it would write nothing, toString leaves it
	 * out through ChartShapeProperties.isEmpty.
	 */
	private ChartShapeProperties legendShapeProperties = new ChartShapeProperties();
	/**
	 * Defaults to true, so a chart built in code writes plotVisOnly val="1".
	 */
	private boolean plotVisibleOnly = true;
	/**
	 * NONE leaves c:dispBlanksAs out of the output.
	 */
	private DisplayBlanksAs displayBlanksAs = DisplayBlanksAs.NONE;
	/**
	 * Never null, since setChartShapeProperties ignores null; an empty one is left out of the
	 * output.
	 */
	private ChartShapeProperties chartShapeProperties = new ChartShapeProperties();
	private PrintSettings printSettings;
	private List<TextParagraph> titleParagraphs = new ArrayList<TextParagraph>();

	public ChartSpace()
	{
	}

	/**
	 * Reads a whole chart part; relationship is the chart part's own relationships and may be null.
	 */
	public ChartSpace(byte[] bytes, Relationship relationship) throws XMLStreamException
	{
		InternalXMLStreamReader reader = new InternalXMLStreamReader(new ByteArrayInputStream(bytes), relationship);

		// The children of c:chartSpace and of c:chart are read in one pass; the nested parts read
		// their own elements up to their end tags.
		while (reader.get().hasNext())
		{
			// Each element reaches this dispatch unless a nested reader has already consumed it.
			int eventType = reader.get().next();

			// A non-positive event type ends the read, as the StAX event constants are all
			// positive.
			if (eventType <= 0)
			{
				break;
			}

			if (Chart.isStart(reader, "date1904"))
			{
				String value = reader.get().getAttributeValue(null, "val");
				// Presence rule used for every flag here: an element with no val, or an empty val,
				// counts as true; otherwise ChartsEnumUtil.parseBoolean decides. Example:
				// <c:date1904/> sets date1904 to true.
				date1904 = value == null || value.length() == 0 || ChartsEnumUtil.parseBoolean(value);
			}
			else if (Chart.isStart(reader, "lang"))
			{
				language = reader.get().getAttributeValue(null, "val");
			}
			else if (Chart.isStart(reader, "roundedCorners"))
			{
				String value = reader.get().getAttributeValue(null, "val");
				roundedCorners = value == null || value.length() == 0 || ChartsEnumUtil.parseBoolean(value);
			}
			else if (Chart.isStart(reader, "style"))
			{
				String value = reader.get().getAttributeValue(null, "val");

				if (value != null && value.length() > 0)
				{
					// Integer.parseInt throws NumberFormatException on non-numeric text, which is
					// not caught here, so the whole read fails.
					style = Integer.parseInt(value);
				}
			}
			else if (Chart.isStart(reader, "protection"))
			{
				protection = new Protection(reader);
			}
			else if (Chart.isStart(reader, "title"))
			{
				// readTitle leaves the reader on </c:title>; the loop's next call then moves past
				// it.
				readTitle(reader);
			}
			else if (Chart.isStart(reader, "autoTitleDeleted"))
			{
				String value = reader.get().getAttributeValue(null, "val");
				autoTitleDeleted = value == null || value.length() == 0 || ChartsEnumUtil.parseBoolean(value);
			}
			else if (Chart.isStart(reader, "view3D"))
			{
				readView3D(reader);
			}
			else if (Chart.isStart(reader, "floor"))
			{
				// Floor and side wall formats are not kept.
				while (!Chart.isEnd(reader, "floor"))
				{
					reader.get().next();
				}
			}
			else if (Chart.isStart(reader, "sideWall"))
			{
				while (!Chart.isEnd(reader, "sideWall"))
				{
					reader.get().next();
				}
			}
			else if (Chart.isStart(reader, "pivotFmts"))
			{
				while (!Chart.isEnd(reader, "pivotFmts"))
				{
					reader.get().next();
				}
			}
			else if (Chart.isStart(reader, "backWall"))
			{
				backWall = new BackWall(reader);
			}
			else if (Chart.isStart(reader, "plotArea"))
			{
				plotArea = new PlotArea(reader);
			}
			else if (Chart.isStart(reader, "legend"))
			{
				readLegend(reader);
			}
			else if (Chart.isStart(reader, "plotVisOnly"))
			{
				String value = reader.get().getAttributeValue(null, "val");
				plotVisibleOnly = value == null || value.length() == 0 || ChartsEnumUtil.parseBoolean(value);
			}
			else if (Chart.isStart(reader, "dispBlanksAs"))
			{
				String value = reader.get().getAttributeValue(null, "val");

				if (value != null && value.length() > 0)
				{
					displayBlanksAs = ChartsEnumUtil.parseDisplayBlanksAs(value);
				}
			}
			else if (Chart.isStart(reader, "spPr"))
			{
				// Reached for the chartSpace-level spPr; the legend's spPr is taken inside
				// readLegend and the title's is stepped over in readTitle.
				chartShapeProperties = new ChartShapeProperties(reader);
			}
			else if (Chart.isStart(reader, "txPr"))
			{
				// Text properties, the external workbook and user shapes are not kept.
				while (!Chart.isEnd(reader, "txPr"))
				{
					reader.get().next();
				}
			}
			else if (Chart.isStart(reader, "printSettings"))
			{
				printSettings = new PrintSettings(reader);
			}
		}
	}

	/**
	 * Starts on the c:title start tag and marks the title present even when it has no text, then
	 * advances until </c:title>.
	 */
	private void readTitle(InternalXMLStreamReader reader) throws XMLStreamException
	{
		title = true;

		while (!Chart.isEnd(reader, "title"))
		{
			// Each a:p inside the title, such as those under c:tx/c:rich, is added to
			// titleParagraphs in document order.
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("p") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
					titleParagraphs.add(new TextParagraph(reader));
			}
			else if (Chart.isStart(reader, "layout"))
			{
					titleLayout = new Layout(reader);
			}
			else if (Chart.isStart(reader, "overlay"))
			{
					String value = reader.get().getAttributeValue(null, "val");
					titleOverlay = value == null || value.length() == 0 || ChartsEnumUtil.parseBoolean(value);
			}
			else if (Chart.isStart(reader, "spPr"))
			{
					// Title shape properties are not kept.
					while (!Chart.isEnd(reader, "spPr"))
					{
						reader.get().next();
					}
			}
			else if (Chart.isStart(reader, "txPr"))
			{
					// txPr is stepped over whole so that its own a:p paragraphs are not taken as
					// title text.
					while (!Chart.isEnd(reader, "txPr"))
					{
						reader.get().next();
					}
			}

			reader.get().next();
		}
	}

	/**
	 * Starts on c:legend, marks the legend present even if it has no children, and advances until
	 * </c:legend>.
	 */
	private void readLegend(InternalXMLStreamReader reader) throws XMLStreamException
	{
		legend = true;

		while (!Chart.isEnd(reader, "legend"))
		{
			if (Chart.isStart(reader, "legendPos"))
			{
					String value = reader.get().getAttributeValue(null, "val");

					if (value != null && value.length() > 0)
					{
						legendPosition = ChartsEnumUtil.parseLegendPosition(value);
					}
			}
			else if (Chart.isStart(reader, "legendEntry"))
			{
					// legendEntry is stepped over whole so that elements nested in it are not read
					// as the legend's own.
					while (!Chart.isEnd(reader, "legendEntry"))
					{
						reader.get().next();
					}
			}
			else if (Chart.isStart(reader, "layout"))
			{
					legendLayout = new Layout(reader);
			}
			else if (Chart.isStart(reader, "overlay"))
			{
					String value = reader.get().getAttributeValue(null, "val");
					legendOverlay = value == null || value.length() == 0 || ChartsEnumUtil.parseBoolean(value);
			}
			else if (Chart.isStart(reader, "spPr"))
			{
					legendShapeProperties = new ChartShapeProperties(reader);
			}
			else if (Chart.isStart(reader, "txPr"))
			{
					while (!Chart.isEnd(reader, "txPr"))
					{
						reader.get().next();
					}
			}

			reader.get().next();
		}
	}

	/**
	 * Starts on c:view3D; each child that is present overwrites its sentinel, and children left
	 * out keep it.
	 */
	private void readView3D(InternalXMLStreamReader reader) throws XMLStreamException
	{
		view3D = true;

		while (!Chart.isEnd(reader, "view3D"))
		{
			if (Chart.isStart(reader, "rotX"))
			{
					String value = reader.get().getAttributeValue(null, "val");

					if (value != null && value.length() > 0)
					{
						rotateX = Integer.parseInt(value);
					}
			}
			else if (Chart.isStart(reader, "hPercent"))
			{
					String value = reader.get().getAttributeValue(null, "val");

					if (value != null && value.length() > 0)
					{
						// A percent sign is removed before parsing. Example: val="100%" and
						// val="100" both give 100.
						heightPercent = Integer.parseInt(value.replace("%", ""));
					}
			}
			else if (Chart.isStart(reader, "rotY"))
			{
					String value = reader.get().getAttributeValue(null, "val");

					if (value != null && value.length() > 0)
					{
						rotateY = Integer.parseInt(value);
					}
			}
			else if (Chart.isStart(reader, "depthPercent"))
			{
					String value = reader.get().getAttributeValue(null, "val");

					if (value != null && value.length() > 0)
					{
						depthPercent = Integer.parseInt(value.replace("%", ""));
					}
			}
			else if (Chart.isStart(reader, "rAngAx"))
			{
					String value = reader.get().getAttributeValue(null, "val");
					rightAngleAxes = value == null || value.length() == 0 || ChartsEnumUtil.parseBoolean(value);
			}
			else if (Chart.isStart(reader, "perspective"))
			{
					String value = reader.get().getAttributeValue(null, "val");

					if (value != null && value.length() > 0)
					{
						perspective = Integer.parseInt(value);
					}
			}

			reader.get().next();
		}
	}

	@Override
	public ChartSpace clone()
	{
		// Starts from a fresh instance, whose empty titleParagraphs list is filled with clones
		// below instead of sharing this list.
		ChartSpace copy = new ChartSpace();

		copy.date1904 = date1904;
		copy.language = language;
		copy.roundedCorners = roundedCorners;
		copy.style = style;
		copy.protection = protection != null ? protection.clone() : null;
		copy.title = title;
		copy.titleOverlay = titleOverlay;
		copy.titleLayout = titleLayout != null ? titleLayout.clone() : null;
		copy.autoTitleDeleted = autoTitleDeleted;
		copy.view3D = view3D;
		copy.rotateX = rotateX;
		copy.heightPercent = heightPercent;
		copy.rotateY = rotateY;
		copy.depthPercent = depthPercent;
		copy.rightAngleAxes = rightAngleAxes;
		copy.perspective = perspective;
		copy.backWall = backWall != null ? backWall.clone() : null;
		// plotArea and the two shape-property objects need no null check, since they are never
		// null.
		copy.plotArea = plotArea.clone();
		copy.legend = legend;
		copy.legendPosition = legendPosition;
		copy.legendLayout = legendLayout != null ? legendLayout.clone() : null;
		copy.legendOverlay = legendOverlay;
		copy.legendShapeProperties = legendShapeProperties.clone();
		copy.plotVisibleOnly = plotVisibleOnly;
		copy.displayBlanksAs = displayBlanksAs;
		copy.chartShapeProperties = chartShapeProperties.clone();
		copy.printSettings = printSettings != null ? printSettings.clone() : null;

		for (TextParagraph paragraph : titleParagraphs)
		{
			copy.titleParagraphs.add(paragraph.clone());
		}

		return copy;
	}

	/**
	 * A chart holds no document content elements.
	 */
	public List<IContentElement> getContentElements()
	{
		// A new empty list is returned on each call, so adding to it changes nothing in the chart.
		return new ArrayList<IContentElement>();
	}

	/**
	 * The live list of title paragraphs (a:p); with none, a title is written without text, which
	 * lets the application make up an automatic title.
	 */
	public List<TextParagraph> getTitleParagraphs()
	{
		return titleParagraphs;
	}

	public boolean isDate1904()
	{
		return date1904;
	}

	public String getLanguage()
	{
		return language;
	}

	public boolean hasRoundedCorners()
	{
		return roundedCorners;
	}

	public int getStyle()
	{
		return style;
	}

	public Protection getProtection()
	{
		return protection;
	}

	public boolean hasTitle()
	{
		return title;
	}

	public boolean isTitleOverlay()
	{
		return titleOverlay;
	}

	public Layout getTitleLayout()
	{
		return titleLayout;
	}

	public boolean isAutoTitleDeleted()
	{
		return autoTitleDeleted;
	}

	public boolean hasView3D()
	{
		return view3D;
	}

	public int getRotateX()
	{
		return rotateX;
	}

	public int getHeightPercent()
	{
		return heightPercent;
	}

	public int getRotateY()
	{
		return rotateY;
	}

	public int getDepthPercent()
	{
		return depthPercent;
	}

	public boolean hasRightAngleAxes()
	{
		return rightAngleAxes;
	}

	public int getPerspective()
	{
		return perspective;
	}

	public BackWall getBackWall()
	{
		return backWall;
	}

	public PlotArea getPlotArea()
	{
		return plotArea;
	}

	public boolean hasLegend()
	{
		return legend;
	}

	public LegendPosition getLegendPosition()
	{
		return legendPosition;
	}

	public Layout getLegendLayout()
	{
		return legendLayout;
	}

	public boolean isLegendOverlay()
	{
		return legendOverlay;
	}

	public ChartShapeProperties getLegendShapeProperties()
	{
		return legendShapeProperties;
	}

	public boolean isPlotVisibleOnly()
	{
		return plotVisibleOnly;
	}

	public DisplayBlanksAs getDisplayBlanksAs()
	{
		return displayBlanksAs;
	}

	public ChartShapeProperties getChartShapeProperties()
	{
		return chartShapeProperties;
	}

	public PrintSettings getPrintSettings()
	{
		return printSettings;
	}

	public void setDate1904(boolean date1904)
	{
		this.date1904 = date1904;
	}

	public void setLanguage(String language)
	{
		this.language = language;
	}

	public void setRoundedCorners(boolean roundedCorners)
	{
		this.roundedCorners = roundedCorners;
	}

	public void setStyle(int style)
	{
		this.style = style;
	}

	public void setProtection(Protection protection)
	{
		this.protection = protection;
	}

	public void setTitle(boolean title)
	{
		this.title = title;
	}

	public void setTitleOverlay(boolean titleOverlay)
	{
		this.titleOverlay = titleOverlay;
	}

	public void setTitleLayout(Layout titleLayout)
	{
		this.titleLayout = titleLayout;
	}

	public void setAutoTitleDeleted(boolean autoTitleDeleted)
	{
		this.autoTitleDeleted = autoTitleDeleted;
	}

	public void setView3D(boolean view3D)
	{
		this.view3D = view3D;
	}

	public void setRotateX(int rotateX)
	{
		this.rotateX = rotateX;
	}

	public void setHeightPercent(int heightPercent)
	{
		this.heightPercent = heightPercent;
	}

	public void setRotateY(int rotateY)
	{
		this.rotateY = rotateY;
	}

	public void setDepthPercent(int depthPercent)
	{
		this.depthPercent = depthPercent;
	}

	public void setRightAngleAxes(boolean rightAngleAxes)
	{
		this.rightAngleAxes = rightAngleAxes;
	}

	public void setPerspective(int perspective)
	{
		this.perspective = perspective;
	}

	public void setBackWall(BackWall backWall)
	{
		this.backWall = backWall;
	}

	public void setPlotArea(PlotArea plotArea)
	{
		// null is ignored, keeping plotArea non-null.
		if (plotArea != null)
		{
			this.plotArea = plotArea;
		}
	}

	public void setLegend(boolean legend)
	{
		this.legend = legend;
	}

	public void setLegendPosition(LegendPosition legendPosition)
	{
		this.legendPosition = legendPosition;
	}

	public void setLegendLayout(Layout legendLayout)
	{
		this.legendLayout = legendLayout;
	}

	public void setLegendOverlay(boolean legendOverlay)
	{
		this.legendOverlay = legendOverlay;
	}

	public void setLegendShapeProperties(ChartShapeProperties legendShapeProperties)
	{
		// null is ignored, keeping the legend shape properties non-null.
		if (legendShapeProperties != null)
		{
			this.legendShapeProperties = legendShapeProperties;
		}
	}

	public void setPlotVisibleOnly(boolean plotVisibleOnly)
	{
		this.plotVisibleOnly = plotVisibleOnly;
	}

	public void setDisplayBlanksAs(DisplayBlanksAs displayBlanksAs)
	{
		this.displayBlanksAs = displayBlanksAs;
	}

	public void setChartShapeProperties(ChartShapeProperties chartShapeProperties)
	{
		// null is ignored, keeping the chart shape properties non-null.
		if (chartShapeProperties != null)
		{
			this.chartShapeProperties = chartShapeProperties;
		}
	}

	public void setPrintSettings(PrintSettings printSettings)
	{
		this.printSettings = printSettings;
	}

	@Override
	public String toString()
	{
		// The XML declaration and the c, a and r namespace prefixes are written here, so the
		// nested parts can emit prefixed elements without declaring them.
		String value = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>";
		value += "<c:chartSpace xmlns:c=\"http://schemas.openxmlformats.org/drawingml/2006/chart\" xmlns:a=\"http://schemas.openxmlformats.org/drawingml/2006/main\" xmlns:r=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships\">";
		// date1904, roundedCorners, autoTitleDeleted, rAngAx, both overlays and plotVisOnly are
		// always written with an explicit 0 or 1, even when false.
		value += "<c:date1904 val=\"" + (date1904 ? "1" : "0") + "\"/>";

		if (language != null)
		{
			value += "<c:lang val=\"" + Util.encodeEscapeCharacters(language) + "\"/>";
		}

		value += "<c:roundedCorners val=\"" + (roundedCorners ? "1" : "0") + "\"/>";

		if (style >= 0)
		{
			value += "<c:style val=\"" + style + "\"/>";
		}

		if (protection != null)
		{
			value += protection.toString();
		}

		// Elements are appended in the order of the chart schema's sequences; any added output
		// must go in at its schema position.
		value += "<c:chart>";

		if (title)
		{
			value += "<c:title>";

			// Example: a title with two paragraphs gives
			// <c:title><c:tx><c:rich><a:bodyPr/><a:lstStyle/>, both paragraphs, </c:rich></c:tx>,
			// the layout if set, and then <c:overlay val="0"/></c:title> when overlay is false.
			if (titleParagraphs.size() > 0)
			{
				value += "<c:tx><c:rich><a:bodyPr/><a:lstStyle/>";

				for (int i = 0; i < titleParagraphs.size(); i++)
				{
					value += titleParagraphs.get(i).toString();
				}

				value += "</c:rich></c:tx>";
			}

			if (titleLayout != null)
			{
				value += titleLayout.toString();
			}

			value += "<c:overlay val=\"" + (titleOverlay ? "1" : "0") + "\"/></c:title>";
		}

		value += "<c:autoTitleDeleted val=\"" + (autoTitleDeleted ? "1" : "0") + "\"/>";

		if (view3D)
		{
			value += "<c:view3D>";

			// Example: a rotateX of -20 is written as <c:rotX val="-20"/>; only the
			// Integer.MIN_VALUE default is left out.
			if (rotateX != Integer.MIN_VALUE)
			{
				value += "<c:rotX val=\"" + rotateX + "\"/>";
			}

			if (heightPercent >= 0)
			{
				value += "<c:hPercent val=\"" + heightPercent + "\"/>";
			}

			if (rotateY >= 0)
			{
				value += "<c:rotY val=\"" + rotateY + "\"/>";
			}

			if (depthPercent >= 0)
			{
				value += "<c:depthPercent val=\"" + depthPercent + "\"/>";
			}

			value += "<c:rAngAx val=\"" + (rightAngleAxes ? "1" : "0") + "\"/>";

			if (perspective >= 0)
			{
				value += "<c:perspective val=\"" + perspective + "\"/>";
			}

			value += "</c:view3D>";
		}

		if (backWall != null)
		{
			value += backWall.toString();
		}

		value += plotArea.toString();

		if (legend)
		{
			value += "<c:legend>";

			if (legendPosition != LegendPosition.NONE)
			{
				value += "<c:legendPos val=\"" + ChartsEnumUtil.legendPositionToString(legendPosition) + "\"/>";
			}

			if (legendLayout != null)
			{
				value += legendLayout.toString();
			}

			value += "<c:overlay val=\"" + (legendOverlay ? "1" : "0") + "\"/>";

			// The legend shape is written only when it carries something, by the exact-text test
			// in ChartShapeProperties.
			String legendShape = legendShapeProperties.toString();

			if (!ChartShapeProperties.isEmpty(legendShape))
			{
				value += legendShape;
			}

			value += "</c:legend>";
		}

		value += "<c:plotVisOnly val=\"" + (plotVisibleOnly ? "1" : "0") + "\"/>";

		if (displayBlanksAs != DisplayBlanksAs.NONE)
		{
			value += "<c:dispBlanksAs val=\"" + ChartsEnumUtil.displayBlanksAsToString(displayBlanksAs) + "\"/>";
		}

		value += "</c:chart>";

		String shapeValue = chartShapeProperties.toString();

		if (!ChartShapeProperties.isEmpty(shapeValue))
		{
			value += shapeValue;
		}

		if (printSettings != null)
		{
			String printValue = printSettings.toString();

			// PrintSettings has its own empty-text test, so a print settings object that would
			// write nothing is left out.
			if (!PrintSettings.isEmpty(printValue))
			{
				value += printValue;
			}
		}

		return value + "</c:chartSpace>";
	}
}
