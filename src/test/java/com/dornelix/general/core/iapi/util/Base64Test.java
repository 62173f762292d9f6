/*
 * Checks that the Base64 helpers encode and decode "hello" both as whole byte arrays and through
 * the wrapping stream classes.
 */
package com.dornelix.general.core.iapi.util;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;

import org.junit.Test;

public class Base64Test
{
    /** The encoding input stream yields Base64 text; the output stream and decode undo it. */
    @Test
    public void encodesAndDecodesThroughStreams() throws Exception
    {
        assertEquals("aGVsbG8=", Base64.encodeBytes("hello".getBytes()));
        // A line break inside the encoded text is tolerated on decode.
        assertEquals("hello", new String(Base64.decode("aGVs\nbG8=")));

        StringWriter text = new StringWriter();
        // The input stream is built with option value 1; the assertion below shows it then yields
        // encoded text.
        try (Reader r = new InputStreamReader(new Base64.InputStream(new ByteArrayInputStream("hello".getBytes()), 1)))
        {
            char[] buf = new char[64];
            // Reads until read returns a count below one, copying only the chars actually read.
            for (int n; (n = r.read(buf)) > 0;)
                text.write(buf, 0, n);
        }
        // Trimmed so that any trailing line break does not affect the match.
        assertEquals("aGVsbG8=", text.toString().trim());

        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        // Closing the stream in the try block comes before reading bo, so the output includes what
        // the stream writes on close.
        try (Base64.OutputStream out = new Base64.OutputStream(bo))
        {
            out.write("hello".getBytes());
        }
        assertEquals("aGVsbG8=", bo.toString().trim());
    }
}
