/*
 * Exposes the individual settings of an object's number format, such as type, decimal places,
 * currency and date/time details, as a mutable property object. adapt looks at the format the
 * holder currently has, creates a generated adapter subclass through XPropertyObjectGenerator and
 * binds it to the holder with setTarget. Reads pull values from the holder's current format
 * through PropertyUtilities. Writes build a complete new format with the type's factory and hand
 * it back to the holder. Listeners are registered on the holder inside a wrapper, which turns a
 * change of the holder's numberFormat into one event for each adapter property whose value
 * changed.
 */
package com.dornelix.general.core.iapi.numberformat;

import com.dornelix.general.core.api.adaptable.AdaptableUtilities;
import com.dornelix.general.core.api.adaptable.IAdapter;
import com.dornelix.general.core.api.notification.IListener;
import com.dornelix.general.core.api.numberformat.IHasDateTimeFormat;
import com.dornelix.general.core.api.numberformat.IHasNumberFormat;
import com.dornelix.general.core.api.numberformat.IHasNumberFormatDetails;
import com.dornelix.general.core.api.numberformat.IHasNumericFormat;
import com.dornelix.general.core.api.numberformat.IHasStandardNumberFormat;
import com.dornelix.general.core.api.numberformat.INumberFormat;
import com.dornelix.general.core.api.numberformat.NegativeNumberDisplayStyle;
import com.dornelix.general.core.api.numberformat.NumberFormatType;
import com.dornelix.general.core.api.numberformat.XStandardNumberFormat;
import com.dornelix.general.core.api.property.IPropertyObject;
import com.dornelix.general.core.api.property.MultipleValueException;
import com.dornelix.general.core.api.property.XProperty;
import com.dornelix.general.core.iapi.collection.CollectionUtilities;
import com.dornelix.general.core.iapi.property.IGenericPropertyStore;
import com.dornelix.general.core.iapi.property.PropertyUtilities;
import com.dornelix.general.core.iapi.property.XPropertyIntrospector;
import com.dornelix.general.core.iapi.property.XPropertyObjectGenerator;
import com.dornelix.general.core.iapi.util.ObjectUtilities;
import com.dornelix.general.core.internal.numberformat.DateTimeNumberFormat;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Set;

public class HasStandardNumberFormatAdapter implements IAdapter {

	/**
	 * Base for every adapter kind: it stores the holder and implements the generic property store
	 * by reading from and writing to the holder's format.
	 */
	public abstract static class GenericNumberFormatAdapter<T extends IPropertyObject.Mutable>
			implements IPropertyObject.Mutable, IGenericPropertyStore.Mutable<T> {

		/**
		 * Set by adapt right after creation; most methods below use it without a null check, so
		 * the adapter is unusable until setTarget runs.
		 */
		protected IHasNumberFormat.Mutable target;

		void setTarget(final IHasNumberFormat.Mutable parent) {
			target = parent;
		}

		@Override
		public boolean addListener(final IListener listener) {
			// Listeners of other kinds are not registered and false is returned.
			if (listener instanceof IPropertyObject.Mutable.Listener) {
				return target.addListener(new WrapperListener((IPropertyObject.Mutable.Listener) listener));
			}
			return false;
		}

		@Override
		public boolean removeListener(final IListener listener) {
			if (listener instanceof IPropertyObject.Mutable.Listener) {
				// Removal works with a fresh wrapper because WrapperListener equality compares the
				// wrapped listener and the property class, not wrapper identity.
				return target.removeListener(new WrapperListener((IPropertyObject.Mutable.Listener) listener));
			}
			return false;
		}

		private class WrapperListener implements IPropertyObject.Mutable.Listener {

			IPropertyObject.Mutable.Listener wrapped;

			WrapperListener(IPropertyObject.Mutable.Listener aWrapped) {
				wrapped = aWrapped;
			}

			/**
			 * Reads the property from both formats, taking the first value when a format holds
			 * several, and fires only when they differ. Example: decimal places going from 2 to 3
			 * fires one event, while an unchanged currency fires none.
			 */
			private <AT extends IPropertyObject.Mutable, V> void notify(
					XProperty<? super AT, V> property, INumberFormat aOldFormat, INumberFormat aNewFormat) {
				final V oldValue = get(aOldFormat, property);
				final V newValue = get(aNewFormat, property);
				if (!ObjectUtilities.equals(oldValue, newValue)) {
					// The raw cast is needed because the property's type is bound to the incoming
					// event's object type, while this event's source is the adapter.
					wrapped.propertyDidChange(GenericNumberFormatAdapter.this, (XProperty) property, oldValue, newValue);
				}
			}

			@Override
			public <AT extends IPropertyObject.Mutable, V> void propertyDidChange(
					final AT object, final XProperty<? super AT, V> property, final V oldValue, final V newValue) {
				// Changes to any other property of the holder are not forwarded.
				if (property == IHasNumberFormat.numberFormat) {
					// Compares every bean property of this adapter's interface, so a numeric
					// adapter reports numeric properties only.
					for (final XProperty<?, ?> prop : XPropertyIntrospector.cInstance
							.getBeanProperties(getPropertyClass())) {
						notify(prop, IHasNumberFormat.numberFormat.cast(oldValue),
								IHasNumberFormat.numberFormat.cast(newValue));
					}
				}
			}

			public GenericNumberFormatAdapter<T> getParent() {
				return GenericNumberFormatAdapter.this;
			}

			@Override
			public int hashCode() {
				final int prime = 31;
				int result = 1;
				result = prime * result + ((wrapped == null) ? 0 : wrapped.hashCode());
				// Includes the property class so that adapters of different kinds wrapping the
				// same listener are distinct listeners on the holder.
				result = prime * result + getPropertyClass().hashCode();
				return result;
			}

			@Override
			public boolean equals(Object obj) {
				if (this == obj) {
					return true;
				}
				if (obj == null) {
					return false;
				}
				if (getClass() != obj.getClass()) {
					return false;
				}
				final WrapperListener other = (WrapperListener) obj;
				if (wrapped == null) {
					if (other.wrapped != null) {
						return false;
					}
				} else if (!wrapped.equals(other.wrapped)) {
					return false;
				} else {
					// Same wrapped listener: also require the same property class of the parents
					if (!ObjectUtilities.equals(getParent().getPropertyClass(), other.getParent().getPropertyClass())) {
						return false;
					}
				}
				return true;
			}

		}

		/**
		 * Each subclass returns its interface; the result decides which properties are fanned out
		 * and separates wrappers of different adapter kinds.
		 */
		protected abstract Class<? extends IPropertyObject.Mutable> getPropertyClass();

		@Override
		public final Object unknownMethod(final Method method, final Object[] args) {
			// Any call routed here ends with a RuntimeException naming the method.
			throw new RuntimeException("UNKNOWN METHOD: " + method.getName());
		}

		@Override
		public <V> V getDefaultValue(final XProperty<? super T, V> property) {
			// No defaults at this level, so get returns the caller's default whenever the format
			// yields null; NumericAdapter overrides this.
			return null;
		}

		@Override
		public <V> boolean canSet(final XProperty<? super T, V> property) {
			// Two checks: the holder must allow a new format, and the property's declaring class
			// must be a supertype of this adapter's class, which refuses properties of another
			// adapter kind.
			if (target.canSetNumberFormat() && property.getTargetClass().isAssignableFrom(getClass())) {
				return true;
			}
			return false;
		}

		/**
		 * Read on every call and never cached, so the adapter always reflects the holder's latest
		 * format.
		 */
		protected INumberFormat getNumberFormat() {
			return target.getNumberFormat();
		}

		@Override
		public <V> void set(final XProperty<? super T, V> property, final V value) {
			INumberFormat fmt = getNumberFormat();
			// With no format yet, the change starts from the factory's default format.
			if (fmt == null) {
				fmt = XStandardNumberFormat.cFactory.getDefaultFormat(null);
			}
			NumberFormatType type;
			// When the format spans several values, the first type is used.
			try {
				type = fmt.getType();
			} catch (final MultipleValueException e) {
				type = (NumberFormatType) e.getFirstValue();
			}
			// Setting the type itself switches which factory builds the result, so the new type's
			// factory converts the old format.
			if (property == IHasNumberFormatDetails.type) {
				type = IHasNumberFormatDetails.type.cast(value);
			}
			// The factory returns a whole format with the one property changed; handing it to the
			// holder raises a numberFormat change that WrapperListener fans out.
			target.setNumberFormat(type.getFactory().getNumberFormat(fmt, property, value));
		}

		@Override
		public <V> V get(final XProperty<? super T, V> property, final V defaultValue) throws MultipleValueException {
			final INumberFormat fmt = getNumberFormat();
			// A MultipleValueException from genericGet reaches the caller; a null value is
			// replaced by defaultValue.
			final V value = PropertyUtilities.genericGet(fmt, property);
			if (value == null) {
				return defaultValue;
			}
			return value;
		}

		/**
		 * Takes the first value instead of throwing, so the listener can compare old and new
		 * formats that hold several values.
		 */
		private <V> V get(final INumberFormat fmt, final XProperty<?, V> property) {
			return PropertyUtilities.genericGetFirst(fmt, property);
		}

		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			// Hashes only the holder, so all adapters over one holder share a hash code.
			result = prime * result + ((target == null) ? 0 : target.hashCode());
			return result;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj) {
				return true;
			}
			if (obj == null) {
				return false;
			}
			// Exact class match: a numeric and a date/time adapter over the same holder are not
			// equal.
			if (getClass() != obj.getClass()) {
				return false;
			}
			final GenericNumberFormatAdapter<?> other = (GenericNumberFormatAdapter<?>) obj;
			if (target == null) {
				if (other.target != null) {
					return false;
				}
			} else if (!target.equals(other.target)) {
				return false;
			}
			return true;
		}

	}

	/**
	 * Adapter for date/time formats; its time flag is read straight from the format object.
	 */
	public abstract static class DateTimeFormatAdapter extends GenericNumberFormatAdapter<IHasDateTimeFormat.Mutable>
			implements IHasDateTimeFormat.Mutable {

		@Override
		protected Class<? extends IPropertyObject.Mutable> getPropertyClass() {
			return IHasDateTimeFormat.Mutable.class;
		}

		@Override
		public boolean isShowingTime() throws MultipleValueException {
			final INumberFormat fmt = target.getNumberFormat();
			// Only a DateTimeNumberFormat knows about time; any other format, including null,
			// reports false.
			if (fmt instanceof DateTimeNumberFormat) {
				return ((DateTimeNumberFormat) fmt).isShowingTime();
			}
			return false;
		}

	}

	public abstract static class NumericAdapter extends GenericNumberFormatAdapter<IHasNumericFormat.Mutable>
			implements IHasNumericFormat.Mutable {

		@Override
		public boolean canDecreaseDecimalPlaces() {
			// Decreasing is allowed while decimals exceed 0; with several values the first
			// decides. Example: 0 decimals gives false, 2 gives true.
			if (canSet(IHasNumericFormat.decimalPlaces)) {
				try {
					if (getDecimalPlaces() > 0) {
						return true;
					}
					return false;
				} catch (final MultipleValueException e) {
					final int fv = (int) e.getFirstValue();
					if (fv > 0) {
						return true;
					}
					return false;
				}
			}
			return false;
		}

		@Override
		public boolean canIncreaseDecimalPlaces() {
			// 15 is the same upper bound that doChangeDecimalPlaces clamps to.
			if (canSet(IHasNumericFormat.decimalPlaces)) {
				try {
					if (getDecimalPlaces() < 15) {
						return true;
					}
					return false;
				} catch (final MultipleValueException e) {
					final int fv = (int) e.getFirstValue();
					if (fv < 15) {
						return true;
					}
					return false;
				}
			}
			return false;
		}

		@Override
		public void doChangeDecimalPlaces(final int aChange) {
			int decimals;
			try {
				decimals = getDecimalPlaces();
			} catch (final MultipleValueException e) {
				// With several values the change applies to the first value.
				decimals = (int) e.getFirstValue();
			}
			// Clamped to the range 0 to 15. Example: 14 with a change of +3 gives 15, and 1 with a
			// change of -4 gives 0.
			setDecimalPlaces(Math.max(0, Math.min(decimals + aChange, 15)));
		}

		@Override
		protected Class<? extends IPropertyObject.Mutable> getPropertyClass() {
			return IHasNumericFormat.Mutable.class;
		}

		@Override
		public <V> V getDefaultValue(final XProperty<? super IHasNumericFormat.Mutable, V> property) {
			// A null negativeNumberDisplay reads as Standard; every other property keeps the base
			// default of null.
			if (property == IHasNumericFormat.negativeNumberDisplay) {
				return property.cast(NegativeNumberDisplayStyle.Standard);
			}
			return super.getDefaultValue(property);
		}

		@Override
		public boolean canSetCurrency() {
			if (canSet(IHasNumericFormat.currency)) {
				try {
					// Currency only applies to the plain number type, checked by identity against
					// NumberFormatTypes.cNumber; a mix of types counts as not settable.
					if (getNumberFormat().getType() == NumberFormatTypes.cNumber) {
						return true;
					}
					return false;
				} catch (final MultipleValueException e) {
					return false;
				}
			}
			return false;
		}

		@Override
		public boolean canSetShowCurrency() {
			if (canSet(IHasNumericFormat.showCurrency)) {
				try {
					// Showing the currency also needs a currency to be set already.
					if (getNumberFormat().getType() == NumberFormatTypes.cNumber && getCurrency() != null) {
						return true;
					}
					return false;
				} catch (final MultipleValueException e) {
					return false;
				}
			}
			return false;
		}

	}

	/**
	 * Fallback adapter used when no more specific adapter fits the format.
	 */
	public abstract static class NumberFormatDetailsAdapter extends GenericNumberFormatAdapter<IHasNumberFormatDetails.Mutable>
			implements IHasNumberFormatDetails.Mutable {

		@Override
		protected Class<? extends IPropertyObject.Mutable> getPropertyClass() {
			return IHasNumberFormatDetails.Mutable.class;
		}

		@Override
		public boolean canSetLocale() {
			// Unlike set, there is no default format here, so a holder without a format cannot set
			// a locale. Whether the type responds to locale is decided by
			// StandardNumberFormatFactory, using the first type when several are mixed.
			if (target.canSetNumberFormat() && target.getNumberFormat() != null) {
				NumberFormatType type;
				try {
					type = target.getNumberFormat().getType();
				} catch (final MultipleValueException e) {
					type = (NumberFormatType) e.getFirstValue();
				}
				return StandardNumberFormatFactory.isLocaleSensitive(type);
			}
			return false;
		}

	}

	/**
	 * Extends the details adapter, so it also provides canSetLocale.
	 */
	public abstract static class StandardNumberFormatAdapter extends NumberFormatDetailsAdapter
			implements IHasStandardNumberFormat.Mutable {

		@Override
		protected Class<? extends IPropertyObject.Mutable> getPropertyClass() {
			return IHasStandardNumberFormat.Mutable.class;
		}

		@Override
		public boolean isDateTime() {
			final INumberFormat fmt = target.getNumberFormat();
			// Formats that are not XStandardNumberFormat report false here and in isNumeric.
			if (fmt instanceof XStandardNumberFormat) {
				return ((XStandardNumberFormat) fmt).isDateTime();
			}
			return false;
		}

		@Override
		public boolean isNumeric() {
			final INumberFormat fmt = target.getNumberFormat();
			if (fmt instanceof XStandardNumberFormat) {
				return ((XStandardNumberFormat) fmt).isNumeric();
			}
			return false;

		}

	}

	@Override
	public <T> T adapt(final Object object, final Class<T> interfaceLevel) {
		if (object instanceof IHasNumberFormat) {
			if (object instanceof IHasNumberFormat.Mutable) {
				final INumberFormat format = ((IHasNumberFormat) object).getNumberFormat();
				if (format instanceof IHasNumericFormat && interfaceLevel.isAssignableFrom(NumericAdapter.class)) {
					final NumericAdapter adapter = XPropertyObjectGenerator.cInstance
							.createPropertyObject(NumericAdapter.class);
					adapter.setTarget(((IHasNumberFormat.Mutable) object));
					return interfaceLevel.cast(adapter);
				} else if (format instanceof IHasDateTimeFormat
						&& interfaceLevel.isAssignableFrom(DateTimeFormatAdapter.class)) {
					final DateTimeFormatAdapter adapter = XPropertyObjectGenerator.cInstance
							.createPropertyObject(DateTimeFormatAdapter.class);
					adapter.setTarget(((IHasNumberFormat.Mutable) object));
					return interfaceLevel.cast(adapter);
				} else if (format instanceof IHasStandardNumberFormat
						&& interfaceLevel.isAssignableFrom(StandardNumberFormatAdapter.class)) {
					StandardNumberFormatAdapter adapter = XPropertyObjectGenerator.cInstance
							.createPropertyObject(StandardNumberFormatAdapter.class);
					adapter.setTarget(((IHasNumberFormat.Mutable) object));
					return interfaceLevel.cast(adapter);
				}
				if (interfaceLevel.isAssignableFrom(NumberFormatDetailsAdapter.class)) {
					final NumberFormatDetailsAdapter adapter = XPropertyObjectGenerator.cInstance
							.createPropertyObject(NumberFormatDetailsAdapter.class);
					adapter.setTarget(((IHasNumberFormat.Mutable) object));
					return interfaceLevel.cast(adapter);
				}
			} else {
				// Holders that are not mutable are not wrapped; the request goes to their format
				// object.
				return AdaptableUtilities.getInterface(((IHasNumberFormat) object).getNumberFormat(), interfaceLevel);
			}
		}
		// Null means the object holds no format or no adapter fits the requested type.
		return null;
	}

	@Override
	public Set<Class<?>> getAllInterfaces(final Object object) {
		if (object instanceof IHasNumberFormat) {
			if (object instanceof IHasNumberFormat.Mutable) {
				// Lists the same interfaces adapt can serve; the details interface is always
				// offered for mutable holders, and the others depend on the current format.
				final Set<Class<?>> result = CollectionUtilities.createHashSet();
				result.add(IHasNumberFormatDetails.Mutable.class);
				final INumberFormat fmt = ((IHasNumberFormat) object).getNumberFormat();
				if (fmt instanceof IHasStandardNumberFormat) {
					result.add(IHasStandardNumberFormat.Mutable.class);
				}
				if (fmt instanceof IHasNumericFormat) {
					result.add(IHasNumericFormat.Mutable.class);
				}
				if (fmt instanceof IHasDateTimeFormat) {
					result.add(IHasDateTimeFormat.Mutable.class);
				}
				return result;
			} else {
				// Holders that are not mutable report the interfaces of their format object.
				return AdaptableUtilities.getAllInterfaces(((IHasNumberFormat) object).getNumberFormat());
			}
		}
		// Objects that hold no format offer nothing.
		return Collections.emptySet();
	}

}
