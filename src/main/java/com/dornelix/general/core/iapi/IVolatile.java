package com.dornelix.general.core.iapi;

/**
 * An interface that indicates that the implementer is dependent on some outside information and may
 * need to be updated from time to time.
 */
public interface IVolatile
{
    /**
     * Returns true if recomputation is needed and false otherwise.
     * 
     * @return true if recompute is needed
     */
    public boolean needsRefresh();
}
