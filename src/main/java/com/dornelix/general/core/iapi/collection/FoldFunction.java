package com.dornelix.general.core.iapi.collection;

/**
 * Folds a collection into one value; see CollectionUtilities.fold.
 *
 * @param <T> the element type.
 * @param <N> the result type.
 * @param <X> the exception the function may throw.
 */
public interface FoldFunction<T, N, X extends Throwable> {
	/** The result for no elements. */
	public N empty() throws X;

	/** The result for the first element. */
	public N singleton(T value) throws X;

	/** Folds a later element into the accumulated result. */
	public N fold(T value, N accumulated) throws X;
}
