package com.dornelix.general.core.iapi.util;

import com.dornelix.framework.NativeLoader;
import com.dornelix.general.core.iapi.Platform;
import com.dornelix.general.core.iapi.logging.Level;
import com.dornelix.general.core.iapi.logging.Logger;
import com.dornelix.general.core.iapi.privilege.FileListFiles;

import java.io.File;
import java.security.AccessController;

/**
 * This is a convenient grouping of native methods that we need to implement when talking to the
 * native OS.
 */
public class FileUtilities {

	private static final Logger sLogger = Logger.getLogger("com.dornelix.general.core.iapi.util.FileUtilities");

	// whether the native library was loaded
	private static boolean active = false;
	
	static {
		// The native library is only loaded on Windows; elsewhere active stays false and the
		// native methods are never called.
		if (Platform.isWindows()) {
			try {
				System.loadLibrary("jawt");
				NativeLoader.loadPlatformLibrary("com.dornelix.general.core");
				active = true;
			} catch (final Throwable e) {
				sLogger.log(Level.cWarning, "Couldn't load SubxExtensions");
				active = false;
			}
		}
	}

	public static void addToRecentFiles(final File file) {
		if (active) {
			nativeAddToRecentFiles(file.getAbsolutePath());
		}
	}

	/**
	 * Returns null when the native library is not loaded or the shortcut cannot be resolved.
	 */
	public static File resolveWindowsShortcut(final File file) {
		if (!active) {
			return null;
		}

		final String path = nativeResolveWindowsShortcut(file.getAbsolutePath());

		if (path == null) {
			final StringBuilder msg = new StringBuilder();
			msg.append("Unable to resolve windows shortcut for ");
			msg.append(file.getAbsolutePath());
			sLogger.log(Level.cSevere, msg.toString());
			
			return null;
		}
		return new File(path);
	}

	private static native void nativeAddToRecentFiles(String file);

	private static native String nativeResolveWindowsShortcut(String file);
	
	/**
	 * The entries of the directory; an empty array when it cannot be listed.
	 */
	public static File[] listFiles(final File dir) {
		File[] files = AccessController.doPrivileged(new FileListFiles(dir));
		return files == null ? new File[0] : files;
	}

	/**
	 * Returns the canonical form of the given path. On Windows, if the canonical file does not exist,
	 * the C: drive prefix is replaced by a UNC prefix and that file is used if it exists.
	 * If canonicalization fails, the non-canonical file is returned.
	 * 
	 * @return file.getCanonicalFile()
	 */
	public static File getCanonicalFile( final String docPath) {
		File file = new File(docPath);
		try {
			sLogger.log(Level.cDebug, "BEFORE: {0}", file.getAbsolutePath());
			file = file.getCanonicalFile();
			// try converting the C: drive prefix to a UNC prefix
			if (!file.exists() && Platform.isWindows()) {
				String mungeString = file.getAbsolutePath();
				// Only the first "C:" is replaced with a leading double backslash, and the result
				// is kept only if it exists.
				mungeString = mungeString.replaceFirst("C:", "\\\\");
				File munge = new File(mungeString).getCanonicalFile();
				if (munge.exists()) {
					file = munge;
				}
			}
			sLogger.log(Level.cDebug, "AFTER: {0}", file.getAbsolutePath());
		}
		catch (Exception e) {
			// On failure the file returned is whatever was reached before the exception, which may
			// already be canonical.
			sLogger.log(Level.cDebug, "FAILED TO CANONICALIZE: {0}", file.getAbsolutePath());
		}
		return file;
	}
}
