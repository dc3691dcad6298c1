package com.syterel.office.drawing.tableStyles;

import static org.junit.Assert.assertEquals;

import com.syterel.office.XmlFixture;

import org.junit.Test;

public class TableStyleTextTest
{
	@Test
	public void cellTextStyleKeepsItsFontCollection() throws Exception
	{
		String xml = "<a:tcTxStyle b=\"on\"><a:font><a:latin typeface=\"Arial\"/><a:ea typeface=\"SimSun\"/><a:cs typeface=\"Arial\"/>"
				+ "<a:font script=\"Jpan\" typeface=\"MS Mincho\"/></a:font><a:schemeClr val=\"dk1\"/></a:tcTxStyle>";
		assertEquals(xml, new TableCellTextStyle(XmlFixture.read(xml)).toString());
	}
}
