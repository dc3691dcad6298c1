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
		// The element marks a plain-text control, so it is always written. FALSE, the default,
		// writes no multiLine attribute. TRUE writes multiLine="1", and any other value writes
		// multiLine="0".
		String str = "<w:text/>";

		if (multiLine != ExtendedBoolean.FALSE) {
			if (multiLine == ExtendedBoolean.TRUE) {
				str = "<w:text w:multiLine=\"1\"/>";
			} else {
				str = "<w:text w:multiLine=\"0\"/>";
			}
		}

		return str;
	}
}
