package com.dornelix.general.core.iapi.region;

import com.dornelix.general.core.api.region.IBounded;

/**
 * Visitor for {@link IBounded} objects in an {@link IRegionCollection}.
 *
 * @param <T> type of items being visited.
 */
public interface IRegionVisitor<T extends IBounded> {
   /**
    * Called for every node being visited.
    *
    * @param pBounded item being visited.
    * @return <code>true</code> if should continue visiting, <code>false</code> otherwise.
    */
   public boolean visitBounded(T pBounded);
}
