/*
 * Writes MHTML archives into an in-memory stream. Text sections go out as quoted-printable, binary
 * sections as Base64, and close writes the closing boundary. The second test feeds a section
 * Writer one character at a time and expects the same encoding a whole buffer gets. The output is
 * read back as US-ASCII because both encodings produce only ASCII.
 */
package com.dornelix.general.core.iapi.file;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.StringReader;
import java.io.Writer;

import org.junit.Test;

public class MHTWriterTest
{
    /** A text part is written quoted-printable, a binary part as Base64, then the end marker. */
    @Test
    public void writesMhtArchive() throws Exception
    {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        MHTWriter w = new MHTWriter(bo);
        w.addTextSection("text/html", "index.html", new StringReader("<html><body>a=b</body></html>"));
        // Base64 of the five bytes 1 to 5 is "AQIDBAU=": five bytes fill eight characters, and the
        // last one is padding.
        w.addBinarySection("image/png", "img.png", null, new ByteArrayInputStream(new byte[] {1, 2, 3, 4, 5}));
        w.close();

        String out = bo.toString("US-ASCII");
        assertTrue(out, out.contains("Content-Transfer-Encoding: quoted-printable"));
        // Quoted-printable writes '=' as its hex code, so "a=b" becomes "a=3Db".
        assertTrue(out, out.contains("<html><body>a=3Db</body></html>"));
        assertTrue(out, out.contains("Content-Transfer-Encoding: base64"));
        assertTrue(out, out.contains("AQIDBAU="));
        // (?s) lets the dot match newlines, so the pattern only requires the output to end with
        // the boundary followed by "--". The digit run in the boundary may vary.
        assertTrue(out, out.trim().matches("(?s).*------=_NEXT_PART_0000_\\d+_SEPARATOR___123--"));
    }

    /** Characters written one at a time are encoded like a whole buffer: '=' escaped, lines counted from each newline. */
    @Test
    public void singleCharacterWritesAreEncoded() throws Exception
    {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        MHTWriter w = new MHTWriter(bo);
        Writer section = w.addTextSection("text/plain", "a.txt");
        // Two 60-character lines together would exceed quoted-printable's 76-character limit. They
        // only stay unbroken if the line length restarts at each newline.
        String line = "x".repeat(60);
        for (char c : ("a=b\n" + line + "\n" + line).toCharArray())
            section.write(c);
        section.close();
        w.close();

        String out = bo.toString("US-ASCII");
        // The expected text ends with a newline after the last line, although none was written
        // after it.
        assertTrue(out, out.contains("a=3Db\n" + line + "\n" + line + "\n"));
    }
}
