package com.dornelix.general.core.iapi.privilege;

import java.security.PrivilegedExceptionAction;

/**
 * <p>
 * A privileged block of code.
 * </p>
 * 
 */
public abstract class PrivilegedExceptionBlock implements PrivilegedExceptionAction<Void> {

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.security.PrivilegedExceptionAction#run()
	 */
	public Void run() throws Exception {
		// Checked exceptions from perform propagate, and doPrivileged wraps them in a
		// PrivilegedActionException.
		perform();
		return null;
	}

	/**
	 * <p>
	 * Perform the code contained in this block. Within this method, you can be sure that the right privilege checks will succeed. Do <i>not</i> call
	 * this method.
	 * </p>
	 * <p>
	 * To perform the block, use {@link AccessController#doPrivileged(PrivilegedExceptionAction)}.
	 * </p>
	 */
	protected abstract void perform() throws Exception;
}
