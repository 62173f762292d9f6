package com.dornelix.general.core.internal.cube;

/**
 * Structure to keep track of current ranges of a Cube of dimension 11
 *
 */
public class Range11 extends AbstractRange {
	/**
	 * Each dimension i of this range is stored as the pair fi and ti; the methods below copy a
	 * parameter named from into an f field and one named to into the matching t field. The fields
	 * are package-private because the sibling range classes read and write them directly.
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

	/**
	 * Returns a new range of dimension 12 with the pair (from, to) inserted at position dim. This
	 * range is never modified. Dimensions below dim keep their index, and those at or above dim
	 * move up by one. For example, with dim = 3, old dimensions 0 to 2 stay put, (from, to)
	 * becomes dimension 3, and old dimensions 3 to 10 become 4 to 11. The from and to values are
	 * stored as given, with no check that from is at most to.
	 */
	@Override
	public AbstractRange createByAddingDimension(int dim, int from,
			int to) {
		Range12 buffer = new Range12();
		// Valid values of dim are 0 to 11 inclusive, where 11 means appending after the last
		// dimension. Any other value matches no case, so the result is returned without any of its
		// fields assigned here. A new dimension count needs its own class and switch, because each
		// field has a fixed name.
		switch (dim) {
		case 0:
			buffer.f0 = from;
			buffer.t0 = to;
			buffer.f1 = f0;
			buffer.t1 = t0;
			buffer.f2 = f1;
			buffer.t2 = t1;
			buffer.f3 = f2;
			buffer.t3 = t2;
			buffer.f4 = f3;
			buffer.t4 = t3;
			buffer.f5 = f4;
			buffer.t5 = t4;
			buffer.f6 = f5;
			buffer.t6 = t5;
			buffer.f7 = f6;
			buffer.t7 = t6;
			buffer.f8 = f7;
			buffer.t8 = t7;
			buffer.f9 = f8;
			buffer.t9 = t8;
			buffer.f10 = f9;
			buffer.t10 = t9;
			buffer.f11 = f10;
			buffer.t11 = t10;
			break;
		case 1:
			buffer.f0 = f0;
			buffer.t0 = t0;
			buffer.f1 = from;
			buffer.t1 = to;
			buffer.f2 = f1;
			buffer.t2 = t1;
			buffer.f3 = f2;
			buffer.t3 = t2;
			buffer.f4 = f3;
			buffer.t4 = t3;
			buffer.f5 = f4;
			buffer.t5 = t4;
			buffer.f6 = f5;
			buffer.t6 = t5;
			buffer.f7 = f6;
			buffer.t7 = t6;
			buffer.f8 = f7;
			buffer.t8 = t7;
			buffer.f9 = f8;
			buffer.t9 = t8;
			buffer.f10 = f9;
			buffer.t10 = t9;
			buffer.f11 = f10;
			buffer.t11 = t10;
			break;
		case 2:
			buffer.f0 = f0;
			buffer.t0 = t0;
			buffer.f1 = f1;
			buffer.t1 = t1;
			buffer.f2 = from;
			buffer.t2 = to;
			buffer.f3 = f2;
			buffer.t3 = t2;
			buffer.f4 = f3;
			buffer.t4 = t3;
			buffer.f5 = f4;
			buffer.t5 = t4;
			buffer.f6 = f5;
			buffer.t6 = t5;
			buffer.f7 = f6;
			buffer.t7 = t6;
			buffer.f8 = f7;
			buffer.t8 = t7;
			buffer.f9 = f8;
			buffer.t9 = t8;
			buffer.f10 = f9;
			buffer.t10 = t9;
			buffer.f11 = f10;
			buffer.t11 = t10;
			break;
		case 3:
			buffer.f0 = f0;
			buffer.t0 = t0;
			buffer.f1 = f1;
			buffer.t1 = t1;
			buffer.f2 = f2;
			buffer.t2 = t2;
			buffer.f3 = from;
			buffer.t3 = to;
			buffer.f4 = f3;
			buffer.t4 = t3;
			buffer.f5 = f4;
			buffer.t5 = t4;
			buffer.f6 = f5;
			buffer.t6 = t5;
			buffer.f7 = f6;
			buffer.t7 = t6;
			buffer.f8 = f7;
			buffer.t8 = t7;
			buffer.f9 = f8;
			buffer.t9 = t8;
			buffer.f10 = f9;
			buffer.t10 = t9;
			buffer.f11 = f10;
			buffer.t11 = t10;
			break;
		case 4:
			buffer.f0 = f0;
			buffer.t0 = t0;
			buffer.f1 = f1;
			buffer.t1 = t1;
			buffer.f2 = f2;
			buffer.t2 = t2;
			buffer.f3 = f3;
			buffer.t3 = t3;
			buffer.f4 = from;
			buffer.t4 = to;
			buffer.f5 = f4;
			buffer.t5 = t4;
			buffer.f6 = f5;
			buffer.t6 = t5;
			buffer.f7 = f6;
			buffer.t7 = t6;
			buffer.f8 = f7;
			buffer.t8 = t7;
			buffer.f9 = f8;
			buffer.t9 = t8;
			buffer.f10 = f9;
			buffer.t10 = t9;
			buffer.f11 = f10;
			buffer.t11 = t10;
			break;
		case 5:
			buffer.f0 = f0;
			buffer.t0 = t0;
			buffer.f1 = f1;
			buffer.t1 = t1;
			buffer.f2 = f2;
			buffer.t2 = t2;
			buffer.f3 = f3;
			buffer.t3 = t3;
			buffer.f4 = f4;
			buffer.t4 = t4;
			buffer.f5 = from;
			buffer.t5 = to;
			buffer.f6 = f5;
			buffer.t6 = t5;
			buffer.f7 = f6;
			buffer.t7 = t6;
			buffer.f8 = f7;
			buffer.t8 = t7;
			buffer.f9 = f8;
			buffer.t9 = t8;
			buffer.f10 = f9;
			buffer.t10 = t9;
			buffer.f11 = f10;
			buffer.t11 = t10;
			break;
		case 6:
			buffer.f0 = f0;
			buffer.t0 = t0;
			buffer.f1 = f1;
			buffer.t1 = t1;
			buffer.f2 = f2;
			buffer.t2 = t2;
			buffer.f3 = f3;
			buffer.t3 = t3;
			buffer.f4 = f4;
			buffer.t4 = t4;
			buffer.f5 = f5;
			buffer.t5 = t5;
			buffer.f6 = from;
			buffer.t6 = to;
			buffer.f7 = f6;
			buffer.t7 = t6;
			buffer.f8 = f7;
			buffer.t8 = t7;
			buffer.f9 = f8;
			buffer.t9 = t8;
			buffer.f10 = f9;
			buffer.t10 = t9;
			buffer.f11 = f10;
			buffer.t11 = t10;
			break;
		case 7:
			buffer.f0 = f0;
			buffer.t0 = t0;
			buffer.f1 = f1;
			buffer.t1 = t1;
			buffer.f2 = f2;
			buffer.t2 = t2;
			buffer.f3 = f3;
			buffer.t3 = t3;
			buffer.f4 = f4;
			buffer.t4 = t4;
			buffer.f5 = f5;
			buffer.t5 = t5;
			buffer.f6 = f6;
			buffer.t6 = t6;
			buffer.f7 = from;
			buffer.t7 = to;
			buffer.f8 = f7;
			buffer.t8 = t7;
			buffer.f9 = f8;
			buffer.t9 = t8;
			buffer.f10 = f9;
			buffer.t10 = t9;
			buffer.f11 = f10;
			buffer.t11 = t10;
			break;
		case 8:
			buffer.f0 = f0;
			buffer.t0 = t0;
			buffer.f1 = f1;
			buffer.t1 = t1;
			buffer.f2 = f2;
			buffer.t2 = t2;
			buffer.f3 = f3;
			buffer.t3 = t3;
			buffer.f4 = f4;
			buffer.t4 = t4;
			buffer.f5 = f5;
			buffer.t5 = t5;
			buffer.f6 = f6;
			buffer.t6 = t6;
			buffer.f7 = f7;
			buffer.t7 = t7;
			buffer.f8 = from;
			buffer.t8 = to;
			buffer.f9 = f8;
			buffer.t9 = t8;
			buffer.f10 = f9;
			buffer.t10 = t9;
			buffer.f11 = f10;
			buffer.t11 = t10;
			break;
		case 9:
			buffer.f0 = f0;
			buffer.t0 = t0;
			buffer.f1 = f1;
			buffer.t1 = t1;
			buffer.f2 = f2;
			buffer.t2 = t2;
			buffer.f3 = f3;
			buffer.t3 = t3;
			buffer.f4 = f4;
			buffer.t4 = t4;
			buffer.f5 = f5;
			buffer.t5 = t5;
			buffer.f6 = f6;
			buffer.t6 = t6;
			buffer.f7 = f7;
			buffer.t7 = t7;
			buffer.f8 = f8;
			buffer.t8 = t8;
			buffer.f9 = from;
			buffer.t9 = to;
			buffer.f10 = f9;
			buffer.t10 = t9;
			buffer.f11 = f10;
			buffer.t11 = t10;
			break;
		case 10:
			buffer.f0 = f0;
			buffer.t0 = t0;
			buffer.f1 = f1;
			buffer.t1 = t1;
			buffer.f2 = f2;
			buffer.t2 = t2;
			buffer.f3 = f3;
			buffer.t3 = t3;
			buffer.f4 = f4;
			buffer.t4 = t4;
			buffer.f5 = f5;
			buffer.t5 = t5;
			buffer.f6 = f6;
			buffer.t6 = t6;
			buffer.f7 = f7;
			buffer.t7 = t7;
			buffer.f8 = f8;
			buffer.t8 = t8;
			buffer.f9 = f9;
			buffer.t9 = t9;
			buffer.f10 = from;
			buffer.t10 = to;
			buffer.f11 = f10;
			buffer.t11 = t10;
			break;
		// Only this case keeps all eleven old pairs at their own indices, since the new pair goes
		// past the end.
		case 11:
			buffer.f0 = f0;
			buffer.t0 = t0;
			buffer.f1 = f1;
			buffer.t1 = t1;
			buffer.f2 = f2;
			buffer.t2 = t2;
			buffer.f3 = f3;
			buffer.t3 = t3;
			buffer.f4 = f4;
			buffer.t4 = t4;
			buffer.f5 = f5;
			buffer.t5 = t5;
			buffer.f6 = f6;
			buffer.t6 = t6;
			buffer.f7 = f7;
			buffer.t7 = t7;
			buffer.f8 = f8;
			buffer.t8 = t8;
			buffer.f9 = f9;
			buffer.t9 = t9;
			buffer.f10 = f10;
			buffer.t10 = t10;
			buffer.f11 = from;
			buffer.t11 = to;
			break;
		}
		// The declared return type is the abstract base, but the object is always a Range12.
		return buffer;
	}

	/**
	 * Returns a new range of dimension 10 without the pair at position dim. This range is never
	 * modified. Dimensions below dim keep their index, and those above dim move down by one. For
	 * example, with dim = 4, old dimensions 0 to 3 stay put, old dimension 4 is dropped, and old
	 * dimensions 5 to 10 become 4 to 9.
	 */
	@Override
	public AbstractRange createByRemovingDimension(int dim) {
		Range10 buffer = new Range10();
		// Valid values of dim are 0 to 10 inclusive. Any other value matches no case, so the
		// result is returned without any of its fields assigned here rather than failing.
		switch (dim) {
		case 0:
			buffer.f0 = f1;
			buffer.t0 = t1;
			buffer.f1 = f2;
			buffer.t1 = t2;
			buffer.f2 = f3;
			buffer.t2 = t3;
			buffer.f3 = f4;
			buffer.t3 = t4;
			buffer.f4 = f5;
			buffer.t4 = t5;
			buffer.f5 = f6;
			buffer.t5 = t6;
			buffer.f6 = f7;
			buffer.t6 = t7;
			buffer.f7 = f8;
			buffer.t7 = t8;
			buffer.f8 = f9;
			buffer.t8 = t9;
			buffer.f9 = f10;
			buffer.t9 = t10;
			break;
		case 1:
			buffer.f0 = f0;
			buffer.t0 = t0;
			buffer.f1 = f2;
			buffer.t1 = t2;
			buffer.f2 = f3;
			buffer.t2 = t3;
			buffer.f3 = f4;
			buffer.t3 = t4;
			buffer.f4 = f5;
			buffer.t4 = t5;
			buffer.f5 = f6;
			buffer.t5 = t6;
			buffer.f6 = f7;
			buffer.t6 = t7;
			buffer.f7 = f8;
			buffer.t7 = t8;
			buffer.f8 = f9;
			buffer.t8 = t9;
			buffer.f9 = f10;
			buffer.t9 = t10;
			break;
		case 2:
			buffer.f0 = f0;
			buffer.t0 = t0;
			buffer.f1 = f1;
			buffer.t1 = t1;
			buffer.f2 = f3;
			buffer.t2 = t3;
			buffer.f3 = f4;
			buffer.t3 = t4;
			buffer.f4 = f5;
			buffer.t4 = t5;
			buffer.f5 = f6;
			buffer.t5 = t6;
			buffer.f6 = f7;
			buffer.t6 = t7;
			buffer.f7 = f8;
			buffer.t7 = t8;
			buffer.f8 = f9;
			buffer.t8 = t9;
			buffer.f9 = f10;
			buffer.t9 = t10;
			break;
		case 3:
			buffer.f0 = f0;
			buffer.t0 = t0;
			buffer.f1 = f1;
			buffer.t1 = t1;
			buffer.f2 = f2;
			buffer.t2 = t2;
			buffer.f3 = f4;
			buffer.t3 = t4;
			buffer.f4 = f5;
			buffer.t4 = t5;
			buffer.f5 = f6;
			buffer.t5 = t6;
			buffer.f6 = f7;
			buffer.t6 = t7;
			buffer.f7 = f8;
			buffer.t7 = t8;
			buffer.f8 = f9;
			buffer.t8 = t9;
			buffer.f9 = f10;
			buffer.t9 = t10;
			break;
		case 4:
			buffer.f0 = f0;
			buffer.t0 = t0;
			buffer.f1 = f1;
			buffer.t1 = t1;
			buffer.f2 = f2;
			buffer.t2 = t2;
			buffer.f3 = f3;
			buffer.t3 = t3;
			buffer.f4 = f5;
			buffer.t4 = t5;
			buffer.f5 = f6;
			buffer.t5 = t6;
			buffer.f6 = f7;
			buffer.t6 = t7;
			buffer.f7 = f8;
			buffer.t7 = t8;
			buffer.f8 = f9;
			buffer.t8 = t9;
			buffer.f9 = f10;
			buffer.t9 = t10;
			break;
		case 5:
			buffer.f0 = f0;
			buffer.t0 = t0;
			buffer.f1 = f1;
			buffer.t1 = t1;
			buffer.f2 = f2;
			buffer.t2 = t2;
			buffer.f3 = f3;
			buffer.t3 = t3;
			buffer.f4 = f4;
			buffer.t4 = t4;
			buffer.f5 = f6;
			buffer.t5 = t6;
			buffer.f6 = f7;
			buffer.t6 = t7;
			buffer.f7 = f8;
			buffer.t7 = t8;
			buffer.f8 = f9;
			buffer.t8 = t9;
			buffer.f9 = f10;
			buffer.t9 = t10;
			break;
		case 6:
			buffer.f0 = f0;
			buffer.t0 = t0;
			buffer.f1 = f1;
			buffer.t1 = t1;
			buffer.f2 = f2;
			buffer.t2 = t2;
			buffer.f3 = f3;
			buffer.t3 = t3;
			buffer.f4 = f4;
			buffer.t4 = t4;
			buffer.f5 = f5;
			buffer.t5 = t5;
			buffer.f6 = f7;
			buffer.t6 = t7;
			buffer.f7 = f8;
			buffer.t7 = t8;
			buffer.f8 = f9;
			buffer.t8 = t9;
			buffer.f9 = f10;
			buffer.t9 = t10;
			break;
		case 7:
			buffer.f0 = f0;
			buffer.t0 = t0;
			buffer.f1 = f1;
			buffer.t1 = t1;
			buffer.f2 = f2;
			buffer.t2 = t2;
			buffer.f3 = f3;
			buffer.t3 = t3;
			buffer.f4 = f4;
			buffer.t4 = t4;
			buffer.f5 = f5;
			buffer.t5 = t5;
			buffer.f6 = f6;
			buffer.t6 = t6;
			buffer.f7 = f8;
			buffer.t7 = t8;
			buffer.f8 = f9;
			buffer.t8 = t9;
			buffer.f9 = f10;
			buffer.t9 = t10;
			break;
		case 8:
			buffer.f0 = f0;
			buffer.t0 = t0;
			buffer.f1 = f1;
			buffer.t1 = t1;
			buffer.f2 = f2;
			buffer.t2 = t2;
			buffer.f3 = f3;
			buffer.t3 = t3;
			buffer.f4 = f4;
			buffer.t4 = t4;
			buffer.f5 = f5;
			buffer.t5 = t5;
			buffer.f6 = f6;
			buffer.t6 = t6;
			buffer.f7 = f7;
			buffer.t7 = t7;
			buffer.f8 = f9;
			buffer.t8 = t9;
			buffer.f9 = f10;
			buffer.t9 = t10;
			break;
		case 9:
			buffer.f0 = f0;
			buffer.t0 = t0;
			buffer.f1 = f1;
			buffer.t1 = t1;
			buffer.f2 = f2;
			buffer.t2 = t2;
			buffer.f3 = f3;
			buffer.t3 = t3;
			buffer.f4 = f4;
			buffer.t4 = t4;
			buffer.f5 = f5;
			buffer.t5 = t5;
			buffer.f6 = f6;
			buffer.t6 = t6;
			buffer.f7 = f7;
			buffer.t7 = t7;
			buffer.f8 = f8;
			buffer.t8 = t8;
			buffer.f9 = f10;
			buffer.t9 = t10;
			break;
		// Removing the last dimension is a plain truncation, so no pair shifts.
		case 10:
			buffer.f0 = f0;
			buffer.t0 = t0;
			buffer.f1 = f1;
			buffer.t1 = t1;
			buffer.f2 = f2;
			buffer.t2 = t2;
			buffer.f3 = f3;
			buffer.t3 = t3;
			buffer.f4 = f4;
			buffer.t4 = t4;
			buffer.f5 = f5;
			buffer.t5 = t5;
			buffer.f6 = f6;
			buffer.t6 = t6;
			buffer.f7 = f7;
			buffer.t7 = t7;
			buffer.f8 = f8;
			buffer.t8 = t8;
			buffer.f9 = f9;
			buffer.t9 = t9;
			break;
		}
		// The declared return type is the abstract base, but the object is always a Range10.
		return buffer;
	}

}
