/*
 * Holds the DrawingML shape properties of a chart element and converts them between XML and
 * objects. The reading constructor starts on the c:spPr start tag, takes bwMode from it, then
 * walks the children and hands the shared reader to each part's own constructor, stopping when the
 * reader reaches </c:spPr>. toString writes the set parts back in a fixed order, and isEmpty lets
 * an owning element drop an spPr that would carry nothing. clone gives a copy whose set parts are
 * each cloned rather than shared.
 */
package com.syterel.office.charts;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.drawing.BlackWhiteMode;
import com.syterel.office.drawing.DrawingEnumUtil;
import com.syterel.office.drawing.EffectList;
import com.syterel.office.drawing.GradientFill;
import com.syterel.office.drawing.GroupFill;
import com.syterel.office.drawing.NoFill;
import com.syterel.office.drawing.Outline;
import com.syterel.office.drawing.PatternFill;
import com.syterel.office.drawing.PictureFill;
import com.syterel.office.drawing.PresetGeometry;
import com.syterel.office.drawing.Scene3D;
import com.syterel.office.drawing.Shape3D;
import com.syterel.office.drawing.SolidFill;
import com.syterel.office.drawing.Transform2D;

import javax.xml.stream.XMLStreamException;

/**
 * Shape properties of a chart element (c:spPr, children in the DrawingML namespace): transform,
 * preset geometry, fill, line, effects and 3-D settings. Absent parts are null; every set part is written.
 */
public class ChartShapeProperties
{
	/**
	 * NONE means no bwMode attribute; toString writes the attribute only for other values.
	 */
	private BlackWhiteMode blackWhiteMode = BlackWhiteMode.NONE;
	private Transform2D transform2D;
	private PresetGeometry presetGeometry;
	/**
	 * The six fill fields are independent: setting one does not clear another, and toString writes
	 * every non-null one, in field order.
	 */
	private NoFill noFill;
	private SolidFill solidFill;
	private GradientFill gradientFill;
	private PictureFill pictureFill;
	private PatternFill patternFill;
	private GroupFill groupFill;
	private Outline outline;
	private EffectList effectList;
	private Scene3D scene3D;
	private Shape3D shape3D;

	public ChartShapeProperties()
	{
	}

	/**
	 * Requires the reader to be positioned on the c:spPr start tag, because bwMode is read from
	 * the current element; on return the reader sits on </c:spPr>.
	 */
	ChartShapeProperties(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readElements(reader);
	}

	private void readElements(InternalXMLStreamReader reader) throws XMLStreamException
	{
		String bwMode = reader.get().getAttributeValue(null, "bwMode");

		// A missing or empty bwMode keeps the NONE default.
		if (bwMode != null && bwMode.length() > 0)
		{
			blackWhiteMode = DrawingEnumUtil.parseBlackWhiteMode(bwMode);
		}

		// Reads until </c:spPr> and leaves the reader on it.
		while (true)
		{
			// On the first pass the reader is still on c:spPr itself, which matches no branch, so
			// the loop simply advances.
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("xfrm") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				transform2D = new Transform2D(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("prstGeom") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				presetGeometry = new PresetGeometry(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("noFill") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				// noFill and grpFill are created without reading anything; the next advance of the
				// loop passes their end tags.
				noFill = new NoFill();
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("solidFill") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				solidFill = new SolidFill(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("gradFill") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				gradientFill = new GradientFill(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("blipFill") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				pictureFill = new PictureFill(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("pattFill") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				patternFill = new PatternFill(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("grpFill") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				groupFill = new GroupFill();
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("ln") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				outline = new Outline(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("effectLst") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				effectList = new EffectList(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("scene3d") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				scene3D = new Scene3D(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("sp3d") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				shape3D = new Shape3D(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("extLst") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				// Extensions are not kept; their content is stepped over as a whole.
				while (!(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("extLst") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main")))
				{
					reader.get().next();
				}
			}

			// Example: for an empty <c:spPr/> the stream gives a start event and then an end
			// event, so the first advance lands here on the end tag and the loop stops with every
			// part still null.
			if (Chart.isEnd(reader, "spPr"))
			{
				break;
			}

			reader.get().next();
		}
	}

	/**
	 * True for the text toString gives when nothing is set, so that callers can leave the element out.
	 */
	static boolean isEmpty(String xml)
	{
		// The match is exact. Example: a new instance gives "<c:spPr></c:spPr>" and tests true;
		// after setNoFill the noFill text sits between the tags and it tests false, as it also
		// does for any bwMode other than NONE.
		return xml.equals("<c:spPr></c:spPr>");
	}

	/**
	 * Same test as isEmpty, under the name some callers use.
	 */
	static boolean isEmptyElement(String xml)
	{
		return isEmpty(xml);
	}

	@Override
	public ChartShapeProperties clone()
	{
		// The enum value is copied as is; each non-null part is copied through its own clone, so
		// the copy does not hold this instance's part objects.
		ChartShapeProperties copy = new ChartShapeProperties();
		copy.blackWhiteMode = blackWhiteMode;

		if (transform2D != null)
		{
			copy.transform2D = transform2D.clone();
		}

		if (presetGeometry != null)
		{
			copy.presetGeometry = presetGeometry.clone();
		}

		if (noFill != null)
		{
			copy.noFill = noFill.clone();
		}

		if (solidFill != null)
		{
			copy.solidFill = solidFill.clone();
		}

		if (gradientFill != null)
		{
			copy.gradientFill = gradientFill.clone();
		}

		if (pictureFill != null)
		{
			copy.pictureFill = pictureFill.clone();
		}

		if (patternFill != null)
		{
			copy.patternFill = patternFill.clone();
		}

		if (groupFill != null)
		{
			copy.groupFill = groupFill.clone();
		}

		if (outline != null)
		{
			copy.outline = outline.clone();
		}

		if (effectList != null)
		{
			copy.effectList = effectList.clone();
		}

		if (scene3D != null)
		{
			copy.scene3D = scene3D.clone();
		}

		if (shape3D != null)
		{
			copy.shape3D = shape3D.clone();
		}

		return copy;
	}

	public BlackWhiteMode getBlackWhiteMode()
	{
		return blackWhiteMode;
	}

	public void setBlackWhiteMode(BlackWhiteMode blackWhiteMode)
	{
		this.blackWhiteMode = blackWhiteMode;
	}

	public Transform2D getTransform2D()
	{
		return transform2D;
	}

	public void setTransform2D(Transform2D transform2D)
	{
		this.transform2D = transform2D;
	}

	public PresetGeometry getPresetGeometry()
	{
		return presetGeometry;
	}

	public void setPresetGeometry(PresetGeometry presetGeometry)
	{
		this.presetGeometry = presetGeometry;
	}

	public NoFill getNoFill()
	{
		return noFill;
	}

	public void setNoFill(NoFill noFill)
	{
		this.noFill = noFill;
	}

	public SolidFill getSolidFill()
	{
		return solidFill;
	}

	public void setSolidFill(SolidFill solidFill)
	{
		this.solidFill = solidFill;
	}

	public GradientFill getGradientFill()
	{
		return gradientFill;
	}

	public void setGradientFill(GradientFill gradientFill)
	{
		this.gradientFill = gradientFill;
	}

	public PictureFill getPictureFill()
	{
		return pictureFill;
	}

	public void setPictureFill(PictureFill pictureFill)
	{
		this.pictureFill = pictureFill;
	}

	public PatternFill getPatternFill()
	{
		return patternFill;
	}

	public void setPatternFill(PatternFill patternFill)
	{
		this.patternFill = patternFill;
	}

	public GroupFill getGroupFill()
	{
		return groupFill;
	}

	public void setGroupFill(GroupFill groupFill)
	{
		this.groupFill = groupFill;
	}

	public Outline getOutline()
	{
		return outline;
	}

	public void setOutline(Outline outline)
	{
		this.outline = outline;
	}

	public EffectList getEffectList()
	{
		return effectList;
	}

	public void setEffectList(EffectList effectList)
	{
		this.effectList = effectList;
	}

	public Scene3D getScene3D()
	{
		return scene3D;
	}

	public void setScene3D(Scene3D scene3D)
	{
		this.scene3D = scene3D;
	}

	public Shape3D getShape3D()
	{
		return shape3D;
	}

	public void setShape3D(Shape3D shape3D)
	{
		this.shape3D = shape3D;
	}

	/**
	 * Writes the parts in schema order: transform, geometry, fill, line, effects, scene and shape 3-D.
	 */
	@Override
	public String toString()
	{
		// Each part's toString supplies its whole element text, which is appended between the
		// c:spPr tags.
		String value = "<c:spPr";

		if (blackWhiteMode != BlackWhiteMode.NONE)
		{
			// DrawingEnumUtil.parseBlackWhiteMode is used here in its enum-to-text form, the
			// reverse of the call in readElements.
			value += " bwMode=\"" + DrawingEnumUtil.parseBlackWhiteMode(blackWhiteMode) + "\"";
		}

		value += ">";

		if (transform2D != null)
		{
			value += transform2D.toString();
		}

		if (presetGeometry != null)
		{
			value += presetGeometry.toString();
		}

		if (noFill != null)
		{
			value += noFill.toString();
		}

		if (solidFill != null)
		{
			value += solidFill.toString();
		}

		if (gradientFill != null)
		{
			value += gradientFill.toString();
		}

		if (pictureFill != null)
		{
			value += pictureFill.toString();
		}

		if (patternFill != null)
		{
			value += patternFill.toString();
		}

		if (groupFill != null)
		{
			value += groupFill.toString();
		}

		if (outline != null)
		{
			value += outline.toString();
		}

		if (effectList != null)
		{
			value += effectList.toString();
		}

		if (scene3D != null)
		{
			value += scene3D.toString();
		}

		if (shape3D != null)
		{
			value += shape3D.toString();
		}

		return value + "</c:spPr>";
	}
}
