package com.dornelix.general.core.iapi.context;

import com.dornelix.general.core.api.context.XContext;
import com.dornelix.general.core.api.context.XThreadContext;
import com.dornelix.general.core.internal.context.ThreadContext;

/**
 * Internal interface for ThreadContext.
 */

public interface XInternalThreadContext extends XThreadContext
{
	/**
	 * Pushes an item into the context under the given type, which may be a supertype of the item.
	 */
	public <T> void push(Class<? super T> type, T item);
	/**
	 * Removes and returns the most recent item pushed under the given type.
	 */
	public <T> T pop(Class<T> type);
	public Snapshot getSnapshot();
	public void push(Snapshot snapshot);
	public void pop(Snapshot contSnapShot);

	
	static public interface Snapshot extends XContext
	{
	
	}
	
	/**
	 * Shared context instance, obtained from ThreadContext when this interface is initialized.
	 */
	static final XInternalThreadContext cInstance = ThreadContext.instance();

	
}
