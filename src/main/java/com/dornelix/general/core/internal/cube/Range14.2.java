/*
 * Models a 14-dimensional box of integer cells by storing an inclusive lower bound f and upper
 * bound t for every dimension. It implements the region operations the abstract range type asks
 * for: point containment, copying, set difference, intersection, flat indexing of its two corners,
 * and hashing. Each operation handles the fourteen dimensions independently and identically,
 * spelled out as separate fields and statements rather than loops over arrays. Operands are cast
 * to Range14 and CoordinateImpl, so every range and coordinate passed in must be of those concrete
 * types. Both subtract and intersectionRange call overlaps before any per-dimension work, and
 * subtract writes only to clones, never to the receiver's own fields.
 */
package com.dornelix.general.core.internal.cube;

import com.dornelix.general.core.api.region.XCoordinate;
import com.dornelix.general.core.api.region.XRange;
import com.dornelix.general.core.iapi.collection.CollectionUtilities;
import com.dornelix.general.core.internal.region.CoordinateImpl;
import java.util.Collection;
import java.util.List;

/**
 * Instances are mutable: copy overwrites every bound. Because the fields are package-private,
 * other Range14 objects read them directly without accessors.
 */
public class Range14 extends AbstractRange {
	/**
	 * Inclusive lower bound of dimension 0; containsWhereSpecified rejects a coordinate below it.
	 * Each fN pairs with the tN after it as the bounds of dimension N, up to 13.
	 */
	int f0;
	/**
	 * Inclusive upper bound of dimension 0. Integer.MIN_VALUE in either bound makes
	 * containsWhereSpecified ignore this dimension.
	 */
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

	/**
	 * Tests whether coord lies in the box, skipping every dimension where either bound or the
	 * coordinate entry is Integer.MIN_VALUE. Example: bounds 2..5 in dimension 0 reject 6, accept
	 * 5, and accept anything if the coordinate's entry there is Integer.MIN_VALUE.
	 */
	@Override
	public boolean containsWhereSpecified(final XCoordinate coord) {
		// Throws ClassCastException for any other XCoordinate implementation, because coords is
		// read directly.
		final CoordinateImpl c = (CoordinateImpl) coord;
		 // A coordinate of any other arity is never contained, and this is checked before
		 // coords[0..13] are read.
		 if (c.getArity() != 14) {
			 return false;
		 }
		// Rejects only when all three values are specified and the coordinate falls strictly
		// outside f0..t0. The next thirteen checks repeat this rule for dimensions 1 to 13.
		if ((f0 != Integer.MIN_VALUE && t0 != Integer.MIN_VALUE && c.coords[0] != Integer.MIN_VALUE && (f0 > c.coords[0] || t0 < c.coords[0]))) {
			return false;
		}
		if ((f1 != Integer.MIN_VALUE && t1 != Integer.MIN_VALUE && c.coords[1] != Integer.MIN_VALUE && (f1 > c.coords[1] || t1 < c.coords[1]))) {
			return false;
		}
		if ((f2 != Integer.MIN_VALUE && t2 != Integer.MIN_VALUE && c.coords[2] != Integer.MIN_VALUE && (f2 > c.coords[2] || t2 < c.coords[2]))) {
			return false;
		}
		if ((f3 != Integer.MIN_VALUE && t3 != Integer.MIN_VALUE && c.coords[3] != Integer.MIN_VALUE && (f3 > c.coords[3] || t3 < c.coords[3]))) {
			return false;
		}
		if ((f4 != Integer.MIN_VALUE && t4 != Integer.MIN_VALUE && c.coords[4] != Integer.MIN_VALUE && (f4 > c.coords[4] || t4 < c.coords[4]))) {
			return false;
		}
		if ((f5 != Integer.MIN_VALUE && t5 != Integer.MIN_VALUE && c.coords[5] != Integer.MIN_VALUE && (f5 > c.coords[5] || t5 < c.coords[5]))) {
			return false;
		}
		if ((f6 != Integer.MIN_VALUE && t6 != Integer.MIN_VALUE && c.coords[6] != Integer.MIN_VALUE && (f6 > c.coords[6] || t6 < c.coords[6]))) {
			return false;
		}
		if ((f7 != Integer.MIN_VALUE && t7 != Integer.MIN_VALUE && c.coords[7] != Integer.MIN_VALUE && (f7 > c.coords[7] || t7 < c.coords[7]))) {
			return false;
		}
		if ((f8 != Integer.MIN_VALUE && t8 != Integer.MIN_VALUE && c.coords[8] != Integer.MIN_VALUE && (f8 > c.coords[8] || t8 < c.coords[8]))) {
			return false;
		}
		if ((f9 != Integer.MIN_VALUE && t9 != Integer.MIN_VALUE && c.coords[9] != Integer.MIN_VALUE && (f9 > c.coords[9] || t9 < c.coords[9]))) {
			return false;
		}
		if ((f10 != Integer.MIN_VALUE && t10 != Integer.MIN_VALUE && c.coords[10] != Integer.MIN_VALUE && (f10 > c.coords[10] || t10 < c.coords[10]))) {
			return false;
		}
		if ((f11 != Integer.MIN_VALUE && t11 != Integer.MIN_VALUE && c.coords[11] != Integer.MIN_VALUE && (f11 > c.coords[11] || t11 < c.coords[11]))) {
			return false;
		}
		if ((f12 != Integer.MIN_VALUE && t12 != Integer.MIN_VALUE && c.coords[12] != Integer.MIN_VALUE && (f12 > c.coords[12] || t12 < c.coords[12]))) {
			return false;
		}
		if ((f13 != Integer.MIN_VALUE && t13 != Integer.MIN_VALUE && c.coords[13] != Integer.MIN_VALUE && (f13 > c.coords[13] || t13 < c.coords[13]))) {
			return false;
		}
		// Every dimension was either within its bounds or left unspecified.
		return true;
	}

	/**
	 * Copies o onto this.
	 *
	 * @param o
	 *            - The Range to copy.
	 */
	@Override
	public void copy(final XRange o) {
		// Throws ClassCastException unless o is a Range14; all 28 bounds are replaced, none are
		// merged.
		final Range14 o1 = (Range14) o;
		this.f0 = o1.f0;
		this.t0 = o1.t0;
		this.f1 = o1.f1;
		this.t1 = o1.t1;
		this.f2 = o1.f2;
		this.t2 = o1.t2;
		this.f3 = o1.f3;
		this.t3 = o1.t3;
		this.f4 = o1.f4;
		this.t4 = o1.t4;
		this.f5 = o1.f5;
		this.t5 = o1.t5;
		this.f6 = o1.f6;
		this.t6 = o1.t6;
		this.f7 = o1.f7;
		this.t7 = o1.t7;
		this.f8 = o1.f8;
		this.t8 = o1.t8;
		this.f9 = o1.f9;
		this.t9 = o1.t9;
		this.f10 = o1.f10;
		this.t10 = o1.t10;
		this.f11 = o1.f11;
		this.t11 = o1.t11;
		this.f12 = o1.f12;
		this.t12 = o1.t12;
		this.f13 = o1.f13;
		this.t13 = o1.t13;
	}

	/**
	 * Subtracts o from this range. If the two do not overlap, "this" is
	 * returned in its entirety; otherwise the parts of "this" lying outside o
	 * are returned as disjoint ranges.
	 *
	 * @param o
	 *            - The Range to subtract.
	 * @return the ranges making up the difference.
	 */
	@Override
	public List<XRange> subtract(final XRange o) {
		// Collects into a fresh list. When there is no overlap, the list holds this very object
		// rather than a copy.
		final List<XRange> results = CollectionUtilities.createArrayList();
		this.subtract(o, results);
		return results;
	}

	/**
	 * Subtracts o from this range. If the two do not overlap, "this" is added
	 * in its entirety to the results. Otherwise, dimension by dimension, the
	 * parts below and above o are split off as separate ranges and the
	 * remaining slice is narrowed to o's bounds in that dimension.
	 *
	 * @param o
	 *            - The Range to subtract.
	 * @param results
	 *            - a Collection to collect results.
	 */
	@Override
	public void subtract(final XRange o, final Collection<? super XRange> results) {
		// Without overlap, the whole of this is the difference and is added as itself.
		if (!this.overlaps(o)) {
			results.add(this);
			return;
		}
		// tmr is the still-uncovered core: it starts as a clone of this and is narrowed to o's
		// bounds one dimension at a time. Each temp is cloned from tmr as it stands, so it carries
		// the narrowing of all earlier dimensions and cannot overlap earlier pieces. tmr ends as
		// the overlap itself and is never added.
		Range14 temp;
		Range14 tmr;
		final Range14 o1 = (Range14) o;
		tmr = (Range14) this.clone();
		// Dimension 0 is split only if o fails to cover this on at least one side. If o spans
		// f0..t0, nothing is emitted and tmr keeps this dimension unchanged.
		if (o1.f0 > this.f0 || o1.t0 < this.t0) {
			// o lies strictly inside, so the slab below o and then the slab above are emitted.
			// Example: this 0..9 and o 3..5 give pieces 0..2 and 6..9, leaving tmr at 3..5.
			if (o1.f0 > this.f0 && o1.t0 < this.t0) {
				temp = (Range14) tmr.clone();
				temp.t0 = o1.f0 - 1;
				tmr.f0 = o1.f0;
				results.add(temp);
				// Cloned after tmr.f0 was raised, but f0 is overwritten here and t0 still holds
				// this.t0, so the slab is o.t0+1..this.t0.
				temp = (Range14) tmr.clone();
				temp.f0 = o1.t0 + 1;
				tmr.t0 = o1.t0;
				results.add(temp);
			} else {
				// o covers the lower end; since the outer test passed, o.t0 < this.t0, leaving
				// only the upper slab. Example: this 0..9 and o -2..4 give 5..9, with tmr at 0..4.
				if (o1.f0 <= this.f0) {
					temp = (Range14) tmr.clone();
					temp.f0 = o1.t0 + 1;
					tmr.t0 = o1.t0;
					results.add(temp);
				} else {
					// o covers the upper end and starts above f0, so only the lower slab
					// this.f0..o.f0-1 remains. Example: this 0..9 and o 7..12 give 0..6, with tmr
					// at 7..9.
					temp = (Range14) tmr.clone();
					temp.t0 = o1.f0 - 1;
					tmr.f0 = o1.f0;
					results.add(temp);
				}
			}
		}
		// Same split for dimension 1, but clones now carry dimension 0 already narrowed to o,
		// which keeps these pieces disjoint from earlier ones. Dimensions 2 to 13 follow the same
		// pattern, so at most 28 pieces are emitted.
		if (o1.f1 > this.f1 || o1.t1 < this.t1) {
			if (o1.f1 > this.f1 && o1.t1 < this.t1) {
				temp = (Range14) tmr.clone();
				temp.t1 = o1.f1 - 1;
				tmr.f1 = o1.f1;
				results.add(temp);
				temp = (Range14) tmr.clone();
				temp.f1 = o1.t1 + 1;
				tmr.t1 = o1.t1;
				results.add(temp);
			} else {
				if (o1.f1 <= this.f1) {
					temp = (Range14) tmr.clone();
					temp.f1 = o1.t1 + 1;
					tmr.t1 = o1.t1;
					results.add(temp);
				} else {
					temp = (Range14) tmr.clone();
					temp.t1 = o1.f1 - 1;
					tmr.f1 = o1.f1;
					results.add(temp);
				}
			}
		}
		if (o1.f2 > this.f2 || o1.t2 < this.t2) {
			if (o1.f2 > this.f2 && o1.t2 < this.t2) {
				temp = (Range14) tmr.clone();
				temp.t2 = o1.f2 - 1;
				tmr.f2 = o1.f2;
				results.add(temp);
				temp = (Range14) tmr.clone();
				temp.f2 = o1.t2 + 1;
				tmr.t2 = o1.t2;
				results.add(temp);
			} else {
				if (o1.f2 <= this.f2) {
					temp = (Range14) tmr.clone();
					temp.f2 = o1.t2 + 1;
					tmr.t2 = o1.t2;
					results.add(temp);
				} else {
					temp = (Range14) tmr.clone();
					temp.t2 = o1.f2 - 1;
					tmr.f2 = o1.f2;
					results.add(temp);
				}
			}
		}
		if (o1.f3 > this.f3 || o1.t3 < this.t3) {
			if (o1.f3 > this.f3 && o1.t3 < this.t3) {
				temp = (Range14) tmr.clone();
				temp.t3 = o1.f3 - 1;
				tmr.f3 = o1.f3;
				results.add(temp);
				temp = (Range14) tmr.clone();
				temp.f3 = o1.t3 + 1;
				tmr.t3 = o1.t3;
				results.add(temp);
			} else {
				if (o1.f3 <= this.f3) {
					temp = (Range14) tmr.clone();
					temp.f3 = o1.t3 + 1;
					tmr.t3 = o1.t3;
					results.add(temp);
				} else {
					temp = (Range14) tmr.clone();
					temp.t3 = o1.f3 - 1;
					tmr.f3 = o1.f3;
					results.add(temp);
				}
			}
		}
		if (o1.f4 > this.f4 || o1.t4 < this.t4) {
			if (o1.f4 > this.f4 && o1.t4 < this.t4) {
				temp = (Range14) tmr.clone();
				temp.t4 = o1.f4 - 1;
				tmr.f4 = o1.f4;
				results.add(temp);
				temp = (Range14) tmr.clone();
				temp.f4 = o1.t4 + 1;
				tmr.t4 = o1.t4;
				results.add(temp);
			} else {
				if (o1.f4 <= this.f4) {
					temp = (Range14) tmr.clone();
					temp.f4 = o1.t4 + 1;
					tmr.t4 = o1.t4;
					results.add(temp);
				} else {
					temp = (Range14) tmr.clone();
					temp.t4 = o1.f4 - 1;
					tmr.f4 = o1.f4;
					results.add(temp);
				}
			}
		}
		if (o1.f5 > this.f5 || o1.t5 < this.t5) {
			if (o1.f5 > this.f5 && o1.t5 < this.t5) {
				temp = (Range14) tmr.clone();
				temp.t5 = o1.f5 - 1;
				tmr.f5 = o1.f5;
				results.add(temp);
				temp = (Range14) tmr.clone();
				temp.f5 = o1.t5 + 1;
				tmr.t5 = o1.t5;
				results.add(temp);
			} else {
				if (o1.f5 <= this.f5) {
					temp = (Range14) tmr.clone();
					temp.f5 = o1.t5 + 1;
					tmr.t5 = o1.t5;
					results.add(temp);
				} else {
					temp = (Range14) tmr.clone();
					temp.t5 = o1.f5 - 1;
					tmr.f5 = o1.f5;
					results.add(temp);
				}
			}
		}
		if (o1.f6 > this.f6 || o1.t6 < this.t6) {
			if (o1.f6 > this.f6 && o1.t6 < this.t6) {
				temp = (Range14) tmr.clone();
				temp.t6 = o1.f6 - 1;
				tmr.f6 = o1.f6;
				results.add(temp);
				temp = (Range14) tmr.clone();
				temp.f6 = o1.t6 + 1;
				tmr.t6 = o1.t6;
				results.add(temp);
			} else {
				if (o1.f6 <= this.f6) {
					temp = (Range14) tmr.clone();
					temp.f6 = o1.t6 + 1;
					tmr.t6 = o1.t6;
					results.add(temp);
				} else {
					temp = (Range14) tmr.clone();
					temp.t6 = o1.f6 - 1;
					tmr.f6 = o1.f6;
					results.add(temp);
				}
			}
		}
		if (o1.f7 > this.f7 || o1.t7 < this.t7) {
			if (o1.f7 > this.f7 && o1.t7 < this.t7) {
				temp = (Range14) tmr.clone();
				temp.t7 = o1.f7 - 1;
				tmr.f7 = o1.f7;
				results.add(temp);
				temp = (Range14) tmr.clone();
				temp.f7 = o1.t7 + 1;
				tmr.t7 = o1.t7;
				results.add(temp);
			} else {
				if (o1.f7 <= this.f7) {
					temp = (Range14) tmr.clone();
					temp.f7 = o1.t7 + 1;
					tmr.t7 = o1.t7;
					results.add(temp);
				} else {
					temp = (Range14) tmr.clone();
					temp.t7 = o1.f7 - 1;
					tmr.f7 = o1.f7;
					results.add(temp);
				}
			}
		}
		if (o1.f8 > this.f8 || o1.t8 < this.t8) {
			if (o1.f8 > this.f8 && o1.t8 < this.t8) {
				temp = (Range14) tmr.clone();
				temp.t8 = o1.f8 - 1;
				tmr.f8 = o1.f8;
				results.add(temp);
				temp = (Range14) tmr.clone();
				temp.f8 = o1.t8 + 1;
				tmr.t8 = o1.t8;
				results.add(temp);
			} else {
				if (o1.f8 <= this.f8) {
					temp = (Range14) tmr.clone();
					temp.f8 = o1.t8 + 1;
					tmr.t8 = o1.t8;
					results.add(temp);
				} else {
					temp = (Range14) tmr.clone();
					temp.t8 = o1.f8 - 1;
					tmr.f8 = o1.f8;
					results.add(temp);
				}
			}
		}
		if (o1.f9 > this.f9 || o1.t9 < this.t9) {
			if (o1.f9 > this.f9 && o1.t9 < this.t9) {
				temp = (Range14) tmr.clone();
				temp.t9 = o1.f9 - 1;
				tmr.f9 = o1.f9;
				results.add(temp);
				temp = (Range14) tmr.clone();
				temp.f9 = o1.t9 + 1;
				tmr.t9 = o1.t9;
				results.add(temp);
			} else {
				if (o1.f9 <= this.f9) {
					temp = (Range14) tmr.clone();
					temp.f9 = o1.t9 + 1;
					tmr.t9 = o1.t9;
					results.add(temp);
				} else {
					temp = (Range14) tmr.clone();
					temp.t9 = o1.f9 - 1;
					tmr.f9 = o1.f9;
					results.add(temp);
				}
			}
		}
		if (o1.f10 > this.f10 || o1.t10 < this.t10) {
			if (o1.f10 > this.f10 && o1.t10 < this.t10) {
				temp = (Range14) tmr.clone();
				temp.t10 = o1.f10 - 1;
				tmr.f10 = o1.f10;
				results.add(temp);
				temp = (Range14) tmr.clone();
				temp.f10 = o1.t10 + 1;
				tmr.t10 = o1.t10;
				results.add(temp);
			} else {
				if (o1.f10 <= this.f10) {
					temp = (Range14) tmr.clone();
					temp.f10 = o1.t10 + 1;
					tmr.t10 = o1.t10;
					results.add(temp);
				} else {
					temp = (Range14) tmr.clone();
					temp.t10 = o1.f10 - 1;
					tmr.f10 = o1.f10;
					results.add(temp);
				}
			}
		}
		if (o1.f11 > this.f11 || o1.t11 < this.t11) {
			if (o1.f11 > this.f11 && o1.t11 < this.t11) {
				temp = (Range14) tmr.clone();
				temp.t11 = o1.f11 - 1;
				tmr.f11 = o1.f11;
				results.add(temp);
				temp = (Range14) tmr.clone();
				temp.f11 = o1.t11 + 1;
				tmr.t11 = o1.t11;
				results.add(temp);
			} else {
				if (o1.f11 <= this.f11) {
					temp = (Range14) tmr.clone();
					temp.f11 = o1.t11 + 1;
					tmr.t11 = o1.t11;
					results.add(temp);
				} else {
					temp = (Range14) tmr.clone();
					temp.t11 = o1.f11 - 1;
					tmr.f11 = o1.f11;
					results.add(temp);
				}
			}
		}
		if (o1.f12 > this.f12 || o1.t12 < this.t12) {
			if (o1.f12 > this.f12 && o1.t12 < this.t12) {
				temp = (Range14) tmr.clone();
				temp.t12 = o1.f12 - 1;
				tmr.f12 = o1.f12;
				results.add(temp);
				temp = (Range14) tmr.clone();
				temp.f12 = o1.t12 + 1;
				tmr.t12 = o1.t12;
				results.add(temp);
			} else {
				if (o1.f12 <= this.f12) {
					temp = (Range14) tmr.clone();
					temp.f12 = o1.t12 + 1;
					tmr.t12 = o1.t12;
					results.add(temp);
				} else {
					temp = (Range14) tmr.clone();
					temp.t12 = o1.f12 - 1;
					tmr.f12 = o1.f12;
					results.add(temp);
				}
			}
		}
		// Last dimension: after it, tmr equals the overlap of this and o and is simply dropped.
		if (o1.f13 > this.f13 || o1.t13 < this.t13) {
			if (o1.f13 > this.f13 && o1.t13 < this.t13) {
				temp = (Range14) tmr.clone();
				temp.t13 = o1.f13 - 1;
				tmr.f13 = o1.f13;
				results.add(temp);
				temp = (Range14) tmr.clone();
				temp.f13 = o1.t13 + 1;
				tmr.t13 = o1.t13;
				results.add(temp);
			} else {
				if (o1.f13 <= this.f13) {
					temp = (Range14) tmr.clone();
					temp.f13 = o1.t13 + 1;
					tmr.t13 = o1.t13;
					results.add(temp);
				} else {
					temp = (Range14) tmr.clone();
					temp.t13 = o1.f13 - 1;
					tmr.f13 = o1.f13;
					results.add(temp);
				}
			}
		}
	}

	/**
	 * Returns null when overlaps reports no overlap. Otherwise it returns a new Range14 taking,
	 * per dimension, the larger lower bound and the smaller upper bound. Example: 2..8 and 5..12
	 * give 5..8.
	 */
	@Override
	public AbstractRange intersectionRange(final XRange o) {
		if (!this.overlaps(o)) {
			return null;
		}
		// Throws ClassCastException unless o is a Range14.
		final Range14 o1 = (Range14) o;
		final Range14 SubRange = new Range14();
		SubRange.f0 = this.f0 >= o1.f0 ? this.f0 : o1.f0;
		SubRange.t0 = this.t0 <= o1.t0 ? this.t0 : o1.t0;
		SubRange.f1 = this.f1 >= o1.f1 ? this.f1 : o1.f1;
		SubRange.t1 = this.t1 <= o1.t1 ? this.t1 : o1.t1;
		SubRange.f2 = this.f2 >= o1.f2 ? this.f2 : o1.f2;
		SubRange.t2 = this.t2 <= o1.t2 ? this.t2 : o1.t2;
		SubRange.f3 = this.f3 >= o1.f3 ? this.f3 : o1.f3;
		SubRange.t3 = this.t3 <= o1.t3 ? this.t3 : o1.t3;
		SubRange.f4 = this.f4 >= o1.f4 ? this.f4 : o1.f4;
		SubRange.t4 = this.t4 <= o1.t4 ? this.t4 : o1.t4;
		SubRange.f5 = this.f5 >= o1.f5 ? this.f5 : o1.f5;
		SubRange.t5 = this.t5 <= o1.t5 ? this.t5 : o1.t5;
		SubRange.f6 = this.f6 >= o1.f6 ? this.f6 : o1.f6;
		SubRange.t6 = this.t6 <= o1.t6 ? this.t6 : o1.t6;
		SubRange.f7 = this.f7 >= o1.f7 ? this.f7 : o1.f7;
		SubRange.t7 = this.t7 <= o1.t7 ? this.t7 : o1.t7;
		SubRange.f8 = this.f8 >= o1.f8 ? this.f8 : o1.f8;
		SubRange.t8 = this.t8 <= o1.t8 ? this.t8 : o1.t8;
		SubRange.f9 = this.f9 >= o1.f9 ? this.f9 : o1.f9;
		SubRange.t9 = this.t9 <= o1.t9 ? this.t9 : o1.t9;
		SubRange.f10 = this.f10 >= o1.f10 ? this.f10 : o1.f10;
		SubRange.t10 = this.t10 <= o1.t10 ? this.t10 : o1.t10;
		SubRange.f11 = this.f11 >= o1.f11 ? this.f11 : o1.f11;
		SubRange.t11 = this.t11 <= o1.t11 ? this.t11 : o1.t11;
		SubRange.f12 = this.f12 >= o1.f12 ? this.f12 : o1.f12;
		SubRange.t12 = this.t12 <= o1.t12 ? this.t12 : o1.t12;
		SubRange.f13 = this.f13 >= o1.f13 ? this.f13 : o1.f13;
		SubRange.t13 = this.t13 <= o1.t13 ? this.t13 : o1.t13;
		return SubRange;
	}

	/**
	 * Flattens the lower corner into one index with dimension 0 varying fastest, evaluated
	 * Horner-style as f0 + s0*(f1 + s1*(f2 + ...)), where sN is size's extent in dimension N.
	 * Example: extents 10 and 4, f0 = 3, f1 = 2 and later bounds 0 give 3 + 10*2 = 23.
	 * size.coords[13] is never read, since the last dimension needs no stride. The int arithmetic
	 * wraps silently once the products pass Integer.MAX_VALUE.
	 */
	@Override
	public int linearizedFromIndexIn(final XCoordinate size) {
		// size must be a CoordinateImpl whose coords has at least 13 entries, or an exception is
		// thrown.
		final CoordinateImpl s = (CoordinateImpl) size;
		return this.f0 +
s.coords[0] * (
this.f1 +
s.coords[1] * (
this.f2 +
s.coords[2] * (
this.f3 +
s.coords[3] * (
this.f4 +
s.coords[4] * (
this.f5 +
s.coords[5] * (
this.f6 +
s.coords[6] * (
this.f7 +
s.coords[7] * (
this.f8 +
s.coords[8] * (
this.f9 +
s.coords[9] * (
this.f10 +
s.coords[10] * (
this.f11 +
s.coords[11] * (
this.f12 +
s.coords[12] * (
this.f13
)))))))))))));
	}

	/**
	 * Flattens the upper corner the same way, giving the index of the box's last cell. Indices
	 * between the from and to values include outside cells whenever a non-final dimension is
	 * narrower than its extent. Example: extent 10, bounds 2..3 and 0..1 give from 2 and to 13,
	 * yet index 5 lies outside.
	 */
	@Override
	public int linearizedToIndexIn(final XCoordinate size) {
		final CoordinateImpl s = (CoordinateImpl) size;
		return this.t0 +
s.coords[0] * (
this.t1 +
s.coords[1] * (
this.t2 +
s.coords[2] * (
this.t3 +
s.coords[3] * (
this.t4 +
s.coords[4] * (
this.t5 +
s.coords[5] * (
this.t6 +
s.coords[6] * (
this.t7 +
s.coords[7] * (
this.t8 +
s.coords[8] * (
this.t9 +
s.coords[9] * (
this.t10 +
s.coords[10] * (
this.t11 +
s.coords[11] * (
this.t12 +
s.coords[12] * (
this.t13
)))))))))))));
	}

	/**
	 * Folds all 28 bounds with multiplier 31 in the order f0, t0, f1, t1 and so on, so equal
	 * bounds always hash equally, while exchanging two bounds usually changes the result.
	 */
	@Override
public int hashCode() {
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
result = prime * result + f10;
result = prime * result + t10;
result = prime * result + f11;
result = prime * result + t11;
result = prime * result + f12;
result = prime * result + t12;
result = prime * result + f13;
result = prime * result + t13;
return result;
}
}
