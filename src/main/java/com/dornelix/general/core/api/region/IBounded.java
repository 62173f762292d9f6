package com.dornelix.general.core.api.region;

/**
 * This interface represents an object that has a upper and lower limit along
 * each of the dimensions of the space on which it is embedded.
 */
public interface IBounded {

    /**
     * Provides the geometric dimension of this object.  For instance, if the
     * object is a square on a plane, then its arity is 2.
     * 
     * @return			the dimension of this object
     */
    public int getArity();
    
    /**
     * Returns an integer representing the lower bound of this object along the
     * specified dimension.
     * 
     * @param dimension	the index of the dimension
     * @return			the lower bound
     */
    public int getMin(int dimension);
    
    /**
     * Returns an integer representing the upper bound of this object along the
     * specified dimension.
     * 
     * @param dimension	the index of the dimension
     * @return			the upper bound
     */
    public int getMax(int dimension);
    
    /**
     * Static helpers that work only through the IBounded accessors, so any implementation of
     * IBounded or ILocated can be compared without a shared base class.
     */
    public static class Util {
	/**
	 * Determines if the two objects overlap.  This assumes that the objects
	 * share the same arity.
	 */
	static public boolean overlaps(IBounded b1, IBounded b2) {
	    // Only the first argument's arity is read; if the second has fewer dimensions its
	    // accessors are asked for an index it may not have.
	    int arity = b1.getArity();
	    for (int d=0; d<arity; d++) {
		// Bounds are inclusive: two objects that only touch, where one max equals the other min,
		// still overlap. Any single separated dimension ends the loop early.
		if (b1.getMin(d) > b2.getMax(d) || b1.getMax(d) < b2.getMin(d))
		    return false;
	    }
	    // With arity zero the loop never runs, so two zero-dimensional objects always overlap.
	    return true;
	}
	
	/**
	 * Return true if the first argument contains the second.
	 */
	static public boolean contains(IBounded container, IBounded containee) {
	    int arity = container.getArity();
	    for (int d=0; d<arity; d++) {
		// Inclusive on both ends, so an object always contains itself.
		if (container.getMin(d) > containee.getMin(d) || container.getMax(d) < containee.getMax(d))
		    return false;
	    }
	    return true;
	}
	
	/**
	 * Point version: the location must lie within the inclusive min and max on every dimension of
	 * the container.
	 */
	static public boolean contains(IBounded container, ILocated containee) {
	    int arity = container.getArity();
	    for (int d=0; d<arity; d++) {
		// The point is indexed by the container's arity, so the point needs at least that many
		// dimensions.
		int dimValue = containee.getDimensionValue(d);
		if (container.getMin(d) > dimValue || container.getMax(d) < dimValue)
		    return false;
	    }
	    return true;
	}
	
	/**
	 * Compares bounds only, dimension by dimension, up to the first argument's arity, not object
	 * identity.
	 */
	static public boolean equals(IBounded container, IBounded containee) {
	    int arity = container.getArity();
	    for (int d=0; d<arity; d++) {
		if (container.getMin(d) != containee.getMin(d) || container.getMax(d) != containee.getMax(d))
		    return false;
	    }
	    return true;    	
	}
	
        /**
         * Volume of the bounding box around both objects, multiplied up as a long so products
         * beyond int range do not overflow per step.
         */
        static public long volumeTogether(IBounded b1, IBounded b2) {
            long volume = 1;
            int arity = b1.getArity();
            for (int d=0; d<arity; d++) {
        	// Each factor is max minus min with no plus one, so inclusive bounds 0..3 count as 3,
        	// not 4. A dimension where both objects are a single equal value makes the whole
        	// result 0.
        	volume *= Math.max(b1.getMax(d), b2.getMax(d)) - Math.min(b1.getMin(d), b2.getMin(d));
            }
            return volume;
        }
        
        /**
         * Formats as "[mins]->[maxs]", for example "[0,2]->[3,5]" for a 2-dimensional object.
         */
        static public String getBoundsString(IBounded bounds) {
            StringBuffer buf = new StringBuffer();
            buf.append("[");
            int arity = bounds.getArity();
            for (int ct=0; ct<arity; ct++) {
        	    if (ct > 0)
        	        buf.append(",");
        	    buf.append(bounds.getMin(ct));
            }
            buf.append("]->[");
            for (int ct=0; ct<arity; ct++) {
        	    if (ct > 0)
        	        buf.append(",");
        	    buf.append(bounds.getMax(ct));
            }
            buf.append("]");
            return buf.toString();
        }
        
    }

}
