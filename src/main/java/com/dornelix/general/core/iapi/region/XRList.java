package com.dornelix.general.core.iapi.region;

import com.dornelix.general.core.api.region.IBounded;
import com.dornelix.general.core.internal.region.RList;

import java.util.Collection;

/**
 * <p>A collection of {@link IBounded} objects that are stored in a list.</p>
 *
 * <p>Provides {@link IBounded} specific functionality which allows, for example, getting all bounded 
 * rectangles in the list that contain a specified point.
 * </p>
 *
 * @param <T> type of items stored in the list.
 *
 **/
public interface XRList<T extends IBounded> extends IRegionCollection<T> {
   /**
    * Shared factory used to obtain list instances; every list created through it is an RList.
    */
   public static final XRListFactory cFactory = new RList.Factory();

   /**
    * Factory for {@link XRList}.
    **/
   public interface XRListFactory {
      public <T extends IBounded> XRList<T> create();

      public <T extends IBounded> XRList<T> create(int pCapacity);

      public <T extends IBounded> XRList<T> create(Collection<? extends T> pElements);

      /**
       * Reports whether the given object was produced by this factory.
       */
      public boolean created(Object pList);

      public Class<XRList<?>> getProducedType();
   }
}
