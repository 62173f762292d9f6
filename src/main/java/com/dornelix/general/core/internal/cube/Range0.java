/*
 * Zero-dimensional range: it has no axes, so each per-axis accessor throws InvalidIndexException,
 * and most mutators do nothing. It counts as one point of volume 1: it contains any zero-arity
 * coordinate, overlaps any non-null range, and its iterator yields one coordinate. Adding a
 * dimension builds a Range1, and removing one is refused.
 */
package com.dornelix.general.core.internal.cube;

import com.dornelix.general.core.api.collection.SubxIterator;
import com.dornelix.general.core.api.region.ILocated;
import com.dornelix.general.core.api.region.InvalidIndexException;
import com.dornelix.general.core.api.region.XCoordinate;
import com.dornelix.general.core.api.region.XIndexMap;
import com.dornelix.general.core.api.region.XRange;
import com.dornelix.general.core.iapi.collection.CollectionUtilities;
import com.dornelix.general.core.internal.region.CoordinateImpl;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public class Range0 extends AbstractRange
{
    public Range0()
    {}

    /**
     * Both arrays must be empty; the asserts run only when assertions are enabled.
     */
    public Range0(int[] fs, int[] ts)
    {
    	assert fs.length==0;
    	assert ts.length==0;
    }
    public Range0(long encoding, XCoordinate size)
    {
        // The encoding is ignored. decodeFrom only asserts that size has arity 0, and encode
        // always returns 0.
        decodeFrom(encoding, size);
    }
    public Range0(XCoordinate from, XCoordinate to)
    {
    	assert from.getArity() == 0;
    	assert to.getArity() == 0;
    }
    
	@Override
	public Range0 clone()
	{
		// Range0 declares no fields, so the shallow clone is already a full copy.
		return (Range0) super.clone();
	}

    
    @Override
    public int getArity()
    {
        return 0;
    }

    @Override
    public void setAllRanges(int f,int t) {

    }
    
    @Override
    public int getMin(int index)
    {
        // There is no valid axis, so every index fails, reported with -1.
        throw new InvalidIndexException(index, -1);
    }

    @Override
    public int getMax(int index)
    {
        throw new InvalidIndexException(index, -1);
    }

    @Override
    public void setMin(int dim, int value)
    {
        throw new InvalidIndexException(dim, -1);
    }

    @Override
    public void setMax(int dim, int value)
    {
        throw new InvalidIndexException(dim, -1);
    }

    @Override
    public boolean overlaps(XRange o)
    {
    	// Any non-null range counts as overlapping, whatever its arity.
    	if(o==null) return false;
    	return true;
    }

    @Override
    public long getVolume()
    {
        // One point, the empty coordinate.
        return 1;
    }

    @Override
    public long getEmptySpaceToAccommodate(XRange o)
    {
        // With no axes nothing has to grow, which is also why accomodate does nothing.
        return 0;
    }

    @Override
    public void accomodate(XRange o)
    {
         
    }

    @Override
    public String toString()
    {
        return "<> -> <>";
    }

    @Override
    public boolean contains(int coordinate, int dimension)
    {
        // There is no axis for the coordinate to lie on, so this is always false.
        return false;
    }

    @Override
    public int boundValueOnAxis(int value, int index)
    {
        throw new InvalidIndexException(index, -1);
    }
    
    @Override
    public boolean contains(ILocated locatable)
    {
        if(locatable.getArity() != 0)
            return false;
         return true;
    }
    @Override
    public boolean contains(XCoordinate c)
    {
        // The argument must be a CoordinateImpl, or the cast throws ClassCastException; only its
        // arity is checked.
        CoordinateImpl coordinate = (CoordinateImpl)c;
        if(coordinate.getArity() != 0)
            return false;
         return true;
    }
    @Override
    public boolean containsWhereSpecified(XCoordinate c)
    {
        CoordinateImpl coordinate = (CoordinateImpl)c;
        if(coordinate.getArity() != 0)
            return false;
        return true;
    }

    @Override
    public void copy(XRange o)
    {
    }

    @Override
    public java.util.List<XRange> subtract(XRange intersectTo)
    {
        final List<XRange>  list=   CollectionUtilities.createArrayList();
        subtract(intersectTo,list);
        return list;
    }
    /**
     * Nothing is ever added to result, so subtract(XRange) returns an empty list, and the
     * inherited subtract over a non-empty collection also ends with no pieces.
     */
    @Override
    public void subtract(XRange intersectTo,Collection<? super XRange> result)
    {
    }

    @Override
    public AbstractRange intersectionRange(XRange o)
    {
        // Only a null argument gives null, because overlaps is true for every other range.
        if(!overlaps(o))
            return null;
        return new Range0();
    }

    @Override
    public int linearizedFromIndexIn(XCoordinate bounds)
    {
        return 0;
    }

    @Override
    public int linearizedToIndexIn(XCoordinate bounds)
    {
        return 0;
    }

    @Override
    public int hashCode()
    {
        // A constant hash agrees with equals, which treats all Range0 objects of the exact same
        // class as equal.
        return 0;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // getClass rather than instanceof, so a subclass instance is never equal to a plain
        // Range0.
        if (getClass() != obj.getClass())
            return false;
        return true;
    }

    @Override
    public XRange.Mutable getSubRange(XCoordinate from,XCoordinate to,XRange.Mutable b)
    {
    	// The given bounds and buffer b are not used; a fresh clone is returned.
    	return clone();
    }

	@Override
	public int getSize(int axis) {
		throw new InvalidIndexException(axis, -1);
	}

	@Override
	public boolean isSingle() {
		return true;
	}

	@Override
	public AbstractRange unionRange(XRange other) {
		// Merging adds nothing to a zero-axis range, so a copy of this one is the union.
		return clone();
	}

	@Override
	public XCoordinate.Mutable getSlice(XCoordinate location, XCoordinate.Mutable destination) {
		// The caller's destination is returned unchanged when given, and must be a CoordinateImpl.
		// Otherwise a new CoordinateImpl(0) is made; location is not read.
		CoordinateImpl scratch;
		if(destination != null) {
			scratch = (CoordinateImpl)destination;
		} else {
			scratch = new CoordinateImpl(0);
		}
		return scratch;
	}

	@Override
	public XCoordinate.Mutable getLocation(XCoordinate slice,
			XCoordinate.Mutable destination) {
		CoordinateImpl scratch;
		if(destination != null) {
			scratch = (CoordinateImpl)destination;
		} else {
			scratch = new CoordinateImpl(0);
		}
		return scratch;
	}

	@Override
	public void makeSingleton() {
		
	}

	@Override
	public void setRange(int axis, int f, int t) {
		
	}

	@Override
	public boolean isLegal() {
		return true;
	}

	@Override
	public boolean isLegal( int axis) {
        throw new InvalidIndexException(axis, -1);
	}

	@Override
	public boolean isLegalAndPositive() {
		return true;
	}

	@Override
	public java.util.List<? extends XRange> split() {
		// The volume is always 1, so this returns a one-element list holding a clone.
		if(getVolume()<2)
			return Collections.singletonList(clone());
		else
			return Collections.emptyList();
	}

	@Override
	public SubxIterator<XCoordinate> iterator() {
		return iterator(null,false);
	}

	@Override
	public SubxIterator<XCoordinate> iterator(boolean backwards) {
		return iterator(null,backwards);
	}

	@Override
	public SubxIterator<XCoordinate> iterator(XIndexMap dimensionOrder) {
		return iterator(dimensionOrder,false);
	}
    
    @Override
    public SubxIterator<XCoordinate> iterator(final XIndexMap order, final boolean backwards)
    {
        return new SubxIterator<XCoordinate>()
        {
            // True until next runs once, which makes the iteration exactly one element long; the
            // order and direction have no effect.
            boolean start = true;
            
            @Override
            public boolean hasNext()
            {
                return start;
            }

            @Override
            public XCoordinate next()
            {
                if(!start)
                    throw new NoSuchElementException("Iterator at end of Range");
                start = false; 
                // Each call to next hands back a new mutable coordinate from the factory.
                return XCoordinate.cFactory.createMutable();
            }

            @Override
            public void remove()
            {
                throw new UnsupportedOperationException("Cannot remove from a Range iterator.");
            }

            @Override
            public Iterator<XCoordinate> iterator()
            {
                // Returning itself lets the iterator be used once in a for-each loop.
                return this;
            }
                    
        };
    }

    
    @Override
    public long encode(XCoordinate size)
    {
        return 0;
    }

    @Override
    public XRange[] divide( int parts,  int dimension)
    {
        throw new RuntimeException("Divide not supported for 0 arity range.");
    }

    @Override
    public void decodeFrom( long encoding,  XCoordinate size)
    {
        assert size.getArity() == 0;
    }
    
    @Override
    public boolean isContiguousWith(XRange o)
    {
        // Any other Range0 counts as contiguous, and no other range type does.
        return (o instanceof Range0);
    }

    @Override
    public XCoordinate getSize()
    {
        return XCoordinate.cFactory.createMutable(0);
    }

    @Override
    public void shrink( XCoordinate bottomOffsets,  XCoordinate topOffsets)
    {
    }
    
    @Override
    public void setWhereSpecified( XCoordinate newValues)
    {
    	
    }
    @Override
    public XCoordinate.Mutable getMinCoordinate()
    {
        return XCoordinate.cFactory.createMutable(0);
    }

    @Override
    public XCoordinate.Mutable getMaxCoordinate()
    {
        return XCoordinate.cFactory.createMutable(0);
    }

    @Override
    public AbstractRange createByAddingDimension( int index,  int f,  int t)
    {
        // Only index 0 sets f0 and t0 from f and t; any other index leaves them as the Range1
        // constructor set them.
        Range1 buffer = new Range1();
        switch(index)
        {
            case 0: buffer.f0=f;buffer.t0=t;break;
            default:
        }
        return buffer;
    }

    @Override
    public AbstractRange createByRemovingDimension(int index)
    {
        // Arity 0 is the lowest, so no dimension can be removed.
        throw new UnsupportedOperationException("Min arity reached");
    }

    @Override
    public void offset(int i, int v)
    {
    }

    @Override
    public void offset(int i, int minOffset, int maxOffset)
    {
    }
    @Override
    public boolean contains(XRange o)
    {
        // Every argument is reported as contained, with no check of its arity.
        return true;
    }

    /**
     * return the subrange consisting of 0 dimensions
     */
    @Override
    public XRange.Mutable getSubRange(XCoordinate fromSlice,
            XCoordinate toSlice)
    {
        return new Range0();
    }
    

    public Range0 createByOffsetting(int amt)
    {
        // The amount is ignored, since there is no axis to shift.
        return new Range0();
    }

    @Override
    public AbstractRange createByAccomodating(XRange other)
    {
        // accomodate does nothing here, so the result equals a plain clone.
        Range0 ret = clone();
        ret.accomodate(other);
        return ret;
    }

	@Override
	public void setMin(XCoordinate coordinate) {
		// Only the arity is checked, and only when assertions are on; there is no bound to set.
		assert(coordinate.getArity()==0);
	}

	@Override
	public void setMax(XCoordinate coordinate) {
		assert(coordinate.getArity()==0);
	}
}
