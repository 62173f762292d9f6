/*
 * Parses element text such as "3,-12,7" into an int[] whose length must equal the "size"
 * attribute. Text is scanned one character at a time across append calls, so a number split
 * between chunks still accumulates correctly. The final number has no trailing comma, so end adds
 * it and checks the count. Without a size attribute, values stays null and the first comma throws;
 * if there is no comma, getValue returns null.
 */
package com.dornelix.general.core.iapi.xml;

import com.dornelix.general.core.api.xml.XMLDataReader;

import java.util.Arrays;
import java.util.Hashtable;

public class XMLIntegerArrayReader
	extends
		XMLDataReader
{
	protected int[] values;
	protected int current, index;
	protected int sign = 1;
	private int expectedSize;

	/**
	 * Grows by doubling but never past expectedSize. For size 40, the array starts at 16, then
	 * grows to 32 and then 40, because min(40, 64) is 40. Adding more numbers than size throws.
	 */
	private void add (int value)
	{
		if (index >= expectedSize) {
			throw new XMLException ("Mismatch between integer " +
				"array size and contents");
		}
		if (index == values.length) {
			values = Arrays.copyOf (values,
				Math.min (expectedSize, Math.max (1, values.length * 2)));
		}
		values[index++] = value;
	}

	@Override
	public void append (char[] characters, int start, int length)
	{
		for (int ct = 0; ct < length; ct++)
		{
			final char c = characters[start + ct];

			// A comma closes the current number. For "3,-12", the comma adds 3; then '-' sets the
			// sign, "12" accumulates, and end adds -12. Whitespace counts as an invalid character.
			if (c == ',')
			{
				add (sign * current);
				current = 0;
				sign = 1;
			}
			else if (Character.isDigit (c))
			{
				current = current * 10 + (c-'0');
			}
			else if (c == '-')
			{
				sign = -1;
			}
			else
			{
				throw new XMLException
					("Invalid character '" + c + "' in integer array");
			}
		}
	}
	
	@Override
	public XMLDataReader beginChildTag (String tag,
                                        Hashtable<String,Object> attributes)
	{
		throw new XMLException ("No tags allowed in integer arrays");			
	}
	
	@Override
	public void endChildTag (String tag, XMLDataReader handler) 
	{
		throw new XMLException ("No tags allowed in integer arrays");			
	}
	
    @Override
    public Object getValue ()
    {
        return values;
    }   
	
	@Override
	public void begin (Hashtable<String, Object> attributes)
	{
		int size = 0;
		values = null;
		expectedSize = 0;
		
		if (attributes != null)
		{
			final String sizeString = (String)attributes.get ("size");
		
			if (sizeString != null)
			{
				// A size that is not a number makes parseInt throw NumberFormatException. Starting
				// at min(size, 16) avoids allocating a large array up front from an untrusted size
				// attribute.
				size = Integer.parseInt (sizeString);

				if (size < 0) {
					throw new XMLException ("Invalid integer array size " + size);
				}
				expectedSize = size;
				values = new int[Math.min (size, 16)];
			}
		}
		
		current = 0;
		index = 0;
		sign = 1;
		
		super.begin (attributes);
	}

	@Override
	public void end ()
	{
		// With size 0 the array is empty and nothing is added. With size 1 and empty text, current
		// is still 0, so the result is [0]. On success, index equals size and the array length
		// equals size as well.
		if (values != null && values.length > 0)
		{
			add (current * sign);
		
			if (index < expectedSize) {
				throw new XMLException ("Mismatch between integer " +
					"array size and contents");
			}
		}
	}
}
