/*
 * Holds the header of a layout definition (titles, descriptions, categories and four root
 * attributes) and writes it out as a layoutDefHdr element. It has no parsing constructor:
 * instances start empty and are filled through the setters and through the live lists the getters
 * return. clone deep-copies the list entries and shares the immutable strings.
 */
package com.syterel.office.diagrams;

import com.syterel.office.Util;

import java.util.ArrayList;
import java.util.List;

public class LayoutHeader 
{
	/**
	 * The getters return these lists themselves, so changes made through them alter this header.
	 */
	private List<Category> categories = new ArrayList<Category>();
	private List<Description> descriptions = new ArrayList<Description>();
	private List<Title> titles = new ArrayList<Title>();
	private String defaultStyle;
	private String minimumVersion;
	private String resourceID;
	private String uniqueID;
	
	
	public LayoutHeader()
	{
		
	}
	
	@Override
	public LayoutHeader clone()
	{
		LayoutHeader copy = new LayoutHeader();
		
		for (int i = 0; i < categories.size(); i++)
		{
			copy.categories.add(categories.get(i).clone());
		}
		
		for (int i = 0; i < descriptions.size(); i++)
		{
			copy.descriptions.add(descriptions.get(i).clone());
		}
		
		for (int i = 0; i < titles.size(); i++)
		{
			copy.titles.add(titles.get(i).clone());
		}
		
		copy.defaultStyle = this.defaultStyle;
		copy.minimumVersion = this.minimumVersion;
		copy.resourceID = this.resourceID;
		copy.uniqueID = this.uniqueID;
		
		return copy;
	}
	
	public List<Category> getCategories()
	{
		return categories;
	}
	
	public String getDefaultStyle()
	{
		return defaultStyle;
	}
	
	public List<Description> getDescriptions()
	{
		return descriptions;
	}
	
	public String getMinimumVersion()
	{
		return minimumVersion;
	}
	
	public String getResourceID()
	{
		return resourceID;
	}
	
	public List<Title> getTitles()
	{
		return titles;
	}
	
	public String getUniqueID()
	{
		return uniqueID;
	}
	
	public void setDefaultStyle(String defaultStyle)
	{
		this.defaultStyle = defaultStyle;
	}
	
	public void setMinimumVersion(String minimumVersion)
	{
		this.minimumVersion = minimumVersion;
	}
	
	public void setResourceID(String resourceID)
	{
		this.resourceID = resourceID;
	}
	
	public void setUniqueID(String uniqueID)
	{
		this.uniqueID = uniqueID;
	}
	
	@Override
	public String toString()
	{
		// Attributes use the same order as the layout root: uniqueId, minVer, resId, then defStyle
		// last. Each is written only when non-null, with its value escaped.
		String attributes = "";
		
        if(uniqueID != null)
		{
			attributes += " uniqueId=\"" + Util.encodeEscapeCharacters(uniqueID) + "\"";
		}
		
		if(minimumVersion != null)
		{
			attributes += " minVer=\"" + Util.encodeEscapeCharacters(minimumVersion) + "\"";
		}
		
		if(resourceID != null)
		{
			attributes += " resId=\"" + Util.encodeEscapeCharacters(resourceID) + "\"";
		}
		
		// The output is a fragment with no XML declaration and no xmlns declaration, so the dgm
		// prefix must be bound by the document it is placed in.
		String s = "<dgm:layoutDefHdr";

		if (defaultStyle != null)
		{
			s += attributes + " defStyle=\"" + Util.encodeEscapeCharacters(defaultStyle) + "\"";
		}
		else
		{
			s += attributes;
		}

		s += ">";
		
		for (int i = 0; i < titles.size(); i++)
		{
			s += titles.get(i).toString();
		}
		
		for (int i = 0; i < descriptions.size(); i++)
		{
			s += descriptions.get(i).toString();
		}
		
		// An empty category list writes no catLst wrapper at all.
		if(categories.size() > 0)
		{
			s += "<dgm:catLst>";
			
			for(int i = 0; i < categories.size(); i++)
			{
				s += categories.get(i).toString();
			}
			
			s += "</dgm:catLst>";
		}
		
		s += "</dgm:layoutDefHdr>";
		
		return s;
	}
}
