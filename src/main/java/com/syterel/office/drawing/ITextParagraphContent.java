package com.syterel.office.drawing;

/**
 * Content of a DrawingML paragraph: TextRun, TextLineBreak and TextField. toString writes the
 * element.
 */
public interface ITextParagraphContent
{
	ITextParagraphContent clone();
}
