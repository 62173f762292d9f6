/*
 * Reads objects whose XML may sit in a separate stream reached through a delegating reader. When
 * IDelegatingXMLReader reports delegated reading, begin resolves a global "ref" attribute from the
 * context's global-object cache, converts a cached DOM placeholder, or reads the referenced stream
 * with a clone of this reader. Otherwise it creates a new object and registers it under its "oid".
 * Without a delegate, the inherited begin runs. The nested classes differ only in how createObject
 * builds the instance: a no-argument constructor, a factory, or a registry lookup.
 */
package com.dornelix.general.core.iapi.xml;

import com.dornelix.general.core.api.factory.IFactory;
import com.dornelix.general.core.api.factory.IFactoryRegistry;
import com.dornelix.general.core.api.xml.IDelegatingXMLReader;
import com.dornelix.general.core.api.xml.IXMLReadNotify;
import com.dornelix.general.core.api.xml.IXMLable;
import com.dornelix.general.core.api.xml.XMLContext;
import com.dornelix.general.core.iapi.dom.IDOMObject;
import com.dornelix.general.core.iapi.dom.SubxDOMElement;
import com.dornelix.general.core.iapi.privilege.Priv;

import java.lang.reflect.Constructor;
import java.security.AccessController;
import java.util.Hashtable;

/**
 * A remote object reader which delegates to a delegating reader if one is active
 */
public class XMLRemoteObjectReader extends XMLObjectReader {

	public XMLRemoteObjectReader(boolean global) {
		super(global);
	}
	
	public void begin(Hashtable<String, Object> attributes) {
		if(IDelegatingXMLReader.isReadingViaDelegate()) {
            // Cleared on every begin so that a flag left from an earlier tag cannot suppress
            // willReadXML for a newly created object.
            readingReferencedObject = false;
            if (attributes != null) {
                String n = (String)attributes.get("null");
                // A present "null" attribute means the element holds no object, so nothing is
                // created, cached or notified.
                if(n!=null) {
                    // nothing to be done
                    return;
                }
            }
            // Only global readers resolve "ref"; a non-global reader goes on to create an object.
            if (attributes != null && global) {
                String ref = (String)attributes.get("ref");
                if(ref!=null) {
                    Object globalObject = XMLContext.getCurrentContext().getGlobalObject(ref);
                    
                    // A cached DOM placeholder is converted with this reader, and only a non-null,
                    // non-DOM result replaces the cache entry, so an unconverted placeholder stays
                    // cached.
                    if (globalObject instanceof IDOMObject) {
                    	SubxDOMElement dom = ((IDOMObject)globalObject).getDOM();
                    	globalObject = dom.deDOM(this);
                        if (globalObject != null  && !(globalObject instanceof IDOMObject)) {
                        	XMLContext.getCurrentContext().putGlobalObject(ref, globalObject);
                        }
                    }
                    if (globalObject == null) {
                        globalObject = readObject(ref);
                    }
                    object = wrap(globalObject);
                    // Marks the object as referenced so it gets no willReadXML; if wrap yields
                    // null, begin returns with object still null.
                    readingReferencedObject = object != null;
                    if(object==null) {    
                        return;
                    }
                }
            }
            // The oid attribute registers the new object in the global cache, so a later ref with
            // the same value resolves to it.
            if (object == null) {
                object = createObject(attributes);
                if (attributes != null) {
                    String oid = (String)attributes.get("oid");
                    if(oid!=null) {
                        XMLInternalContext.getCurrentContext().putGlobalObject(oid, object);
                    }
                }
            }
            if(!readingReferencedObject && object instanceof IXMLReadNotify) {
                ((IXMLReadNotify)object).willReadXML();
            }
            tags = null;
	    } else {
	        super.begin(attributes);
	    }
	}
	
	protected Object readObject(String ref) {
        IDelegatingXMLReader currentReader = IDelegatingXMLReader.getDelegateReader();
        // A child delegate reader is created for the ref from the active delegate, and the
        // referenced stream is read with a clone of this reader as its data reader.
        IDelegatingXMLReader reader = currentReader.createDelegateReader(ref);
        return reader.read(this.clone());
	    
	}
	
	
	static public class RemoteClassObjectReader extends XMLRemoteObjectReader {

		protected Class<?> createObjectClass;

		public RemoteClassObjectReader(Class<?> clazz, boolean global) {
			super(global);
			this.createObjectClass = clazz;
		}

		protected IXMLable createObject(Hashtable<String, Object> attributes) {
			try {
				// Any failure, such as a missing no-argument constructor or a constructor that
				// throws, is rethrown as an XMLException naming the class.
				Constructor<?> constructor = AccessController.doPrivileged(Priv.getDeclaredConstructor(createObjectClass, sEmptyClassArray)); 
				return wrap(constructor.newInstance(sEmptyObjectArray));
			} catch (Throwable t) {
				throw new XMLException("While creating instance of " + createObjectClass + ":" + t.getMessage(), t);
			}
		}
	}

	/**
	 * An ObjectReader that uses a factory to generate the initial object in a component
	 */
	static public class RemoteFactoryObjectReader extends XMLRemoteObjectReader {
		/** The factory to be used in creating the base instance */
		protected final IFactory<?> factory;

		public RemoteFactoryObjectReader(IFactory<?> factory, boolean global) {
			super(global);
			this.factory = factory;
		}

		protected IXMLable createObject(Hashtable<String, Object> attributes) {
			return wrap(factory.create());
		}
	}

	/**
	 * An XMLObjectReader which will attempt to read the a FACTORY Id and create the appropriate XMLable.
	 * 
	 * Such an object can generate DOM fallback if the object name is not in the factory
	 */
	static public class RemoteRegistryObjectReader extends XMLRemoteObjectReader {
		/** The factory where the real class knows about itself */
		protected final IFactoryRegistry<? extends IXMLable> registry;

		public RemoteRegistryObjectReader(IFactoryRegistry<? extends IXMLable> registry, boolean global) {
			super(global);
			this.registry = registry;
		}

		protected IXMLable createObject(Hashtable<String, Object> attributes) {
			IFactory<? extends IXMLable> factory = null;
			if (attributes != null) {
				// The name comes from "factory-id" and falls back to "class". Example: with
				// attributes {class=Foo} and no registry entry for Foo, an entry for Foo in the
				// old opaque registry is used.
				String factoryName = (String) attributes.get("factory-id");
				if(factoryName==null) {
					// fall back to look in class for same value
					factoryName = (String)attributes.get("class");
					if(factoryName==null) {
						throw new XMLException("Registered object being read, but no factory name in file");
					}
				}
			    factory = registry.getFactory(factoryName);
			    if(factory==null) {
                    // try the old opaque registry 
			        factory = OldOpaqueClassRegistry.instance().getFactory(factoryName);
			    }
                if (factory==null) {
                    // With no factory anywhere, the exception carries the context's missing-class
                    // handler. XMLReader's handler reads the element through that handler, or
                    // rethrows when it is null.
                    MissingXMLableClassHandler handler = XMLInternalContext.getCurrentContext().getMissingClassHandler();
                    throw new XMLMissingClassException("Registered object being read, but no factory for " + factoryName + ": Reading in DOM.", handler);
                } else {
                    IXMLable object = factory.create();
                    // A product that is itself a missing-class handler is treated as a placeholder
                    // and takes the same exception route, with the product as handler.
                    if(object instanceof MissingXMLableClassHandler) {
                        throw new XMLMissingClassException("Registered object being read, but no factory for " + factoryName + ": Reading in DOM.", (MissingXMLableClassHandler) object);
                    }
                    return wrap(factory.create());
                }

            }
            // Null attributes leave no factory name to look up.
            throw new XMLException("No attributes when a registered object being read");
		}

	}

}
