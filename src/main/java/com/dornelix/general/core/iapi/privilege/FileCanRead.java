/*
 * Wraps File.canRead as a PrivilegedAction so callers can run the readability check under
 * AccessController.doPrivileged.
 */
package com.dornelix.general.core.iapi.privilege;

import java.io.File;
import java.security.PrivilegedAction;

public class FileCanRead implements PrivilegedAction<Boolean> {

	public FileCanRead(File file) {
		this.file = file;
	}

	private final File file;

	public Boolean run(){
		return Boolean.valueOf(file.canRead());
	}
}
