/*
 * A collection tag for List values that keeps null elements. The writer emits an empty "null"
 * element for each null entry, and the reader adds null when it meets a "null" child. Constructors
 * default the list class to ArrayList, and the element type is given either as a Class or as an
 * XMLTag. The reader and writer are anonymous subclasses of XMLCollectionReader and
 * XMLCollectionWriter that override only the null case.
 */
package com.dornelix.general.core.iapi.xml;

import com.dornelix.general.core.api.xml.XMLDataReader;
import com.dornelix.general.core.api.xml.XMLDataWriter;
import com.dornelix.general.core.api.xml.XMLTag;
import com.dornelix.general.core.api.xml.XXMLWriter;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class XMLListTag
   extends
      XMLCollectionTag
{
   static class XMLNullWriter
      extends
         XMLNoopWriter
   {
      /**
       * One shared stateless instance serves every list.
       */
      private static final XMLNullWriter sInstance = new XMLNullWriter();

      public static XMLNullWriter sharedInstance()
      {
         return sInstance;
      }

      @Override
      public void writeContent(XXMLWriter writer)
      {
         writer.startTag("null", true);
      }

      public static XMLNoopWriter instance() {
         return XMLNullWriter.sharedInstance();
      }
   }


   @SuppressWarnings("unchecked")
   public XMLListTag(String name)
   {
      // The cast to XMLTag picks the XMLTag overload; a bare null would be ambiguous with the
      // Class overload.
      this(name, ArrayList.class, (XMLTag)null);
   }


   public <V> XMLListTag(String name, Class<V> valueClass)
   {
      super(name, ArrayList.class, valueClass);
   }


   public <V> XMLListTag(String name, Class<? extends List> clazz,
         Class<V> valueClass)
   {
      super(name, clazz, valueClass);
   }


   public XMLListTag(String name, XMLTag valueTag)
   {
      super(name, ArrayList.class, valueTag);
   }


   public XMLListTag(String name, Class<? extends List> clazz, XMLTag valueTag)
   {
      super(name, clazz, valueTag);
   }


   @Override
   public XMLDataReader getDataReader()
   {
      return new XMLCollectionReader(collectionClass, valueTag)
      {
         @Override
         protected XMLDataReader getReader(
            String name, XMLTag tag, String opaqueName, Hashtable<String, Object> attributes)
         {
            // A "null" child gets a reader that ignores its content; endChildTag then adds the
            // null entry. Any child named "null" is taken as a null entry, so a value tag with
            // that name never reaches the superclass.
            if ("null".equals(name))
               return XMLNoopReader.instance();

            return super.getReader(name, tag, opaqueName, attributes);
         }


         @Override
         public void endChildTag(String tag, XMLDataReader handler)
         {
            if ("null".equals(tag)) {
               collection.add(null);
            }
            else {
               super.endChildTag(tag, handler);
            }
         }
      };
   }


   @Override
   public XMLDataWriter getDataWriter()
   {
      // Write nulls instead of ignoring them
      return new XMLCollectionWriter(valueTag)
      {
         @Override
         protected void write (XMLWriter writer, XMLTag tag, String opaqueName, Object value)
         {
            if (value == null) {
               // A null value is written straight to the writer as an empty "null" element and
               // bypasses the value tag.
               XMLNullWriter.sharedInstance().writeContent(writer);
            }
            else {
               super.write(writer, tag, opaqueName, value);
            }
         }
      };
   }
} // XMLListTag
