package com.syterel.office.vml;

import com.syterel.office.IContentElement;
import com.syterel.office.InternalXMLStreamReader;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * The text box of a shape (v:textbox). Its content, normally a w:txbxContent with paragraphs and
 * tables, is kept as markup and written back unchanged; the prefixes it uses (w:, ...) must be
 * declared by the enclosing part.
 */
public class TextBox implements IShapeElement, IVmlElement
{
	private String id;
	private ShapeStyle style;
	private String inset;
	private boolean singleClick;
	private InsetMode insetMode = InsetMode.NONE;
	private String content;

	public TextBox()
	{

	}

	/**
	 * Reads the attributes on the <v:textbox> start tag and the child elements and leaves the reader on
	 * the matching end tag.
	 */
	public TextBox(InternalXMLStreamReader reader) throws XMLStreamException
	{
		id = ValueParser.getAttribute(reader, "id");
		inset = ValueParser.getAttribute(reader, "inset");

		String styleValue = ValueParser.getAttribute(reader, "style");
		String singleClickValue = reader.get().getAttributeValue(ValueParser.OFFICE, "singleclick");
		String insetModeValue = reader.get().getAttributeValue(ValueParser.OFFICE, "insetmode");

		if (styleValue != null && styleValue.length() > 0)
		{
			style = new ShapeStyle(styleValue);
		}

		if (singleClickValue != null && singleClickValue.length() > 0)
		{
			singleClick = ValueParser.parseBoolean(singleClickValue);
		}

		if (insetModeValue != null && insetModeValue.length() > 0)
		{
			insetMode = ValueParser.parseInsetMode(insetModeValue);
		}

		content = ValueParser.readInnerXml(reader);
	}

	@Override
	public TextBox clone()
	{
		TextBox copy = new TextBox();

		copy.id = id;
		if (style != null)
		{
			copy.style = style.clone();
		}
		copy.inset = inset;
		copy.singleClick = singleClick;
		copy.insetMode = insetMode;
		copy.content = content;

		return copy;
	}

	/**
	 * The markup inside v:textbox, for example "<w:txbxContent>...</w:txbxContent>", or null.
	 */
	public String getContent()
	{
		return content;
	}

	@Override
	public List<IContentElement> getContentElements()
	{
		return new ArrayList<IContentElement>();
	}

	public String getID()
	{
		return id;
	}

	/**
	 * The inner margins, e.g. "7.2pt,3.6pt,7.2pt,3.6pt".
	 */
	public String getInset()
	{
		return inset;
	}

	public InsetMode getInsetMode()
	{
		return insetMode;
	}

	public boolean isSingleClick()
	{
		return singleClick;
	}

	public ShapeStyle getStyle()
	{
		return style;
	}

	public void setContent(String content)
	{
		this.content = content;
	}

	public void setID(String id)
	{
		this.id = id;
	}

	public void setInset(String inset)
	{
		this.inset = inset;
	}

	public void setInsetMode(InsetMode insetMode)
	{
		this.insetMode = insetMode;
	}

	public void setSingleClick(boolean singleClick)
	{
		this.singleClick = singleClick;
	}

	public void setStyle(ShapeStyle style)
	{
		this.style = style;
	}

	@Override
	public String toString()
	{
		String value = "";

		value += ValueParser.attribute("id", id);

		if (style != null && style.toString().length() > 0)
		{
			value += " style=\"" + style.toString() + "\"";
		}

		value += ValueParser.attribute("inset", inset);

		if (singleClick)
		{
			value += " o:singleclick=\"t\"";
		}

		if (insetMode != InsetMode.NONE)
		{
			value += " o:insetmode=\"" + ValueParser.format(insetMode) + "\"";
		}

		String children = "";

		if (content != null)
		{
			children += content;
		}

		if (children.length() > 0)
		{
			return "<v:textbox" + value + ">" + children + "</v:textbox>";
		}

		return "<v:textbox" + value + "/>";
	}
}
