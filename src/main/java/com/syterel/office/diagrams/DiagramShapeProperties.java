/*
 * Reads the diagram shape-property element (dgm:spPr) from a streaming XML reader into a set of
 * optional DrawingML parts, and writes them back as markup. The reader constructor takes the
 * black-and-white mode from the current tag's attribute. It then walks the events, handing each
 * recognised child element to that part's own reader constructor, until it reaches the closing
 * spPr tag in the diagram namespace. A part that was not read stays null. clone copies only the
 * parts that are set, and toString writes them in a fixed order that need not match the order they
 * were read in.
 */
package com.syterel.office.diagrams;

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
import com.syterel.office.drawing.SolidFill;
import com.syterel.office.drawing.Transform2D;

import javax.xml.stream.XMLStreamException;

public class DiagramShapeProperties {

	/**
	 * Each part field below stays null until its child element is read or a setter assigns it.
	 * toString and clone skip null parts, so an unset part produces no markup.
	 */
	private PictureFill			pictureFill;
	private EffectList			effectList;
	private GradientFill		gradientFill;
	private GroupFill			groupFill;
	private Outline				outline;
	private NoFill				noFill;
	private PatternFill			patternFill;
	private PresetGeometry		presetGeometry;
	private com.syterel.office.drawing.Scene3D				scene3D;
	private SolidFill			solidFill;
	private com.syterel.office.drawing.Shape3D				shape3D;
	private Transform2D			transform2D;
	/**
	 * NONE stands for "no bwMode attribute". readProperties keeps it when the attribute is absent
	 * or empty, and toString writes no attribute for it.
	 */
	private BlackWhiteMode		blackWhiteMode	= BlackWhiteMode.NONE;

	/**
	 * Leaves every part null and the mode NONE, so toString returns just the empty element that
	 * isEmpty recognises.
	 */
	public DiagramShapeProperties() {

	}

	/**
	 * The reader must be on the spPr start tag, because the bwMode attribute is read from the
	 * current event before any advance. The constructor returns with the reader on the matching
	 * end tag.
	 */
	DiagramShapeProperties(InternalXMLStreamReader xmlReader) throws XMLStreamException {
		readProperties(xmlReader);
	}
	
	private void readProperties(InternalXMLStreamReader xmlReader) throws XMLStreamException {
		// The attribute is looked up with no namespace, so only an unprefixed bwMode on the
		// current tag is found.
		String bwModeValue = xmlReader.get().getAttributeValue(null, "bwMode");
		
		if(bwModeValue != null && bwModeValue.length() > 0) {
			blackWhiteMode = DrawingEnumUtil.parseBlackWhiteMode(bwModeValue);	
		}
		
		// Each pass dispatches on the current event, then tests for the closing spPr tag, and only
		// otherwise advances one event. A child element that appears twice is read twice, and the
		// later one replaces the earlier. Text, unmatched elements and other events are passed
		// over one at a time.
		while (true) {
			if(xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("blipFill") && xmlReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				// Part constructors get the same reader and read on from its current position.
				// After they return, the end test and next() below carry on from wherever the
				// reader was left.
				pictureFill = new PictureFill(xmlReader);
			}
			else if(xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("effectLst") && xmlReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				effectList = new EffectList(xmlReader);
			}
			else if(xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("gradFill") && xmlReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				gradientFill = new GradientFill(xmlReader);
			}
			else if(xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("grpFill") && xmlReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				// Group fill and no fill are created without the reader, so attributes or children
				// of these elements are not read. The loop steps through them like any unmatched
				// event.
				groupFill = new GroupFill();
			}
			else if(xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("ln") && xmlReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				outline = new Outline(xmlReader);
			}
			else if(xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("noFill") && xmlReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				noFill = new NoFill();
			}
			else if(xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("pattFill") && xmlReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				patternFill = new PatternFill(xmlReader);
			}
			else if(xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("prstGeom") && xmlReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				presetGeometry = new PresetGeometry(xmlReader);
			}
			else if(xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("scene3d") && xmlReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				scene3D = new com.syterel.office.drawing.Scene3D(xmlReader);
			}
			else if(xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("solidFill") && xmlReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				solidFill = new SolidFill(xmlReader);
			}
			else if(xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("sp3d") && xmlReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				shape3D = new com.syterel.office.drawing.Shape3D(xmlReader);
			}
			else if(xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("xfrm") && xmlReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				transform2D = new Transform2D(xmlReader);
			}
			else if(xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("extLst") && xmlReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				// Skips the whole list, up to its end tag, so nothing inside an extension is read.
				while(!(xmlReader.get().isEndElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("extLst") && xmlReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main")))
				{
					xmlReader.get().next();
				}
			}
			 
			// This test runs after dispatch in the same pass, and it uses the diagram namespace
			// rather than the drawing one. On a match the loop leaves without advancing. After an
			// extension list is skipped, the reader sits on the extLst end tag, which fails this
			// test, so next() steps past it.
			if(xmlReader.get().isEndElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("spPr") && xmlReader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/diagram"))
			{
				break;
			}
			xmlReader.get().next();
		}
	}

	/**
	 * Compares the exact text, so only the form toString gives for a default instance counts as
	 * empty. new DiagramShapeProperties().toString() yields "<dgm:spPr></dgm:spPr>" and returns
	 * true. A self-closing tag, added whitespace or a bwMode attribute returns false. A null
	 * argument throws NullPointerException.
	 */
	public static boolean isEmpty(String xml) {
		if(xml.equals("<dgm:spPr></dgm:spPr>")) {
			return true;
		}
		
		return false;
	}

	@Override
	public DiagramShapeProperties clone() {
		// The mode enum is shared with the copy. Each non-null part is copied through its own
		// clone method, and null parts stay null in the copy.
		DiagramShapeProperties clone = new DiagramShapeProperties();
		clone.blackWhiteMode = blackWhiteMode;
		
		if (pictureFill != null) {
			clone.pictureFill = pictureFill.clone();
		}

		if (effectList != null) {
			clone.effectList = effectList.clone();
		}

		if (gradientFill != null) {
			clone.gradientFill = gradientFill.clone();
		}

		if (groupFill != null) {
			clone.groupFill = groupFill.clone();
		}
		
		if (outline != null) {
			clone.outline = outline.clone();
		}

		if(noFill != null) {
			clone.noFill = noFill.clone();
		}
		
		if(patternFill != null) {
			clone.patternFill = patternFill.clone();
		}
		
		if(presetGeometry != null) {
			clone.presetGeometry = presetGeometry.clone();
		}
		
		if(scene3D != null) {
			clone.scene3D = scene3D.clone();
		}
		
		if(solidFill != null) {
			clone.solidFill = solidFill.clone();
		}
		
		if(shape3D != null) {
			clone.shape3D = shape3D.clone();
		}
		
		if(transform2D != null) {
			clone.transform2D = transform2D.clone();
		}
		
		return clone;
	}

	public BlackWhiteMode getBlackWhiteMode() {
		return blackWhiteMode;
	}
	
	/**
	 * Getters return the stored part itself rather than a copy, so changes made through them show
	 * up in this object's toString and clone.
	 */
	public EffectList getEffectList() {
		return effectList;
	}

	public GradientFill getGradientFill() {
		return gradientFill;
	}

	public GroupFill getGroupFill() {
		return groupFill;
	}
	
	public NoFill getNoFill() {
		return noFill;
	}
	
	public Outline getOutline() {
		return outline;
	}
	
	public PatternFill getPatternFill() {
		return patternFill;
	}
	
	public PictureFill getPictureFill() {
		return pictureFill;
	}
	
	public PresetGeometry getPresetGeometry() {
		return presetGeometry;
	}
	
	public com.syterel.office.drawing.Scene3D getScene3D() {
		return scene3D;
	}
	
	public com.syterel.office.drawing.Shape3D getShape3D() {
		return shape3D;
	}
	
	public SolidFill getSolidFill() {
		return solidFill;
	}
	
	public Transform2D getTransform2D() {
		return transform2D;
	}
	
	public void setBlackWhiteMode(BlackWhiteMode blackWhiteMode) {
		this.blackWhiteMode = blackWhiteMode;
	}
	
	/**
	 * Setters store the given reference as it is. Passing null removes that part from the output
	 * of toString and from later clones.
	 */
	public void setEffectList(EffectList effectList) {
		this.effectList = effectList;
	}

	public void setGradientFill(GradientFill gradientFill) {
		this.gradientFill = gradientFill;
	}

	public void setGroupFill(GroupFill groupFill) {
		this.groupFill = groupFill;
	}
	
	public void setNoFill(NoFill noFill) {
		this.noFill = noFill;
	}

	public void setOutline(Outline outline) {
		this.outline = outline;
	}

	public void setPatternFill(PatternFill patternFill) {
		this.patternFill = patternFill;
	}

	public void setPictureFill(PictureFill pictureFill) {
		this.pictureFill = pictureFill;
	}

	public void setPresetGeometry(PresetGeometry presetGeometry) {
		this.presetGeometry = presetGeometry;
	}

	public void setScene3D(com.syterel.office.drawing.Scene3D scene3D) {
		this.scene3D = scene3D;
	}

	public void setShape3D(com.syterel.office.drawing.Shape3D shape3D) {
		this.shape3D = shape3D;
	}

	public void setSolidFill(SolidFill solidFill) {
		this.solidFill = solidFill;
	}

	public void setTransform2D(Transform2D transform2D) {
		this.transform2D = transform2D;
	}

	@Override
	public String toString() {
		String ret = "<dgm:spPr";

		// The enum overload of parseBlackWhiteMode turns the mode back into its attribute text.
		// NONE writes no attribute, so the open tag is then just "<dgm:spPr>".
		ret += blackWhiteMode != BlackWhiteMode.NONE ? " bwMode=\"" + DrawingEnumUtil.parseBlackWhiteMode(blackWhiteMode) + "\"" : "";
		ret += ">";
		
		// Parts are written in this fixed order: transform, geometry, the fill parts, outline,
		// effects, then the two 3D parts. The order they were read in does not matter. If more
		// than one fill part is set, every one of them is written.
		if(transform2D != null) {
			ret += transform2D.toString();
		}
		
		if(presetGeometry != null) {
			ret += presetGeometry.toString();
		}
		
		if(noFill != null) {
			ret += noFill.toString();
		}
		
		if(solidFill != null) {
			ret += solidFill.toString();
		}
		
		if(gradientFill != null) {
			ret += gradientFill.toString();
		}
		
		if(pictureFill != null) {
			ret += pictureFill.toString();
		}
		
		if(patternFill != null) {
			ret += patternFill.toString();
		}
		
		if(groupFill != null) {
			ret += groupFill.toString();
		}
		
		if(outline != null) {
			ret += outline.toString();
		}
		
		if(effectList != null) {
			ret += effectList.toString();
		}
		
		if(scene3D != null) {
			ret += scene3D.toString();
		}
		
		if(shape3D != null) {
			ret += shape3D.toString();
		}
		
		ret += "</dgm:spPr>";

		return ret;
	}	
}
