package com.dornelix.general.core.iapi.factory;

import com.dornelix.framework.Element;
import com.dornelix.general.core.api.factory.IFactory;

/**
 * Base Reigstry for type-based factories, with extension points
 * 
 * @param <T> produced type
 */
public abstract class AbstractGenericFactoryExtensionRegistry<T> extends
		AbstractFactoryExtensionRegistry<T> {

	/**
	 * @see com.dornelix.general.core.iapi.AbstractExtensionRegistry#createExtensionElement(com.dornelix.framework.Element)
	 */
	@Override
	protected IFactory<T> createExtensionElement(Element element) throws Exception {
		// Factories are built from the class attribute of the element, so the class needs a no-arg
		// constructor for create to work.
		Class clazz = lookupClass(element,  getClassAttribute());
		return (IFactory<T>) GenericFactory.create(clazz);
	}

}
