/*
 * Checks the older region tree and the region list against a brute-force scan. Random boxes are
 * inserted, queried for overlap with a box and for containing a point, deleted and copied. The
 * tree is also switched between its list and tree forms through its cutoff value. Copies must keep
 * working after either side changes, and a null box stays null after taking in another.
 */
package com.dornelix.general.core.internal.region;

import static org.junit.Assert.*;

import com.dornelix.general.core.api.region.XCoordinate;
import com.dornelix.general.core.api.region.XRange;
import com.dornelix.general.core.iapi.region.IRegionCollection;
import com.dornelix.general.core.iapi.region.XRList;
import com.dornelix.general.core.iapi.region.XRTreeOld;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Random;

import org.junit.Test;

public class RegionTreeTest {

	private static XRange box(int x0, int y0, int x1, int y1) {
		return XRange.cFactory.createImmutable(new int[] {x0, y0}, new int[] {x1, y1});
	}

	private static List<XRange> randomBoxes(int count, long seed) {
		Random random = new Random(seed);
		// A LinkedHashSet drops repeated boxes, so the list holds count distinct ranges in the
		// order drawn, and the same seed always gives the same list.
		LinkedHashSet<XRange> boxes = new LinkedHashSet<XRange>();
		while (boxes.size() < count) {
			int x = random.nextInt(100), y = random.nextInt(100);
			boxes.add(box(x, y, x + random.nextInt(30), y + random.nextInt(30)));
		}
		return new ArrayList<XRange>(boxes);
	}

	private static void assertQueriesMatch(IRegionCollection<XRange> c, List<XRange> expectedAll) {
		// A fixed seed means every call asks the same 40 queries, so answers before and after a
		// change are compared on equal terms.
		Random random = new Random(9);
		for (int q = 0; q < 40; q++) {
			int x = random.nextInt(120), y = random.nextInt(120);
			XRange query = box(x, y, x + random.nextInt(15), y + random.nextInt(15));
			XCoordinate point = XCoordinate.cFactory.createMutableWithValues(x, y);
			HashSet<XRange> overlapping = new HashSet<XRange>(), containing = new HashSet<XRange>();
			// The expected sets come from testing every box directly, and the collection must
			// return exactly these, in any order.
			for (XRange r : expectedAll) {
				if (r.overlaps(query))
					overlapping.add(r);
				if (r.contains(point))
					containing.add(r);
			}
			assertEquals(overlapping, new HashSet<XRange>(c.getRegionsOverlapping(query)));
			assertEquals(containing, new HashSet<XRange>(c.getRegionsContaining(point)));
		}
	}

	@Test
	public void treeInsertsQueriesDeletesAndCopies() {
		List<XRange> boxes = randomBoxes(300, 6);
		XRTreeOld<XRange> tree = XRTreeOld.cFactory.create();
		for (XRange r : boxes)
			tree.insert(r);
		assertEquals(300, tree.size());
		assertQueriesMatch(tree, boxes);
		// splits in a copy must not change the original's node bounds
		XRTreeOld<XRange> full = XRTreeOld.cFactory.create(tree);
		for (XRange r : randomBoxes(300, 10))
			full.insert(r);
		assertQueriesMatch(tree, boxes);

		// the stored boxes overlap and nest, so the walk meets leaves that contain the datum
		List<XRange> kept = new ArrayList<XRange>(boxes);
		for (XRange r : boxes.subList(0, 280)) {
			assertTrue(tree.delete(r));
			kept.remove(r);
		}
		// boxes.get(0) was already deleted, so a second delete reports false and the size stays at
		// 20.
		assertFalse(tree.delete(boxes.get(0)));
		assertEquals(20, tree.size());
		assertQueriesMatch(tree, kept);

		// below the cutoff the tree is a list again; a copy of it must keep working on its own
		XRTreeOld<XRange> copy = XRTreeOld.cFactory.create(tree);
		assertQueriesMatch(copy, kept);
		// Deleting from the copy drops its size to 19, while the source stays at 20 and answers as
		// before.
		assertTrue(copy.delete(kept.get(0)));
		assertEquals(19, copy.size());
		assertEquals(20, tree.size());
		assertQueriesMatch(tree, kept);
	}

	/** Raising the cutoff turns the tree into a list, lowering it packs the list into a tree again. */
	@Test
	public void switchesBetweenListAndTree() {
		List<XRange> boxes = randomBoxes(100, 8);
		XRTreeOld<XRange> tree = XRTreeOld.cFactory.create();
		// Copying an empty tree gives an empty tree.
		assertEquals(0, XRTreeOld.cFactory.create(tree).size());
		for (XRange r : boxes)
			tree.insert(r);
		// With 100 boxes stored, 200 lies above the count and 30 below it, so both switches
		// happen, and queries are rechecked after each one.
		tree.setHybridCutoffValue(200);
		assertQueriesMatch(tree, boxes);
		tree.setHybridCutoffValue(30);
		assertQueriesMatch(tree, boxes);
		assertEquals(100, tree.size());
	}

	@Test
	public void treeRemovesWhileIteratingAndRemovesAllPresent() {
		List<XRange> boxes = randomBoxes(60, 11);
		XRTreeOld<XRange> tree = XRTreeOld.cFactory.create();
		for (XRange r : boxes)
			tree.insert(r);
		// an absent first element does not stop the later removals
		assertTrue(tree.removeAll(Arrays.asList(box(500, 500, 501, 501), boxes.get(0), boxes.get(1))));
		assertEquals(58, tree.size());
		int seen = 0;
		for (XRange r : tree) {
			// Each box is deleted while the tree is being iterated, yet the iteration must still
			// visit all 58 and leave the tree empty.
			assertTrue(tree.delete(r));
			seen++;
		}
		assertEquals(58, seen);
		assertEquals(0, tree.size());
	}

	@Test
	public void listInsertsQueriesAndDeletes() {
		List<XRange> boxes = randomBoxes(60, 7);
		XRList<XRange> list = XRList.cFactory.create();
		for (XRange r : boxes)
			list.insert(r);
		assertQueriesMatch(list, boxes);
		List<XRange> kept = new ArrayList<XRange>(boxes);
		for (XRange r : boxes.subList(0, 30)) {
			assertTrue(list.delete(r));
			kept.remove(r);
		}
		assertQueriesMatch(list, kept);
		XRList<XRange> copy = XRList.cFactory.create(list);
		assertQueriesMatch(copy, kept);
	}

	/** A null box stays null when a null box is incorporated into it. */
	@Test
	public void nullBoxIncorporatesNullBox() {
		Box box = Box.newBox();
		box.incorporate(Box.newBox());
		assertTrue(box.isNull());
	}
}
