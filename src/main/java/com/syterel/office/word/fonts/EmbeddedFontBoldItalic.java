/*
 * Represents the embedBoldItalic entry of a font, keeping the font bytes in memory. Parsing from
 * XML resolves the r:id relationship to bytes in the shared input file table. Loading from a path,
 * stream or array sets the bytes and file name directly. Serializing through toString registers
 * any non-empty bytes with SharedObjects under a fonts/ target and writes back whatever
 * relationship id addFont returns, so the file name must be set before that call.
 */
package com.syterel.office.word.fonts;

import com.syterel.office.EnumUtil;
import com.syterel.office.ExtendedBoolean;
import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.RelationshipItem;
import com.syterel.office.SharedObjects;
import com.syterel.office.Util;
import com.syterel.office.word.SharedWordDocument;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.xml.stream.XMLStreamException;

public class EmbeddedFontBoldItalic extends EmbeddedFont {
	
	public EmbeddedFontBoldItalic()
	{
		
	}
	
	/**
	 * The reader must sit on the embedBoldItalic start element. Without a subsetted attribute the
	 * field keeps its FALSE default, which toString does not write.
	 */
	EmbeddedFontBoldItalic(InternalXMLStreamReader reader) throws XMLStreamException
	{
		this.key = reader.get().getAttributeValue(Util.W, "fontKey");
		this.relationshipID = reader.get().getAttributeValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id");
		
		String subsettedValue = reader.get().getAttributeValue(Util.W, "subsetted");

		if(subsettedValue != null)
		{
			// parseOnOff false maps to OFF rather than FALSE, so an explicit off survives a round
			// trip as "0".
			this.subsetted = EnumUtil.parseOnOff(subsettedValue) ? ExtendedBoolean.TRUE : ExtendedBoolean.OFF; 
		}
		
		if(relationshipID != null)
		{
			if(reader.getRelationship() != null)
			{
				RelationshipItem relationshipItem = reader.getRelationship().getItems().get(relationshipID);

				if(relationshipItem != null)
				{		
					String target = relationshipItem.getTarget();		
					// The table key is the main document folder, a slash, and the target after
					// Util.trim with "." and "/". fileName uses the untrimmed target after its
					// last slash, or the whole target when it has none.
					target = Util.trim(target, ".");
					target = Util.trim(target, "/");
										
					SharedWordDocument sharedWordDocument = SharedWordDocument.getInstance();
			
					this.buffer = sharedWordDocument.getWordDocument().getInputFileTable().get(sharedWordDocument.getWordDocument().getMainDocumentFolderName() + "/" + target);										
					
					int lastIndex = relationshipItem.getTarget().lastIndexOf("/");
					this.fileName = relationshipItem.getTarget().substring(lastIndex + 1);
				}						
			}
		}

		// Advances past any child events until the reader is on the matching end element in the W
		// namespace, so the caller continues from it.
		while(!(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("embedBoldItalic") && reader.get().getNamespaceURI().equals(Util.W)))
		{
			reader.get().next();			
		}
	}
	
	public EmbeddedFontBoldItalic(String fileName) throws IOException
	{
		load(fileName);
	}
	
	public EmbeddedFontBoldItalic(String fileName, InputStream inputStream) throws IOException
	{
		load(fileName, inputStream);
	}
	
	public EmbeddedFontBoldItalic(String fileName, byte[] buffer) 
	{
		load(fileName, buffer);
	}
	
	@Override
    public EmbeddedFontBoldItalic clone()
    {
    	EmbeddedFontBoldItalic copy = new EmbeddedFontBoldItalic();
    	copy.key = this.key;
    	copy.relationshipID = this.relationshipID;
    	copy.subsetted = this.subsetted;
    	
    	if(this.buffer != null)
    	{
    		// The bytes are duplicated here, whereas setBuffer and load(String, byte[]) keep the
    		// caller's array.
    		copy.buffer = new byte[this.buffer.length];
    		System.arraycopy( this.buffer, 0, copy.buffer, 0, this.buffer.length);
    	}
    	
    	copy.fileName = this.fileName;
    	
        return copy;
    }
	
	
	/**
	 * Returns a new stream on every call, sharing the stored bytes, or null when no bytes are
	 * loaded.
	 */
	public InputStream getInputStream()
	{
		if(this.buffer != null)
		{
			return new ByteArrayInputStream(this.buffer);	
		}
		
		return null;				
	}
	
	public void load(String fileName) throws IOException
	{
		File file = new File(fileName);		
		FileInputStream inputStream = new FileInputStream(file);

		try
		{			
			// file.getName() drops the directories, so only the bare name is kept for the fonts/
			// target.
			load(file.getName(), inputStream);
		}
		finally
		{
			inputStream.close();
		}	
	}
	
	public void load(String fileName, InputStream inputStream) throws IOException
	{
		// The name is assigned before reading, so an IOException leaves the new name with the old
		// buffer. The stream passed in stays open.
		this.fileName = fileName;

		BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		
		int read = 0;
		byte[] bytes = new byte[2048];

		try
		{
			while ((read = bufferedInputStream.read(bytes)) != -1) 
			{
				byteArrayOutputStream.write(bytes, 0, read);
			}			
			
			this.buffer = byteArrayOutputStream.toByteArray();
		}			
		finally
		{
			byteArrayOutputStream.close();
		}
	}
	
	public void load(String fileName, byte[] buffer) 
	{
		this.fileName = fileName;
		this.buffer = buffer;
	}
	
	
	public void save(OutputStream outputStream) throws IOException
	{		
		// Nothing is written for a null or zero-length buffer, and the stream is left open and
		// unflushed.
		if(this.buffer != null && buffer.length > 0)
		{
			outputStream.write(this.buffer, 0, buffer.length);
		}
	}
	
	public void save(String file) throws IOException
	{		
		save(file, false);
	}
	
	public void save(String fileName, boolean overwrite) throws IOException
	{
		File targetFile = new File(fileName);
		
		// An existing regular file is deleted when overwrite is true and rejected with an
		// IOException when it is false.
		if (overwrite && targetFile.exists() && !targetFile.isDirectory()) 
		{
			targetFile.delete();
        } 
		else if (!overwrite && targetFile.exists() && !targetFile.isDirectory())
		{			
			throw new IOException("File already exists.");
		}
				
		FileOutputStream outputStream = new FileOutputStream(targetFile);
		
		try
		{				
			save(outputStream);
		}
		finally
		{
			outputStream.close();
		}
	}
	

	@Override
	public String toString()	
	{
		if (buffer != null && buffer.length > 0) 
		{
			String target = "fonts/" + this.fileName;							
			
			SharedObjects sharedObjects = SharedObjects.getInstance();
			
			RelationshipItem relationshipItem = new RelationshipItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/font", target);
			// Because arrays use identity hashCode, two arrays with equal bytes propose different
			// ids.
			relationshipItem.setID("rId" + buffer.hashCode());
			
			this.relationshipID = sharedObjects.addFont(relationshipItem, this.buffer);						
		} 
		
		String result = "";

		if(this.key != null)
		{				
			result += " w:fontKey=\"" + Util.encodeEscapeCharacters(this.key) + "\"";
		}
		
		if(this.relationshipID != null)
		{				
			result += " r:id=\"" + Util.encodeEscapeCharacters(this.relationshipID) + "\"";
		}
		
		// FALSE omits the attribute, TRUE writes "on", and any other value writes "0".
		if(this.subsetted != ExtendedBoolean.FALSE)
		{
			if(this.subsetted == ExtendedBoolean.TRUE)
			{
				result += " w:subsetted=\"on\"";
			}
			else
			{
				result += " w:subsetted=\"0\"";
			}
		}
		
		return  "<w:embedBoldItalic" + result + "/>";
	}

}
