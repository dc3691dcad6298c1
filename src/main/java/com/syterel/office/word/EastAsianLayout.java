package com.syterel.office.word;

import com.syterel.office.EnumUtil;
import com.syterel.office.ExtendedBoolean;
import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import javax.xml.stream.XMLStreamException;

/// <summary>
/// Specifies the properties for the multiple line in the horizontal text within a single line.
/// </summary>
public class EastAsianLayout 
{
	private TextCombinationType textCombinationType;
	private CombineBrackets combineBrackets;
	private int id;
	private ExtendedBoolean vertical;
	private ExtendedBoolean verticalCompress;

	/**
	* Creates a new EastAsianLayout object.
	*/
	public EastAsianLayout()
	{
		// NONE and FALSE are the "not set" defaults; toString writes no attribute for any field
		// still holding one.
		textCombinationType = TextCombinationType.NONE;
		combineBrackets = CombineBrackets.NONE;
		vertical = ExtendedBoolean.FALSE;
	    verticalCompress = ExtendedBoolean.FALSE;
	}

	/**
	 * Sets the same defaults as the public constructor before parsing, so attributes missing from
	 * the XML keep them.
	 */
	EastAsianLayout(InternalXMLStreamReader reader) throws XMLStreamException 
	{
		textCombinationType = TextCombinationType.NONE;
		combineBrackets = CombineBrackets.NONE;
		vertical = ExtendedBoolean.FALSE;
  	  	verticalCompress = ExtendedBoolean.FALSE;

  	  	readLayout(reader);
	}

    /**
     * All attributes are taken from the start element before the loop advances the reader to the
     * w:eastAsianLayout end element.
     */
    private void readLayout(InternalXMLStreamReader reader) throws XMLStreamException
    {
		String combineString = reader.get().getAttributeValue(Util.W, "combine");
		String combineBracketsString = reader.get().getAttributeValue(Util.W, "combineBrackets");
		String verticalString = reader.get().getAttributeValue(Util.W, "vert");
		String verticalCompressString = reader.get().getAttributeValue(Util.W, "vertCompress");
		String idString = reader.get().getAttributeValue(Util.W, "id");

		// An empty string is treated like a missing attribute and keeps the NONE default.
		if (combineString != null && combineString.length() > 0) 
		{
        	textCombinationType = WordEnumUtil.parseTextCombinationType(combineString);
    	}

    	if (combineBracketsString != null && combineBracketsString.length() > 0) 
    	{
        	combineBrackets = WordEnumUtil.parseCombineBrackets(combineBracketsString);
    	}

	    // A present attribute becomes TRUE or OFF, never FALSE. So a value read as off is written
	    // back out as w:vert="false", and FALSE stays reserved for an absent attribute.
	    if (verticalString != null) 
	    {
           vertical = EnumUtil.parseOnOff(verticalString) ? ExtendedBoolean.TRUE : ExtendedBoolean.OFF;
    	}

    	// Uses the same TRUE/OFF mapping as vert, which keeps FALSE meaning vertCompress was
    	// absent.
    	if (verticalCompressString != null) 
    	{
    	    verticalCompress = EnumUtil.parseOnOff(verticalCompressString) ? ExtendedBoolean.TRUE : ExtendedBoolean.OFF;
    	}

    	// An empty or absent id leaves id at 0. A non-numeric value makes Integer.parseInt throw
    	// NumberFormatException out of the constructor.
    	if (idString != null && idString.length() > 0) 
    	{
        	id = Integer.parseInt(idString);
    	}

    	while (true) 
		{
			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("eastAsianLayout") && reader.get().getNamespaceURI().equals(Util.W)) 
			{
				break;
			}

			reader.get().next();
		}
    }

    /**
	* Creates a copy of this EastAsianLayout object.
	* 
	* @return A copy of this EastAsianLayout object
	*/
	@Override
	public EastAsianLayout clone()
	{
 	   // Starts from the default constructor and then overwrites every field, so none of the
 	   // defaults survive in the copy.
 	   EastAsianLayout eastAsianLayout = new EastAsianLayout();
 	   eastAsianLayout.textCombinationType = textCombinationType;
 	   eastAsianLayout.combineBrackets = combineBrackets;
 	   eastAsianLayout.id = id;
 	   eastAsianLayout.vertical = vertical;
 	   eastAsianLayout.verticalCompress = verticalCompress;
 	   return eastAsianLayout;
	}

    /**
	* Gets the bracket characters to put around the combined run of text according to the CombineBrackets enumeration
	* (none, round brackets, square brackets, angle brackets, curly braces).
	* 
	* @return The bracket characters to put around the combined run of 
	* text according to the CombineBrackets enumeration
	*/
	public CombineBrackets getCombineBrackets()
	{
    	return combineBrackets;
	}

    /**
	* Gets a number that is used to uniquely identify the collection of East Asian layout properties in this collection.
	* 
	* @return A number that is used to uniquely identify the collection of East 
	* Asian layout properties in this collection
	*/
	public int getID()
	{
    	return id;
	}

    /**
	* Gets the setting to put combined text on two lines without changing the line height or to put two or more lines of text into equal 
	* width line heights according to the TextCombinationType enumeration.
	*
	* @return The setting to put combined text on two lines without changing the line 
	* height or to put two or more lines of text into equal 
	* width line heights
	*/
	public TextCombinationType getTextCombinationType()
	{
	     	return textCombinationType;
	}

    /**
	* Gets whether to rotate the characters 90-degrees clockwise.
	*
	* @return Whether to rotate the characters 90-degrees clockwise
	*/
	public ExtendedBoolean getVertical()
	{
    	return vertical;
	}

    /**
	* Gets whether to compress the breadth of the rotated characters so that they may fit into the height of the text line.
	*
	* @return Whether to compress the breadth of the rotated characters so that they may fit into the height of the text line
	*/
	public ExtendedBoolean getVerticalCompress()
	{
    	return verticalCompress;
	}

	/**
	* Sets the bracket characters to put around the combined run of text according to the CombineBrackets enumeration
	* (none, round brackets, square brackets, angle brackets, curly braces).

	* @param combineBrackets The bracket characters to put around the combined run of 
	* text according to the CombineBrackets enumeration
	*/
	public void setCombineBrackets(CombineBrackets combineBrackets)
	{
    	this.combineBrackets = combineBrackets;
	}

    /**
	* Sets a number that is used to uniquely identify the collection of East Asian layout properties in this collection.
	*
	* @param id A number that is used to uniquely identify the collection of East 
	* Asian layout properties in this collection
	*/
	public void setID(int id)
	{
    	this.id = id;
	}

    /**
	* Sets the setting to put combined text on two lines without changing the line height or to put two or more lines of text into equal 
	* width line heights according to the TextCombinationType enumeration.
	* 
	* @param textCombinationType The setting to put combined text on two lines without 
	* changing the line height
	*/
	public void setTextCombinationType(TextCombinationType textCombinationType)
	{
	     	this.textCombinationType = textCombinationType;
	}

    /**
	* Sets whether to rotate the characters 90-degrees clockwise.
	* 
	* @param vertical Whether to rotate the characters 90-degrees clockwise
	*/
	public void setVertical(ExtendedBoolean vertical)
	{
    	this.vertical = vertical;
	}

    /**
	* Sets whether to compress the breadth of the rotated characters so that they may fit into the height of the text line.
	*
	* @param verticalCompress Whether to compress the breadth of the rotated characters 
	* so that they may fit into the height of the text line
	*/
	public void setVerticalCompress(ExtendedBoolean verticalCompress)
	{
    	this.verticalCompress = verticalCompress;
	}

   @Override
   public String toString()
   {
        StringBuilder str = new StringBuilder();
        str.append("<w:eastAsianLayout");

        // The id is always written, even when it is 0 because it was absent in the source.
        str.append(" w:id=\"" + id + "\"");

        if (textCombinationType != TextCombinationType.NONE) 
        {
            str.append(" w:combine=\"" + WordEnumUtil.parseTextCombinationType(textCombinationType) + "\"");
        }

        if (combineBrackets != CombineBrackets.NONE) 
        {
            str.append(" w:combineBrackets=\"" + WordEnumUtil.parseCombineBrackets(combineBrackets) + "\"");
        }

        // FALSE writes nothing. Any other value that is not TRUE, such as OFF, is written as
        // "false".
        if (vertical != ExtendedBoolean.FALSE) 
        {
        	if (vertical == ExtendedBoolean.TRUE) 
        	{
        	    str.append(" w:vert=\"true\"");
    	   	} 
        	else 
        	{
    			str.append(" w:vert=\"false\"");
			}
    	}

    	if (verticalCompress != ExtendedBoolean.FALSE) 
    	{
    		if (verticalCompress == ExtendedBoolean.TRUE) 
    		{
        	    str.append(" w:vertCompress=\"true\"");
    		} 
    		else 
    		{
    			str.append(" w:vertCompress=\"false\"");
			}
    	}

    	str.append("/>");

    	return str.toString();
    }
}
