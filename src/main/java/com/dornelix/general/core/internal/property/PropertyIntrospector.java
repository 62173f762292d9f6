/*
 * Computes, for a class, the sorted set of property interfaces that it inherits or declares, and
 * derives flattened property lists and name lookups from that set. Results for each class are
 * cached in a map with weak class keys and soft list values. An entry can therefore vanish under
 * memory pressure or when its class is unloaded, and it is then rebuilt on demand. Every public
 * method goes through getBeanPropertyInterfaces.
 */
package com.dornelix.general.core.internal.property;

import com.dornelix.general.core.api.property.IPropertyObject;
import com.dornelix.general.core.api.property.XProperty;
import com.dornelix.general.core.iapi.collection.CollectionUtilities;
import com.dornelix.general.core.iapi.collection.QuickSort;
import com.dornelix.general.core.iapi.property.XPropertyInterface;
import com.dornelix.general.core.iapi.property.XPropertyIntrospector;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class PropertyIntrospector implements XPropertyIntrospector {
	public PropertyIntrospector() {
		cMap = new WeakHashMap<Class<?>, SoftReference<List<XPropertyInterface<?>>>>();
	}

	private Map<Class<?>, SoftReference<List<XPropertyInterface<?>>>> cMap;

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public <T extends IPropertyObject> List<XProperty<T, ?>> getBeanProperties(
			Class<T> clazz) {

		List<XProperty<T, ?>> properties = CollectionUtilities
				.createArrayList();

		// Properties are appended interface by interface in the cached order, so shallower
		// interfaces contribute first.
		for (XPropertyInterface<?> bpi : getBeanPropertyInterfaces(clazz)) {
			for (XProperty<?, ?> prop : bpi.getProperties()) {
				properties.add((XProperty<T, ?>) prop);
			}
		}

		return properties;
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public <T extends IPropertyObject> List<XProperty<T, ?>> getDeclaredBeanProperties(
			Class<T> clazz) {
		for (XPropertyInterface<?> bpi : getBeanPropertyInterfaces(clazz)) {
			if (clazz == bpi.getBeanType()) {
				// Only the interface of clazz itself counts, and its internal list is returned
				// rather than a copy; a class that declares no properties gets an empty list
				// because its own interface is never added.
				return (List<XProperty<T, ?>>) ((List) bpi.getProperties());
			}
		}
		return Collections.emptyList();
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public List<XPropertyInterface<?>> getBeanPropertyInterfaces(Class<?> clazz) {
		// Results are cached, including empty lists for null or non-property classes, so each
		// class is normally scanned once.
		SoftReference<List<XPropertyInterface<?>>> ref = cMap.get(clazz);
		// A cleared soft reference counts as a miss and rebuilds the entry.
		List<XPropertyInterface<?>> list = ref == null ? null : ref.get();
		if (list == null) {
			if (clazz != null && IPropertyObject.class.isAssignableFrom(clazz)) {
				Set<XPropertyInterface<?>> set = CollectionUtilities
						.createHashSet();
				// Supertype results come from recursive calls, which cache them too; the set
				// merges an interface reached along several paths through PropertyInterface
				// equality by class, so if A and B both extend C, C appears once for a class
				// implementing A and B.
				for (Class<?> iface : clazz.getInterfaces())
					set.addAll(getBeanPropertyInterfaces(iface));
				// getSuperclass gives null for interfaces and Object, and the recursion answers
				// null with an empty list.
				set.addAll(getBeanPropertyInterfaces(clazz.getSuperclass()));

				PropertyInterface<? extends IPropertyObject> bpi = PropertyInterface
						.create((Class<? extends IPropertyObject.Mutable>) clazz,
								set);
				// An interface that declares no properties is left out, but the interfaces of its
				// supertypes are still kept.
				if (bpi.getProperties().size() > 0)
					set.add(bpi);
				list = new ArrayList<XPropertyInterface<?>>(set);
				// Ordered with QuickSort; PropertyInterface.compareTo ranks by depth and then
				// simple name.
				QuickSort.sort(list);
			} else {
				list = Collections.emptyList();
			}
			cMap.put(clazz, new SoftReference<List<XPropertyInterface<?>>>(list));
		}
		// The cached list itself is returned to the caller.
		return list;
	}

	@SuppressWarnings("unchecked")
	public <T extends IPropertyObject, V> XProperty<T, V> getProperty(
			Class<T> clazz, String propertyName) {
		// Linear search over the flattened list: the first property with a matching name wins,
		// null means no match, and the V in the result type is unchecked.
		for (XProperty<T, ?> property : getBeanProperties(clazz)) {
			if (property.getName().equals(propertyName))
				return (XProperty<T, V>) property;
		}

		return null;
	}
}
