package com.syterel.office.diagrams;

import com.syterel.office.IContentElement;
import com.syterel.office.Relationship;
import com.syterel.office.drawing.GraphicObject;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * A diagram in a drawing: its four parts, the data model (dgm:dataModel), the layout
 * definition (dgm:layoutDef), the quick style (dgm:styleDef) and the colour transform
 * (dgm:colorsDef). Inline and Anchor reference the parts from dgm:relIds with the ids
 * "rId" + part.hashCode(), and the package writer writes each part from its toString.
 */
public class Diagram extends GraphicObject
{
	private DataModel dataModel = new DataModel();
	private Layout layout = new Layout();
	private Style style = new Style();
	private ColorTransform colorTransform = new ColorTransform();

	public Diagram()
	{
	}

	public Diagram(DataModel dataModel, Layout layout, Style style, ColorTransform colorTransform)
	{
		setDataModel(dataModel);
		setLayout(layout);
		setStyle(style);
		setColorTransform(colorTransform);
	}

	/**
	 * Reads the four parts from their bytes, each with its own relationships (null when the part
	 * has none). A missing part (null bytes) gives an empty one.
	 */
	public Diagram(byte[] dataModelData, byte[] layoutData, byte[] styleData, byte[] colorTransformData, Relationship dataModelRelationship, Relationship layoutRelationship, Relationship styleRelationship, Relationship colorTransformRelationship) throws XMLStreamException
	{
		dataModel = DataModel.fromPart(dataModelData, dataModelRelationship);

		if (layoutData != null)
		{
			layout = new Layout(layoutData, layoutRelationship);
		}

		if (styleData != null)
		{
			style = new Style(styleData, styleRelationship);
		}

		if (colorTransformData != null)
		{
			colorTransform = new ColorTransform(colorTransformData, colorTransformRelationship);
		}
	}

	@Override
	public Diagram clone()
	{
		return new Diagram(dataModel.clone(), layout.clone(), style.clone(), colorTransform.clone());
	}

	/** A diagram holds no content elements of the document. */
	@Override
	public List<IContentElement> getContentElements()
	{
		return new ArrayList<IContentElement>();
	}

	public ColorTransform getColorTransform()
	{
		return colorTransform;
	}

	public DataModel getDataModel()
	{
		return dataModel;
	}

	public Layout getLayout()
	{
		return layout;
	}

	public Style getStyle()
	{
		return style;
	}

	/** null is replaced by an empty part, since all four parts are always referenced. */
	public void setColorTransform(ColorTransform colorTransform)
	{
		this.colorTransform = colorTransform != null ? colorTransform : new ColorTransform();
	}

	public void setDataModel(DataModel dataModel)
	{
		this.dataModel = dataModel != null ? dataModel : new DataModel();
	}

	public void setLayout(Layout layout)
	{
		this.layout = layout != null ? layout : new Layout();
	}

	public void setStyle(Style style)
	{
		this.style = style != null ? style : new Style();
	}

	/**
	 * The dgm:relIds element that references the four parts, with the same ids Inline and Anchor
	 * write.
	 */
	@Override
	public String toString()
	{
		return "<dgm:relIds xmlns:dgm=\"http://schemas.openxmlformats.org/drawingml/2006/diagram\" xmlns:r=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships\" r:dm=\"rId" + dataModel.hashCode() + "\" r:lo=\"rId" + layout.hashCode() + "\" r:qs=\"rId" + style.hashCode() + "\" r:cs=\"rId" + colorTransform.hashCode() + "\"/>";
	}
}
