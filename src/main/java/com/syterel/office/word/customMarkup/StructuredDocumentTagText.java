package com.syterel.office.word.customMarkup;

import com.syterel.office.ExtendedBoolean;

public class StructuredDocumentTagText {
	private ExtendedBoolean multiLine = ExtendedBoolean.FALSE;

	public StructuredDocumentTagText() {
		
	}

	@Override
	public StructuredDocumentTagText clone() {
		StructuredDocumentTagText copy = new StructuredDocumentTagText();
		copy.multiLine = multiLine;

		return copy;
	}

	public ExtendedBoolean getMultiLine() {
		return multiLine;
	}

	public void setMultiLine(ExtendedBoolean multiLine) {
		this.multiLine = multiLine;
	}

	@Override
	public String toString() {
		String str = "";

		// FALSE, the default, writes nothing. TRUE writes multiLine="1", and any other value
		// writes multiLine="0".
		if (multiLine != ExtendedBoolean.FALSE) {
			if (multiLine == ExtendedBoolean.TRUE) {
				str = str + "<w:text w:multiLine=\"1\"/>";
			} else {
				str = str + "<w:text w:multiLine=\"0\"/>";
			}
		}

		return str;
	}
}
