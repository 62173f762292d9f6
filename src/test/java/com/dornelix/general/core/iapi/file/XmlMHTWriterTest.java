package com.dornelix.general.core.iapi.file;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.StringReader;

import org.junit.Test;

public class XmlMHTWriterTest
{
    /** A text part is written quoted-printable, a binary part as Base64, then the end marker. */
    @Test
    public void writesMhtArchive() throws Exception
    {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        MHTWriter w = new MHTWriter(bo);
        w.addTextSection("text/html", "index.html", new StringReader("<html><body>a=b</body></html>"));
        w.addBinarySection("image/png", "img.png", null, new ByteArrayInputStream(new byte[] {1, 2, 3, 4, 5}));
        w.close();

        String out = bo.toString("US-ASCII");
        assertTrue(out, out.contains("Content-Transfer-Encoding: quoted-printable"));
        assertTrue(out, out.contains("<html><body>a=3Db</body></html>"));
        assertTrue(out, out.contains("Content-Transfer-Encoding: base64"));
        assertTrue(out, out.contains("AQIDBAU="));
        assertTrue(out, out.trim().matches("(?s).*------=_NEXT_PART_0000_\\d+_SEPARATOR___123--"));
    }
}
