package com.dornelix.general.core.iapi.collection;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * One step of an edit script between two lists. Applied in order, each step's index refers to the
 * list as changed by the steps before it: diff([a,b,c],[a,c,d]) gives [DELETE@1:b, INSERT@2:d].
 */
public class Diff<T> {
	public enum Type { INSERT, DELETE }

	private final Type type;
	private final int index;
	private final T value;

	public Diff(Type type, int index, T value) {
		this.type = type;
		this.index = index;
		this.value = value;
	}

	public Type getType() {
		return type;
	}

	public int getIndex() {
		return index;
	}

	public T getValue() {
		return value;
	}

	/**
	 * The edit script that turns a into b, computed from a longest common subsequence.
	 */
	public static <T> List<Diff<T>> diff(List<? extends T> a, List<? extends T> b) {
		int n = a.size(), m = b.size();
		int[][] lcs = new int[n + 1][m + 1];
		for (int i = n - 1; i >= 0; i--)
			for (int j = m - 1; j >= 0; j--)
				lcs[i][j] = Objects.equals(a.get(i), b.get(j)) ? lcs[i + 1][j + 1] + 1
						: Math.max(lcs[i + 1][j], lcs[i][j + 1]);
		List<Diff<T>> result = new ArrayList<Diff<T>>();
		int i = 0, j = 0;
		while (i < n || j < m) {
			if (i < n && j < m && Objects.equals(a.get(i), b.get(j))) {
				i++;
				j++;
			} else if (j < m && (i == n || lcs[i][j + 1] >= lcs[i + 1][j])) {
				result.add(new Diff<T>(Type.INSERT, j, b.get(j)));
				j++;
			} else {
				result.add(new Diff<T>(Type.DELETE, j, a.get(i)));
				i++;
			}
		}
		return result;
	}

	@Override
	public String toString() {
		return type + "@" + index + ":" + value;
	}
}
