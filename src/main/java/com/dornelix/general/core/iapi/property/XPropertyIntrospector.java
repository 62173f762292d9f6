/*
 * Finds the properties of property-object classes and groups them into property interfaces.
 * cInstance is the shared instance, backed by PropertyIntrospector.
 */
package com.dornelix.general.core.iapi.property;

import com.dornelix.general.core.api.property.IPropertyObject;
import com.dornelix.general.core.api.property.XProperty;
import com.dornelix.general.core.internal.property.PropertyIntrospector;

import java.util.List;

public interface XPropertyIntrospector
{
	public static final XPropertyIntrospector cInstance = new PropertyIntrospector();
	public <T extends IPropertyObject> List<XProperty<T,?>> getBeanProperties(Class<T> beanType);
	public <T extends IPropertyObject> List<XProperty<T,?>> getDeclaredBeanProperties(Class<T> beanType);
	public List<XPropertyInterface<?>> getBeanPropertyInterfaces(Class<?> beanType);
	/**
	 * Looks up one property of the bean type by its name.
	 */
	public <T extends IPropertyObject,V> XProperty<T,V> getProperty(Class<T> beanType,String name);
}
