package com.dornelix.general.core.iapi.util;

/**
 * HexStringGenerator provides helper functions for dealing with hex color string representations
 */
public class HexStringGenerator
{
	private final static char[] hexDigits = {
		'0', '1', '2', '3', '4', '5', '6', '7',
		'8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
		};

	private static char hex(int i)
	{
		return hexDigits[i];
	}
	
	private static int dehex(char c)
	{
		if (Character.isDigit(c))
			return (int) c - (int) '0';
		else
		{
			c = Character.toUpperCase(c);
			if (c <= 'F' && c >= 'A')
				return (int) c - (int) 'A' + 10;
			else
				throw new RuntimeException("Invalid hex digit: " + c);
		}
	}
	
	/**
	 * Reverses the function performed by the toHexString functions.
	 * 
	 * @param hexString	the hex string to decode.
	 * @param start		the index of the hex string to start at
	 * @param length	the length of the hex string to interpret
	 * 
	 * @return the decimal number represented by the string
	 */
	public static int fromHexString(String hexString, int start, int length)
	{
		int decimalNumber = 0;
		
		for (int i = start; i < start + length; i++)
		{
			decimalNumber *= 16;
			decimalNumber += dehex(hexString.charAt(i));
		}
		
		return decimalNumber;
	}

	public static void appendByteHexString (StringBuffer buffer, int decimalNumber)
	{
		buffer.append(hex((decimalNumber >> 4) & 0x0F));
		buffer.append(hex((decimalNumber >> 0) & 0x0F));
	}

	public static String toHexString (int decimalNumber, int minumumLength)
	{
		String value = Integer.toHexString(decimalNumber);

		return padWithLeadingZeros(value, minumumLength);
	}

	private static String padWithLeadingZeros (String value, int minumumLength)
	{
		int zeroesNeeded = minumumLength - value.length();
		if (zeroesNeeded > 0)
		{
			String padded = "0";
			--zeroesNeeded;

			while (zeroesNeeded > 0)
			{
				padded += "0";
				--zeroesNeeded;
			}

			return padded + value;
		}

		return value;
	}
}
