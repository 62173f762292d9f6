/*
 * Represents a named property that carries no value: get returns null, canSet is false, set does
 * nothing, and the value class is Void.
 */
package com.dornelix.general.core.internal.property;

import com.dornelix.general.core.api.property.IPropertyObject;
import com.dornelix.general.core.api.property.MultipleValueException;

public class VoidProperty<T extends IPropertyObject> extends Property<T, Void> {

	public VoidProperty(Class<T> clazz, String name) {
		targetClass = clazz;
		this.name = name;
	}

	String name;
	Class<T> targetClass;

	public boolean canSet(T bean) {
		return false;
	}

	public Void get(T bean) throws MultipleValueException {
		return null;
	}

	public String getName() {
		return name;
	}

	public Class<T> getTargetClass() {
		return targetClass;
	}

	public Class<Void> getValueClass() {
		return Void.class;
	}

	/**
	 * The value is ignored rather than rejected, in line with canSet reporting false.
	 */
	public void set(T bean, Void value) {
	}
}
