/*
 * Defines horizontal and vertical alignment enums and an XML tag that reads either one. Each
 * constant holds two strings: localized display text from Messages, which toString returns, and a
 * fixed name equal to the constant's identifier, which getName returns. The tag's reader first
 * matches the text exactly against the tag's enum class. If that fails, it picks a constant from
 * the text's first letter.
 */
package com.dornelix.general.core.api.value;

import com.dornelix.general.core.api.xml.XMLDataReader;
import com.dornelix.general.core.iapi.xml.XMLEnumTag;

public class Alignment {

   public static enum HorizontalAlignment {
      Left(Messages.getString("Alignment0"), "Left"), Right(Messages.getString("Alignment1"), "Right"), Center(
            Messages.getString("Alignment2"), "Center"), Automatic(Messages.getString("Alignment3"), "Automatic");

      /**
       * nlsName is what users see and can vary by locale; name stays the same, so code that needs
       * a stable identifier should use getName.
       */
      private String nlsName;
      private String name;

      private HorizontalAlignment(String nlsName, String name) {
         this.nlsName = nlsName;
         this.name = name;
      }

      @Override
      public String toString() {
         return nlsName;
      }

      public String getName() {
         return name;
      }
   }

   public static enum VerticalAlignment {
      Top(Messages.getString("Alignment4"), "Top"), Middle(Messages.getString("Alignment6"), "Middle"), Bottom(
            Messages.getString("Alignment5"), "Bottom");

      private String nlsName;

      private String name;

      private VerticalAlignment(String nlsName, String name) {
         this.nlsName = nlsName;
         this.name = name;
      }

      @Override
      public String toString() {
         return nlsName;
      }

      public String getName() {
         return name;
      }
   }

   public static class AlignmentXMLTag<T extends Enum<T>> extends XMLEnumTag<T> {
      public AlignmentXMLTag(String name, Class<T> clazz) {
         super(name, clazz);
      }

      @Override
      public XMLDataReader getDataReader() {
         return new AlignmentXMLDataReader();
      }

      private class AlignmentXMLDataReader extends XMLEnumTag<T>.EnumReader {
         @Override
         public Object getValue() {
            // The parsed value is cached, so later calls return it without parsing again; an empty
            // buffer leaves value null and null is returned.
            if (value == null && buffer.length() > 0) {
               String name = buffer.toString();
               try {
                  // Enum.valueOf is case-sensitive and throws IllegalArgumentException when no
                  // constant matches, which drops into the first-letter fallback.
                  value = Enum.valueOf(clazz, name);
               } catch (RuntimeException e) {
                  // fall back to matching on the first letter of the value
                  switch (name.charAt(0)) {
                     // For example "Centre" fails valueOf but starts with 'C', so it reads as
                     // Center; "left" starts with lowercase 'l' and hits the default.
                     case 'L':
                        value = HorizontalAlignment.Left;
                        break;
                     case 'C':
                        value = HorizontalAlignment.Center;
                        break;
                     case 'R':
                        value = HorizontalAlignment.Right;
                        break;
                     case 'T':
                        value = VerticalAlignment.Top;
                        break;
                     case 'M':
                        value = VerticalAlignment.Middle;
                        break;
                     case 'B':
                        value = VerticalAlignment.Bottom;
                        break;
                     case 'A':
                        value = HorizontalAlignment.Automatic;
                        break;
                     default: {
                        // Any text whose first letter matches no case fails the read with this
                        // exception.
                        throw new RuntimeException("Invalid value alignment: " + name);
                     }
                  }
               }
            }
            return value;
         }
      }
   }
}
