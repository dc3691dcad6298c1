/*
 * Holds a shape's 3-D extrusion attributes, most as raw strings and seven as booleans. The reader
 * constructor fills them from a start tag, and toString writes them back as a self-closing
 * o:extrusion tag. A boolean is parsed only from a non-empty attribute, so an absent or empty one
 * keeps its field default: lightFace and lightHarsh start true, the other five false. toString
 * writes each boolean only when it differs from its default, so a freshly constructed object
 * writes none of them. clone copies every field into a new instance, and because all fields are
 * strings or booleans the copy shares nothing mutable.
 */
package com.syterel.office.vml;

import com.syterel.office.IContentElement;
import com.syterel.office.InternalXMLStreamReader;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * The 3-D extrusion of a shape (o:extrusion): depth, viewpoint, rotation, surface and lighting.
 */
public class Extrusion implements IShapeElement, IVmlElement
{
	/**
	 * Raw value of the v:ext attribute, read through getAttributeValue, which gives null when the
	 * attribute is absent.
	 */
	private String ext;
	private boolean on;
	private String type;
	private String render;
	/**
	 * viewpointOrigin and viewpoint keep the attribute text as it was read; no coordinates are
	 * parsed here.
	 */
	private String viewpointOrigin;
	private String viewpoint;
	private String plane;
	private String skewAngle;
	private String skewAmount;
	private String foreDepth;
	private String backDepth;
	private String orientation;
	private String orientationAngle;
	private boolean lockRotationCenter;
	private boolean autoRotationCenter;
	private String rotationCenter;
	private String rotationAngle;
	private String colorMode;
	private String color;
	private String shininess;
	private String specularity;
	private String diffusity;
	/**
	 * Defaults to false and, like the other false-default flags, is written only as "t".
	 */
	private boolean metal;
	private String edge;
	private String facet;
	/**
	 * Defaults to true, so it stays true when lightface is absent or empty, and toString writes
	 * lightface="f" only once it is false.
	 */
	private boolean lightFace = true;
	private String brightness;
	private String lightPosition;
	private String lightLevel;
	/**
	 * Defaults to true, unlike lightHarsh2 for the second light, so the two flags are written
	 * differently: lightharsh only as "f", lightharsh2 only as "t".
	 */
	private boolean lightHarsh = true;
	private String lightPosition2;
	private String lightLevel2;
	/**
	 * Defaults to false, so an absent lightharsh2 means false while an absent lightharsh means
	 * true.
	 */
	private boolean lightHarsh2;

	public Extrusion()
	{

	}

	/**
	 * Reads the attributes on the <o:extrusion> start tag and leaves the reader on
	 * the matching end tag.
	 */
	public Extrusion(InternalXMLStreamReader reader) throws XMLStreamException
	{
		// ext comes from the ValueParser.VML namespace and is written back under the v: prefix,
		// while every other attribute goes through ValueParser.getAttribute.
		ext = reader.get().getAttributeValue(ValueParser.VML, "ext");
		type = ValueParser.getAttribute(reader, "type");
		render = ValueParser.getAttribute(reader, "render");
		viewpointOrigin = ValueParser.getAttribute(reader, "viewpointorigin");
		viewpoint = ValueParser.getAttribute(reader, "viewpoint");
		plane = ValueParser.getAttribute(reader, "plane");
		skewAngle = ValueParser.getAttribute(reader, "skewangle");
		// The attribute is named skewamt, and toString writes it back under the same name.
		skewAmount = ValueParser.getAttribute(reader, "skewamt");
		foreDepth = ValueParser.getAttribute(reader, "foredepth");
		backDepth = ValueParser.getAttribute(reader, "backdepth");
		orientation = ValueParser.getAttribute(reader, "orientation");
		orientationAngle = ValueParser.getAttribute(reader, "orientationangle");
		rotationCenter = ValueParser.getAttribute(reader, "rotationcenter");
		rotationAngle = ValueParser.getAttribute(reader, "rotationangle");
		// colorMode and color are read independently; nothing here ties the color to the mode.
		colorMode = ValueParser.getAttribute(reader, "colormode");
		color = ValueParser.getAttribute(reader, "color");
		shininess = ValueParser.getAttribute(reader, "shininess");
		specularity = ValueParser.getAttribute(reader, "specularity");
		diffusity = ValueParser.getAttribute(reader, "diffusity");
		edge = ValueParser.getAttribute(reader, "edge");
		facet = ValueParser.getAttribute(reader, "facet");
		brightness = ValueParser.getAttribute(reader, "brightness");
		lightPosition = ValueParser.getAttribute(reader, "lightposition");
		lightLevel = ValueParser.getAttribute(reader, "lightlevel");
		lightPosition2 = ValueParser.getAttribute(reader, "lightposition2");
		lightLevel2 = ValueParser.getAttribute(reader, "lightlevel2");

		// The seven flag attributes are read as text first and parsed below only when non-empty.
		String onValue = ValueParser.getAttribute(reader, "on");
		String lockRotationCenterValue = ValueParser.getAttribute(reader, "lockrotationcenter");
		String autoRotationCenterValue = ValueParser.getAttribute(reader, "autorotationcenter");
		String metalValue = ValueParser.getAttribute(reader, "metal");
		String lightFaceValue = ValueParser.getAttribute(reader, "lightface");
		String lightHarshValue = ValueParser.getAttribute(reader, "lightharsh");
		String lightHarsh2Value = ValueParser.getAttribute(reader, "lightharsh2");

		// An empty value counts as absent, so the field keeps its default instead of being parsed;
		// for example, on="" leaves on false.
		if (onValue != null && onValue.length() > 0)
		{
			on = ValueParser.parseBoolean(onValue);
		}

		if (lockRotationCenterValue != null && lockRotationCenterValue.length() > 0)
		{
			lockRotationCenter = ValueParser.parseBoolean(lockRotationCenterValue);
		}

		if (autoRotationCenterValue != null && autoRotationCenterValue.length() > 0)
		{
			autoRotationCenter = ValueParser.parseBoolean(autoRotationCenterValue);
		}

		if (metalValue != null && metalValue.length() > 0)
		{
			metal = ValueParser.parseBoolean(metalValue);
		}

		// Example: lightface absent or "" keeps lightFace true, while a present value is parsed
		// and may set it to false.
		if (lightFaceValue != null && lightFaceValue.length() > 0)
		{
			lightFace = ValueParser.parseBoolean(lightFaceValue);
		}

		if (lightHarshValue != null && lightHarshValue.length() > 0)
		{
			lightHarsh = ValueParser.parseBoolean(lightHarshValue);
		}

		if (lightHarsh2Value != null && lightHarsh2Value.length() > 0)
		{
			lightHarsh2 = ValueParser.parseBoolean(lightHarsh2Value);
		}

		// Called only after all attributes are read, because StAX exposes attribute values only
		// while the reader is on the start tag.
		ValueParser.skipElement(reader);
	}

	@Override
	public Extrusion clone()
	{
		// Strings are immutable, so copying references gives a fully independent copy.
		Extrusion copy = new Extrusion();

		copy.ext = ext;
		copy.on = on;
		copy.type = type;
		copy.render = render;
		copy.viewpointOrigin = viewpointOrigin;
		copy.viewpoint = viewpoint;
		copy.plane = plane;
		copy.skewAngle = skewAngle;
		copy.skewAmount = skewAmount;
		copy.foreDepth = foreDepth;
		copy.backDepth = backDepth;
		copy.orientation = orientation;
		copy.orientationAngle = orientationAngle;
		copy.lockRotationCenter = lockRotationCenter;
		copy.autoRotationCenter = autoRotationCenter;
		copy.rotationCenter = rotationCenter;
		copy.rotationAngle = rotationAngle;
		copy.colorMode = colorMode;
		copy.color = color;
		copy.shininess = shininess;
		copy.specularity = specularity;
		copy.diffusity = diffusity;
		copy.metal = metal;
		copy.edge = edge;
		copy.facet = facet;
		copy.lightFace = lightFace;
		copy.brightness = brightness;
		copy.lightPosition = lightPosition;
		copy.lightLevel = lightLevel;
		copy.lightHarsh = lightHarsh;
		copy.lightPosition2 = lightPosition2;
		copy.lightLevel2 = lightLevel2;
		copy.lightHarsh2 = lightHarsh2;

		return copy;
	}

	public boolean isAutoRotationCenter()
	{
		return autoRotationCenter;
	}

	public String getBackDepth()
	{
		return backDepth;
	}

	public String getBrightness()
	{
		return brightness;
	}

	public String getColor()
	{
		return color;
	}

	/**
	 * auto or custom.
	 */
	public String getColorMode()
	{
		return colorMode;
	}

	/**
	 * Returns a new empty list on each call, so changes to the returned list have no effect on
	 * this object.
	 */
	@Override
	public List<IContentElement> getContentElements()
	{
		return new ArrayList<IContentElement>();
	}

	public String getDiffusity()
	{
		return diffusity;
	}

	public String getEdge()
	{
		return edge;
	}

	public String getExt()
	{
		return ext;
	}

	public String getFacet()
	{
		return facet;
	}

	public String getForeDepth()
	{
		return foreDepth;
	}

	public boolean isLightFace()
	{
		return lightFace;
	}

	public boolean isLightHarsh()
	{
		return lightHarsh;
	}

	public boolean isLightHarsh2()
	{
		return lightHarsh2;
	}

	public String getLightLevel()
	{
		return lightLevel;
	}

	public String getLightLevel2()
	{
		return lightLevel2;
	}

	public String getLightPosition()
	{
		return lightPosition;
	}

	public String getLightPosition2()
	{
		return lightPosition2;
	}

	public boolean isLockRotationCenter()
	{
		return lockRotationCenter;
	}

	public boolean isMetal()
	{
		return metal;
	}

	public boolean isOn()
	{
		return on;
	}

	public String getOrientation()
	{
		return orientation;
	}

	public String getOrientationAngle()
	{
		return orientationAngle;
	}

	/**
	 * XY, ZX or YZ.
	 */
	public String getPlane()
	{
		return plane;
	}

	/**
	 * solid, wireFrame or boundingCube.
	 */
	public String getRender()
	{
		return render;
	}

	public String getRotationAngle()
	{
		return rotationAngle;
	}

	public String getRotationCenter()
	{
		return rotationCenter;
	}

	public String getShininess()
	{
		return shininess;
	}

	public String getSkewAmount()
	{
		return skewAmount;
	}

	public String getSkewAngle()
	{
		return skewAngle;
	}

	public String getSpecularity()
	{
		return specularity;
	}

	/**
	 * parallel or perspective.
	 */
	public String getType()
	{
		return type;
	}

	public String getViewpoint()
	{
		return viewpoint;
	}

	public String getViewpointOrigin()
	{
		return viewpointOrigin;
	}

	/**
	 * Setters store values without any checks; a string set here is passed to
	 * ValueParser.attribute as is when toString runs.
	 */
	public void setAutoRotationCenter(boolean autoRotationCenter)
	{
		this.autoRotationCenter = autoRotationCenter;
	}

	public void setBackDepth(String backDepth)
	{
		this.backDepth = backDepth;
	}

	public void setBrightness(String brightness)
	{
		this.brightness = brightness;
	}

	public void setColor(String color)
	{
		this.color = color;
	}

	public void setColorMode(String colorMode)
	{
		this.colorMode = colorMode;
	}

	public void setDiffusity(String diffusity)
	{
		this.diffusity = diffusity;
	}

	public void setEdge(String edge)
	{
		this.edge = edge;
	}

	public void setExt(String ext)
	{
		this.ext = ext;
	}

	public void setFacet(String facet)
	{
		this.facet = facet;
	}

	public void setForeDepth(String foreDepth)
	{
		this.foreDepth = foreDepth;
	}

	public void setLightFace(boolean lightFace)
	{
		this.lightFace = lightFace;
	}

	public void setLightHarsh(boolean lightHarsh)
	{
		this.lightHarsh = lightHarsh;
	}

	public void setLightHarsh2(boolean lightHarsh2)
	{
		this.lightHarsh2 = lightHarsh2;
	}

	public void setLightLevel(String lightLevel)
	{
		this.lightLevel = lightLevel;
	}

	public void setLightLevel2(String lightLevel2)
	{
		this.lightLevel2 = lightLevel2;
	}

	public void setLightPosition(String lightPosition)
	{
		this.lightPosition = lightPosition;
	}

	public void setLightPosition2(String lightPosition2)
	{
		this.lightPosition2 = lightPosition2;
	}

	public void setLockRotationCenter(boolean lockRotationCenter)
	{
		this.lockRotationCenter = lockRotationCenter;
	}

	public void setMetal(boolean metal)
	{
		this.metal = metal;
	}

	public void setOn(boolean on)
	{
		this.on = on;
	}

	public void setOrientation(String orientation)
	{
		this.orientation = orientation;
	}

	public void setOrientationAngle(String orientationAngle)
	{
		this.orientationAngle = orientationAngle;
	}

	public void setPlane(String plane)
	{
		this.plane = plane;
	}

	public void setRender(String render)
	{
		this.render = render;
	}

	public void setRotationAngle(String rotationAngle)
	{
		this.rotationAngle = rotationAngle;
	}

	public void setRotationCenter(String rotationCenter)
	{
		this.rotationCenter = rotationCenter;
	}

	public void setShininess(String shininess)
	{
		this.shininess = shininess;
	}

	public void setSkewAmount(String skewAmount)
	{
		this.skewAmount = skewAmount;
	}

	public void setSkewAngle(String skewAngle)
	{
		this.skewAngle = skewAngle;
	}

	public void setSpecularity(String specularity)
	{
		this.specularity = specularity;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	public void setViewpoint(String viewpoint)
	{
		this.viewpoint = viewpoint;
	}

	public void setViewpointOrigin(String viewpointOrigin)
	{
		this.viewpointOrigin = viewpointOrigin;
	}

	@Override
	public String toString()
	{
		// Attributes are appended in the order the fields are declared. False-default flags appear
		// only as "t", and true-default flags only as "f".
		String value = "";

		value += ValueParser.attribute("v:ext", ext);

		// on defaults to false, so only "t" is ever written, and false produces no attribute.
		if (on)
		{
			value += " on=\"t\"";
		}

		value += ValueParser.attribute("type", type);
		value += ValueParser.attribute("render", render);
		value += ValueParser.attribute("viewpointorigin", viewpointOrigin);
		value += ValueParser.attribute("viewpoint", viewpoint);
		value += ValueParser.attribute("plane", plane);
		value += ValueParser.attribute("skewangle", skewAngle);
		value += ValueParser.attribute("skewamt", skewAmount);
		value += ValueParser.attribute("foredepth", foreDepth);
		value += ValueParser.attribute("backdepth", backDepth);
		value += ValueParser.attribute("orientation", orientation);
		value += ValueParser.attribute("orientationangle", orientationAngle);

		// Both rotation-center flags default to false and are written only as "t".
		if (lockRotationCenter)
		{
			value += " lockrotationcenter=\"t\"";
		}

		if (autoRotationCenter)
		{
			value += " autorotationcenter=\"t\"";
		}

		value += ValueParser.attribute("rotationcenter", rotationCenter);
		value += ValueParser.attribute("rotationangle", rotationAngle);
		value += ValueParser.attribute("colormode", colorMode);
		value += ValueParser.attribute("color", color);
		value += ValueParser.attribute("shininess", shininess);
		value += ValueParser.attribute("specularity", specularity);
		value += ValueParser.attribute("diffusity", diffusity);

		if (metal)
		{
			value += " metal=\"t\"";
		}

		value += ValueParser.attribute("edge", edge);
		value += ValueParser.attribute("facet", facet);

		// Example: a new Extrusion has lightFace true and writes nothing here; after
		// setLightFace(false) the tag gains lightface="f".
		if (!lightFace)
		{
			value += " lightface=\"f\"";
		}

		value += ValueParser.attribute("brightness", brightness);
		value += ValueParser.attribute("lightposition", lightPosition);
		value += ValueParser.attribute("lightlevel", lightLevel);

		// Same rule as lightface: true is the default and produces no attribute.
		if (!lightHarsh)
		{
			value += " lightharsh=\"f\"";
		}

		value += ValueParser.attribute("lightposition2", lightPosition2);
		value += ValueParser.attribute("lightlevel2", lightLevel2);

		// Unlike lightharsh, this flag defaults to false, so setLightHarsh2(true) adds
		// lightharsh2="t" and false adds nothing.
		if (lightHarsh2)
		{
			value += " lightharsh2=\"t\"";
		}

		// The tag is always written self-closing, since the object holds no child content.
		return "<o:extrusion" + value + "/>";
	}
}
