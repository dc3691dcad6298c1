package com.syterel.office.word;

import com.syterel.office.EnumUtil;
import com.syterel.office.ExtendedBoolean;
import com.syterel.office.InternalXMLStreamReader;
import com.syterel.office.Util;

import javax.xml.stream.XMLStreamException;

/**
 * Holds the attributes of a w:writeProtection element. Each field starts at a value meaning
 * "absent": NONE, FALSE, -1 or null. toString writes only the attributes whose value differs from
 * that default.
 */
public class WriteProtection  {

	private String algorithmExtensibilitySource;
	private CryptographicAlgorithmClass cryptographicAlgorithmClass = CryptographicAlgorithmClass.NONE;
    private String algorithmExtensibility;
	private CryptographicAlgorithmType cryptographicAlgorithmType = CryptographicAlgorithmType.NONE;
	/**
	 * -1 means the attribute is absent. toString writes this value only when it is zero or
	 * greater, so any negative value set here is dropped on output.
	 */
	private int cryptographicHashingAlgorithm = -1;
	private String cryptographicProvider;
	private CryptographicProviderType cryptographicProviderType = CryptographicProviderType.NONE;
	private String cryptographicProviderTypeExtensibility;
	private String cryptographicProviderTypeExtensibilitySource;
	/**
	 * FALSE means the attribute never appeared. A parsed attribute always becomes TRUE or OFF,
	 * never FALSE, so an explicit off value survives a read and write round trip as "0".
	 */
	private ExtendedBoolean enforceDocumentProtectionSettings = ExtendedBoolean.FALSE;
	private ExtendedBoolean formatting =ExtendedBoolean.FALSE;
	private int iterationCount = -1;
	private String passwordHash;
	private DocumentProtectionType protectionType = DocumentProtectionType.NONE;
	private ExtendedBoolean recommended = ExtendedBoolean.FALSE ;
	private String salt;
	
	
	/**
	 * Initializes a new instance of the WriteProtection class.
	 */
	public WriteProtection() {
		
	}
	
	/**
	 * The reader must be positioned on the writeProtection start element, because the attributes
	 * are taken from the current event. On return it sits on the matching end element.
	 */
	WriteProtection(InternalXMLStreamReader reader) throws XMLStreamException {
		read(reader);
	}
	
	private void read(InternalXMLStreamReader reader) throws XMLStreamException {
		
		// All attributes have to be read before the loop below calls next(), because later events
		// no longer carry them.
		algorithmExtensibility = reader.get().getAttributeValue(Util.W, "algIdExt");
		algorithmExtensibilitySource = reader.get().getAttributeValue(Util.W, "algIdExtSource");
		cryptographicProvider = reader.get().getAttributeValue(Util.W, "cryptProvider");
		cryptographicProviderTypeExtensibility = reader.get().getAttributeValue(Util.W, "cryptProviderTypeExt");
		cryptographicProviderTypeExtensibilitySource = reader.get().getAttributeValue(Util.W, "cryptProviderTypeExtSource");
		passwordHash = reader.get().getAttributeValue(Util.W, "hash");
		salt = reader.get().getAttributeValue(Util.W, "salt");

		String cryptographicAlgorithmClassString = reader.get().getAttributeValue(Util.W, "cryptAlgorithmClass");
		String cryptographicHashingAlgorithmString = reader.get().getAttributeValue(Util.W, "cryptAlgorithmSid");
		String cryptographicAlgorithmTypeString = reader.get().getAttributeValue(Util.W, "cryptAlgorithmType");
		String cryptographicProviderTypeString = reader.get().getAttributeValue(Util.W, "cryptProviderType");
		String iterationCountString = reader.get().getAttributeValue(Util.W, "cryptSpinCount");
		String protectionTypeString = reader.get().getAttributeValue(Util.W, "edit");
		String enforceDocumentProtectionSettingsString = reader.get().getAttributeValue(Util.W, "enforcement");
		String formattingString = reader.get().getAttributeValue(Util.W, "formatting");
		String recommendedString = reader.get().getAttributeValue(Util.W, "recommended");

		// An empty string is treated like a missing attribute, so the default NONE stays in place.
		if (cryptographicAlgorithmClassString != null && cryptographicAlgorithmClassString.length() > 0) {
			cryptographicAlgorithmClass = WordEnumUtil.parseCryptographicAlgorithmClass(cryptographicAlgorithmClassString);
		}

		if (cryptographicHashingAlgorithmString != null && cryptographicHashingAlgorithmString.length() > 0) {
			// A non-numeric value throws NumberFormatException, which is not caught here and
			// aborts the read.
			cryptographicHashingAlgorithm = (int)Integer.parseInt(cryptographicHashingAlgorithmString);
		}
		
		if (cryptographicAlgorithmTypeString != null && cryptographicAlgorithmTypeString.length() > 0) {
			cryptographicAlgorithmType = WordEnumUtil.parseCryptographicAlgorithmType(cryptographicAlgorithmTypeString);
		}
		
		if (cryptographicProviderTypeString != null && cryptographicProviderTypeString.length() > 0) {
			cryptographicProviderType = WordEnumUtil.parseCryptographicProviderType(cryptographicProviderTypeString);
		}
		
		if (iterationCountString != null && iterationCountString.length() > 0) {
			iterationCount = (int)Integer.parseInt(iterationCountString);
		}
		
		if (protectionTypeString != null && protectionTypeString.length() > 0) {
			protectionType = WordEnumUtil.parseDocumentProtectionType(protectionTypeString);
		}
		
		// Unlike the enum and number attributes above, an empty string is not skipped here; it is
		// passed on to parseOnOff.
		if (enforceDocumentProtectionSettingsString != null) {
			enforceDocumentProtectionSettings = EnumUtil.parseOnOff(enforceDocumentProtectionSettingsString) ? ExtendedBoolean.TRUE : ExtendedBoolean.OFF;
		}
		
		if (formattingString != null) {
			formatting = EnumUtil.parseOnOff(formattingString) ? ExtendedBoolean.TRUE : ExtendedBoolean.OFF;
		}
		
		if (recommendedString != null) {
			recommended = EnumUtil.parseOnOff(recommendedString) ? ExtendedBoolean.TRUE : ExtendedBoolean.OFF;
		}

		// Skips any content up to the matching end element. Both the local name and the W
		// namespace must match, so an end tag with the same name in another namespace does not
		// stop the scan.
		while(true){
			
			if(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("writeProtection") && reader.get().getNamespaceURI().equals(Util.W)){
				break;
			}
			reader.get().next();
		}
	}
	
	/**
	 * Field-by-field copy. Every field is a String, an int or a constant compared by identity, so
	 * the copy shares nothing that can be changed through it.
	 */
	@Override
	public WriteProtection clone() {
		WriteProtection copy = new WriteProtection();
		copy.algorithmExtensibilitySource = algorithmExtensibilitySource;
		copy.cryptographicAlgorithmClass = cryptographicAlgorithmClass;
		copy.algorithmExtensibility = algorithmExtensibility;
		copy.cryptographicAlgorithmType = cryptographicAlgorithmType;
		copy.cryptographicHashingAlgorithm = cryptographicHashingAlgorithm;
		copy.cryptographicProvider = cryptographicProvider;
		copy.cryptographicProviderType = cryptographicProviderType;
		copy.cryptographicProviderTypeExtensibility = cryptographicProviderTypeExtensibility;
		copy.cryptographicProviderTypeExtensibilitySource = cryptographicProviderTypeExtensibilitySource;
		copy.enforceDocumentProtectionSettings = enforceDocumentProtectionSettings;
		copy.formatting = formatting;
		copy.iterationCount = iterationCount;
		copy.passwordHash = passwordHash;
		copy.protectionType = protectionType;
		copy.recommended = recommended;
		copy.salt = salt;
		return copy;
	}
	
	/**
	 * Gets the extended algorithm information (namespace) when the algorithm used to save the password hash is not listed in the ST_AlgIdName enumeration.
	 * 
	 */
	public String getAlgorithmExtensibilitySource() {
		return algorithmExtensibilitySource;
	}
	  
	/**
	 * Gets the algorithm class used for cryptographic purposes.
	 * 
	 */
	public CryptographicAlgorithmClass getCryptographicAlgorithmClass() {
		return cryptographicAlgorithmClass;
	}
	
	/**
	 * Gets the extended algorithm information (ID) when the algorithm used to save the password hash is not listed in the ST_AlgIdName enumeration.
	 * 
	 */
	public String getCryptographicAlgorithmExtensibility() {
		return algorithmExtensibility;
	}
	
	/**
	 * Gets the cryptographic algorithm category.
	 * 
	 */
	public CryptographicAlgorithmType getCryptographicAlgorithmType() {
		return cryptographicAlgorithmType;
	}
	
	/**
	 * Gets the hash algorithm used in the password hashing process.
	 * 
	 */
	public int getCryptographicHashingAlgorithm() {
		return cryptographicHashingAlgorithm;
	}
	
	/**
	 * Gets the storage location of a specified key container, or derived keys.
	 * 
	 */
	public String getCryptographicProvider() {
		return cryptographicProvider;
	}
	
	/**
	 * Gets the storage location in a designated key container.
	 * 
	 */
	public CryptographicProviderType getCryptographicProviderType() {
		return cryptographicProviderType;
	}
	
	/**
	 * Gets the extended provider namespace information from which the algorithm is retrieved when the cryptographic provider is not listed in the ST_Provider_Name enumeration.
	 * 
	 */
	public String getCryptographicProviderTypeExtensibility() {
		return cryptographicProviderTypeExtensibility;
	}
	  
	/**
	 * Gets the extended provider namespace information from which the provider is retrieved when the cryptographic provider is not listed in the ST_Provider_Name enumeration.
	 * 
	 */
	public String getCryptographicProviderTypeExtensibilitySource() {
		return cryptographicProviderTypeExtensibilitySource;
	}
	
	/**
	 * Gets the expectation that the editing limitations specified in this section be enforced.
     * 
	 */
	public ExtendedBoolean getEnforceDocumentProtectionSettings() {
		return enforceDocumentProtectionSettings;
	}
	
	/**
	 * Gets the expectation that only formatting changes will be tracked.
     * 
	 */
	public ExtendedBoolean getFormatting() {
		return formatting;
	}
	
	
	/**
	 * Gets the number of times the hashing function shall be iteratively run using each iteration's result as the input for the next iteration.
     * 
	 */
	public int getIterationCount() {
		return iterationCount;
	}
	
	/**
	 * Gets the hash of the user/password.
	 * 
	 */
	public String getPasswordHash() {
		return passwordHash;
	} 
	  
	/**
	 * Gets the editing restrictions to be applied to the document.
     * 
	 */
	public DocumentProtectionType getProtectionType() {
		return protectionType;
	}
	
	/**
	 * Gets the recommendation that the document be opened (but not modified) in the required editing mode.
     * 
	 */
	public ExtendedBoolean getRecommended() {
		return recommended;
	}
	
	/**
	 * Gets the base64Binary encoded value of the salt.
	 * 
	 */
	public String getSalt() {
		return salt;
	}
	
	/**
	 * Sets the extended algorithm information (namespace) when the algorithm used to save the password hash is not listed in the ST_AlgIdName enumeration.
	 * 
	 */
	public void setAlgorithmExtensibilitySource(String value) {
		algorithmExtensibilitySource = value;
	}
	  
	/**
	 * Sets the algorithm class used for cryptographic purposes.
	 * 
	 */
	public void setCryptographicAlgorithmClass(CryptographicAlgorithmClass value) {
		cryptographicAlgorithmClass = value;
	}
	
	/**
	 * Sets the extended algorithm information (ID) when the algorithm used to save the password hash is not listed in the ST_AlgIdName enumeration.
	 * 
	 */
	public void setCryptographicAlgorithmExtensibility(String value) {
		algorithmExtensibility = value;
	}
	
	/**
	 * Sets the cryptographic algorithm category.
	 * 
	 */
	public void setCryptographicAlgorithmType(CryptographicAlgorithmType value) {
		cryptographicAlgorithmType = value;
	}
	
	/**
	 * Sets the hash algorithm used in the password hashing process.
	 * 
	 */
	public void setCryptographicHashingAlgorithm(int value) {
		cryptographicHashingAlgorithm = value;
	}
	
	/**
	 * Sets the storage location of a specified key container, or derived keys.
	 * 
	 */
	public void setCryptographicProvider(String value) {
		cryptographicProvider = value;
	}
	
	/**
	 * Sets the storage location in a designated key container.
	 * 
	 */
	public void setCryptographicProviderType(CryptographicProviderType value) {
		cryptographicProviderType = value;
	}
	
	/**
	 * Sets the extended provider namespace information from which the algorithm is retrieved when the cryptographic provider is not listed in the ST_Provider_Name enumeration.
	 * 
	 */
	public void setCryptographicProviderTypeExtensibility(String value) {
		cryptographicProviderTypeExtensibility = value;
	}
	  
	/**
	 * Sets the extended provider namespace information from which the provider is retrieved when the cryptographic provider is not listed in the ST_Provider_Name enumeration.
	 * 
	 */
	public void setCryptographicProviderTypeExtensibilitySource(String value) {
		cryptographicProviderTypeExtensibilitySource = value;
	}
	
	/**
	 * Sets the expectation that the editing limitations specified in this section be enforced.
     * 
	 */
	public void setEnforceDocumentProtectionSettings(ExtendedBoolean value) {
		enforceDocumentProtectionSettings = value;
	}
	
	/**
	 * Sets the expectation that only formatting changes will be tracked.
     * 
	 */
	public void setFormatting(ExtendedBoolean value) {
		formatting = value;
	}
	
	
	/**
	 * Sets the number of times the hashing function shall be iteratively run using each iteration's result as the input for the next iteration.
     * 
	 */
	public void setIterationCount(int value) {
		iterationCount = value;
	}
	
	/**
	 * Sets the hash of the user/password.
	 * 
	 */
	public void setPasswordHash(String value) {
		passwordHash = value;
	} 
	  
	/**
	 * Sets the editing restrictions to be applied to the document.
     * 
	 */
	public void setProtectionType(DocumentProtectionType value) {
		protectionType = value;
	}
	
	/**
	 * Sets the recommendation that the document be opened (but not modified) in the required editing mode.
     * 
	 */
	public void setRecommended(ExtendedBoolean value) {
		recommended = value;
	}
	
	/**
	 * Sets the base64Binary encoded value of the salt.
	 * 
	 */
	public void setSalt(String value) {
		salt = value;
	}
	
	/**
	 * Builds a self-closing element with a fixed attribute order, regardless of the order in the
	 * input. Strings pass through encodeEscapeCharacters, enums go through WordEnumUtil, and ints
	 * are written as plain digits.
	 */
	@Override
	public String toString() {
		String childNodes = "";
		
		if(protectionType != DocumentProtectionType.NONE){
			childNodes += " w:edit=\"" + WordEnumUtil.parseDocumentProtectionType(protectionType) + "\"";
		}
		
		// This follows the same three-way rule as enforcement and recommended below. FALSE omits
		// the attribute, TRUE writes "1", and any other value, such as OFF, writes "0".
		if(formatting != ExtendedBoolean.FALSE){
			if(formatting == ExtendedBoolean.TRUE){
				childNodes += " w:formatting=\"1\"";
			}else{
				childNodes += " w:formatting=\"0\"";
			}
		}
		
		if(enforceDocumentProtectionSettings != ExtendedBoolean.FALSE){
			if(enforceDocumentProtectionSettings == ExtendedBoolean.TRUE){
				childNodes += " w:enforcement=\"1\"";
			}else{
				childNodes += " w:enforcement=\"0\"";
			}
		}
		
		if(recommended != ExtendedBoolean.FALSE){
			if(recommended == ExtendedBoolean.TRUE){
				childNodes += " w:recommended=\"1\"";
			}else{
				childNodes += " w:recommended=\"0\"";
			}
		}

		if(algorithmExtensibility != null){
			childNodes += " w:algIdExt=\"" + Util.encodeEscapeCharacters(algorithmExtensibility) + "\"";
		}
		
		if(algorithmExtensibilitySource != null){
			childNodes += " w:algIdExtSource=\"" + Util.encodeEscapeCharacters(algorithmExtensibilitySource) + "\"";
		}
		
		if(cryptographicAlgorithmClass != CryptographicAlgorithmClass.NONE){
			childNodes += " w:cryptAlgorithmClass=\"" + WordEnumUtil.parseCryptographicAlgorithmClass(cryptographicAlgorithmClass) + "\"";
		}

		
		// Zero is written. Only negative values, including the default -1, are left out.
		if(cryptographicHashingAlgorithm >= 0){
			childNodes += " w:cryptAlgorithmSid=\"" + cryptographicHashingAlgorithm + "\"";
		}
		
		if(cryptographicAlgorithmType != CryptographicAlgorithmType.NONE){
			childNodes += " w:cryptAlgorithmType=\"" + WordEnumUtil.parseCryptographicAlgorithmType(cryptographicAlgorithmType) + "\"";
		}
		
		if(cryptographicProvider != null){
			childNodes += " w:cryptProvider=\"" + Util.encodeEscapeCharacters(cryptographicProvider) + "\"";
		}

		
		if(cryptographicProviderType != CryptographicProviderType.NONE){
			childNodes += " w:cryptProviderType=\"" + WordEnumUtil.parseCryptographicProviderType(cryptographicProviderType) + "\"";
		}
		
		if(cryptographicProviderTypeExtensibility != null){
			childNodes += " w:cryptProviderTypeExt=\"" + Util.encodeEscapeCharacters(cryptographicProviderTypeExtensibility) + "\"";
		}
		
		if(cryptographicProviderTypeExtensibilitySource != null){
			childNodes += " w:cryptProviderTypeExtSource=\"" + Util.encodeEscapeCharacters(cryptographicProviderTypeExtensibilitySource) + "\"";
		}
		
		if(iterationCount >= 0){
			childNodes += " w:cryptSpinCount=\"" + iterationCount + "\"";
		}
		
		// Only null omits the hash. An empty string is still written, as w:hash="".
		if(passwordHash != null){
			childNodes += " w:hash=\"" + Util.encodeEscapeCharacters(passwordHash) + "\"";
		}
		if(salt != null){
			childNodes += " w:salt=\"" + Util.encodeEscapeCharacters(salt) + "\"";
		}

		return "<w:writeProtection" + childNodes + "/>";
	}
	
}
