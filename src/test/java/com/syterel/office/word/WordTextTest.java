package com.syterel.office.word;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.syterel.office.XmlFixture;
import com.syterel.office.word.customMarkup.DocumentPartGallery;

import java.lang.reflect.Method;

import org.junit.Test;

public class WordTextTest
{
	private static String roundTrip(String xml) throws Exception
	{
		return new Paragraph(XmlFixture.read(xml)).toString();
	}

	@Test
	public void paragraphWithRunsIsWrittenAsRead() throws Exception
	{
		String xml = "<w:p w:rsidR=\"00A1B2C3\" w:rsidRDefault=\"00A1B2C3\">"
				+ "<w:pPr><w:pStyle w:val=\"Heading1\"/><w:keepNext/><w:spacing w:before=\"240\" w:after=\"120\"/><w:jc w:val=\"center\"/><w:outlineLvl w:val=\"0\"/></w:pPr>"
				+ "<w:r><w:t>Chassis </w:t></w:r>"
				+ "<w:r><w:tab/><w:t xml:space=\"preserve\"> 5990x2100 </w:t><w:br/><w:t>mm</w:t></w:r>"
				+ "<w:bookmarkStart w:id=\"0\" w:name=\"top\"/><w:bookmarkEnd w:id=\"0\"/></w:p>";
		assertEquals(xml, roundTrip(xml));
	}

	@Test
	public void textThatNeedsEscapingStaysEscaped() throws Exception
	{
		String xml = "<w:p><w:r><w:t xml:space=\"preserve\">A &amp; B &lt;c&gt; &quot;d&quot; &apos;e&apos; 轴距 </w:t></w:r></w:p>";
		Paragraph paragraph = new Paragraph(XmlFixture.read(xml));
		assertEquals(xml, paragraph.toString());
		assertEquals("A & B <c> \"d\" 'e' 轴距 ", ((Text) ((Run) paragraph.getContent().get(0)).getContent().get(0)).getValue());

		Run run = new Run();
		run.addText("x<y&z");
		assertEquals("<w:r><w:t xml:space=\"preserve\">x&lt;y&amp;z</w:t></w:r>", run.toString());
	}

	@Test
	public void runFormattingIsWrittenAsRead() throws Exception
	{
		String xml = "<w:p><w:r w:rsidR=\"00C0FFEE\"><w:rPr>"
				+ "<w:rFonts w:ascii=\"Arial\" w:hAnsi=\"Arial\" w:eastAsia=\"SimSun\"/>"
				+ "<w:b/><w:i w:val=\"0\"/><w:strike/>"
				+ "<w:color w:val=\"2E74B5\" w:themeColor=\"accent1\" w:themeShade=\"BF\"/>"
				+ "<w:spacing w:val=\"20\"/><w:sz w:val=\"38\"/><w:szCs w:val=\"38\"/><w:highlight w:val=\"yellow\"/>"
				+ "<w:u w:val=\"double\" w:color=\"FF0000\" w:themeColor=\"accent2\" w:themeShade=\"0F\" /><w:shd w:val=\"clear\" w:color=\"auto\" w:fill=\"EEEEEE\"/>"
				+ "<w:vertAlign w:val=\"superscript\"/><w:lang w:val=\"en-US\" w:eastAsia=\"zh-CN\"/>"
				+ "</w:rPr><w:t>Bold</w:t></w:r></w:p>";
		assertEquals(xml, roundTrip(xml));
	}

	@Test
	public void nestedHyperlinkCustomXmlAndRubyKeepTheirText() throws Exception
	{
		String xml = "<w:p><w:hyperlink w:anchor=\"a\"><w:hyperlink w:anchor=\"b\"><w:r><w:t>in</w:t></w:r></w:hyperlink><w:r><w:t>after</w:t></w:r></w:hyperlink></w:p>";
		assertEquals(xml, roundTrip(xml));
		xml = "<w:p><w:customXml w:element=\"a\"><w:customXml w:element=\"b\"><w:r><w:t>x</w:t></w:r></w:customXml><w:r><w:t>y</w:t></w:r></w:customXml></w:p>";
		assertEquals(xml, roundTrip(xml));
		assertEquals("<w:p><w:r><w:rPr><w:b/></w:rPr><w:t>底</w:t><w:t>盘</w:t></w:r></w:p>", roundTrip("<w:p><w:r><w:rPr><w:b/></w:rPr><w:ruby><w:rt><w:r><w:t>dǐ</w:t></w:r></w:rt>"
				+ "<w:rubyBase><w:r><w:t>底</w:t></w:r></w:rubyBase></w:ruby><w:t>盘</w:t></w:r></w:p>"));
	}

	@Test
	public void customXmlRangeMarkersAreClosed() throws Exception
	{
		String xml = "<w:p><w:customXmlInsRangeStart w:author=\"a\" w:id=\"1\"/><w:customXmlDelRangeStart w:author=\"a\" w:id=\"2\"/><w:r><w:t>x</w:t></w:r>"
				+ "<w:customXmlDelRangeEnd w:id=\"2\" /><w:customXmlInsRangeEnd w:id=\"1\"/></w:p>";
		assertEquals(xml, roundTrip(xml));
	}

	/**
	 * Every parseX(X) of WordEnumUtil writes each constant but NONE as a text that parseX(String)
	 * reads back as the same constant.
	 */
	@Test
	public void documentPartListWritesGalleryBeforeCategory()
	{
		DocumentPartGallery list = new DocumentPartGallery();
		list.setCategory("General");
		list.setGallery("Cover Pages");
		assertEquals("<w:docPartList><w:docPartGallery w:val=\"Cover Pages\"/><w:docPartCategory w:val=\"General\"/></w:docPartList>", list.toString());
	}

	@Test
	public void enumUtilReadsBackWhatItWrites() throws Exception
	{
		int pairs = 0;
		for (Method write : WordEnumUtil.class.getMethods())
		{
			Class<?> type = write.getParameterTypes().length == 1 ? write.getParameterTypes()[0] : null;
			if (type == null || !type.isEnum() || write.getReturnType() != String.class)
			{
				continue;
			}
			Method read = WordEnumUtil.class.getMethod(write.getName(), String.class);
			for (Object constant : type.getEnumConstants())
			{
				if (!constant.toString().equals("NONE"))
				{
					String text = (String) write.invoke(null, constant);
					assertNotNull(write + " " + constant, text);
					assertSame(write + " " + constant + " as " + text, constant, read.invoke(null, text));
				}
			}
			pairs++;
		}
		assertEquals(true, pairs > 50);
		assertEquals("accent1", WordEnumUtil.parseThemeColor(ThemeColor.ACCENT_1));
		assertEquals("single", WordEnumUtil.parseStandardBorderStyle(StandardBorderStyle.SINGLE_LINE));
		assertEquals("clear", WordEnumUtil.parseShadingPattern(ShadingPattern.NONE));
		assertEquals("dxa", WordEnumUtil.parseTableWidthUnit(com.syterel.office.word.tables.TableWidthUnit.POINT));
		assertEquals("pct", WordEnumUtil.parseTableWidthUnit(com.syterel.office.word.tables.TableWidthUnit.PERCENT));
		assertEquals("paragraph", WordEnumUtil.parseStyleType(com.syterel.office.word.styles.StyleType.PARAGRAPH));
	}
}
