/*
 * Implements a property by reflection over JavaBean-style methods named after the property. The
 * getter is resolved once from the declared target class. The setter and the optional canSet guard
 * are looked up on every call, on the runtime class of the given target. Failures of reflective
 * calls come back as PropertyException, except a MultipleValueException thrown by the getter,
 * which passes through unwrapped.
 */
package com.dornelix.general.core.internal.property;

import com.dornelix.general.core.api.property.IPropertyObject;
import com.dornelix.general.core.api.property.MultipleValueException;
import com.dornelix.general.core.iapi.property.PropertyException;
import com.dornelix.general.core.iapi.util.ObjectUtilities;
import com.dornelix.general.core.iapi.util.StringUtilities;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.security.AccessController;
import java.security.PrivilegedAction;

public class ReflectionProperty<T extends IPropertyObject, V> extends
		Property<T, V> {
	private static final Object[] cEmptyArgs = new Object[0];

	public ReflectionProperty(Class<T> targetClass, String name,
			Class<V> valueClass) {
		// Fields are set before the lookup because the failure message uses this, whose toString
		// reads name, target class and value class.
		this.name = name;
		this.valueClass = valueClass;
		this.targetClass = targetClass;

		try {
			// For name "visible" this tries getVisible() and then isVisible(); getMethod finds
			// only public methods, inherited ones included.
			getter = targetClass.getMethod("get"
					+ StringUtilities.capitalize(name));
		} catch (NoSuchMethodException e) {
			try {
				getter = targetClass.getMethod("is"
						+ StringUtilities.capitalize(name));
			} catch (NoSuchMethodException e1) {
				throw new RuntimeException(
						"Could not find accessor for property: " + this);
			}
		}
	}

	protected Method getter;
	protected String name;
	protected Class<V> valueClass;
	protected Class<T> targetClass;

	@SuppressWarnings("unchecked")
	public V get(T target) throws MultipleValueException {
		V value = null;
		try {
			// Reflection failures other than InvocationTargetException, such as a target that is
			// not of the getter's class, also end up as PropertyException.
			value = (V) getter.invoke(target, cEmptyArgs);
		} catch (InvocationTargetException e) {
			if (e.getTargetException() instanceof MultipleValueException)
				throw (MultipleValueException) e.getTargetException();
			else
				throw new PropertyException(e.getTargetException());
		} catch (Exception e) {
			throw new PropertyException(e);
		}
		return value;
	}

	private Method getMethod(T target, String name, Class<?> argTypes[]) {
		try {
			// The lookup uses the target's runtime class, so a setter declared only on a subclass
			// of targetClass is still found; a missing method yields null instead of an exception.
			final Method ret = target.getClass().getMethod(name, argTypes);
			if (Modifier.isPublic(ret.getModifiers())) {
				AccessController.doPrivileged(new PrivilegedAction<Void>() {
					public Void run() {
						// Made accessible inside a privileged block so that later invoke calls are
						// not refused for a public method declared in a non-public class.
						ret.setAccessible(true);
						return null;
					}
				});
			}
			return ret;
		} catch (NoSuchMethodException e) {
		}
		return null;
	}

	private Method getSetter(T target) {
		// The primitive form is tried first: for an Integer value class the lookup is setX(int),
		// then setX(Integer).
		final Class<?> primitive = ObjectUtilities.getPrimitive(valueClass);
		String methodName = "set" + StringUtilities.capitalize(name);
		Method setter = getMethod(target, methodName, new Class<?>[] { primitive });
		// When getPrimitive returns valueClass itself, a second lookup would repeat the first and
		// is skipped.
		if (setter == null && primitive != valueClass)
			setter = getMethod(target, methodName, new Class<?>[] { valueClass });

		return setter;
	}

	public boolean canSet(T target) {
		// False when there is no target or no setter; otherwise an optional canSetName() returning
		// boolean or Boolean decides, and without one the answer is true.
		if (target == null || getSetter(target) == null)
			return false;
		final Method canSetter = getMethod(target, "canSet"
				+ StringUtilities.capitalize(name), new Class[] {});
		if (canSetter != null
				&& ObjectUtilities.getPrimitive(canSetter.getReturnType()) == Boolean.TYPE)
			try {
				// A null Boolean fails unboxing inside the try and so surfaces as
				// PropertyException.
				return (Boolean) canSetter.invoke(target, new Object[] {});
			} catch (Exception e) {
				throw new PropertyException(e);
			}
		else
			return true;
	}

	public void set(T target, V value) {
		Method setter = getSetter(target);

		if (setter != null) {
			try {
				// setting null through a primitive setter is a no op rather than an error
				if (value != null || !setter.getParameterTypes()[0].isPrimitive())
					setter.invoke(target, new Object[] { value });
			} catch (Exception e) {
				throw new PropertyException(e);
			}
		} else {
			// Unlike canSet, which reports false, a missing setter is an error here.
			throw new PropertyException("Cannot find setter for property "
					+ this + " on " + target.getClass());
		}
	}

	public String getName() {
		return name;
	}

	public Class<V> getValueClass() {
		return valueClass;
	}

	public Class<T> getTargetClass() {
		return targetClass;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((name == null) ? 0 : name.hashCode());
		result = prime * result
				+ ((targetClass == null) ? 0 : targetClass.hashCode());
		result = prime * result
				+ ((valueClass == null) ? 0 : valueClass.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// The exact runtime class must match, so a ReflectionNestableProperty never equals a plain
		// ReflectionProperty with the same name and classes.
		if (getClass() != obj.getClass())
			return false;
		final ReflectionProperty<?, ?> other = (ReflectionProperty<?, ?>) obj;
		if (name == null) {
			if (other.name != null)
				return false;
		} else if (!name.equals(other.name))
			return false;
		if (targetClass == null) {
			if (other.targetClass != null)
				return false;
		} else if (!targetClass.equals(other.targetClass))
			return false;
		if (valueClass == null) {
			if (other.valueClass != null)
				return false;
		} else if (!valueClass.equals(other.valueClass))
			return false;
		return true;
	}
}
