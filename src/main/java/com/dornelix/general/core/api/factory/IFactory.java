/*
 * Declares a factory that builds objects of type T and can tell whether a given object is one of
 * its own products; it can also be referenced as a plugin through its parent interface.
 */
package com.dornelix.general.core.api.factory;

import com.dornelix.general.core.api.plugin.IPluginReferencable;

/**
 * A simple Factory for any object. The object can be of any class, but the class has to be provided when using the factory.
 * The actual created object might or might not be the same class as the produced type.
 * 
 * @param <T>
 *            The type returned by the factory, must be a cast of the actual Class generating the factory
 */
public interface IFactory<T> extends IPluginReferencable {

   /**
    * Get the product of a factory
    * 
    * @return the created object
    */
   public T create();

   /**
    * Check if a factory was responsible for creating a particular product.
    * 
    * @param product
    * @return does this factory make these products?
    */
   public boolean created(Object product);

   /**
    * Class of the objects create returns; the bound allows a subclass of T, so products may be
    * more specific than the declared type.
    */
   public Class<? extends T> getProducedType();

   public String getLabel();

}
