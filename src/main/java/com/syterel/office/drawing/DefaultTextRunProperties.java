/*
 * Holds one set of DrawingML character properties and writes them back as XML. The reading
 * constructor copies attributes and known child elements from the stream reader into fields; the
 * getters and setters expose them; toString rebuilds an a:-prefixed element named by elementName.
 * Unset ints are Integer.MIN_VALUE, unset strings and children are null, and bold and italic start
 * as FALSE. toString leaves every unset value out, so a freshly made instance writes only the bare
 * element. copyTo feeds clone and lets subclasses copy these fields into their own instances.
 */
package com.syterel.office.drawing;

import com.syterel.office.EnumUtil;
import com.syterel.office.ExtendedBoolean;
import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import javax.xml.stream.XMLStreamException;

/**
 * Text run properties (CT_TextCharacterProperties). As default run properties of a paragraph
 * level it is a:defRPr; the same layout is a run's a:rPr, and EndParagraphTextRunProperties
 * (a:endParaRPr) extends it. Bold and italic are three-state: FALSE leaves the attribute out,
 * TRUE writes "1", OFF writes "0".
 */
public class DefaultTextRunProperties
{
	/**
	 * Used both to find the closing tag while reading and as the element written by toString. It
	 * is set by the package constructor or taken from the element that was read.
	 */
	protected String elementName = "defRPr";
	/**
	 * Written only as kumimoji="1"; a false value is left out rather than written as 0.
	 */
	private boolean kumimoji;
	private String language;
	private String alternativeLanguage;
	/**
	 * Font size in 100ths of a point; Integer.MIN_VALUE means unset, as for the other ints.
	 */
	private int size = Integer.MIN_VALUE;
	/**
	 * A b attribute that is present but false is read as OFF, not FALSE, so an explicit b="0"
	 * survives a read and write round trip.
	 */
	private ExtendedBoolean bold = ExtendedBoolean.FALSE;
	private ExtendedBoolean italic = ExtendedBoolean.FALSE;
	/**
	 * ST_TextUnderlineType, for example "sng" or "dbl".
	 */
	private String underline;
	/**
	 * noStrike, sngStrike or dblStrike.
	 */
	private String strike;
	/**
	 * attribute(name, int) skips Integer.MIN_VALUE, so that one value can never itself be written
	 * for kern, spc or baseline.
	 */
	private int kerning = Integer.MIN_VALUE;
	/**
	 * none, small or all.
	 */
	private String capitalization;
	private int spacing = Integer.MIN_VALUE;
	/**
	 * Parsed with Integer.parseInt, so a negative value such as -25000 is kept and written back
	 * with its sign.
	 */
	private int baseline = Integer.MIN_VALUE;
	/**
	 * Written only as noProof="1"; false is omitted, not written as 0.
	 */
	private boolean noProofing;
	private Outline outline;
	/**
	 * The three fill choices are separate fields, and reading one does not clear the others. Input
	 * with more than one fill leaves several set, and toString writes each of them in field order.
	 */
	private NoFill noFill;
	private SolidFill solidFill;
	private GradientFill gradientFill;
	/**
	 * Only the colour choice is stored; toString adds the a:highlight wrapper around it.
	 */
	private ColorChoice highlight;
	private LatinFont latinFont;
	private EastAsianFont eastAsianFont;
	private ComplexScriptFont complexScriptFont;
	/**
	 * TextFont carries no element name of its own, so toString passes "sym" to toXml.
	 */
	private TextFont symbolFont;

	/**
	 * Leaves every property unset with the element name defRPr, so toString gives the self-closed
	 * defRPr element.
	 */
	public DefaultTextRunProperties()
	{

	}

	/**
	 * Package-private so that classes in this package can build an empty instance under another
	 * element name, such as rPr or endParaRPr.
	 */
	DefaultTextRunProperties(String elementName)
	{
		this.elementName = elementName;
	}

	/**
	 * Reads the current start element (defRPr, rPr or endParaRPr) and stops on its end tag.
	 * Underline line and fill, effects and hyperlinks are stepped over.
	 */
	public DefaultTextRunProperties(InternalXMLStreamReader reader) throws XMLStreamException
	{
		// The element name is taken from the input, so the end-tag check in the loop below matches
		// whichever element started the read.
		elementName = reader.get().getLocalName();
		// The raw text of kumimoji, sz, b, i and noProof is fetched first and converted below
		// after an emptiness check. The string attributes are stored as read and are null when
		// absent.
		String kumimojiValue = reader.get().getAttributeValue(null, "kumimoji");
		String sizeValue = reader.get().getAttributeValue(null, "sz");
		String boldValue = reader.get().getAttributeValue(null, "b");
		String italicValue = reader.get().getAttributeValue(null, "i");
		String noProofValue = reader.get().getAttributeValue(null, "noProof");

		language = reader.get().getAttributeValue(null, "lang");
		alternativeLanguage = reader.get().getAttributeValue(null, "altLang");
		underline = reader.get().getAttributeValue(null, "u");
		strike = reader.get().getAttributeValue(null, "strike");
		capitalization = reader.get().getAttributeValue(null, "cap");
		kerning = readInt(reader, "kern");
		spacing = readInt(reader, "spc");
		baseline = readInt(reader, "baseline");

		if (kumimojiValue != null && kumimojiValue.length() > 0)
		{
			kumimoji = DrawingEnumUtil.parseBoolean(kumimojiValue);
		}

		if (sizeValue != null && sizeValue.length() > 0)
		{
			// sz is parsed as a plain int, for example "1800" becomes 1800. A missing or empty
			// value keeps the unset marker.
			size = Integer.parseInt(sizeValue);
		}

		if (boldValue != null && boldValue.length() > 0)
		{
			// EnumUtil.parseOnOff decides truth: "1" gives TRUE, and any text it judges false
			// gives OFF. An absent attribute never reaches this and keeps FALSE.
			bold = EnumUtil.parseOnOff(boldValue) ? ExtendedBoolean.TRUE : ExtendedBoolean.OFF;
		}

		if (italicValue != null && italicValue.length() > 0)
		{
			italic = EnumUtil.parseOnOff(italicValue) ? ExtendedBoolean.TRUE : ExtendedBoolean.OFF;
		}

		if (noProofValue != null && noProofValue.length() > 0)
		{
			noProofing = DrawingEnumUtil.parseBoolean(noProofValue);
		}

		// Each pass tests the current event, lets a matching child class consume its element, then
		// checks for this element's own end tag on the same event. The next() at the bottom steps
		// past wherever a child reader left the cursor.
		while (true)
		{
			// Every branch needs a start tag with a non-null local name in the DrawingML main
			// namespace, so same-named elements from other namespaces fall through untouched.
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("ln") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				outline = new Outline(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("noFill") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				// noFill has no content to read. The cursor stays on its start tag, and later
				// passes walk over its end tag.
				noFill = new NoFill();
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("solidFill") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				solidFill = new SolidFill(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("gradFill") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				gradientFill = new GradientFill(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("highlight") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				// Because next() runs before each read, the highlight start tag is never offered
				// to ColorChoice.read. The last colour choice recognised before the highlight end
				// tag is kept, and the outer loop then advances past that end tag.
				while (!(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("highlight") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main")))
				{
					reader.get().next();
					ColorChoice colorChoice = ColorChoice.read(reader);

					if (colorChoice != null)
					{
						highlight = colorChoice;
					}
				}
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("latin") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				latinFont = new LatinFont(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("ea") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				eastAsianFont = new EastAsianFont(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("cs") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				complexScriptFont = new ComplexScriptFont(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("sym") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				symbolFont = new TextFont(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("uLn") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main") || reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("uFill") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main") || reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("effectLst") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main") || reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("effectDag") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main") || reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("hlinkClick") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main") || reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("hlinkMouseOver") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main") || reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("extLst") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				// The name is saved because the cursor moves. The inner loop runs to the first
				// DrawingML end tag with that name and drops everything inside, for example the
				// shadow children of an effectLst.
				String skipped = reader.get().getLocalName();

				while (!(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals(skipped) && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main")))
				{
					reader.get().next();
				}
			}

			// Only this element's own end tag in the DrawingML namespace stops the read. End tags
			// of children fall through to next().
			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals(elementName) && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				break;
			}

			reader.get().next();
		}
	}

	/**
	 * Shared by kern, spc and baseline. Absent or empty text gives Integer.MIN_VALUE, "-100" gives
	 * -100, and non-numeric text throws NumberFormatException out of the constructor.
	 */
	private static int readInt(InternalXMLStreamReader reader, String name)
	{
		String value = reader.get().getAttributeValue(null, name);

		return value != null && value.length() > 0 ? Integer.parseInt(value) : Integer.MIN_VALUE;
	}

	/**
	 * True for the text an a:defRPr with nothing set writes, "&lt;a:defRPr/&gt;".
	 */
	public static boolean isEmpty(String xml)
	{
		// Exact text comparison: any attribute, any whitespace or another element name such as
		// endParaRPr counts as not empty, while null counts as empty.
		return xml == null || xml.equals("<a:defRPr/>") || xml.equals("<a:rPr/>");
	}

	/**
	 * Protected so that a subclass can create its own type and fill in these fields. Strings, ints
	 * and the ExtendedBoolean values are assigned directly, and each non-null child object is
	 * passed to the copy through its own clone method rather than by the same reference.
	 */
	protected void copyTo(DefaultTextRunProperties copy)
	{
		// elementName is copied as well, so a clone of an rPr still writes rPr even though clone
		// starts from the defRPr default.
		copy.elementName = elementName;
		copy.kumimoji = kumimoji;
		copy.language = language;
		copy.alternativeLanguage = alternativeLanguage;
		copy.size = size;
		copy.bold = bold;
		copy.italic = italic;
		copy.underline = underline;
		copy.strike = strike;
		copy.kerning = kerning;
		copy.capitalization = capitalization;
		copy.spacing = spacing;
		copy.baseline = baseline;
		copy.noProofing = noProofing;
		copy.outline = outline != null ? outline.clone() : null;
		copy.noFill = noFill != null ? noFill.clone() : null;
		copy.solidFill = solidFill != null ? solidFill.clone() : null;
		copy.gradientFill = gradientFill != null ? gradientFill.clone() : null;
		copy.highlight = highlight != null ? highlight.clone() : null;
		copy.latinFont = latinFont != null ? latinFont.clone() : null;
		copy.eastAsianFont = eastAsianFont != null ? eastAsianFont.clone() : null;
		copy.complexScriptFont = complexScriptFont != null ? complexScriptFont.clone() : null;
		copy.symbolFont = symbolFont != null ? symbolFont.clone() : null;
	}

	@Override
	public DefaultTextRunProperties clone()
	{
		// A subclass that does not override clone gets a plain DefaultTextRunProperties back.
		DefaultTextRunProperties copy = new DefaultTextRunProperties();
		copyTo(copy);

		return copy;
	}

	public String getAlternativeLanguage()
	{
		return alternativeLanguage;
	}

	public int getBaseline()
	{
		return baseline;
	}

	public ExtendedBoolean getBold()
	{
		return bold;
	}

	public String getCapitalization()
	{
		return capitalization;
	}

	public ComplexScriptFont getComplexScriptFont()
	{
		return complexScriptFont;
	}

	public EastAsianFont getEastAsianFont()
	{
		return eastAsianFont;
	}

	public GradientFill getGradientFill()
	{
		return gradientFill;
	}

	public ColorChoice getHighlight()
	{
		return highlight;
	}

	public ExtendedBoolean getItalic()
	{
		return italic;
	}

	public int getKerning()
	{
		return kerning;
	}

	public String getLanguage()
	{
		return language;
	}

	public LatinFont getLatinFont()
	{
		return latinFont;
	}

	public NoFill getNoFill()
	{
		return noFill;
	}

	public Outline getOutline()
	{
		return outline;
	}

	public int getSize()
	{
		return size;
	}

	public SolidFill getSolidFill()
	{
		return solidFill;
	}

	public int getSpacing()
	{
		return spacing;
	}

	public String getStrike()
	{
		return strike;
	}

	public TextFont getSymbolFont()
	{
		return symbolFont;
	}

	public String getUnderline()
	{
		return underline;
	}

	public boolean isKumimoji()
	{
		return kumimoji;
	}

	public boolean isNoProofing()
	{
		return noProofing;
	}

	public void setAlternativeLanguage(String alternativeLanguage)
	{
		this.alternativeLanguage = alternativeLanguage;
	}

	public void setBaseline(int baseline)
	{
		this.baseline = baseline;
	}

	public void setBold(ExtendedBoolean bold)
	{
		this.bold = bold;
	}

	public void setCapitalization(String capitalization)
	{
		this.capitalization = capitalization;
	}

	public void setComplexScriptFont(ComplexScriptFont complexScriptFont)
	{
		this.complexScriptFont = complexScriptFont;
	}

	public void setEastAsianFont(EastAsianFont eastAsianFont)
	{
		this.eastAsianFont = eastAsianFont;
	}

	public void setGradientFill(GradientFill gradientFill)
	{
		this.gradientFill = gradientFill;
	}

	public void setHighlight(ColorChoice highlight)
	{
		this.highlight = highlight;
	}

	public void setItalic(ExtendedBoolean italic)
	{
		this.italic = italic;
	}

	public void setKerning(int kerning)
	{
		this.kerning = kerning;
	}

	public void setKumimoji(boolean kumimoji)
	{
		this.kumimoji = kumimoji;
	}

	public void setLanguage(String language)
	{
		this.language = language;
	}

	public void setLatinFont(LatinFont latinFont)
	{
		this.latinFont = latinFont;
	}

	public void setNoFill(NoFill noFill)
	{
		this.noFill = noFill;
	}

	public void setNoProofing(boolean noProofing)
	{
		this.noProofing = noProofing;
	}

	public void setOutline(Outline outline)
	{
		this.outline = outline;
	}

	public void setSize(int size)
	{
		this.size = size;
	}

	public void setSolidFill(SolidFill solidFill)
	{
		this.solidFill = solidFill;
	}

	public void setSpacing(int spacing)
	{
		this.spacing = spacing;
	}

	public void setStrike(String strike)
	{
		this.strike = strike;
	}

	public void setSymbolFont(TextFont symbolFont)
	{
		this.symbolFont = symbolFont;
	}

	public void setUnderline(String underline)
	{
		this.underline = underline;
	}

	/**
	 * Null means unset. Other text is escaped with Util.encodeEscapeCharacters, and an empty
	 * string still writes name="".
	 */
	private static String attribute(String name, String value)
	{
		return value != null ? " " + name + "=\"" + Util.encodeEscapeCharacters(value) + "\"" : "";
	}

	/**
	 * Any value other than Integer.MIN_VALUE is written, including 0 and negatives; for example,
	 * kern 1200 gives kern="1200".
	 */
	private static String attribute(String name, int value)
	{
		return value > Integer.MIN_VALUE ? " " + name + "=\"" + value + "\"" : "";
	}

	/**
	 * FALSE and null both write nothing.
	 */
	private static String attribute(String name, ExtendedBoolean value)
	{
		return value == ExtendedBoolean.TRUE ? " " + name + "=\"1\"" : value == ExtendedBoolean.OFF ? " " + name + "=\"0\"" : "";
	}

	/**
	 * With nothing set the element is self-closed, for example "&lt;a:defRPr/&gt;".
	 */
	@Override
	public String toString()
	{
		// Attributes are joined in a fixed order, and each unset one adds an empty string. For
		// example, size 1800 and bold TRUE alone give <a:defRPr sz="1800" b="1"/>.
		String attributes = (kumimoji ? " kumimoji=\"1\"" : "") + attribute("lang", language) + attribute("altLang", alternativeLanguage) + attribute("sz", size);
		attributes += attribute("b", bold) + attribute("i", italic) + attribute("u", underline) + attribute("strike", strike) + attribute("kern", kerning);
		attributes += attribute("cap", capitalization) + attribute("spc", spacing) + attribute("baseline", baseline) + (noProofing ? " noProof=\"1\"" : "");

		// Children are appended in a fixed order: ln, the fills, highlight, latin, ea, cs and sym.
		// Each child's own toString supplies its tags, except for highlight and the symbol font.
		String content = "";
		content += outline != null ? outline.toString() : "";
		content += noFill != null ? noFill.toString() : "";
		content += solidFill != null ? solidFill.toString() : "";
		content += gradientFill != null ? gradientFill.toString() : "";
		content += highlight != null ? "<a:highlight>" + highlight.toString() + "</a:highlight>" : "";
		content += latinFont != null ? latinFont.toString() : "";
		content += eastAsianFont != null ? eastAsianFont.toString() : "";
		content += complexScriptFont != null ? complexScriptFont.toString() : "";
		content += symbolFont != null ? symbolFont.toXml("sym") : "";

		// Only child content decides the short form; attributes alone still give a self-closed
		// element.
		if (content.length() == 0)
		{
			return "<a:" + elementName + attributes + "/>";
		}

		return "<a:" + elementName + attributes + ">" + content + "</a:" + elementName + ">";
	}
}
