/*
 * Translates between string keys and anonymous property descriptors, encoding each descriptor's
 * copy and archive flags as one of three name prefixes. A key is parsed by stripping its prefix to
 * get the name and reading the flags from that prefix. A descriptor already in the property store
 * registry is reused before the factory is asked for a new one. getStringKey builds the reverse
 * mapping, and the two set methods apply each direction element by element.
 */
package com.dornelix.general.core.iapi.property;

import com.dornelix.general.core.api.property.IHasAnonymousProperties;
import com.dornelix.general.core.api.property.XAnonymousProperty;
import com.dornelix.general.core.iapi.util.ObjectUtilities;
import com.dornelix.general.core.internal.property.PropertyStorePropertyRegistry;

import java.util.HashSet;
import java.util.Set;

public class PropertyStoreHelper{

	private static final String cSuppressCopyPropertyPrefix = "__NOCOPY__";
	private static final String cSuppressArchivePropertyPrefix = "__NOARCHIVE__";
	private static final String cSuppressCopyAndArchivePropertyPrefix = "__NOCOPYNOARCHIVE__";

	public static boolean shouldCopy(String pKey){
		// A key with no prefix is both copied and archived; the archive-only prefix leaves copying
		// on, and the copy-only prefix leaves archiving on.
		return !pKey.startsWith(cSuppressCopyPropertyPrefix) && !pKey.startsWith(cSuppressCopyAndArchivePropertyPrefix);
	}

	public static boolean shouldArchive(String pKey){
		return !pKey.startsWith(cSuppressArchivePropertyPrefix) && !pKey.startsWith(cSuppressCopyAndArchivePropertyPrefix);
	}

	public static void setProperty(IHasAnonymousProperties pAP, String pKey, Object pValue){
		XAnonymousProperty<Object> property	= getPropertyKey(pKey, true);
		pAP.set(property, pValue);
	}

	public static Object getProperty(IHasAnonymousProperties pAP, String pKey){
		XAnonymousProperty<Object> property	= getPropertyKey(pKey, false);
		return (property != null ? pAP.get(property) : null);
	}

	public static XAnonymousProperty<Object> getPropertyKey(String pKey, boolean pForce){
		boolean copy	= shouldCopy(pKey);
		boolean archive	= shouldArchive(pKey);
		String name		= getPropertyName(pKey);
		// A registered descriptor wins, so the flags decoded from the key are ignored when the
		// name already exists.
		XAnonymousProperty<?> property	= (XAnonymousProperty<?>) PropertyStorePropertyRegistry.instance().find(name);
		if(property != null)
			return (XAnonymousProperty<Object>) ObjectUtilities.cast(property);
		if(pForce)
			return XAnonymousProperty.cFactory.get(name, null, Object.class, archive, copy);
		return XAnonymousProperty.cFactory.get(name, null, Object.class, archive, copy);
	}

	public static String getStringKey(XAnonymousProperty<?> pProperty){
		// Example: a descriptor named width that is copyable but not archivable gets the key
		// __NOARCHIVE__width, which decodes back to the name width with copy true and archive
		// false.
		String prefix	= "";
		if(!pProperty.isArchivable())
			prefix		= (pProperty.isCopyable() ? cSuppressArchivePropertyPrefix : cSuppressCopyAndArchivePropertyPrefix);
		else if(!pProperty.isCopyable())
			prefix		= cSuppressCopyPropertyPrefix;
		return prefix + pProperty.getName();
	}

	public static String getPropertyName(String pKey){
		if(pKey.startsWith(cSuppressCopyAndArchivePropertyPrefix))
			return pKey.substring(cSuppressCopyAndArchivePropertyPrefix.length());
		else if(pKey.startsWith(cSuppressCopyPropertyPrefix))
			return pKey.substring(cSuppressCopyPropertyPrefix.length());
		else if(pKey.startsWith(cSuppressArchivePropertyPrefix))
			return pKey.substring(cSuppressArchivePropertyPrefix.length());
		else
			return pKey;
	}

	public static Set<XAnonymousProperty<?>> getPropertyKeys(Set<String> pKeys){
		Set<XAnonymousProperty<?>> props	= new HashSet<XAnonymousProperty<?>>();
		// Distinct keys that resolve to the same registered descriptor, such as x and __NOCOPY__x,
		// collapse into one set element.
		for(String key : pKeys)
			props.add(getPropertyKey(key, true));
		return props;
	}

	public static Set<String> getKeys(Set<XAnonymousProperty<?>> pProperties){
		Set<String> set	= new HashSet<String>();
		for(XAnonymousProperty<?> property : pProperties)
			set.add(getStringKey(property));
		return set;
	}
}
