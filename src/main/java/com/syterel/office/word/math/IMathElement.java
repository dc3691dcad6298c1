package com.syterel.office.word.math;

import com.syterel.office.IContentElement;

/**
 * An element that can appear inside a math argument (m:e, m:num, m:sub, ...) or an m:oMath.
 */
public interface IMathElement extends IContentElement
{
	IMathElement clone();
}
