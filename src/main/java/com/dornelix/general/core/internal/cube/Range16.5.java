/*
 * Range16 stores an inclusive box of 16-dimensional integer coordinates as one lower and one upper
 * bound per dimension, and walks every coordinate in that box one step at a time. The walk works
 * like an odometer. One dimension moves fastest; when it passes its bound it wraps back to its
 * other bound and carries into the next dimension. iterator picks one of four variants: literal or
 * map-driven order, each either forward or backward. Each variant keeps a single mutable
 * coordinate. The first next call creates it at the starting corner, and later calls change it in
 * place. All four read the enclosing range's bound fields live on every step.
 */
package com.dornelix.general.core.internal.cube;

import com.dornelix.general.core.api.collection.SubxIterator;
import com.dornelix.general.core.api.region.XCoordinate;
import com.dornelix.general.core.api.region.XIndexMap;
import com.dornelix.general.core.internal.region.CoordinateImpl;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Range of coordinates in a 16-dimensional domain. The range is
 * defined by its from and to coordinates, the from denoting 
 * the corner with the lowest coordinate values for each dimension,
 * the to denoting the corner with the highest coordinate values.
 */
public class Range16 extends AbstractRange {


	/**
	 * Lower inclusive bound of dimension 0, which is index 0 of a coordinate's coords array. The
	 * iterators read it directly on each step rather than copying it when they are built, so
	 * changing it during a walk changes what that walk visits. Stepping compares with ==, which
	 * relies on f0 <= t0. Forward walks count up from f0 until the coordinate equals t0, and
	 * backward walks count down from t0 until it equals f0.
	 */
	int f0;
	/**
	 * Upper inclusive bound of dimension 0. If f0 equals t0, the dimension holds a single value.
	 * Its coordinate then always equals both bounds, so a step only ever wraps it onto that same
	 * value and passes the carry on.
	 */
	int t0;
	/**
	 * f1 to f15 and t1 to t15 repeat the f0/t0 pattern, one inclusive pair per dimension. The
	 * digit in each name is the coords index that the pair bounds, and the same ordering rule fN
	 * <= tN applies to every pair.
	 */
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
	 * Dimension 15 is the last digit of the literal odometer. In literal order, f15 and t15 are
	 * only consulted for stepping after dimensions 0 to 14 have all wrapped.
	 */
	int f15;
	int t15;
	
	//Without an index map, iteration is in literal order
	@Override
	public SubxIterator<XCoordinate> iterator(XIndexMap order, boolean backwards) {
		// A null map and an identity map share this path. It hard-codes the step order 0, 1, …, 15
		// instead of calling mapTo, giving the same sequence as a map sending step i to dimension
		// i but without a switch per step. Any other map falls through to the mapped variants
		// further down.
		if(order == null || order.isIdentity()) { //literal order

			// Backward order visits exactly the coordinates forward order visits, in reverse. Take
			// dimension 0 over 0..1, dimension 1 over 0..2, and every other dimension fixed.
			// Forward gives (0,0),(1,0),(0,1),(1,1),(0,2),(1,2), and this branch gives
			// (1,2),(0,2),(1,1),(0,1),(1,0),(0,0). Six coordinates either way, the product of the
			// per-dimension counts 2 and 3.
			if(backwards){

				// The iterator's whole state is the value field below plus the enclosing range's
				// bounds. Nothing resets value, so one instance supports a single walk.
				return new SubxIterator<XCoordinate>() {

					// Current position. Null means next has not been called yet. After that, it is
					// the one coordinate object every call returns, changed in place by the
					// following call. A caller that keeps a returned coordinate past the next step
					// will see it change, and must copy it if it needs the old position.
					CoordinateImpl value = null;
					
					@Override
					public Iterator<XCoordinate> iterator() {
						// Returns the iterator itself so the object can sit in a for-each loop.
						// Once a loop has run to the end, value rests on the final corner and
						// hasNext is false, so a second loop over the same object yields nothing.
						return this;
					}

					// hasNext only reads state. It can be called any number of times between next
					// calls without moving the walk.
					@Override
					public boolean hasNext() {
						// Before the first step, something is available exactly when getVolume is
						// positive. It is asked again on each call, so the answer follows the
						// bounds as they are at that moment.
						if(value == null){
							if(Range16.this.getVolume() > 0){ 
								return true;
							}
							return false;
						}
						// After the first step, more remains while any dimension is still above
						// its lower bound. The backward walk ends at the from corner, where every
						// coordinate equals its fN and every test here is false. In the
						// two-dimension example, at (1,0) the first test is true; at (0,0) all are
						// false.
						return value.coords[0] > f0 || value.coords[1] > f1 || value.coords[2] > f2 || value.coords[3] > f3 || value.coords[4] > f4 || value.coords[5] > f5 || value.coords[6] > f6 || value.coords[7] > f7 || value.coords[8] > f8 || value.coords[9] > f9 || value.coords[10] > f10 || value.coords[11] > f11 || value.coords[12] > f12 || value.coords[13] > f13 || value.coords[14] > f14 || value.coords[15] > f15;
					}

					// next returns the position after moving it, except on the first call, when
					// there is no position yet and the starting corner is built and returned
					// unchanged.
					@Override
					public XCoordinate next() {
						if(value == null){ 
							if(Range16.this.getVolume() > 0){
								// createMutable is given the range's arity, and the result is cast
								// to CoordinateImpl to reach its coords array directly. The writes
								// below use indices 0 to 15, so the coordinate made here must have
								// at least 16 entries. A factory returning another XCoordinate
								// type would fail the cast with ClassCastException.
								value = (CoordinateImpl) XCoordinate.cFactory.createMutable(Range16.this.getArity());
								
			// The backward walk starts at the to corner, the last coordinate of forward order.
			// This first call returns that corner without stepping it.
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
			value.coords[12] = t12;
			value.coords[13] = t13;
			value.coords[14] = t14;
			value.coords[15] = t15;
								return value;
							}
							// Calling next on a range whose volume is not positive throws at once
							// instead of returning a coordinate. This matches hasNext, which
							// reports false in that case.
							throw new NoSuchElementException("Empty range");
						}
// An odometer counting down, with dimension 0 as the fastest digit. A dimension above its lower
// bound is decremented and the call returns. A dimension already at its lower bound wraps to its
// upper bound, and the borrow passes to the next line. Trace from (0,2) in the example: dimension
// 0 is at 0, so it wraps to 1; dimension 1 is at 2, so it drops to 1, giving (1,1).
if(value.coords[0] == f0) value.coords[0] = t0; else { value.coords[0]--; return value;}
// Reached only when dimension 0 wrapped in this call. Each further line is likewise reached only
// if every earlier dimension was at its lower bound.
if(value.coords[1] == f1) value.coords[1] = t1; else { value.coords[1]--; return value;}
if(value.coords[2] == f2) value.coords[2] = t2; else { value.coords[2]--; return value;}
if(value.coords[3] == f3) value.coords[3] = t3; else { value.coords[3]--; return value;}
if(value.coords[4] == f4) value.coords[4] = t4; else { value.coords[4]--; return value;}
if(value.coords[5] == f5) value.coords[5] = t5; else { value.coords[5]--; return value;}
if(value.coords[6] == f6) value.coords[6] = t6; else { value.coords[6]--; return value;}
if(value.coords[7] == f7) value.coords[7] = t7; else { value.coords[7]--; return value;}
if(value.coords[8] == f8) value.coords[8] = t8; else { value.coords[8]--; return value;}
if(value.coords[9] == f9) value.coords[9] = t9; else { value.coords[9]--; return value;}
if(value.coords[10] == f10) value.coords[10] = t10; else { value.coords[10]--; return value;}
if(value.coords[11] == f11) value.coords[11] = t11; else { value.coords[11]--; return value;}
if(value.coords[12] == f12) value.coords[12] = t12; else { value.coords[12]--; return value;}
if(value.coords[13] == f13) value.coords[13] = t13; else { value.coords[13]--; return value;}
if(value.coords[14] == f14) value.coords[14] = t14; else { value.coords[14]--; return value;}
// Dimension 15 moves only after dimensions 0 to 14 have all wrapped, once per full sweep of the
// lower fifteen.
if(value.coords[15] == f15) value.coords[15] = t15; else { value.coords[15]--; return value;}
// Reached when every dimension was at its lower bound, meaning the previous call returned the from
// corner and the walk is over. Each dimension was wrapped to its upper bound on the way here, so
// the shared value holds the to corner when this throws.
throw new NoSuchElementException("Iterator at end of Range");
					}

					@Override
					public void remove() {
						// Coordinates are computed from the bounds rather than stored in a
						// collection, so there is nothing to delete and remove always throws.
						throw new UnsupportedOperationException("Cannot remove from a Range iterator.");
					}
				};

			}

			// Forward literal order. The from corner comes first, dimension 0 steps fastest and
			// dimension 15 slowest, and the walk ends at the to corner. The structure mirrors the
			// backward iterator above with the roles of fN and tN swapped and decrement replaced
			// by increment.
			return new SubxIterator<XCoordinate>() {

				// Same single shared coordinate as in the backward iterator: null until the first
				// next, then mutated in place by each later call.
				CoordinateImpl value = null;
				
				@Override
				public Iterator<XCoordinate> iterator() {
					return this;
				}

				@Override
				public boolean hasNext() {
					// Before the first next, a coordinate exists exactly when getVolume is
					// positive. A range that is a single point still has one coordinate to give.
					if(value == null){
						if(Range16.this.getVolume() > 0){ 
							return true;
						}
						return false;
					}
					// More remains while any coordinate is below its upper bound. Only the to
					// corner, the last coordinate produced, makes every test false. For a
					// single-point range, the first next returns that point and this is false
					// immediately afterwards.
					return value.coords[0] < t0 || value.coords[1] < t1 || value.coords[2] < t2 || value.coords[3] < t3 || value.coords[4] < t4 || value.coords[5] < t5 || value.coords[6] < t6 || value.coords[7] < t7 || value.coords[8] < t8 || value.coords[9] < t9 || value.coords[10] < t10 || value.coords[11] < t11 || value.coords[12] < t12 || value.coords[13] < t13 || value.coords[14] < t14 || value.coords[15] < t15;
				}

				@Override
				public XCoordinate next() {
					// Only the first call takes this branch. Every later call skips it and steps
					// the existing coordinate.
					if(value == null){ 
						if(Range16.this.getVolume() > 0){
							// The coordinate created here is the only one this iterator ever
							// allocates. All later positions are written into its coords array.
							value = (CoordinateImpl) XCoordinate.cFactory.createMutable(Range16.this.getArity());
							
			// Forward walks begin at the from corner, which the first call returns unchanged.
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
			value.coords[12] = f12;
			value.coords[13] = f13;
			value.coords[14] = f14;
			value.coords[15] = f15;
							return value;
						}
						// Throws immediately for a range with no volume. This happens only on a
						// first call, since later calls never reach this branch.
						throw new NoSuchElementException("Empty range");
					}
					
// An odometer counting up. Dimension 0 increments if below t0 and the call returns; if it is at
// t0, it wraps to f0 and the carry moves to the next line. In the example, from (1,0): dimension 0
// wraps to 0 and dimension 1 goes to 1, giving (0,1). A call does work in proportion to how many
// dimensions wrap, at most 16.
if(value.coords[0] == t0) value.coords[0] = f0; else { value.coords[0]++; return value;}
// Reached only when dimension 0 wrapped in this call. The line increments dimension 1 or, if it is
// at t1, wraps it and carries on down.
if(value.coords[1] == t1) value.coords[1] = f1; else { value.coords[1]++; return value;}
if(value.coords[2] == t2) value.coords[2] = f2; else { value.coords[2]++; return value;}
if(value.coords[3] == t3) value.coords[3] = f3; else { value.coords[3]++; return value;}
if(value.coords[4] == t4) value.coords[4] = f4; else { value.coords[4]++; return value;}
if(value.coords[5] == t5) value.coords[5] = f5; else { value.coords[5]++; return value;}
if(value.coords[6] == t6) value.coords[6] = f6; else { value.coords[6]++; return value;}
if(value.coords[7] == t7) value.coords[7] = f7; else { value.coords[7]++; return value;}
if(value.coords[8] == t8) value.coords[8] = f8; else { value.coords[8]++; return value;}
if(value.coords[9] == t9) value.coords[9] = f9; else { value.coords[9]++; return value;}
if(value.coords[10] == t10) value.coords[10] = f10; else { value.coords[10]++; return value;}
if(value.coords[11] == t11) value.coords[11] = f11; else { value.coords[11]++; return value;}
if(value.coords[12] == t12) value.coords[12] = f12; else { value.coords[12]++; return value;}
if(value.coords[13] == t13) value.coords[13] = f13; else { value.coords[13]++; return value;}
if(value.coords[14] == t14) value.coords[14] = f14; else { value.coords[14]++; return value;}
// Dimension 15 moves only once per full sweep of dimensions 0 to 14. In a box where every
// dimension has two values, that is every 32768 steps.
if(value.coords[15] == t15) value.coords[15] = f15; else { value.coords[15]++; return value;}
					// Every dimension was at its upper bound, so the previous call returned the to
					// corner. The loop above has wrapped each one back to its lower bound before
					// this throws.
					throw new NoSuchElementException("Iterator at end of Range");

				}

				@Override
				public void remove() {
					// No element backs a coordinate, so removal is refused unconditionally.
					throw new UnsupportedOperationException("Cannot remove from a Range iterator.");
				}
			};
		}

		//Use indexmap.
		final int mapped0 = order.mapTo(0);
		// mapTo(i) names the dimension that moves as the i-th digit of the odometer: the dimension
		// in mapped0 steps fastest and the one in mapped15 slowest. The sixteen values are read
		// once into final locals that the iterators capture, so later calls to the map cannot
		// affect an iterator already made. With mapTo(0)=1, mapTo(1)=0 and the rest unchanged, the
		// two-dimension example runs (0,0),(0,1),(0,2),(1,0),(1,1),(1,2).
		final int mapped1 = order.mapTo(1);
		final int mapped2 = order.mapTo(2);
		final int mapped3 = order.mapTo(3);
		final int mapped4 = order.mapTo(4);
		final int mapped5 = order.mapTo(5);
		final int mapped6 = order.mapTo(6);
		final int mapped7 = order.mapTo(7);
		final int mapped8 = order.mapTo(8);
		final int mapped9 = order.mapTo(9);
		final int mapped10 = order.mapTo(10);
		final int mapped11 = order.mapTo(11);
		final int mapped12 = order.mapTo(12);
		final int mapped13 = order.mapTo(13);
		final int mapped14 = order.mapTo(14);
		final int mapped15 = order.mapTo(15);


		// Backward mapped order is the exact reverse of forward mapped order under the same map.
		// It starts from the to corner, and the dimension named by mapped0 counts down fastest.
		if(backwards){

			return new SubxIterator<XCoordinate>() {

					// Shared mutable position, null until the first next. This variant and the
					// forward mapped one below each allocate their own coordinate per iterator.
					CoordinateImpl value = null;
					
					@Override
					public Iterator<XCoordinate> iterator() {
						return this;
					}

					@Override
					public boolean hasNext() {
						// The empty-range test is the same as in the literal variants and does not
						// involve the map.
						if(value == null){
							if(Range16.this.getVolume() > 0){ 
								return true;
							}
							return false;
						}
						// The end test ignores the map. Whatever the step order, a backward walk
						// finishes at the from corner, the only coordinate where no dimension is
						// above its lower bound. Checking all sixteen dimensions is therefore
						// enough.
						return value.coords[0] > f0 || value.coords[1] > f1 || value.coords[2] > f2 || value.coords[3] > f3 || value.coords[4] > f4 || value.coords[5] > f5 || value.coords[6] > f6 || value.coords[7] > f7 || value.coords[8] > f8 || value.coords[9] > f9 || value.coords[10] > f10 || value.coords[11] > f11 || value.coords[12] > f12 || value.coords[13] > f13 || value.coords[14] > f14 || value.coords[15] > f15;
					}

					@Override
					public XCoordinate next() {
						if(value == null){ //First run.
							if(Range16.this.getVolume() > 0){
								// The coordinate is written at indices 0 to 15 directly,
								// regardless of the map. The map changes only which index is
								// stepped first, not where values are stored.
								value = (CoordinateImpl) XCoordinate.cFactory.createMutable(Range16.this.getArity());
								
			// Starting at the to corner, as in the literal backward walk. The map has no influence
			// on the first coordinate returned.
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
			value.coords[12] = t12;
			value.coords[13] = t13;
			value.coords[14] = t14;
			value.coords[15] = t15;
								return value;
							}
							throw new NoSuchElementException("Empty range");
						}

			    
// Each switch is one odometer digit. It applies the literal backward step (decrement or wrap) to
// whichever dimension mapped0 names, and to that dimension alone. A decrement returns at once; a
// wrap reaches break and carries the borrow to the dimension named by mapped1. With mapped0=1,
// mapped1=0, from (1,0): dimension 1 is at 0, so it wraps to 2; dimension 0 then drops to 0,
// giving (0,2).
switch(mapped0){
// break is reached only after a wrap, since every decrement returns. Without it, control would
// fall into the next case and step a second dimension within the same digit.
case 0: if(value.coords[0] == f0) value.coords[0] = t0; else { value.coords[0]--; return value;} break;
case 1: if(value.coords[1] == f1) value.coords[1] = t1; else { value.coords[1]--; return value;} break;
case 2: if(value.coords[2] == f2) value.coords[2] = t2; else { value.coords[2]--; return value;} break;
case 3: if(value.coords[3] == f3) value.coords[3] = t3; else { value.coords[3]--; return value;} break;
case 4: if(value.coords[4] == f4) value.coords[4] = t4; else { value.coords[4]--; return value;} break;
case 5: if(value.coords[5] == f5) value.coords[5] = t5; else { value.coords[5]--; return value;} break;
case 6: if(value.coords[6] == f6) value.coords[6] = t6; else { value.coords[6]--; return value;} break;
case 7: if(value.coords[7] == f7) value.coords[7] = t7; else { value.coords[7]--; return value;} break;
case 8: if(value.coords[8] == f8) value.coords[8] = t8; else { value.coords[8]--; return value;} break;
case 9: if(value.coords[9] == f9) value.coords[9] = t9; else { value.coords[9]--; return value;} break;
case 10: if(value.coords[10] == f10) value.coords[10] = t10; else { value.coords[10]--; return value;} break;
case 11: if(value.coords[11] == f11) value.coords[11] = t11; else { value.coords[11]--; return value;} break;
case 12: if(value.coords[12] == f12) value.coords[12] = t12; else { value.coords[12]--; return value;} break;
case 13: if(value.coords[13] == f13) value.coords[13] = t13; else { value.coords[13]--; return value;} break;
case 14: if(value.coords[14] == f14) value.coords[14] = t14; else { value.coords[14]--; return value;} break;
case 15: if(value.coords[15] == f15) value.coords[15] = t15; else { value.coords[15]--; return value;} break;
}
// Reached only when the dimension named by mapped0 wrapped in this call. This switch then borrows
// from the dimension named by mapped1.
switch(mapped1){
case 0: if(value.coords[0] == f0) value.coords[0] = t0; else { value.coords[0]--; return value;} break;
case 1: if(value.coords[1] == f1) value.coords[1] = t1; else { value.coords[1]--; return value;} break;
case 2: if(value.coords[2] == f2) value.coords[2] = t2; else { value.coords[2]--; return value;} break;
case 3: if(value.coords[3] == f3) value.coords[3] = t3; else { value.coords[3]--; return value;} break;
case 4: if(value.coords[4] == f4) value.coords[4] = t4; else { value.coords[4]--; return value;} break;
case 5: if(value.coords[5] == f5) value.coords[5] = t5; else { value.coords[5]--; return value;} break;
case 6: if(value.coords[6] == f6) value.coords[6] = t6; else { value.coords[6]--; return value;} break;
case 7: if(value.coords[7] == f7) value.coords[7] = t7; else { value.coords[7]--; return value;} break;
case 8: if(value.coords[8] == f8) value.coords[8] = t8; else { value.coords[8]--; return value;} break;
case 9: if(value.coords[9] == f9) value.coords[9] = t9; else { value.coords[9]--; return value;} break;
case 10: if(value.coords[10] == f10) value.coords[10] = t10; else { value.coords[10]--; return value;} break;
case 11: if(value.coords[11] == f11) value.coords[11] = t11; else { value.coords[11]--; return value;} break;
case 12: if(value.coords[12] == f12) value.coords[12] = t12; else { value.coords[12]--; return value;} break;
case 13: if(value.coords[13] == f13) value.coords[13] = t13; else { value.coords[13]--; return value;} break;
case 14: if(value.coords[14] == f14) value.coords[14] = t14; else { value.coords[14]--; return value;} break;
case 15: if(value.coords[15] == f15) value.coords[15] = t15; else { value.coords[15]--; return value;} break;
}
// Each later switch is reached only if all earlier digits wrapped, so the number of switches
// executed equals one plus the number of wraps.
switch(mapped2){
case 0: if(value.coords[0] == f0) value.coords[0] = t0; else { value.coords[0]--; return value;} break;
case 1: if(value.coords[1] == f1) value.coords[1] = t1; else { value.coords[1]--; return value;} break;
case 2: if(value.coords[2] == f2) value.coords[2] = t2; else { value.coords[2]--; return value;} break;
case 3: if(value.coords[3] == f3) value.coords[3] = t3; else { value.coords[3]--; return value;} break;
case 4: if(value.coords[4] == f4) value.coords[4] = t4; else { value.coords[4]--; return value;} break;
case 5: if(value.coords[5] == f5) value.coords[5] = t5; else { value.coords[5]--; return value;} break;
case 6: if(value.coords[6] == f6) value.coords[6] = t6; else { value.coords[6]--; return value;} break;
case 7: if(value.coords[7] == f7) value.coords[7] = t7; else { value.coords[7]--; return value;} break;
case 8: if(value.coords[8] == f8) value.coords[8] = t8; else { value.coords[8]--; return value;} break;
case 9: if(value.coords[9] == f9) value.coords[9] = t9; else { value.coords[9]--; return value;} break;
case 10: if(value.coords[10] == f10) value.coords[10] = t10; else { value.coords[10]--; return value;} break;
case 11: if(value.coords[11] == f11) value.coords[11] = t11; else { value.coords[11]--; return value;} break;
case 12: if(value.coords[12] == f12) value.coords[12] = t12; else { value.coords[12]--; return value;} break;
case 13: if(value.coords[13] == f13) value.coords[13] = t13; else { value.coords[13]--; return value;} break;
case 14: if(value.coords[14] == f14) value.coords[14] = t14; else { value.coords[14]--; return value;} break;
case 15: if(value.coords[15] == f15) value.coords[15] = t15; else { value.coords[15]--; return value;} break;
}
switch(mapped3){
case 0: if(value.coords[0] == f0) value.coords[0] = t0; else { value.coords[0]--; return value;} break;
case 1: if(value.coords[1] == f1) value.coords[1] = t1; else { value.coords[1]--; return value;} break;
case 2: if(value.coords[2] == f2) value.coords[2] = t2; else { value.coords[2]--; return value;} break;
case 3: if(value.coords[3] == f3) value.coords[3] = t3; else { value.coords[3]--; return value;} break;
case 4: if(value.coords[4] == f4) value.coords[4] = t4; else { value.coords[4]--; return value;} break;
case 5: if(value.coords[5] == f5) value.coords[5] = t5; else { value.coords[5]--; return value;} break;
case 6: if(value.coords[6] == f6) value.coords[6] = t6; else { value.coords[6]--; return value;} break;
case 7: if(value.coords[7] == f7) value.coords[7] = t7; else { value.coords[7]--; return value;} break;
case 8: if(value.coords[8] == f8) value.coords[8] = t8; else { value.coords[8]--; return value;} break;
case 9: if(value.coords[9] == f9) value.coords[9] = t9; else { value.coords[9]--; return value;} break;
case 10: if(value.coords[10] == f10) value.coords[10] = t10; else { value.coords[10]--; return value;} break;
case 11: if(value.coords[11] == f11) value.coords[11] = t11; else { value.coords[11]--; return value;} break;
case 12: if(value.coords[12] == f12) value.coords[12] = t12; else { value.coords[12]--; return value;} break;
case 13: if(value.coords[13] == f13) value.coords[13] = t13; else { value.coords[13]--; return value;} break;
case 14: if(value.coords[14] == f14) value.coords[14] = t14; else { value.coords[14]--; return value;} break;
case 15: if(value.coords[15] == f15) value.coords[15] = t15; else { value.coords[15]--; return value;} break;
}
switch(mapped4){
case 0: if(value.coords[0] == f0) value.coords[0] = t0; else { value.coords[0]--; return value;} break;
case 1: if(value.coords[1] == f1) value.coords[1] = t1; else { value.coords[1]--; return value;} break;
case 2: if(value.coords[2] == f2) value.coords[2] = t2; else { value.coords[2]--; return value;} break;
case 3: if(value.coords[3] == f3) value.coords[3] = t3; else { value.coords[3]--; return value;} break;
case 4: if(value.coords[4] == f4) value.coords[4] = t4; else { value.coords[4]--; return value;} break;
case 5: if(value.coords[5] == f5) value.coords[5] = t5; else { value.coords[5]--; return value;} break;
case 6: if(value.coords[6] == f6) value.coords[6] = t6; else { value.coords[6]--; return value;} break;
case 7: if(value.coords[7] == f7) value.coords[7] = t7; else { value.coords[7]--; return value;} break;
case 8: if(value.coords[8] == f8) value.coords[8] = t8; else { value.coords[8]--; return value;} break;
case 9: if(value.coords[9] == f9) value.coords[9] = t9; else { value.coords[9]--; return value;} break;
case 10: if(value.coords[10] == f10) value.coords[10] = t10; else { value.coords[10]--; return value;} break;
case 11: if(value.coords[11] == f11) value.coords[11] = t11; else { value.coords[11]--; return value;} break;
case 12: if(value.coords[12] == f12) value.coords[12] = t12; else { value.coords[12]--; return value;} break;
case 13: if(value.coords[13] == f13) value.coords[13] = t13; else { value.coords[13]--; return value;} break;
case 14: if(value.coords[14] == f14) value.coords[14] = t14; else { value.coords[14]--; return value;} break;
case 15: if(value.coords[15] == f15) value.coords[15] = t15; else { value.coords[15]--; return value;} break;
}
switch(mapped5){
case 0: if(value.coords[0] == f0) value.coords[0] = t0; else { value.coords[0]--; return value;} break;
case 1: if(value.coords[1] == f1) value.coords[1] = t1; else { value.coords[1]--; return value;} break;
case 2: if(value.coords[2] == f2) value.coords[2] = t2; else { value.coords[2]--; return value;} break;
case 3: if(value.coords[3] == f3) value.coords[3] = t3; else { value.coords[3]--; return value;} break;
case 4: if(value.coords[4] == f4) value.coords[4] = t4; else { value.coords[4]--; return value;} break;
case 5: if(value.coords[5] == f5) value.coords[5] = t5; else { value.coords[5]--; return value;} break;
case 6: if(value.coords[6] == f6) value.coords[6] = t6; else { value.coords[6]--; return value;} break;
case 7: if(value.coords[7] == f7) value.coords[7] = t7; else { value.coords[7]--; return value;} break;
case 8: if(value.coords[8] == f8) value.coords[8] = t8; else { value.coords[8]--; return value;} break;
case 9: if(value.coords[9] == f9) value.coords[9] = t9; else { value.coords[9]--; return value;} break;
case 10: if(value.coords[10] == f10) value.coords[10] = t10; else { value.coords[10]--; return value;} break;
case 11: if(value.coords[11] == f11) value.coords[11] = t11; else { value.coords[11]--; return value;} break;
case 12: if(value.coords[12] == f12) value.coords[12] = t12; else { value.coords[12]--; return value;} break;
case 13: if(value.coords[13] == f13) value.coords[13] = t13; else { value.coords[13]--; return value;} break;
case 14: if(value.coords[14] == f14) value.coords[14] = t14; else { value.coords[14]--; return value;} break;
case 15: if(value.coords[15] == f15) value.coords[15] = t15; else { value.coords[15]--; return value;} break;
}
switch(mapped6){
case 0: if(value.coords[0] == f0) value.coords[0] = t0; else { value.coords[0]--; return value;} break;
case 1: if(value.coords[1] == f1) value.coords[1] = t1; else { value.coords[1]--; return value;} break;
case 2: if(value.coords[2] == f2) value.coords[2] = t2; else { value.coords[2]--; return value;} break;
case 3: if(value.coords[3] == f3) value.coords[3] = t3; else { value.coords[3]--; return value;} break;
case 4: if(value.coords[4] == f4) value.coords[4] = t4; else { value.coords[4]--; return value;} break;
case 5: if(value.coords[5] == f5) value.coords[5] = t5; else { value.coords[5]--; return value;} break;
case 6: if(value.coords[6] == f6) value.coords[6] = t6; else { value.coords[6]--; return value;} break;
case 7: if(value.coords[7] == f7) value.coords[7] = t7; else { value.coords[7]--; return value;} break;
case 8: if(value.coords[8] == f8) value.coords[8] = t8; else { value.coords[8]--; return value;} break;
case 9: if(value.coords[9] == f9) value.coords[9] = t9; else { value.coords[9]--; return value;} break;
case 10: if(value.coords[10] == f10) value.coords[10] = t10; else { value.coords[10]--; return value;} break;
case 11: if(value.coords[11] == f11) value.coords[11] = t11; else { value.coords[11]--; return value;} break;
case 12: if(value.coords[12] == f12) value.coords[12] = t12; else { value.coords[12]--; return value;} break;
case 13: if(value.coords[13] == f13) value.coords[13] = t13; else { value.coords[13]--; return value;} break;
case 14: if(value.coords[14] == f14) value.coords[14] = t14; else { value.coords[14]--; return value;} break;
case 15: if(value.coords[15] == f15) value.coords[15] = t15; else { value.coords[15]--; return value;} break;
}
switch(mapped7){
case 0: if(value.coords[0] == f0) value.coords[0] = t0; else { value.coords[0]--; return value;} break;
case 1: if(value.coords[1] == f1) value.coords[1] = t1; else { value.coords[1]--; return value;} break;
case 2: if(value.coords[2] == f2) value.coords[2] = t2; else { value.coords[2]--; return value;} break;
case 3: if(value.coords[3] == f3) value.coords[3] = t3; else { value.coords[3]--; return value;} break;
case 4: if(value.coords[4] == f4) value.coords[4] = t4; else { value.coords[4]--; return value;} break;
case 5: if(value.coords[5] == f5) value.coords[5] = t5; else { value.coords[5]--; return value;} break;
case 6: if(value.coords[6] == f6) value.coords[6] = t6; else { value.coords[6]--; return value;} break;
case 7: if(value.coords[7] == f7) value.coords[7] = t7; else { value.coords[7]--; return value;} break;
case 8: if(value.coords[8] == f8) value.coords[8] = t8; else { value.coords[8]--; return value;} break;
case 9: if(value.coords[9] == f9) value.coords[9] = t9; else { value.coords[9]--; return value;} break;
case 10: if(value.coords[10] == f10) value.coords[10] = t10; else { value.coords[10]--; return value;} break;
case 11: if(value.coords[11] == f11) value.coords[11] = t11; else { value.coords[11]--; return value;} break;
case 12: if(value.coords[12] == f12) value.coords[12] = t12; else { value.coords[12]--; return value;} break;
case 13: if(value.coords[13] == f13) value.coords[13] = t13; else { value.coords[13]--; return value;} break;
case 14: if(value.coords[14] == f14) value.coords[14] = t14; else { value.coords[14]--; return value;} break;
case 15: if(value.coords[15] == f15) value.coords[15] = t15; else { value.coords[15]--; return value;} break;
}
switch(mapped8){
case 0: if(value.coords[0] == f0) value.coords[0] = t0; else { value.coords[0]--; return value;} break;
case 1: if(value.coords[1] == f1) value.coords[1] = t1; else { value.coords[1]--; return value;} break;
case 2: if(value.coords[2] == f2) value.coords[2] = t2; else { value.coords[2]--; return value;} break;
case 3: if(value.coords[3] == f3) value.coords[3] = t3; else { value.coords[3]--; return value;} break;
case 4: if(value.coords[4] == f4) value.coords[4] = t4; else { value.coords[4]--; return value;} break;
case 5: if(value.coords[5] == f5) value.coords[5] = t5; else { value.coords[5]--; return value;} break;
case 6: if(value.coords[6] == f6) value.coords[6] = t6; else { value.coords[6]--; return value;} break;
case 7: if(value.coords[7] == f7) value.coords[7] = t7; else { value.coords[7]--; return value;} break;
case 8: if(value.coords[8] == f8) value.coords[8] = t8; else { value.coords[8]--; return value;} break;
case 9: if(value.coords[9] == f9) value.coords[9] = t9; else { value.coords[9]--; return value;} break;
case 10: if(value.coords[10] == f10) value.coords[10] = t10; else { value.coords[10]--; return value;} break;
case 11: if(value.coords[11] == f11) value.coords[11] = t11; else { value.coords[11]--; return value;} break;
case 12: if(value.coords[12] == f12) value.coords[12] = t12; else { value.coords[12]--; return value;} break;
case 13: if(value.coords[13] == f13) value.coords[13] = t13; else { value.coords[13]--; return value;} break;
case 14: if(value.coords[14] == f14) value.coords[14] = t14; else { value.coords[14]--; return value;} break;
case 15: if(value.coords[15] == f15) value.coords[15] = t15; else { value.coords[15]--; return value;} break;
}
switch(mapped9){
case 0: if(value.coords[0] == f0) value.coords[0] = t0; else { value.coords[0]--; return value;} break;
case 1: if(value.coords[1] == f1) value.coords[1] = t1; else { value.coords[1]--; return value;} break;
case 2: if(value.coords[2] == f2) value.coords[2] = t2; else { value.coords[2]--; return value;} break;
case 3: if(value.coords[3] == f3) value.coords[3] = t3; else { value.coords[3]--; return value;} break;
case 4: if(value.coords[4] == f4) value.coords[4] = t4; else { value.coords[4]--; return value;} break;
case 5: if(value.coords[5] == f5) value.coords[5] = t5; else { value.coords[5]--; return value;} break;
case 6: if(value.coords[6] == f6) value.coords[6] = t6; else { value.coords[6]--; return value;} break;
case 7: if(value.coords[7] == f7) value.coords[7] = t7; else { value.coords[7]--; return value;} break;
case 8: if(value.coords[8] == f8) value.coords[8] = t8; else { value.coords[8]--; return value;} break;
case 9: if(value.coords[9] == f9) value.coords[9] = t9; else { value.coords[9]--; return value;} break;
case 10: if(value.coords[10] == f10) value.coords[10] = t10; else { value.coords[10]--; return value;} break;
case 11: if(value.coords[11] == f11) value.coords[11] = t11; else { value.coords[11]--; return value;} break;
case 12: if(value.coords[12] == f12) value.coords[12] = t12; else { value.coords[12]--; return value;} break;
case 13: if(value.coords[13] == f13) value.coords[13] = t13; else { value.coords[13]--; return value;} break;
case 14: if(value.coords[14] == f14) value.coords[14] = t14; else { value.coords[14]--; return value;} break;
case 15: if(value.coords[15] == f15) value.coords[15] = t15; else { value.coords[15]--; return value;} break;
}
switch(mapped10){
case 0: if(value.coords[0] == f0) value.coords[0] = t0; else { value.coords[0]--; return value;} break;
case 1: if(value.coords[1] == f1) value.coords[1] = t1; else { value.coords[1]--; return value;} break;
case 2: if(value.coords[2] == f2) value.coords[2] = t2; else { value.coords[2]--; return value;} break;
case 3: if(value.coords[3] == f3) value.coords[3] = t3; else { value.coords[3]--; return value;} break;
case 4: if(value.coords[4] == f4) value.coords[4] = t4; else { value.coords[4]--; return value;} break;
case 5: if(value.coords[5] == f5) value.coords[5] = t5; else { value.coords[5]--; return value;} break;
case 6: if(value.coords[6] == f6) value.coords[6] = t6; else { value.coords[6]--; return value;} break;
case 7: if(value.coords[7] == f7) value.coords[7] = t7; else { value.coords[7]--; return value;} break;
case 8: if(value.coords[8] == f8) value.coords[8] = t8; else { value.coords[8]--; return value;} break;
case 9: if(value.coords[9] == f9) value.coords[9] = t9; else { value.coords[9]--; return value;} break;
case 10: if(value.coords[10] == f10) value.coords[10] = t10; else { value.coords[10]--; return value;} break;
case 11: if(value.coords[11] == f11) value.coords[11] = t11; else { value.coords[11]--; return value;} break;
case 12: if(value.coords[12] == f12) value.coords[12] = t12; else { value.coords[12]--; return value;} break;
case 13: if(value.coords[13] == f13) value.coords[13] = t13; else { value.coords[13]--; return value;} break;
case 14: if(value.coords[14] == f14) value.coords[14] = t14; else { value.coords[14]--; return value;} break;
case 15: if(value.coords[15] == f15) value.coords[15] = t15; else { value.coords[15]--; return value;} break;
}
switch(mapped11){
case 0: if(value.coords[0] == f0) value.coords[0] = t0; else { value.coords[0]--; return value;} break;
case 1: if(value.coords[1] == f1) value.coords[1] = t1; else { value.coords[1]--; return value;} break;
case 2: if(value.coords[2] == f2) value.coords[2] = t2; else { value.coords[2]--; return value;} break;
case 3: if(value.coords[3] == f3) value.coords[3] = t3; else { value.coords[3]--; return value;} break;
case 4: if(value.coords[4] == f4) value.coords[4] = t4; else { value.coords[4]--; return value;} break;
case 5: if(value.coords[5] == f5) value.coords[5] = t5; else { value.coords[5]--; return value;} break;
case 6: if(value.coords[6] == f6) value.coords[6] = t6; else { value.coords[6]--; return value;} break;
case 7: if(value.coords[7] == f7) value.coords[7] = t7; else { value.coords[7]--; return value;} break;
case 8: if(value.coords[8] == f8) value.coords[8] = t8; else { value.coords[8]--; return value;} break;
case 9: if(value.coords[9] == f9) value.coords[9] = t9; else { value.coords[9]--; return value;} break;
case 10: if(value.coords[10] == f10) value.coords[10] = t10; else { value.coords[10]--; return value;} break;
case 11: if(value.coords[11] == f11) value.coords[11] = t11; else { value.coords[11]--; return value;} break;
case 12: if(value.coords[12] == f12) value.coords[12] = t12; else { value.coords[12]--; return value;} break;
case 13: if(value.coords[13] == f13) value.coords[13] = t13; else { value.coords[13]--; return value;} break;
case 14: if(value.coords[14] == f14) value.coords[14] = t14; else { value.coords[14]--; return value;} break;
case 15: if(value.coords[15] == f15) value.coords[15] = t15; else { value.coords[15]--; return value;} break;
}
switch(mapped12){
case 0: if(value.coords[0] == f0) value.coords[0] = t0; else { value.coords[0]--; return value;} break;
case 1: if(value.coords[1] == f1) value.coords[1] = t1; else { value.coords[1]--; return value;} break;
case 2: if(value.coords[2] == f2) value.coords[2] = t2; else { value.coords[2]--; return value;} break;
case 3: if(value.coords[3] == f3) value.coords[3] = t3; else { value.coords[3]--; return value;} break;
case 4: if(value.coords[4] == f4) value.coords[4] = t4; else { value.coords[4]--; return value;} break;
case 5: if(value.coords[5] == f5) value.coords[5] = t5; else { value.coords[5]--; return value;} break;
case 6: if(value.coords[6] == f6) value.coords[6] = t6; else { value.coords[6]--; return value;} break;
case 7: if(value.coords[7] == f7) value.coords[7] = t7; else { value.coords[7]--; return value;} break;
case 8: if(value.coords[8] == f8) value.coords[8] = t8; else { value.coords[8]--; return value;} break;
case 9: if(value.coords[9] == f9) value.coords[9] = t9; else { value.coords[9]--; return value;} break;
case 10: if(value.coords[10] == f10) value.coords[10] = t10; else { value.coords[10]--; return value;} break;
case 11: if(value.coords[11] == f11) value.coords[11] = t11; else { value.coords[11]--; return value;} break;
case 12: if(value.coords[12] == f12) value.coords[12] = t12; else { value.coords[12]--; return value;} break;
case 13: if(value.coords[13] == f13) value.coords[13] = t13; else { value.coords[13]--; return value;} break;
case 14: if(value.coords[14] == f14) value.coords[14] = t14; else { value.coords[14]--; return value;} break;
case 15: if(value.coords[15] == f15) value.coords[15] = t15; else { value.coords[15]--; return value;} break;
}
switch(mapped13){
case 0: if(value.coords[0] == f0) value.coords[0] = t0; else { value.coords[0]--; return value;} break;
case 1: if(value.coords[1] == f1) value.coords[1] = t1; else { value.coords[1]--; return value;} break;
case 2: if(value.coords[2] == f2) value.coords[2] = t2; else { value.coords[2]--; return value;} break;
case 3: if(value.coords[3] == f3) value.coords[3] = t3; else { value.coords[3]--; return value;} break;
case 4: if(value.coords[4] == f4) value.coords[4] = t4; else { value.coords[4]--; return value;} break;
case 5: if(value.coords[5] == f5) value.coords[5] = t5; else { value.coords[5]--; return value;} break;
case 6: if(value.coords[6] == f6) value.coords[6] = t6; else { value.coords[6]--; return value;} break;
case 7: if(value.coords[7] == f7) value.coords[7] = t7; else { value.coords[7]--; return value;} break;
case 8: if(value.coords[8] == f8) value.coords[8] = t8; else { value.coords[8]--; return value;} break;
case 9: if(value.coords[9] == f9) value.coords[9] = t9; else { value.coords[9]--; return value;} break;
case 10: if(value.coords[10] == f10) value.coords[10] = t10; else { value.coords[10]--; return value;} break;
case 11: if(value.coords[11] == f11) value.coords[11] = t11; else { value.coords[11]--; return value;} break;
case 12: if(value.coords[12] == f12) value.coords[12] = t12; else { value.coords[12]--; return value;} break;
case 13: if(value.coords[13] == f13) value.coords[13] = t13; else { value.coords[13]--; return value;} break;
case 14: if(value.coords[14] == f14) value.coords[14] = t14; else { value.coords[14]--; return value;} break;
case 15: if(value.coords[15] == f15) value.coords[15] = t15; else { value.coords[15]--; return value;} break;
}
switch(mapped14){
case 0: if(value.coords[0] == f0) value.coords[0] = t0; else { value.coords[0]--; return value;} break;
case 1: if(value.coords[1] == f1) value.coords[1] = t1; else { value.coords[1]--; return value;} break;
case 2: if(value.coords[2] == f2) value.coords[2] = t2; else { value.coords[2]--; return value;} break;
case 3: if(value.coords[3] == f3) value.coords[3] = t3; else { value.coords[3]--; return value;} break;
case 4: if(value.coords[4] == f4) value.coords[4] = t4; else { value.coords[4]--; return value;} break;
case 5: if(value.coords[5] == f5) value.coords[5] = t5; else { value.coords[5]--; return value;} break;
case 6: if(value.coords[6] == f6) value.coords[6] = t6; else { value.coords[6]--; return value;} break;
case 7: if(value.coords[7] == f7) value.coords[7] = t7; else { value.coords[7]--; return value;} break;
case 8: if(value.coords[8] == f8) value.coords[8] = t8; else { value.coords[8]--; return value;} break;
case 9: if(value.coords[9] == f9) value.coords[9] = t9; else { value.coords[9]--; return value;} break;
case 10: if(value.coords[10] == f10) value.coords[10] = t10; else { value.coords[10]--; return value;} break;
case 11: if(value.coords[11] == f11) value.coords[11] = t11; else { value.coords[11]--; return value;} break;
case 12: if(value.coords[12] == f12) value.coords[12] = t12; else { value.coords[12]--; return value;} break;
case 13: if(value.coords[13] == f13) value.coords[13] = t13; else { value.coords[13]--; return value;} break;
case 14: if(value.coords[14] == f14) value.coords[14] = t14; else { value.coords[14]--; return value;} break;
case 15: if(value.coords[15] == f15) value.coords[15] = t15; else { value.coords[15]--; return value;} break;
}
// The slowest digit. The dimension named by mapped15 moves once per full sweep of all the
// dimensions named before it.
switch(mapped15){
case 0: if(value.coords[0] == f0) value.coords[0] = t0; else { value.coords[0]--; return value;} break;
case 1: if(value.coords[1] == f1) value.coords[1] = t1; else { value.coords[1]--; return value;} break;
case 2: if(value.coords[2] == f2) value.coords[2] = t2; else { value.coords[2]--; return value;} break;
case 3: if(value.coords[3] == f3) value.coords[3] = t3; else { value.coords[3]--; return value;} break;
case 4: if(value.coords[4] == f4) value.coords[4] = t4; else { value.coords[4]--; return value;} break;
case 5: if(value.coords[5] == f5) value.coords[5] = t5; else { value.coords[5]--; return value;} break;
case 6: if(value.coords[6] == f6) value.coords[6] = t6; else { value.coords[6]--; return value;} break;
case 7: if(value.coords[7] == f7) value.coords[7] = t7; else { value.coords[7]--; return value;} break;
case 8: if(value.coords[8] == f8) value.coords[8] = t8; else { value.coords[8]--; return value;} break;
case 9: if(value.coords[9] == f9) value.coords[9] = t9; else { value.coords[9]--; return value;} break;
case 10: if(value.coords[10] == f10) value.coords[10] = t10; else { value.coords[10]--; return value;} break;
case 11: if(value.coords[11] == f11) value.coords[11] = t11; else { value.coords[11]--; return value;} break;
case 12: if(value.coords[12] == f12) value.coords[12] = t12; else { value.coords[12]--; return value;} break;
case 13: if(value.coords[13] == f13) value.coords[13] = t13; else { value.coords[13]--; return value;} break;
case 14: if(value.coords[14] == f14) value.coords[14] = t14; else { value.coords[14]--; return value;} break;
case 15: if(value.coords[15] == f15) value.coords[15] = t15; else { value.coords[15]--; return value;} break;
}
// Every switch wrapped, so each named dimension was at its lower bound and the previous call
// returned the from corner. The named dimensions now hold their upper bounds as this throws.
throw new NoSuchElementException("Iterator at end of Range");
}

					@Override
					public void remove() {
						throw new UnsupportedOperationException("Cannot remove from a Range iterator.");
					}
				};

			}

	// Reached for a non-identity map with backwards false. It is a forward walk from the from
	// corner in the map's digit order, ending at the to corner.
	return new SubxIterator<XCoordinate>() {

		// Single coordinate reused for every result of this iterator, as in the other three
		// variants.
		CoordinateImpl value = null;
		
		@Override
		public Iterator<XCoordinate> iterator() {
			return this;
		}

		@Override
		public boolean hasNext() {
			// Same volume test as every other variant. It is only consulted before the first next.
			if(value == null){
				if(Range16.this.getVolume() > 0){ 
					return true;
				}
				return false;
			}
			// As with the backward mapped walk, the end test ignores the map. The forward walk
			// always finishes at the to corner, the only coordinate with no dimension below its
			// upper bound.
			return value.coords[0] < t0 || value.coords[1] < t1 || value.coords[2] < t2 || value.coords[3] < t3 || value.coords[4] < t4 || value.coords[5] < t5 || value.coords[6] < t6 || value.coords[7] < t7 || value.coords[8] < t8 || value.coords[9] < t9 || value.coords[10] < t10 || value.coords[11] < t11 || value.coords[12] < t12 || value.coords[13] < t13 || value.coords[14] < t14 || value.coords[15] < t15;
		}

		@Override
		public XCoordinate next() {
			if(value == null){ 
				if(Range16.this.getVolume() > 0){
					// Allocated once per iterator on the first next. Later calls only rewrite its
					// coords entries.
					value = (CoordinateImpl) XCoordinate.cFactory.createMutable(Range16.this.getArity());
					
			// The forward mapped walk starts at the from corner, the same first coordinate as the
			// literal forward walk.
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
			value.coords[12] = f12;
			value.coords[13] = f13;
			value.coords[14] = f14;
			value.coords[15] = f15;
					return value;
				}
				throw new NoSuchElementException("Empty range");
			}
			
// Forward mapped step. The dimension named by mapped0 is incremented if below its upper bound, and
// the call returns. Otherwise it wraps to its lower bound and the carry goes to the dimension
// named by mapped1. With mapped0=1, mapped1=0 over dimension 0 in 0..1 and dimension 1 in 0..2:
// from (0,2), dimension 1 wraps to 0 and dimension 0 becomes 1, giving (1,0).
switch(mapped0){
// A mapped value outside 0 to 15 matches no case, so that switch changes nothing and the carry
// passes straight on. A dimension named by none of the sixteen values is never stepped. The walk
// covers every coordinate only when the values are 0 to 15, each once.
case 0: if(value.coords[0] == t0) value.coords[0] = f0; else { value.coords[0]++; return value;} break;
case 1: if(value.coords[1] == t1) value.coords[1] = f1; else { value.coords[1]++; return value;} break;
case 2: if(value.coords[2] == t2) value.coords[2] = f2; else { value.coords[2]++; return value;} break;
case 3: if(value.coords[3] == t3) value.coords[3] = f3; else { value.coords[3]++; return value;} break;
case 4: if(value.coords[4] == t4) value.coords[4] = f4; else { value.coords[4]++; return value;} break;
case 5: if(value.coords[5] == t5) value.coords[5] = f5; else { value.coords[5]++; return value;} break;
case 6: if(value.coords[6] == t6) value.coords[6] = f6; else { value.coords[6]++; return value;} break;
case 7: if(value.coords[7] == t7) value.coords[7] = f7; else { value.coords[7]++; return value;} break;
case 8: if(value.coords[8] == t8) value.coords[8] = f8; else { value.coords[8]++; return value;} break;
case 9: if(value.coords[9] == t9) value.coords[9] = f9; else { value.coords[9]++; return value;} break;
case 10: if(value.coords[10] == t10) value.coords[10] = f10; else { value.coords[10]++; return value;} break;
case 11: if(value.coords[11] == t11) value.coords[11] = f11; else { value.coords[11]++; return value;} break;
case 12: if(value.coords[12] == t12) value.coords[12] = f12; else { value.coords[12]++; return value;} break;
case 13: if(value.coords[13] == t13) value.coords[13] = f13; else { value.coords[13]++; return value;} break;
case 14: if(value.coords[14] == t14) value.coords[14] = f14; else { value.coords[14]++; return value;} break;
case 15: if(value.coords[15] == t15) value.coords[15] = f15; else { value.coords[15]++; return value;} break;
}
// Second digit, reached only after the dimension named by mapped0 wrapped back to its lower bound
// in this call.
switch(mapped1){
case 0: if(value.coords[0] == t0) value.coords[0] = f0; else { value.coords[0]++; return value;} break;
case 1: if(value.coords[1] == t1) value.coords[1] = f1; else { value.coords[1]++; return value;} break;
case 2: if(value.coords[2] == t2) value.coords[2] = f2; else { value.coords[2]++; return value;} break;
case 3: if(value.coords[3] == t3) value.coords[3] = f3; else { value.coords[3]++; return value;} break;
case 4: if(value.coords[4] == t4) value.coords[4] = f4; else { value.coords[4]++; return value;} break;
case 5: if(value.coords[5] == t5) value.coords[5] = f5; else { value.coords[5]++; return value;} break;
case 6: if(value.coords[6] == t6) value.coords[6] = f6; else { value.coords[6]++; return value;} break;
case 7: if(value.coords[7] == t7) value.coords[7] = f7; else { value.coords[7]++; return value;} break;
case 8: if(value.coords[8] == t8) value.coords[8] = f8; else { value.coords[8]++; return value;} break;
case 9: if(value.coords[9] == t9) value.coords[9] = f9; else { value.coords[9]++; return value;} break;
case 10: if(value.coords[10] == t10) value.coords[10] = f10; else { value.coords[10]++; return value;} break;
case 11: if(value.coords[11] == t11) value.coords[11] = f11; else { value.coords[11]++; return value;} break;
case 12: if(value.coords[12] == t12) value.coords[12] = f12; else { value.coords[12]++; return value;} break;
case 13: if(value.coords[13] == t13) value.coords[13] = f13; else { value.coords[13]++; return value;} break;
case 14: if(value.coords[14] == t14) value.coords[14] = f14; else { value.coords[14]++; return value;} break;
case 15: if(value.coords[15] == t15) value.coords[15] = f15; else { value.coords[15]++; return value;} break;
}
// From here on, each switch runs only if every earlier digit wrapped. A call stops at the first
// dimension that still has room to increment.
switch(mapped2){
case 0: if(value.coords[0] == t0) value.coords[0] = f0; else { value.coords[0]++; return value;} break;
case 1: if(value.coords[1] == t1) value.coords[1] = f1; else { value.coords[1]++; return value;} break;
case 2: if(value.coords[2] == t2) value.coords[2] = f2; else { value.coords[2]++; return value;} break;
case 3: if(value.coords[3] == t3) value.coords[3] = f3; else { value.coords[3]++; return value;} break;
case 4: if(value.coords[4] == t4) value.coords[4] = f4; else { value.coords[4]++; return value;} break;
case 5: if(value.coords[5] == t5) value.coords[5] = f5; else { value.coords[5]++; return value;} break;
case 6: if(value.coords[6] == t6) value.coords[6] = f6; else { value.coords[6]++; return value;} break;
case 7: if(value.coords[7] == t7) value.coords[7] = f7; else { value.coords[7]++; return value;} break;
case 8: if(value.coords[8] == t8) value.coords[8] = f8; else { value.coords[8]++; return value;} break;
case 9: if(value.coords[9] == t9) value.coords[9] = f9; else { value.coords[9]++; return value;} break;
case 10: if(value.coords[10] == t10) value.coords[10] = f10; else { value.coords[10]++; return value;} break;
case 11: if(value.coords[11] == t11) value.coords[11] = f11; else { value.coords[11]++; return value;} break;
case 12: if(value.coords[12] == t12) value.coords[12] = f12; else { value.coords[12]++; return value;} break;
case 13: if(value.coords[13] == t13) value.coords[13] = f13; else { value.coords[13]++; return value;} break;
case 14: if(value.coords[14] == t14) value.coords[14] = f14; else { value.coords[14]++; return value;} break;
case 15: if(value.coords[15] == t15) value.coords[15] = f15; else { value.coords[15]++; return value;} break;
}
switch(mapped3){
case 0: if(value.coords[0] == t0) value.coords[0] = f0; else { value.coords[0]++; return value;} break;
case 1: if(value.coords[1] == t1) value.coords[1] = f1; else { value.coords[1]++; return value;} break;
case 2: if(value.coords[2] == t2) value.coords[2] = f2; else { value.coords[2]++; return value;} break;
case 3: if(value.coords[3] == t3) value.coords[3] = f3; else { value.coords[3]++; return value;} break;
case 4: if(value.coords[4] == t4) value.coords[4] = f4; else { value.coords[4]++; return value;} break;
case 5: if(value.coords[5] == t5) value.coords[5] = f5; else { value.coords[5]++; return value;} break;
case 6: if(value.coords[6] == t6) value.coords[6] = f6; else { value.coords[6]++; return value;} break;
case 7: if(value.coords[7] == t7) value.coords[7] = f7; else { value.coords[7]++; return value;} break;
case 8: if(value.coords[8] == t8) value.coords[8] = f8; else { value.coords[8]++; return value;} break;
case 9: if(value.coords[9] == t9) value.coords[9] = f9; else { value.coords[9]++; return value;} break;
case 10: if(value.coords[10] == t10) value.coords[10] = f10; else { value.coords[10]++; return value;} break;
case 11: if(value.coords[11] == t11) value.coords[11] = f11; else { value.coords[11]++; return value;} break;
case 12: if(value.coords[12] == t12) value.coords[12] = f12; else { value.coords[12]++; return value;} break;
case 13: if(value.coords[13] == t13) value.coords[13] = f13; else { value.coords[13]++; return value;} break;
case 14: if(value.coords[14] == t14) value.coords[14] = f14; else { value.coords[14]++; return value;} break;
case 15: if(value.coords[15] == t15) value.coords[15] = f15; else { value.coords[15]++; return value;} break;
}
switch(mapped4){
case 0: if(value.coords[0] == t0) value.coords[0] = f0; else { value.coords[0]++; return value;} break;
case 1: if(value.coords[1] == t1) value.coords[1] = f1; else { value.coords[1]++; return value;} break;
case 2: if(value.coords[2] == t2) value.coords[2] = f2; else { value.coords[2]++; return value;} break;
case 3: if(value.coords[3] == t3) value.coords[3] = f3; else { value.coords[3]++; return value;} break;
case 4: if(value.coords[4] == t4) value.coords[4] = f4; else { value.coords[4]++; return value;} break;
case 5: if(value.coords[5] == t5) value.coords[5] = f5; else { value.coords[5]++; return value;} break;
case 6: if(value.coords[6] == t6) value.coords[6] = f6; else { value.coords[6]++; return value;} break;
case 7: if(value.coords[7] == t7) value.coords[7] = f7; else { value.coords[7]++; return value;} break;
case 8: if(value.coords[8] == t8) value.coords[8] = f8; else { value.coords[8]++; return value;} break;
case 9: if(value.coords[9] == t9) value.coords[9] = f9; else { value.coords[9]++; return value;} break;
case 10: if(value.coords[10] == t10) value.coords[10] = f10; else { value.coords[10]++; return value;} break;
case 11: if(value.coords[11] == t11) value.coords[11] = f11; else { value.coords[11]++; return value;} break;
case 12: if(value.coords[12] == t12) value.coords[12] = f12; else { value.coords[12]++; return value;} break;
case 13: if(value.coords[13] == t13) value.coords[13] = f13; else { value.coords[13]++; return value;} break;
case 14: if(value.coords[14] == t14) value.coords[14] = f14; else { value.coords[14]++; return value;} break;
case 15: if(value.coords[15] == t15) value.coords[15] = f15; else { value.coords[15]++; return value;} break;
}
switch(mapped5){
case 0: if(value.coords[0] == t0) value.coords[0] = f0; else { value.coords[0]++; return value;} break;
case 1: if(value.coords[1] == t1) value.coords[1] = f1; else { value.coords[1]++; return value;} break;
case 2: if(value.coords[2] == t2) value.coords[2] = f2; else { value.coords[2]++; return value;} break;
case 3: if(value.coords[3] == t3) value.coords[3] = f3; else { value.coords[3]++; return value;} break;
case 4: if(value.coords[4] == t4) value.coords[4] = f4; else { value.coords[4]++; return value;} break;
case 5: if(value.coords[5] == t5) value.coords[5] = f5; else { value.coords[5]++; return value;} break;
case 6: if(value.coords[6] == t6) value.coords[6] = f6; else { value.coords[6]++; return value;} break;
case 7: if(value.coords[7] == t7) value.coords[7] = f7; else { value.coords[7]++; return value;} break;
case 8: if(value.coords[8] == t8) value.coords[8] = f8; else { value.coords[8]++; return value;} break;
case 9: if(value.coords[9] == t9) value.coords[9] = f9; else { value.coords[9]++; return value;} break;
case 10: if(value.coords[10] == t10) value.coords[10] = f10; else { value.coords[10]++; return value;} break;
case 11: if(value.coords[11] == t11) value.coords[11] = f11; else { value.coords[11]++; return value;} break;
case 12: if(value.coords[12] == t12) value.coords[12] = f12; else { value.coords[12]++; return value;} break;
case 13: if(value.coords[13] == t13) value.coords[13] = f13; else { value.coords[13]++; return value;} break;
case 14: if(value.coords[14] == t14) value.coords[14] = f14; else { value.coords[14]++; return value;} break;
case 15: if(value.coords[15] == t15) value.coords[15] = f15; else { value.coords[15]++; return value;} break;
}
switch(mapped6){
case 0: if(value.coords[0] == t0) value.coords[0] = f0; else { value.coords[0]++; return value;} break;
case 1: if(value.coords[1] == t1) value.coords[1] = f1; else { value.coords[1]++; return value;} break;
case 2: if(value.coords[2] == t2) value.coords[2] = f2; else { value.coords[2]++; return value;} break;
case 3: if(value.coords[3] == t3) value.coords[3] = f3; else { value.coords[3]++; return value;} break;
case 4: if(value.coords[4] == t4) value.coords[4] = f4; else { value.coords[4]++; return value;} break;
case 5: if(value.coords[5] == t5) value.coords[5] = f5; else { value.coords[5]++; return value;} break;
case 6: if(value.coords[6] == t6) value.coords[6] = f6; else { value.coords[6]++; return value;} break;
case 7: if(value.coords[7] == t7) value.coords[7] = f7; else { value.coords[7]++; return value;} break;
case 8: if(value.coords[8] == t8) value.coords[8] = f8; else { value.coords[8]++; return value;} break;
case 9: if(value.coords[9] == t9) value.coords[9] = f9; else { value.coords[9]++; return value;} break;
case 10: if(value.coords[10] == t10) value.coords[10] = f10; else { value.coords[10]++; return value;} break;
case 11: if(value.coords[11] == t11) value.coords[11] = f11; else { value.coords[11]++; return value;} break;
case 12: if(value.coords[12] == t12) value.coords[12] = f12; else { value.coords[12]++; return value;} break;
case 13: if(value.coords[13] == t13) value.coords[13] = f13; else { value.coords[13]++; return value;} break;
case 14: if(value.coords[14] == t14) value.coords[14] = f14; else { value.coords[14]++; return value;} break;
case 15: if(value.coords[15] == t15) value.coords[15] = f15; else { value.coords[15]++; return value;} break;
}
switch(mapped7){
case 0: if(value.coords[0] == t0) value.coords[0] = f0; else { value.coords[0]++; return value;} break;
case 1: if(value.coords[1] == t1) value.coords[1] = f1; else { value.coords[1]++; return value;} break;
case 2: if(value.coords[2] == t2) value.coords[2] = f2; else { value.coords[2]++; return value;} break;
case 3: if(value.coords[3] == t3) value.coords[3] = f3; else { value.coords[3]++; return value;} break;
case 4: if(value.coords[4] == t4) value.coords[4] = f4; else { value.coords[4]++; return value;} break;
case 5: if(value.coords[5] == t5) value.coords[5] = f5; else { value.coords[5]++; return value;} break;
case 6: if(value.coords[6] == t6) value.coords[6] = f6; else { value.coords[6]++; return value;} break;
case 7: if(value.coords[7] == t7) value.coords[7] = f7; else { value.coords[7]++; return value;} break;
case 8: if(value.coords[8] == t8) value.coords[8] = f8; else { value.coords[8]++; return value;} break;
case 9: if(value.coords[9] == t9) value.coords[9] = f9; else { value.coords[9]++; return value;} break;
case 10: if(value.coords[10] == t10) value.coords[10] = f10; else { value.coords[10]++; return value;} break;
case 11: if(value.coords[11] == t11) value.coords[11] = f11; else { value.coords[11]++; return value;} break;
case 12: if(value.coords[12] == t12) value.coords[12] = f12; else { value.coords[12]++; return value;} break;
case 13: if(value.coords[13] == t13) value.coords[13] = f13; else { value.coords[13]++; return value;} break;
case 14: if(value.coords[14] == t14) value.coords[14] = f14; else { value.coords[14]++; return value;} break;
case 15: if(value.coords[15] == t15) value.coords[15] = f15; else { value.coords[15]++; return value;} break;
}
switch(mapped8){
case 0: if(value.coords[0] == t0) value.coords[0] = f0; else { value.coords[0]++; return value;} break;
case 1: if(value.coords[1] == t1) value.coords[1] = f1; else { value.coords[1]++; return value;} break;
case 2: if(value.coords[2] == t2) value.coords[2] = f2; else { value.coords[2]++; return value;} break;
case 3: if(value.coords[3] == t3) value.coords[3] = f3; else { value.coords[3]++; return value;} break;
case 4: if(value.coords[4] == t4) value.coords[4] = f4; else { value.coords[4]++; return value;} break;
case 5: if(value.coords[5] == t5) value.coords[5] = f5; else { value.coords[5]++; return value;} break;
case 6: if(value.coords[6] == t6) value.coords[6] = f6; else { value.coords[6]++; return value;} break;
case 7: if(value.coords[7] == t7) value.coords[7] = f7; else { value.coords[7]++; return value;} break;
case 8: if(value.coords[8] == t8) value.coords[8] = f8; else { value.coords[8]++; return value;} break;
case 9: if(value.coords[9] == t9) value.coords[9] = f9; else { value.coords[9]++; return value;} break;
case 10: if(value.coords[10] == t10) value.coords[10] = f10; else { value.coords[10]++; return value;} break;
case 11: if(value.coords[11] == t11) value.coords[11] = f11; else { value.coords[11]++; return value;} break;
case 12: if(value.coords[12] == t12) value.coords[12] = f12; else { value.coords[12]++; return value;} break;
case 13: if(value.coords[13] == t13) value.coords[13] = f13; else { value.coords[13]++; return value;} break;
case 14: if(value.coords[14] == t14) value.coords[14] = f14; else { value.coords[14]++; return value;} break;
case 15: if(value.coords[15] == t15) value.coords[15] = f15; else { value.coords[15]++; return value;} break;
}
switch(mapped9){
case 0: if(value.coords[0] == t0) value.coords[0] = f0; else { value.coords[0]++; return value;} break;
case 1: if(value.coords[1] == t1) value.coords[1] = f1; else { value.coords[1]++; return value;} break;
case 2: if(value.coords[2] == t2) value.coords[2] = f2; else { value.coords[2]++; return value;} break;
case 3: if(value.coords[3] == t3) value.coords[3] = f3; else { value.coords[3]++; return value;} break;
case 4: if(value.coords[4] == t4) value.coords[4] = f4; else { value.coords[4]++; return value;} break;
case 5: if(value.coords[5] == t5) value.coords[5] = f5; else { value.coords[5]++; return value;} break;
case 6: if(value.coords[6] == t6) value.coords[6] = f6; else { value.coords[6]++; return value;} break;
case 7: if(value.coords[7] == t7) value.coords[7] = f7; else { value.coords[7]++; return value;} break;
case 8: if(value.coords[8] == t8) value.coords[8] = f8; else { value.coords[8]++; return value;} break;
case 9: if(value.coords[9] == t9) value.coords[9] = f9; else { value.coords[9]++; return value;} break;
case 10: if(value.coords[10] == t10) value.coords[10] = f10; else { value.coords[10]++; return value;} break;
case 11: if(value.coords[11] == t11) value.coords[11] = f11; else { value.coords[11]++; return value;} break;
case 12: if(value.coords[12] == t12) value.coords[12] = f12; else { value.coords[12]++; return value;} break;
case 13: if(value.coords[13] == t13) value.coords[13] = f13; else { value.coords[13]++; return value;} break;
case 14: if(value.coords[14] == t14) value.coords[14] = f14; else { value.coords[14]++; return value;} break;
case 15: if(value.coords[15] == t15) value.coords[15] = f15; else { value.coords[15]++; return value;} break;
}
switch(mapped10){
case 0: if(value.coords[0] == t0) value.coords[0] = f0; else { value.coords[0]++; return value;} break;
case 1: if(value.coords[1] == t1) value.coords[1] = f1; else { value.coords[1]++; return value;} break;
case 2: if(value.coords[2] == t2) value.coords[2] = f2; else { value.coords[2]++; return value;} break;
case 3: if(value.coords[3] == t3) value.coords[3] = f3; else { value.coords[3]++; return value;} break;
case 4: if(value.coords[4] == t4) value.coords[4] = f4; else { value.coords[4]++; return value;} break;
case 5: if(value.coords[5] == t5) value.coords[5] = f5; else { value.coords[5]++; return value;} break;
case 6: if(value.coords[6] == t6) value.coords[6] = f6; else { value.coords[6]++; return value;} break;
case 7: if(value.coords[7] == t7) value.coords[7] = f7; else { value.coords[7]++; return value;} break;
case 8: if(value.coords[8] == t8) value.coords[8] = f8; else { value.coords[8]++; return value;} break;
case 9: if(value.coords[9] == t9) value.coords[9] = f9; else { value.coords[9]++; return value;} break;
case 10: if(value.coords[10] == t10) value.coords[10] = f10; else { value.coords[10]++; return value;} break;
case 11: if(value.coords[11] == t11) value.coords[11] = f11; else { value.coords[11]++; return value;} break;
case 12: if(value.coords[12] == t12) value.coords[12] = f12; else { value.coords[12]++; return value;} break;
case 13: if(value.coords[13] == t13) value.coords[13] = f13; else { value.coords[13]++; return value;} break;
case 14: if(value.coords[14] == t14) value.coords[14] = f14; else { value.coords[14]++; return value;} break;
case 15: if(value.coords[15] == t15) value.coords[15] = f15; else { value.coords[15]++; return value;} break;
}
switch(mapped11){
case 0: if(value.coords[0] == t0) value.coords[0] = f0; else { value.coords[0]++; return value;} break;
case 1: if(value.coords[1] == t1) value.coords[1] = f1; else { value.coords[1]++; return value;} break;
case 2: if(value.coords[2] == t2) value.coords[2] = f2; else { value.coords[2]++; return value;} break;
case 3: if(value.coords[3] == t3) value.coords[3] = f3; else { value.coords[3]++; return value;} break;
case 4: if(value.coords[4] == t4) value.coords[4] = f4; else { value.coords[4]++; return value;} break;
case 5: if(value.coords[5] == t5) value.coords[5] = f5; else { value.coords[5]++; return value;} break;
case 6: if(value.coords[6] == t6) value.coords[6] = f6; else { value.coords[6]++; return value;} break;
case 7: if(value.coords[7] == t7) value.coords[7] = f7; else { value.coords[7]++; return value;} break;
case 8: if(value.coords[8] == t8) value.coords[8] = f8; else { value.coords[8]++; return value;} break;
case 9: if(value.coords[9] == t9) value.coords[9] = f9; else { value.coords[9]++; return value;} break;
case 10: if(value.coords[10] == t10) value.coords[10] = f10; else { value.coords[10]++; return value;} break;
case 11: if(value.coords[11] == t11) value.coords[11] = f11; else { value.coords[11]++; return value;} break;
case 12: if(value.coords[12] == t12) value.coords[12] = f12; else { value.coords[12]++; return value;} break;
case 13: if(value.coords[13] == t13) value.coords[13] = f13; else { value.coords[13]++; return value;} break;
case 14: if(value.coords[14] == t14) value.coords[14] = f14; else { value.coords[14]++; return value;} break;
case 15: if(value.coords[15] == t15) value.coords[15] = f15; else { value.coords[15]++; return value;} break;
}
switch(mapped12){
case 0: if(value.coords[0] == t0) value.coords[0] = f0; else { value.coords[0]++; return value;} break;
case 1: if(value.coords[1] == t1) value.coords[1] = f1; else { value.coords[1]++; return value;} break;
case 2: if(value.coords[2] == t2) value.coords[2] = f2; else { value.coords[2]++; return value;} break;
case 3: if(value.coords[3] == t3) value.coords[3] = f3; else { value.coords[3]++; return value;} break;
case 4: if(value.coords[4] == t4) value.coords[4] = f4; else { value.coords[4]++; return value;} break;
case 5: if(value.coords[5] == t5) value.coords[5] = f5; else { value.coords[5]++; return value;} break;
case 6: if(value.coords[6] == t6) value.coords[6] = f6; else { value.coords[6]++; return value;} break;
case 7: if(value.coords[7] == t7) value.coords[7] = f7; else { value.coords[7]++; return value;} break;
case 8: if(value.coords[8] == t8) value.coords[8] = f8; else { value.coords[8]++; return value;} break;
case 9: if(value.coords[9] == t9) value.coords[9] = f9; else { value.coords[9]++; return value;} break;
case 10: if(value.coords[10] == t10) value.coords[10] = f10; else { value.coords[10]++; return value;} break;
case 11: if(value.coords[11] == t11) value.coords[11] = f11; else { value.coords[11]++; return value;} break;
case 12: if(value.coords[12] == t12) value.coords[12] = f12; else { value.coords[12]++; return value;} break;
case 13: if(value.coords[13] == t13) value.coords[13] = f13; else { value.coords[13]++; return value;} break;
case 14: if(value.coords[14] == t14) value.coords[14] = f14; else { value.coords[14]++; return value;} break;
case 15: if(value.coords[15] == t15) value.coords[15] = f15; else { value.coords[15]++; return value;} break;
}
switch(mapped13){
case 0: if(value.coords[0] == t0) value.coords[0] = f0; else { value.coords[0]++; return value;} break;
case 1: if(value.coords[1] == t1) value.coords[1] = f1; else { value.coords[1]++; return value;} break;
case 2: if(value.coords[2] == t2) value.coords[2] = f2; else { value.coords[2]++; return value;} break;
case 3: if(value.coords[3] == t3) value.coords[3] = f3; else { value.coords[3]++; return value;} break;
case 4: if(value.coords[4] == t4) value.coords[4] = f4; else { value.coords[4]++; return value;} break;
case 5: if(value.coords[5] == t5) value.coords[5] = f5; else { value.coords[5]++; return value;} break;
case 6: if(value.coords[6] == t6) value.coords[6] = f6; else { value.coords[6]++; return value;} break;
case 7: if(value.coords[7] == t7) value.coords[7] = f7; else { value.coords[7]++; return value;} break;
case 8: if(value.coords[8] == t8) value.coords[8] = f8; else { value.coords[8]++; return value;} break;
case 9: if(value.coords[9] == t9) value.coords[9] = f9; else { value.coords[9]++; return value;} break;
case 10: if(value.coords[10] == t10) value.coords[10] = f10; else { value.coords[10]++; return value;} break;
case 11: if(value.coords[11] == t11) value.coords[11] = f11; else { value.coords[11]++; return value;} break;
case 12: if(value.coords[12] == t12) value.coords[12] = f12; else { value.coords[12]++; return value;} break;
case 13: if(value.coords[13] == t13) value.coords[13] = f13; else { value.coords[13]++; return value;} break;
case 14: if(value.coords[14] == t14) value.coords[14] = f14; else { value.coords[14]++; return value;} break;
case 15: if(value.coords[15] == t15) value.coords[15] = f15; else { value.coords[15]++; return value;} break;
}
switch(mapped14){
case 0: if(value.coords[0] == t0) value.coords[0] = f0; else { value.coords[0]++; return value;} break;
case 1: if(value.coords[1] == t1) value.coords[1] = f1; else { value.coords[1]++; return value;} break;
case 2: if(value.coords[2] == t2) value.coords[2] = f2; else { value.coords[2]++; return value;} break;
case 3: if(value.coords[3] == t3) value.coords[3] = f3; else { value.coords[3]++; return value;} break;
case 4: if(value.coords[4] == t4) value.coords[4] = f4; else { value.coords[4]++; return value;} break;
case 5: if(value.coords[5] == t5) value.coords[5] = f5; else { value.coords[5]++; return value;} break;
case 6: if(value.coords[6] == t6) value.coords[6] = f6; else { value.coords[6]++; return value;} break;
case 7: if(value.coords[7] == t7) value.coords[7] = f7; else { value.coords[7]++; return value;} break;
case 8: if(value.coords[8] == t8) value.coords[8] = f8; else { value.coords[8]++; return value;} break;
case 9: if(value.coords[9] == t9) value.coords[9] = f9; else { value.coords[9]++; return value;} break;
case 10: if(value.coords[10] == t10) value.coords[10] = f10; else { value.coords[10]++; return value;} break;
case 11: if(value.coords[11] == t11) value.coords[11] = f11; else { value.coords[11]++; return value;} break;
case 12: if(value.coords[12] == t12) value.coords[12] = f12; else { value.coords[12]++; return value;} break;
case 13: if(value.coords[13] == t13) value.coords[13] = f13; else { value.coords[13]++; return value;} break;
case 14: if(value.coords[14] == t14) value.coords[14] = f14; else { value.coords[14]++; return value;} break;
case 15: if(value.coords[15] == t15) value.coords[15] = f15; else { value.coords[15]++; return value;} break;
}
// Slowest digit. The dimension named by mapped15 increments only after every other named dimension
// has completed a full sweep.
switch(mapped15){
case 0: if(value.coords[0] == t0) value.coords[0] = f0; else { value.coords[0]++; return value;} break;
case 1: if(value.coords[1] == t1) value.coords[1] = f1; else { value.coords[1]++; return value;} break;
case 2: if(value.coords[2] == t2) value.coords[2] = f2; else { value.coords[2]++; return value;} break;
case 3: if(value.coords[3] == t3) value.coords[3] = f3; else { value.coords[3]++; return value;} break;
case 4: if(value.coords[4] == t4) value.coords[4] = f4; else { value.coords[4]++; return value;} break;
case 5: if(value.coords[5] == t5) value.coords[5] = f5; else { value.coords[5]++; return value;} break;
case 6: if(value.coords[6] == t6) value.coords[6] = f6; else { value.coords[6]++; return value;} break;
case 7: if(value.coords[7] == t7) value.coords[7] = f7; else { value.coords[7]++; return value;} break;
case 8: if(value.coords[8] == t8) value.coords[8] = f8; else { value.coords[8]++; return value;} break;
case 9: if(value.coords[9] == t9) value.coords[9] = f9; else { value.coords[9]++; return value;} break;
case 10: if(value.coords[10] == t10) value.coords[10] = f10; else { value.coords[10]++; return value;} break;
case 11: if(value.coords[11] == t11) value.coords[11] = f11; else { value.coords[11]++; return value;} break;
case 12: if(value.coords[12] == t12) value.coords[12] = f12; else { value.coords[12]++; return value;} break;
case 13: if(value.coords[13] == t13) value.coords[13] = f13; else { value.coords[13]++; return value;} break;
case 14: if(value.coords[14] == t14) value.coords[14] = f14; else { value.coords[14]++; return value;} break;
case 15: if(value.coords[15] == t15) value.coords[15] = f15; else { value.coords[15]++; return value;} break;
}
			// Every named dimension was at its upper bound, so the previous call returned the to
			// corner. All have been wrapped back to their lower bounds before this throws.
			throw new NoSuchElementException("Iterator at end of Range");
		}

		@Override
		public void remove() {
			// As in the other variants, coordinates are generated rather than stored, so remove
			// always throws.
			throw new UnsupportedOperationException("Cannot remove from a Range iterator.");
		}

	};
	}
}
