/*
 * Models a ten-dimensional box of integer cells as an inclusive min and max per axis, and answers
 * the questions asked of a range: containment, overlap, intersection, bounding box, subtraction
 * into disjoint pieces, splitting and division. Most methods that take another range or coordinate
 * cast it to Range10 or CoordinateImpl and read its fields directly, so both sides must be
 * ten-dimensional instances of those classes. Mutators change this object in place, while the
 * create..., intersection, union and split methods return new instances. encode and decodeFrom
 * pack a range into a long against the same per-axis sizes, and the iterators visit every cell
 * odometer-style.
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
 * Mutable ten-dimensional range. The minimum and maximum of every axis are kept in primitive
 * fields (f0..f9 and t0..t9) instead of arrays, and every operation is written out per axis.
 */
public class Range10 extends AbstractRange {

	/**
	 * fN and tN are the min and max of axis N, both inclusive, so an axis with fN == tN holds one
	 * cell and getVolume multiplies tN - fN + 1 over all axes. Nothing keeps fN at or below tN;
	 * isLegal reports whether that holds. The fields are package-visible, so code in this package
	 * can set them directly, as this class does with the fields of Range9 and Range11.
	 */
	int f0, t0, f1, t1, f2, t2, f3, t3, f4, t4, f5, t5, f6, t6, f7, t7, f8, t8, f9, t9;

	/**
	 * Leaves every bound at Java's default of 0, so the range is the single cell at the origin
	 * until its fields are set; intersectionRange and the two-argument getSubRange use it and then
	 * assign all twenty fields.
	 */
	public Range10() {
		super();
	}

	/**
	 * Create a new Range10.
	 */
	public Range10( final int[] fs, final int[] ts ) {
		// These asserts run only when assertions are enabled; without them a shorter array fails
		// with ArrayIndexOutOfBoundsException on the first missing index, and entries past index 9
		// are ignored.
		assert (fs.length == 10);
		assert (ts.length == 10);

		// Entry i of fs becomes the min of axis i and entry i of ts its max. Values are stored as
		// given with no ordering check, so fs[i] > ts[i] produces a range that isLegal rejects
		// rather than an exception.
		f0 = fs[0];
		t0 = ts[0];
		f1 = fs[1];
		t1 = ts[1];
		f2 = fs[2];
		t2 = ts[2];
		f3 = fs[3];
		t3 = ts[3];
		f4 = fs[4];
		t4 = ts[4];
		f5 = fs[5];
		t5 = ts[5];
		f6 = fs[6];
		t6 = ts[6];
		f7 = fs[7];
		t7 = ts[7];
		f8 = fs[8];
		t8 = ts[8];
		f9 = fs[9];
		t9 = ts[9];
	}

	/**
	 * Create a new Range10 given an encoding of a range and the length of each axis of the cube.
	 */
	public Range10( final long encoding, final XCoordinate size ) {
		// All bounds come from decodeFrom, which splits the long into a from index and a to index
		// and peels one axis off each with remainder and division by the sizes in size; decodeFrom
		// carries a worked number.
		decodeFrom( encoding, size );
	}

	/**
	 * Create a new Range10 from a pair of coordinates.
	 */
	public Range10( final XCoordinate from, final XCoordinate to ) {
		// Axis i of from supplies the min of axis i and axis i of to the max; as with the array
		// constructor the asserts act only when assertions are enabled, and inverted pairs are
		// kept as given.
		assert (from.getArity() == 10);
		assert (to.getArity() == 10);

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
		f6 = from.getDimensionValue( 6 );
		t6 = to.getDimensionValue( 6 );
		f7 = from.getDimensionValue( 7 );
		t7 = to.getDimensionValue( 7 );
		f8 = from.getDimensionValue( 8 );
		t8 = to.getDimensionValue( 8 );
		f9 = from.getDimensionValue( 9 );
		t9 = to.getDimensionValue( 9 );
	}

	/**
	 * Narrows the inherited clone to Range10 so callers can set fN and tN on the copy directly.
	 * subtract, split, divide, unionRange, getSubRange and the create... methods all change the
	 * clone right after making it, so they depend on it not sharing bounds with this range.
	 */
	@Override
	public Range10 clone() {
		return (Range10) super.clone();
	}

	@Override
	public int getArity() {
		// Fixed at 10; the iterators size their cursor coordinate from this value, and the asserts
		// elsewhere compare coordinate arities against the same number.
		return 10;
	}

	@Override
	public int getMin( final int axis ) {
		// Maps an axis number to its min field. Any axis outside 0..9 throws
		// InvalidIndexException, built from the offending axis and 9, the highest axis this class
		// has; getMax, setMin, setMax, contains(value, axis), boundValueOnAxis, getSize(axis) and
		// isLegal(axis) dispatch and fail the same way.
		switch( axis ) {
			case 0:
				return f0;
			case 1:
				return f1;
			case 2:
				return f2;
			case 3:
				return f3;
			case 4:
				return f4;
			case 5:
				return f5;
			case 6:
				return f6;
			case 7:
				return f7;
			case 8:
				return f8;
			case 9:
				return f9;
			default:
				throw new InvalidIndexException( axis, 9 );
		}
	}

	@Override
	public int getMax( final int axis ) {
		switch( axis ) {
			case 0:
				return t0;
			case 1:
				return t1;
			case 2:
				return t2;
			case 3:
				return t3;
			case 4:
				return t4;
			case 5:
				return t5;
			case 6:
				return t6;
			case 7:
				return t7;
			case 8:
				return t8;
			case 9:
				return t9;
			default:
				throw new InvalidIndexException( axis, 9 );
		}
	}

	@Override
	public void setMin( final int axis, final int value ) {
		// Writes only the min; nothing keeps it at or below the max, so a caller moving both
		// bounds of an axis can use setRange, and isLegal(axis) tells whether the pair is still
		// ordered.
		switch( axis ) {
			case 0:
				f0 = value;
				break;
			case 1:
				f1 = value;
				break;
			case 2:
				f2 = value;
				break;
			case 3:
				f3 = value;
				break;
			case 4:
				f4 = value;
				break;
			case 5:
				f5 = value;
				break;
			case 6:
				f6 = value;
				break;
			case 7:
				f7 = value;
				break;
			case 8:
				f8 = value;
				break;
			case 9:
				f9 = value;
				break;
			default:
				throw new InvalidIndexException( axis, 9 );
		}
	}

	@Override
	public void setMax( final int axis, final int value ) {
		// Writes only the max, independently of the min; a pair left inverted between a setMin
		// call and a setMax call is allowed, and only the final pair matters to isLegal.
		switch( axis ) {
			case 0:
				t0 = value;
				break;
			case 1:
				t1 = value;
				break;
			case 2:
				t2 = value;
				break;
			case 3:
				t3 = value;
				break;
			case 4:
				t4 = value;
				break;
			case 5:
				t5 = value;
				break;
			case 6:
				t6 = value;
				break;
			case 7:
				t7 = value;
				break;
			case 8:
				t8 = value;
				break;
			case 9:
				t9 = value;
				break;
			default:
				throw new InvalidIndexException( axis, 9 );
		}
	}

	@Override
	public boolean overlaps( final XRange range ) {
		// A null range overlaps nothing. Any other argument is cast to Range10, so passing a range
		// of another class ends in ClassCastException rather than false.
		if( range == null ) { return false; }
		final Range10 o = (Range10) range;
		// Two inclusive intervals meet exactly when each starts no later than the other ends, and
		// all ten axes must meet. Example on axis 0: 0..4 and 4..9 share cell 4 and pass, while
		// 0..4 and 5..9 fail, and one failing axis makes the whole result false.
		return f0 <= o.t0 && t0 >= o.f0 && f1 <= o.t1 && t1 >= o.f1 && f2 <= o.t2 && t2 >= o.f2 && f3 <= o.t3 && t3 >= o.f3 && f4 <= o.t4 && t4 >= o.f4 && f5 <= o.t5 && t5 >= o.f5 && f6 <= o.t6 && t6 >= o.f6 && f7 <= o.t7 && t7 >= o.f7 && f8 <= o.t8 && t8 >= o.f8 && f9 <= o.t9 && t9 >= o.f9;
	}

	@Override
	public long getVolume() {
		// The cast applies to the first extent, so every later multiplication is done in long
		// arithmetic rather than int. Example: every axis 0..1 gives 2 to the tenth, 1024. An axis
		// with tN = fN - 1 contributes 0, which the iterators treat as an empty range.
		return (long) (t0 - f0 + 1) * (t1 - f1 + 1) * (t2 - f2 + 1) * (t3 - f3 + 1) * (t4 - f4 + 1) * (t5 - f5 + 1) * (t6 - f6 + 1) * (t7 - f7 + 1) * (t8 - f8 + 1) * (t9 - f9 + 1);
	}

	@Override
	public long getEmptySpaceToAccommodate( final XRange range ) {
		// Counts the cells of the bounding box of both ranges that neither volume accounts for:
		// box volume minus this volume minus the other's.
		final Range10 o = (Range10) range;
		final long myVolume = getVolume();
		final long otherVolume = o.getVolume();
		// Each factor is the box extent on one axis, the larger max minus the smaller min plus
		// one; the 1L in the first factor makes the whole product long. Example with every other
		// axis a single shared cell: this 0..3 (volume 4) and the other 6..7 (volume 2) give a box
		// 0..7 of 8 cells and a result of 8 - 4 - 2 = 2, the cells 4 and 5.
		final long togetherVolume = ((t0 >= o.t0 ? t0 : o.t0) - (f0 <= o.f0 ? f0 : o.f0) + 1L) * ((t1 >= o.t1 ? t1 : o.t1) - (f1 <= o.f1 ? f1 : o.f1) + 1) * ((t2 >= o.t2 ? t2 : o.t2) - (f2 <= o.f2 ? f2 : o.f2) + 1) * ((t3 >= o.t3 ? t3 : o.t3) - (f3 <= o.f3 ? f3 : o.f3) + 1) * ((t4 >= o.t4 ? t4 : o.t4) - (f4 <= o.f4 ? f4 : o.f4) + 1) * ((t5 >= o.t5 ? t5 : o.t5) - (f5 <= o.f5 ? f5 : o.f5) + 1) * ((t6 >= o.t6 ? t6 : o.t6) - (f6 <= o.f6 ? f6 : o.f6) + 1) * ((t7 >= o.t7 ? t7 : o.t7) - (f7 <= o.f7 ? f7 : o.f7) + 1) * ((t8 >= o.t8 ? t8 : o.t8) - (f8 <= o.f8 ? f8 : o.f8) + 1) * ((t9 >= o.t9 ? t9 : o.t9) - (f9 <= o.f9 ? f9 : o.f9) + 1) * 1;
		return togetherVolume - myVolume - otherVolume;
	}

	@Override
	public void accomodate( final XRange range ) {
		// Grows this range in place to the bounding box of itself and the argument: each min
		// becomes the smaller of the two mins and each max the larger of the two maxes. Example on
		// one axis: 2..5 accommodating 7..9 becomes 2..9, taking in cell 6 even though neither
		// range held it.
		final Range10 o = (Range10) range;
		f0 = f0 <= o.f0 ? f0 : o.f0;
		t0 = t0 >= o.t0 ? t0 : o.t0;
		f1 = f1 <= o.f1 ? f1 : o.f1;
		t1 = t1 >= o.t1 ? t1 : o.t1;
		f2 = f2 <= o.f2 ? f2 : o.f2;
		t2 = t2 >= o.t2 ? t2 : o.t2;
		f3 = f3 <= o.f3 ? f3 : o.f3;
		t3 = t3 >= o.t3 ? t3 : o.t3;
		f4 = f4 <= o.f4 ? f4 : o.f4;
		t4 = t4 >= o.t4 ? t4 : o.t4;
		f5 = f5 <= o.f5 ? f5 : o.f5;
		t5 = t5 >= o.t5 ? t5 : o.t5;
		f6 = f6 <= o.f6 ? f6 : o.f6;
		t6 = t6 >= o.t6 ? t6 : o.t6;
		f7 = f7 <= o.f7 ? f7 : o.f7;
		t7 = t7 >= o.t7 ? t7 : o.t7;
		f8 = f8 <= o.f8 ? f8 : o.f8;
		t8 = t8 >= o.t8 ? t8 : o.t8;
		f9 = f9 <= o.f9 ? f9 : o.f9;
		t9 = t9 >= o.t9 ? t9 : o.t9;
	}

	@Override
	public String toString() {
		// Lists the min corner and then the max corner with axis 9 first and axis 0 last, the
		// reverse of the index order used elsewhere. Example: a range whose only non-zero bound is
		// f0 = 1 starts as <0, 0, 0, 0, 0, 0, 0, 0, 0, 1>.
		return "<" + f9 + ", " + f8 + ", " + f7 + ", " + f6 + ", " + f5 + ", " + f4 + ", " + f3 + ", " + f2 + ", " + f1 + ", " + f0 + "> -> <" + t9 + ", " + t8 + ", " + t7 + ", " + t6 + ", " + t5 + ", " + t4 + ", " + t3 + ", " + t2 + ", " + t1 + ", " + t0 + ">";
	}

	@Override
	public boolean contains( final int value, final int axis ) {
		// Tests one axis only, inclusively at both ends; the other nine axes are not looked at, so
		// a true result says nothing about whether a full coordinate is inside.
		switch( axis ) {
			case 0:
				return f0 <= value && t0 >= value;
			case 1:
				return f1 <= value && t1 >= value;
			case 2:
				return f2 <= value && t2 >= value;
			case 3:
				return f3 <= value && t3 >= value;
			case 4:
				return f4 <= value && t4 >= value;
			case 5:
				return f5 <= value && t5 >= value;
			case 6:
				return f6 <= value && t6 >= value;
			case 7:
				return f7 <= value && t7 >= value;
			case 8:
				return f8 <= value && t8 >= value;
			case 9:
				return f9 <= value && t9 >= value;
			default:
				throw new InvalidIndexException( axis, 9 );
		}
	}

	@Override
	public int boundValueOnAxis( final int index, final int axis ) {
		// Clamps index into the axis interval: below the min it returns the min, above the max the
		// max, otherwise index itself. Example for 5..9: 2 gives 5, 12 gives 9 and 7 gives 7. The
		// min test comes first, so on an inverted axis the min is returned whenever it exceeds
		// index.
		switch( axis ) {
			case 0:
				return f0 > index ? f0 : t0 < index ? t0 : index;
			case 1:
				return f1 > index ? f1 : t1 < index ? t1 : index;
			case 2:
				return f2 > index ? f2 : t2 < index ? t2 : index;
			case 3:
				return f3 > index ? f3 : t3 < index ? t3 : index;
			case 4:
				return f4 > index ? f4 : t4 < index ? t4 : index;
			case 5:
				return f5 > index ? f5 : t5 < index ? t5 : index;
			case 6:
				return f6 > index ? f6 : t6 < index ? t6 : index;
			case 7:
				return f7 > index ? f7 : t7 < index ? t7 : index;
			case 8:
				return f8 > index ? f8 : t8 < index ? t8 : index;
			case 9:
				return f9 > index ? f9 : t9 < index ? t9 : index;
			default:
				throw new InvalidIndexException( axis, 9 );
		}
	}

	@Override
	public boolean contains( final ILocated pt ) {
		// A point of another arity is reported as outside rather than raising an exception; only
		// then are its ten values read through getDimensionValue, so any ILocated implementation
		// is accepted.
		if( pt.getArity() != 10 ) { return false; }
		// The nested tests stop at the first axis whose value falls outside fN..tN, so later axes
		// are never read for a point already rejected; the result equals the conjunction of all
		// ten inclusive checks.
		if( f0 <= pt.getDimensionValue( 0 ) && t0 >= pt.getDimensionValue( 0 ) ) {
			if( f1 <= pt.getDimensionValue( 1 ) && t1 >= pt.getDimensionValue( 1 ) ) {
				if( f2 <= pt.getDimensionValue( 2 ) && t2 >= pt.getDimensionValue( 2 ) ) {
					if( f3 <= pt.getDimensionValue( 3 ) && t3 >= pt.getDimensionValue( 3 ) ) {
						if( f4 <= pt.getDimensionValue( 4 ) && t4 >= pt.getDimensionValue( 4 ) ) {
							if( f5 <= pt.getDimensionValue( 5 ) && t5 >= pt.getDimensionValue( 5 ) ) {
								if( f6 <= pt.getDimensionValue( 6 ) && t6 >= pt.getDimensionValue( 6 ) ) {
									if( f7 <= pt.getDimensionValue( 7 ) && t7 >= pt.getDimensionValue( 7 ) ) {
										if( f8 <= pt.getDimensionValue( 8 ) && t8 >= pt.getDimensionValue( 8 ) ) {
											if( f9 <= pt.getDimensionValue( 9 ) && t9 >= pt.getDimensionValue( 9 ) ) { 
												return true; 
											} else {
												return false;
											}
										} else {
											return false;
										}
									} else {
										return false;
									}
								} else {
									return false;
								}
							} else {
								return false;
							}
						} else {
							return false;
						}
					} else {
						return false;
					}
				} else {
					return false;
				}
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	@Override
	public boolean contains( final XCoordinate pt ) {
		// Unlike the ILocated overload, this one casts to CoordinateImpl and reads its coords
		// array directly, so the argument must be that class; the arity check comes only after the
		// cast.
		final CoordinateImpl p = (CoordinateImpl) pt;
		if( p.getArity() != 10 ) { return false; }
		if( f0 <= p.coords[ 0 ] && t0 >= p.coords[ 0 ] ) {
			if( f1 <= p.coords[ 1 ] && t1 >= p.coords[ 1 ] ) {
				if( f2 <= p.coords[ 2 ] && t2 >= p.coords[ 2 ] ) {
					if( f3 <= p.coords[ 3 ] && t3 >= p.coords[ 3 ] ) {
						if( f4 <= p.coords[ 4 ] && t4 >= p.coords[ 4 ] ) {
							if( f5 <= p.coords[ 5 ] && t5 >= p.coords[ 5 ] ) {
								if( f6 <= p.coords[ 6 ] && t6 >= p.coords[ 6 ] ) {
									if( f7 <= p.coords[ 7 ] && t7 >= p.coords[ 7 ] ) {
										if( f8 <= p.coords[ 8 ] && t8 >= p.coords[ 8 ] ) {
											if( f9 <= p.coords[ 9 ] && t9 >= p.coords[ 9 ] ) { 
												return true; 
											} else {
												return false;
											}
										} else {
											return false;
										}
									} else {
										return false;
									}
								} else {
									return false;
								}
							} else {
								return false;
							}
						} else {
							return false;
						}
					} else {
						return false;
					}
				} else {
					return false;
				}
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	@Override
	public boolean containsWhereSpecified( final XCoordinate c ) {
		// Integer.MIN_VALUE acts as an unspecified marker: an axis is checked only when the
		// range's min, its max and the coordinate's value on that axis all differ from
		// Integer.MIN_VALUE, and every skipped axis counts as a match.
		final CoordinateImpl coord = (CoordinateImpl) c;
		if( coord.getArity() != 10 ) { return false; }
		// Example: with axis 1 at 0..3, a coordinate holding 5 on axis 1 returns false, while one
		// holding Integer.MIN_VALUE there passes that axis whatever the bounds. A coordinate with
		// every value unspecified is contained by any range here once its arity is 10.
		if( f0 != Integer.MIN_VALUE && t0 != Integer.MIN_VALUE && coord.coords[ 0 ] != Integer.MIN_VALUE ) {
			if( f0 > coord.coords[ 0 ] || t0 < coord.coords[ 0 ] ) { return false; }
		}
		if( f1 != Integer.MIN_VALUE && t1 != Integer.MIN_VALUE && coord.coords[ 1 ] != Integer.MIN_VALUE ) {
			if( f1 > coord.coords[ 1 ] || t1 < coord.coords[ 1 ] ) { return false; }
		}
		if( f2 != Integer.MIN_VALUE && t2 != Integer.MIN_VALUE && coord.coords[ 2 ] != Integer.MIN_VALUE ) {
			if( f2 > coord.coords[ 2 ] || t2 < coord.coords[ 2 ] ) { return false; }
		}
		if( f3 != Integer.MIN_VALUE && t3 != Integer.MIN_VALUE && coord.coords[ 3 ] != Integer.MIN_VALUE ) {
			if( f3 > coord.coords[ 3 ] || t3 < coord.coords[ 3 ] ) { return false; }
		}
		if( f4 != Integer.MIN_VALUE && t4 != Integer.MIN_VALUE && coord.coords[ 4 ] != Integer.MIN_VALUE ) {
			if( f4 > coord.coords[ 4 ] || t4 < coord.coords[ 4 ] ) { return false; }
		}
		if( f5 != Integer.MIN_VALUE && t5 != Integer.MIN_VALUE && coord.coords[ 5 ] != Integer.MIN_VALUE ) {
			if( f5 > coord.coords[ 5 ] || t5 < coord.coords[ 5 ] ) { return false; }
		}
		if( f6 != Integer.MIN_VALUE && t6 != Integer.MIN_VALUE && coord.coords[ 6 ] != Integer.MIN_VALUE ) {
			if( f6 > coord.coords[ 6 ] || t6 < coord.coords[ 6 ] ) { return false; }
		}
		if( f7 != Integer.MIN_VALUE && t7 != Integer.MIN_VALUE && coord.coords[ 7 ] != Integer.MIN_VALUE ) {
			if( f7 > coord.coords[ 7 ] || t7 < coord.coords[ 7 ] ) { return false; }
		}
		if( f8 != Integer.MIN_VALUE && t8 != Integer.MIN_VALUE && coord.coords[ 8 ] != Integer.MIN_VALUE ) {
			if( f8 > coord.coords[ 8 ] || t8 < coord.coords[ 8 ] ) { return false; }
		}
		if( f9 != Integer.MIN_VALUE && t9 != Integer.MIN_VALUE && coord.coords[ 9 ] != Integer.MIN_VALUE ) {
			if( f9 > coord.coords[ 9 ] || t9 < coord.coords[ 9 ] ) { return false; }
		}
		return true;
	}

	@Override
	public void copy( final XRange range ) {
		// Overwrites all twenty bounds with the argument's; getSubRange with a parent uses it to
		// reset the parent to this range before narrowing it.
		final Range10 o = (Range10) range;
		f0 = o.f0;
		t0 = o.t0;
		f1 = o.f1;
		t1 = o.t1;
		f2 = o.f2;
		t2 = o.t2;
		f3 = o.f3;
		t3 = o.t3;
		f4 = o.f4;
		t4 = o.t4;
		f5 = o.f5;
		t5 = o.t5;
		f6 = o.f6;
		t6 = o.t6;
		f7 = o.f7;
		t7 = o.t7;
		f8 = o.f8;
		t8 = o.t8;
		f9 = o.f9;
		t9 = o.t9;
	}

	@Override
	public List<XRange> subtract( final XRange range ) {
		// Collects the pieces in a new list from CollectionUtilities; the two-argument subtract
		// produces them.
		final List<XRange> result = CollectionUtilities.createArrayList();
		subtract( range, result );
		return result;
	}

	/**
	 * Appends ranges that together cover exactly the cells of this range lying outside the
	 * argument, with no cell in two pieces. Each axis adds at most two pieces, so at most twenty
	 * are added, and a range wholly covered by the argument adds none.
	 */
	@Override
	public void subtract( final XRange range, final Collection<? super XRange> result ) {
		if( !overlaps( range ) ) { // If it doesn't overlap, then return this range.
			// The receiver itself, not a clone, goes into result here, so later changes to this
			// range also change that element; the overlapping branch adds only clones.
			result.add( this );
		} else {
			final Range10 o = (Range10) range;

			// Axis by axis, add the parts of this range that lie outside the other range;
			// slice shrinks towards the overlap as each axis is handled.
			final Range10 slice = clone();

			// Each axis falls into one of four cases from the argument's interval against this
			// range's: covered entirely, in the middle, from the bottom or from the top. Worked
			// example with two active axes and the others identical: this is 0..9 by 0..9, the
			// argument 3..5 by 0..4. Axis 0 is a middle cover and adds 0..2 by 0..9 and 6..9 by
			// 0..9, leaving the slice at 3..5 by 0..9.
			if( o.f0 <= f0 && o.t0 >= t0 ) {
				//it's all covered, don't add anything
			} else if( o.f0 > f0 && o.t0 < t0 ) {
				// it's covered in the middle, add 2
				Range10 temp = slice.clone();
				// The middle case yields a piece below the argument, ending one before its min,
				// and one above it, starting one past its max. The slice is then narrowed to the
				// argument's interval so later axes only cut inside the overlap.
				temp.t0 = o.f0 - 1;
				result.add( temp );
				temp = slice.clone();
				temp.f0 = o.t0 + 1;
				result.add( temp );
				slice.f0 = o.f0;
				slice.t0 = o.t0;
			} else if( o.f0 <= f0 ) {
				// it's covered at the bottom
				final Range10 temp = slice.clone();
				// This branch means the argument starts at or before this min but ends before this
				// max, so the remainder runs from one past its max to this max; the overlap test
				// guarantees that remainder is not empty.
				temp.f0 = o.t0 + 1;
				result.add( temp );
				slice.t0 = o.t0;
			} else {
				// it's covered at the top
				final Range10 temp = slice.clone();
				// Here the argument starts after this min and reaches or passes this max, so the
				// remainder runs from this min to one before the argument's min.
				temp.t0 = o.f0 - 1;
				result.add( temp );
				slice.f0 = o.f0;
			}

			// Axis 1 and every later axis clone the slice, which already equals the overlap on all
			// earlier axes, so new pieces cannot meet earlier ones. Continuing the example: the
			// argument covers axis 1 from the bottom, so 3..5 by 5..9 is added and the slice
			// becomes 3..5 by 0..4; 30 + 40 + 15 = 85 cells, the 100 of this range minus the 15
			// shared.
			if( o.f1 <= f1 && o.t1 >= t1 ) {
				//it's all covered, don't add anything
			} else if( o.f1 > f1 && o.t1 < t1 ) {
				// it's covered in the middle, add 2
				Range10 temp = slice.clone();
				temp.t1 = o.f1 - 1;
				result.add( temp );
				temp = slice.clone();
				temp.f1 = o.t1 + 1;
				result.add( temp );
				slice.f1 = o.f1;
				slice.t1 = o.t1;
			} else if( o.f1 <= f1 ) {
				// it's covered at the bottom
				final Range10 temp = slice.clone();
				temp.f1 = o.t1 + 1;
				result.add( temp );
				slice.t1 = o.t1;
			} else {
				// it's covered at the top
				final Range10 temp = slice.clone();
				temp.t1 = o.f1 - 1;
				result.add( temp );
				slice.f1 = o.f1;
			}

			if( o.f2 <= f2 && o.t2 >= t2 ) {
				//it's all covered, don't add anything
			} else if( o.f2 > f2 && o.t2 < t2 ) {
				// it's covered in the middle, add 2
				Range10 temp = slice.clone();
				temp.t2 = o.f2 - 1;
				result.add( temp );
				temp = slice.clone();
				temp.f2 = o.t2 + 1;
				result.add( temp );
				slice.f2 = o.f2;
				slice.t2 = o.t2;
			} else if( o.f2 <= f2 ) {
				// it's covered at the bottom
				final Range10 temp = slice.clone();
				temp.f2 = o.t2 + 1;
				result.add( temp );
				slice.t2 = o.t2;
			} else {
				// it's covered at the top
				final Range10 temp = slice.clone();
				temp.t2 = o.f2 - 1;
				result.add( temp );
				slice.f2 = o.f2;
			}

			if( o.f3 <= f3 && o.t3 >= t3 ) {
				//it's all covered, don't add anything
			} else if( o.f3 > f3 && o.t3 < t3 ) {
				// it's covered in the middle, add 2
				Range10 temp = slice.clone();
				temp.t3 = o.f3 - 1;
				result.add( temp );
				temp = slice.clone();
				temp.f3 = o.t3 + 1;
				result.add( temp );
				slice.f3 = o.f3;
				slice.t3 = o.t3;
			} else if( o.f3 <= f3 ) {
				// it's covered at the bottom
				final Range10 temp = slice.clone();
				temp.f3 = o.t3 + 1;
				result.add( temp );
				slice.t3 = o.t3;
			} else {
				// it's covered at the top
				final Range10 temp = slice.clone();
				temp.t3 = o.f3 - 1;
				result.add( temp );
				slice.f3 = o.f3;
			}

			if( o.f4 <= f4 && o.t4 >= t4 ) {
				//it's all covered, don't add anything
			} else if( o.f4 > f4 && o.t4 < t4 ) {
				// it's covered in the middle, add 2
				Range10 temp = slice.clone();
				temp.t4 = o.f4 - 1;
				result.add( temp );
				temp = slice.clone();
				temp.f4 = o.t4 + 1;
				result.add( temp );
				slice.f4 = o.f4;
				slice.t4 = o.t4;
			} else if( o.f4 <= f4 ) {
				// it's covered at the bottom
				final Range10 temp = slice.clone();
				temp.f4 = o.t4 + 1;
				result.add( temp );
				slice.t4 = o.t4;
			} else {
				// it's covered at the top
				final Range10 temp = slice.clone();
				temp.t4 = o.f4 - 1;
				result.add( temp );
				slice.f4 = o.f4;
			}

			if( o.f5 <= f5 && o.t5 >= t5 ) {
				//it's all covered, don't add anything
			} else if( o.f5 > f5 && o.t5 < t5 ) {
				// it's covered in the middle, add 2
				Range10 temp = slice.clone();
				temp.t5 = o.f5 - 1;
				result.add( temp );
				temp = slice.clone();
				temp.f5 = o.t5 + 1;
				result.add( temp );
				slice.f5 = o.f5;
				slice.t5 = o.t5;
			} else if( o.f5 <= f5 ) {
				// it's covered at the bottom
				final Range10 temp = slice.clone();
				temp.f5 = o.t5 + 1;
				result.add( temp );
				slice.t5 = o.t5;
			} else {
				// it's covered at the top
				final Range10 temp = slice.clone();
				temp.t5 = o.f5 - 1;
				result.add( temp );
				slice.f5 = o.f5;
			}

			if( o.f6 <= f6 && o.t6 >= t6 ) {
				//it's all covered, don't add anything
			} else if( o.f6 > f6 && o.t6 < t6 ) {
				// it's covered in the middle, add 2
				Range10 temp = slice.clone();
				temp.t6 = o.f6 - 1;
				result.add( temp );
				temp = slice.clone();
				temp.f6 = o.t6 + 1;
				result.add( temp );
				slice.f6 = o.f6;
				slice.t6 = o.t6;
			} else if( o.f6 <= f6 ) {
				// it's covered at the bottom
				final Range10 temp = slice.clone();
				temp.f6 = o.t6 + 1;
				result.add( temp );
				slice.t6 = o.t6;
			} else {
				// it's covered at the top
				final Range10 temp = slice.clone();
				temp.t6 = o.f6 - 1;
				result.add( temp );
				slice.f6 = o.f6;
			}

			if( o.f7 <= f7 && o.t7 >= t7 ) {
				//it's all covered, don't add anything
			} else if( o.f7 > f7 && o.t7 < t7 ) {
				// it's covered in the middle, add 2
				Range10 temp = slice.clone();
				temp.t7 = o.f7 - 1;
				result.add( temp );
				temp = slice.clone();
				temp.f7 = o.t7 + 1;
				result.add( temp );
				slice.f7 = o.f7;
				slice.t7 = o.t7;
			} else if( o.f7 <= f7 ) {
				// it's covered at the bottom
				final Range10 temp = slice.clone();
				temp.f7 = o.t7 + 1;
				result.add( temp );
				slice.t7 = o.t7;
			} else {
				// it's covered at the top
				final Range10 temp = slice.clone();
				temp.t7 = o.f7 - 1;
				result.add( temp );
				slice.f7 = o.f7;
			}

			if( o.f8 <= f8 && o.t8 >= t8 ) {
				//it's all covered, don't add anything
			} else if( o.f8 > f8 && o.t8 < t8 ) {
				// it's covered in the middle, add 2
				Range10 temp = slice.clone();
				temp.t8 = o.f8 - 1;
				result.add( temp );
				temp = slice.clone();
				temp.f8 = o.t8 + 1;
				result.add( temp );
				slice.f8 = o.f8;
				slice.t8 = o.t8;
			} else if( o.f8 <= f8 ) {
				// it's covered at the bottom
				final Range10 temp = slice.clone();
				temp.f8 = o.t8 + 1;
				result.add( temp );
				slice.t8 = o.t8;
			} else {
				// it's covered at the top
				final Range10 temp = slice.clone();
				temp.t8 = o.f8 - 1;
				result.add( temp );
				slice.f8 = o.f8;
			}

			// Once axis 9 is handled the slice equals the intersection of the two ranges; it is
			// never added, which is what leaves the argument's cells out of the result.
			if( o.f9 <= f9 && o.t9 >= t9 ) {
				//it's all covered, don't add anything
			} else if( o.f9 > f9 && o.t9 < t9 ) {
				// it's covered in the middle, add 2
				Range10 temp = slice.clone();
				temp.t9 = o.f9 - 1;
				result.add( temp );
				temp = slice.clone();
				temp.f9 = o.t9 + 1;
				result.add( temp );
				slice.f9 = o.f9;
				slice.t9 = o.t9;
			} else if( o.f9 <= f9 ) {
				// it's covered at the bottom
				final Range10 temp = slice.clone();
				temp.f9 = o.t9 + 1;
				result.add( temp );
				slice.t9 = o.t9;
			} else {
				// it's covered at the top
				final Range10 temp = slice.clone();
				temp.t9 = o.f9 - 1;
				result.add( temp );
				slice.f9 = o.f9;
			}
		}
	}

	@Override
	public AbstractRange intersectionRange( final XRange range ) {
		// Returns null for disjoint ranges or a null argument, so callers must check before using
		// the result.
		if( !overlaps( range ) ) {
			return null;
		} else {
			final Range10 o = (Range10) range;

			final Range10 result = new Range10();
			// Each axis of the intersection runs from the larger min to the smaller max. Example:
			// 0..6 and 4..9 give 4..6. Because overlaps has passed, every axis comes out with min
			// no greater than max.
			result.f0 = f0 >= o.f0 ? f0 : o.f0;
			result.t0 = t0 <= o.t0 ? t0 : o.t0;
			result.f1 = f1 >= o.f1 ? f1 : o.f1;
			result.t1 = t1 <= o.t1 ? t1 : o.t1;
			result.f2 = f2 >= o.f2 ? f2 : o.f2;
			result.t2 = t2 <= o.t2 ? t2 : o.t2;
			result.f3 = f3 >= o.f3 ? f3 : o.f3;
			result.t3 = t3 <= o.t3 ? t3 : o.t3;
			result.f4 = f4 >= o.f4 ? f4 : o.f4;
			result.t4 = t4 <= o.t4 ? t4 : o.t4;
			result.f5 = f5 >= o.f5 ? f5 : o.f5;
			result.t5 = t5 <= o.t5 ? t5 : o.t5;
			result.f6 = f6 >= o.f6 ? f6 : o.f6;
			result.t6 = t6 <= o.t6 ? t6 : o.t6;
			result.f7 = f7 >= o.f7 ? f7 : o.f7;
			result.t7 = t7 <= o.t7 ? t7 : o.t7;
			result.f8 = f8 >= o.f8 ? f8 : o.f8;
			result.t8 = t8 <= o.t8 ? t8 : o.t8;
			result.f9 = f9 >= o.f9 ? f9 : o.f9;
			result.t9 = t9 <= o.t9 ? t9 : o.t9;
			return result;
		}
	}

	@Override
	public int linearizedFromIndexIn( final XCoordinate size ) {
		final CoordinateImpl s = (CoordinateImpl) size;
		// Turns the min corner into a linear cell index with axis 0 varying fastest, using size as
		// the per-axis lengths of the enclosing cube: f0 + s0 * (f1 + s1 * (...)). Example with
		// every size 4, f0 = 1, f1 = 2 and the rest 0: 1 + 4 * 2 = 9. The size of axis 9 never
		// enters, and the arithmetic is int.
		return f0 + s.coords[ 0 ] * (f1 + s.coords[ 1 ] * (f2 + s.coords[ 2 ] * (f3 + s.coords[ 3 ] * (f4 + s.coords[ 4 ] * (f5 + s.coords[ 5 ] * (f6 + s.coords[ 6 ] * (f7 + s.coords[ 7 ] * (f8 + s.coords[ 8 ] * f9 ))))))));
	}

	@Override
	public int linearizedToIndexIn( final XCoordinate size ) {
		final CoordinateImpl s = (CoordinateImpl) size;
		// Same formula applied to the max corner, so for a legal range inside the cube the two
		// indices bracket its cells in this linear order; encode stores exactly these two values.
		return t0 + s.coords[ 0 ] * (t1 + s.coords[ 1 ] * (t2 + s.coords[ 2 ] * (t3 + s.coords[ 3 ] * (t4 + s.coords[ 4 ] * (t5 + s.coords[ 5 ] * (t6 + s.coords[ 6 ] * (t7 + s.coords[ 7 ] * (t8 + s.coords[ 8 ] * (t9 )))))))));
	}

	@Override
	public int hashCode() {
		// Combines all twenty bounds, min before max per axis, with the multiply-by-31 scheme, so
		// ranges equal under equals hash alike. It reads the mutable fields, so a range changed
		// while stored in a hash-based collection is looked up under a different hash.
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
		result = prime * result + f6;
		result = prime * result + t6;
		result = prime * result + f7;
		result = prime * result + t7;
		result = prime * result + f8;
		result = prime * result + t8;
		result = prime * result + f9;
		result = prime * result + t9;
		return result;
	}

	@Override
	public boolean equals( final Object obj ) {
		if( this == obj ) { return true; }
		if( obj == null ) { return false; }
		// Exact class comparison: a subclass instance or another range type is never equal, even
		// with the same bounds. After that, equality means all twenty bounds match.
		if( getClass() != obj.getClass() ) { return false; }
		final Range10 other = (Range10) obj;
		if( f0 != other.f0 ) { return false; }
		if( t0 != other.t0 ) { return false; }
		if( f1 != other.f1 ) { return false; }
		if( t1 != other.t1 ) { return false; }
		if( f2 != other.f2 ) { return false; }
		if( t2 != other.t2 ) { return false; }
		if( f3 != other.f3 ) { return false; }
		if( t3 != other.t3 ) { return false; }
		if( f4 != other.f4 ) { return false; }
		if( t4 != other.t4 ) { return false; }
		if( f5 != other.f5 ) { return false; }
		if( t5 != other.t5 ) { return false; }
		if( f6 != other.f6 ) { return false; }
		if( t6 != other.t6 ) { return false; }
		if( f7 != other.f7 ) { return false; }
		if( t7 != other.t7 ) { return false; }
		if( f8 != other.f8 ) { return false; }
		if( t8 != other.t8 ) { return false; }
		if( f9 != other.f9 ) { return false; }
		if( t9 != other.t9 ) { return false; }
		return true;
	}

	@Override
	public XRange.Mutable getSubRange( final XCoordinate from, final XCoordinate to, final XRange.Mutable parent ) {
		// Narrows this range by offsets measured from its own min corner. When parent is given it
		// must be a Range10; it is overwritten with this range and returned as the result,
		// otherwise a clone is used.
		final CoordinateImpl f = (CoordinateImpl) from;
		final CoordinateImpl t = (CoordinateImpl) to;

		final Range10 result;
		// With a parent no new range is allocated; the returned reference is parent itself and its
		// previous bounds are lost.
		if( parent != null ) {
			result = (Range10) parent;
			result.copy( this );
		} else {
			result = clone();
		}
		int o;
		o = f.coords[ 0 ];
		// An offset of Integer.MIN_VALUE or any negative offset leaves the bound as copied from
		// this range. Otherwise the new min is this min plus the offset, capped at this max.
		// Example on 10..20: a from offset of 3 gives 13, and 30 would give 40, cut back to 20.
		if( o != Integer.MIN_VALUE ) {
			if( o >= 0 ) {
				result.f0 = f0 + o;
				if( result.f0 > t0 ) {
					result.f0 = t0;
				}
			}
		}
		// The max offset is also measured from this range's min, not its max, and capped at this
		// max: on 10..20 a to offset of 15 yields 25, cut back to 20, and 5 yields 15.
		o = t.coords[ 0 ];
		if( o != Integer.MIN_VALUE ) {
			if( o >= 0 ) {
				result.t0 = f0 + o;
				if( result.t0 > t0 ) {
					result.t0 = t0;
				}
			}
		}
		o = f.coords[ 1 ];
		if( o != Integer.MIN_VALUE ) {
			if( o >= 0 ) {
				result.f1 = f1 + o;
				if( result.f1 > t1 ) {
					result.f1 = t1;
				}
			}
		}
		o = t.coords[ 1 ];
		if( o != Integer.MIN_VALUE ) {
			if( o >= 0 ) {
				result.t1 = f1 + o;
				if( result.t1 > t1 ) {
					result.t1 = t1;
				}
			}
		}
		o = f.coords[ 2 ];
		if( o != Integer.MIN_VALUE ) {
			if( o >= 0 ) {
				result.f2 = f2 + o;
				if( result.f2 > t2 ) {
					result.f2 = t2;
				}
			}
		}
		o = t.coords[ 2 ];
		if( o != Integer.MIN_VALUE ) {
			if( o >= 0 ) {
				result.t2 = f2 + o;
				if( result.t2 > t2 ) {
					result.t2 = t2;
				}
			}
		}
		o = f.coords[ 3 ];
		if( o != Integer.MIN_VALUE ) {
			if( o >= 0 ) {
				result.f3 = f3 + o;
				if( result.f3 > t3 ) {
					result.f3 = t3;
				}
			}
		}
		o = t.coords[ 3 ];
		if( o != Integer.MIN_VALUE ) {
			if( o >= 0 ) {
				result.t3 = f3 + o;
				if( result.t3 > t3 ) {
					result.t3 = t3;
				}
			}
		}
		o = f.coords[ 4 ];
		if( o != Integer.MIN_VALUE ) {
			if( o >= 0 ) {
				result.f4 = f4 + o;
				if( result.f4 > t4 ) {
					result.f4 = t4;
				}
			}
		}
		o = t.coords[ 4 ];
		if( o != Integer.MIN_VALUE ) {
			if( o >= 0 ) {
				result.t4 = f4 + o;
				if( result.t4 > t4 ) {
					result.t4 = t4;
				}
			}
		}
		o = f.coords[ 5 ];
		if( o != Integer.MIN_VALUE ) {
			if( o >= 0 ) {
				result.f5 = f5 + o;
				if( result.f5 > t5 ) {
					result.f5 = t5;
				}
			}
		}
		o = t.coords[ 5 ];
		if( o != Integer.MIN_VALUE ) {
			if( o >= 0 ) {
				result.t5 = f5 + o;
				if( result.t5 > t5 ) {
					result.t5 = t5;
				}
			}
		}
		o = f.coords[ 6 ];
		if( o != Integer.MIN_VALUE ) {
			if( o >= 0 ) {
				result.f6 = f6 + o;
				if( result.f6 > t6 ) {
					result.f6 = t6;
				}
			}
		}
		o = t.coords[ 6 ];
		if( o != Integer.MIN_VALUE ) {
			if( o >= 0 ) {
				result.t6 = f6 + o;
				if( result.t6 > t6 ) {
					result.t6 = t6;
				}
			}
		}
		o = f.coords[ 7 ];
		if( o != Integer.MIN_VALUE ) {
			if( o >= 0 ) {
				result.f7 = f7 + o;
				if( result.f7 > t7 ) {
					result.f7 = t7;
				}
			}
		}
		o = t.coords[ 7 ];
		if( o != Integer.MIN_VALUE ) {
			if( o >= 0 ) {
				result.t7 = f7 + o;
				if( result.t7 > t7 ) {
					result.t7 = t7;
				}
			}
		}
		o = f.coords[ 8 ];
		if( o != Integer.MIN_VALUE ) {
			if( o >= 0 ) {
				result.f8 = f8 + o;
				if( result.f8 > t8 ) {
					result.f8 = t8;
				}
			}
		}
		o = t.coords[ 8 ];
		if( o != Integer.MIN_VALUE ) {
			if( o >= 0 ) {
				result.t8 = f8 + o;
				if( result.t8 > t8 ) {
					result.t8 = t8;
				}
			}
		}
		o = f.coords[ 9 ];
		if( o != Integer.MIN_VALUE ) {
			if( o >= 0 ) {
				result.f9 = f9 + o;
				if( result.f9 > t9 ) {
					result.f9 = t9;
				}
			}
		}
		o = t.coords[ 9 ];
		if( o != Integer.MIN_VALUE ) {
			if( o >= 0 ) {
				result.t9 = f9 + o;
				if( result.t9 > t9 ) {
					result.t9 = t9;
				}
			}
		}
		return result;
	}

	@Override
	public int getSize( final int axis ) {
		// Number of cells on one axis, max minus min plus one: 3..7 gives 5. An inverted axis
		// gives zero or a negative count.
		switch( axis ) {
			case 0:
				return t0 - f0 + 1;
			case 1:
				return t1 - f1 + 1;
			case 2:
				return t2 - f2 + 1;
			case 3:
				return t3 - f3 + 1;
			case 4:
				return t4 - f4 + 1;
			case 5:
				return t5 - f5 + 1;
			case 6:
				return t6 - f6 + 1;
			case 7:
				return t7 - f7 + 1;
			case 8:
				return t8 - f8 + 1;
			case 9:
				return t9 - f9 + 1;
			default:
				throw new InvalidIndexException( axis, 9 );
		}
	}

	@Override
	public boolean isSingle() {
		// True when every axis holds one cell, so the range is a single point; makeSingleton
		// reaches this state by copying each min into its max.
		return ((f0 == t0) && (f1 == t1) && (f2 == t2) && (f3 == t3) && (f4 == t4) && (f5 == t5) && (f6 == t6) && (f7 == t7) && (f8 == t8) && (f9 == t9));
	}

	@Override
	public AbstractRange unionRange( final XRange o ) {
		// Builds the bounding box on a clone, leaving this range unchanged; the result matches
		// createByAccomodating, which reaches it through accomodate.
		final Range10 union = clone();
		final Range10 other = (Range10) o;
		if( other.f0 < f0 ) {
			union.f0 = other.f0;
		}
		if( other.t0 > t0 ) {
			union.t0 = other.t0;
		}
		if( other.f1 < f1 ) {
			union.f1 = other.f1;
		}
		if( other.t1 > t1 ) {
			union.t1 = other.t1;
		}
		if( other.f2 < f2 ) {
			union.f2 = other.f2;
		}
		if( other.t2 > t2 ) {
			union.t2 = other.t2;
		}
		if( other.f3 < f3 ) {
			union.f3 = other.f3;
		}
		if( other.t3 > t3 ) {
			union.t3 = other.t3;
		}
		if( other.f4 < f4 ) {
			union.f4 = other.f4;
		}
		if( other.t4 > t4 ) {
			union.t4 = other.t4;
		}
		if( other.f5 < f5 ) {
			union.f5 = other.f5;
		}
		if( other.t5 > t5 ) {
			union.t5 = other.t5;
		}
		if( other.f6 < f6 ) {
			union.f6 = other.f6;
		}
		if( other.t6 > t6 ) {
			union.t6 = other.t6;
		}
		if( other.f7 < f7 ) {
			union.f7 = other.f7;
		}
		if( other.t7 > t7 ) {
			union.t7 = other.t7;
		}
		if( other.f8 < f8 ) {
			union.f8 = other.f8;
		}
		if( other.t8 > t8 ) {
			union.t8 = other.t8;
		}
		if( other.f9 < f9 ) {
			union.f9 = other.f9;
		}
		if( other.t9 > t9 ) {
			union.t9 = other.t9;
		}
		return union;
	}

	/**
	 * Converts a point into offsets from this range's min, reusing scratch when it is given.
	 * Example: min 10 and point 13 on an axis give 3.
	 */
	@Override
	public XCoordinate.Mutable getSlice( final XCoordinate location, final XCoordinate.Mutable scratch ) {
		// When scratch is given it is cast to CoordinateImpl, filled and returned, so the result
		// is the caller's own object; otherwise a new ten-value coordinate is made.
		final CoordinateImpl result;
		if( scratch != null ) {
			result = (CoordinateImpl) scratch;
		} else {
			result = new CoordinateImpl( 10 );
		}
		// location is read through its coords array, so it must be a CoordinateImpl; only its
		// first ten entries are used.
		final CoordinateImpl pt = (CoordinateImpl) location;
		// A reused scratch of another arity is resized before its first ten entries are written,
		// so scratch kept from a range of another arity can be passed.
		if( result.getArity() != 10 ) {
			result.setArity( 10 );
		}
		result.coords[ 0 ] = pt.coords[ 0 ] - f0;
		result.coords[ 1 ] = pt.coords[ 1 ] - f1;
		result.coords[ 2 ] = pt.coords[ 2 ] - f2;
		result.coords[ 3 ] = pt.coords[ 3 ] - f3;
		result.coords[ 4 ] = pt.coords[ 4 ] - f4;
		result.coords[ 5 ] = pt.coords[ 5 ] - f5;
		result.coords[ 6 ] = pt.coords[ 6 ] - f6;
		result.coords[ 7 ] = pt.coords[ 7 ] - f7;
		result.coords[ 8 ] = pt.coords[ 8 ] - f8;
		result.coords[ 9 ] = pt.coords[ 9 ] - f9;
		return result;
	}

	@Override
	public XCoordinate.Mutable getLocation( final XCoordinate slice, final XCoordinate.Mutable scratch ) {
		// Inverse of getSlice: adds this range's mins to the offsets. Example: min 10 and offset 3
		// on an axis give 13, and getSlice turns 13 back into 3. Scratch handling is the same as
		// in getSlice.
		final CoordinateImpl result;
		if( scratch != null ) {
			result = (CoordinateImpl) scratch;
		} else {
			result = new CoordinateImpl( 10 );
		}
		final CoordinateImpl pt = (CoordinateImpl) slice;
		if( result.getArity() != 10 ) {
			result.setArity( 10 );
		}
		result.coords[ 0 ] = f0 + pt.coords[ 0 ];
		result.coords[ 1 ] = f1 + pt.coords[ 1 ];
		result.coords[ 2 ] = f2 + pt.coords[ 2 ];
		result.coords[ 3 ] = f3 + pt.coords[ 3 ];
		result.coords[ 4 ] = f4 + pt.coords[ 4 ];
		result.coords[ 5 ] = f5 + pt.coords[ 5 ];
		result.coords[ 6 ] = f6 + pt.coords[ 6 ];
		result.coords[ 7 ] = f7 + pt.coords[ 7 ];
		result.coords[ 8 ] = f8 + pt.coords[ 8 ];
		result.coords[ 9 ] = f9 + pt.coords[ 9 ];
		return result;
	}

	@Override
	public void makeSingleton() {
		// Collapses every axis onto its min, keeping the min corner; the volume becomes 1 and
		// isSingle becomes true.
		t0 = f0;
		t1 = f1;
		t2 = f2;
		t3 = f3;
		t4 = f4;
		t5 = f5;
		t6 = f6;
		t7 = f7;
		t8 = f8;
		t9 = f9;
	}

	@Override
	public void setRange( final int axis, final int min, final int max ) {
		// Sets both bounds of one axis in one call. Unlike getMin and the other dispatchers, an
		// axis outside 0..9 reaches the default branch and changes nothing without raising
		// InvalidIndexException.
		switch( axis ) {
			case 0:
				f0 = min;
				t0 = max;
				break;
			case 1:
				f1 = min;
				t1 = max;
				break;
			case 2:
				f2 = min;
				t2 = max;
				break;
			case 3:
				f3 = min;
				t3 = max;
				break;
			case 4:
				f4 = min;
				t4 = max;
				break;
			case 5:
				f5 = min;
				t5 = max;
				break;
			case 6:
				f6 = min;
				t6 = max;
				break;
			case 7:
				f7 = min;
				t7 = max;
				break;
			case 8:
				f8 = min;
				t8 = max;
				break;
			case 9:
				f9 = min;
				t9 = max;
				break;
			default:
				break;
		}
	}

	@Override
	public boolean isLegal() {
		// A range is legal when every axis has its min at or below its max; an axis holding one
		// cell is legal.
		return (f0 <= t0) && (f1 <= t1) && (f2 <= t2) && (f3 <= t3) && (f4 <= t4) && (f5 <= t5) && (f6 <= t6) && (f7 <= t7) && (f8 <= t8) && (f9 <= t9);
	}

	@Override
	public boolean isLegal( final int axis ) {
		// Same test for a single axis; unknown axes throw InvalidIndexException, unlike setRange,
		// which ignores them.
		switch( axis ) {
			case 0:
				if( f0 <= t0 ) { return true; }
				return false;
			case 1:
				if( f1 <= t1 ) { return true; }
				return false;
			case 2:
				if( f2 <= t2 ) { return true; }
				return false;
			case 3:
				if( f3 <= t3 ) { return true; }
				return false;
			case 4:
				if( f4 <= t4 ) { return true; }
				return false;
			case 5:
				if( f5 <= t5 ) { return true; }
				return false;
			case 6:
				if( f6 <= t6 ) { return true; }
				return false;
			case 7:
				if( f7 <= t7 ) { return true; }
				return false;
			case 8:
				if( f8 <= t8 ) { return true; }
				return false;
			case 9:
				if( f9 <= t9 ) { return true; }
				return false;
			default:
				throw new InvalidIndexException( axis, 9 );
		}
	}

	@Override
	public boolean isLegalAndPositive() {
		// Adds to isLegal the demand that each min is at least 0, so every cell has non-negative
		// coordinates; the maxes need no separate check since each is at least its min.
		return (f0 >= 0) && (f0 <= t0) && (f1 >= 0) && (f1 <= t1) && (f2 >= 0) && (f2 <= t2) && (f3 >= 0) && (f3 <= t3) && (f4 >= 0) && (f4 <= t4) && (f5 >= 0) && (f5 <= t5) && (f6 >= 0) && (f6 <= t6) && (f7 >= 0) && (f7 <= t7) && (f8 >= 0) && (f8 <= t8) && (f9 >= 0) && (f9 <= t9);
	}

	@Override
	public List<? extends XRange> split() {
		final List<? extends XRange> result;
		// A range of fewer than two cells cannot be halved and comes back alone, as a clone in an
		// immutable singleton list. Larger ranges start as two clones, and one axis is cut between
		// them.
		if( getVolume() < 2 ) {
			result = Collections.singletonList( clone() );
		} else {
			final List<Range10> r = new ArrayList<Range10>();
			r.add( clone() );
			r.add( clone() );
			final int mid;
			// Only the first axis, in index order, with more than one cell is cut; the others stay
			// whole in both halves. Example: 1..1 on axis 0 and 0..5 on axis 1 split axis 1 into
			// 0..2 and 3..5.
			if( t0 - f0 > 0 ) {
				// Half the extent is added to the lower bound, so the midpoint rounds down and the
				// lower half is never the smaller. Example: -3..0 gives mid -2, so the halves are
				// -3..-2 and -1..0.
				mid = f0 + (t0 - f0) / 2;
				r.get( 0 ).t0 = mid;
				r.get( 1 ).f0 = mid + 1;
				result = r;
			} else if( t1 - f1 > 0 ) {
				mid = f1 + (t1 - f1) / 2;
				r.get( 0 ).t1 = mid;
				r.get( 1 ).f1 = mid + 1;
				result = r;
			} else if( t2 - f2 > 0 ) {
				mid = f2 + (t2 - f2) / 2;
				r.get( 0 ).t2 = mid;
				r.get( 1 ).f2 = mid + 1;
				result = r;
			} else if( t3 - f3 > 0 ) {
				mid = f3 + (t3 - f3) / 2;
				r.get( 0 ).t3 = mid;
				r.get( 1 ).f3 = mid + 1;
				result = r;
			} else if( t4 - f4 > 0 ) {
				mid = f4 + (t4 - f4) / 2;
				r.get( 0 ).t4 = mid;
				r.get( 1 ).f4 = mid + 1;
				result = r;
			} else if( t5 - f5 > 0 ) {
				mid = f5 + (t5 - f5) / 2;
				r.get( 0 ).t5 = mid;
				r.get( 1 ).f5 = mid + 1;
				result = r;
			} else if( t6 - f6 > 0 ) {
				mid = f6 + (t6 - f6) / 2;
				r.get( 0 ).t6 = mid;
				r.get( 1 ).f6 = mid + 1;
				result = r;
			} else if( t7 - f7 > 0 ) {
				mid = f7 + (t7 - f7) / 2;
				r.get( 0 ).t7 = mid;
				r.get( 1 ).f7 = mid + 1;
				result = r;
			} else if( t8 - f8 > 0 ) {
				mid = f8 + (t8 - f8) / 2;
				r.get( 0 ).t8 = mid;
				r.get( 1 ).f8 = mid + 1;
				result = r;
			} else if( t9 - f9 > 0 ) {
				mid = f9 + (t9 - f9) / 2;
				r.get( 0 ).t9 = mid;
				r.get( 1 ).f9 = mid + 1;
				result = r;
			} else {
				// Reached only when no axis has more than one cell although the volume is at least
				// two, which needs inverted axes; the caller then gets an empty immutable list.
				result = Collections.emptyList();
			}
		}
		return result;
	}

	@Override
	public SubxIterator<XCoordinate> iterator() {
		// The no-argument forms delegate with a null map, meaning the identity axis order, and run
		// forward unless backward is requested.
		return iterator( null, false );
	}

	@Override
	public SubxIterator<XCoordinate> iterator( final boolean backward ) {
		return iterator( null, backward );
	}

	@Override
	public SubxIterator<XCoordinate> iterator( final XIndexMap map ) {
		return iterator( map, false );
	}

	@Override
	public SubxIterator<XCoordinate> iterator( final XIndexMap map, final boolean backward ) {
		// A null or identity map selects the plain iterators, which step axis 0 fastest; any other
		// map is read once, below, to choose which axis steps at each carry level.
		if( map == null || map.isIdentity() ) {
			if( backward ) {
				// Backward iterator: the first next returns the max corner and each later call
				// steps down toward the min corner.
				return new SubxIterator<XCoordinate>() {
					// The cursor, null until the first next; next updates and returns this same
					// object each time, so a caller that keeps a coordinate past the following
					// next call must copy it.
					CoordinateImpl value = null;

					@Override
					public boolean hasNext() {
						// Before the first next there is something to return exactly when the
						// volume is positive. The bounds are read from the enclosing range at
						// every call, so changing the range during iteration changes the walk.
						if( value == null ) {
							if( Range10.this.getVolume() > 0L ) {
								return true;
							} else {
								return false;
							}
						} else {
							// After the first next, more cells remain while any axis is still
							// above its min; the last cell visited is the min corner, where every
							// test fails.
							return value.coords[ 0 ] > f0 || value.coords[ 1 ] > f1 || value.coords[ 2 ] > f2 || value.coords[ 3 ] > f3 || value.coords[ 4 ] > f4 || value.coords[ 5 ] > f5 || value.coords[ 6 ] > f6 || value.coords[ 7 ] > f7 || value.coords[ 8 ] > f8 || value.coords[ 9 ] > f9;
						}
					}

					@Override
					public XCoordinate next() {
						if( value == null ) {
							// Even when hasNext was not called, the first next on a zero-volume
							// range throws NoSuchElementException instead of returning a cursor.
							if( Range10.this.getVolume() > 0L ) {
								// init the pointer
								value = (CoordinateImpl) XCoordinate.cFactory.createMutable( Range10.this.getArity() );
								// The walk starts at the max corner, mirroring the forward
								// iterator's start at the min corner.
								value.coords[ 0 ] = t0;
								value.coords[ 1 ] = t1;
								value.coords[ 2 ] = t2;
								value.coords[ 3 ] = t3;
								value.coords[ 4 ] = t4;
								value.coords[ 5 ] = t5;
								value.coords[ 6 ] = t6;
								value.coords[ 7 ] = t7;
								value.coords[ 8 ] = t8;
								value.coords[ 9 ] = t9;
								return value;
							} else {
								throw new NoSuchElementException( "Empty range" );
							}
						} else {
							// advance the pointer: step the lowest axis down, wrapping exhausted axes to their max
							if( value.coords[ 0 ] == f0 ) {
								// Axis 0 at its min wraps to its max and control falls through to
								// axis 1, the carry of a decrementing counter; the first axis
								// still above its min is decremented and the cursor returned.
								// Example with axes 0 and 1 at 0..1 and the others single: (1,1),
								// (0,1), (1,0), (0,0).
								value.coords[ 0 ] = t0;
							} else {
								value.coords[ 0 ]--;
								return value;
							}
							if( value.coords[ 1 ] == f1 ) {
								value.coords[ 1 ] = t1;
							} else {
								value.coords[ 1 ]--;
								return value;
							}
							if( value.coords[ 2 ] == f2 ) {
								value.coords[ 2 ] = t2;
							} else {
								value.coords[ 2 ]--;
								return value;
							}
							if( value.coords[ 3 ] == f3 ) {
								value.coords[ 3 ] = t3;
							} else {
								value.coords[ 3 ]--;
								return value;
							}
							if( value.coords[ 4 ] == f4 ) {
								value.coords[ 4 ] = t4;
							} else {
								value.coords[ 4 ]--;
								return value;
							}
							if( value.coords[ 5 ] == f5 ) {
								value.coords[ 5 ] = t5;
							} else {
								value.coords[ 5 ]--;
								return value;
							}
							if( value.coords[ 6 ] == f6 ) {
								value.coords[ 6 ] = t6;
							} else {
								value.coords[ 6 ]--;
								return value;
							}
							if( value.coords[ 7 ] == f7 ) {
								value.coords[ 7 ] = t7;
							} else {
								value.coords[ 7 ]--;
								return value;
							}
							if( value.coords[ 8 ] == f8 ) {
								value.coords[ 8 ] = t8;
							} else {
								value.coords[ 8 ]--;
								return value;
							}
							if( value.coords[ 9 ] == f9 ) {
								value.coords[ 9 ] = t9;
							} else {
								value.coords[ 9 ]--;
								return value;
							}
							// every axis wrapped: end of iteration
							throw new NoSuchElementException( "Iterator at end of Range" );
						}
					}

					@Override
					public void remove() {
						// Cells of a range cannot be removed, so every iterator here refuses
						// remove.
						throw new UnsupportedOperationException( "Cannot remove from a Range iterator." );
					}

					@Override
					public Iterator<XCoordinate> iterator() {
						// Returning itself lets the iterator stand in a for-each loop, but only
						// once, since it is the same stateful object.
						return this;
					}

				};
			} else {
				// Forward iterator: starts at the min corner and counts upward with axis 0
				// changing fastest.
				return new SubxIterator<XCoordinate>() {
					CoordinateImpl value = null;

					@Override
					public boolean hasNext() {
						if( value == null ) {
							if( Range10.this.getVolume() > 0 ) {
								return true;
							} else {
								return false;
							}
						} else {
							// More cells remain while any axis is below its max; the final cell is
							// the max corner.
							return value.coords[ 0 ] < t0 || value.coords[ 1 ] < t1 || value.coords[ 2 ] < t2 || value.coords[ 3 ] < t3 || value.coords[ 4 ] < t4 || value.coords[ 5 ] < t5 || value.coords[ 6 ] < t6 || value.coords[ 7 ] < t7 || value.coords[ 8 ] < t8 || value.coords[ 9 ] < t9;
						}
					}

					@Override
					public XCoordinate next() {
						if( value == null ) {
							// Same empty-range guard as in the backward iterator; a zero-volume
							// range, such as one with an axis whose max is one below its min,
							// yields no cells.
							if( Range10.this.getVolume() > 0 ) {
								// init the pointer
								value = (CoordinateImpl) XCoordinate.cFactory.createMutable( Range10.this.getArity() );
								// The first next returns the min corner without stepping; every
								// later call steps before returning.
								value.coords[ 0 ] = f0;
								value.coords[ 1 ] = f1;
								value.coords[ 2 ] = f2;
								value.coords[ 3 ] = f3;
								value.coords[ 4 ] = f4;
								value.coords[ 5 ] = f5;
								value.coords[ 6 ] = f6;
								value.coords[ 7 ] = f7;
								value.coords[ 8 ] = f8;
								value.coords[ 9 ] = f9;
								return value;
							} else {
								throw new NoSuchElementException( "Empty range" );
							}
						} else {
							// advance the pointer: step the lowest axis up, wrapping exhausted axes to their min
							if( value.coords[ 0 ] == t0 ) {
								// Axis 0 at its max wraps to its min and the carry moves to axis
								// 1, like an odometer. Example with axes 0 and 1 at 0..1 and the
								// others single: (0,0), (1,0), (0,1), (1,1), after which hasNext
								// is false and a further next wraps every axis back to the min
								// corner before throwing.
								value.coords[ 0 ] = f0;
							} else {
								value.coords[ 0 ]++;
								return value;
							}
							if( value.coords[ 1 ] == t1 ) {
								value.coords[ 1 ] = f1;
							} else {
								value.coords[ 1 ]++;
								return value;
							}
							if( value.coords[ 2 ] == t2 ) {
								value.coords[ 2 ] = f2;
							} else {
								value.coords[ 2 ]++;
								return value;
							}
							if( value.coords[ 3 ] == t3 ) {
								value.coords[ 3 ] = f3;
							} else {
								value.coords[ 3 ]++;
								return value;
							}
							if( value.coords[ 4 ] == t4 ) {
								value.coords[ 4 ] = f4;
							} else {
								value.coords[ 4 ]++;
								return value;
							}
							if( value.coords[ 5 ] == t5 ) {
								value.coords[ 5 ] = f5;
							} else {
								value.coords[ 5 ]++;
								return value;
							}
							if( value.coords[ 6 ] == t6 ) {
								value.coords[ 6 ] = f6;
							} else {
								value.coords[ 6 ]++;
								return value;
							}
							if( value.coords[ 7 ] == t7 ) {
								value.coords[ 7 ] = f7;
							} else {
								value.coords[ 7 ]++;
								return value;
							}
							if( value.coords[ 8 ] == t8 ) {
								value.coords[ 8 ] = f8;
							} else {
								value.coords[ 8 ]++;
								return value;
							}
							if( value.coords[ 9 ] == t9 ) {
								value.coords[ 9 ] = f9;
							} else {
								value.coords[ 9 ]++;
								return value;
							}
							// every axis wrapped: end of iteration
							throw new NoSuchElementException( "Iterator at end of Range" );
						}
					}

					@Override
					public void remove() {
						throw new UnsupportedOperationException( "Cannot remove from a Range iterator." );
					}

					@Override
					public Iterator<XCoordinate> iterator() {
						return this;
					}

				};
			}
		} else {
			// The map is consulted here, once per iterator: oK is the axis that steps at carry
			// level K, with o0 changing fastest. Changing the map afterwards does not affect this
			// iterator.
			final int o0 = map.mapTo( 0 );
			final int o1 = map.mapTo( 1 );
			final int o2 = map.mapTo( 2 );
			final int o3 = map.mapTo( 3 );
			final int o4 = map.mapTo( 4 );
			final int o5 = map.mapTo( 5 );
			final int o6 = map.mapTo( 6 );
			final int o7 = map.mapTo( 7 );
			final int o8 = map.mapTo( 8 );
			final int o9 = map.mapTo( 9 );
			// Backward walk in mapped order: starts at the max corner and decrements the o0 axis
			// first.
			if( backward ) {
				return new SubxIterator<XCoordinate>() {
					CoordinateImpl value = null;

					@Override
					public boolean hasNext() {
						if( value == null ) {
							if( Range10.this.getVolume() > 0L ) {
								return true;
							} else {
								return false;
							}
						} else {
							// The end test needs no axis order: whatever the order, the last cell
							// is the min corner, so more cells remain while any axis is above its
							// min.
							return value.coords[ 0 ] > f0 || value.coords[ 1 ] > f1 || value.coords[ 2 ] > f2 || value.coords[ 3 ] > f3 || value.coords[ 4 ] > f4 || value.coords[ 5 ] > f5 || value.coords[ 6 ] > f6 || value.coords[ 7 ] > f7 || value.coords[ 8 ] > f8 || value.coords[ 9 ] > f9;
						}
					}

					@Override
					public XCoordinate next() {
						if( value == null ) {
							if( Range10.this.getVolume() > 0L ) {
								// The cursor comes from the coordinate factory at this range's
								// arity and is cast to CoordinateImpl, since the steps below write
								// its coords array directly.
								value = (CoordinateImpl) XCoordinate.cFactory.createMutable( Range10.this.getArity() );
								value.coords[ 0 ] = t0;
								value.coords[ 1 ] = t1;
								value.coords[ 2 ] = t2;
								value.coords[ 3 ] = t3;
								value.coords[ 4 ] = t4;
								value.coords[ 5 ] = t5;
								value.coords[ 6 ] = t6;
								value.coords[ 7 ] = t7;
								value.coords[ 8 ] = t8;
								value.coords[ 9 ] = t9;
								return value;
							} else {
								throw new NoSuchElementException( "Empty range" );
							}
						} else {
							// advance the pointer, visiting axes in the mapped order; a wrapped axis
							// breaks out to the next axis in the order
							switch( o0 ) {
								// Only the case matching o0 runs; the ten cases are the same step
								// written out for each possible axis, since the bounds can be
								// reached only by field name.
								case 0:
									if( value.coords[ 0 ] == f0 ) {
										value.coords[ 0 ] = t0;
										break;
									}
									value.coords[ 0 ]--;
									return value;
								case 1:
									if( value.coords[ 1 ] == f1 ) {
										value.coords[ 1 ] = t1;
										break;
									}
									value.coords[ 1 ]--;
									return value;
								case 2:
									if( value.coords[ 2 ] == f2 ) {
										value.coords[ 2 ] = t2;
										break;
									}
									value.coords[ 2 ]--;
									return value;
								case 3:
									if( value.coords[ 3 ] == f3 ) {
										value.coords[ 3 ] = t3;
										break;
									}
									value.coords[ 3 ]--;
									return value;
								case 4:
									if( value.coords[ 4 ] == f4 ) {
										value.coords[ 4 ] = t4;
										break;
									}
									value.coords[ 4 ]--;
									return value;
								case 5:
									if( value.coords[ 5 ] == f5 ) {
										value.coords[ 5 ] = t5;
										break;
									}
									value.coords[ 5 ]--;
									return value;
								case 6:
									if( value.coords[ 6 ] == f6 ) {
										value.coords[ 6 ] = t6;
										break;
									}
									value.coords[ 6 ]--;
									return value;
								case 7:
									if( value.coords[ 7 ] == f7 ) {
										value.coords[ 7 ] = t7;
										break;
									}
									value.coords[ 7 ]--;
									return value;
								case 8:
									if( value.coords[ 8 ] == f8 ) {
										value.coords[ 8 ] = t8;
										break;
									}
									value.coords[ 8 ]--;
									return value;
								case 9:
									if( value.coords[ 9 ] == f9 ) {
										value.coords[ 9 ] = t9;
										break;
									}
									value.coords[ 9 ]--;
									return value;
								// An oK outside 0..9 matches no case, so that carry level is
								// passed over and the carry goes straight on to the next switch.
								default:
									break;
							}
							// Second carry level, reached only after the o0 axis wrapped.
							switch( o1 ) {
								case 0:
									if( value.coords[ 0 ] == f0 ) {
										value.coords[ 0 ] = t0;
										break;
									}
									value.coords[ 0 ]--;
									return value;
								case 1:
									if( value.coords[ 1 ] == f1 ) {
										value.coords[ 1 ] = t1;
										break;
									}
									value.coords[ 1 ]--;
									return value;
								case 2:
									if( value.coords[ 2 ] == f2 ) {
										value.coords[ 2 ] = t2;
										break;
									}
									value.coords[ 2 ]--;
									return value;
								case 3:
									if( value.coords[ 3 ] == f3 ) {
										value.coords[ 3 ] = t3;
										break;
									}
									value.coords[ 3 ]--;
									return value;
								case 4:
									if( value.coords[ 4 ] == f4 ) {
										value.coords[ 4 ] = t4;
										break;
									}
									value.coords[ 4 ]--;
									return value;
								case 5:
									if( value.coords[ 5 ] == f5 ) {
										value.coords[ 5 ] = t5;
										break;
									}
									value.coords[ 5 ]--;
									return value;
								case 6:
									if( value.coords[ 6 ] == f6 ) {
										value.coords[ 6 ] = t6;
										break;
									}
									value.coords[ 6 ]--;
									return value;
								case 7:
									if( value.coords[ 7 ] == f7 ) {
										value.coords[ 7 ] = t7;
										break;
									}
									value.coords[ 7 ]--;
									return value;
								case 8:
									if( value.coords[ 8 ] == f8 ) {
										value.coords[ 8 ] = t8;
										break;
									}
									value.coords[ 8 ]--;
									return value;
								case 9:
									if( value.coords[ 9 ] == f9 ) {
										value.coords[ 9 ] = t9;
										break;
									}
									value.coords[ 9 ]--;
									return value;
								default:
									break;
							}
							switch( o2 ) {
								case 0:
									if( value.coords[ 0 ] == f0 ) {
										value.coords[ 0 ] = t0;
										break;
									}
									value.coords[ 0 ]--;
									return value;
								case 1:
									if( value.coords[ 1 ] == f1 ) {
										value.coords[ 1 ] = t1;
										break;
									}
									value.coords[ 1 ]--;
									return value;
								case 2:
									if( value.coords[ 2 ] == f2 ) {
										value.coords[ 2 ] = t2;
										break;
									}
									value.coords[ 2 ]--;
									return value;
								case 3:
									if( value.coords[ 3 ] == f3 ) {
										value.coords[ 3 ] = t3;
										break;
									}
									value.coords[ 3 ]--;
									return value;
								case 4:
									if( value.coords[ 4 ] == f4 ) {
										value.coords[ 4 ] = t4;
										break;
									}
									value.coords[ 4 ]--;
									return value;
								case 5:
									if( value.coords[ 5 ] == f5 ) {
										value.coords[ 5 ] = t5;
										break;
									}
									value.coords[ 5 ]--;
									return value;
								case 6:
									if( value.coords[ 6 ] == f6 ) {
										value.coords[ 6 ] = t6;
										break;
									}
									value.coords[ 6 ]--;
									return value;
								case 7:
									if( value.coords[ 7 ] == f7 ) {
										value.coords[ 7 ] = t7;
										break;
									}
									value.coords[ 7 ]--;
									return value;
								case 8:
									if( value.coords[ 8 ] == f8 ) {
										value.coords[ 8 ] = t8;
										break;
									}
									value.coords[ 8 ]--;
									return value;
								case 9:
									if( value.coords[ 9 ] == f9 ) {
										value.coords[ 9 ] = t9;
										break;
									}
									value.coords[ 9 ]--;
									return value;
								default:
									break;
							}
							switch( o3 ) {
								case 0:
									if( value.coords[ 0 ] == f0 ) {
										value.coords[ 0 ] = t0;
										break;
									}
									value.coords[ 0 ]--;
									return value;
								case 1:
									if( value.coords[ 1 ] == f1 ) {
										value.coords[ 1 ] = t1;
										break;
									}
									value.coords[ 1 ]--;
									return value;
								case 2:
									if( value.coords[ 2 ] == f2 ) {
										value.coords[ 2 ] = t2;
										break;
									}
									value.coords[ 2 ]--;
									return value;
								case 3:
									if( value.coords[ 3 ] == f3 ) {
										value.coords[ 3 ] = t3;
										break;
									}
									value.coords[ 3 ]--;
									return value;
								case 4:
									if( value.coords[ 4 ] == f4 ) {
										value.coords[ 4 ] = t4;
										break;
									}
									value.coords[ 4 ]--;
									return value;
								case 5:
									if( value.coords[ 5 ] == f5 ) {
										value.coords[ 5 ] = t5;
										break;
									}
									value.coords[ 5 ]--;
									return value;
								case 6:
									if( value.coords[ 6 ] == f6 ) {
										value.coords[ 6 ] = t6;
										break;
									}
									value.coords[ 6 ]--;
									return value;
								case 7:
									if( value.coords[ 7 ] == f7 ) {
										value.coords[ 7 ] = t7;
										break;
									}
									value.coords[ 7 ]--;
									return value;
								case 8:
									if( value.coords[ 8 ] == f8 ) {
										value.coords[ 8 ] = t8;
										break;
									}
									value.coords[ 8 ]--;
									return value;
								case 9:
									if( value.coords[ 9 ] == f9 ) {
										value.coords[ 9 ] = t9;
										break;
									}
									value.coords[ 9 ]--;
									return value;
								default:
									break;
							}
							switch( o4 ) {
								case 0:
									if( value.coords[ 0 ] == f0 ) {
										value.coords[ 0 ] = t0;
										break;
									}
									value.coords[ 0 ]--;
									return value;
								case 1:
									if( value.coords[ 1 ] == f1 ) {
										value.coords[ 1 ] = t1;
										break;
									}
									value.coords[ 1 ]--;
									return value;
								case 2:
									if( value.coords[ 2 ] == f2 ) {
										value.coords[ 2 ] = t2;
										break;
									}
									value.coords[ 2 ]--;
									return value;
								case 3:
									if( value.coords[ 3 ] == f3 ) {
										value.coords[ 3 ] = t3;
										break;
									}
									value.coords[ 3 ]--;
									return value;
								case 4:
									if( value.coords[ 4 ] == f4 ) {
										value.coords[ 4 ] = t4;
										break;
									}
									value.coords[ 4 ]--;
									return value;
								case 5:
									if( value.coords[ 5 ] == f5 ) {
										value.coords[ 5 ] = t5;
										break;
									}
									value.coords[ 5 ]--;
									return value;
								case 6:
									if( value.coords[ 6 ] == f6 ) {
										value.coords[ 6 ] = t6;
										break;
									}
									value.coords[ 6 ]--;
									return value;
								case 7:
									if( value.coords[ 7 ] == f7 ) {
										value.coords[ 7 ] = t7;
										break;
									}
									value.coords[ 7 ]--;
									return value;
								case 8:
									if( value.coords[ 8 ] == f8 ) {
										value.coords[ 8 ] = t8;
										break;
									}
									value.coords[ 8 ]--;
									return value;
								case 9:
									if( value.coords[ 9 ] == f9 ) {
										value.coords[ 9 ] = t9;
										break;
									}
									value.coords[ 9 ]--;
									return value;
								default:
									break;
							}
							switch( o5 ) {
								case 0:
									if( value.coords[ 0 ] == f0 ) {
										value.coords[ 0 ] = t0;
										break;
									}
									value.coords[ 0 ]--;
									return value;
								case 1:
									if( value.coords[ 1 ] == f1 ) {
										value.coords[ 1 ] = t1;
										break;
									}
									value.coords[ 1 ]--;
									return value;
								case 2:
									if( value.coords[ 2 ] == f2 ) {
										value.coords[ 2 ] = t2;
										break;
									}
									value.coords[ 2 ]--;
									return value;
								case 3:
									if( value.coords[ 3 ] == f3 ) {
										value.coords[ 3 ] = t3;
										break;
									}
									value.coords[ 3 ]--;
									return value;
								case 4:
									if( value.coords[ 4 ] == f4 ) {
										value.coords[ 4 ] = t4;
										break;
									}
									value.coords[ 4 ]--;
									return value;
								case 5:
									if( value.coords[ 5 ] == f5 ) {
										value.coords[ 5 ] = t5;
										break;
									}
									value.coords[ 5 ]--;
									return value;
								case 6:
									if( value.coords[ 6 ] == f6 ) {
										value.coords[ 6 ] = t6;
										break;
									}
									value.coords[ 6 ]--;
									return value;
								case 7:
									if( value.coords[ 7 ] == f7 ) {
										value.coords[ 7 ] = t7;
										break;
									}
									value.coords[ 7 ]--;
									return value;
								case 8:
									if( value.coords[ 8 ] == f8 ) {
										value.coords[ 8 ] = t8;
										break;
									}
									value.coords[ 8 ]--;
									return value;
								case 9:
									if( value.coords[ 9 ] == f9 ) {
										value.coords[ 9 ] = t9;
										break;
									}
									value.coords[ 9 ]--;
									return value;
								default:
									break;
							}
							switch( o6 ) {
								case 0:
									if( value.coords[ 0 ] == f0 ) {
										value.coords[ 0 ] = t0;
										break;
									}
									value.coords[ 0 ]--;
									return value;
								case 1:
									if( value.coords[ 1 ] == f1 ) {
										value.coords[ 1 ] = t1;
										break;
									}
									value.coords[ 1 ]--;
									return value;
								case 2:
									if( value.coords[ 2 ] == f2 ) {
										value.coords[ 2 ] = t2;
										break;
									}
									value.coords[ 2 ]--;
									return value;
								case 3:
									if( value.coords[ 3 ] == f3 ) {
										value.coords[ 3 ] = t3;
										break;
									}
									value.coords[ 3 ]--;
									return value;
								case 4:
									if( value.coords[ 4 ] == f4 ) {
										value.coords[ 4 ] = t4;
										break;
									}
									value.coords[ 4 ]--;
									return value;
								case 5:
									if( value.coords[ 5 ] == f5 ) {
										value.coords[ 5 ] = t5;
										break;
									}
									value.coords[ 5 ]--;
									return value;
								case 6:
									if( value.coords[ 6 ] == f6 ) {
										value.coords[ 6 ] = t6;
										break;
									}
									value.coords[ 6 ]--;
									return value;
								case 7:
									if( value.coords[ 7 ] == f7 ) {
										value.coords[ 7 ] = t7;
										break;
									}
									value.coords[ 7 ]--;
									return value;
								case 8:
									if( value.coords[ 8 ] == f8 ) {
										value.coords[ 8 ] = t8;
										break;
									}
									value.coords[ 8 ]--;
									return value;
								case 9:
									if( value.coords[ 9 ] == f9 ) {
										value.coords[ 9 ] = t9;
										break;
									}
									value.coords[ 9 ]--;
									return value;
								default:
									break;
							}
							switch( o7 ) {
								case 0:
									if( value.coords[ 0 ] == f0 ) {
										value.coords[ 0 ] = t0;
										break;
									}
									value.coords[ 0 ]--;
									return value;
								case 1:
									if( value.coords[ 1 ] == f1 ) {
										value.coords[ 1 ] = t1;
										break;
									}
									value.coords[ 1 ]--;
									return value;
								case 2:
									if( value.coords[ 2 ] == f2 ) {
										value.coords[ 2 ] = t2;
										break;
									}
									value.coords[ 2 ]--;
									return value;
								case 3:
									if( value.coords[ 3 ] == f3 ) {
										value.coords[ 3 ] = t3;
										break;
									}
									value.coords[ 3 ]--;
									return value;
								case 4:
									if( value.coords[ 4 ] == f4 ) {
										value.coords[ 4 ] = t4;
										break;
									}
									value.coords[ 4 ]--;
									return value;
								case 5:
									if( value.coords[ 5 ] == f5 ) {
										value.coords[ 5 ] = t5;
										break;
									}
									value.coords[ 5 ]--;
									return value;
								case 6:
									if( value.coords[ 6 ] == f6 ) {
										value.coords[ 6 ] = t6;
										break;
									}
									value.coords[ 6 ]--;
									return value;
								case 7:
									if( value.coords[ 7 ] == f7 ) {
										value.coords[ 7 ] = t7;
										break;
									}
									value.coords[ 7 ]--;
									return value;
								case 8:
									if( value.coords[ 8 ] == f8 ) {
										value.coords[ 8 ] = t8;
										break;
									}
									value.coords[ 8 ]--;
									return value;
								case 9:
									if( value.coords[ 9 ] == f9 ) {
										value.coords[ 9 ] = t9;
										break;
									}
									value.coords[ 9 ]--;
									return value;
								default:
									break;
							}
							switch( o8 ) {
								case 0:
									if( value.coords[ 0 ] == f0 ) {
										value.coords[ 0 ] = t0;
										break;
									}
									value.coords[ 0 ]--;
									return value;
								case 1:
									if( value.coords[ 1 ] == f1 ) {
										value.coords[ 1 ] = t1;
										break;
									}
									value.coords[ 1 ]--;
									return value;
								case 2:
									if( value.coords[ 2 ] == f2 ) {
										value.coords[ 2 ] = t2;
										break;
									}
									value.coords[ 2 ]--;
									return value;
								case 3:
									if( value.coords[ 3 ] == f3 ) {
										value.coords[ 3 ] = t3;
										break;
									}
									value.coords[ 3 ]--;
									return value;
								case 4:
									if( value.coords[ 4 ] == f4 ) {
										value.coords[ 4 ] = t4;
										break;
									}
									value.coords[ 4 ]--;
									return value;
								case 5:
									if( value.coords[ 5 ] == f5 ) {
										value.coords[ 5 ] = t5;
										break;
									}
									value.coords[ 5 ]--;
									return value;
								case 6:
									if( value.coords[ 6 ] == f6 ) {
										value.coords[ 6 ] = t6;
										break;
									}
									value.coords[ 6 ]--;
									return value;
								case 7:
									if( value.coords[ 7 ] == f7 ) {
										value.coords[ 7 ] = t7;
										break;
									}
									value.coords[ 7 ]--;
									return value;
								case 8:
									if( value.coords[ 8 ] == f8 ) {
										value.coords[ 8 ] = t8;
										break;
									}
									value.coords[ 8 ]--;
									return value;
								case 9:
									if( value.coords[ 9 ] == f9 ) {
										value.coords[ 9 ] = t9;
										break;
									}
									value.coords[ 9 ]--;
									return value;
								default:
									break;
							}
							// Last carry level; if the o9 axis wraps too, all ten have been reset
							// to the max corner and the walk is over.
							switch( o9 ) {
								case 0:
									if( value.coords[ 0 ] == f0 ) {
										value.coords[ 0 ] = t0;
										break;
									}
									value.coords[ 0 ]--;
									return value;
								case 1:
									if( value.coords[ 1 ] == f1 ) {
										value.coords[ 1 ] = t1;
										break;
									}
									value.coords[ 1 ]--;
									return value;
								case 2:
									if( value.coords[ 2 ] == f2 ) {
										value.coords[ 2 ] = t2;
										break;
									}
									value.coords[ 2 ]--;
									return value;
								case 3:
									if( value.coords[ 3 ] == f3 ) {
										value.coords[ 3 ] = t3;
										break;
									}
									value.coords[ 3 ]--;
									return value;
								case 4:
									if( value.coords[ 4 ] == f4 ) {
										value.coords[ 4 ] = t4;
										break;
									}
									value.coords[ 4 ]--;
									return value;
								case 5:
									if( value.coords[ 5 ] == f5 ) {
										value.coords[ 5 ] = t5;
										break;
									}
									value.coords[ 5 ]--;
									return value;
								case 6:
									if( value.coords[ 6 ] == f6 ) {
										value.coords[ 6 ] = t6;
										break;
									}
									value.coords[ 6 ]--;
									return value;
								case 7:
									if( value.coords[ 7 ] == f7 ) {
										value.coords[ 7 ] = t7;
										break;
									}
									value.coords[ 7 ]--;
									return value;
								case 8:
									if( value.coords[ 8 ] == f8 ) {
										value.coords[ 8 ] = t8;
										break;
									}
									value.coords[ 8 ]--;
									return value;
								case 9:
									if( value.coords[ 9 ] == f9 ) {
										value.coords[ 9 ] = t9;
										break;
									}
									value.coords[ 9 ]--;
									return value;
								default:
									break;
							}
							// every axis wrapped: end of iteration
							throw new NoSuchElementException( "Iterator at end of Range" );
						}
					}

					@Override
					public void remove() {
						throw new UnsupportedOperationException( "Cannot remove from a Range iterator." );
					}

					@Override
					public Iterator<XCoordinate> iterator() {
						return this;
					}

				};
			} else {
				// Forward walk in mapped order: starts at the min corner and increments the o0
				// axis first.
				return new SubxIterator<XCoordinate>() {
					CoordinateImpl value = null;

					@Override
					public boolean hasNext() {
						if( value == null ) {
							if( Range10.this.getVolume() > 0 ) {
								return true;
							} else {
								return false;
							}
						} else {
							// As in the backward case the end test ignores the order; the last
							// cell is always the max corner.
							return value.coords[ 0 ] < t0 || value.coords[ 1 ] < t1 || value.coords[ 2 ] < t2 || value.coords[ 3 ] < t3 || value.coords[ 4 ] < t4 || value.coords[ 5 ] < t5 || value.coords[ 6 ] < t6 || value.coords[ 7 ] < t7 || value.coords[ 8 ] < t8 || value.coords[ 9 ] < t9;
						}
					}

					@Override
					public XCoordinate next() {
						if( value == null ) {
							if( Range10.this.getVolume() > 0 ) {
								value = (CoordinateImpl) XCoordinate.cFactory.createMutable( Range10.this.getArity() );
								value.coords[ 0 ] = f0;
								value.coords[ 1 ] = f1;
								value.coords[ 2 ] = f2;
								value.coords[ 3 ] = f3;
								value.coords[ 4 ] = f4;
								value.coords[ 5 ] = f5;
								value.coords[ 6 ] = f6;
								value.coords[ 7 ] = f7;
								value.coords[ 8 ] = f8;
								value.coords[ 9 ] = f9;
								return value;
							} else {
								throw new NoSuchElementException( "Empty range" );
							}
						} else {
							// advance the pointer, visiting axes in the mapped order; a wrapped axis
							// breaks out to the next axis in the order
							switch( o0 ) {
								// Example with map.mapTo(0) = 1, map.mapTo(1) = 0, the other axes
								// mapped to themselves, and axes 0 and 1 at 0..1: the walk is
								// (0,0), (0,1), (1,0), (1,1), so axis 1 changes fastest.
								case 0:
									if( value.coords[ 0 ] == t0 ) {
										value.coords[ 0 ] = f0;
										break;
									}
									value.coords[ 0 ]++;
									return value;
								case 1:
									if( value.coords[ 1 ] == t1 ) {
										value.coords[ 1 ] = f1;
										break;
									}
									value.coords[ 1 ]++;
									return value;
								case 2:
									if( value.coords[ 2 ] == t2 ) {
										value.coords[ 2 ] = f2;
										break;
									}
									value.coords[ 2 ]++;
									return value;
								case 3:
									if( value.coords[ 3 ] == t3 ) {
										value.coords[ 3 ] = f3;
										break;
									}
									value.coords[ 3 ]++;
									return value;
								case 4:
									if( value.coords[ 4 ] == t4 ) {
										value.coords[ 4 ] = f4;
										break;
									}
									value.coords[ 4 ]++;
									return value;
								case 5:
									if( value.coords[ 5 ] == t5 ) {
										value.coords[ 5 ] = f5;
										break;
									}
									value.coords[ 5 ]++;
									return value;
								case 6:
									if( value.coords[ 6 ] == t6 ) {
										value.coords[ 6 ] = f6;
										break;
									}
									value.coords[ 6 ]++;
									return value;
								case 7:
									if( value.coords[ 7 ] == t7 ) {
										value.coords[ 7 ] = f7;
										break;
									}
									value.coords[ 7 ]++;
									return value;
								case 8:
									if( value.coords[ 8 ] == t8 ) {
										value.coords[ 8 ] = f8;
										break;
									}
									value.coords[ 8 ]++;
									return value;
								case 9:
									if( value.coords[ 9 ] == t9 ) {
										value.coords[ 9 ] = f9;
										break;
									}
									value.coords[ 9 ]++;
									return value;
								default:
									break;
							}
							switch( o1 ) {
								case 0:
									if( value.coords[ 0 ] == t0 ) {
										value.coords[ 0 ] = f0;
										break;
									}
									value.coords[ 0 ]++;
									return value;
								case 1:
									if( value.coords[ 1 ] == t1 ) {
										value.coords[ 1 ] = f1;
										break;
									}
									value.coords[ 1 ]++;
									return value;
								case 2:
									if( value.coords[ 2 ] == t2 ) {
										value.coords[ 2 ] = f2;
										break;
									}
									value.coords[ 2 ]++;
									return value;
								case 3:
									if( value.coords[ 3 ] == t3 ) {
										value.coords[ 3 ] = f3;
										break;
									}
									value.coords[ 3 ]++;
									return value;
								case 4:
									if( value.coords[ 4 ] == t4 ) {
										value.coords[ 4 ] = f4;
										break;
									}
									value.coords[ 4 ]++;
									return value;
								case 5:
									if( value.coords[ 5 ] == t5 ) {
										value.coords[ 5 ] = f5;
										break;
									}
									value.coords[ 5 ]++;
									return value;
								case 6:
									if( value.coords[ 6 ] == t6 ) {
										value.coords[ 6 ] = f6;
										break;
									}
									value.coords[ 6 ]++;
									return value;
								case 7:
									if( value.coords[ 7 ] == t7 ) {
										value.coords[ 7 ] = f7;
										break;
									}
									value.coords[ 7 ]++;
									return value;
								case 8:
									if( value.coords[ 8 ] == t8 ) {
										value.coords[ 8 ] = f8;
										break;
									}
									value.coords[ 8 ]++;
									return value;
								case 9:
									if( value.coords[ 9 ] == t9 ) {
										value.coords[ 9 ] = f9;
										break;
									}
									value.coords[ 9 ]++;
									return value;
								default:
									break;
							}
							switch( o2 ) {
								case 0:
									if( value.coords[ 0 ] == t0 ) {
										value.coords[ 0 ] = f0;
										break;
									}
									value.coords[ 0 ]++;
									return value;
								case 1:
									if( value.coords[ 1 ] == t1 ) {
										value.coords[ 1 ] = f1;
										break;
									}
									value.coords[ 1 ]++;
									return value;
								case 2:
									if( value.coords[ 2 ] == t2 ) {
										value.coords[ 2 ] = f2;
										break;
									}
									value.coords[ 2 ]++;
									return value;
								case 3:
									if( value.coords[ 3 ] == t3 ) {
										value.coords[ 3 ] = f3;
										break;
									}
									value.coords[ 3 ]++;
									return value;
								case 4:
									if( value.coords[ 4 ] == t4 ) {
										value.coords[ 4 ] = f4;
										break;
									}
									value.coords[ 4 ]++;
									return value;
								case 5:
									if( value.coords[ 5 ] == t5 ) {
										value.coords[ 5 ] = f5;
										break;
									}
									value.coords[ 5 ]++;
									return value;
								case 6:
									if( value.coords[ 6 ] == t6 ) {
										value.coords[ 6 ] = f6;
										break;
									}
									value.coords[ 6 ]++;
									return value;
								case 7:
									if( value.coords[ 7 ] == t7 ) {
										value.coords[ 7 ] = f7;
										break;
									}
									value.coords[ 7 ]++;
									return value;
								case 8:
									if( value.coords[ 8 ] == t8 ) {
										value.coords[ 8 ] = f8;
										break;
									}
									value.coords[ 8 ]++;
									return value;
								case 9:
									if( value.coords[ 9 ] == t9 ) {
										value.coords[ 9 ] = f9;
										break;
									}
									value.coords[ 9 ]++;
									return value;
								default:
									break;
							}
							switch( o3 ) {
								case 0:
									if( value.coords[ 0 ] == t0 ) {
										value.coords[ 0 ] = f0;
										break;
									}
									value.coords[ 0 ]++;
									return value;
								case 1:
									if( value.coords[ 1 ] == t1 ) {
										value.coords[ 1 ] = f1;
										break;
									}
									value.coords[ 1 ]++;
									return value;
								case 2:
									if( value.coords[ 2 ] == t2 ) {
										value.coords[ 2 ] = f2;
										break;
									}
									value.coords[ 2 ]++;
									return value;
								case 3:
									if( value.coords[ 3 ] == t3 ) {
										value.coords[ 3 ] = f3;
										break;
									}
									value.coords[ 3 ]++;
									return value;
								case 4:
									if( value.coords[ 4 ] == t4 ) {
										value.coords[ 4 ] = f4;
										break;
									}
									value.coords[ 4 ]++;
									return value;
								case 5:
									if( value.coords[ 5 ] == t5 ) {
										value.coords[ 5 ] = f5;
										break;
									}
									value.coords[ 5 ]++;
									return value;
								case 6:
									if( value.coords[ 6 ] == t6 ) {
										value.coords[ 6 ] = f6;
										break;
									}
									value.coords[ 6 ]++;
									return value;
								case 7:
									if( value.coords[ 7 ] == t7 ) {
										value.coords[ 7 ] = f7;
										break;
									}
									value.coords[ 7 ]++;
									return value;
								case 8:
									if( value.coords[ 8 ] == t8 ) {
										value.coords[ 8 ] = f8;
										break;
									}
									value.coords[ 8 ]++;
									return value;
								case 9:
									if( value.coords[ 9 ] == t9 ) {
										value.coords[ 9 ] = f9;
										break;
									}
									value.coords[ 9 ]++;
									return value;
								default:
									break;
							}
							switch( o4 ) {
								case 0:
									if( value.coords[ 0 ] == t0 ) {
										value.coords[ 0 ] = f0;
										break;
									}
									value.coords[ 0 ]++;
									return value;
								case 1:
									if( value.coords[ 1 ] == t1 ) {
										value.coords[ 1 ] = f1;
										break;
									}
									value.coords[ 1 ]++;
									return value;
								case 2:
									if( value.coords[ 2 ] == t2 ) {
										value.coords[ 2 ] = f2;
										break;
									}
									value.coords[ 2 ]++;
									return value;
								case 3:
									if( value.coords[ 3 ] == t3 ) {
										value.coords[ 3 ] = f3;
										break;
									}
									value.coords[ 3 ]++;
									return value;
								case 4:
									if( value.coords[ 4 ] == t4 ) {
										value.coords[ 4 ] = f4;
										break;
									}
									value.coords[ 4 ]++;
									return value;
								case 5:
									if( value.coords[ 5 ] == t5 ) {
										value.coords[ 5 ] = f5;
										break;
									}
									value.coords[ 5 ]++;
									return value;
								case 6:
									if( value.coords[ 6 ] == t6 ) {
										value.coords[ 6 ] = f6;
										break;
									}
									value.coords[ 6 ]++;
									return value;
								case 7:
									if( value.coords[ 7 ] == t7 ) {
										value.coords[ 7 ] = f7;
										break;
									}
									value.coords[ 7 ]++;
									return value;
								case 8:
									if( value.coords[ 8 ] == t8 ) {
										value.coords[ 8 ] = f8;
										break;
									}
									value.coords[ 8 ]++;
									return value;
								case 9:
									if( value.coords[ 9 ] == t9 ) {
										value.coords[ 9 ] = f9;
										break;
									}
									value.coords[ 9 ]++;
									return value;
								default:
									break;
							}
							switch( o5 ) {
								case 0:
									if( value.coords[ 0 ] == t0 ) {
										value.coords[ 0 ] = f0;
										break;
									}
									value.coords[ 0 ]++;
									return value;
								case 1:
									if( value.coords[ 1 ] == t1 ) {
										value.coords[ 1 ] = f1;
										break;
									}
									value.coords[ 1 ]++;
									return value;
								case 2:
									if( value.coords[ 2 ] == t2 ) {
										value.coords[ 2 ] = f2;
										break;
									}
									value.coords[ 2 ]++;
									return value;
								case 3:
									if( value.coords[ 3 ] == t3 ) {
										value.coords[ 3 ] = f3;
										break;
									}
									value.coords[ 3 ]++;
									return value;
								case 4:
									if( value.coords[ 4 ] == t4 ) {
										value.coords[ 4 ] = f4;
										break;
									}
									value.coords[ 4 ]++;
									return value;
								case 5:
									if( value.coords[ 5 ] == t5 ) {
										value.coords[ 5 ] = f5;
										break;
									}
									value.coords[ 5 ]++;
									return value;
								case 6:
									if( value.coords[ 6 ] == t6 ) {
										value.coords[ 6 ] = f6;
										break;
									}
									value.coords[ 6 ]++;
									return value;
								case 7:
									if( value.coords[ 7 ] == t7 ) {
										value.coords[ 7 ] = f7;
										break;
									}
									value.coords[ 7 ]++;
									return value;
								case 8:
									if( value.coords[ 8 ] == t8 ) {
										value.coords[ 8 ] = f8;
										break;
									}
									value.coords[ 8 ]++;
									return value;
								case 9:
									if( value.coords[ 9 ] == t9 ) {
										value.coords[ 9 ] = f9;
										break;
									}
									value.coords[ 9 ]++;
									return value;
								default:
									break;
							}
							switch( o6 ) {
								case 0:
									if( value.coords[ 0 ] == t0 ) {
										value.coords[ 0 ] = f0;
										break;
									}
									value.coords[ 0 ]++;
									return value;
								case 1:
									if( value.coords[ 1 ] == t1 ) {
										value.coords[ 1 ] = f1;
										break;
									}
									value.coords[ 1 ]++;
									return value;
								case 2:
									if( value.coords[ 2 ] == t2 ) {
										value.coords[ 2 ] = f2;
										break;
									}
									value.coords[ 2 ]++;
									return value;
								case 3:
									if( value.coords[ 3 ] == t3 ) {
										value.coords[ 3 ] = f3;
										break;
									}
									value.coords[ 3 ]++;
									return value;
								case 4:
									if( value.coords[ 4 ] == t4 ) {
										value.coords[ 4 ] = f4;
										break;
									}
									value.coords[ 4 ]++;
									return value;
								case 5:
									if( value.coords[ 5 ] == t5 ) {
										value.coords[ 5 ] = f5;
										break;
									}
									value.coords[ 5 ]++;
									return value;
								case 6:
									if( value.coords[ 6 ] == t6 ) {
										value.coords[ 6 ] = f6;
										break;
									}
									value.coords[ 6 ]++;
									return value;
								case 7:
									if( value.coords[ 7 ] == t7 ) {
										value.coords[ 7 ] = f7;
										break;
									}
									value.coords[ 7 ]++;
									return value;
								case 8:
									if( value.coords[ 8 ] == t8 ) {
										value.coords[ 8 ] = f8;
										break;
									}
									value.coords[ 8 ]++;
									return value;
								case 9:
									if( value.coords[ 9 ] == t9 ) {
										value.coords[ 9 ] = f9;
										break;
									}
									value.coords[ 9 ]++;
									return value;
								default:
									break;
							}
							switch( o7 ) {
								case 0:
									if( value.coords[ 0 ] == t0 ) {
										value.coords[ 0 ] = f0;
										break;
									}
									value.coords[ 0 ]++;
									return value;
								case 1:
									if( value.coords[ 1 ] == t1 ) {
										value.coords[ 1 ] = f1;
										break;
									}
									value.coords[ 1 ]++;
									return value;
								case 2:
									if( value.coords[ 2 ] == t2 ) {
										value.coords[ 2 ] = f2;
										break;
									}
									value.coords[ 2 ]++;
									return value;
								case 3:
									if( value.coords[ 3 ] == t3 ) {
										value.coords[ 3 ] = f3;
										break;
									}
									value.coords[ 3 ]++;
									return value;
								case 4:
									if( value.coords[ 4 ] == t4 ) {
										value.coords[ 4 ] = f4;
										break;
									}
									value.coords[ 4 ]++;
									return value;
								case 5:
									if( value.coords[ 5 ] == t5 ) {
										value.coords[ 5 ] = f5;
										break;
									}
									value.coords[ 5 ]++;
									return value;
								case 6:
									if( value.coords[ 6 ] == t6 ) {
										value.coords[ 6 ] = f6;
										break;
									}
									value.coords[ 6 ]++;
									return value;
								case 7:
									if( value.coords[ 7 ] == t7 ) {
										value.coords[ 7 ] = f7;
										break;
									}
									value.coords[ 7 ]++;
									return value;
								case 8:
									if( value.coords[ 8 ] == t8 ) {
										value.coords[ 8 ] = f8;
										break;
									}
									value.coords[ 8 ]++;
									return value;
								case 9:
									if( value.coords[ 9 ] == t9 ) {
										value.coords[ 9 ] = f9;
										break;
									}
									value.coords[ 9 ]++;
									return value;
								default:
									break;
							}
							switch( o8 ) {
								case 0:
									if( value.coords[ 0 ] == t0 ) {
										value.coords[ 0 ] = f0;
										break;
									}
									value.coords[ 0 ]++;
									return value;
								case 1:
									if( value.coords[ 1 ] == t1 ) {
										value.coords[ 1 ] = f1;
										break;
									}
									value.coords[ 1 ]++;
									return value;
								case 2:
									if( value.coords[ 2 ] == t2 ) {
										value.coords[ 2 ] = f2;
										break;
									}
									value.coords[ 2 ]++;
									return value;
								case 3:
									if( value.coords[ 3 ] == t3 ) {
										value.coords[ 3 ] = f3;
										break;
									}
									value.coords[ 3 ]++;
									return value;
								case 4:
									if( value.coords[ 4 ] == t4 ) {
										value.coords[ 4 ] = f4;
										break;
									}
									value.coords[ 4 ]++;
									return value;
								case 5:
									if( value.coords[ 5 ] == t5 ) {
										value.coords[ 5 ] = f5;
										break;
									}
									value.coords[ 5 ]++;
									return value;
								case 6:
									if( value.coords[ 6 ] == t6 ) {
										value.coords[ 6 ] = f6;
										break;
									}
									value.coords[ 6 ]++;
									return value;
								case 7:
									if( value.coords[ 7 ] == t7 ) {
										value.coords[ 7 ] = f7;
										break;
									}
									value.coords[ 7 ]++;
									return value;
								case 8:
									if( value.coords[ 8 ] == t8 ) {
										value.coords[ 8 ] = f8;
										break;
									}
									value.coords[ 8 ]++;
									return value;
								case 9:
									if( value.coords[ 9 ] == t9 ) {
										value.coords[ 9 ] = f9;
										break;
									}
									value.coords[ 9 ]++;
									return value;
								default:
									break;
							}
							switch( o9 ) {
								case 0:
									if( value.coords[ 0 ] == t0 ) {
										value.coords[ 0 ] = f0;
										break;
									}
									value.coords[ 0 ]++;
									return value;
								case 1:
									if( value.coords[ 1 ] == t1 ) {
										value.coords[ 1 ] = f1;
										break;
									}
									value.coords[ 1 ]++;
									return value;
								case 2:
									if( value.coords[ 2 ] == t2 ) {
										value.coords[ 2 ] = f2;
										break;
									}
									value.coords[ 2 ]++;
									return value;
								case 3:
									if( value.coords[ 3 ] == t3 ) {
										value.coords[ 3 ] = f3;
										break;
									}
									value.coords[ 3 ]++;
									return value;
								case 4:
									if( value.coords[ 4 ] == t4 ) {
										value.coords[ 4 ] = f4;
										break;
									}
									value.coords[ 4 ]++;
									return value;
								case 5:
									if( value.coords[ 5 ] == t5 ) {
										value.coords[ 5 ] = f5;
										break;
									}
									value.coords[ 5 ]++;
									return value;
								case 6:
									if( value.coords[ 6 ] == t6 ) {
										value.coords[ 6 ] = f6;
										break;
									}
									value.coords[ 6 ]++;
									return value;
								case 7:
									if( value.coords[ 7 ] == t7 ) {
										value.coords[ 7 ] = f7;
										break;
									}
									value.coords[ 7 ]++;
									return value;
								case 8:
									if( value.coords[ 8 ] == t8 ) {
										value.coords[ 8 ] = f8;
										break;
									}
									value.coords[ 8 ]++;
									return value;
								case 9:
									if( value.coords[ 9 ] == t9 ) {
										value.coords[ 9 ] = f9;
										break;
									}
									value.coords[ 9 ]++;
									return value;
								default:
									break;
							}
							// every axis wrapped: end of iteration
							throw new NoSuchElementException( "Iterator at end of Range" );
						}
					}

					@Override
					public void remove() {
						throw new UnsupportedOperationException( "Cannot remove from a Range iterator." );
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
	public long encode( final XCoordinate size ) {
		// Packs the range into a long: the linear index of the min corner, as in
		// linearizedFromIndexIn, shifted into the high 32 bits, OR-ed with that of the max corner
		// in the low 32 bits. Example with every size 4, min (1,0,...) and max (2,1,0,...): from
		// index 1 and to index 2 + 4 * 1 = 6, so the encoding is (1 << 32) | 6. decodeFrom
		// reverses it with the same size.
		return (long) (f0 + size.getDimensionValue( 0 ) * (f1 + size.getDimensionValue( 1 ) * (f2 + size.getDimensionValue( 2 ) * (f3 + size.getDimensionValue( 3 ) * (f4 + size.getDimensionValue( 4 ) * (f5 + size.getDimensionValue( 5 ) * (f6 + size.getDimensionValue( 6 ) * (f7 + size.getDimensionValue( 7 ) * (f8 + size.getDimensionValue( 8 ) * f9 ))))))))) << 32 | (t0 + size.getDimensionValue( 0 ) * (t1 + size.getDimensionValue( 1 ) * (t2 + size.getDimensionValue( 2 ) * (t3 + size.getDimensionValue( 3 ) * (t4 + size.getDimensionValue( 4 ) * (t5 + size.getDimensionValue( 5 ) * (t6 + size.getDimensionValue( 6 ) * (t7 + size.getDimensionValue( 7 ) * (t8 + size.getDimensionValue( 8 ) * t9 )))))))));
	}

	@Override
	public XRange[] divide( final int parts, final int direction ) {
		// Cuts the range into slabs along one axis. The count is capped at that axis's cell count,
		// so each slab keeps at least one cell; an axis outside 0..9 fails in getSize with
		// InvalidIndexException. parts must be at least 1, since a count below 1 ends in an
		// exception rather than an empty array.
		final int actualParts = Math.min( parts, getSize( direction ) );
		// A single part is this range itself, not a clone, so the caller shares it.
		if( actualParts == 1 ) { return new XRange[] { this }; }
		final XRange[] r = new XRange[ actualParts ];
		int size, ct;
		Range10 clone;
		switch( direction ) {
			case 0:
				// Slab width is the cell count divided by the parts, rounded down; every slab but
				// the last has exactly that width, and the last runs to this range's max, taking
				// the remainder. Example: 0..9 in 3 parts gives width 3 and slabs 0..2, 3..5 and
				// 6..9.
				size = (t0 - f0 + 1) / actualParts;
				for( ct = 0; ct < actualParts; ct++ ) {
					clone = clone();
					clone.f0 = f0 + ct * size;
					if( ct < (actualParts - 1) ) {
						clone.t0 = f0 + (ct + 1) * size - 1;
					} else {
						clone.t0 = t0;
					}
					r[ ct ] = clone;
				}
				break;
			// Axes 1 to 9 repeat the axis-0 cut with their own bounds; only the chosen axis's
			// fields change in each clone.
			case 1:
				size = (t1 - f1 + 1) / actualParts;
				for( ct = 0; ct < actualParts; ct++ ) {
					clone = clone();
					clone.f1 = f1 + ct * size;
					if( ct < (actualParts - 1) ) {
						clone.t1 = f1 + (ct + 1) * size - 1;
					} else {
						clone.t1 = t1;
					}
					r[ ct ] = clone;
				}
				break;
			case 2:
				size = (t2 - f2 + 1) / actualParts;
				for( ct = 0; ct < actualParts; ct++ ) {
					clone = clone();
					clone.f2 = f2 + ct * size;
					if( ct < (actualParts - 1) ) {
						clone.t2 = f2 + (ct + 1) * size - 1;
					} else {
						clone.t2 = t2;
					}
					r[ ct ] = clone;
				}
				break;
			case 3:
				size = (t3 - f3 + 1) / actualParts;
				for( ct = 0; ct < actualParts; ct++ ) {
					clone = clone();
					clone.f3 = f3 + ct * size;
					if( ct < (actualParts - 1) ) {
						clone.t3 = f3 + (ct + 1) * size - 1;
					} else {
						clone.t3 = t3;
					}
					r[ ct ] = clone;
				}
				break;
			case 4:
				size = (t4 - f4 + 1) / actualParts;
				for( ct = 0; ct < actualParts; ct++ ) {
					clone = clone();
					clone.f4 = f4 + ct * size;
					if( ct < (actualParts - 1) ) {
						clone.t4 = f4 + (ct + 1) * size - 1;
					} else {
						clone.t4 = t4;
					}
					r[ ct ] = clone;
				}
				break;
			case 5:
				size = (t5 - f5 + 1) / actualParts;
				for( ct = 0; ct < actualParts; ct++ ) {
					clone = clone();
					clone.f5 = f5 + ct * size;
					if( ct < (actualParts - 1) ) {
						clone.t5 = f5 + (ct + 1) * size - 1;
					} else {
						clone.t5 = t5;
					}
					r[ ct ] = clone;
				}
				break;
			case 6:
				size = (t6 - f6 + 1) / actualParts;
				for( ct = 0; ct < actualParts; ct++ ) {
					clone = clone();
					clone.f6 = f6 + ct * size;
					if( ct < (actualParts - 1) ) {
						clone.t6 = f6 + (ct + 1) * size - 1;
					} else {
						clone.t6 = t6;
					}
					r[ ct ] = clone;
				}
				break;
			case 7:
				size = (t7 - f7 + 1) / actualParts;
				for( ct = 0; ct < actualParts; ct++ ) {
					clone = clone();
					clone.f7 = f7 + ct * size;
					if( ct < (actualParts - 1) ) {
						clone.t7 = f7 + (ct + 1) * size - 1;
					} else {
						clone.t7 = t7;
					}
					r[ ct ] = clone;
				}
				break;
			case 8:
				size = (t8 - f8 + 1) / actualParts;
				for( ct = 0; ct < actualParts; ct++ ) {
					clone = clone();
					clone.f8 = f8 + ct * size;
					if( ct < (actualParts - 1) ) {
						clone.t8 = f8 + (ct + 1) * size - 1;
					} else {
						clone.t8 = t8;
					}
					r[ ct ] = clone;
				}
				break;
			case 9:
				size = (t9 - f9 + 1) / actualParts;
				for( ct = 0; ct < actualParts; ct++ ) {
					clone = clone();
					clone.f9 = f9 + ct * size;
					if( ct < (actualParts - 1) ) {
						clone.t9 = f9 + (ct + 1) * size - 1;
					} else {
						clone.t9 = t9;
					}
					r[ ct ] = clone;
				}
				break;
		}
		return r;
	}

	@Override
	public void decodeFrom( final long enc, final XCoordinate size ) {
		assert (size.getArity() == 10);
		// The high 32 bits hold the from index and the low 32 bits the to index, the layout encode
		// writes; the int casts keep 32 bits each.
		int f = (int) (enc >> 32);
		int t = (int) (enc & 0xFFFFFFFF);
		int dimSize;
		dimSize = size.getDimensionValue( 0 );
		// Each axis is peeled off with remainder and then quotient by its size, undoing encode's
		// nested multiply with axis 0 first. Continuing the encode example with every size 4: f =
		// 1 and t = 6 give f0 = 1 and t0 = 2, then f = 0 and t = 1 give f1 = 0 and t1 = 1, and
		// zeros follow for the rest.
		f0 = f % dimSize;
		t0 = t % dimSize;
		f /= dimSize;
		t /= dimSize;
		dimSize = size.getDimensionValue( 1 );
		f1 = f % dimSize;
		t1 = t % dimSize;
		f /= dimSize;
		t /= dimSize;
		dimSize = size.getDimensionValue( 2 );
		f2 = f % dimSize;
		t2 = t % dimSize;
		f /= dimSize;
		t /= dimSize;
		dimSize = size.getDimensionValue( 3 );
		f3 = f % dimSize;
		t3 = t % dimSize;
		f /= dimSize;
		t /= dimSize;
		dimSize = size.getDimensionValue( 4 );
		f4 = f % dimSize;
		t4 = t % dimSize;
		f /= dimSize;
		t /= dimSize;
		dimSize = size.getDimensionValue( 5 );
		f5 = f % dimSize;
		t5 = t % dimSize;
		f /= dimSize;
		t /= dimSize;
		dimSize = size.getDimensionValue( 6 );
		f6 = f % dimSize;
		t6 = t % dimSize;
		f /= dimSize;
		t /= dimSize;
		dimSize = size.getDimensionValue( 7 );
		f7 = f % dimSize;
		t7 = t % dimSize;
		f /= dimSize;
		t /= dimSize;
		dimSize = size.getDimensionValue( 8 );
		f8 = f % dimSize;
		t8 = t % dimSize;
		f /= dimSize;
		t /= dimSize;
		dimSize = size.getDimensionValue( 9 );
		// The last axis also takes a remainder, so any quotient left over past axis 9 is dropped.
		f9 = f % dimSize;
		t9 = t % dimSize;
	}

	@Override
	public XCoordinate getSize() {
		// Per-axis cell counts, max minus min plus one, in a ten-value coordinate from the
		// factory; unlike getSize(axis) it covers every axis at once.
		final XCoordinate.Mutable size = XCoordinate.cFactory.createMutable( 10 );
		size.setDimensionValue( 0, t0 - f0 + 1 );
		size.setDimensionValue( 1, t1 - f1 + 1 );
		size.setDimensionValue( 2, t2 - f2 + 1 );
		size.setDimensionValue( 3, t3 - f3 + 1 );
		size.setDimensionValue( 4, t4 - f4 + 1 );
		size.setDimensionValue( 5, t5 - f5 + 1 );
		size.setDimensionValue( 6, t6 - f6 + 1 );
		size.setDimensionValue( 7, t7 - f7 + 1 );
		size.setDimensionValue( 8, t8 - f8 + 1 );
		size.setDimensionValue( 9, t9 - f9 + 1 );
		return size;
	}

	@Override
	public void shrink( final XCoordinate bottomOff, final XCoordinate topOff ) {
		// Moves each min up by the matching bottom offset and each max down by the matching top
		// offset; a null offset leaves that side alone. Example: 0..9 with bottom 2 and top 3
		// becomes 2..6. Offsets larger than the extent invert the axis, which isLegal then
		// reports.
		if( bottomOff != null ) {
			f0 += bottomOff.getDimensionValue( 0 );
			f1 += bottomOff.getDimensionValue( 1 );
			f2 += bottomOff.getDimensionValue( 2 );
			f3 += bottomOff.getDimensionValue( 3 );
			f4 += bottomOff.getDimensionValue( 4 );
			f5 += bottomOff.getDimensionValue( 5 );
			f6 += bottomOff.getDimensionValue( 6 );
			f7 += bottomOff.getDimensionValue( 7 );
			f8 += bottomOff.getDimensionValue( 8 );
			f9 += bottomOff.getDimensionValue( 9 );
		}
		if( topOff != null ) {
			t0 -= topOff.getDimensionValue( 0 );
			t1 -= topOff.getDimensionValue( 1 );
			t2 -= topOff.getDimensionValue( 2 );
			t3 -= topOff.getDimensionValue( 3 );
			t4 -= topOff.getDimensionValue( 4 );
			t5 -= topOff.getDimensionValue( 5 );
			t6 -= topOff.getDimensionValue( 6 );
			t7 -= topOff.getDimensionValue( 7 );
			t8 -= topOff.getDimensionValue( 8 );
			t9 -= topOff.getDimensionValue( 9 );
		}
	}

	@Override
	public XCoordinate.Mutable getMinCoordinate() {
		// The min corner as a coordinate in axis order, the counterpart of setMin(XCoordinate);
		// getMaxCoordinate does the same for the max corner.
		return XCoordinate.cFactory.createMutableWithValues( f0, f1, f2, f3, f4, f5, f6, f7, f8, f9 );
	}

	@Override
	public XCoordinate.Mutable getMaxCoordinate() {
		return XCoordinate.cFactory.createMutableWithValues( t0, t1, t2, t3, t4, t5, t6, t7, t8, t9 );
	}

	@Override
	public AbstractRange createByAddingDimension( final int axis, final int min, final int max ) {
		// Builds the eleven-dimensional range with the new axis inserted at position axis: axes
		// before it keep their number, and axes from it onward move up by one. Example: axis 2
		// puts min..max at axis 2 and this range's axis 2 at axis 3 of the result.
		final Range11 result = new Range11();
		switch( axis ) {
			case 0:
				result.f0 = min;
				result.t0 = max;
				result.f1 = f0;
				result.t1 = t0;
				result.f2 = f1;
				result.t2 = t1;
				result.f3 = f2;
				result.t3 = t2;
				result.f4 = f3;
				result.t4 = t3;
				result.f5 = f4;
				result.t5 = t4;
				result.f6 = f5;
				result.t6 = t5;
				result.f7 = f6;
				result.t7 = t6;
				result.f8 = f7;
				result.t8 = t7;
				result.f9 = f8;
				result.t9 = t8;
				result.f10 = f9;
				result.t10 = t9;
				break;
			case 1:
				result.f0 = f0;
				result.t0 = t0;
				result.f1 = min;
				result.t1 = max;
				result.f2 = f1;
				result.t2 = t1;
				result.f3 = f2;
				result.t3 = t2;
				result.f4 = f3;
				result.t4 = t3;
				result.f5 = f4;
				result.t5 = t4;
				result.f6 = f5;
				result.t6 = t5;
				result.f7 = f6;
				result.t7 = t6;
				result.f8 = f7;
				result.t8 = t7;
				result.f9 = f8;
				result.t9 = t8;
				result.f10 = f9;
				result.t10 = t9;
				break;
			case 2:
				result.f0 = f0;
				result.t0 = t0;
				result.f1 = f1;
				result.t1 = t1;
				result.f2 = min;
				result.t2 = max;
				result.f3 = f2;
				result.t3 = t2;
				result.f4 = f3;
				result.t4 = t3;
				result.f5 = f4;
				result.t5 = t4;
				result.f6 = f5;
				result.t6 = t5;
				result.f7 = f6;
				result.t7 = t6;
				result.f8 = f7;
				result.t8 = t7;
				result.f9 = f8;
				result.t9 = t8;
				result.f10 = f9;
				result.t10 = t9;
				break;
			case 3:
				result.f0 = f0;
				result.t0 = t0;
				result.f1 = f1;
				result.t1 = t1;
				result.f2 = f2;
				result.t2 = t2;
				result.f3 = min;
				result.t3 = max;
				result.f4 = f3;
				result.t4 = t3;
				result.f5 = f4;
				result.t5 = t4;
				result.f6 = f5;
				result.t6 = t5;
				result.f7 = f6;
				result.t7 = t6;
				result.f8 = f7;
				result.t8 = t7;
				result.f9 = f8;
				result.t9 = t8;
				result.f10 = f9;
				result.t10 = t9;
				break;
			case 4:
				result.f0 = f0;
				result.t0 = t0;
				result.f1 = f1;
				result.t1 = t1;
				result.f2 = f2;
				result.t2 = t2;
				result.f3 = f3;
				result.t3 = t3;
				result.f4 = min;
				result.t4 = max;
				result.f5 = f4;
				result.t5 = t4;
				result.f6 = f5;
				result.t6 = t5;
				result.f7 = f6;
				result.t7 = t6;
				result.f8 = f7;
				result.t8 = t7;
				result.f9 = f8;
				result.t9 = t8;
				result.f10 = f9;
				result.t10 = t9;
				break;
			case 5:
				result.f0 = f0;
				result.t0 = t0;
				result.f1 = f1;
				result.t1 = t1;
				result.f2 = f2;
				result.t2 = t2;
				result.f3 = f3;
				result.t3 = t3;
				result.f4 = f4;
				result.t4 = t4;
				result.f5 = min;
				result.t5 = max;
				result.f6 = f5;
				result.t6 = t5;
				result.f7 = f6;
				result.t7 = t6;
				result.f8 = f7;
				result.t8 = t7;
				result.f9 = f8;
				result.t9 = t8;
				result.f10 = f9;
				result.t10 = t9;
				break;
			case 6:
				result.f0 = f0;
				result.t0 = t0;
				result.f1 = f1;
				result.t1 = t1;
				result.f2 = f2;
				result.t2 = t2;
				result.f3 = f3;
				result.t3 = t3;
				result.f4 = f4;
				result.t4 = t4;
				result.f5 = f5;
				result.t5 = t5;
				result.f6 = min;
				result.t6 = max;
				result.f7 = f6;
				result.t7 = t6;
				result.f8 = f7;
				result.t8 = t7;
				result.f9 = f8;
				result.t9 = t8;
				result.f10 = f9;
				result.t10 = t9;
				break;
			case 7:
				result.f0 = f0;
				result.t0 = t0;
				result.f1 = f1;
				result.t1 = t1;
				result.f2 = f2;
				result.t2 = t2;
				result.f3 = f3;
				result.t3 = t3;
				result.f4 = f4;
				result.t4 = t4;
				result.f5 = f5;
				result.t5 = t5;
				result.f6 = f6;
				result.t6 = t6;
				result.f7 = min;
				result.t7 = max;
				result.f8 = f7;
				result.t8 = t7;
				result.f9 = f8;
				result.t9 = t8;
				result.f10 = f9;
				result.t10 = t9;
				break;
			case 8:
				result.f0 = f0;
				result.t0 = t0;
				result.f1 = f1;
				result.t1 = t1;
				result.f2 = f2;
				result.t2 = t2;
				result.f3 = f3;
				result.t3 = t3;
				result.f4 = f4;
				result.t4 = t4;
				result.f5 = f5;
				result.t5 = t5;
				result.f6 = f6;
				result.t6 = t6;
				result.f7 = f7;
				result.t7 = t7;
				result.f8 = min;
				result.t8 = max;
				result.f9 = f8;
				result.t9 = t8;
				result.f10 = f9;
				result.t10 = t9;
				break;
			case 9:
				result.f0 = f0;
				result.t0 = t0;
				result.f1 = f1;
				result.t1 = t1;
				result.f2 = f2;
				result.t2 = t2;
				result.f3 = f3;
				result.t3 = t3;
				result.f4 = f4;
				result.t4 = t4;
				result.f5 = f5;
				result.t5 = t5;
				result.f6 = f6;
				result.t6 = t6;
				result.f7 = f7;
				result.t7 = t7;
				result.f8 = f8;
				result.t8 = t8;
				result.f9 = min;
				result.t9 = max;
				result.f10 = f9;
				result.t10 = t9;
				break;
			// Axis 10 appends the new axis after all existing ones. Any axis outside 0..10 matches
			// no case, and the Range11 is returned without any of these assignments.
			case 10:
				result.f0 = f0;
				result.t0 = t0;
				result.f1 = f1;
				result.t1 = t1;
				result.f2 = f2;
				result.t2 = t2;
				result.f3 = f3;
				result.t3 = t3;
				result.f4 = f4;
				result.t4 = t4;
				result.f5 = f5;
				result.t5 = t5;
				result.f6 = f6;
				result.t6 = t6;
				result.f7 = f7;
				result.t7 = t7;
				result.f8 = f8;
				result.t8 = t8;
				result.f9 = f9;
				result.t9 = t9;
				result.f10 = min;
				result.t10 = max;
				break;
		}
		return result;
	}

	@Override
	public AbstractRange createByRemovingDimension( final int axis ) {
		// Drops one axis and moves each later axis down by one into a nine-dimensional range:
		// removing axis 3 puts this range's axis 4 at axis 3 of the result. An axis outside 0..9
		// matches no case, and the Range9 is returned without assignments.
		final Range9 result = new Range9();
		switch( axis ) {
			case 0:
				result.f0 = f1;
				result.t0 = t1;
				result.f1 = f2;
				result.t1 = t2;
				result.f2 = f3;
				result.t2 = t3;
				result.f3 = f4;
				result.t3 = t4;
				result.f4 = f5;
				result.t4 = t5;
				result.f5 = f6;
				result.t5 = t6;
				result.f6 = f7;
				result.t6 = t7;
				result.f7 = f8;
				result.t7 = t8;
				result.f8 = f9;
				result.t8 = t9;
				break;
			case 1:
				result.f0 = f0;
				result.t0 = t0;
				result.f1 = f2;
				result.t1 = t2;
				result.f2 = f3;
				result.t2 = t3;
				result.f3 = f4;
				result.t3 = t4;
				result.f4 = f5;
				result.t4 = t5;
				result.f5 = f6;
				result.t5 = t6;
				result.f6 = f7;
				result.t6 = t7;
				result.f7 = f8;
				result.t7 = t8;
				result.f8 = f9;
				result.t8 = t9;
				break;
			case 2:
				result.f0 = f0;
				result.t0 = t0;
				result.f1 = f1;
				result.t1 = t1;
				result.f2 = f3;
				result.t2 = t3;
				result.f3 = f4;
				result.t3 = t4;
				result.f4 = f5;
				result.t4 = t5;
				result.f5 = f6;
				result.t5 = t6;
				result.f6 = f7;
				result.t6 = t7;
				result.f7 = f8;
				result.t7 = t8;
				result.f8 = f9;
				result.t8 = t9;
				break;
			case 3:
				result.f0 = f0;
				result.t0 = t0;
				result.f1 = f1;
				result.t1 = t1;
				result.f2 = f2;
				result.t2 = t2;
				result.f3 = f4;
				result.t3 = t4;
				result.f4 = f5;
				result.t4 = t5;
				result.f5 = f6;
				result.t5 = t6;
				result.f6 = f7;
				result.t6 = t7;
				result.f7 = f8;
				result.t7 = t8;
				result.f8 = f9;
				result.t8 = t9;
				break;
			case 4:
				result.f0 = f0;
				result.t0 = t0;
				result.f1 = f1;
				result.t1 = t1;
				result.f2 = f2;
				result.t2 = t2;
				result.f3 = f3;
				result.t3 = t3;
				result.f4 = f5;
				result.t4 = t5;
				result.f5 = f6;
				result.t5 = t6;
				result.f6 = f7;
				result.t6 = t7;
				result.f7 = f8;
				result.t7 = t8;
				result.f8 = f9;
				result.t8 = t9;
				break;
			case 5:
				result.f0 = f0;
				result.t0 = t0;
				result.f1 = f1;
				result.t1 = t1;
				result.f2 = f2;
				result.t2 = t2;
				result.f3 = f3;
				result.t3 = t3;
				result.f4 = f4;
				result.t4 = t4;
				result.f5 = f6;
				result.t5 = t6;
				result.f6 = f7;
				result.t6 = t7;
				result.f7 = f8;
				result.t7 = t8;
				result.f8 = f9;
				result.t8 = t9;
				break;
			case 6:
				result.f0 = f0;
				result.t0 = t0;
				result.f1 = f1;
				result.t1 = t1;
				result.f2 = f2;
				result.t2 = t2;
				result.f3 = f3;
				result.t3 = t3;
				result.f4 = f4;
				result.t4 = t4;
				result.f5 = f5;
				result.t5 = t5;
				result.f6 = f7;
				result.t6 = t7;
				result.f7 = f8;
				result.t7 = t8;
				result.f8 = f9;
				result.t8 = t9;
				break;
			case 7:
				result.f0 = f0;
				result.t0 = t0;
				result.f1 = f1;
				result.t1 = t1;
				result.f2 = f2;
				result.t2 = t2;
				result.f3 = f3;
				result.t3 = t3;
				result.f4 = f4;
				result.t4 = t4;
				result.f5 = f5;
				result.t5 = t5;
				result.f6 = f6;
				result.t6 = t6;
				result.f7 = f8;
				result.t7 = t8;
				result.f8 = f9;
				result.t8 = t9;
				break;
			case 8:
				result.f0 = f0;
				result.t0 = t0;
				result.f1 = f1;
				result.t1 = t1;
				result.f2 = f2;
				result.t2 = t2;
				result.f3 = f3;
				result.t3 = t3;
				result.f4 = f4;
				result.t4 = t4;
				result.f5 = f5;
				result.t5 = t5;
				result.f6 = f6;
				result.t6 = t6;
				result.f7 = f7;
				result.t7 = t7;
				result.f8 = f9;
				result.t8 = t9;
				break;
			case 9:
				result.f0 = f0;
				result.t0 = t0;
				result.f1 = f1;
				result.t1 = t1;
				result.f2 = f2;
				result.t2 = t2;
				result.f3 = f3;
				result.t3 = t3;
				result.f4 = f4;
				result.t4 = t4;
				result.f5 = f5;
				result.t5 = t5;
				result.f6 = f6;
				result.t6 = t6;
				result.f7 = f7;
				result.t7 = t7;
				result.f8 = f8;
				result.t8 = t8;
				break;
		}
		return result;
	}

	@Override
	public void offset( final int axis, final int delta ) {
		// Shifts both bounds of one axis by delta, keeping its cell count. An axis outside 0..9
		// matches no case and changes nothing, with no exception.
		switch( axis ) {
			case 0:
				f0 += delta;
				t0 += delta;
				break;
			case 1:
				f1 += delta;
				t1 += delta;
				break;
			case 2:
				f2 += delta;
				t2 += delta;
				break;
			case 3:
				f3 += delta;
				t3 += delta;
				break;
			case 4:
				f4 += delta;
				t4 += delta;
				break;
			case 5:
				f5 += delta;
				t5 += delta;
				break;
			case 6:
				f6 += delta;
				t6 += delta;
				break;
			case 7:
				f7 += delta;
				t7 += delta;
				break;
			case 8:
				f8 += delta;
				t8 += delta;
				break;
			case 9:
				f9 += delta;
				t9 += delta;
				break;
		}
	}

	@Override
	public void offset( final int axis, final int minDelta, final int maxDelta ) {
		// Moves the two bounds independently: minDelta -1 and maxDelta 1 widen 5..7 to 4..8.
		// Unknown axes are ignored as in the other offset.
		switch( axis ) {
			case 0:
				f0 += minDelta;
				t0 += maxDelta;
				break;
			case 1:
				f1 += minDelta;
				t1 += maxDelta;
				break;
			case 2:
				f2 += minDelta;
				t2 += maxDelta;
				break;
			case 3:
				f3 += minDelta;
				t3 += maxDelta;
				break;
			case 4:
				f4 += minDelta;
				t4 += maxDelta;
				break;
			case 5:
				f5 += minDelta;
				t5 += maxDelta;
				break;
			case 6:
				f6 += minDelta;
				t6 += maxDelta;
				break;
			case 7:
				f7 += minDelta;
				t7 += maxDelta;
				break;
			case 8:
				f8 += minDelta;
				t8 += maxDelta;
				break;
			case 9:
				f9 += minDelta;
				t9 += maxDelta;
				break;
		}
	}

	@Override
	public void setAllRanges( final int min, final int max ) {
		// Gives every axis the same interval, making a hypercube: setAllRanges(0, 3) yields 4
		// cells per axis and a volume of 4 to the tenth. Nothing checks that min is at or below
		// max.
		f0 = min;
		t0 = max;
		f1 = min;
		t1 = max;
		f2 = min;
		t2 = max;
		f3 = min;
		t3 = max;
		f4 = min;
		t4 = max;
		f5 = min;
		t5 = max;
		f6 = min;
		t6 = max;
		f7 = min;
		t7 = max;
		f8 = min;
		t8 = max;
		f9 = min;
		t9 = max;
	}

	@Override
	public boolean contains( final XRange arg ) {
		// True when every axis of the argument lies inside this range's interval on that axis,
		// ends included; a range contains itself. The argument is cast to Range10.
		final Range10 argRange = (Range10) arg;
		return f0 <= argRange.f0 && t0 >= argRange.t0 && f1 <= argRange.f1 && t1 >= argRange.t1 && f2 <= argRange.f2 && t2 >= argRange.t2 && f3 <= argRange.f3 && t3 >= argRange.t3 && f4 <= argRange.f4 && t4 >= argRange.t4 && f5 <= argRange.f5 && t5 >= argRange.t5 && f6 <= argRange.f6 && t6 >= argRange.t6 && f7 <= argRange.f7 && t7 >= argRange.t7 && f8 <= argRange.f8 && t8 >= argRange.t8 && f9 <= argRange.f9 && t9 >= argRange.t9;
	}

	@Override
	public XRange.Mutable getSubRange( final XCoordinate minSlice, final XCoordinate maxSlice ) {
		final CoordinateImpl min = (CoordinateImpl) minSlice;
		final CoordinateImpl max = (CoordinateImpl) maxSlice;
		// Unlike the three-argument getSubRange, this builds a fresh Range10, accepts negative
		// offsets and does not cap against this range's max. Both offsets are measured from this
		// range's min, and Integer.MIN_VALUE keeps the matching bound.
		final Range10 result = new Range10();
		if( min.coords[ 0 ] != Integer.MIN_VALUE ) {
			result.f0 = f0 + min.coords[ 0 ];
		} else {
			result.f0 = f0;
		}
		if( max.coords[ 0 ] != Integer.MIN_VALUE ) {
			// Example on 10..20: min offset 2 and max offset 5 give 12..15, while max offset 15
			// gives 25, beyond this range's max of 20.
			result.t0 = f0 + max.coords[ 0 ];
		} else {
			result.t0 = t0;
		}
		if( min.coords[ 1 ] != Integer.MIN_VALUE ) {
			result.f1 = f1 + min.coords[ 1 ];
		} else {
			result.f1 = f1;
		}
		if( max.coords[ 1 ] != Integer.MIN_VALUE ) {
			result.t1 = f1 + max.coords[ 1 ];
		} else {
			result.t1 = t1;
		}
		if( min.coords[ 2 ] != Integer.MIN_VALUE ) {
			result.f2 = f2 + min.coords[ 2 ];
		} else {
			result.f2 = f2;
		}
		if( max.coords[ 2 ] != Integer.MIN_VALUE ) {
			result.t2 = f2 + max.coords[ 2 ];
		} else {
			result.t2 = t2;
		}
		if( min.coords[ 3 ] != Integer.MIN_VALUE ) {
			result.f3 = f3 + min.coords[ 3 ];
		} else {
			result.f3 = f3;
		}
		if( max.coords[ 3 ] != Integer.MIN_VALUE ) {
			result.t3 = f3 + max.coords[ 3 ];
		} else {
			result.t3 = t3;
		}
		if( min.coords[ 4 ] != Integer.MIN_VALUE ) {
			result.f4 = f4 + min.coords[ 4 ];
		} else {
			result.f4 = f4;
		}
		if( max.coords[ 4 ] != Integer.MIN_VALUE ) {
			result.t4 = f4 + max.coords[ 4 ];
		} else {
			result.t4 = t4;
		}
		if( min.coords[ 5 ] != Integer.MIN_VALUE ) {
			result.f5 = f5 + min.coords[ 5 ];
		} else {
			result.f5 = f5;
		}
		if( max.coords[ 5 ] != Integer.MIN_VALUE ) {
			result.t5 = f5 + max.coords[ 5 ];
		} else {
			result.t5 = t5;
		}
		if( min.coords[ 6 ] != Integer.MIN_VALUE ) {
			result.f6 = f6 + min.coords[ 6 ];
		} else {
			result.f6 = f6;
		}
		if( max.coords[ 6 ] != Integer.MIN_VALUE ) {
			result.t6 = f6 + max.coords[ 6 ];
		} else {
			result.t6 = t6;
		}
		if( min.coords[ 7 ] != Integer.MIN_VALUE ) {
			result.f7 = f7 + min.coords[ 7 ];
		} else {
			result.f7 = f7;
		}
		if( max.coords[ 7 ] != Integer.MIN_VALUE ) {
			result.t7 = f7 + max.coords[ 7 ];
		} else {
			result.t7 = t7;
		}
		if( min.coords[ 8 ] != Integer.MIN_VALUE ) {
			result.f8 = f8 + min.coords[ 8 ];
		} else {
			result.f8 = f8;
		}
		if( max.coords[ 8 ] != Integer.MIN_VALUE ) {
			result.t8 = f8 + max.coords[ 8 ];
		} else {
			result.t8 = t8;
		}
		if( min.coords[ 9 ] != Integer.MIN_VALUE ) {
			result.f9 = f9 + min.coords[ 9 ];
		} else {
			result.f9 = f9;
		}
		if( max.coords[ 9 ] != Integer.MIN_VALUE ) {
			result.t9 = f9 + max.coords[ 9 ];
		} else {
			result.t9 = t9;
		}
		return result;
	}

	@Override
	public void setWhereSpecified( final XCoordinate newValues ) {
		// Collapses each specified axis onto one value: an entry other than Integer.MIN_VALUE
		// becomes both min and max of its axis, and unspecified axes keep their bounds. Example: a
		// coordinate with 7 on axis 1 and the marker elsewhere turns only axis 1 into 7..7.
		int test = newValues.getDimensionValue( 0 );
		if( test != Integer.MIN_VALUE ) {
			t0 = test;
			f0 = test;
		}
		test = newValues.getDimensionValue( 1 );
		if( test != Integer.MIN_VALUE ) {
			t1 = test;
			f1 = test;
		}
		test = newValues.getDimensionValue( 2 );
		if( test != Integer.MIN_VALUE ) {
			t2 = test;
			f2 = test;
		}
		test = newValues.getDimensionValue( 3 );
		if( test != Integer.MIN_VALUE ) {
			t3 = test;
			f3 = test;
		}
		test = newValues.getDimensionValue( 4 );
		if( test != Integer.MIN_VALUE ) {
			t4 = test;
			f4 = test;
		}
		test = newValues.getDimensionValue( 5 );
		if( test != Integer.MIN_VALUE ) {
			t5 = test;
			f5 = test;
		}
		test = newValues.getDimensionValue( 6 );
		if( test != Integer.MIN_VALUE ) {
			t6 = test;
			f6 = test;
		}
		test = newValues.getDimensionValue( 7 );
		if( test != Integer.MIN_VALUE ) {
			t7 = test;
			f7 = test;
		}
		test = newValues.getDimensionValue( 8 );
		if( test != Integer.MIN_VALUE ) {
			t8 = test;
			f8 = test;
		}
		test = newValues.getDimensionValue( 9 );
		if( test != Integer.MIN_VALUE ) {
			t9 = test;
			f9 = test;
		}
	}

	/**
	 * New range with every bound shifted by offset. A bound equal to Integer.MIN_VALUE is not
	 * shifted, so the new range, a clone, keeps the marker there.
	 */
	@Override
	public Range10 createByOffsetting( final int offset ) {
		// Example: offset 5 turns 0..3 into 5..8, but a min of Integer.MIN_VALUE stays at the
		// marker while its max is still shifted, since each bound is judged on its own.
		final Range10 result = clone();
		if( f0 != Integer.MIN_VALUE ) {
			result.f0 = f0 + offset;
		}
		if( t0 != Integer.MIN_VALUE ) {
			result.t0 = t0 + offset;
		}
		if( f1 != Integer.MIN_VALUE ) {
			result.f1 = f1 + offset;
		}
		if( t1 != Integer.MIN_VALUE ) {
			result.t1 = t1 + offset;
		}
		if( f2 != Integer.MIN_VALUE ) {
			result.f2 = f2 + offset;
		}
		if( t2 != Integer.MIN_VALUE ) {
			result.t2 = t2 + offset;
		}
		if( f3 != Integer.MIN_VALUE ) {
			result.f3 = f3 + offset;
		}
		if( t3 != Integer.MIN_VALUE ) {
			result.t3 = t3 + offset;
		}
		if( f4 != Integer.MIN_VALUE ) {
			result.f4 = f4 + offset;
		}
		if( t4 != Integer.MIN_VALUE ) {
			result.t4 = t4 + offset;
		}
		if( f5 != Integer.MIN_VALUE ) {
			result.f5 = f5 + offset;
		}
		if( t5 != Integer.MIN_VALUE ) {
			result.t5 = t5 + offset;
		}
		if( f6 != Integer.MIN_VALUE ) {
			result.f6 = f6 + offset;
		}
		if( t6 != Integer.MIN_VALUE ) {
			result.t6 = t6 + offset;
		}
		if( f7 != Integer.MIN_VALUE ) {
			result.f7 = f7 + offset;
		}
		if( t7 != Integer.MIN_VALUE ) {
			result.t7 = t7 + offset;
		}
		if( f8 != Integer.MIN_VALUE ) {
			result.f8 = f8 + offset;
		}
		if( t8 != Integer.MIN_VALUE ) {
			result.t8 = t8 + offset;
		}
		if( f9 != Integer.MIN_VALUE ) {
			result.f9 = f9 + offset;
		}
		if( t9 != Integer.MIN_VALUE ) {
			result.t9 = t9 + offset;
		}
		return result;
	}

	@Override
	public AbstractRange createByAccomodating( final XRange arg ) {
		// Same result as unionRange, reached by running accomodate on a clone, so this range is
		// unchanged.
		final Range10 result = clone();
		result.accomodate( arg );
		return result;
	}

	@Override
	public void setMin( final XCoordinate coord ) {
		// Copies the ten values of the coordinate into the mins, reading CoordinateImpl's array
		// directly; the arity assert runs only with assertions enabled. The maxes are untouched,
		// so a new min above the old max leaves an inverted axis.
		assert (coord.getArity() == 10);
		final CoordinateImpl c = (CoordinateImpl) coord;
		f0 = c.coords[ 0 ];
		f1 = c.coords[ 1 ];
		f2 = c.coords[ 2 ];
		f3 = c.coords[ 3 ];
		f4 = c.coords[ 4 ];
		f5 = c.coords[ 5 ];
		f6 = c.coords[ 6 ];
		f7 = c.coords[ 7 ];
		f8 = c.coords[ 8 ];
		f9 = c.coords[ 9 ];
	}

	@Override
	public void setMax( final XCoordinate coord ) {
		// Counterpart for the maxes; the mins are untouched.
		assert (coord.getArity() == 10);
		final CoordinateImpl c = (CoordinateImpl) coord;
		t0 = c.coords[ 0 ];
		t1 = c.coords[ 1 ];
		t2 = c.coords[ 2 ];
		t3 = c.coords[ 3 ];
		t4 = c.coords[ 4 ];
		t5 = c.coords[ 5 ];
		t6 = c.coords[ 6 ];
		t7 = c.coords[ 7 ];
		t8 = c.coords[ 8 ];
		t9 = c.coords[ 9 ];
	}

	@Override
	public boolean isContiguousWith( final XRange toCompare ) {
		final Range10 o = (Range10) toCompare;
		// Set once the first axis on which the two ranges differ has been seen; every later axis
		// must then match exactly. So the axes before the differing one are equal, and at most one
		// axis differs in total.
		boolean foundContiguous = false;

		// Rejects a gap of at least one cell on this axis, in either direction. Example: this 5..9
		// and an other ending at 3 fail, since cell 4 lies between; ending at 4 makes them
		// adjacent and passes. Overlapping intervals also pass.
		if( o.t0 < f0 - 1 || t0 < o.f0 - 1 ) { return false; }
		if( foundContiguous ) {
			if( t0 != o.t0 || f0 != o.f0 ) { return false; }
		} else {
			// The first axis where either bound differs is the one allowed to differ. Example:
			// 0..4 and 5..9 on axis 0 with every other axis equal returns true; adding a
			// difference on axis 1 returns false at that axis. Identical ranges return true.
			if( t0 != o.t0 || f0 != o.f0 ) {
				foundContiguous = true;
			}
		}
		// The same gap test and single-difference rule are applied to each remaining axis in turn.
		if( o.t1 < f1 - 1 || t1 < o.f1 - 1 ) { return false; }
		if( foundContiguous ) {
			if( t1 != o.t1 || f1 != o.f1 ) { return false; }
		} else {
			if( t1 != o.t1 || f1 != o.f1 ) {
				foundContiguous = true;
			}
		}
		if( o.t2 < f2 - 1 || t2 < o.f2 - 1 ) { return false; }
		if( foundContiguous ) {
			if( t2 != o.t2 || f2 != o.f2 ) { return false; }
		} else {
			if( t2 != o.t2 || f2 != o.f2 ) {
				foundContiguous = true;
			}
		}
		if( o.t3 < f3 - 1 || t3 < o.f3 - 1 ) { return false; }
		if( foundContiguous ) {
			if( t3 != o.t3 || f3 != o.f3 ) { return false; }
		} else {
			if( t3 != o.t3 || f3 != o.f3 ) {
				foundContiguous = true;
			}
		}
		if( o.t4 < f4 - 1 || t4 < o.f4 - 1 ) { return false; }
		if( foundContiguous ) {
			if( t4 != o.t4 || f4 != o.f4 ) { return false; }
		} else {
			if( t4 != o.t4 || f4 != o.f4 ) {
				foundContiguous = true;
			}
		}
		if( o.t5 < f5 - 1 || t5 < o.f5 - 1 ) { return false; }
		if( foundContiguous ) {
			if( t5 != o.t5 || f5 != o.f5 ) { return false; }
		} else {
			if( t5 != o.t5 || f5 != o.f5 ) {
				foundContiguous = true;
			}
		}
		if( o.t6 < f6 - 1 || t6 < o.f6 - 1 ) { return false; }
		if( foundContiguous ) {
			if( t6 != o.t6 || f6 != o.f6 ) { return false; }
		} else {
			if( t6 != o.t6 || f6 != o.f6 ) {
				foundContiguous = true;
			}
		}
		if( o.t7 < f7 - 1 || t7 < o.f7 - 1 ) { return false; }
		if( foundContiguous ) {
			if( t7 != o.t7 || f7 != o.f7 ) { return false; }
		} else {
			if( t7 != o.t7 || f7 != o.f7 ) {
				foundContiguous = true;
			}
		}
		if( o.t8 < f8 - 1 || t8 < o.f8 - 1 ) { return false; }
		if( foundContiguous ) {
			if( t8 != o.t8 || f8 != o.f8 ) { return false; }
		} else {
			if( t8 != o.t8 || f8 != o.f8 ) {
				foundContiguous = true;
			}
		}
		if( o.t9 < f9 - 1 || t9 < o.f9 - 1 ) { return false; }
		if( foundContiguous ) {
			if( t9 != o.t9 || f9 != o.f9 ) { return false; }
		} else {
			if( t9 != o.t9 || f9 != o.f9 ) {
				foundContiguous = true;
			}
		}
		return true; // the ranges touch or overlap, and differ in at most one dimension
	}
}
