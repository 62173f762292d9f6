/*
 * Holds a mapping from slot positions to integer values in an int array, with every slot starting
 * unset (Integer.MIN_VALUE) until it is written individually or by setIdentity. Lookups go both
 * ways: mapTo reads a slot directly, while mapFrom scans for the slot holding a value. Structural
 * edits (insert, remove, moveDimensionValueDown) renumber or shift values so the mapping stays
 * consistent as axes are added, dropped or reordered. Sorting hands the array to QuickSort through
 * a Sortable adapter that swaps slots in place.
 */
package com.dornelix.general.core.internal.region;

import com.dornelix.general.core.api.Comparison;
import com.dornelix.general.core.api.region.XIndexMap;
import com.dornelix.general.core.iapi.collection.QuickSort;
import com.dornelix.general.core.iapi.collection.Sortable;

import java.util.Arrays;
import java.util.Comparator;

public class IndexMap implements XIndexMap
{
  public static class IndexMapFactory implements XIndexMap.Factory
  {
    public XIndexMap create(int arity)
    {
      return new IndexMap(arity);
    }
  }


	protected int[] map;


  public IndexMap(int arity)
  {
    map = new int[arity];
    // Integer.MIN_VALUE marks a slot with no value yet, and mapFrom returns the same marker when
    // no slot matches.
    java.util.Arrays.fill(map, Integer.MIN_VALUE);
  }


  public void setIdentity()
  {
    for (int i = 0; i < map.length; i++)
    {
      map[i] = i;
    }
  }


  public boolean isIdentity()
  {
    for (int i = 0; i < map.length; i++)
    {
      if (map[i] != i)
        return false;
    }
    return true;
  }


  public int getSize()
  {
    return map.length;
  }


  /**
   * Linear scan, so with duplicate values the lowest index wins.
   */
  public int mapFrom(int value)
  {
    for (int i = 0; i < map.length; i++)
    {
      if (map[i] == value)
        return i;
    }
    return Integer.MIN_VALUE;
  }


  public int mapTo(int index)
  {
    return map[index];
  }


  public void mapIndex(int index, int value)
  {
    map[index] = value;
  }


  public void swap(int index1, int index2)
  {
    int temp = map[index1];
    map[index1] = map[index2];
    map[index2] = temp;
  }


  public String toString()
  {
    StringBuilder sb = new StringBuilder();
    sb.append("[");
    for (int i = 0; i < map.length; i++)
    {
      if (i > 0)
        sb.append(",");
      sb.append(map[i]);
    }
    sb.append("]");
    return sb.toString();
  }


  /**
   * Shifts each slot from the one holding value down to index 1 along by one position, then puts
   * value at index 0; e.g. [2,0,1] with value 1 becomes [2,0,0], then [2,2,0], then [1,2,0]. If
   * value is absent, only slot 0 is overwritten.
   */
  public void moveDimensionValueDown(int value)
  {
    boolean found = false;
    for (int i = getSize() - 1; i > 0; i--)
    {
      if (found || mapTo(i) == value)
      {
        mapIndex(i, mapTo(i - 1));
        found = true;
      }
    }
    mapIndex(0, value);
  }


	/**
	 * Values at or above axis are bumped by one to make room, and the new last slot receives axis
	 * itself; e.g. [0,1] with axis 1 becomes [0,2,1].
	 */
	public void insert(int axis)
	{
		int end = getSize();
		int[] newMap = new int[end + 1];
		for (int i = 0; i < end; i++)
		{
			int value = map[i];
			value += value >= axis ? 1 : 0;
			newMap[i] = value;
		}
		map = newMap;

		map[end] = axis;
	}


	/**
	 * Drops the slot holding axis by shifting later slots one place left, and lowers values above
	 * axis by one; e.g. [2,0,1] with axis 0 gives [1,0].
	 */
	public void remove(int axis)
	{
		int end = getSize();
		int[] newMap = new int[end - 1];
		boolean seen = false;
		for (int i = 0; i < end - 1; i++)
		{
			int value = map[i];
			seen = seen || value == axis;
			if (seen)
			{
				value = map[i + 1];
			}
			value -= value > axis ? 1 : 0;
			newMap[i] = value;
		}
		map = newMap;
	}


  /**
   * Converts the comparator's sign into a Comparison and routes QuickSort's swaps to this map's
   * swap, so the array itself is reordered.
   */
  public void sort(final Comparator<Integer> comparator)
  {
    QuickSort.sort(new Sortable()
      {
        public Comparison compare(int arg1, int arg2)
        {
          int result = comparator.compare(arg1, arg2);
          if (result < 0)
            return Comparison.LessThan;
          else if (result == 0)
            return Comparison.EqualTo;
          else
            return Comparison.GreaterThan;
        }


        public int size()
        {
          return map.length;
        }


        public void swap(int arg1, int arg2)
        {
          IndexMap.this.swap(arg1, arg2);
        }
      });
  }


	@Override
	public void offsetIndex(int index, int offset)
	{
		map[index] += offset;
	}


  public IndexMap clone()
  {
    try
    {
      IndexMap clone = (IndexMap) super.clone();
      // super.clone shares the array reference, so the array is copied to keep the clone's mapping
      // independent of this one.
      clone.map = Arrays.copyOf(map, map.length);
      return clone;
    }
    catch (CloneNotSupportedException cnse)
    {
      throw new RuntimeException(cnse);
    }
  }
}
