/*
 * Checks that FileDictionary round-trips values through writeTo and parseFrom, and that parseFrom
 * refuses malformed text. roundTrip writes a dictionary into a byte buffer and parses it back. P
 * is a minimal Persistable with one name field. It is used to see a shared object in a collection
 * come back as a single instance.
 */
package com.dornelix.general.core.iapi.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Rectangle;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class FileDictionaryTest
{
    /**
     * Writes and reads its only field under the key name, so a round trip keeps it.
     */
    public static class P implements Persistable
    {
        String name;

        public void writeToFileDictionary(FileDictionary fd)
        {
            fd.put("name", name);
        }

        public void readFromFileDictionary(FileDictionary fd)
        {
            name = fd.getString("name");
        }
    }

    /**
     * Serialises into memory and parses the bytes back, so no file is touched.
     */
    private static FileDictionary roundTrip(FileDictionary d) throws Exception
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        d.writeTo(out);
        return FileDictionary.parseFrom(new ByteArrayInputStream(out.toByteArray()));
    }

    /** Values of every kind are written and parsed back; an object listed twice is one instance. */
    @Test
    public void writesAndParsesDictionary() throws Exception
    {
        FileDictionary d = new FileDictionary(null);
        d.put("title", "Alpha Beta");
        d.put("count", 3);
        d.put("ratio", 2.5);
        d.put("ok", true);
        d.put("box", new Rectangle(1, 2, 3, 4));
        P p = new P();
        p.name = "shared";
        // The same P appears twice in the list, so the parsed list must hold one instance at both
        // positions.
        d.putPersistableCollection("items", new ArrayList<Persistable>(Arrays.asList(p, p)));

        FileDictionary back = roundTrip(d);
        assertEquals("Alpha Beta", back.getString("title"));
        assertEquals(3, back.getInt("count"));
        // A delta of 0 requires 2.5 to come back exactly.
        assertEquals(2.5, back.getDouble("ratio"), 0);
        assertTrue(back.getBoolean("ok"));
        assertEquals(new Rectangle(1, 2, 3, 4), back.getRectangle("box"));
        List<P> items = back.getPersistableList("items", P.class);
        assertEquals("shared", items.get(0).name);
        assertSame(items.get(0), items.get(1));
    }

    /** Backslashes, quotes at the start and single characters that need quoting survive. */
    @Test
    public void keepsEscapesAndCharacters() throws Exception
    {
        FileDictionary d = new FileDictionary(null);
        // The values cover a leading quote, a space with a backslash, a backslash without spaces,
        // the separator character ; and a digit that must come back as a char.
        d.put("q", "\"quoted\" text");
        d.put("bs", "a b\\c");
        d.put("word", "C:\\x");
        d.put("semi", ';');
        d.put("digit", '5');

        FileDictionary back = roundTrip(d);
        assertEquals("\"quoted\" text", back.getString("q"));
        assertEquals("a b\\c", back.getString("bs"));
        assertEquals("C:\\x", back.getString("word"));
        assertEquals(';', back.getChar("semi"));
        assertEquals('5', back.getChar("digit"));
    }

    /**
     * Passes only if parseFrom throws FileDictionaryException; a successful parse fails with the
     * text as the message, and other exceptions propagate.
     */
    private static void assertRefused(String text)
    {
        try
        {
            // getBytes uses the platform charset, which is enough for these ASCII inputs.
            FileDictionary.parseFrom(new ByteArrayInputStream(text.getBytes()));
            fail(text);
        }
        catch (FileDictionaryException e)
        {
            // expected
        }
    }

    /** A braced file may start with a newline; a file cut off early fails instead of hanging. */
    @Test(timeout = 10000)
    public void parsesLeadingNewlineAndRefusesCutOffFile() throws Exception
    {
        // The input has a newline before the opening brace and holds one entry, a = b, ended by a
        // semicolon.
        FileDictionary d = FileDictionary.parseFrom(new ByteArrayInputStream("\n{ a = b; }".getBytes()));
        assertEquals("b", d.getString("a"));
        // One input stops inside a quoted string and the other stops after an unquoted value, with
        // no semicolon or closing brace; the 10-second timeout fails the test if parsing loops
        // instead of throwing.
        assertRefused("{ a = \"b");
        assertRefused("{ a = b");
    }
}
