package com.dornelix.general.core.iapi.xml;

import com.dornelix.general.core.api.xml.XMLContext;
import com.dornelix.general.core.api.xml.XMLDataReader;
import com.dornelix.general.core.api.xml.XMLDataWriter;
import com.dornelix.general.core.api.xml.XMLTag;
import com.dornelix.general.core.api.xml.XXMLWriter;
import com.dornelix.general.core.iapi.IntegerCache;
import com.dornelix.general.core.iapi.collection.SimpleCollection;
import com.dornelix.general.core.iapi.collection.SimpleCollectionAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

/**
 * Tag that is used to store an array of object references for object that
 * are not special IXMLable objects. I.e. right now the only thing they can
 * be is a SimpleCollection of these types. They are stored within the XMLContext
 * and used as references.
 */
public class XMLObjectRefereceArrayTag extends XMLTag {

    // The class that will be used to create the list when reading.
    // Must be a Collection object.
    Class<?> objectClass = null;

    /** Constructor to build with a name. */
    public XMLObjectRefereceArrayTag(String name) {
        super(name);
    }

    /**
     * Constructor that takes a name and a class to use to create the
     * collection.
     */
    public XMLObjectRefereceArrayTag(String name, Class<?> listClass) {
        super(name);
        objectClass = listClass;
    }

    /**  Return a simple reader specific for reading in object references
        arrays. */
    public XMLDataReader getDataReader() {
        return new XMLObjectReferenceArrayReader();
    }

    /**  Return a simple writer specific for writing out object references
        arrays. */
    public XMLDataWriter getDataWriter() {
        return new XMLObjectReferenceArrayWriter();
    }

    /**
     * Method to create the collection into which the
     * objects being read should be placed.  The default implementation here
     * just returns an ArrayList of the size in entries, otherwise a new
     * instance of objectClass.
     */
    public Object createCollection(int entries) {
        Object collect = null;
        if (objectClass == null) {
            // Entries is only the initial capacity, so the list still starts empty.
            collect = new ArrayList<Object>(entries);
        }
        else {
            try {
                // A custom class needs a public no-argument constructor and must be a Collection,
                // or the cast in the reader's begin fails.
                collect = objectClass.newInstance();
            }
            catch(Exception e) {
                throw new XMLException(
                      "While creating instance of: " +
                      objectClass.getName());
            }
        }
        return collect;
    }

    /**
     * Reverses wrap so that callers get the plain backing collection.
     */
    public Object unwrap(Object obj) {
        if(obj instanceof SimpleCollectionAdapter) {
            obj = ((SimpleCollectionAdapter<?>)obj).backingStore();
        }
        return obj;
    }

    public Object wrap(Object obj) {
        if(obj instanceof Collection) {
            // A plain Collection is adapted to SimpleCollection because the reader and writer work
            // only with that interface.
            obj = new SimpleCollectionAdapter((Collection)obj);
        }
        return obj;
    }

    /**
     * This class is a specialized reader for reading in the characters that
     * represent the object references. It appends the characters to a
     * StringBuffer; at each comma and at the end of the tag, it uses the
     * buffered id to look up the object using the XMLContext and adds it to
     * the collection. An empty entry adds null.
     */
    private class XMLObjectReferenceArrayReader extends XMLDataReader {

        // The collection the referenced objects are added to.
        SimpleCollection<Object> list;
        StringBuffer buffer = new StringBuffer(6);
        // The count the writer recorded under "size", or -1 when absent.
        int expected = -1;

        /** Keep appending characters into buffer and use it to store numbers and
            commas. */
        public void append(char[] chars, int start, int length) {
            for(int ct = start;ct < (start + length); ct++) {
                char c = chars[ct];
                // Each comma ends one id. Two commas in a row add a null entry, which matches how
                // the writer outputs nulls.
                if(c == ',') { // turn buffer into index and add object
                    addFromBuffer();
                }
                else {
                    buffer.append(c);
                }
            }
        }

        // Utility to add the object for the current index to the list.
        private void addFromBuffer() {
            Object obj = null;
            if(buffer.length() > 0) {
                obj = XMLContext.getCurrentContext().
                             getGlobalObject(buffer.toString());
                // The id may arrive split across several append calls, so the buffer is only
                // cleared once a full id is used.
                buffer.setLength(0);
            }
            list.add(obj);
        }

        public XMLDataReader beginChildTag(String tag, Hashtable<String, Object> attribs) {
            throw new XMLException("No children tags of reference array reader allowed.");
        }

        public void endChildTag(String tag,XMLDataReader handler) {
            throw new XMLException("No children tags of reference array reader allowed.");
        }

        /** Return the collection of objects read in. */
        public Object getValue() {
            return list;
        }

        /** Create array in which will store import data. */
        public void begin(Hashtable<String, Object> attribs) {
            // The attribute map must not be null here. A length that is not a number throws
            // NumberFormatException.
            String sizeString = (String)attribs.get("length");
            int size = 0;
            if(sizeString != null) {
                size = Integer.parseInt(sizeString);
            }
            Object written = attribs.get("size");
            expected = (written != null) ? Integer.parseInt(written.toString()) : -1;
            list = (SimpleCollection<Object>) XMLObjectRefereceArrayTag.this.wrap(
                XMLObjectRefereceArrayTag.this.createCollection(size));
            super.begin(attribs);
        }

        /** At end of tag, add last object to list if needed. */
        public void end() {
            // Without a trailing comma the last id is still in the buffer. After a comma, or when
            // the writer recorded a single entry, an empty last entry is added as null.
            if(buffer.length() > 0 || list.size() > 0 || expected == 1) {
                addFromBuffer();
            }
            super.end();
        }

        /** Reset the collection. */
        public void reset() {
            super.reset();
            list = null;
        }

        /** Clone the object, but share any stateless objects. */
        public XMLDataReader clone() {
            XMLObjectReferenceArrayReader reader =
                (XMLObjectReferenceArrayReader)super.clone();
            reader.list = null;
            // Each clone gets its own buffer, so partial ids are never shared between clones.
            reader.buffer = new StringBuffer(6);
            return reader;
        }
    }

    /**
     * Specific data writer that knows how to write out a collection of object
     * references as a comma delimited string of global object ids.
     */
    private class XMLObjectReferenceArrayWriter extends XMLDataWriter {

        SimpleCollection<Object> collection;

        /**
         * Method to return the set of attributes to associate with tag from
         * the object.
         */
        public Map<String, Object> getAttributes() {
            Map<String, Object> map = new HashMap<String, Object>(1);
            // The writer records the count under "size", while the reader reads "length". The
            // count also lets the reader restore a collection that holds only a null.
            map.put("size",IntegerCache.get(collection.size()));
            return map;
        }

        /**
         * Method that returns the object for this writer.
         */
        public Object getValue() {
            return collection;
        }

        /**
         * Return true if an array is not empty.
         */
        public boolean hasContent() {
            // An empty collection writes no content.
            if(collection.size() > 0) {
                return true;
            }
            return false;
        }

        /**
         * Method to reset the writer for the given object.
         */
        public void reset(Object obj) {
            this.collection = (SimpleCollection<Object>)obj;
        }

        /**
         * Method to write out the array's content.
         */
        public void writeContent(XXMLWriter writer) {
            Iterator it = collection.iterator();
            Integer id = null;
            boolean first = true;
            Object obj = null;
            XMLContext context = XMLContext.getCurrentContext();
            while(it.hasNext()) {
                obj = it.next();
                // The separator is written even before a null entry, so a null appears as an empty
                // slot. For example, [a, null, b] is written as "1,,2".
                if(!first) {
                    writer.writeEscapedString(",");
                }
                first = false;
                if(obj == null) {
                    continue;
                }
                id = context.getIdForGlobalObject(obj);
                // Only the id is written, so the object must have been written earlier in the same
                // context.
                if(id == null) {
                    throw new XMLException(
                        "Tried to write out object reference without first " +
                        "writing the object: " + obj.getClass().getName());
                }
                writer.write(id.intValue());
            }
        }

        public void end() {
            super.end();
            // The collection reference is dropped so the writer does not hold on to it between
            // uses.
            collection = null;
        }
    }
}
