/*
 * Declares one accessor that returns an identifier as a string.
 */
package com.dornelix.general.core.api;

public interface IHasUUID {
	public String getUUID();
}
