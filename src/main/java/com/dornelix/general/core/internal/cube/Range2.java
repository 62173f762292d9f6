package com.dornelix.general.core.internal.cube;

import com.dornelix.general.core.api.collection.SubxIterator;
import com.dornelix.general.core.api.region.ILocated;
import com.dornelix.general.core.api.region.InvalidIndexException;
import com.dornelix.general.core.api.region.XCoordinate;
import com.dornelix.general.core.api.region.XIndexMap;
import com.dornelix.general.core.api.region.XRange;
import com.dornelix.general.core.iapi.collection.CollectionUtilities;
import com.dornelix.general.core.internal.region.CoordinateImpl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Represents a rectilinear region within an two-dimensional index space. This instance describes the
 * lowest-index corner of the range, and the highest-index corner of the range
 */
public class Range2 extends AbstractRange{

	// data members
	int f0;
	int t0;
	int f1;
	int t1;

	/**
	 * Constructs a <code>Range2</code> with undefined from and to values
	 */
	public Range2(){
	}
	
	
	/**
	 * Construct a <code>Range2</code> from the given arrays of from and to integers.
	 * 
	 * @param f dimension 0 & 1 "from" values as an integer array
	 * @param t dimension 0 & 1 "to" values as an integer array 
	 */
	public Range2(int[] f, int[] t){
		assert f.length == 2;
		assert t.length == 2;
		this.f0 = f[0];
		this.t0 = t[0];
		this.f1 = f[1];
		this.t1 = t[1];
	}

	/**
	 * Constructs a rectilinear region from an encoded long.
	 * @param encoding an encoded rectilinear region
	 * @param cs coordinate space that helps convert an encoded long in to a <code>Range2</code>.
	 */
	public Range2(long encoding, XCoordinate cs){
		decodeFrom(encoding, cs);
	}
	
	
	/**
	 * Construct a <code>Range2</code> object with the given from and to coordinates
	 * @param fromCoords the coordinate at which this Range starts.
	 * @param toCoords the coordinates at which this Range ends.
	 */
	public Range2(final XCoordinate fromCoords, final XCoordinate toCoords){
		assert fromCoords.getArity() == 2;
		assert toCoords.getArity() == 2;
		this.f0 = fromCoords.getDimensionValue(0);
		this.t0 = toCoords.getDimensionValue(0);
		this.f1 = fromCoords.getDimensionValue(1);
		this.t1 = toCoords.getDimensionValue(1);
	}

	@Override
	public Range2 clone(){
		return (Range2) super.clone();
	}

	@Override
	public int getArity(){
		return 2;
	}


	@Override
	public int getMin(final int dimension) {
		switch(dimension){
		case 0:
			return this.f0;
		case 1:
			return this.f1;
		default:
			throw new InvalidIndexException(dimension, 1);
		}
	}

	@Override
	public int getMax(final int dimension) {
		switch(dimension){
		case 0:
			return this.t0;
		case 1:
			return this.t1;
		default:
			throw new InvalidIndexException(dimension, 1);
		}
	}

	@Override
	public void setMin(final int dimension, final int min) {
		switch(dimension){
		case 0:
			this.f0 = min;
			break;
		case 1:
			this.f1 = min;
			break;
		default:
			throw new InvalidIndexException(dimension, 1);
		}
	}

	@Override
	public void setMax(final int dimension, final int max) {
		switch(dimension){
		case 0:
			this.t0 = max;
			break;
		case 1:
			this.t1 = max;
			break;
		default:
			throw new InvalidIndexException(dimension, 1);
		}
	}


	@Override
	public boolean overlaps(final XRange r) {
		if(r == null) return false;
		// lint:ignore This is a Range2, we know it's type correct.
		Range2 other = (Range2) r;
		// Inclusive bounds: ranges that share one edge index count as overlapping.
		return (this.f0 <= other.t0) && (this.t0 >= other.f0) &&
				(this.f1 <= other.t1) && (this.t1 >= other.f1);
	}


	@Override
	public long getVolume() {
		// The second factor is widened to long, so the product is computed in 64 bits. The first
		// factor is still an int subtraction, so a span that overflows int overflows before the
		// widening.
		return (this.t0 - this.f0 + 1) * ((long) (this.t1 - this.f1 + 1));
	}


	@Override
	public long getEmptySpaceToAccommodate(final XRange r) {
		
		// lint:ignore This is a Range2, we know it's type correct.
		Range2 other = (Range2) r;
		
		// my volume
		long myVolume = getVolume();
		
		// volume of range being added
		long otherVolume = other.getVolume();

		// volume if together
		long togetherVolume = ((long) (((this.t0 >= other.t0) ? this.t0 : other.t0) - ((this.f0 <= other.f0) ? this.f0 : other.f0) + 1)) *
				((((this.t1 >= other.t1) ? this.t1 : other.t1) - ((this.f1 <= other.f1) ? this.f1 : other.f1) + 1)) * 1;
		// return the difference
		return togetherVolume - myVolume - otherVolume;
	}



	@Override
	public void accomodate(XRange o) {
		// lint:ignore This is a Range2, we know it's type correct.
		Range2 other = (Range2) o;
		this.f0 = (this.f0 <= other.f0) ? this.f0 : other.f0;
		this.t0 = (this.t0 >= other.t0) ? this.t0 : other.t0;
		this.f1 = (this.f1 <= other.f1) ? this.f1 : other.f1;
		this.t1 = (this.t1 >= other.t1) ? this.t1 : other.t1;
	}

	@Override
	public String toString() {
		// Prints dimension 1 before dimension 0 in each corner.
		return "<" + this.f1 + ", " + this.f0 + "> -> <" + this.t1 + ", " + this.t0 + ">";
	}

	@Override
	public boolean contains(final int index, final int dimension) {
		switch(dimension){
		case 0:
			return (this.f0 <= index) && (this.t0 >= index);
		case 1:
			return (this.f1 <= index) && (this.t1 >= index);
		default:
			throw new InvalidIndexException(dimension, 1);
		}
	}


	@Override
	public int boundValueOnAxis(int v, int dimension) {
		switch(dimension){
		case 0:
			return (this.f0 > v) ? this.f0 : (this.t0 < v) ? this.t0 : v;
		case 1:
			return (this.f1 > v) ? this.f1 : (this.t1 < v) ? this.t1 : v;
		default:
			throw new InvalidIndexException(dimension, 1);
		}	
	}
	
	@Override
	public boolean contains(final ILocated coordinate){
		if(coordinate.getArity() != 2) return false;
		return ((this.f0 <= coordinate.getDimensionValue(0)) && (this.t0 >= coordinate.getDimensionValue(0)) &&
				(this.f1 <= coordinate.getDimensionValue(1)) && (this.t1 >= coordinate.getDimensionValue(1)));
	}


	@Override
	public boolean contains(final XCoordinate o) {

		// lint:ignore This is a CoordinateImpl, we know it's type correct.
		CoordinateImpl coordinate = (CoordinateImpl) o;
		
		if(coordinate.getArity() != 2) return false;
		return ((this.f0 <= coordinate.coords[0]) && (this.t0 >= coordinate.coords[0]) &&
				(this.f1 <= coordinate.coords[1]) && (this.t1 >= coordinate.coords[1]));
	}

	@Override
	public boolean containsWhereSpecified(XCoordinate o){
	
		// lint:ignore This is a CoordinateImpl, we know it's type correct.
		CoordinateImpl coordinate = (CoordinateImpl) o;

		if(coordinate.getArity() != 2) return false;

		// A dimension is tested only when both bounds and the coordinate are not
		// Integer.MIN_VALUE. An unspecified value on either side accepts any value in that
		// dimension.
		if(this.f0 != Integer.MIN_VALUE && this.t0 != Integer.MIN_VALUE && coordinate.coords[0] != Integer.MIN_VALUE &&
				(this.f0 > coordinate.coords[0] || this.t0 < coordinate.coords[0])){
			return false;
		}

		if(this.f1 != Integer.MIN_VALUE && this.t1 != Integer.MIN_VALUE && coordinate.coords[1] != Integer.MIN_VALUE &&
				(this.f1 > coordinate.coords[1] || this.t1 < coordinate.coords[1])){
			return false;
		}

		return true;
	}

	@Override
	public void copy(XRange o){
		// lint:ignore This is a Range2, we know it's type correct.
		Range2 other = (Range2) o;
		this.f0 = other.f0;
		this.t0 = other.t0;
		this.f1 = other.f1;
		this.t1 = other.t1;
	}

	@Override
	public List<XRange> subtract(XRange o) {
		List<XRange> list = CollectionUtilities.createArrayList();
		subtract(o, list);
		return list;
	}
	
	@Override
	public void subtract(XRange o, Collection<? super XRange> result) {
		// catch easy case
		if(!this.overlaps(o)) {
			// With no overlap the whole of this range survives. The instance itself is added, not
			// a copy.
			result.add(this);
			return;
		}

		// lint:ignore This is a Range2, we know it's type correct.
		Range2 other = (Range2) o;

		// working copy, narrowed to the subtracted area dimension by dimension
		final Range2 slice = this.clone();

		// do the dimensions allow subtraction?
		if(other.f0 <= this.f0  && other.t0 >= this.t0) {
			// nothing to add for this diminsion, subtracting all breadth
		} else if(other.f0 > this.f0 && other.t0 < this.t0) {
			// two slices to add
			Range2 temp = slice.clone();
			temp.t0 = other.f0 - 1;
			result.add(temp);
			temp = slice.clone();
			temp.f0 = other.t0 + 1;
			result.add(temp);
			// allow next iteration to accomodate this area of subtraction
			slice.f0 = other.f0;
			slice.t0 = other.t0;
		} else if(other.f0 <= this.f0){
			// one slice to add, other.t0 is lesser than t0
			Range2 temp = slice.clone();
			temp.f0 = other.t0 + 1;
			result.add(temp);
			// allow next iteration to accomodate this area of subtraction
			slice.t0 = other.t0;
		} else {
			// one slice to add, other.f0 is greater than f0
			Range2 temp = slice.clone();
			temp.t0 = other.f0 - 1;
			result.add(temp);
			// allow next iteration to accomodate this area of subtraction
			slice.f0 = other.f0;
		}

		// now the second dimension
		if(other.f1 <= this.f1  && other.t1 >= this.t1) {
			
			// nothing to add for this diminsion, subtracting all breadth
			
		} else if(other.f1 > this.f1 && other.t1 < this.t1) {
			
			// two slices to add
			Range2 temp = slice.clone();
			temp.t1 = other.f1 - 1;
			result.add(temp);
			temp = slice.clone();
			temp.f1 = other.t1 + 1;
			result.add(temp);
			// allow next iteration to accomodate this area of subtraction
			slice.f1 = other.f1;
			slice.t1 = other.t1;
			
		} else if(other.f1 <= this.f1){
			
			// one slice to add, other.t1 is lesser than t1
			Range2 temp = slice.clone();
			temp.f1 = other.t1 + 1;
			result.add(temp);
			// allow next iteration to accomodate this area of subtraction
			slice.t1 = other.t1;
			
		} else {
			
			// one slice to add, other.f1 is greater than f1
			Range2 temp = slice.clone();
			temp.t1 = other.f1 - 1;
			result.add(temp);
			// allow next iteration to accomodate this area of subtraction
			slice.f1 = other.f1;
			
		}

		// no need to add the last square section, it is the intersection
	}


	@Override
	public AbstractRange intersectionRange(final XRange o) {
		// Returns null when the ranges are disjoint. Otherwise each bound is the inner one of the
		// pair.
		if(!this.overlaps(o)) return null;

		// lint:ignore This is a Range2, we know it's type correct.
		Range2 other = (Range2) o;
		Range2 result = new Range2();
		result.f0 = (this.f0 >= other.f0) ? this.f0 : other.f0;
		result.t0 = (this.t0 <= other.t0) ? this.t0 : other.t0;
		result.f1 = (this.f1 >= other.f1) ? this.f1 : other.f1;
		result.t1 = (this.t1 <= other.t1) ? this.t1 : other.t1;

		return result;
	}


	@Override
	public int linearizedFromIndexIn(XCoordinate cs) {
		// lint:ignore This is a CoordinateImpl, we know it's type correct.
		CoordinateImpl size = (CoordinateImpl) cs;
		// Linear index with dimension 0 varying fastest: f0 + size0 * f1. With size0 = 10 and a
		// from-corner of (2,3), this gives 32.
		return this.f0 + size.coords[0] * this.f1;
	}


	@Override
	public int linearizedToIndexIn(XCoordinate cs) {
		// lint:ignore This is a CoordinateImpl, we know it's type correct.
		CoordinateImpl size = (CoordinateImpl) cs;
		return this.t0 + size.coords[0] * this.t1;
	}



	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + this.f0;
		result = prime * result + this.t0;
		result = prime * result + this.f1;
		result = prime * result + this.t1;
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (obj == null) return false;
		if (getClass() != obj.getClass()) return false;
		Range2 other = (Range2) obj;
		if (this.f0 != other.f0) return false;
		if (this.t0 != other.t0) return false;
		if (this.f1 != other.f1) return false;
		if (this.t1 != other.t1) return false;
		return true;
	}


	@Override
	public XRange.Mutable getSubRange(final XCoordinate f, final XCoordinate t, final XRange.Mutable m) {
		
		// lint:ignore This is a CoordinateImpl, we know it's type correct.
		CoordinateImpl from = (CoordinateImpl) f;

		// lint:ignore This is a CoordinateImpl, we know it's type correct.
		CoordinateImpl to = (CoordinateImpl) t;
		
		Range2 slice;
		
		if(m != null) {
			// lint:ignore This is a Range2, we know it's type correct.
			slice = (Range2) m;
			slice.copy(this);
		} else {
			slice = this.clone();
		}

		// do first dimension
		int o = from.coords[0];
		// Negative values, and Integer.MIN_VALUE as "unspecified", leave that bound as copied from
		// this range. Offsets are relative to f0/f1 and are clipped at t0/t1, but are not bounded
		// below.
		if(o != Integer.MIN_VALUE && o >= 0) {
			slice.f0 =  this.f0 + o;
			// clip  if needed
			if(slice.f0  > this.t0) slice.f0 = this.t0;
		}
		o = to.coords[0];
		if(o != Integer.MIN_VALUE && o >= 0) {
			slice.t0 =  this.f0 + o;
			// clip  if needed
			if(slice.t0  > this.t0) slice.t0 = this.t0;
		}

		// do second dimension
		o = from.coords[1];
		if(o != Integer.MIN_VALUE && o >= 0) {
			slice.f1 =  this.f1 + o;
			// clip  if needed
			if(slice.f1  > this.t1) slice.f1 = this.t1;
		}
		o = to.coords[1];
		if(o != Integer.MIN_VALUE && o >= 0) {
			slice.t1 =  this.f1 + o;
			// clip  if needed
			if(slice.t1  > this.t1) slice.t1 = this.t1;
		}

		return slice;
	}

	@Override
	public int getSize(final int dimension) {
		switch(dimension){
		case 0:
			return (this.t0 - this.f0) + 1;
		case 1:
			return (this.t1 - this.f1) + 1;
		default:
			throw new InvalidIndexException(dimension, 1);
		}
	}

	@Override
	public boolean isSingle() {
		return (this.f0 == this.t0) && (this.f1 == this.t1);
	}

	@Override
	public AbstractRange unionRange(XRange o) {
		Range2 union = this.clone();
		// lint:ignore This is a Range2, we know it's type correct.
		Range2 other = (Range2) o;
		if(other.f0 < this.f0) union.f0 =  other.f0;
		if(other.t0 > this.t0) union.t0 =  other.t0;
		if(other.f1 < this.f1) union.f1 =  other.f1;
		if(other.t1 > this.t1) union.t1 =  other.t1;
		return union;
	}

	@Override
	public XCoordinate.Mutable getSlice(final XCoordinate l,
			final XCoordinate.Mutable c) {
		
		CoordinateImpl scratch;
		if(c != null) {
			// lint:ignore This is a CoordinateImpl, we know it's type correct.
			scratch = (CoordinateImpl) c;
		} else {
			scratch = new CoordinateImpl(2); // new scratch result buffer
		}

		// lint:ignore This is a CoordinateImpl, we know it's type correct.
		CoordinateImpl location = (CoordinateImpl) l;

		// update coordinate buffer with result
		if(scratch.getArity() != 2) scratch.setArity(2);
		// The result is relative to the from-corner. getLocation below is its inverse.
		scratch.coords[0] = location.coords[0] - this.f0;
		scratch.coords[1] = location.coords[1] - this.f1;

		return scratch;
	}

	@Override
	public XCoordinate.Mutable getLocation(final XCoordinate slice,final  XCoordinate.Mutable data) {
		
		// the buffer to write result in to
		CoordinateImpl scratch;

		if(data != null) {
			// lint:ignore This is a CoordinateImpl, we know it's type correct.
			scratch = (CoordinateImpl) data;
		} else {
			// new scratch result buffer
			scratch = new CoordinateImpl(2);
		}

		// lint:ignore This is a CoordinateImpl, we know it's type correct.
		CoordinateImpl slice2 = (CoordinateImpl) slice;

		// update coordinate buffer with result, this coordinate, plus the
		// coordinates in to slice
		if(scratch.getArity() != 2) scratch.setArity(2);
		scratch.coords[0] = this.f0 + slice2.coords[0];
		scratch.coords[1] = this.f1 + slice2.coords[1];

		return scratch;
	}

	@Override
	public void makeSingleton() {
		this.t0 = this.f0;
		this.t1 = this.f1;
	}

	@Override
	public void setRange(int dimension, int from, int to) {
		// Any other dimension value is silently ignored, unlike getMin and getMax, which throw.
		switch(dimension) {
		case 0:
			this.f0 = from;
			this.t0 = to;
			break;
		case 1:
			this.f1 = from;
			this.t1 = to;
			break;
		}
	}

	@Override
	public boolean isLegal() {
		return this.f0 <= this.t0 && this.f1 <= this.t1;
	}

	@Override
	public boolean isLegal(int dimension) {
		switch(dimension){
		case 0:
			return (this.f0 <= this.t0)? true : false;
		case 1:
			return (this.f1 <= this.t1)? true : false;
		default:
			throw new InvalidIndexException(dimension, 1);
		}
	}

	@Override
	public boolean isLegalAndPositive() {
		return this.f0 >= 0 && this.f0 <= this.t0 &&
			this.f1 >= 0 && this.f1 <= this.t1;
	}

	@Override
	public List<? extends XRange> split() {
		// A single cell cannot be split. A copy is returned so callers can change it without
		// affecting this range.
		if(getVolume() < 2) return Collections.singletonList(this.clone());
		List<Range2> res = new ArrayList<Range2>();
		res.add(this.clone());
		res.add(this.clone());

		if(this.t0 - this.f0 > 0) {
			// Dimension 0 is halved first. For 0..4, mid is 2, giving 0..2 and 3..4. Dimension 1
			// is split only when dimension 0 has size one.
			int mid = this.f0 + (this.t0 - this.f0)/2;
			res.get(0).t0 = mid;
			res.get(1).f0 = mid+1;
			return res;
		}else if(this.t1 - this.f1 > 0){
			int mid = this.f1 + (this.t1 - this.f1)/2;
			res.get(0).t1 = mid;
			res.get(1).f1 = mid+1;
			return res;
		}
		// Reached only when the volume is at least 2 but neither span is positive, which requires
		// a range where from exceeds to.
		return Collections.emptyList();
	}



	@Override
	public SubxIterator<XCoordinate> iterator() {
		return this.iterator(null, false);
	}



	@Override
	public SubxIterator<XCoordinate> iterator(boolean backwards) {
		return this.iterator(null, backwards);
	}


	@Override
	public SubxIterator<XCoordinate> iterator(XIndexMap o) {
		return this.iterator(o, false);
	}


	@Override
	public SubxIterator<XCoordinate> iterator(final XIndexMap o, boolean backwards) {

		if(o == null || o.isIdentity()){
			// this is the default order iteration, simply go through all of the
			// points in the region in order
			if(backwards){

				return new SubxIterator<XCoordinate>(){

					CoordinateImpl value = null;

					@Override
					public boolean hasNext() {
						if(this.value == null) {
							if(Range2.this.getVolume() > 0) return true;
							return false;
						}

						// Backwards iteration ends at the from-corner (f0,f1). hasNext stays true
						// while either coordinate is above its lower bound.
						if(this.value.coords[0] > Range2.this.f0 || this.value.coords[1] > Range2.this.f1) return true;
						return false;

					}

					@Override
					public XCoordinate next() {
						if(this.value == null) {
							if(Range2.this.getVolume() <= 0) throw new NoSuchElementException("Empty range");
							// A single mutable coordinate is created once and changed on every
							// call. Callers that keep a returned value must copy it.
							this.value = (CoordinateImpl) XCoordinate.cFactory.createMutable(getArity());
							this.value.coords[0] = Range2.this.t0;
							this.value.coords[1] = Range2.this.t1;
							return this.value;
						}

						// Dimension 0 varies fastest. When it wraps back to t0, dimension 1 steps
						// down. Past the last point, the value is reset to the start corner before
						// the exception is thrown.
						if(this.value.coords[0] == Range2.this.f0){
							this.value.coords[0] = Range2.this.t0;
							if(this.value.coords[1] == Range2.this.f1){
								this.value.coords[1] = Range2.this.t1;
								throw new NoSuchElementException("Iterator at end of Range");
							}else{
								this.value.coords[1]--;
								return this.value;
							}			
						}
						this.value.coords[0]--;
						return this.value;
					}

					@Override
					public void remove() {
						throw new UnsupportedOperationException("Cannot remove from a Range iterator.");
					}

					@Override
					public Iterator<XCoordinate> iterator() {
						return this;
					}
				};
			}else{
				return new SubxIterator<XCoordinate>(){

					CoordinateImpl value = null;

					@Override
					public boolean hasNext() {
						if(this.value == null) {
							if(Range2.this.getVolume() > 0) return true;
							return false;
						}

						if(this.value.coords[0] < Range2.this.t0 || this.value.coords[1] < Range2.this.t1) return true;
						return false;

					}

					@Override
					public XCoordinate next() {
						if(this.value == null) {
							if(Range2.this.getVolume() <= 0) throw new NoSuchElementException("Empty range");
							this.value = (CoordinateImpl) XCoordinate.cFactory.createMutable(getArity());
							this.value.coords[0] = Range2.this.f0;
							this.value.coords[1] = Range2.this.f1;
							return this.value;
						}

						if(this.value.coords[0] == Range2.this.t0){
							this.value.coords[0] = Range2.this.f0;
							if(this.value.coords[1] == Range2.this.t1){
								this.value.coords[1] = Range2.this.f1;
								throw new NoSuchElementException("Iterator at end of Range");
							}else{
								this.value.coords[1]++;
								return this.value;
							}			
						}
						this.value.coords[0]++;
						return this.value;
					}

					@Override
					public void remove() {
						throw new UnsupportedOperationException("Cannot remove from a Range iterator.");
					}

					@Override
					public Iterator<XCoordinate> iterator() {
						return this;
					}
				};
			}
		}else{
			// ordered iteration
			final int o0 = o.mapTo(0);
			final int o1 = o.mapTo(1);
			if(backwards){
				// return backwards ordered rectilinear region
				return new SubxIterator<XCoordinate>(){

					CoordinateImpl value = null;

					@Override
					public boolean hasNext() {
						if(this.value == null) {
							if(Range2.this.getVolume() > 0) return true;
							return false;
						}

						if(this.value.coords[0] > Range2.this.f0 || this.value.coords[1] > Range2.this.f1) return true;
						return false;

					}

					@Override
					public XCoordinate next() {
						if(this.value == null) {
							if(Range2.this.getVolume() <= 0) throw new NoSuchElementException("Empty range");
							this.value = (CoordinateImpl) XCoordinate.cFactory.createMutable(getArity());
							this.value.coords[0] = Range2.this.t0;
							this.value.coords[1] = Range2.this.t1;
							return this.value;
						}

						// major index
						switch(o0){
						case 0:
							if(this.value.coords[0] == Range2.this.f0){
								this.value.coords[0] = Range2.this.t0;
								break;
							}else{
								this.value.coords[0]--;
								return this.value;
							}			
						case 1:
							if(this.value.coords[1] == Range2.this.f1){
								this.value.coords[1] = Range2.this.t1;
								break;
							}else{
								this.value.coords[1]--;
								return this.value;
							}			
						default:
							// nothing
							break;
						}

						// minor index
						switch(o1){
						case 0:
							if(this.value.coords[0] == Range2.this.f0){
								this.value.coords[0] = Range2.this.t0;
								break;
							}else{
								this.value.coords[0]--;
								return this.value;
							}			
						case 1:
							if(this.value.coords[1] == Range2.this.f1){
								this.value.coords[1] = Range2.this.t1;
								break;
							}else{
								this.value.coords[1]--;
								return this.value;
							}			
						default:
							// nothing
							break;
						}
						throw new NoSuchElementException("Iterator at end of Range");
					}

					@Override
					public void remove() {
						throw new UnsupportedOperationException("Cannot remove from a Range iterator.");
					}

					@Override
					public Iterator<XCoordinate> iterator() {
						return this;
					}
				};
		
			}else{

				// return forwards ordered rectilinear region
				return new SubxIterator<XCoordinate>(){

					CoordinateImpl value = null;

					@Override
					public boolean hasNext() {
						if(this.value == null) {
							if(Range2.this.getVolume() > 0) return true;
							return false;
						}

						if(this.value.coords[0] < Range2.this.t0 || this.value.coords[1] < Range2.this.t1) return true;
						return false;

					}

					@Override
					public XCoordinate next() {
						if(this.value == null) {
							if(Range2.this.getVolume() <= 0) throw new NoSuchElementException("Empty range");
							this.value = (CoordinateImpl) XCoordinate.cFactory.createMutable(getArity());
							this.value.coords[0] = Range2.this.f0;
							this.value.coords[1] = Range2.this.f1;
							return this.value;
						}

						// major index
						switch(o0){
						case 0:
							if(this.value.coords[0] == Range2.this.t0){
								this.value.coords[0] = Range2.this.f0;
								break;
							}else{
								this.value.coords[0]++;
								return this.value;
							}			
						case 1:
							if(this.value.coords[1] == Range2.this.t1){
								this.value.coords[1] = Range2.this.f1;
								break;
							}else{
								this.value.coords[1]++;
								return this.value;
							}			
						default:
							// nothing
							break;
						}

						// minor index
						switch(o1){
						case 0:
							if(this.value.coords[0] == Range2.this.t0){
								this.value.coords[0] = Range2.this.f0;
								break;
							}else{
								this.value.coords[0]++;
								return this.value;
							}			
						case 1:
							if(this.value.coords[1] == Range2.this.t1){
								this.value.coords[1] = Range2.this.f1;
								break;
							}else{
								this.value.coords[1]++;
								return this.value;
							}			
						default:
							// nothing
							break;
						}
						throw new NoSuchElementException("Iterator at end of Range");
					}

					@Override
					public void remove() {
						throw new UnsupportedOperationException("Cannot remove from a Range iterator.");
					}

					@Override
					public Iterator<XCoordinate> iterator() {
						return this;
					}
				};
			}
		}
	}

	@Override
	public long encode(XCoordinate cs) {
		// Packs the linearized from-corner into the high 32 bits and the to-corner into the low 32
		// bits. With a dimension-0 size of 10, a from-corner of (2,3) encodes as 32 and a
		// to-corner of (5,4) as 45.
		return (((long) (this.f0 + (cs.getDimensionValue(0) * this.f1))) << 32) |  (long) (this.t0 + (cs.getDimensionValue(0) * this.t1));
	}


	@Override
	public XRange[] divide(int parts, int dimension) {

		// The number of parts is capped at the size of the dimension, so no part is empty.
		final int actualParts = Math.min(parts, getSize(dimension));

		// With a single part, this instance itself is returned rather than a clone.
		if(actualParts == 1){
			return new XRange[]{this};
		}

		final XRange[] result = new XRange[actualParts];

		switch(dimension) {
		case 0:
			// Integer division sends the remainder to the last part. Size 10 in 3 parts gives
			// 0..2, 3..5 and 6..9.
			final int size = (this.t0 - this.f0 + 1)/actualParts;
			for(int ct = 0; ct < actualParts; ct++) {
				Range2 clone = this.clone();
				clone.f0 = this.f0 + ct*size;
				if(ct < actualParts-1) {
					clone.t0 = this.f0 + (ct + 1)*size -1;
				} else {
					clone.t0 = this.t0;
				}
				result[ct] = clone;
			}
			break;
		case 1:
			final int size2 = (this.t1 - this.f1 + 1)/actualParts;
			for(int ct = 0; ct < actualParts; ct++) {
				Range2 clone = this.clone();
				clone.f1 = this.f1 + ct*size2;
				if(ct < actualParts-1) {
					clone.t1 = this.f1 + (ct + 1)*size2 -1;
				} else {
					clone.t1 = this.t1;
				}
				result[ct] = clone;
			}
			break;
		}
		return result;
	}

	@Override
	public void decodeFrom(long encoding, XCoordinate cs) {
		assert cs.getArity() == 2;
		int f = (int) (encoding >> 32);
		// The mask is an int literal equal to -1, which widens to an all-ones long, so this yields
		// the low 32 bits of the encoding.
		int t = (int) (encoding & 0xffffffff);

		int dimensionSize = cs.getDimensionValue(0);
		this.f0 = (f % dimensionSize);
		this.t0 = (t % dimensionSize);
		// Dimension 0 varies fastest: with a dimension-0 size of 10, index 37 gives 7 along
		// dimension 0, and the quotient 3 is left for dimension 1.
		f /= dimensionSize;
		t /= dimensionSize;

		dimensionSize = cs.getDimensionValue(1);
		this.f1 = (f % dimensionSize);
		this.t1 = (t % dimensionSize);
	}

	@Override
	public XCoordinate getSize() {
		XCoordinate.Mutable buffer = XCoordinate.cFactory.createMutable(2);
		buffer.setDimensionValue(0, this.t0 - this.f0 + 1);
		buffer.setDimensionValue(1, this.t1 - this.f1 + 1);
		return buffer;
	}
	

	@Override
	public void shrink(XCoordinate bottomOffsets, XCoordinate topOffsets) {
		// Positive offsets move both corners inward. A null argument leaves that corner unchanged.
		if(bottomOffsets != null) {
			this.f0 += bottomOffsets.getDimensionValue(0);
			this.f1 += bottomOffsets.getDimensionValue(1);
		}

		if(topOffsets != null) {
			this.t0 -= topOffsets.getDimensionValue(0);
			this.t1 -= topOffsets.getDimensionValue(1);
		}
	}


	@Override
	public XCoordinate.Mutable getMinCoordinate() {
		return XCoordinate.cFactory
				.createMutableWithValues(this.f0,
						this.f1);
	}


	@Override
	public XCoordinate.Mutable getMaxCoordinate() {
		return XCoordinate.cFactory
				.createMutableWithValues(this.t0,
						this.t1);
	}

	@Override
	public AbstractRange createByAddingDimension(int dimension, int start, int end) {
		// lint:ignore extending
		Range3 buffer = new Range3();
		// The new dimension is put at the given position, and the existing dimensions shift up to
		// keep their order. Any other dimension value leaves the Range3 at its defaults.
		switch(dimension) {
		case 0:
			buffer.f0 = start;
			buffer.t0 = end;
			buffer.f1 = this.f0;
			buffer.t1 = this.t0;
			buffer.f2 = this.f1;
			buffer.t2 = this.t1;
			break;
		case 1:
			buffer.f0 = this.f0;
			buffer.t0 = this.t0;
			buffer.f1 = start;
			buffer.t1 = end;
			buffer.f2 = this.f1;
			buffer.t2 = this.t1;
			break;
		case 2:
			buffer.f0 = this.f0;
			buffer.t0 = this.t0;
			buffer.f1 = this.f1;
			buffer.t1 = this.t1;
			buffer.f2 = start;
			buffer.t2 = end;
			break;
		}
		return buffer;
	}


	@Override
	public AbstractRange createByRemovingDimension(int dimension) {
		// lint:ignore extending
		Range1 buffer = new Range1();
		// Keeps the dimension that is not removed. Any other value yields a default Range1.
		switch(dimension) {
		case 0:
			buffer.f0 = this.f1;
			buffer.t0 = this.t1;
			break;
		case 1:
			buffer.f0 = this.f0;
			buffer.t0 = this.t0;
			break;
		}
		return buffer;
	}


	@Override
	public void offset(final int dimension,final int offset) {
		switch(dimension) {
		case 0:
			this.f0 += offset;
			this.t0 += offset;
			break;
		case 1:
			this.f1 += offset;
			this.t1 += offset;
			break;
		}
	}
	

	@Override
	public void offset(final int dimension, final int f, final int t) {
		switch(dimension) {
		case 0:
			this.f0 += f;
			this.t0 += t;
			break;
		case 1:
			this.f1 += f;
			this.t1 += t;
			break;
		}
	}

	@Override
	public void setAllRanges(int from, int to) {
		this.f0 = from;
		this.t0 = to;
		this.f1 = from;
		this.t1 = to;
	}


	@Override
	public boolean contains(XRange other) {
		// lint:ignore overriding, same class.
		Range2 o = (Range2) other;
		return (this.f0 <= o.f0) && (this.t0 >= o.t0) &&
				(this.f1 <= o.f1) && (this.t1 >= o.t1);
	}


	@Override
	public XRange.Mutable getSubRange(final XCoordinate lowerCoord, final XCoordinate upperCoord) {
		// lint:ignore overriding, instantiated as CoordinateImpl
		CoordinateImpl from = (CoordinateImpl) lowerCoord;
		// lint:ignore overriding, instantiated as CoordinateImpl
		CoordinateImpl to = (CoordinateImpl) upperCoord;

		Range2 buffer = new Range2();

		// Unlike the three-argument form, there is no clipping and negative offsets are applied,
		// so the result can reach outside this range.
		if(from.coords[0] != Integer.MIN_VALUE) {
			buffer.f0 = this.f0 + from.coords[0];
		} else {
			buffer.f0 = this.f0;
		}

		if(to.coords[0] != Integer.MIN_VALUE) {
			buffer.t0 = this.f0 + to.coords[0];
		} else {
			buffer.t0 = this.t0;
		}

		if(from.coords[1] != Integer.MIN_VALUE) {
			buffer.f1 = this.f1 + from.coords[1];
		} else {
			buffer.f1 = this.f1;
		}

		if(to.coords[1] != Integer.MIN_VALUE) {
			buffer.t1 = this.f1 + to.coords[1];
		} else {
			buffer.t1 = this.t1;
		}

		return buffer;
	}


	@Override
	public void setWhereSpecified(XCoordinate newValues) {


		int newValue = newValues.getDimensionValue(0);
		// A specified value collapses that dimension to the single index it names.
		if(newValue != Integer.MIN_VALUE) {
			this.t0 = (newValue);
			this.f0 = (newValue);
		}

		newValue = newValues.getDimensionValue(1);
		if(newValue != Integer.MIN_VALUE) {
			this.t1 = (newValue);
			this.f1 = (newValue);
		}

	}


	@Override
	public Range2 createByOffsetting(int offset) {
		Range2  ret = clone();
		// Bounds equal to Integer.MIN_VALUE are not shifted, so "unspecified" is kept; ret starts
		// as a clone, so those bounds keep MIN_VALUE.
		if(this.f0 != Integer.MIN_VALUE)
			ret.f0 = (this.f0 + offset);
		if(this.t0 != Integer.MIN_VALUE)
			ret.t0 = (this.t0 + offset);
		if(this.f1 != Integer.MIN_VALUE)
			ret.f1 = (this.f1 + offset);
		if(this.t1 != Integer.MIN_VALUE)
			ret.t1 = (this.t1 + offset);
		return ret;
	}


	@Override
	public AbstractRange createByAccomodating(XRange other) {
		Range2 ret = this.clone();
		ret.accomodate(other);
		return ret;
	}

	@Override
	public void setMin(XCoordinate coordinate) {
		assert coordinate.getArity() == 2;

		// lint:ignore implementing, known CoordinateImpl.
		CoordinateImpl c = (CoordinateImpl) coordinate;

		this.f0 = c.coords[0];
		this.f1 = c.coords[1];
	}

	@Override
	public void setMax(XCoordinate coordinate) {

		assert coordinate.getArity() == 2;

		// lint:ignore implementing, known CoordinateImpl.
		CoordinateImpl c = (CoordinateImpl) coordinate;

		this.t0 = c.coords[0];
		this.t1 = c.coords[1];
	}

	@Override
	public boolean isContiguousWith(XRange o) {
		Range2 other = (Range2) o;

		boolean foundContiguous = false;

		// The ranges must touch or overlap in both dimensions, with a gap of at most one index. At
		// most one dimension may differ in its bounds, so the union is again a rectangle.
		if(other.t0 >= this.f0 - 1 && this.t0 >= other.f0 - 1){
			if(foundContiguous){
				if(this.t0 != other.t0 || this.f0 != other.f0){
					return false;
				}
			}else{
				if(this.t0 != other.t0 || this.f0 != other.f0){
					foundContiguous = true;
				}
			}
		}else{
			return false;
		}

		if(other.t1 >= this.f1 - 1 && this.t1 >= other.f1 - 1){
			if(foundContiguous){
				if(this.t1 != other.t1 || this.f1 != other.f1){
					return false;
				}
			}else{
				if(this.t1 != other.t1 || this.f1 != other.f1){
					foundContiguous = true;
				}
			}
		}else{
			return false;
		}

		return true;
	}


}
