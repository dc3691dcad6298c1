package com.syterel.office.diagrams;

/**
 * A child of a dgm:layoutNode: the IElement kinds plus varLst. toString writes its XML.
 */
public interface ILayoutNodeElement
{
	ILayoutNodeElement clone();
}
