/*
 * Declares the cloning operations and a shared instance, cInstance, created from CloneContext when
 * the interface is first initialized; the clone overloads differ in whether they take a target
 * object and a Cloner callback.
 */
package com.dornelix.general.core.iapi;

import com.dornelix.general.core.api.SubxPublicCloneable;
import com.dornelix.general.core.internal.CloneContext;

public interface XCloneContext {
  XCloneContext cInstance = new CloneContext();

  interface Cloner<T> {
    /**
     * Clone the object state from a successful clone
     * 
     * @param pObject
     */
    public void cloneObjectState(T pObject);
  }

  <S, T extends S> T clone(T pClone, S pTarget, Cloner<T> pFiner);

  boolean begin();

  <T> T clone(T pObject, T pClone);

  <T extends SubxPublicCloneable> T clone(T pObject);

  <T> T getCloned(T pObject, boolean pCreate);

  boolean end();
}
