package com.dornelix.general.core.internal.cube;

import com.dornelix.general.core.api.collection.SubxIterator;
import com.dornelix.general.core.api.region.XCoordinate;
import com.dornelix.general.core.api.region.XIndexMap;
import com.dornelix.general.core.internal.region.CoordinateImpl;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * An 11-dimensional box of integer coordinates, with inclusive bounds fN..tN in dimension N. When
 * every dimension has fN <= tN, its iterators emit each coordinate in the box exactly once. The
 * count is then the product of (tN - fN + 1) over all eleven dimensions. For example, bounds 0..1
 * in dimension 0, 0..2 in dimension 1 and a single value in each of the other nine give 2 * 3 * 1
 * * ... * 1 = 6 coordinates.
 */
public class Range11 extends AbstractRange {

	/**
	 * Each pair is the first and last index of one dimension, and both are included: forward
	 * iteration starts at fN and emits tN before wrapping. The iterators read these fields on
	 * every step instead of copying them, so changing a bound while an iterator is in use changes
	 * what it visits next. Every stepping rule below needs fN <= tN, because a coordinate stops
	 * moving only when it equals its bound exactly.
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

	/**
	 * Returns an iterator over every coordinate of the range. order chooses which dimension varies
	 * fastest: nesting level k steps dimension order.mapTo(k), and level 0 is the innermost. A
	 * null or identity order makes dimension 0 the fastest and dimension 10 the slowest. With
	 * backwards set, iteration starts at (t0..t10) and counts down; otherwise it starts at
	 * (f0..f10) and counts up. The returned iterator hands out one shared mutable coordinate,
	 * which is changed in place on every call to next().
	 */
	@Override
	public SubxIterator<XCoordinate> iterator(final XIndexMap order,
			final boolean backwards) {

		// Only a non-identity order takes the switch-based path. Null and identity go to the
		// nested-if iterators further down. Those visit the same sequence this path would give
		// with mapTo(k) == k, without a switch at every level.
		if ((order != null) && !order.isIdentity()) {
			// Dimension visited at each nesting level, innermost first.
			final int nxDim0 = order.mapTo(0);
			final int nxDim1 = order.mapTo(1);
			final int nxDim2 = order.mapTo(2);
			final int nxDim3 = order.mapTo(3);
			final int nxDim4 = order.mapTo(4);
			final int nxDim5 = order.mapTo(5);
			final int nxDim6 = order.mapTo(6);
			final int nxDim7 = order.mapTo(7);
			final int nxDim8 = order.mapTo(8);
			final int nxDim9 = order.mapTo(9);
			// The eleven level indices are read once, when the iterator is built. They are final
			// locals, so a later change to order has no effect on an iterator already returned.
			// The stepping code expects each of 0 to 10 to appear exactly once among them. A
			// dimension that appears at no level is never stepped and keeps its start value for
			// the whole iteration.
			final int nxDim10 = order.mapTo(10);

			//Iteration beginning with the greatest index in each
			// dimension, and
			//proceeding in reverse (backwards) order.
			if (backwards) {
				// Backwards iterator in the given order. Take order swapping levels 0 and 1
				// (mapTo(0) == 1, mapTo(1) == 0, the rest identity), bounds 0..1 in dimension 0,
				// 0..2 in dimension 1 and single values elsewhere. It yields (1,2), (1,1), (1,0),
				// (0,2), (0,1), (0,0), and then next() throws.
				return new SubxIterator<XCoordinate>(){
					// Null until the first next(). After that it is the one coordinate object
					// returned by every call. A caller that keeps a result across calls must copy
					// it, because the next step overwrites its fields.
					CoordinateImpl value = null;

					// Does not move the iterator, so it may be called any number of times between
					// steps.
					public boolean hasNext() {
					// Before the first element, emptiness is decided from the volume alone. A
					// range whose volume is zero or negative reports no elements.
					if (value == null)
					return (getVolume() > 0L);
					// Backwards iteration ends at (f0..f10). The last step happens only after
					// every level has wrapped, and that leaves every dimension at its lower bound.
					// So any coordinate still above its fN means at least one more element. In the
					// example above, at (0,1) coordinate 1 is above f1 = 0, so (0,0) is still to
					// come.
					return (value.coords[0] > f0 || value.coords[1] > f1 || value.coords[2] > f2 || value.coords[3] > f3 || value.coords[4] > f4 || value.coords[5] > f5 || value.coords[6] > f6 || value.coords[7] > f7 || value.coords[8] > f8 || value.coords[9] > f9 || value.coords[10] > f10);
					}

					// Advances one step like an odometer running downwards. The innermost level is
					// decremented. A level already at its lower bound is reset to its upper bound,
					// and the step carries to the next outer level. The same object is returned
					// each time.
					@SuppressWarnings("fallthrough")
					public XCoordinate next() {
					// The first call produces the start coordinate instead of stepping, so the
					// start is emitted exactly once.
					if (value == null) {
						// An empty range fails on the first call instead of returning a coordinate
						// that lies outside it.
						if (getVolume() <= 0L)
							throw new NoSuchElementException("Empty range");

						// The cast gives direct access to coords. The writes below need that array
						// to hold indices 0 to 10.
						value = (CoordinateImpl) XCoordinate.cFactory.createMutable(getArity());
						// Assign the last coordinate (in each dimension) in
						// the range.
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
						// Returned without stepping; the next call begins decrementing from here.
						return value;
					}

					// Level 0, the innermost; only the case for dimension nxDim0 runs. Each case
					// either steps its dimension down and returns, or resets it from fN to tN and
					// breaks out to the next level's switch, which is the carry. A value outside 0
					// to 10 matches no case, so the carry passes straight on to level 1.
					switch (nxDim0) {
					case 0  :
                       // Testing equality before stepping keeps the coordinate inside fN..tN. It
                       // never goes below fN, so there is no int underflow even when fN is
                       // Integer.MIN_VALUE. A dimension with fN == tN is always at its bound here,
                       // so it wraps on every visit and only ever carries.
                       if (value.coords[0] == f0) {
                           value.coords[0] = t0;
                           break;
                       }
                       else {
                           value.coords[0]--;
                           return (value);
                       }
                    case 1:
                       if (value.coords[1] == f1) {
                           value.coords[1] = t1;
                           break;
                       }
                       else {
                           value.coords[1]--;
                           return (value);
                       }
                    case 2:
                       if (value.coords[2] == f2) {
                           value.coords[2] = t2;
                           break;
                       }
                       else {
                           value.coords[2]--;
                           return (value);
                       }
                    case 3:
                       if (value.coords[3] == f3) {
                           value.coords[3] = t3;
                           break;
                       }
                       else {
                           value.coords[3]--;
                           return (value);
                       }
                    case 4:
                       if (value.coords[4] == f4) {
                           value.coords[4] = t4;
                           break;
                       }
                       else {
                           value.coords[4]--;
                           return (value);
                       }
                    case 5:
                       if (value.coords[5] == f5) {
                           value.coords[5] = t5;
                           break;
                       }
                       else {
                           value.coords[5]--;
                           return (value);
                       }
                    case 6:
                       if (value.coords[6] == f6) {
                           value.coords[6] = t6;
                           break;
                       }
                       else {
                           value.coords[6]--;
                           return (value);
                       }
                    case 7:
                       if (value.coords[7] == f7) {
                           value.coords[7] = t7;
                           break;
                       }
                       else {
                           value.coords[7]--;
                           return (value);
                       }
                    case 8:
                       if (value.coords[8] == f8) {
                           value.coords[8] = t8;
                           break;
                       }
                       else {
                           value.coords[8]--;
                           return (value);
                       }
                    case 9:
                       if (value.coords[9] == f9) {
                           value.coords[9] = t9;
                           break;
                       }
                       else {
                           value.coords[9]--;
                           return (value);
                       }
                    case 10:
                       if (value.coords[10] == f10) {
                           value.coords[10] = t10;
                           break;
                       }
                       else {
                           value.coords[10]--;
                           return (value);
                       }

					}

					// Level 1 runs only when the level-0 dimension has just wrapped back to its
					// upper bound. In the worked example, this is where (1,0) becomes (0,2): level
					// 0 resets dimension 1 from 0 to 2, and here dimension 0 goes from 1 to 0.
					switch (nxDim1) {
					case 0  :
                       if (value.coords[0] == f0) {
                           value.coords[0] = t0;
                           break;
                       }
                       else {
                           value.coords[0]--;
                           return (value);
                       }
                    case 1:
                       if (value.coords[1] == f1) {
                           value.coords[1] = t1;
                           break;
                       }
                       else {
                           value.coords[1]--;
                           return (value);
                       }
                    case 2:
                       if (value.coords[2] == f2) {
                           value.coords[2] = t2;
                           break;
                       }
                       else {
                           value.coords[2]--;
                           return (value);
                       }
                    case 3:
                       if (value.coords[3] == f3) {
                           value.coords[3] = t3;
                           break;
                       }
                       else {
                           value.coords[3]--;
                           return (value);
                       }
                    case 4:
                       if (value.coords[4] == f4) {
                           value.coords[4] = t4;
                           break;
                       }
                       else {
                           value.coords[4]--;
                           return (value);
                       }
                    case 5:
                       if (value.coords[5] == f5) {
                           value.coords[5] = t5;
                           break;
                       }
                       else {
                           value.coords[5]--;
                           return (value);
                       }
                    case 6:
                       if (value.coords[6] == f6) {
                           value.coords[6] = t6;
                           break;
                       }
                       else {
                           value.coords[6]--;
                           return (value);
                       }
                    case 7:
                       if (value.coords[7] == f7) {
                           value.coords[7] = t7;
                           break;
                       }
                       else {
                           value.coords[7]--;
                           return (value);
                       }
                    case 8:
                       if (value.coords[8] == f8) {
                           value.coords[8] = t8;
                           break;
                       }
                       else {
                           value.coords[8]--;
                           return (value);
                       }
                    case 9:
                       if (value.coords[9] == f9) {
                           value.coords[9] = t9;
                           break;
                       }
                       else {
                           value.coords[9]--;
                           return (value);
                       }
                    case 10:
                       if (value.coords[10] == f10) {
                           value.coords[10] = t10;
                           break;
                       }
                       else {
                           value.coords[10]--;
                           return (value);
                       }

					}

					// Level 2 is reached only when levels 0 and 1 both wrapped in this call. A
					// dimension whose range holds a single value sits at its bound permanently and
					// carries every time it is checked.
					switch (nxDim2) {
					case 0  :
                       if (value.coords[0] == f0) {
                           value.coords[0] = t0;
                           break;
                       }
                       else {
                           value.coords[0]--;
                           return (value);
                       }
                    case 1:
                       if (value.coords[1] == f1) {
                           value.coords[1] = t1;
                           break;
                       }
                       else {
                           value.coords[1]--;
                           return (value);
                       }
                    case 2:
                       if (value.coords[2] == f2) {
                           value.coords[2] = t2;
                           break;
                       }
                       else {
                           value.coords[2]--;
                           return (value);
                       }
                    case 3:
                       if (value.coords[3] == f3) {
                           value.coords[3] = t3;
                           break;
                       }
                       else {
                           value.coords[3]--;
                           return (value);
                       }
                    case 4:
                       if (value.coords[4] == f4) {
                           value.coords[4] = t4;
                           break;
                       }
                       else {
                           value.coords[4]--;
                           return (value);
                       }
                    case 5:
                       if (value.coords[5] == f5) {
                           value.coords[5] = t5;
                           break;
                       }
                       else {
                           value.coords[5]--;
                           return (value);
                       }
                    case 6:
                       if (value.coords[6] == f6) {
                           value.coords[6] = t6;
                           break;
                       }
                       else {
                           value.coords[6]--;
                           return (value);
                       }
                    case 7:
                       if (value.coords[7] == f7) {
                           value.coords[7] = t7;
                           break;
                       }
                       else {
                           value.coords[7]--;
                           return (value);
                       }
                    case 8:
                       if (value.coords[8] == f8) {
                           value.coords[8] = t8;
                           break;
                       }
                       else {
                           value.coords[8]--;
                           return (value);
                       }
                    case 9:
                       if (value.coords[9] == f9) {
                           value.coords[9] = t9;
                           break;
                       }
                       else {
                           value.coords[9]--;
                           return (value);
                       }
                    case 10:
                       if (value.coords[10] == f10) {
                           value.coords[10] = t10;
                           break;
                       }
                       else {
                           value.coords[10]--;
                           return (value);
                       }

					}

					// Level 3 is reached after levels 0 to 2 have all wrapped, so the dimensions
					// owned by those levels are back at their upper bounds.
					switch (nxDim3) {
					case 0  :
                       if (value.coords[0] == f0) {
                           value.coords[0] = t0;
                           break;
                       }
                       else {
                           value.coords[0]--;
                           return (value);
                       }
                    case 1:
                       if (value.coords[1] == f1) {
                           value.coords[1] = t1;
                           break;
                       }
                       else {
                           value.coords[1]--;
                           return (value);
                       }
                    case 2:
                       if (value.coords[2] == f2) {
                           value.coords[2] = t2;
                           break;
                       }
                       else {
                           value.coords[2]--;
                           return (value);
                       }
                    case 3:
                       if (value.coords[3] == f3) {
                           value.coords[3] = t3;
                           break;
                       }
                       else {
                           value.coords[3]--;
                           return (value);
                       }
                    case 4:
                       if (value.coords[4] == f4) {
                           value.coords[4] = t4;
                           break;
                       }
                       else {
                           value.coords[4]--;
                           return (value);
                       }
                    case 5:
                       if (value.coords[5] == f5) {
                           value.coords[5] = t5;
                           break;
                       }
                       else {
                           value.coords[5]--;
                           return (value);
                       }
                    case 6:
                       if (value.coords[6] == f6) {
                           value.coords[6] = t6;
                           break;
                       }
                       else {
                           value.coords[6]--;
                           return (value);
                       }
                    case 7:
                       if (value.coords[7] == f7) {
                           value.coords[7] = t7;
                           break;
                       }
                       else {
                           value.coords[7]--;
                           return (value);
                       }
                    case 8:
                       if (value.coords[8] == f8) {
                           value.coords[8] = t8;
                           break;
                       }
                       else {
                           value.coords[8]--;
                           return (value);
                       }
                    case 9:
                       if (value.coords[9] == f9) {
                           value.coords[9] = t9;
                           break;
                       }
                       else {
                           value.coords[9]--;
                           return (value);
                       }
                    case 10:
                       if (value.coords[10] == f10) {
                           value.coords[10] = t10;
                           break;
                       }
                       else {
                           value.coords[10]--;
                           return (value);
                       }

					}

					// Level 4 steps once per full sweep of the four levels inside it. It therefore
					// moves once every product-of-extents of those dimensions, counting only
					// dimensions with more than one value.
					switch (nxDim4) {
					case 0  :
                       if (value.coords[0] == f0) {
                           value.coords[0] = t0;
                           break;
                       }
                       else {
                           value.coords[0]--;
                           return (value);
                       }
                    case 1:
                       if (value.coords[1] == f1) {
                           value.coords[1] = t1;
                           break;
                       }
                       else {
                           value.coords[1]--;
                           return (value);
                       }
                    case 2:
                       if (value.coords[2] == f2) {
                           value.coords[2] = t2;
                           break;
                       }
                       else {
                           value.coords[2]--;
                           return (value);
                       }
                    case 3:
                       if (value.coords[3] == f3) {
                           value.coords[3] = t3;
                           break;
                       }
                       else {
                           value.coords[3]--;
                           return (value);
                       }
                    case 4:
                       if (value.coords[4] == f4) {
                           value.coords[4] = t4;
                           break;
                       }
                       else {
                           value.coords[4]--;
                           return (value);
                       }
                    case 5:
                       if (value.coords[5] == f5) {
                           value.coords[5] = t5;
                           break;
                       }
                       else {
                           value.coords[5]--;
                           return (value);
                       }
                    case 6:
                       if (value.coords[6] == f6) {
                           value.coords[6] = t6;
                           break;
                       }
                       else {
                           value.coords[6]--;
                           return (value);
                       }
                    case 7:
                       if (value.coords[7] == f7) {
                           value.coords[7] = t7;
                           break;
                       }
                       else {
                           value.coords[7]--;
                           return (value);
                       }
                    case 8:
                       if (value.coords[8] == f8) {
                           value.coords[8] = t8;
                           break;
                       }
                       else {
                           value.coords[8]--;
                           return (value);
                       }
                    case 9:
                       if (value.coords[9] == f9) {
                           value.coords[9] = t9;
                           break;
                       }
                       else {
                           value.coords[9]--;
                           return (value);
                       }
                    case 10:
                       if (value.coords[10] == f10) {
                           value.coords[10] = t10;
                           break;
                       }
                       else {
                           value.coords[10]--;
                           return (value);
                       }

					}

					// Level 5 follows the same rule: decrement unless at fN, otherwise reset to tN
					// and carry outward.
					switch (nxDim5) {
					case 0  :
                       if (value.coords[0] == f0) {
                           value.coords[0] = t0;
                           break;
                       }
                       else {
                           value.coords[0]--;
                           return (value);
                       }
                    case 1:
                       if (value.coords[1] == f1) {
                           value.coords[1] = t1;
                           break;
                       }
                       else {
                           value.coords[1]--;
                           return (value);
                       }
                    case 2:
                       if (value.coords[2] == f2) {
                           value.coords[2] = t2;
                           break;
                       }
                       else {
                           value.coords[2]--;
                           return (value);
                       }
                    case 3:
                       if (value.coords[3] == f3) {
                           value.coords[3] = t3;
                           break;
                       }
                       else {
                           value.coords[3]--;
                           return (value);
                       }
                    case 4:
                       if (value.coords[4] == f4) {
                           value.coords[4] = t4;
                           break;
                       }
                       else {
                           value.coords[4]--;
                           return (value);
                       }
                    case 5:
                       if (value.coords[5] == f5) {
                           value.coords[5] = t5;
                           break;
                       }
                       else {
                           value.coords[5]--;
                           return (value);
                       }
                    case 6:
                       if (value.coords[6] == f6) {
                           value.coords[6] = t6;
                           break;
                       }
                       else {
                           value.coords[6]--;
                           return (value);
                       }
                    case 7:
                       if (value.coords[7] == f7) {
                           value.coords[7] = t7;
                           break;
                       }
                       else {
                           value.coords[7]--;
                           return (value);
                       }
                    case 8:
                       if (value.coords[8] == f8) {
                           value.coords[8] = t8;
                           break;
                       }
                       else {
                           value.coords[8]--;
                           return (value);
                       }
                    case 9:
                       if (value.coords[9] == f9) {
                           value.coords[9] = t9;
                           break;
                       }
                       else {
                           value.coords[9]--;
                           return (value);
                       }
                    case 10:
                       if (value.coords[10] == f10) {
                           value.coords[10] = t10;
                           break;
                       }
                       else {
                           value.coords[10]--;
                           return (value);
                       }

					}

					// Level 6 is reached only when all six inner dimensions sit at their upper
					// bounds after resetting.
					switch (nxDim6) {
					case 0  :
                       if (value.coords[0] == f0) {
                           value.coords[0] = t0;
                           break;
                       }
                       else {
                           value.coords[0]--;
                           return (value);
                       }
                    case 1:
                       if (value.coords[1] == f1) {
                           value.coords[1] = t1;
                           break;
                       }
                       else {
                           value.coords[1]--;
                           return (value);
                       }
                    case 2:
                       if (value.coords[2] == f2) {
                           value.coords[2] = t2;
                           break;
                       }
                       else {
                           value.coords[2]--;
                           return (value);
                       }
                    case 3:
                       if (value.coords[3] == f3) {
                           value.coords[3] = t3;
                           break;
                       }
                       else {
                           value.coords[3]--;
                           return (value);
                       }
                    case 4:
                       if (value.coords[4] == f4) {
                           value.coords[4] = t4;
                           break;
                       }
                       else {
                           value.coords[4]--;
                           return (value);
                       }
                    case 5:
                       if (value.coords[5] == f5) {
                           value.coords[5] = t5;
                           break;
                       }
                       else {
                           value.coords[5]--;
                           return (value);
                       }
                    case 6:
                       if (value.coords[6] == f6) {
                           value.coords[6] = t6;
                           break;
                       }
                       else {
                           value.coords[6]--;
                           return (value);
                       }
                    case 7:
                       if (value.coords[7] == f7) {
                           value.coords[7] = t7;
                           break;
                       }
                       else {
                           value.coords[7]--;
                           return (value);
                       }
                    case 8:
                       if (value.coords[8] == f8) {
                           value.coords[8] = t8;
                           break;
                       }
                       else {
                           value.coords[8]--;
                           return (value);
                       }
                    case 9:
                       if (value.coords[9] == f9) {
                           value.coords[9] = t9;
                           break;
                       }
                       else {
                           value.coords[9]--;
                           return (value);
                       }
                    case 10:
                       if (value.coords[10] == f10) {
                           value.coords[10] = t10;
                           break;
                       }
                       else {
                           value.coords[10]--;
                           return (value);
                       }

					}

					// Level 7. The case order inside each switch does not matter, because every
					// case ends in return or break and never falls into the next one.
					switch (nxDim7) {
					case 0  :
                       if (value.coords[0] == f0) {
                           value.coords[0] = t0;
                           break;
                       }
                       else {
                           value.coords[0]--;
                           return (value);
                       }
                    case 1:
                       if (value.coords[1] == f1) {
                           value.coords[1] = t1;
                           break;
                       }
                       else {
                           value.coords[1]--;
                           return (value);
                       }
                    case 2:
                       if (value.coords[2] == f2) {
                           value.coords[2] = t2;
                           break;
                       }
                       else {
                           value.coords[2]--;
                           return (value);
                       }
                    case 3:
                       if (value.coords[3] == f3) {
                           value.coords[3] = t3;
                           break;
                       }
                       else {
                           value.coords[3]--;
                           return (value);
                       }
                    case 4:
                       if (value.coords[4] == f4) {
                           value.coords[4] = t4;
                           break;
                       }
                       else {
                           value.coords[4]--;
                           return (value);
                       }
                    case 5:
                       if (value.coords[5] == f5) {
                           value.coords[5] = t5;
                           break;
                       }
                       else {
                           value.coords[5]--;
                           return (value);
                       }
                    case 6:
                       if (value.coords[6] == f6) {
                           value.coords[6] = t6;
                           break;
                       }
                       else {
                           value.coords[6]--;
                           return (value);
                       }
                    case 7:
                       if (value.coords[7] == f7) {
                           value.coords[7] = t7;
                           break;
                       }
                       else {
                           value.coords[7]--;
                           return (value);
                       }
                    case 8:
                       if (value.coords[8] == f8) {
                           value.coords[8] = t8;
                           break;
                       }
                       else {
                           value.coords[8]--;
                           return (value);
                       }
                    case 9:
                       if (value.coords[9] == f9) {
                           value.coords[9] = t9;
                           break;
                       }
                       else {
                           value.coords[9]--;
                           return (value);
                       }
                    case 10:
                       if (value.coords[10] == f10) {
                           value.coords[10] = t10;
                           break;
                       }
                       else {
                           value.coords[10]--;
                           return (value);
                       }

					}

					// Level 8 is reached only after a carry through levels 0 to 7.
					switch (nxDim8) {
					case 0  :
                       if (value.coords[0] == f0) {
                           value.coords[0] = t0;
                           break;
                       }
                       else {
                           value.coords[0]--;
                           return (value);
                       }
                    case 1:
                       if (value.coords[1] == f1) {
                           value.coords[1] = t1;
                           break;
                       }
                       else {
                           value.coords[1]--;
                           return (value);
                       }
                    case 2:
                       if (value.coords[2] == f2) {
                           value.coords[2] = t2;
                           break;
                       }
                       else {
                           value.coords[2]--;
                           return (value);
                       }
                    case 3:
                       if (value.coords[3] == f3) {
                           value.coords[3] = t3;
                           break;
                       }
                       else {
                           value.coords[3]--;
                           return (value);
                       }
                    case 4:
                       if (value.coords[4] == f4) {
                           value.coords[4] = t4;
                           break;
                       }
                       else {
                           value.coords[4]--;
                           return (value);
                       }
                    case 5:
                       if (value.coords[5] == f5) {
                           value.coords[5] = t5;
                           break;
                       }
                       else {
                           value.coords[5]--;
                           return (value);
                       }
                    case 6:
                       if (value.coords[6] == f6) {
                           value.coords[6] = t6;
                           break;
                       }
                       else {
                           value.coords[6]--;
                           return (value);
                       }
                    case 7:
                       if (value.coords[7] == f7) {
                           value.coords[7] = t7;
                           break;
                       }
                       else {
                           value.coords[7]--;
                           return (value);
                       }
                    case 8:
                       if (value.coords[8] == f8) {
                           value.coords[8] = t8;
                           break;
                       }
                       else {
                           value.coords[8]--;
                           return (value);
                       }
                    case 9:
                       if (value.coords[9] == f9) {
                           value.coords[9] = t9;
                           break;
                       }
                       else {
                           value.coords[9]--;
                           return (value);
                       }
                    case 10:
                       if (value.coords[10] == f10) {
                           value.coords[10] = t10;
                           break;
                       }
                       else {
                           value.coords[10]--;
                           return (value);
                       }

					}

					// Level 9, the second outermost; it moves once per sweep of all nine inner
					// levels.
					switch (nxDim9) {
					case 0  :
                       if (value.coords[0] == f0) {
                           value.coords[0] = t0;
                           break;
                       }
                       else {
                           value.coords[0]--;
                           return (value);
                       }
                    case 1:
                       if (value.coords[1] == f1) {
                           value.coords[1] = t1;
                           break;
                       }
                       else {
                           value.coords[1]--;
                           return (value);
                       }
                    case 2:
                       if (value.coords[2] == f2) {
                           value.coords[2] = t2;
                           break;
                       }
                       else {
                           value.coords[2]--;
                           return (value);
                       }
                    case 3:
                       if (value.coords[3] == f3) {
                           value.coords[3] = t3;
                           break;
                       }
                       else {
                           value.coords[3]--;
                           return (value);
                       }
                    case 4:
                       if (value.coords[4] == f4) {
                           value.coords[4] = t4;
                           break;
                       }
                       else {
                           value.coords[4]--;
                           return (value);
                       }
                    case 5:
                       if (value.coords[5] == f5) {
                           value.coords[5] = t5;
                           break;
                       }
                       else {
                           value.coords[5]--;
                           return (value);
                       }
                    case 6:
                       if (value.coords[6] == f6) {
                           value.coords[6] = t6;
                           break;
                       }
                       else {
                           value.coords[6]--;
                           return (value);
                       }
                    case 7:
                       if (value.coords[7] == f7) {
                           value.coords[7] = t7;
                           break;
                       }
                       else {
                           value.coords[7]--;
                           return (value);
                       }
                    case 8:
                       if (value.coords[8] == f8) {
                           value.coords[8] = t8;
                           break;
                       }
                       else {
                           value.coords[8]--;
                           return (value);
                       }
                    case 9:
                       if (value.coords[9] == f9) {
                           value.coords[9] = t9;
                           break;
                       }
                       else {
                           value.coords[9]--;
                           return (value);
                       }
                    case 10:
                       if (value.coords[10] == f10) {
                           value.coords[10] = t10;
                           break;
                       }
                       else {
                           value.coords[10]--;
                           return (value);
                       }

					}

					// Level 10, the outermost. It wraps only when the coordinate is (f0..f10), the
					// last one emitted.
					switch (nxDim10) {
					case 0  :
                       if (value.coords[0] == f0) {
                           value.coords[0] = t0;
                           break;
                       }
                       else {
                           value.coords[0]--;
                           return (value);
                       }
                    case 1:
                       if (value.coords[1] == f1) {
                           value.coords[1] = t1;
                           break;
                       }
                       else {
                           value.coords[1]--;
                           return (value);
                       }
                    case 2:
                       if (value.coords[2] == f2) {
                           value.coords[2] = t2;
                           break;
                       }
                       else {
                           value.coords[2]--;
                           return (value);
                       }
                    case 3:
                       if (value.coords[3] == f3) {
                           value.coords[3] = t3;
                           break;
                       }
                       else {
                           value.coords[3]--;
                           return (value);
                       }
                    case 4:
                       if (value.coords[4] == f4) {
                           value.coords[4] = t4;
                           break;
                       }
                       else {
                           value.coords[4]--;
                           return (value);
                       }
                    case 5:
                       if (value.coords[5] == f5) {
                           value.coords[5] = t5;
                           break;
                       }
                       else {
                           value.coords[5]--;
                           return (value);
                       }
                    case 6:
                       if (value.coords[6] == f6) {
                           value.coords[6] = t6;
                           break;
                       }
                       else {
                           value.coords[6]--;
                           return (value);
                       }
                    case 7:
                       if (value.coords[7] == f7) {
                           value.coords[7] = t7;
                           break;
                       }
                       else {
                           value.coords[7]--;
                           return (value);
                       }
                    case 8:
                       if (value.coords[8] == f8) {
                           value.coords[8] = t8;
                           break;
                       }
                       else {
                           value.coords[8]--;
                           return (value);
                       }
                    case 9:
                       if (value.coords[9] == f9) {
                           value.coords[9] = t9;
                           break;
                       }
                       else {
                           value.coords[9]--;
                           return (value);
                       }
                    case 10:
                       if (value.coords[10] == f10) {
                           value.coords[10] = t10;
                           break;
                       }
                       else {
                           value.coords[10]--;
                           return (value);
                       }

					}

					// Reached only when every level wrapped, that is, when next() was called after
					// the last coordinate. By then each dimension has been reset to its upper
					// bound, so value holds the start coordinate (t0..t10) again.
					throw new NoSuchElementException("Iterator at end of Range");
					}

					// Coordinates are generated, not stored, so there is nothing to remove.
					public void remove () {
					throw new UnsupportedOperationException("Cannot remove from a Range iterator.");
					}

					// Returns this object, not a fresh iterator. A for-each over it continues from
					// the current position, and a second for-each does not restart.
					public Iterator<XCoordinate> iterator () {
					return this;
					}
				};
			}

			//Iteration beginning with the lowest index in each dimension
			// and proceeding in forward order.
			else
				return new SubxIterator<XCoordinate>(){
					// Forward iterator in the given order, sharing one coordinate object across
					// calls like the backwards one. With order swapping levels 0 and 1, bounds
					// 0..1 in dimension 0, 0..2 in dimension 1 and single values elsewhere, it
					// yields (0,0), (0,1), (0,2), (1,0), (1,1), (1,2), and then next() throws.
					CoordinateImpl value = null;

					public boolean hasNext() {
					// Until the first element is produced, only the volume tells whether there is
					// anything to visit.
					if (value == null)
					return (getVolume() > 0L);
					// Forward iteration ends at (t0..t10), because the final step wraps every
					// level and every dimension is then at its upper bound. Any coordinate still
					// below its tN therefore means more to come. At (1,1) in the example,
					// coordinate 1 is below t1 = 2, so (1,2) follows.
					return (value.coords[0] < t0 || value.coords[1] < t1 || value.coords[2] < t2 || value.coords[3] < t3 || value.coords[4] < t4 || value.coords[5] < t5 || value.coords[6] < t6 || value.coords[7] < t7 || value.coords[8] < t8 || value.coords[9] < t9 || value.coords[10] < t10);
					}

					// Steps like an odometer counting up: increment the innermost level, or reset
					// a level at its upper bound to fN and carry outward.
					@SuppressWarnings("fallthrough")
					public XCoordinate next() {
					if (value == null) {
						// The emptiness test runs only before the first element; later calls rely
						// on the coordinate alone.
						if (getVolume() <= 0L)
							throw new NoSuchElementException("Empty range");

						// The eleven writes below index coords 0 to 10 directly, so the created
						// coordinate must have room for all of them.
						value = (CoordinateImpl) XCoordinate.cFactory.createMutable(getArity());
						// Assign the first coordinate (in each dimension) in
						// the range.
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
						// The start coordinate is returned as is; stepping begins on the following
						// call.
						return value;
					}

					// Innermost level. Each case either increments and returns, or resets from tN
					// to fN and breaks so the next switch performs the carry. An nxDim0 outside 0
					// to 10 matches no case, and control goes straight to level 1.
					switch (nxDim0) {
						case 0  :
                           // The equality test keeps each coordinate within fN..tN. It is never
                           // incremented past tN, so there is no int overflow even when tN is
                           // Integer.MAX_VALUE.
                           if (value.coords[0] == t0) {
                               value.coords[0] = f0;
                               break;
                           }
                           else {
                               value.coords[0]++;
                               return (value);
                           }
                        case 1:
                           if (value.coords[1] == t1) {
                               value.coords[1] = f1;
                               break;
                           }
                           else {
                               value.coords[1]++;
                               return (value);
                           }
                        case 2:
                           if (value.coords[2] == t2) {
                               value.coords[2] = f2;
                               break;
                           }
                           else {
                               value.coords[2]++;
                               return (value);
                           }
                        case 3:
                           if (value.coords[3] == t3) {
                               value.coords[3] = f3;
                               break;
                           }
                           else {
                               value.coords[3]++;
                               return (value);
                           }
                        case 4:
                           if (value.coords[4] == t4) {
                               value.coords[4] = f4;
                               break;
                           }
                           else {
                               value.coords[4]++;
                               return (value);
                           }
                        case 5:
                           if (value.coords[5] == t5) {
                               value.coords[5] = f5;
                               break;
                           }
                           else {
                               value.coords[5]++;
                               return (value);
                           }
                        case 6:
                           if (value.coords[6] == t6) {
                               value.coords[6] = f6;
                               break;
                           }
                           else {
                               value.coords[6]++;
                               return (value);
                           }
                        case 7:
                           if (value.coords[7] == t7) {
                               value.coords[7] = f7;
                               break;
                           }
                           else {
                               value.coords[7]++;
                               return (value);
                           }
                        case 8:
                           if (value.coords[8] == t8) {
                               value.coords[8] = f8;
                               break;
                           }
                           else {
                               value.coords[8]++;
                               return (value);
                           }
                        case 9:
                           if (value.coords[9] == t9) {
                               value.coords[9] = f9;
                               break;
                           }
                           else {
                               value.coords[9]++;
                               return (value);
                           }
                        case 10:
                           if (value.coords[10] == t10) {
                               value.coords[10] = f10;
                               break;
                           }
                           else {
                               value.coords[10]++;
                               return (value);
                           }

					}

					// Level 1 runs only after the level-0 dimension wrapped. In the worked example
					// this turns (0,2) into (1,0): level 0 resets dimension 1 from 2 to 0, and
					// here dimension 0 goes from 0 to 1.
					switch (nxDim1) {
						case 0  :
                           if (value.coords[0] == t0) {
                               value.coords[0] = f0;
                               break;
                           }
                           else {
                               value.coords[0]++;
                               return (value);
                           }
                        case 1:
                           if (value.coords[1] == t1) {
                               value.coords[1] = f1;
                               break;
                           }
                           else {
                               value.coords[1]++;
                               return (value);
                           }
                        case 2:
                           if (value.coords[2] == t2) {
                               value.coords[2] = f2;
                               break;
                           }
                           else {
                               value.coords[2]++;
                               return (value);
                           }
                        case 3:
                           if (value.coords[3] == t3) {
                               value.coords[3] = f3;
                               break;
                           }
                           else {
                               value.coords[3]++;
                               return (value);
                           }
                        case 4:
                           if (value.coords[4] == t4) {
                               value.coords[4] = f4;
                               break;
                           }
                           else {
                               value.coords[4]++;
                               return (value);
                           }
                        case 5:
                           if (value.coords[5] == t5) {
                               value.coords[5] = f5;
                               break;
                           }
                           else {
                               value.coords[5]++;
                               return (value);
                           }
                        case 6:
                           if (value.coords[6] == t6) {
                               value.coords[6] = f6;
                               break;
                           }
                           else {
                               value.coords[6]++;
                               return (value);
                           }
                        case 7:
                           if (value.coords[7] == t7) {
                               value.coords[7] = f7;
                               break;
                           }
                           else {
                               value.coords[7]++;
                               return (value);
                           }
                        case 8:
                           if (value.coords[8] == t8) {
                               value.coords[8] = f8;
                               break;
                           }
                           else {
                               value.coords[8]++;
                               return (value);
                           }
                        case 9:
                           if (value.coords[9] == t9) {
                               value.coords[9] = f9;
                               break;
                           }
                           else {
                               value.coords[9]++;
                               return (value);
                           }
                        case 10:
                           if (value.coords[10] == t10) {
                               value.coords[10] = f10;
                               break;
                           }
                           else {
                               value.coords[10]++;
                               return (value);
                           }

					}

					// Level 2 is entered only on a carry out of levels 0 and 1. Single-value
					// dimensions always carry here.
					switch (nxDim2) {
						case 0  :
                           if (value.coords[0] == t0) {
                               value.coords[0] = f0;
                               break;
                           }
                           else {
                               value.coords[0]++;
                               return (value);
                           }
                        case 1:
                           if (value.coords[1] == t1) {
                               value.coords[1] = f1;
                               break;
                           }
                           else {
                               value.coords[1]++;
                               return (value);
                           }
                        case 2:
                           if (value.coords[2] == t2) {
                               value.coords[2] = f2;
                               break;
                           }
                           else {
                               value.coords[2]++;
                               return (value);
                           }
                        case 3:
                           if (value.coords[3] == t3) {
                               value.coords[3] = f3;
                               break;
                           }
                           else {
                               value.coords[3]++;
                               return (value);
                           }
                        case 4:
                           if (value.coords[4] == t4) {
                               value.coords[4] = f4;
                               break;
                           }
                           else {
                               value.coords[4]++;
                               return (value);
                           }
                        case 5:
                           if (value.coords[5] == t5) {
                               value.coords[5] = f5;
                               break;
                           }
                           else {
                               value.coords[5]++;
                               return (value);
                           }
                        case 6:
                           if (value.coords[6] == t6) {
                               value.coords[6] = f6;
                               break;
                           }
                           else {
                               value.coords[6]++;
                               return (value);
                           }
                        case 7:
                           if (value.coords[7] == t7) {
                               value.coords[7] = f7;
                               break;
                           }
                           else {
                               value.coords[7]++;
                               return (value);
                           }
                        case 8:
                           if (value.coords[8] == t8) {
                               value.coords[8] = f8;
                               break;
                           }
                           else {
                               value.coords[8]++;
                               return (value);
                           }
                        case 9:
                           if (value.coords[9] == t9) {
                               value.coords[9] = f9;
                               break;
                           }
                           else {
                               value.coords[9]++;
                               return (value);
                           }
                        case 10:
                           if (value.coords[10] == t10) {
                               value.coords[10] = f10;
                               break;
                           }
                           else {
                               value.coords[10]++;
                               return (value);
                           }

					}

					// Level 3, after levels 0 to 2 have reset to their lower bounds.
					switch (nxDim3) {
						case 0  :
                           if (value.coords[0] == t0) {
                               value.coords[0] = f0;
                               break;
                           }
                           else {
                               value.coords[0]++;
                               return (value);
                           }
                        case 1:
                           if (value.coords[1] == t1) {
                               value.coords[1] = f1;
                               break;
                           }
                           else {
                               value.coords[1]++;
                               return (value);
                           }
                        case 2:
                           if (value.coords[2] == t2) {
                               value.coords[2] = f2;
                               break;
                           }
                           else {
                               value.coords[2]++;
                               return (value);
                           }
                        case 3:
                           if (value.coords[3] == t3) {
                               value.coords[3] = f3;
                               break;
                           }
                           else {
                               value.coords[3]++;
                               return (value);
                           }
                        case 4:
                           if (value.coords[4] == t4) {
                               value.coords[4] = f4;
                               break;
                           }
                           else {
                               value.coords[4]++;
                               return (value);
                           }
                        case 5:
                           if (value.coords[5] == t5) {
                               value.coords[5] = f5;
                               break;
                           }
                           else {
                               value.coords[5]++;
                               return (value);
                           }
                        case 6:
                           if (value.coords[6] == t6) {
                               value.coords[6] = f6;
                               break;
                           }
                           else {
                               value.coords[6]++;
                               return (value);
                           }
                        case 7:
                           if (value.coords[7] == t7) {
                               value.coords[7] = f7;
                               break;
                           }
                           else {
                               value.coords[7]++;
                               return (value);
                           }
                        case 8:
                           if (value.coords[8] == t8) {
                               value.coords[8] = f8;
                               break;
                           }
                           else {
                               value.coords[8]++;
                               return (value);
                           }
                        case 9:
                           if (value.coords[9] == t9) {
                               value.coords[9] = f9;
                               break;
                           }
                           else {
                               value.coords[9]++;
                               return (value);
                           }
                        case 10:
                           if (value.coords[10] == t10) {
                               value.coords[10] = f10;
                               break;
                           }
                           else {
                               value.coords[10]++;
                               return (value);
                           }

					}

					// Level 4 moves once per complete sweep of the four inner levels.
					switch (nxDim4) {
						case 0  :
                           if (value.coords[0] == t0) {
                               value.coords[0] = f0;
                               break;
                           }
                           else {
                               value.coords[0]++;
                               return (value);
                           }
                        case 1:
                           if (value.coords[1] == t1) {
                               value.coords[1] = f1;
                               break;
                           }
                           else {
                               value.coords[1]++;
                               return (value);
                           }
                        case 2:
                           if (value.coords[2] == t2) {
                               value.coords[2] = f2;
                               break;
                           }
                           else {
                               value.coords[2]++;
                               return (value);
                           }
                        case 3:
                           if (value.coords[3] == t3) {
                               value.coords[3] = f3;
                               break;
                           }
                           else {
                               value.coords[3]++;
                               return (value);
                           }
                        case 4:
                           if (value.coords[4] == t4) {
                               value.coords[4] = f4;
                               break;
                           }
                           else {
                               value.coords[4]++;
                               return (value);
                           }
                        case 5:
                           if (value.coords[5] == t5) {
                               value.coords[5] = f5;
                               break;
                           }
                           else {
                               value.coords[5]++;
                               return (value);
                           }
                        case 6:
                           if (value.coords[6] == t6) {
                               value.coords[6] = f6;
                               break;
                           }
                           else {
                               value.coords[6]++;
                               return (value);
                           }
                        case 7:
                           if (value.coords[7] == t7) {
                               value.coords[7] = f7;
                               break;
                           }
                           else {
                               value.coords[7]++;
                               return (value);
                           }
                        case 8:
                           if (value.coords[8] == t8) {
                               value.coords[8] = f8;
                               break;
                           }
                           else {
                               value.coords[8]++;
                               return (value);
                           }
                        case 9:
                           if (value.coords[9] == t9) {
                               value.coords[9] = f9;
                               break;
                           }
                           else {
                               value.coords[9]++;
                               return (value);
                           }
                        case 10:
                           if (value.coords[10] == t10) {
                               value.coords[10] = f10;
                               break;
                           }
                           else {
                               value.coords[10]++;
                               return (value);
                           }

					}

					// Level 5; same increment-or-reset rule as the levels inside it.
					switch (nxDim5) {
						case 0  :
                           if (value.coords[0] == t0) {
                               value.coords[0] = f0;
                               break;
                           }
                           else {
                               value.coords[0]++;
                               return (value);
                           }
                        case 1:
                           if (value.coords[1] == t1) {
                               value.coords[1] = f1;
                               break;
                           }
                           else {
                               value.coords[1]++;
                               return (value);
                           }
                        case 2:
                           if (value.coords[2] == t2) {
                               value.coords[2] = f2;
                               break;
                           }
                           else {
                               value.coords[2]++;
                               return (value);
                           }
                        case 3:
                           if (value.coords[3] == t3) {
                               value.coords[3] = f3;
                               break;
                           }
                           else {
                               value.coords[3]++;
                               return (value);
                           }
                        case 4:
                           if (value.coords[4] == t4) {
                               value.coords[4] = f4;
                               break;
                           }
                           else {
                               value.coords[4]++;
                               return (value);
                           }
                        case 5:
                           if (value.coords[5] == t5) {
                               value.coords[5] = f5;
                               break;
                           }
                           else {
                               value.coords[5]++;
                               return (value);
                           }
                        case 6:
                           if (value.coords[6] == t6) {
                               value.coords[6] = f6;
                               break;
                           }
                           else {
                               value.coords[6]++;
                               return (value);
                           }
                        case 7:
                           if (value.coords[7] == t7) {
                               value.coords[7] = f7;
                               break;
                           }
                           else {
                               value.coords[7]++;
                               return (value);
                           }
                        case 8:
                           if (value.coords[8] == t8) {
                               value.coords[8] = f8;
                               break;
                           }
                           else {
                               value.coords[8]++;
                               return (value);
                           }
                        case 9:
                           if (value.coords[9] == t9) {
                               value.coords[9] = f9;
                               break;
                           }
                           else {
                               value.coords[9]++;
                               return (value);
                           }
                        case 10:
                           if (value.coords[10] == t10) {
                               value.coords[10] = f10;
                               break;
                           }
                           else {
                               value.coords[10]++;
                               return (value);
                           }

					}

					// Level 6 is reached only when all six inner dimensions were at tN and have
					// just been reset.
					switch (nxDim6) {
						case 0  :
                           if (value.coords[0] == t0) {
                               value.coords[0] = f0;
                               break;
                           }
                           else {
                               value.coords[0]++;
                               return (value);
                           }
                        case 1:
                           if (value.coords[1] == t1) {
                               value.coords[1] = f1;
                               break;
                           }
                           else {
                               value.coords[1]++;
                               return (value);
                           }
                        case 2:
                           if (value.coords[2] == t2) {
                               value.coords[2] = f2;
                               break;
                           }
                           else {
                               value.coords[2]++;
                               return (value);
                           }
                        case 3:
                           if (value.coords[3] == t3) {
                               value.coords[3] = f3;
                               break;
                           }
                           else {
                               value.coords[3]++;
                               return (value);
                           }
                        case 4:
                           if (value.coords[4] == t4) {
                               value.coords[4] = f4;
                               break;
                           }
                           else {
                               value.coords[4]++;
                               return (value);
                           }
                        case 5:
                           if (value.coords[5] == t5) {
                               value.coords[5] = f5;
                               break;
                           }
                           else {
                               value.coords[5]++;
                               return (value);
                           }
                        case 6:
                           if (value.coords[6] == t6) {
                               value.coords[6] = f6;
                               break;
                           }
                           else {
                               value.coords[6]++;
                               return (value);
                           }
                        case 7:
                           if (value.coords[7] == t7) {
                               value.coords[7] = f7;
                               break;
                           }
                           else {
                               value.coords[7]++;
                               return (value);
                           }
                        case 8:
                           if (value.coords[8] == t8) {
                               value.coords[8] = f8;
                               break;
                           }
                           else {
                               value.coords[8]++;
                               return (value);
                           }
                        case 9:
                           if (value.coords[9] == t9) {
                               value.coords[9] = f9;
                               break;
                           }
                           else {
                               value.coords[9]++;
                               return (value);
                           }
                        case 10:
                           if (value.coords[10] == t10) {
                               value.coords[10] = f10;
                               break;
                           }
                           else {
                               value.coords[10]++;
                               return (value);
                           }

					}

					// Level 7. Every case ends in return or break, so no case runs into the next.
					switch (nxDim7) {
						case 0  :
                           if (value.coords[0] == t0) {
                               value.coords[0] = f0;
                               break;
                           }
                           else {
                               value.coords[0]++;
                               return (value);
                           }
                        case 1:
                           if (value.coords[1] == t1) {
                               value.coords[1] = f1;
                               break;
                           }
                           else {
                               value.coords[1]++;
                               return (value);
                           }
                        case 2:
                           if (value.coords[2] == t2) {
                               value.coords[2] = f2;
                               break;
                           }
                           else {
                               value.coords[2]++;
                               return (value);
                           }
                        case 3:
                           if (value.coords[3] == t3) {
                               value.coords[3] = f3;
                               break;
                           }
                           else {
                               value.coords[3]++;
                               return (value);
                           }
                        case 4:
                           if (value.coords[4] == t4) {
                               value.coords[4] = f4;
                               break;
                           }
                           else {
                               value.coords[4]++;
                               return (value);
                           }
                        case 5:
                           if (value.coords[5] == t5) {
                               value.coords[5] = f5;
                               break;
                           }
                           else {
                               value.coords[5]++;
                               return (value);
                           }
                        case 6:
                           if (value.coords[6] == t6) {
                               value.coords[6] = f6;
                               break;
                           }
                           else {
                               value.coords[6]++;
                               return (value);
                           }
                        case 7:
                           if (value.coords[7] == t7) {
                               value.coords[7] = f7;
                               break;
                           }
                           else {
                               value.coords[7]++;
                               return (value);
                           }
                        case 8:
                           if (value.coords[8] == t8) {
                               value.coords[8] = f8;
                               break;
                           }
                           else {
                               value.coords[8]++;
                               return (value);
                           }
                        case 9:
                           if (value.coords[9] == t9) {
                               value.coords[9] = f9;
                               break;
                           }
                           else {
                               value.coords[9]++;
                               return (value);
                           }
                        case 10:
                           if (value.coords[10] == t10) {
                               value.coords[10] = f10;
                               break;
                           }
                           else {
                               value.coords[10]++;
                               return (value);
                           }

					}

					// Level 8, entered after a carry through levels 0 to 7.
					switch (nxDim8) {
						case 0  :
                           if (value.coords[0] == t0) {
                               value.coords[0] = f0;
                               break;
                           }
                           else {
                               value.coords[0]++;
                               return (value);
                           }
                        case 1:
                           if (value.coords[1] == t1) {
                               value.coords[1] = f1;
                               break;
                           }
                           else {
                               value.coords[1]++;
                               return (value);
                           }
                        case 2:
                           if (value.coords[2] == t2) {
                               value.coords[2] = f2;
                               break;
                           }
                           else {
                               value.coords[2]++;
                               return (value);
                           }
                        case 3:
                           if (value.coords[3] == t3) {
                               value.coords[3] = f3;
                               break;
                           }
                           else {
                               value.coords[3]++;
                               return (value);
                           }
                        case 4:
                           if (value.coords[4] == t4) {
                               value.coords[4] = f4;
                               break;
                           }
                           else {
                               value.coords[4]++;
                               return (value);
                           }
                        case 5:
                           if (value.coords[5] == t5) {
                               value.coords[5] = f5;
                               break;
                           }
                           else {
                               value.coords[5]++;
                               return (value);
                           }
                        case 6:
                           if (value.coords[6] == t6) {
                               value.coords[6] = f6;
                               break;
                           }
                           else {
                               value.coords[6]++;
                               return (value);
                           }
                        case 7:
                           if (value.coords[7] == t7) {
                               value.coords[7] = f7;
                               break;
                           }
                           else {
                               value.coords[7]++;
                               return (value);
                           }
                        case 8:
                           if (value.coords[8] == t8) {
                               value.coords[8] = f8;
                               break;
                           }
                           else {
                               value.coords[8]++;
                               return (value);
                           }
                        case 9:
                           if (value.coords[9] == t9) {
                               value.coords[9] = f9;
                               break;
                           }
                           else {
                               value.coords[9]++;
                               return (value);
                           }
                        case 10:
                           if (value.coords[10] == t10) {
                               value.coords[10] = f10;
                               break;
                           }
                           else {
                               value.coords[10]++;
                               return (value);
                           }

					}

					// Level 9 moves once per sweep of all nine inner levels.
					switch (nxDim9) {
						case 0  :
                           if (value.coords[0] == t0) {
                               value.coords[0] = f0;
                               break;
                           }
                           else {
                               value.coords[0]++;
                               return (value);
                           }
                        case 1:
                           if (value.coords[1] == t1) {
                               value.coords[1] = f1;
                               break;
                           }
                           else {
                               value.coords[1]++;
                               return (value);
                           }
                        case 2:
                           if (value.coords[2] == t2) {
                               value.coords[2] = f2;
                               break;
                           }
                           else {
                               value.coords[2]++;
                               return (value);
                           }
                        case 3:
                           if (value.coords[3] == t3) {
                               value.coords[3] = f3;
                               break;
                           }
                           else {
                               value.coords[3]++;
                               return (value);
                           }
                        case 4:
                           if (value.coords[4] == t4) {
                               value.coords[4] = f4;
                               break;
                           }
                           else {
                               value.coords[4]++;
                               return (value);
                           }
                        case 5:
                           if (value.coords[5] == t5) {
                               value.coords[5] = f5;
                               break;
                           }
                           else {
                               value.coords[5]++;
                               return (value);
                           }
                        case 6:
                           if (value.coords[6] == t6) {
                               value.coords[6] = f6;
                               break;
                           }
                           else {
                               value.coords[6]++;
                               return (value);
                           }
                        case 7:
                           if (value.coords[7] == t7) {
                               value.coords[7] = f7;
                               break;
                           }
                           else {
                               value.coords[7]++;
                               return (value);
                           }
                        case 8:
                           if (value.coords[8] == t8) {
                               value.coords[8] = f8;
                               break;
                           }
                           else {
                               value.coords[8]++;
                               return (value);
                           }
                        case 9:
                           if (value.coords[9] == t9) {
                               value.coords[9] = f9;
                               break;
                           }
                           else {
                               value.coords[9]++;
                               return (value);
                           }
                        case 10:
                           if (value.coords[10] == t10) {
                               value.coords[10] = f10;
                               break;
                           }
                           else {
                               value.coords[10]++;
                               return (value);
                           }

					}

					// Outermost level. It wraps only from (t0..t10), the final coordinate.
					switch (nxDim10) {
						case 0  :
                           if (value.coords[0] == t0) {
                               value.coords[0] = f0;
                               break;
                           }
                           else {
                               value.coords[0]++;
                               return (value);
                           }
                        case 1:
                           if (value.coords[1] == t1) {
                               value.coords[1] = f1;
                               break;
                           }
                           else {
                               value.coords[1]++;
                               return (value);
                           }
                        case 2:
                           if (value.coords[2] == t2) {
                               value.coords[2] = f2;
                               break;
                           }
                           else {
                               value.coords[2]++;
                               return (value);
                           }
                        case 3:
                           if (value.coords[3] == t3) {
                               value.coords[3] = f3;
                               break;
                           }
                           else {
                               value.coords[3]++;
                               return (value);
                           }
                        case 4:
                           if (value.coords[4] == t4) {
                               value.coords[4] = f4;
                               break;
                           }
                           else {
                               value.coords[4]++;
                               return (value);
                           }
                        case 5:
                           if (value.coords[5] == t5) {
                               value.coords[5] = f5;
                               break;
                           }
                           else {
                               value.coords[5]++;
                               return (value);
                           }
                        case 6:
                           if (value.coords[6] == t6) {
                               value.coords[6] = f6;
                               break;
                           }
                           else {
                               value.coords[6]++;
                               return (value);
                           }
                        case 7:
                           if (value.coords[7] == t7) {
                               value.coords[7] = f7;
                               break;
                           }
                           else {
                               value.coords[7]++;
                               return (value);
                           }
                        case 8:
                           if (value.coords[8] == t8) {
                               value.coords[8] = f8;
                               break;
                           }
                           else {
                               value.coords[8]++;
                               return (value);
                           }
                        case 9:
                           if (value.coords[9] == t9) {
                               value.coords[9] = f9;
                               break;
                           }
                           else {
                               value.coords[9]++;
                               return (value);
                           }
                        case 10:
                           if (value.coords[10] == t10) {
                               value.coords[10] = f10;
                               break;
                           }
                           else {
                               value.coords[10]++;
                               return (value);
                           }

					}

					// Only a call after the last coordinate gets here. Each dimension has been
					// reset to fN, so value again holds (f0..f10).
					throw new NoSuchElementException("Iterator at end of Range");
					}

					// Nothing is stored, so removal has no meaning for this iterator.
					public void remove () {
					throw new UnsupportedOperationException("Cannot remove from a Range iterator.");
					}

					// Hands back this iterator itself, so iterating it again continues rather than
					// restarting.
					public Iterator<XCoordinate> iterator () {
					return this;
					}
				};

		}

		//Order is null or the identity.
		if (backwards) {
			// Backwards iterator for a null or identity order: dimension 0 varies fastest and
			// dimension 10 slowest. With bounds 0..1 in dimension 0, 0..2 in dimension 1 and
			// single values elsewhere, it yields (1,2), (0,2), (1,1), (0,1), (1,0), (0,0).
			return new SubxIterator<XCoordinate>(){
				// Null before the first call. Afterwards it is the single coordinate object every
				// next() returns and then overwrites.
				CoordinateImpl value = null;

				public boolean hasNext() {
				// No element has been produced yet, so the volume alone decides whether one
				// exists.
				if (value == null)
				return (getVolume() > 0L);
				// The last element is (f0..f10), so any coordinate above its lower bound means at
				// least one step remains.
				return (value.coords[0] > f0 || value.coords[1] > f1 || value.coords[2] > f2 || value.coords[3] > f3 || value.coords[4] > f4 || value.coords[5] > f5 || value.coords[6] > f6 || value.coords[7] > f7 || value.coords[8] > f8 || value.coords[9] > f9 || value.coords[10] > f10);
				}

				public XCoordinate next() {
				// The first call emits the start coordinate (t0..t10) without stepping.
				if (value == null) {
					// Rejects an empty range before creating a coordinate that would lie outside
					// it.
					if (getVolume() <= 0L)
						throw new NoSuchElementException("Empty range");

					// The writes below fill coords 0 to 10, so the created coordinate needs at
					// least that many slots.
					value = (CoordinateImpl) XCoordinate.cFactory.createMutable(getArity());
					// Assign the last coordinate (in each dimension) in
					// the range.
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
					// Stepping begins with the next call.
					return value;
				}

				// The nesting depth matches the dimension number. The block for dimension N is
				// entered only when dimensions 0 to N-1 were all at fN and have been reset to tN.
				// The usual case is the else at the bottom: dimension 0 is simply decremented.
				if (value.coords[0] == f0) {
                    value.coords[0] = t0;
                    // Dimension 1 is checked only after dimension 0 wrapped. In the example this
                    // turns (0,2) into (1,1).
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
                                                            // Every dimension was at its lower bound, so
                                                            // (f0..f10) had already been returned. All are reset
                                                            // to tN before the throw, so value holds (t0..t10)
                                                            // afterwards.
                                                            throw new NoSuchElementException("Iterator at end of Range");
                                                        }
                                                        else {
                                                            // Dimensions 0 to 9 wrapped, and the outermost
                                                            // dimension still has room to go down.
                                                            value.coords[10]--;
                                                            return (value);
                                                        }
                                                    }
                                                    else {
                                                        value.coords[9]--;
                                                        return (value);
                                                    }
                                                }
                                                else {
                                                    value.coords[8]--;
                                                    return (value);
                                                }
                                            }
                                            else {
                                                value.coords[7]--;
                                                return (value);
                                            }
                                        }
                                        else {
                                            value.coords[6]--;
                                            return (value);
                                        }
                                    }
                                    else {
                                        value.coords[5]--;
                                        return (value);
                                    }
                                }
                                else {
                                    value.coords[4]--;
                                    return (value);
                                }
                            }
                            else {
                                value.coords[3]--;
                                return (value);
                            }
                        }
                        else {
                            value.coords[2]--;
                            return (value);
                        }
                    }
                    else {
                        value.coords[1]--;
                        return (value);
                    }
                }
                else {
                    // The most frequent path: one decrement in the fastest dimension. The equality
                    // test above keeps it from going below f0.
                    value.coords[0]--;
                    return (value);
                }
				}

				// Range iterators only generate coordinates; removal is rejected.
				public void remove () {
				throw new UnsupportedOperationException("Cannot remove from a Range iterator.");
				}

				// Returns this iterator, so a for-each shares and advances its position.
				public Iterator<XCoordinate> iterator () {
				return this;
				}
			};
		}

		else
			return new SubxIterator<XCoordinate>(){
				// Forward iterator for a null or identity order, dimension 0 fastest. With bounds
				// 0..1 in dimension 0, 0..2 in dimension 1 and single values elsewhere, it yields
				// (0,0), (1,0), (0,1), (1,1), (0,2), (1,2).
				CoordinateImpl value = null;

				public boolean hasNext() {
				// Before the first element, existence is decided only by the volume being
				// positive.
				if (value == null)
				return (getVolume() > 0L);
				// Forward iteration ends at (t0..t10), so any coordinate below its upper bound
				// means more elements remain.
				return (value.coords[0] < t0 || value.coords[1] < t1 || value.coords[2] < t2 || value.coords[3] < t3 || value.coords[4] < t4 || value.coords[5] < t5 || value.coords[6] < t6 || value.coords[7] < t7 || value.coords[8] < t8 || value.coords[9] < t9 || value.coords[10] < t10);
				}

				public XCoordinate next() {
				// The first call returns (f0..f10) unchanged, so the start is emitted exactly
				// once.
				if (value == null) {
					// An empty range throws at once instead of returning a coordinate outside it.
					if (getVolume() <= 0L)
						throw new NoSuchElementException("Empty range");

					// Indices 0 to 10 of coords are written directly below.
					value = (CoordinateImpl) XCoordinate.cFactory.createMutable(getArity());
					// Assign the first coordinate (in each dimension) in
					// the range.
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
					// The next call starts incrementing from here.
					return value;
				}

				// Nesting depth equals the dimension number. The block for dimension N runs only
				// when dimensions 0 to N-1 were at tN and have just been reset to fN. The bottom
				// else, a plain increment of dimension 0, is the common case.
				if (value.coords[0] == t0) {
                    value.coords[0] = f0;
                    // Dimension 1 moves only after dimension 0 wrapped. In the example this turns
                    // (1,0) into (0,1).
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
                                                            // Every dimension was at its upper bound, so the
                                                            // last coordinate had already been returned. All
                                                            // dimensions are reset to fN before the throw.
                                                            throw new NoSuchElementException("Iterator at end of Range");
                                                        }
                                                        else {
                                                            // Dimensions 0 to 9 all wrapped, and the outermost
                                                            // dimension can still advance.
                                                            value.coords[10]++;
                                                            return (value);
                                                        }
                                                    }
                                                    else {
                                                        value.coords[9]++;
                                                        return (value);
                                                    }
                                                }
                                                else {
                                                    value.coords[8]++;
                                                    return (value);
                                                }
                                            }
                                            else {
                                                value.coords[7]++;
                                                return (value);
                                            }
                                        }
                                        else {
                                            value.coords[6]++;
                                            return (value);
                                        }
                                    }
                                    else {
                                        value.coords[5]++;
                                        return (value);
                                    }
                                }
                                else {
                                    value.coords[4]++;
                                    return (value);
                                }
                            }
                            else {
                                value.coords[3]++;
                                return (value);
                            }
                        }
                        else {
                            value.coords[2]++;
                            return (value);
                        }
                    }
                    else {
                        value.coords[1]++;
                        return (value);
                    }
                }
                else {
                    // One increment in the fastest dimension. The equality test above means it
                    // never passes t0, so Integer.MAX_VALUE as t0 cannot overflow.
                    value.coords[0]++;
                    return (value);
                }
				}

				// There is no backing collection, so remove is rejected.
				public void remove () {
				throw new UnsupportedOperationException("Cannot remove from a Range iterator.");
				}

				// Returns this object itself, so a second for-each continues from where the first
				// one stopped.
				public Iterator<XCoordinate> iterator () {
				return this;
				}
			};
	}

}
