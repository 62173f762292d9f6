package com.dornelix.general.core.api.property;

import com.dornelix.general.core.api.notification.IListener;
import com.dornelix.general.core.api.notification.INotifier;

public interface IPropertyObject
{

	/**
	 * Mutable objects are notifiers, so listeners register here for property changes.
	 */
	public static interface Mutable extends IPropertyObject, INotifier
	{

		public static interface Listener extends IListener
		{

			/**
			 * Notification that a property has changed.
			 * 
			 * @param property
			 *            the property that changed
			 * @param oldValue
			 *            old value of the property
			 * @param newValue
			 *            the new value of the property
			 */
			public abstract <T extends IPropertyObject.Mutable, V> void propertyDidChange(T source,
					XProperty<? super T, V> property, V oldValue, V newValue);

		}

		/**
		 * A no-op implementation, so subclasses override only what they need.
		 */
		public static class ListenerAdapter implements Listener
		{
			/**
			 * Notification that a property has changed.
			 * 
			 * @param property
			 *            the property that changed
			 * @param oldValue
			 *            old value of the property
			 * @param newValue
			 *            the new value of the property
			 */
			@Override
			public <T extends IPropertyObject.Mutable, V> void propertyDidChange(T source, XProperty<? super T, V> property,
					V oldValue, V newValue)
			{
			}

		}
	}

	public static interface Single extends IPropertyObject
	{

	}

	/**
	 * Combines read-only single access with mutability.
	 */
	public static interface SingleMutable extends Single, Mutable
	{

	}

}
