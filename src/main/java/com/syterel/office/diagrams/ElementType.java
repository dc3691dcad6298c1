package com.syterel.office.diagrams;

/**
 * Data point type filter (ST_ElementType): all, doc, node, norm, nonNorm, asst, nonAsst, parTrans,
 * pres, sibTrans.
 */
public enum ElementType
{
	NONE, ALL, DOCUMENT, NODE, NORMAL, NON_NORMAL, ASSISTANT, NON_ASSISTANT, PARENT_TRANSITION, PRESENTATION, SIBLING_TRANSITION
}
