/*
 * A PrivilegedAction that lists a directory's entries, optionally filtered by name or by File, and
 * each constructor sets at most one of the two filters.
 */
package com.dornelix.general.core.iapi.privilege;

import java.io.File;
import java.io.FileFilter;
import java.io.FilenameFilter;
import java.security.PrivilegedAction;

public class FileListFiles implements PrivilegedAction<File[]>{

	public FileListFiles(File dir) {
		this(dir, (FilenameFilter)null);
	}

	public FileListFiles(File dir, FilenameFilter filter) {
		this.dir = dir;
		nameFilter = filter;
		fileFilter = null;
	}

	public FileListFiles(File dir, FileFilter filter) {
		this.dir = dir;
		nameFilter = null;
		fileFilter = filter;
	}

	private final File dir;
	private final FilenameFilter nameFilter;
	private final FileFilter fileFilter;

	@Override
	public File[] run() {
		// A name filter takes precedence; otherwise the FileFilter overload runs, and a null
		// filter there accepts every entry.
		if(nameFilter != null){
			return dir.listFiles(nameFilter);
		}else{
			return dir.listFiles(fileFilter);
		}
	}
}
