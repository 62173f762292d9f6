package com.dornelix.general.core.iapi.message;

import com.dornelix.general.core.iapi.privilege.Priv;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.security.AccessController;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Loads a message bundle into the public static String fields of a class.
 */
public class MessageResourceBundle {
	private static final int cModExpected = Modifier.PUBLIC | Modifier.STATIC;
	private static final int cModMask = cModExpected | Modifier.FINAL;

	private MessageResourceBundle() {
	}

	/**
	 * Sets every public static non-final String field of clazz to the bundle's value under the
	 * field's name; a field with no value gets "NLS missing message: " and its name.
	 *
	 * @param bundleName the dotted base name of a properties bundle, looked up with clazz's loader.
	 */
	public static void load(String bundleName, Class<?> clazz) {
		ResourceBundle bundle;
		try {
			bundle = ResourceBundle.getBundle(bundleName, Locale.getDefault(), clazz.getClassLoader());
		} catch (MissingResourceException e) {
			bundle = null;
		}
		for (Field field : AccessController.doPrivileged(Priv.getDeclaredFields(clazz))) {
			if (field.getType() != String.class || (field.getModifiers() & cModMask) != cModExpected)
				continue;
			String name = field.getName();
			String value = bundle != null && bundle.containsKey(name) ? bundle.getString(name)
					: "NLS missing message: " + name;
			try {
				AccessController.doPrivileged(Priv.setAccessible(field));
				field.set(null, value);
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
	}
}
