package com.dornelix.general.core.api;

/**
 * Base that makes clone public and unchecked; subclasses override it with their own return type
 * and cast the result of super.clone().
 */
public abstract class AbstractCloneable implements SubxPublicCloneable {

	@Override
	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e);
		}
	}
}
