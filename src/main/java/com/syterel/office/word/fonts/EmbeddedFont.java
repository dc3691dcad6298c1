/*
 * Abstract base for an embedded font entry. It stores the font key, the relationship id, the
 * subsetted state, the raw font bytes and their file name, and leaves cloning to subclasses.
 */
package com.syterel.office.word.fonts;

import com.syterel.office.ExtendedBoolean;

public abstract class EmbeddedFont {
	
	protected String key;
	protected String relationshipID;
	/**
	 * FALSE is the default, and the toString methods of the bold subclasses omit the subsetted
	 * attribute for it.
	 */
	protected ExtendedBoolean subsetted = ExtendedBoolean.FALSE;
	protected byte[] buffer;
	protected String fileName;
	
	@Override
    public abstract EmbeddedFont clone();
    
	/**
	 * Returns the stored array itself, not a copy.
	 */
	public byte[] getBuffer()
	{
		return this.buffer;
	}

	public String getFileName()
	{
		return this.fileName;
	}
    
    public String getKey()
    {
        return key;
    }

    public String getRelationshipID()
    {
        return relationshipID;
    }

    public ExtendedBoolean getSubsetted()
    {
        return this.subsetted;
    }
	
	public void setBuffer(byte[] value)
	{
		this.buffer = value;
	}
    
    public void setKey(String key)
    {
        this.key = key;
    }

    public void setRelationshipID(String relationshipID)
    {
        this.relationshipID = relationshipID;
    }

    public void setSubsetted(ExtendedBoolean subsetted)
    {
        this.subsetted = subsetted;
    }  

}
