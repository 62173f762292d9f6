/*
 * Permission failure for a session whose role lacks a grant; its message names the role and the
 * grant.
 */
package com.dornelix.general.core.api.role;

import com.dornelix.general.core.api.permission.PermissionException;

public class GrantException extends PermissionException {

	public GrantException(XSession session, XGrant<?, ?> grant) {
		super(session.getRole().getName() + " does not have required grant: "
				+ grant.toString());
	}

}
