package com.syterel.office.drawing;

import static org.junit.Assert.assertEquals;

import com.syterel.office.Util;
import com.syterel.office.XmlFixture;

import org.junit.Test;

public class DrawingTest
{
	@Test
	public void fillsAreWrittenAsRead() throws Exception
	{
		String gradient = "<a:gradFill rotWithShape=\"1\"><a:gsLst>"
				+ "<a:gs pos=\"0\"><a:schemeClr val=\"accent1\"><a:tint val=\"50000\"/><a:satMod val=\"300000\"/></a:schemeClr></a:gs>"
				+ "<a:gs pos=\"100000\"><a:srgbClr val=\"1F4E79\"><a:alpha val=\"60000\"/></a:srgbClr></a:gs>"
				+ "</a:gsLst><a:lin ang=\"5400000\" scaled=\"1\"/></a:gradFill>";
		assertEquals(gradient, new GradientFill(XmlFixture.read(gradient)).toString());

		String solid = "<a:solidFill><a:prstClr val=\"black\"><a:lumMod val=\"85000\"/><a:lumOff val=\"15000\"/></a:prstClr></a:solidFill>";
		assertEquals(solid, new SolidFill(XmlFixture.read(solid)).toString());

		// A fill overlay keeps its fill element around the colour.
		String effects = "<a:effectLst><a:fillOverlay blend=\"mult\"><a:solidFill><a:srgbClr val=\"FF0000\"/></a:solidFill></a:fillOverlay>"
				+ "<a:outerShdw blurRad=\"40000\" dist=\"23000\"><a:srgbClr val=\"000000\"/></a:outerShdw></a:effectLst>";
		assertEquals(effects, new EffectList(XmlFixture.read(effects)).toString());

		String pattern = "<a:pattFill prst=\"dkDnDiag\"><a:fgClr><a:srgbClr val=\"FF0000\"/></a:fgClr><a:bgClr><a:sysClr val=\"window\" lastClr=\"FFFFFF\"/></a:bgClr></a:pattFill>";
		assertEquals(pattern, new PatternFill(XmlFixture.read(pattern)).toString());

		// A picture's shape properties as Word writes them: the hidden fill and line Office keeps
		// in the extension list are skipped (not written back), not read as the picture's fill.
		String properties = "<pic:spPr bwMode=\"auto\"><a:xfrm><a:off x=\"0\" y=\"0\"/><a:ext cx=\"3175000\" cy=\"2540000\"/></a:xfrm><a:prstGeom prst=\"rect\"><a:avLst/></a:prstGeom><a:noFill/><a:ln><a:noFill/></a:ln>";
		String extensions = "<a:extLst><a:ext uri=\"{909E8E84-426E-40DD-AFC4-6F175D3DCCD1}\"><a14:hiddenFill xmlns:a14=\"http://schemas.microsoft.com/office/drawing/2010/main\"><a:solidFill><a:srgbClr val=\"FFFFFF\"/></a:solidFill></a14:hiddenFill></a:ext>"
				+ "<a:ext uri=\"{91240B29-F687-4F45-9708-019B960494DF}\"><a14:hiddenLine xmlns:a14=\"http://schemas.microsoft.com/office/drawing/2010/main\" w=\"9525\"><a:solidFill><a:srgbClr val=\"000000\"/></a:solidFill><a:miter lim=\"800000\"/></a14:hiddenLine></a:ext></a:extLst>";
		assertEquals(properties + "</pic:spPr>", new ShapeProperties(XmlFixture.read(properties + extensions + "</pic:spPr>")).toString());
	}

	@Test
	public void coloursKeepTheirTransformsInOrder() throws Exception
	{
		for (String colour : new String[]{
				"<a:schemeClr val=\"tx1\"><a:lumMod val=\"65000\"/><a:lumOff val=\"35000\"/></a:schemeClr>",
				"<a:srgbClr val=\"00B050\"><a:shade val=\"50000\"/><a:alpha val=\"40000\"/></a:srgbClr>",
				"<a:scrgbClr r=\"10000\" g=\"20000\" b=\"30000\"><a:gray/><a:inv/></a:scrgbClr>",
				"<a:hslClr hue=\"14400000\" sat=\"100000\" lum=\"50000\"><a:hueOff val=\"600000\"/></a:hslClr>",
				"<a:sysClr val=\"windowText\" lastClr=\"000000\"><a:green val=\"20000\"/><a:greenMod val=\"50000\"/><a:greenOff val=\"10000\"/></a:sysClr>"})
		{
			assertEquals(colour, ColorChoice.read(XmlFixture.read(colour)).toString());
		}
	}

	@Test
	public void textBodyWithRunsIsWrittenAsRead() throws Exception
	{
		String xml = "<a:txSp><a:txBody><a:bodyPr lIns=\"91440\" tIns=\"45720\" rIns=\"91440\" bIns=\"45720\" wrap=\"square\" anchor=\"ctr\"><a:spAutoFit/></a:bodyPr><a:lstStyle/>"
				+ "<a:p><a:pPr algn=\"ctr\"></a:pPr>"
				+ "<a:r><a:rPr lang=\"zh-CN\" altLang=\"en-US\" sz=\"1800\" b=\"1\"><a:solidFill><a:schemeClr val=\"accent1\"><a:lumMod val=\"75000\"/></a:schemeClr></a:solidFill>"
				+ "<a:latin typeface=\"Arial\"/><a:ea typeface=\"宋体\"/></a:rPr><a:t>轴距 &lt;4700&gt; &amp; 5000</a:t></a:r>"
				+ "<a:br><a:rPr lang=\"en-US\"/></a:br><a:r><a:rPr lang=\"en-US\" i=\"1\"/><a:t>mm</a:t></a:r><a:endParaRPr lang=\"en-US\" sz=\"1800\"/></a:p>"
				+ "<a:p><a:r><a:t>second</a:t></a:r></a:p></a:txBody><a:useSpRect/></a:txSp>";
		assertEquals(xml, new TextShape(XmlFixture.read(xml)).toString());
	}

	@Test
	public void groupShapeKeepsNestedGroupsAndShapes() throws Exception
	{
		String inner = "<a:grpSp><a:nvGrpSpPr><a:cNvPr id=\"3\" name=\"Inner\"/><a:cNvGrpSpPr/></a:nvGrpSpPr><a:grpSpPr><a:xfrm><a:off x=\"0\" y=\"0\"/><a:ext cx=\"100\" cy=\"100\"/><a:chOff x=\"0\" y=\"0\"/><a:chExt cx=\"100\" cy=\"100\"/></a:xfrm></a:grpSpPr>"
				+ "<a:sp><a:nvSpPr><a:cNvPr id=\"4\" name=\"Box\"/><a:cNvSpPr/></a:nvSpPr><a:spPr><a:prstGeom prst=\"rect\"><a:avLst/></a:prstGeom></a:spPr></a:sp></a:grpSp>";
		String xml = "<a:grpSp><a:nvGrpSpPr><a:cNvPr id=\"2\" name=\"Group\"/><a:cNvGrpSpPr/></a:nvGrpSpPr><a:grpSpPr></a:grpSpPr>" + inner
				+ "<a:sp><a:nvSpPr><a:cNvPr id=\"5\" name=\"Oval\"/><a:cNvSpPr/></a:nvSpPr><a:spPr><a:prstGeom prst=\"ellipse\"><a:avLst/></a:prstGeom><a:solidFill><a:srgbClr val=\"FF0000\"/></a:solidFill></a:spPr></a:sp></a:grpSp>";
		assertEquals(xml, new GroupShape(XmlFixture.read(xml)).toString());
	}

	@Test
	public void graphicFrameLockingSkipsAnExtensionListWithWhitespace() throws Exception
	{
		String xml = "<a:graphicFrameLocks noGrp=\"1\"><a:extLst>\n <a:ext uri=\"{X}\"/>\n</a:extLst></a:graphicFrameLocks>";
		assertEquals("<a:graphicFrameLocks xmlns:a=\"" + Util.A + "\" noGrp=\"1\"/>", new GraphicFrameLocking(XmlFixture.read(xml)).toString());
	}
}
