/*
 * Holds a document's mail merge settings and converts them to and from the mailMerge XML element.
 * The public stream constructor reads the child elements, resolves the data source relationship id
 * to its target path, and hands the nested odso element to OfficeDataSourceObjectSettings.
 * toString rebuilds the element in a fixed order. When a data source path is present, it also
 * registers a new external relationship through the SharedObjects singleton and writes its id.
 * isEmpty lets callers recognise the output that carries no settings.
 */
package com.syterel.office.word.mailMerge;

import com.syterel.office.EnumUtil;
import com.syterel.office.ExtendedBoolean;
import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.RelationshipItem;
import com.syterel.office.SharedObjects;
import com.syterel.office.Util;
import com.syterel.office.word.WordEnumUtil;

import javax.xml.stream.XMLStreamException;

public class MailMergeSettings 
{
	/**
	 * -1 means unset; toString writes activeRecord only for values of 0 or more, and the same
	 * sentinel rule applies to checkErrors.
	 */
	private long activeRecord;
	private String addressFieldName;
	private long checkErrors;
	private String dataSourceConnectionString;
	private String dataSourceFilePath;
	private String dataSourceType;
	private String destination;
	private String headerSource;
	/**
	 * Read from and written as the doNotSuppressBlankLines element. It uses the same three states
	 * as the other flags: FALSE is not written, TRUE is a bare element, and OFF is written with
	 * w:val="0".
	 */
	private ExtendedBoolean removeBlankLines;
	private ExtendedBoolean linkToQuery;
	private ExtendedBoolean mailAsAttachment;
	private String mailSubject;
	private MailMergeDocumentType mainDocumentType;
	/**
	 * Starts as an empty settings object rather than null, so toString and clone can call it
	 * without a null check.
	 */
	private OfficeDataSourceObjectSettings officeDataSourceObjectSettings;
	private String query;	
	private ExtendedBoolean viewMergedData;
	
	/**
	 * Initializes a new instance of the MailMergeSettings class.
	 */
	public MailMergeSettings()
	{
		activeRecord = -1;
		checkErrors = -1;
		removeBlankLines = ExtendedBoolean.FALSE;
		linkToQuery = ExtendedBoolean.FALSE;
		mailAsAttachment = ExtendedBoolean.FALSE;
		mainDocumentType = MailMergeDocumentType.NONE;
		officeDataSourceObjectSettings = new OfficeDataSourceObjectSettings();
		viewMergedData = ExtendedBoolean.FALSE;
	}
	
	/**
	 * Calls the default constructor first so that fields absent from the XML keep their sentinels.
	 */
	public MailMergeSettings(InternalXMLStreamReader xmlReader) throws XMLStreamException
	{
		this();
		
		readMailMerge(xmlReader);
	}
	
	/**
	 * Loops over stream events until the closing mailMerge element in the W namespace, dispatching
	 * on each start element's local name. Children are accepted in any order, and a repeat
	 * overwrites the earlier value. Flags with no w:val are treated as on. A non-numeric
	 * activeRecord or checkErrors value makes Long.parseLong throw NumberFormatException.
	 */
	private void readMailMerge(InternalXMLStreamReader xmlReader) throws XMLStreamException
	{
		while (true)
		{
			if (xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("activeRecord") && xmlReader.get().getNamespaceURI().equals(Util.W))
			{
				String val = xmlReader.get().getAttributeValue(Util.W, "val");

				if (val != null && val.length() > 0)
				{					
					activeRecord = Long.parseLong(val);
				}
			}
			else if (xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("addressFieldName") && xmlReader.get().getNamespaceURI().equals(Util.W))
			{				
				addressFieldName = xmlReader.get().getAttributeValue(Util.W, "val");				
			}
			else if (xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("checkErrors") && xmlReader.get().getNamespaceURI().equals(Util.W))
			{				
				String val = xmlReader.get().getAttributeValue(Util.W, "val");
				
				if (val != null && val.length() > 0)
				{					
					checkErrors = Long.parseLong(val);
				}
			}
			else if (xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("connectString") && xmlReader.get().getNamespaceURI().equals(Util.W))
			{				
				dataSourceConnectionString = xmlReader.get().getAttributeValue(Util.W, "val");				
			}
			else if (xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("dataSource") && xmlReader.get().getNamespaceURI().equals(Util.W))
			{				
				// The id attribute is read from the relationships namespace, not the W namespace.
				String val = xmlReader.get().getAttributeValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id");
				
				if (val != null && val.length() > 0)
				{
					// Only the relationship target is stored, not the id. The reader's
					// relationship items must already contain this id for the lookup to yield a
					// target.
					dataSourceFilePath = xmlReader.getRelationship().getItems().get(val).getTarget();
				}
			}
			else if (xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("dataType") && xmlReader.get().getNamespaceURI().equals(Util.W))
			{				
				dataSourceType = xmlReader.get().getAttributeValue(Util.W, "val");				
			}
			else if (xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("destination") && xmlReader.get().getNamespaceURI().equals(Util.W))
			{				
				destination = xmlReader.get().getAttributeValue(Util.W, "val");				
			}
			else if (xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("doNotSuppressBlankLines") && xmlReader.get().getNamespaceURI().equals(Util.W))
			{
				String val = xmlReader.get().getAttributeValue(Util.W, "val");

				if (val == null || EnumUtil.parseOnOff(val))
				{					
					removeBlankLines = ExtendedBoolean.TRUE;
				}
				else
				{
					removeBlankLines = ExtendedBoolean.OFF;
				}
			}
			else if (xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("headerSource") && xmlReader.get().getNamespaceURI().equals(Util.W))
			{				
				headerSource = xmlReader.get().getAttributeValue(Util.W, "val");				
			}
			else if (xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("linkToQuery") && xmlReader.get().getNamespaceURI().equals(Util.W))
			{
				String val = xmlReader.get().getAttributeValue(Util.W, "val");

				if (val == null || EnumUtil.parseOnOff(val))
				{
					linkToQuery = ExtendedBoolean.TRUE;
				}
				else
				{
					linkToQuery = ExtendedBoolean.OFF;
				}
			}
			else if (xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("mailAsAttachment") && xmlReader.get().getNamespaceURI().equals(Util.W))
			{
				String val = xmlReader.get().getAttributeValue(Util.W, "val");

				if (val == null || EnumUtil.parseOnOff(val))
				{					
					mailAsAttachment = ExtendedBoolean.TRUE;
				}
				else
				{
					mailAsAttachment = ExtendedBoolean.OFF;
				}
			}
			else if (xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("mailSubject") && xmlReader.get().getNamespaceURI().equals(Util.W))
			{
				mailSubject = xmlReader.get().getAttributeValue(Util.W, "val");				
			}
			else if (xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("mainDocumentType") && xmlReader.get().getNamespaceURI().equals(Util.W))
			{				
				String val = xmlReader.get().getAttributeValue(Util.W, "val");

				if (val != null && val.length() > 0)
				{					
					mainDocumentType = WordEnumUtil.parseMailMergeDocumentType(val);
				}
			}
			else if (xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("odso") && xmlReader.get().getNamespaceURI().equals(Util.W))
			{				
				// Replaces the default settings object with one built from the reader. The loop
				// then resumes from wherever that constructor leaves the reader.
				officeDataSourceObjectSettings = new OfficeDataSourceObjectSettings(xmlReader);
			}
			else if (xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("query") && xmlReader.get().getNamespaceURI().equals(Util.W))
			{				
				query = xmlReader.get().getAttributeValue(Util.W, "val");				
			}
			else if (xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("viewMergedData") && xmlReader.get().getNamespaceURI().equals(Util.W))
			{
				String val = xmlReader.get().getAttributeValue(Util.W, "val");

				if (val == null || EnumUtil.parseOnOff(val))
				{					
					viewMergedData = ExtendedBoolean.TRUE;
				}
				else
				{
					viewMergedData = ExtendedBoolean.OFF;
				}
			}
			
			// The end check runs after dispatch and before next(), so the loop stops on the
			// closing tag itself.
			if (xmlReader.get().isEndElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("mailMerge") && xmlReader.get().getNamespaceURI().equals(Util.W))
			{
				break;
			}

			xmlReader.get().next();
		}
	}
	
	/**
	 * Compares the text exactly against the bare pair of mailMerge tags. toString produces that
	 * text only when every flag is FALSE, every string is null, mainDocumentType is NONE, both
	 * numbers are below zero and the odso settings count as empty.
	 */
	public static boolean isEmpty(String str)
	{
		if (str.equals("<w:mailMerge></w:mailMerge>"))
		{
			return true;
		}
		
		return false;
	}
	
	/**
     * Creates a new copy of this instance.
     *
     */
	@Override
	public MailMergeSettings clone()
	{
		// Copies every field into a fresh instance. The odso settings go through their own clone()
		// instead of the reference being shared, the one field handled that way.
		MailMergeSettings copy = new MailMergeSettings();
		
		copy.activeRecord = activeRecord;
		copy.addressFieldName = addressFieldName;
		copy.checkErrors = checkErrors;
		copy.dataSourceConnectionString = dataSourceConnectionString;
		copy.dataSourceFilePath = dataSourceFilePath;
		copy.dataSourceType = dataSourceType; 
		copy.destination = destination; 
		copy.headerSource = headerSource; 
		copy.linkToQuery = linkToQuery; 
		copy.mailAsAttachment = mailAsAttachment; 
		copy.mailSubject = mailSubject; 
		copy.mainDocumentType = mainDocumentType; 
		copy.officeDataSourceObjectSettings = officeDataSourceObjectSettings.clone(); 
		copy.query = query; 
		copy.removeBlankLines = removeBlankLines; 
		copy.viewMergedData = viewMergedData;
		
		return copy;
	}
	
	public long getActiveRecord()
	{
		return activeRecord;
	}
	
	public String getAddressFieldName()
	{
		return addressFieldName;
	}
	
	public long getCheckErrors()
	{
		return checkErrors;
	}
	
	public String getDataSourceConnectionString()
	{
		return dataSourceConnectionString;
	}
	
	/**
     * Gets the target of the mail merge data source relationship.
     *
     */
	public String getDataSourceFilePath()
	{
		return dataSourceFilePath;
	}
	
	public String getDataSourceType()
	{
		return dataSourceType;
	}
	
	public String getDestination()
	{
		return destination;
	}
	
	public String getHeaderSource()
	{
		return headerSource;
	}
	
	public ExtendedBoolean getLinkToQuery()
	{
		return linkToQuery;
	}
	
	public ExtendedBoolean getMailAsAttachment()
	{
		return mailAsAttachment;
	}
	
	public String getMailSubject()
	{
		return mailSubject;
	}
	
	public MailMergeDocumentType getMainDocumentType()
	{
		return mainDocumentType;
	}
	
	public OfficeDataSourceObjectSettings getOfficeDataSourceObjectSettings()
	{
		return officeDataSourceObjectSettings;
	}
	
	public String getQuery()
	{
		return query;
	}
	
	/**
     * Gets the value written as the doNotSuppressBlankLines element.
     *
     */
	public ExtendedBoolean getRemoveBlankLines()
	{
		return removeBlankLines;
	}
	
	public ExtendedBoolean getViewMergedData()
	{
		return viewMergedData;
	}
	
	public void setActiveRecord(long activeRecord)
	{
		this.activeRecord = activeRecord;
	}
	
	public void setAddressFieldName(String addressFieldName)
	{
		this.addressFieldName = addressFieldName;
	}
	
	public void setCheckErrors(long checkErrors)
	{
		this.checkErrors = checkErrors;
	}
	
	public void setDataSourceConnectionString(String dataSourceConnectionString)
	{
		this.dataSourceConnectionString = dataSourceConnectionString;
	}
	
	public void setDataSourceFilePath(String dataSourceFilePath)
	{
		this.dataSourceFilePath = dataSourceFilePath;
	}
	
	public void setDataSourceType(String dataSourceType)
	{
		this.dataSourceType = dataSourceType;
	}
	
	public void setDestination(String destination)
	{
		this.destination = destination;
	}
	
	public void setHeaderSource(String headerSource)
	{
		this.headerSource = headerSource;
	}
	
	public void setLinkToQuery(ExtendedBoolean linkToQuery)
	{
		this.linkToQuery = linkToQuery;
	}
	
	public void setMailAsAttachment(ExtendedBoolean mailAsAttachment)
	{
		this.mailAsAttachment = mailAsAttachment;
	}
	
	public void setMailSubject(String mailSubject)
	{
		this.mailSubject = mailSubject;
	}
	
	public void setMainDocumentType(MailMergeDocumentType mainDocumentType)
	{
		this.mainDocumentType = mainDocumentType;
	}
	
	public void setQuery(String query)
	{
		this.query = query;
	}
	
	public void setRemoveBlankLines(ExtendedBoolean removeBlankLines)
	{
		this.removeBlankLines = removeBlankLines;
	}
	
	public void setViewMergedData(ExtendedBoolean viewMergedData)
	{
		this.viewMergedData = viewMergedData;
	}
	
	@Override
	public String toString()
	{
		// Appends the children in a fixed order, whatever order they were read in, and escapes
		// each string value. Calling it has a side effect whenever dataSourceFilePath is set,
		// because each call registers a new relationship item in SharedObjects.
		String str = "<w:mailMerge>";
		
		// The start tag is rebuilt together with the mainDocumentType child so that this child is
		// always written first.
		if (mainDocumentType != MailMergeDocumentType.NONE)
		{
			str = "<w:mailMerge><w:mainDocumentType w:val=\"" + WordEnumUtil.parseMailMergeDocumentType(mainDocumentType) + "\"/>";
		}
		
		if (linkToQuery != ExtendedBoolean.FALSE)
		{
			if (linkToQuery == ExtendedBoolean.TRUE)
			{
				str += "<w:linkToQuery/>";
			}
			else
			{
				str += "<w:linkToQuery w:val=\"0\"/>";
			}
		}
		
		if (dataSourceType != null)
		{
			str += "<w:dataType w:val=\"" + Util.encodeEscapeCharacters(dataSourceType) + "\"/>";
		}
		
		if (dataSourceConnectionString != null)
		{
			str += "<w:connectString w:val=\"" + Util.encodeEscapeCharacters(dataSourceConnectionString) + "\"/>";
		}
		
		if (query != null)
		{
			str += "<w:query w:val=\"" + Util.encodeEscapeCharacters(query) + "\"/>";
		}
		
		// The relationship is rebuilt from the stored path on each call, so the written id need
		// not match the id that was read.
		if (dataSourceFilePath != null)
		{
			SharedObjects sharedObjects = SharedObjects.getInstance();
			RelationshipItem relationshipItem = new RelationshipItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/mailMergeSource", dataSourceFilePath, "External");
			// The id is "rId" followed by the new item's hash code, and the same id is written in
			// the dataSource element, so the registered relationship and the XML reference agree.
			relationshipItem.setID("rId" + relationshipItem.hashCode());
			// The item is stored in the shared singleton so that code writing the relationships
			// can pick it up. Each call replaces what was stored before.
			sharedObjects.setDataSourceFilePathRelationshipItem(relationshipItem);

			str += "<w:dataSource r:id=\"" + Util.encodeEscapeCharacters(relationshipItem.getID()) + "\"/>";
		}
		
		if (headerSource != null)
		{
			str += "<w:headerSource w:val=\"" + Util.encodeEscapeCharacters(headerSource) + "\"/>";
		}
		
		if (removeBlankLines != ExtendedBoolean.FALSE)
		{
			if (removeBlankLines == ExtendedBoolean.TRUE)
			{
				str += "<w:doNotSuppressBlankLines/>";
			}
			else
			{
				str += "<w:doNotSuppressBlankLines w:val=\"0\"/>";
			}
		}
		
		if (destination != null)
		{
			str += "<w:destination w:val=\"" + Util.encodeEscapeCharacters(destination) + "\"/>";
		}
		
		if (addressFieldName != null)
		{
			str += "<w:addressFieldName w:val=\"" + Util.encodeEscapeCharacters(addressFieldName) + "\"/>";
		}
		
		if (mailSubject != null)
		{
			str += "<w:mailSubject w:val=\"" + Util.encodeEscapeCharacters(mailSubject) + "\"/>";
		}
		
		if (mailAsAttachment != ExtendedBoolean.FALSE)
		{
			if (mailAsAttachment == ExtendedBoolean.TRUE)
			{
				str += "<w:mailAsAttachment/>";
			}
			else
			{
				str += "<w:mailAsAttachment w:val=\"0\"/>";
			}
		}
		
		if (viewMergedData != ExtendedBoolean.FALSE)
		{
			if (viewMergedData == ExtendedBoolean.TRUE)
			{
				str += "<w:viewMergedData/>";
			}
			else
			{
				str += "<w:viewMergedData w:val=\"0\"/>";
			}
		}
		
		// For example, activeRecord read as "3" is written back as w:val="3", while the default -1
		// is left out.
		if (activeRecord > -1)
		{
			str += "<w:activeRecord w:val=\"" + activeRecord + "\"/>";
		}
		
		if (checkErrors > -1)
		{
			str += "<w:checkErrors w:val=\"" + checkErrors + "\"/>";
		}
		
		// The odso text is appended only when OfficeDataSourceObjectSettings.isEmptyElement
		// rejects it, so default odso settings add nothing to the output.
		String odsoString = officeDataSourceObjectSettings.toString();
		
		if (!OfficeDataSourceObjectSettings.isEmptyElement(odsoString))
		{
			str += odsoString;
		}
		
		str += "</w:mailMerge>";
		
		return str;
	}

}
