package com.dornelix.general.core.iapi.collection;

/**
 * Extracts a group value from every
 * value in a collection.
 */
public interface Aggregator<T, G> {
	/**
	 * Obtain a group applicable to the given value.
	 */
	public G getGroup(T value);
}
