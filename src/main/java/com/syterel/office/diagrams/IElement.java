package com.syterel.office.diagrams;

/**
 * An element of a layout definition that can appear in forEach, if and else branches: alg, shape,
 * presOf, constrLst, ruleLst, forEach, layoutNode and choose. toString writes its XML.
 */
public interface IElement
{
	IElement clone();
}
