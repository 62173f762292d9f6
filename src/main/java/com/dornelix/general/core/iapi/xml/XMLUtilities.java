package com.dornelix.general.core.iapi.xml;

import java.util.Locale;

/**
 * This class aggregates a number of static helper methods useful in
 * writing a translator.
 *
 */
public class XMLUtilities
{       
            
/**
 * Method dashify.
 * Turns internalNameX into internal-name-x by converting each uppercase character
 * (after the first two characters) to a dash followed by the equivalent lowercased value
 * @param name
 * @return String
 */
public static String dashify(String name)
{
	StringBuffer buffer = null;
	for (int ct = 0; ct < name.length(); ++ct)  {
		char c = name.charAt(ct);
		// The first two characters are kept as they are, so "ABc" stays "ABc" while "abCd" becomes
		// "ab-cd".
		if ( ct > 1)  {
			if (Character.isUpperCase(c))  {
				if (buffer == null)  {
					// The buffer is created only on the first change, so unchanged names return
					// the same instance.
					buffer = new StringBuffer(2*name.length());
					buffer.append(name.substring(0, ct));
				}
				buffer.append('-');
				buffer.append(Character.toLowerCase(c));
			} else {
				if (buffer != null)  {
					buffer.append(c);
				}
			}
		} else {
			if (buffer != null)  {
				buffer.append(c);
			}
		}
	}
	if (buffer != null) {
		return buffer.toString();
	} else {
		return name;
	}
}
/**
 * Method dedashify.  Turns internal-name-x into internalNameX by removing each
 * dash and uppercasing the character that follows it
 * @param name
 * @return String
 */
public static String dedashify(String name)
{
	StringBuffer buffer = null;
	boolean upper = false;
	for (int ct = 0; ct < name.length(); ++ct)  {
		char c = name.charAt(ct);
		// Consecutive dashes set the flag only once, so "a--b" becomes "aB". A trailing dash is
		// dropped.
		if ( c == '-')  {
			if (buffer == null)  {
				buffer = new StringBuffer(name.length());
				buffer.append(name.substring(0, ct));
			}
			upper = true;
		} else {
			if (buffer != null)  {
				if (upper)  {
					buffer.append(Character.toUpperCase(c));
					upper = false;
				} else {
					buffer.append(c);
				}
			}
		}
	}
	if (buffer != null) {
		return buffer.toString();
	} else {
		return name;
	}
}
/**
 * Method localeFromString.
 * @param string
 * @return Locale
 */
public static Locale localeFromString(String string)
{
	// The first two characters are the language and the rest is the country, so "enUS" gives en
	// and US.
	if (string.length() < 2) {
		throw new XMLException("Locale not formatted correctly");
	} else if (string.length() == 2 ) {
		return new Locale(string);
	} else {
		return new Locale(string.substring(0,2), string.substring(2));
	}
}
/**
 * Method localeToString.
 * @param locale
 * @return String
 */
public static String localeToString(Locale locale)
{
	// The reverse of localeFromString; any variant is dropped.
	return locale.getLanguage() + locale.getCountry();
}



}
