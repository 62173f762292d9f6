package com.dornelix.general.core.iapi.region;

import com.dornelix.general.core.api.region.IBounded;
import com.dornelix.general.core.api.region.ILocated;

import java.util.Collection;

/**
 * Collection of {@link IBounded} objects.
 **/
public interface IRegionCollection<T extends IBounded> extends Collection<T> {
   /**
    * Visit all bounded objects.
    *
    * @param pVisitor
    * @return <code>true</code> if visiting all objects, <code>false</code> if visitor terminated.
    */
   public boolean visitAllRegions(IRegionVisitor<? super T> pVisitor);

   /**
    * Determine if this collection's overall space intersects specified bounded space.
    *
    * @param pBounded bounds to check collection's space against.
    * @return <code>true</code> if collection's overall bounded space intersects pBounded.
    */
   public boolean intersects(IBounded pBounded);

   /**
    * Find all bounded objects in collection containing specified item and visit them.
    *
    * @param pItem item to find bounded objects enclosing.
    * @param pFullyLoad if <code>true</code> guarantee all objects will be loaded during search.
    * @param pVisitor visitor to find bounded objects in.
    * @return <code>true</code> if visiting all objects, <code>false</code> if visitor terminated.
    */
   public boolean visitRegionsContaining(ILocated pItem, boolean pFullyLoad, IRegionVisitor<? super T> pVisitor);

   /**
    * Find all bounded objects in collection containing specified item and visit them.
    *
    * @param pItem item to find bounded objects enclosing.
    * @param pVisitor visitor to find bounded objects in.
    * @return <code>true</code> if should continue visiting items to find all bounded objects in the tree containing it, <code>false</code> if the
    *         visitor terminated.
    */
   public boolean visitRegionsContaining(ILocated pItem, IRegionVisitor<? super T> pVisitor);

   /**
    * Find all bounded objects in collection containing specified item.
    *
    * @param pItem item to find bounded objects enclosing
    * @param pResults collection to append results to.
    * @return the collection of bounded objects containing the specified item.
    */
   public Collection<T> getRegionsContaining(ILocated pItem, Collection<T> pResults);

   /**
    * Find first bounded object in collection containing specified item.
    *
    * @param pItem item to find bounded objects enclosing
    * @return the first bounded object containing the specified item
    */
   public T getFirstRegionContaining(ILocated pItem);

   /**
    * Find all bounded objects in collection containing specified item.
    *
    * @param pItem item to find bounded objects enclosing
    * @return the collection of bounded objects containing the specified item.
    */
   public Collection<T> getRegionsContaining(ILocated pItem);


   /**
    * Visit all bounded objects in collection containing specified bounded.
    *
    * @param pBounded bounds to find bounded objects enclosing.
    * @param pVisitor visitor to find bounded objects in.
    * @return <code>true</code> if visiting all objects, <code>false</code> if visitor terminated.
    */
   public boolean visitRegionsContaining(IBounded pBounded, IRegionVisitor<? super T> pVisitor);

   /**
    * Find all bounded objects in collection containing specified bounded.
    *
    * @param pBounded bounds to find bounded objects enclosing.
    * @param pResults collection to append results to.
    * @return the collection of bounded objects containing the specified item.
    */
   public Collection<T> getRegionsContaining(IBounded pBounded, Collection<T> pResults);

   /**
    * Find all bounded objects in collection containing specified bounded.
    *
    * @param pBounded bounds to find bounded objects enclosing.
    * @return the collection of bounded objects containing the specified bounded space.
    */
   public Collection<T> getRegionsContaining(IBounded pBounded);


   /**
    * Visit all bounded objects in collection overlapping specified bounded space.
    *
    * @param pBounded bounds to find bounded objects overlapping.
    * @param pVisitor visitor to use to visit items.
    * @return <code>true</code> if should continue visiting items to find all bounded objects in collection overlapping it, <code>false</code> if
    *         the visitor terminated.
    */
   public boolean visitRegionsOverlapping(IBounded pBounded, IRegionVisitor<? super T> pVisitor);

   /**
    * Find all bounded objects in collection overlapping specified bounded space.
    *
    * @param pBounded bounds to find bounded objects overlapping.
    * @param pResults collection to append results to.
    * @return collection of bounded objects in this object's subtree overlapping the specified bounded space.
    */
   public Collection<T> getRegionsOverlapping(IBounded pBounded, Collection<T> pResults);

   /**
    * Find all bounded objects in collection overlapping specified bounded space.
    *
    * @param pBounded bounds to find bounded objects overlapping.
    * @return collection of bounded objects in this object's subtree overlapping the specified bounded space.
    */
   public Collection<T> getRegionsOverlapping(IBounded pBounded);

   /**
    * Insert a region, which will fail if the underlying collection type doesn't support a region concept.
    */
   public void insert(T pRegion);

   /**
    * Delete a region, which will fail if the underlying collection type doesn't support a region concept.
    */
   public boolean delete(T pRegion);

   /**
    * Determine if this collection contains a bounded object with the specified bounded space.
    *
    * @param pBounded bounds to compare against.
    * @return true if pBounded found in collection, otherwise false.
    */
   public boolean exactMatch(IBounded pBounded);

   /**
    * Determine if this collection has objects enclosing specified item.
    *
    * @param pItem item to use to check if any enclosing objects exist.
    * @return <code>true</code> if there is at least one bounded object in the collection containing pItem, otherwise <code>false</code>.
    */
   public boolean contains(ILocated pItem);

   /**
    * Determine if this collection has objects overlapping specified bounded space.
    *
    * @param pBounded bounds to use to check if any overlapping objects exist
    * @return <code>true</code> if there is at least one bounded object overlapping pBounded, otherwise <code>false</code>.
    */
   public boolean contains(IBounded pBounded);
}
