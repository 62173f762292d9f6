package com.dornelix.general.core.iapi.privilege;

import java.io.File;
import java.security.PrivilegedAction;

/**
 * <p>
 * Privilege action for creating a directories.
 * </p>
 */
public class FileMkdirs implements PrivilegedAction<Boolean>{

	/**
	 * <p>
	 * Create a new action for making the given directory.
	 * </p>
	 * 
	 * @param file
	 *            cannot be <code>null</code>.
	 */
	public FileMkdirs(File file) {
		this.file = file;
	}

	/**
	 * <p>
	 * The directory to make.
	 * </p>
	 */
	private final File file;

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.security.PrivilegedAction#run()
	 */
	public Boolean run(){
		// Returns false if the directory already exists or could not be made, and some parent
		// directories may have been created even then.
		return file.mkdirs();
	}

}
