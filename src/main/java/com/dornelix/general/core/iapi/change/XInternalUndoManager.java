package com.dornelix.general.core.iapi.change;

import com.dornelix.general.core.api.change.XUndoManager;
import com.dornelix.general.core.api.operation.IOperation;

/**
 * Internal extension of the public undo manager contract that adds execution outside the current
 * session's security checks.
 */
public interface XInternalUndoManager
	extends XUndoManager {

	/**
	 * Execute the given operation insecurely, insuring that if it fails, any changes it may have made are rolled back.
	 * 
	 * @param aDescription the name of the change that will be the result to the outside
	 * @param aOperation the operation to perform
	 * @return the return value of the aOperation
	 * @category undo | transaction
	 */
	public <T> T performInsecurely(String aDescription, IOperation<T> aOperation);

}
