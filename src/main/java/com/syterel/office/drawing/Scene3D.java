/*
 * Reads and writes a:scene3d. The reader constructor walks every event up to the closing tag. It
 * fills the camera fields from a:camera and the light-rig fields from a:lightRig, and gives each
 * a:rot to whichever of the two was opened last. toString always writes both a:camera and
 * a:lightRig, each self-closed unless a rotation array is set. Unset numbers use Integer.MIN_VALUE
 * and unset rotations use null; both are left out of the output.
 */
package com.syterel.office.drawing;

import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import javax.xml.stream.XMLStreamException;

/**
 * 3-D scene properties, a:scene3d: the camera (preset, field of view, zoom, rotation) and the light
 * rig (type, direction, rotation). Rotations are {lat, lon, rev} in 60000ths of a degree.
 */
public class Scene3D
{
	private String cameraPreset;
	/**
	 * Integer.MIN_VALUE means no fov or zoom attribute; any larger value, including 0, is written.
	 */
	private int fieldOfView = Integer.MIN_VALUE;
	private int zoom = Integer.MIN_VALUE;
	/**
	 * Holds three entries: lat, lon and rev. The getter and setter hand out and store the array
	 * itself, so changing it changes this scene.
	 */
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
	 * The reader must be on the a:scene3d start element; it is left on the matching end tag.
	 */
	public Scene3D(InternalXMLStreamReader reader) throws XMLStreamException
	{
		// Tells an a:rot which parent it belongs to. It is set on a:camera and cleared on
		// a:lightRig, so a rot read in between goes to the camera and one read after the light rig
		// goes to the rig.
		boolean inCamera = false;

		while (true)
		{
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("camera") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				inCamera = true;
				cameraPreset = reader.get().getAttributeValue(null, "prst");
				String fov = reader.get().getAttributeValue(null, "fov");
				String zoomValue = reader.get().getAttributeValue(null, "zoom");

				if (fov != null && fov.length() > 0)
				{
					fieldOfView = Integer.parseInt(fov);
				}

				if (zoomValue != null && zoomValue.length() > 0)
				{
					zoom = Integer.parseInt(zoomValue);
				}
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("lightRig") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				inCamera = false;
				lightRigType = reader.get().getAttributeValue(null, "rig");
				lightRigDirection = reader.get().getAttributeValue(null, "dir");
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("rot") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				int[] rotation = new int[3];
				String[] names = {"lat", "lon", "rev"};

				for (int i = 0; i < names.length; i++)
				{
					String value = reader.get().getAttributeValue(null, names[i]);
					// A missing lat, lon or rev becomes 0, not the MIN_VALUE sentinel, so a read
					// rotation is always written with all three attributes. For example,
					// rev="1200000" alone gives {0, 0, 1200000}, which is 20 degrees of
					// revolution.
					rotation[i] = value != null && value.length() > 0 ? Integer.parseInt(value) : 0;
				}

				if (inCamera)
				{
					cameraRotation = rotation;
				}
				else
				{
					lightRigRotation = rotation;
				}
			}

			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("scene3d") && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/drawingml/2006/main"))
			{
				break;
			}

			reader.get().next();
		}
	}

	@Override
	public Scene3D clone()
	{
		// The rotation arrays are copied, so edits to the clone's arrays do not reach this scene.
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

	public int getZoom()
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

	public void setZoom(int zoom)
	{
		this.zoom = zoom;
	}

	private static String rotationToString(int[] rotation)
	{
		// Needs at least three entries; a shorter array set through a setter throws
		// ArrayIndexOutOfBoundsException here.
		return "<a:rot lat=\"" + rotation[0] + "\" lon=\"" + rotation[1] + "\" rev=\"" + rotation[2] + "\"/>";
	}

	/**
	 * camera and lightRig are required, so unset presets are written as orthographicFront and
	 * threePt from t.
	 */
	@Override
	public String toString()
	{
		String str = "<a:scene3d><a:camera prst=\"" + Util.encodeEscapeCharacters(cameraPreset != null ? cameraPreset : "orthographicFront") + "\"";
		str += fieldOfView > Integer.MIN_VALUE ? " fov=\"" + fieldOfView + "\"" : "";
		str += zoom > Integer.MIN_VALUE ? " zoom=\"" + zoom + "\"" : "";
		// The camera is self-closed when it has no rotation; otherwise it gets an a:rot child and
		// an explicit end tag. The light rig below follows the same rule.
		str += cameraRotation != null ? ">" + rotationToString(cameraRotation) + "</a:camera>" : "/>";

		str += "<a:lightRig rig=\"" + Util.encodeEscapeCharacters(lightRigType != null ? lightRigType : "threePt") + "\" dir=\"" + Util.encodeEscapeCharacters(lightRigDirection != null ? lightRigDirection : "t") + "\"";
		str += lightRigRotation != null ? ">" + rotationToString(lightRigRotation) + "</a:lightRig>" : "/>";

		return str + "</a:scene3d>";
	}
}
