package com.dornelix.general.core.iapi.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class XmlFileLockTest
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** A lock file names the owner while held and is gone after release. */
    @Test
    public void obtainsAndReleasesLock() throws Exception
    {
        FileLock lock = FileLock.obtainFileLock(new File(tmp.getRoot(), "m.qx"));
        lock.lockFile();
        File lockFile = new File(tmp.getRoot(), ".m.qx~");
        List<String> lines = Files.readAllLines(lockFile.toPath());
        assertEquals(System.getProperty("user.name"), lines.get(0));
        assertTrue(lock.isLocked() && lock.isOwner() && lock.isWritable());
        assertEquals(System.getProperty("user.name"), lock.getCurrentOwner());

        assertTrue(lock.releaseLock(false));
        assertFalse(lockFile.exists());
    }
}
