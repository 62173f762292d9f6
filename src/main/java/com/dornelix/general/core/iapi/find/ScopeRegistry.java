/*
 * Keeps the known find scopes sorted by user label. A scope whose label equals a registered one is
 * not added, and callers get the live set.
 */
package com.dornelix.general.core.iapi.find;

import java.util.NavigableSet;
import java.util.TreeSet;

public class ScopeRegistry {

    private final TreeSet<IFindContext.Scope> findScopes = new TreeSet<>();

    public void registerFindScope(IFindContext.Scope scope) {

        findScopes.add(scope);
    }

    public void unregisterFindScope(IFindContext.Scope scope) {

        findScopes.remove(scope);
    }

    public NavigableSet<IFindContext.Scope> getAllFindScopes() {

        return findScopes;
    }
}
