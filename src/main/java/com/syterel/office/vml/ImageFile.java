/*
 * Models a VML picture shape by adding an image source, four crop edges, gain, black level, gamma
 * and two colour-mode flags to the attributes and children that Shape already handles. The reader
 * constructor hands control to Shape.read. That method reads the common attributes, calls
 * readAttributes here for the image ones, and then collects the children. On output,
 * Shape.toString places writeAttributes after the common attributes. clone relies on copyTo for
 * everything Shape owns and then copies the image fields itself.
 */
package com.syterel.office.vml;

import com.syterel.office.InternalXMLStreamReader;

import javax.xml.stream.XMLStreamException;

/**
 * A picture shape (v:image) showing the image at src, with cropping and picture adjustments.
 */
public class ImageFile extends Shape
{
	/**
	 * The text attributes are stored exactly as read and are never parsed in this class, so crop,
	 * gain and gamma syntax passes unchanged from input to output.
	 */
	private String source;
	private String cropLeft;
	private String cropTop;
	private String cropRight;
	private String cropBottom;
	private String gain;
	private String blackLevel;
	private String gamma;
	/**
	 * These stay false when the attribute is missing or empty. Only true is written back, so a
	 * flag read as false produces the same output as one that was never present.
	 */
	private boolean grayscale;
	private boolean bilevel;

	public ImageFile()
	{

	}

	/**
	 * Expects the reader on the <v:image> start tag and leaves it on the matching end tag.
	 */
	public ImageFile(InternalXMLStreamReader reader) throws XMLStreamException
	{
		read(reader);
	}

	/**
	 * Shape.read calls this after the common attributes, while the reader still sits on the start
	 * tag. It must not move the reader, because read takes the element name from the reader right
	 * after this call.
	 */
	@Override
	void readAttributes(InternalXMLStreamReader reader)
	{
		source = ValueParser.getAttribute(reader, "src");
		cropLeft = ValueParser.getAttribute(reader, "cropleft");
		cropTop = ValueParser.getAttribute(reader, "croptop");
		cropRight = ValueParser.getAttribute(reader, "cropright");
		cropBottom = ValueParser.getAttribute(reader, "cropbottom");
		gain = ValueParser.getAttribute(reader, "gain");
		blackLevel = ValueParser.getAttribute(reader, "blacklevel");
		gamma = ValueParser.getAttribute(reader, "gamma");

		// The two flags are first read as text so that an empty value can be told apart from a
		// real one before conversion.
		String grayscaleValue = ValueParser.getAttribute(reader, "grayscale");
		String bilevelValue = ValueParser.getAttribute(reader, "bilevel");

		// An empty value such as grayscale="" is skipped rather than passed to parseBoolean, so
		// the field keeps false.
		if (grayscaleValue != null && grayscaleValue.length() > 0)
		{
			grayscale = ValueParser.parseBoolean(grayscaleValue);
		}

		if (bilevelValue != null && bilevelValue.length() > 0)
		{
			bilevel = ValueParser.parseBoolean(bilevelValue);
		}
	}

	@Override
	public ImageFile clone()
	{
		// The no-argument constructor reads nothing, so every field starts at its default and is
		// then overwritten below.
		ImageFile copy = new ImageFile();

		// This copies the common attributes and clones of the children first. The image fields
		// that follow belong only to this class, so copyTo cannot copy them.
		copyTo(copy);
		copy.source = source;
		copy.cropLeft = cropLeft;
		copy.cropTop = cropTop;
		copy.cropRight = cropRight;
		copy.cropBottom = cropBottom;
		copy.gain = gain;
		copy.blackLevel = blackLevel;
		copy.gamma = gamma;
		copy.grayscale = grayscale;
		copy.bilevel = bilevel;

		return copy;
	}

	public boolean isBilevel()
	{
		return bilevel;
	}

	public String getBlackLevel()
	{
		return blackLevel;
	}

	public String getCropBottom()
	{
		return cropBottom;
	}

	public String getCropLeft()
	{
		return cropLeft;
	}

	public String getCropRight()
	{
		return cropRight;
	}

	public String getCropTop()
	{
		return cropTop;
	}

	public String getGain()
	{
		return gain;
	}

	public String getGamma()
	{
		return gamma;
	}

	public boolean isGrayscale()
	{
		return grayscale;
	}

	public String getSource()
	{
		return source;
	}

	public void setBilevel(boolean bilevel)
	{
		this.bilevel = bilevel;
	}

	public void setBlackLevel(String blackLevel)
	{
		this.blackLevel = blackLevel;
	}

	public void setCropBottom(String cropBottom)
	{
		this.cropBottom = cropBottom;
	}

	public void setCropLeft(String cropLeft)
	{
		this.cropLeft = cropLeft;
	}

	public void setCropRight(String cropRight)
	{
		this.cropRight = cropRight;
	}

	public void setCropTop(String cropTop)
	{
		this.cropTop = cropTop;
	}

	public void setGain(String gain)
	{
		this.gain = gain;
	}

	public void setGamma(String gamma)
	{
		this.gamma = gamma;
	}

	public void setGrayscale(boolean grayscale)
	{
		this.grayscale = grayscale;
	}

	public void setSource(String source)
	{
		this.source = source;
	}

	@Override
	String getElementName()
	{
		return "v:image";
	}

	@Override
	String writeAttributes()
	{
		// This string is appended by Shape.toString after equationxml, so the image attributes
		// always come last in the start tag.
		String value = "";

		value += ValueParser.attribute("src", source);
		value += ValueParser.attribute("cropleft", cropLeft);
		value += ValueParser.attribute("croptop", cropTop);
		value += ValueParser.attribute("cropright", cropRight);
		value += ValueParser.attribute("cropbottom", cropBottom);
		value += ValueParser.attribute("gain", gain);
		value += ValueParser.attribute("blacklevel", blackLevel);
		value += ValueParser.attribute("gamma", gamma);

		// Each flag is written as "t" only when true. For example, grayscale true and bilevel
		// false add grayscale="t" and no bilevel attribute.
		if (grayscale)
		{
			value += " grayscale=\"t\"";
		}

		if (bilevel)
		{
			value += " bilevel=\"t\"";
		}

		return value;
	}
}
