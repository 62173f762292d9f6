package com.dornelix.general.core.iapi.numberformat;

import com.dornelix.general.core.api.numberformat.SubxLocale;
import com.dornelix.general.core.api.numberformat.XStandardNumberFormat;
import com.dornelix.general.core.iapi.math.SubxDateTime;
import com.dornelix.general.core.iapi.math.SubxMath;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

/**
* Provides methods to convert from a string to a date, time, or number format.  Depends on the SimpleDateFormat class
* to do all the work - this class just tries to convert a string to a suitable format for SimpleDateFormat.
*/
public class DateFormatParser {
   /**
    * The index order must match subxTimePatterns for entries 0 to 3; getTimeFormatString picks an
    * index from am/pm and seconds, and getSubxTimeFormatString maps by the same index. Entry 4 is
    * the prefix for times with milliseconds, to which one S per fraction digit is added.
    */
   private static final String[] timePatterns = new String[] { "h:mm:ss a",       // 0
      "h:mm a",          // 1
      "H:mm:ss",          // 2
      "H:mm",             // 3
      "H:mm:ss.",         // 4
   };

   private static final String[] subxTimePatterns = new String[] { "h:mm:ss am/pm",  // 0
      "h:mm am/pm",     // 1 
      "hh:mm:ss",        // 2
      "hh:mm"            // 3
   };

   /**
    * Decides whether two ambiguous numeric tokens are read month first or day first. Only
    * Locale.US counts as month first.
    */
   private boolean isUSLocale = true;    // does specified locale use mm/dd/yyyy?
   protected SimpleDateFormat dateFormat;
   protected Locale locale;
   public DateFormatParser() {
      this(Locale.getDefault());
   }

   public DateFormatParser(Locale locale) {
      this.locale = locale != null ? locale : Locale.getDefault();
      isUSLocale = this.locale.equals(Locale.US);
      dateFormat = new SimpleDateFormat("MM/dd/yyyy", this.locale );
   }

   public InputParser.NumberFormatPair parseDateTime(String string) {
      return parseDateTime(string, false, false);
   }

   /**
    * Returns a number format for the number that corresponds to the specified string
    * which represents a date, a time, or a date and time.  If dateOnly and timeOnly
    * are both false, a date and time format will be returned.
    *
    * @param string - a date, time, or date and time in Iso8601 or typical date format.
    */
   public InputParser.NumberFormatPair parseDateTime(String string, boolean dateOnly, boolean timeOnly) {
      // The string is reduced to a date-and-time, a time-only or a date-only format; the flags
      // only choose which part of the resulting serial number is kept.
      if (dateOnly && timeOnly) {
         // These are mutually exclusive
         throw new IllegalArgumentException("Can't have both timeOnly and dateOnly");
      }

      if (string == null || string.trim().length() == 0) {
         return null;
      }

      string = string.trim();
      int timeCharIndex = string.indexOf(':');
      int dateCharIndex = -1;
      char separator = getSeparatorChar(string);

      // A separator of 0 means none was found, leaving dateCharIndex at -1 so the string is not
      // treated as a date and time.
      if (separator > 0) {
         dateCharIndex = string.indexOf(separator);
      }
      InputParser.NumberFormatPair pair = null;
      // A colon after the first date separator means a date followed by a time, as in
      // 2020-01-05T10:30:00Z. A colon before it, as in a time with a trailing zone offset, falls
      // through to parseTime.
      if (timeCharIndex >= 0 && dateCharIndex >= 0 && timeCharIndex > dateCharIndex) {
         int br;
         // There is both a date and a time.  Might be Iso8601 format or other possible format.
         StringBuffer buf = new StringBuffer( string );
         // The time zone suffix is stripped first so the scan back from the colon and the time
         // pattern see only date and time text.
         TimeZone timeZone = getTimeZone(buf);
         string = buf.toString();

         // Now the buffer only contains date and time.
         for (br = timeCharIndex; br > 0 && !Character.isWhitespace(string.charAt(br)) && string.charAt(br) != 'T'; br--) {
         }

         String dateTimeSeparator;
         // If the scan stops at index 0 without a T or space, the date part is empty and
         // getDateFormatString returns null, so no pair is made.
         if (string.charAt(br) == 'T') {
            dateTimeSeparator =  "'T'";
         } else {
            dateTimeSeparator =  " ";
         }
         String dateFormatString = getDateFormatString(string.substring(0, br));
         String timeFormatString = getTimeFormatString(string.substring(br + 1));

         if (dateFormatString != null && timeFormatString != null) {
            String subxTimeString  = getSubxTimeFormatString(timeFormatString);
            String formatString = dateFormatString + dateTimeSeparator + timeFormatString;
            if (timeZone != null) {
               formatString += "z";
               // The stripped zone is appended back as a display name so the appended z pattern
               // can parse it.
               string += timeZone.getDisplayName(locale);
            }
            dateFormat.applyPattern(formatString);
            try {
               Calendar calendar = GregorianCalendar.getInstance();
               int year = calendar.get(Calendar.YEAR);
               Date date = dateFormat.parse(string);
               calendar.setTime(date);

               // yearResolved was set by the getDateFormatString call above; without a year token
               // the parsed year is replaced by the current year.
               if (!yearResolved) {
                  calendar.set(Calendar.YEAR, year);
               }

               double datePart = SubxDateTime.getDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                     calendar.get(Calendar.DATE));
               double timePart = SubxDateTime.getTime(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE),
                     calendar.get(Calendar.SECOND), calendar.get(Calendar.MILLISECOND));
               double num;
               if (dateOnly) {
                  num = datePart;
               } else if (timeOnly) {
                  num = timePart;
               } else {
                  // Round the time part so that the sum stays within 15 significant digits
                  int digits = (int) Math.log10(datePart);
                  num = datePart + SubxMath.round(timePart, 15 - digits);
               }

               // The output format uses the subx locale prefix and lower-case date letters, and
               // quotes a literal T with double quotes instead of the SimpleDateFormat single
               // quotes.
               dateFormatString = SubxLocale.create(locale).getFormatString() + dateFormatString.toLowerCase();
               if (dateTimeSeparator.equals(" ")) {
                  formatString = dateFormatString + dateTimeSeparator + subxTimeString;
               } else {
                  formatString = dateFormatString + "\"T\"" + subxTimeString;
               }
               // Fails with an exception if the format string is not usable
               XStandardNumberFormat.cFactory.getNumberFormat(formatString, locale);
               pair = new InputParser.NumberFormatPair( num, formatString );
            } catch (Exception e) {
               pair = null;
            }
         }
      } else if (timeCharIndex >= 0) {
         pair = parseTime(string);
         // A time-only string asked for as a date gives 0, and a date-only string asked for as a
         // time gives 0; the format is still returned.
         if (pair != null && dateOnly) {
            pair.number = 0;
         }
      } else {
         pair = parseDate(string);
         if (pair != null && timeOnly) {
            pair.number = 0;
         }
      }

      return pair;
   }

   /**
    * Checks for a timezone, and if one exists, retrieves it and removes it from the string buffer.
    * Does not handle the case where the timezone precedes the time.
    */
   private TimeZone getTimeZone( StringBuffer string ) {
      TimeZone timeZone = null;
      int index = string.length() - 1;
      // A trailing Z or z means GMT. The buffer must not be empty, which holds because the caller
      // has already found both a colon and a date separator.
      if (string.charAt(index) == 'Z' || string.charAt(index) == 'z') {
         // Use z on the end to denote GMT
         timeZone = TimeZone.getTimeZone("GMT");
         string.setLength(index);
      } else {
         // Look for other indications of GMT.
         if (string.lastIndexOf("GMT") == string.length() - 3) {
            timeZone = TimeZone.getTimeZone("GMT");
            string.setLength(string.length() - 3);
         } else {
            // An offset must start 4 or 5 characters from the end, as in +0530 or +05:30. An
            // earlier hyphen from the date is ignored because it does not sit at that position.
            int signIndex = Math.max(string.lastIndexOf("+"), string.lastIndexOf("-"));
            if (signIndex == index - 4 || signIndex == index - 5) {
               String timeZoneOffset = string.substring(signIndex);
               string.setLength(signIndex);

               // Remove GMT if present
               if (string.lastIndexOf("GMT") == signIndex - 3) {
                  string.setLength(signIndex - 3);
               }
               timeZone = TimeZone.getTimeZone("GMT" + timeZoneOffset);
            }
         }

      }

      return timeZone;
   }

   /**
    * Find the character used to separate elements of the date - e.g., mm/dd/yy vs. mm.dd.yy.
    */
   private char getSeparatorChar(String string) {
      // The order of checks sets priority: a slash wins over a hyphen, so a hyphen in a slash date
      // is not taken as the separator.
      if (string.indexOf('/') > -1) {
         return '/';
      } else if (string.indexOf('-') > -1) {
         return '-';
      } else if (string.indexOf('.') > -1) {
         return '.';
      } else if (string.indexOf(' ') > -1) {
         return ' ';
      }

      return 0;
   }

   public InputParser.NumberFormatPair parseTime(String string) {
      // Returns null when the string has no colon after the first character or cannot be parsed
      // with the chosen pattern.
      String formatString = getTimeFormatString(string);

      if (formatString != null) {
         dateFormat.applyPattern(formatString);

         try {
            Date date = dateFormat.parse(string);
            Calendar calendar = GregorianCalendar.getInstance();
            calendar.setTime( date );
            date.setTime( calendar.getTimeInMillis() );
            formatString = getSubxTimeFormatString(formatString);
            double num = SubxDateTime.getTime(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE),
                  calendar.get(Calendar.SECOND), calendar.get(Calendar.MILLISECOND));
            return new InputParser.NumberFormatPair( num, formatString );
         } catch (Exception e) {
            return null;
         }
      }

      return null;
   }

   /**
    * Parser scratch state shared by every call; one instance must not be used from several threads
    * at once.
    */
   String[] tokens = new String[4];
   int tokenCount = 0;
   String[] separators = new String[3];
   int sepCount = 0;
   int[] tokenType = new int[4];
   StringBuffer miniBuf = new StringBuffer(10);
   boolean yearResolved;

   // Token types; each is also an index into formats
   final static int sUnresolved = -1;
   final static int sMonth = 0;
   final static int sMonthString = 1;
   final static int sLongMonthString = 2;
   final static int sDay = 3;
   final static int sShortYear = 4;
   final static int sYear = 5;

   final static String formats[] = new String[]{ "M", "MMM", "MMMM", "d", "yy", "yyyy" };

   public InputParser.NumberFormatPair parseDate(String string) {
      string = (string == null) ? "" : string.trim();
      if ( string.length() == 0 )
         return null;

      String formatString = getDateFormatString(string);

      if (formatString == null) {
         return null;
      }

      try {
         dateFormat.applyPattern(formatString);
         Date date = dateFormat.parse(string);

         // Without a year token SimpleDateFormat would use 1970; the current year is put in
         // instead.
         if (!yearResolved) {
            Calendar calendar = GregorianCalendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            calendar.setTime(date);
            calendar.set(Calendar.YEAR, year);
            date.setTime(calendar.getTimeInMillis());
         }

         formatString = formatString.toLowerCase();
         double num = SubxDateTime.convertMillisToQuantrixDate(date.getTime());
         return new InputParser.NumberFormatPair(num, formatString);
      } catch (java.text.ParseException e) {
         return null;
      }
   }

   public String getDateFormatString(String string) {
      // Break string into its component tokens, and their separators.  The
      // result looks like <token> <separator> <token>, for example, October/1/02,
      // March 15, 1980, or 12.18.1975.  Then label the tokens with the types shown above.
      // Once the tokens are labeled, create a format.
      String formatString = null;

      tokenCount = 0;
      sepCount = 0; // number of separators found between tokens
      Arrays.fill(tokenType, sUnresolved);

      try {
         parseDatePart(string, 0);
         // Two tokens give a date without a year unless one token has four digits.
         if (tokenCount == 2) {
            // Set token types and make format.
            if (tokenType[0] == sYear || tokenType[1] == sYear) {
               // If year, determine by setting the missing month.
               if (tokenType[0] == sYear && tokenType[1] == sUnresolved && isNumericMonthOrDay(tokens[1])) {
                  tokenType[1] = sMonth;
               } else if (tokenType[1] == sYear && tokenType[0] == sUnresolved && isNumericMonthOrDay(tokens[0])) {
                  tokenType[0] = sMonth;
               }
            } else if (tokenType[0] == sMonthString || tokenType[0] == sLongMonthString) {
               // Month day
               if (isNumericMonthOrDay(tokens[1])) {
                  tokenType[1] = sDay;
               }
            } else if (tokenType[1] == sMonthString || tokenType[1] == sLongMonthString) {
               // Day month
               if (isNumericMonthOrDay(tokens[0])) {
                  tokenType[0] = sDay;
               }
            } else if (isNumericMonthOrDay(tokens[0]) && isNumericMonthOrDay(tokens[1])) {
               if (isUSLocale) {
                  // When unresolved, assume 1st is month and 2nd is day
                  int month = Integer.parseInt(tokens[0]);
                  // A first number outside 1 to 12 cannot be a month, so 25/12 becomes day then
                  // month even in the US locale.
                  if (month > 0 && month < 13) {
                     tokenType[0] = sMonth;
                     tokenType[1] = sDay;
                  } else {
                     tokenType[1] = sMonth;
                     tokenType[0] = sDay;
                  }
               } else {
                  int month = Integer.parseInt(tokens[1]);
                  if (month > 0 && month < 13) {
                     tokenType[1] = sMonth;
                     tokenType[0] = sDay;
                  } else {
                     tokenType[0] = sMonth;
                     tokenType[1] = sDay;
                  }
               }
            }

            // For two tokens that are both of the same kind, such as two month names, a type stays
            // unresolved and null is returned.
            if (tokenType[0] == sUnresolved || tokenType[1] == sUnresolved) {
               return null;
            }
            formatString = formats[tokenType[0]] + separators[0] + formats[tokenType[1]];
         } else if (tokenCount == 3) {
            if (tokenType[0] == sYear) {
               // The 1st token is a year, so we assume that the 2nd is a month
               // and the third is a day.
               if (tokenType[1] != sMonthString && tokenType[1] != sLongMonthString && isNumericMonthOrDay(tokens[1])) {
                  // 2nd token must be a month
                  tokenType[1] = sMonth;
               }
               if (isNumericMonthOrDay(tokens[2])) {
                  tokenType[2] = sDay;
               }
            } else {
               if (tokenType[0] == sMonthString || tokenType[0] == sLongMonthString) {
                  // Month name first; the second token is the day.
                  if (isNumericMonthOrDay(tokens[1])) {
                     tokenType[1] = sDay;
                  }
               } else if (tokenType[1] == sMonthString || tokenType[1] == sLongMonthString) {
                  if (isNumericMonthOrDay(tokens[0])) {
                     tokenType[0] = sDay;
                  }
               } else if (isNumericMonthOrDay(tokens[0]) && isNumericMonthOrDay(tokens[1])) {
                  if (isUSLocale) {
                     // When unresolved, assume 1st is month and 2nd is day
                     int month = Integer.parseInt(tokens[0]);
                     if (month > 0 && month < 13) {
                        tokenType[0] = sMonth;
                        tokenType[1] = sDay;
                     } else {
                        tokenType[1] = sMonth;
                        tokenType[0] = sDay;
                     }
                  } else {
                     // When unresolved, assume 1st is day and 2nd is month
                     int month = Integer.parseInt(tokens[1]);
                     if (month > 0 && month < 13) {
                        tokenType[1] = sMonth;
                        tokenType[0] = sDay;
                     } else {
                        tokenType[0] = sMonth;
                        tokenType[1] = sDay;
                     }
                  }
               }

               // What kind of year is the 3rd tokentype?
               if (tokenType[2] != sYear && tokens[2].length() > 0 && tokens[2].length() <= 2) {
                  // Short year
                  tokenType[2] = sShortYear;
               }
            }

            if ( tokenType[0] == sUnresolved || tokenType[1] == sUnresolved || tokenType[2] == sUnresolved ) {
               return null;
            } else {
               formatString = formats[tokenType[0]] + separators[0] +
               formats[tokenType[1]] + separators[1] + formats[tokenType[2]];
            }
         } else {
            return null;
         }
      } catch (Throwable e) {
         return null;
      }

      // Only reached when a format was built; every null return leaves yearResolved from the
      // previous call.
      yearResolved = false;

      for (int element : tokenType) {
         yearResolved |= (element == sYear || element == sShortYear);
      }

      return formatString;
   }

   private boolean isSeparator(char c) {
      return c == '-' || c == '/' || c == '.';
   }

   private boolean isNumericMonthOrDay(String value) {
      // Only checks the length of one or two characters, not the numeric range.
      return value.length() > 0 && value.length() <= 2;
   }

   private void parseDatePart(String string, int ct) throws ParseException {
      // Tokens represent years, months, and days.
      final int end = string.length();
      if (ct >= end) {
         throw new ParseException("Unexpected end of string");
      }

      char c = string.charAt(ct);

      if (Character.isDigit(c)) {
         miniBuf.setLength(0);
         while (ct < end && Character.isDigit(string.charAt(ct))) {
            miniBuf.append(string.charAt(ct++));
         }

         tokens[tokenCount] = miniBuf.toString();
         // Four digits is a year, one to three are left for later rules, and five or more reject
         // the string.
         if (tokens[tokenCount].length() == 4) {
            tokenType[tokenCount] = sYear;
         } else if (tokens[tokenCount].length() > 4) {
            throw new ParseException("Numeric token is too long to be part of a date.");
         }
         tokenCount++;
      } else if (Character.isLetter(c)) { // January 20, 1978
         miniBuf.setLength(0);
         while (ct < end && Character.isLetter(string.charAt(ct))) {
            miniBuf.append(string.charAt(ct++));
         }

         // If the DateFormatSymbols.getShortMonths() contains a '.', then this must be allowed - e.g. Sept.
         if (ct < end && string.charAt(ct) == '.'&& dateFormat.getDateFormatSymbols().getShortMonths()[0].contains(".")) {
            miniBuf.append('.');
            ct++;
         }
         tokens[tokenCount] = miniBuf.toString();
         // A three-letter word or a word ending in a dot is a short month name, anything else a
         // full month name.
         if (tokens[tokenCount].length() != 3 && miniBuf.charAt(miniBuf.length()-1) != '.') {
            tokenType[tokenCount] = sLongMonthString;
         } else{
            tokenType[tokenCount] = sMonthString;
         }
         tokenCount++;
      } else {
         throw new ParseException("Unexpected character '" + c + "'");
      }

      if (ct < end) {
         parseSeparator(string, ct);
      }
   }

   private void parseSeparator(String string, int ct) throws ParseException {
      final int end = string.length();
      // Read the separator between the next token or <n> spaces to next token.
      char c = string.charAt(ct);
      if (isSeparator(c)) {
         // mm/dd/yy or 01.23.1984 - standard
         String sep = Character.toString(c);
         ct++;

         // Only allow an occasional space on the dot format
         if (c == '.') {
            while (ct < end && Character.isWhitespace(string.charAt(ct))) {
               // Spaces after a dot turn the separator into a quoted dot followed by a space so
               // the pattern matches the input.
               sep = "'.' ";
               ct++;
            }
         }
         separators[sepCount++] = sep;
      } else if (c == ',') { // January 20, 1978
         separators[sepCount++] = ", ";
         ct++;
         while (ct < end && Character.isWhitespace(string.charAt(ct))) {
            ct++;
         }
      } else if (Character.isWhitespace(c)) {
         // March 3, 1999 or September 10 2001
         if (sepCount >= separators.length) {
            // At most three separators are allowed, which keeps the index inside tokens and
            // separators.
            throw new ParseException("Too many tokens to be a date format");
         }
         separators[sepCount++] = " ";
         // A space may not separate two numbers.
         boolean isNumber = Character.isDigit(string.charAt(ct - 1));

         while (ct < end && Character.isWhitespace(string.charAt(ct))) {
            ct++;
         }
         // A space between two numbers would make the split ambiguous, so the string is rejected.
         if (isNumber && Character.isDigit(string.charAt(ct))) {
            throw new ParseException("Space cannot separate two numbers");
         }
      } else {
         throw new ParseException("Unexpected character '" + c + "'");
      }
      parseDatePart(string, ct);
   }

   private String getTimeFormatString(String string) {
      int colon1 = string.indexOf(':');
      int index = -1;

      if (colon1 > 0) {
         int colon2 = string.indexOf(':', colon1 + 1);
         // Milliseconds are detected by a dot three characters after the second colon, as in
         // 10:30:15.250.
         boolean hasMillis = string.length() > colon2 + 3 && string.charAt(colon2 + 3) == '.';
         // Any extra text after the minutes or seconds, like " PM", selects a 12-hour pattern.
         boolean ampm = string.length() > Math.max(colon1, colon2) + 3 && !hasMillis;

         if (hasMillis) {
            StringBuffer buf = new StringBuffer(timePatterns[4]);
            for (index = colon2 + 4; index < string.length() && Character.isDigit(string.charAt(index)); index++) {
               buf.append('S');
            }

            return buf.toString();
         } else {
            // Example: 10:30 PM has no second colon and extra text, giving index 1, h:mm a.
            index = (ampm ? 0 : 2) + (colon2 > 0 ? 0 : 1);
            return timePatterns[index];
         }
      }

      return null;
   }

   private String getSubxTimeFormatString(String timeFormatString) {
      // get subx str for a time format
      for (int ct = 0; ct < subxTimePatterns.length; ct++) {
         if (timePatterns[ct].equals(timeFormatString)) {
            return subxTimePatterns[ct];
         }
      }

      // must be compound
      return timeFormatString.toLowerCase();
   }

   public Locale getLocale() {
      return locale;
   }
}
