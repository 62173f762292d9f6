package com.dornelix.general.core.iapi.numberformat;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

/**
 * Super class to do parsing of a date string in weak, symbolic or partial formats.
 *
 */
public class DateFormatParserHelper  
{

	private static final String[] timePatterns = {
			"h:mm:ss a", "h:mm a", "H:mm:ss", "H:mm", "H:mm:ss."
	};
	
	private static final String[] subxTimePatterns = {
			"h:mm:ss am/pm", "h:mm am/pm", "h:mm:ss", "h:mm"
	};
	
	
	protected boolean isUSLocale = true;
	protected Locale locale;
	
	/**
	 * Removes a trailing time zone designator from the string.
	 * @param string
	 * @return the time zone found, or null if there is none
	 */
	protected TimeZone extractTimeZone(StringBuilder string) {
		TimeZone timeZone = null;
		int dateLen = string.length() - 1;
		if (string.charAt(dateLen) == 'Z' || string.charAt(dateLen) == 'z') {
			timeZone = TimeZone.getTimeZone("GMT");
			string.setLength(dateLen);
		}
		else if (string.length() >= 3 && string.lastIndexOf("GMT") == string.length() - 3) {
			timeZone =  TimeZone.getTimeZone("GMT");
			string.setLength(string.length() - 3);
		}
		else {
			int signIndex = Math.max(string.lastIndexOf("+"), string.lastIndexOf("-"));
			if ((signIndex == dateLen - 4 || signIndex == dateLen - 5)
					&& (string.lastIndexOf(":", signIndex) >= 0
						|| (signIndex >= 3 && string.lastIndexOf("GMT", signIndex) == signIndex - 3))) {
				String tzStr = string.substring(signIndex);
				string.setLength(signIndex);
				if (string.lastIndexOf("GMT") == signIndex - 3) {
					string.setLength(signIndex - 3);
				}
				timeZone = TimeZone.getTimeZone("GMT" + tzStr);
			}
		}
		return timeZone;
	}
	
	protected char getSeparatorChar(String str) {
		if (str.indexOf('/') > -1) {
			return '/';
		}
		if (str.indexOf('-') > -1)
			return '-';
		if (str.indexOf('.') > -1)
			return '.';
		if (str.indexOf(' ') > -1)
			return ' ';
		return '\u0000';
	}
	
	protected DateFormatParserHelper(Locale locale) {
		this.locale = Objects.requireNonNull(locale);
		isUSLocale = this.locale.equals(Locale.US);
	}
	
	
	int tokenCount = 0;
	String tokens[] = new String[4];
	String []separators = new String[3];
	int sepCount = 0;
	int[] tokenType = new int[4];

	/**
	 * 
	 * Parse a date string in a weak format
	 * @param str 
	 * @return string applicable to a SimpleDateFormat (ex: M/d/yy, MMM-d-yy, MMM.d.yy, M/d/yyyy)
	 * that will properly format the given date string OR NULL if not matched.
	 *
	 */
	public String getDateFormatString(String str) {
		String dateString = null;
		tokenCount = 0;
		sepCount = 0;
		Arrays.fill(tokenType, sUnresolved);
		
		try {
			parseDatePart(str, 0);
			if (tokenCount == 2) {
				if (tokenType[0] == sYear || tokenType[1] == sYear) {
					if (tokenType[0] == sYear && tokenType[1] == sUnresolved) {
						if (isNumericMonthOrDay(tokens[1]))
							tokenType[1] = sMonth;
					} else if (tokenType[1] == sYear && tokenType[0] == sUnresolved) {
						if (isNumericMonthOrDay(tokens[0]))
							tokenType[0] = sMonth;
					}

				} else if (tokenType[0] == sMonthString || tokenType[0] == sLongMonthString) {
					if (isNumericMonthOrDay(tokens[1])) {
						tokenType[1] = sDay;
					}
				} else if (tokenType[1] == sMonthString || tokenType[1] == sLongMonthString) {
					if (isNumericMonthOrDay(tokens[0])) {
						tokenType[0] = sDay;
					}
				} else if (isNumericMonthOrDay(tokens[0]) && isNumericMonthOrDay(tokens[1])) {
					// The order of the numbers is ambiguous
					if (isUSLocale) {
						// Assume month is first followed by day
						int val = Integer.parseInt(tokens[0]);
						if (val <= 0 || val >= 13) {
							tokenType[1] = sMonth;
							tokenType[0] = sDay;
						} else {
							tokenType[0] = sMonth;
							tokenType[1] = sDay;
						}
					} else {
						// Assume day is first followed by month
						int val = Integer.parseInt(tokens[1]);
						if (val <= 0 || val >= 13) {
							tokenType[0] = sMonth;
							tokenType[1] = sDay;
						} else {
							tokenType[1] = sMonth;
							tokenType[0] = sDay;
						}
					}
				}
				if (tokenType[0] == sUnresolved || tokenType[1] == sUnresolved) {
					return null;
				}
				dateString = formats[tokenType[0]] + separators[0] + formats[tokenType[1]];
			} else if (tokenCount == 3) {
				if (tokenType[0] == sYear) {
					if (tokenType[1] != sMonthString && tokenType[1] != sLongMonthString) {
						if (isNumericMonthOrDay(tokens[1])) {
							tokenType[1] = sMonth;
						}
					}
					if (isNumericMonthOrDay(tokens[2])) {
						tokenType[2] = sDay;
					}
				} else {
					
					if (tokenType[0] == sMonthString || tokenType[0] == sLongMonthString) {
						if (isNumericMonthOrDay(tokens[1])) {
							tokenType[1] = sDay;
						}
					} else if (tokenType[1] == sMonthString || tokenType[1] == sLongMonthString) {
						if (isNumericMonthOrDay(tokens[0])) {
							tokenType[0] = sDay;
						}
					} else if (isNumericMonthOrDay(tokens[0]) && isNumericMonthOrDay(tokens[1])) {
						// The order of the numbers is ambiguous
						if (isUSLocale) {
							// Assume month is first followed by day
							int val = Integer.parseInt(tokens[0]);
							if (val <= 0 || val >= 13) {
								tokenType[1] = sMonth;
								tokenType[0] = sDay;
							} else {
								tokenType[0] = sMonth;
								tokenType[1] = sDay;
							}
						} else {
							// Assume day is first followed by month
							int val = Integer.parseInt(tokens[1]);
							if (val <= 0 || val >= 13) {
								tokenType[0] = sMonth;
								tokenType[1] = sDay;
							} else {
								tokenType[1] = sMonth;
								tokenType[0] = sDay;
							}
						}
					}
					if (tokenType[2] != sYear && tokens[2].length() > 0 && tokens[2].length() <= 2) {
						tokenType[2] = sShortYear;
					}
				}
				if (tokenType[0] == sUnresolved || tokenType[1] == sUnresolved || tokenType[2] == sUnresolved) {
					return null;
				}
				dateString = formats[tokenType[0]] + separators[0] + formats[tokenType[1]] + separators[1] + formats[tokenType[2]];
			} else {
				return null;
			}
			
		} catch (Exception ex) {
			// Not a date.
			return null; 
		}
		
		yearResolved = false;
		for (int token: tokenType) {
			if ((yearResolved |= (token == sYear || token == sShortYear)) == true)
				break;
		}
		
		return dateString;
	}
	
	protected boolean yearResolved;
	
	static final int sUnresolved = -1;
	static final int sMonth = 0;
	static final int sMonthString = 1;
	static final int sLongMonthString = 2;
	static final int sDay = 3;
	static final int sShortYear = 4;
	static final int sYear = 5;
	
	static final String[] formats = {"M", "MMM", "MMMM", "d", "yy", "yyyy"}; 
	
	StringBuilder miniBuf = new StringBuilder(10);
	
	/**
	 * Parse a valid date starting from pos
	 * @param str
	 * @param pos
	 * @throws ParseException 
	 */
	private void parseDatePart(String str, int pos) throws ParseException {
		// Use ISO date format for parsing utility
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", locale);
		int length = str.length();
		
		if (pos >= length) {
			throw new ParseException("Unexpected end of string");
		}
		
		char current = str.charAt(pos);
		if (Character.isDigit(current)) {
			miniBuf.setLength(0);
			while (pos < length && Character.isDigit(str.charAt(pos))) {
				miniBuf.append(str.charAt(pos++));
			}
			tokens[tokenCount] = miniBuf.toString();
			if (tokens[tokenCount].length() == 4) {
				tokenType[tokenCount] = sYear;
			} else if (tokens[tokenCount].length() > 4) {
				throw new ParseException("Numeric token is too long to be part of a date.");
			}
			tokenCount += 1;
		} else if (Character.isLetter(current)) {
			miniBuf.setLength(0);
			while (pos < length && Character.isLetter(str.charAt(pos))) {
				miniBuf.append(str.charAt(pos++));
			}
			if (pos < length && str.charAt(pos) == '.'
					&& dateFormat.getDateFormatSymbols().getShortMonths()[0].contains(".") ) {
				miniBuf.append('.');
				pos++;
			}
			tokens[tokenCount] = miniBuf.toString();
			if (tokens[tokenCount].length() == 3 || miniBuf.charAt(miniBuf.length() - 1) == '.')
				tokenType[tokenCount] = sMonthString;
			else
				tokenType[tokenCount] = sLongMonthString;
			tokenCount += 1;
		} else {
			throw new ParseException("Unexpected character '" + current + "'");
		}
		
		if (pos < length) {
			// Parse for a separator
			parseSeparator(str, pos);
		}
	}

	/**
	 * Parse a separator starting from pos.  If successful move to the next token.
	 * @param str
	 * @param pos
	 * @throws ParseException
	 */
	private void parseSeparator(String str, int pos) throws ParseException {
		int length = str.length();
		
		char current = str.charAt(pos);
		if (isSeparator(current)) {
			String separator = Character.toString(current);
			pos++;
			if (current == '.') {
				while (pos < length && Character.isWhitespace(str.charAt(pos))) {
					separator = "'.' ";
					pos++;
				}
			}
			separators[sepCount++] = separator;
		} else if (current == ',') {
			separators[sepCount++] = ", ";
			pos++;
			while (pos < length && Character.isWhitespace(str.charAt(pos))) {
				pos++;
			}
		} else if (Character.isWhitespace(current)) {
			if (sepCount >= separators.length)
				throw new ParseException("Too many tokens to be a date format");
			separators[sepCount++] = " ";
			boolean numberFound = Character.isDigit(str.charAt(pos - 1));
			while (pos < length && Character.isWhitespace(str.charAt(pos))) {
				pos++;
			}
			if (numberFound && Character.isDigit(str.charAt(pos))) {
				throw new ParseException("Space cannot separate two numbers");
			}
		} else {
			throw new ParseException("Unexpected character '" + current + "'");
		}
		parseDatePart(str, pos);
	}

	private boolean isSeparator(char current) {
		return current == '-' || current == '/' || current == '.';
	}

	private boolean isNumericMonthOrDay(String value) {
		return value.length() > 0 && value.length() <= 2;
	}

	public String getTimeFormatString(String dateString) 
	{
		int firstColon = dateString.indexOf(':');
		if (firstColon <= 0)
			return null;
		int secondColon = dateString.indexOf(':', firstColon + 1);
		boolean decimalFound = dateString.length() > secondColon + 3 && dateString.charAt(secondColon + 3) == '.';
		boolean needsMeridian = dateString.length() > Math.max(firstColon, secondColon) + 3 && !decimalFound;
		int fmtColon = secondColon > 0? 0: 1;
		int fmtMeridian = needsMeridian? 0: 2;
		
		if (decimalFound) {
			StringBuilder fracBuf = new StringBuilder(timePatterns[4]);
			for (int i = secondColon + 4; i < dateString.length() && Character.isDigit(dateString.charAt(i)); i += 1) {
				fracBuf.append('S');
			}
			return fracBuf.toString();
		} else
			return timePatterns[fmtColon + fmtMeridian];
	}
	
	protected String getSubxTimeFormatString(String timeFormat) {
		for (int i = 0; i < subxTimePatterns.length; i++) {
			if (timePatterns[i].equals(timeFormat))
				return subxTimePatterns[i];
		}
		return timeFormat.toLowerCase();
	}

	
}
