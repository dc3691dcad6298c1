/*
 * Holds a VML picture reference and, when the source document is available, the picture bytes
 * themselves. The reader constructor reads the attributes, then resolves r:id through the reader's
 * relationships and the shared Word document's input file table, loading the bytes and keeping the
 * target's file name. Before writing any attributes, toString registers those bytes with
 * SharedObjects under a name built from their hash and stores the returned id in relationshipID.
 * Every call to toString therefore has that side effect. clone copies the byte array as well.
 */
package com.syterel.office.vml;

import com.syterel.office.IContentElement;
import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.RelationshipItem;
import com.syterel.office.SharedObjects;
import com.syterel.office.Util;
import com.syterel.office.word.SharedWordDocument;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * The picture of a shape (v:imagedata), with cropping and picture adjustments. When read from a
 * document the picture bytes behind r:id are loaded; toString registers them again through
 * SharedObjects and writes the new relationship id, so the picture survives a save.
 */
public class Image implements IShapeElement, IVmlElement
{
	private String id;
	private String source;
	private String cropLeft;
	private String cropTop;
	private String cropRight;
	private String cropBottom;
	private String gain;
	private String blackLevel;
	private String gamma;
	private boolean grayscale;
	private boolean bilevel;
	private String chromaKey;
	private String embossColor;
	private String recolorTarget;
	private String hyperlinkReference;
	private String alternateImageReference;
	private String title;
	private String oleID;
	private boolean detectMouseClick;
	private String movie;
	private String relativeID;
	private String relationshipID;
	private String pictureRelationshipID;
	private String hyperlinkRelationshipID;
	/**
	 * Null unless loaded in the constructor or set through setData; when it is non-null, toString
	 * registers it as a picture part.
	 */
	private byte[] data;
	/**
	 * Last path segment of the relationship target, e.g. "image1.png"; toString takes its
	 * extension for the new part name.
	 */
	private String fileName;

	public Image()
	{

	}

	/**
	 * Reads the attributes on the <v:imagedata> start tag and the child elements and leaves the reader on
	 * the matching end tag.
	 */
	public Image(InternalXMLStreamReader reader) throws XMLStreamException
	{
		id = ValueParser.getAttribute(reader, "id");
		source = ValueParser.getAttribute(reader, "src");
		cropLeft = ValueParser.getAttribute(reader, "cropleft");
		cropTop = ValueParser.getAttribute(reader, "croptop");
		cropRight = ValueParser.getAttribute(reader, "cropright");
		cropBottom = ValueParser.getAttribute(reader, "cropbottom");
		gain = ValueParser.getAttribute(reader, "gain");
		blackLevel = ValueParser.getAttribute(reader, "blacklevel");
		gamma = ValueParser.getAttribute(reader, "gamma");
		chromaKey = ValueParser.getAttribute(reader, "chromakey");
		embossColor = ValueParser.getAttribute(reader, "embosscolor");
		recolorTarget = ValueParser.getAttribute(reader, "recolortarget");
		// Attributes in the office and relationships namespaces are looked up by namespace URI
		// through StAX, which returns null when they are absent.
		hyperlinkReference = reader.get().getAttributeValue(ValueParser.OFFICE, "href");
		alternateImageReference = reader.get().getAttributeValue(ValueParser.OFFICE, "althref");
		title = reader.get().getAttributeValue(ValueParser.OFFICE, "title");
		oleID = reader.get().getAttributeValue(ValueParser.OFFICE, "oleid");
		movie = reader.get().getAttributeValue(ValueParser.OFFICE, "movie");
		relativeID = reader.get().getAttributeValue(ValueParser.OFFICE, "relid");
		relationshipID = reader.get().getAttributeValue(ValueParser.RELATIONSHIPS, "id");
		// r:id, r:pict and r:href are all kept as read, but only r:id is used to find the picture
		// bytes.
		pictureRelationshipID = reader.get().getAttributeValue(ValueParser.RELATIONSHIPS, "pict");
		hyperlinkRelationshipID = reader.get().getAttributeValue(ValueParser.RELATIONSHIPS, "href");

		// The three flags stay false unless a non-empty value is present, which is then parsed.
		String grayscaleValue = ValueParser.getAttribute(reader, "grayscale");
		String bilevelValue = ValueParser.getAttribute(reader, "bilevel");
		String detectMouseClickValue = reader.get().getAttributeValue(ValueParser.OFFICE, "detectmouseclick");

		if (grayscaleValue != null && grayscaleValue.length() > 0)
		{
			grayscale = ValueParser.parseBoolean(grayscaleValue);
		}

		if (bilevelValue != null && bilevelValue.length() > 0)
		{
			bilevel = ValueParser.parseBoolean(bilevelValue);
		}

		if (detectMouseClickValue != null && detectMouseClickValue.length() > 0)
		{
			detectMouseClick = ValueParser.parseBoolean(detectMouseClickValue);
		}

		// Loading needs both an r:id and relationships on the reader; otherwise data and fileName
		// stay null and the picture is kept only as attributes.
		if (relationshipID != null && reader.getRelationship() != null)
		{
			RelationshipItem relationshipItem = reader.getRelationship().getItems().get(relationshipID);

			// An unknown id, or a relationship with no target, leaves both data and fileName null.
			if (relationshipItem != null && relationshipItem.getTarget() != null)
			{
				// Util.trim is applied to the target with "." and then with "/"; the result is
				// joined to the main document folder name to form the key for the input file
				// table.
				String target = Util.trim(Util.trim(relationshipItem.getTarget(), "."), "/");
				SharedWordDocument sharedWordDocument = SharedWordDocument.getInstance();

				// The bytes come from the SharedWordDocument singleton, so a Word document with
				// its input file table must be in place before this constructor runs; if not, data
				// stays null while fileName is still set below.
				if (sharedWordDocument.getWordDocument() != null && sharedWordDocument.getWordDocument().getInputFileTable() != null)
				{
					data = sharedWordDocument.getWordDocument().getInputFileTable().get(sharedWordDocument.getWordDocument().getMainDocumentFolderName() + "/" + target);
				}

				// Takes everything after the last '/' of the untrimmed target: "media/image1.png"
				// gives "image1.png", and a target with no '/' gives lastIndexOf -1, so
				// substring(0) returns the whole target.
				fileName = relationshipItem.getTarget().substring(relationshipItem.getTarget().lastIndexOf("/") + 1);
			}
		}

		// Leaves the reader on the v:imagedata end tag and passes over any children.
		ValueParser.skipElement(reader);
	}

	@Override
	public Image clone()
	{
		// Strings are shared as references, but the byte array is cloned below, so the copy owns
		// its own bytes and editing one array does not alter the other.
		Image copy = new Image();

		copy.id = id;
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
		copy.chromaKey = chromaKey;
		copy.embossColor = embossColor;
		copy.recolorTarget = recolorTarget;
		copy.hyperlinkReference = hyperlinkReference;
		copy.alternateImageReference = alternateImageReference;
		copy.title = title;
		copy.oleID = oleID;
		copy.detectMouseClick = detectMouseClick;
		copy.movie = movie;
		copy.relativeID = relativeID;
		copy.relationshipID = relationshipID;
		copy.pictureRelationshipID = pictureRelationshipID;
		copy.hyperlinkRelationshipID = hyperlinkRelationshipID;

		if (data != null)
		{
			copy.data = data.clone();
		}

		copy.fileName = fileName;

		return copy;
	}

	public String getAlternateImageReference()
	{
		return alternateImageReference;
	}

	public boolean isBilevel()
	{
		return bilevel;
	}

	public String getBlackLevel()
	{
		return blackLevel;
	}

	public String getChromaKey()
	{
		return chromaKey;
	}

	@Override
	public List<IContentElement> getContentElements()
	{
		return new ArrayList<IContentElement>();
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

	/**
	 * The picture bytes, or null when the picture is only referenced.
	 */
	public byte[] getData()
	{
		return data;
	}

	public boolean isDetectMouseClick()
	{
		return detectMouseClick;
	}

	public String getEmbossColor()
	{
		return embossColor;
	}

	public String getFileName()
	{
		return fileName;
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

	public String getHyperlinkReference()
	{
		return hyperlinkReference;
	}

	public String getHyperlinkRelationshipID()
	{
		return hyperlinkRelationshipID;
	}

	public String getID()
	{
		return id;
	}

	public String getMovie()
	{
		return movie;
	}

	public String getOleID()
	{
		return oleID;
	}

	public String getPictureRelationshipID()
	{
		return pictureRelationshipID;
	}

	public String getRecolorTarget()
	{
		return recolorTarget;
	}

	/**
	 * The relationship id read, or the one last written.
	 */
	public String getRelationshipID()
	{
		return relationshipID;
	}

	public String getRelativeID()
	{
		return relativeID;
	}

	public String getSource()
	{
		return source;
	}

	public String getTitle()
	{
		return title;
	}

	public void setAlternateImageReference(String alternateImageReference)
	{
		this.alternateImageReference = alternateImageReference;
	}

	public void setBilevel(boolean bilevel)
	{
		this.bilevel = bilevel;
	}

	public void setBlackLevel(String blackLevel)
	{
		this.blackLevel = blackLevel;
	}

	public void setChromaKey(String chromaKey)
	{
		this.chromaKey = chromaKey;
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

	/**
	 * Sets the picture bytes and the file name whose extension names the part, e.g. "image1.png".
	 */
	public void setData(byte[] data, String fileName)
	{
		this.data = data;
		this.fileName = fileName;
	}

	public void setDetectMouseClick(boolean detectMouseClick)
	{
		this.detectMouseClick = detectMouseClick;
	}

	public void setEmbossColor(String embossColor)
	{
		this.embossColor = embossColor;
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

	public void setHyperlinkReference(String hyperlinkReference)
	{
		this.hyperlinkReference = hyperlinkReference;
	}

	public void setHyperlinkRelationshipID(String hyperlinkRelationshipID)
	{
		this.hyperlinkRelationshipID = hyperlinkRelationshipID;
	}

	public void setID(String id)
	{
		this.id = id;
	}

	public void setMovie(String movie)
	{
		this.movie = movie;
	}

	public void setOleID(String oleID)
	{
		this.oleID = oleID;
	}

	public void setPictureRelationshipID(String pictureRelationshipID)
	{
		this.pictureRelationshipID = pictureRelationshipID;
	}

	public void setRecolorTarget(String recolorTarget)
	{
		this.recolorTarget = recolorTarget;
	}

	/**
	 * When data is non-null, a value set here is replaced at the next toString by the id
	 * SharedObjects returns.
	 */
	public void setRelationshipID(String relationshipID)
	{
		this.relationshipID = relationshipID;
	}

	public void setRelativeID(String relativeID)
	{
		this.relativeID = relativeID;
	}

	public void setSource(String source)
	{
		this.source = source;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	@Override
	public String toString()
	{
		// Runs before the attributes are built, so the r:id written below carries the id
		// SharedObjects returns for the registered bytes, in place of the id read from the input.
		if (data != null)
		{
			// The extension keeps its dot and falls back to ".png" when there is no file name or
			// the name has no dot: "photo.jpeg" gives ".jpeg", and "picture" gives ".png".
			String name = fileName != null && fileName.lastIndexOf('.') >= 0 ? fileName.substring(fileName.lastIndexOf('.')) : ".png";
			// The part name embeds the absolute Arrays.hashCode of the bytes, so identical bytes
			// always give the same name, e.g. "media/image" followed by that number and ".jpeg".
			RelationshipItem item = new RelationshipItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/image", "media/image" + Math.abs(java.util.Arrays.hashCode(data)) + name);

			// Registration happens on every call, including a toString made only for logging;
			// whether a repeated name reuses a part is up to SharedObjects.addImage.
			relationshipID = SharedObjects.getInstance().addImage(item, data);
		}

		String value = "";

		value += ValueParser.attribute("id", id);
		value += ValueParser.attribute("src", source);
		value += ValueParser.attribute("cropleft", cropLeft);
		value += ValueParser.attribute("croptop", cropTop);
		value += ValueParser.attribute("cropright", cropRight);
		value += ValueParser.attribute("cropbottom", cropBottom);
		value += ValueParser.attribute("gain", gain);
		value += ValueParser.attribute("blacklevel", blackLevel);
		value += ValueParser.attribute("gamma", gamma);

		// grayscale, bilevel and detectMouseClick are written only when they are true.
		if (grayscale)
		{
			value += " grayscale=\"t\"";
		}

		if (bilevel)
		{
			value += " bilevel=\"t\"";
		}

		value += ValueParser.attribute("chromakey", chromaKey);
		value += ValueParser.attribute("embosscolor", embossColor);
		value += ValueParser.attribute("recolortarget", recolorTarget);
		value += ValueParser.attribute("o:href", hyperlinkReference);
		value += ValueParser.attribute("o:althref", alternateImageReference);
		value += ValueParser.attribute("o:title", title);
		value += ValueParser.attribute("o:oleid", oleID);

		if (detectMouseClick)
		{
			value += " o:detectmouseclick=\"t\"";
		}

		value += ValueParser.attribute("o:movie", movie);
		value += ValueParser.attribute("o:relid", relativeID);
		// When data is present this is the freshly registered id; otherwise it is the value read
		// or set.
		value += ValueParser.attribute("r:id", relationshipID);
		value += ValueParser.attribute("r:pict", pictureRelationshipID);
		value += ValueParser.attribute("r:href", hyperlinkRelationshipID);

		return "<v:imagedata" + value + "/>";
	}
}
