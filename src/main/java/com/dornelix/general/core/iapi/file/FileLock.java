package com.dornelix.general.core.iapi.file;

import com.dornelix.general.core.iapi.privilege.FileExists;
import com.dornelix.general.core.iapi.privilege.Priv;
import com.dornelix.general.core.iapi.privilege.PrivilegedBlock;
import com.dornelix.general.core.iapi.privilege.PrivilegedExceptionBlock;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.security.PrivilegedActionException;
import java.util.Date;

/**
 * A lock on a model file, represented by a hidden lock file next to it that
 * holds the name of the owning user.
 */
public class FileLock {
	private static final String sSuffix = "~";
	private static final String sPrefix = ".";
	public File modelFile;
	// The lock file is just a file that
	// indicates that some other process
	// has the file open
	private File lockFile;
	private boolean isReadOnly;
	private long lockId;
	private long lastModified;
	private String owner; // for caching
	private boolean needsLockReleaseNotification = false;

	public static FileLock obtainFileLock(File f) {
		return new FileLock(f);
	}

	/**
	 * Creates a new FileLock object. NOTE: Does not obtain the lock upon
	 * construction.
	 */
	private FileLock(File f) {
		modelFile = f;
		// create the lock filename
		lockFile = createLockFile(AccessController.doPrivileged(Priv.getAbsolutePath(modelFile)));
	}

	/**
	 * For "/dir/model.qx" this yields "/dir/.model.qx~"; with no separator lastIndexOf gives -1,
	 * so the dot goes at position 0.
	 */
	private File createLockFile(String fileName) {
		StringBuffer name = new StringBuffer(fileName);
		int index = name.lastIndexOf(File.separator);
		name.insert(index + 1, sPrefix);
		name.append(sSuffix);
		return new File(name.toString());
	}

	public boolean isLocked() {
		return AccessController.doPrivileged(new FileExists(lockFile)).booleanValue();
	}

	public boolean isOwner() {
		return AccessController.doPrivileged(
			new PrivilegedAction<Boolean>() {
				public Boolean run() {
					if (lockFile.exists()) {
						// When lockId still matches the file's timestamp, ownership is assumed
						// without reading the file, since this object wrote or last verified it.
						if (lockId != lockFile.lastModified()) {
							// Verify the owner (the first line of the lockFile)
							String currentOwner = System.getProperty("user.name");
							BufferedReader r = null;
							try {
								r = new BufferedReader(new InputStreamReader(new FileInputStream(lockFile)));
								String readOwner = r.readLine();
								r.close();
								// An empty lock file counts as owned by the caller.
								if (readOwner == null)
								   return true;
								// Only a matching user name refreshes lockId and lastModified; a
								// read failure or a different name falls through to false.
								if (readOwner.equals(currentOwner)) {
					 				owner = readOwner;
						        	lockId = lockFile.lastModified();
						        	lastModified = lockId;
						      		return true;
						    	} 
							} catch (IOException e) {
							} 
						} else return true;
					} 
					return false;
				}
			}).booleanValue();
	}

	private boolean isCacheValid() {
		return AccessController.doPrivileged(
			new PrivilegedAction<Boolean>() {
				public Boolean run() {
					// The cached owner is keyed on the lock file's timestamp, and a missing file
					// reports 0, so a deleted lock keeps the last cached owner until the timestamp
					// changes.
					if (lockFile.lastModified() == lastModified) {
						return true;
					} 
					return false;
				}
			}).booleanValue();
	}

	private void updateCache() {
		AccessController.doPrivileged(
			new PrivilegedBlock() {
				public void perform() {
					if (lockFile.exists()) {
						// Read the owner (the first line of the lockFile)
						BufferedReader r = null;
						try {
							r = new BufferedReader(new InputStreamReader(new FileInputStream(lockFile)));
							// The first line is the owner and the second the lock date; only the
							// first is cached.
							owner = r.readLine();
							r.close();
							lastModified = lockFile.lastModified();
						} catch (IOException e) {
						} 
					} 
				}
			});
	}

	public String getCurrentOwner() {
		if (!isCacheValid()) {
			updateCache();
		}
		return owner;
	}

	public void lockFile() throws FileLockingException {
		try {
			AccessController.doPrivileged(
				new PrivilegedExceptionBlock() {
					public void perform() throws Exception {
					    // A read-only model file is never locked.
						if (modelFile.exists() && (!modelFile.canWrite())) {
							isReadOnly = true;
						} else {
							if (!lockFile.exists()) {
								Date now = new Date();
								lockId = now.getTime();
								owner = System.getProperty("user.name");
								PrintWriter p = null;
								try {
									// createNewFile fails if another process created the lock
									// between the exists check and here, so losing that race
									// raises FileLock0.
									if (!lockFile.createNewFile())
										throw new FileLockingException(Messages.getString("FileLock0"));
									p = new PrintWriter(new FileOutputStream(lockFile));
									p.println(owner);
									p.println(now);
									p.flush();
									p.close();
									// lastModified is the timestamp on the file and lockId
									// represents the last time the lock was obtained or refreshed by the user
									lockId = lockFile.lastModified();
									lastModified = lockId;
									// Clearing p keeps the finally block from closing the writer a
									// second time.
									p = null;
									isReadOnly = false;
								} catch (IOException e) {
									throw new FileLockingException( Messages.getString("FileLock1"), e);
								} finally {
									if (p != null)
										p.close();
								}
							}
						}
					}
				});
		} catch (PrivilegedActionException e) {
			// Only FileLockingException reaches callers as a checked exception; any other failure
			// is wrapped unchecked.
			if (e.getException() instanceof FileLockingException) {
				throw (FileLockingException) e.getException();
			} else
				throw new RuntimeException(e.getException());
		}
	}

	// Call this when you close the file that you have locked.
	public boolean releaseLock(final boolean force) {
		return AccessController.doPrivileged(
			new PrivilegedAction<Boolean>() {
				public Boolean run() {
					// Without force, a lock owned by another user is left in place and false is
					// returned.
					if (lockFile.exists() && (isOwner() || force)) {
						// forget the lockId
						lockId = 0;
						return lockFile.delete();
					} 
					return false;
				}
			}).booleanValue();
	}

	public boolean isWritable() {
		return AccessController.doPrivileged(new PrivilegedAction<Boolean>() {
			public Boolean run() {
				// Writable needs all three: not flagged read-only, the model file absent or
				// writable, and the lock free or held by this user.
				if (!isReadOnly() && ((!modelFile.exists() || modelFile.canWrite()) && ((!isLocked()) || isOwner())))
					return true;
				return false;
			}
		}).booleanValue();
	}

	public boolean isReadOnly() {
		return isReadOnly;
	}

	public void setReadOnly(boolean b) {
		isReadOnly = b;
	}

	// Whether the lock file was modified after this lock last obtained it.
	public boolean lostOwnership() {
		// A lockId of 0 means this object holds no lock, so a newer lock file then never counts as
		// lost ownership.
		if ((lockId != 0) && AccessController.doPrivileged(new PrivilegedAction<Boolean>() {
			public Boolean run() {
				if (lockId < lockFile.lastModified())
					return true;
				return false;
			}
		}).booleanValue()) {
			return true;
		}
		return false;
	}

	public boolean getNeedsLockReleaseNotification() {
		return needsLockReleaseNotification;
	}

	public void setNeedsLockReleaseNotification(boolean b) {
		needsLockReleaseNotification = b;
	}

	public static class FileLockingException extends Exception {
		public FileLockingException(String s) {
			super(s);
		}

		public FileLockingException(String s, Throwable ex) {
			super(s, ex);
		}
	}

}
