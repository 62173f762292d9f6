package com.dornelix.general.core.api.region;

import com.dornelix.general.core.internal.cube.RTree;

import java.util.Collection;

/**
 * Spatial index of ranges, each stored with a payload of type T.
 */
public interface XRTree<T> {

    /**
     * Generic per call, so one factory serves trees of any payload type.
     */
    public static interface Factory {
        public <T> Mutable<T> create();
    }

    /**
     * Shared factory backed by RTree.
     */
    public final static Factory cFactory = new RTree.Factory();

    /**
     * Returns a mutable copy of the current tree.
     */
    public Mutable<T> mutableCopy();
    
    /**
     * Immutable snapshot of this tree.
     */
    public Immutable<T> immutableCopy();
    
    /**
     * Checks if the XRTree currently contains the XCoordinate.
     * 
     * @param pointLocation	the checked XCoordinate
     * @return true iff the given XCoordinate is within the set
     */
    public boolean isContainedLocation(XCoordinate pointLocation);
    
    /**
     * Returns a collection of XRanges that overlap the given parameter
     * XRange.
     * 
     * @param range	the given XRange to check against intersections.
     * @return a collection of XRanges overlapping the given XRange
     */
    public Collection<XRange> getRegionsOverlapping(XRange range);
    
    /**
     * Payloads of every stored region that overlaps the range. Regions added with a null payload
     * contribute null entries.
     */
    public Collection<T> getPayloadsOverlapping(XRange range);

    /**
     * Callback for each overlapping region found during a visit.
     */
    public static interface IVisitor<T> {
        
        /**
         * The boolean return value is the visitor's signal back to the traversal.
         */
        public boolean visit(XRange region, T payload);
    }
    
    /**
     * This method is passed visitor objects on which events are fired when
     * the an overlapping region is found.
     * 
     * @param region
     * @param visitor
     */
    public void visitRegionsOverlapping(XRange region, IVisitor<T> visitor);
    
    /**
     * Convenience method for retrieving all of the hyperrectangles in the
     * tree.
     * @return a collection of subregions in the set
     */
    public Collection<XRange> getRegions();

    /**
     * All payloads in the tree, one for each stored region.
     */
    public Collection<T> getPayloads();
    
    /**
     * Returns the first payload, if any, at the specified location.
     * 
     * @param xc
     */
    public T firstPayloadAt(XCoordinate xc);
    
    /**
     * Tree that can still take new regions.
     */
    public static interface Mutable<T> extends XRTree<T> {
        
        /**
         * Adds the region with its payload.
         */
        public void add(XRange region, T payload);
        
        /**
         * Returns an immutable form of this tree.
         */
        public Immutable<T> immutablize();
    }

    public static interface Immutable<T> extends XRTree<T> {
        
    }

}
