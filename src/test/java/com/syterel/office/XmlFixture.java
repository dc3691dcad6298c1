package com.syterel.office;

import java.io.ByteArrayInputStream;

/**
 * Reads a fragment of part XML for the round-trip tests: the fragment is wrapped in an element that
 * declares every prefix the parts use, and the reader is left on the fragment's start element.
 */
public final class XmlFixture
{
	public static final String NAMESPACES = "xmlns:w=\"" + Util.W + "\" xmlns:r=\"" + Util.R + "\" xmlns:wp=\"" + Util.WP
			+ "\" xmlns:a=\"" + Util.A + "\" xmlns:pic=\"" + Util.PIC
			+ "\" xmlns:m=\"http://schemas.openxmlformats.org/officeDocument/2006/math\""
			+ " xmlns:v=\"urn:schemas-microsoft-com:vml\" xmlns:o=\"urn:schemas-microsoft-com:office:office\""
			+ " xmlns:w10=\"urn:schemas-microsoft-com:office:word\""
			+ " xmlns:c=\"http://schemas.openxmlformats.org/drawingml/2006/chart\""
			+ " xmlns:dgm=\"http://schemas.openxmlformats.org/drawingml/2006/diagram\"";

	private XmlFixture()
	{
	}

	public static InternalXMLStreamReader read(String xml) throws Exception
	{
		String document = "<root " + NAMESPACES + ">" + xml + "</root>";
		InternalXMLStreamReader reader = new InternalXMLStreamReader(new ByteArrayInputStream(document.getBytes("UTF-8")));
		reader.get().nextTag();
		reader.get().nextTag();
		return reader;
	}
}
