/*
 * A PrivilegedAction that reports whether the wrapped File is a directory, for use with
 * AccessController.doPrivileged.
 */
package com.dornelix.general.core.iapi.privilege;

import java.io.File;
import java.security.PrivilegedAction;

public class FileIsDirectory implements PrivilegedAction<Boolean> {

	public FileIsDirectory(File file) {
		this.file = file;
	}

	private final File file;

	public Boolean run(){
		return Boolean.valueOf(file.isDirectory());
	}
}
