/*
 * Keeps the known find types sorted by user label. A type whose label equals a registered one is
 * not added, and callers get the live set.
 */
package com.dornelix.general.core.iapi.find;

import java.util.NavigableSet;
import java.util.TreeSet;

public class TypeRegistry {

    private final TreeSet<XFindOptions.Type> findTypes = new TreeSet<>();

    public void registerFindType(XFindOptions.Type type) {

        findTypes.add(type);
    }

    public void unregisterFindtype(XFindOptions.Type type) {

        findTypes.remove(type);
    }

    public NavigableSet<XFindOptions.Type> getAllFindTypes() {

        return findTypes;
    }
}
