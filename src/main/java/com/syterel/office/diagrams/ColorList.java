package com.syterel.office.diagrams;

import com.syterel.office.drawing.ColorChoice;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the colour lists of a colour transform style label (fillClrLst, linClrLst, effectClrLst,
 * txLinClrLst, txFillClrLst, txEffectClrLst): the colours, how they are applied and the hue
 * direction. colors, elements and colorChoices are three names for the same list; method and
 * colorApplicationMethod are two names for the application method, and getMethod returns whichever
 * is set.
 */
public abstract class ColorList
{
	protected HueDirection hueDirection = HueDirection.NONE;
	protected ColorApplicationMethod method = ColorApplicationMethod.NONE;
	protected ColorApplicationMethod colorApplicationMethod = ColorApplicationMethod.NONE;
	protected List<ColorChoice> colors = new ArrayList<ColorChoice>();
	protected List<ColorChoice> elements = colors;
	protected List<ColorChoice> colorChoices = colors;

	protected ColorList()
	{
	}

	@Override
	public abstract ColorList clone();

	/** The live list of colours, in document order. */
	public List<ColorChoice> getColors()
	{
		return colors;
	}

	public HueDirection getHueDirection()
	{
		return hueDirection;
	}

	public ColorApplicationMethod getMethod()
	{
		return method != ColorApplicationMethod.NONE ? method : colorApplicationMethod;
	}

	public void setHueDirection(HueDirection hueDirection)
	{
		this.hueDirection = hueDirection != null ? hueDirection : HueDirection.NONE;
	}

	public void setMethod(ColorApplicationMethod method)
	{
		this.method = method != null ? method : ColorApplicationMethod.NONE;
		this.colorApplicationMethod = this.method;
	}
}
