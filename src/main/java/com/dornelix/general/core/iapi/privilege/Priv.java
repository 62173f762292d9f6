/*
 * Builds PrivilegedAction and PrivilegedExceptionAction objects that wrap system property lookups,
 * Element extension loading, reflection lookups, File path queries and setAccessible. Apart from
 * doPrivileged, every method only builds an action. The wrapped call runs later, when the caller
 * passes the action to AccessController.doPrivileged, and the captured final arguments are read at
 * that time.
 */
package com.dornelix.general.core.iapi.privilege;

import com.dornelix.framework.Element;

import java.io.File;
import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.security.PrivilegedExceptionAction;

/**
 * <p>
 * Factory class for common privileges.
 * </p>
 * 
 */
public class Priv {

	public static PrivilegedAction<String> getSystemProperty(final String property){
		// Delegates with a null default, so the action yields null when the property is unset.
		return getSystemProperty(property, null);
	}

	public static PrivilegedAction<String> getSystemProperty(final String property, final String defaultValue) {
		return new PrivilegedAction<String>() {
			public String run() {
				return System.getProperty(property, defaultValue);
			}
		};
	}

	public static PrivilegedAction<Boolean> getBooleanSystemProperty(final String property) {
		// An absent property therefore yields false.
		return getBooleanSystemProperty(property, false);
	}

	public static PrivilegedAction<Boolean> getBooleanSystemProperty(final String property, final boolean defaultValue) {
		return new PrivilegedAction<Boolean>() {
			public Boolean run() {
				// Only the exact lower-case string "true" gives true, so "TRUE" or "yes" gives
				// false. An unset property falls back to String.valueOf(defaultValue), so the
				// default comes back as "true" or "false".
				return Boolean.valueOf("true".equals(System.getProperty(property, String.valueOf(defaultValue))));
			}
		};
	}

	public static <T> PrivilegedExceptionAction<T> createExecutableExtension(final Element element, final String attribute) {
		return new PrivilegedExceptionAction<T>() {
			@SuppressWarnings("unchecked")
			public T run() throws Exception {
				// The cast is unchecked, so a wrong T surfaces as a ClassCastException where the
				// caller uses the result, not here.
				return (T)element.createExecutableExtension(attribute);
			}
		};
	}

	public static PrivilegedExceptionAction<Class<?>> getClassAttribute(final Element element, final String attribute){
		return new PrivilegedExceptionAction<Class<?>>() {
			public Class<?> run() throws Exception {
				return element.getClassAttribute(attribute);
			}
		};
	}

	public static PrivilegedAction<Method[]> getMethods(final Class<?> clazz) {
        return new PrivilegedAction<Method[]>() {
            public Method[] run() {
                return clazz.getMethods();
            }
        };
	}

	public static PrivilegedAction<Method[]> getDeclaredMethods(final Class<?> clazz) {
        return new PrivilegedAction<Method[]>() {
            public Method[] run() {
                return clazz.getDeclaredMethods();
            }
        };
	}

	public static PrivilegedAction<Field[]> getDeclaredFields(final Class<?> clazz) {
        return new PrivilegedAction<Field[]>() {
            public Field[] run() {
                return clazz.getDeclaredFields();
            }
        };
	}

	public static PrivilegedExceptionAction<Method> getDeclaredMethod(final Class<?> clazz, final String name, final Class<?> ... parameterTypes) {
        return new PrivilegedExceptionAction<Method>() {
            public Method run() throws Exception {
                // Reflection failures such as NoSuchMethodException propagate out of run, so
                // AccessController.doPrivileged wraps them in a PrivilegedActionException.
                return clazz.getDeclaredMethod(name, parameterTypes);
            }
        };
	}

	public static PrivilegedExceptionAction<Field> getDeclaredField(final Class<?> clazz, final String name) {
        return new PrivilegedExceptionAction<Field>() {
            public Field run() throws Exception {
                return clazz.getDeclaredField(name);
            }
        };
	}

	public static <T> PrivilegedExceptionAction<Constructor<T>> getDeclaredConstructor(final Class<T> clazz, final Class<?> ... parameterTypes) {
        return new PrivilegedExceptionAction<Constructor<T>>() {
            public Constructor<T> run() throws Exception {
                return clazz.getDeclaredConstructor(parameterTypes);
            }
        };
	}


	/**
	 * When run, the returned block sets accessibility to true and returns null, so callers use it
	 * only for its side effect.
	 */
	public static PrivilegedBlock setAccessible(final AccessibleObject object){
		return new PrivilegedBlock() {
			@Override
			protected void perform() {
				object.setAccessible(true);
			}
		};
	}

	/**
	 * Runs the code with this code's privileges.
	 */
	public static void doPrivileged(final Runnable runnable) {
		// Unlike the other factory methods, this one executes at once, running the Runnable inside
		// a PrivilegedBlock under AccessController.doPrivileged.
		AccessController.doPrivileged(new PrivilegedBlock() {
			@Override
			protected void perform() {
				runnable.run();
			}
		});
	}

	public static PrivilegedAction<String> getAbsolutePath(final File file) {
		return new PrivilegedAction<String>() {
			public String run() {
				return file.getAbsolutePath();
			}
		};
	}
}
