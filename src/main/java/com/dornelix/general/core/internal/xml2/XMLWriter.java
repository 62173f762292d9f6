/*
 * Streams indented XML text to a PrintWriter and keeps a stack of open elements, so that endTag
 * can check nesting and close can finish any element still open. After its attributes a start tag
 * stays pending (inStartTag), and the next call decides how it ends: an immediate endTag makes it
 * "/>", while content, a child or a comment makes it ">". justDidTag decides whether a closing tag
 * goes on a new indented line. Tag names, attribute names and escaped text are also fed to a
 * DigestMultiplexer.
 */
package com.dornelix.general.core.internal.xml2;

import com.dornelix.general.core.iapi.util.HexStringGenerator;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

/**
 * A class for writing XML documents.
 * 
 */
public class XMLWriter
{
	/**
	 * A list-backed stack whose peek and pop return null when empty instead of throwing.
	 */
	private class XMLTagStack
	{
		ArrayList<String> stack = new ArrayList<String>();

		String peek()
		{
			if (stack.size() == 0)
				return null;
			return stack.get(stack.size() - 1);
		}

		String pop()
		{
			String tag = peek();
			if (tag != null)
				stack.remove(stack.size() - 1);
			return tag;
		}

		void push(String tag)
		{
			stack.add(tag);
		}

		int depth()
		{
			return stack.size();
		}

		boolean contains(String tag)
		{
			return stack.contains(tag);
		}
	}

	/**
	 * The chunk that indent copies from; deeper indentation loops over several writes.
	 */
	static char blanks[] = "                                                  ".toCharArray();

	PrintWriter out;
	XMLTagStack tagStack;
	boolean inStartTag = false;
	/**
	 * True after an element closes, so the next end tag goes on its own line. Content resets it,
	 * so text and its closing tag share a line.
	 */
	boolean justDidTag = false;
	/**
	 * Updates do nothing until a digest has been added to this multiplexer.
	 */
	DigestMultiplexer digestMultiplexer = new DigestMultiplexer();
	boolean withinComment = false;
	/**
	 * True only for the filename constructor; it decides whether close closes or merely flushes.
	 */
	private boolean ownsWriter = false;
	static final String sLineSeparator = "\n";

	/**
	 * Creates an XMLWriter from the PrintWriter specified.
	 * 
	 * @param writer
	 */
	public XMLWriter(PrintWriter writer)
	{
		out = writer;
		tagStack = new XMLTagStack();
	}

	/**
	 * Creates an XMLWriter for the file specified.
	 * 
	 * @param filename
	 */
	public XMLWriter(String filename) throws IOException
	{
		this(new PrintWriter(new FileWriter(filename)));
		ownsWriter = true;
	}

	/**
	 * Ends open elements innermost first, then writes a final newline. Setting out to null makes
	 * any later write throw NullPointerException.
	 */
	public void close()
	{
		String tag;
		while ((tag = tagStack.peek()) != null)
		{
			try
			{
				endTag(tag);
			}
			catch (XMLWriterException e)
			{
				throw new RuntimeException("XMLWriterException thrown while closing out remaining tags!");
			}
		}
		out.write(sLineSeparator);
		if (ownsWriter)
			out.close();
		else
			out.flush();
		out = null;
	}

	private void indent()
	{
		out.write(sLineSeparator);

		// Two spaces per open element: with three open elements, six blanks follow the newline.
		for (int depth = tagStack.depth() * 2, ct; depth > 0; depth -= ct)
		{
			if (depth > blanks.length)
				ct = blanks.length;
			else
				ct = depth;
			out.write(blanks, 0, ct);
		}
	}

	private void startStartTag(String tag)
	{
		// A pending parent start tag gets ">" so the new element becomes its child.
		if (inStartTag)
		{
			this.endStartTag(false);
		}
		indent();

		out.print('<');
		out.print(tag);
		this.digestMultiplexer.update(tag);
		// Pushed after indent, so a root element is indented by zero spaces and its child by two.
		tagStack.push(tag);
		inStartTag = true;
	}

	private void endStartTag(boolean startTagHasBeenEnded)
	{
		if (startTagHasBeenEnded)
		{
			// this start tag has also been ended -- i.e. the tag has no contents
			out.print("/>");
			// A self-closed element has no end tag, so it leaves the stack here.
			tagStack.pop();
			justDidTag = true;
		}
		else
		{
			out.print('>');
			justDidTag = false;
		}

		inStartTag = false;
	}

	private void attribute(String key, String value)
	{
		// A null value drops the whole attribute, name included.
		if (value == null)
			return;
		// The name is digested here and the value inside writeEscapedString.
		this.digestMultiplexer.update(key);
		out.print(" " + key + "=\"");
		writeEscapedString(value);
		out.print('\"');
	}

	/**
	 * Copies the text in runs between special characters: each run is written raw, then the
	 * replacement is printed. Inside a comment nothing is escaped. For escaped characters the
	 * digest receives the original character, not the entity text.
	 */
	private void writeEscapedString(String content)
	{
		if (content == null)
			return;
		int start = 0;
		char ary[] = content.toCharArray();
		int end = ary.length;
		if (!withinComment)
		{
			end = 0;
			for (; end < ary.length; end++)
			{
				String s = null;
				String digest = null;
				switch (ary[end])
				{
					case '&':
						s = "&amp;";
						break;

					case '<':
						s = "&lt;";
						break;

					case '\"':
						s = "&quot;";
						break;

					default:
						// For a surrogate pair, the run and the high surrogate are handled here.
						// end then moves onto the low surrogate, so the shared code below writes
						// the entity once and digests the low surrogate. For example, D83D DE00
						// gives "&#x1f600;".
						if (Character.isHighSurrogate(ary[end]) && end + 1 < ary.length && Character.isLowSurrogate(ary[end + 1]))
						{
							s = "&#x" + Integer.toHexString(Character.toCodePoint(ary[end], ary[end + 1])) + ";";
							out.write(ary, start, end - start);
							digestMultiplexer.update(ary, start, (end - start) + 1);
							start = ++end;
						}
						else if (ary[end] >= 0x80)
							s = new StringBuilder("&#x").append(HexStringGenerator.toHexString(ary[end], 3)).append(";").toString();
						else if (ary[end] < 0x20)
						{
							// Newline, carriage return and tab leave s null, so they stay in the
							// raw run.
							if (ary[end] == '\n' || ary[end] == '\r' || ary[end] == '\t')
								break;
							// other control characters are dropped
							s = "";
							// An empty digest string keeps the dropped character out of the digest
							// as well as the output.
							digest = "";
						}
						break;
				}
				if (s != null)
				{
					out.write(ary, start, end - start);
					out.print(s);
					if (digest != null)
					{
						digestMultiplexer.update(ary, start, end - start);
						digestMultiplexer.update(digest);
					}
					else
						digestMultiplexer.update(ary, start, (end - start) + 1);
					// The next raw run starts after the replaced character.
					start = end + 1;
				}
			}
		}
		// Writes the trailing run, or the whole string when inside a comment.
		out.write(ary, start, end - start);
		digestMultiplexer.update(ary, start, end - start);
	}

	public void xmlDeclaration(String version, String encoding)
	{
		// Written without indentation; the names and values go through attribute, so they are also
		// digested.
		out.print("<?xml");
		this.attribute("version", version);
		this.attribute("encoding", encoding);
		out.print("?>");
		out.print(sLineSeparator);
	}

	/**
	 * Writes the PUBLIC DOCTYPE declaration.
	 * 
	 * @param name
	 *            The root element name
	 * @param publicName
	 *            The public identifier
	 * @param dtdFile
	 *            The filename or URL for the DTD
	 */
	public void xmlDoctype(String name, String publicName, String dtdFile)
	{
		out.print("<!DOCTYPE " + name + " PUBLIC \"" + publicName + "\" \"" + dtdFile + "\">");
		out.print(sLineSeparator);
	}

	/**
	 * Writes the SYSTEM DOCTYPE declaration.
	 * 
	 * @param name
	 *            The root element name
	 * @param dtdFile
	 *            The filename or URL for the DTD
	 */
	public void xmlDoctype(String name, String dtdFile)
	{
		out.print("<!DOCTYPE " + name + " SYSTEM \"" + dtdFile + "\">");
		out.print(sLineSeparator);
	}

	public void startComment() throws XMLWriterException
	{
		if (withinComment)
			throw new XMLWriterException("Cannot nest comments");
		if (inStartTag)
		{
			this.endStartTag(false);
		}
		// Placed after the pending tag's ">" so the comment starts on a new indented line.
		indent();

		withinComment = true;
		out.print("<!-- ");
	}

	public void endComment() throws XMLWriterException
	{
		if (!withinComment)
			throw new XMLWriterException("Cannot end comment without starting a comment first");

		// A start tag opened inside the comment is self-closed before the comment ends.
		if (inStartTag)
			this.endStartTag(true);

		out.print(" -->");
		out.print(sLineSeparator);
		// indent writes its own newline, so the comment is followed by an empty line and then the
		// indentation.
		indent();

		withinComment = false;
	}

	public void xmlComment(String commentItem)
	{
		this.startComment();
		// The comment text is printed raw, neither escaped nor digested.
		out.print(commentItem);
		this.endComment();
	}

	/**
	 * Writes a start tag without any attributes.
	 * 
	 * @param tag
	 *            The tag to start
	 */
	public void startTag(String tag)
	{
		this.startTag(tag, false);
	}

	/**
	 * Writes a start tag without any attributes. The tag can be ended if you wish. <br>
	 * Note: if you pass <code>true</code> to this method, it is the same as calling xmlWriter.endTag(tag).
	 * 
	 * @param tag
	 *            The tag to start
	 * @param tagIsNowComplete
	 *            Whether or not this tag is finished.
	 */
	public void startTag(String tag, boolean tagIsNowComplete)
	{
		startTag(tag, null, null, null, null, null, null, tagIsNowComplete);
	}

	/**
	 * Writes a start tag with one attribute. The tag cannot be ended with this method.
	 * 
	 * @param tag
	 *            The tag to start
	 * @param key1
	 *            The attribute name
	 * @param value1
	 *            The attribute value
	 */
	public void startTag(String tag, String key1, String value1)
	{
		this.startTag(tag, key1, value1, false);
	}

	public void startTag(String tag, String key1, String value1, boolean tagIsNowComplete)
	{
		startTag(tag, key1, value1, null, null, null, null, tagIsNowComplete);
	}

	public void startTag(String tag, String key1, String value1, String key2, String value2)
	{
		this.startTag(tag, key1, value1, key2, value2, false);
	}

	public void startTag(String tag, String key1, String value1, String key2, String value2, boolean tagIsNowComplete)
	{
		this.startTag(tag, key1, value1, key2, value2, (String) null, null, tagIsNowComplete);
	}

	public void startTag(String tag, String key1, String value1, String key2, String value2, String key3, String value3)
	{
		this.startTag(tag, key1, value1, key2, value2, key3, value3, false);
	}

	public void startTag(String tag, String key1, String value1, String key2, String value2, String key3, String value3,
			boolean tagIsNowComplete)
	{
		this.startTag(tag, key1, value1, key2, value2, key3, value3, null, null, tagIsNowComplete);
	}

	public void startTag(String tag, String key1, String value1, String key2, String value2, String key3, String value3, String key4,
			String value4, boolean tagIsNowComplete)
	{
		// Pairs with a null key are skipped here, and pairs with a null value are skipped in
		// attribute.
		startStartTag(tag);
		if (key1 != null)
			this.attribute(key1, value1);
		if (key2 != null)
			this.attribute(key2, value2);
		if (key3 != null)
			this.attribute(key3, value3);
		if (key4 != null)
			this.attribute(key4, value4);
		if (tagIsNowComplete)
			this.endStartTag(true);
	}

	public void startTag(String tag, String attributeNames[], String attributeValues[])
	{
		this.startTag(tag, attributeNames, attributeValues, false);
	}

	public void startTag(String tag, String attributeNames[], String attributeValues[], boolean tagIsNowComplete)
	{
		startStartTag(tag);
		// The arrays are read in parallel, so values must be at least as long as names.
		for (int ct = 0; ct < attributeNames.length; ct++)
		{
			this.attribute(attributeNames[ct], attributeValues[ct]);
		}
		if (tagIsNowComplete)
			this.endStartTag(true);
	}

	public void startTag(String tag, Map<String, ?> attributeNames)
	{
		this.startTag(tag, attributeNames, false);
	}

	public void startTag(String tag, Map<String, ?> attributeNames, boolean tagIsNowComplete)
	{
		startStartTag(tag);

		if (attributeNames != null)
		{
			// Entries with null values are skipped; attribute order follows the map's key
			// iteration.
			for (Iterator<String> it = attributeNames.keySet().iterator(); it.hasNext();)
			{
				String key = it.next();
				Object o = attributeNames.get(key);
				String value;
				if (o != null)
				{
					value = o.toString();
					this.attribute(key, value);
				}
			}
		}
		if (tagIsNowComplete)
			this.endStartTag(true);
	}

	public void tagWithNoContent(String tag) throws XMLWriterException
	{
		startTag(tag, true);
	}

	public void tagWithContent(String tag, boolean content) throws XMLWriterException
	{
		tagWithContent(tag, content ? "true" : "false");
	}

	public void tagWithContent(String tag, String content) throws XMLWriterException
	{
		// Null or empty content writes nothing at all, not even an empty element.
		if (content == null || content.length() <= 0)
			return;
		startTag(tag);
		this.tagContent(content);
		endTag(tag);
	}

	public void tagContent(String content)
	{
		if (inStartTag)
		{
			this.endStartTag(false);
		}

		writeEscapedString(content);
		// Keeps the following end tag on the same line as the text.
		justDidTag = false;
	}

	/**
	 * Only the innermost open tag may be closed. startTag("a") then endTag("a") gives "<a/>",
	 * while startTag("a"), tagContent("x"), endTag("a") gives "<a>x</a>".
	 */
	public void endTag(String tag) throws XMLWriterException
	{
		if (tag.equals(tagStack.peek()))
		{
			if (inStartTag)
			{
				endStartTag(true);
			}
			else
			{
				tagStack.pop();
				// Closing tags get their own line only when the previous output was a tag, such as
				// a child element.
				if (justDidTag)
					indent();
				out.print("</" + tag + '>');
			}
		}
		else
			throw new XMLWriterException("Opening tag <" + tagStack.peek() + "> cannot close with </" + tag + '>');

		justDidTag = true;
	}

	public boolean isInTag(String tag)
	{
		return tagStack.contains(tag);
	}

	public String getCurrentTag()
	{
		return tagStack.peek();
	}

	/**
	 * Text is written and digested as given, without escaping, and justDidTag is left unchanged.
	 */
	private void write(String string)
	{
		if (inStartTag)
			this.endStartTag(false);
		this.digestMultiplexer.update(string);
		out.print(string);
	}

	public void write(int number)
	{
		write(String.valueOf(number));
	}

	public void write(double number)
	{
		write(String.valueOf(number));
	}

	public void write(long number)
	{
		write(String.valueOf(number));
	}

	public void writeNonBreakingSpace()
	{
		write("&nbsp;");
	}

	/**
	 * Copies the reader's characters unescaped, 1024 at a time, digesting each chunk. An
	 * IOException is rethrown wrapped, and the reader is not closed here.
	 */
	public void writeEscapedData(Reader reader)
	{
		if (inStartTag)
			this.endStartTag(false);
		try
		{
			char buffer[] = new char[1024];
			for (int length = reader.read(buffer); length > -1; length = reader.read(buffer))
			{
				this.digestMultiplexer.update(buffer, 0, length);
				out.write(buffer, 0, length);
			}
		}
		catch (IOException e)
		{
			throw new RuntimeException(e);
		}
	}
}
