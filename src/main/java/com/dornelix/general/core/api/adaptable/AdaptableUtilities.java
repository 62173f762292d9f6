package com.dornelix.general.core.api.adaptable;

import com.dornelix.general.core.api.property.IPropertyObject;
import com.dornelix.general.core.iapi.adaptable.XAdapterRegistry;
import com.dornelix.general.core.iapi.collection.CollectionUtilities;
import com.dornelix.general.core.iapi.util.InterfaceSet;
import com.dornelix.general.core.internal.adaptable.CollectionWrapper;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class AdaptableUtilities {
	/**
	 * Adaptables answer for themselves; other objects go through the cast-or-registry default.
	 */
	public static <T> T getInterface(Object target, Class<T> iface) {
		if (target instanceof IAdaptable) {
			return ((IAdaptable) target).getInterface(iface);
		}
		return defaultGetInterface(target,iface);
	}
	public static Set<Class<?>> getAllInterfaces(Object target) {
		if (target instanceof IAdaptable) {
			return ((IAdaptable) target).getAllInterfaces();
		}
		return defaultGetAllInterfaces(target);
	}
	public static <T> T defaultGetInterface(Object target, Class<T> iface) {
		if (target == null) return null;
		// Only when the object is not already of the requested type is the adapter registry
		// consulted; a direct instance is just cast.
		if (!iface.isAssignableFrom(target.getClass())) {
			return XAdapterRegistry.cInstance.adapt(target, iface);
		} else {
			return iface.cast(target);
		}
	}
	
	public static Set<Class<?>> defaultGetAllInterfaces(Object target) {
		// Null has no interfaces, so an empty immutable set is returned.
		if (target == null) { return Collections.emptySet(); } 
		Set<Class<?>> result = CollectionUtilities.createHashSet();
		result.add(target.getClass()); // add in actual type
		result.addAll(XAdapterRegistry.cInstance.getAllInterfaces(target));
		return result;
	}
	
	public static Set<Class<?>> getAllWrapInterfaces(Collection<?> targets) {		
		// Zero targets give an empty set; a single target returns its own full set unchanged,
		// without the Single filtering below.
		if (targets.size() == 0) return Collections.emptySet();
		if (targets.size() == 1) return getAllInterfaces(targets.iterator().next());
		// For several targets, all interfaces of each are collected, then Single subtypes are
		// dropped because one value cannot stand for many objects.
		InterfaceSet result = InterfaceSet.create();
		for (Object o : targets) {
			if (o instanceof IAdaptable) {
				Collection<Class<?>> ifaces = ((IAdaptable)o).getAllInterfaces();
				for (Class<?> iface : ifaces) {
					result.addAllInterfaces(iface);
				}
			} else {
				result.addAllInterfaces(o.getClass());
			}
		}
		result.removeSubtypesOf(IPropertyObject.Single.class);
		return result;
	}
	/**
	 * Find adapters for the given interface on all objects in targets. If only one is found, it is returned, and 
	 * this method returns. If more than one is found:
	 * <ul>
	 * <li>If the interface extends {@link IPropertyObject.Single}, then only one object will be returned. It will be the first object in targets
	 * to return a non-null value.</li>
	 * <li>If the interface extends {@link IPropertyObject}, then the value returned will be a
	 * multiple-valued wrapper of the object on all the found adaptable objects.</li>
	 * <li>If the interface doesn't extend {@link IPropertyObject}, then the result is null</li>
	 * </ul>
	 * @param targets
	 * @param vType
	 * @return the first value returned, or a multi-valued wrapped version of all the values; see above for caveats.
	 */
	public static <T>T findOrWrap(Collection<?> targets, Class<T> vType) {
		T value = null;
		List<T> coll = null;
		for (Object o : targets) {
			T p = getInterface(o, vType);
			if (p != null) {
				// A second match is found; the type's kind decides whether to stop, give up, or
				// collect.
				if (value != null) {
					if (coll == null) {
						// Single types keep the first non-null match.
						if (IPropertyObject.Single.class.isAssignableFrom(vType)) {
							return value;
						}
						// Non-property types cannot be wrapped, so two or more matches give null.
						if (!IPropertyObject.class.isAssignableFrom(vType)) {
							return null;
						}
						// The list is started from the first match and then grows, so it must
						// support add.
						coll = CollectionUtilities.singletonList(value);
						
					}
					coll.add(p);
				} else {
					value = p;
				}
			}
		}
		if (coll != null) {
			return wrap(coll,vType);
		} else {
			return value;
		}
	}
	/**
	 * One element is returned as itself, none gives null, several Single values give null, and
	 * anything else is wrapped.
	 */
	public static <T> T wrap(Collection<? extends T> targets, Class<T> vType) {
		if (targets.size() == 1) {
			return vType.cast(targets.iterator().next());
		}
		if (targets.size() == 0) {
			return null;
		}
		if (IPropertyObject.Single.class.isAssignableFrom(vType)) {
			return null;
		}
		return vType.cast(CollectionWrapper.wrap(targets));
	}

	/**
	 * True only for objects produced by the collection wrapper, meaning several values.
	 */
	public static boolean isMultiple(Object t) {
		return (t instanceof CollectionWrapper);
	}
	public static <T> Collection<T> unwrap(T target, Class<T> iface) {
		return CollectionWrapper.unwrap(target, iface);
	}
	
	/**
	 * Combines adaptables; getInterface returns the first non-null answer in list order, and
	 * getAllInterfaces is the union.
	 */
	public static IAdaptable union(final IAdaptable... targets) {
		return union(Arrays.asList(targets));
	}
	public static IAdaptable union(final List<IAdaptable> objects) {
		return new IAdaptable() {
			@Override
			public <T> T getInterface(Class<T> arg) {
				for (IAdaptable ia : objects) {
					T result = ia.getInterface(arg);
					if (result != null) {
						return result;
					}
				}
				return null;
			}
			@Override
			public Set<Class<?>> getAllInterfaces() {
				Set<Class<?>> result = CollectionUtilities.createHashSet();
				for (IAdaptable ia : objects) {
					result.addAll(ia.getAllInterfaces());
				}
				return result;
			}
		};
	}
}
