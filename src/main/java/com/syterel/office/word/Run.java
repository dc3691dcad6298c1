/*
 * Models a WordprocessingML run (w:r): an ordered list of run content items, a RunProperties
 * object and three revision ID attributes. A run is either read from a StAX stream, where
 * readContent turns recognised child elements into content items, or built in code through the add
 * methods, which all append to the same list. Formatting getters and setters pass straight through
 * to runProperties, while the revision IDs are held on the run itself. toString writes the run
 * back as w:r markup with its attributes, its properties when they are not empty, and its content
 * in list order; clone copies the content items and the properties one by one.
 */
package com.syterel.office.word;

import com.syterel.office.ExtendedBoolean;
import com.syterel.office.IContentElement;
import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;
import com.syterel.office.word.fields.ComplexField;
import com.syterel.office.word.fonts.FontTypeHint;
import com.syterel.office.word.fonts.RunFonts;
import com.syterel.office.word.fonts.ThemeFont;
import com.syterel.office.word.footnoteEndnote.ContinuationSeparator;
import com.syterel.office.word.footnoteEndnote.EndnoteReference;
import com.syterel.office.word.footnoteEndnote.EndnoteReferenceMark;
import com.syterel.office.word.footnoteEndnote.FootnoteEndnoteSeparator;
import com.syterel.office.word.footnoteEndnote.FootnoteReference;
import com.syterel.office.word.footnoteEndnote.FootnoteReferenceMark;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * A run carries one set of character formatting for its items; the items keep the order in which
 * they were read or added, and toString writes them in that order.
 */
public class Run implements IContentRunContent
{
	/**
	 * Content items in document order; add(IRunContent) stores whatever it is given, null
	 * included, and toString skips null entries.
	 */
	private List<IRunContent> content = new ArrayList<IRunContent>();
	/**
	 * These three IDs come from w:rsidDel, w:rsidR and w:rsidRPr; each is null when its attribute
	 * is absent or was never set, and toString then leaves that attribute out.
	 */
	private String deletionRevisionID;
	private String propertiesRevisionID;
	private String revisionID;
	/**
	 * Never null after construction: it starts with default properties and is replaced whole when
	 * a w:rPr is read, so if a run holds more than one rPr the last one wins.
	 */
	private RunProperties runProperties = new RunProperties();
	
	/**
	 * Empty run with no content, no revision IDs and default properties; clone starts from this
	 * before filling in the copy.
	 */
	public Run()
	{
		
	}
	
	/**
	 * Expects the reader to be on the w:r start element, because the revision IDs are read from
	 * the current event, and returns with the reader on the matching w:r end element; the ruby
	 * branch relies on that when it reads nested runs.
	 */
	public Run(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readContent(reader);
	}
	
	private void readContent(InternalXMLStreamReader reader) throws XMLStreamException 
	{
		// StAX getAttributeValue returns null for a missing attribute, so an absent ID stays null
		// here.
		deletionRevisionID = reader.get().getAttributeValue(Util.W, "rsidDel");
		revisionID = reader.get().getAttributeValue(Util.W, "rsidR");
		propertiesRevisionID = reader.get().getAttributeValue(Util.W, "rsidRPr");
		
		// Walks events until the matching w:r end element. Recognised W elements become content
		// items. A ruby element is read up to its end tag: its base runs' content is kept and its guide text passed over,
		// because it holds runs of its own. Any other W element is passed over one event at a time, so its children are still
		// checked against the names below as if they were direct children.
		while (true) 
		{
			// isStartElement is tested first, so the name and namespace lookups only run on start
			// elements, and only W-namespace elements reach the dispatch below.
			if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getNamespaceURI().equals(Util.W) )
			{
				if(reader.get().getLocalName().equals("t"))
				{
					// xml:space is looked up in the XML namespace; only the exact value preserve
					// turns preservation on, and any other value or a missing attribute leaves it
					// false.
					String attribute = reader.get().getAttributeValue("http://www.w3.org/XML/1998/namespace", "space");
					
					boolean preserve = false;
					
					if(attribute != null && attribute.equals("preserve"))
					{
						preserve = true;
					}
					
					// getElementText reads the text and leaves the reader on the w:t end element,
					// so the end check below sees that end tag rather than the run's and the loop
					// steps on.
					String textContent = reader.get().getElementText();
					
					if(textContent != null)
					{
						Text text = new Text(textContent, preserve);
						content.add(text);
					}
				}				
				else if(reader.get().getLocalName().equals("rPr"))
				{
					// The previous properties object is dropped, not merged, when another rPr
					// arrives.
					runProperties = new RunProperties(reader);
				}
				else if(reader.get().getLocalName().equals("tab"))
				{
					Tab tab = new Tab(reader);
					content.add(tab);
				}
				else if(reader.get().getLocalName().equals("cr"))
				{
					CarriageReturn carriageReturn = new CarriageReturn();
					content.add(carriageReturn);
				}				
				else if(reader.get().getLocalName().equals("instrText"))
				{
					boolean preserve = false;
					
					// A null namespace URI makes StAX match the attribute on its local name alone,
					// so xml:space is found here as well as an unqualified space attribute.
					String attribute = reader.get().getAttributeValue(null, "space");
					
					if(attribute != null && attribute.equals("preserve"))
					{
						preserve = true;
					}
					
					String value = reader.get().getElementText();
					
					if(value != null)
					{
						// The instruction text is stored as a FieldCode at this point in the list,
						// between whatever fldChar items come before and after it.
						FieldCode fieldCode = new FieldCode(value, preserve);
						content.add(fieldCode);
					}		
				}
				else if(reader.get().getLocalName().equals("br"))
				{
					// Missing attributes reach WordEnumUtil as null strings; what a null maps to
					// is decided there.
					String clearString = reader.get().getAttributeValue(Util.W, "clear");
					String typeString = reader.get().getAttributeValue(Util.W, "type");
					
					BreakClear clear = WordEnumUtil.parseBreakClear(clearString);
					BreakType type = WordEnumUtil.parseBreakType(typeString);
					
					Break rbreak = new Break(type, clear);
					content.add(rbreak);
					
				}
				else if(reader.get().getLocalName().equals("softHyphen"))
				{
					SoftHyphen softHyphen = new SoftHyphen();
					content.add(softHyphen);
				}
				else if(reader.get().getLocalName().equals("noBreakHyphen"))
				{
					NonBreakingHyphen nonBreaking = new NonBreakingHyphen();
					content.add(nonBreaking);
				}
				else if(reader.get().getLocalName().equals("lastRenderedPageBreak"))
				{
					LastRenderedPageBreak lastRenderedPageBreak = new LastRenderedPageBreak();
					content.add(lastRenderedPageBreak);
				}
				else if(reader.get().getLocalName().equals("pgNum"))
				{
					PageNumberBlock pageNumberBlock = new PageNumberBlock();
					content.add(pageNumberBlock);
				}
				else if(reader.get().getLocalName().equals("delText"))
				{					
					boolean preserve = false;
					
					String attribute = reader.get().getAttributeValue(null, "space");
					
					if(attribute != null && attribute.equals("preserve"))
					{
						preserve = true;
					}
					
					String value = reader.get().getElementText();
					
					if(value != null)
					{
						DeletedText deletedText = new DeletedText(value, preserve);
						content.add(deletedText);
					}
				}
				else if(reader.get().getLocalName().equals("ptab"))
				{
					String alignmentString = reader.get().getAttributeValue(Util.W, "alignment");
					String relativeToString = reader.get().getAttributeValue(Util.W, "relativeTo");
					String leaderString = reader.get().getAttributeValue(Util.W, "leader");
								
					// The three ptab attributes are read as strings and converted one by one, in
					// the same way as for w:br.
					AbsolutePositionTabAlignment alignment = WordEnumUtil.parseAbsolutePositionTabAlignment(alignmentString);
					AbsolutePositionTabPositioningBase relativeTo = WordEnumUtil.parseAbsolutePositionTabPositioningBase(relativeToString);
					AbsolutePositionTabLeader leader = WordEnumUtil.parseAbsolutePositionTabLeader(leaderString);
					
					AbsolutePositionTab absolutePositionTab = new AbsolutePositionTab(alignment, relativeTo, leader);
					content.add(absolutePositionTab);
				}
				else if(reader.get().getLocalName().equals("sym"))
				{
					// The char and font attributes are kept as raw strings, with no parsing or
					// check.
					String character = reader.get().getAttributeValue(Util.W, "char");
					String font = reader.get().getAttributeValue(Util.W, "font");
					
					Symbol symbol = new Symbol(character, font);
					content.add(symbol);
				}
				else if(reader.get().getLocalName().equals("endnoteRef"))
				{
					EndnoteReferenceMark reference = new EndnoteReferenceMark();
					content.add(reference);
				}				
				else if(reader.get().getLocalName().equals("footnoteRef"))
				{
					FootnoteReferenceMark reference = new FootnoteReferenceMark();
					content.add(reference);
				}
				else if(reader.get().getLocalName().equals("continuationSeparator"))
				{
					ContinuationSeparator separator = new ContinuationSeparator();
					content.add(separator);
				}
				else if(reader.get().getLocalName().equals("separator"))
				{
					FootnoteEndnoteSeparator separator = new FootnoteEndnoteSeparator();
					content.add(separator);
				}
				else if(reader.get().getLocalName().equals("annotationRef"))
				{
					AnnotationReference reference = new AnnotationReference();
					content.add(reference);
				}
				else if(reader.get().getLocalName().equals("footnoteReference"))
				{
					// These constructors are handed the reader so that they read their own
					// element; this loop then carries on from wherever they leave it.
					FootnoteReference footnoteReference = new FootnoteReference(reader);
					content.add(footnoteReference);					
				}				
				else if(reader.get().getLocalName().equals("endnoteReference"))
				{
					EndnoteReference endnoteReference = new EndnoteReference(reader);
					content.add(endnoteReference);					
				}				
				else if(reader.get().getLocalName().equals("commentReference"))
				{
					CommentReference commentReference = new CommentReference(reader);
					content.add(commentReference);					
				}
				else if(reader.get().getLocalName().equals("fldChar"))
				{
					ComplexField complexField = new ComplexField(reader);
					content.add(complexField);
				}
				else if(reader.get().getLocalName().equals("drawing"))
				{
					DrawingObject drawingObject = new DrawingObject(reader);
					content.add(drawingObject);
				}
				else if(reader.get().getLocalName().equals("object"))
				{
					EmbeddedObject embeddedObject = new EmbeddedObject(reader);
					content.add(embeddedObject);
				}
				else if(reader.get().getLocalName().equals("pict"))
				{
					VmlObject vmlObject = new VmlObject(reader);
					content.add(vmlObject);
				}
				else if(reader.get().getLocalName().equals("ruby"))
				{
					// The runs of the base text (after w:rt) are read whole and their content kept
					// in this run; the guide text is passed over.
					boolean inBase = false;

					// Loops until the current event is the W-namespace ruby end element; the
					// reader is advanced before each check, so the ruby start element is never
					// looked at again.
					while(!reader.get().isEndElement() || reader.get().getLocalName() == null || reader.get().getNamespaceURI() == null || !reader.get().getNamespaceURI().equals(Util.W) || !reader.get().getLocalName().equals("ruby"))
					{
						reader.get().next();

						// inBase is set once the rubyBase start is seen and is never cleared, so
						// runs in w:rt before it are passed over and runs after it are read.
						if(reader.get().isStartElement() && Util.W.equals(reader.get().getNamespaceURI()) && reader.get().getLocalName().equals("rubyBase"))
						{
							inBase = true;
						}
						else if(inBase && reader.get().isStartElement() && Util.W.equals(reader.get().getNamespaceURI()) && reader.get().getLocalName().equals("r"))
						{
							// The nested Run constructor consumes the base run up to its own w:r
							// end. Only its content list is kept, so that run's properties and
							// revision IDs are not carried over, and its items are appended after
							// any items already read here.
							content.addAll(new Run(reader).content);
						}
					}
				}
			}
			else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/markup-compatibility/2006") ) 
			{
				// Everything inside mc:Choice is skipped. mc:AlternateContent and mc:Fallback
				// match no branch, so the loop walks into a Fallback and reads its W children as
				// if they belonged to this run.
				if(reader.get().getLocalName().equals("Choice"))
				{
					while(!reader.get().isEndElement() || reader.get().getLocalName() == null || reader.get().getNamespaceURI() == null || !reader.get().getNamespaceURI().equals("http://schemas.openxmlformats.org/markup-compatibility/2006") ||!reader.get().getLocalName().equals("Choice"))
					{
						reader.get().next();
					}
				}
			}
			
			// Checked on every pass, including right after a branch has moved the reader. Breaking
			// before next() leaves the reader on the w:r end element for the caller.
			if(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("r") && reader.get().getNamespaceURI().equals(Util.W) ) 
		    {
		    	break;
		    }
			
			// Any event not handled above, such as whitespace between elements or the start tag of
			// an unrecognised W element, is stepped over one event at a time.
			reader.get().next();
		}
	}
	
	/**
	 * Same as an empty run followed by addText(text), so the text is stored with preserveSpace
	 * true.
	 */
	public Run(String text)
	{
		addText(text);
	}	
	
	/**
	 * Every add method ends here. Items are appended, so the order of calls is the order in which
	 * toString writes them.
	 */
	private void addContent(IRunContent content)
	{
		this.content.add(content);
	}
	
	public void add(CommentReference value)
	{
		addContent(value);
	}
	
	public void add(DrawingObject value)
	{
		addContent(value);
	}
	
	public void add(EmbeddedObject value)
	{
		addContent(value);
	}
	
	/**
	 * Catch-all overload; a null argument is stored as is, and unlike toString, clone and
	 * getContentElements do not test items for null.
	 */
	public void add(IRunContent value)
	{
		addContent(value);
	}
	
	public void add(VmlObject value)
	{
		addContent(value);
	}
	
	public void add(ComplexField value)
	{
		addContent(value);
	}
	
	public void add(EndnoteReference value)
	{
		addContent(value);
	}
	
	public void add(FootnoteReference value)
	{
		addContent(value);
	}
		
	/**
	 * The shorter overloads leave the remaining tab settings to AbsolutePositionTab's own
	 * constructors.
	 */
	public void addAbsolutePositionTab()
	{
		AbsolutePositionTab absolutePositionTab = new AbsolutePositionTab();
		addContent(absolutePositionTab);		
	}
		
	public void addAbsolutePositionTab(AbsolutePositionTabAlignment alignment)
	{
		AbsolutePositionTab absolutePositionTab = new AbsolutePositionTab(alignment);
		addContent(absolutePositionTab);		
	}
	
	public void addAbsolutePositionTab(AbsolutePositionTabAlignment alignment, AbsolutePositionTabPositioningBase relativeTo)
	{
		AbsolutePositionTab absolutePositionTab = new AbsolutePositionTab(alignment, relativeTo);
		addContent(absolutePositionTab);		
	}
	
	public void addAbsolutePositionTab(AbsolutePositionTabAlignment alignment, AbsolutePositionTabPositioningBase relativeTo, AbsolutePositionTabLeader leader)
	{
		AbsolutePositionTab absolutePositionTab = new AbsolutePositionTab(alignment, relativeTo, leader);
		addContent(absolutePositionTab);		
	}
	
	public void addAnnotationReference()
	{
		AnnotationReference reference = new AnnotationReference();
		addContent(reference);
	}
	
	public void addBreak()
	{
		Break rbreak = new Break();
		addContent(rbreak);		
	}
	
	/**
	 * addBreak(BreakClear) and addBreak(BreakType) each call a one-argument Break constructor;
	 * Java picks the overload from the argument's static type.
	 */
	public void addBreak(BreakClear type)
	{
		Break rbreak = new Break(type);
		addContent(rbreak);		
	}
	
	public void addBreak(BreakType type)
	{
		Break rbreak = new Break(type);
		addContent(rbreak);		
	}
	
	public void addBreak(BreakType type, BreakClear clear)
	{
		Break rbreak = new Break(type, clear);
		addContent(rbreak);		
	}
	
	public void addCarriageReturn()
	{
		CarriageReturn carriageReturn = new CarriageReturn();
		addContent(carriageReturn);
	}
	
	public void addContinuationSeparator()
	{
		ContinuationSeparator separator = new ContinuationSeparator();
		addContent(separator);
	}
	
	public void addDeletedText(DeletedText text)
	{
		addContent(text);
	}
	
	public void addDeletedText(String text)
	{
		// Uses DeletedText's one-argument constructor, so space handling is whatever that
		// constructor sets, whereas addText always passes preserveSpace explicitly.
		addContent(new DeletedText(text));
	}
	
	public void addEndnoteReferenceMark()
	{
		EndnoteReferenceMark mark = new EndnoteReferenceMark();
		addContent(mark);
	}
	
	public void addFootnoteEndnoteSeparator()
	{
		FootnoteEndnoteSeparator separator = new FootnoteEndnoteSeparator();
		addContent(separator);
	}
	
	public void addFootnoteReferenceMark()
	{
		FootnoteReferenceMark mark = new FootnoteReferenceMark();
		addContent(mark);
	}
	
	public void addLastRenderedPageBreak()
	{
		LastRenderedPageBreak lastRenderedPageBreak = new LastRenderedPageBreak();
		addContent(lastRenderedPageBreak);
	}
	
	public void addNonBreakingHyphen()
	{
		NonBreakingHyphen nonBreaking = new NonBreakingHyphen();
		addContent(nonBreaking);
	}
	
	public void addPageNumberBlock()
	{
		PageNumberBlock pageNumberBlock = new PageNumberBlock();
		addContent(pageNumberBlock);
	}
	
	public void addSoftHyphen()
	{
		SoftHyphen softHyphen = new SoftHyphen();
		addContent(softHyphen);
	}
	
	public void addSymbol(String character, String font)
	{
		Symbol symbol = new Symbol(character, font);
		addContent(symbol);
	}
		
	public void addTab()
	{
		Tab tab = new Tab();
		addContent(tab);
	}
	
	public void addTab(int leader)
	{
		// The leader is passed on as a raw int with no range check.
		Tab tab = new Tab(leader);
		addContent(tab);
	}
	
	public void addTab(int leader, TabType type)
	{
		Tab tab = new Tab(leader, type);
		addContent(tab);
	}
	
	public void addTab(int leader, TabType type, TabLeaderCharacter leaderCharacter)
	{
		Tab tab = new Tab(leader, type, leaderCharacter);
		addContent(tab);
	}
	
	public void addText(String text)
	{
		// Defaults preserveSpace to true, the same choice the Run(String) constructor makes.
		addText(text ,true);		
	}
	
	public void addText(String text, boolean preserveSpace)
	{
		Text word_text = new Text(text, preserveSpace);
		addContent(word_text); 
	}
	
	/**
	 * Builds the copy from the empty constructor, then clones each content item and the
	 * properties, so edits to the copy's items or formatting do not reach this run. The revision
	 * IDs are copied as references, which shares nothing mutable because Java strings are
	 * immutable.
	 */
	public Run clone()
	{
		Run run = new Run();
		
		for(IRunContent c : content)
		{			
			run.content.add(c.clone());			
		}	
		
		run.deletionRevisionID = deletionRevisionID;
		run.propertiesRevisionID = propertiesRevisionID;
		run.revisionID = revisionID;
		
		run.runProperties = runProperties.clone();
			
		return run;
	}
	
	/**
	 * Font getters and setters go through the RunFonts object returned by
	 * runProperties.getFonts(), not through runProperties itself.
	 */
	public String getAsciiFont()
	{
		return runProperties.getFonts().getAsciiFont();
	}
	
	public ThemeFont getAsciiThemeFont()
	{
		return runProperties.getFonts().getAsciiThemeFont();
	}
	
	/**
	 * From here on, formatting getters return runProperties' values unchanged; Run applies no
	 * defaults or style lookups of its own.
	 */
	public ExtendedBoolean getBold()
	{
		return runProperties.getBold();
	}
	
    public Border getBorder()
	{
		return runProperties.getBorder();
	}
	
    public ExtendedBoolean getCapitalLetters()
	{
		return runProperties.getCapitalLetters();
	}
	
    public RunContentColor getColor()
    {
    	return runProperties.getColor();
    }
	
    public ExtendedBoolean getComplexScriptBold()
    {
    	return runProperties.getComplexScriptBold();
    }
	
    public String getComplexScriptFont()
    {
    	return runProperties.getFonts().getComplexScriptFont();
    }
	
    public int getComplexScriptFontSize()
    {
    	return runProperties.getComplexScriptFontSize();
    }
	
    public ExtendedBoolean getComplexScriptItalic()
    {
    	return runProperties.getComplexScriptItalic();
    }
	
    public ThemeFont getComplexScriptThemeFont()
    {
    	return runProperties.getFonts().getComplexScriptThemeFont();
    }
	
	/**
	 * Returns the live list, not a copy: adding, removing or reordering through it changes what
	 * toString writes and what clone copies.
	 */
	public List<IRunContent> getContent()
	{
		return content;
	}
	
	/**
	 * Flattens depth first: each item is listed, then whatever its own getContentElements returns.
	 * For content [Text, DrawingObject], where the text reports nothing and the drawing reports
	 * [A, B], the result is [Text, DrawingObject, A, B].
	 */
	public List<IContentElement> getContentElements()
	{
		List<IContentElement> elements = new ArrayList<IContentElement>();
		
		for(IContentElement c : content)
		{		
			elements.add(c);
			
			elements.addAll(c.getContentElements());		
		}
		
		return elements;
	}
	
	/**
	 * The revision IDs are stored on the run, not in runProperties, and come out as w:r attributes
	 * in toString.
	 */
	public String getDeletionRevisionID()
	{
		return deletionRevisionID;
	}
	
	public ExtendedBoolean getDoubleStrikethrough()
	{
		return runProperties.getDoubleStrikethrough();
	}
	
	public String getEastAsiaFont()
	{
		return runProperties.getFonts().getEastAsiaFont();
	}
	
	public ThemeFont getEastAsiaThemeFont()
	{
		return runProperties.getFonts().getEastAsiaThemeFont();
	}
	
	public EastAsianLayout getEastAsianLayout()
	{
		return runProperties.getEastAsianLayout();
	}
	
	public ExtendedBoolean getEmboss()
	{
		return runProperties.getEmboss();
	}
	
	public EmphasisMarkType getEmphasisMark()
	{
		return runProperties.getEmphasisMark();
	}
	
	public int getFontKern()
	{
		return runProperties.getFontKern();
	}
	
	public int getFontSize()
	{
		return runProperties.getFontSize();
	}
		
	public FontTypeHint getFontTypeHint()
	{
		return runProperties.getFonts().getFontTypeHint();
	}
	
	public RunFonts getFonts()
	{
		return runProperties.getFonts();
	}
	
	public ExtendedBoolean getHiddenParagraphMark()
	{
		return runProperties.getHiddenParagraphMark();
	}
	
	public ExtendedBoolean getHiddenText()
	{
		return runProperties.getHiddenText();
	}
	
	public String getHighAnsiFont()
	{
		return runProperties.getFonts().getHighAnsiFont();
	}
	
	public ThemeFont getHighAnsiThemeFont()
	{
		return runProperties.getFonts().getHighAnsiThemeFont();
	}

	public HighlightColor getHighlightColor()
	{
		return runProperties.getHighlightColor();
	}
	
	public ExtendedBoolean getImprint()
	{
		return runProperties.getImprint();
	}
	
	public ExtendedBoolean getItalic()
	{
		return runProperties.getItalic();
	}
	
	public Language getLanguage()
	{
		return runProperties.getLanguage();
	}
	
	public ManualRunWidth getManualWidth()
	{
		return runProperties.getManualWidth();
	}
	
	public ExtendedBoolean getMath()
	{
		return runProperties.getMath();
	}
	
	public ExtendedBoolean getNoProof()
	{
		return runProperties.getNoProof();
	}
	
	public ExtendedBoolean getOutline()
	{
		return runProperties.getOutline();
	}
		
	public int getPosition()
	{
		return runProperties.getPosition();
	}		
	
	public String getPropertiesRevisionID()
	{
		return propertiesRevisionID;
	}
	
	public RunPropertiesRevision getRevision()
	{
		return runProperties.getRevision();
	}
	
	public String getRevisionID()
	{
		return revisionID;
	}
	
	public ExtendedBoolean getRightToLeft()
	{
		return runProperties.getRightToLeft();
	}
	
	public Shading getShading()
	{
		return runProperties.getShading();
	}
	
	public ExtendedBoolean getShadow()
	{
		return runProperties.getShadow();
	}
	
	public ExtendedBoolean getSingleStrikethrough()
	{
		return runProperties.getSingleStrikethrough();
	}
	
	public ExtendedBoolean getSmallCaps()
	{
		return runProperties.getSmallCaps();
	}
	
	public ExtendedBoolean getSnapToGrid()
	{
		return runProperties.getSnapToGrid();
	}
	
	public int getSpacing()
	{
		return runProperties.getSpacing();
	}
	
	public String getStyleName()
	{
		return runProperties.getStyleName();
	}

	public TextEffect getTextEffect()
	{
		return runProperties.getTextEffect();
	}
	    
	public int getTextScale()
	{
		return runProperties.getTextScale();
	}
	
	public Underline getUnderline()
	{
		return runProperties.getUnderline();
	}
	
	public ExtendedBoolean getUseComplexScriptFormating()
	{
		return runProperties.getUseComplexScriptFormating();	
	}
	    	    
    public VerticalAlignment getVerticalAlignment()
    {
    	return runProperties.getVerticalAlignment();
    }
    
	public ExtendedBoolean getWebHiddenText()
	{
		return runProperties.getWebHiddenText();
	}
	    
	public void setAsciiFont(String asciiFont)
	{
		runProperties.getFonts().setAsciiFont(asciiFont);
	}
	
	public void setAsciiThemeFont(ThemeFont asciiTheme)
	{
		runProperties.getFonts().setAsciiThemeFont(asciiTheme);			
	}
	
	/**
	 * Formatting setters write into runProperties, so a value set here appears in the properties
	 * part of toString and is copied by clone.
	 */
	public void setBold(ExtendedBoolean bold)
	{
		runProperties.setBold(bold);
	}
	
	public void setBorder(Border border)
	{
		runProperties.setBorder(border);
	}
	
    public void setCapitalLetters(ExtendedBoolean capitalLetters)
	{
		runProperties.setCapitalLetters(capitalLetters);
	}
    
    public void setColor(RunContentColor color)
    {
    	runProperties.setColor(color);
    }
	
    public void setComplexScriptBold(ExtendedBoolean complexScriptBold)
    {
    	runProperties.setComplexScriptBold(complexScriptBold);
    }
	
    public void setComplexScriptFont(String complexScriptFont)
    {
    	runProperties.getFonts().setComplexScriptFont(complexScriptFont);
    }
	
    public void setComplexScriptFontSize(int complexScriptSize)
    {
    	runProperties.setComplexScriptFontSize(complexScriptSize);
    }
	
    public void setComplexScriptItalic(ExtendedBoolean complexScriptItalic)
    {
    	runProperties.setComplexScriptItalic(complexScriptItalic);
    }
	
    public void setComplexScriptThemeFont(ThemeFont complexScriptTheme)
    {
    	runProperties.getFonts().setComplexScriptThemeFont(complexScriptTheme);
    }

	/**
	 * Passing null removes the attribute from toString's output; the same holds for the other two
	 * revision ID setters.
	 */
	public void setDeletionRevisionID(String id)
	{
		deletionRevisionID = id;
	}
	
	public void setDoubleStrikethrough(ExtendedBoolean doubleStrikethrough)
	{
		runProperties.setDoubleStrikethrough(doubleStrikethrough);
	}
	
	public void setEastAsiaFont(String eastAsiaFont)
	{
		runProperties.getFonts().setEastAsiaFont(eastAsiaFont);
	}
	
	public void setEastAsiaThemeFont(ThemeFont eastAsiaTheme)
	{
		runProperties.getFonts().setEastAsiaThemeFont(eastAsiaTheme);
	}
	   
	public void setEastAsianLayout(EastAsianLayout eastAsianLayout)
	{
		runProperties.setEastAsianLayout(eastAsianLayout);
	}
	
	public void setEmboss(ExtendedBoolean emboss)
	{
		runProperties.setEmboss(emboss);
	}
	
	public void setEmphasisMark(EmphasisMarkType emphasisMark)
	{
		runProperties.setEmphasisMark(emphasisMark);
	}
	
	public void setFontKern(int fontKern)
	{
		runProperties.setFontKern(fontKern);
	}
	
	public void setFontSize(int fontSize)
	{
		runProperties.setFontSize(fontSize);
	}
		
	public void setFontTypeHint(FontTypeHint fontTypeHint)
	{
		runProperties.getFonts().setFontTypeHint(fontTypeHint);
	}
	
	/**
	 * Replaces the RunFonts held by runProperties; the single-font setters write into whatever
	 * RunFonts runProperties.getFonts() returns at the time of the call.
	 */
	public void setFonts(RunFonts fonts)
	{
		runProperties.setFonts(fonts);
	}
	
	public void setHiddenParagraphMark(ExtendedBoolean hiddenParagraphMark)
	{
		runProperties.setHiddenParagraphMark(hiddenParagraphMark);
	}
	
	public void setHiddenText(ExtendedBoolean hiddenText)
	{
		runProperties.setHiddenText(hiddenText);
	}
	
	public void setHighAnsiFont(String highAnsiFont)
	{
		runProperties.getFonts().setHighAnsiFont(highAnsiFont);
	}
	
	public void setHighAnsiThemeFont(ThemeFont highAnsiTheme)
	{
		runProperties.getFonts().setHighAnsiThemeFont(highAnsiTheme);
	}

	public void setHighlightColor(HighlightColor highlight)
	{
		runProperties.setHighlightColor(highlight);
	}
	
	public void setImprint(ExtendedBoolean imprint)
	{
		runProperties.setImprint(imprint);
	}
	
	public void setItalic(ExtendedBoolean italic)
	{
		runProperties.setItalic(italic);
	}
	
	public void setLanguage(Language language)
	{
		runProperties.setLanguage(language);
	}
	
	public void setManualWidth(ManualRunWidth width)
	{
		runProperties.setManualWidth(width);
	}
	
	public void setMath(ExtendedBoolean math)
	{
		runProperties.setMath(math);
	}

	public void setNoProof(ExtendedBoolean noProof)
	{
		runProperties.setNoProof(noProof);
	}
	
	public void setOutline(ExtendedBoolean outline)
	{
		runProperties.setOutline(outline);
	}	

	public void setPosition(int position)
	{
		runProperties.setPosition(position);
	}	
	
	public void setPropertiesRevisionID(String id)
	{
		propertiesRevisionID = id;
	}
	
	public void setRevision(RunPropertiesRevision revision)
	{
		runProperties.setRevision(revision);
	}
	
	public void setRevisionID(String id)
	{
		revisionID = id;
	}
	
	public void setRightToLeft(ExtendedBoolean rightToLeft)
	{
		runProperties.setRightToLeft(rightToLeft);
	}
	
	public void setShading(Shading shading)
	{
		runProperties.setShading(shading);
	}
	
	public void setShadow(ExtendedBoolean shadow)
	{
		runProperties.setShadow(shadow);
	}
	
	public void setSingleStrikethrough(ExtendedBoolean singleStrikethrough)
	{
		runProperties.setSingleStrikethrough(singleStrikethrough);
	}
	
	public void setSmallCaps(ExtendedBoolean smallCaps)
	{
		runProperties.setSmallCaps(smallCaps);
	}
	
	public void setSnapToGrid(ExtendedBoolean snapToGrid)
	{
		runProperties.setSnapToGrid(snapToGrid);
	}   
	
	public void setSpacing(int spacing)
	{
		runProperties.setSpacing(spacing);
	}
	
	public void setStyleName(String styleName)
	{
		runProperties.setStyleName(styleName);
	}

	public void setTextEffect(TextEffect textEffect)
	{
		runProperties.setTextEffect(textEffect);
	}
	   
	public void setTextScale(int textScale)
	{
		// Accepts 1 through 600 inclusive: 600 passes, while 0 and 601 throw before runProperties
		// is touched. No other setter in this class checks its value.
		if(textScale <= 0 || textScale > 600)
		{
			throw new IllegalArgumentException("TextScale value must be between 1 and 600!");
		}
		
		runProperties.setTextScale(textScale);
	}
	
	public void setUnderline(Underline underline)
	{
		runProperties.setUnderline(underline);
	}
	
	public void setUseComplexScriptFormating(ExtendedBoolean useCs)
	{
		runProperties.setUseComplexScriptFormating(useCs);	
	}
	    	    		
	public void setVerticalAlignment(VerticalAlignment verticalAlignment)
	{
		runProperties.setVerticalAlignment(verticalAlignment);
	}
	
	public void setWebHiddenText(ExtendedBoolean webHidden)
	{
		runProperties.setWebHiddenText(webHidden);
	}
	
	/**
	 * Builds the w:r markup by string concatenation: the attributes in the fixed order rsidDel,
	 * rsidR, rsidRPr, each escaped through Util.encodeEscapeCharacters, then the properties, then
	 * the content items.
	 */
	public String toString()
	{	
		String result = "<w:r";
		
		if(deletionRevisionID != null)
		{
			result += " w:rsidDel=\"" + Util.encodeEscapeCharacters(deletionRevisionID) + "\""; 
		}
		
		if(revisionID != null)
		{
			result += " w:rsidR=\"" + Util.encodeEscapeCharacters(revisionID) + "\""; 
		}
		
		if(propertiesRevisionID != null)
		{
			result += " w:rsidRPr=\"" + Util.encodeEscapeCharacters(propertiesRevisionID) + "\""; 
		}
		
		result += ">";
		
		String propertiesString = runProperties.toString();
		
		// The properties markup is appended only when RunProperties.isEmpty does not count it as
		// empty, so an unchanged properties object can leave the run with no properties part.
		if(!RunProperties.isEmpty(propertiesString))
		{				
			result += propertiesString;
		}		
		
		for(int i = 0; i < content.size(); i++)	
		{		
			// Null entries, which add(IRunContent) can store, are skipped rather than written.
			if(content.get(i) != null)
			{
				result += content.get(i).toString();
			}
		}
		
	    result += "</w:r>";
	    
	    return result;			
	}	
}
