/*
 * Reads only: walks down a slash-separated path of element names from the document root, skipping
 * every subtree off that path, and hands the element at the end of the path to the object reader
 * inherited from ObjectClassTag. The inner Reader keeps the part of the path still to match and a
 * depth counter for skipped elements. If a child matching versionTag appears before the target,
 * its text is parsed for a version number and pushed onto the current XMLContext under the tag
 * version key, so later elements are read with that version. The read object is returned through
 * getRootValue, not getValue, and asking for a writer throws.
 */
package com.dornelix.general.core.iapi.xml;

import com.dornelix.general.core.api.xml.IXMLable;
import com.dornelix.general.core.api.xml.XMLContext;
import com.dornelix.general.core.api.xml.XMLDataReader;
import com.dornelix.general.core.api.xml.XMLDataWriter;

import java.util.Hashtable;

class XMLFindRootTag
    extends
        XMLObjectTag.ObjectClassTag
{
    final String path;
    final String versionTag;

    XMLFindRootTag (String path, String versionTag, Class<? extends IXMLable> clazz)
    {
        super ("", clazz, true);
        this.path = path;
        this.versionTag = versionTag;
    }

    @Override
    public XMLDataReader getDataReader()
    {
        return new Reader(path);
    }

    /**
     * Lets the inner Reader reach ObjectClassTag's reader, since calling getDataReader on this tag
     * would return another path-walking Reader.
     */
    private XMLDataReader getObjectReader() {
        return super.getDataReader();
    }

    @Override
    public XMLDataWriter getDataWriter() 
    {
        throw new RuntimeException ("XMLFindRootTag can't be used to write.");
    }

    private class Reader
        extends
            XMLDataReader
    {
        /**
         * Depth inside elements that are off the path; while it is above zero no tag is matched,
         * so a nested element with the right name in a skipped subtree is ignored.
         */
        int skipLevel = 0;
        /**
         * The part of the path not yet matched; it shrinks as each leading segment is consumed and
         * becomes empty once the target is reached.
         */
        String path;
        XMLDataReader objectReader;
        XMLStringReader versionReader;
        Object object;

        Reader (String path)
        {
            this.path = path;
        }

        @Override
        public XMLDataReader beginChildTag (String tag, Hashtable<String, Object> attributes)
        {
            if (skipLevel == 0) {
                if (versionTag != null && versionTag.equals(tag)) {
                    versionReader = new XMLStringReader();
                    return versionReader;
                }
                // A prefix alone is not enough: for path "ab/c" and tag "a", startsWith is true
                // but the next character is 'b', not '/', so the tag falls through and is skipped.
                // For path "a/b" and tag "a", path becomes "b" and this reader keeps handling the
                // children.
                if (path.startsWith (tag)) {
                    if (path.length() == tag.length()) {
                        objectReader = getObjectReader();
                        path = "";
                        return objectReader;
                    }
                    if (path.charAt (tag.length()) == '/') {
                        path = path.substring (tag.length() + 1);
                        return this;
                    }
                }
            }
            skipLevel++;
            return this;
        }

        @Override
        public void endChildTag (String tag, XMLDataReader handler)
        {
            // Which pending reader is set, not the tag name, decides what ended; when a skipped
            // element closes, both are null and only the depth drops.
            if (versionReader != null) {
                String version = (String)versionReader.getValue();
                // Text without any digits leaves nothing to parse, Integer.parseInt throws, and no
                // version is pushed.
                try {
                    XMLContext.getCurrentContext().push (XMLContext.getTagVersionKey(), parseVersion (version));
                } catch (NumberFormatException e)
                    { } 
                versionReader = null;
            } else if (objectReader != null) {
                object = objectReader.getValue();
                objectReader = null;
            }
            if (skipLevel > 0) {
                skipLevel--;
            }
        }

        // Parses the first run of digits found in the string.
        private int parseVersion (final String string)
            throws
                NumberFormatException
        {
            // For "v2.5" the first loop skips 'v', the second collects "2" and stops at '.', so 2
            // is returned.
            final StringBuffer buf = new StringBuffer (string.length());
            int i = 0, end = string.length();
            for ( ; (i < end && !Character.isDigit (string.charAt(i))); i++ )
                { }
    
            while ((i < end && Character.isDigit (string.charAt(i)))) {
                buf.append (string.charAt (i++));
            }
            return Integer.parseInt (buf.toString());
        }
        @Override
        public void append(char[] characters, int start, int length)
            {  }
        
        /**
         * Always null; the result of the walk is only available through getRootValue.
         */
        @Override
        public Object getValue()
            { return null; }
        
        @Override
        public Object getRootValue ()
            { return object; }
    } /* Reader */
} /* XMLFindRootTag */
