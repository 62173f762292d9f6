/*
 * Splits one line of text into fields, one per call to next, using a set of delimiter characters
 * and a quote character that shields delimiters. Callers call reset with a line and an optional
 * LineReader, then call next while hasNext is true. The position and line are kept in instance
 * fields, so an instance parses one line at a time. A quoted field left open at the end of the
 * line pulls further lines from the reader, and doubled quotes inside a field become single
 * quotes.
 */
package com.dornelix.general.core.iapi.data;

import java.io.IOException;

public class DelimitedFieldParser
{
	static final private int cMaxFieldSize = 10 * 1024;
	
	LineReader in;
	char[] target;
	int end;
	int length;
	boolean done;
	String delimiters;
	char delimiter;
	char fieldQualifier;
	String singleFieldQualifier;
	String doubleFieldQualifier;
	boolean coalesceConsecutiveDelimiters;
	private boolean trim;
	
	public DelimitedFieldParser(String delimiters, char fieldQualifier, boolean coalesceConsecutiveDelimiters)
	{
		this(delimiters, fieldQualifier, coalesceConsecutiveDelimiters, true);
	}
	
	public DelimitedFieldParser(String delimiters, char fieldQualifier, boolean coalesceConsecutiveDelimiters, boolean trim)
	{
		this.delimiters = delimiters;
		this.fieldQualifier = fieldQualifier;
		this.coalesceConsecutiveDelimiters = coalesceConsecutiveDelimiters;
		this.trim = trim;
		singleFieldQualifier = new StringBuilder().append(fieldQualifier).toString();
		doubleFieldQualifier = new StringBuilder().append(fieldQualifier).append(fieldQualifier).toString();
		// Char 255 marks that more than one delimiter was given, so isDelimiter searches the whole
		// delimiters string instead of comparing one char.
		delimiter = (char)255;
		if (delimiters.length() == 1)
		{
			delimiter = delimiters.charAt(0);
		}
	}
	
	public void reset(String target, LineReader in)
	{
		char[] array = target.toCharArray();
		reset(array, array.length, in);
	}
	
	public void reset(char[] target, int length, LineReader in)
	{
		this.in = in;
		this.target = target;
		// Trailing whitespace, such as a line break, is cut before parsing so it does not end up
		// in the last field.
		if (isTrim())
		{
			while (length > 0 && Character.isWhitespace(target[length-1]))
			{
				length--;
			}
		}
		this.length = length;
		end = 0;
		done = false;
	}
	
	public boolean hasNext()
	{
		return !done;
	}
	
	public boolean isDelimiter(char c)
	{
		if (delimiter == (char)255)
		{
			if (delimiters.indexOf(c) >= 0)
			{
				return true;
			}
			else
			{
				return false;
			}			
		}
		else
		{
			if (delimiter == c)
			{
				return true;
			}
			else
			{
				return false;
			}						
		}
		
	}
	
	public String next() throws IOException
	{
		int start = end;
		boolean lastWasQuote = false;
		boolean sawDoubleQuote = false;
			boolean quoted = false;
		// done stays true unless a delimiter ends the field, so the field after the last delimiter
		// finishes the line; for "a," the second call returns an empty string.
		done = true;
		if (end >= length)
		{
			return "";
		}
		while (end < length)
		{
			if ((end - start) > cMaxFieldSize)
			{
				throw new IOException("Maximum Field length exceeded");
			}
			char c = target[end];
			if (quoted || !isDelimiter(c))
			{
				if (c == fieldQualifier)
				{
					quoted = !quoted;
					if (lastWasQuote)
					{
						sawDoubleQuote = true;
					}
					lastWasQuote = true;
				}
				else
				{
					lastWasQuote = false;
				}					
				end++;
				// A quote still open at the line's end pulls in the next line, joined with a
				// newline; with no more input, a closing quote is appended so the next pass closes
				// the field.
				if (end == length && quoted)
				{
					String newLine = null;
					if (in != null)
					{
						newLine = in.readLine();
					}
					StringBuilder buffer = new StringBuilder();
					buffer.append(target, 0, length);
					if (newLine != null)
					{
						buffer.append("\n");
						buffer.append(newLine);
					}
					else
					{
						buffer.append(fieldQualifier);
					}
					target = buffer.toString().toCharArray();
					length = target.length;
				}
				continue;
			}
			if (coalesceConsecutiveDelimiters)
			{
				while (end+1 < length && isDelimiter(target[end+1]))
				{
					end++;
				}
			}
			done = false;
			break;
		}
		int stringStart = start;
		int stringEnd = end;
		// Outer quotes are dropped only when the field starts with one; for "b ""x""" the text
		// between them is then un-doubled to b "x".
		if (target[start] == fieldQualifier && stringEnd > stringStart)
		{
			stringStart++;
			stringEnd--;
		}
		if (isTrim())
		{
			while (stringStart < stringEnd && Character.isWhitespace(target[stringStart]))
			{
				stringStart++;
			}
			while (stringStart < stringEnd && Character.isWhitespace(target[stringEnd-1]))
			{
				stringEnd--;
			}
		}
		String value;
		if (sawDoubleQuote)
		{
			StringBuilder buffer = new StringBuilder();
			buffer.append(target, stringStart, stringEnd-stringStart);
			int index;
			while ((index = buffer.indexOf(doubleFieldQualifier)) >= 0)
			{
				buffer.replace(index, index+2, singleFieldQualifier);
			}
			value = buffer.toString();
		}
		else
		{
			value = new String(target, stringStart, stringEnd-stringStart);
		}
		// Steps past the delimiter so the next call starts on the following field.
		end++;
		return value;
	}

	public boolean isTrim()
	{
		return trim;
	}
	
	


}
