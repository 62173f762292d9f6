/*
 * Describes an interface, or the informal interface of a bean class, through its bean type, its
 * properties, a depth and a name; descriptions can be compared with one another.
 */
package com.dornelix.general.core.iapi.property;

import com.dornelix.general.core.api.property.IHasName;
import com.dornelix.general.core.api.property.IPropertyObject;
import com.dornelix.general.core.api.property.XProperty;

import java.util.List;

/** Holds info about an interface (as in something one can declare a class to implement),
 * or the informal interface laid out by a bean class or series of nested bean classes.
 */
public interface XPropertyInterface<T extends IPropertyObject> extends Comparable<XPropertyInterface<?>>,IHasName.Single
{
	public int getDepth();
	public Class<T> getBeanType();
	public List<XProperty<T,?>> getProperties();
}
