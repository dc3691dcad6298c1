package com.syterel.office.vml;

import com.syterel.office.IContentElement;

/**
 * An element that can be a child of a v:group.
 */
public interface IGroupElement extends IContentElement
{
	IGroupElement clone();
}
