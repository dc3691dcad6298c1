/*
 * Abstract base for range markup that adds a displaced-by-custom-XML setting, defaulting to NONE,
 * and requires subclasses to supply their own clone and content-element list.
 */
package com.syterel.office.word;

import com.syterel.office.IContentElement;

import java.util.List;

public abstract class MarkupRange extends Markup implements IRangeMarkupElement
{
	protected DisplacedByCustomXml displacedByCustomXml = DisplacedByCustomXml.NONE;

	@Override
	public abstract MarkupRange clone();
	
	@Override
	public abstract List<IContentElement> getContentElements();

	/** Gets the displaced-by-custom-XML setting. */
	public DisplacedByCustomXml getDisplacedByCustomXml()
	{
		return displacedByCustomXml;
	}

	/** Sets the displaced-by-custom-XML setting. */
	public void setDisplacedByCustomXml(DisplacedByCustomXml value)
	{
		this.displacedByCustomXml = value;
	}
}
