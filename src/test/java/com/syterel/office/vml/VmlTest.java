package com.syterel.office.vml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.syterel.office.XmlFixture;

import org.junit.Test;

public class VmlTest
{
	@Test
	public void shapeWithFillStrokeAndTextBoxIsWrittenAsRead() throws Exception
	{
		String xml = "<v:shape id=\"_x0000_s1026\" style=\"position:absolute;margin-left:0;margin-top:0;width:200pt;height:50pt;z-index:1\" o:spid=\"_x0000_s1026\" fillcolor=\"#eeeeee\" strokecolor=\"#1f4e79\" strokeweight=\"1pt\" type=\"#_x0000_t202\">"
				+ "<v:fill type=\"gradient\" color2=\"#ffffff\"/><v:stroke joinstyle=\"miter\" dashstyle=\"dash\"/>"
				+ "<v:textbox inset=\"1mm,1mm,1mm,1mm\"><w:txbxContent><w:p><w:r><w:t>轴距 &lt;4700&gt; &amp; 5000</w:t></w:r></w:p></w:txbxContent></v:textbox>"
				+ "<w10:wrap type=\"square\"/></v:shape>";
		assertEquals(xml, new Shape(XmlFixture.read(xml)).toString());

		String wordArt = "<v:shape id=\"PowerPlusWaterMarkObject\" style=\"position:absolute;width:400pt;height:100pt\" fillcolor=\"silver\" stroked=\"f\" type=\"#_x0000_t136\">"
				+ "<v:fill opacity=\".5\"/><v:textpath style=\"font-family:&quot;SimSun&quot;;font-size:1pt\" string=\"样本 &amp; Co\"/></v:shape>";
		assertEquals(wordArt, new Shape(XmlFixture.read(wordArt)).toString());
	}

	@Test
	public void valueParserReadsBackWhatItWrites() throws Exception
	{
		for (BlackWhiteMode value : BlackWhiteMode.values())
		{
			assertSame(value, ValueParser.parseBlackWhiteMode(ValueParser.format(value)));
		}
		for (ConnectorType value : ConnectorType.values())
		{
			assertSame(value, ValueParser.parseConnectorType(ValueParser.format(value)));
		}
		for (HorizontalAlignmentType value : HorizontalAlignmentType.values())
		{
			assertSame(value, ValueParser.parseHorizontalAlignmentType(ValueParser.format(value)));
		}
		for (InsetMode value : InsetMode.values())
		{
			assertSame(value, ValueParser.parseInsetMode(ValueParser.format(value)));
		}
		for (BorderType value : BorderType.values())
		{
			assertSame(value, ValueParser.parseBorderType(ValueParser.formatBorderType(value)));
		}
		assertEquals("grayScale", ValueParser.format(BlackWhiteMode.GRAY_SCALE));
		assertEquals("elbow", ValueParser.format(ConnectorType.ELBOW));
		assertEquals("custom", ValueParser.format(InsetMode.CUSTOM));
		for (String text : new String[]{"t", "true", "on", "1", "True"})
		{
			assertTrue(text, ValueParser.parseBoolean(text));
		}
		for (String text : new String[]{"f", "false", "off", "0", null})
		{
			assertFalse(text, ValueParser.parseBoolean(text));
		}
	}
}
