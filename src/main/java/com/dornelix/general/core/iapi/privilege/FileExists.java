package com.dornelix.general.core.iapi.privilege;

import java.io.File;
import java.security.PrivilegedAction;

/**
 * <p>
 * An action that checks file existence.
 * </p>
 */
public class FileExists implements PrivilegedAction<Boolean>{

	/**
	 * <p>
	 * Create a new action to check the existence of the given file.
	 * </p>
	 * 
	 * @param file
	 *            cannot be <code>null</code>.
	 */
	public FileExists(File file) {
		this.file = file;
	}

	/**
	 * <p>
	 * The file to check.
	 * </p>
	 */
	private final File file;

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.security.PrivilegedAction#run()
	 */
	public Boolean run(){
		// Returns Boolean.FALSE both when the file is absent and when its existence cannot be
		// determined.
		return Boolean.valueOf(file.exists());
	}
}
