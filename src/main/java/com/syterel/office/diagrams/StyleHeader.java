/*
 * Holds a diagram style definition header: titles, descriptions, categories and the resId,
 * uniqueId and minVer attributes. No constructor here reads XML, so content comes from the setters
 * and from mutating the lists the getters return. clone copies each child through its own clone,
 * and toString writes a dgm:styleDefHdr fragment without an XML declaration.
 */
package com.syterel.office.diagrams;

import com.syterel.office.Util;

import java.util.ArrayList;
import java.util.List;

public class StyleHeader
{
	private List<Category> categories = new ArrayList<Category>();
	private List<Description> descriptions = new ArrayList<Description>();
	private String minimumVersion;
	private String resourceID;
	private List<Title> titles = new ArrayList<Title>();
	private String uniqueID;

	public StyleHeader()
	{

	}

	@Override
	public StyleHeader clone()
	{
		StyleHeader copy = new StyleHeader();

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

		copy.minimumVersion = minimumVersion;
		copy.resourceID = resourceID;
		copy.uniqueID = uniqueID;
		
		return copy;
	}
	
	/**
	 * Returns the live list, not a copy, so changes show up in clone and toString.
	 */
	public List<Category> getCategories()
	{
		return categories;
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
		// Attributes are written as uniqueId, minVer, resId, each only when non-null and each
		// escaped. With only uniqueID "h1" and resourceID "7" set, the tag reads <dgm:styleDefHdr
		// uniqueId="h1" resId="7">.
		String value = "";
		
		if (uniqueID != null)
		{
			value = value + " uniqueId=\"" + Util.encodeEscapeCharacters(uniqueID) + "\"";
		}
		
		if (minimumVersion != null)
		{
			value = value + " minVer=\"" + Util.encodeEscapeCharacters(minimumVersion) + "\"";
		}
		
		String output = "<dgm:styleDefHdr";
									
		if (resourceID != null)
		{
			value = value + " resId=\"" + Util.encodeEscapeCharacters(resourceID) + "\"";
		}
		
		
		output = output + value + ">";
		
		// Children follow in the order titles, descriptions, then a catLst wrapper, which is left
		// out when there are no categories.
		for (int i = 0; i < titles.size(); i++)
		{
			output = output + titles.get(i).toString(); 
		}
		
		for (int i = 0; i < descriptions.size(); i++)
		{
			output = output + descriptions.get(i).toString(); 
		}
		
		if (categories.size() > 0)
		{
			output = output + "<dgm:catLst>"; 
			
			for (int i = 0; i < categories.size(); i++)
			{
				output = output + categories.get(i).toString(); 
			}
			
			output = output + "</dgm:catLst>";
		}
									
		output = output + "</dgm:styleDefHdr>";

		return output;
	}
}
