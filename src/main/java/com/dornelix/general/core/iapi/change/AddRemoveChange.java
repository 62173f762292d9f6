package com.dornelix.general.core.iapi.change;

import com.dornelix.general.core.api.change.ForwardBackChange;

/**
 * A change that adds or removes something: with add true, redo adds and undo removes; with add
 * false, the other way round.
 */
public abstract class AddRemoveChange extends ForwardBackChange {

	protected AddRemoveChange(boolean add) {
		super(!add);
	}

	@Override
	protected void forward() {
		add();
	}

	@Override
	protected void back() {
		remove();
	}

	protected abstract void add();

	protected abstract void remove();
}
