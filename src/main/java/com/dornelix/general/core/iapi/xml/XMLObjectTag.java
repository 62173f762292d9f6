package com.dornelix.general.core.iapi.xml;

import com.dornelix.general.core.api.factory.IFactory;
import com.dornelix.general.core.api.factory.IFactoryRegistry;
import com.dornelix.general.core.api.xml.IXMLable;
import com.dornelix.general.core.api.xml.XMLDataReader;
import com.dornelix.general.core.api.xml.XMLDataWriter;
import com.dornelix.general.core.api.xml.XMLTag;
import com.dornelix.general.core.iapi.factory.FactoryRegistryFinder;

/**
 * Abstract superclass for all XMLObjects (i.e. objects that conform to a particular
 * sub-interface of IXMLable.  These are objects that are themselves treated like data
 * stored by other objects.  The difference between these and other Tag classes
 * is that these can be other IXMLAble peer objects with their own tags.
 * <p/>
 * The object can be created from its class, by a factory, or by a registry of
 * factories. A global tag can also make a reference to an existing object.
 */
public abstract class XMLObjectTag extends XMLTag {

    /** Defines if this is a global object or local within this XML file scope. */
    protected boolean global;

    /**
     * Convenience method to create an opaque reference to an XMLableclass.
     * This creates a registry tag that will handle all of the registered
     * classes without needing to explicitly add them to the tag.
     * @param name The name of the tag for the object.
     * @return A newly create objectTag, with global set to true.
     */
    public static XMLTag createOpaqueGlobalObjectTag(String name) {
        // Registry tags accept any registered class, so each class does not have to be listed on
        // the tag.
        return new ObjectRegistryTag(name, XMLableRegistry.instance(), true);
    }

    /**
     * Same as above except that it is a non-global tag.
     */
    public static XMLTag createOpaqueObjectTag(String name) {
        return new ObjectRegistryTag(name, XMLableRegistry.instance(), false);
    }

    /** Creates a global object tag for the given class. */
    public static XMLObjectTag createGlobalObjectTag(String name, Class<? extends IXMLable> clazz) {
        return createObjectTag(name, clazz, true);
    }

    /** Creates a non-global object tag for the given class. */
    public static XMLObjectTag createObjectTag(String name, Class<? extends IXMLable> clazz) {
        return createObjectTag(name, clazz, false);
    }

    /** Utility to differentiate interface from "object" classes. */
    private static XMLObjectTag createObjectTag(String name, Class<? extends IXMLable> clazz, boolean global) {
        // An interface cannot be built through its constructor, so a factory or registry must be
        // found instead.
        if (clazz.isInterface()) {
            // First check to see if there's a factory for this interface
            IFactory<? extends IXMLable> factory = FactoryRegistryFinder.findFactory(clazz);
            if (factory != null) {
                // Interface tags are always built as global, even when createObjectTag was called
                // with global false.
                return createGlobalObjectTag(name, factory);
            }
            // No factory; look for a registry for the interface
            IFactoryRegistry<? extends IXMLable> registry = FactoryRegistryFinder.findFactoryRegistry(clazz);
            if (registry == null) {
                // Finally, check to see if there is a global registry for this XMLable
                registry = XMLableRegistry.instance().getRegistryForClass(clazz);
            }
            if (registry != null) {
                return createGlobalObjectTag(name, registry);
            }
            else {
                // No factory, finder registry or global registry could be found for the interface,
                // so no tag can be built.
                throw new RuntimeException("Cannot create tag for interface: " + clazz);
            }
        }
        else {
            return new ObjectClassTag(name, clazz, global);
        }
    }

    /**
     * Creates a non global tag that is constructed using the given
     * IFactory.
     */
    public static XMLObjectTag createObjectTag(String name,
                                               IFactory<? extends IXMLable> factory) {
        return new ObjectFactoryTag(name, factory, false);
    }

    /**
     * Creates a global tag that is constructed using the given
     * IFactory.
     */
    public static XMLObjectTag createGlobalObjectTag(String name,
                                                     IFactory<? extends IXMLable> factory) {
        return new ObjectFactoryTag(name, factory, true);
    }

    /**
     * Creates a tag that can construct a number of object using a registry. This
     * allows for many different types of objects to be used.
     */
    public static XMLObjectTag createGlobalObjectTag(
        String name, IFactoryRegistry<? extends IXMLable> registry) {
            return new ObjectRegistryTag(name, registry, true);
        }

    /**
     * Creates a tag that can construct a number of object using a registry. This
     * allows for many different types of objects to be used.
     */
    public static XMLObjectTag createObjectTag(String name,IFactoryRegistry<? extends IXMLable> registry) {
        return new ObjectRegistryTag(name, registry, false);
    }

    protected XMLObjectTag(String name, boolean global) {
        // The false argument marks this as a single object, not an array tag.
        super(name, false); // not an array tag
        this.global = global;
    }

    /**
     * Concrete subclass which is used when you can create an object by calling its
     * default constructor.
     */
    public static class ObjectClassTag extends XMLObjectTag {

        protected Class<? extends IXMLable> clazz;

        protected ObjectClassTag(String name, Class<? extends IXMLable> clazz, boolean global) {
            super(name, global);
            if (clazz == null) {
                throw new IllegalArgumentException("Null argument for clazz not allowed");
            }
            this.clazz = clazz;
        }

        public XMLDataReader getDataReader() {
            // A new reader is returned on each call because the reader holds per-element state.
            return new XMLObjectReader.ClassObjectReader(clazz, global);
        }

        public XMLDataWriter getDataWriter() {
            return new XMLObjectWriter(global);
        }
    }

    /**
     * Concrete subclass which is used when an object is always associated with the
     * same factory.
     */
    public static class ObjectFactoryTag extends XMLObjectTag {

        protected IFactory<?> factory;

        protected ObjectFactoryTag(String name, IFactory<?> factory, boolean global) {
            super(name, global);
            if (factory == null) {
                throw new IllegalArgumentException("Null argument for factory not allowed");
            }
            this.factory = factory;
        }

        public XMLDataReader getDataReader() {
            return new XMLObjectReader.FactoryObjectReader(factory, global);
        }

        public XMLDataWriter getDataWriter() {
            return new XMLObjectWriter(global);
        }
    }

    /**
     * Tag which works against a registry. If the registry is null, the
     * global XMLableRegistry is used.
     */
    public static class ObjectRegistryTag extends XMLObjectTag {

        protected IFactoryRegistry<? extends IXMLable> registry;

        protected ObjectRegistryTag(String name, IFactoryRegistry<? extends IXMLable> registry,
                                    boolean global) {
            super(name, global);
            if(registry != null) {
                this.registry = registry;
            }
            else {
                // A null registry means the global XMLableRegistry is used.
                this.registry = XMLableRegistry.instance();
            }
            if (this.registry == null) {
                throw new NullPointerException("Registry cannot be null!");
            }
        }

        public XMLDataReader getDataReader() {
            return new XMLObjectReader.RegistryObjectReader(registry,global);
        }

        public XMLDataWriter getDataWriter() {
            // Raw cast since the writer takes an IFactoryRegistry<IXMLable>.
            return new XMLObjectWriter.RegistryObjectWriter((IFactoryRegistry)registry,global);
        }
    }

   /**
     * Tag for reading and writing opaque registered objects, backed by the
     * OldOpaqueClassRegistry.
     */
    static class OpaqueObjectTag extends ObjectRegistryTag {
        protected OpaqueObjectTag(String name,boolean global) {
            super(name,OldOpaqueClassRegistry.instance(),global);
        }
    }
}
