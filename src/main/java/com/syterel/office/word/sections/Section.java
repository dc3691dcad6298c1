/*
 * Holds the page-layout settings of one document section and moves them between the w:sectPr XML
 * element and Java fields. The reader constructor walks the element's children once. Each
 * recognised child becomes a field, and header and footer relationship ids are resolved through
 * the shared Word document's tables. toString goes the other way and rebuilds the element in
 * schema order. On the way it registers each header and footer object in the SharedObjects maps
 * and replaces the matching reference field, so writing has side effects; clone gives a copy whose
 * nested objects are cloned too.
 */
package com.syterel.office.word.sections;

import com.syterel.office.EnumUtil;
import com.syterel.office.ExtendedBoolean;
import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.SharedObjects;
import com.syterel.office.Util;
import com.syterel.office.word.SharedWordDocument;
import com.syterel.office.word.TextDirection;
import com.syterel.office.word.VerticalAlignmentType;
import com.syterel.office.word.WordEnumUtil;
import com.syterel.office.word.footnoteEndnote.SectionEndnoteProperties;
import com.syterel.office.word.footnoteEndnote.SectionFootnoteProperties;
import com.syterel.office.word.headerFooter.Footer;
import com.syterel.office.word.headerFooter.FooterReference;
import com.syterel.office.word.headerFooter.Header;
import com.syterel.office.word.headerFooter.HeaderFooterType;
import com.syterel.office.word.headerFooter.HeaderReference;

import javax.xml.stream.XMLStreamException;

/**
 * A field left null means its child element is absent: toString writes nothing for it and the
 * getter returns null.
 */
public class Section {

	/**
	 * The four rsid attributes of w:sectPr, kept as read, null when the attribute is missing, and
	 * written back escaped only when non-null.
	 */
	private String deletionRevisionID;
	private String additionRevisionID;
	private String physicalCharacterRevisionID;
	private String propertiesRevisionID;

	/**
	 * Nested settings objects stay null unless their child element was read or a setter filled
	 * them; clone and toString test each one before use.
	 */
	private PageBorders pageBorders;
	private PageSize pageSize;
	private PageMargins pageMargins;
	private PaperSource paperSource;
	private ColumnDefinitions columns;
	private DocumentGrid grid;
	private SectionPropertiesRevision revision;

	/**
	 * Header and footer parts already resolved from relationship ids, one per page kind: default,
	 * even and first page. Reading fills these, not the reference fields below.
	 */
	private Header header;
	private Header firstPageHeader;
	private Header evenPageHeader;
	private Footer footer;
	private Footer firstPageFooter;
	private Footer evenPageFooter;

	/**
	 * Reading never sets these. The setters, clone or toString fill them, and toString overwrites
	 * one whenever the matching header or footer object is present; the even and first-page
	 * references have no getter or setter.
	 */
	private HeaderReference headerReference;
	private HeaderReference evenPageHeaderReference;
	private HeaderReference firstPageHeaderReference;
	private FooterReference footerReference;
	private FooterReference evenPageFooterReference;
	private FooterReference firstPageFooterReference;
	
	/**
	 * ExtendedBoolean settings use three states: FALSE means the element was absent and nothing is
	 * written, TRUE means present and on, OFF means an explicit false value. Reading <w:bidi
	 * w:val="0"/> gives OFF, which writes back as the same element.
	 */
	private ExtendedBoolean rightToLeft = ExtendedBoolean.FALSE;
	private VerticalAlignmentType verticalAlignment = VerticalAlignmentType.NONE;
	private SectionType type = SectionType.NONE;
	private TextDirection textDirection = TextDirection.NONE;
	/**
	 * These two settings objects, and the footnote and endnote properties below, start non-null
	 * and have no setters, so clone and toString call them without a null check; reading only
	 * swaps in newly built objects.
	 */
	private PageNumberingSettings pageNumberingSettings = new PageNumberingSettings();
	private LineNumberingSettings lineNumberingSettings = new LineNumberingSettings();

	private ExtendedBoolean allowOnlyFormFieldsEditing = ExtendedBoolean.FALSE;
	private ExtendedBoolean rightSideGutter = ExtendedBoolean.FALSE;
	private ExtendedBoolean firstPageHeadersAndFooters = ExtendedBoolean.FALSE;

	private SectionFootnoteProperties footnoteProperties = new SectionFootnoteProperties();
	private SectionEndnoteProperties endnoteProperties = new SectionEndnoteProperties();
	private ExtendedBoolean suppressEndnotes = ExtendedBoolean.FALSE;

	/**
	 * Leaves every field at its default; clone starts from this before copying values over.
	 */
	public Section()
	{

	}

	/**
	 * The reader's cursor must sit on the w:sectPr start element, because the revision attributes
	 * are read from the current event; on return it rests on the matching end element and the
	 * caller moves past it.
	 */
	public Section(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readElements(reader);
	}

	private void readElements(InternalXMLStreamReader reader) throws XMLStreamException
	{
		// Values are kept as read, empty strings included; toString treats only null as absent.
		deletionRevisionID = reader.get().getAttributeValue(Util.W, "rsidDel");
		additionRevisionID = reader.get().getAttributeValue(Util.W, "rsidR");
		physicalCharacterRevisionID = reader.get().getAttributeValue(Util.W, "rsidRPr");
		propertiesRevisionID = reader.get().getAttributeValue(Util.W, "rsidSect");

		// Header and footer lookups go through this shared document, so its header and footer
		// tables must already hold the parts for the ids this section names.
		SharedWordDocument doc = SharedWordDocument.getInstance();
		
		// One pass per XML event: a recognised start element in the W namespace sets a field, then
		// the end check runs, then the cursor moves on. Children matched nowhere here, such as
		// w:printerSettings, are passed over and not written back. A repeated child overwrites the
		// earlier value.
		while (true)
		{
			if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("headerReference") && reader.get().getNamespaceURI().equals(Util.W))
			{
				// The id is in the relationships namespace, not W; an empty id becomes null before
				// the table lookup.
				String relationshipId = reader.get().getAttributeValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id");
				String typeName = reader.get().getAttributeValue(Util.W, "type");
				// A missing or empty type attribute keeps DEFAULT, and any parsed value other than
				// EVEN or FIRST also lands in the default slot. A reference parsed as FIRST with
				// id "rId7" puts the header table's entry for "rId7" into firstPageHeader.
				HeaderFooterType headerFooterReferenceType = HeaderFooterType.DEFAULT;
				
				if(relationshipId == null || relationshipId.length() <= 0)
				{
					relationshipId = null;
				}
				
				if(typeName != null && typeName.length() > 0)
				{
					headerFooterReferenceType = WordEnumUtil.parseHeaderFooterType(typeName);
				}
				
				if(headerFooterReferenceType == HeaderFooterType.EVEN)
				{
					evenPageHeader = (Header) doc.getWordDocument().getHeaderTable().get(relationshipId);
				}
				else if(headerFooterReferenceType == HeaderFooterType.FIRST)
				{
					firstPageHeader = (Header) doc.getWordDocument().getHeaderTable().get(relationshipId);
				}
				else
				{
					header = (Header) doc.getWordDocument().getHeaderTable().get(relationshipId);
				}
			}
			else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("footerReference") && reader.get().getNamespaceURI().equals(Util.W))
			{
				// Same resolution as for headers, but against the footer table and into the footer
				// fields.
				String relationshipId = reader.get().getAttributeValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id");
				String typeName = reader.get().getAttributeValue(Util.W, "type");
				HeaderFooterType headerFooterReferenceType = HeaderFooterType.DEFAULT;
				
				if(relationshipId == null || relationshipId.length() <= 0)
				{
					relationshipId = null;
				}
				
				if(typeName != null && typeName.length() > 0)
				{
					headerFooterReferenceType = WordEnumUtil.parseHeaderFooterType(typeName);
				}
				
				if(headerFooterReferenceType == HeaderFooterType.EVEN)
				{
					evenPageFooter = (Footer) doc.getWordDocument().getFooterTable().get(relationshipId);
				}
				else if(headerFooterReferenceType == HeaderFooterType.FIRST)
				{
						firstPageFooter = (Footer) doc.getWordDocument().getFooterTable().get(relationshipId);
				}
				else
				{
					footer = (Footer) doc.getWordDocument().getFooterTable().get(relationshipId);
				}
			}
			else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("bidi") && reader.get().getNamespaceURI().equals(Util.W))
			{
				String value = reader.get().getAttributeValue(Util.W, "val");
				
				// With no val attribute the element counts as on, as does any value parseOnOff
				// accepts; anything else records OFF rather than leaving FALSE, so toString writes
				// the explicit false back.
				if(value == null || EnumUtil.parseOnOff(value))
				{
					rightToLeft = ExtendedBoolean.TRUE;
				}
				else
				{
					rightToLeft = ExtendedBoolean.OFF;
				}
			}
			else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("noEndnote") && reader.get().getNamespaceURI().equals(Util.W))
			{
				// w:noEndnote, w:rtlGutter, w:titlePg and w:formProt follow the same three-state
				// rule as w:bidi.
				String value = reader.get().getAttributeValue(Util.W, "val");

				if(value == null || EnumUtil.parseOnOff(value))
				{
					suppressEndnotes = ExtendedBoolean.TRUE;
				}
				else
				{
					suppressEndnotes = ExtendedBoolean.OFF;
				}
			}
			else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("rtlGutter") && reader.get().getNamespaceURI().equals(Util.W))
			{
				String value = reader.get().getAttributeValue(Util.W, "val");

				if(value == null || EnumUtil.parseOnOff(value))
				{
					rightSideGutter = ExtendedBoolean.TRUE;
				}
				else
				{
					rightSideGutter = ExtendedBoolean.OFF;
				}
			}
			else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("titlePg") && reader.get().getNamespaceURI().equals(Util.W))
			{
				String value = reader.get().getAttributeValue(Util.W, "val");

				if(value == null || EnumUtil.parseOnOff(value))
				{
					firstPageHeadersAndFooters = ExtendedBoolean.TRUE;
				}
				else
				{
					firstPageHeadersAndFooters = ExtendedBoolean.OFF;
				}
			}
			else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("formProt") && reader.get().getNamespaceURI().equals(Util.W))
			{
				String value = reader.get().getAttributeValue(Util.W, "val");

				if(value == null || EnumUtil.parseOnOff(value))
				{
					allowOnlyFormFieldsEditing = ExtendedBoolean.TRUE;
				}
				else
				{
					allowOnlyFormFieldsEditing = ExtendedBoolean.OFF;
				}
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("vAlign") && reader.get().getNamespaceURI().equals(Util.W))
			{
				String value = reader.get().getAttributeValue(Util.W, "val");

				// A missing or empty val leaves verticalAlignment at NONE, which toString treats
				// as absent; w:type and w:textDirection below work the same way.
				if (value != null && value.length() > 0)
				{
					verticalAlignment = WordEnumUtil.parseVerticalAlignmentType(value);
				}
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("type") && reader.get().getNamespaceURI().equals(Util.W))
			{
				String value = reader.get().getAttributeValue(Util.W, "val");

				if (value != null && value.length() > 0)
				{
					type = WordEnumUtil.parseSectionType(value);
				}
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("textDirection") && reader.get().getNamespaceURI().equals(Util.W))
			{
				String value = reader.get().getAttributeValue(Util.W, "val");

				if (value != null && value.length() > 0)
				{
					textDirection = WordEnumUtil.parseTextDirection(value);
				}
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("cols") && reader.get().getNamespaceURI().equals(Util.W))
			{
				// Each nested object is built from the same reader, so the cursor position its
				// constructor leaves is where this loop resumes, with the end check and next()
				// that follow.
				columns = new ColumnDefinitions(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("footnotePr") && reader.get().getNamespaceURI().equals(Util.W)) 
			{
				footnoteProperties = new SectionFootnoteProperties(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("endnotePr") && reader.get().getNamespaceURI().equals(Util.W)) 
			{
				endnoteProperties = new SectionEndnoteProperties(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("pgSz") && reader.get().getNamespaceURI().equals(Util.W))
			{
				pageSize = new PageSize(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("pgNumType") && reader.get().getNamespaceURI().equals(Util.W))
			{
				pageNumberingSettings = new PageNumberingSettings(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("pgMar") && reader.get().getNamespaceURI().equals(Util.W)) 
			{
				pageMargins = new PageMargins(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("paperSrc") && reader.get().getNamespaceURI().equals(Util.W)) 
			{
				paperSource = new PaperSource(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("lnNumType") && reader.get().getNamespaceURI().equals(Util.W)) 
			{
				lineNumberingSettings = new LineNumberingSettings(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("docGrid") && reader.get().getNamespaceURI().equals(Util.W)) 
			{
				grid = new DocumentGrid(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("pgBorders") && reader.get().getNamespaceURI().equals(Util.W)) 
			{
				pageBorders = new PageBorders(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("sectPrChange") && reader.get().getNamespaceURI().equals(Util.W))
			{
				revision = new SectionPropertiesRevision(reader);
			}
			
			// The end check runs after dispatch in the same iteration, so the loop stops on the
			// w:sectPr end tag without calling next(). A stream that ends first makes next() throw
			// instead of looping forever.
			if(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("sectPr") && reader.get().getNamespaceURI().equals(Util.W))
			{
				break;
			}

			reader.get().next();
		}		
	}

	@Override
	public Section clone()
	{
		// Strings and constant-valued settings are assigned directly. Every non-null nested
		// object, headers and footers included, is copied through its own clone, so changing the
		// copy's settings leaves this section unchanged.
		Section section = new Section();
      	section.additionRevisionID = additionRevisionID;
      	section.allowOnlyFormFieldsEditing = allowOnlyFormFieldsEditing;
      	
      	if (columns != null)
      	{
      		section.columns = columns.clone();
		}
      	
      	section.deletionRevisionID = deletionRevisionID;
      	section.endnoteProperties = endnoteProperties.clone();
      	
      	if(evenPageFooter != null)
      	{
      		// The copy holds its own header and footer objects, so the relationship ids toString
      		// derives for the copy come from those copies' hash codes.
      		section.evenPageFooter = evenPageFooter.clone();
      	}
      	
      	if(evenPageFooterReference != null)
      	{
      		section.evenPageFooterReference = evenPageFooterReference.clone();
      	}
      	
      	if(evenPageHeader != null)
      	{
      		section.evenPageHeader = evenPageHeader.clone();
      	}
      	      		
      	if(evenPageHeaderReference != null)
      	{
      		section.evenPageHeaderReference = evenPageHeaderReference.clone();
      	}
      	      	
      	if(firstPageFooter != null)
      	{
      		section.firstPageFooter = firstPageFooter.clone();
      	}
      	
      	if(firstPageFooterReference != null)
      	{
      		section.firstPageFooterReference = firstPageFooterReference.clone();
      	}
      	
      	if(firstPageHeader != null)
      	{
      		section.firstPageHeader = firstPageHeader.clone();
      	}
      	
      	if(firstPageHeaderReference != null)
      	{
      		section.firstPageHeaderReference = firstPageHeaderReference.clone();
      	}
      	
      	section.firstPageHeadersAndFooters = firstPageHeadersAndFooters;
      	
      	if(footer != null)
      	{
      		section.footer = footer.clone();
      	}
      	
      	if(footerReference != null)
      	{
      		section.footerReference = footerReference.clone();
      	}
      	
      	section.footnoteProperties = footnoteProperties.clone();
      	
      	if(grid != null)
      	{
      		section.grid = grid.clone();
      	}
      	
      	if(header != null)
      	{
      		section.header = header.clone();
      	}
      	
      	if(headerReference != null)
      	{
      		section.headerReference = headerReference.clone();
      	}      	
      	
      	section.lineNumberingSettings = lineNumberingSettings.clone();
      	
      	if(pageBorders != null)
      	{
      		section.pageBorders = pageBorders.clone();
      	}
      	
      	if(pageMargins != null)
      	{
      		section.pageMargins = pageMargins.clone();
      	}
      	
      	section.pageNumberingSettings = pageNumberingSettings.clone();
      	
      	if(pageSize != null)
      	{
      		section.pageSize = pageSize.clone();
      	}
      	
      	if(paperSource != null)
      	{
      		section.paperSource = paperSource.clone();
      	}
      
      	section.physicalCharacterRevisionID = physicalCharacterRevisionID;
      	section.propertiesRevisionID = propertiesRevisionID;
      	
      	if(revision != null)
      	{
      		section.revision = revision.clone();
      	}
      	
      	section.rightSideGutter = rightSideGutter;
      	section.rightToLeft = rightToLeft;
      	section.suppressEndnotes = suppressEndnotes;
      	section.textDirection = textDirection;
      	section.type = type;
      	section.verticalAlignment = verticalAlignment;
      			
      	return section;
	}

	public String getAdditionRevisionID() 
	{
		return additionRevisionID;
	}

	public ExtendedBoolean getAllowOnlyFormFieldsEditing() 
	{
		return allowOnlyFormFieldsEditing;
	}

	/**
	 * Returns null when no w:cols was read or set; the same holds for the grid, border, margin,
	 * page size, paper source and revision getters.
	 */
	public ColumnDefinitions getColumns() 
	{
		return columns;
	}

	public String getDeletionRevisionID() 
	{
		return deletionRevisionID;
	}

	public SectionEndnoteProperties getEndnoteProperties() 
	{
		return endnoteProperties;
	}

	public Footer getEvenPageFooter() 
	{
		return evenPageFooter;
	}

	public Header getEvenPageHeader() 
	{
		return evenPageHeader;
	}

	public Footer getFirstPageFooter() 
	{
		return firstPageFooter;
	}

	public Header getFirstPageHeader() 
	{
		return firstPageHeader;
	}

	public ExtendedBoolean getFirstPageHeadersAndFooters() 
	{
		return firstPageHeadersAndFooters;
	}

	public Footer getFooter() 
	{
		return footer;
	}

	/**
	 * Null after reading, because parsing resolves the footer object instead; toString fills it
	 * whenever a default footer object exists. getHeaderReference behaves the same way for
	 * headers.
	 */
	public FooterReference getFooterReference()
	{
		return footerReference;
	}

	public SectionFootnoteProperties getFootnoteProperties() 
	{
		return footnoteProperties;
	}

	public DocumentGrid getGrid() 
	{
		return grid;
	}

	public Header getHeader()
	{
		return header;
	}

	public HeaderReference getHeaderReference()
	{
		return headerReference;
	}

	public LineNumberingSettings getLineNumberingSettings() 
	{
		return lineNumberingSettings;
	}

	public PageBorders getPageBorders() 
	{
		return pageBorders;
	}

	public PageMargins getPageMargins() 
	{
		return pageMargins;
	}

	/**
	 * Never null, and it returns the field itself, so callers can change this object in place and
	 * the change shows up in the next toString.
	 */
	public PageNumberingSettings getPageNumberingSettings() 
	{
		return pageNumberingSettings;
	}

	public PageSize getPageSize() 
	{
		return pageSize;
	}
	
	public PaperSource getPaperSource() 
	{
		return paperSource;
	}

	public String getPhysicalCharacterRevisionID() 
	{
		return physicalCharacterRevisionID;
	}

	public String getPropertiesRevisionID() 
	{
		return propertiesRevisionID;
	}

	public SectionPropertiesRevision getRevision() 
	{
		return revision;
	}

	public ExtendedBoolean getRightSideGutter() 
	{
		return rightSideGutter;
	}

	public ExtendedBoolean getRightToLeft() 
	{
		return rightToLeft;
	}

	public ExtendedBoolean getSuppressEndnotes() 
	{
		return suppressEndnotes;
	}

	public TextDirection getTextDirection() 
	{
		return textDirection;
	}
	
	public SectionType getType() 
	{
		return type;
	}

	public VerticalAlignmentType getVerticalAlignment() 
	{
		return verticalAlignment;
	}

	public void setAdditionRevisionID(String additionRevisionID) 
	{
		this.additionRevisionID = additionRevisionID;
	}

	public void setAllowOnlyFormFieldsEditing(ExtendedBoolean allowOnlyFormFieldsEditing) 
	{
		this.allowOnlyFormFieldsEditing = allowOnlyFormFieldsEditing;
	}

	/**
	 * Setters store the argument as given, with no copy or check; null on an object field drops
	 * that element from the next toString.
	 */
	public void setColumns(ColumnDefinitions columns) 
	{
		this.columns = columns;
	}

	public void setDeletionRevisionID(String deletionRevisionID) 
	{
		this.deletionRevisionID = deletionRevisionID;
	}

	public void setEvenPageFooter(Footer evenPageFooter) 
	{
		this.evenPageFooter = evenPageFooter;
	}

	public void setEvenPageHeader(Header evenPageHeader) 
	{
		this.evenPageHeader = evenPageHeader;
	}

	public void setFirstPageFooter(Footer firstPageFooter) 
	{
		this.firstPageFooter = firstPageFooter;
	}

	public void setFirstPageHeader(Header firstPageHeader) 
	{
		this.firstPageHeader = firstPageHeader;
	}	
	
	public void setFirstPageHeadersAndFooters(ExtendedBoolean firstPageHeadersAndFooters) 
	{
		this.firstPageHeadersAndFooters = firstPageHeadersAndFooters;
	}	
	
	/**
	 * Setting a footer makes toString generate a fresh DEFAULT reference over any one stored with
	 * setFooterReference; setting it to null lets that stored reference be written instead.
	 * Headers work the same way.
	 */
	public void setFooter(Footer footer) 
	{
		this.footer = footer;
	}	

	public void setFooterReference(FooterReference reference) 
	{
		this.footerReference = reference;
	}

	public void setGrid(DocumentGrid grid) 
	{
		this.grid = grid;
	}
	
	public void setHeader(Header header)
	{
		this.header = header;
	}

	public void setHeaderReference(HeaderReference headerReference)
	{
		this.headerReference = headerReference;
	}

	public void setPageBorders(PageBorders pageBorders) 
	{
		this.pageBorders = pageBorders;
	}	
	
	public void setPageMargins(PageMargins pageMargins) 
	{
		this.pageMargins = pageMargins;
	}	
	
	public void setPageSize(PageSize pageSize) 
	{
		this.pageSize = pageSize;
	}	
		
	public void setPaperSource(PaperSource paperSource) 
	{
		this.paperSource = paperSource;
	}	
	
	public void setPhysicalCharacterRevisionID(String physicalCharacterRevisionID) 
	{
		this.physicalCharacterRevisionID = physicalCharacterRevisionID;
	}	
	
	public void setPropertiesRevisionID(String propertiesRevisionID) 
	{
		this.propertiesRevisionID = propertiesRevisionID;
	}	
	
	public void setRevision(SectionPropertiesRevision revision) 
	{
		this.revision = revision;
	}

	public void setRightSideGutter(ExtendedBoolean rightSideGutter) 
	{
		this.rightSideGutter = rightSideGutter;
	}	
	
	public void setRightToLeft(ExtendedBoolean rightToLeft) 
	{
		this.rightToLeft = rightToLeft;
	}	
	
	public void setSuppressEndnotes(ExtendedBoolean suppressEndnotes)
	{
		this.suppressEndnotes = suppressEndnotes;
	}	
	
	public void setTextDirection(TextDirection textDirection) 
	{
		this.textDirection = textDirection;
	}

	public void setType(SectionType type) 
	{
		this.type = type;
	}

	public void setVerticalAlignment(VerticalAlignmentType verticalAlignment) 
	{
		this.verticalAlignment = verticalAlignment;
	}

	@Override
	public String toString() 
	{
		// Revision attributes are escaped and written in the order rsidDel, rsidR, rsidRPr,
		// rsidSect. With only additionRevisionID set to "00A1", the opening tag is <w:sectPr
		// w:rsidR="00A1">.
		String xml = "";

		if (deletionRevisionID != null) 
		{
			xml += " w:rsidDel=\"" + Util.encodeEscapeCharacters(deletionRevisionID) + "\"";
		}

		if (additionRevisionID != null) 
		{
			xml += " w:rsidR=\""+ Util.encodeEscapeCharacters(additionRevisionID) + "\"";
		}

		if (physicalCharacterRevisionID != null) 
		{
			xml += " w:rsidRPr=\""+ Util.encodeEscapeCharacters(physicalCharacterRevisionID) + "\"";
		}

		String sectionXML = "<w:sectPr" + xml;

		if (propertiesRevisionID != null) 
		{
			 sectionXML += " w:rsidSect=\""+ Util.encodeEscapeCharacters(propertiesRevisionID) + "\"";
		}
		
		sectionXML += ">";

		// SharedObjects is a shared singleton, so writing a section changes more than the returned
		// string: its header and footer maps grow across calls and sections.
		SharedObjects objects = SharedObjects.getInstance();

		// A header object wins over a stored reference. Its relationship id comes from its hash
		// code, so a hash code of 12345 gives "rId12345". The first call adds that id to
		// SharedObjects; every call, and every section sharing the header, writes the reference.
		if (header != null) 
		{
			// Two distinct headers with equal hash codes get the same id, and the one registered
			// first stays in the map.
			String relId = "rId" + header.hashCode();
			
			if(!objects.getHeaders().containsKey(relId))
			{
				objects.getHeaders().put(relId, header);
			}

			// The stored reference is replaced, not just bypassed: after toString,
			// getHeaderReference returns this generated DEFAULT reference, and one given earlier
			// through setHeaderReference is gone.
			headerReference = new HeaderReference();
			headerReference.setRelationshipID(relId);
			headerReference.setType(HeaderFooterType.DEFAULT);
			sectionXML += headerReference.toString();
		}
		else if(headerReference != null)
		{
			sectionXML += headerReference.toString();
		}

		// Even and first-page headers repeat the default case, with EVEN and FIRST as the written
		// type.
		if(evenPageHeader != null)
		{
			String relId = "rId" + evenPageHeader.hashCode();
			
			if(!objects.getHeaders().containsKey(relId))
			{
				objects.getHeaders().put(relId, evenPageHeader);
			}

			evenPageHeaderReference = new HeaderReference();
			evenPageHeaderReference.setRelationshipID(relId);
			evenPageHeaderReference.setType(HeaderFooterType.EVEN);
			sectionXML += evenPageHeaderReference.toString();
		}
		else if(evenPageHeaderReference != null)
		{
			sectionXML += evenPageHeaderReference.toString();
		}

		if(firstPageHeader != null)
		{
			String relId = "rId" + firstPageHeader.hashCode();
			
			if(!objects.getHeaders().containsKey(relId))
			{
				objects.getHeaders().put(relId, firstPageHeader);
			}

			firstPageHeaderReference = new HeaderReference();
			firstPageHeaderReference.setRelationshipID(relId);
			firstPageHeaderReference.setType(HeaderFooterType.FIRST);
			sectionXML += firstPageHeaderReference.toString();
		}
		else if(firstPageHeaderReference != null)
		{
			sectionXML += firstPageHeaderReference.toString();
		}

		// Footer references use the same id and registration rules as headers, in the separate
		// footers map. They are written here, with the header references, as the schema asks.
		if (footer != null) 
		{
			String relId = "rId" + footer.hashCode();
			
			if(!objects.getFooters().containsKey(relId))
			{
				objects.getFooters().put(relId, footer);
			}

			footerReference = new FooterReference();
			footerReference.setRelationshipID(relId);
			footerReference.setType(HeaderFooterType.DEFAULT);
			sectionXML += footerReference.toString();
		}
		else if(footerReference != null)
		{
			sectionXML += footerReference.toString();
		}

		if(evenPageFooter != null)
		{
			String relId = "rId" + evenPageFooter.hashCode();
			
			if(!objects.getFooters().containsKey(relId))
			{
				objects.getFooters().put(relId, evenPageFooter);
			}

			evenPageFooterReference = new FooterReference();
			evenPageFooterReference.setRelationshipID(relId);
			evenPageFooterReference.setType(HeaderFooterType.EVEN);
			sectionXML += evenPageFooterReference.toString();
		}
		else if(evenPageFooterReference != null)
		{
			sectionXML += evenPageFooterReference.toString();
		}

		if(firstPageFooter != null)
		{
			String relId = "rId" + firstPageFooter.hashCode();
			
			if(!objects.getFooters().containsKey(relId))
			{
				objects.getFooters().put(relId, firstPageFooter);
			}

			firstPageFooterReference = new FooterReference();
			firstPageFooterReference.setRelationshipID(relId);
			firstPageFooterReference.setType(HeaderFooterType.FIRST);
			sectionXML += firstPageFooterReference.toString();
		}
		else if(firstPageFooterReference != null)
		{
			sectionXML += firstPageFooterReference.toString();
		}

		// Each of these settings objects renders itself first, and its class's static isEmpty then
		// decides from that string whether the element is written.
		String sectionFootnoteProperties = footnoteProperties.toString();

		if (!SectionFootnoteProperties.isEmpty(sectionFootnoteProperties))
		{
			sectionXML += sectionFootnoteProperties;
		}

		String sectionEndnoteProperties = endnoteProperties.toString();

		if (!SectionEndnoteProperties.isEmpty(sectionEndnoteProperties)) 
		{
			sectionXML += sectionEndnoteProperties;
		}

		// NONE means no w:type was read or set; any other value is turned back into attribute text
		// by the WordEnumUtil overload that takes the enum.
		if (type != SectionType.NONE)
		{
			sectionXML += "<w:type w:val=\"" + WordEnumUtil.parseSectionType(type) + "\"/>";
		}

		// From here on, children follow the w:sectPr sequence: page size, margins, paper source,
		// borders, line and page numbering, columns, then the flag elements, grid and revision.
		// Moving a block changes the element order in the output.
		if(pageSize != null) 
		{
			sectionXML += pageSize.toString();
		}	
		
		if(pageMargins != null) 
		{
			sectionXML += pageMargins.toString();
		}
		
		if(paperSource != null) 
		{
			sectionXML += paperSource.toString();
		}

		if(pageBorders != null) 
		{
			sectionXML += pageBorders.toString();
		}
		
		String sectionLineNumberingSettings = lineNumberingSettings.toString();
		
		if (!LineNumberingSettings.isEmpty(sectionLineNumberingSettings)) 
		{
			sectionXML += sectionLineNumberingSettings;
		}
		
		String sectionPageNumberingSettings = pageNumberingSettings.toString();
		
		if (!PageNumberingSettings.isEmpty(sectionPageNumberingSettings)) 
		{
			sectionXML += sectionPageNumberingSettings;
		}

		if(columns != null)
		{
			sectionXML += columns.toString();
		}

		// Three-state flags: FALSE writes nothing and TRUE writes the bare element. Any other
		// value writes the element with w:val="0", and that includes OFF and a null passed to the
		// setter.
		if (allowOnlyFormFieldsEditing != ExtendedBoolean.FALSE) 
		{
			if (allowOnlyFormFieldsEditing == ExtendedBoolean.TRUE) 
			{
				sectionXML += "<w:formProt/>";
			}
			else 
			{
				sectionXML += "<w:formProt w:val=\"0\"/>";
			}
		}

		if (verticalAlignment != VerticalAlignmentType.NONE)
		{
			sectionXML += "<w:vAlign w:val=\"" + WordEnumUtil.parseVerticalAlignmentType(verticalAlignment) + "\"/>";
		}

		if (suppressEndnotes != ExtendedBoolean.FALSE) 
		{
			if (suppressEndnotes == ExtendedBoolean.TRUE) 
			{
				sectionXML += "<w:noEndnote/>";
			}
			else 
			{
				sectionXML += "<w:noEndnote w:val=\"0\"/>";
			}
		}

		if (firstPageHeadersAndFooters != ExtendedBoolean.FALSE) 
		{
			if (firstPageHeadersAndFooters == ExtendedBoolean.TRUE) 
			{
				sectionXML += "<w:titlePg/>";
			}
			else 
			{
				sectionXML += "<w:titlePg w:val=\"0\"/>";
			}
		}

		if (textDirection != TextDirection.NONE)
		{
			sectionXML += "<w:textDirection w:val=\"" + WordEnumUtil.parseTextDirection(textDirection) + "\"/>";
		}

		if (rightToLeft != ExtendedBoolean.FALSE) 
		{
			if (rightToLeft == ExtendedBoolean.TRUE) 
			{
				sectionXML += "<w:bidi/>";
			}
			else 
			{
				sectionXML += "<w:bidi w:val=\"0\"/>";
			}
		}

		if (rightSideGutter != ExtendedBoolean.FALSE) 
		{
			if (rightSideGutter == ExtendedBoolean.TRUE) 
			{
				sectionXML += "<w:rtlGutter/>";
			}
			else 
			{
				sectionXML += "<w:rtlGutter w:val=\"0\"/>";
			}
		}
		
		// The grid and the revision come last, matching the places of w:docGrid and w:sectPrChange
		// in the sequence.
		if (grid != null) 
		{
			sectionXML += grid.toString();
		}

		if (revision != null) 
		{
			sectionXML += revision.toString();
		}

		// The closing tag is always written, so a section with nothing set still produces the
		// start tag and the end tag.
		sectionXML += "</w:sectPr>";

		return sectionXML;
	}
}
