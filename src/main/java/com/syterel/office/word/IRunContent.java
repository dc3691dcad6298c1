package com.syterel.office.word;

import com.syterel.office.IContentElement;

/**
 * Content of a run (w:r): text, tabs, breaks, drawings, fields and the like.
 */
public interface IRunContent extends IContentElement
{
	IRunContent clone();
}
