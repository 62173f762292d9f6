/*
 * Holds a date/time number format plus two indexes, dateType and timeType, that tie it to the
 * system locale's stock date and time patterns; -1 in both means the format keeps its own literal
 * pattern. The copying constructor infers the indexes by testing the source pattern against
 * LocalizedFormatManager's known patterns. After loading, didReadXML uses them to rebuild the
 * pattern for the current default locale and reparse it with FormatParser. The XML tag methods add
 * both indexes to the persisted state.
 */
package com.dornelix.general.core.internal.numberformat;

import com.dornelix.general.core.api.numberformat.IHasDateTimeFormat;
import com.dornelix.general.core.api.numberformat.SubxLocale;
import com.dornelix.general.core.api.numberformat.XStandardNumberFormat;
import com.dornelix.general.core.api.xml.XMLTag;
import com.dornelix.general.core.api.xml.XMLTagFactory;

import java.util.List;

public class DateTimeNumberFormat extends NumberFormat implements IHasDateTimeFormat.Single
{
   /**
    * -1 means no stock date pattern; the constructor only assigns manager types 0 to 3 here.
    */
   int dateType = -1;
   /**
    * -1 means no stock time pattern; the constructor stores the manager's type minus 4, so a type
    * of 5 becomes 1.
    */
   int timeType = -1;

   /**
    * Copies both indexes from another DateTimeNumberFormat; otherwise it tries to match a first
    * subpattern that has no locale.
    */
   public DateTimeNumberFormat(NumberFormat oldNF)
   {
      super(oldNF);
      dateTimeSubCategory = oldNF.dateTimeSubCategory;
      if (oldNF instanceof DateTimeNumberFormat)
      {
         dateType = ((DateTimeNumberFormat)oldNF).dateType;
         timeType = ((DateTimeNumberFormat)oldNF).timeType;
      }
      else if (subpatterns.size() > 0 && subpatterns.get(0).locale == null)
      {
         String pattern = subpatterns.get(0).getFormatString();

         int breakLoc = pattern.indexOf(' ');
         // Each pass splits at the next space, testing the tail as a time pattern and the head as
         // a date pattern; a tail typed 6 sets timeType to 2. The loop ends once either index is
         // found, so a matched date stops the search for a time. A pattern starting with a space
         // skips the loop entirely.
         while (breakLoc > 0 && timeType < 0 && dateType < 0)
         {
            String timeFormat = pattern.substring(breakLoc + 1);
            int type = LocalizedFormatManager.getTypeForPattern(timeFormat);
            if (type > 3)
               timeType = type - 4;

            String dateFormat = pattern.substring(0, breakLoc);
            type = LocalizedFormatManager.getTypeForPattern(dateFormat);
            if (type > -1 && type < 4)
               dateType = type;

            breakLoc = pattern.indexOf(' ', breakLoc + 1);
         }
         // With no split match the whole pattern is tested; types above 3 set timeType and any
         // other value, -1 included, goes to dateType unchanged.
         if (dateType < 0 && timeType < 0)
         {
            int type = LocalizedFormatManager.getTypeForPattern(pattern);
            if (type > 3)
               timeType = type - 4;
            else
               dateType = type;
         }
         // Still unmatched, so the subpattern gets baseLocale explicitly, the cached formatString
         // is dropped and isUseSystemLocale stays false.
         if (dateType < 0 && timeType < 0)
         {
            subpatterns.get(0).setLocale(baseLocale);
            formatString = null;
         }
      }
   }

   public DateTimeNumberFormat()
   {
   }

   public boolean isShowingTime()
   {
      if (getTimeString() != null)
         return true;
      else
         return false;
   }

   /**
    * True when either index is set, which makes getDescription add "*" and didReadXML rebuild the
    * pattern from the default locale.
    */
   public boolean isUseSystemLocale()
   {
      if (dateType > -1 || timeType > -1)
         return true;
      else
         return false;
   }

   public int getDateType()
   {
      return dateType;
   }

   public void setDateType(int type)
   {
      dateType = type;
   }

   public int getTimeType()
   {
      return timeType;
   }

   public void setTimeType(int type)
   {
      timeType = type;
   }

   /**
    * Picks the manager's default format from whether getDateString and getTimeString return
    * non-null.
    */
   public XStandardNumberFormat getInputNumberFormat()
   {
      return LocalizedFormatManager.instance().getDefaultDateTimeFormat(getDateString() != null, getTimeString() != null);
   }
   
   /**
    * Formats the sample sDateNumber; the leading "*" marks formats tied to the system locale.
    */
   public String getDescription()
   {
      if (isUseSystemLocale())
         return "*" + format(sDateNumber);
      else
         return format(sDateNumber);
   }
   
   private final static XMLTag sDateTypeTag = XMLTagFactory.createIntegerTag("dateType");
   private final static XMLTag sTimeTypeTag = XMLTagFactory.createIntegerTag("timeType");

   public List<XMLTag> getXMLTags()
   {
      List<XMLTag> result = super.getXMLTags();
      result.add(sDateTypeTag);
      result.add(sTimeTypeTag);

      return result;
   }

   /**
    * Tags are compared by identity, so only the two static tag objects reach the date/time
    * indexes.
    */
   public Object getXMLTagValue(XMLTag tag)
   {
      Object result;
      if (tag == sDateTypeTag)
         result = dateType;
      else if (tag == sTimeTypeTag)
         result = timeType;
      else
         result = super.getXMLTagValue(tag);

      return result;
   }

   /**
    * The value is cast and unboxed, so for these two tags it must be a non-null Integer.
    */
   public void setXMLTagValue(XMLTag tag, Object value)
   {
      if (tag == sDateTypeTag)
         dateType = (Integer)value;
      else if (tag == sTimeTypeTag)
         timeType = (Integer)value;
      else
         super.setXMLTagValue(tag, value);
   }

   /**
    * Rebuilds the pattern from the default locale's stock patterns instead of the stored one,
    * joining date and time with a space when both are set. String concatenation never yields null,
    * so the fallback to the stored formatString only applies when just one index is set.
    */
   public void didReadXML()
   {
      if (isUseSystemLocale())
      {
         boolean isDate = dateType > -1;
         boolean isTime = timeType > -1;
         baseLocale = SubxLocale.getDefault();
         String newFormatPattern;
         if (isDate && isTime)
            newFormatPattern = LocalizedFormatManager.getDateTimePattern(dateType, false, baseLocale.getJavaLocale()) + " "
                               + LocalizedFormatManager.getDateTimePattern(timeType, true, baseLocale.getJavaLocale());
         else if (isTime)
            newFormatPattern = LocalizedFormatManager.getDateTimePattern(timeType, isTime, baseLocale.getJavaLocale());
         else
            newFormatPattern = LocalizedFormatManager.getDateTimePattern(dateType, isTime, baseLocale.getJavaLocale());
         if (newFormatPattern == null)
            newFormatPattern = formatString;
         else
            formatString = null;
         // The old error and subpatterns are discarded before FormatParser.parse runs on the new
         // pattern under baseLocale.
         errorMessage = null;
         subpatterns.clear();
         FormatParser.parse(this, newFormatPattern, baseLocale);
      }
      else
         super.didReadXML();
   }
}
