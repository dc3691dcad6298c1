/*
 * Holds the web-publishing settings of a WordprocessingML document part, read from XML bytes and
 * written back as one complete XML string. Reading walks StAX events and matches elements in the
 * Util.W namespace by local name; toggle elements become ExtendedBoolean TRUE when val is absent
 * or on, OFF otherwise, and FALSE stands for an element that was never present. toString writes
 * only settings that differ from the defaults, in a fixed order, and stores its opening header in
 * a static field. isWebSettingsEnd compares against that field, so it reflects whichever instance
 * was serialized last.
 */
package com.syterel.office.word;

import com.syterel.office.EnumUtil;
import com.syterel.office.ExtendedBoolean;
import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;

public class WebSettings {
	/**
	 * Each toggle field has three states: FALSE is not written, TRUE is written as a bare element,
	 * and OFF is written with w:val="0".
	 */
	private ExtendedBoolean allowPng;
	private List<Div> divs;
	private ExtendedBoolean doNotOrganizeInFolder;
	private ExtendedBoolean doNotRelyOnCss;
	private ExtendedBoolean doNotSaveAsSingleFile;
	private ExtendedBoolean doNotUseLongFileNames;
	private String encoding;
	private ExtendedBoolean optimizeForBrowser;
	/**
	 * -1 means unset; toString writes only values of zero or more.
	 */
	private int pixelsPerInch;
	private ExtendedBoolean relyOnVml;
	private ExtendedBoolean saveSmartTagsAsXml;
	/**
	 * NONE means no targetScreenSz element, and none is written.
	 */
	private ScreenSize targetScreenSize;

	// Opening part of the last serialized document, used by isWebSettingsEnd to recognize an empty one.
	private static String rootOpenTag = "";
	
	/**
	 * These defaults describe a part with no settings, so toString on a fresh instance yields only
	 * the header and closing tag.
	 */
	public WebSettings() {
		allowPng = ExtendedBoolean.FALSE;
		doNotOrganizeInFolder = ExtendedBoolean.FALSE;
		doNotRelyOnCss = ExtendedBoolean.FALSE;
		doNotSaveAsSingleFile = ExtendedBoolean.FALSE;
		doNotUseLongFileNames = ExtendedBoolean.FALSE;
		optimizeForBrowser = ExtendedBoolean.FALSE;
		pixelsPerInch = -1;
		relyOnVml = ExtendedBoolean.FALSE;
		saveSmartTagsAsXml = ExtendedBoolean.FALSE;
		targetScreenSize = ScreenSize.NONE;
		divs = new ArrayList<Div>();
	}

	/**
	 * Starts from the same defaults as the no-argument constructor, so any element missing from
	 * data keeps its default. Malformed XML surfaces as XMLStreamException, and non-numeric
	 * pixelsPerInch text fails in Integer.parseInt.
	 */
	public WebSettings(byte[] data) throws XMLStreamException {
		allowPng = ExtendedBoolean.FALSE;
		doNotOrganizeInFolder = ExtendedBoolean.FALSE;
		doNotRelyOnCss = ExtendedBoolean.FALSE;
		doNotSaveAsSingleFile = ExtendedBoolean.FALSE;
		doNotUseLongFileNames = ExtendedBoolean.FALSE;
		optimizeForBrowser = ExtendedBoolean.FALSE;
		pixelsPerInch = -1;
		relyOnVml = ExtendedBoolean.FALSE;
		saveSmartTagsAsXml = ExtendedBoolean.FALSE;
		targetScreenSize = ScreenSize.NONE;
		divs = new ArrayList<Div>();
		readSettings(data);
	}
	
	/**
	 * Only START_ELEMENT events are examined, and elements outside Util.W are skipped. If an
	 * element repeats, the last occurrence wins. Elements may appear in any order, unlike the
	 * fixed order toString writes.
	 */
	private void readSettings(byte[] data) throws XMLStreamException {
		ByteArrayInputStream s = new ByteArrayInputStream(data);
		InternalXMLStreamReader stream = new InternalXMLStreamReader(s);

		while (stream.get().hasNext()) {
			int eventType = stream.get().next();

			if (eventType == XMLStreamConstants.START_ELEMENT) {
				if (stream.get().isStartElement() && stream.get().getLocalName() != null && stream.get().getNamespaceURI() != null && stream.get().getLocalName().equals("allowPNG") && stream.get().getNamespaceURI().equals(Util.W)) {
					String val = stream.get().getAttributeValue(Util.W, "val");
					// A bare element with no val counts as on, so <w:allowPNG/> gives TRUE; a val
					// that parseOnOff rejects gives OFF, which keeps the explicit off state
					// distinct from absence.
					if (val == null || EnumUtil.parseOnOff(val)) {
						allowPng = ExtendedBoolean.TRUE;
					} else {
						allowPng = ExtendedBoolean.OFF;
					}
				} else if (stream.get().isStartElement() &&  stream.get().getLocalName() != null && stream.get().getNamespaceURI() != null && stream.get().getLocalName().equals("doNotOrganizeInFolder") && stream.get().getNamespaceURI().equals(Util.W)) {
					String val = stream.get().getAttributeValue(Util.W, "val");
					if (val == null || EnumUtil.parseOnOff(val)) {
						doNotOrganizeInFolder = ExtendedBoolean.TRUE;
					} else {
						doNotOrganizeInFolder = ExtendedBoolean.OFF;
					}
				} else if (stream.get().isStartElement() &&  stream.get().getLocalName() != null && stream.get().getNamespaceURI() != null && stream.get().getLocalName().equals("doNotRelyOnCSS") && stream.get().getNamespaceURI().equals(Util.W)) {
					String val = stream.get().getAttributeValue(Util.W, "val");
					if (val == null || EnumUtil.parseOnOff(val)) {
						doNotRelyOnCss = ExtendedBoolean.TRUE;
					} else {
						doNotRelyOnCss = ExtendedBoolean.OFF;
					}
				} else if (stream.get().isStartElement() &&  stream.get().getLocalName() != null && stream.get().getNamespaceURI() != null && stream.get().getLocalName().equals("doNotSaveAsSingleFile") && stream.get().getNamespaceURI().equals(Util.W)) {
					String val = stream.get().getAttributeValue(Util.W, "val");
					if (val == null || EnumUtil.parseOnOff(val)) {
						doNotSaveAsSingleFile = ExtendedBoolean.TRUE;
					} else {
						doNotSaveAsSingleFile = ExtendedBoolean.OFF;
					}
				} else if (stream.get().isStartElement() &&  stream.get().getLocalName() != null && stream.get().getNamespaceURI() != null && stream.get().getLocalName().equals("doNotUseLongFileNames") && stream.get().getNamespaceURI().equals(Util.W)) {
					String val = stream.get().getAttributeValue(Util.W, "val");
					if (val == null || EnumUtil.parseOnOff(val)) {
						doNotUseLongFileNames = ExtendedBoolean.TRUE;
					} else {
						doNotUseLongFileNames = ExtendedBoolean.OFF;
					}
				} else if (stream.get().isStartElement() &&  stream.get().getLocalName() != null && stream.get().getNamespaceURI() != null && stream.get().getLocalName().equals("encoding") && stream.get().getNamespaceURI().equals(Util.W)) {
					String val = stream.get().getAttributeValue(Util.W, "val");
					// Stored as given; an encoding element without val leaves the field null,
					// which toString treats as absent.
					encoding = val;
				} else if (stream.get().isStartElement() &&  stream.get().getLocalName() != null && stream.get().getNamespaceURI() != null && stream.get().getLocalName().equals("optimizeForBrowser") && stream.get().getNamespaceURI().equals(Util.W)) {
					String val = stream.get().getAttributeValue(Util.W, "val");
					if (val == null || EnumUtil.parseOnOff(val)) {
						optimizeForBrowser = ExtendedBoolean.TRUE;
					} else {
						optimizeForBrowser = ExtendedBoolean.OFF;
					}
				} else if (stream.get().isStartElement() &&  stream.get().getLocalName() != null && stream.get().getNamespaceURI() != null && stream.get().getLocalName().equals("pixelsPerInch") && stream.get().getNamespaceURI().equals(Util.W)) {
					String val = stream.get().getAttributeValue(Util.W, "val");
					// A missing or empty val keeps -1; otherwise the text must be a decimal
					// integer.
					if (val != null && val.length() > 0) {
						pixelsPerInch = Integer.parseInt(val);
					}
				} else if (stream.get().isStartElement() &&  stream.get().getLocalName() != null && stream.get().getNamespaceURI() != null && stream.get().getLocalName().equals("relyOnVML") && stream.get().getNamespaceURI().equals(Util.W)) {
					String val = stream.get().getAttributeValue(Util.W, "val");
					if (val == null || EnumUtil.parseOnOff(val)) {
						relyOnVml = ExtendedBoolean.TRUE;
					} else {
						relyOnVml = ExtendedBoolean.OFF;
					}
				} else if (stream.get().isStartElement() &&  stream.get().getLocalName() != null && stream.get().getNamespaceURI() != null && stream.get().getLocalName().equals("saveSmartTagsAsXml") && stream.get().getNamespaceURI().equals(Util.W)) {
					String val = stream.get().getAttributeValue(Util.W, "val");
					if (val == null || EnumUtil.parseOnOff(val)) {
						saveSmartTagsAsXml = ExtendedBoolean.TRUE;
					} else {
						saveSmartTagsAsXml = ExtendedBoolean.OFF;
					}
				} else if (stream.get().isStartElement() &&  stream.get().getLocalName() != null && stream.get().getNamespaceURI() != null && stream.get().getLocalName().equals("targetScreenSz") && stream.get().getNamespaceURI().equals(Util.W)) {
					String val = stream.get().getAttributeValue(Util.W, "val");
					if (val != null && val.length() > 0) {
						// WordEnumUtil turns the attribute text into a ScreenSize, and its
						// overload performs the reverse mapping in toString.
						targetScreenSize = WordEnumUtil.parseScreenSize(val);
					}
				} else if (stream.get().isStartElement() &&  stream.get().getLocalName() != null && stream.get().getNamespaceURI() != null && stream.get().getLocalName().equals("divs") && stream.get().getNamespaceURI().equals(Util.W)) {
					// The loop begins on the divs start event and advances one event at a time
					// until the matching divs end tag. The shared reader goes to each Div
					// constructor, so events it consumes are not examined again here.
					while (true) {
						if (stream.get().isStartElement() &&  stream.get().getLocalName() != null && stream.get().getNamespaceURI() != null && stream.get().getLocalName().equals("div") && stream.get().getNamespaceURI().equals(Util.W)) {
							Div div = new Div(stream);
							divs.add(div);
						}
						
						// This check runs after any Div construction in the same pass, so it also
						// sees the event on which the reader was left.
						if (stream.get().isEndElement() && stream.get().getLocalName() != null && stream.get().getNamespaceURI() != null && stream.get().getLocalName().equals("divs") && stream.get().getNamespaceURI().equals(Util.W)) {
							break;
						}
						
						stream.get().next();
					}
				}
			}
		}
	}
	
	/**
	 * Returns true only for a line equal to toString output with nothing between the header and
	 * closing tag. Before any toString call, only the closing tag on its own matches.
	 */
	static boolean isWebSettingsEnd(String line) {
		if (line.equals(rootOpenTag + "</w:webSettings>")) {
			return true;
		}

		return false;
	}

	/**
	 * Builds the copy through the no-argument constructor and then overwrites every field. Each
	 * Div is cloned, so the copy's list holds separate Div objects; the remaining fields are
	 * assigned directly.
	 */
	@Override
	public WebSettings clone() {
		WebSettings newSettings = new WebSettings();
		newSettings.allowPng = allowPng;
		
		for (Div div: divs) {
			newSettings.divs.add(div.clone());
		}
		
		newSettings.doNotOrganizeInFolder = doNotOrganizeInFolder;
		newSettings.doNotRelyOnCss = doNotRelyOnCss;
		newSettings.doNotSaveAsSingleFile = doNotSaveAsSingleFile;
		newSettings.doNotUseLongFileNames = doNotUseLongFileNames;
		newSettings.encoding = encoding;
		newSettings.optimizeForBrowser = optimizeForBrowser;
		newSettings.pixelsPerInch = pixelsPerInch;
		newSettings.relyOnVml = relyOnVml;
		newSettings.saveSmartTagsAsXml = saveSmartTagsAsXml;
		newSettings.targetScreenSize = targetScreenSize;
		
		return newSettings;
	}

	public ExtendedBoolean getAllowPng() {
		return allowPng;
	}

	/**
	 * Returns the live list rather than a copy, and no setter exists, so callers add or remove
	 * divs through this list.
	 */
	public List<Div> getDivs() {
		return divs;
	}

	public ExtendedBoolean getDoNotOrganizeInFolder() {
		return doNotOrganizeInFolder;
	}

	public ExtendedBoolean getDoNotRelyOnCss() {
		return doNotRelyOnCss;
	}

	public ExtendedBoolean getDoNotSaveAsSingleFile() {
		return doNotSaveAsSingleFile;
	}

	public ExtendedBoolean getDoNotUseLongFileNames() {
		return doNotUseLongFileNames;
	}

	public String getEncoding() {
		return encoding;
	}

	public ExtendedBoolean getOptimizeForBrowser() {
		return optimizeForBrowser;
	}

	/**
	 * Returns -1 when no pixelsPerInch was read or set.
	 */
	public int getPixelsPerInch() {
		return pixelsPerInch;
	}

	public ExtendedBoolean getRelyOnVml() {
		return relyOnVml;
	}

	public ExtendedBoolean getSaveSmartTagsAsXml() {
		return saveSmartTagsAsXml;
	}

	public ScreenSize getTargetScreenSize() {
		return targetScreenSize;
	}

	public void setAllowPng(ExtendedBoolean allowPng) {
		this.allowPng = allowPng;
	}

	public void setDoNotOrganizeInFolder(ExtendedBoolean doNotOrganizeInFolder) {
		this.doNotOrganizeInFolder = doNotOrganizeInFolder;
	}

	public void setDoNotRelyOnCss(ExtendedBoolean doNotRelyOnCss) {
		this.doNotRelyOnCss = doNotRelyOnCss;
	}

	public void setDoNotSaveAsSingleFile(ExtendedBoolean doNotSaveAsSingleFile) {
		this.doNotSaveAsSingleFile = doNotSaveAsSingleFile;
	}

	public void setDoNotUseLongFileNames(ExtendedBoolean doNotUseLongFileNames) {
		this.doNotUseLongFileNames = doNotUseLongFileNames;
	}

	/**
	 * Null removes the encoding element from the output.
	 */
	public void setEncoding(String encoding) {
		this.encoding = encoding;
	}

	public void setOptimizeForBrowser(ExtendedBoolean optimizeForBrowser) {
		this.optimizeForBrowser = optimizeForBrowser;
	}

	/**
	 * Any negative value suppresses the element on output; zero is still written.
	 */
	public void setPixelsPerInch(int pixelsPerInch) {
		this.pixelsPerInch = pixelsPerInch;
	}

	public void setRelyOnVml(ExtendedBoolean relyOnVml) {
		this.relyOnVml = relyOnVml;
	}

	public void setSaveSmartTagsAsXml(ExtendedBoolean saveSmartTagsAsXml) {
		this.saveSmartTagsAsXml = saveSmartTagsAsXml;
	}

	/**
	 * NONE suppresses the targetScreenSz element on output.
	 */
	public void setTargetScreenSize(ScreenSize targetScreenSize) {
		this.targetScreenSize = targetScreenSize;
	}

	/**
	 * Builds the document by string concatenation in a fixed element order: divs, encoding, the
	 * browser and file toggles, pixelsPerInch, targetScreenSz, then saveSmartTagsAsXml. Each call
	 * also overwrites the static header used by isWebSettingsEnd.
	 */
	@Override
	public String toString() {
		String returnValue = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>";
		returnValue += "<w:webSettings xmlns:w=\"http://schemas.openxmlformats.org/wordprocessingml/2006/main\"" + " xmlns:r=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships\">";
		// The header is captured before any content is appended, so isWebSettingsEnd can test for
		// the output of an instance with no settings.
		rootOpenTag = returnValue;
		
		// An empty list writes no divs wrapper at all, rather than an empty one.
		if (divs.size() > 0) {
			returnValue += "<w:divs>";

			for (int i = 0; i < divs.size(); i++) {
				String value = divs.get(i).toString();
				returnValue += value;				
			}

			returnValue += "</w:divs>";
		}
			
		if (encoding != null) {
			// The value goes inside an attribute, so it is escaped first.
			returnValue += "<w:encoding w:val=\"" + Util.encodeEscapeCharacters(encoding) + "\"/>";
		}

		// The same three-way pattern recurs for each toggle: FALSE writes nothing, TRUE writes
		// <w:optimizeForBrowser/>, and OFF writes <w:optimizeForBrowser w:val="0"/>, which reads
		// back as OFF.
		if (optimizeForBrowser != ExtendedBoolean.FALSE) {
			if (optimizeForBrowser == ExtendedBoolean.TRUE) {
				returnValue += "<w:optimizeForBrowser/>";
			} else {
				returnValue += "<w:optimizeForBrowser w:val=\"0\"/>";
			}
		}
		
		if (relyOnVml != ExtendedBoolean.FALSE) {
			if (relyOnVml == ExtendedBoolean.TRUE) {
				returnValue += "<w:relyOnVML/>";
			} else {
				returnValue += "<w:relyOnVML w:val=\"0\"/>";
			}
		}
		
		if (allowPng != ExtendedBoolean.FALSE) {
			if (allowPng == ExtendedBoolean.TRUE) {
				returnValue += "<w:allowPNG/>";
			} else {
				returnValue += "<w:allowPNG w:val=\"0\"/>";
			}
		}

		if (doNotRelyOnCss != ExtendedBoolean.FALSE) {
			if (doNotRelyOnCss == ExtendedBoolean.TRUE) {
				returnValue += "<w:doNotRelyOnCSS/>";
			} else {
				returnValue += "<w:doNotRelyOnCSS w:val=\"0\"/>";
			}
		}
		
		if (doNotSaveAsSingleFile != ExtendedBoolean.FALSE) {
			if (doNotSaveAsSingleFile == ExtendedBoolean.TRUE) {
				returnValue += "<w:doNotSaveAsSingleFile/>";
			} else {
				returnValue += "<w:doNotSaveAsSingleFile w:val=\"0\"/>";
			}
		}
		
		if (doNotOrganizeInFolder != ExtendedBoolean.FALSE) {
			if (doNotOrganizeInFolder == ExtendedBoolean.TRUE) {
				returnValue += "<w:doNotOrganizeInFolder/>";
			} else {
				returnValue += "<w:doNotOrganizeInFolder w:val=\"0\"/>";
			}
		}
		
		if (doNotUseLongFileNames != ExtendedBoolean.FALSE) {
			if (doNotUseLongFileNames == ExtendedBoolean.TRUE) {
				returnValue += "<w:doNotUseLongFileNames/>";
			} else {
				returnValue += "<w:doNotUseLongFileNames w:val=\"0\"/>";
			}
		}
		
		// With 96 this writes <w:pixelsPerInch w:val="96"/>, while the default -1 writes nothing.
		if (pixelsPerInch >= 0) {
			returnValue += "<w:pixelsPerInch w:val=\"" + pixelsPerInch + "\"/>";
		}
		
		if (targetScreenSize != ScreenSize.NONE) {
			// Converts the enum back to its attribute text, mirroring the parse in readSettings.
			returnValue += "<w:targetScreenSz w:val=\"" + WordEnumUtil.parseScreenSize(targetScreenSize) + "\"/>";
		}

		if (saveSmartTagsAsXml != ExtendedBoolean.FALSE) {
			if (saveSmartTagsAsXml == ExtendedBoolean.TRUE) {
				returnValue += "<w:saveSmartTagsAsXml/>";
			} else {
				returnValue += "<w:saveSmartTagsAsXml w:val=\"0\"/>";
			}
		}
		
		// The closing tag is appended last so the whole string is one complete XML document.
		returnValue += "</w:webSettings>";

		return returnValue;
	}
}
