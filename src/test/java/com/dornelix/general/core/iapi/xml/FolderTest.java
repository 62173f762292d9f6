/*
 * Checks XMLFolderWriter and XMLFolderReader. A lazy tag's value is written to a numbered file in
 * the support folder beside the main XML, and comes back as a LazyLoader. Saving again over the
 * same file removes files nothing refers to, and a reference that climbs out of the folder fails
 * with XMLException. Doc is a one-field XMLable whose single lazy byte-array tag drives all of
 * this.
 */
package com.dornelix.general.core.iapi.xml;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.dornelix.framework.junit.FrameworkTest;
import com.dornelix.general.core.api.xml.AbstractXMLable;
import com.dornelix.general.core.api.xml.XMLTag;
import com.dornelix.general.core.api.xml.XMLTagFactory;

public class FolderTest extends FrameworkTest
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * getXMLTagValue and setXMLTagValue ignore their tag argument because DATA is the only tag
     * listed.
     */
    public static class Doc extends AbstractXMLable
    {
        static final XMLTag DATA = XMLTagFactory.createByteArrayTag("data").lazy();
        Object data;

        @Override
        public List<XMLTag> getXMLTags()
        {
            return Arrays.asList(DATA);
        }

        @Override
        public Object getXMLTagValue(XMLTag tag)
        {
            return data;
        }

        @Override
        public void setXMLTagValue(XMLTag tag, Object value)
        {
            data = value;
        }
    }

    private static String read(File f) throws Exception
    {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }

    /** Lazy data goes to its own file in the support folder and comes back as a LazyLoader. */
    @Test
    public void savesLazyDataToFolderAndLoadsItBack() throws Exception
    {
        File file = new File(tmp.getRoot(), "doc.xml");
        XMLTag tag = XMLObjectTag.createObjectTag("doc", Doc.class);
        Doc doc = new Doc();
        doc.data = new byte[] {1, 2, 3};
        // The files are read only after the writer has been closed at the end of the block.
        try (XMLFolderWriter w = new XMLFolderWriter(file))
        {
            w.write(doc, tag);
        }
        File folder = XMLFolderWriter.getOutputFolder(file);
        // The main file keeps only an empty element that points at file 0 through its uuid.
        assertTrue(read(file), read(file).contains("<data uuid=\"0\"/>"));
        // File 0.xml in the support folder holds the data element with the encoded bytes.
        assertTrue(read(new File(folder, "0.xml")).contains(">AQID</data>"));

        Doc back = (Doc) XMLFolderReader.readFile(file, tag.getDataReader());
        // The message shows what came back when it is not a LazyLoader.
        assertTrue(String.valueOf(back.data), back.data instanceof LazyLoader);
        assertArrayEquals(new byte[] {1, 2, 3}, (byte[]) ((LazyLoader<?>) back.data).get());

        // Data still held as a LazyLoader is copied file to file when saved elsewhere.
        File copy = new File(tmp.getRoot(), "copy.xml");
        // back.data is the LazyLoader, not a byte array, yet the write must still produce copy's
        // own 0.xml.
        try (XMLFolderWriter w = new XMLFolderWriter(copy))
        {
            w.write(back, tag);
        }
        assertTrue(read(new File(XMLFolderWriter.getOutputFolder(copy), "0.xml")).contains(">AQID</data>"));

        // A second save over the first goes through .tmp files and drops files no longer used.
        File stale = new File(folder, "9.xml");
        // An empty file that no tag refers to, so the test can see that the next save removes it.
        Files.write(stale.toPath(), new byte[0]);
        // New data shows that the rewrite really replaced 0.xml.
        doc.data = new byte[] {4, 5};
        try (XMLFolderWriter w = new XMLFolderWriter(file))
        {
            w.write(doc, tag);
        }
        assertFalse(stale.exists());
        assertTrue(read(new File(folder, "0.xml")).contains(">BAU=</data>"));
        assertFalse(new File(folder, "0.xml.tmp").exists());
    }

    /** A reference that leaves the support folder is refused. */
    @Test(expected = XMLException.class)
    public void refusesReferenceOutsideFolder() throws Exception
    {
        File file = new File(tmp.getRoot(), "doc.xml");
        Files.write(file.toPath(), "<doc><data uuid=\"../secret\"/></doc>".getBytes(StandardCharsets.UTF_8));
        // The support folder exists, so only the '..' in the uuid leads outside it.
        XMLFolderWriter.getOutputFolder(file).mkdirs();
        // A readable file sits where '../secret' would resolve, so the exception comes from the
        // refusal and not from a missing file.
        Files.write(new File(tmp.getRoot(), "secret.xml").toPath(), "<data>AQID</data>".getBytes(StandardCharsets.UTF_8));
        XMLFolderReader.readFile(file, XMLObjectTag.createObjectTag("doc", Doc.class).getDataReader());
    }
}
