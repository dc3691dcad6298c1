package com.syterel.office;

import java.util.List;

/**
 * An element of the document content tree.
 */
public interface IContentElement
{
	/**
	 * Each child followed by that child's own content elements, in a new list.
	 */
	List<IContentElement> getContentElements();
}
