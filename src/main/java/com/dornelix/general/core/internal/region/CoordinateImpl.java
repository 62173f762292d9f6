/*
 * Represents an integer point or size vector of any arity as a plain int array, acting as both the
 * mutable and the immutable coordinate kind, with FactoryImpl building every variant. Many
 * operations cast the other XCoordinate to CoordinateImpl and read its array directly, so they
 * need both sides to be this class and usually of equal arity. A size coordinate defines a
 * mixed-radix layout in which axis 0 varies fastest: decodeFrom turns a flat index into a
 * coordinate and linearizedIndexIn turns it back. Integer.MIN_VALUE in an axis marks that axis as
 * unspecified.
 */
package com.dornelix.general.core.internal.region;

import com.dornelix.general.core.api.region.XCoordinate;

import java.util.Arrays;

public class CoordinateImpl implements XCoordinate.Mutable, XCoordinate.Immutable {
	public static class FactoryImpl implements XCoordinate.Factory {

		/**
		 * Decodes index against size, so the result has size's arity.
		 */
		public CoordinateImpl createImmutable(int index,
				XCoordinate size) {
			return new CoordinateImpl(index,size);
		}

		@Override
		public CoordinateImpl createImmutableWithValues(int...values) {
			return new CoordinateImpl(values);
		}

		@Override
		public CoordinateImpl createMutable() {
			return new CoordinateImpl();
		}

		@Override
		public CoordinateImpl createMutable(int arity) {
			return new CoordinateImpl(arity);
		}

		@Override
		public CoordinateImpl createMutableWithValues(int... values) {
			// CoordinateImpl serves as both the mutable and the immutable kind
			return createImmutableWithValues(values);
		}

		@Override
		public CoordinateImpl createMutable(int index, XCoordinate size) {
			return createImmutable(index, size);
		}
	}

	/**
	 * Zero-arity coordinate.
	 */
	CoordinateImpl() {
		this(0);
	}

	public CoordinateImpl(int arity) {
		coords = new int[arity];
	}

	CoordinateImpl(int index, XCoordinate size) {
		decodeFrom(index, size);
	}

	/**
	 * Copies values, so later writes to the caller's array do not affect this coordinate.
	 */
	CoordinateImpl(int... values) {
		coords = Arrays.copyOf(values, values.length);
	}

	@Override
	public void decodeFrom(int index, XCoordinate sizeCoord) {
		CoordinateImpl size = (CoordinateImpl) sizeCoord;
		// coords is still null when this runs from the constructor, so setArity allocates it here.
		setArity(size.coords.length);
		// Each axis takes the remainder after dividing by the sizes of all lower axes. With sizes
		// 3 and 4 on axes 0 and 1 and index 7, axis 0 is 7 % 3 = 1; index then becomes 7 / 3 = 2,
		// and axis 1 is 2 % 4 = 2.
		for (int i = 0; i < coords.length; i++) {
			if (i != 0)
				index /= size.coords[i - 1];
			coords[i] = index % size.coords[i];
		}
	}

	@Override
	public void copy(XCoordinate otherCoord) {
		CoordinateImpl other = (CoordinateImpl) otherCoord;
		// A source of a different arity replaces the array; one of equal arity is copied in place.
		if (coords.length != other.coords.length) {
			coords = Arrays.copyOf(other.coords, other.coords.length);
		} else {
			System.arraycopy(other.coords, 0, coords, 0, coords.length);
		}
	}

	@Override
	public int getDimensionValue(int axis) {
		return coords[axis];
	}

	@Override
	public void setDimensionValue(int axis, int value) {
		coords[axis] = value;
	}

	@Override
	public void offsetDimension(int axis, int value) {
		coords[axis] += value;
	}

	@Override
	public void setDimensionValues(int... values) {
		if (values.length != coords.length)
			coords = Arrays.copyOf(values, values.length);
		else
			System.arraycopy(values, 0, coords, 0, coords.length);
	}

	@Override
	public int distanceTo(XCoordinate otherCoord) {
		CoordinateImpl other = (CoordinateImpl) otherCoord;
		int sum = 0;
		for (int i = 0; i < coords.length; i++)
			sum += (coords[i] - other.coords[i]) * (coords[i] - other.coords[i]);
		// Euclidean distance rounded to the nearest integer: (0, 0) to (3, 4) gives 5, and (0, 0)
		// to (1, 1) gives sqrt(2) + 0.5 truncated to 1.
		return (int) (Math.sqrt(sum) + .5);
	}

	/**
	 * Inclusive at both ends on every axis; a zero-arity coordinate counts as between any two
	 * coordinates.
	 */
	@Override
	public boolean between(XCoordinate lowerCoord, XCoordinate upperCoord) {
		CoordinateImpl lower = (CoordinateImpl) lowerCoord;
		CoordinateImpl upper = (CoordinateImpl) upperCoord;
		for (int i = 0; i < coords.length; i++)
			if (lower.coords[i] > coords[i] || upper.coords[i] < coords[i])
				return false;
		return true;
	}

	@Override
	public int linearizedIndexIn(XCoordinate sizeCoord) {
		CoordinateImpl size = (CoordinateImpl) sizeCoord;
		int ret = 0;
		// Inverse of decodeFrom, working down from the highest axis: coordinate (1, 2) in size (3,
		// 4) gives 2 * 3 + 1 = 7.
		for (int i = coords.length - 1; i > 0; i--) {
			ret += coords[i];
			ret *= size.coords[i - 1];
		}
		if (coords.length > 0)
			ret += coords[0];
		return ret;
	}

	@Override
	public CoordinateImpl createWithOffset(int offset) {
		// Works on a clone, so this coordinate is left unchanged.
		CoordinateImpl result = clone();
		for (int i = 0; i < coords.length; i++)
			result.coords[i] += offset;
		return result;
	}

	@Override
	public CoordinateImpl clone() {
		try {
			// super.clone copies only the field reference, so the array is duplicated to keep the
			// clone independent.
			CoordinateImpl clone = (CoordinateImpl) super.clone();
			clone.coords = Arrays.copyOf(coords, coords.length);
			return clone;
		} catch (CloneNotSupportedException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * True when each axis holds its own index, such as (0, 1, 2); a zero-arity coordinate also
	 * qualifies.
	 */
	@Override
	public boolean isIdentityMap() {
		for (int i = 0; i < coords.length; i++)
			if (coords[i] != i)
				return false;
		return true;
	}

	@Override
	public void setAllDimensions(int value) {
		Arrays.fill(coords, value);
	}

	@Override
	public boolean areAllDimensions(int value) {
		for (int i = 0; i < coords.length; i++)
			if (coords[i] != value)
				return false;
		return true;
	}

	/**
	 * Compares only the axes where yesno is non-zero, so yesno (1, 0) checks axis 0 and ignores
	 * axis 1.
	 */
	@Override
	public boolean isEqualOnAxes(XCoordinate compareCoord, XCoordinate yesnoCoord) {
		CoordinateImpl compare = (CoordinateImpl) compareCoord;
		CoordinateImpl yesno = (CoordinateImpl) yesnoCoord;
		for (int i = 0; i < coords.length; i++)
			if (yesno.coords[i] != 0)
				if (coords[i] != compare.coords[i])
					return false;
		return true;
	}

	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("<");
		// Prints the highest axis first, so coords {1, 2} prints as <2, 1>.
		for (int i = coords.length - 1; i >= 0; i--) {
			buffer.append(coords[i]);
			if (i > 0)
				buffer.append(", ");
		}
		buffer.append(">");
		return buffer.toString();
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + Arrays.hashCode(coords);
		return result;
	}

	/**
	 * The array that holds all the coordinate data
	 */
	public int[] coords;

	@Override
	public int getArity() {
		return coords.length;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Requires an exact class match, so a subclass instance is never equal to a
		// CoordinateImpl; the array contents decide the rest, in line with hashCode.
		if (getClass() != obj.getClass()) {
			return false;
		}
		CoordinateImpl other = (CoordinateImpl) obj;
		if (!Arrays.equals(coords, other.coords)) {
			return false;
		}
		return true;
	}

	@Override
	public void setArity(int arity) {
		// Shrinking drops the highest axes; growing pads the new axes with 0 through
		// Arrays.copyOf.
		if (coords == null)
			coords = new int[arity];
		else if (coords.length != arity)
			coords = Arrays.copyOf(coords, arity);
	}

	@Override
	public void add(XCoordinate otherCoord) {
		CoordinateImpl other = (CoordinateImpl) otherCoord;
		for (int ct = 0; ct < coords.length; ct++) {
			coords[ct] += other.coords[ct];
		}
	}

	@Override
	public XCoordinate.Immutable immutableCopy() {
		return clone();
	}

	@Override
	public XCoordinate.Mutable mutableCopy() {
		return clone();
	}

	@Override
	public void takeGreaterDimensionValues(XCoordinate otherCoord) {
		// Keeps the larger value on each axis, a component-wise maximum written into this
		// coordinate.
		assert getArity()==otherCoord.getArity();
		CoordinateImpl other = (CoordinateImpl)otherCoord;
		for(int i=0;i<coords.length;i++)
			if(coords[i]<other.coords[i])
				coords[i] = other.coords[i];
	}

	@Override
	public CoordinateImpl createByAddingDimension(int axis, int value) {
		// Shifts the axes at and after axis up by one and puts value in the gap: (a, b, c) with
		// axis 1 gives (a, value, b, c).
		CoordinateImpl newCoord = new CoordinateImpl(coords.length+1);
		System.arraycopy(coords,0,newCoord.coords,0,axis);
		System.arraycopy(coords,axis,newCoord.coords,axis+1,coords.length-axis);
		newCoord.coords[axis] = value;
		return newCoord;
	}

	@Override
	public CoordinateImpl createByRemovingDimension(int axis) {
		// Copies the axes before axis and shifts the rest down by one: (a, b, c) without axis 1
		// gives (a, c).
		CoordinateImpl newCoord = new CoordinateImpl(coords.length-1);
		System.arraycopy(coords,0,newCoord.coords,0,axis);
		System.arraycopy(coords,axis+1,newCoord.coords,axis,coords.length-axis-1);
		return newCoord;
	}

	@Override
	public CoordinateImpl createBySettingDimension(int axis, int value) {
		CoordinateImpl newCoord = new CoordinateImpl(coords.length);
		System.arraycopy(coords,0,newCoord.coords,0,coords.length);
		newCoord.setDimensionValue(axis,value);
		return newCoord;
	}

	/**
	 * Fills only the axes that hold Integer.MIN_VALUE, the unspecified marker.
	 */
	@Override
	public void setValueWhereUnspecified(int value) {
		for(int i=0;i<coords.length;i++)
			if(coords[i]==Integer.MIN_VALUE)
				coords[i]=value;
	}

	/**
	 * Strict on every axis, so a single equal axis makes it false; zero arity returns true.
	 */
	@Override
	public boolean greaterThan(XCoordinate other) {
		for(int i=0;i<coords.length;i++)
			if(coords[i]<=other.getDimensionValue(i))
				return false;
		return true;		
	}

	@Override
	public boolean greaterThanOrEqualTo(XCoordinate other) {
		for(int i=0;i<coords.length;i++)
			if(coords[i]<other.getDimensionValue(i))			
				return false;		
		return true;		
	}

	@Override
	public boolean isNonNegative() {
		for(int i=0;i<coords.length;i++)
			if(coords[i]<0)
				return false;
		return true;		
	}

	@Override
	public boolean lessThan(XCoordinate other) {
		for(int i=0;i<coords.length;i++)
			if(coords[i]>=other.getDimensionValue(i))
				return false;
		return true;		
	}

	@Override
	public boolean lessThanOrEqualTo(XCoordinate other) {
		for(int i=0;i<coords.length;i++)
			if(coords[i]>other.getDimensionValue(i))
				return false;
		return true;		
	}

	@Override
	public int product() {
		return productAbove(-1);
	}

	/**
	 * Multiplies the axes above axis; productAbove(-1) covers all axes, and an empty range gives
	 * 1. With sizes (3, 4, 5), productAbove(0) is 20.
	 */
	@Override
	public int productAbove(int axis) {
		int product = 1;
		for(int i=axis+1;i<coords.length;i++){
			product*=coords[i];
		}
		return product;
	}

	/**
	 * Multiplies axes 0 to axis - 1, so with sizes (3, 4, 5) productBelow(2) is 12, the step
	 * between consecutive values of axis 2 in a linearized index.
	 */
	@Override
	public int productBelow(int axis) {
		int product = 1;
		for(int i=0;i<axis;i++){
			product*=coords[i];
		}
		return product;
	}

	/**
	 * Returns a copy, so callers cannot change this coordinate through the result.
	 */
	@Override
	public int[] toArray() {
		return Arrays.copyOf(coords,coords.length);
	}

	@Override
	public boolean isUnspecifiedAlongADimension() {
		for(int ct=0;ct<coords.length;ct++)
			if(coords[ct]==Integer.MIN_VALUE)
				return true;
		return false;
	}

	/**
	 * Axes holding Integer.MIN_VALUE in this coordinate match anything; markers in the other
	 * coordinate get no such treatment.
	 */
	@Override
	public boolean isEqualWhereSpecified(XCoordinate other) {
		for(int ct=0;ct<coords.length;ct++){
			if(coords[ct]!=Integer.MIN_VALUE &&
					other.getDimensionValue(ct)!=coords[ct])
				return false;
		}
		return true;
	}

	@Override
	public void offset(int offset) {
		for (int i = 0; i < coords.length; i++)
			coords[i] += offset;
	}


}
