/*
 * Represents a run item with no settings of its own: clone makes a new instance, it reports no
 * content elements, and toString always yields the same empty w:annotationRef element.
 */
package com.syterel.office.word;

import com.syterel.office.IContentElement;

import java.util.ArrayList;
import java.util.List;

public class AnnotationReference implements IRunContent 
{
	public AnnotationReference()
	{
		
	}

	public AnnotationReference clone()
	{
		return new AnnotationReference();
	}

	public List<IContentElement> getContentElements()
	{
		return new ArrayList<IContentElement>();
	}
	
	public String toString()
	{
		String element = "<w:annotationRef/>";
		
		return element;
	}
}
