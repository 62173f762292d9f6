/*
 * Creates instances of property-object interfaces. The default cInstance is the generated-class
 * implementation, and the cglib proxy factory is kept as a deprecated alternative.
 */
package com.dornelix.general.core.iapi.property;

import com.dornelix.general.core.api.property.IPropertyObject;

public interface XPropertyObjectGenerator
{
	public static @Deprecated final XPropertyObjectGenerator cProxyInstance = new ProxyPropertyObjectFactory();
	public static final XPropertyObjectGenerator cGeneratedInstance = new GeneratedPropertyObjectFactory();
	public static final XPropertyObjectGenerator cInstance = cGeneratedInstance;
	public <T extends IPropertyObject> T createPropertyObject(Class<T> iface);
}
