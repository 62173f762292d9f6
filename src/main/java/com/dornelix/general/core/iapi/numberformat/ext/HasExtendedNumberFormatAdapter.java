/*
 * Lets a mutable holder of a number format be treated as a bin-format or fiscal-year-format
 * property object, so each setting inside that format can be read, written and watched as its own
 * property. adapt checks the runtime type of the holder's current format, asks
 * XPropertyObjectGenerator for an instance of the matching abstract adapter, and binds it to the
 * holder with setTarget. Reads come from the holder's current format. Writes build a new single
 * format through that format type's factory and store it back with setNumberFormat. Listeners are
 * wrapped so that one numberFormat change on the holder is reported as a change of each bean
 * property of the adapter's interface.
 */
package com.dornelix.general.core.iapi.numberformat.ext;

import com.dornelix.general.core.api.adaptable.AdaptableUtilities;
import com.dornelix.general.core.api.adaptable.IAdapter;
import com.dornelix.general.core.api.notification.IListener;
import com.dornelix.general.core.api.numberformat.IHasNumberFormat;
import com.dornelix.general.core.api.numberformat.IHasNumberFormatDetails;
import com.dornelix.general.core.api.numberformat.INumberFormat;
import com.dornelix.general.core.api.numberformat.INumberFormatFactory;
import com.dornelix.general.core.api.property.IPropertyObject;
import com.dornelix.general.core.api.property.XProperty;
import com.dornelix.general.core.iapi.collection.CollectionUtilities;
import com.dornelix.general.core.iapi.numberformat.NumberFormatTypes;
import com.dornelix.general.core.iapi.property.IGenericPropertyStore;
import com.dornelix.general.core.iapi.property.PropertyUtilities;
import com.dornelix.general.core.iapi.property.XPropertyIntrospector;
import com.dornelix.general.core.iapi.property.XPropertyObjectGenerator;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Set;

/**
 * Has no fields, so one instance can serve any number of objects.
 */
public class HasExtendedNumberFormatAdapter implements IAdapter {
    /**
     * Presents the settings of the target's format as properties of type T; subclasses choose the
     * property interface and the factory that rebuilds the format.
     */
    public static abstract class AbstractAdapter<T extends IPropertyObject.Mutable> implements IPropertyObject.Mutable,
																								IGenericPropertyStore.Mutable<T> {
        /**
         * Null until setTarget runs; every method reads it, and equality and hashing of both the
         * adapter and its listeners depend on it.
         */
        protected IHasNumberFormat.Mutable target;

        /**
         * Package-private so that only adapt binds a target; it must run right after the generator
         * creates the instance and before any other call.
         */
        void setTarget(IHasNumberFormat.Mutable t) {
            target = t;
        }

        private INumberFormat getNumberFormat() {
            return target.getNumberFormat();
        }

        /**
         * Listeners of any other type are refused with false; accepted ones are registered on the
         * target inside a wrapper that translates its numberFormat events.
         */
        public boolean addListener(IListener l) {
            if (l instanceof IPropertyObject.Mutable.Listener) {
                return target.addListener(new WrapperListener((IPropertyObject.Mutable.Listener)l));
            }
            return false;
        }

        /**
         * A freshly built wrapper can remove the one added earlier because WrapperListener
         * equality compares the parent adapter and the wrapped listener, not identity.
         */
        public boolean removeListener(IListener l) {
            if (l instanceof IPropertyObject.Mutable.Listener) {
                return target.removeListener(new WrapperListener((IPropertyObject.Mutable.Listener)l));
            }
            return false;
        }

        /**
         * Reads the target's current format on every call, so the result follows later changes to
         * the target.
         */
        public <V> V get(XProperty<? super T, V> property, V value) {
            return get(target.getNumberFormat(), property);
        }

        /**
         * Every property is writable exactly when the target accepts a new number format.
         */
        public <V> boolean canSet(XProperty<? super T, V> property) {
            return target.canSetNumberFormat();
        }

        /**
         * Replaces the whole format rather than editing it, so listeners see old and new values
         * through the target's numberFormat event.
         */
        public <V> void set(XProperty<? super T, V> property, V value) {
            target.setNumberFormat(apply(getNumberFormat(), property, value));
        }

        /**
         * No defaults are supplied; every property yields null here.
         */
        public <V> V getDefaultValue(XProperty<? super T, V> property) {
            return null;
        }

        /**
         * Any call the generated object cannot map to a property fails, naming the method.
         */
        public Object unknownMethod(Method method, Object[] args) {
            throw new RuntimeException("UNKNOWN METHOD: " + method.getName());
        }

        /**
         * Shared by get and the listener, so old and new values are read from the format objects
         * themselves.
         */
        protected <V> V get(INumberFormat fmt, XProperty<?, V> prop) {
            return PropertyUtilities.genericGetFirst(fmt, prop);
        }

        protected abstract Class<? extends IPropertyObject.Mutable> getPropertyClass();

        /**
         * Builds a format from fmt with prop set to value; the target is not touched here.
         */
        protected <V> INumberFormat.Single apply(INumberFormat fmt, XProperty<? super T, V> prop, V value) {
            return getFactory().getNumberFormat(fmt, prop, value);
        }

        protected abstract INumberFormatFactory getFactory();

        /**
         * Links a caller's property listener to the target; each addListener call makes a new one.
         */
        private class WrapperListener implements IPropertyObject.Mutable.Listener {
            IPropertyObject.Mutable.Listener wrapped;

            WrapperListener(IPropertyObject.Mutable.Listener wrapped) {
                this.wrapped = wrapped;
            }

            /**
             * Reports one property as changed, with this adapter as the source and values read
             * from the old and new formats.
             */
            private <AT extends IPropertyObject.Mutable, V> void notify(XProperty<? super AT, V> prop,
																	INumberFormat oldFormat,
																	INumberFormat newFormat) {
                wrapped.propertyDidChange(AbstractAdapter.this,
										  (XProperty) prop,
										  AbstractAdapter.this.get(oldFormat, prop),
										  AbstractAdapter.this.get(newFormat, prop));
            }

            /**
             * Only a change of the target's numberFormat is forwarded; events for other properties
             * are dropped.
             */
            public <AT extends IPropertyObject.Mutable, V> void propertyDidChange(AT o,
																				  XProperty<? super AT, V> p,
																				  V oldValue,
																				  V newValue) {
                if (p == IHasNumberFormat.numberFormat) {
                    // Each bean property gets its own event, even when its value is the same in
                    // both formats.
                    for (XProperty<?, ?> prop : XPropertyIntrospector.cInstance.getBeanProperties(getPropertyClass())) {
                        notify(prop, IHasNumberFormat.numberFormat.cast(oldValue), IHasNumberFormat.numberFormat.cast(newValue));
                    }
                    return;
                }
            }

            public AbstractAdapter<T> getParent() {
                return AbstractAdapter.this;                
            }

            /**
             * Hashes only the wrapped listener; this agrees with equals, since wrappers that are
             * equal always share that listener.
             */
            @Override
            public int hashCode() {
                final int prime = 31;
                int result = 1;
                result = prime * result + ((wrapped == null) ? 0 : wrapped.hashCode());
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
                WrapperListener other = (WrapperListener) obj;
                // Wrappers of the same listener on adapters with different targets stay distinct,
                // so removing through one adapter cannot detach another's registration.
                if (!getParent().equals(other.getParent())) {
                    return false;
                }
                if (wrapped == null) {
                    if (other.wrapped != null) {
                        return false;
                    }
                }
                else if (!wrapped.equals(other.wrapped)) {
                    return false;
                }
                return true;
            }
        }

        /**
         * Target and concrete class are all that count, so two adapters made for the same object
         * by separate adapt calls are equal.
         */
        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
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
            if (getClass() != obj.getClass()) {
                return false;
            }
            AbstractAdapter<?> other = (AbstractAdapter<?>) obj;
            if (target == null) {
                if (other.target != null) {
                    return false;
                }
            }
            else if (!target.equals(other.target)) {
                return false;
            }
            return true;
        }
    }

    /**
     * Abstract, so adapt gets its instances from XPropertyObjectGenerator rather than by
     * construction.
     */
    public static abstract class BinFormatAdapter extends AbstractAdapter<IHasBinFormat.Mutable> implements IHasBinFormat.Mutable {
        protected Class<? extends IPropertyObject.Mutable> getPropertyClass() {
            return IHasBinFormat.Mutable.class;
        }
        
        protected INumberFormatFactory getFactory() {
            // The factory is looked up by type name on every write.
            return NumberFormatTypes.getTypeFromName("Custom Bin").getFactory();
        }
    }

    /**
     * Built the same way as BinFormatAdapter, for fiscal-year formats.
     */
    public static abstract class FiscalYearFormatAdapter extends AbstractAdapter<IHasFiscalYearFormat.Mutable> implements IHasFiscalYearFormat.Mutable {
        protected INumberFormatFactory getFactory() {
            return NumberFormatTypes.getTypeFromName("Fiscal Year").getFactory();
        }

        protected Class<? extends IPropertyObject.Mutable> getPropertyClass() {
            return IHasFiscalYearFormat.Mutable.class;
        }
        
    }

    /**
     * Returns null when the object has no number format, when a mutable holder's format is neither
     * a bin nor a fiscal-year format, or when adapterClass is not a supertype of the matching
     * interface.
     */
    public <T> T adapt(Object object, Class<T> adapterClass) {
        if (object instanceof IHasNumberFormat) {
            // Read-only holders get no wrapper; the request goes straight to the format object.
            if (!(object instanceof IHasNumberFormat.Mutable)) {
                return AdaptableUtilities.getInterface(((IHasNumberFormat)object).getNumberFormat(), adapterClass);
            }
            INumberFormat fmt = ((IHasNumberFormat)object).getNumberFormat();
            // The test runs from the request to the interface: asking for IHasBinFormat or
            // IHasNumberFormatDetails.Mutable matches IHasBinFormat.Mutable, while an unrelated
            // interface falls through.
            if (fmt instanceof BinFormat && adapterClass.isAssignableFrom(IHasBinFormat.Mutable.class)) {
                // The wrapper is bound to the holder, not to its present format, so later format
                // changes show through it.
                BinFormatAdapter wrapper = XPropertyObjectGenerator.cInstance.createPropertyObject(BinFormatAdapter.class);
                wrapper.setTarget((IHasNumberFormat.Mutable)object);
                return adapterClass.cast(wrapper);
            }
            if (fmt instanceof FiscalYearFormat && adapterClass.isAssignableFrom(IHasFiscalYearFormat.Mutable.class)) {
                FiscalYearFormatAdapter wrapper = XPropertyObjectGenerator.cInstance.createPropertyObject(FiscalYearFormatAdapter.class);
                wrapper.setTarget((IHasNumberFormat.Mutable)object);
                return adapterClass.cast(wrapper);
            }
        }
        return null;
    }

    /**
     * Uses the same type tests as adapt: mutable holders report the details interface plus the
     * interface for their format's type.
     */
    public Set<Class<?>> getAllInterfaces(Object object) {
        if (object instanceof IHasNumberFormat) {
            if (object instanceof IHasNumberFormat.Mutable) {
                INumberFormat fmt = ((IHasNumberFormat)object).getNumberFormat();
                if (fmt instanceof BinFormat) {
                    Set<Class<?>> results = CollectionUtilities.createHashSet();
                    results.add(IHasNumberFormatDetails.Mutable.class);
                    results.add(IHasBinFormat.Mutable.class);
                    return results;
                }
                if (fmt instanceof FiscalYearFormat) {
                    Set<Class<?>> results = CollectionUtilities.createHashSet();
                    results.add(IHasNumberFormatDetails.Mutable.class);
                    results.add(IHasFiscalYearFormat.Mutable.class);
                    return results;
                }
                // A mutable holder of any other format type reports only the details interface.
                return CollectionUtilities.singleton((Class<?>)IHasNumberFormatDetails.Mutable.class);
            }
            // Read-only holders report whatever the format object itself declares.
            return AdaptableUtilities.getAllInterfaces(((IHasNumberFormat)object).getNumberFormat());
        }
        return Collections.emptySet();
    }
}
