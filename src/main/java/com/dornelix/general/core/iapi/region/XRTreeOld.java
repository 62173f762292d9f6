package com.dornelix.general.core.iapi.region;

import com.dornelix.general.core.api.region.IBounded;
import com.dornelix.general.core.internal.region.RTree;

import java.util.Collection;

/**
 * A collection of {@link IBounded} objects organized as an R Tree, with configurable maximum and minimum node sizes.
 * 
 * <p />Provides {@link IBounded} specific functionality which allows, for example, getting rectangles in the tree that contain a specified point.
 *
 * @param <T> type of items stored in the tree.
 */
public interface XRTreeOld<T extends IBounded> extends IRegionCollection<T> {
   /**
    * Shared factory for trees; instances are built by RTree.Factory.
    */
   public static final XRTreeFactory cFactory = new RTree.Factory();

   /**
    * Set the maximum number of children a node can have before it must be split into two nodes.
    */
   public void setMaxNodeSize(int pMaxNodeSize);                  

   /**
    * Set the minimum number of children a node should have.
    */
   public void setMinNodeSize(int pMinNodeSize);                  

   /**
    * Set the cut off number of total tree nodes where the backing collection should store items instead of this tree.
    */
   public void setHybridCutoffValue(int pHybridCutoffValue);

   /**
    * Get the maximum number of children a node can have before it must be split into two nodes
    */
   public int getMaxNodeSize();       

   /**
    * Get the minimum number of children a node should have, see {@link #setMinNodeSize} for more details.
    */
   public int getMinNodeSize();                  

   /**
    * Get the cut off number of total tree nodes where the backing collection should store items instead of this tree.
    */
   public int getHybridCutoffValue();                 

   /**
    * Get the height of the tree.
    */
   public int getHeight();                            
   
   /**
    * Factory for XRTreeOld instances; the no-argument and collection overloads use default node
    * sizes.
    */
   public interface XRTreeFactory {
      /**
       * Create a new tree with default Max Node Size and Min Node Size.
       */
      public <T extends IBounded> XRTreeOld<T> create();                                    

      /**
       * Creates a tree seeded with the single given bounded object.
       */
      public <T extends IBounded> XRTreeOld<T> create(T pBounded);

      /**
       * Creates a new tree holding the elements of the given tree, which may hold a subtype of T.
       */
      public <T extends IBounded> XRTreeOld<T> create(XRTreeOld<? extends T> pTreeToCopy);

      /**
       * Create a new empty tree with the given Max and Min Node Size.
       *
       * @param pMaxNodeSize maximum size for a node in the tree before it must be split.
       * @param pMinNodeSize minimum size for resulting nodes after a split.
       *
       * @return a new tree.
       */
      public <T extends IBounded> XRTreeOld<T> create(int pMaxNodeSize, int pMinNodeSize);

      /**
       * Create a new tree containing the elements of the specified Collection, with default Max Node Size and Min Node Size.
       */
      public <T extends IBounded> XRTreeOld<T> create(Collection<? extends T> pElements);

      /**
       * Create a new tree containing the elements of the specified Collection, setting the Max Node Size and Min Node Size to
       * supplied values.
       *
       * @param pMaxNodeSize maximum size for a node in the tree before it must be split.
       * @param pMinNodeSize minimum size for resulting nodes after a split.
       *
       * @return a new tree containing the specified elements.
       *
       * @see XRTreeOld#insert insert for details on how items are added.
       */
      public <T extends IBounded> XRTreeOld<T> create(Collection<? extends T> pElements, int pMaxNodeSize, int pMinNodeSize);
      
      /**
       * Reports whether the given object was produced by this factory, despite the parameter name.
       */
      public boolean created(Object pList);
      
      /**
       * Type of collection this factory produces.
       */
      public Class<XRTreeOld<?>> getProducedType();
   }
}
