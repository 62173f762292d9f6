/*
 * Signals a refused permission check; its message goes straight to OperationInvalidException, and
 * it adds no fields of its own.
 */
package com.dornelix.general.core.api.permission;

import com.dornelix.general.core.api.OperationInvalidException;

public class PermissionException extends OperationInvalidException
{

	/*-------------------------------------------------[ Constructor...]---------------------------------------------------*/

	public PermissionException(final String message) {
		super(message);
	}

}
