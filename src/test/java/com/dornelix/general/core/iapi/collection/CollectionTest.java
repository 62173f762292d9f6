/*
 * Checks the collection helpers against java.util behaviour. IntegerHashtable and LongSet are
 * driven by the same random operations as a HashMap and a HashSet. QuickSort and BinarySearch are
 * checked against Collections.sort and indexOf. XSetMap and XListMap are checked for single-value
 * removal, and XPaginatedList for empty clones.
 */
package com.dornelix.general.core.iapi.collection;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Random;

import org.junit.Test;

public class CollectionTest {

	@Test
	public void hashtablesMatchJavaCollections() {
		IntegerHashtable<String> table = new IntegerHashtable<String>();
		HashMap<Integer, String> map = new HashMap<Integer, String>();
		LongSet set = new LongSet();
		HashSet<Long> plain = new HashSet<Long>();
		// A fixed seed makes the 5000 steps the same on every run, so a failure can be replayed.
		Random random = new Random(8);
		for (int i = 0; i < 5000; i++) {
			// Keys and values come from only 300 choices, so puts, removes and lookups often hit
			// existing entries.
			int key = random.nextInt(300);
			// Multiplying by 0x100000001 copies the value into both 32-bit halves, so 3 becomes
			// 0x300000003 and the high bits vary as well as the low ones.
			long value = random.nextInt(300) * 0x100000001L;
			switch (random.nextInt(3)) {
			case 0:
				table.put(key, "v" + i);
				map.put(key, "v" + i);
				set.add(value);
				plain.add(value);
				break;
			case 1:
				// Each remove must return the same old value or boolean as its java.util
				// counterpart.
				assertEquals(map.remove(key), table.remove(key));
				assertEquals(plain.remove(value), set.remove(value));
				break;
			default:
				assertEquals(map.get(key), table.get(key));
				assertEquals(map.containsKey(key), table.contains(key));
				assertEquals(plain.contains(value), set.contains(value));
			}
			// Sizes are compared after every step, whichever operation ran.
			assertEquals(map.size(), table.size());
			assertEquals(plain.size(), set.size());
		}
	}

	@Test
	public void copiedLongSetHoldsTheSameValues() {
		LongSet set = new LongSet();
		set.add(7);
		set.add(1L << 40);
		// The copy constructor is checked with a value above 32 bits, 1L << 40, as well as a small
		// one.
		LongSet copy = new LongSet(set);
		assertEquals(2, copy.size());
		assertTrue(copy.contains(7));
		assertTrue(copy.contains(1L << 40));
		assertFalse(copy.contains(8));
	}

	@Test
	public void sortsAndSearches() {
		Random random = new Random(3);
		List<Integer> list = new ArrayList<Integer>();
		for (int i = 0; i < 500; i++)
			list.add(random.nextInt(100));
		List<Integer> expected = new ArrayList<Integer>(list);
		Collections.sort(expected);
		QuickSort.sort(list);
		assertEquals(expected, list);

		int[] ints = new int[list.size()];
		for (int i = 0; i < ints.length; i++)
			ints[i] = list.get(i);
		// 500 values from 100 choices give many duplicates, so the search must return a key's
		// first index, as indexOf does. Keys -1 and 100 are never drawn and must give -1.
		for (int key = -1; key <= 100; key++) {
			assertEquals(expected.indexOf(key), BinarySearch.search(list, key));
			assertEquals(expected.indexOf(key), BinarySearch.search(ints, key));
		}
		List<String> names = Arrays.asList("Alpha", "Beta", "Delta", "Epsilon");
		// Without the flag a missing key gives -1. With true it gives the insertion point: 4 for
		// Gamma, after Epsilon, and 0 for A, before Alpha.
		assertEquals(-1, BinarySearch.search(names, "Gamma"));
		assertEquals(4, BinarySearch.search(names, "Gamma", true));
		assertEquals(0, BinarySearch.search(names, "A", true));
	}

	@Test
	public void binarySearchMainPrintsInsertionPoint() {
		// main writes to System.out, so the stream is swapped for a buffer and restored in
		// finally.
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true));
		try {
			BinarySearch.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		assertEquals("Delta: 3", buffer.toString().trim());
	}

	/** remove(key, value) takes one value out of the key's collection, as Map.remove(Object,Object) is called. */
	@Test
	public void collectionMapsRemoveSingleValues() {
		XSetMap<String, Integer> sets = XSetMap.cFactory.create();
		sets.add("a", 1);
		sets.add("a", 2);
		sets.add("a", 1);
		// Adding 1 twice to a set leaves two distinct values under a.
		assertEquals(2, sets.get("a").size());
		java.util.Map<String, ?> asMap = sets;
		// The Map view makes the call resolve to Map.remove(Object, Object).
		assertTrue(asMap.remove("a", 1));
		assertEquals(Collections.singleton(2), sets.get("a"));
		// A key with no entries gives false.
		assertFalse(sets.remove("b", 1));
		XListMap<String, Integer> lists = XListMap.cFactory.create();
		lists.add("a", 1);
		lists.add("a", 1);
		assertTrue(lists.remove("a", 1));
		// The list map keeps duplicates, so removing 1 once leaves a single 1.
		assertEquals(Arrays.asList(1), lists.get("a"));
	}

	@Test
	public void emptyPaginatedListClones() {
		XPaginatedList<String> list = XPaginatedList.cFactory.create();
		// Both clone and deepClone of an empty list must give an empty list.
		assertEquals(0, list.clone().size());
		assertEquals(0, list.deepClone().size());
	}
}
