/*
 * Replaces one list slot, passing ValueChange the element read at construction and the new value,
 * with set writing at the fixed index.
 */
package com.dornelix.general.core.iapi.change;

import com.dornelix.general.core.api.change.ValueChange;

import java.util.List;

public class ListSetChange<T> extends ValueChange<T> {

	List<T> list;
	int index;

	public ListSetChange(List<T> list, int index, T value) {
		super(list.get(index), value);
		this.list = list;
		this.index = index;
	}

	@Override
	protected void set(T value) {
		list.set(index, value);
	}
	
}
