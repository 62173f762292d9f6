package com.dornelix.general.core.iapi.factory;

import com.dornelix.general.core.api.IConfigurable;
import com.dornelix.general.core.api.factory.IFactory;
import com.dornelix.general.core.api.plugin.IPluginReferencable;
import com.dornelix.general.core.api.plugin.XExtensionRegistry;
import com.dornelix.general.core.iapi.util.StringUtilities;

import java.lang.reflect.Constructor;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.Map;

/**
 * Generic Implementation of IFactory for typed objects.
 * Requires a no-arg constructor for the class under management.
 * 
 * @param <T> Object Type produced by factory
 */
public class GenericFactory<T> implements IFactory<T>, IPluginReferencable,
		IConfigurable, XExtensionRegistry.RegisteredNameHolder {

	/**
	 * Creates an implementation from an interface
	 * 
	 * @param <X> generic type
	 * @param <T> generic type
	 * @param c class
	 * @return new GenericFactory
	 */
	public static <T, X extends T> IFactory<T> createIfPossible( Class<X> c) {
		try {
		// A missing constructor gives null here rather than an exception, so both cases return
		// null.
		Constructor<? extends X> constructor = GenericFactory.findConstructor(c);
		if(constructor == null)
			return null;
		else
			return GenericFactory.create( c );
		} catch(Exception e) {
			return null;
		}
	}
	
	/**
	 * @param <X> class of X
	 * @param <T> class of T
	 * @param c class of X
	 * @return new GenericFactory
	 */
	public static <T, X extends T> IFactory<T> create( Class<X> c) {
		return new GenericFactory<T>( c );
	}
	
	/**
	 * @param <X> class of X
	 * @param <T> class of T
	 * @param id id
	 * @param c class of X
	 * @return new GenericFactory
	 */
	public static <T, X extends T> IFactory<T> create( String id, Class<X> c ) {
		return new GenericFactory<T>( id, c );
	}
	
	protected String name = null;
	protected String label;
	protected Class<? extends T> clazz = null; 	// actual class
	protected Class<T> producedType;			// produced type
	protected Constructor<? extends T> constructor;

	/**
	 * @see com.dornelix.general.core.api.factory.IFactory#getLabel()
	 */
	public String getLabel() {
		if(label != null) return label;
		return StringUtilities.getHumanReadableLabel(clazz.getSimpleName());
	}
	
	public GenericFactory(){
		// Leaves clazz and constructor null until configure supplies a class.
		this("Uninitialized",null);
	}

	/**
	 * @param c class to instantiate
	 */
	public GenericFactory( Class<? extends T> c ) {
		// For example, class x.Y gets the id "x.YFactory".
		this(c.getName() + "Factory",  c);
	}

	/**
	 * @param id factory id
	 * @param c class to instantiate
	 */
	public GenericFactory( String id, Class<? extends T> c ) {
		name = id;
		clazz = c;
		initConstructor();
	}

	private void initConstructor() {
		if(clazz != null) constructor = findConstructor(clazz);
	}
	
	private static <T> Constructor<? extends T> findConstructor(final Class<T> clazz) {
		return AccessController.doPrivileged(new PrivilegedAction<Constructor<? extends T>>() {
			public Constructor<? extends T> run(){
		     	try{
		     		Constructor<? extends T> constructor =clazz.getDeclaredConstructor();
			 		// Lets private no-arg constructors be used too.
			 		constructor.setAccessible(true);
			 		return constructor;
		     	}catch(Exception x){
		     		System.out.println("No no-arg constructor for: " + clazz);
		     	}
		     	return null;
			}
		});
	}
	
	/**
	 * @see com.dornelix.general.core.api.IConfigurable#configure(java.util.Map)
	 */
	@SuppressWarnings("unchecked")
	public void configure( Map<String, Object> map ) {
		// A class already set by a constructor stays in force unless the map overrides it.
		if(map.containsKey("class"))
			clazz = (Class<? extends T>) map.get("class");
		if(clazz == null) throw new NullPointerException("class attribute cannot be null");
		if(map.containsKey("name"))
			name = (String)map.get("name");
		if(map.containsKey("label"))
			label = (String)map.get("label");
		// The constructor is looked up again because the class may have changed.
		initConstructor();
	}

	/**
	 * new instance of the object
	 * 
	 * @return new object
	 */
	public T create() {
		// Reached when the class has no no-arg constructor or was never configured.
		if(constructor == null)
			throw new RuntimeException("No no-arg constructor for class: " + clazz);
		try {
			return constructor.newInstance();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * returns the id.
	 * 
	 * @return string 
	 */
	public String getId() {
		return name;
	}

	/**
	 * returns true if object is exactly of the managed class
	 * 
	 * @param object object to test
	 * @return true if same class
	 */
	public boolean created(Object object) {
		if ( object == null ) {
			return false;
		}
		// Exact class match only; instances of subclasses are not claimed.
		if ( clazz ==  object.getClass() ) {
			return true;
		}
		return false;
	}
	
	/**
	 * @see com.dornelix.general.core.api.plugin.XExtensionRegistry.RegisteredNameHolder#getRegisteredName()
	 */
	public String getRegisteredName() {
		return getId();
	}

	/**
	 * @see com.dornelix.general.core.api.plugin.XExtensionRegistry.RegisteredNameHolder#setRegisteredName(java.lang.String)
	 */
	public void setRegisteredName(String registeredName) {
		// The name is also the id returned by getId.
		this.name = registeredName;
	}

	/**
	 * @see com.dornelix.general.core.api.factory.IFactory#getProducedType()
	 */
	public Class<? extends T> getProducedType() {
		return clazz;
	}
	
}
