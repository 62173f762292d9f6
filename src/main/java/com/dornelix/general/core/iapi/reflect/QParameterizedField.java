/*
 * Typed field descriptor: parameterized type, reflected Field, and reading or writing the value on
 * an object.
 */
package com.dornelix.general.core.iapi.reflect;

import java.lang.reflect.Field;

public interface QParameterizedField<T> {
	public QParameterizedClass<T> getType() ;
	public T getValue(Object o);
	public void setValue(Object o, T value);
	public Field getField();
	
}
