/*
 * Reads and writes the w:odso element that holds mail-merge data source settings. The reader
 * constructor walks the stream until the closing w:odso and fills fields from known child
 * elements. fieldMapData children are parsed by FieldMappingData on the same reader, and
 * recipientData is resolved through the reader's relationships to a part taken from the shared
 * word document and parsed by Recipients. toString writes the element back and, as a side effect,
 * stores relationship items and recipient data on the SharedObjects singleton, so whoever writes
 * the relationships and parts must read them after calling toString.
 */
package com.syterel.office.word.mailMerge;

import com.syterel.office.EnumUtil;
import com.syterel.office.ExtendedBoolean;
import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.RelationshipItem;
import com.syterel.office.SharedObjects;
import com.syterel.office.Util;
import com.syterel.office.word.SharedWordDocument;
import com.syterel.office.word.WordEnumUtil;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

public class OfficeDataSourceObjectSettings 
{	
	private String universalDataLinkConnectionString;
	private String tableName;
	private String source;
	/**
	 * -1 means no delimiter; toString writes colDelim only for values above -1, so 0 and up are
	 * emitted.
	 */
	private long columnDelimiter = -1;
	private List<FieldMappingData> fieldMappings = new ArrayList<FieldMappingData>();
	/**
	 * FALSE stands for an absent fHdr element; parsing only ever sets TRUE or OFF, and toString
	 * writes nothing for FALSE.
	 */
	private ExtendedBoolean firstRowContainsColumnNames = ExtendedBoolean.FALSE;
	private List<RecipientData> recipients = new ArrayList<RecipientData>();
	/**
	 * NONE suppresses the w:type element in toString.
	 */
	private MailMergeSourceType type = MailMergeSourceType.NONE;

	public OfficeDataSourceObjectSettings()
	{
		
	}
	
	/**
	 * Returns with the reader on the matching w:odso end element.
	 */
	OfficeDataSourceObjectSettings(InternalXMLStreamReader reader) throws XMLStreamException
	{
		parseElements(reader);
	}
	
	private void parseElements(InternalXMLStreamReader reader) throws XMLStreamException
	{
		 // Each pass tests the current event against the known children, then stops on the w:odso
		 // end element, otherwise advances one event; unknown elements are passed over.
		 while(true)
	     {
	        if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("colDelim") && reader.get().getNamespaceURI().equals(Util.W))
	        {
	        	String value = reader.get().getAttributeValue(Util.W, "val");
	        	
	        	if(value != null && value.length() > 0)
	        	{
	        		// Long.parseLong throws NumberFormatException on non-numeric text; a missing
	        		// or empty val keeps -1.
	        		columnDelimiter = Long.parseLong(value);
	        	}          	
	        }
	        else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("fHdr") && reader.get().getNamespaceURI().equals(Util.W))
	        {
	        	String value = reader.get().getAttributeValue(Util.W, "val");
	        	
	        	// A missing val counts as on, so <w:fHdr/> gives TRUE; only a val that parseOnOff
	        	// reads as off, such as "0", gives OFF.
	        	if(value != null && !EnumUtil.parseOnOff(value))
	        	{
	        		firstRowContainsColumnNames = ExtendedBoolean.OFF;
	        	}
	        	else
	        	{
	        		firstRowContainsColumnNames = ExtendedBoolean.TRUE;
	        	}
	        }
	        else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("fieldMapData") && reader.get().getNamespaceURI().equals(Util.W))
	        {
	        	// FieldMappingData reads from the same reader, so the stream has moved past its
	        	// element before this loop calls next.
	        	FieldMappingData fieldMappingData = new FieldMappingData(reader);
	        	fieldMappings.add(fieldMappingData);
	        }
	        else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("recipientData") && reader.get().getNamespaceURI().equals(Util.W))
	        {
	        	// The id is read from the relationships namespace and looked up in the reader's
	        	// relationship items.
	        	String id = reader.get().getAttributeValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id");
	        	
	        	if(id != null && id.length() > 0)
	        	{
		        	RelationshipItem relationshipItem = reader.getRelationship().getItems().get(id);
		        	
		        	if(relationshipItem != null)
		        	{
		        		SharedWordDocument sharedWordDocument = SharedWordDocument.getInstance();
		        		// The part key is the main document folder name, a slash and the target;
		        		// for example folder "word" and target "recipientData.xml" give
		        		// "word/recipientData.xml".
		        		byte[] byteArray = sharedWordDocument.getWordDocument().getInputFileTable().get(sharedWordDocument.getWordDocument().getMainDocumentFolderName() + "/" + relationshipItem.getTarget());
		        		Recipients recipientsData = new Recipients(byteArray);
		        		// Replaces the list rather than appending, so a later recipientData
		        		// element overrides an earlier one.
		        		this.recipients = recipientsData.getRecipientsData();
		        	}
	        	}       	
	        }  
	        else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("src") && reader.get().getNamespaceURI().equals(Util.W))
	        {
	        	String id = reader.get().getAttributeValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id");
	        	
	        	if(id != null && id.length() > 0)
	        	{
		        	RelationshipItem relationshipItem = reader.getRelationship().getItems().get(id);
		        	// Keeps the relationship target, not the id; toString builds a fresh
		        	// relationship from this target.
		        	this.source =  relationshipItem.getTarget();
	        	}
	        }
	        else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("table") && reader.get().getNamespaceURI().equals(Util.W))
	        {
	        	// Null when the val attribute is absent, in which case toString writes no table
	        	// element.
	        	this.tableName = reader.get().getAttributeValue(Util.W, "val");
	        }
	        else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("type") && reader.get().getNamespaceURI().equals(Util.W))
	        {
	        	String value = reader.get().getAttributeValue(Util.W, "val");
	        	
	        	if(value != null && value.length() > 0)
	        	{
	        		this.type = WordEnumUtil.parseMailMergeSourceType(value);
	        	}
	        }
	        else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("udl") && reader.get().getNamespaceURI().equals(Util.W))
	        {
	        	this.universalDataLinkConnectionString = reader.get().getAttributeValue(Util.W, "val");
	        }	
	        
	    	if(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("odso") && reader.get().getNamespaceURI().equals(Util.W))
	    	{
	    		break;
	    	}
	    	
	        reader.get().next();
	     }
	}
	
	/**
	 * Exact comparison with what toString gives for an object with nothing set; any whitespace or
	 * attribute makes it false.
	 */
	static boolean isEmptyElement(String outerXml)
	{
		if(outerXml.equals("<w:odso></w:odso>"))
		{
			return true;
		}
		
		return false;
	}
	
	@Override
	public OfficeDataSourceObjectSettings clone()
	{
		// The copy's lists start empty, so adding clones gives lists independent of this object.
		OfficeDataSourceObjectSettings copy = new OfficeDataSourceObjectSettings();
		copy.columnDelimiter = this.columnDelimiter;
		
		for(int i = 0; i < fieldMappings.size(); i++)
		{
			copy.fieldMappings.add(this.fieldMappings.get(i).clone());			
		}
		
		copy.firstRowContainsColumnNames = this.firstRowContainsColumnNames;
		
		for(int i = 0; i < recipients.size(); i++)
		{
			copy.recipients.add(this.recipients.get(i).clone());
		}
		
		copy.source = this.source;
		copy.tableName = this.tableName;
		copy.type = this.type;
		copy.universalDataLinkConnectionString = this.universalDataLinkConnectionString;
		
		return copy;
	}
	
	public long getColumnDelimiter()
	{
		return columnDelimiter;
	}
	
	/**
	 * @return field mapping data
	 */
	public List<FieldMappingData> getFieldMappings()
	{
		// Returns the live list; it has no setter, so mappings are added through this reference.
		return fieldMappings;
	}
	
	public ExtendedBoolean getFirstRowContainsColumnNames()
	{
		return firstRowContainsColumnNames;
	}
	
	public List<RecipientData> getRecipients()
	{
		// Returns the live list, which parsing replaces and toString reads.
		return recipients;
	}
	
	public String getSource()
	{
		return source;
	}
	
	public String getTableName()
	{
		return tableName;
	}
	
	public MailMergeSourceType getType()
	{
		return type;
	}
	
	public String getUniversalDataLinkConnectionString()
	{
		return universalDataLinkConnectionString;
	}
	
	public void setColumnDelimiter(long columnDelimiter)
	{
		this.columnDelimiter = columnDelimiter;
	}

	public void setFirstRowContainsColumnNames(ExtendedBoolean firstRowContainsColumnNames)
	{
		this.firstRowContainsColumnNames = firstRowContainsColumnNames;
	}
	
	public void setSource(String source)
	{
		this.source = source;
	}
	
	public void setTableName(String tableName)
	{
		this.tableName = tableName;
	}
	
	public void setType(MailMergeSourceType type)
	{
		this.type = type;
	}
	
	public void setUniversalDataLinkConnectionString(String universalDataLinkConnectionString)
	{
		this.universalDataLinkConnectionString = universalDataLinkConnectionString;
	}
	
	@Override
	public String toString()
	{
		// Children are written in a fixed order: udl, table, src, colDelim, type, fHdr,
		// fieldMapData, recipientData, whatever order they were read in.
		String outerXml = "<w:odso>";
		
		if(universalDataLinkConnectionString != null)
		{
			outerXml = "<w:odso>";
			outerXml += "<w:udl w:val=\"" + Util.encodeEscapeCharacters(universalDataLinkConnectionString) + "\"/>";
		}
		
		if(tableName != null)
		{
			outerXml += "<w:table w:val=\"" + Util.encodeEscapeCharacters(tableName) + "\"/>";
		}
		
		if(source !=  null)
		{
			SharedObjects sharedObjects = SharedObjects.getInstance();
			// The source becomes an External relationship target; its id is "rId" plus the item's
			// hashCode, and the item is stored on SharedObjects so the relationships part can be
			// written with the same id.
			RelationshipItem sourceRelationshipItem = new RelationshipItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/mailMergeSource", source, "External");
			sourceRelationshipItem.setID("rId" + sourceRelationshipItem.hashCode());
			sharedObjects.setSourceRelationshipItem(sourceRelationshipItem);
			
			outerXml += "<w:src r:id=\"" + Util.encodeEscapeCharacters(sourceRelationshipItem.getID()) + "\"/>";
		}
		
		if(columnDelimiter > -1)
		{
			// Written as a plain integer, e.g. 9 gives <w:colDelim w:val="9"/>.
			outerXml += "<w:colDelim w:val=\"" + columnDelimiter + "\"/>";
		}
		
		if(type != MailMergeSourceType.NONE)
		{
			outerXml += "<w:type w:val=\"" + WordEnumUtil.parseMailMergeSourceType(type) + "\"/>";
		}
		
		// TRUE writes a bare fHdr that reads back as TRUE, and OFF writes val="0" that reads back
		// as OFF, so both states round-trip.
		if(firstRowContainsColumnNames != ExtendedBoolean.FALSE)
		{
			if(firstRowContainsColumnNames == ExtendedBoolean.TRUE)
			{
				outerXml += "<w:fHdr/>";
			}
			else
			{
				outerXml += "<w:fHdr w:val=\"0\"/>";
			}
		}
		
		for(int i = 0; i < fieldMappings.size(); i++)
		{
			outerXml += fieldMappings.get(i).toString();
		}
		
		if(recipients.size() > 0)
		{
			SharedObjects sharedObjects = SharedObjects.getInstance();
			// The target is always "recipientData.xml", and the id comes from the list's hashCode,
			// which for a list depends on its elements' hashCodes.
			RelationshipItem recipientsRelationshipItem = new RelationshipItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/recipientData", "recipientData.xml");
			recipientsRelationshipItem.setID("rId" + recipients.hashCode());
			sharedObjects.setRecipientsRelationshipItem(recipientsRelationshipItem);
			
			// The recipients are wrapped and stored on SharedObjects so the recipient data part
			// can be written alongside the relationship registered above.
			Recipients recipientsData = new Recipients(recipients);
			sharedObjects.setRecipients(recipientsData);
			
			outerXml += "<w:recipientData r:id=\"" + Util.encodeEscapeCharacters(recipientsRelationshipItem.getID()) + "\"/>";
		}
		
		outerXml += "</w:odso>";
		
		return outerXml;
	}
}
