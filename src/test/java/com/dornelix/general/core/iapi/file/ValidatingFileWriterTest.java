/*
 * Checks that ValidatingFileWriter keeps what passed through its output stream and that validate
 * compares the file on disk against it. It should be true just after writing and false once a byte
 * has changed.
 */
package com.dornelix.general.core.iapi.file;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ValidatingFileWriterTest
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The written file validates against what was written, and fails once altered. */
    @Test
    public void validatesWrittenFile() throws Exception
    {
        File f = new File(tmp.getRoot(), "v.bin");
        ValidatingFileWriter v = new ValidatingFileWriter(f);
        // try-with-resources closes the stream before validate runs, so the bytes are on disk.
        try (OutputStream o = v.getFileOutputStream())
        {
            o.write("abc".getBytes());
        }
        assertTrue(v.validate());

        // "abd" has the same length as "abc", so only the content can make validation fail.
        Files.write(f.toPath(), "abd".getBytes());
        assertFalse(v.validate());
    }
}
