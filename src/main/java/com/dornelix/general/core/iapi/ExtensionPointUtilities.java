package com.dornelix.general.core.iapi;

import com.dornelix.framework.Element;
import com.dornelix.general.core.iapi.privilege.Priv;

import java.security.AccessController;
import java.util.HashMap;
import java.util.Map;

/**
 * Class to contain utility methods that are handy making extension points easier to work
 * with.
 * 
 */
public class ExtensionPointUtilities {

	/**
	 * Using the contribution elements of an <code>Extension</code>, we present them as a
	 * map based upon the use of their attributes.
	 * 
	 * @param allChildElements
	 *            The <code>Element[]</code> of contribution elements from the extension
	 *            point.
	 * @return The <code>Map</code> of key/value pairs.
	 */
	public static Map<String, Object> getConfigMap(Element[] allChildElements) {
		final HashMap<String, Object> map = new HashMap<String, Object>();
		for (final Element element : allChildElements) {
			final String key = element.getAttribute("key"); //$NON-NLS-1$
			final String elementName = element.getName();
			if ("config-class".equals(elementName)) { //$NON-NLS-1$
				try {
					// The class name is resolved under doPrivileged; a failure is reported and
					// that key is left out of the map.
					Object configClass = AccessController.doPrivileged(Priv.getClassAttribute(element, "class-name")); //$NON-NLS-1$
					map.put(key, configClass);
				} catch (Exception e) {
					SoftException.raise("com.dornelix.general.core.iapi.plugin.ExtensionPointUtilities", e); //$NON-NLS-1$
				}
			} else {
				// Every element not named config-class contributes its value attribute, which may
				// be null; a repeated key keeps the last value.
				map.put(key, element.getAttribute("value")); //$NON-NLS-1$
			}
		}
		return map;
	}
}
