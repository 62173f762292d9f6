/*
 * Interface with two no-argument copy callbacks that an implementer supplies.
 */
package com.dornelix.general.core.iapi.clipboard;

public interface CopyDelegate {
	public void delegateCopyView();

	public void delegateCopy();
}
