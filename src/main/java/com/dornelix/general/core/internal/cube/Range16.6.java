/*
 * Models a 16-dimensional box whose bounds are inclusive on every axis: a lower corner in f0..f15
 * and an upper corner in t0..t15. encode packs both corners into one long, with the lower corner
 * in the high 32 bits and the upper corner in the low 32 bits, each as a mixed-radix number over a
 * size coordinate; decodeFrom reverses it. An encoding is only meaningful when decoded with the
 * same size coordinate it was built with. divide cuts the box into slabs along one axis, getSize,
 * getMinCoordinate and getMaxCoordinate report it, and shrink moves its faces inward.
 */
package com.dornelix.general.core.internal.cube;
import com.dornelix.general.core.api.region.XCoordinate;
import com.dornelix.general.core.api.region.XRange;

/**
 * Each axis is kept as two plain int fields rather than arrays, so every method repeats the same
 * step once per dimension; a change to one axis's logic has to be made in all sixteen copies.
 */
public class Range16 extends AbstractRange {

	/** From. */ int f0, f1, f2, f3, f4, f5, f6, f7, f8, f9, f10, f11, f12, f13, f14, f15;

	/** Max. */ int t0, t1, t2, t3, t4, t5, t6, t7, t8, t9, t10, t11, t12, t13, t14, t15;

	/**
	 * Each corner becomes a mixed-radix number in which dimension 0 is the least significant
	 * digit. For example, with size 4 on axis 0, f0=3, f1=2 and all other lower bounds zero, the
	 * lower part is 3 + 4*2 = 11. That part is computed in int arithmetic and only widened before
	 * the shift, so each corner's value has to fit in an int.
	 */
	@Override
	public long encode(final XCoordinate size) {
		return ((long) (f0+size.getDimensionValue(0)*(f1+size.getDimensionValue(1)*(f2+size.getDimensionValue(2)*(f3+size.getDimensionValue(3)*(f4+size.getDimensionValue(4)*(f5+size.getDimensionValue(5)*(f6+size.getDimensionValue(6)*(f7+size.getDimensionValue(7)*(f8+size.getDimensionValue(8)*(f9+size.getDimensionValue(9)*(f10+size.getDimensionValue(10)*(f11+size.getDimensionValue(11)*(f12+size.getDimensionValue(12)*(f13+size.getDimensionValue(13)*(f14+size.getDimensionValue(14)*f15)))))))))))))))<<32L) | (t0+size.getDimensionValue(0)*(t1+size.getDimensionValue(1)*(t2+size.getDimensionValue(2)*(t3+size.getDimensionValue(3)*(t4+size.getDimensionValue(4)*(t5+size.getDimensionValue(5)*(t6+size.getDimensionValue(6)*(t7+size.getDimensionValue(7)*(t8+size.getDimensionValue(8)*(t9+size.getDimensionValue(9)*(t10+size.getDimensionValue(10)*(t11+size.getDimensionValue(11)*(t12+size.getDimensionValue(12)*(t13+size.getDimensionValue(13)*(t14+size.getDimensionValue(14)*t15)))))))))))))));
	}

	/**
	 * Splits this range along one axis into at most parts slabs. Bounds on the other axes come
	 * from clone() unchanged, and only the chosen axis's pair is overwritten.
	 */
	@Override
	public XRange[] divide(final int parts, final int dimension) {
		// Capping at the axis extent keeps every slab at least one cell wide. For example, asking
		// for 5 parts of a 3-cell axis gives 3 parts.
		final int actualParts = Math.min(parts, getSize(dimension));
		// A single part returns this instance itself, not a clone, so the caller receives the same
		// object.
		if(actualParts == 1) {
			return new XRange[]{this};
		}

		final XRange[] result = new XRange[actualParts];
		switch(dimension) {
			case 0: {
				// The slab width is rounded down, and the last slab absorbs the remainder. For
				// example, f0=0, t0=9 and 3 parts give width 3 and slabs [0,2], [3,5], [6,9].
				final int size = (t0-f0+1)/actualParts;
				for(int ct=0; ct<actualParts; ct++) {
					final Range16 clone = clone();
					clone.f0 = f0 + ct*size;
					// Every slab except the last ends just before the next slab's start, so the
					// slabs touch without overlapping.
					if(ct<actualParts-1) {
						clone.t0 = f0 + (ct+1)*size - 1;
					} else {
						// The last slab keeps the original upper bound, so no cells are lost to
						// the rounded-down width.
						clone.t0 = t0;
					}
					result[ct] = clone;
				}
			} break;

			case 1: {
				final int size = (t1-f1+1)/actualParts;
				for(int ct=0; ct<actualParts; ct++) {
					final Range16 clone = clone();
					clone.f1 = f1 + ct*size;
					if(ct<actualParts-1) {
						clone.t1 = f1 + (ct+1)*size - 1;
					} else {
						clone.t1 = t1;
					}
					result[ct] = clone;
				}
			} break;

			case 2: {
				final int size = (t2-f2+1)/actualParts;
				for(int ct=0; ct<actualParts; ct++) {
					final Range16 clone = clone();
					clone.f2 = f2 + ct*size;
					if(ct<actualParts-1) {
						clone.t2 = f2 + (ct+1)*size - 1;
					} else {
						clone.t2 = t2;
					}
					result[ct] = clone;
				}
			} break;

			case 3: {
				final int size = (t3-f3+1)/actualParts;
				for(int ct=0; ct<actualParts; ct++) {
					final Range16 clone = clone();
					clone.f3 = f3 + ct*size;
					if(ct<actualParts-1) {
						clone.t3 = f3 + (ct+1)*size - 1;
					} else {
						clone.t3 = t3;
					}
					result[ct] = clone;
				}
			} break;

			case 4: {
				final int size = (t4-f4+1)/actualParts;
				for(int ct=0; ct<actualParts; ct++) {
					final Range16 clone = clone();
					clone.f4 = f4 + ct*size;
					if(ct<actualParts-1) {
						clone.t4 = f4 + (ct+1)*size - 1;
					} else {
						clone.t4 = t4;
					}
					result[ct] = clone;
				}
			} break;

			case 5: {
				final int size = (t5-f5+1)/actualParts;
				for(int ct=0; ct<actualParts; ct++) {
					final Range16 clone = clone();
					clone.f5 = f5 + ct*size;
					if(ct<actualParts-1) {
						clone.t5 = f5 + (ct+1)*size - 1;
					} else {
						clone.t5 = t5;
					}
					result[ct] = clone;
				}
			} break;

			case 6: {
				final int size = (t6-f6+1)/actualParts;
				for(int ct=0; ct<actualParts; ct++) {
					final Range16 clone = clone();
					clone.f6 = f6 + ct*size;
					if(ct<actualParts-1) {
						clone.t6 = f6 + (ct+1)*size - 1;
					} else {
						clone.t6 = t6;
					}
					result[ct] = clone;
				}
			} break;

			case 7: {
				final int size = (t7-f7+1)/actualParts;
				for(int ct=0; ct<actualParts; ct++) {
					final Range16 clone = clone();
					clone.f7 = f7 + ct*size;
					if(ct<actualParts-1) {
						clone.t7 = f7 + (ct+1)*size - 1;
					} else {
						clone.t7 = t7;
					}
					result[ct] = clone;
				}
			} break;

			case 8: {
				final int size = (t8-f8+1)/actualParts;
				for(int ct=0; ct<actualParts; ct++) {
					final Range16 clone = clone();
					clone.f8 = f8 + ct*size;
					if(ct<actualParts-1) {
						clone.t8 = f8 + (ct+1)*size - 1;
					} else {
						clone.t8 = t8;
					}
					result[ct] = clone;
				}
			} break;

			case 9: {
				final int size = (t9-f9+1)/actualParts;
				for(int ct=0; ct<actualParts; ct++) {
					final Range16 clone = clone();
					clone.f9 = f9 + ct*size;
					if(ct<actualParts-1) {
						clone.t9 = f9 + (ct+1)*size - 1;
					} else {
						clone.t9 = t9;
					}
					result[ct] = clone;
				}
			} break;

			case 10: {
				final int size = (t10-f10+1)/actualParts;
				for(int ct=0; ct<actualParts; ct++) {
					final Range16 clone = clone();
					clone.f10 = f10 + ct*size;
					if(ct<actualParts-1) {
						clone.t10 = f10 + (ct+1)*size - 1;
					} else {
						clone.t10 = t10;
					}
					result[ct] = clone;
				}
			} break;

			case 11: {
				final int size = (t11-f11+1)/actualParts;
				for(int ct=0; ct<actualParts; ct++) {
					final Range16 clone = clone();
					clone.f11 = f11 + ct*size;
					if(ct<actualParts-1) {
						clone.t11 = f11 + (ct+1)*size - 1;
					} else {
						clone.t11 = t11;
					}
					result[ct] = clone;
				}
			} break;

			case 12: {
				final int size = (t12-f12+1)/actualParts;
				for(int ct=0; ct<actualParts; ct++) {
					final Range16 clone = clone();
					clone.f12 = f12 + ct*size;
					if(ct<actualParts-1) {
						clone.t12 = f12 + (ct+1)*size - 1;
					} else {
						clone.t12 = t12;
					}
					result[ct] = clone;
				}
			} break;

			case 13: {
				final int size = (t13-f13+1)/actualParts;
				for(int ct=0; ct<actualParts; ct++) {
					final Range16 clone = clone();
					clone.f13 = f13 + ct*size;
					if(ct<actualParts-1) {
						clone.t13 = f13 + (ct+1)*size - 1;
					} else {
						clone.t13 = t13;
					}
					result[ct] = clone;
				}
			} break;

			case 14: {
				final int size = (t14-f14+1)/actualParts;
				for(int ct=0; ct<actualParts; ct++) {
					final Range16 clone = clone();
					clone.f14 = f14 + ct*size;
					if(ct<actualParts-1) {
						clone.t14 = f14 + (ct+1)*size - 1;
					} else {
						clone.t14 = t14;
					}
					result[ct] = clone;
				}
			} break;

			case 15: {
				final int size = (t15-f15+1)/actualParts;
				for(int ct=0; ct<actualParts; ct++) {
					final Range16 clone = clone();
					clone.f15 = f15 + ct*size;
					if(ct<actualParts-1) {
						clone.t15 = f15 + (ct+1)*size - 1;
					} else {
						clone.t15 = t15;
					}
					result[ct] = clone;
				}
			} break;

		}

		return result;
	}

	/**
	 * Rebuilds both corners from an encoding made by encode with the same size coordinate,
	 * overwriting all 32 bound fields.
	 */
	@Override
	public void decodeFrom(final long encoding, final XCoordinate size) {
		// Splits the long back into the lower corner from the high 32 bits and the upper corner
		// from the low 32 bits.
		int f = (int) (encoding>>32L);
		int t = (int) (encoding & 0xFFFFFFFFL);

		// Only checked when Java assertions are enabled; otherwise a size coordinate of another
		// arity goes unchecked.
		assert(size.getArity()==16);
		{
			// Digits are peeled off least significant first: the remainder gives this axis's
			// bound, and dividing shifts the next axis into place. Continuing the encode example,
			// 11 % 4 = 3 gives f0, then 11 / 4 = 2 leaves f1 = 2 for the next step.
			int dimensionSize = size.getDimensionValue(0);
			f0 = f%dimensionSize;
			t0 = t%dimensionSize;
			f /= dimensionSize;
			t /= dimensionSize;
		}
		{
			int dimensionSize = size.getDimensionValue(1);
			f1 = f%dimensionSize;
			t1 = t%dimensionSize;
			f /= dimensionSize;
			t /= dimensionSize;
		}
		{
			int dimensionSize = size.getDimensionValue(2);
			f2 = f%dimensionSize;
			t2 = t%dimensionSize;
			f /= dimensionSize;
			t /= dimensionSize;
		}
		{
			int dimensionSize = size.getDimensionValue(3);
			f3 = f%dimensionSize;
			t3 = t%dimensionSize;
			f /= dimensionSize;
			t /= dimensionSize;
		}
		{
			int dimensionSize = size.getDimensionValue(4);
			f4 = f%dimensionSize;
			t4 = t%dimensionSize;
			f /= dimensionSize;
			t /= dimensionSize;
		}
		{
			int dimensionSize = size.getDimensionValue(5);
			f5 = f%dimensionSize;
			t5 = t%dimensionSize;
			f /= dimensionSize;
			t /= dimensionSize;
		}
		{
			int dimensionSize = size.getDimensionValue(6);
			f6 = f%dimensionSize;
			t6 = t%dimensionSize;
			f /= dimensionSize;
			t /= dimensionSize;
		}
		{
			int dimensionSize = size.getDimensionValue(7);
			f7 = f%dimensionSize;
			t7 = t%dimensionSize;
			f /= dimensionSize;
			t /= dimensionSize;
		}
		{
			int dimensionSize = size.getDimensionValue(8);
			f8 = f%dimensionSize;
			t8 = t%dimensionSize;
			f /= dimensionSize;
			t /= dimensionSize;
		}
		{
			int dimensionSize = size.getDimensionValue(9);
			f9 = f%dimensionSize;
			t9 = t%dimensionSize;
			f /= dimensionSize;
			t /= dimensionSize;
		}
		{
			int dimensionSize = size.getDimensionValue(10);
			f10 = f%dimensionSize;
			t10 = t%dimensionSize;
			f /= dimensionSize;
			t /= dimensionSize;
		}
		{
			int dimensionSize = size.getDimensionValue(11);
			f11 = f%dimensionSize;
			t11 = t%dimensionSize;
			f /= dimensionSize;
			t /= dimensionSize;
		}
		{
			int dimensionSize = size.getDimensionValue(12);
			f12 = f%dimensionSize;
			t12 = t%dimensionSize;
			f /= dimensionSize;
			t /= dimensionSize;
		}
		{
			int dimensionSize = size.getDimensionValue(13);
			f13 = f%dimensionSize;
			t13 = t%dimensionSize;
			f /= dimensionSize;
			t /= dimensionSize;
		}
		{
			int dimensionSize = size.getDimensionValue(14);
			f14 = f%dimensionSize;
			t14 = t%dimensionSize;
			f /= dimensionSize;
			t /= dimensionSize;
		}
		{
			// The last axis takes the remainder without a further division, matching encode, where
			// f15 and t15 form the innermost, most significant digit.
			int dimensionSize = size.getDimensionValue(15);
			f15 = f%dimensionSize;
			t15 = t%dimensionSize;
		}
	}

	/**
	 * Returns a fresh 16-dimensional coordinate holding the number of cells on each axis. Because
	 * both bounds are inclusive, each extent is t - f + 1; for example, f0=2 and t0=5 give 4.
	 */
	@Override
	public XCoordinate getSize() {
		final XCoordinate.Mutable buffer = XCoordinate.cFactory.createMutable(16);
		buffer.setDimensionValue(0, t0-f0+1);
		buffer.setDimensionValue(1, t1-f1+1);
		buffer.setDimensionValue(2, t2-f2+1);
		buffer.setDimensionValue(3, t3-f3+1);
		buffer.setDimensionValue(4, t4-f4+1);
		buffer.setDimensionValue(5, t5-f5+1);
		buffer.setDimensionValue(6, t6-f6+1);
		buffer.setDimensionValue(7, t7-f7+1);
		buffer.setDimensionValue(8, t8-f8+1);
		buffer.setDimensionValue(9, t9-f9+1);
		buffer.setDimensionValue(10, t10-f10+1);
		buffer.setDimensionValue(11, t11-f11+1);
		buffer.setDimensionValue(12, t12-f12+1);
		buffer.setDimensionValue(13, t13-f13+1);
		buffer.setDimensionValue(14, t14-f14+1);
		buffer.setDimensionValue(15, t15-f15+1);
		return buffer;
	}

	/**
	 * Moves the lower bounds up by bottomOffsets and the upper bounds down by topOffsets. A null
	 * argument leaves that side untouched. For example, f0=0 and t0=9 with offsets 1 and 2 become
	 * [1,7]. Nothing here stops a lower bound from passing its upper bound, so callers must keep
	 * the offsets within the extent.
	 */
	@Override
	public void shrink(final XCoordinate bottomOffsets, final XCoordinate topOffsets) {
		if(bottomOffsets!=null) {
			f0 += bottomOffsets.getDimensionValue(0);
			f1 += bottomOffsets.getDimensionValue(1);
			f2 += bottomOffsets.getDimensionValue(2);
			f3 += bottomOffsets.getDimensionValue(3);
			f4 += bottomOffsets.getDimensionValue(4);
			f5 += bottomOffsets.getDimensionValue(5);
			f6 += bottomOffsets.getDimensionValue(6);
			f7 += bottomOffsets.getDimensionValue(7);
			f8 += bottomOffsets.getDimensionValue(8);
			f9 += bottomOffsets.getDimensionValue(9);
			f10 += bottomOffsets.getDimensionValue(10);
			f11 += bottomOffsets.getDimensionValue(11);
			f12 += bottomOffsets.getDimensionValue(12);
			f13 += bottomOffsets.getDimensionValue(13);
			f14 += bottomOffsets.getDimensionValue(14);
			f15 += bottomOffsets.getDimensionValue(15);
		}
		if(topOffsets!=null) {
			t0 -= topOffsets.getDimensionValue(0);
			t1 -= topOffsets.getDimensionValue(1);
			t2 -= topOffsets.getDimensionValue(2);
			t3 -= topOffsets.getDimensionValue(3);
			t4 -= topOffsets.getDimensionValue(4);
			t5 -= topOffsets.getDimensionValue(5);
			t6 -= topOffsets.getDimensionValue(6);
			t7 -= topOffsets.getDimensionValue(7);
			t8 -= topOffsets.getDimensionValue(8);
			t9 -= topOffsets.getDimensionValue(9);
			t10 -= topOffsets.getDimensionValue(10);
			t11 -= topOffsets.getDimensionValue(11);
			t12 -= topOffsets.getDimensionValue(12);
			t13 -= topOffsets.getDimensionValue(13);
			t14 -= topOffsets.getDimensionValue(14);
			t15 -= topOffsets.getDimensionValue(15);
		}
	}

	/**
	 * Builds a new mutable coordinate from the current lower bounds. Later changes to that
	 * coordinate do not alter these fields.
	 */
	@Override
	public XCoordinate.Mutable getMinCoordinate() {
		return XCoordinate.cFactory.createMutableWithValues(f0, f1, f2, f3, f4, f5, f6, f7, f8, f9, f10, f11, f12, f13, f14, f15);
	}

	/**
	 * Builds a new mutable coordinate from the current upper bounds, in dimension order, to match
	 * getMinCoordinate.
	 */
	@Override
	public XCoordinate.Mutable getMaxCoordinate() {
		return XCoordinate.cFactory.createMutableWithValues(t0, t1, t2, t3, t4, t5, t6, t7, t8, t9, t10, t11, t12, t13, t14, t15);
	}

	/**
	 * Always throws UnsupportedOperationException, because sixteen axes is as far as these fields
	 * go, so no range with an extra dimension can be built from this one.
	 */
	@Override
	public AbstractRange createByAddingDimension(final int axis, final int min, final int max) {
		throw new UnsupportedOperationException("Max arity reached");
	}
}
