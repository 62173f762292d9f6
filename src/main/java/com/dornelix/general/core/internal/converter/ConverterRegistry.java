/*
 * Registers converters between pairs of classes and finds chains of them that lead from a source
 * class to a target. Each registration is an Entry holding a source class, a target class and a
 * prototype converter; the built-ins are added in the constructor and more come from "converter"
 * extension elements through createExtensionElement. A query for a source class runs gather, a
 * depth-first search over all entries that uses each entry forwards, or backwards by wrapping it
 * in Inverse, and composes steps with NestedConverter. The result is cached per source class, and
 * the whole cache is dropped on every register or unregister.
 */
package com.dornelix.general.core.internal.converter;

import com.dornelix.framework.Element;
import com.dornelix.general.core.api.factory.IFactory;
import com.dornelix.general.core.api.geom.Angle;
import com.dornelix.general.core.iapi.collection.CollectionUtilities;
import com.dornelix.general.core.iapi.converter.IConverter;
import com.dornelix.general.core.iapi.converter.XConverterRegistry;
import com.dornelix.general.core.iapi.factory.AbstractFactoryExtensionRegistry;
import com.dornelix.general.core.iapi.privilege.Priv;
import com.dornelix.general.core.iapi.util.ObjectUtilities;
import com.dornelix.general.core.iapi.util.StringUtilities;
import com.dornelix.general.core.internal.property.IdentityConverter;

import java.awt.Color;
import java.security.AccessController;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConverterRegistry extends AbstractFactoryExtensionRegistry<IConverter<Object, Object>> implements
        XConverterRegistry {

    /**
     * create hands out clones of the prototype, so each caller gets its own instance, while
     * created recognises products by exact runtime class, not by subclass.
     */
    private static class Entry<V1, V2> implements IFactory<IConverter<V1, V2>> {
        Class<V1> c1;

        Class<V2> c2;

        IConverter<V1, V2> converter;

        public Entry(Class<V1> c1, Class<V2> c2, IConverter<V1, V2> converter) {
            super();
            this.c1 = c1;
            this.c2 = c2;
            this.converter = converter;
        }

        public IConverter<V1, V2> create() {
            return converter.clone();
        }

        public boolean created(Object object) {
            if (object.getClass() == converter.getClass()) {
                return true;
            } else {
                return false;
            }
        }

        public Class<IConverter<V1, V2>> getProducedType() {
            return ObjectUtilities.castClass(converter.getClass());
        }

        public String getLabel() {
            return StringUtilities.getHumanReadableLabel(converter.getClass().getSimpleName());
        }
    }

    /**
     * Maps a source class to its list of reachable entries; null until the constructor assigns it.
     */
    Map<Class<?>, List<?>> cache;

    public ConverterRegistry() {
        super();

        cache = CollectionUtilities.createHashMap();

        register("double2Angle", Double.class, Angle.class, new DoubleAngleConverter());

        register("double2Integer", Double.class, Integer.class, new DoubleIntegerConverter());

        register("integer2Color", Integer.class, Color.class, new IntegerColorConverter());

        // The identity, inverse and nested entries are declared Object to Object, and since
        // classes are compared with ==, the search reaches them only from Object.class itself.
        register("identity", java.lang.Object.class, java.lang.Object.class, new IdentityConverter());

        register("inverse", java.lang.Object.class, java.lang.Object.class, new Inverse<Object, Object>());

        register("nested", java.lang.Object.class, java.lang.Object.class, NestedConverter.<Object, Object, Object> create(null, null));

        register("double2Float", Double.class, Float.class, new Double2FloatConverter());

        register("float2Double", Float.class, Double.class, new Float2DoubleConverter());

    }

    @SuppressWarnings("unchecked")
    protected IFactory<IConverter<Object, Object>> createExtensionElement(Element element) throws Exception {
        // Builds an entry from the element's "class", "fromClass" and "toClass" attributes,
        // instantiating the converter in a privileged action.
        IConverter<Object, Object> converter = AccessController.doPrivileged(Priv.createExecutableExtension(element,
                "class"));

        Class<Object> c1 = lookupClass(element, "fromClass");
        Class<Object> c2 = lookupClass(element, "toClass");

        return new Entry<Object, Object>(c1, c2, converter);
    }

    @SuppressWarnings("unchecked")
    public <V1, V2> void register(String id, Class<V1> class1, Class<V2> class2, IConverter<V1, V2> converter) {
        register(id, new Entry(class1, class2, converter));
    }

    @Override
    public void register(String name, IFactory<IConverter<Object, Object>> object) {
        super.register(name, object);
        // The cache field is still null while the superclass constructor runs, so registrations
        // arriving before it is assigned skip the clearing.
        if (cache != null) {
            // Cached conversion paths may be stale now
            cache.clear();
        }
    }

    @Override
    public IFactory<IConverter<Object, Object>> unregister(String name) {
        if (cache != null) {
            // Cached conversion paths may be stale now
            cache.clear();
        }
        return super.unregister(name);
    }

    @SuppressWarnings("unchecked")
    private <F, X, T> Entry<F, T> createNestedEntry(Entry<F, X> from, Entry<X, T> to) {
        return new Entry<F, T>(from.c1, to.c2, NestedConverter.create(from.converter, to.converter));
    }

    /**
     * Extends first with every entry reachable from its target class, skipping compositions that
     * lead back to first's source, so no Integer to Integer round trip is produced.
     */
    private <T, T1> void nest(List<Entry<T, ?>> list, Entry<T, T1> first, Set<Class<?>> visited) {
        List<Entry<T1, ?>> nested = gather(first.c2, visited);

        for (Entry<T1, ?> second : nested) {
            if (first.c1 != second.c2) {
                list.add(createNestedEntry(first, second));
            }
        }
    }

    @SuppressWarnings("unchecked")
    private <T> List<Entry<T, ?>> gather(Class<T> namedClass, Set<Class<?>> visited) {
        // The visited set is shared by the whole search, so each class is expanded at most once; a
        // class reached first by one route is not searched again from another, and which
        // compositions appear can depend on the order getIdMap yields entries.
        if (visited.contains(namedClass)) {
            return Collections.emptyList();
        }
        visited.add(namedClass);

        List<Entry<T, ?>> list = CollectionUtilities.createArrayList();

        for (IFactory<IConverter<Object, Object>> factory : getIdMap().values()) {
            Entry<Object, Object> entry = (Entry<Object, Object>) factory;
            Entry<T, ?> goodEntry = null;

            // An entry whose source and target are both namedClass matches here and is never
            // inverted.
            if (entry.c1 == namedClass) {
                goodEntry = (Entry<T, ?>) entry;
            } else if (entry.c2 == namedClass) {
                // A matching target is turned around with Inverse; e.g. double2Integer seen from
                // Integer.class becomes Integer to Double, and nesting it with double2Angle gives
                // Integer to Angle.
                goodEntry = new Entry<T, Object>((Class<T>) (Class<?>) entry.c2, entry.c1, new Inverse(entry.converter));
            }

            if (goodEntry != null) {
                list.add(goodEntry);
                nest(list, goodEntry, visited);
            }
        }

        return list;
    }

    @SuppressWarnings("unchecked")
    private <T> List<Entry<T, ?>> get(Class<T> namedClass) {
        List<Entry<T, ?>> list;
        // The same cached list object is returned to every caller for that class.
        if ((list = (List<Entry<T, ?>>) cache.get(namedClass)) == null) {
            list = gather(namedClass, new HashSet<Class<?>>());
            cache.put(namedClass, list);

        }

        return list;
    }

    public Set<Class<?>> getConversionTypes(Class<?> namedClass) {
        Set<Class<?>> list = CollectionUtilities.createHashSet();

        // The source class itself is always counted as a conversion type, even when it has no
        // entries.
        list.add(namedClass);

        for (Entry<?, ?> entry : get(namedClass)) {
            list.add(entry.c2);
        }

        return list;
    }

    public boolean canConvert(Class<?> class1, Class<?> class2) {
        if (class1 == class2) {
            return true;
        }

        for (Entry<?, ?> entry : get(class1)) {
            // Targets match by identity only, so a subclass or interface of class2 is not
            // accepted.
            if (entry.c2 == class2) {
                return true;
            }
        }

        return false;
    }

    @SuppressWarnings("unchecked")
    public <V1, V2> List<IConverter<V1, V2>> getConverter(Class<V1> class1, Class<V2> class2) {
        List<IConverter<V1, V2>> list = CollectionUtilities.createArrayList();

        if (class1 == class2) {
            // A fresh IdentityConverter goes first when both classes are the same; the list is
            // empty when no path exists and can hold several converters when several paths reach
            // class2, e.g. Double to Float directly and through the inverse of float2Double.
            list.add(new IdentityConverter());
        }

        for (Entry<?, ?> entry : get(class1)) {
            if (entry.c2 == class2) {
                // These are the entries' own converter instances, not clones made by create.
                list.add((IConverter<V1, V2>) entry.converter);
            }
        }

        return list;
    }

    @Override
    protected String getElementName() {
        return "converter";
    }

    @Override
    protected String getExtensionPoint() {
        return "converters";
    }

    @Override
    protected String getNamespace() {
        return "com.dornelix.general.core";
    }

    @SuppressWarnings("unchecked")
    public Class<IConverter<Object, Object>> getProducedType() {
        return ObjectUtilities.castClass(IConverter.class);
    }

}
