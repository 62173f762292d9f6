/*
 * Declares a notifier that holds a settable source string and a display string, with a listener
 * told when the display string changes.
 */
package com.dornelix.general.core.api;

import com.dornelix.general.core.api.notification.IListener;
import com.dornelix.general.core.api.notification.INotifier;

public interface IStringProvider extends INotifier {
	public String getSourceString();
	public String getDisplayString();
	public void setSourceString(String s);
	public interface Listener extends IListener {
		public void displayStringChanged(IStringProvider provider);
	}
	public static class ListenerAdapter implements Listener {
		public void displayStringChanged(IStringProvider sender) {}
	}
}
