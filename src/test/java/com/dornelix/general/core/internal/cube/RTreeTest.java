/*
 * Builds two-dimensional R-trees of payloads keyed by ranges and checks overlap and point queries
 * against a plain scan. It also checks that several payloads stored under one range object are all
 * kept, and that mutable and immutable copies do not see later adds. A final immutablize call
 * moves the content into an immutable tree and leaves the source empty.
 */
package com.dornelix.general.core.internal.cube;

import static org.junit.Assert.*;

import com.dornelix.general.core.api.region.XCoordinate;
import com.dornelix.general.core.api.region.XRTree;
import com.dornelix.general.core.api.region.XRange;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Random;

import org.junit.Test;

public class RTreeTest {

	/**
	 * Mutable two-dimensional range from corner (x0, y0) to corner (x1, y1).
	 */
	private static XRange box(int x0, int y0, int x1, int y1) {
		return XRange.cFactory.createMutable(new int[] {x0, y0}, new int[] {x1, y1});
	}

	@Test
	public void indexesAndQueries() {
		XRTree.Mutable<String> t = XRTree.cFactory.create();
		t.add(box(0, 0, 4, 4), "A");
		t.add(box(3, 3, 6, 7), "C");
		t.add(box(10, 10, 12, 12), "D");
		// Bounds are inclusive, so A, which ends at 4, and C, which starts at 3, both touch the
		// query at (4, 4), while D lies far away.
		assertEquals(new HashSet<String>(Arrays.asList("A", "C")),
				new HashSet<String>(t.getPayloadsOverlapping(box(4, 4, 5, 5))));
		XCoordinate at = XCoordinate.cFactory.createMutableWithValues(11, 11);
		assertEquals("D", t.firstPayloadAt(at));
		assertTrue(t.isContainedLocation(at));
		assertFalse(t.isContainedLocation(XCoordinate.cFactory.createMutableWithValues(8, 8)));
		// (8, 8) lies in no box, so the lookup gives null.
		assertNull(t.firstPayloadAt(XCoordinate.cFactory.createMutableWithValues(8, 8)));

		// enough boxes for several levels of splits; queries agree with a plain scan
		Random random = new Random(4);
		XRange[] boxes = new XRange[200];
		for (int i = 0; i < boxes.length; i++) {
			int x = random.nextInt(100), y = random.nextInt(100);
			boxes[i] = box(x, y, x + random.nextInt(10), y + random.nextInt(10));
			t.add(boxes[i], "b" + i);
		}
		for (int q = 0; q < 50; q++) {
			int x = random.nextInt(100), y = random.nextInt(100);
			XRange query = box(x, y, x + random.nextInt(20), y + random.nextInt(20));
			HashSet<String> expected = new HashSet<String>();
			for (int i = 0; i < boxes.length; i++)
				if (boxes[i].overlaps(query))
					expected.add("b" + i);
			HashSet<String> found = new HashSet<String>(t.getPayloadsOverlapping(query));
			// Random boxes can also overlap A, C or D, so those three payloads are dropped before
			// comparing with the scan, which covers only the random boxes.
			found.removeAll(Arrays.asList("A", "C", "D"));
			assertEquals(expected, found);
		}
	}

	/** One range object added with several payloads keeps every payload when its leaf splits. */
	@Test
	public void sameRangeWithSeveralPayloads() {
		XRTree.Mutable<Integer> t = XRTree.cFactory.create();
		XRange shared = box(1, 1, 2, 2);
		for (int i = 0; i < 6; i++)
			t.add(shared, i);
		assertEquals(new HashSet<Integer>(Arrays.asList(0, 1, 2, 3, 4, 5)), new HashSet<Integer>(t.getPayloads()));
	}

	/** mutableCopy and immutableCopy must not see later adds to either tree. */
	@Test
	public void copiesStayIndependent() {
		XRTree.Mutable<Integer> t = XRTree.cFactory.create();
		Random random = new Random(5);
		for (int i = 0; i < 200; i++) {
			int x = random.nextInt(100), y = random.nextInt(100);
			t.add(box(x, y, x + 3, y + 3), i);
		}
		XRTree.Mutable<Integer> copy = t.mutableCopy();
		XRTree.Immutable<Integer> snapshot = t.immutableCopy();
		for (int i = 0; i < 50; i++) {
			// For i = 0 the copy's payload is 0, which t already holds, so the later check uses -1
			// instead.
			copy.add(box(i, i, i + 1, i + 1), -i);
			t.add(box(i, i, i + 2, i + 2), 1000 + i);
		}
		// Each tree has the 200 shared adds plus its own 50, while the snapshot keeps the 200 it
		// had.
		assertEquals(250, t.getPayloads().size());
		assertEquals(250, copy.getPayloads().size());
		assertEquals(200, snapshot.getPayloads().size());
		assertFalse(t.getPayloads().contains(-1));
		// After immutablize, t itself reports no payloads.
		XRTree.Immutable<Integer> frozen = t.immutablize();
		assertEquals(250, frozen.getRegions().size());
		assertTrue(t.getPayloads().isEmpty());
	}
}
