/*
 * Checks the lock file kept next to a data file. For "m.qx" the lock is ".m.qx~" in the same
 * folder, and its first line names the owning user. One test takes and releases the lock as the
 * current user. The other writes a lock file for a different user first, then checks that lockFile
 * leaves it as it is and gives the caller no rights.
 */
package com.dornelix.general.core.iapi.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileLockTest
{
    /**
     * TemporaryFolder makes a fresh folder before each test and deletes it afterwards, so no lock
     * file carries over from one test to the next.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** A lock file names the owner while held and is gone after release. */
    @Test
    public void obtainsAndReleasesLock() throws Exception
    {
        FileLock lock = FileLock.obtainFileLock(new File(tmp.getRoot(), "m.qx"));
        lock.lockFile();
        // The lock file's name comes from the data file's name with a leading dot and a trailing
        // tilde.
        File lockFile = new File(tmp.getRoot(), ".m.qx~");
        List<String> lines = Files.readAllLines(lockFile.toPath());
        assertEquals(System.getProperty("user.name"), lines.get(0));
        assertTrue(lock.isLocked() && lock.isOwner() && lock.isWritable());
        assertEquals(System.getProperty("user.name"), lock.getCurrentOwner());

        assertTrue(lock.releaseLock(false));
        assertFalse(lockFile.exists());
    }

    /** A lock held by another user is left alone: the caller is no owner, cannot write or release it. */
    @Test
    public void leavesAnotherUsersLock() throws Exception
    {
        File lockFile = new File(tmp.getRoot(), ".m.qx~");
        // Writing this file before obtainFileLock means the lock is already held when lockFile
        // runs. The first line is the owner that getCurrentOwner reports.
        Files.write(lockFile.toPath(), Arrays.asList("someone-else", "today"));
        FileLock lock = FileLock.obtainFileLock(new File(tmp.getRoot(), "m.qx"));
        lock.lockFile();
        assertTrue(lock.isLocked());
        // The || chain stops at the first true, so releaseLock only runs once isOwner and
        // isWritable are both false. Any true value fails the assertion.
        assertFalse(lock.isOwner() || lock.isWritable() || lock.releaseLock(false));
        assertEquals("someone-else", lock.getCurrentOwner());
        // The other user's line is still first, so lockFile did not overwrite the file.
        assertEquals("someone-else", Files.readAllLines(lockFile.toPath()).get(0));
    }
}
