/*
 * Describes a class with its type arguments: base class, superclass, fields and parameter types as
 * further descriptors.
 */
package com.dornelix.general.core.iapi.reflect;

import java.util.List;

public interface QParameterizedClass <T>{
	public Class<T> getBaseClass() ;
	public QParameterizedClass<? super T> getSuperClass();
	public QParameterizedField<?> getField(String name);
	
	public List<QParameterizedField<?>> getAllFields(); 
		
	public QParameterizedClass<?>[] getParameterTypes();
}
