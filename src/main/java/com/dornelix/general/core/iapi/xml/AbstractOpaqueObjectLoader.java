package com.dornelix.general.core.iapi.xml;

import com.dornelix.general.core.api.factory.IFactory;
import com.dornelix.general.core.api.plugin.IExtensionPointContributor;
import com.dornelix.general.core.api.xml.IXMLable;
import com.dornelix.general.core.iapi.logging.Level;
import com.dornelix.general.core.iapi.logging.Logger;
import com.dornelix.general.core.iapi.util.StringUtilities;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * <p>AbstractOpaqueObjectLoader is the class used by loaders of opaque type
 * mappings to XMLTags.</p> 
 */
public abstract class AbstractOpaqueObjectLoader implements
        IExtensionPointContributor {
    
    /**
     * <p>Generic factory class that is used for all opaque mappings.</p> 
     */
    public static class GenericFactory implements IFactory<IXMLable> {
        
        Class<?> clazz;
        String name;
        
        /**
         * <p>Create a generic factory that can instantiate the given class with
         * the given id.</p> 
         * 
         * @param clazz class to create
         * @param name id of the factory
         */
        public GenericFactory(Class<?> clazz, String name) {
            this.clazz = clazz;
            this.name = name;
        }

        public String getLabel() {
            return StringUtilities.getHumanReadableLabel(clazz.getSimpleName());
        }

        @SuppressWarnings("unchecked")
        public IXMLable create() {
            try {
                return (IXMLable) clazz.newInstance();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        public boolean created(Object value) {
            if (value != null && value.getClass() == clazz) {
                return true;
            }
            return false;
        }

        public String getId() {
            return name;
        }

        public Class<IXMLable> getProducedType() {
            return IXMLable.class;
        }
        
    }
    
    /**
     * <p>Contains all of the factories for opaque mapping.</p> 
     */
    public final static
        Map<String, IFactory<IXMLable>> cOpaqueFactoryMap =
            new HashMap<String, IFactory<IXMLable>>();

    /**
     * <p>This loads key=class mappings from a properties resource on the
     * class path. Subclasses can overload this behavior to load mappings
     * another way.</p> 
     * 
     * @param name resource name from which to load the mappings 
     */
    protected void loadXMLClassMapping(String name) {
        try {
            InputStream in =
                getClass().getClassLoader().getResourceAsStream(name);
            if (in != null) {
                try {
                    addMappings(in);
                } finally {
                    in.close();
                }
            }
        } catch(java.io.IOException e) {
            Logger.getLogger("com.dornelix.general.core")
                    .log(Level.cSevere, "While loading XML class mapping: {0}",
                            name, e);
        }
    }

    /**
     * <p>Add the mappings from a stream that will be loaded using a properties
     * file.</p> 
     * 
     * @param in stream with information loadable with a property file
     * 
     * @throws IOException io exception
     */
    public void addMappings(InputStream in) throws IOException {
        Properties temp = new Properties();
        temp.load(in);
        addMappings(temp);
    }
    
    /**
     * <p>Add additional properties for opaque mappings using values in
     * properties.</p> 
     * 
     * @param props properties to add
     */
    protected void addMappings(Properties props) {
        ClassLoader loader = getClass().getClassLoader();
        
        for (Map.Entry<Object, Object> entry : props.entrySet()) {
            String key = (String) entry.getKey();
            String className = (String) entry.getValue();
            IFactory<IXMLable> factory = null;
            try {
                Class<?> clazz = loader.loadClass(className);
                factory = new GenericFactory(clazz, key + "-factory");
            } catch(ClassNotFoundException e) {
                Logger.getLogger("com.dornelix.general.core.iapi.xml")
                        .log(Level.cSevere,
                                "Could not load class: {0} for mapping.",
                                className);
            }
            if(factory != null){
                registerFactory(key, factory);
            }
        }
    }
    
    /**
     * <p>Registers a factory in the shared opaque factory map.</p> 
     * 
     * @param key key to register factory 
     * @param factory the factory
     */
    protected void registerFactory(String key, IFactory<IXMLable> factory) {
        cOpaqueFactoryMap.put(key, factory);
    }
    
}
