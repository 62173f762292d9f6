/*
 * Base for data writers that accept either a plain value or a LazyLoader from a lazy read. An
 * unloaded loader is kept in unloadedValue so the folder writer can copy its source file instead
 * of loading it; during a copy, or on loadValue, the loader is resolved through loadForWrite and
 * the result is fed back into reset.
 */
package com.dornelix.general.core.iapi.xml;

import com.dornelix.general.core.api.xml.XMLDataWriter;
import com.dornelix.general.core.iapi.clipboard.CopyContext;
import com.dornelix.general.core.iapi.util.ObjectUtilities;

public abstract class XMLDelegatingDataWriter<T> extends XMLDataWriter {
	private boolean		delegate;
	protected LazyLoader<T>	unloadedValue;

	public XMLDelegatingDataWriter(boolean delegate) {
		this.delegate = delegate;
	}

	@Override
	public void reset(Object value) {
		if (value instanceof LazyLoader) {
			unloadedValue = ObjectUtilities.cast(value);
			if (CopyContext.isInCopy()) {
				this.loadValue();
			} else {
				// While unloaded, the loaded value is null, so hasContent depends on
				// unloadedValue.
				setLoadedValue(null);
			}
		} else {
			unloadedValue = null;
			setLoadedValue(ObjectUtilities.cast(value));
		}

	}

	@Override
	public boolean hasContent() {
		return (unloadedValue != null || getValue() != null);
	}

	@Override
	public boolean shouldDelegate() {
		return delegate;
	}

	public boolean neverLoaded() {
		return unloadedValue != null;
	}

	public <L> L getUnloadedSourceLocation() {
		return ObjectUtilities.cast(unloadedValue.getSource());
	}

	@Override
	public XMLDelegatingDataWriter<T> clone() {
		XMLDelegatingDataWriter<T> clone = ObjectUtilities.cast(super.clone());
		clone.unloadedValue = null;
		return clone;
	}

	public void loadValue() {
		if (unloadedValue != null) {
			// Re-entering reset with a value that is not a LazyLoader clears unloadedValue.
			this.reset(unloadedValue.loadForWrite());
		}
	}

	protected abstract void setLoadedValue(T value);
}
