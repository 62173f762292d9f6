/*
 * Compares sparse int, byte, double and object arrays with plain Java arrays that receive the same
 * seeded random writes. It also checks that clones are independent copies and that realloc keeps
 * the old values. The int factory picks the implementation class from the requested size. Two
 * hand-built int arrays check that growing from a dense form into a hashed one keeps every value
 * and lets lookups of unset indexes finish.
 */
package com.dornelix.general.core.internal.array;

import static org.junit.Assert.*;

import com.dornelix.general.core.iapi.array.XSparseByteArray;
import com.dornelix.general.core.iapi.array.XSparseDoubleArray;
import com.dornelix.general.core.iapi.array.XSparseIntArray;
import com.dornelix.general.core.iapi.array.XSparseObjectArray;

import java.util.Arrays;
import java.util.Random;

import org.junit.Test;

public class SparseArrayTest {

	/**
	 * Writes (some of them the default value again, some 0) read back like a plain array, in both
	 * sizes, also after a realloc across the size boundary.
	 */
	@Test
	public void intArraysMatchPlainArrays() {
		for (int size : new int[] {1000, 40000}) {
			XSparseIntArray a = XSparseIntArray.cFactory.create(size, 7);
			// 1000 is below Short.MAX_VALUE and gets the short form, while 40000 is above it and
			// gets the medium form.
			assertEquals(size < Short.MAX_VALUE ? ShortSparseIntArray.class : MediumSparseIntArray.class, a.getClass());
			int[] plain = new int[size];
			Arrays.fill(plain, 7);
			// Seeding with the size makes each run repeat the same writes.
			Random random = new Random(size);
			for (int i = 0; i < 3000; i++) {
				// About a quarter of the writes store the default 7 and some store 0, so the test
				// covers both resetting a slot to the default and storing a zero that is not the
				// default.
				int index = random.nextInt(size), value = random.nextInt(4) == 0 ? 7 : random.nextInt(4) == 0 ? 0 : random.nextInt();
				a.set(index, value);
				plain[index] = value;
			}
			XSparseIntArray clone = a.clone();
			// Only index 0 of the clone changes, so the full loop below proves that the original
			// kept its own value there.
			clone.set(0, plain[0] + 1);
			for (int i = 0; i < size; i++)
				assertEquals(plain[i], a.get(i));
			assertEquals(plain[0] + 1, clone.get(0));
			// For 40000, the shrink to 20000 falls below Short.MAX_VALUE, which makes it the
			// realloc across the size boundary. In the grown array, index size was never written
			// and must read as the default 7.
			XSparseIntArray grown = a.realloc(size + 500), shrunk = grown.realloc(size / 2);
			for (int i = 0; i < size; i++)
				assertEquals(plain[i], grown.get(i));
			assertEquals(7, grown.get(size));
			for (int i = 0; i < size / 2; i++)
				assertEquals(plain[i], shrunk.get(i));
		}
	}

	/** A dense array holding 16 values that grows into the hashed form keeps a free slot, so lookups end. */
	@Test(timeout = 10000)
	public void growingDenseArrayWithSixteenValues() {
		MediumSparseIntArray medium = new MediumSparseIntArray(32, 0, false);
		ShortSparseIntArray small = new ShortSparseIntArray(24, 0, false);
		for (int i = 0; i < 16; i++) {
			medium.set(i, i + 1);
			small.set(i, i + 1);
		}
		medium.setSize(1000);
		small.setSize(1000);
		for (XSparseIntArray a : new XSparseIntArray[] {medium, small}) {
			for (int i = 0; i < 16; i++)
				assertEquals(i + 1, a.get(i));
			// Index 500 was never written, so it must read the default 0 and then accept a new
			// value without the lookup looping.
			assertEquals(0, a.get(500));
			a.set(500, 7);
			assertEquals(7, a.get(500));
		}
	}

	@Test
	public void byteDoubleAndObjectArraysMatchPlainArrays() {
		for (int size : new int[] {500, 40000}) {
			XSparseByteArray b = XSparseByteArray.cFactory.create(size);
			XSparseDoubleArray d = XSparseDoubleArray.cFactory.create(size);
			XSparseObjectArray<String> o = XSparseObjectArray.cFactory.create(size);
			byte[] pb = new byte[size];
			double[] pd = new double[size];
			String[] po = new String[size];
			Random random = new Random(size);
			for (int i = 0; i < 2000; i++) {
				int index = random.nextInt(size);
				pb[index] = (byte) random.nextInt(3);
				pd[index] = random.nextInt(3) * 0.5;
				// Half of the object writes are null, the default, so earlier values are often
				// cleared again.
				po[index] = random.nextBoolean() ? null : "v" + i;
				b.set(index, pb[index]);
				d.set(index, pd[index]);
				o.set(index, po[index]);
			}
			XSparseByteArray bc = b.clone();
			XSparseDoubleArray dc = d.clone();
			XSparseObjectArray<String> oc = o.clone();
			// Each clone is changed at index 1, and the loop below checks that the originals still
			// hold the plain values.
			bc.set(1, (byte) (pb[1] + 1));
			dc.set(1, pd[1] + 1);
			oc.set(1, "changed");
			for (int i = 0; i < size; i++) {
				assertEquals(pb[i], b.get(i));
				assertEquals(pd[i], d.get(i), 0);
				assertEquals(po[i], o.get(i));
			}
			assertEquals(pb[1] + 1, bc.get(1));
			assertEquals(pd[1] + 1, dc.get(1), 0);
			assertEquals("changed", oc.get(1));
			XSparseByteArray br = b.realloc(size + 1);
			for (int i = 0; i < size; i++)
				assertEquals(pb[i], br.get(i));
		}
	}
}
