/*
 * Makes clone public, so callers can copy objects through this type.
 */
package com.dornelix.general.core.api;

public interface SubxPublicCloneable extends Cloneable {
	public Object clone();
}
