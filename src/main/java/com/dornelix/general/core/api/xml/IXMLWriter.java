package com.dornelix.general.core.api.xml;

import com.dornelix.general.core.iapi.xml.XMLWriterException;

import java.io.Reader;
import java.util.Map;

/**
 * Represents the embodiment for writing an XML stream.
 */
public interface IXMLWriter extends AutoCloseable
{
    /**
     * Writes the given tag and surrounds the output from the given {@link IXMLable}.
     * 
     * @param entry XMLTag to write
     * @param object Object to be written with entry
     */
    void writeTag( XMLTag entry, Object object );

    /**
     * Writes the given tag and surrounds the output from the given {@link XMLDataWriter}.
     * 
     * @param tagName name of the tag to write
     * @param out writer producing the tag content
     * @param empty
     *            flag if string allowed to be XML_EMPTY
     */
    void writeTag( String tagName, XMLDataWriter out, boolean empty );

    /**
     * Writes out the given data to the stream, escaping XML specific syntax and maintaining
     * whitespace.
     * 
     * @param data String to escape
     */
    void writeEscapedString( String data );

    /**
     * Write the data, while escaping any of the special characters and using the given
     * {@link Replacer} to write out any non-ASCII characters.
     * 
     * @param data String to escape
     * @param replacer Replacer for non-ASCII characters
     */
    void writeEscapedString( String data, Replacer replacer );

    /**
     * Writes the given integer.
     * 
     * @param value the value to write
     */
    void write( int value );

    /**
     * Writes the given number.
     * 
     * @param value the value to write
     */
    void write( double value );

    /**
     * Writes the given long.
     * 
     * @param value the value to write
     */
    void write( long value );

    /**
     * Writes the given tag without any attributes. The caller is responsible for writing cdata.
     * 
     * @param tagName Name of the tag for the opening/closing tags
     */
    void startTag( String tagName );

    /**
     * Writes the given tag without any attributes. The caller is responsible for writing cdata.
     * 
     * @param tagName Name of the tag for the opening/closing tags
     * @param close
     *            flag what if the tag gets closed immediately like: {@code <tag />}
     */
    void startTag( String tagName, boolean close );

    /**
     * Writes the given tag and attributes. The caller is responsible for writing cdata and closing
     * the tag.
     * 
     * @param tagName Name of the tag for the opening/closing tags
     * @param attribute Attributes for startTag.
     */
    void startTag( String tagName, Map< String, ? > attribute );

    /**
     * Writes the given tag and attributes. The caller is responsible for writing cdata and closing
     * the tag.
     * 
     * @param tagName Name of the tag for the opening/closing tags
     * @param attribute Attributes for startTag.
     * @param close
     *            flag what if the tag gets closed immediately like: {@code <tag />}
     */
    void startTag( String tagName, Map< String, ? > attribute, boolean close );

    /**
     * Closes the given tag.
     * 
     * @param tagName Name (&#64;start="{@code <}" and &#64;end="{@code >}") of the tag for the
     *            opening/closing tags
     * @throws XMLWriterException Failed to write the XML to the stream.
     */
    void endTag( String tagName ) throws XMLWriterException;

    /**
     * Writes out the data to the stream.
     * 
     * @param data String to write
     */
    void tagContent( String data );

    /**
     * Writes out a tag surrounding the given content.
     * 
     * @param tagName Name (&#64;start="{@code <}" and &#64;end="{@code >}") of the tag for the
     *            opening/closing tags
     * @param content content to write between open and close tag
     * @throws XMLWriterException Failed to write the XML to the stream.
     */
    void tagWithContent( String tagName, String content ) throws XMLWriterException;

    /**
     * Writes out the contents of a reader to the stream.
     * 
     * @param data data source
     */
    void writeEscapedData( Reader data );

    /**
     * Finishes writing to the current output. Throws no checked exceptions.
     */
    @Override
    void close();

    /**
     * Represents the ability to escape values.
     */
    interface Replacer
    {
        /**
         * Return a replacement for the given character.
         * @param c character to replace
         * @return replacement String
         */
        String replace( char c );
    }
}
