/*
 * Stores a byte array as Base64 text inside its tag. When the tag's delegation strategy says to
 * delegate, the reader and writer extend the delegating bases and only supply the decode step or
 * the loaded value. Otherwise plain anonymous readers and writers hold the buffer or the array
 * themselves. Reading gathers every character chunk into a buffer and decodes it as a whole,
 * because the text can arrive over several append calls.
 */
package com.dornelix.general.core.iapi.xml;

import com.dornelix.general.core.api.xml.XMLDataReader;
import com.dornelix.general.core.api.xml.XMLDataWriter;
import com.dornelix.general.core.api.xml.XMLTag;
import com.dornelix.general.core.api.xml.XXMLWriter;
import com.dornelix.general.core.iapi.util.Base64;

/**
 * Writes a base64 encoded byte[] for a blob.
 */
public class XMLByteArrayTag extends XMLTag
{
    public XMLByteArrayTag(String pTagName, boolean pOutputAlways)
    {
        super(pTagName, pOutputAlways);
    }
    public XMLByteArrayTag(String pTagName)
    {
        super(pTagName);
    }
    public XMLDataReader getDataReader()
    {
        // The choice between the delegating and the plain form is made once, when the reader is
        // created.
        if (delegation.delegate())
        {
            return new XMLDelegatingDataReader<byte[]>(delegation)
            {
                StringBuffer buffer = new StringBuffer();
                public void append(char[] pValues, int pOffset, int pLength)
                {
                    buffer.append(pValues, pOffset, pLength);
                }
                protected byte[] getReadValue()
                {
                    // Decodes everything appended since the last reset; reset clears the buffer so
                    // a reused reader starts empty.
                    return Base64.decode(buffer.toString());
                }
                public void reset()
                {
                    super.reset();
                    buffer.setLength(0);
                }
            };
        }
        return new XMLDataReader()
        {
            StringBuffer buffer = new StringBuffer();
            public void append(char[] pValues, int pOffset, int pLength)
            {
                buffer.append(pValues, pOffset, pLength);
            }
        
            public Object getValue()
            {
                // Decodes all the text appended so far in a single call.
                return Base64.decode(buffer.toString());
            }
        };
    }
    public XMLDataWriter getDataWriter()
    {
        if (delegation.delegate())
        {
            // The value arrives through setLoadedValue from the delegating base rather than
            // through a reset override here.
            return new XMLDelegatingDataWriter<byte[]>(true)
            {
                byte[] value;
                public Object getValue()
                {
                    return value;
                }
                protected void setLoadedValue(byte[] pValue)
                {
                    value = pValue;
                }
                public void writeContent(XXMLWriter pOutput)
                {
                    // A value still unloaded is loaded now, as it is written inline.
                    loadValue();
                    // Streams the bytes through a Base64 encoding stream into the output instead
                    // of building the encoded string first.
                    pOutput.writeEscapedData(new java.io.InputStreamReader(
                        new Base64.InputStream(new java.io.ByteArrayInputStream(value), 1)));
                }
            };
        }
        return new XMLDataWriter()
        {
            byte[] value;
            public Object getValue()
            {
                return value;
            }
            public boolean hasContent()
            {
                // A null array reports no content.
                if (value != null)
                   return true;
               return false;
            }
            public void reset(Object pValue)
            {
                value = (byte[]) pValue;
            }
            public void writeContent(XXMLWriter pOutput)
            {
                pOutput.writeEscapedData(new java.io.InputStreamReader(
                    new Base64.InputStream(new java.io.ByteArrayInputStream(value), 1)));
            }
        };
    }
}
