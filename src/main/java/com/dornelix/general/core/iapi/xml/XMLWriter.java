package com.dornelix.general.core.iapi.xml;

import com.dornelix.general.core.api.xml.IXMLWriter;
import com.dornelix.general.core.api.xml.XMLDataWriter;
import com.dornelix.general.core.api.xml.XMLTag;
import com.dornelix.general.core.api.xml.XXMLWriter;
import com.dornelix.general.core.iapi.util.HexStringGenerator;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

/**
 * Convenience class for writing an XML document. Performs pretty printing,
 * correct escaping of strings and other objects in content or attribute
 * String form, error checking, etc.
 */
public class XMLWriter implements XXMLWriter, IXMLWriter {

    class XMLTagStack {
        ArrayList stack = new ArrayList();
        
        String peek () {
            if (stack.size () == 0) 
                return null;
            return (String) stack.get (stack.size() - 1);
        }

        String pop () {
            String out = peek ();
            if (out == null) 
                return null;
            stack.remove (stack.size () - 1);
            return (out);
        }

        void push (String tag) {
            stack.add (tag);
        }

        int depth () {
            return stack.size ();
        }

        boolean contains (String aTag) {
            return stack.contains (aTag);
        }

        public String toString ( ) {
            return stack.toString();
        }
    }
        
    
    static final char [] blanks =
        "                                                  ".toCharArray ();

    PrintWriter out;
    XMLTagStack tagStack;
    boolean justDidTag;
    boolean withinComment;
    private boolean closeOnFinish;

    static final String sLineSeparator = "\n";

    protected XMLInternalContext context;
    protected String[] contextTags;

    protected XMLWriter () {
        this ((PrintWriter) null);
    }

    protected void setOutput (PrintWriter aOut) {
        out = aOut;
    }

    public void setXMLContext (XMLInternalContext context) {
        this.context = context;
    }

    public void setContextTags (String[] contextTags) {
        this.contextTags = contextTags;
    }

    public void writeTag (XMLTag tag, Object value) {
        XMLFileWriter.writeTag (this, tag, value);
    }

    public void writeTag (String tag, XMLDataWriter dataWriter, boolean writeIfEmpty) {
        dataWriter.begin (this);
        // Content produces a full start and end tag; without it a self-closing tag is written only
        // if asked or if attributes must appear.
        if (dataWriter.hasContent ()) {
            startTag (tag, dataWriter.getAttributes (), false);
            dataWriter.writeContent (this);
            endTag (tag);
        } else if (writeIfEmpty || dataWriter.mustWriteAttributes ()) {
            startTag (tag, dataWriter.getAttributes (), true);
        }
        // Runs only if writing did not throw; begin and end bracket the whole tag.
        dataWriter.end ();
    }


    public XMLWriter (PrintWriter aOut) {
        justDidTag = false;
        withinComment = false;
        out = aOut;
        tagStack = new XMLTagStack ();
    }


    /**
     * Create an XMLWriter for a file specified by File.
     * @param aFile File
     * @throws IOException
     */

    public XMLWriter (File aFile) throws IOException {
        this (new PrintWriter (new FileWriter (aFile)));
        closeOnFinish = true;
    }

    /**
     * Create an XMLWriter for a file with the specified name
     * @param aName String path to file
     * @throws IOException
     */

    public XMLWriter (String aName) throws IOException {
        this (new PrintWriter (new FileWriter (aName)));
        closeOnFinish = true;
    }

    /**
     * Ends all tags that are still open, writes a final line separator and
     * flushes the PrintWriter, or closes it when this writer opened the file.
     * The writer cannot be used afterwards.
     */

    public void close () {
        String tag;
        // Tags are closed innermost first; peek rather than pop is used because endTag pops the
        // tag itself after checking it.
        while ((tag = tagStack.peek ()) != null) {
            try {
                endTag (tag);
            } catch (XMLWriterException exc) {
                // Can't happen
                throw new RuntimeException (
                    "XMLWriterException thrown while closing out remaining tags!");
            }
        }
        out.write (sLineSeparator);
        finishWithStream ();
    }

    protected void finishWithStream () {
        if (closeOnFinish)
            out.close();
        else
            out.flush();
        // Nulling the writer makes any later call fail with a NullPointerException instead of
        // writing past the end of the document.
        out = null;
    }

    /**
     * Indent to depth of the current tag
     */

    public void indent () {
        out.write (sLineSeparator);
        // Two spaces per open tag; depths beyond 25 levels are written in 50-blank chunks from the
        // shared buffer.
        int needed = tagStack.depth () * 2;
        while (needed > 0) {
            int ct = needed > blanks.length ? blanks.length : needed;
            out.write (blanks, 0, ct);
            needed -= ct;
        }
    }

    private void start (String aName) {
        indent ();
        out.print ("<");
        out.print (aName);
        tagStack.push (aName);
    }

    /**
     * A self-closing tag is popped at once, since no end tag will follow for it; otherwise it
     * stays on the stack until endTag.
     */
    private void end (boolean aCloseNow) {
        if (aCloseNow) {
            out.print ("/>");
            tagStack.pop ();
            // Marks that markup was written last, so a following endTag starts on a new indented
            // line.
            justDidTag = true;
        } else {
            out.print (">");
            justDidTag = false;
        }
    }

    private void attribute (String aKey, String aValue) {
        // attributes with a null value are left out
        if (aValue != null) {
            out.print (" " + aKey + "=\"");
            writeEscapedString (aValue);
            out.print ("\"");
        }
    }

    /**
     * Convenience method to write the specified string as valid XML.
     * @param aString String
     */
    public void writeEscapedString (String aString) {
        writeEscapedString (aString, (XXMLWriter.Replacer) null);
    }

    public void writeEscapedString (String aString, IXMLWriter.Replacer replacer) {
        writeEscapedString (aString, replacer == null ? null : (XXMLWriter.Replacer) replacer::replace);
    }

    /**
     * Writes the specified string as valid XML: the quote, ampersand, less-than
     * and greater-than characters become entities, characters at or above 0x80
     * become hexadecimal character references, and control characters other
     * than newline, carriage return and tab are dropped. Within a comment the
     * string is written unchanged.
     * @param aString String
     * @param replacer The object which can replace special values in the
     *            stream.
     */
    public void writeEscapedString (String aString, XXMLWriter.Replacer replacer) {
        if (aString == null)
            return;
        int start = 0;
        char [] chars = aString.toCharArray ();
        // Inside a comment the loop is skipped by starting the index at the end, so the whole
        // string is copied unescaped by the final write below.
        int i = withinComment ? chars.length : 0;
        for (; i < chars.length; i++) {
            String replace = null;
            String esc = null;
            char c = chars[i];
            switch (c) {
            case '"':
                esc = "&quot;";
                break;
            case '&':
                esc = "&amp;";
                break;
            case '<':
                esc = "&lt;";
                break;
            case '>':
                esc = "&gt;";
                break;
            default:
                // The replacer is consulted only for characters that are not quote, ampersand,
                // less-than or greater-than; those four are always escaped.
                if (replacer != null)
                    replace = replacer.replace (c);
                if (replace != null) {
                    esc = replace;
                }else if (Character.isHighSurrogate (c) && i + 1 < chars.length && Character.isLowSurrogate (chars[i + 1])) {
                    // A surrogate pair is one character outside the basic plane and gets one reference.
                    out.write (chars, start, i - start);
                    start = ++i;
                    esc = "&#x" + Integer.toHexString (Character.toCodePoint (c, chars[i])) + ";";
                }else if (c >= 0x80) {
                    // Characters at or above 0x80 become hexadecimal references padded to at least
                    // three digits, so 'é' (0xE9) is written as "&#x0e9;".
                    esc = "&#x" + HexStringGenerator.toHexString (c, 3) + ";";
                } else if (c < ' ' && c != '\n' && c != '\r' && c != '\t') {
                    // Control characters other than newline, carriage return and tab become an
                    // empty replacement, so they are dropped from the output.
                    esc = replace = "";
                }
                break;
            }
            if (esc == null)
                continue;
            // Unescaped characters are copied in runs: everything since the last escape goes out
            // in one write, then the replacement text.
            out.write (chars, start, i - start);
            out.print (esc);
            start = i + 1;
        }
        // Flushes the tail after the last escaped character; when nothing needed escaping this
        // writes the whole string.
        out.write (chars, start, i - start);
    }

    /** Writes out the XML declaration statement 
     * @param version Version String, e.g. "1.0"
     * @param encoding Encoding, e.g. "ISO 8859-1"
     */

    public void xmlDeclaration (String version, String encoding) {
        out.print ("<?xml");
        attribute ("version", version);
        attribute ("encoding", encoding);
        out.print ("?>");
        out.print (sLineSeparator);
    }


    /** Writes out the XML DOCTYPE statement, e.g.
     *  <!DOCTYPE IMAGETOOLKIT PUBLIC "abc" "abc.dtd"> 
     * @param stag Start Tag
     * @param pubname Something like "-//SUBX//DTD IMAGEEDIT//EN"
     * @param syspath Something like "extensions/ImageEdit.dtd"
     */

    public void xmlDoctype (String stag, String pubname, String syspath) {
        // DOCTYPE parts are written unescaped, so they are expected to contain no quote
        // characters.
        out.print ("<!DOCTYPE " + stag + 
            " PUBLIC \"" + pubname + "\" \"" + syspath + "\">");
        out.print (sLineSeparator);
    }

    /** Writes out the XML DOCTYPE statement, e.g.<BR>
     *  <!DOCTYPE IMAGETOOLKIT SYSTEM "abc.dtd"> 
     * @param stag Start Tag
     * @param syspath Something like "extensions/ImageEdit.dtd"
     */

    public void xmlDoctype (String stag, String syspath) {
        out.print ("<!DOCTYPE " + stag +
            " SYSTEM \"" + syspath + "\">");
        out.print (sLineSeparator);
    }

    /**
     * Writes out a newline and the indentation of the current nesting level,
     * then writes out "&lt;!-- " to start a comment. Until @see endComment is
     * called, data written with @see writeEscapedString or @see tagContent is
     * not escaped.
     * @throws XMLWriterException - when a comment is already open.
     */
    public void startComment () throws XMLWriterException {
        if (withinComment)
            throw new XMLWriterException (
                "Cannot nest comments");
        indent ();
        withinComment = true;
        out.print ("<!-- ");
    }

    /**
     * Writes out " --&gt;" to end a comment, then a newline, then a newline
     * and the indentation that's appropriate for the current nesting level.
     * @throws XMLWriterException - when called outside of a comment.
     */
    public void endComment () throws XMLWriterException {
        if (!withinComment)
            throw new XMLWriterException (
                "Cannot end comment without starting a comment first");
        out.print (" -->");
        out.print (sLineSeparator);
        // The comment is followed by a blank line, then a new line indented to the current depth.
        indent ();
        withinComment = false;
    }

    public void xmlComment (String aText) {
        startComment ();
        // The text is printed directly, so a "--" inside it is not escaped and ends up in the
        // comment as is.
        out.print (aText);
        endComment ();
    }

    /** Start a tag, such as &lt;myTag&gt;
     * @param tag Name of the tag
     */
    public void startTag (String tag) {
        startTag (tag, false);
    }

    public void startTag (String tag, boolean closeNow) {
        startTag (tag, null, null, null, null, null, null, closeNow);
    }

    public void startTag (String tag, String name, String value) {
        startTag (tag, name, value, false);
    }

    public void startTag (String tag, String name, String value,
        boolean closeNow) {
        startTag (tag, name, value, null, null, null, null, closeNow);
    }

    public void startTag (String tag, String name1, String value1, String name2, String value2) {
        startTag (tag, name1, value1, name2, value2, false);
    }

    public void startTag (String tag, String name1, String value1, String name2, String value2,
        boolean closeNow) {
        startTag (tag, name1, value1, name2, value2, null, null, closeNow);
    }

    public void startTag (String tag, String name1, String value1,
        String name2, String value2, String name3, String value3) {
        startTag (tag, name1, value1, name2, value2, name3, value3, false);
    }

    public void startTag (String tag, String name1, String value1,
        String name2, String value2, String name3, String value3,
        boolean closeNow) {
        startTag (tag, name1, value1, name2, value2, name3, value3, null, null,
            closeNow);
    }

    public void startTag (String tag, String name1, String value1,
        String name2, String value2, String name3, String value3, String name4,
        String value4, boolean closeNow) {
        start (tag);
        if (name1 != null)
            attribute (name1, value1);
        if (name2 != null)
            attribute (name2, value2);
        if (name3 != null)
            attribute (name3, value3);
        if (name4 != null)
            attribute (name4, value4);
        end (closeNow);
    }

    public void startTag (String tag, String[] names, String[] values) {
        startTag (tag, names, values, false);
    }

    public void startTag (String tag, String[] names, String[] values,
        boolean closeNow) {
        start (tag);
        // Names and values are paired by index; values needs at least as many entries as names.
        for (int i = 0; i < names.length; i++)
            attribute (names[i], values[i]);
        end (closeNow);
    }

    public void startTag (String tag, Map<String,?> attributeMap) {
        startTag (tag, attributeMap, false);
    }

    public void startTag (String tag, Map<String,?> attributeMap, boolean closeNow) {
        start (tag);
        if (attributeMap != null) {
            Iterator<String> it = attributeMap.keySet ().iterator ();
            while (it.hasNext ()) {
                String name = it.next ();
                Object o = attributeMap.get (name);
                // Map entries with null values are skipped; other values are written with
                // toString, in the map's iteration order.
                if (o != null)
                    attribute (name, o.toString ());
            }
        }
        end (closeNow);
    }

    /**
     * Write an empty tag with the given name
     * @param aDataElementId String
     * @throws XMLWriterException
     */
    public void tagWithNoContent (String aDataElementId) throws XMLWriterException {
        startTag (aDataElementId, true);
    }

    /**
     * Write the string representation of a boolean as a tag
     * @param aDataElementId String
     * @param aBoolean value to write
     * @throws XMLWriterException
     */
    public void tagWithContent (String aDataElementId, boolean aBoolean) throws XMLWriterException {
        tagWithContent (aDataElementId, aBoolean ? "true" : "false");
    }

    /**
     * Write a string as a tag; nothing is written for a null or empty string
     * @param aDataElementId String
     * @param aString String
     * @throws XMLWriterException
     */
    public void tagWithContent (String aDataElementId, String aString) throws XMLWriterException {
        // Null or empty content writes no tag at all, not an empty element.
        if (aString == null || aString.length () <= 0)
            return;
        startTag (aDataElementId);
        tagContent (aString);
        endTag (aDataElementId);
    }

    /**
     * Write a string as appropriate content within the most recently opened
     * tag.
     * @param aString String
     */
    public void tagContent (String aString) {
        writeEscapedString (aString);
        justDidTag = false;
    }

    /** End a tag such as {@code </myTag>}
     * 
     * If the last thing written was a tag, the closing tag is put on its own
     * line at the current indentation. If the last thing written was normal
     * text content, the closing tag is put on the same line.
     * 
     * @param aDataElementId String
     * @throws XMLWriterException if the tag is not the most recently opened one
     */
    public void endTag (String aDataElementId) throws XMLWriterException {
        // Only the most recently opened tag may be closed; closing any other, or closing with
        // nothing open, throws and leaves the stack as it was.
        if (aDataElementId.equals (tagStack.peek ())) {
            tagStack.pop ();
            // After a nested tag the end tag goes on its own line; after text content it stays on
            // the same line as the text.
            if (justDidTag)
                indent ();
            out.print ("</" + aDataElementId + ">");
            justDidTag = true;
        } else {
            throw new XMLWriterException (
                "Opening tag <" + tagStack.peek () + "> cannot close with </" +
                aDataElementId + ">");
        }
    }

    public boolean isInTag (String aTag) {
        return tagStack.contains (aTag);
    }

    /** Get the the most recently opened tag on the stack
     * @return String
     */

    public String getCurrentTag () {
        return tagStack.peek ();
    }


    private void write (String string) {
        out.print (string);
    }

    /**
     * Write out the specified integer
     * @param j int item to write
     */
    public void write (int j) {
        write (String.valueOf (j));
    }

    /** Write a double value to the output stream
     * @param aDouble value to write
     */
    public void write (double aDouble) {
        write (String.valueOf (aDouble));
    }

    /**
     * Write out the specified long
     * @param j long item to write
     */
    public void write (long j) {
        write (String.valueOf (j));
    }

    /**
     * Write out the escape sequence for non-breaking space
     */
    public void writeNonBreakingSpace () {
        write ("&nbsp;");
    }

    /**
     * copy everything from the reader to out
     * @param aReader
     */
    public void writeEscapedData (Reader aReader) {
        // Characters are copied without escaping, despite the method name.
        try {
            char [] buffer = new char [1024];
            int char_count;
            // read returns -1 at end of input; a zero-length read simply loops again.
            while ((char_count = aReader.read (buffer)) > -1) {
                out.write (buffer, 0, char_count);
            }
        } catch (IOException exc) {
            // Read failures are rethrown unchecked so callers need not declare IOException.
            throw new RuntimeException (exc);
        }
    }

}
