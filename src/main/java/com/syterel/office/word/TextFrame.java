package com.syterel.office.word;

import com.syterel.office.ExtendedBoolean;

/**
 * Text frame and drop cap settings of a paragraph, a w:framePr element (ParagraphProperties reads
 * its attributes). Sizes and spaces are in twips, -1 meaning unset; the absolute positions x and y
 * may be negative, so Integer.MIN_VALUE marks them unset. Enums left at NONE are not written.
 */
public class TextFrame
{
	private DropCap dropCap = DropCap.NONE;
	private int lines = -1;
	private int width = -1;
	private int height = -1;
	private int verticalSpace = -1;
	private int horizontalSpace = -1;
	private FrameWrap wrap = FrameWrap.NONE;
	private AnchorLocation horizontalAnchor = AnchorLocation.NONE;
	private AnchorLocation verticalAnchor = AnchorLocation.NONE;
	private int absoluteHorizontalPosition = Integer.MIN_VALUE;
	private HorizontalAlignmentLocation relativeHorizontalPosition = HorizontalAlignmentLocation.NONE;
	private int absoluteVerticalPosition = Integer.MIN_VALUE;
	private VerticalAlignmentLocation relativeVerticalPosition = VerticalAlignmentLocation.NONE;
	private HeightRule heightRule = HeightRule.NONE;
	private ExtendedBoolean anchorLock = ExtendedBoolean.FALSE;

	public TextFrame()
	{
	}

	public TextFrame clone()
	{
		TextFrame copy = new TextFrame();
		copy.dropCap = dropCap;
		copy.lines = lines;
		copy.width = width;
		copy.height = height;
		copy.verticalSpace = verticalSpace;
		copy.horizontalSpace = horizontalSpace;
		copy.wrap = wrap;
		copy.horizontalAnchor = horizontalAnchor;
		copy.verticalAnchor = verticalAnchor;
		copy.absoluteHorizontalPosition = absoluteHorizontalPosition;
		copy.relativeHorizontalPosition = relativeHorizontalPosition;
		copy.absoluteVerticalPosition = absoluteVerticalPosition;
		copy.relativeVerticalPosition = relativeVerticalPosition;
		copy.heightRule = heightRule;
		copy.anchorLock = anchorLock;
		return copy;
	}

	public int getAbsoluteHorizontalPosition()
	{
		return absoluteHorizontalPosition;
	}

	public int getAbsoluteVerticalPosition()
	{
		return absoluteVerticalPosition;
	}

	public ExtendedBoolean getAnchorLock()
	{
		return anchorLock;
	}

	public DropCap getDropCap()
	{
		return dropCap;
	}

	public int getHeight()
	{
		return height;
	}

	public HeightRule getHeightRule()
	{
		return heightRule;
	}

	public AnchorLocation getHorizontalAnchor()
	{
		return horizontalAnchor;
	}

	public int getHorizontalSpace()
	{
		return horizontalSpace;
	}

	public int getLines()
	{
		return lines;
	}

	public HorizontalAlignmentLocation getRelativeHorizontalPosition()
	{
		return relativeHorizontalPosition;
	}

	public VerticalAlignmentLocation getRelativeVerticalPosition()
	{
		return relativeVerticalPosition;
	}

	public AnchorLocation getVerticalAnchor()
	{
		return verticalAnchor;
	}

	public int getVerticalSpace()
	{
		return verticalSpace;
	}

	public int getWidth()
	{
		return width;
	}

	public FrameWrap getWrap()
	{
		return wrap;
	}

	public void setAbsoluteHorizontalPosition(int absoluteHorizontalPosition)
	{
		this.absoluteHorizontalPosition = absoluteHorizontalPosition;
	}

	public void setAbsoluteVerticalPosition(int absoluteVerticalPosition)
	{
		this.absoluteVerticalPosition = absoluteVerticalPosition;
	}

	public void setAnchorLock(ExtendedBoolean anchorLock)
	{
		this.anchorLock = anchorLock;
	}

	public void setDropCap(DropCap dropCap)
	{
		this.dropCap = dropCap;
	}

	public void setHeight(int height)
	{
		this.height = height;
	}

	public void setHeightRule(HeightRule heightRule)
	{
		this.heightRule = heightRule;
	}

	public void setHorizontalAnchor(AnchorLocation horizontalAnchor)
	{
		this.horizontalAnchor = horizontalAnchor;
	}

	public void setHorizontalSpace(int horizontalSpace)
	{
		this.horizontalSpace = horizontalSpace;
	}

	public void setLines(int lines)
	{
		this.lines = lines;
	}

	public void setRelativeHorizontalPosition(HorizontalAlignmentLocation relativeHorizontalPosition)
	{
		this.relativeHorizontalPosition = relativeHorizontalPosition;
	}

	public void setRelativeVerticalPosition(VerticalAlignmentLocation relativeVerticalPosition)
	{
		this.relativeVerticalPosition = relativeVerticalPosition;
	}

	public void setVerticalAnchor(AnchorLocation verticalAnchor)
	{
		this.verticalAnchor = verticalAnchor;
	}

	public void setVerticalSpace(int verticalSpace)
	{
		this.verticalSpace = verticalSpace;
	}

	public void setWidth(int width)
	{
		this.width = width;
	}

	public void setWrap(FrameWrap wrap)
	{
		this.wrap = wrap;
	}

	public String toString()
	{
		String attributes = "";

		if (dropCap != DropCap.NONE)
		{
			attributes += " w:dropCap=\"" + WordEnumUtil.parseDropCap(dropCap) + "\"";
		}

		if (lines >= 0)
		{
			attributes += " w:lines=\"" + lines + "\"";
		}

		if (width >= 0)
		{
			attributes += " w:w=\"" + width + "\"";
		}

		if (height >= 0)
		{
			attributes += " w:h=\"" + height + "\"";
		}

		if (verticalSpace >= 0)
		{
			attributes += " w:vSpace=\"" + verticalSpace + "\"";
		}

		if (horizontalSpace >= 0)
		{
			attributes += " w:hSpace=\"" + horizontalSpace + "\"";
		}

		if (wrap != FrameWrap.NONE)
		{
			attributes += " w:wrap=\"" + WordEnumUtil.parseFrameWrap(wrap) + "\"";
		}

		if (horizontalAnchor != AnchorLocation.NONE)
		{
			attributes += " w:hAnchor=\"" + WordEnumUtil.parseAnchorLocation(horizontalAnchor) + "\"";
		}

		if (verticalAnchor != AnchorLocation.NONE)
		{
			attributes += " w:vAnchor=\"" + WordEnumUtil.parseAnchorLocation(verticalAnchor) + "\"";
		}

		if (absoluteHorizontalPosition > Integer.MIN_VALUE)
		{
			attributes += " w:x=\"" + absoluteHorizontalPosition + "\"";
		}

		if (relativeHorizontalPosition != HorizontalAlignmentLocation.NONE)
		{
			attributes += " w:xAlign=\"" + WordEnumUtil.parseHorizontalAlignmentLocation(relativeHorizontalPosition) + "\"";
		}

		if (absoluteVerticalPosition > Integer.MIN_VALUE)
		{
			attributes += " w:y=\"" + absoluteVerticalPosition + "\"";
		}

		if (relativeVerticalPosition != VerticalAlignmentLocation.NONE)
		{
			attributes += " w:yAlign=\"" + WordEnumUtil.parseVerticalAlignmentLocation(relativeVerticalPosition) + "\"";
		}

		if (heightRule != HeightRule.NONE)
		{
			attributes += " w:hRule=\"" + WordEnumUtil.parseHeightRule(heightRule) + "\"";
		}

		if (anchorLock != ExtendedBoolean.FALSE)
		{
			attributes += " w:anchorLock=\"" + (anchorLock == ExtendedBoolean.TRUE ? "1" : "0") + "\"";
		}

		return "<w:framePr" + attributes + "/>";
	}
}
