package com.dornelix.general.core.iapi.xml;

import com.dornelix.general.core.api.xml.XMLDataReader;
import com.dornelix.general.core.api.xml.XMLDataWriter;
import com.dornelix.general.core.api.xml.XMLTag;
import com.dornelix.general.core.api.xml.XXMLWriter;
import com.dornelix.general.core.iapi.util.Base64;

import java.io.InputStream;
import java.util.Hashtable;
import java.util.Map;

/**
 * Tag for binary (with any characters) data.
 */
public class XMLBlobTag extends XMLTag
{
    public XMLBlobTag(String pTagName)
    {
        super(pTagName);
    }

    /**
     * Constructor.
     * @param pTagName XML tag name.
     * @param pOutputAlways If true, always write the tag, even if it is null. If
     * false, do not write the tag if the value is null.
     */
    public XMLBlobTag(String pTagName, boolean pOutputAlways)
    {
        super(pTagName, pOutputAlways);
    }
    
    /**
     * Chainable: the data is kept in its own file by a delegating writer and read back as a
     * LazyLoader of the stream.
     */
    public XMLBlobTag lazyRead()
    {
        lazy();
        return this;
    }

    public XMLDataReader getDataReader()
    {
        if (delegation.delegate())
            return new DelegatingReader(delegation);
        return new Reader();
    }

    /**
     * Reader that hands out a LazyLoader of the stream when the data is in its own file.
     */
    public static class DelegatingReader extends XMLDelegatingDataReader<InputStream>
    {
        StringBuffer buffer = new StringBuffer();

        public DelegatingReader(XMLDelegationStrategy pStrategy)
        {
            super(pStrategy);
        }
        public void append(char[] pValues, int pOffset, int pLength)
        {
            buffer.append(pValues, pOffset, pLength);
        }
        protected InputStream getReadValue()
        {
            if (buffer.length() == 0)
                return null;
            return new java.io.ByteArrayInputStream(Base64.decode(buffer.toString()));
        }
        public void reset()
        {
            super.reset();
            buffer.setLength(0);
        }
        public DelegatingReader clone()
        {
            DelegatingReader clone = (DelegatingReader) super.clone();
            clone.buffer = new StringBuffer();
            return clone;
        }
    }
    
    /**
     * Accumulates Base64 text across append calls and decodes it only when the value is asked for.
     */
    public static class Reader extends XMLDataReader
    {
        StringBuffer buffer = new StringBuffer();
        
        public void begin(Hashtable<String, Object> pAttributes)
        {
            super.begin(pAttributes);
            // The buffer is cleared at begin so that a reused reader does not mix in text from the
            // previous element.
            buffer.setLength(0);
        }
        public void append(char[] pValues, int pOffset, int pLength)
        {
            buffer.append(pValues, pOffset, pLength);
        }
        public Object getValue()
        {
            // An empty element reads as null rather than as an empty stream.
            if (buffer.length() == 0)
                return null;

            return new java.io.ByteArrayInputStream(Base64.decode(buffer.toString()));
        }
        public XMLDataReader clone()
        {
            Reader clone = (Reader) super.clone();
            // Each clone gets its own buffer, otherwise clones would share and corrupt one
            // another's text.
            clone.buffer = new StringBuffer();
            return clone;
        }
    }

    public XMLDataWriter getDataWriter()
    {
        if (delegation.delegate())
            return new DelegatingWriter();
        return new Writer();
    }

    /**
     * Writer that lets a delegating writer put the data in its own file.
     */
    public static class DelegatingWriter extends XMLDelegatingDataWriter<InputStream>
    {
        InputStream value;

        public DelegatingWriter()
        {
            super(true);
        }
        public Map<String, Object> getAttributes()
        {
            return null;
        }
        public void writeContent(XXMLWriter pOutput)
        {
            // A value still unloaded is loaded now, as it is written inline.
            loadValue();
            pOutput.writeEscapedData(new java.io.InputStreamReader(
                                         new Base64.InputStream(value, 1)));
        }
        protected void setLoadedValue(InputStream pValue)
        {
            value = pValue;
        }
        public Object getValue()
        {
            return value;
        }
    }

    /**
     * Writes the stream as Base64 text. The stream is read through once, so the same value cannot
     * be written twice.
     */
    public static class Writer extends XMLDataWriter
    {
        InputStream value;

        public boolean hasContent()
        {
            if (value != null)
                return true;
            return false;
        }

        public Map<String, Object> getAttributes()
        {
            return null;
        }
        public void writeContent(XXMLWriter pOutput)
        {
            // The Base64 wrapper encodes the stream as it is read. This is only called when
            // hasContent is true, so value is non-null here.
            pOutput.writeEscapedData(new java.io.InputStreamReader(
                                         new Base64.InputStream(value, 1)));
        }

        public void reset(Object pValue)
        {
            value = (InputStream) pValue;
        }

        public Object getValue()
        {
            return value;
        }
    }
}
