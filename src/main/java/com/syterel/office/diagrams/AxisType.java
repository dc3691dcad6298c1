package com.syterel.office.diagrams;

/**
 * Layout axis (ST_AxisType): self, ch, des, desOrSelf, par, ancst, ancstOrSelf, followSib, precedSib,
 * follow, preced, root, and none, which NONE stands for.
 */
public enum AxisType
{
	NONE, SELF, CHILD, DESCENDANT, DESCENDANT_OR_SELF, PARENT, ANCESTOR, ANCESTOR_OR_SELF, FOLLOWING_SIBLING, PRECEDING_SIBLING, FOLLOWING, PRECEDING, ROOT
}
