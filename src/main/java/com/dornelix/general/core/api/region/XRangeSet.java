package com.dornelix.general.core.api.region;

import java.util.Collection;
import java.util.Iterator;

/**
 * A set of integral regions described by XRanges.
 * 
 * Instances of the XRangeSet data structure are best created using the static factory
 * on this XRangeSet.
 */
public interface XRangeSet extends Iterable<XRange>  {
    
    /**
     * Builds sets backed by an XRTree with Void payloads, so only regions are stored.
     */
    public static class Factory {
        
        /**
         * Creates an empty XRangeSet where XRanges can be added
         * to the XRangeSet.
         * 
         * @return the newly constructed XRangeSet
         */
        public XRangeSet create() {
            // Each set gets its own tree, so sets from separate create calls share no state.
            return new XRangeSet() {
                
                // Void payload type: every add stores null, since the tree is used only for its
                // regions.
                XRTree.Mutable<Void> tree = XRTree.cFactory.create();
                
                @Override
                public void add(XRange r) {
                    // Regions are kept as added, with no merging; overlapping or duplicate
                    // additions stay as separate entries in the tree.
                    tree.add(r, null);
                }

                @Override
                public boolean isContained(XCoordinate xc) {
                    // Point lookup goes through the tree's spatial index, not a scan of the
                    // regions.
                    return tree.isContainedLocation(xc);
                }

                @Override
                public Iterator<XRange> iterator() {
                    // Iterates the tree's region collection, so the order is whatever the tree
                    // returns.
                    return tree.getRegions().iterator();
                }

                @Override
                public void addAll(Collection<? extends XRange> regions) {
                    // Adds one at a time through add, so an empty collection leaves the set
                    // unchanged.
                    for (XRange xr : regions) {
                        add(xr);
                    }
                }
            };
        }

        /**
         * Returns a XRangeSet composed of the given regions.
         *
         * @param xranges
         * @return the newly constructed XRangeSet
         */
        public XRangeSet create(Collection<? extends XRange> xranges) {
            // Builds an empty set first, then adds every given region.
            XRangeSet xc = create();
            xc.addAll(xranges);
            return xc;
        }
    }
    
    /**
     * Shared factory; its create methods make a fresh set on each call.
     */
    public static final Factory cFactory = new Factory();

    /**
     * Adds the integral regions specified by the XRanges to the set.
     * 
     * @param smallerXCoordinate	the regions that are to be added
     */
    public void addAll(Collection<? extends XRange> smallerXCoordinate);
    
    /**
     * Adds the integral region specified by the XRange to the set.
     * 
     * @param xr	the particular region that is to be added
     */
    public void add(XRange xr);
    
    /**
     * Checks if the given XCoordinate lies within a region of this set.
     * 
     * @param xc		the coordinate which is checked
     * @return true if the XCoordinate is contained in the set
     */
    public boolean isContained(XCoordinate xc);

}
