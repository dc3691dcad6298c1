/*
 * Models a DrawingML line, a:ln, as plain fields that the reading constructor fills from the
 * stream and toString writes back out. Width and miter limit use Integer.MIN_VALUE as their unset
 * marker, the other fields use null, and only set values reach the XML. The four fill kinds are
 * independent fields with no exclusivity, so each one that is set is both cloned and written. Head
 * and tail ends are kept as three-string arrays whose layout readLineEnd, the setters and
 * lineEndToString share.
 */
package com.syterel.office.drawing;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import javax.xml.stream.XMLStreamException;

/**
 * A line, a:ln: width in EMU, cap (rnd, sq, flat), compound type (sng, dbl, thickThin, thinThick,
 * tri) and pen alignment (ctr, in); then one fill, the preset dash, the join (round, bevel, miter)
 * and the head and tail ends.
 */
public class Outline
{
	/**
	 * Integer.MIN_VALUE marks an unset width; toString writes w for every other value, zero and
	 * negatives included.
	 */
	private int width = Integer.MIN_VALUE;
	private String cap;
	private String compoundLineType;
	private String alignment;
	/**
	 * The four fills are not exclusive: reading stores every fill child it meets, and toString
	 * writes each non-null one, noFill first.
	 */
	private NoFill noFill;
	private SolidFill solidFill;
	private GradientFill gradientFill;
	private PatternFill patternFill;
	/**
	 * ST_PresetLineDashVal, for example "solid", "dash" or "sysDot".
	 */
	private String presetDash;
	/**
	 * round, bevel or miter; null means unset.
	 */
	private String joinType;
	/**
	 * Read from the lim attribute of any join element but written only with miter;
	 * Integer.MIN_VALUE means unset.
	 */
	private int miterLimit = Integer.MIN_VALUE;
	/**
	 * type, w, len of a:headEnd and a:tailEnd; null when absent.
	 */
	private String[] headEnd;
	/**
	 * Same three-entry layout as headEnd.
	 */
	private String[] tailEnd;

	public Outline()
	{

	}

	/**
	 * The reader must be on the a:ln start element; it is left on the matching end tag.
	 */
	public Outline(InternalXMLStreamReader reader) throws XMLStreamException
	{
		// A non-numeric w makes Integer.parseInt throw NumberFormatException; an absent or empty w
		// leaves the width unset.
		String w = reader.get().getAttributeValue(null, "w");

		if (w != null && w.length() > 0)
		{
			width = Integer.parseInt(w);
		}

		cap = reader.get().getAttributeValue(null, "cap");
		compoundLineType = reader.get().getAttributeValue(null, "cmpd");
		alignment = reader.get().getAttributeValue(null, "algn");

		// Each event is checked against the known children before the closing-tag test, and next()
		// runs only while </a:ln> has not been reached, so the reader ends on it. A child seen
		// twice keeps its last value.
		while (true)
		{
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("noFill") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				// a:noFill carries nothing to read, so no reader is passed.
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
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("pattFill") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				patternFill = new PatternFill(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("prstDash") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				// A prstDash without val leaves presetDash null, which toString treats as unset.
				presetDash = reader.get().getAttributeValue(null, "val");
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("round") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main") || reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("bevel") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main") || reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("miter") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				// The local name itself becomes joinType, which toString writes back as the
				// element name.
				joinType = reader.get().getLocalName();
				String lim = reader.get().getAttributeValue(null, "lim");

				if (lim != null && lim.length() > 0)
				{
					// lim is kept whichever join carries it; a round join with lim="800000" stores
					// 800000, yet toString later writes plain <a:round/>.
					miterLimit = Integer.parseInt(lim);
				}
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("headEnd") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				headEnd = readLineEnd(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("tailEnd") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				tailEnd = readLineEnd(reader);
			}

			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("ln") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				break;
			}

			reader.get().next();
		}
	}

	/**
	 * Reads the current element's attributes in the fixed order type, w, len, with null for each
	 * one absent; lineEndToString relies on this order.
	 */
	private static String[] readLineEnd(InternalXMLStreamReader reader)
	{
		return new String[] {reader.get().getAttributeValue(null, "type"), reader.get().getAttributeValue(null, "w"), reader.get().getAttributeValue(null, "len")};
	}

	private static String lineEndToString(String elementName, String[] lineEnd)
	{
		String[] names = {"type", "w", "len"};
		String str = "<a:" + elementName;

		// Stops at the shorter array, so an array with fewer than three entries writes only its
		// leading attributes, and null entries are skipped. Example: {"triangle", null, "lg"}
		// gives <a:headEnd type="triangle" len="lg"/>.
		for (int i = 0; i < names.length && i < lineEnd.length; i++)
		{
			if (lineEnd[i] != null)
			{
				str += " " + names[i] + "=\"" + Util.encodeEscapeCharacters(lineEnd[i]) + "\"";
			}
		}

		return str + "/>";
	}

	@Override
	public Outline clone()
	{
		Outline copy = new Outline();
		copy.width = width;
		copy.cap = cap;
		copy.compoundLineType = compoundLineType;
		copy.alignment = alignment;
		copy.noFill = noFill != null ? noFill.clone() : null;
		copy.solidFill = solidFill != null ? solidFill.clone() : null;
		copy.gradientFill = gradientFill != null ? gradientFill.clone() : null;
		copy.patternFill = patternFill != null ? patternFill.clone() : null;
		copy.presetDash = presetDash;
		copy.joinType = joinType;
		copy.miterLimit = miterLimit;
		// The arrays are copied, so replacing an entry in the copy's array leaves the original's
		// untouched; the strings in them are immutable.
		copy.headEnd = headEnd != null ? headEnd.clone() : null;
		copy.tailEnd = tailEnd != null ? tailEnd.clone() : null;

		return copy;
	}

	public String getAlignment()
	{
		return alignment;
	}

	public String getCap()
	{
		return cap;
	}

	public String getCompoundLineType()
	{
		return compoundLineType;
	}

	public GradientFill getGradientFill()
	{
		return gradientFill;
	}

	public String[] getHeadEnd()
	{
		return headEnd;
	}

	public String getJoinType()
	{
		return joinType;
	}

	public int getMiterLimit()
	{
		return miterLimit;
	}

	public NoFill getNoFill()
	{
		return noFill;
	}

	public PatternFill getPatternFill()
	{
		return patternFill;
	}

	public String getPresetDash()
	{
		return presetDash;
	}

	public SolidFill getSolidFill()
	{
		return solidFill;
	}

	public String[] getTailEnd()
	{
		return tailEnd;
	}

	/**
	 * In EMU; Integer.MIN_VALUE means unset.
	 */
	public int getWidth()
	{
		return width;
	}

	public void setAlignment(String alignment)
	{
		this.alignment = alignment;
	}

	public void setCap(String cap)
	{
		this.cap = cap;
	}

	public void setCompoundLineType(String compoundLineType)
	{
		this.compoundLineType = compoundLineType;
	}

	public void setGradientFill(GradientFill gradientFill)
	{
		this.gradientFill = gradientFill;
	}

	/**
	 * type (none, triangle, stealth, diamond, oval, arrow), w and len (sm, med, lg).
	 */
	public void setHeadEnd(String type, String width, String length)
	{
		headEnd = new String[] {type, width, length};
	}

	public void setJoinType(String joinType)
	{
		this.joinType = joinType;
	}

	public void setMiterLimit(int miterLimit)
	{
		this.miterLimit = miterLimit;
	}

	public void setNoFill(NoFill noFill)
	{
		this.noFill = noFill;
	}

	public void setPatternFill(PatternFill patternFill)
	{
		this.patternFill = patternFill;
	}

	public void setPresetDash(String presetDash)
	{
		this.presetDash = presetDash;
	}

	public void setSolidFill(SolidFill solidFill)
	{
		this.solidFill = solidFill;
	}

	public void setTailEnd(String type, String width, String length)
	{
		tailEnd = new String[] {type, width, length};
	}

	public void setWidth(int width)
	{
		this.width = width;
	}

	@Override
	public String toString()
	{
		String str = "<a:ln";

		// With nothing set this method still writes <a:ln></a:ln>, because the opening and closing
		// tags are unconditional.
		if (width > Integer.MIN_VALUE)
		{
			str += " w=\"" + width + "\"";
		}

		if (cap != null)
		{
			str += " cap=\"" + Util.encodeEscapeCharacters(cap) + "\"";
		}

		if (compoundLineType != null)
		{
			str += " cmpd=\"" + Util.encodeEscapeCharacters(compoundLineType) + "\"";
		}

		if (alignment != null)
		{
			str += " algn=\"" + Util.encodeEscapeCharacters(alignment) + "\"";
		}

		// Children follow the order fill, prstDash, join, headEnd, tailEnd, the sequence the a:ln
		// element expects.
		str += ">";
		str += noFill != null ? noFill.toString() : "";
		str += solidFill != null ? solidFill.toString() : "";
		str += gradientFill != null ? gradientFill.toString() : "";
		str += patternFill != null ? patternFill.toString() : "";

		if (presetDash != null)
		{
			str += "<a:prstDash val=\"" + Util.encodeEscapeCharacters(presetDash) + "\"/>";
		}

		if (joinType != null)
		{
			// joinType is written unescaped as the element name, so it must be round, bevel or
			// miter. Example: miter with miterLimit 800000 gives <a:miter lim="800000"/>; round
			// with the same limit gives <a:round/>.
			str += "<a:" + joinType + (joinType.equals("miter") && miterLimit > Integer.MIN_VALUE ? " lim=\"" + miterLimit + "\"" : "") + "/>";
		}

		str += headEnd != null ? lineEndToString("headEnd", headEnd) : "";
		str += tailEnd != null ? lineEndToString("tailEnd", tailEnd) : "";

		return str + "</a:ln>";
	}
}
