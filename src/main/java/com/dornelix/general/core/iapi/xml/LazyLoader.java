/*
 * Wraps a supplier so each get runs it between willLoad and didLoad notifications to the
 * registered Listener instances, then drops all listeners. A second supplier, installed with
 * setWriteLoader, backs loadForWrite; uuid and source are only passed along to listeners and
 * callers.
 */
package com.dornelix.general.core.iapi.xml;

import com.dornelix.general.core.api.notification.AbstractNotifier;
import com.dornelix.general.core.api.notification.IListener;

import java.util.function.Supplier;

public class LazyLoader<T> extends AbstractNotifier implements Supplier<T> {
	public interface Listener extends IListener {
		public default void willLoad(String uuid, Object source) {};

		public default <T> void didLoad(String uuid, Object source, T obj) {};
	}

	private Supplier<T> loader;
	private String uuid;
	private Object source;
	/**
	 * True only while get is running the loader.
	 */
	private boolean loading = false;
	private Supplier<T> writeLoader;

	public LazyLoader(Supplier<T> loader, String uuid, Object source) {
		this.loader = loader;
		this.uuid = uuid;
		this.source = source;
	}

	public T get() {
		loading = true;
		for (Listener listener : getListenerArray(Listener.class)) {
			listener.willLoad(uuid, source);
		}
		T result = this.loader.get();
		for (Listener listener : getListenerArray(Listener.class)) {
			listener.didLoad(uuid, source, result);
		}
		// Listeners are dropped after every load, so a later get notifies none unless they
		// register again.
		this.clearListeners();
		loading = false;
		return result;
	}

	public String getUUID() {
		return uuid;
	}

	public Object getSource() {
		return source;
	}

	public boolean isLoading() {
		return this.loading;
	}

	public void setWriteLoader(Supplier<T> writeLoader) {
		this.writeLoader = writeLoader;
	}

	public T loadForWrite() {
		// setWriteLoader must have been called before this.
		return writeLoader.get();
	}
}
