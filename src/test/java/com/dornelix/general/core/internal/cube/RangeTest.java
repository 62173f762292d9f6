/*
 * Checks integer ranges of every arity from 0 to 16. It covers iteration order over all cells,
 * volume, subtraction, intersection, union, splitting, encoding into a long, and parsing of a
 * range's own string form. Bounds are inclusive in every dimension, so a range from 0 to 1 has two
 * cells per axis.
 */
package com.dornelix.general.core.internal.cube;

import static org.junit.Assert.*;

import com.dornelix.general.core.api.region.XCoordinate;
import com.dornelix.general.core.api.region.XRange;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class RangeTest {

	/**
	 * The first half of the arguments is the minimum corner and the second half the maximum, so
	 * range(0, 0, 4, 4) spans 0..4 on both axes.
	 */
	private static XRange.Mutable range(int... bounds) {
		int n = bounds.length / 2;
		return XRange.cFactory.createMutable(Arrays.copyOf(bounds, n), Arrays.copyOfRange(bounds, n, 2 * n));
	}

	/** Every arity 0..16 iterates its whole volume with dimension 0 fastest; forward and reverse agree. */
	@Test
	public void iteratesEveryArity() {
		for (int n = 0; n <= 16; n++) {
			int[] max = new int[n];
			Arrays.fill(max, 1);
			XRange r = XRange.cFactory.createMutable(new int[n], max);
			assertEquals("Range" + n, r.getClass().getSimpleName());
			assertEquals(1L << n, r.getVolume());
			long step = 0;
			for (XCoordinate c : r) {
				long index = 0;
				for (int d = 0; d < n; d++)
					index |= (long) c.getDimensionValue(d) << d;
				assertEquals("arity " + n, step++, index);
			}
			assertEquals(1L << n, step);
			long back = (1L << n) - 1;
			for (XCoordinate c : r.iterator(true)) {
				if (n > 0)
					assertEquals("arity " + n, back & 1, c.getDimensionValue(0));
				back--;
			}
			assertEquals(-1, back);
		}
		try {
			XRange.cFactory.createMutable(new int[17], new int[17]);
			fail();
		} catch (RuntimeException e) {
			assertEquals("Invalid arity: 17", e.getMessage());
		}
	}

	@Test
	public void subtractIntersectUnionOverlap() {
		XRange a = range(0, 0, 4, 4), b = range(1, 1, 2, 2), c = range(3, 3, 6, 7);
		List<XRange> pieces = a.subtract(b);
		long volume = 0;
		for (XRange p : pieces) {
			volume += p.getVolume();
			assertFalse(p.overlaps(b));
			assertTrue(a.contains(p));
			for (XRange q : pieces)
				assertTrue(p == q || !p.overlaps(q));
		}
		// a has 5 × 5 = 25 cells and b has 2 × 2 = 4, so the disjoint pieces hold 21.
		assertEquals(21, volume);
		assertEquals(range(3, 3, 4, 4), a.intersectionRange(c));
		assertEquals(range(0, 0, 6, 7), a.unionRange(c));
		assertTrue(a.overlaps(c));
		assertFalse(b.overlaps(c));
		// The union box has 7 × 8 = 56 cells, and taking away a's 25 and c's 4 × 5 = 20 leaves 11.
		assertEquals(11, a.getEmptySpaceToAccommodate(c));
		long left = 0;
		for (XRange p : a.subtract(new ArrayList<XRange>(Arrays.asList(b, c))))
			left += p.getVolume();
		// b takes 4 cells, and c overlaps a in the corner 3..4 on both axes, another 4.
		assertEquals(25 - 4 - 4, left);
	}

	/** The 16-arity class stood in pieces; its set operations must agree with the small ones. */
	@Test
	public void mergedRangeSixteenSubtracts() {
		int[] zero = new int[16], four = new int[16], one = new int[16], two = new int[16];
		Arrays.fill(four, 4);
		Arrays.fill(one, 1);
		Arrays.fill(two, 2);
		XRange a = XRange.cFactory.createMutable(zero, four);
		XRange b = XRange.cFactory.createMutable(one, two);
		long volume = 0;
		for (XRange p : a.subtract(b))
			volume += p.getVolume();
		assertEquals(a.getVolume() - b.getVolume(), volume);
		assertEquals(b, a.intersectionRange(b));
		assertTrue(a.contains(b) && !b.contains(a));
	}

	/** Splitting a two-cell axis below zero gives one cell to each half. */
	@Test
	public void splitsNegativeAxes() {
		for (int n = 1; n <= 16; n++) {
			int[] from = new int[n], to = new int[n];
			Arrays.fill(from, -4);
			Arrays.fill(to, -4);
			to[0] = -3;
			List<? extends XRange> halves = XRange.cFactory.createMutable(from, to).split();
			assertEquals("arity " + n, 2, halves.size());
			// Axis 0 holds -4 and -3, so the first half must end at -4 and the second must start
			// at -3.
			assertEquals("arity " + n, -4, halves.get(0).getMax(0));
			assertEquals("arity " + n, -3, halves.get(1).getMin(0));
		}
	}

	@Test
	public void encodesAndDecodes() {
		XCoordinate shape = XCoordinate.cFactory.createMutableWithValues(10, 10);
		XRange c = range(3, 3, 6, 7);
		long code = c.encode(shape);
		// On the 10 × 10 shape a cell's index is x + 10y. The minimum (3, 3) gives 33 in the high
		// 32 bits, and the maximum (6, 7) gives 76 in the low bits.
		assertEquals((33L << 32) | 76, code);
		assertEquals(c, XRange.cFactory.decodeMutable(code, shape));
	}

	@Test
	public void parsesItsOwnString() {
		// The string lists dimensions from highest to lowest, so <2, 1> means 1 in dimension 0 and
		// 2 in dimension 1.
		XRange r = XRange.cFactory.parseMutable("<2, 1> -> <4, 3>");
		assertEquals(1, r.getMin(0));
		assertEquals(2, r.getMin(1));
		assertEquals(3, r.getMax(0));
		assertEquals(4, r.getMax(1));
		XRange three = range(0, 0, 0, 1, 2, 3);
		assertEquals("<0, 0, 0> -> <3, 2, 1>", three.toString());
		assertEquals(three, XRange.cFactory.parseMutable(three.toString()));
	}
}
