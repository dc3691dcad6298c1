/*
 * Models one dgm:scene3d as strings and int arrays for the camera and light rig, reads them from a
 * streaming XML reader and writes them back with toString. The reader constructor walks the
 * DrawingML child elements in document order and uses a flag to decide whether an a:rot belongs to
 * the camera or to the light rig, so the order of camera and lightRig in the input matters.
 * toString fills in defaults for a missing camera preset or light rig, so its output always has
 * both elements.
 */
package com.syterel.office.diagrams;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import javax.xml.stream.XMLStreamException;

/**
 * 3-D scene of a style definition or style label (dgm:scene3d, content a:CT_Scene3D): the camera
 * (preset, field of view, zoom, rotation) and the light rig (preset, direction, rotation).
 * Rotations are {latitude, longitude, revolution} in 60000ths of a degree, null when absent.
 */
public class Scene3D
{
	private String cameraPreset;
	/** 60000ths of a degree; -1 unset. */
	private int fieldOfView = -1;
	/** Text as read, for example 100000 or 100%; null unset. */
	private String zoom;
	private int[] cameraRotation;
	private String lightRigType;
	private String lightRigDirection;
	private int[] lightRigRotation;

	public Scene3D()
	{
	}

	public Scene3D(String cameraPreset, String lightRigType, String lightRigDirection)
	{
		this.cameraPreset = cameraPreset;
		this.lightRigType = lightRigType;
		this.lightRigDirection = lightRigDirection;
	}

	/**
	 * The reader must be on the dgm:scene3d start tag; it stops on the matching end tag.
	 */
	Scene3D(InternalXMLStreamReader reader) throws XMLStreamException
	{
		// True from an a:camera start tag until the next a:lightRig or a:backdrop start tag; an
		// a:rot seen meanwhile is taken as the camera rotation.
		boolean inCamera = false;

		while (true)
		{
			// Advancing before any test skips the dgm:scene3d start tag itself, so attributes on
			// that tag are not read.
			reader.get().next();

			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getNamespaceURI().equals(ShapeStyle.A))
			{
				String localName = reader.get().getLocalName();

				if (localName.equals("camera"))
				{
					inCamera = true;
					cameraPreset = reader.get().getAttributeValue(null, "prst");
					zoom = reader.get().getAttributeValue(null, "zoom");

					String fieldOfViewString = reader.get().getAttributeValue(null, "fov");

					if (fieldOfViewString != null && fieldOfViewString.length() > 0)
					{
						// Surrounding spaces are trimmed, but a non-numeric fov makes
						// Integer.parseInt throw NumberFormatException out of the constructor.
						fieldOfView = Integer.parseInt(fieldOfViewString.trim());
					}
				}
				else if (localName.equals("lightRig"))
				{
					inCamera = false;
					lightRigType = reader.get().getAttributeValue(null, "rig");
					lightRigDirection = reader.get().getAttributeValue(null, "dir");
				}
				else if (localName.equals("backdrop"))
				{
					inCamera = false;
				}
				else if (localName.equals("rot"))
				{
					// A missing lat, lon or rev reads as 0 through readInt, so the array always
					// has three entries.
					int[] rotation = new int[] { readInt(reader.get().getAttributeValue(null, "lat")), readInt(reader.get().getAttributeValue(null, "lon")), readInt(reader.get().getAttributeValue(null, "rev")) };

					if (inCamera)
					{
						cameraRotation = rotation;
					}
					else if (lightRigType != null)
					{
						lightRigRotation = rotation;
					}
				}
			}

			// The end test uses the diagram namespace while the child tests use DrawingML, so only
			// the dgm:scene3d end tag stops the loop.
			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("scene3d") && reader.get().getNamespaceURI().equals(ShapeStyle.DGM))
			{
				break;
			}
		}
	}

	private static int readInt(String value)
	{
		return value != null && value.length() > 0 ? Integer.parseInt(value.trim()) : 0;
	}

	private static String rotation(int[] values)
	{
		// Needs at least three entries; toString calls it only for arrays of length exactly three.
		// Example: {0, 0, 5400000} gives <a:rot lat="0" lon="0" rev="5400000"/>.
		return "<a:rot lat=\"" + values[0] + "\" lon=\"" + values[1] + "\" rev=\"" + values[2] + "\"/>";
	}

	@Override
	public Scene3D clone()
	{
		Scene3D copy = new Scene3D(cameraPreset, lightRigType, lightRigDirection);
		copy.fieldOfView = fieldOfView;
		copy.zoom = zoom;
		copy.cameraRotation = cameraRotation != null ? cameraRotation.clone() : null;
		copy.lightRigRotation = lightRigRotation != null ? lightRigRotation.clone() : null;
		return copy;
	}

	public String getCameraPreset()
	{
		return cameraPreset;
	}

	public int[] getCameraRotation()
	{
		return cameraRotation;
	}

	public int getFieldOfView()
	{
		return fieldOfView;
	}

	public String getLightRigDirection()
	{
		return lightRigDirection;
	}

	public int[] getLightRigRotation()
	{
		return lightRigRotation;
	}

	public String getLightRigType()
	{
		return lightRigType;
	}

	public String getZoom()
	{
		return zoom;
	}

	public void setCameraPreset(String cameraPreset)
	{
		this.cameraPreset = cameraPreset;
	}

	public void setCameraRotation(int[] cameraRotation)
	{
		this.cameraRotation = cameraRotation;
	}

	public void setFieldOfView(int fieldOfView)
	{
		this.fieldOfView = fieldOfView;
	}

	public void setLightRigDirection(String lightRigDirection)
	{
		this.lightRigDirection = lightRigDirection;
	}

	public void setLightRigRotation(int[] lightRigRotation)
	{
		this.lightRigRotation = lightRigRotation;
	}

	public void setLightRigType(String lightRigType)
	{
		this.lightRigType = lightRigType;
	}

	public void setZoom(String zoom)
	{
		this.zoom = zoom;
	}

	/**
	 * Camera and light rig are required by the schema; when unset they are written as
	 * orthographicFront and threePt from t.
	 */
	@Override
	public String toString()
	{
		String str = "<dgm:scene3d><a:camera prst=\"" + Util.encodeEscapeCharacters(cameraPreset != null ? cameraPreset : "orthographicFront") + "\"";

		// The -1 default, like any other negative value, leaves fov out.
		if (fieldOfView >= 0)
		{
			str += " fov=\"" + fieldOfView + "\"";
		}

		if (zoom != null)
		{
			str += " zoom=\"" + Util.encodeEscapeCharacters(zoom) + "\"";
		}

		// A rotation array of any length other than three is not written, and the camera element
		// becomes self-closing.
		str += cameraRotation != null && cameraRotation.length == 3 ? ">" + rotation(cameraRotation) + "</a:camera>" : "/>";

		// A missing rig type or direction is written as threePt or t respectively; each is checked
		// on its own, so a set type with a null direction still gets dir="t".
		str += "<a:lightRig rig=\"" + Util.encodeEscapeCharacters(lightRigType != null ? lightRigType : "threePt") + "\" dir=\"" + Util.encodeEscapeCharacters(lightRigDirection != null ? lightRigDirection : "t") + "\"";
		str += lightRigRotation != null && lightRigRotation.length == 3 ? ">" + rotation(lightRigRotation) + "</a:lightRig>" : "/>";

		return str + "</dgm:scene3d>";
	}
}
