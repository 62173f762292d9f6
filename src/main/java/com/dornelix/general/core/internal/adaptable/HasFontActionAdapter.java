/*
 * Adapts objects with a mutable font to IHasFontActions, either directly or through the
 * IHasFont.Mutable interface of an IHasAnonymousTextFormat. The private Adapter turns the decrease
 * and increase actions into setFontSize calls that step one point at a time within the size
 * bounds, and passes listeners on to its font target.
 */
package com.dornelix.general.core.internal.adaptable;

import com.dornelix.general.core.api.adaptable.AdaptableUtilities;
import com.dornelix.general.core.api.adaptable.IAdapter;
import com.dornelix.general.core.api.notification.IListener;
import com.dornelix.general.core.api.property.IHasAnonymousTextFormat;
import com.dornelix.general.core.api.property.IHasFont;
import com.dornelix.general.core.api.property.IHasFontActions;
import com.dornelix.general.core.api.property.MultipleValueException;
import com.dornelix.general.core.iapi.collection.CollectionUtilities;

import java.util.Collections;
import java.util.Set;

public class HasFontActionAdapter implements IAdapter {
	/**
	 * The step actions always set a size within these bounds, even when the current size lies
	 * outside them.
	 */
	public static final float cMinimumFontSize = 4;
	public static final float cMaximumFontSize = 500;

	public <T> T adapt(Object object, Class<T> clazz) {
		// isAssignableFrom in this direction accepts IHasFontActions and any of its supertypes, so
		// a request for a broader interface also gets an Adapter.
		if (clazz.isAssignableFrom(IHasFontActions.class)) {
			if (object instanceof IHasFont.Mutable) {
				return clazz.cast(new Adapter((IHasFont.Mutable) object));
			} else if (object instanceof IHasAnonymousTextFormat) {
				// Text-format objects are adapted through their IHasFont.Mutable interface; none is
				// adapted if the lookup finds none.
				IHasFont.Mutable mutable = AdaptableUtilities.getInterface(object, IHasFont.Mutable.class);
				if (mutable != null) {
					return clazz.cast(new Adapter(mutable));
				}
			}
		}

		return null;
	}

	/**
	 * Reports IHasFontActions for exactly the two object kinds adapt checks.
	 */
	public Set<Class<?>> getAllInterfaces(Object object) {
		if ((object instanceof IHasFont.Mutable) || (object instanceof IHasAnonymousTextFormat)) {
			return CollectionUtilities.<Class<?>, Class<?>>singleton(IHasFontActions.class);
		} else {
			return Collections.<Class<?>>emptySet();
		}
	}

	private static class Adapter implements IHasFontActions {
		IHasFont.Mutable target;

		Adapter(IHasFont.Mutable target) {
			this.target = target;
		}

		/**
		 * A MultipleValueException resolves to its first value, so when the target holds mixed
		 * sizes the actions step from that first size.
		 */
		private float getFontSize() {
			try {
				return this.target.getFontSize();
			} catch (MultipleValueException e) {
				return (Float) e.getFirstValue();
			}
		}

		/**
		 * True only while the target allows setting the size and the size is above 4; at exactly 4
		 * it is false.
		 */
		public boolean canDecreaseFontSize() {
			if (this.target.canSetFontSize() && (this.getFontSize() > HasFontActionAdapter.cMinimumFontSize)) {
				return true;
			} else {
				return false;
			}
		}

		public boolean canIncreaseFontSize() {
			if (this.target.canSetFontSize() && (this.getFontSize() < HasFontActionAdapter.cMaximumFontSize)) {
				return true;
			} else {
				return false;
			}
		}

		/**
		 * Steps down one point but never below the minimum: 12 becomes 11, and 4.5 becomes 4.
		 */
		public void doDecreaseFontSize() {
			this.target.setFontSize(Math.max(HasFontActionAdapter.cMinimumFontSize, this.getFontSize() - 1));
		}

		/**
		 * Steps up one point, capped at the maximum: 12 becomes 13, and 499.5 becomes 500.
		 */
		public void doIncreaseFontSize() {
			this.target.setFontSize(Math.min(HasFontActionAdapter.cMaximumFontSize, this.getFontSize() + 1));
		}

		public boolean addListener(IListener listener) {
			return this.target.addListener(listener);
		}

		public boolean removeListener(IListener listener) {
			return this.target.removeListener(listener);
		}
	}
}
