/*
 * Holds the visual properties of a picture or shape, reads them from an spPr-style element and
 * writes them back through toString. The reading constructor remembers the element's own name and
 * namespace. It then walks the events and hands each recognised child in the drawingml main
 * namespace to that child class's reader constructor, skipping extension lists whole. Each child
 * is kept in its own field, so several fills can be set together, and toString writes every
 * non-null one in schema order. copyTo carries all fields into another instance for clone and is
 * protected so a subclass can reuse it.
 */
package com.syterel.office.drawing;

import com.syterel.office.InternalXMLStreamReader;

import javax.xml.stream.XMLStreamException;

/**
 * Visual properties of a shape or picture, the spPr element: transform, preset geometry, one
 * fill, outline, effects and 3-D settings. A picture writes it as pic:spPr, a DrawingML shape as
 * a:spPr; the children are always in the a namespace. GroupShapeProperties (a:grpSpPr) extends it.
 */
public class ShapeProperties
{
	/**
	 * Used only for the outer open and close tags in toString; the reading constructor sets it to
	 * pic or a from the element's namespace.
	 */
	protected String prefix = "pic";
	/**
	 * Taken from the local name when read, so the same class writes back spPr or another name such
	 * as grpSpPr, and the reading loop's end check matches against it.
	 */
	protected String elementName = "spPr";
	/**
	 * NONE means no bwMode attribute is written; the reading constructor leaves it at NONE when
	 * bwMode is absent or empty.
	 */
	private BlackWhiteMode blackWhiteMode = BlackWhiteMode.NONE;
	private Transform2D transform2D;
	private PresetGeometry presetGeometry;
	/**
	 * The six fill fields are independent: setting one does not clear the others and toString
	 * writes each non-null one, so a caller switching fill kinds must null the old fill to get a
	 * single one.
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

	/**
	 * Properties of a picture, written as pic:spPr.
	 */
	public ShapeProperties()
	{

	}

	/**
	 * prefix is "pic" for a picture and "a" for a DrawingML shape.
	 */
	ShapeProperties(String prefix)
	{
		this.prefix = prefix;
	}

	/**
	 * The prefix is taken from the namespace of the current spPr start element.
	 */
	public ShapeProperties(InternalXMLStreamReader reader) throws XMLStreamException
	{
		String namespace = reader.get().getNamespaceURI();
		// Any namespace other than the picture one, the drawingml main one included, maps to a.
		prefix = "http://schemas.openxmlformats.org/drawingml/2006/picture".equals(namespace) ? "pic" : "a";
		// Example: reading an a:grpSpPr element keeps elementName grpSpPr and prefix a, so
		// toString writes an a:grpSpPr pair back.
		elementName = reader.get().getLocalName();

		String bwMode = reader.get().getAttributeValue(null, "bwMode");

		if (bwMode != null && bwMode.length() > 0)
		{
			// toString maps the enum back to text with the parseBlackWhiteMode overload that takes
			// the enum.
			blackWhiteMode = DrawingEnumUtil.parseBlackWhiteMode(bwMode);
		}

		while (true)
		{
			// Each branch passes the reader, on the child's start tag, to that child's
			// constructor; the child must leave the reader on its own end tag, or nested elements
			// such as a solidFill inside ln would be matched again here as the shape's own fill.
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
				// noFill and grpFill carry no data here, so only a marker object is made and the
				// reader is not moved.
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
				// Extensions are not kept; the whole list is skipped so that the fills inside one
				// (such as the hidden fill Office writes) are not read as this shape's own.
				while (!(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("extLst") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main")))
				{
					reader.get().next();
				}
			}

			// Compared with the name and namespace captured at the start, so the loop ends on this
			// element's own end tag whether it is pic:spPr, a:spPr or a subclass's element.
			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals(elementName) && reader.get().getNamespaceURI().equals(namespace))
			{
				break;
			}

			reader.get().next();
		}
	}

	/**
	 * Overwrites every field of copy, prefix and element name included, cloning each child object
	 * through its own clone; clone passes a fresh instance, and a subclass can pass one of its own
	 * type so these shared fields are copied in one place.
	 */
	protected void copyTo(ShapeProperties copy)
	{
		copy.prefix = prefix;
		copy.elementName = elementName;
		copy.blackWhiteMode = blackWhiteMode;
		copy.transform2D = transform2D != null ? transform2D.clone() : null;
		copy.presetGeometry = presetGeometry != null ? presetGeometry.clone() : null;
		copy.noFill = noFill != null ? noFill.clone() : null;
		copy.solidFill = solidFill != null ? solidFill.clone() : null;
		copy.gradientFill = gradientFill != null ? gradientFill.clone() : null;
		copy.pictureFill = pictureFill != null ? pictureFill.clone() : null;
		copy.patternFill = patternFill != null ? patternFill.clone() : null;
		copy.groupFill = groupFill != null ? groupFill.clone() : null;
		copy.outline = outline != null ? outline.clone() : null;
		copy.effectList = effectList != null ? effectList.clone() : null;
		copy.scene3D = scene3D != null ? scene3D.clone() : null;
		copy.shape3D = shape3D != null ? shape3D.clone() : null;
	}

	@Override
	public ShapeProperties clone()
	{
		// A new instance starts as pic:spPr, but copyTo replaces prefix and elementName, so a
		// clone of an a:spPr stays a:spPr.
		ShapeProperties copy = new ShapeProperties();
		copyTo(copy);

		return copy;
	}

	public BlackWhiteMode getBlackWhiteMode()
	{
		return blackWhiteMode;
	}

	public EffectList getEffectList()
	{
		return effectList;
	}

	public GradientFill getGradientFill()
	{
		return gradientFill;
	}

	public GroupFill getGroupFill()
	{
		return groupFill;
	}

	public NoFill getNoFill()
	{
		return noFill;
	}

	public Outline getOutline()
	{
		return outline;
	}

	public PatternFill getPatternFill()
	{
		return patternFill;
	}

	public PictureFill getPictureFill()
	{
		return pictureFill;
	}

	public PresetGeometry getPresetGeometry()
	{
		return presetGeometry;
	}

	public Scene3D getScene3D()
	{
		return scene3D;
	}

	public Shape3D getShape3D()
	{
		return shape3D;
	}

	public SolidFill getSolidFill()
	{
		return solidFill;
	}

	public Transform2D getTransform2D()
	{
		return transform2D;
	}

	/**
	 * Null and NONE both leave the bwMode attribute out of toString.
	 */
	public void setBlackWhiteMode(BlackWhiteMode blackWhiteMode)
	{
		this.blackWhiteMode = blackWhiteMode;
	}

	public void setEffectList(EffectList effectList)
	{
		this.effectList = effectList;
	}

	public void setGradientFill(GradientFill gradientFill)
	{
		this.gradientFill = gradientFill;
	}

	public void setGroupFill(GroupFill groupFill)
	{
		this.groupFill = groupFill;
	}

	public void setNoFill(NoFill noFill)
	{
		this.noFill = noFill;
	}

	public void setOutline(Outline outline)
	{
		this.outline = outline;
	}

	public void setPatternFill(PatternFill patternFill)
	{
		this.patternFill = patternFill;
	}

	public void setPictureFill(PictureFill pictureFill)
	{
		this.pictureFill = pictureFill;
	}

	public void setPresetGeometry(PresetGeometry presetGeometry)
	{
		this.presetGeometry = presetGeometry;
	}

	public void setScene3D(Scene3D scene3D)
	{
		this.scene3D = scene3D;
	}

	public void setShape3D(Shape3D shape3D)
	{
		this.shape3D = shape3D;
	}

	/**
	 * Leaves noFill, gradientFill and the other fills as they are.
	 */
	public void setSolidFill(SolidFill solidFill)
	{
		this.solidFill = solidFill;
	}

	public void setTransform2D(Transform2D transform2D)
	{
		this.transform2D = transform2D;
	}

	/**
	 * Children in schema order: xfrm, prstGeom, the fill, ln, effectLst, scene3d, sp3d.
	 */
	@Override
	public String toString()
	{
		// The outer tag is never self-closed: with nothing set the default instance writes
		// <pic:spPr></pic:spPr>.
		String str = "<" + prefix + ":" + elementName;

		// The null check keeps a null mode from reaching parseBlackWhiteMode.
		if (blackWhiteMode != BlackWhiteMode.NONE && blackWhiteMode != null)
		{
			str += " bwMode=\"" + DrawingEnumUtil.parseBlackWhiteMode(blackWhiteMode) + "\"";
		}

		str += ">";

		str += transform2D != null ? transform2D.toString() : "";
		str += presetGeometry != null ? presetGeometry.toString() : "";
		// Fills follow in the order noFill, solidFill, gradFill, blipFill, pattFill, grpFill; when
		// more than one is set, all are written.
		str += noFill != null ? noFill.toString() : "";
		str += solidFill != null ? solidFill.toString() : "";
		str += gradientFill != null ? gradientFill.toString() : "";
		str += pictureFill != null ? pictureFill.toString() : "";
		str += patternFill != null ? patternFill.toString() : "";
		str += groupFill != null ? groupFill.toString() : "";
		str += outline != null ? outline.toString() : "";
		str += effectList != null ? effectList.toString() : "";
		str += scene3D != null ? scene3D.toString() : "";
		str += shape3D != null ? shape3D.toString() : "";

		return str + "</" + prefix + ":" + elementName + ">";
	}
}
