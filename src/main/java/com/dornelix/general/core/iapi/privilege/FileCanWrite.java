/*
 * Wraps File.canWrite as a PrivilegedAction, and run autoboxes the boolean result for
 * AccessController.doPrivileged callers.
 */
package com.dornelix.general.core.iapi.privilege;

import java.io.File;
import java.security.PrivilegedAction;

public class FileCanWrite implements PrivilegedAction<Boolean> {

	public FileCanWrite(File file) {
		this.file = file;
	}

	private final File file;

	public Boolean run(){
		return file.canWrite();
	}
}
