/*
 * Pairs a notifier and a listener for AddRemoveChange, supplying add as addListener and remove as
 * removeListener; the two-argument constructor passes true as the flag.
 */
package com.dornelix.general.core.iapi.change;

import com.dornelix.general.core.api.notification.IListener;
import com.dornelix.general.core.api.notification.INotifier;

public class ListenerChange extends AddRemoveChange {

	INotifier notifier;
	IListener listener;

	public ListenerChange( INotifier notifier, IListener listener ) {
		this( notifier, listener, true );
	}

	public ListenerChange( INotifier notifier, IListener listener, boolean add ) {
		super( add );
		this.notifier = notifier;
		this.listener = listener;
	}

	@Override
	protected void add() {
		notifier.addListener( listener );
	}

	@Override
	protected void remove() {
		notifier.removeListener( listener );
	}
}
