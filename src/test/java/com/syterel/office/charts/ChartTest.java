package com.syterel.office.charts;

import static org.junit.Assert.assertEquals;

import com.syterel.office.XmlFixture;

import org.junit.Test;

public class ChartTest
{
	@Test
	public void barChartWithAxesAndOneSeriesIsWrittenAsRead() throws Exception
	{
		String series = "<c:ser><c:idx val=\"0\" /><c:order val=\"0\" />"
				+ "<c:tx><c:strRef><c:f>Sheet1!$B$1</c:f><c:strCache><c:ptCount val=\"1\"/><c:pt idx=\"0\"><c:v>总质量 &amp; 载质量</c:v></c:pt></c:strCache></c:strRef></c:tx>"
				+ "<c:spPr><a:solidFill><a:schemeClr val=\"accent1\"/></a:solidFill></c:spPr>"
				+ "<c:cat><c:strRef><c:f>Sheet1!$A$2:$A$3</c:f><c:strCache><c:ptCount val=\"2\"/><c:pt idx=\"0\"><c:v>20001</c:v></c:pt><c:pt idx=\"1\"><c:v>20002</c:v></c:pt></c:strCache></c:strRef></c:cat>"
				+ "<c:val><c:numRef><c:f>Sheet1!$B$2:$B$3</c:f><c:numCache><c:formatCode>General</c:formatCode><c:ptCount val=\"2\"/><c:pt idx=\"0\"><c:v>18000</c:v></c:pt><c:pt idx=\"1\"><c:v>4495</c:v></c:pt></c:numCache></c:numRef></c:val></c:ser>";
		String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
				+ "<c:chartSpace xmlns:c=\"http://schemas.openxmlformats.org/drawingml/2006/chart\" xmlns:a=\"http://schemas.openxmlformats.org/drawingml/2006/main\" xmlns:r=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships\">"
				+ "<c:date1904 val=\"0\"/><c:lang val=\"zh-CN\"/><c:roundedCorners val=\"0\"/><c:chart><c:autoTitleDeleted val=\"1\"/>"
				+ "<c:plotArea><c:layout></c:layout><c:barChart><c:barDir val=\"col\"/><c:grouping val=\"clustered\"/><c:varyColors val=\"0\"/>" + series
				+ "<c:gapWidth val=\"219\"/><c:overlap val=\"-27\"/><c:axId val=\"111\"/><c:axId val=\"222\"/></c:barChart>"
				+ "<c:catAx><c:axId val=\"111\"/><c:scaling><c:orientation val=\"minMax\"/></c:scaling><c:delete val=\"0\"/><c:axPos val=\"b\"/>"
				+ "<c:numFmt formatCode=\"General\" sourceLinked=\"1\"/><c:majorTickMark val=\"none\"/><c:minorTickMark val=\"none\"/>"
				+ "<c:crossAx val=\"222\"/><c:crosses val=\"autoZero\"/><c:auto val=\"1\"/><c:lblAlgn val=\"ctr\"/><c:lblOffset val=\"100\"/><c:noMultiLvlLbl val=\"0\"/></c:catAx>"
				+ "<c:valAx><c:axId val=\"222\"/><c:scaling><c:orientation val=\"minMax\"/><c:max val=\"20000.0\"/><c:min val=\"0.0\"/></c:scaling><c:delete val=\"0\"/><c:axPos val=\"l\"/>"
				+ "<c:majorGridlines></c:majorGridlines><c:numFmt formatCode=\"General\" sourceLinked=\"1\"/><c:majorTickMark val=\"out\"/><c:minorTickMark val=\"none\"/><c:tickLblPos val=\"none\"/>"
				+ "<c:crossAx val=\"111\"/><c:crosses val=\"autoZero\"/><c:crossBetween val=\"between\"/><c:majorUnit val=\"5000.0\"/></c:valAx></c:plotArea>"
				+ "<c:legend><c:legendPos val=\"b\"/><c:overlay val=\"0\"/></c:legend><c:plotVisOnly val=\"1\"/><c:dispBlanksAs val=\"gap\"/></c:chart></c:chartSpace>";
		assertEquals(xml, new ChartSpace(xml.getBytes("UTF-8"), null).toString());
	}

	@Test
	public void areaChartAxisIdAboveTheIntRangeIsRead() throws Exception
	{
		assertEquals(4294967295L, new AreaChart(XmlFixture.read("<c:areaChart><c:axId val=\"4294967295\"/><c:axId val=\"2147483648\"/></c:areaChart>")).getFirstAxisID());
	}
}
