/*
 * Collects the grant factories that extensions of the grants extension point publish, and looks
 * them up by owner class and field name. The first lookup scans every entry from the inherited
 * registry and reads each field whose type is a grant factory. It stores the public static final
 * ones in one map keyed "className:fieldName", and later lookups reuse that map. One shared
 * instance serves all callers through instance().
 */
package com.dornelix.general.core.iapi.permission;

import com.dornelix.general.core.api.role.IGrantContext;
import com.dornelix.general.core.api.role.IParentGrantFactory;
import com.dornelix.general.core.iapi.AbstractExtensionRegistry;
import com.dornelix.general.core.iapi.collection.CollectionUtilities;
import com.dornelix.general.core.iapi.logging.Level;
import com.dornelix.general.core.iapi.logging.Logger;
import com.dornelix.general.core.iapi.privilege.Priv;
import com.dornelix.general.core.iapi.util.ObjectUtilities;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.security.AccessController;
import java.util.List;
import java.util.Map;

public class GrantRegistry extends AbstractExtensionRegistry<Object> {
	private Map<String, IParentGrantFactory<?>> nameMap;

	/**
	 * Built when the class loads, so instance() never returns null and the constructor runs once.
	 */
	private static final GrantRegistry sInstance = new GrantRegistry();
	public static final GrantRegistry instance() {
		return sInstance;
	}

	private GrantRegistry() {
		getIdMap();
	}

	@Override
	protected String getElementName() {
		return "grantFactories";
	}

	@Override
	protected String getExtensionPoint() {
		return "grants";
	}

	@Override
	protected String getNamespace() {
		return "com.dornelix.general.core";
	}

	@SuppressWarnings("unchecked")
	public <X extends IGrantContext> List<IParentGrantFactory<X>> getAllGrantFactories() {
		// Returns the factories in the name map as a list; the raw cast only changes the generic
		// type and does not check what each extension declared.
		return (List)ObjectUtilities.<List<IParentGrantFactory<X>>>cast(CollectionUtilities.createArrayList(getNameMap().values()));
	}

	public <X extends IGrantContext> IParentGrantFactory<X> getGrantFactoryNamed(Class<?> clazz, String factoryName) {
		// Builds the key the same way the map was filled, so clazz must be the extension's own
		// class. For a class com.example.Grants and field EDIT the key is com.example.Grants:EDIT;
		// an unknown pair gives null.
		return ObjectUtilities.<IParentGrantFactory<X>>cast(getNameMap().get(clazz.getName()+':'+factoryName));
	}

	private synchronized Map<String, IParentGrantFactory<?>> getNameMap() {
		// Built once on first use and never rebuilt, so extensions registered afterwards are not
		// seen; the check and fill run under the registry's lock.
		if (nameMap == null) {
			nameMap = CollectionUtilities.createHashMap();
			for (Object extension : getAllEntries()) {
				for (Field field : AccessController.doPrivileged(Priv.<Object>getDeclaredFields(extension.getClass()))) {
					// Fields of any other type are skipped without a warning; only misdeclared
					// grant factory fields are reported.
					if (IParentGrantFactory.class.isAssignableFrom(field.getType())) {
						if (!isPublicStaticFinal(field)) {
							Logger.getLogger("com.dornelix.general.core.iapi.permission.GrantRegistry").log(Level.cWarning, field.getName()+" is not public, static, and final, so it will not show up in the grant structure.");
						} else {
							try {
								// The field is static, so Field.get ignores the extension instance
								// passed to it.
								nameMap.put(extension.getClass().getName()+':'+ field.getName(), (IParentGrantFactory)field.get(extension));
							} catch (final IllegalAccessException iae) {
								throw new RuntimeException(iae);  // the field was checked to be public
							}
						}
					}
				}
			}
		}
		return nameMap;
	}

	private boolean isPublicStaticFinal(final Field field) {
		final int mods = field.getModifiers();
		// All three modifiers are required; a public static field that is not final is rejected
		// and warned about.
		if (Modifier.isPublic(mods) && Modifier.isStatic(mods) && Modifier.isFinal(mods)) {
			return true;
		} else {
			return false;
		}
	}


}
