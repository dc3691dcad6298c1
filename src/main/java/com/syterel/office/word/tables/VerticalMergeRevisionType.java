package com.syterel.office.word.tables;

/** w:cellMerge@vMerge / @vMergeOrig (ST_AnnotationVMerge): cont, rest. */
public enum VerticalMergeRevisionType
{
	NONE, CONTINUE, RESTART
}
