package com.syterel.office.word;

/**
 * Holds the document being read, so that parts read deeper down (charts, diagrams, fonts, headers
 * referenced by sections) can reach its package contents.
 */
public class SharedWordDocument
{
	private static final SharedWordDocument instance = new SharedWordDocument();

	private WordDocument wordDocument;

	private SharedWordDocument()
	{
	}

	public static SharedWordDocument getInstance()
	{
		return instance;
	}

	public WordDocument getWordDocument()
	{
		return wordDocument;
	}

	public void setWordDocument(WordDocument wordDocument)
	{
		this.wordDocument = wordDocument;
	}
}
