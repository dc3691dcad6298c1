package com.syterel.office.diagrams;

/** Child order of a layout node, dgm:layoutNode@chOrder (ST_ChildOrderType): b, t. */
public enum ChildOrder
{
	NONE, BOTTOM, TOP
}
