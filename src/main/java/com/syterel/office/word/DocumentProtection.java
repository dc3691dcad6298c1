/*
 * Models the w:documentProtection settings element: the kind of editing restriction, whether it is
 * enforced, and the algorithm, provider, spin-count, hash and salt attributes stored with it. The
 * package-private constructor takes every value from attributes of the current start tag and then
 * skips ahead to the element's end tag. The public constructor and setters build one by hand. Each
 * field starts at an unset sentinel (null, -1, a NONE constant or ExtendedBoolean.FALSE), and
 * toString writes a self-closing element carrying only the attributes whose fields have left that
 * sentinel.
 */
package com.syterel.office.word;

import com.syterel.office.EnumUtil;
import com.syterel.office.ExtendedBoolean;
import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import javax.xml.stream.XMLStreamException;

public class DocumentProtection {
	/**
	 * NONE means no w:edit attribute was read and none will be written.
	 */
	private DocumentProtectionType protectionType = DocumentProtectionType.NONE;
	/**
	 * FALSE means absent; TRUE and OFF come from an enforcement value that parseOnOff accepts or
	 * rejects, and they print as 1 and 0.
	 */
	private ExtendedBoolean enforceDocumentProtectionSettings = ExtendedBoolean.FALSE;
	/**
	 * String attributes are kept exactly as read, null when absent, and escaped only on output.
	 */
	private String cryptographicAlgorithmExtensibility;
	private String algorithmExtensibilitySource;
	private CryptographicAlgorithmClass cryptographicAlgorithmClass = CryptographicAlgorithmClass.NONE;
	/**
	 * -1 marks unset here and in iterationCount; toString writes either int only when it is 0 or
	 * more.
	 */
	private int cryptographicHashingAlgorithm = -1;
	private CryptographicAlgorithmType cryptographicAlgorithmType = CryptographicAlgorithmType.NONE;
	private String cryptographicProvider;
	private CryptographicProviderType cryptographicProviderType = CryptographicProviderType.NONE;
	private String cryptographicProviderTypeExtensibility;
	private String cryptographicProviderTypeExtensibilitySource;
	private int iterationCount = -1;
	private String passwordHash;
	private String salt;
	private ExtendedBoolean formatting = ExtendedBoolean.FALSE;
	
	public DocumentProtection()
	{
		
	}
	
	/**
	 * The reader must be on a w:documentProtection start element; it returns on the matching end
	 * element.
	 */
	DocumentProtection(InternalXMLStreamReader xmlStreamReader) throws XMLStreamException
	{
		readXml(xmlStreamReader);
	}
	
	/**
	 * All attributes are read before any event is consumed, because StAX attribute access only
	 * works while the reader sits on the start tag.
	 */
	private void readXml(InternalXMLStreamReader xmlStreamReader) throws XMLStreamException
	{
		cryptographicAlgorithmExtensibility = xmlStreamReader.get().getAttributeValue(Util.W, "algIdExt");
		algorithmExtensibilitySource = xmlStreamReader.get().getAttributeValue(Util.W, "algIdExtSource");
		cryptographicProvider = xmlStreamReader.get().getAttributeValue(Util.W, "cryptProvider");
		cryptographicProviderTypeExtensibility = xmlStreamReader.get().getAttributeValue(Util.W, "cryptProviderTypeExt");
		cryptographicProviderTypeExtensibilitySource = xmlStreamReader.get().getAttributeValue(Util.W, "cryptProviderTypeExtSource");
		// getAttributeValue returns null for an absent attribute, so these seven string fields
		// stay null unless the attribute is present.
		passwordHash = xmlStreamReader.get().getAttributeValue(Util.W, "hash");
		salt = xmlStreamReader.get().getAttributeValue(Util.W, "salt");
		
		String att = xmlStreamReader.get().getAttributeValue(Util.W, "cryptAlgorithmClass");
		String att2 = xmlStreamReader.get().getAttributeValue(Util.W, "cryptAlgorithmSid");
		String att3 = xmlStreamReader.get().getAttributeValue(Util.W, "cryptAlgorithmType");
		String att4 = xmlStreamReader.get().getAttributeValue(Util.W, "cryptProviderType");
		String att5 = xmlStreamReader.get().getAttributeValue(Util.W, "cryptSpinCount");
		String att6 = xmlStreamReader.get().getAttributeValue(Util.W, "edit");
		String att7 = xmlStreamReader.get().getAttributeValue(Util.W, "enforcement");
		String att8 = xmlStreamReader.get().getAttributeValue(Util.W, "formatting");
		
		// Empty or absent values keep the defaults; a numeric attribute that doesn't parse makes
		// Integer.parseInt throw NumberFormatException.
		if(att != null && att.length() > 0)
		{
			cryptographicAlgorithmClass = WordEnumUtil.parseCryptographicAlgorithmClass(att);
		}
		
		if(att2 != null && att2.length() > 0)
		{
			cryptographicHashingAlgorithm = Integer.parseInt(att2);
		}
		
		if(att3 != null && att3.length() > 0)
		{
			cryptographicAlgorithmType = WordEnumUtil.parseCryptographicAlgorithmType(att3);
		}
		
		if(att4 != null && att4.length() > 0)
		{
			cryptographicProviderType = WordEnumUtil.parseCryptographicProviderType(att4);
		}
		
		if(att5 != null && att5.length() > 0)
		{
			iterationCount = Integer.parseInt(att5);
		}

		if(att6 != null && att6.length() > 0)
		{
			protectionType = WordEnumUtil.parseDocumentProtectionType(att6);
		}
		
		// Unlike the enum and number fields, any present value, even an empty one, goes to
		// parseOnOff and yields TRUE or OFF; only absence keeps FALSE. The formatting attribute
		// below is handled the same way.
		if(att7 != null)
		{
			if(EnumUtil.parseOnOff(att7))
			{
				enforceDocumentProtectionSettings = ExtendedBoolean.TRUE;
			}
			else
			{
				enforceDocumentProtectionSettings = ExtendedBoolean.OFF;
			}
		}
		
		if(att8 != null)
		{
			if(EnumUtil.parseOnOff(att8))
			{
				formatting = ExtendedBoolean.TRUE;
			}
			else
			{
				formatting = ExtendedBoolean.OFF;
			}
		}
		
		// Skips any content up to the closing tag. A self-closing element still produces an
		// end-element event from the StAX reader, so in that case the loop ends one step after the
		// start tag.
		while(true)
		{
			if(xmlStreamReader.get().isEndElement() && xmlStreamReader.get().getLocalName() != null && xmlStreamReader.get().getNamespaceURI() != null && xmlStreamReader.get().getLocalName().equals("documentProtection") && xmlStreamReader.get().getNamespaceURI().equals(Util.W))
			{
				break;
			}
			
			xmlStreamReader.get().next();
		}
	}
	
	/**
	 * Copies each of the fifteen fields by assignment; none of them is a list or nested element
	 * object, so no deeper cloning is done.
	 */
	@Override
	public DocumentProtection clone()
	{
		DocumentProtection copy 								= new DocumentProtection();
		copy.algorithmExtensibilitySource 						= this.algorithmExtensibilitySource;
		copy.cryptographicAlgorithmClass 						= this.cryptographicAlgorithmClass;
		copy.cryptographicAlgorithmExtensibility 				= this.cryptographicAlgorithmExtensibility;
		copy.cryptographicAlgorithmType 						= this.cryptographicAlgorithmType;
		copy.cryptographicHashingAlgorithm 						= this.cryptographicHashingAlgorithm;
		copy.cryptographicProvider 								= this.cryptographicProvider;
		copy.cryptographicProviderType 							= this.cryptographicProviderType;
		copy.cryptographicProviderTypeExtensibility 			= this.cryptographicProviderTypeExtensibility;
		copy.cryptographicProviderTypeExtensibilitySource 		= this.cryptographicProviderTypeExtensibilitySource;
		copy.enforceDocumentProtectionSettings 					= this.enforceDocumentProtectionSettings;
		copy.formatting 										= this.formatting;
		copy.iterationCount 									= this.iterationCount;
		copy.passwordHash 										= this.passwordHash;
		copy.protectionType 									= this.protectionType;
		copy.salt 												= this.salt;
		
		return copy;
	}
	
	public String getAlgorithmExtensibilitySource() {
		return algorithmExtensibilitySource;
	}
	
	public CryptographicAlgorithmClass getCryptographicAlgorithmClass() {
		return cryptographicAlgorithmClass;
	}
	
	public String getCryptographicAlgorithmExtensibility() {
		return cryptographicAlgorithmExtensibility;
	}
	
	public CryptographicAlgorithmType getCryptographicAlgorithmType() {
		return cryptographicAlgorithmType;
	}
	
	public int getCryptographicHashingAlgorithm() {
		return cryptographicHashingAlgorithm;
	}
	
	public String getCryptographicProvider() {
		return cryptographicProvider;
	}
	
	public CryptographicProviderType getCryptographicProviderType() {
		return cryptographicProviderType;
	}
	
	public String getCryptographicProviderTypeExtensibility() {
		return cryptographicProviderTypeExtensibility;
	}
	
	public String getCryptographicProviderTypeExtensibilitySource() {
		return cryptographicProviderTypeExtensibilitySource;
	}
	
	public ExtendedBoolean getEnforceDocumentProtectionSettings() {
		return enforceDocumentProtectionSettings;
	}
	
	public ExtendedBoolean getFormatting() {
		return formatting;
	}
	
	public int getIterationCount() {
		return iterationCount;
	}
	
	public String getPasswordHash() {
		return passwordHash;
	}
	
	public DocumentProtectionType getProtectionType() {
		return protectionType;
	}
	
	public String getSalt() {
		return salt;
	}
	
	public void setAlgorithmExtensibilitySource(String algorithmExtensibilitySource) {
		this.algorithmExtensibilitySource = algorithmExtensibilitySource;
	}
	
	public void setCryptographicAlgorithmClass(CryptographicAlgorithmClass cryptographicAlgorithmClass) {
		this.cryptographicAlgorithmClass = cryptographicAlgorithmClass;
	}
	
	public void setCryptographicAlgorithmExtensibility(String cryptographicAlgorithmExtensibility) {
		this.cryptographicAlgorithmExtensibility = cryptographicAlgorithmExtensibility;
	}
	
	public void setCryptographicAlgorithmType(CryptographicAlgorithmType cryptographicAlgorithmType) {
		this.cryptographicAlgorithmType = cryptographicAlgorithmType;
	}
	
	public void setCryptographicHashingAlgorithm(int cryptographicHashingAlgorithm) {
		this.cryptographicHashingAlgorithm = cryptographicHashingAlgorithm;
	}
	
	public void setCryptographicProvider(String cryptographicProvider) {
		this.cryptographicProvider = cryptographicProvider;
	}
	
	public void setCryptographicProviderType(CryptographicProviderType cryptographicProviderType) {
		this.cryptographicProviderType = cryptographicProviderType;
	}
	
	public void setCryptographicProviderTypeExtensibility(String cryptographicProviderTypeExtensibility) {
		this.cryptographicProviderTypeExtensibility = cryptographicProviderTypeExtensibility;
	}
	
	public void setCryptographicProviderTypeExtensibilitySource(String cryptographicProviderTypeExtensibilitySource) {
		this.cryptographicProviderTypeExtensibilitySource = cryptographicProviderTypeExtensibilitySource;
	}
	
	public void setEnforceDocumentProtectionSettings(ExtendedBoolean enforceDocumentProtectionSettings) {
		this.enforceDocumentProtectionSettings = enforceDocumentProtectionSettings;
	}
	
	public void setFormatting(ExtendedBoolean formatting) {
		this.formatting = formatting;
	}
	
	public void setIterationCount(int iterationCount) {
		this.iterationCount = iterationCount;
	}
	
	public void setPasswordHash(String passwordHash) {
		this.passwordHash = passwordHash;
	}
	
	public void setProtectionType(DocumentProtectionType protectionType) {
		this.protectionType = protectionType;
	}
	
	public void setSalt(String salt) {
		this.salt = salt;
	}

	/**
	 * Emits attributes in a fixed order that differs from the read order: edit, formatting and
	 * enforcement first, then the algorithm, provider, spin-count, hash and salt values. Enum
	 * fields go back to text through the WordEnumUtil overloads and strings through
	 * Util.encodeEscapeCharacters. Example: with only enforcement TRUE and iterationCount 100000
	 * set, the output is <w:documentProtection w:enforcement="1" w:cryptSpinCount="100000"/>.
	 */
	@Override
	public String toString()
	{
		String str = "";
		
		if(protectionType != DocumentProtectionType.NONE)
		{
			str += " w:edit=\"" + WordEnumUtil.parseDocumentProtectionType(protectionType) + "\"";
		}
		
		// FALSE writes nothing, so an explicit off read from the file survives as 0 rather than
		// being dropped.
		if(formatting != ExtendedBoolean.FALSE)
		{
			if(formatting == ExtendedBoolean.TRUE)
			{
				str += " w:formatting=\"1\"";
			}
			else
			{
				str += " w:formatting=\"0\"";
			}
		}
		
		if(enforceDocumentProtectionSettings != ExtendedBoolean.FALSE)
		{
			if(enforceDocumentProtectionSettings == ExtendedBoolean.TRUE)
			{
				str += " w:enforcement=\"1\"";
			}
			else
			{
				str += " w:enforcement=\"0\"";
			}
		}
		
		if(cryptographicAlgorithmExtensibility != null)
		{
			str += " w:algIdExt=\"" + Util.encodeEscapeCharacters(cryptographicAlgorithmExtensibility) + "\"";
		}
		
		if(algorithmExtensibilitySource != null)
		{
			str += " w:algIdExtSource=\"" + Util.encodeEscapeCharacters(algorithmExtensibilitySource) + "\"";
		}
		
		if(cryptographicAlgorithmClass != CryptographicAlgorithmClass.NONE)
		{
			str += " w:cryptAlgorithmClass=\"" + WordEnumUtil.parseCryptographicAlgorithmClass(cryptographicAlgorithmClass) + "\"";
		}
		
		// 0 is a valid value and is written; only negatives are treated as unset.
		if(cryptographicHashingAlgorithm >= 0)
		{
			str += " w:cryptAlgorithmSid=\"" + cryptographicHashingAlgorithm + "\"";
		}
		
		if(cryptographicAlgorithmType != CryptographicAlgorithmType.NONE)
		{
			str += " w:cryptAlgorithmType=\"" + WordEnumUtil.parseCryptographicAlgorithmType(cryptographicAlgorithmType) + "\"";
		}
		
		if(cryptographicProvider != null)
		{
			str += " w:cryptProvider=\"" + Util.encodeEscapeCharacters(cryptographicProvider) + "\"";
		}
		
		if(cryptographicProviderType != CryptographicProviderType.NONE)
		{
			str += " w:cryptProviderType=\"" + WordEnumUtil.parseCryptographicProviderType(cryptographicProviderType) + "\"";
		}
		
		if(cryptographicProviderTypeExtensibility != null)
		{
			str += " w:cryptProviderTypeExt=\"" + Util.encodeEscapeCharacters(cryptographicProviderTypeExtensibility) + "\"";
		}
		
		if(cryptographicProviderTypeExtensibilitySource != null)
		{
			str += " w:cryptProviderTypeExtSource=\"" + Util.encodeEscapeCharacters(cryptographicProviderTypeExtensibilitySource) + "\"";
		}

		if(iterationCount >= 0)
		{
			str += " w:cryptSpinCount=\"" + iterationCount + "\"";
		}
		
	    // Hash and salt are written back as stored apart from escaping; nothing is computed from
	    // them here.
	    if(passwordHash != null)
	    {
	        str += " w:hash=\"" + Util.encodeEscapeCharacters(passwordHash) + "\"";
	    }
    	
	    if(salt != null)
	    {
	        str += " w:salt=\"" + Util.encodeEscapeCharacters(salt) + "\"";
	    }

	    // Each attribute carries its own leading space, so with nothing set the result is
	    // <w:documentProtection/>.
	    return "<w:documentProtection" + str + "/>";
	}
}
