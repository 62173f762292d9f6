/*
 * Value change that writes an old or a new value into a field of a target object by reflection.
 */
package com.dornelix.general.core.iapi.change;

import com.dornelix.general.core.api.change.ValueChange;

import java.lang.reflect.Field;

public class ReflectionValueChange extends ValueChange<Object> {

	Object target;
	Field field;

	public ReflectionValueChange( Object target, Field field, Object oldValue, Object newValue )
	{
		super( oldValue, newValue );
		this.target = target;
		this.field = field;
	}
	
	@Override
	protected void set( Object value )
	{
		// Reflection errors, such as denied access or a value of the wrong type, surface as an
		// unchecked RuntimeException.
		try {
			field.set( target, value );
		} catch( Exception e ) {
			throw new RuntimeException( e );
		}
	}
}
