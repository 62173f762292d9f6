/*
 * Maps string ids to factory registries for IXMLable objects, so an object can be recreated from
 * an id and an id can be derived from an object. Registries are added by register, and
 * createExtensionElement builds them from "xmlable" elements. A second map keyed by produced type
 * is updated alongside the id map by register and unregister. getFactoryId caches its result per
 * object class. Ids have the form "registryId:factoryId", or just the registry id when the inner
 * id is empty, and getFactory(String) splits them apart again.
 */
package com.dornelix.general.core.iapi.xml;

import com.dornelix.framework.Element;
import com.dornelix.general.core.api.factory.IFactory;
import com.dornelix.general.core.api.factory.IFactoryRegistry;
import com.dornelix.general.core.api.xml.IXMLable;
import com.dornelix.general.core.iapi.AbstractExtensionRegistry;
import com.dornelix.general.core.iapi.collection.CollectionUtilities;
import com.dornelix.general.core.iapi.factory.FactoryRegistryFinder;
import com.dornelix.general.core.iapi.factory.GenericFactory;
import com.dornelix.general.core.iapi.util.ObjectUtilities;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The XMLableRegistry is a registry mapping from ids to factory registries. This is used to create
 * objects from a unique string at the appropriate times.
 */
public class XMLableRegistry extends
    AbstractExtensionRegistry<IFactoryRegistry<IXMLable>> implements IFactoryRegistry<IXMLable> {

  /**
   * The one shared instance is created eagerly; the constructor is private.
   */
  private static XMLableRegistry sInstance = new XMLableRegistry ();
  public static XMLableRegistry instance () {
    return sInstance;
  }

  private XMLableRegistry () {
  }
  
  @Override
  protected String getElementName () {
    return null;
  }

  @Override
  @SuppressWarnings ("unchecked")
  protected IFactoryRegistry<IXMLable> createExtensionElement (Element element) throws Exception {
    IFactoryRegistry<IXMLable> registry = null;
    String name = element.getName ();
    // Elements with any other name produce a null registry.
    if ("xmlable".equals (name)) {
      Class<IXMLable> clazz = lookupClass (element, "class");
      if (!IXMLable.class.isAssignableFrom (clazz)) {
        throw new RuntimeException ("CLASS IS NOT IXmlable: " + clazz.getName ());
      }
      // Lookup order: an existing registry for the class, then a factory found for it, then a
      // generic factory. A factory found this way is wrapped in a one-factory registry. If all
      // three fail, an exception is thrown.
      registry = FactoryRegistryFinder.findFactoryRegistry (clazz);
      if (registry == null) {
        IFactory<IXMLable> factory = FactoryRegistryFinder.findFactory (clazz);
        if (factory == null)
          factory = GenericFactory.createIfPossible (clazz);
        if (factory != null)
          registry = createSingletonRegistry (factory, clazz); 
      }
      if (registry == null) {
        throw new RuntimeException ("COULD NOT FIND FACTORY OR REGISTRY FOR: " + clazz.getName ());
      }
    }
    return registry;
  }
    
  protected Map<Class<?>,IFactoryRegistry<IXMLable>> classMap;
  
  public Map<Class<?>,IFactoryRegistry<IXMLable>> getClassMap () {
    if (classMap == null) {
      classMap = CollectionUtilities.createHashMap ();
      getIdMap ();
    }
    return classMap;
  }
  
  public <T extends IXMLable> void register (String id, IFactory<T> factory) {
    register (id, createSingletonRegistry (factory, ObjectUtilities.<T>castClass (factory.getProducedType ())));
  }
  
  public void register (String id, IFactoryRegistry<IXMLable> factory) {
    super.register (id, factory);
    // put returns the previous entry, so a second registry with the same produced type replaces
    // the first in the class map and only a message is printed.
    if (getClassMap ().put (factory.getProducedType (), factory) != null)
      System.out.println ("DUPLICATE FACTORY FOR : " + factory.getProducedType ());
  }
  
  public IFactoryRegistry<IXMLable> unregister (String id) {
    // The registry is read before super.unregister so its class-map entry can still be removed by
    // produced type.
    IFactoryRegistry<IXMLable> out = getIdMap ().get (id);
    if (out != null)
      getClassMap ().remove (out.getProducedType ());
    return (super.unregister (id));
  }

  @Override
  protected String getExtensionPoint () {
    return "xmlableRegistry";
  }

  @Override
  protected String getNamespace () {
    return "com.dornelix.general.core";
  }
  
  /**
   * Filled on the first getFactories call and never reset, so registries registered afterwards are
   * not included in the list.
   */
  private transient List<IFactory<? extends IXMLable>> factories = null;
  
  public List<IFactory<? extends IXMLable>> getFactories () {
    if (factories == null) {
      factories = CollectionUtilities.createArrayList ();
      for (IFactoryRegistry<? extends IXMLable> registry : getIdMap ().values ()) {
        factories.addAll (registry.getFactories ());
      }
      }
    return factories;
  }
  
  public IFactory<? extends IXMLable> getFactory (Object object) {
    // The first factory in list order whose created check passes is returned; null if none does.
    for (IFactory<? extends IXMLable> factory : getFactories ()) {
      if (factory.created (object)) {
        return factory;
      }
    }
    return null;
  }
  
  private Map<Class<?>,String> idCache = CollectionUtilities.createHashMap ();
  /**
   * Compared by identity, not by value, so a cached "no id" result can be told apart from a
   * missing cache entry.
   */
  private final String cNullMarker = new String ();
  
  public String getFactoryId (Object object) {
    String out = idCache.get (object.getClass ());
    if (out == null) {
      for (Map.Entry<String,IFactoryRegistry<IXMLable>> entry : getIdMap ().entrySet ()) {
        // Only registries whose produced type is a supertype of the object's class are asked; the
        // first non-null id in map iteration order is used.
        if (entry.getValue ().getProducedType().isAssignableFrom (object.getClass ())) {
          String id = entry.getValue ().getFactoryId (object);
          if (id != null) {
            // For example, registry key "shape" with inner id "circle" gives "shape:circle", and
            // inner id "" gives "shape".
            out = entry.getKey () + (id.equals ("") ? "" : ":") + id;
            break;
          }
        }
      }
      if (out == null)
        out = cNullMarker;
      // The answer is cached per class, including a null answer, so later registrations do not
      // change the result for a class already seen.
      idCache.put (object.getClass (), out);
    }
    return out == cNullMarker ? null : out;
  }
  
  public IFactory<? extends IXMLable> getFactory (String id) {
    int colonIndex = id.indexOf (":");
    String registryId;
    // For "shape:circle", registry "shape" is asked for factory "circle". For "shape", or an id
    // starting with a colon, the whole id is the registry key and the inner id is "".
    if (colonIndex > 0) {
      registryId = id.substring (0, colonIndex);
    } else {
      registryId = id;
    }
    IFactoryRegistry<IXMLable> registry = getIdMap ().get (registryId);
    if (registry != null) {
      if (colonIndex > 0) {
        return registry.getFactory (id.substring (colonIndex + 1));
      } else {
        return registry.getFactory ("");
      }
    }
    // Ids that match no registry fall back to the OldOpaqueClassRegistry lookup.
    return OldOpaqueClassRegistry.instance ().getFactory (id);
  }
  
  public Set<String> getFactoryIds () {
    return getIdMap ().keySet ();
  }
  
  public IFactoryRegistry<? extends IXMLable> getRegistry (Object object) {
    // Returns the first registry in id-map iteration order that has a factory for the object.
    for (IFactoryRegistry<IXMLable> registry : getIdMap ().values ()) {
      if (registry.getFactory (object) != null) {
        return registry;
      }
    }
    return null;
  }
  
  public IFactoryRegistry<? extends IXMLable> getRegistryForClass (Class<?> clazz) {
    return getClassMap ().get (clazz);
  }
  
  /**
   * The wrapper accepts only the empty factory id, and answers for an object only when the factory
   * reports having created it.
   */
  private <T extends IXMLable> IFactoryRegistry<IXMLable> createSingletonRegistry (final IFactory<T> factory, final Class<T> clazz) {
    return ObjectUtilities.cast ((IFactoryRegistry<T>) new IFactoryRegistry<T> () {
      
      public List<IFactory<? extends T>> getFactories () {
        return CollectionUtilities.singletonList (factory);
      }
      
      public IFactory<T> getFactory (Object object) {
        if (factory.created (object))
          return factory;
        return null;
      }
      
      public IFactory<T> getFactory (String factoryId) {
        if ("".equals (factoryId))
          return factory;
        return null;
      }
      
      public String getFactoryId (Object object) {
        if (factory.created (object))
          return "";
        return null;
      }
      
      public Class<T> getProducedType () {
        return clazz;
      }
      
      public Set<String> getFactoryIds () {
        return Collections.singleton ("");
      }
    });
  }
  
  public String getRegistryName () {
    return "GlobalFactoryRegistry";
  }

  
  public Class<IXMLable> getProducedType () {
    return IXMLable.class;
  }
}
