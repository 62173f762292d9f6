package com.dornelix.general.core.iapi.numberformat;

/**
 * MSOFormatStyleConverter. This class contains only static methods. It converts a number format pattern to an MS Office *style*
 * format pattern and back.
 */
public class MSOFormatStyleConverter {

	public static String cQuote = "\\0022";

	static public String convertFormatToMSOStyle(String format) {
		StringBuffer buf = new StringBuffer(format.length());
		int end = format.length();
		char c;
		for (int i = 0; i < end; i++) {
			c = format.charAt(i);
			switch (c) {
			case '@':
			case '#':
			case '.':
			case ',':
			case '/':
			case ':':
			case ';':
				buf.append('\\');
				buf.append(c);
				break;
			case '-':
			case ' ':
				// A "-" or space after "_" is appended as it is; otherwise it gets a double
				// backslash.
				if (i > 0 && format.charAt(i - 1) == '_') {
					buf.append(c);
				} else {
					buf.append('\\');
					buf.append('\\');
					buf.append(c);
				}
				break;
			case '\\':
				buf.append('\\');
				buf.append(c);
				break;
			case '(':
			case ')':
				if (i > 0 && format.charAt(i - 1) == '_') {
					buf.append('\\');
					buf.append(c);
				} else {
					buf.append('\\');
					buf.append('\\');
					buf.append('\\');
					buf.append(c);
				}
				break;
			case '*':
				buf.append(c);
				// "*" copies the next character, if there is one.
				if (i + 1 < end) {
					c = format.charAt(++i); // use next char
					buf.append(c);
				}
				break;
			case '"':
				buf.append(cQuote);
				i++;
				// Quoted text is copied without escaping and wrapped in cQuote; an unclosed quote
				// runs to the end of the input.
				while (i < end && (c = format.charAt(i)) != '"') {
					buf.append(c);
					i++;
				}
				buf.append(cQuote);
				break;
			case '$':
				buf.append(cQuote);
				buf.append(c);
				buf.append(cQuote);
				break;
			case '[':
				buf.append('\\');
				// The text between the brackets is copied unescaped.
				while (c != ']' && i < end - 1) { // escape both the opening and the closing bracket
					buf.append(c);
					i++;
					c = format.charAt(i);
				}
				buf.append('\\');
				buf.append(c);
				break;
			default:
				buf.append(c);
			}
		}

		format = buf.toString();
		return format;
	}

	/**
	 * Strips every backslash, so an escaped backslash from the forward conversion is also lost.
	 */
	static public String convertFromMSOFormat(String format) {
		StringBuffer buf = new StringBuffer(format.length());
		int end = format.length();
		char c;
		for (int i = 0; i < end; i++) {
			c = format.charAt(i);
			if (c == '\\')
				continue;
			else
				buf.append(c);
		}
		return buf.toString();
	}

}
