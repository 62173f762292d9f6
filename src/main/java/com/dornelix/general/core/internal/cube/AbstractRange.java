/*
 * Base for range types that act as both the mutable and the immutable range view, so every copy
 * request returns a field-by-field clone of the same class. Subtracting a collection removes one
 * range at a time from every piece left so far.
 */
package com.dornelix.general.core.internal.cube;

import com.dornelix.general.core.api.region.XRange;
import com.dornelix.general.core.iapi.collection.CollectionUtilities;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

public abstract class AbstractRange implements XRange.Mutable, XRange.Immutable
{

    @Override
    public AbstractRange clone()
    {
        try
        {
            return (AbstractRange) super.clone();
        }
        catch(CloneNotSupportedException e)
        {
            throw new RuntimeException(e);
        }
    }
    
    @Override
    public XRange.Immutable immutableCopy()
    {
        return clone();
    }

    @Override
    public XRange.Mutable mutableCopy()
    {
        return clone();
    }

    @Override
    public abstract AbstractRange createByAddingDimension(int index, int f, int t);
    @Override
    public abstract AbstractRange createByRemovingDimension(int i);
    @Override
    public abstract AbstractRange createByOffsetting(int amt);
    
    @Override
    public List<XRange> subtract(Collection<XRange> intersectWith)
    {
        // Null or empty input returns just this range as its only piece.
        List<XRange> ranges = Collections.singletonList((XRange)this);
        if((intersectWith != null) && (intersectWith.size()>0))
        {
            for(XRange intersect: intersectWith)
            {
                List<XRange> newRanges = CollectionUtilities.createArrayList();
                for(XRange r: ranges)
                    r.subtract(intersect,newRanges);
                // Each pass replaces the pieces with what survives one more range; once a pass
                // leaves none, later passes iterate nothing and the result is empty.
                ranges = newRanges;
            }
            return ranges;
        }
        else
            return ranges;
    }

}
