package com.syterel.office.drawing;

/**
 * A child of a group shape or locked canvas: Shape, GroupShape, GraphicFrame, ConnectionShape,
 * GvmlPicture and TextShape. toString writes the element.
 */
public interface IGroupElement
{
	IGroupElement clone();
}
