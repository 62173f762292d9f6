/*
 * Holds the settings for a find or replace: case sensitivity, whole word, wrap, direction, a named
 * scope, a type list, a current-view flag, and on/off switches per find scope and per find type.
 * Setters for case sensitivity, whole word, current view and any scope or type switch call
 * fireOptionsChanged, which passes this object to each registered Listener. The direction, wrap,
 * scope-name and type-list setters store the value without firing. Switches live in two maps, and
 * a scope or type with no entry takes a default.
 */
package com.dornelix.general.core.iapi.find;

import com.dornelix.general.core.api.find.XFindOptions;
import com.dornelix.general.core.api.notification.AbstractNotifier;
import com.dornelix.general.core.iapi.collection.CollectionUtilities;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FindOptions extends AbstractNotifier implements XFindOptions, com.dornelix.general.core.iapi.find.XFindOptions {

	/**
	 * Defines scope for search
	 * 
	 */
	public static final String cSelectedScope = Messages.getString("FindOptions1"); //$NON-NLS-1$

	/**
	 * Arrays.asList gives a fixed-size list, and allScopes returns it directly, so callers can
	 * replace elements but not add or remove them.
	 */
	protected List<String> allScopes = Arrays.asList(new String[] { cAllScope, cSelectedScope });

	protected boolean caseSensitive = false;

	protected boolean wrapSearch = false;

	protected boolean wholeWord = false;

	protected boolean forwards = true;

	protected String scope = cAllScope;

	/**
	 * setTypes copies its argument and getTypes returns an unmodifiable view, so this list changes
	 * only through setTypes.
	 */
	protected List<String> types = CollectionUtilities.createArrayList(0);

	protected boolean currentViewOnly = false;

	/** Scopes and types not in these maps have their default activity. */
	protected Map<IFindContext.Scope, Boolean> activeScopes = new HashMap<IFindContext.Scope, Boolean>();

	/**
	 * A type with no entry here counts as active; isTypeActive reads a null as true.
	 */
	protected Map<Type, Boolean> activeTypes = new HashMap<Type, Boolean>();

	/**
	 * @see com.dornelix.general.core.api.find.XFindOptions#isCaseSensitive()
	 */
	public boolean isCaseSensitive() {
		return caseSensitive;
	}

	/**
	 * @see com.dornelix.general.core.api.find.XFindOptions#setCaseSensitive(boolean)
	 */
	public void setCaseSensitive(boolean caseSensitive) {
		this.caseSensitive = caseSensitive;
		// The event fires after the field is stored, so a listener that reads back from this
		// object sees the new value.
		fireOptionsChanged();
	}

	/**
	 * @see com.dornelix.general.core.api.find.XFindOptions#isForwards()
	 */
	public boolean isForwards() {
		return forwards;
	}

	/**
	 * @see com.dornelix.general.core.api.find.XFindOptions#setForwards(boolean)
	 */
	public void setForwards(boolean forwards) {
		// No change event is fired here, so listeners see the new direction only when they next
		// read it.
		this.forwards = forwards;
	}

	/**
	 * @see com.dornelix.general.core.api.find.XFindOptions#getScope()
	 */
	public String getScope() {
		return scope;
	}

	/**
	 * @see com.dornelix.general.core.api.find.XFindOptions#setScope(String)
	 */
	public void setScope(String scope) {
		this.scope = scope;
	}

	/**
	 * @see com.dornelix.general.core.api.find.XFindOptions#getTypes()
	 */
	public List<String> getTypes() {
		return Collections.unmodifiableList(types);
	}

	/**
	 * @see com.dornelix.general.core.api.find.XFindOptions#setTypes(Collection)
	 */
	public void setTypes(Collection<String> types) {
		this.types = CollectionUtilities.createArrayList(types);
	}

	/**
	 * @see com.dornelix.general.core.api.find.XFindOptions#isWholeWord()
	 */
	public boolean isWholeWord() {
		return wholeWord;
	}

	/**
	 * @see com.dornelix.general.core.api.find.XFindOptions#setWholeWord(boolean)
	 */
	public void setWholeWord(boolean wholeWord) {
		this.wholeWord = wholeWord;
		fireOptionsChanged();
	}

	/**
	 * @see com.dornelix.general.core.api.find.XFindOptions#isWrapSearch()
	 */
	public boolean isWrapSearch() {
		return wrapSearch;
	}

	/**
	 * @see com.dornelix.general.core.api.find.XFindOptions#setWrapSearch(boolean)
	 */
	public void setWrapSearch(boolean wrapSearch) {
		this.wrapSearch = wrapSearch;
	}

	/**
	 * @see com.dornelix.general.core.api.find.XFindOptions#allScopes()
	 */
	public List<String> allScopes() {
		return allScopes;
	}

	public boolean isCurrentViewOnly() {
		return currentViewOnly;
	}

	public void setCurrentViewOnly(boolean currentViewOnly) {
		this.currentViewOnly = currentViewOnly;
		fireOptionsChanged();
	}

	public boolean isScopeActive(IFindContext.Scope scope) {
		Boolean active = activeScopes.get(scope);
		// A scope with no entry uses isOnByDefault; after setScopeActive(s, false) this returns
		// false whatever the default.
		return active != null ? active : scope.isOnByDefault();
	}

	public boolean hasAtLeastOneActiveScope() {
		// Only scopes listed by getAllFindScopes are checked, so an empty listing gives false.
		for (IFindContext.Scope scope : IFindContext.SCOPES.getAllFindScopes()) {
			if (isScopeActive(scope)) {
				return true;
			}
		}
		return false;
	}

	public void setScopeActive(IFindContext.Scope scope, boolean activity) {
		activeScopes.put(scope, activity);
		fireOptionsChanged();
	}

	public void setAllScopesActive(boolean activity) {
		for (IFindContext.Scope scope : IFindContext.SCOPES.getAllFindScopes()) {
			// Each listed scope gets an explicit entry, overriding its default, and one event
			// fires after the loop rather than one per scope.
			activeScopes.put(scope, activity);
		}
		fireOptionsChanged();
	}

	public boolean isTypeActive(Type type) {
		Boolean active = activeTypes.get(type);
		// With an empty map every type is active, so hasAtLeastOneActiveType is true whenever
		// getAllFindTypes lists any type.
		return active == null || active;
	}

	public boolean hasAtLeastOneActiveType() {
		for (Type type : TYPES.getAllFindTypes()) {
			if (isTypeActive(type)) {
				return true;
			}
		}
		return false;
	}

	public void setTypeActive(Type type, boolean activity) {
		activeTypes.put(type, activity);
		fireOptionsChanged();
	}

	public void setAllTypesActive(boolean activity) {
		for (Type type : TYPES.getAllFindTypes()) {
			activeTypes.put(type, activity);
		}
		fireOptionsChanged();
	}

	protected void fireOptionsChanged() {
		// Each listener gets this same object, so it reads the current state rather than a
		// snapshot.
		for (Listener listener : getListenerArray(Listener.class)) {
			listener.optionsChanged(this);
		}
	}

	/**
	 * The clone has its own scope, type and activity lists, and no listeners.
	 */
	@Override
	public FindOptions clone() {
		FindOptions clone = (FindOptions) super.clone();
		// Copying into a new array-backed list means setting an element in the clone leaves this
		// object's scope list unchanged.
		clone.allScopes = Arrays.asList(allScopes.toArray(new String[allScopes.size()]));
		clone.types = CollectionUtilities.createArrayList(types);
		// The maps are new, so switches set on the clone stay out of this object, but the Scope
		// and Type keys are the same instances.
		clone.activeScopes = new HashMap<IFindContext.Scope, Boolean>(activeScopes);
		clone.activeTypes = new HashMap<Type, Boolean>(activeTypes);
		return clone;
	}

}
