/*
 * Holds a section's w:lnNumType line-numbering options: counting interval, distance, restart mode
 * and starting number. A reader on the start tag fills them from attributes and is then advanced
 * to </w:lnNumType>. toString writes a self-closing element with only the values that are set.
 * Integers use -1 for unset and restart uses NONE, so a default instance serializes to exactly the
 * string that isEmptyElement recognizes.
 */
package com.syterel.office.word.sections;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;
import com.syterel.office.word.WordEnumUtil;

import javax.xml.stream.XMLStreamException;

public class LineNumberingSettings {
	private int countBy = -1;
	private int distance = -1;
	private LineNumberRestart restart = LineNumberRestart.NONE;
	private int start = -1;

	public LineNumberingSettings() {

	}

	LineNumberingSettings(InternalXMLStreamReader reader) throws XMLStreamException {
		readElement(reader);
	}

	/**
	 * A missing or empty attribute keeps its default. A non-numeric value throws
	 * NumberFormatException.
	 */
	private void readElement(InternalXMLStreamReader reader) throws XMLStreamException {
		String countByText = reader.get().getAttributeValue(Util.W, "countBy");
		String distanceText = reader.get().getAttributeValue(Util.W, "distance");
		String restartText = reader.get().getAttributeValue(Util.W, "restart");
		String startText = reader.get().getAttributeValue(Util.W, "start");

		if (countByText != null && countByText.length() > 0) {
			countBy = Integer.parseInt(countByText);
		}

		if (distanceText != null && distanceText.length() > 0) {
			distance = Integer.parseInt(distanceText);
		}

		if (restartText != null && restartText.length() > 0) {
			// The restart text is converted by WordEnumUtil, which also does the reverse
			// conversion when writing.
			restart = WordEnumUtil.parseLineNumberRestart(restartText);
		}

		if (startText != null && startText.length() > 0) {
			start = Integer.parseInt(startText);
		}

		// Skips any nested content and leaves the reader on the element's end tag.
		while (!(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("lnNumType") && reader.get().getNamespaceURI().equals(Util.W))) {
			reader.get().next();
		}
	}

	/**
	 * Matches the output of toString for a default instance. Any attribute or a non-self-closing
	 * form returns false.
	 */
	static boolean isEmptyElement(String innerXml) {
		if (innerXml.equals("<w:lnNumType/>")) {
			return true;
		}

		return false;
	}

	/**
	 * Same result as isEmptyElement under another name.
	 */
	static boolean isEmpty(String innerXml) { return isEmptyElement(innerXml); }

	/**
	 * Every field is a primitive or enum value, so assignment gives an independent copy.
	 */
	public LineNumberingSettings clone() {
		LineNumberingSettings copy = new LineNumberingSettings();

		copy.countBy = this.countBy;
		copy.distance = this.distance;
		copy.restart = this.restart;
		copy.start = this.start;

		return copy;
	}

	public int getCountBy() {
		return countBy;
	}

	public int getDistance() {
		return distance;
	}

	public LineNumberRestart getRestart() {
		return restart;
	}

	public int getStart() {
		return start;
	}

	public void setCountBy(int countBy) {
		this.countBy = countBy;
	}

	public void setDistance(int distance) {
		this.distance = distance;
	}

	public void setRestart(LineNumberRestart lineNumberRestart) {
		this.restart = lineNumberRestart;
	}

	public void setStart(int start) {
		this.start = start;
	}

	/**
	 * The attribute order is countBy, distance, restart, start, each left out while at its
	 * sentinel. For example, countBy 5 and start 1 give <w:lnNumType w:countBy="5" w:start="1"/>.
	 */
	public String toString() {
		String xml = "";

		if (countBy >= 0) {
			xml += " w:countBy=\"" + countBy + "\"";
		}

		if (distance >= 0) {
			xml += " w:distance=\"" + distance + "\"";
		}

		if (restart != LineNumberRestart.NONE) {
			xml += " w:restart=\"" + WordEnumUtil.parseLineNumberRestart(restart) + "\"";
		}

		String element = "";

		if (start >= 0) {
			element = "<w:lnNumType" + xml + " w:start=\"" + start + "\"/>";
		} else {
			element = "<w:lnNumType" + xml + "/>";
		}

		return element;
	}
}
