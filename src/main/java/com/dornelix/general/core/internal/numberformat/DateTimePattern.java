/*
 * Builds and renders a date/time pattern as an ordered list of pattern blocks, each turning a date
 * number into one piece of text. The constructor takes over the block list of an existing
 * GeneralPattern and appends a first date/time block. Later blocks go through addPatternBlock,
 * which routes each by type and rejects mixes of regular and elapsed time parts.
 * getFormattedString concatenates the blocks' output. The static getDateString and getTimeString
 * look up the longest stock date prefix or time suffix for a locale.
 */
package com.dornelix.general.core.internal.numberformat;

import com.dornelix.general.core.api.numberformat.SubxLocale;
import com.dornelix.general.core.api.numberformat.XStandardNumberFormat;
import com.dornelix.general.core.iapi.math.SubxDateTime;

import java.util.List;

class DateTimePattern extends GeneralPattern
{
   /**
    * Shown instead of a date when the value is below SubxDateTime.cMinimumValidDateValue.
    */
   public static String cErrorString = "##############################################################";
   /**
    * Added to a regular time block's type to get the type addTime compares earlier blocks against.
    */
   private static final int sElapsedOffset = 3;

   /**
    * Set by the first elapsed block; afterwards a second elapsed block is rejected and regular
    * time blocks are checked for mixing.
    */
   private boolean seenElapsed = false;

   /**
    * The block list is the same list object as the source pattern's, so additions show in both.
    * lastIndex starts at the existing size so addPatternBlock's increment keeps it equal to the
    * block count.
    */
   DateTimePattern(GeneralPattern pattern, PatternBlock block)
   {
      super(pattern.parent);
      patternBlocks = pattern.patternBlocks;
      lastIndex = patternBlocks.size();
      addPatternBlock(block);
      type = Pattern.cDateTime;
   }

   public String getFormattedString(double value)
   {
      StringBuffer result = new StringBuffer();
      // With no blocks a whole value such as 3.0 prints as "3" and 2.5 prints as "2.5"; values
      // below the minimum valid date print cErrorString.
      if (patternBlocks.size() == 0)
      {
         // This isn't a valid pattern, so we just print something out.
         if (value == Math.round(value))
            result.append(Long.toString((long)value));
         else
            result.append(Double.toString(value));
      }
      else if (value < SubxDateTime.cMinimumValidDateValue)
         result.append(cErrorString);
      else
         for (int i = 0; i < patternBlocks.size(); i++)
         {
            result.append(getPatternBlock(i).getStringRepresentation(value));
         }
      return result.toString();
   }

   /**
    * Rebuilds the pattern text by joining each block's format string in order.
    */
   public String generateFormatString()
   {
      StringBuffer result = new StringBuffer();
      for (int i = 0; i < patternBlocks.size(); i++)
      {
         result.append(getPatternBlock(i).getFormatString());
      }
      return result.toString();
   }

   public void addPatternBlock(PatternBlock block)
   {
      // Text-like blocks are kept as they are, date, time and elapsed blocks pass through checks,
      // and any other type throws SubxNumberFormatException before lastIndex changes.
      int type = block.getType();
      switch (type)
      {
      case PatternBlock.cText:
      case PatternBlock.cCurrency:
      case PatternBlock.cDecimalPoint:
      case PatternBlock.cThousandSeparator:
      case PatternBlock.cSpacer:
      case PatternBlock.cRepeater:
      case PatternBlock.cFraction:
      case PatternBlock.cTextReplace:
         patternBlocks.add(block);
         break;
      case PatternBlock.cMonth:
      case PatternBlock.cDay:
      case PatternBlock.cYear:
      case PatternBlock.cLongMonth:
         addDate(block);
         break;
      case PatternBlock.cHour:
      case PatternBlock.cMinute:
      case PatternBlock.cSecond:
         addTime(block);
         break;
      case PatternBlock.cElapsedHours:
      case PatternBlock.cElapsedMinutes:
      case PatternBlock.cElapsedSeconds:
         addElapsedTime(block);
         break;
      case PatternBlock.cTimeOfDay:
         // An AM/PM block switches the parent to 12-hour time, which changes how hour blocks
         // render.
         parent.is24HourTime = false;
         addTime(block);
         break;
      default:
         throw new SubxNumberFormatException("Unrecognized pattern block for date time pattern");
      }
      // Counts appended blocks so the scans in addTime and addElapsedTime cover every block added
      // so far.
      lastIndex++;
   }

   public PatternBlock getPatternBlock(int i)
   {
      return patternBlocks.get(i);
   }

   private void addDate(PatternBlock block)
   {
      patternBlocks.add(block);
   }

   private void addTime(PatternBlock block)
   {
      // Only after an elapsed block: rejects a regular block whose type plus 3 equals an earlier
      // block's type, which hits its elapsed counterpart when the elapsed constants sit 3 above
      // the regular ones.
      if (seenElapsed)
      {
         int blockType = block.getType();
         for (int i = 0; i < lastIndex; i++)
            if (getPatternBlock(i).getType() == (blockType + sElapsedOffset))
               throw new SubxNumberFormatException("Mixed pattern of regular and elapsed type on '" + block.getFormatString()
                                                   + "'");
      }

      patternBlocks.add(block);
   }

   private void addElapsedTime(PatternBlock block)
   {
      // Only one elapsed block is allowed, and of earlier blocks only a cHour block rejects it;
      // earlier minute or second blocks do not.
      if (seenElapsed)
         throw new SubxNumberFormatException("Bad elapsed time block found: '" + block.getFormatString() + "'");

      // Make sure there aren't non-elapsed time parts
      for (int i = 0; i < lastIndex; i++)
         if (getPatternBlock(i).getType() == PatternBlock.cHour)
            throw new SubxNumberFormatException("Time pattern cannot have an elapsed time part '" + block.getFormatString() + "'");

      patternBlocks.add(block);

      seenElapsed = true;
   }

   /**
    * Returns -1 when any time or elapsed part is present and 0 for date-only patterns.
    */
   public int getDecimalPlaces()
   {
      if (containsTime())
         return -1;
      else
         return 0;
   }

   private boolean containsTime()
   {
      for (int i = 0; i < patternBlocks.size(); i++)
      {
         PatternBlock pb = getPatternBlock(i);
         int t = pb.getType();
         // An AM/PM block on its own does not count as a time part here.
         if (t == PatternBlock.cHour || t == PatternBlock.cMinute || t == PatternBlock.cSecond
             || t == PatternBlock.cElapsedHours || t == PatternBlock.cElapsedMinutes || t == PatternBlock.cElapsedSeconds)
            return true;
      }
      return false;
   }

   public static String getDateString(String formatString, SubxLocale ploc)
   {
      // Keeps the longest locale date format that the given format starts with; on equal lengths
      // the earlier entry wins, and an empty entry never wins because its length must exceed 0. An
      // empty list or no match gives null.
      int breakLoc = -1;
      int length = 0;
      List<XStandardNumberFormat> dateList = LocalizedFormatManager.instance().getDateFormats(ploc);
      for (int i = 0; i < dateList.size(); i++)
      {
         String testFormatString = dateList.get(i).getFormatString();
         if (formatString.startsWith(testFormatString) && testFormatString.length() > length)
         {
            breakLoc = i;
            length = testFormatString.length();
         }
      }
      if (breakLoc > -1)
         return dateList.get(breakLoc).getFormatString();
      else
         return null;
   }

   public static String getTimeString(String formatString, SubxLocale ploc)
   {
      int breakLoc = -1;
      int length = 0;
      List<XStandardNumberFormat> timeList = LocalizedFormatManager.instance().getTimeFormats(ploc);
      for (int i = 0; i < timeList.size(); i++)
      {
         String testFormatString = timeList.get(i).getFormatString();
         // Text up to and including the first ']' is dropped before comparing, so an entry
         // "[x]h:mm" matches a format ending in "h:mm", yet the full entry is returned.
         int timeOffset = testFormatString.indexOf(']');
         if (timeOffset > -1)
            testFormatString = testFormatString.substring(timeOffset + 1);
         if (formatString.endsWith(testFormatString) && testFormatString.length() > length)
         {
            breakLoc = i;
            length = testFormatString.length();
         }
      }
      if (breakLoc > -1)
         return timeList.get(breakLoc).getFormatString();
      else
         return null;
   }
}
