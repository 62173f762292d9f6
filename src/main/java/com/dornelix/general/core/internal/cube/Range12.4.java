package com.dornelix.general.core.internal.cube;

import com.dornelix.general.core.api.collection.SubxIterator;
import com.dornelix.general.core.api.region.XCoordinate;
import com.dornelix.general.core.api.region.XIndexMap;
import com.dornelix.general.core.internal.region.CoordinateImpl;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * A range over twelve integer dimensions, with each dimension's bounds held in its own pair of
 * fields. Its iterators spell out every dimension and every carry step explicitly instead of
 * looping over an index.
 */
public class Range12 extends AbstractRange {
	/**
	 * fN and tN are the lower and upper bound of dimension N, both inclusive. The iterators start
	 * at one bound and stop on equality with the other, so both ends are visited.
	 */
	int f0, t0;
	int f1, t1;
	int f2, t2;
	int f3, t3;
	int f4, t4;
	int f5, t5;
	int f6, t6;
	int f7, t7;
	int f8, t8;
	int f9, t9;
	int f10, t10;
	int f11, t11;

	/**
	 * Returns a one-pass iterator over every coordinate of the range. The order decides which
	 * dimension changes fastest, and rev decides whether the walk goes from the lower corner up or
	 * from the upper corner down. The returned coordinate is shared and mutated between calls.
	 */
	@Override
	public SubxIterator<XCoordinate> iterator(final XIndexMap order, boolean rev) {
		// A null order and an identity order both take the fixed path below, which steps dimension
		// 0 fastest. Any other order is resolved through mapTo.
		if (order != null && !order.isIdentity()) {
			// The mapped indices are read once, when the iterator is built. Position i names the
			// dimension stepped at carry level i, and o0 varies fastest. The bounds fN and tN are
			// not copied: they are read from this range on every call, so changing them mid-walk
			// changes the walk.
			final int o0 = order.mapTo(0);
			final int o1 = order.mapTo(1);
			final int o2 = order.mapTo(2);
			final int o3 = order.mapTo(3);
			final int o4 = order.mapTo(4);
			final int o5 = order.mapTo(5);
			final int o6 = order.mapTo(6);
			final int o7 = order.mapTo(7);
			final int o8 = order.mapTo(8);
			final int o9 = order.mapTo(9);
			final int o10 = order.mapTo(10);
			final int o11 = order.mapTo(11);
			// rev walks from the upper corner down to the lower one. Both directions visit the
			// same coordinates, in exactly reversed order.
			if (rev) {
				return new SubxIterator<XCoordinate>() {
					// The only coordinate object this iterator ever creates. Every next() changes
					// this same instance in place and returns it, so a caller that keeps a
					// coordinate past the following next() must copy it first. Null means
					// iteration has not started yet.
					CoordinateImpl value = null;

					@Override
					public boolean hasNext() {
						// Before the first next(), whether anything remains depends only on
						// getVolume(). Afterwards the current coordinate decides.
						if (value == null) {
							if (getVolume() > 0) {
								return true;
							}
							return false;
						} else {
							// The reverse walk always ends at the all-lower-bounds corner,
							// whatever the mapped order. So this test needs no order: more
							// coordinates remain while any coordinate is still above its lower
							// bound.
							return (
								value.coords[0] > f0 ||
								value.coords[1] > f1 ||
								value.coords[2] > f2 ||
								value.coords[3] > f3 ||
								value.coords[4] > f4 ||
								value.coords[5] > f5 ||
								value.coords[6] > f6 ||
								value.coords[7] > f7 ||
								value.coords[8] > f8 ||
								value.coords[9] > f9 ||
								value.coords[10] > f10 ||
								value.coords[11] > f11
							);
						}
					}

					@Override
					public XCoordinate next() {
						if (value == null) {
							if (getVolume() > 0) {
								// The cast requires cFactory to return a CoordinateImpl. The
								// writes below also assume the created coordinate has at least
								// twelve entries in coords.
								value = (CoordinateImpl) XCoordinate.cFactory.createMutable(getArity());
								// A reverse walk starts at the upper corner, t0 through t11.
								value.coords[0] = t0;
								value.coords[1] = t1;
								value.coords[2] = t2;
								value.coords[3] = t3;
								value.coords[4] = t4;
								value.coords[5] = t5;
								value.coords[6] = t6;
								value.coords[7] = t7;
								value.coords[8] = t8;
								value.coords[9] = t9;
								value.coords[10] = t10;
								value.coords[11] = t11;
								return value;
							} else {
								// With no volume, the first next() throws instead of yielding a
								// corner, which matches hasNext returning false.
								throw new NoSuchElementException("Empty range");
							}
						} else {
							// step the dimensions in the mapped order; a dimension at its lower
							// bound wraps to its upper bound and the next one in order is stepped
							switch (o0) {
								case 0:
									if (value.coords[0] == f0) {
										value.coords[0] = t0;
										break;
									}
									// The equality test comes before the decrement, so a
									// coordinate never goes below fN, even when fN is
									// Integer.MIN_VALUE. It also means tN must not be below fN.
									value.coords[0]--;
									return value;
								case 1:
									if (value.coords[1] == f1) {
										value.coords[1] = t1;
										break;
									}
									value.coords[1]--;
									return value;
								case 2:
									if (value.coords[2] == f2) {
										value.coords[2] = t2;
										break;
									}
									value.coords[2]--;
									return value;
								case 3:
									if (value.coords[3] == f3) {
										value.coords[3] = t3;
										break;
									}
									value.coords[3]--;
									return value;
								case 4:
									if (value.coords[4] == f4) {
										value.coords[4] = t4;
										break;
									}
									value.coords[4]--;
									return value;
								case 5:
									if (value.coords[5] == f5) {
										value.coords[5] = t5;
										break;
									}
									value.coords[5]--;
									return value;
								case 6:
									if (value.coords[6] == f6) {
										value.coords[6] = t6;
										break;
									}
									value.coords[6]--;
									return value;
								case 7:
									if (value.coords[7] == f7) {
										value.coords[7] = t7;
										break;
									}
									value.coords[7]--;
									return value;
								case 8:
									if (value.coords[8] == f8) {
										value.coords[8] = t8;
										break;
									}
									value.coords[8]--;
									return value;
								case 9:
									if (value.coords[9] == f9) {
										value.coords[9] = t9;
										break;
									}
									value.coords[9]--;
									return value;
								case 10:
									if (value.coords[10] == f10) {
										value.coords[10] = t10;
										break;
									}
									value.coords[10]--;
									return value;
								case 11:
									if (value.coords[11] == f11) {
										value.coords[11] = t11;
										break;
									}
									value.coords[11]--;
									return value;
								// A mapped index outside 0..11 matches no case. This carry level
								// then steps nothing and passes straight on to the next switch.
								default:
									break;
							}
							// Reached only when the dimension at position o0 has just wrapped.
							// This switch carries into position o1, and each later switch repeats
							// the pattern one carry level higher.
							switch (o1) {
								case 0:
									if (value.coords[0] == f0) {
										value.coords[0] = t0;
										break;
									}
									value.coords[0]--;
									return value;
								case 1:
									if (value.coords[1] == f1) {
										value.coords[1] = t1;
										break;
									}
									value.coords[1]--;
									return value;
								case 2:
									if (value.coords[2] == f2) {
										value.coords[2] = t2;
										break;
									}
									value.coords[2]--;
									return value;
								case 3:
									if (value.coords[3] == f3) {
										value.coords[3] = t3;
										break;
									}
									value.coords[3]--;
									return value;
								case 4:
									if (value.coords[4] == f4) {
										value.coords[4] = t4;
										break;
									}
									value.coords[4]--;
									return value;
								case 5:
									if (value.coords[5] == f5) {
										value.coords[5] = t5;
										break;
									}
									value.coords[5]--;
									return value;
								case 6:
									if (value.coords[6] == f6) {
										value.coords[6] = t6;
										break;
									}
									value.coords[6]--;
									return value;
								case 7:
									if (value.coords[7] == f7) {
										value.coords[7] = t7;
										break;
									}
									value.coords[7]--;
									return value;
								case 8:
									if (value.coords[8] == f8) {
										value.coords[8] = t8;
										break;
									}
									value.coords[8]--;
									return value;
								case 9:
									if (value.coords[9] == f9) {
										value.coords[9] = t9;
										break;
									}
									value.coords[9]--;
									return value;
								case 10:
									if (value.coords[10] == f10) {
										value.coords[10] = t10;
										break;
									}
									value.coords[10]--;
									return value;
								case 11:
									if (value.coords[11] == f11) {
										value.coords[11] = t11;
										break;
									}
									value.coords[11]--;
									return value;
								default:
									break;
							}
							switch (o2) {
								case 0:
									if (value.coords[0] == f0) {
										value.coords[0] = t0;
										break;
									}
									value.coords[0]--;
									return value;
								case 1:
									if (value.coords[1] == f1) {
										value.coords[1] = t1;
										break;
									}
									value.coords[1]--;
									return value;
								case 2:
									if (value.coords[2] == f2) {
										value.coords[2] = t2;
										break;
									}
									value.coords[2]--;
									return value;
								case 3:
									if (value.coords[3] == f3) {
										value.coords[3] = t3;
										break;
									}
									value.coords[3]--;
									return value;
								case 4:
									if (value.coords[4] == f4) {
										value.coords[4] = t4;
										break;
									}
									value.coords[4]--;
									return value;
								case 5:
									if (value.coords[5] == f5) {
										value.coords[5] = t5;
										break;
									}
									value.coords[5]--;
									return value;
								case 6:
									if (value.coords[6] == f6) {
										value.coords[6] = t6;
										break;
									}
									value.coords[6]--;
									return value;
								case 7:
									if (value.coords[7] == f7) {
										value.coords[7] = t7;
										break;
									}
									value.coords[7]--;
									return value;
								case 8:
									if (value.coords[8] == f8) {
										value.coords[8] = t8;
										break;
									}
									value.coords[8]--;
									return value;
								case 9:
									if (value.coords[9] == f9) {
										value.coords[9] = t9;
										break;
									}
									value.coords[9]--;
									return value;
								case 10:
									if (value.coords[10] == f10) {
										value.coords[10] = t10;
										break;
									}
									value.coords[10]--;
									return value;
								case 11:
									if (value.coords[11] == f11) {
										value.coords[11] = t11;
										break;
									}
									value.coords[11]--;
									return value;
								default:
									break;
							}
							switch (o3) {
								case 0:
									if (value.coords[0] == f0) {
										value.coords[0] = t0;
										break;
									}
									value.coords[0]--;
									return value;
								case 1:
									if (value.coords[1] == f1) {
										value.coords[1] = t1;
										break;
									}
									value.coords[1]--;
									return value;
								case 2:
									if (value.coords[2] == f2) {
										value.coords[2] = t2;
										break;
									}
									value.coords[2]--;
									return value;
								case 3:
									if (value.coords[3] == f3) {
										value.coords[3] = t3;
										break;
									}
									value.coords[3]--;
									return value;
								case 4:
									if (value.coords[4] == f4) {
										value.coords[4] = t4;
										break;
									}
									value.coords[4]--;
									return value;
								case 5:
									if (value.coords[5] == f5) {
										value.coords[5] = t5;
										break;
									}
									value.coords[5]--;
									return value;
								case 6:
									if (value.coords[6] == f6) {
										value.coords[6] = t6;
										break;
									}
									value.coords[6]--;
									return value;
								case 7:
									if (value.coords[7] == f7) {
										value.coords[7] = t7;
										break;
									}
									value.coords[7]--;
									return value;
								case 8:
									if (value.coords[8] == f8) {
										value.coords[8] = t8;
										break;
									}
									value.coords[8]--;
									return value;
								case 9:
									if (value.coords[9] == f9) {
										value.coords[9] = t9;
										break;
									}
									value.coords[9]--;
									return value;
								case 10:
									if (value.coords[10] == f10) {
										value.coords[10] = t10;
										break;
									}
									value.coords[10]--;
									return value;
								case 11:
									if (value.coords[11] == f11) {
										value.coords[11] = t11;
										break;
									}
									value.coords[11]--;
									return value;
								default:
									break;
							}
							switch (o4) {
								case 0:
									if (value.coords[0] == f0) {
										value.coords[0] = t0;
										break;
									}
									value.coords[0]--;
									return value;
								case 1:
									if (value.coords[1] == f1) {
										value.coords[1] = t1;
										break;
									}
									value.coords[1]--;
									return value;
								case 2:
									if (value.coords[2] == f2) {
										value.coords[2] = t2;
										break;
									}
									value.coords[2]--;
									return value;
								case 3:
									if (value.coords[3] == f3) {
										value.coords[3] = t3;
										break;
									}
									value.coords[3]--;
									return value;
								case 4:
									if (value.coords[4] == f4) {
										value.coords[4] = t4;
										break;
									}
									value.coords[4]--;
									return value;
								case 5:
									if (value.coords[5] == f5) {
										value.coords[5] = t5;
										break;
									}
									value.coords[5]--;
									return value;
								case 6:
									if (value.coords[6] == f6) {
										value.coords[6] = t6;
										break;
									}
									value.coords[6]--;
									return value;
								case 7:
									if (value.coords[7] == f7) {
										value.coords[7] = t7;
										break;
									}
									value.coords[7]--;
									return value;
								case 8:
									if (value.coords[8] == f8) {
										value.coords[8] = t8;
										break;
									}
									value.coords[8]--;
									return value;
								case 9:
									if (value.coords[9] == f9) {
										value.coords[9] = t9;
										break;
									}
									value.coords[9]--;
									return value;
								case 10:
									if (value.coords[10] == f10) {
										value.coords[10] = t10;
										break;
									}
									value.coords[10]--;
									return value;
								case 11:
									if (value.coords[11] == f11) {
										value.coords[11] = t11;
										break;
									}
									value.coords[11]--;
									return value;
								default:
									break;
							}
							switch (o5) {
								case 0:
									if (value.coords[0] == f0) {
										value.coords[0] = t0;
										break;
									}
									value.coords[0]--;
									return value;
								case 1:
									if (value.coords[1] == f1) {
										value.coords[1] = t1;
										break;
									}
									value.coords[1]--;
									return value;
								case 2:
									if (value.coords[2] == f2) {
										value.coords[2] = t2;
										break;
									}
									value.coords[2]--;
									return value;
								case 3:
									if (value.coords[3] == f3) {
										value.coords[3] = t3;
										break;
									}
									value.coords[3]--;
									return value;
								case 4:
									if (value.coords[4] == f4) {
										value.coords[4] = t4;
										break;
									}
									value.coords[4]--;
									return value;
								case 5:
									if (value.coords[5] == f5) {
										value.coords[5] = t5;
										break;
									}
									value.coords[5]--;
									return value;
								case 6:
									if (value.coords[6] == f6) {
										value.coords[6] = t6;
										break;
									}
									value.coords[6]--;
									return value;
								case 7:
									if (value.coords[7] == f7) {
										value.coords[7] = t7;
										break;
									}
									value.coords[7]--;
									return value;
								case 8:
									if (value.coords[8] == f8) {
										value.coords[8] = t8;
										break;
									}
									value.coords[8]--;
									return value;
								case 9:
									if (value.coords[9] == f9) {
										value.coords[9] = t9;
										break;
									}
									value.coords[9]--;
									return value;
								case 10:
									if (value.coords[10] == f10) {
										value.coords[10] = t10;
										break;
									}
									value.coords[10]--;
									return value;
								case 11:
									if (value.coords[11] == f11) {
										value.coords[11] = t11;
										break;
									}
									value.coords[11]--;
									return value;
								default:
									break;
							}
							switch (o6) {
								case 0:
									if (value.coords[0] == f0) {
										value.coords[0] = t0;
										break;
									}
									value.coords[0]--;
									return value;
								case 1:
									if (value.coords[1] == f1) {
										value.coords[1] = t1;
										break;
									}
									value.coords[1]--;
									return value;
								case 2:
									if (value.coords[2] == f2) {
										value.coords[2] = t2;
										break;
									}
									value.coords[2]--;
									return value;
								case 3:
									if (value.coords[3] == f3) {
										value.coords[3] = t3;
										break;
									}
									value.coords[3]--;
									return value;
								case 4:
									if (value.coords[4] == f4) {
										value.coords[4] = t4;
										break;
									}
									value.coords[4]--;
									return value;
								case 5:
									if (value.coords[5] == f5) {
										value.coords[5] = t5;
										break;
									}
									value.coords[5]--;
									return value;
								case 6:
									if (value.coords[6] == f6) {
										value.coords[6] = t6;
										break;
									}
									value.coords[6]--;
									return value;
								case 7:
									if (value.coords[7] == f7) {
										value.coords[7] = t7;
										break;
									}
									value.coords[7]--;
									return value;
								case 8:
									if (value.coords[8] == f8) {
										value.coords[8] = t8;
										break;
									}
									value.coords[8]--;
									return value;
								case 9:
									if (value.coords[9] == f9) {
										value.coords[9] = t9;
										break;
									}
									value.coords[9]--;
									return value;
								case 10:
									if (value.coords[10] == f10) {
										value.coords[10] = t10;
										break;
									}
									value.coords[10]--;
									return value;
								case 11:
									if (value.coords[11] == f11) {
										value.coords[11] = t11;
										break;
									}
									value.coords[11]--;
									return value;
								default:
									break;
							}
							switch (o7) {
								case 0:
									if (value.coords[0] == f0) {
										value.coords[0] = t0;
										break;
									}
									value.coords[0]--;
									return value;
								case 1:
									if (value.coords[1] == f1) {
										value.coords[1] = t1;
										break;
									}
									value.coords[1]--;
									return value;
								case 2:
									if (value.coords[2] == f2) {
										value.coords[2] = t2;
										break;
									}
									value.coords[2]--;
									return value;
								case 3:
									if (value.coords[3] == f3) {
										value.coords[3] = t3;
										break;
									}
									value.coords[3]--;
									return value;
								case 4:
									if (value.coords[4] == f4) {
										value.coords[4] = t4;
										break;
									}
									value.coords[4]--;
									return value;
								case 5:
									if (value.coords[5] == f5) {
										value.coords[5] = t5;
										break;
									}
									value.coords[5]--;
									return value;
								case 6:
									if (value.coords[6] == f6) {
										value.coords[6] = t6;
										break;
									}
									value.coords[6]--;
									return value;
								case 7:
									if (value.coords[7] == f7) {
										value.coords[7] = t7;
										break;
									}
									value.coords[7]--;
									return value;
								case 8:
									if (value.coords[8] == f8) {
										value.coords[8] = t8;
										break;
									}
									value.coords[8]--;
									return value;
								case 9:
									if (value.coords[9] == f9) {
										value.coords[9] = t9;
										break;
									}
									value.coords[9]--;
									return value;
								case 10:
									if (value.coords[10] == f10) {
										value.coords[10] = t10;
										break;
									}
									value.coords[10]--;
									return value;
								case 11:
									if (value.coords[11] == f11) {
										value.coords[11] = t11;
										break;
									}
									value.coords[11]--;
									return value;
								default:
									break;
							}
							switch (o8) {
								case 0:
									if (value.coords[0] == f0) {
										value.coords[0] = t0;
										break;
									}
									value.coords[0]--;
									return value;
								case 1:
									if (value.coords[1] == f1) {
										value.coords[1] = t1;
										break;
									}
									value.coords[1]--;
									return value;
								case 2:
									if (value.coords[2] == f2) {
										value.coords[2] = t2;
										break;
									}
									value.coords[2]--;
									return value;
								case 3:
									if (value.coords[3] == f3) {
										value.coords[3] = t3;
										break;
									}
									value.coords[3]--;
									return value;
								case 4:
									if (value.coords[4] == f4) {
										value.coords[4] = t4;
										break;
									}
									value.coords[4]--;
									return value;
								case 5:
									if (value.coords[5] == f5) {
										value.coords[5] = t5;
										break;
									}
									value.coords[5]--;
									return value;
								case 6:
									if (value.coords[6] == f6) {
										value.coords[6] = t6;
										break;
									}
									value.coords[6]--;
									return value;
								case 7:
									if (value.coords[7] == f7) {
										value.coords[7] = t7;
										break;
									}
									value.coords[7]--;
									return value;
								case 8:
									if (value.coords[8] == f8) {
										value.coords[8] = t8;
										break;
									}
									value.coords[8]--;
									return value;
								case 9:
									if (value.coords[9] == f9) {
										value.coords[9] = t9;
										break;
									}
									value.coords[9]--;
									return value;
								case 10:
									if (value.coords[10] == f10) {
										value.coords[10] = t10;
										break;
									}
									value.coords[10]--;
									return value;
								case 11:
									if (value.coords[11] == f11) {
										value.coords[11] = t11;
										break;
									}
									value.coords[11]--;
									return value;
								default:
									break;
							}
							switch (o9) {
								case 0:
									if (value.coords[0] == f0) {
										value.coords[0] = t0;
										break;
									}
									value.coords[0]--;
									return value;
								case 1:
									if (value.coords[1] == f1) {
										value.coords[1] = t1;
										break;
									}
									value.coords[1]--;
									return value;
								case 2:
									if (value.coords[2] == f2) {
										value.coords[2] = t2;
										break;
									}
									value.coords[2]--;
									return value;
								case 3:
									if (value.coords[3] == f3) {
										value.coords[3] = t3;
										break;
									}
									value.coords[3]--;
									return value;
								case 4:
									if (value.coords[4] == f4) {
										value.coords[4] = t4;
										break;
									}
									value.coords[4]--;
									return value;
								case 5:
									if (value.coords[5] == f5) {
										value.coords[5] = t5;
										break;
									}
									value.coords[5]--;
									return value;
								case 6:
									if (value.coords[6] == f6) {
										value.coords[6] = t6;
										break;
									}
									value.coords[6]--;
									return value;
								case 7:
									if (value.coords[7] == f7) {
										value.coords[7] = t7;
										break;
									}
									value.coords[7]--;
									return value;
								case 8:
									if (value.coords[8] == f8) {
										value.coords[8] = t8;
										break;
									}
									value.coords[8]--;
									return value;
								case 9:
									if (value.coords[9] == f9) {
										value.coords[9] = t9;
										break;
									}
									value.coords[9]--;
									return value;
								case 10:
									if (value.coords[10] == f10) {
										value.coords[10] = t10;
										break;
									}
									value.coords[10]--;
									return value;
								case 11:
									if (value.coords[11] == f11) {
										value.coords[11] = t11;
										break;
									}
									value.coords[11]--;
									return value;
								default:
									break;
							}
							switch (o10) {
								case 0:
									if (value.coords[0] == f0) {
										value.coords[0] = t0;
										break;
									}
									value.coords[0]--;
									return value;
								case 1:
									if (value.coords[1] == f1) {
										value.coords[1] = t1;
										break;
									}
									value.coords[1]--;
									return value;
								case 2:
									if (value.coords[2] == f2) {
										value.coords[2] = t2;
										break;
									}
									value.coords[2]--;
									return value;
								case 3:
									if (value.coords[3] == f3) {
										value.coords[3] = t3;
										break;
									}
									value.coords[3]--;
									return value;
								case 4:
									if (value.coords[4] == f4) {
										value.coords[4] = t4;
										break;
									}
									value.coords[4]--;
									return value;
								case 5:
									if (value.coords[5] == f5) {
										value.coords[5] = t5;
										break;
									}
									value.coords[5]--;
									return value;
								case 6:
									if (value.coords[6] == f6) {
										value.coords[6] = t6;
										break;
									}
									value.coords[6]--;
									return value;
								case 7:
									if (value.coords[7] == f7) {
										value.coords[7] = t7;
										break;
									}
									value.coords[7]--;
									return value;
								case 8:
									if (value.coords[8] == f8) {
										value.coords[8] = t8;
										break;
									}
									value.coords[8]--;
									return value;
								case 9:
									if (value.coords[9] == f9) {
										value.coords[9] = t9;
										break;
									}
									value.coords[9]--;
									return value;
								case 10:
									if (value.coords[10] == f10) {
										value.coords[10] = t10;
										break;
									}
									value.coords[10]--;
									return value;
								case 11:
									if (value.coords[11] == f11) {
										value.coords[11] = t11;
										break;
									}
									value.coords[11]--;
									return value;
								default:
									break;
							}
							switch (o11) {
								case 0:
									if (value.coords[0] == f0) {
										value.coords[0] = t0;
										break;
									}
									value.coords[0]--;
									return value;
								case 1:
									if (value.coords[1] == f1) {
										value.coords[1] = t1;
										break;
									}
									value.coords[1]--;
									return value;
								case 2:
									if (value.coords[2] == f2) {
										value.coords[2] = t2;
										break;
									}
									value.coords[2]--;
									return value;
								case 3:
									if (value.coords[3] == f3) {
										value.coords[3] = t3;
										break;
									}
									value.coords[3]--;
									return value;
								case 4:
									if (value.coords[4] == f4) {
										value.coords[4] = t4;
										break;
									}
									value.coords[4]--;
									return value;
								case 5:
									if (value.coords[5] == f5) {
										value.coords[5] = t5;
										break;
									}
									value.coords[5]--;
									return value;
								case 6:
									if (value.coords[6] == f6) {
										value.coords[6] = t6;
										break;
									}
									value.coords[6]--;
									return value;
								case 7:
									if (value.coords[7] == f7) {
										value.coords[7] = t7;
										break;
									}
									value.coords[7]--;
									return value;
								case 8:
									if (value.coords[8] == f8) {
										value.coords[8] = t8;
										break;
									}
									value.coords[8]--;
									return value;
								case 9:
									if (value.coords[9] == f9) {
										value.coords[9] = t9;
										break;
									}
									value.coords[9]--;
									return value;
								case 10:
									if (value.coords[10] == f10) {
										value.coords[10] = t10;
										break;
									}
									value.coords[10]--;
									return value;
								case 11:
									if (value.coords[11] == f11) {
										value.coords[11] = t11;
										break;
									}
									value.coords[11]--;
									return value;
								default:
									break;
							}
							// Every carry level wrapped, so the previous value was the final lower
							// corner. Each mapped dimension has already been reset to its upper
							// bound when this throws.
							throw new NoSuchElementException("Iterator at end of Range");
						}
					}

					@Override
					public void remove() {
						// This range has no stored list of coordinates that could be removed from;
						// each one is computed from the bounds.
						throw new UnsupportedOperationException("Cannot remove from a Range iterator.");
					}

					// Returning this lets the iterator be used directly in a for-each loop. A
					// second loop over it continues from the current position instead of starting
					// over.
					@Override
					public Iterator<XCoordinate> iterator() {
						return this;
					}
				};
			} else {
				// Forward with a mapped order. With mapTo(0)=1, mapTo(1)=0, dimension 0 over 0..1,
				// dimension 1 over 0..2 and the other dimensions fixed, the walk is
				// (0,0),(0,1),(0,2),(1,0),(1,1),(1,2). Dimension 1 changes fastest because it sits
				// at position 0 of the order.
				return new SubxIterator<XCoordinate>() {
					// The same single mutable coordinate as the reverse mapped iterator, null
					// until the first next().
					CoordinateImpl value = null;

					@Override
					public boolean hasNext() {
						if (value == null) {
							if (getVolume() > 0) {
								return true;
							}
							return false;
						} else {
							// The forward walk always ends at the all-upper-bounds corner,
							// whatever the mapped order. So this test only asks whether some
							// coordinate is still below its upper bound.
							return (
								value.coords[0] < t0 ||
								value.coords[1] < t1 ||
								value.coords[2] < t2 ||
								value.coords[3] < t3 ||
								value.coords[4] < t4 ||
								value.coords[5] < t5 ||
								value.coords[6] < t6 ||
								value.coords[7] < t7 ||
								value.coords[8] < t8 ||
								value.coords[9] < t9 ||
								value.coords[10] < t10 ||
								value.coords[11] < t11
							);
						}
					}

					@Override
					public XCoordinate next() {
						if (value == null) {
							if (getVolume() > 0) {
								// The same cast and twelve-entry requirement as in the reverse
								// walk apply here.
								value = (CoordinateImpl) XCoordinate.cFactory.createMutable(getArity());
								// A forward walk starts at the lower corner, f0 through f11.
								value.coords[0] = f0;
								value.coords[1] = f1;
								value.coords[2] = f2;
								value.coords[3] = f3;
								value.coords[4] = f4;
								value.coords[5] = f5;
								value.coords[6] = f6;
								value.coords[7] = f7;
								value.coords[8] = f8;
								value.coords[9] = f9;
								value.coords[10] = f10;
								value.coords[11] = f11;
								return value;
							} else {
								throw new NoSuchElementException("Empty range");
							}
						} else {
							// step the dimensions in the mapped order; a dimension at its upper
							// bound wraps to its lower bound and the next one in order is stepped
							switch (o0) {
								case 0:
									if (value.coords[0] == t0) {
										value.coords[0] = f0;
										break;
									}
									// Equality with tN, not a comparison, ends a dimension, so a
									// coordinate is never stepped past its bound, even when tN is
									// Integer.MAX_VALUE. It also means fN must not exceed tN;
									// otherwise this increment moves away from tN and never meets
									// it.
									value.coords[0]++;
									return value;
								case 1:
									if (value.coords[1] == t1) {
										value.coords[1] = f1;
										break;
									}
									value.coords[1]++;
									return value;
								case 2:
									if (value.coords[2] == t2) {
										value.coords[2] = f2;
										break;
									}
									value.coords[2]++;
									return value;
								case 3:
									if (value.coords[3] == t3) {
										value.coords[3] = f3;
										break;
									}
									value.coords[3]++;
									return value;
								case 4:
									if (value.coords[4] == t4) {
										value.coords[4] = f4;
										break;
									}
									value.coords[4]++;
									return value;
								case 5:
									if (value.coords[5] == t5) {
										value.coords[5] = f5;
										break;
									}
									value.coords[5]++;
									return value;
								case 6:
									if (value.coords[6] == t6) {
										value.coords[6] = f6;
										break;
									}
									value.coords[6]++;
									return value;
								case 7:
									if (value.coords[7] == t7) {
										value.coords[7] = f7;
										break;
									}
									value.coords[7]++;
									return value;
								case 8:
									if (value.coords[8] == t8) {
										value.coords[8] = f8;
										break;
									}
									value.coords[8]++;
									return value;
								case 9:
									if (value.coords[9] == t9) {
										value.coords[9] = f9;
										break;
									}
									value.coords[9]++;
									return value;
								case 10:
									if (value.coords[10] == t10) {
										value.coords[10] = f10;
										break;
									}
									value.coords[10]++;
									return value;
								case 11:
									if (value.coords[11] == t11) {
										value.coords[11] = f11;
										break;
									}
									value.coords[11]++;
									return value;
								// As in the reverse walk, an index outside 0..11 steps nothing
								// here and carries on to the next level.
								default:
									break;
							}
							// Reached only after the dimension at position o0 wrapped back to its
							// lower bound. The step now carries into position o1, and each
							// following switch continues the chain.
							switch (o1) {
								case 0:
									if (value.coords[0] == t0) {
										value.coords[0] = f0;
										break;
									}
									value.coords[0]++;
									return value;
								case 1:
									if (value.coords[1] == t1) {
										value.coords[1] = f1;
										break;
									}
									value.coords[1]++;
									return value;
								case 2:
									if (value.coords[2] == t2) {
										value.coords[2] = f2;
										break;
									}
									value.coords[2]++;
									return value;
								case 3:
									if (value.coords[3] == t3) {
										value.coords[3] = f3;
										break;
									}
									value.coords[3]++;
									return value;
								case 4:
									if (value.coords[4] == t4) {
										value.coords[4] = f4;
										break;
									}
									value.coords[4]++;
									return value;
								case 5:
									if (value.coords[5] == t5) {
										value.coords[5] = f5;
										break;
									}
									value.coords[5]++;
									return value;
								case 6:
									if (value.coords[6] == t6) {
										value.coords[6] = f6;
										break;
									}
									value.coords[6]++;
									return value;
								case 7:
									if (value.coords[7] == t7) {
										value.coords[7] = f7;
										break;
									}
									value.coords[7]++;
									return value;
								case 8:
									if (value.coords[8] == t8) {
										value.coords[8] = f8;
										break;
									}
									value.coords[8]++;
									return value;
								case 9:
									if (value.coords[9] == t9) {
										value.coords[9] = f9;
										break;
									}
									value.coords[9]++;
									return value;
								case 10:
									if (value.coords[10] == t10) {
										value.coords[10] = f10;
										break;
									}
									value.coords[10]++;
									return value;
								case 11:
									if (value.coords[11] == t11) {
										value.coords[11] = f11;
										break;
									}
									value.coords[11]++;
									return value;
								default:
									break;
							}
							switch (o2) {
								case 0:
									if (value.coords[0] == t0) {
										value.coords[0] = f0;
										break;
									}
									value.coords[0]++;
									return value;
								case 1:
									if (value.coords[1] == t1) {
										value.coords[1] = f1;
										break;
									}
									value.coords[1]++;
									return value;
								case 2:
									if (value.coords[2] == t2) {
										value.coords[2] = f2;
										break;
									}
									value.coords[2]++;
									return value;
								case 3:
									if (value.coords[3] == t3) {
										value.coords[3] = f3;
										break;
									}
									value.coords[3]++;
									return value;
								case 4:
									if (value.coords[4] == t4) {
										value.coords[4] = f4;
										break;
									}
									value.coords[4]++;
									return value;
								case 5:
									if (value.coords[5] == t5) {
										value.coords[5] = f5;
										break;
									}
									value.coords[5]++;
									return value;
								case 6:
									if (value.coords[6] == t6) {
										value.coords[6] = f6;
										break;
									}
									value.coords[6]++;
									return value;
								case 7:
									if (value.coords[7] == t7) {
										value.coords[7] = f7;
										break;
									}
									value.coords[7]++;
									return value;
								case 8:
									if (value.coords[8] == t8) {
										value.coords[8] = f8;
										break;
									}
									value.coords[8]++;
									return value;
								case 9:
									if (value.coords[9] == t9) {
										value.coords[9] = f9;
										break;
									}
									value.coords[9]++;
									return value;
								case 10:
									if (value.coords[10] == t10) {
										value.coords[10] = f10;
										break;
									}
									value.coords[10]++;
									return value;
								case 11:
									if (value.coords[11] == t11) {
										value.coords[11] = f11;
										break;
									}
									value.coords[11]++;
									return value;
								default:
									break;
							}
							switch (o3) {
								case 0:
									if (value.coords[0] == t0) {
										value.coords[0] = f0;
										break;
									}
									value.coords[0]++;
									return value;
								case 1:
									if (value.coords[1] == t1) {
										value.coords[1] = f1;
										break;
									}
									value.coords[1]++;
									return value;
								case 2:
									if (value.coords[2] == t2) {
										value.coords[2] = f2;
										break;
									}
									value.coords[2]++;
									return value;
								case 3:
									if (value.coords[3] == t3) {
										value.coords[3] = f3;
										break;
									}
									value.coords[3]++;
									return value;
								case 4:
									if (value.coords[4] == t4) {
										value.coords[4] = f4;
										break;
									}
									value.coords[4]++;
									return value;
								case 5:
									if (value.coords[5] == t5) {
										value.coords[5] = f5;
										break;
									}
									value.coords[5]++;
									return value;
								case 6:
									if (value.coords[6] == t6) {
										value.coords[6] = f6;
										break;
									}
									value.coords[6]++;
									return value;
								case 7:
									if (value.coords[7] == t7) {
										value.coords[7] = f7;
										break;
									}
									value.coords[7]++;
									return value;
								case 8:
									if (value.coords[8] == t8) {
										value.coords[8] = f8;
										break;
									}
									value.coords[8]++;
									return value;
								case 9:
									if (value.coords[9] == t9) {
										value.coords[9] = f9;
										break;
									}
									value.coords[9]++;
									return value;
								case 10:
									if (value.coords[10] == t10) {
										value.coords[10] = f10;
										break;
									}
									value.coords[10]++;
									return value;
								case 11:
									if (value.coords[11] == t11) {
										value.coords[11] = f11;
										break;
									}
									value.coords[11]++;
									return value;
								default:
									break;
							}
							switch (o4) {
								case 0:
									if (value.coords[0] == t0) {
										value.coords[0] = f0;
										break;
									}
									value.coords[0]++;
									return value;
								case 1:
									if (value.coords[1] == t1) {
										value.coords[1] = f1;
										break;
									}
									value.coords[1]++;
									return value;
								case 2:
									if (value.coords[2] == t2) {
										value.coords[2] = f2;
										break;
									}
									value.coords[2]++;
									return value;
								case 3:
									if (value.coords[3] == t3) {
										value.coords[3] = f3;
										break;
									}
									value.coords[3]++;
									return value;
								case 4:
									if (value.coords[4] == t4) {
										value.coords[4] = f4;
										break;
									}
									value.coords[4]++;
									return value;
								case 5:
									if (value.coords[5] == t5) {
										value.coords[5] = f5;
										break;
									}
									value.coords[5]++;
									return value;
								case 6:
									if (value.coords[6] == t6) {
										value.coords[6] = f6;
										break;
									}
									value.coords[6]++;
									return value;
								case 7:
									if (value.coords[7] == t7) {
										value.coords[7] = f7;
										break;
									}
									value.coords[7]++;
									return value;
								case 8:
									if (value.coords[8] == t8) {
										value.coords[8] = f8;
										break;
									}
									value.coords[8]++;
									return value;
								case 9:
									if (value.coords[9] == t9) {
										value.coords[9] = f9;
										break;
									}
									value.coords[9]++;
									return value;
								case 10:
									if (value.coords[10] == t10) {
										value.coords[10] = f10;
										break;
									}
									value.coords[10]++;
									return value;
								case 11:
									if (value.coords[11] == t11) {
										value.coords[11] = f11;
										break;
									}
									value.coords[11]++;
									return value;
								default:
									break;
							}
							switch (o5) {
								case 0:
									if (value.coords[0] == t0) {
										value.coords[0] = f0;
										break;
									}
									value.coords[0]++;
									return value;
								case 1:
									if (value.coords[1] == t1) {
										value.coords[1] = f1;
										break;
									}
									value.coords[1]++;
									return value;
								case 2:
									if (value.coords[2] == t2) {
										value.coords[2] = f2;
										break;
									}
									value.coords[2]++;
									return value;
								case 3:
									if (value.coords[3] == t3) {
										value.coords[3] = f3;
										break;
									}
									value.coords[3]++;
									return value;
								case 4:
									if (value.coords[4] == t4) {
										value.coords[4] = f4;
										break;
									}
									value.coords[4]++;
									return value;
								case 5:
									if (value.coords[5] == t5) {
										value.coords[5] = f5;
										break;
									}
									value.coords[5]++;
									return value;
								case 6:
									if (value.coords[6] == t6) {
										value.coords[6] = f6;
										break;
									}
									value.coords[6]++;
									return value;
								case 7:
									if (value.coords[7] == t7) {
										value.coords[7] = f7;
										break;
									}
									value.coords[7]++;
									return value;
								case 8:
									if (value.coords[8] == t8) {
										value.coords[8] = f8;
										break;
									}
									value.coords[8]++;
									return value;
								case 9:
									if (value.coords[9] == t9) {
										value.coords[9] = f9;
										break;
									}
									value.coords[9]++;
									return value;
								case 10:
									if (value.coords[10] == t10) {
										value.coords[10] = f10;
										break;
									}
									value.coords[10]++;
									return value;
								case 11:
									if (value.coords[11] == t11) {
										value.coords[11] = f11;
										break;
									}
									value.coords[11]++;
									return value;
								default:
									break;
							}
							switch (o6) {
								case 0:
									if (value.coords[0] == t0) {
										value.coords[0] = f0;
										break;
									}
									value.coords[0]++;
									return value;
								case 1:
									if (value.coords[1] == t1) {
										value.coords[1] = f1;
										break;
									}
									value.coords[1]++;
									return value;
								case 2:
									if (value.coords[2] == t2) {
										value.coords[2] = f2;
										break;
									}
									value.coords[2]++;
									return value;
								case 3:
									if (value.coords[3] == t3) {
										value.coords[3] = f3;
										break;
									}
									value.coords[3]++;
									return value;
								case 4:
									if (value.coords[4] == t4) {
										value.coords[4] = f4;
										break;
									}
									value.coords[4]++;
									return value;
								case 5:
									if (value.coords[5] == t5) {
										value.coords[5] = f5;
										break;
									}
									value.coords[5]++;
									return value;
								case 6:
									if (value.coords[6] == t6) {
										value.coords[6] = f6;
										break;
									}
									value.coords[6]++;
									return value;
								case 7:
									if (value.coords[7] == t7) {
										value.coords[7] = f7;
										break;
									}
									value.coords[7]++;
									return value;
								case 8:
									if (value.coords[8] == t8) {
										value.coords[8] = f8;
										break;
									}
									value.coords[8]++;
									return value;
								case 9:
									if (value.coords[9] == t9) {
										value.coords[9] = f9;
										break;
									}
									value.coords[9]++;
									return value;
								case 10:
									if (value.coords[10] == t10) {
										value.coords[10] = f10;
										break;
									}
									value.coords[10]++;
									return value;
								case 11:
									if (value.coords[11] == t11) {
										value.coords[11] = f11;
										break;
									}
									value.coords[11]++;
									return value;
								default:
									break;
							}
							switch (o7) {
								case 0:
									if (value.coords[0] == t0) {
										value.coords[0] = f0;
										break;
									}
									value.coords[0]++;
									return value;
								case 1:
									if (value.coords[1] == t1) {
										value.coords[1] = f1;
										break;
									}
									value.coords[1]++;
									return value;
								case 2:
									if (value.coords[2] == t2) {
										value.coords[2] = f2;
										break;
									}
									value.coords[2]++;
									return value;
								case 3:
									if (value.coords[3] == t3) {
										value.coords[3] = f3;
										break;
									}
									value.coords[3]++;
									return value;
								case 4:
									if (value.coords[4] == t4) {
										value.coords[4] = f4;
										break;
									}
									value.coords[4]++;
									return value;
								case 5:
									if (value.coords[5] == t5) {
										value.coords[5] = f5;
										break;
									}
									value.coords[5]++;
									return value;
								case 6:
									if (value.coords[6] == t6) {
										value.coords[6] = f6;
										break;
									}
									value.coords[6]++;
									return value;
								case 7:
									if (value.coords[7] == t7) {
										value.coords[7] = f7;
										break;
									}
									value.coords[7]++;
									return value;
								case 8:
									if (value.coords[8] == t8) {
										value.coords[8] = f8;
										break;
									}
									value.coords[8]++;
									return value;
								case 9:
									if (value.coords[9] == t9) {
										value.coords[9] = f9;
										break;
									}
									value.coords[9]++;
									return value;
								case 10:
									if (value.coords[10] == t10) {
										value.coords[10] = f10;
										break;
									}
									value.coords[10]++;
									return value;
								case 11:
									if (value.coords[11] == t11) {
										value.coords[11] = f11;
										break;
									}
									value.coords[11]++;
									return value;
								default:
									break;
							}
							switch (o8) {
								case 0:
									if (value.coords[0] == t0) {
										value.coords[0] = f0;
										break;
									}
									value.coords[0]++;
									return value;
								case 1:
									if (value.coords[1] == t1) {
										value.coords[1] = f1;
										break;
									}
									value.coords[1]++;
									return value;
								case 2:
									if (value.coords[2] == t2) {
										value.coords[2] = f2;
										break;
									}
									value.coords[2]++;
									return value;
								case 3:
									if (value.coords[3] == t3) {
										value.coords[3] = f3;
										break;
									}
									value.coords[3]++;
									return value;
								case 4:
									if (value.coords[4] == t4) {
										value.coords[4] = f4;
										break;
									}
									value.coords[4]++;
									return value;
								case 5:
									if (value.coords[5] == t5) {
										value.coords[5] = f5;
										break;
									}
									value.coords[5]++;
									return value;
								case 6:
									if (value.coords[6] == t6) {
										value.coords[6] = f6;
										break;
									}
									value.coords[6]++;
									return value;
								case 7:
									if (value.coords[7] == t7) {
										value.coords[7] = f7;
										break;
									}
									value.coords[7]++;
									return value;
								case 8:
									if (value.coords[8] == t8) {
										value.coords[8] = f8;
										break;
									}
									value.coords[8]++;
									return value;
								case 9:
									if (value.coords[9] == t9) {
										value.coords[9] = f9;
										break;
									}
									value.coords[9]++;
									return value;
								case 10:
									if (value.coords[10] == t10) {
										value.coords[10] = f10;
										break;
									}
									value.coords[10]++;
									return value;
								case 11:
									if (value.coords[11] == t11) {
										value.coords[11] = f11;
										break;
									}
									value.coords[11]++;
									return value;
								default:
									break;
							}
							switch (o9) {
								case 0:
									if (value.coords[0] == t0) {
										value.coords[0] = f0;
										break;
									}
									value.coords[0]++;
									return value;
								case 1:
									if (value.coords[1] == t1) {
										value.coords[1] = f1;
										break;
									}
									value.coords[1]++;
									return value;
								case 2:
									if (value.coords[2] == t2) {
										value.coords[2] = f2;
										break;
									}
									value.coords[2]++;
									return value;
								case 3:
									if (value.coords[3] == t3) {
										value.coords[3] = f3;
										break;
									}
									value.coords[3]++;
									return value;
								case 4:
									if (value.coords[4] == t4) {
										value.coords[4] = f4;
										break;
									}
									value.coords[4]++;
									return value;
								case 5:
									if (value.coords[5] == t5) {
										value.coords[5] = f5;
										break;
									}
									value.coords[5]++;
									return value;
								case 6:
									if (value.coords[6] == t6) {
										value.coords[6] = f6;
										break;
									}
									value.coords[6]++;
									return value;
								case 7:
									if (value.coords[7] == t7) {
										value.coords[7] = f7;
										break;
									}
									value.coords[7]++;
									return value;
								case 8:
									if (value.coords[8] == t8) {
										value.coords[8] = f8;
										break;
									}
									value.coords[8]++;
									return value;
								case 9:
									if (value.coords[9] == t9) {
										value.coords[9] = f9;
										break;
									}
									value.coords[9]++;
									return value;
								case 10:
									if (value.coords[10] == t10) {
										value.coords[10] = f10;
										break;
									}
									value.coords[10]++;
									return value;
								case 11:
									if (value.coords[11] == t11) {
										value.coords[11] = f11;
										break;
									}
									value.coords[11]++;
									return value;
								default:
									break;
							}
							switch (o10) {
								case 0:
									if (value.coords[0] == t0) {
										value.coords[0] = f0;
										break;
									}
									value.coords[0]++;
									return value;
								case 1:
									if (value.coords[1] == t1) {
										value.coords[1] = f1;
										break;
									}
									value.coords[1]++;
									return value;
								case 2:
									if (value.coords[2] == t2) {
										value.coords[2] = f2;
										break;
									}
									value.coords[2]++;
									return value;
								case 3:
									if (value.coords[3] == t3) {
										value.coords[3] = f3;
										break;
									}
									value.coords[3]++;
									return value;
								case 4:
									if (value.coords[4] == t4) {
										value.coords[4] = f4;
										break;
									}
									value.coords[4]++;
									return value;
								case 5:
									if (value.coords[5] == t5) {
										value.coords[5] = f5;
										break;
									}
									value.coords[5]++;
									return value;
								case 6:
									if (value.coords[6] == t6) {
										value.coords[6] = f6;
										break;
									}
									value.coords[6]++;
									return value;
								case 7:
									if (value.coords[7] == t7) {
										value.coords[7] = f7;
										break;
									}
									value.coords[7]++;
									return value;
								case 8:
									if (value.coords[8] == t8) {
										value.coords[8] = f8;
										break;
									}
									value.coords[8]++;
									return value;
								case 9:
									if (value.coords[9] == t9) {
										value.coords[9] = f9;
										break;
									}
									value.coords[9]++;
									return value;
								case 10:
									if (value.coords[10] == t10) {
										value.coords[10] = f10;
										break;
									}
									value.coords[10]++;
									return value;
								case 11:
									if (value.coords[11] == t11) {
										value.coords[11] = f11;
										break;
									}
									value.coords[11]++;
									return value;
								default:
									break;
							}
							switch (o11) {
								case 0:
									if (value.coords[0] == t0) {
										value.coords[0] = f0;
										break;
									}
									value.coords[0]++;
									return value;
								case 1:
									if (value.coords[1] == t1) {
										value.coords[1] = f1;
										break;
									}
									value.coords[1]++;
									return value;
								case 2:
									if (value.coords[2] == t2) {
										value.coords[2] = f2;
										break;
									}
									value.coords[2]++;
									return value;
								case 3:
									if (value.coords[3] == t3) {
										value.coords[3] = f3;
										break;
									}
									value.coords[3]++;
									return value;
								case 4:
									if (value.coords[4] == t4) {
										value.coords[4] = f4;
										break;
									}
									value.coords[4]++;
									return value;
								case 5:
									if (value.coords[5] == t5) {
										value.coords[5] = f5;
										break;
									}
									value.coords[5]++;
									return value;
								case 6:
									if (value.coords[6] == t6) {
										value.coords[6] = f6;
										break;
									}
									value.coords[6]++;
									return value;
								case 7:
									if (value.coords[7] == t7) {
										value.coords[7] = f7;
										break;
									}
									value.coords[7]++;
									return value;
								case 8:
									if (value.coords[8] == t8) {
										value.coords[8] = f8;
										break;
									}
									value.coords[8]++;
									return value;
								case 9:
									if (value.coords[9] == t9) {
										value.coords[9] = f9;
										break;
									}
									value.coords[9]++;
									return value;
								case 10:
									if (value.coords[10] == t10) {
										value.coords[10] = f10;
										break;
									}
									value.coords[10]++;
									return value;
								case 11:
									if (value.coords[11] == t11) {
										value.coords[11] = f11;
										break;
									}
									value.coords[11]++;
									return value;
								default:
									break;
							}
							// Every carry level wrapped, so the previous value was the final upper
							// corner. Each mapped dimension has already been reset to its lower
							// bound when this throws.
							throw new NoSuchElementException("Iterator at end of Range");
						}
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
		} else {
			// Fixed-order path: the carry chain is written as nested ifs running from dimension 0
			// up to dimension 11.
			if (rev) {
				return new SubxIterator<XCoordinate>() {
					// The same single mutable coordinate as in the other iterators, null until the
					// first next(). Callers must copy it to keep it.
					CoordinateImpl value = null;

					@Override
					public boolean hasNext() {
						if (value == null) {
							if (getVolume() > 0) {
								return true;
							}
							return false;
						} else {
							// Same end test as the mapped reverse walk: more remain while any
							// coordinate is above its lower bound.
							return (
								value.coords[0] > f0 ||
								value.coords[1] > f1 ||
								value.coords[2] > f2 ||
								value.coords[3] > f3 ||
								value.coords[4] > f4 ||
								value.coords[5] > f5 ||
								value.coords[6] > f6 ||
								value.coords[7] > f7 ||
								value.coords[8] > f8 ||
								value.coords[9] > f9 ||
								value.coords[10] > f10 ||
								value.coords[11] > f11
							);
						}
					}

					@Override
					public XCoordinate next() {
						if (value == null) {
							if (getVolume() > 0) {
								value = (CoordinateImpl) XCoordinate.cFactory.createMutable(getArity());
								value.coords[0] = t0;
								value.coords[1] = t1;
								value.coords[2] = t2;
								value.coords[3] = t3;
								value.coords[4] = t4;
								value.coords[5] = t5;
								value.coords[6] = t6;
								value.coords[7] = t7;
								value.coords[8] = t8;
								value.coords[9] = t9;
								value.coords[10] = t10;
								value.coords[11] = t11;
								return value;
							} else {
								throw new NoSuchElementException("Empty range");
							}
						} else {
							// Identity order, reverse: dimension 0 steps fastest. A dimension
							// found at its lower bound wraps to its upper bound and carries into
							// the next index, so the coordinates come out in exactly the reverse
							// of the forward sequence.
							if (value.coords[0] == f0) {
								value.coords[0] = t0;
								if (value.coords[1] == f1) {
									value.coords[1] = t1;
									if (value.coords[2] == f2) {
										value.coords[2] = t2;
										if (value.coords[3] == f3) {
											value.coords[3] = t3;
											if (value.coords[4] == f4) {
												value.coords[4] = t4;
												if (value.coords[5] == f5) {
													value.coords[5] = t5;
													if (value.coords[6] == f6) {
														value.coords[6] = t6;
														if (value.coords[7] == f7) {
															value.coords[7] = t7;
															if (value.coords[8] == f8) {
																value.coords[8] = t8;
																if (value.coords[9] == f9) {
																	value.coords[9] = t9;
																	if (value.coords[10] == f10) {
																		value.coords[10] = t10;
																		if (value.coords[11] == f11) {
																			value.coords[11] = t11;
																			// Reached only when all twelve dimensions were at
																			// their lower bounds. Every coordinate has already
																			// been reset to the upper corner when this throws.
																			throw new NoSuchElementException("Iterator at end of Range");
																		}
																		value.coords[11]--;
																		return value;
																	}
																	value.coords[10]--;
																	return value;
																}
																value.coords[9]--;
																return value;
															}
															value.coords[8]--;
															return value;
														}
														value.coords[7]--;
														return value;
													}
													value.coords[6]--;
													return value;
												}
												value.coords[5]--;
												return value;
											}
											value.coords[4]--;
											return value;
										}
										value.coords[3]--;
										return value;
									}
									value.coords[2]--;
									return value;
								}
								value.coords[1]--;
								return value;
							}
							// Dimension 0 is only ever decremented while it is above f0, so it
							// cannot go below its bound.
							value.coords[0]--;
							return value;
						}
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
			} else {
				return new SubxIterator<XCoordinate>() {
					// The same single mutable coordinate as in the other iterators, null until the
					// first next(). Callers must copy it to keep it.
					CoordinateImpl value = null;

					@Override
					public boolean hasNext() {
						if (value == null) {
							if (getVolume() > 0) {
								return true;
							}
							return false;
						} else {
							// Same end test as the mapped forward walk: more remain while any
							// coordinate is below its upper bound.
							return (
								value.coords[0] < t0 ||
								value.coords[1] < t1 ||
								value.coords[2] < t2 ||
								value.coords[3] < t3 ||
								value.coords[4] < t4 ||
								value.coords[5] < t5 ||
								value.coords[6] < t6 ||
								value.coords[7] < t7 ||
								value.coords[8] < t8 ||
								value.coords[9] < t9 ||
								value.coords[10] < t10 ||
								value.coords[11] < t11
							);
						}
					}

					@Override
					public XCoordinate next() {
						if (value == null) {
							if (getVolume() > 0) {
								value = (CoordinateImpl) XCoordinate.cFactory.createMutable(getArity());
								value.coords[0] = f0;
								value.coords[1] = f1;
								value.coords[2] = f2;
								value.coords[3] = f3;
								value.coords[4] = f4;
								value.coords[5] = f5;
								value.coords[6] = f6;
								value.coords[7] = f7;
								value.coords[8] = f8;
								value.coords[9] = f9;
								value.coords[10] = f10;
								value.coords[11] = f11;
								return value;
							} else {
								throw new NoSuchElementException("Empty range");
							}
						} else {
							// Identity order, forward: dimension 0 is the fastest digit, and each
							// dimension found at its upper bound wraps to its lower bound and
							// carries into the next index. With dimension 0 over 0..1, dimension 1
							// over 0..2 and the rest fixed, the walk is
							// (0,0),(1,0),(0,1),(1,1),(0,2),(1,2). That is six coordinates, the
							// product of the extents 2 and 3.
							if (value.coords[0] == t0) {
								value.coords[0] = f0;
								if (value.coords[1] == t1) {
									value.coords[1] = f1;
									if (value.coords[2] == t2) {
										value.coords[2] = f2;
										if (value.coords[3] == t3) {
											value.coords[3] = f3;
											if (value.coords[4] == t4) {
												value.coords[4] = f4;
												if (value.coords[5] == t5) {
													value.coords[5] = f5;
													if (value.coords[6] == t6) {
														value.coords[6] = f6;
														if (value.coords[7] == t7) {
															value.coords[7] = f7;
															if (value.coords[8] == t8) {
																value.coords[8] = f8;
																if (value.coords[9] == t9) {
																	value.coords[9] = f9;
																	if (value.coords[10] == t10) {
																		value.coords[10] = f10;
																		if (value.coords[11] == t11) {
																			value.coords[11] = f11;
																			// Reached only when all twelve dimensions were at
																			// their upper bounds. Every coordinate has already
																			// been reset to the lower corner when this throws.
																			throw new NoSuchElementException("Iterator at end of Range");
																		}
																		value.coords[11]++;
																		return value;
																	}
																	value.coords[10]++;
																	return value;
																}
																value.coords[9]++;
																return value;
															}
															value.coords[8]++;
															return value;
														}
														value.coords[7]++;
														return value;
													}
													value.coords[6]++;
													return value;
												}
												value.coords[5]++;
												return value;
											}
											value.coords[4]++;
											return value;
										}
										value.coords[3]++;
										return value;
									}
									value.coords[2]++;
									return value;
								}
								value.coords[1]++;
								return value;
							}
							// The same equality rule as the mapped walk applies: dimension 0 is
							// only ever incremented while it is below t0, so it cannot overflow.
							value.coords[0]++;
							return value;
						}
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

}
