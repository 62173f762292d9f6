/*
 * Binds authorization checks to a Role: isAuthorized asks the role's can method, assertGranted
 * turns a refusal into a GrantException, and performOperation runs an operation with this session
 * installed through CurrentSession.
 */
package com.dornelix.general.core.internal.role;

import com.dornelix.general.core.api.operation.IOperation;
import com.dornelix.general.core.api.role.GrantException;
import com.dornelix.general.core.api.role.XGrant;
import com.dornelix.general.core.api.role.XSession;
import com.dornelix.general.core.iapi.role.CurrentSession;

public class Session implements XSession
{

	Role role;

	Session(Role role)
	{
		this.role = role;
	}

	@Override
	public Role getRole()
	{
		return role;
	}

	@Override
	public boolean isAuthorized(XGrant<?, ?> permission)
	{
		return role.can(permission);
	}

	@Override
	public void assertGranted(XGrant<?, ?> grant) throws GrantException
	{
		if (!isAuthorized(grant))
		{
			throw new GrantException(this, grant);
		}
	}

	@Override
	public <T> T performOperation(IOperation<T> operation)
	{
		return CurrentSession.performWithSession(this, operation);
	}

	@Override
	public String toString()
	{
		// The identity hash tells apart several sessions of the same role in output.
		return "Session of " + role.getName() + " @ "
				+ System.identityHashCode(this);
	}
}
