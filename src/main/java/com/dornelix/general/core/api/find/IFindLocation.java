/*
 * Read-only view of a match position: context text, offset and location name.
 */
package com.dornelix.general.core.api.find;

public interface IFindLocation {
	public String getContextString();
	public int getOffset();
	public String getLocationName();
}
