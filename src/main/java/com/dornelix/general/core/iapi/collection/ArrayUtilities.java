package com.dornelix.general.core.iapi.collection;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Objects;

/**
 * Static helpers for arrays.
 */
public class ArrayUtilities {

	private ArrayUtilities() {
	}

	/**
	 * Membership by equals.
	 */
	public static <T> boolean contains(T[] array, Object value) {
		for (T element : array) {
			if (Objects.equals(element, value))
				return true;
		}
		return false;
	}

	/**
	 * Arrays.toString form; a null array gives "null".
	 */
	public static String toString(Object[] array) {
		return Arrays.toString(array);
	}

	public static float[] toFloatArray(double[] values) {
		float[] result = new float[values.length];
		for (int i = 0; i < values.length; i++)
			result[i] = (float) values[i];
		return result;
	}

	/**
	 * A shallow copy of any array (primitive or not) of the same runtime type; null gives null.
	 */
	@SuppressWarnings("unchecked")
	public static <A> A clone(A array) {
		if (array == null)
			return null;
		int length = Array.getLength(array);
		Object copy = Array.newInstance(array.getClass().getComponentType(), length);
		System.arraycopy(array, 0, copy, 0, length);
		return (A) copy;
	}
}
