package com.syterel.office.vml;

/**
 * An element that can be a child of a shape (fill, stroke, shadow, path, textbox, borders, ...).
 * Every shape element can also be a group child.
 */
public interface IShapeElement extends IGroupElement
{
	IShapeElement clone();
}
