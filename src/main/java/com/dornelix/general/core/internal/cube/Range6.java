/*
 * Models a six-dimensional axis-aligned box of integer cells, held in twelve inclusive int bounds:
 * fk is the minimum and tk the maximum on axis k. Callers query the box (containment, overlap,
 * volume, per-axis size), combine it with another box (intersection, bounding union, subtraction
 * into disjoint pieces, contiguity), and map between absolute positions, positions relative to the
 * minimum corner, linear cell indices and a packed 64-bit form measured against a size coordinate.
 * Many methods cast an XRange to Range6 or an XCoordinate to CoordinateImpl and read fields or the
 * coords array directly. Integer.MIN_VALUE marks an unspecified value in several methods, and the
 * iterators return one shared mutable coordinate on every step.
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

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Box whose bounds are all changed in place by the setters, offset, shrink, accomodate and copy,
 * while clone, split, unionRange, intersectionRange and the create methods return new objects. A
 * box is legal only when every minimum is at or below its maximum; the volume and size arithmetic
 * does not check this.
 */
public class Range6 extends AbstractRange
	{
	/**
	 * Leaves all twelve bounds at Java's default of zero, the one-cell box at the origin;
	 * intersectionRange and the two-argument getSubRange overwrite every field afterwards.
	 */
	public Range6()
		{
		super();
		}

	/**
	 * Element k of f becomes the minimum and element k of t the maximum of axis k. The length
	 * asserts only run with assertions enabled; without them a shorter array throws
	 * ArrayIndexOutOfBoundsException and extra elements are ignored.
	 */
	public Range6( int[] f, int[] t )
		{
		assert f.length == 6;
		assert t.length == 6;

		f0 = f[0];
		t0 = t[0];

		f1 = f[1];
		t1 = t[1];

		f2 = f[2];
		t2 = t[2];

		f3 = f[3];
		t3 = t[3];

		f4 = f[4];
		t4 = t[4];

		f5 = f[5];
		t5 = t[5];
		}

	/**
	 * Rebuilds a box from the 64-bit value produced by encode, given the same per-axis size
	 * coordinate; decodeFrom does the unpacking.
	 */
	public Range6( long encoding, XCoordinate size )
		{
		decodeFrom( encoding, size );
		}

	/**
	 * Reads axis k's minimum from from and its maximum from to through getDimensionValue, so any
	 * XCoordinate implementation is accepted here. Arity is only asserted, so with assertions
	 * disabled the six reads are the only check.
	 */
	public Range6( XCoordinate from, XCoordinate to )
		{
		assert (from.getArity() == 6);
		assert (to.getArity() == 6);

		f0 = from.getDimensionValue( 0 );
		t0 = to.getDimensionValue( 0 );

		f1 = from.getDimensionValue( 1 );
		t1 = to.getDimensionValue( 1 );

		f2 = from.getDimensionValue( 2 );
		t2 = to.getDimensionValue( 2 );

		f3 = from.getDimensionValue( 3 );
		t3 = to.getDimensionValue( 3 );

		f4 = from.getDimensionValue( 4 );
		t4 = to.getDimensionValue( 4 );

		f5 = from.getDimensionValue( 5 );
		t5 = to.getDimensionValue( 5 );
		}

	/**
	 * Narrows the inherited clone to Range6 so subtract, split, divide and the create methods can
	 * set fields on the copy without a cast.
	 */
	@Override
	public Range6 clone()
		{
		return (Range6)super.clone();
		}

	@Override
	public int getArity()
		{
		return 6;
		}

	/**
	 * A switch stands in for array indexing because each bound is a separate field. Indices
	 * outside 0..5 throw InvalidIndexException, passing 5 as the highest index the switch handles;
	 * getMax, setMin, setMax, contains(int, int), getSize and isLegal(int) follow the same
	 * pattern.
	 */
	@Override
	public int getMin( int index )
		{
		switch (index)
			{
			case 0 :
				return this.f0;
			case 1 :
				return this.f1;
			case 2 :
				return this.f2;
			case 3 :
				return this.f3;
			case 4 :
				return this.f4;
			case 5 :
				return this.f5;
			default :
				throw new InvalidIndexException( index, 5 );
			}
		}

	@Override
	public int getMax( int index )
		{
		switch (index)
			{
			case 0 :
				return this.t0;
			case 1 :
				return this.t1;
			case 2 :
				return this.t2;
			case 3 :
				return this.t3;
			case 4 :
				return this.t4;
			case 5 :
				return this.t5;
			default :
				throw new InvalidIndexException( index, 5 );
			}
		}

	/**
	 * Writes only the minimum, so a new value above the current maximum leaves an illegal box;
	 * nothing here checks for that.
	 */
	@Override
	public void setMin( int index, int newValue )
		{
		switch (index)
			{
			case 0 :
				this.f0 = newValue;
				break;
			case 1 :
				this.f1 = newValue;
				break;
			case 2 :
				this.f2 = newValue;
				break;
			case 3 :
				this.f3 = newValue;
				break;
			case 4 :
				this.f4 = newValue;
				break;
			case 5 :
				this.f5 = newValue;
				break;

			default :
				throw new InvalidIndexException( index, 5 );
			}
		}

	@Override
	public void setMax( int index, int newValue )
		{
		switch (index)
			{
			case 0 :
				this.t0 = newValue;
				break;
			case 1 :
				this.t1 = newValue;
				break;
			case 2 :
				this.t2 = newValue;
				break;
			case 3 :
				this.t3 = newValue;
				break;
			case 4 :
				this.t4 = newValue;
				break;
			case 5 :
				this.t5 = newValue;
				break;
			default :
				throw new InvalidIndexException( index, 5 );
			}
		}

	/**
	 * Two boxes overlap when, on every axis, each one's minimum is at or below the other's
	 * maximum, bounds inclusive, so boxes sharing even a single cell count. Example on one axis:
	 * [0,4] and [4,9] overlap, [0,4] and [5,9] do not.
	 */
	@Override
	public boolean overlaps( XRange rng )
		{
		if (rng == null)
			return false;

		// Null already returned false, but any non-null XRange that is not a Range6 throws
		// ClassCastException here.
		Range6 other = (Range6)rng;

		// Each nested test stops at the first axis with no shared cell; the answer is true only
		// when all six axes pass.
		if (this.f0 <= other.t0 && this.t0 >= other.f0)
			{
			if (this.f1 <= other.t1 && this.t1 >= other.f1)
				{
				if (this.f2 <= other.t2 && this.t2 >= other.f2)
					{
					if (this.f3 <= other.t3 && this.t3 >= other.f3)
						{
						if (this.f4 <= other.t4 && this.t4 >= other.f4)
							{
							if (this.f5 <= other.t5 && this.t5 >= other.f5)
								{
								return true;
								}
							else
								return false;
							}
						else
							return false;
						}
					else
						return false;
					}
				else
					return false;
				}
			else
				return false;
			}
		else
			return false;
		}

	/**
	 * Multiplies the six per-axis cell counts t - f + 1. Casting the first factor to long makes
	 * Java evaluate every later multiplication in long, so a box 1000 cells wide on each axis
	 * yields 10^18 instead of wrapping in int. Each factor is still an int subtraction, and an
	 * illegal axis gives a zero or negative factor.
	 */
	@Override
	public long getVolume()
		{
		return (long)(t0 - f0 + 1) * (t1 - f1 + 1) * (t2 - f2 + 1) * (t3 - f3 + 1) * (t4 - f4 + 1) * (t5 - f5 + 1);
		}

	/**
	 * Returns how many cells the bounding box of both ranges holds beyond the cells of the two
	 * ranges themselves. Example with every other axis [0,0]: axis 0 as [0,1] and [3,4] gives a
	 * bounding box of 5 cells, minus 2 and 2, so 1.
	 */
	@Override
	public long getEmptySpaceToAccommodate( final XRange rng )
		{
		Range6 other = (Range6)rng;
		long myVolume = getVolume();
		long otherVolume = other.getVolume();

		// Each factor is the bounding extent on one axis: the larger maximum minus the smaller
		// minimum plus one. The first factor is computed in int and stored as long, so the
		// following *= steps run in long.
		long togetherVolume = (t0 >= other.t0 ? t0 : other.t0) - (f0 <= other.f0 ? f0 : other.f0) + 1;
		togetherVolume *= (t1 >= other.t1 ? t1 : other.t1) - (f1 <= other.f1 ? f1 : other.f1) + 1;
		togetherVolume *= (t2 >= other.t2 ? t2 : other.t2) - (f2 <= other.f2 ? f2 : other.f2) + 1;
		togetherVolume *= (t3 >= other.t3 ? t3 : other.t3) - (f3 <= other.f3 ? f3 : other.f3) + 1;
		togetherVolume *= (t4 >= other.t4 ? t4 : other.t4) - (f4 <= other.f4 ? f4 : other.f4) + 1;
		togetherVolume *= (t5 >= other.t5 ? t5 : other.t5) - (f5 <= other.f5 ? f5 : other.f5) + 1;
		togetherVolume *= 1;

		return togetherVolume - myVolume - otherVolume;
		}

	/**
	 * Grows this box in place to the smallest box covering both: each minimum drops to the lower
	 * of the two and each maximum rises to the higher. Unlike unionRange this mutates instead of
	 * returning a copy, and the argument must be a Range6.
	 */
	@Override
	public void accomodate( XRange rng )
		{
		Range6 other = (Range6)rng;
		this.f0 = this.f0 <= other.f0 ? this.f0 : other.f0;
		this.t0 = this.t0 >= other.t0 ? this.t0 : other.t0;
		this.f1 = this.f1 <= other.f1 ? this.f1 : other.f1;
		this.t1 = this.t1 >= other.t1 ? this.t1 : other.t1;
		this.f2 = this.f2 <= other.f2 ? this.f2 : other.f2;
		this.t2 = this.t2 >= other.t2 ? this.t2 : other.t2;
		this.f3 = this.f3 <= other.f3 ? this.f3 : other.f3;
		this.t3 = this.t3 >= other.t3 ? this.t3 : other.t3;
		this.f4 = this.f4 <= other.f4 ? this.f4 : other.f4;
		this.t4 = this.t4 >= other.t4 ? this.t4 : other.t4;
		this.f5 = this.f5 <= other.f5 ? this.f5 : other.f5;
		this.t5 = this.t5 >= other.t5 ? this.t5 : other.t5;
		}

	/**
	 * Prints axis 5 first and axis 0 last, minimum corner then maximum corner. Example: minimums
	 * (1,2,3,4,5,6) and maximums (7,8,9,10,11,12) by axis index print as <6, 5, 4, 3, 2, 1> ->
	 * <12, 11, 10, 9, 8, 7>.
	 */
	@Override
	public String toString()
		{
		StringBuilder sb = new StringBuilder( "<" );
		sb.append( f5 );
		sb.append( ", " );
		sb.append( f4 );
		sb.append( ", " );
		sb.append( f3 );
		sb.append( ", " );
		sb.append( f2 );
		sb.append( ", " );
		sb.append( f1 );
		sb.append( ", " );
		sb.append( f0 );
		sb.append( "> -> <" );
		sb.append( t5 );
		sb.append( ", " );
		sb.append( t4 );
		sb.append( ", " );
		sb.append( t3 );
		sb.append( ", " );
		sb.append( t2 );
		sb.append( ", " );
		sb.append( t1 );
		sb.append( ", " );
		sb.append( t0 );
		sb.append( ">" );

		return sb.toString();
		}

	/**
	 * Tests one axis value against that axis's inclusive bounds and ignores the other five axes.
	 * Example: axis 2 as [3,7] contains 3 and 7 but not 8.
	 */
	@Override
	public boolean contains( int coordinate, int index )
		{
		switch (index)
			{
			case 0 :
				if (this.f0 <= coordinate && this.t0 >= coordinate)
					return true;
				else
					return false;
			case 1 :
				if (this.f1 <= coordinate && this.t1 >= coordinate)
					return true;
				else
					return false;
			case 2 :
				if (this.f2 <= coordinate && this.t2 >= coordinate)
					return true;
				else
					return false;
			case 3 :
				if (this.f3 <= coordinate && this.t3 >= coordinate)
					return true;
				else
					return false;
			case 4 :
				if (this.f4 <= coordinate && this.t4 >= coordinate)
					return true;
				else
					return false;
			case 5 :
				if (this.f5 <= coordinate && this.t5 >= coordinate)
					return true;
				else
					return false;
			default :
				throw new InvalidIndexException( index, 5 );
			}
		}

	/**
	 * Clamps coordinate into the axis bounds: below the minimum gives the minimum, above the
	 * maximum gives the maximum, otherwise the value comes back unchanged. Example with bounds
	 * [2,8]: -1 gives 2, 10 gives 8 and 5 gives 5.
	 */
	@Override
	public int boundValueOnAxis( int coordinate, int index )
		{
		switch (index)
			{
			case 0 :
				return this.f0 > coordinate ? this.f0 : this.t0 < coordinate ? this.t0 : coordinate;
			case 1 :
				return this.f1 > coordinate ? this.f1 : this.t1 < coordinate ? this.t1 : coordinate;
			case 2 :
				return this.f2 > coordinate ? this.f2 : this.t2 < coordinate ? this.t2 : coordinate;
			case 3 :
				return this.f3 > coordinate ? this.f3 : this.t3 < coordinate ? this.t3 : coordinate;
			case 4 :
				return this.f4 > coordinate ? this.f4 : this.t4 < coordinate ? this.t4 : coordinate;
			case 5 :
				return this.f5 > coordinate ? this.f5 : this.t5 < coordinate ? this.t5 : coordinate;
			default :
				throw new InvalidIndexException( index, 5 );
			}
		}

	/**
	 * Reads values through the ILocated interface, so any implementation works;
	 * contains(XCoordinate) instead requires a CoordinateImpl.
	 */
	@Override
	public boolean contains( ILocated coordinate )
		{
		// A location of another arity is reported as outside instead of throwing.
		if (coordinate.getArity() != 6)
			{
			return false;
			}
		if (this.f0 <= coordinate.getDimensionValue( 0 ) && this.t0 >= coordinate.getDimensionValue( 0 ))
			{
			if (this.f1 <= coordinate.getDimensionValue( 1 ) && this.t1 >= coordinate.getDimensionValue( 1 ))
				{
				if (this.f2 <= coordinate.getDimensionValue( 2 ) && this.t2 >= coordinate.getDimensionValue( 2 ))
					{
					if (this.f3 <= coordinate.getDimensionValue( 3 ) && this.t3 >= coordinate.getDimensionValue( 3 ))
						{
						if (this.f4 <= coordinate.getDimensionValue( 4 ) && this.t4 >= coordinate.getDimensionValue( 4 ))
							{
							if (this.f5 <= coordinate.getDimensionValue( 5 ) && this.t5 >= coordinate.getDimensionValue( 5 ))
								{
								return true;
								}
							else
								return false;
							}
						else
							return false;
						}
					else
						return false;
					}
				else
					return false;
				}
			else
				return false;
			}
		else
			return false;
		}

	/**
	 * Casts to CoordinateImpl to read the coords array directly instead of calling
	 * getDimensionValue for each test; any other XCoordinate implementation throws
	 * ClassCastException.
	 */
	@Override
	public boolean contains( XCoordinate crd )
		{
		CoordinateImpl coordinate = (CoordinateImpl)crd;
		if (coordinate.getArity() != 6)
			{
			return false;
			}
		if (this.f0 <= coordinate.coords[0] && this.t0 >= coordinate.coords[0])
			{
			if (this.f1 <= coordinate.coords[1] && this.t1 >= coordinate.coords[1])
				{
				if (this.f2 <= coordinate.coords[2] && this.t2 >= coordinate.coords[2])
					{
					if (this.f3 <= coordinate.coords[3] && this.t3 >= coordinate.coords[3])
						{
						if (this.f4 <= coordinate.coords[4] && this.t4 >= coordinate.coords[4])
							{
							if (this.f5 <= coordinate.coords[5] && this.t5 >= coordinate.coords[5])
								{
								return true;
								}
							else
								return false;
							}
						else
							return false;
						}
					else
						return false;
					}
				else
					return false;
				}
			else
				return false;
			}
		else
			return false;
		}


	/**
	 * Works like contains(XCoordinate), but an axis is skipped, and so passes, whenever this box's
	 * minimum or maximum on it, or the coordinate's value, is Integer.MIN_VALUE. A coordinate
	 * unspecified on every axis therefore lies within any box here.
	 */
	@Override
	public boolean containsWhereSpecified( XCoordinate crd )
		{
		CoordinateImpl coordinate = (CoordinateImpl)crd;
		if (coordinate.getArity() != 6)
			{
			return false;
			}
		// The empty branch means this axis passed; only a specified value outside the bounds
		// returns false. Example: bounds [0,9] with value 12 fail, while value Integer.MIN_VALUE
		// is not tested at all.
		if (this.f0 != Integer.MIN_VALUE && this.t0 != Integer.MIN_VALUE && coordinate.coords[0] != Integer.MIN_VALUE)
			{
			if (this.f0 <= coordinate.coords[0] && this.t0 >= coordinate.coords[0])
				{
				}
			else
				return false;
			}
		if (this.f1 != Integer.MIN_VALUE && this.t1 != Integer.MIN_VALUE && coordinate.coords[1] != Integer.MIN_VALUE)
			{
			if (this.f1 <= coordinate.coords[1] && this.t1 >= coordinate.coords[1])
				{
				}
			else
				return false;
			}
		if (this.f2 != Integer.MIN_VALUE && this.t2 != Integer.MIN_VALUE && coordinate.coords[2] != Integer.MIN_VALUE)
			{
			if (this.f2 <= coordinate.coords[2] && this.t2 >= coordinate.coords[2])
				{
				}
			else
				return false;
			}
		if (this.f3 != Integer.MIN_VALUE && this.t3 != Integer.MIN_VALUE && coordinate.coords[3] != Integer.MIN_VALUE)
			{
			if (this.f3 <= coordinate.coords[3] && this.t3 >= coordinate.coords[3])
				{
				}
			else
				return false;
			}
		if (this.f4 != Integer.MIN_VALUE && this.t4 != Integer.MIN_VALUE && coordinate.coords[4] != Integer.MIN_VALUE)
			{
			if (this.f4 <= coordinate.coords[4] && this.t4 >= coordinate.coords[4])
				{
				}
			else
				return false;
			}
		if (this.f5 != Integer.MIN_VALUE && this.t5 != Integer.MIN_VALUE && coordinate.coords[5] != Integer.MIN_VALUE)
			{
			if (this.f5 <= coordinate.coords[5] && this.t5 >= coordinate.coords[5])
				{
				}
			else
				return false;
			}
		return true;
		}

	/**
	 * Overwrites all twelve bounds from another Range6; the three-argument getSubRange uses it to
	 * reset a caller's buffer before slicing.
	 */
	@Override
	public void copy( XRange rng )
		{
		Range6 other = (Range6)rng;
		this.f0 = other.f0;
		this.t0 = other.t0;
		this.f1 = other.f1;
		this.t1 = other.t1;
		this.f2 = other.f2;
		this.t2 = other.t2;
		this.f3 = other.f3;
		this.t3 = other.t3;
		this.f4 = other.f4;
		this.t4 = other.t4;
		this.f5 = other.f5;
		this.t5 = other.t5;
		}

	/**
	 * Collects the pieces into a new list from CollectionUtilities; the two-argument form does the
	 * cutting.
	 */
	@Override
	public List<XRange> subtract( XRange range )
		{
		List<XRange> list = CollectionUtilities.createArrayList();
		subtract( range, list );
		return list;
		}

	/**
	 * Appends to result disjoint boxes that together cover exactly the cells of this box outside
	 * range. Axes run in order 0 to 5; on each, the parts of the current slice below and above
	 * range are emitted and the slice is narrowed to range's span. Between 0 and 12 pieces result,
	 * and the final slice, the shared part, is dropped. Existing contents of result are kept.
	 */
	@Override
	public void subtract( final XRange range, Collection<? super XRange> result )
		{
		// Without overlap the whole box survives; this object itself is added, not a clone, so
		// later changes to it show in the result.
		if (!overlaps( range )) // no overlap
			result.add( this );
		else
			{
			Range6 other = (Range6)range;
			// The slice starts as the whole box and shrinks axis by axis to range's extent. Pieces
			// are cloned from it, so each piece carries the narrowing already applied on earlier
			// axes, which keeps pieces cut on different axes disjoint.
			Range6 slice = this.clone();

			// now we need to spin through all the axes and process
			if (other.f0 > this.f0 || other.t0 < this.t0)
				{
				// Range lies strictly inside on this axis, so two pieces are cut. Example: this
				// [0,9], range [3,5] gives [0,2] and [6,9], and the slice becomes [3,5]. When only
				// one side sticks out, the branches below cut one piece; the outer test guarantees
				// at least one side does.
				if (other.f0 > this.f0 && other.t0 < this.t0)
					{
					// we have left and right pieces, which means we
					// have two slices to chop off
					// left first
					Range6 temp = slice.clone();
					temp.t0 = other.f0 - 1;
					result.add( temp );
					// now right
					temp = slice.clone();
					temp.f0 = other.t0 + 1;
					result.add( temp );
					// now set our min and max to the other values
					slice.f0 = other.f0;
					slice.t0 = other.t0;
					}
				else if (other.f0 <= this.f0)
					{
					// the other covers our low end, keep the piece above it
					Range6 temp = slice.clone();
					temp.f0 = other.t0 + 1; // go to max+1 for new min
					result.add( temp );

					// and narrow the slice to the other's max
					slice.t0 = other.t0;
					}
				else // the other covers our high end, keep the piece below it
					{
					Range6 temp = slice.clone();
					temp.t0 = other.f0 - 1; // go to min-1 for new max
					result.add( temp );

					// and narrow the slice to the other's min
					slice.f0 = other.f0;
					}
				}

			// Axis 1 repeats the same three cases on the slice already narrowed on axis 0, and
			// axes 2 to 5 follow the same pattern. Example with this [0,9] on axes 0 and 1 and
			// range [5,20] on both: axis 0 emits [0,4] by [0,9] and narrows the slice to [5,9];
			// axis 1 emits [5,9] by [0,4], leaving [5,9] by [5,9] as the removed part.
			if (other.f1 > this.f1 || other.t1 < this.t1)
				{
				if (other.f1 > this.f1 && other.t1 < this.t1)
					{
					// we have left and right pieces, which means we
					// have two slices to chop off
					// left first
					Range6 temp = slice.clone();
					temp.t1 = other.f1 - 1;
					result.add( temp );
					// now right
					temp = slice.clone();
					temp.f1 = other.t1 + 1;
					result.add( temp );
					// now set our min and max to the other values
					slice.f1 = other.f1;
					slice.t1 = other.t1;
					}
				else if (other.f1 <= this.f1)
					{
					// the other covers our low end, keep the piece above it
					Range6 temp = slice.clone();
					temp.f1 = other.t1 + 1; // go to max+1 for new min
					result.add( temp );

					// and narrow the slice to the other's max
					slice.t1 = other.t1;
					}
				else // the other covers our high end, keep the piece below it
					{
					Range6 temp = slice.clone();
					temp.t1 = other.f1 - 1; // go to min-1 for new max
					result.add( temp );

					// and narrow the slice to the other's min
					slice.f1 = other.f1;
					}
				}

			if (other.f2 > this.f2 || other.t2 < this.t2)
				{
				if (other.f2 > this.f2 && other.t2 < this.t2)
					{
					// we have left and right pieces, which means we
					// have two slices to chop off
					// left first
					Range6 temp = slice.clone();
					temp.t2 = other.f2 - 1;
					result.add( temp );
					// now right
					temp = slice.clone();
					temp.f2 = other.t2 + 1;
					result.add( temp );
					// now set our min and max to the other values
					slice.f2 = other.f2;
					slice.t2 = other.t2;
					}
				else if (other.f2 <= this.f2)
					{
					// the other covers our low end, keep the piece above it
					Range6 temp = slice.clone();
					temp.f2 = other.t2 + 1; // go to max+1 for new min
					result.add( temp );

					// and narrow the slice to the other's max
					slice.t2 = other.t2;
					}
				else // the other covers our high end, keep the piece below it
					{
					Range6 temp = slice.clone();
					temp.t2 = other.f2 - 1; // go to min-1 for new max
					result.add( temp );

					// and narrow the slice to the other's min
					slice.f2 = other.f2;
					}
				}

			if (other.f3 > this.f3 || other.t3 < this.t3)
				{
				if (other.f3 > this.f3 && other.t3 < this.t3)
					{
					// we have left and right pieces, which means we
					// have two slices to chop off
					// left first
					Range6 temp = slice.clone();
					temp.t3 = other.f3 - 1;
					result.add( temp );
					// now right
					temp = slice.clone();
					temp.f3 = other.t3 + 1;
					result.add( temp );
					// now set our min and max to the other values
					slice.f3 = other.f3;
					slice.t3 = other.t3;
					}
				else if (other.f3 <= this.f3)
					{
					// the other covers our low end, keep the piece above it
					Range6 temp = slice.clone();
					temp.f3 = other.t3 + 1; // go to max+1 for new min
					result.add( temp );

					// and narrow the slice to the other's max
					slice.t3 = other.t3;
					}
				else // the other covers our high end, keep the piece below it
					{
					Range6 temp = slice.clone();
					temp.t3 = other.f3 - 1; // go to min-1 for new max
					result.add( temp );

					// and narrow the slice to the other's min
					slice.f3 = other.f3;
					}
				}

			if (other.f4 > this.f4 || other.t4 < this.t4)
				{
				if (other.f4 > this.f4 && other.t4 < this.t4)
					{
					// we have left and right pieces, which means we
					// have two slices to chop off
					// left first
					Range6 temp = slice.clone();
					temp.t4 = other.f4 - 1;
					result.add( temp );
					// now right
					temp = slice.clone();
					temp.f4 = other.t4 + 1;
					result.add( temp );
					// now set our min and max to the other values
					slice.f4 = other.f4;
					slice.t4 = other.t4;
					}
				else if (other.f4 <= this.f4)
					{
					// the other covers our low end, keep the piece above it
					Range6 temp = slice.clone();
					temp.f4 = other.t4 + 1; // go to max+1 for new min
					result.add( temp );

					// and narrow the slice to the other's max
					slice.t4 = other.t4;
					}
				else // the other covers our high end, keep the piece below it
					{
					Range6 temp = slice.clone();
					temp.t4 = other.f4 - 1; // go to min-1 for new max
					result.add( temp );

					// and narrow the slice to the other's min
					slice.f4 = other.f4;
					}
				}

			// After this last axis the slice equals the overlap of both boxes and is discarded,
			// since those are the cells being removed.
			if (other.f5 > this.f5 || other.t5 < this.t5)
				{
				if (other.f5 > this.f5 && other.t5 < this.t5)
					{
					// we have left and right pieces, which means we
					// have two slices to chop off
					// left first
					Range6 temp = slice.clone();
					temp.t5 = other.f5 - 1;
					result.add( temp );
					// now right
					temp = slice.clone();
					temp.f5 = other.t5 + 1;
					result.add( temp );
					// now set our min and max to the other values
					slice.f5 = other.f5;
					slice.t5 = other.t5;
					}
				else if (other.f5 <= this.f5)
					{
					// the other covers our low end, keep the piece above it
					Range6 temp = slice.clone();
					temp.f5 = other.t5 + 1; // go to max+1 for new min
					result.add( temp );

					// and narrow the slice to the other's max
					slice.t5 = other.t5;
					}
				else // the other covers our high end, keep the piece below it
					{
					Range6 temp = slice.clone();
					temp.t5 = other.f5 - 1; // go to min-1 for new max
					result.add( temp );

					// and narrow the slice to the other's min
					slice.f5 = other.f5;
					}
				}

			}
		}

	/**
	 * Returns null when the boxes share no cell; otherwise a new box taking the larger minimum and
	 * the smaller maximum on each axis. Example on one axis: [0,6] and [4,9] give [4,6].
	 */
	@Override
	public AbstractRange intersectionRange( XRange range )
		{
		if (!overlaps( range ))
			{
			// no overlap
			return null;
			}

		Range6 other = (Range6)range;
		Range6 result = new Range6();

		// The overlaps test above guarantees minimum at or below maximum on every axis of the
		// result.
		result.f0 = this.f0 >= other.f0 ? this.f0 : other.f0;
		result.t0 = this.t0 <= other.t0 ? this.t0 : other.t0;

		result.f1 = this.f1 >= other.f1 ? this.f1 : other.f1;
		result.t1 = this.t1 <= other.t1 ? this.t1 : other.t1;

		result.f2 = this.f2 >= other.f2 ? this.f2 : other.f2;
		result.t2 = this.t2 <= other.t2 ? this.t2 : other.t2;

		result.f3 = this.f3 >= other.f3 ? this.f3 : other.f3;
		result.t3 = this.t3 <= other.t3 ? this.t3 : other.t3;

		result.f4 = this.f4 >= other.f4 ? this.f4 : other.f4;
		result.t4 = this.t4 <= other.t4 ? this.t4 : other.t4;

		result.f5 = this.f5 >= other.f5 ? this.f5 : other.f5;
		result.t5 = this.t5 <= other.t5 ? this.t5 : other.t5;

		return result;
		}

	/**
	 * Turns the minimum corner into a linear index with axis 0 varying fastest: f0 + s0*(f1 +
	 * s1*(f2 + ...)), where sk is the size on axis k; the size on axis 5 is never read. Example
	 * with every size 4 and minimum (1,2,0,0,0,0): 1 + 4*2 = 9. The arithmetic is int.
	 */
	@Override
	public int linearizedFromIndexIn( XCoordinate sizeCoordinate )
		{
		CoordinateImpl size = (CoordinateImpl)sizeCoordinate;
		return this.f0 + size.coords[0] * (this.f1 + size.coords[1] * (this.f2 + size.coords[2]
				* (this.f3 + size.coords[3] * (this.f4 + size.coords[4] * this.f5))));
		}

	/**
	 * Same formula applied to the maximum corner; with every size 4 and maximum (3,3,0,0,0,0) it
	 * gives 3 + 4*3 = 15.
	 */
	@Override
	public int linearizedToIndexIn( XCoordinate sizeCoordinate )
		{
		CoordinateImpl size = (CoordinateImpl)sizeCoordinate;
		return this.t0 + size.coords[0] * (this.t1 + size.coords[1] * (this.t2 + size.coords[2]
				* (this.t3 + size.coords[3] * (this.t4 + size.coords[4] * this.t5))));
		}

	/**
	 * Folds the bounds in axis order, minimum before maximum, with the usual 31 multiplier; these
	 * are the same twelve fields equals compares, so equal boxes hash alike.
	 */
	@Override
	public int hashCode()
		{
		final int prime = 31;
		int result = 1;
		result = prime * result + f0;
		result = prime * result + t0;

		result = prime * result + f1;
		result = prime * result + t1;

		result = prime * result + f2;
		result = prime * result + t2;

		result = prime * result + f3;
		result = prime * result + t3;

		result = prime * result + f4;
		result = prime * result + t4;

		result = prime * result + f5;
		result = prime * result + t5;

		return result;
		}

	@Override
	public boolean equals( Object obj )
		{
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Exact class match, so an instance of a subclass never equals a Range6 even with the same
		// bounds.
		if (getClass() != obj.getClass())
			return false;
		Range6 other = (Range6)obj;
		if (f0 != other.f0)
			return false;
		if (t0 != other.t0)
			return false;

		if (f1 != other.f1)
			return false;
		if (t1 != other.t1)
			return false;

		if (f2 != other.f2)
			return false;
		if (t2 != other.t2)
			return false;

		if (f3 != other.f3)
			return false;
		if (t3 != other.t3)
			return false;

		if (f4 != other.f4)
			return false;
		if (t4 != other.t4)
			return false;

		if (f5 != other.f5)
			return false;
		if (t5 != other.t5)
			return false;

		return true;
		}

	/**
	 * Cuts a sub-box using offsets measured from this box's minimum: on each axis a from offset
	 * moves the minimum to f + offset and a to offset sets the maximum to f + offset, both capped
	 * at this box's maximum. Negative or Integer.MIN_VALUE offsets keep the copied bound. Example
	 * with axis bounds [10,20]: from 3 and to 15 give [13,20].
	 */
	@Override
	public XRange.Mutable getSubRange( XCoordinate fSlice, XCoordinate tSlice, XRange.Mutable rng )
		{
		CoordinateImpl from = (CoordinateImpl)fSlice;
		CoordinateImpl to = (CoordinateImpl)tSlice;
		Range6 slice;
		// Reusing rng avoids an allocation; it must be a Range6, and copy replaces its old
		// contents before any axis is narrowed.
		if (rng != null)
			{
			slice = (Range6)rng;
			slice.copy( this ); // zero memory allocation reuse
			}
		else
			slice = this.clone();


		int o;

		// Range 0
		o = from.coords[0];
		// Offsets are added to this box's minimum, never to the slice's own bounds, so the result
		// does not depend on what the reused buffer held.
		if (o != Integer.MIN_VALUE && o >= 0)
			{
			slice.f0 = this.f0 + o;
			if (slice.f0 > this.t0)
				slice.f0 = this.t0;
			}
		// The to offset is also measured from the minimum, not the maximum, so to 0 makes the axis
		// end on its first cell.
		o = to.coords[0];
		if (o != Integer.MIN_VALUE && o >= 0)
			{
			slice.t0 = this.f0 + o;
			if (slice.t0 > this.t0)
				slice.t0 = this.t0;
			}

		// Range 1
		o = from.coords[1];
		if (o != Integer.MIN_VALUE && o >= 0)
			{
			slice.f1 = this.f1 + o;
			if (slice.f1 > this.t1)
				slice.f1 = this.t1;
			}
		o = to.coords[1];
		if (o != Integer.MIN_VALUE && o >= 0)
			{
			slice.t1 = this.f1 + o;
			if (slice.t1 > this.t1)
				slice.t1 = this.t1;
			}

		// Range 2
		o = from.coords[2];
		if (o != Integer.MIN_VALUE && o >= 0)
			{
			slice.f2 = this.f2 + o;
			if (slice.f2 > this.t2)
				slice.f2 = this.t2;
			}
		o = to.coords[2];
		if (o != Integer.MIN_VALUE && o >= 0)
			{
			slice.t2 = this.f2 + o;
			if (slice.t2 > this.t2)
				slice.t2 = this.t2;
			}

		// Range 3
		o = from.coords[3];
		if (o != Integer.MIN_VALUE && o >= 0)
			{
			slice.f3 = this.f3 + o;
			if (slice.f3 > this.t3)
				slice.f3 = this.t3;
			}
		o = to.coords[3];
		if (o != Integer.MIN_VALUE && o >= 0)
			{
			slice.t3 = this.f3 + o;
			if (slice.t3 > this.t3)
				slice.t3 = this.t3;
			}

		// Range 4
		o = from.coords[4];
		if (o != Integer.MIN_VALUE && o >= 0)
			{
			slice.f4 = this.f4 + o;
			if (slice.f4 > this.t4)
				slice.f4 = this.t4;
			}
		o = to.coords[4];
		if (o != Integer.MIN_VALUE && o >= 0)
			{
			slice.t4 = this.f4 + o;
			if (slice.t4 > this.t4)
				slice.t4 = this.t4;
			}

		// Range 5
		o = from.coords[5];
		if (o != Integer.MIN_VALUE && o >= 0)
			{
			slice.f5 = this.f5 + o;
			if (slice.f5 > this.t5)
				slice.f5 = this.t5;
			}
		o = to.coords[5];
		if (o != Integer.MIN_VALUE && o >= 0)
			{
			slice.t5 = this.f5 + o;
			if (slice.t5 > this.t5)
				slice.t5 = this.t5;
			}
		return slice;
		}

	/**
	 * Cell count on one axis, t - f + 1; zero or negative for an illegal axis.
	 */
	@Override
	public int getSize( int dimension )
		{
		switch (dimension)
			{
			case 0 :
				return t0 - f0 + 1;

			case 1 :
				return t1 - f1 + 1;

			case 2 :
				return t2 - f2 + 1;

			case 3 :
				return t3 - f3 + 1;

			case 4 :
				return t4 - f4 + 1;

			case 5 :
				return t5 - f5 + 1;

			default :
				throw new InvalidIndexException( dimension, 5 );
			}
		}

	/**
	 * True when the box is exactly one cell, the state makeSingleton produces.
	 */
	@Override
	public boolean isSingle()
		{
		return this.f0 == this.t0 && this.f1 == this.t1 && this.f2 == this.t2 && this.f3 == this.t3 && this.f4 == this.t4
				&& this.f5 == this.t5;
		}

	/**
	 * Returns a new bounding box of both boxes and leaves both unchanged; createByAccomodating
	 * reaches the same bounds through accomodate. Cells of the bounding box that belong to neither
	 * input are included.
	 */
	@Override
	public AbstractRange unionRange( XRange rng )
		{
		Range6 union = this.clone();
		Range6 other = (Range6)rng;
		if (other.f0 < this.f0)
			union.f0 = other.f0;

		if (other.t0 > this.t0)
			union.t0 = other.t0;

		if (other.f1 < this.f1)
			union.f1 = other.f1;

		if (other.t1 > this.t1)
			union.t1 = other.t1;

		if (other.f2 < this.f2)
			union.f2 = other.f2;

		if (other.t2 > this.t2)
			union.t2 = other.t2;

		if (other.f3 < this.f3)
			union.f3 = other.f3;

		if (other.t3 > this.t3)
			union.t3 = other.t3;

		if (other.f4 < this.f4)
			union.f4 = other.f4;

		if (other.t4 > this.t4)
			union.t4 = other.t4;

		if (other.f5 < this.f5)
			union.f5 = other.f5;

		if (other.t5 > this.t5)
			union.t5 = other.t5;

		return union;
		}

	/**
	 * Converts an absolute location into an offset from this box's minimum corner by subtracting f
	 * on each axis, writing into result when given or into a new six-axis CoordinateImpl
	 * otherwise. Example with minimum (10,0,0,0,0,0): location (13,2,0,0,0,0) becomes
	 * (3,2,0,0,0,0). Nothing checks the location lies inside, so offsets can be negative or past
	 * the axis size.
	 */
	@Override
	public XCoordinate.Mutable getSlice( XCoordinate absoluteLocation, XCoordinate.Mutable result )
		{
		CoordinateImpl scratch;
		if (result != null)
			{
			scratch = (CoordinateImpl)result;
			}
		else
			{
			scratch = new CoordinateImpl( 6 );
			}

		CoordinateImpl location = (CoordinateImpl)absoluteLocation;

		// A reused buffer of another arity is resized before its coords array is written up to
		// index 5.
		if (scratch.getArity() != 6)
			scratch.setArity( 6 );

		scratch.coords[0] = location.coords[0] - this.f0;
		scratch.coords[1] = location.coords[1] - this.f1;
		scratch.coords[2] = location.coords[2] - this.f2;
		scratch.coords[3] = location.coords[3] - this.f3;
		scratch.coords[4] = location.coords[4] - this.f4;
		scratch.coords[5] = location.coords[5] - this.f5;

		return scratch;
		}

	/**
	 * Inverse of getSlice: adds this box's minimum to a relative position to get the absolute
	 * location. Example with minimum (10,0,0,0,0,0): slice (3,2,0,0,0,0) maps back to
	 * (13,2,0,0,0,0).
	 */
	@Override
	public XCoordinate.Mutable getLocation( XCoordinate sliceCoord, XCoordinate.Mutable result )
		{
		CoordinateImpl scratch;
		if (result != null)
			{
			scratch = (CoordinateImpl)result;
			}
		else
			{
			scratch = new CoordinateImpl( 6 );
			}

		CoordinateImpl slice = (CoordinateImpl)sliceCoord;

		if (scratch.getArity() != 6)
			scratch.setArity( 6 );

		scratch.coords[0] = this.f0 + slice.coords[0];
		scratch.coords[1] = this.f1 + slice.coords[1];
		scratch.coords[2] = this.f2 + slice.coords[2];
		scratch.coords[3] = this.f3 + slice.coords[3];
		scratch.coords[4] = this.f4 + slice.coords[4];
		scratch.coords[5] = this.f5 + slice.coords[5];

		return scratch;
		}

	/**
	 * Collapses the box onto its minimum corner by copying each minimum into the maximum, so the
	 * volume becomes one.
	 */
	@Override
	public void makeSingleton()
		{
		this.t0 = this.f0;
		this.t1 = this.f1;
		this.t2 = this.f2;
		this.t3 = this.f3;
		this.t4 = this.f4;
		this.t5 = this.f5;
		}

	/**
	 * Sets both bounds of one axis at once; unlike setMin and setMax, an index outside 0..5
	 * reaches the default branch and changes nothing instead of throwing.
	 */
	@Override
	public void setRange( int index, int min, int max )
		{
		switch (index)
			{
			case 0 :
				this.f0 = min;
				this.t0 = max;
				break;

			case 1 :
				this.f1 = min;
				this.t1 = max;
				break;

			case 2 :
				this.f2 = min;
				this.t2 = max;
				break;

			case 3 :
				this.f3 = min;
				this.t3 = max;
				break;

			case 4 :
				this.f4 = min;
				this.t4 = max;
				break;

			case 5 :
				this.f5 = min;
				this.t5 = max;
				break;

			default :
				// unknown axes are ignored
				break;
			}
		}

	/**
	 * Legal means minimum at or below maximum on all six axes, which getVolume and getSize need to
	 * return positive counts.
	 */
	@Override
	public boolean isLegal()
		{
		return this.f0 <= this.t0 && this.f1 <= this.t1 && this.f2 <= this.t2 && this.f3 <= this.t3 && this.f4 <= this.t4
				&& this.f5 <= this.t5;
		}

	@Override
	public boolean isLegal( int dimension )
		{
		switch (dimension)
			{
			case 0 :
				return this.f0 <= this.t0;

			case 1 :
				return this.f1 <= this.t1;

			case 2 :
				return this.f2 <= this.t2;

			case 3 :
				return this.f3 <= this.t3;

			case 4 :
				return this.f4 <= this.t4;

			case 5 :
				return this.f5 <= this.t5;

			default :
				throw new InvalidIndexException( dimension, 5 );
			}
		}

	/**
	 * Adds the requirement that every minimum is zero or more; each maximum is then non-negative
	 * as well.
	 */
	@Override
	public boolean isLegalAndPositive()
		{
		return this.f0 >= 0 && this.f0 <= this.t0 && this.f1 >= 0 && this.f1 <= this.t1 && this.f2 >= 0
				&& this.f2 <= this.t2 && this.f3 >= 0 && this.f3 <= this.t3 && this.f4 >= 0 && this.f4 <= this.t4
				&& this.f5 >= 0 && this.f5 <= this.t5;
		}

	/**
	 * Halves the box across the lowest-numbered axis that spans more than one cell and returns the
	 * two clones; a box with volume under two comes back as a one-element list holding a clone.
	 * Example: axis 0 as [2,2] and axis 1 as [0,9] split on axis 1 into [0,4] and [5,9].
	 */
	@Override
	public List<? extends XRange> split()
		{
		// Covers the one-cell box and also illegal boxes whose volume is zero or negative.
		if (getVolume() < 2)
			{
			return Collections.singletonList( this.clone() );
			}

		// Both halves start as full copies; each axis branch then sets the first one's maximum and
		// the second one's minimum so they meet with no gap.
		List<Range6> res = new ArrayList<Range6>();
		res.add( this.clone() );
		res.add( this.clone() );

		// The midpoint comes from the difference rather than (f0 + t0) / 2, keeping the sum of two
		// large bounds out of the arithmetic. With [3,4] the difference 1 gives mid 3, so the
		// halves are [3,3] and [4,4]; an odd cell count puts the extra cell in the first half, as
		// [0,4] becomes [0,2] and [3,4].
		if (t0 - f0 > 0)
			{
			int mid = f0 + (t0 - f0) / 2;
			res.get( 0 ).t0 = mid;
			res.get( 1 ).f0 = mid + 1;
			return res;
			}

		if (t1 - f1 > 0)
			{
			int mid = f1 + (t1 - f1) / 2;
			res.get( 0 ).t1 = mid;
			res.get( 1 ).f1 = mid + 1;
			return res;
			}

		if (t2 - f2 > 0)
			{
			int mid = f2 + (t2 - f2) / 2;
			res.get( 0 ).t2 = mid;
			res.get( 1 ).f2 = mid + 1;
			return res;
			}

		if (t3 - f3 > 0)
			{
			int mid = f3 + (t3 - f3) / 2;
			res.get( 0 ).t3 = mid;
			res.get( 1 ).f3 = mid + 1;
			return res;
			}

		if (t4 - f4 > 0)
			{
			int mid = f4 + (t4 - f4) / 2;
			res.get( 0 ).t4 = mid;
			res.get( 1 ).f4 = mid + 1;
			return res;
			}

		if (t5 - f5 > 0)
			{
			int mid = f5 + (t5 - f5) / 2;
			res.get( 0 ).t5 = mid;
			res.get( 1 ).f5 = mid + 1;
			return res;
			}

		// Reached only when the volume is at least two yet no axis spans more than one cell, which
		// needs negative factors from illegal axes; the list is then empty.
		return Collections.emptyList();
		}

	/**
	 * Walks every cell forward in the default order, axis 0 fastest.
	 */
	@Override
	public SubxIterator<XCoordinate> iterator()
		{
		return iterator( null, false );
		}

	@Override
	public SubxIterator<XCoordinate> iterator( boolean backwards )
		{
		return iterator( null, backwards );
		}

	@Override
	public SubxIterator<XCoordinate> iterator( final XIndexMap dimensionOrder )
		{
		return iterator( dimensionOrder, false );
		}

	/**
	 * Picks one of four iterators: a null or identity order uses a fixed odometer with axis 0
	 * fastest, any other order uses a switch cascade driven by the mapped axes, and backwards
	 * starts at the maximum corner and counts down. Every iterator reads this box's fields live on
	 * each call, so changing the box during a walk changes the walk.
	 */
	@Override
	public SubxIterator<XCoordinate> iterator( final XIndexMap dimensionOrder, boolean backwards )
		{
		// iterates over the coordinates contained in this range
		if (dimensionOrder != null && !dimensionOrder.isIdentity())
			{
			// o0 names the axis stepped first, the fastest, and o5 the axis stepped last; each
			// later switch runs only when the earlier axes all wrapped.
			final int o0 = dimensionOrder.mapTo( 0 );
			final int o1 = dimensionOrder.mapTo( 1 );
			final int o2 = dimensionOrder.mapTo( 2 );
			final int o3 = dimensionOrder.mapTo( 3 );
			final int o4 = dimensionOrder.mapTo( 4 );
			final int o5 = dimensionOrder.mapTo( 5 );
			if (backwards)
				{
				return new SubxIterator<XCoordinate>()
					{
						// Null until the first call to next; afterwards the same CoordinateImpl is
						// updated in place and returned each time, so callers that keep cells must
						// copy them.
						CoordinateImpl	value	= null;

						// Before the first call, a cell exists exactly when the volume is
						// positive. Afterwards another cell exists while some axis is still above
						// its minimum, because the backward walk ends on the minimum corner.
						@Override
						public boolean hasNext()
							{
							if (this.value == null)
								{
								if (getVolume() > 0)
									return true;

								return false;
								}

							// Example walking [0,1] on axes 0 and 1: the walk ends at (0,0), where
							// every test here is false.
							return this.value.coords[0] > f0 || this.value.coords[1] > f1 || this.value.coords[2] > f2
									|| this.value.coords[3] > f3 || this.value.coords[4] > f4 || this.value.coords[5] > f5;
							}

						@Override
						public XCoordinate next()
							{
							// The first call builds the coordinate at the maximum corner and
							// returns it without stepping; an empty box throws
							// NoSuchElementException instead.
							if (this.value == null)
								{
								if (getVolume() > 0)
									{
									// The coordinate comes from XCoordinate.cFactory and is cast
									// to CoordinateImpl so its coords array can be written
									// directly.
									this.value = (CoordinateImpl)XCoordinate.cFactory.createMutable( getArity() );
									this.value.coords[0] = t0;
									this.value.coords[1] = t1;
									this.value.coords[2] = t2;
									this.value.coords[3] = t3;
									this.value.coords[4] = t4;
									this.value.coords[5] = t5;
									return this.value;
									}
								else
									throw new NoSuchElementException( "Empty range" );
								}
							else
								{
								// This is a cascading value rollover index
								switch (o0)
									{
									// For the fastest axis: at its minimum it wraps back to its
									// maximum and control falls through to the next switch to
									// borrow from a slower axis; otherwise it steps down by one
									// and the call returns. The five later switches repeat this
									// for o1 through o5.
									case 0 :
										if (this.value.coords[0] == f0)
											this.value.coords[0] = t0;
										else
											{
											--this.value.coords[0];
											return this.value;
											}
										break;

									case 1 :
										if (this.value.coords[1] == f1)
											this.value.coords[1] = t1;
										else
											{
											--this.value.coords[1];
											return this.value;
											}
										break;

									case 2 :
										if (this.value.coords[2] == f2)
											this.value.coords[2] = t2;
										else
											{
											--this.value.coords[2];
											return this.value;
											}
										break;

									case 3 :
										if (this.value.coords[3] == f3)
											this.value.coords[3] = t3;
										else
											{
											--this.value.coords[3];
											return this.value;
											}
										break;

									case 4 :
										if (this.value.coords[4] == f4)
											this.value.coords[4] = t4;
										else
											{
											--this.value.coords[4];
											return this.value;
											}
										break;

									case 5 :
										if (this.value.coords[5] == f5)
											this.value.coords[5] = t5;
										else
											{
											--this.value.coords[5];
											return this.value;
											}
										break;
									}


								// This is a cascading value rollover index
								switch (o1)
									{
									// Reached only after the axis named by o0 wrapped. Example
									// with o0 = 1 and o1 = 0 on [0,1] by [0,1], written as (axis
									// 0, axis 1): from (1,1) axis 1 steps to (1,0), then wraps and
									// axis 0 steps to (0,1), then (0,0).
									case 0 :
										if (this.value.coords[0] == f0)
											this.value.coords[0] = t0;
										else
											{
											--this.value.coords[0];
											return this.value;
											}
										break;

									case 1 :
										if (this.value.coords[1] == f1)
											this.value.coords[1] = t1;
										else
											{
											--this.value.coords[1];
											return this.value;
											}
										break;

									case 2 :
										if (this.value.coords[2] == f2)
											this.value.coords[2] = t2;
										else
											{
											--this.value.coords[2];
											return this.value;
											}
										break;

									case 3 :
										if (this.value.coords[3] == f3)
											this.value.coords[3] = t3;
										else
											{
											--this.value.coords[3];
											return this.value;
											}
										break;

									case 4 :
										if (this.value.coords[4] == f4)
											this.value.coords[4] = t4;
										else
											{
											--this.value.coords[4];
											return this.value;
											}
										break;

									case 5 :
										if (this.value.coords[5] == f5)
											this.value.coords[5] = t5;
										else
											{
											--this.value.coords[5];
											return this.value;
											}
										break;
									}


								// This is a cascading value rollover index
								switch (o2)
									{
									case 0 :
										if (this.value.coords[0] == f0)
											this.value.coords[0] = t0;
										else
											{
											--this.value.coords[0];
											return this.value;
											}
										break;

									case 1 :
										if (this.value.coords[1] == f1)
											this.value.coords[1] = t1;
										else
											{
											--this.value.coords[1];
											return this.value;
											}
										break;

									case 2 :
										if (this.value.coords[2] == f2)
											this.value.coords[2] = t2;
										else
											{
											--this.value.coords[2];
											return this.value;
											}
										break;

									case 3 :
										if (this.value.coords[3] == f3)
											this.value.coords[3] = t3;
										else
											{
											--this.value.coords[3];
											return this.value;
											}
										break;

									case 4 :
										if (this.value.coords[4] == f4)
											this.value.coords[4] = t4;
										else
											{
											--this.value.coords[4];
											return this.value;
											}
										break;

									case 5 :
										if (this.value.coords[5] == f5)
											this.value.coords[5] = t5;
										else
											{
											--this.value.coords[5];
											return this.value;
											}
										break;
									}


								// This is a cascading value rollover index
								switch (o3)
									{
									case 0 :
										if (this.value.coords[0] == f0)
											this.value.coords[0] = t0;
										else
											{
											--this.value.coords[0];
											return this.value;
											}
										break;

									case 1 :
										if (this.value.coords[1] == f1)
											this.value.coords[1] = t1;
										else
											{
											--this.value.coords[1];
											return this.value;
											}
										break;

									case 2 :
										if (this.value.coords[2] == f2)
											this.value.coords[2] = t2;
										else
											{
											--this.value.coords[2];
											return this.value;
											}
										break;

									case 3 :
										if (this.value.coords[3] == f3)
											this.value.coords[3] = t3;
										else
											{
											--this.value.coords[3];
											return this.value;
											}
										break;

									case 4 :
										if (this.value.coords[4] == f4)
											this.value.coords[4] = t4;
										else
											{
											--this.value.coords[4];
											return this.value;
											}
										break;

									case 5 :
										if (this.value.coords[5] == f5)
											this.value.coords[5] = t5;
										else
											{
											--this.value.coords[5];
											return this.value;
											}
										break;
									}


								// This is a cascading value rollover index
								switch (o4)
									{
									case 0 :
										if (this.value.coords[0] == f0)
											this.value.coords[0] = t0;
										else
											{
											--this.value.coords[0];
											return this.value;
											}
										break;

									case 1 :
										if (this.value.coords[1] == f1)
											this.value.coords[1] = t1;
										else
											{
											--this.value.coords[1];
											return this.value;
											}
										break;

									case 2 :
										if (this.value.coords[2] == f2)
											this.value.coords[2] = t2;
										else
											{
											--this.value.coords[2];
											return this.value;
											}
										break;

									case 3 :
										if (this.value.coords[3] == f3)
											this.value.coords[3] = t3;
										else
											{
											--this.value.coords[3];
											return this.value;
											}
										break;

									case 4 :
										if (this.value.coords[4] == f4)
											this.value.coords[4] = t4;
										else
											{
											--this.value.coords[4];
											return this.value;
											}
										break;

									case 5 :
										if (this.value.coords[5] == f5)
											this.value.coords[5] = t5;
										else
											{
											--this.value.coords[5];
											return this.value;
											}
										break;
									}


								// This is a cascading value rollover index
								switch (o5)
									{
									case 0 :
										if (this.value.coords[0] == f0)
											this.value.coords[0] = t0;
										else
											{
											--this.value.coords[0];
											return this.value;
											}
										break;

									case 1 :
										if (this.value.coords[1] == f1)
											this.value.coords[1] = t1;
										else
											{
											--this.value.coords[1];
											return this.value;
											}
										break;

									case 2 :
										if (this.value.coords[2] == f2)
											this.value.coords[2] = t2;
										else
											{
											--this.value.coords[2];
											return this.value;
											}
										break;

									case 3 :
										if (this.value.coords[3] == f3)
											this.value.coords[3] = t3;
										else
											{
											--this.value.coords[3];
											return this.value;
											}
										break;

									case 4 :
										if (this.value.coords[4] == f4)
											this.value.coords[4] = t4;
										else
											{
											--this.value.coords[4];
											return this.value;
											}
										break;

									case 5 :
										if (this.value.coords[5] == f5)
											this.value.coords[5] = t5;
										else
											{
											--this.value.coords[5];
											return this.value;
											}
										break;
									}


								// Reached when all six axes wrapped, meaning the previous cell was
								// the minimum corner; the coordinate has been reset to the maximum
								// corner by then.
								throw new NoSuchElementException( "Iterator at end of Range" );
								}
							}

						// Cells of a box are computed, not stored, so removal is refused.
						@Override
						public void remove()
							{
							throw new UnsupportedOperationException( "Cannot remove from a Range iterator." );
							}

						// Returning itself lets the iterator serve directly in a for-each loop; it
						// is single-use, so a second loop continues where the first stopped.
						@Override
						public Iterator<XCoordinate> iterator()
							{
							return this;
							}
					};
				}

			// Forward walk for a custom order: starts at the minimum corner and steps axes up,
			// wrapping from maximum to minimum, in the order o0 through o5.
			return new SubxIterator<XCoordinate>()
				{
					CoordinateImpl	value	= null;

					@Override
					public boolean hasNext()
						{
						if (this.value == null)
							{
							if (getVolume() > 0)
								return true;

							return false;
							}

						// The forward walk ends on the maximum corner, so another cell exists
						// while any axis is below its maximum.
						return this.value.coords[0] < t0 || this.value.coords[1] < t1 || this.value.coords[2] < t2
								|| this.value.coords[3] < t3 || this.value.coords[4] < t4 || this.value.coords[5] < t5;
						}

					@Override
					public XCoordinate next()
						{
						if (this.value == null)
							{
							if (getVolume() > 0)
								{
								this.value = (CoordinateImpl)XCoordinate.cFactory.createMutable( getArity() );
								this.value.coords[0] = f0;
								this.value.coords[1] = f1;
								this.value.coords[2] = f2;
								this.value.coords[3] = f3;
								this.value.coords[4] = f4;
								this.value.coords[5] = f5;
								return this.value;
								}
							else
								throw new NoSuchElementException( "Empty range" );
							}
						else
							{
							// This is a cascading value rollover index
							switch (o0)
								{
								// Mirror of the backward cascade: an axis at its maximum resets to
								// its minimum and passes the carry on, otherwise it steps up by
								// one and the call returns.
								case 0 :
									if (this.value.coords[0] == t0)
										this.value.coords[0] = f0;
									else
										{
										++this.value.coords[0];
										return this.value;
										}
									break;

								case 1 :
									if (this.value.coords[1] == t1)
										this.value.coords[1] = f1;
									else
										{
										++this.value.coords[1];
										return this.value;
										}
									break;

								case 2 :
									if (this.value.coords[2] == t2)
										this.value.coords[2] = f2;
									else
										{
										++this.value.coords[2];
										return this.value;
										}
									break;

								case 3 :
									if (this.value.coords[3] == t3)
										this.value.coords[3] = f3;
									else
										{
										++this.value.coords[3];
										return this.value;
										}
									break;

								case 4 :
									if (this.value.coords[4] == t4)
										this.value.coords[4] = f4;
									else
										{
										++this.value.coords[4];
										return this.value;
										}
									break;

								case 5 :
									if (this.value.coords[5] == t5)
										this.value.coords[5] = f5;
									else
										{
										++this.value.coords[5];
										return this.value;
										}
									break;
								}


							// This is a cascading value rollover index
							switch (o1)
								{
								case 0 :
									if (this.value.coords[0] == t0)
										this.value.coords[0] = f0;
									else
										{
										++this.value.coords[0];
										return this.value;
										}
									break;

								case 1 :
									if (this.value.coords[1] == t1)
										this.value.coords[1] = f1;
									else
										{
										++this.value.coords[1];
										return this.value;
										}
									break;

								case 2 :
									if (this.value.coords[2] == t2)
										this.value.coords[2] = f2;
									else
										{
										++this.value.coords[2];
										return this.value;
										}
									break;

								case 3 :
									if (this.value.coords[3] == t3)
										this.value.coords[3] = f3;
									else
										{
										++this.value.coords[3];
										return this.value;
										}
									break;

								case 4 :
									if (this.value.coords[4] == t4)
										this.value.coords[4] = f4;
									else
										{
										++this.value.coords[4];
										return this.value;
										}
									break;

								case 5 :
									if (this.value.coords[5] == t5)
										this.value.coords[5] = f5;
									else
										{
										++this.value.coords[5];
										return this.value;
										}
									break;
								}


							// This is a cascading value rollover index
							switch (o2)
								{
								case 0 :
									if (this.value.coords[0] == t0)
										this.value.coords[0] = f0;
									else
										{
										++this.value.coords[0];
										return this.value;
										}
									break;

								case 1 :
									if (this.value.coords[1] == t1)
										this.value.coords[1] = f1;
									else
										{
										++this.value.coords[1];
										return this.value;
										}
									break;

								case 2 :
									if (this.value.coords[2] == t2)
										this.value.coords[2] = f2;
									else
										{
										++this.value.coords[2];
										return this.value;
										}
									break;

								case 3 :
									if (this.value.coords[3] == t3)
										this.value.coords[3] = f3;
									else
										{
										++this.value.coords[3];
										return this.value;
										}
									break;

								case 4 :
									if (this.value.coords[4] == t4)
										this.value.coords[4] = f4;
									else
										{
										++this.value.coords[4];
										return this.value;
										}
									break;

								case 5 :
									if (this.value.coords[5] == t5)
										this.value.coords[5] = f5;
									else
										{
										++this.value.coords[5];
										return this.value;
										}
									break;
								}


							// This is a cascading value rollover index
							switch (o3)
								{
								case 0 :
									if (this.value.coords[0] == t0)
										this.value.coords[0] = f0;
									else
										{
										++this.value.coords[0];
										return this.value;
										}
									break;

								case 1 :
									if (this.value.coords[1] == t1)
										this.value.coords[1] = f1;
									else
										{
										++this.value.coords[1];
										return this.value;
										}
									break;

								case 2 :
									if (this.value.coords[2] == t2)
										this.value.coords[2] = f2;
									else
										{
										++this.value.coords[2];
										return this.value;
										}
									break;

								case 3 :
									if (this.value.coords[3] == t3)
										this.value.coords[3] = f3;
									else
										{
										++this.value.coords[3];
										return this.value;
										}
									break;

								case 4 :
									if (this.value.coords[4] == t4)
										this.value.coords[4] = f4;
									else
										{
										++this.value.coords[4];
										return this.value;
										}
									break;

								case 5 :
									if (this.value.coords[5] == t5)
										this.value.coords[5] = f5;
									else
										{
										++this.value.coords[5];
										return this.value;
										}
									break;
								}


							// This is a cascading value rollover index
							switch (o4)
								{
								case 0 :
									if (this.value.coords[0] == t0)
										this.value.coords[0] = f0;
									else
										{
										++this.value.coords[0];
										return this.value;
										}
									break;

								case 1 :
									if (this.value.coords[1] == t1)
										this.value.coords[1] = f1;
									else
										{
										++this.value.coords[1];
										return this.value;
										}
									break;

								case 2 :
									if (this.value.coords[2] == t2)
										this.value.coords[2] = f2;
									else
										{
										++this.value.coords[2];
										return this.value;
										}
									break;

								case 3 :
									if (this.value.coords[3] == t3)
										this.value.coords[3] = f3;
									else
										{
										++this.value.coords[3];
										return this.value;
										}
									break;

								case 4 :
									if (this.value.coords[4] == t4)
										this.value.coords[4] = f4;
									else
										{
										++this.value.coords[4];
										return this.value;
										}
									break;

								case 5 :
									if (this.value.coords[5] == t5)
										this.value.coords[5] = f5;
									else
										{
										++this.value.coords[5];
										return this.value;
										}
									break;
								}


							// This is a cascading value rollover index
							switch (o5)
								{
								case 0 :
									if (this.value.coords[0] == t0)
										this.value.coords[0] = f0;
									else
										{
										++this.value.coords[0];
										return this.value;
										}
									break;

								case 1 :
									if (this.value.coords[1] == t1)
										this.value.coords[1] = f1;
									else
										{
										++this.value.coords[1];
										return this.value;
										}
									break;

								case 2 :
									if (this.value.coords[2] == t2)
										this.value.coords[2] = f2;
									else
										{
										++this.value.coords[2];
										return this.value;
										}
									break;

								case 3 :
									if (this.value.coords[3] == t3)
										this.value.coords[3] = f3;
									else
										{
										++this.value.coords[3];
										return this.value;
										}
									break;

								case 4 :
									if (this.value.coords[4] == t4)
										this.value.coords[4] = f4;
									else
										{
										++this.value.coords[4];
										return this.value;
										}
									break;

								case 5 :
									if (this.value.coords[5] == t5)
										this.value.coords[5] = f5;
									else
										{
										++this.value.coords[5];
										return this.value;
										}
									break;
								}


							// All six axes carried, so the last cell was the maximum corner; the
							// coordinate now sits back on the minimum corner.
							throw new NoSuchElementException( "Iterator at end of Range" );
							}
						}

					@Override
					public void remove()
						{
						throw new UnsupportedOperationException( "Cannot remove from a Range iterator." );
						}

					@Override
					public Iterator<XCoordinate> iterator()
						{
						return this;
						}
				};
			}
		else
			{
			// The identity order needs no lookup of mapped axes, so these two iterators use fixed
			// nested tests with axis 0 fastest and axis 5 slowest.
			if (backwards)
				{
				return new SubxIterator<XCoordinate>()
					{
						CoordinateImpl	value	= null;

						@Override
						public boolean hasNext()
							{
							if (this.value == null)
								{
								if (getVolume() > 0)
									return true;

								return false;
								}

							return this.value.coords[0] > f0 || this.value.coords[1] > f1 || this.value.coords[2] > f2
									|| this.value.coords[3] > f3 || this.value.coords[4] > f4 || this.value.coords[5] > f5;
							}

						@Override
						public XCoordinate next()
							{
							if (this.value == null)
								{
								if (getVolume() > 0)
									{
									this.value = (CoordinateImpl)XCoordinate.cFactory.createMutable( getArity() );
									this.value.coords[0] = t0;
									this.value.coords[1] = t1;
									this.value.coords[2] = t2;
									this.value.coords[3] = t3;
									this.value.coords[4] = t4;
									this.value.coords[5] = t5;
									return this.value;
									}
								else
									throw new NoSuchElementException( "Empty range" );
								}
							else
								{
								// This is just an odometer counting down from t to f, wrapping into the next axis
								if (this.value.coords[0] == f0)
									{
									// Axis 0 was at its minimum, so it wraps to its maximum and
									// axis 1 is stepped, and so on outward. Example on [0,1] for
									// axes 0 and 1: (1,1), (0,1), (1,0), (0,0).
									this.value.coords[0] = t0;
									if (this.value.coords[1] == f1)
										{
										this.value.coords[1] = t1;
										if (this.value.coords[2] == f2)
											{
											this.value.coords[2] = t2;
											if (this.value.coords[3] == f3)
												{
												this.value.coords[3] = t3;
												if (this.value.coords[4] == f4)
													{
													this.value.coords[4] = t4;
													if (this.value.coords[5] == f5)
														{
														this.value.coords[5] = t5;
														// Every axis wrapped, so the walk is past the
														// minimum corner; the value has been reset to the
														// maximum corner before the exception.
														throw new NoSuchElementException( "Iterator at end of Range" );
														}
													else
														{
														--this.value.coords[5];
														}
													}
												else
													{
													--this.value.coords[4];
													}
												}
											else
												{
												--this.value.coords[3];
												}
											}
										else
											{
											--this.value.coords[2];
											}
										}
									else
										{
										--this.value.coords[1];
										}
									}
								else
									{
									// Most calls end here, where only axis 0 moves.
									--this.value.coords[0];
									}

								return this.value;
								}
							}

						@Override
						public void remove()
							{
							throw new UnsupportedOperationException( "Cannot remove from a Range iterator." );
							}

						@Override
						public Iterator<XCoordinate> iterator()
							{
							return this;
							}
					};
				}
			else
				{
				// Forward odometer for the default order, starting at the minimum corner.
				return new SubxIterator<XCoordinate>()
					{
						CoordinateImpl	value	= null;

						@Override
						public boolean hasNext()
							{
							if (this.value == null)
								{
								if (getVolume() > 0)
									return true;

								return false;
								}

							return this.value.coords[0] < t0 || this.value.coords[1] < t1 || this.value.coords[2] < t2
									|| this.value.coords[3] < t3 || this.value.coords[4] < t4 || this.value.coords[5] < t5;
							}

						@Override
						public XCoordinate next()
							{
							if (this.value == null)
								{
								if (getVolume() > 0)
									{
									this.value = (CoordinateImpl)XCoordinate.cFactory.createMutable( getArity() );
									this.value.coords[0] = f0;
									this.value.coords[1] = f1;
									this.value.coords[2] = f2;
									this.value.coords[3] = f3;
									this.value.coords[4] = f4;
									this.value.coords[5] = f5;
									return this.value;
									}
								else
									throw new NoSuchElementException( "Empty range" );
								}
							else
								{
								// This is just an odometer counting up from f to t, wrapping into the next axis
								if (this.value.coords[0] == t0)
									{
									// Carry: axis 0 at its maximum returns to its minimum and axis
									// 1 steps up, repeating outward. Example on [0,1] by [0,1]:
									// (0,0), (1,0), (0,1), (1,1).
									this.value.coords[0] = f0;
									if (this.value.coords[1] == t1)
										{
										this.value.coords[1] = f1;
										if (this.value.coords[2] == t2)
											{
											this.value.coords[2] = f2;
											if (this.value.coords[3] == t3)
												{
												this.value.coords[3] = f3;
												if (this.value.coords[4] == t4)
													{
													this.value.coords[4] = f4;
													if (this.value.coords[5] == t5)
														{
														this.value.coords[5] = f5;
														// A carry out of axis 5 means every cell has been
														// returned; the value is already back at the minimum
														// corner.
														throw new NoSuchElementException( "Iterator at end of Range" );
														}
													else
														{
														++this.value.coords[5];
														}
													}
												else
													{
													++this.value.coords[4];
													}
												}
											else
												{
												++this.value.coords[3];
												}
											}
										else
											{
											++this.value.coords[2];
											}
										}
									else
										{
										++this.value.coords[1];
										}
									}
								else
									{
									++this.value.coords[0];
									}

								return this.value;
								}
							}

						@Override
						public void remove()
							{
							throw new UnsupportedOperationException( "Cannot remove from a Range iterator." );
							}

						@Override
						public Iterator<XCoordinate> iterator()
							{
							return this;
							}
					};
				}
			}
		}

	/**
	 * Packs the box into one long: the minimum corner's linear index in the high 32 bits and the
	 * maximum corner's in the low 32, with the same axis-0-fastest formula as the linearized
	 * methods but read through getDimensionValue. Example with every size 4, minimum (1,2,0,0,0,0)
	 * and maximum (3,3,0,0,0,0): from is 9, to is 15, result (9 << 32) | 15.
	 */
	@Override
	public long encode( XCoordinate size )
		{
		// The nesting multiplies each size into every later term, giving axis 0 the smallest
		// stride; the size on axis 5 is never used, and the sum stays in int until it is widened
		// below.
		int from =
												this.f0
														+ size.getDimensionValue( 0 )
																* (this.f1
																		+ size.getDimensionValue( 1 )
																				* (this.f2
																						+ size.getDimensionValue( 2 )
																								* (this.f3 + size.getDimensionValue( 3 )
																										* (this.f4 + size
																												.getDimensionValue( 4 )
																												* this.f5))));
		int to =
												this.t0
														+ size.getDimensionValue( 0 )
																* (this.t1
																		+ size.getDimensionValue( 1 )
																				* (this.t2
																						+ size.getDimensionValue( 2 )
																								* (this.t3 + size.getDimensionValue( 3 )
																										* (this.t4 + size
																												.getDimensionValue( 4 )
																												* this.t5))));
		// from is widened to long before the shift so it lands in bits 32 to 63; an int shifted by
		// 32 would stay unchanged, because Java masks int shift counts to five bits.
		return ((long)from << 32) | (long)to;
		}

	/**
	 * Splits one axis into at most parts slabs, never more than the axis has cells. Every slab but
	 * the last gets the floor of extent / partitions cells, and the last slab also takes the
	 * remainder. Example: [0,9] with parts 3 gives [0,2], [3,5], [6,9]. When only one slab results,
	 * this same object is returned, not a copy. A dimension outside 0..5 throws from getSize.
	 */
	@Override
	public XRange[] divide( int parts, int dimension )
		{
		// A parts value of 0 or less, or an illegal axis, makes partitions 0 or negative. The
		// division below then fails or the array allocation throws.
		int partitions = Math.min( parts, getSize( dimension ) );
		if (partitions == 1)
			return new XRange[] { this };

		XRange[] result = new XRange[partitions];
		// getSize already threw for any axis outside 0..5, so exactly one case runs.
		switch (dimension)
			{
			case 0 :
				{
				// Slab width is the floor of the cell count over partitions. Example: [5,11] in 2
				// parts has 7 cells and width 3, giving [5,7] and [8,11].
				int size = (t0 - f0 + 1) / partitions;
				for (int ct = 0; ct < partitions; ++ct)
					{
					Range6 clone = this.clone();

					clone.f0 = this.f0 + ct * size;
					if (ct < partitions - 1)
						clone.t0 = this.f0 + (ct + 1) * size - 1;
					else
						clone.t0 = this.t0;

					result[ct] = clone;
					}
				}
				break;

			case 1 :
				{
				int size = (t1 - f1 + 1) / partitions;
				for (int ct = 0; ct < partitions; ++ct)
					{
					Range6 clone = this.clone();

					clone.f1 = this.f1 + ct * size;
					if (ct < partitions - 1)
						clone.t1 = this.f1 + (ct + 1) * size - 1;
					else
						clone.t1 = this.t1;

					result[ct] = clone;
					}
				}
				break;

			case 2 :
				{
				int size = (t2 - f2 + 1) / partitions;
				for (int ct = 0; ct < partitions; ++ct)
					{
					Range6 clone = this.clone();

					clone.f2 = this.f2 + ct * size;
					if (ct < partitions - 1)
						clone.t2 = this.f2 + (ct + 1) * size - 1;
					else
						clone.t2 = this.t2;

					result[ct] = clone;
					}
				}
				break;

			case 3 :
				{
				int size = (t3 - f3 + 1) / partitions;
				for (int ct = 0; ct < partitions; ++ct)
					{
					Range6 clone = this.clone();

					clone.f3 = this.f3 + ct * size;
					if (ct < partitions - 1)
						clone.t3 = this.f3 + (ct + 1) * size - 1;
					else
						clone.t3 = this.t3;

					result[ct] = clone;
					}
				}
				break;

			case 4 :
				{
				int size = (t4 - f4 + 1) / partitions;
				for (int ct = 0; ct < partitions; ++ct)
					{
					Range6 clone = this.clone();

					clone.f4 = this.f4 + ct * size;
					if (ct < partitions - 1)
						clone.t4 = this.f4 + (ct + 1) * size - 1;
					else
						clone.t4 = this.t4;

					result[ct] = clone;
					}
				}
				break;

			case 5 :
				{
				int size = (t5 - f5 + 1) / partitions;
				for (int ct = 0; ct < partitions; ++ct)
					{
					Range6 clone = this.clone();

					clone.f5 = this.f5 + ct * size;
					if (ct < partitions - 1)
						clone.t5 = this.f5 + (ct + 1) * size - 1;
					else
						clone.t5 = this.t5;

					result[ct] = clone;
					}
				}
				break;
			}

		return result;
		}

	/**
	 * Reverses encode: splits the long into the two linear indices, then peels axes off from the
	 * fastest using remainder and quotient by each axis size. Example with every size 4 and
	 * encoding (9 << 32) | 15: 9 gives f0 = 1, then 2 gives f1 = 2, then zeros; 15 gives t0 = 3,
	 * then 3 gives t1 = 3. A zero size on any axis throws ArithmeticException.
	 */
	@Override
	public void decodeFrom( long encoding, XCoordinate size )
		{
		assert (size.getArity() == 6);

		// high word holds the linearized min, low word the linearized max
		int f = (int)(encoding >> 32);
		// Narrowing to int keeps only the low 32 bits, the maximum's index, while the shift above
		// brought the minimum's index down from the high 32 bits.
		int t = (int)encoding;
		final int dimensionSize = size.getDimensionValue( 0 );

		this.f0 = f % dimensionSize;
		this.t0 = t % dimensionSize;
		f = f / dimensionSize;
		t = t / dimensionSize;

		final int dimensionSize1 = size.getDimensionValue( 1 );

		this.f1 = f % dimensionSize1;
		this.t1 = t % dimensionSize1;
		f = f / dimensionSize1;
		t = t / dimensionSize1;

		final int dimensionSize2 = size.getDimensionValue( 2 );

		this.f2 = f % dimensionSize2;
		this.t2 = t % dimensionSize2;
		f = f / dimensionSize2;
		t = t / dimensionSize2;

		final int dimensionSize3 = size.getDimensionValue( 3 );

		this.f3 = f % dimensionSize3;
		this.t3 = t % dimensionSize3;
		f = f / dimensionSize3;
		t = t / dimensionSize3;

		final int dimensionSize4 = size.getDimensionValue( 4 );

		this.f4 = f % dimensionSize4;
		this.t4 = t % dimensionSize4;
		f = f / dimensionSize4;
		t = t / dimensionSize4;

		final int dimensionSize5 = size.getDimensionValue( 5 );

		// The last axis also takes the remainder by its size, so an index past the end of the grid
		// wraps on axis 5.
		this.f5 = f % dimensionSize5;
		this.t5 = t % dimensionSize5;
		}

	/**
	 * Builds a new coordinate holding each axis's cell count t - f + 1, the same values
	 * getSize(int) returns one axis at a time.
	 */
	@Override
	public XCoordinate getSize()
		{
		XCoordinate.Mutable buffer = XCoordinate.cFactory.createMutable( getArity() );
		buffer.setDimensionValue( 0, t0 - f0 + 1 );
		buffer.setDimensionValue( 1, t1 - f1 + 1 );
		buffer.setDimensionValue( 2, t2 - f2 + 1 );
		buffer.setDimensionValue( 3, t3 - f3 + 1 );
		buffer.setDimensionValue( 4, t4 - f4 + 1 );
		buffer.setDimensionValue( 5, t5 - f5 + 1 );
		return buffer;
		}

	/**
	 * Moves mins up by bottomOffsets and maxes down by topOffsets, axis by axis. Either argument
	 * may be null to leave that side unchanged. The result is not checked for legality.
	 */
	@Override
	public void shrink( XCoordinate bottomOffsets, XCoordinate topOffsets )
		{
		if (bottomOffsets != null)
			{
			this.f0 += bottomOffsets.getDimensionValue( 0 );
			this.f1 += bottomOffsets.getDimensionValue( 1 );
			this.f2 += bottomOffsets.getDimensionValue( 2 );
			this.f3 += bottomOffsets.getDimensionValue( 3 );
			this.f4 += bottomOffsets.getDimensionValue( 4 );
			this.f5 += bottomOffsets.getDimensionValue( 5 );
			}

		if (topOffsets != null)
			{
			this.t0 -= topOffsets.getDimensionValue( 0 );
			this.t1 -= topOffsets.getDimensionValue( 1 );
			this.t2 -= topOffsets.getDimensionValue( 2 );
			this.t3 -= topOffsets.getDimensionValue( 3 );
			this.t4 -= topOffsets.getDimensionValue( 4 );
			this.t5 -= topOffsets.getDimensionValue( 5 );
			}
		}

	@Override
	public XCoordinate.Mutable getMinCoordinate()
		{
		return XCoordinate.cFactory.createMutableWithValues( f0, f1, f2, f3, f4, f5 );
		}

	@Override
	public XCoordinate.Mutable getMaxCoordinate()
		{
		return XCoordinate.cFactory.createMutableWithValues( t0, t1, t2, t3, t4, t5 );
		}

	/**
	 * Returns a new Range7 with the given bounds inserted as axis pos: axes before pos keep their
	 * index and axes from pos onward move up by one. Example: pos 2 puts from and to on axis 2,
	 * and this box's axis 2 becomes axis 3. A pos outside 0..6 matches no case, so none of the
	 * Range7 bounds are set here.
	 */
	@Override
	public AbstractRange createByAddingDimension( int pos, int from, int to )
		{
		Range7 buffer = new Range7();
		switch (pos)
			{
			case 0 :
				buffer.f0 = from;
				buffer.t0 = to;
				buffer.f1 = this.f0;
				buffer.t1 = this.t0;
				buffer.f2 = this.f1;
				buffer.t2 = this.t1;
				buffer.f3 = this.f2;
				buffer.t3 = this.t2;
				buffer.f4 = this.f3;
				buffer.t4 = this.t3;
				buffer.f5 = this.f4;
				buffer.t5 = this.t4;
				buffer.f6 = this.f5;
				buffer.t6 = this.t5;
				break;

			case 1 :
				buffer.f0 = this.f0;
				buffer.t0 = this.t0;

				buffer.f1 = from;
				buffer.t1 = to;
				buffer.f2 = this.f1;
				buffer.t2 = this.t1;
				buffer.f3 = this.f2;
				buffer.t3 = this.t2;
				buffer.f4 = this.f3;
				buffer.t4 = this.t3;
				buffer.f5 = this.f4;
				buffer.t5 = this.t4;
				buffer.f6 = this.f5;
				buffer.t6 = this.t5;
				break;

			case 2 :
				buffer.f0 = this.f0;
				buffer.t0 = this.t0;

				buffer.f1 = this.f1;
				buffer.t1 = this.t1;
				buffer.f2 = from;
				buffer.t2 = to;
				buffer.f3 = this.f2;
				buffer.t3 = this.t2;
				buffer.f4 = this.f3;
				buffer.t4 = this.t3;
				buffer.f5 = this.f4;
				buffer.t5 = this.t4;
				buffer.f6 = this.f5;
				buffer.t6 = this.t5;
				break;

			case 3 :
				buffer.f0 = this.f0;
				buffer.t0 = this.t0;

				buffer.f1 = this.f1;
				buffer.t1 = this.t1;
				buffer.f2 = this.f2;
				buffer.t2 = this.t2;
				buffer.f3 = from;
				buffer.t3 = to;
				buffer.f4 = this.f3;
				buffer.t4 = this.t3;
				buffer.f5 = this.f4;
				buffer.t5 = this.t4;
				buffer.f6 = this.f5;
				buffer.t6 = this.t5;
				break;

			case 4 :
				buffer.f0 = this.f0;
				buffer.t0 = this.t0;

				buffer.f1 = this.f1;
				buffer.t1 = this.t1;
				buffer.f2 = this.f2;
				buffer.t2 = this.t2;
				buffer.f3 = this.f3;
				buffer.t3 = this.t3;
				buffer.f4 = from;
				buffer.t4 = to;
				buffer.f5 = this.f4;
				buffer.t5 = this.t4;
				buffer.f6 = this.f5;
				buffer.t6 = this.t5;
				break;

			case 5 :
				buffer.f0 = this.f0;
				buffer.t0 = this.t0;

				buffer.f1 = this.f1;
				buffer.t1 = this.t1;
				buffer.f2 = this.f2;
				buffer.t2 = this.t2;
				buffer.f3 = this.f3;
				buffer.t3 = this.t3;
				buffer.f4 = this.f4;
				buffer.t4 = this.t4;
				buffer.f5 = from;
				buffer.t5 = to;
				buffer.f6 = this.f5;
				buffer.t6 = this.t5;
				break;

			// pos 6 appends the new axis after all six existing ones.
			case 6 :
				buffer.f0 = this.f0;
				buffer.t0 = this.t0;

				buffer.f1 = this.f1;
				buffer.t1 = this.t1;
				buffer.f2 = this.f2;
				buffer.t2 = this.t2;
				buffer.f3 = this.f3;
				buffer.t3 = this.t3;
				buffer.f4 = this.f4;
				buffer.t4 = this.t4;
				buffer.f5 = this.f5;
				buffer.t5 = this.t5;
				buffer.f6 = from;
				buffer.t6 = to;
				break;
			}
		return buffer;
		}

	/**
	 * Returns a new Range5 without axis pos: axes before it keep their index and later ones move
	 * down by one. Example: removing pos 1 puts this box's axis 2 into axis 1. A pos outside 0..5
	 * matches no case, so none of the Range5 bounds are set here.
	 */
	@Override
	public AbstractRange createByRemovingDimension( int pos )
		{
		Range5 buffer = new Range5();
		switch (pos)
			{
			case 0 :
				buffer.f0 = this.f1;
				buffer.t0 = this.t1;

				buffer.f1 = this.f2;
				buffer.t1 = this.t2;

				buffer.f2 = this.f3;
				buffer.t2 = this.t3;

				buffer.f3 = this.f4;
				buffer.t3 = this.t4;

				buffer.f4 = this.f5;
				buffer.t4 = this.t5;
				break;

			case 1 :
				buffer.f0 = this.f0;
				buffer.t0 = this.t0;

				buffer.f1 = this.f2;
				buffer.t1 = this.t2;

				buffer.f2 = this.f3;
				buffer.t2 = this.t3;

				buffer.f3 = this.f4;
				buffer.t3 = this.t4;

				buffer.f4 = this.f5;
				buffer.t4 = this.t5;
				break;

			case 2 :
				buffer.f0 = this.f0;
				buffer.t0 = this.t0;

				buffer.f1 = this.f1;
				buffer.t1 = this.t1;

				buffer.f2 = this.f3;
				buffer.t2 = this.t3;

				buffer.f3 = this.f4;
				buffer.t3 = this.t4;

				buffer.f4 = this.f5;
				buffer.t4 = this.t5;
				break;

			case 3 :
				buffer.f0 = this.f0;
				buffer.t0 = this.t0;

				buffer.f1 = this.f1;
				buffer.t1 = this.t1;

				buffer.f2 = this.f2;
				buffer.t2 = this.t2;

				buffer.f3 = this.f4;
				buffer.t3 = this.t4;

				buffer.f4 = this.f5;
				buffer.t4 = this.t5;
				break;

			case 4 :
				buffer.f0 = this.f0;
				buffer.t0 = this.t0;

				buffer.f1 = this.f1;
				buffer.t1 = this.t1;

				buffer.f2 = this.f2;
				buffer.t2 = this.t2;

				buffer.f3 = this.f3;
				buffer.t3 = this.t3;

				buffer.f4 = this.f5;
				buffer.t4 = this.t5;
				break;

			case 5 :
				buffer.f0 = this.f0;
				buffer.t0 = this.t0;

				buffer.f1 = this.f1;
				buffer.t1 = this.t1;

				buffer.f2 = this.f2;
				buffer.t2 = this.t2;

				buffer.f3 = this.f3;
				buffer.t3 = this.t3;

				buffer.f4 = this.f4;
				buffer.t4 = this.t4;
				break;
			}

		return buffer;
		}

	/**
	 * Translates one axis by amt, moving both bounds so the cell count stays the same; an unknown
	 * axis is ignored.
	 */
	@Override
	public void offset( int dim, int amt )
		{
		switch (dim)
			{
			case 0 :
				this.f0 += amt;
				this.t0 += amt;
				break;

			case 1 :
				this.f1 += amt;
				this.t1 += amt;
				break;

			case 2 :
				this.f2 += amt;
				this.t2 += amt;
				break;

			case 3 :
				this.f3 += amt;
				this.t3 += amt;
				break;

			case 4 :
				this.f4 += amt;
				this.t4 += amt;
				break;

			case 5 :
				this.f5 += amt;
				this.t5 += amt;
				break;
			}
		}

	/**
	 * Adds separate amounts to the minimum and maximum of one axis, so the axis can grow, shrink
	 * or move. Example: [2,5] with from -1 and to 3 becomes [1,8]. Unknown axes are ignored.
	 */
	@Override
	public void offset( int dim, int from, int to )
		{
		switch (dim)
			{
			case 0 :
				this.f0 += from;
				this.t0 += to;
				break;

			case 1 :
				this.f1 += from;
				this.t1 += to;
				break;

			case 2 :
				this.f2 += from;
				this.t2 += to;
				break;

			case 3 :
				this.f3 += from;
				this.t3 += to;
				break;

			case 4 :
				this.f4 += from;
				this.t4 += to;
				break;

			case 5 :
				this.f5 += from;
				this.t5 += to;
				break;
			}
		}

	/**
	 * Makes a hypercube with the same bounds [from, to] on every axis.
	 */
	@Override
	public void setAllRanges( int from, int to )
		{
		this.f0 = from;
		this.t0 = to;

		this.f1 = from;
		this.t1 = to;

		this.f2 = from;
		this.t2 = to;

		this.f3 = from;
		this.t3 = to;

		this.f4 = from;
		this.t4 = to;

		this.f5 = from;
		this.t5 = to;
		}

	/**
	 * True when rng lies wholly inside this box, bounds inclusive, so equal boxes contain each
	 * other. Example on one axis: [0,9] contains [0,9] and [3,4] but not [5,10].
	 */
	@Override
	public boolean contains( XRange rng )
		{
		Range6 o = (Range6)rng;
		return (this.f0 <= o.f0 && this.t0 >= o.t0) && (this.f1 <= o.f1 && this.t1 >= o.t1) && (this.f2 <= o.f2 && this.t2 >= o.t2)
				&& (this.f3 <= o.f3 && this.t3 >= o.t3) && (this.f4 <= o.f4 && this.t4 >= o.t4)
				&& (this.f5 <= o.f5 && this.t5 >= o.t5);
		}

	/**
	 * Allocates a new sub-box from offsets relative to this box's minimum, but unlike the
	 * three-argument form there is no cap at the maximum and negative offsets are applied; only
	 * Integer.MIN_VALUE keeps a bound. Example with axis [10,20]: from -2 and to 15 give [8,25].
	 */
	@Override
	public XRange.Mutable getSubRange( XCoordinate fromSlice, XCoordinate toSlice )
		{
		CoordinateImpl from = (CoordinateImpl)fromSlice;
		CoordinateImpl to = (CoordinateImpl)toSlice;
		Range6 buffer = new Range6();
		if (from.coords[0] != Integer.MIN_VALUE)
			buffer.f0 = this.f0 + from.coords[0];
		else
			buffer.f0 = this.f0;

		// The to offset is relative to the minimum too, so to 0 keeps just the first cell of the
		// axis.
		if (to.coords[0] != Integer.MIN_VALUE)
			buffer.t0 = this.f0 + to.coords[0];
		else
			buffer.t0 = this.t0;

		if (from.coords[1] != Integer.MIN_VALUE)
			buffer.f1 = this.f1 + from.coords[1];
		else
			buffer.f1 = this.f1;

		if (to.coords[1] != Integer.MIN_VALUE)
			buffer.t1 = this.f1 + to.coords[1];
		else
			buffer.t1 = this.t1;

		if (from.coords[2] != Integer.MIN_VALUE)
			buffer.f2 = this.f2 + from.coords[2];
		else
			buffer.f2 = this.f2;

		if (to.coords[2] != Integer.MIN_VALUE)
			buffer.t2 = this.f2 + to.coords[2];
		else
			buffer.t2 = this.t2;

		if (from.coords[3] != Integer.MIN_VALUE)
			buffer.f3 = this.f3 + from.coords[3];
		else
			buffer.f3 = this.f3;

		if (to.coords[3] != Integer.MIN_VALUE)
			buffer.t3 = this.f3 + to.coords[3];
		else
			buffer.t3 = this.t3;

		if (from.coords[4] != Integer.MIN_VALUE)
			buffer.f4 = this.f4 + from.coords[4];
		else
			buffer.f4 = this.f4;

		if (to.coords[4] != Integer.MIN_VALUE)
			buffer.t4 = this.f4 + to.coords[4];
		else
			buffer.t4 = this.t4;

		if (from.coords[5] != Integer.MIN_VALUE)
			buffer.f5 = this.f5 + from.coords[5];
		else
			buffer.f5 = this.f5;

		if (to.coords[5] != Integer.MIN_VALUE)
			buffer.t5 = this.f5 + to.coords[5];
		else
			buffer.t5 = this.t5;
		return buffer;
		}

	/**
	 * Collapses each axis whose value is specified to that single value and leaves axes marked
	 * Integer.MIN_VALUE untouched. Example: values (5, Integer.MIN_VALUE, ...) turn axis 0 into
	 * [5,5] and keep axis 1 as it was.
	 */
	@Override
	public void setWhereSpecified( XCoordinate newValues )
		{
		int temp;

		temp = newValues.getDimensionValue( 0 );
		if (temp != Integer.MIN_VALUE)
			{
			this.t0 = temp;
			this.f0 = temp;
			}

		temp = newValues.getDimensionValue( 1 );
		if (temp != Integer.MIN_VALUE)
			{
			this.t1 = temp;
			this.f1 = temp;
			}

		temp = newValues.getDimensionValue( 2 );
		if (temp != Integer.MIN_VALUE)
			{
			this.t2 = temp;
			this.f2 = temp;
			}

		temp = newValues.getDimensionValue( 3 );
		if (temp != Integer.MIN_VALUE)
			{
			this.t3 = temp;
			this.f3 = temp;
			}

		temp = newValues.getDimensionValue( 4 );
		if (temp != Integer.MIN_VALUE)
			{
			this.t4 = temp;
			this.f4 = temp;
			}

		temp = newValues.getDimensionValue( 5 );
		if (temp != Integer.MIN_VALUE)
			{
			this.t5 = temp;
			this.f5 = temp;
			}
		}

	/**
	 * Shifts every bound by offset. A bound equal to Integer.MIN_VALUE is not shifted; the new box
	 * starts as a clone, so it keeps the marker.
	 */
	@Override
	public Range6 createByOffsetting( int offset )
		{
		Range6 ret = clone();

		if (this.f0 != Integer.MIN_VALUE)
			ret.f0 = this.f0 + offset;

		if (this.t0 != Integer.MIN_VALUE)
			ret.t0 = this.t0 + offset;

		if (this.f1 != Integer.MIN_VALUE)
			ret.f1 = this.f1 + offset;

		if (this.t1 != Integer.MIN_VALUE)
			ret.t1 = this.t1 + offset;

		if (this.f2 != Integer.MIN_VALUE)
			ret.f2 = this.f2 + offset;

		if (this.t2 != Integer.MIN_VALUE)
			ret.t2 = this.t2 + offset;

		if (this.f3 != Integer.MIN_VALUE)
			ret.f3 = this.f3 + offset;

		if (this.t3 != Integer.MIN_VALUE)
			ret.t3 = this.t3 + offset;

		if (this.f4 != Integer.MIN_VALUE)
			ret.f4 = this.f4 + offset;

		if (this.t4 != Integer.MIN_VALUE)
			ret.t4 = this.t4 + offset;

		if (this.f5 != Integer.MIN_VALUE)
			ret.f5 = this.f5 + offset;

		if (this.t5 != Integer.MIN_VALUE)
			ret.t5 = this.t5 + offset;

		return ret;
		}

	/**
	 * Same bounding box as accomodate, built on a clone so this box stays unchanged.
	 */
	@Override
	public AbstractRange createByAccomodating( XRange rng1 )
		{
		Range6 ret = clone();
		ret.accomodate( rng1 );

		return ret;
		}

	/**
	 * Overwrites the whole minimum corner from a CoordinateImpl's coords array; the maximum is
	 * left alone and may now lie below it. Arity is only asserted.
	 */
	@Override
	public void setMin( XCoordinate coordinate )
		{
		assert (coordinate.getArity() == 6);

		CoordinateImpl c = (CoordinateImpl)coordinate;

		this.f0 = c.coords[0];
		this.f1 = c.coords[1];
		this.f2 = c.coords[2];
		this.f3 = c.coords[3];
		this.f4 = c.coords[4];
		this.f5 = c.coords[5];
		}

	/**
	 * Counterpart of setMin(XCoordinate) for the maximum corner; the minimum is left alone.
	 */
	@Override
	public void setMax( XCoordinate coordinate )
		{
		assert (coordinate.getArity() == 6);

		CoordinateImpl c = (CoordinateImpl)coordinate;

		this.t0 = c.coords[0];
		this.t1 = c.coords[1];
		this.t2 = c.coords[2];
		this.t3 = c.coords[3];
		this.t4 = c.coords[4];
		this.t5 = c.coords[5];
		}

	/**
	 * Decides whether the two boxes could merge into one box: on every axis they must overlap or
	 * touch with no gap, and at most one axis may have different bounds. Example: [0,4] and [5,9]
	 * on axis 0 with all other axes equal is contiguous; a second axis with different bounds makes
	 * it not. Identical boxes also return true.
	 */
	@Override
	public boolean isContiguousWith( XRange rng )
		{
		Range6 other = (Range6)rng;

		// Set by the first axis whose bounds differ; any later axis whose bounds differ then
		// returns false.
		boolean foundContiguous = false;
		// overlapping or adjacent on this axis
		if (other.t0 >= this.f0 - 1 && this.t0 >= other.f0 - 1)
			{
			if (foundContiguous) // we must be equal in index 0
				{
				if (this.t0 != other.t0 || this.f0 != other.f0)
					return false;
				}
			else
				{
				// Equal bounds on this axis leave the flag unset, so the one differing axis may
				// still come later.
				if (!(this.t0 == other.t0 && this.f0 == other.f0))
					foundContiguous = true;
				}
			}
		else
			return false;

		// overlapping or adjacent on this axis
		if (other.t1 >= this.f1 - 1 && this.t1 >= other.f1 - 1)
			{
			if (foundContiguous) // we must be equal in index 1
				{
				if (this.t1 != other.t1 || this.f1 != other.f1)
					return false;
				}
			else
				{
				// Same rule as axis 0: the first axis whose bounds differ is allowed and sets the
				// flag.
				if (!(this.t1 == other.t1 && this.f1 == other.f1))
					foundContiguous = true;
				}
			}
		else
			return false;

		// overlapping or adjacent on this axis
		if (other.t2 >= this.f2 - 1 && this.t2 >= other.f2 - 1)
			{
			if (foundContiguous) // we must be equal in index 2
				{
				if (this.t2 != other.t2 || this.f2 != other.f2)
					return false;
				}
			else
				{
				if (!(this.t2 == other.t2 && this.f2 == other.f2))
					foundContiguous = true;
				}
			}
		else
			return false;

		// overlapping or adjacent on this axis
		if (other.t3 >= this.f3 - 1 && this.t3 >= other.f3 - 1)
			{
			if (foundContiguous) // we must be equal in index 3
				{
				if (this.t3 != other.t3 || this.f3 != other.f3)
					return false;
				}
			else
				{
				if (!(this.t3 == other.t3 && this.f3 == other.f3))
					foundContiguous = true;
				}
			}
		else
			return false;

		// overlapping or adjacent on this axis
		if (other.t4 >= this.f4 - 1 && this.t4 >= other.f4 - 1)
			{
			if (foundContiguous) // we must be equal in index 4
				{
				if (this.t4 != other.t4 || this.f4 != other.f4)
					return false;
				}
			else
				{
				if (!(this.t4 == other.t4 && this.f4 == other.f4))
					foundContiguous = true;
				}
			}
		else
			return false;

		// overlapping or adjacent on this axis
		if (other.t5 >= this.f5 - 1 && this.t5 >= other.f5 - 1)
			{
			if (foundContiguous) // we must be equal in index 5
				{
				if (this.t5 != other.t5 || this.f5 != other.f5)
					return false;
				}
			else
				{
				if (!(this.t5 == other.t5 && this.f5 == other.f5))
					foundContiguous = true;
				}
			}
		else
			return false;


		// Every axis overlapped or touched, and no more than one axis differed.
		return true;
		}

	/**
	 * Inclusive bounds per axis, f for the minimum and t for the maximum. They are
	 * package-private, so code in this package can read and write them without the accessors, just
	 * as this class fills the Range7 and Range5 fields directly.
	 */
	int	f0;
	int	t0;
	int	f1;
	int	t1;
	int	f2;
	int	t2;
	int	f3;
	int	t3;
	int	f4;
	int	t4;
	int	f5;
	int	t5;
	}
