package com.dornelix.general.core.iapi.collection;

/**
 * Common fold functions.
 */
public class Fold {

	/**
	 * True when test holds for every element; an empty collection gives true.
	 */
	public static abstract class And<T> implements FoldFunction<T, Boolean, RuntimeException> {
		public abstract boolean test(T value);

		@Override
		public Boolean empty() {
			return Boolean.TRUE;
		}

		@Override
		public Boolean singleton(T value) {
			return test(value);
		}

		@Override
		public Boolean fold(T value, Boolean accumulated) {
			return accumulated && test(value);
		}
	}
}
