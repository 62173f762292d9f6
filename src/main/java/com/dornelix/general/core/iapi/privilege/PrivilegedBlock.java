package com.dornelix.general.core.iapi.privilege;

import java.security.PrivilegedAction;

/**
 * <p>
 * A privileged block of code.
 * </p>
 * 
 */
public abstract class PrivilegedBlock implements PrivilegedAction<PrivilegedBlock> {

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.security.PrivilegedAction#run()
	 */
	public PrivilegedBlock run() {
		// run always returns null; the PrivilegedBlock return type carries no value.
		perform();
		return null;
	}

	/**
	 * <p>
	 * Perform the code contained in this block. Within this method, you can be sure that the right privilege checks will succeed. Do <i>not</i> call
	 * this method.
	 * </p>
	 * <p>
	 * To perform the block, use {@link AccessController#doPrivileged(PrivilegedAction)}.
	 * </p>
	 */
	protected abstract void perform();
}
