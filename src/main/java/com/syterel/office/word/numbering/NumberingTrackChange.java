package com.syterel.office.word.numbering;

import java.util.Date;

/**
 * Base of the numbering revision records: the revision id, its author and date, and the original
 * numbering text where the record keeps one. An id of -1 means unset and is not written.
 */
public abstract class NumberingTrackChange
{
	protected int id = -1;
	protected String author;
	protected Date date;
	protected String original;

	protected NumberingTrackChange()
	{
	}

	@Override
	public abstract NumberingTrackChange clone();

	public String getAuthor()
	{
		return author;
	}

	public Date getDate()
	{
		return date;
	}

	public int getID()
	{
		return id;
	}

	public String getOriginal()
	{
		return original;
	}

	public void setAuthor(String author)
	{
		this.author = author;
	}

	public void setDate(Date date)
	{
		this.date = date;
	}

	public void setID(int id)
	{
		this.id = id;
	}

	public void setOriginal(String original)
	{
		this.original = original;
	}
}
