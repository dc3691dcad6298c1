/*
 * Holds the settings of one WordprocessingML w:div element and writes them back as XML. These are
 * its id, the block-quote and body flags, four margins, four side borders and any nested child
 * divisions. The package-private constructor parses from a shared stream reader positioned on the
 * w:div start tag, and it recurses into a new Div for each nested w:div. The public constructor
 * and setters build one by hand. Unset values are sentinels (-1 for numbers, ExtendedBoolean.FALSE
 * for flags, null for borders) that toString leaves out, so output carries only values that were
 * set.
 */
package com.syterel.office.word;

import com.syterel.office.EnumUtil;
import com.syterel.office.ExtendedBoolean;
import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

public class Div {
	/**
	 * -1 marks an absent id; toString writes w:id only when id > -1, so an id of 0 is still
	 * written.
	 */
	private long id = -1;
	/**
	 * Three states: FALSE means the element was absent and nothing is written, TRUE is written as
	 * val 1, and OFF as val 0, an explicit off.
	 */
	private ExtendedBoolean blockQuote = ExtendedBoolean.FALSE;
	/**
	 * Same three-state rule as blockQuote.
	 */
	private ExtendedBoolean bodyDiv = ExtendedBoolean.FALSE;
	/**
	 * Each margin uses -1 for unset; toString writes a margin only when it is 0 or more.
	 */
	private int topMargin = -1;
	private int bottomMargin = -1;
	private int leftMargin = -1;
	private int rightMargin = -1;
	/**
	 * Borders stay null until parsed or set; any non-null side makes toString emit a w:divBdr
	 * wrapper.
	 */
	private TopBorder topBorder;
	private BottomBorder bottomBorder;
	private LeftBorder leftBorder;
	private RightBorder rightBorder;
	/**
	 * Nested divisions in document order; getChildren hands out this same list, so edits through
	 * it change what toString writes.
	 */
	private List<Div> children = new ArrayList<Div>();
	
	public Div()
	{
		
	}
	
	/**
	 * Requires the reader to be positioned on a w:div start element and returns with it on the
	 * matching w:div end element.
	 */
	Div(InternalXMLStreamReader xmlStreamReader) throws XMLStreamException
	{
		readXml(xmlStreamReader);
	}
	
	/**
	 * Reads the id from the current start tag, then walks events one at a time and dispatches on
	 * child start tags; every branch falls through to the shared tail that tests for this div's
	 * closing tag before advancing.
	 */
	private void readXml(InternalXMLStreamReader xmlStreamReader) throws XMLStreamException
	{
		// Read before any event is consumed, because StAX attribute access is only valid while the
		// reader sits on a start tag.
		String att = xmlStreamReader.get().getAttributeValue(Util.W, "id");
		
		// An absent or empty id keeps -1; a non-numeric id makes Long.parseLong throw
		// NumberFormatException.
		if(att != null && att.length() > 0)
		{
			id = Long.parseLong(att);
		}
		
		while(true)
		{
			if(xmlStreamReader.get().isStartElement() && xmlStreamReader.get().getLocalName() != null && xmlStreamReader.get().getNamespaceURI() != null && xmlStreamReader.get().getLocalName().equals("blockQuote") && xmlStreamReader.get().getNamespaceURI().equals(Util.W))
			{
				att = xmlStreamReader.get().getAttributeValue(Util.W, "val");
				
				// A missing val counts as on, so a bare blockQuote element gives TRUE; only a val
				// that parseOnOff rejects gives OFF. The bodyDiv branch below follows the same
				// rule.
				if(att != null && !EnumUtil.parseOnOff(att))
				{
					blockQuote = ExtendedBoolean.OFF;
				}
				else
				{
					blockQuote = ExtendedBoolean.TRUE;
				}
			}
			else if(xmlStreamReader.get().isStartElement() && xmlStreamReader.get().getLocalName() != null && xmlStreamReader.get().getNamespaceURI() != null && xmlStreamReader.get().getLocalName().equals("bodyDiv") && xmlStreamReader.get().getNamespaceURI().equals(Util.W))
			{
				att = xmlStreamReader.get().getAttributeValue(Util.W, "val");
				
				if(att != null && !EnumUtil.parseOnOff(att))
				{
					bodyDiv = ExtendedBoolean.OFF;
				}
				else
				{
					bodyDiv = ExtendedBoolean.TRUE;
				}
			}
			else if(xmlStreamReader.get().isStartElement() && xmlStreamReader.get().getLocalName() != null && xmlStreamReader.get().getNamespaceURI() != null && xmlStreamReader.get().getLocalName().equals("marBottom") && xmlStreamReader.get().getNamespaceURI().equals(Util.W))
			{
				att = xmlStreamReader.get().getAttributeValue(Util.W, "val");
				
				// Empty or missing val leaves the -1 sentinel; if a margin element repeats, the
				// last value wins. The same holds for the other three margins.
				if(att != null && att.length() > 0)
				{
					bottomMargin = Integer.parseInt(att);
				}
			}
			else if(xmlStreamReader.get().isStartElement() && xmlStreamReader.get().getLocalName() != null && xmlStreamReader.get().getNamespaceURI() != null && xmlStreamReader.get().getLocalName().equals("marTop") && xmlStreamReader.get().getNamespaceURI().equals(Util.W))
			{
				att = xmlStreamReader.get().getAttributeValue(Util.W, "val");
				
				if(att != null && att.length() > 0)
				{
					topMargin = Integer.parseInt(att);
				}
			}
			else if(xmlStreamReader.get().isStartElement() && xmlStreamReader.get().getLocalName() != null && xmlStreamReader.get().getNamespaceURI() != null && xmlStreamReader.get().getLocalName().equals("marLeft") && xmlStreamReader.get().getNamespaceURI().equals(Util.W))
			{
				att = xmlStreamReader.get().getAttributeValue(Util.W, "val");
				
				if(att != null && att.length() > 0)
				{
					leftMargin = Integer.parseInt(att);
				}
			}
			else if(xmlStreamReader.get().isStartElement() && xmlStreamReader.get().getLocalName() != null && xmlStreamReader.get().getNamespaceURI() != null && xmlStreamReader.get().getLocalName().equals("marRight") && xmlStreamReader.get().getNamespaceURI().equals(Util.W))
			{
				att = xmlStreamReader.get().getAttributeValue(Util.W, "val");
				
				if(att != null && att.length() > 0)
				{
					rightMargin = Integer.parseInt(att);
				}
			}
			else if(xmlStreamReader.get().isStartElement() && xmlStreamReader.get().getLocalName() != null && xmlStreamReader.get().getNamespaceURI() != null && xmlStreamReader.get().getLocalName().equals("divBdr") && xmlStreamReader.get().getNamespaceURI().equals(Util.W))
			{
				// Consumes the whole w:divBdr block here; each side's constructor reads from the
				// same reader, and a repeated side overwrites the earlier one.
				while(true)
				{
					if(xmlStreamReader.get().isStartElement() && xmlStreamReader.get().getLocalName() != null && xmlStreamReader.get().getNamespaceURI() != null && xmlStreamReader.get().getLocalName().equals("top") && xmlStreamReader.get().getNamespaceURI().equals(Util.W))
					{
						topBorder = new TopBorder(xmlStreamReader);
					}
					else if(xmlStreamReader.get().isStartElement() && xmlStreamReader.get().getLocalName() != null && xmlStreamReader.get().getNamespaceURI() != null && xmlStreamReader.get().getLocalName().equals("left") && xmlStreamReader.get().getNamespaceURI().equals(Util.W))
					{
						leftBorder = new LeftBorder(xmlStreamReader);
					}
					else if(xmlStreamReader.get().isStartElement() && xmlStreamReader.get().getLocalName() != null && xmlStreamReader.get().getNamespaceURI() != null && xmlStreamReader.get().getLocalName().equals("bottom") && xmlStreamReader.get().getNamespaceURI().equals(Util.W))
					{
						bottomBorder = new BottomBorder(xmlStreamReader);
					}
					else if(xmlStreamReader.get().isStartElement() && xmlStreamReader.get().getLocalName() != null && xmlStreamReader.get().getNamespaceURI() != null && xmlStreamReader.get().getLocalName().equals("right") && xmlStreamReader.get().getNamespaceURI().equals(Util.W))
					{
						rightBorder = new RightBorder(xmlStreamReader);
					}
					
					// Checked after the side dispatch so that, wherever a border constructor
					// leaves the reader, the closing divBdr is still seen before the reader
					// advances.
					if(xmlStreamReader.get().isEndElement() && xmlStreamReader.get().getLocalName() != null && xmlStreamReader.get().getNamespaceURI() != null && xmlStreamReader.get().getLocalName().equals("divBdr") && xmlStreamReader.get().getNamespaceURI().equals(Util.W))
					{
						break;
					}
					
					xmlStreamReader.get().next();
				}
			}
			else if(xmlStreamReader.get().isStartElement() && xmlStreamReader.get().getLocalName() != null && xmlStreamReader.get().getNamespaceURI() != null && xmlStreamReader.get().getLocalName().equals("divsChild") && xmlStreamReader.get().getNamespaceURI().equals(Util.W))
			{
				// Child divisions are consumed inside this loop rather than by the outer one, so a
				// nested w:div end tag is never taken as this div's end.
				while(true)
				{
					if(xmlStreamReader.get().isStartElement() && xmlStreamReader.get().getLocalName() != null && xmlStreamReader.get().getNamespaceURI() != null && xmlStreamReader.get().getLocalName().equals("div") && xmlStreamReader.get().getNamespaceURI().equals(Util.W))
					{
						// Recursive parse: it returns with the reader on the child's own w:div end
						// tag, which the next check ignores because it matches only divsChild.
						Div div = new Div(xmlStreamReader);
						children.add(div);
					}
					
					if(xmlStreamReader.get().isEndElement() && xmlStreamReader.get().getLocalName() != null && xmlStreamReader.get().getNamespaceURI() != null && xmlStreamReader.get().getLocalName().equals("divsChild") && xmlStreamReader.get().getNamespaceURI().equals(Util.W))
					{
						break;
					}
					
					xmlStreamReader.get().next();
				}
			}
			
			// Only this div's own closing tag can reach here, because nested divs are handled
			// inside divsChild. Breaking without calling next leaves the caller on that end tag.
			if(xmlStreamReader.get().isEndElement() && xmlStreamReader.get().getLocalName() != null && xmlStreamReader.get().getNamespaceURI() != null && xmlStreamReader.get().getLocalName().equals("div") && xmlStreamReader.get().getNamespaceURI().equals(Util.W))
			{
				break;
			}
			
			xmlStreamReader.get().next();
		}
	}
	
	/**
	 * Deep copy: the copy gets its own children list, a recursive clone of every child, and clones
	 * of each border that is present.
	 */
	@Override
	public Div clone()
	{
		Div copy 					= new Div();
		copy.blockQuote 			= this.blockQuote;
		copy.bodyDiv 				= this.bodyDiv;
		
		if(this.bottomBorder != null)
		{
			copy.bottomBorder		= this.bottomBorder.clone();
		}
		
		copy.bottomMargin 			= this.bottomMargin;
		
		for(Div div : this.children)
		{
			copy.children.add(div.clone());
		}
		
		copy.id 					= this.id;
		
		if(this.leftBorder != null)
		{
			copy.leftBorder		= this.leftBorder.clone();
		}
		
		copy.leftMargin 			= this.leftMargin;
		
		if(this.rightBorder != null)
		{
			copy.rightBorder		= this.rightBorder.clone();
		}
		
		copy.rightMargin 			= this.rightMargin;
		
		if(this.topBorder != null)
		{
			copy.topBorder		= this.topBorder.clone();
		}
		
		copy.topMargin 				= this.topMargin;
		
		return copy;
	}
	
	public ExtendedBoolean getBlockQuote() {
		return blockQuote;
	}
	
	public ExtendedBoolean getBodyDiv() {
		return bodyDiv;
	}
	
	public BottomBorder getBottomBorder() {
		return bottomBorder;
	}
	
	public int getBottomMargin() {
		return bottomMargin;
	}
	
	/**
	 * Returns the live list, not a copy; with no setter for it, children are added or removed only
	 * through this list.
	 */
	public List<Div> getChildren() {
		return children;
	}
	
	public long getID() {
		return id;
	}
	
	public LeftBorder getLeftBorder() {
		return leftBorder;
	}
	
	public int getLeftMargin() {
		return leftMargin;
	}
	
	public RightBorder getRightBorder() {
		return rightBorder;
	}
	
	public int getRightMargin() {
		return rightMargin;
	}
	
	public TopBorder getTopBorder() {
		return topBorder;
	}
	
	public int getTopMargin() {
		return topMargin;
	}
	
	public void setBlockQuote(ExtendedBoolean blockQuote) {
		this.blockQuote = blockQuote;
	}
	public void setBodyDiv(ExtendedBoolean bodyDiv) {
		this.bodyDiv = bodyDiv;
	}
	public void setBottomBorder(BottomBorder bottomBorder) {
		this.bottomBorder = bottomBorder;
	}
	public void setBottomMargin(int bottomMargin) {
		this.bottomMargin = bottomMargin;
	}
	/**
	 * Setting -1 or lower drops w:id from toString output.
	 */
	public void setID(long iD) {
		id = iD;
	}
	public void setLeftBorder(LeftBorder leftBorder) {
		this.leftBorder = leftBorder;
	}
	public void setLeftMargin(int leftMargin) {
		this.leftMargin = leftMargin;
	}
	public void setRightBorder(RightBorder rightBorder) {
		this.rightBorder = rightBorder;
	}
	public void setRightMargin(int rightMargin) {
		this.rightMargin = rightMargin;
	}
	public void setTopBorder(TopBorder topBorder) {
		this.topBorder = topBorder;
	}
	public void setTopMargin(int topMargin) {
		this.topMargin = topMargin;
	}
	
	/**
	 * Builds the element by string concatenation in a fixed order: flags, margins (left, right,
	 * top, bottom), borders (top, left, bottom, right), then children. Example: id 5 and
	 * leftMargin 10 with everything else unset gives <w:div w:id="5"><w:marLeft
	 * w:val="10"/></w:div>.
	 */
	@Override
	public String toString()
	{		
		String str = "<w:div" + ((id > -1) ? (" w:id=\"" + id + "\"") : "") + ">";

		// FALSE prints nothing, so only TRUE and OFF values read or set earlier reach the output.
		if(blockQuote != ExtendedBoolean.FALSE)
		{
			if(blockQuote == ExtendedBoolean.TRUE)
			{
				str += "<w:blockQuote w:val=\"1\"/>";
			}
			else
			{
				str += "<w:blockQuote w:val=\"0\"/>";
			}
		}
		
		if(bodyDiv != ExtendedBoolean.FALSE)
		{
			if(bodyDiv == ExtendedBoolean.TRUE)
			{
				str += "<w:bodyDiv w:val=\"1\"/>";
			}
			else
			{
				str += "<w:bodyDiv w:val=\"0\"/>";
			}
		}
		
		if(leftMargin >= 0)
		{
			str += "<w:marLeft w:val=\"" + leftMargin + "\"/>";
		}
		
		if(rightMargin >= 0)
		{
			str += "<w:marRight w:val=\"" + rightMargin + "\"/>";
		}
		
		if(topMargin >= 0)
		{
			str += "<w:marTop w:val=\"" + topMargin + "\"/>";
		}
		
		if(bottomMargin >= 0)
		{
			str += "<w:marBottom w:val=\"" + bottomMargin + "\"/>";
		}
		
		// The wrapper is written once if any side is set; sides that are absent are simply left
		// out inside it.
		if(bottomBorder != null || topBorder != null || leftBorder != null || rightBorder != null)
		{
			str += "<w:divBdr>";
			if(topBorder != null)
			{
				str += topBorder.toString();
			}
			
			if(leftBorder != null)
			{
				str += leftBorder.toString();
			}
			
			if(bottomBorder != null)
			{
				str += bottomBorder.toString();
			}
			
			if(rightBorder != null)
			{
				str += rightBorder.toString();
			}
			str += "</w:divBdr>";
		}

		// An empty child list omits w:divsChild entirely; each child serializes itself
		// recursively.
		if(children.size() > 0)
		{
			str += "<w:divsChild>";
			
			for(int i = 0; i < children.size(); i++)
			{
				str += children.get(i).toString();
			}
			
			str += "</w:divsChild>";
		}

		str += "</w:div>";
		
		return str;
	}
}
