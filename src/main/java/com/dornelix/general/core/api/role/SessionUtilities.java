/*
 * Static shortcuts that look up the current thread's session and forward grant checks to it.
 * performWithSession runs an operation under a given session.
 */
package com.dornelix.general.core.api.role;

import com.dornelix.general.core.api.operation.IOperation;
import com.dornelix.general.core.iapi.role.CurrentSession;

public class SessionUtilities {

	public static XSession getThreadCurrentSession() {
		return CurrentSession.getThreadCurrentSession();
	}

	public static boolean hasGrant(XGrant<?, ?> grant) {
		return getThreadCurrentSession().isAuthorized(grant);
	}
	
	/**
	 * Throws GrantException instead of returning false when the grant is missing.
	 */
	public static void assertGrant(XGrant<?, ?> grant) throws GrantException {
		getThreadCurrentSession().assertGranted(grant);
	}

	public static <T> T performWithSession(XSession session, IOperation<T> operation) {
		return CurrentSession.performWithSession(session, operation);
	}

}
