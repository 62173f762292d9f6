/*
 * Serves the number format factories registered under the numberformatFactories extension point as
 * a factory registry for single formats. AbstractExtensionRegistry reads the entries using the
 * namespace, extension point and element name given here. Lookups by id go through find and the id
 * map. Lookups by object ask each factory whether it created that object. One shared instance is
 * made lazily by instance().
 */
package com.dornelix.general.core.iapi.numberformat.ext;

import com.dornelix.general.core.api.factory.IFactory;
import com.dornelix.general.core.api.factory.IFactoryRegistry;
import com.dornelix.general.core.api.numberformat.INumberFormat;
import com.dornelix.general.core.api.numberformat.INumberFormatFactory;
import com.dornelix.general.core.iapi.AbstractExtensionRegistry;
import com.dornelix.general.core.iapi.collection.CollectionUtilities;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class NumberFormatExtensionRegistry extends AbstractExtensionRegistry<INumberFormatFactory> implements IFactoryRegistry<INumberFormat.Single> {
    private static NumberFormatExtensionRegistry sInstance = null;

    /**
     * Created on the first call and reused after that; the private constructor leaves this as the
     * only way to get one.
     */
    public static NumberFormatExtensionRegistry instance() {
        if (sInstance == null) {
            sInstance = new NumberFormatExtensionRegistry();
        }
        return sInstance;
    }

    private NumberFormatExtensionRegistry() { }

    protected String getNamespace() {
        return "com.dornelix.general.core";
    }

    protected String getExtensionPoint() {
        return "numberformatFactories";
    }

    protected String getElementName() {
        return "format-factory";
    }

    public INumberFormatFactory findFactory(String name) {
        return find(name);
    }

    public List<IFactory<? extends INumberFormat.Single>> getFactories() {
        return CollectionUtilities.uncheckedCreateArrayList(getAllEntries());
    }

    /**
     * Returns the first factory, in getAllEntries order, whose created test accepts the object, or
     * null if none does.
     */
    public IFactory<? extends INumberFormat.Single> getFactory(Object object) {
        for (INumberFormatFactory factory : getAllEntries()) {
            if (factory.created(object)) {
                return factory;
            }
        }
        return null;
    }

    /**
     * Applies the same created test as getFactory(Object), but walks the id map so it can return
     * the id; null when no factory claims the object.
     */
    public String getFactoryId(Object object) {
        for (Map.Entry<String, INumberFormatFactory> entry : getIdMap().entrySet()) {
            if (entry.getValue().created(object)) {
                return entry.getKey();
            }
        }
        return null;
    }

    /**
     * Id lookups go through findFactory, so both entry points give the same result.
     */
    public IFactory<? extends INumberFormat.Single> getFactory(String id) {
        return findFactory(id);
    }

    public String getRegistryName() {
        // Joins namespace and extension point, giving
        // "com.dornelix.general.core.numberformatFactories".
        return getNamespace() + "." + getExtensionPoint();
    }

    public Class<INumberFormat.Single> getProducedType() {
        return INumberFormat.Single.class;
    }

    public Set<String> getFactoryIds() {
        return getIdMap().keySet();
    }
}
