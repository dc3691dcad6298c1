package com.syterel.office.vml;

import com.syterel.office.IContentElement;

/**
 * An element that can stand at the top level of VML content (a w:pict, a w:object, a w:background
 * or a VML drawing part).
 */
public interface IVmlElement extends IContentElement
{
	IVmlElement clone();
}
