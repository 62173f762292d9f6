/*
 * Exposes a point's arity and its integer value along each dimension.
 */
package com.dornelix.general.core.api.region;

public interface ILocated {
    public int getArity();
    public int getDimensionValue(int dimension);
    
}
