package com.dornelix.general.core.iapi.factory;

import com.dornelix.general.core.api.factory.IFactory;
import com.dornelix.general.core.api.property.IPropertyObject;
import com.dornelix.general.core.iapi.property.XPropertyObjectGenerator;
import com.dornelix.general.core.iapi.util.StringUtilities;

/**
 * Factory for generated property objects
 * 
 * @param <T> produced type
 */
public class GeneratedObjectFactory<T extends IPropertyObject> implements IFactory<T> {

	/**
	 * Class passed to the generator; ptype is only reported by getProducedType.
	 */
	private Class<? extends T> clazz; 	// actual class
	private Class<T> ptype;				// produced type
	
	/**
	 * Creates an implementation from an interface
	 * 
	 * @param <T> generic type
	 * @param c class
	 * @param  c2 class
	 * @return new GeneratedObjectFactory
	 */
	public static <T extends IPropertyObject> GeneratedObjectFactory<T> create( Class<? extends T> c, Class<T> c2 ) {
		return new GeneratedObjectFactory<T>(c, c2);
	}

	/**
	 * @see com.dornelix.general.core.api.factory.IFactory#getLabel()
	 */
	public String getLabel() {
		return StringUtilities.getHumanReadableLabel(clazz.getSimpleName());
	}

	/**
	 * @param c actual class
	 * @param c2 produced type
	 */
	protected GeneratedObjectFactory(Class<? extends T> c, Class<T> c2) {
		clazz = c;
		ptype = c2;
	}

	/**
	 * new instance of the object
	 * 
	 * @return new object
	 */
	public T create() {
		return XPropertyObjectGenerator.cInstance.createPropertyObject(clazz);
	}
	
	/**
	 * returns true if object is of compatible type
	 * 
	 * @param object object to test
	 * @return true if compatible
	 */
	public boolean created(Object object) {
		// Matches subclasses too, unlike GenericFactory's exact-class test; a null object throws.
		return clazz.isAssignableFrom(object.getClass());
	}

	/**
	 * @see com.dornelix.general.core.api.factory.IFactory#getProducedType()
	 */
	public Class<T> getProducedType() {
		return ptype;
	}


}
