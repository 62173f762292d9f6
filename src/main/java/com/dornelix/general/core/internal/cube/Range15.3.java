/*
 * Implements a fixed 15-axis range that handles every per-axis operation through explicit from/to
 * field pairs instead of arrays. Per-axis size, legality checks, equality, union, sub-ranges,
 * bisection and conversion between absolute locations and offsets from the from bounds all read
 * those fields directly. Arguments typed as XRange or XCoordinate are cast to Range15 or
 * CoordinateImpl, so callers must pass those concrete types, and coordinates need at least 15
 * entries in coords. Methods taking a Mutable result reuse it when it is non-null and allocate
 * otherwise. The three iterator overloads all forward to the inherited two-argument iterator.
 */
package com.dornelix.general.core.internal.cube;

import com.dornelix.general.core.api.collection.SubxIterator;
import com.dornelix.general.core.api.region.InvalidIndexException;
import com.dornelix.general.core.api.region.XCoordinate;
import com.dornelix.general.core.api.region.XIndexMap;
import com.dornelix.general.core.api.region.XRange;
import com.dornelix.general.core.internal.region.CoordinateImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// A 15-axis range whose bounds are held as paired from (fN) and to (tN) fields, both inclusive.
public class Range15 extends AbstractRange {

	/**
	 * Axis 0 bounds; each later fN/tN pair works the same way. No method here keeps fN <= tN when
	 * writing bounds, so an inverted axis can exist and is reported by isLegal.
	 */
	int f0;
	int t0;
	int f1;
	int t1;
	int f2;
	int t2;
	int f3;
	int t3;
	int f4;
	int t4;
	int f5;
	int t5;
	int f6;
	int t6;
	int f7;
	int t7;
	int f8;
	int t8;
	int f9;
	int t9;
	int f10;
	int t10;
	int f11;
	int t11;
	int f12;
	int t12;
	int f13;
	int t13;
	int f14;
	int t14;


	/**
	 * Returns the inclusive count of indices on one axis, so f=3, t=7 gives 5. An inverted axis
	 * gives zero or a negative count, such as f=5, t=3 giving -1.
	 */
	@Override
	public int getSize(final int dim) {
		switch (dim) {
			case 0:
				return (t0 - f0 + 1);
			case 1:
				return (t1 - f1 + 1);
			case 2:
				return (t2 - f2 + 1);
			case 3:
				return (t3 - f3 + 1);
			case 4:
				return (t4 - f4 + 1);
			case 5:
				return (t5 - f5 + 1);
			case 6:
				return (t6 - f6 + 1);
			case 7:
				return (t7 - f7 + 1);
			case 8:
				return (t8 - f8 + 1);
			case 9:
				return (t9 - f9 + 1);
			case 10:
				return (t10 - f10 + 1);
			case 11:
				return (t11 - f11 + 1);
			case 12:
				return (t12 - f12 + 1);
			case 13:
				return (t13 - f13 + 1);
			case 14:
				return (t14 - f14 + 1);
			// Any dim outside 0..14 throws here, while setRange ignores such a dim without error.
			default:
				throw new InvalidIndexException(dim, 14);
		}
	}

	/**
	 * True only when every axis has from equal to to, which means exactly one cell; a single
	 * inverted axis makes it false.
	 */
	@Override
	public boolean isSingle() {
			return ((f0 == t0)
					&& (f1 == t1)
					&& (f2 == t2)
					&& (f3 == t3)
					&& (f4 == t4)
					&& (f5 == t5)
					&& (f6 == t6)
					&& (f7 == t7)
					&& (f8 == t8)
					&& (f9 == t9)
					&& (f10 == t10)
					&& (f11 == t11)
					&& (f12 == t12)
					&& (f13 == t13)
					&& (f14 == t14)
					);
	}

	// Offsets that are negative or Integer.MIN_VALUE leave the bound unchanged; others are clamped to the upper bound.
	@Override
	public XRange.Mutable getSubRange(final XCoordinate fromCoordinate, final XCoordinate toCoordinate, final XRange.Mutable result) {
		// Both casts throw ClassCastException for other implementations; a missing axis entry
		// throws ArrayIndexOutOfBoundsException when that axis is read below.
		final CoordinateImpl from = (CoordinateImpl) fromCoordinate;
		final CoordinateImpl to = (CoordinateImpl) toCoordinate;
		// A supplied result is overwritten through copy(this) so it starts from this range's
		// bounds; with no result, a clone supplies the starting bounds.
		final Range15 res;
		if (result != null) {
			res = (Range15) result;
			// This step has to come first, because an axis whose offsets are skipped below keeps
			// whatever bound res already holds.
			res.copy(this);
		}
		else {
			res = clone();
		}
		// Offsets are relative to this range's from bound, not absolute positions, and every new
		// bound is computed from this rather than from res. For example, with f0=10, t0=20, a from
		// offset of 3 and a to offset of 15, res.f0 becomes 13 and res.t0 becomes 25, which is
		// then clamped to 20.
		int offset;
		offset = from.coords[0];
        if (offset != Integer.MIN_VALUE && offset >= 0) {
            res.f0 = this.f0 + offset;
            if (res.f0 > this.t0) {
                res.f0 = this.t0;
            }
        }
		// The to bound also adds its offset to f0, not t0, so a to offset of 0 makes res.t0 equal
		// this.f0.
		offset = to.coords[0];
        if (offset != Integer.MIN_VALUE && offset >= 0) {
            res.t0 = this.f0 + offset;
            if (res.t0 > this.t0) {
                res.t0 = this.t0;
            }
        }
		// From and to offsets are applied on their own and are never swapped. A from offset of 8
		// with a to offset of 2 on f=10 gives f=18, t=12, an inverted axis that isLegal reports.
		offset = from.coords[1];
        if (offset != Integer.MIN_VALUE && offset >= 0) {
            res.f1 = this.f1 + offset;
            if (res.f1 > this.t1) {
                res.f1 = this.t1;
            }
        }
		offset = to.coords[1];
        if (offset != Integer.MIN_VALUE && offset >= 0) {
            res.t1 = this.f1 + offset;
            if (res.t1 > this.t1) {
                res.t1 = this.t1;
            }
        }
		offset = from.coords[2];
        if (offset != Integer.MIN_VALUE && offset >= 0) {
            res.f2 = this.f2 + offset;
            if (res.f2 > this.t2) {
                res.f2 = this.t2;
            }
        }
		offset = to.coords[2];
        if (offset != Integer.MIN_VALUE && offset >= 0) {
            res.t2 = this.f2 + offset;
            if (res.t2 > this.t2) {
                res.t2 = this.t2;
            }
        }
		offset = from.coords[3];
        if (offset != Integer.MIN_VALUE && offset >= 0) {
            res.f3 = this.f3 + offset;
            if (res.f3 > this.t3) {
                res.f3 = this.t3;
            }
        }
		offset = to.coords[3];
        if (offset != Integer.MIN_VALUE && offset >= 0) {
            res.t3 = this.f3 + offset;
            if (res.t3 > this.t3) {
                res.t3 = this.t3;
            }
        }
		offset = from.coords[4];
        if (offset != Integer.MIN_VALUE && offset >= 0) {
            res.f4 = this.f4 + offset;
            if (res.f4 > this.t4) {
                res.f4 = this.t4;
            }
        }
		offset = to.coords[4];
        if (offset != Integer.MIN_VALUE && offset >= 0) {
            res.t4 = this.f4 + offset;
            if (res.t4 > this.t4) {
                res.t4 = this.t4;
            }
        }
		offset = from.coords[5];
        if (offset != Integer.MIN_VALUE && offset >= 0) {
            res.f5 = this.f5 + offset;
            if (res.f5 > this.t5) {
                res.f5 = this.t5;
            }
        }
		offset = to.coords[5];
        if (offset != Integer.MIN_VALUE && offset >= 0) {
            res.t5 = this.f5 + offset;
            if (res.t5 > this.t5) {
                res.t5 = this.t5;
            }
        }
		offset = from.coords[6];
        if (offset != Integer.MIN_VALUE && offset >= 0) {
            res.f6 = this.f6 + offset;
            if (res.f6 > this.t6) {
                res.f6 = this.t6;
            }
        }
		offset = to.coords[6];
        if (offset != Integer.MIN_VALUE && offset >= 0) {
            res.t6 = this.f6 + offset;
            if (res.t6 > this.t6) {
                res.t6 = this.t6;
            }
        }
		offset = from.coords[7];
        if (offset != Integer.MIN_VALUE && offset >= 0) {
            res.f7 = this.f7 + offset;
            if (res.f7 > this.t7) {
                res.f7 = this.t7;
            }
        }
		offset = to.coords[7];
        if (offset != Integer.MIN_VALUE && offset >= 0) {
            res.t7 = this.f7 + offset;
            if (res.t7 > this.t7) {
                res.t7 = this.t7;
            }
        }
		offset = from.coords[8];
        if (offset != Integer.MIN_VALUE && offset >= 0) {
            res.f8 = this.f8 + offset;
            if (res.f8 > this.t8) {
                res.f8 = this.t8;
            }
        }
		offset = to.coords[8];
        if (offset != Integer.MIN_VALUE && offset >= 0) {
            res.t8 = this.f8 + offset;
            if (res.t8 > this.t8) {
                res.t8 = this.t8;
            }
        }
		offset = from.coords[9];
        if (offset != Integer.MIN_VALUE && offset >= 0) {
            res.f9 = this.f9 + offset;
            if (res.f9 > this.t9) {
                res.f9 = this.t9;
            }
        }
		offset = to.coords[9];
        if (offset != Integer.MIN_VALUE && offset >= 0) {
            res.t9 = this.f9 + offset;
            if (res.t9 > this.t9) {
                res.t9 = this.t9;
            }
        }
		offset = from.coords[10];
        if (offset != Integer.MIN_VALUE && offset >= 0) {
            res.f10 = this.f10 + offset;
            if (res.f10 > this.t10) {
                res.f10 = this.t10;
            }
        }
		offset = to.coords[10];
        if (offset != Integer.MIN_VALUE && offset >= 0) {
            res.t10 = this.f10 + offset;
            if (res.t10 > this.t10) {
                res.t10 = this.t10;
            }
        }
		offset = from.coords[11];
        if (offset != Integer.MIN_VALUE && offset >= 0) {
            res.f11 = this.f11 + offset;
            if (res.f11 > this.t11) {
                res.f11 = this.t11;
            }
        }
		offset = to.coords[11];
        if (offset != Integer.MIN_VALUE && offset >= 0) {
            res.t11 = this.f11 + offset;
            if (res.t11 > this.t11) {
                res.t11 = this.t11;
            }
        }
		offset = from.coords[12];
        if (offset != Integer.MIN_VALUE && offset >= 0) {
            res.f12 = this.f12 + offset;
            if (res.f12 > this.t12) {
                res.f12 = this.t12;
            }
        }
		offset = to.coords[12];
        if (offset != Integer.MIN_VALUE && offset >= 0) {
            res.t12 = this.f12 + offset;
            if (res.t12 > this.t12) {
                res.t12 = this.t12;
            }
        }
		offset = from.coords[13];
        if (offset != Integer.MIN_VALUE && offset >= 0) {
            res.f13 = this.f13 + offset;
            if (res.f13 > this.t13) {
                res.f13 = this.t13;
            }
        }
		offset = to.coords[13];
        if (offset != Integer.MIN_VALUE && offset >= 0) {
            res.t13 = this.f13 + offset;
            if (res.t13 > this.t13) {
                res.t13 = this.t13;
            }
        }
		// The last axis follows the same pattern, after which res holds every adjusted bound.
		offset = from.coords[14];
        if (offset != Integer.MIN_VALUE && offset >= 0) {
            res.f14 = this.f14 + offset;
            if (res.f14 > this.t14) {
                res.f14 = this.t14;
            }
        }
		offset = to.coords[14];
        if (offset != Integer.MIN_VALUE && offset >= 0) {
            res.t14 = this.f14 + offset;
            if (res.t14 > this.t14) {
                res.t14 = this.t14;
            }
        }
		return res;
	}

	/**
	 * Requires the exact same runtime class, so an instance of a subclass never equals a plain
	 * Range15 even when the bounds match.
	 */
	@Override
	public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }

        if (o == null) {
            return false;
        }

        if (getClass() != o.getClass()) {
            return false;
        }

		// Compares all 30 bounds pair by pair and returns false at the first mismatch, so two
		// ranges are equal only when every fN and tN matches.
		final Range15 other = (Range15) o;
		if (this.f0 != other.f0) return false;
		if (this.t0 != other.t0) return false;
		if (this.f1 != other.f1) return false;
		if (this.t1 != other.t1) return false;
		if (this.f2 != other.f2) return false;
		if (this.t2 != other.t2) return false;
		if (this.f3 != other.f3) return false;
		if (this.t3 != other.t3) return false;
		if (this.f4 != other.f4) return false;
		if (this.t4 != other.t4) return false;
		if (this.f5 != other.f5) return false;
		if (this.t5 != other.t5) return false;
		if (this.f6 != other.f6) return false;
		if (this.t6 != other.t6) return false;
		if (this.f7 != other.f7) return false;
		if (this.t7 != other.t7) return false;
		if (this.f8 != other.f8) return false;
		if (this.t8 != other.t8) return false;
		if (this.f9 != other.f9) return false;
		if (this.t9 != other.t9) return false;
		if (this.f10 != other.f10) return false;
		if (this.t10 != other.t10) return false;
		if (this.f11 != other.f11) return false;
		if (this.t11 != other.t11) return false;
		if (this.f12 != other.f12) return false;
		if (this.t12 != other.t12) return false;
		if (this.f13 != other.f13) return false;
		if (this.t13 != other.t13) return false;
		if (this.f14 != other.f14) return false;
		return this.t14 == other.t14;
	}

	/**
	 * Builds the bounding box, not a set union: on one axis [0,2] united with [5,7] gives [0,7],
	 * which also covers 3 and 4. The argument must be a Range15 or the cast throws.
	 */
	@Override
	public AbstractRange unionRange(final XRange other) {
        // The clone already keeps this range's bounds, so only an axis where other reaches further
        // lower or raises a bound.
        final Range15 res = clone();
	    final Range15 likeOther = (Range15) other;
        if (likeOther.f0 < this.f0) res.f0 = likeOther.f0;
        if (likeOther.t0 > this.t0) res.t0 = likeOther.t0;
        if (likeOther.f1 < this.f1) res.f1 = likeOther.f1;
        if (likeOther.t1 > this.t1) res.t1 = likeOther.t1;
        if (likeOther.f2 < this.f2) res.f2 = likeOther.f2;
        if (likeOther.t2 > this.t2) res.t2 = likeOther.t2;
        if (likeOther.f3 < this.f3) res.f3 = likeOther.f3;
        if (likeOther.t3 > this.t3) res.t3 = likeOther.t3;
        if (likeOther.f4 < this.f4) res.f4 = likeOther.f4;
        if (likeOther.t4 > this.t4) res.t4 = likeOther.t4;
        if (likeOther.f5 < this.f5) res.f5 = likeOther.f5;
        if (likeOther.t5 > this.t5) res.t5 = likeOther.t5;
        if (likeOther.f6 < this.f6) res.f6 = likeOther.f6;
        if (likeOther.t6 > this.t6) res.t6 = likeOther.t6;
        if (likeOther.f7 < this.f7) res.f7 = likeOther.f7;
        if (likeOther.t7 > this.t7) res.t7 = likeOther.t7;
        if (likeOther.f8 < this.f8) res.f8 = likeOther.f8;
        if (likeOther.t8 > this.t8) res.t8 = likeOther.t8;
        if (likeOther.f9 < this.f9) res.f9 = likeOther.f9;
        if (likeOther.t9 > this.t9) res.t9 = likeOther.t9;
        if (likeOther.f10 < this.f10) res.f10 = likeOther.f10;
        if (likeOther.t10 > this.t10) res.t10 = likeOther.t10;
        if (likeOther.f11 < this.f11) res.f11 = likeOther.f11;
        if (likeOther.t11 > this.t11) res.t11 = likeOther.t11;
        if (likeOther.f12 < this.f12) res.f12 = likeOther.f12;
        if (likeOther.t12 > this.t12) res.t12 = likeOther.t12;
        if (likeOther.f13 < this.f13) res.f13 = likeOther.f13;
        if (likeOther.t13 > this.t13) res.t13 = likeOther.t13;
        if (likeOther.f14 < this.f14) res.f14 = likeOther.f14;
        if (likeOther.t14 > this.t14) res.t14 = likeOther.t14;
		return res;
	}


	/**
	 * Converts an absolute location into offsets from each from bound, for example f0=10 and
	 * location 13 give 3. There is no bounds check, so a location before f0 gives a negative
	 * offset and one past t0 gives an offset of at least the axis size.
	 */
	@Override
	public XCoordinate.Mutable getSlice(final XCoordinate location, final XCoordinate.Mutable result) {
		final CoordinateImpl res;
		if (result != null) {
			res = (CoordinateImpl) result;
		}
		else {
			res = new CoordinateImpl(15);
		}
		final CoordinateImpl refLocation = (CoordinateImpl) location;
		// A reused result with a different arity is resized first, so that writing all 15 coords
		// entries is valid.
		if (res.getArity() != 15) {
			res.setArity(15);
		}
        res.coords[0] = refLocation.coords[0] - f0;
        res.coords[1] = refLocation.coords[1] - f1;
        res.coords[2] = refLocation.coords[2] - f2;
        res.coords[3] = refLocation.coords[3] - f3;
        res.coords[4] = refLocation.coords[4] - f4;
        res.coords[5] = refLocation.coords[5] - f5;
        res.coords[6] = refLocation.coords[6] - f6;
        res.coords[7] = refLocation.coords[7] - f7;
        res.coords[8] = refLocation.coords[8] - f8;
        res.coords[9] = refLocation.coords[9] - f9;
        res.coords[10] = refLocation.coords[10] - f10;
        res.coords[11] = refLocation.coords[11] - f11;
        res.coords[12] = refLocation.coords[12] - f12;
        res.coords[13] = refLocation.coords[13] - f13;
        res.coords[14] = refLocation.coords[14] - f14;
		return res;
	}

	/**
	 * Inverse of getSlice: each slice offset is added to the from bound, so f0=10 and offset 3
	 * give 13, and getLocation(getSlice(x)) returns x on every axis.
	 */
	@Override
	public XCoordinate.Mutable getLocation(final XCoordinate slice, final XCoordinate.Mutable result) {
		final CoordinateImpl res;
		if (result != null) {
			res = (CoordinateImpl) result;
		}
		else {
			res = new CoordinateImpl(15);
		}
		final CoordinateImpl refSlice = (CoordinateImpl) slice;
		// This brings a reused result to arity 15 before its coords are written, the same as in
		// getSlice.
		if (res.getArity() != 15) {
			res.setArity(15);
		}
        res.coords[0] = this.f0 + refSlice.coords[0];
        res.coords[1] = this.f1 + refSlice.coords[1];
        res.coords[2] = this.f2 + refSlice.coords[2];
        res.coords[3] = this.f3 + refSlice.coords[3];
        res.coords[4] = this.f4 + refSlice.coords[4];
        res.coords[5] = this.f5 + refSlice.coords[5];
        res.coords[6] = this.f6 + refSlice.coords[6];
        res.coords[7] = this.f7 + refSlice.coords[7];
        res.coords[8] = this.f8 + refSlice.coords[8];
        res.coords[9] = this.f9 + refSlice.coords[9];
        res.coords[10] = this.f10 + refSlice.coords[10];
        res.coords[11] = this.f11 + refSlice.coords[11];
        res.coords[12] = this.f12 + refSlice.coords[12];
        res.coords[13] = this.f13 + refSlice.coords[13];
        res.coords[14] = this.f14 + refSlice.coords[14];
		return res;
	}


	/**
	 * Collapses each axis onto its from bound in place, so afterwards isSingle is true and getSize
	 * is 1 on every axis; the old to bounds are lost.
	 */
	@Override
	public void makeSingleton() {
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
        t10 = f10;
        t11 = f11;
        t12 = f12;
        t13 = f13;
        t14 = f14;
	}

	/**
	 * Writes both bounds of one axis as given, without checking from <= to. A dim outside 0..14
	 * falls to the default case and changes nothing.
	 */
	@Override
	public void setRange(final int dim, final int from, final int to) {
		switch (dim) {
			case 0:
				this.f0 = from;
				this.t0 = to;
				break;
			case 1:
				this.f1 = from;
				this.t1 = to;
				break;
			case 2:
				this.f2 = from;
				this.t2 = to;
				break;
			case 3:
				this.f3 = from;
				this.t3 = to;
				break;
			case 4:
				this.f4 = from;
				this.t4 = to;
				break;
			case 5:
				this.f5 = from;
				this.t5 = to;
				break;
			case 6:
				this.f6 = from;
				this.t6 = to;
				break;
			case 7:
				this.f7 = from;
				this.t7 = to;
				break;
			case 8:
				this.f8 = from;
				this.t8 = to;
				break;
			case 9:
				this.f9 = from;
				this.t9 = to;
				break;
			case 10:
				this.f10 = from;
				this.t10 = to;
				break;
			case 11:
				this.f11 = from;
				this.t11 = to;
				break;
			case 12:
				this.f12 = from;
				this.t12 = to;
				break;
			case 13:
				this.f13 = from;
				this.t13 = to;
				break;
			case 14:
				this.f14 = from;
				this.t14 = to;
				break;
			default:
				break;
		}
	}

	/**
	 * True when no axis is inverted. An axis with from equal to to still passes, because a single
	 * index is a legal extent.
	 */
	@Override
	public boolean isLegal() {
			return ((f0 <= t0)
					&& (f1 <= t1)
					&& (f2 <= t2)
					&& (f3 <= t3)
					&& (f4 <= t4)
					&& (f5 <= t5)
					&& (f6 <= t6)
					&& (f7 <= t7)
					&& (f8 <= t8)
					&& (f9 <= t9)
					&& (f10 <= t10)
					&& (f11 <= t11)
					&& (f12 <= t12)
					&& (f13 <= t13)
					&& (f14 <= t14)
					);
	}

	/**
	 * Per-axis form of isLegal. Unlike setRange, a dim outside 0..14 throws instead of being
	 * ignored.
	 */
	@Override
	public boolean isLegal(final int dim) {
		switch (dim) {
			case 0:
				if (f0 <= t0) {
					return true;
				}
				return false;
			case 1:
				if (f1 <= t1) {
					return true;
				}
				return false;
			case 2:
				if (f2 <= t2) {
					return true;
				}
				return false;
			case 3:
				if (f3 <= t3) {
					return true;
				}
				return false;
			case 4:
				if (f4 <= t4) {
					return true;
				}
				return false;
			case 5:
				if (f5 <= t5) {
					return true;
				}
				return false;
			case 6:
				if (f6 <= t6) {
					return true;
				}
				return false;
			case 7:
				if (f7 <= t7) {
					return true;
				}
				return false;
			case 8:
				if (f8 <= t8) {
					return true;
				}
				return false;
			case 9:
				if (f9 <= t9) {
					return true;
				}
				return false;
			case 10:
				if (f10 <= t10) {
					return true;
				}
				return false;
			case 11:
				if (f11 <= t11) {
					return true;
				}
				return false;
			case 12:
				if (f12 <= t12) {
					return true;
				}
				return false;
			case 13:
				if (f13 <= t13) {
					return true;
				}
				return false;
			case 14:
				if (f14 <= t14) {
					return true;
				}
				return false;
			default:
				throw new InvalidIndexException(dim, 14);
		}
	}

	/**
	 * Adds a check that each from bound is at least zero. Together with from <= to this also makes
	 * every to bound non-negative, so f=-1, t=4 fails while f=0, t=0 passes.
	 */
	@Override
	public boolean isLegalAndPositive() {
			return (((f0 >= 0) && (f0 <= t0))
					&& ((f1 >= 0) && (f1 <= t1))
					&& ((f2 >= 0) && (f2 <= t2))
					&& ((f3 >= 0) && (f3 <= t3))
					&& ((f4 >= 0) && (f4 <= t4))
					&& ((f5 >= 0) && (f5 <= t5))
					&& ((f6 >= 0) && (f6 <= t6))
					&& ((f7 >= 0) && (f7 <= t7))
					&& ((f8 >= 0) && (f8 <= t8))
					&& ((f9 >= 0) && (f9 <= t9))
					&& ((f10 >= 0) && (f10 <= t10))
					&& ((f11 >= 0) && (f11 <= t11))
					&& ((f12 >= 0) && (f12 <= t12))
					&& ((f13 >= 0) && (f13 <= t13))
					&& ((f14 >= 0) && (f14 <= t14))
					);
	}

	// Halves the range along the first axis that spans more than one index.
	@Override
	public List<? extends XRange> split() {
	    // When getVolume reports fewer than two cells there is nothing to halve, so a single clone
	    // is returned and the list always holds exactly that one range.
	    if (getVolume() < 2) {
	        return Collections.singletonList(clone());
	    }
	    // Both halves start as full clones, and only the one axis chosen below is changed in each,
	    // so together they cover the original range with no overlap.
	    final List<Range15> res;
	    res = new ArrayList<Range15>();
	    res.add(clone());
	    res.add(clone());
		int middle;
		// Axis 0 is split first if it spans more than one index. For f0=0, t0=5 the middle is 2,
		// giving [0,2] and [3,5]; for f0=0, t0=4 the first half gets the extra index, [0,2] and
		// [3,4].
		if ((t0 - f0) > 0) {
            // Integer division truncates toward zero, so negative bounds still give two non-empty
            // halves: f=-3, t=0 gives middle -1, [-3,-1] and [0,0].
            middle = (f0 + t0)/2;
            res.get(0).t0 = middle;
            res.get(1).f0 = (middle + 1);
            return res;
		}
		if ((t1 - f1) > 0) {
            middle = (f1 + t1)/2;
            res.get(0).t1 = middle;
            res.get(1).f1 = (middle + 1);
            return res;
		}
		if ((t2 - f2) > 0) {
            middle = (f2 + t2)/2;
            res.get(0).t2 = middle;
            res.get(1).f2 = (middle + 1);
            return res;
		}
		if ((t3 - f3) > 0) {
            middle = (f3 + t3)/2;
            res.get(0).t3 = middle;
            res.get(1).f3 = (middle + 1);
            return res;
		}
		if ((t4 - f4) > 0) {
            middle = (f4 + t4)/2;
            res.get(0).t4 = middle;
            res.get(1).f4 = (middle + 1);
            return res;
		}
		if ((t5 - f5) > 0) {
            middle = (f5 + t5)/2;
            res.get(0).t5 = middle;
            res.get(1).f5 = (middle + 1);
            return res;
		}
		if ((t6 - f6) > 0) {
            middle = (f6 + t6)/2;
            res.get(0).t6 = middle;
            res.get(1).f6 = (middle + 1);
            return res;
		}
		if ((t7 - f7) > 0) {
            middle = (f7 + t7)/2;
            res.get(0).t7 = middle;
            res.get(1).f7 = (middle + 1);
            return res;
		}
		if ((t8 - f8) > 0) {
            middle = (f8 + t8)/2;
            res.get(0).t8 = middle;
            res.get(1).f8 = (middle + 1);
            return res;
		}
		if ((t9 - f9) > 0) {
            middle = (f9 + t9)/2;
            res.get(0).t9 = middle;
            res.get(1).f9 = (middle + 1);
            return res;
		}
		if ((t10 - f10) > 0) {
            middle = (f10 + t10)/2;
            res.get(0).t10 = middle;
            res.get(1).f10 = (middle + 1);
            return res;
		}
		if ((t11 - f11) > 0) {
            middle = (f11 + t11)/2;
            res.get(0).t11 = middle;
            res.get(1).f11 = (middle + 1);
            return res;
		}
		if ((t12 - f12) > 0) {
            middle = (f12 + t12)/2;
            res.get(0).t12 = middle;
            res.get(1).f12 = (middle + 1);
            return res;
		}
		if ((t13 - f13) > 0) {
            middle = (f13 + t13)/2;
            res.get(0).t13 = middle;
            res.get(1).f13 = (middle + 1);
            return res;
		}
		// The last axis is checked only when every earlier axis holds a single index.
		if ((t14 - f14) > 0) {
            middle = (f14 + t14)/2;
            res.get(0).t14 = middle;
            res.get(1).f14 = (middle + 1);
            return res;
		}
        // Reached only when no axis has t greater than f even though the volume check passed; the
        // caller then gets an empty list instead of two halves.
        return Collections.emptyList();
	}

	/**
	 * Forward iteration with a null order, handed to the two-argument overload.
	 */
	@Override
	public SubxIterator<XCoordinate> iterator() {
		return iterator(null, false);
	}

	/**
	 * Same delegation as above, with a null order and the given direction.
	 */
	@Override
	public SubxIterator<XCoordinate> iterator(final boolean reverse) {
		return iterator(null, reverse);
	}

	/**
	 * Same delegation as above, with the given order and forward direction.
	 */
	@Override
	public SubxIterator<XCoordinate> iterator(final XIndexMap order) {
		return iterator(order, false);
	}
}
