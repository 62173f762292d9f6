/*
 * Session of a role that answers grant checks and runs operations under that role.
 */
package com.dornelix.general.core.api.role;

import com.dornelix.general.core.api.operation.IOperation;

public interface XSession {

	XRole getRole();

	boolean isAuthorized(XGrant<?, ?> grant);

	void assertGranted(XGrant<?, ?> grant) throws GrantException;

	<T> T performOperation(IOperation<T> operation);

}
