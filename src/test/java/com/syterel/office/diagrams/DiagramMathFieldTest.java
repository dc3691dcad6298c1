package com.syterel.office.diagrams;

import static org.junit.Assert.assertEquals;

import com.syterel.office.XmlFixture;
import com.syterel.office.word.Paragraph;
import com.syterel.office.word.fields.Field;
import com.syterel.office.word.fields.PrintDate;
import com.syterel.office.word.fields.Template;

import org.junit.Test;

public class DiagramMathFieldTest
{
	private static final String ID1 = "{5F1C6A2B-0000-4000-8000-000000000001}";
	private static final String ID2 = "{5F1C6A2B-0000-4000-8000-000000000002}";

	@Test
	public void diagramDataModelIsWrittenAsRead() throws Exception
	{
		String xml = "<dgm:dataModel xmlns:dgm=\"http://schemas.openxmlformats.org/drawingml/2006/diagram\" xmlns:a=\"http://schemas.openxmlformats.org/drawingml/2006/main\" xmlns:r=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships\">"
				+ "<dgm:ptLst><dgm:pt modelId=\"" + ID1 + "\" type=\"doc\"><dgm:prSet loTypeId=\"urn:microsoft.com/office/officeart/2005/8/layout/default\" qsTypeId=\"urn:microsoft.com/office/officeart/2005/8/quickstyle/simple1\" csTypeId=\"urn:microsoft.com/office/officeart/2005/8/colors/accent1_2\"/>"
				+ "<dgm:spPr><a:noFill/></dgm:spPr><dgm:t><a:bodyPr/><a:lstStyle/><a:p><a:endParaRPr lang=\"zh-CN\" altLang=\"en-US\"/></a:p></dgm:t></dgm:pt>"
				+ "<dgm:pt modelId=\"" + ID2 + "\"><dgm:prSet phldrT=\"[文本]\"/><dgm:spPr><a:solidFill><a:schemeClr val=\"accent1\"/></a:solidFill></dgm:spPr>"
				+ "<dgm:t><a:bodyPr/><a:lstStyle/><a:p><a:r><a:rPr lang=\"zh-CN\" altLang=\"en-US\"/><a:t>底盘 &amp; 上装</a:t></a:r></a:p></dgm:t></dgm:pt></dgm:ptLst>"
				+ "<dgm:cxnLst><dgm:cxn modelId=\"{5F1C6A2B-0000-4000-8000-000000000003}\" srcId=\"" + ID1 + "\" destId=\"" + ID2 + "\" srcOrd=\"0\" destOrd=\"0\" parTransId=\"{5F1C6A2B-0000-4000-8000-000000000004}\" sibTransId=\"{5F1C6A2B-0000-4000-8000-000000000005}\"/></dgm:cxnLst>"
				+ "<dgm:bg></dgm:bg><dgm:whole></dgm:whole></dgm:dataModel>";
		assertEquals(xml, new DataModel(XmlFixture.read(xml)).toString());
		// An extension list (here the hidden fill Office adds) is skipped, not read as the point's own fill.
		String hiddenFill = "<a:extLst><a:ext uri=\"{909E8E84-426E-40DD-AFC4-6F175D3DCCD1}\"><a14:hiddenFill xmlns:a14=\"http://schemas.microsoft.com/office/drawing/2010/main\">"
				+ "<a:solidFill><a:srgbClr val=\"FFFFFF\"/></a:solidFill></a14:hiddenFill></a:ext></a:extLst>";
		assertEquals(xml, new DataModel(XmlFixture.read(xml.replace("<a:noFill/>", "<a:noFill/>" + hiddenFill))).toString());
	}

	private static void assertParagraphWrittenAsRead(String content) throws Exception
	{
		String xml = "<w:p>" + content + "</w:p>";
		assertEquals(xml, new Paragraph(XmlFixture.read(xml)).toString());
	}

	@Test
	public void equationWithFractionAndRadicalIsWrittenAsRead() throws Exception
	{
		assertParagraphWrittenAsRead("<m:oMath><m:f><m:fPr><m:type m:val=\"lin\"/></m:fPr><m:num><m:r><m:t>a</m:t></m:r></m:num><m:den><m:r><m:t>b+c</m:t></m:r></m:den></m:f>"
				+ "<m:r><m:t>=</m:t></m:r><m:rad><m:radPr><m:degHide m:val=\"on\"/></m:radPr><m:deg></m:deg><m:e><m:r><m:t>x&lt;2</m:t></m:r></m:e></m:rad>"
				+ "<m:rad><m:deg><m:r><m:t>3</m:t></m:r></m:deg><m:e><m:r><m:t>y</m:t></m:r></m:e></m:rad></m:oMath>");
	}

	@Test
	public void delimiterKeepsEveryArgument() throws Exception
	{
		assertParagraphWrittenAsRead("<m:oMath><m:d><m:e><m:r><m:t>a</m:t></m:r></m:e><m:e><m:r><m:t>b</m:t></m:r></m:e></m:d></m:oMath>");
	}

	@Test
	public void structuredDocumentTagAndComplexFieldAreWrittenAsRead() throws Exception
	{
		assertParagraphWrittenAsRead("<w:sdt><w:sdtPr><w:alias w:val=\"型号\"/><w:id w:val=\"-1234\"/><w:tag w:val=\"cpxh\"/><w:text/></w:sdtPr>"
				+ "<w:sdtContent><w:r><w:t>HJT5180CCY6 &amp; Co</w:t></w:r></w:sdtContent></w:sdt>");
		assertParagraphWrittenAsRead("<w:r><w:fldChar w:fldCharType=\"begin\"/></w:r><w:r><w:instrText xml:space=\"preserve\"> PAGE  \\* MERGEFORMAT </w:instrText></w:r>"
				+ "<w:r><w:fldChar w:fldCharType=\"separate\"/></w:r><w:r><w:t>1</w:t></w:r><w:r><w:fldChar w:fldCharType=\"end\"/></w:r>");
	}

	@Test
	public void nestedForEachKeepsTheLaterChild() throws Exception
	{
		String xml = "<dgm:forEach name=\"a\"><dgm:forEach name=\"b\"><dgm:layoutNode name=\"n\"/></dgm:forEach><dgm:shape type=\"rect\"/></dgm:forEach>";
		assertEquals(Shape.class, new ForEachElement(XmlFixture.read(xml)).getElements().get(1).getClass());
	}

	@Test
	public void templateKeepsItsFullPathSwitch()
	{
		Template template = new Template();
		template.setShowFullPath(true);
		template.setCaps(true);
		assertEquals("TEMPLATE \\p \\* Caps", template.toString());
		assertEquals("TEMPLATE \\p", Field.getFieldCodes("TEMPLATE \\p").toString());
	}

	@Test
	public void printDateWithHijriBeforeFormatGivesTheFormat()
	{
		assertEquals("d MMM", ((PrintDate) Field.getFieldCodes("PRINTDATE \\h \\@ \"d MMM\"")).getFormat());
	}
}
