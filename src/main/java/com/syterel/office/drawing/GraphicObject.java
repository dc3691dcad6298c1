package com.syterel.office.drawing;

import com.syterel.office.IContentElement;

/**
 * Base of what an a:graphicData can hold: Picture, ChartSpace, Diagram and LockedCanvas.
 * toString writes the object's own XML, which Inline and Anchor place inside a:graphicData.
 */
public abstract class GraphicObject implements IContentElement
{
	@Override
	public abstract GraphicObject clone();
}
