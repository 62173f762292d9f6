package com.dornelix.general.core.api.xml;

import com.dornelix.general.core.iapi.xml.XMLWriterException;

import java.io.Reader;
import java.util.Map;

/**
 * XXMLWriter is an interface that defines method for objects that can write
 * XML.
 */
public interface XXMLWriter {

	/**
	 * Maps a character to its replacement text during escaped writes.
	 */
	public interface Replacer {
		public String replace(char inTarget);
	}

	public void close();

	public void indent();

	public void writeEscapedString(String inString);

	public void writeEscapedString(String inString, XXMLWriter.Replacer inMap);

	public void startComment() throws XMLWriterException;

	public void endComment() throws XMLWriterException;

	public void startTag(String inName);

	/**
	 * With inWriteIfEmpty false, a tag that ends up without content may be left out.
	 */
	public void startTag(String inName, boolean inWriteIfEmpty);

	public void startTag(String inName, String[] inKeys, String[] inValues);

	public void startTag(String inName, String[] inKeys, String[] inValues,
			boolean inWriteIfEmpty);

	public void startTag(String inName, Map<String, ?> inKeyValues);

	public void startTag(String inName, Map<String, ?> inKeyValues,
			boolean inWriteIfEmpty);

	public void tagWithNoContent(String inName) throws XMLWriterException;

	/**
	 * @param inName
	 *            The name of the tag.
	 * @param inWriteIfEmpty
	 *            True if the tag must be written even though it has no content.
	 *            False otherwise.
	 * @throws XMLWriterException
	 */
	public void tagWithContent(String inName, boolean inWriteIfEmpty)
			throws XMLWriterException;

	public void tagWithContent(String inName, String inContent)
			throws XMLWriterException;

	public void tagContent(String inContent);

	/**
	 * Tags must be ended in reverse order of starting them.
	 */
	public void endTag(String inName) throws XMLWriterException;

	public boolean isInTag(String inName);

	public String getCurrentTag();

	public void write(int inValue);

	public void write(double inValue);

	public void write(long inValue);

	public void writeNonBreakingSpace();

	public void writeEscapedData(Reader inReader);
}
