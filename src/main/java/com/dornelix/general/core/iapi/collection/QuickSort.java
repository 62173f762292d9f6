/*
 * Sorts lists and arrays in place through the Sortable interface. Each public sort wraps its input
 * in ListSortable or ArraySortable. A median-of-three quicksort then leaves ranges of five or
 * fewer elements unsorted, and a single insertion sort over the whole range finishes them. Both
 * wrappers turn a compare sign into a Comparison value and swap by index. With no comparator,
 * ListSortable defers to ObjectUtilities.compare and ArraySortable orders nulls first.
 */
package com.dornelix.general.core.iapi.collection;

import com.dornelix.general.core.api.Comparison;
import com.dornelix.general.core.iapi.util.ObjectUtilities;

import java.util.Comparator;
import java.util.List;

/**
 * 
 * Quicksort used to sort objects of Comparable type.
 */
public class QuickSort
{
	public static <T> void sort(List<T> list, Comparator<T> comparator)
	{
		sort(new ListSortable<T>(list, comparator));
	}
	
	public static void sort(Sortable list)
	{
		// An empty input gives y = -1, so quickSort does nothing and insertionSort's loop never
		// runs.
		quickSort(list, 0, list.size() - 1);
		// After quickSort, every element sits within its small unsorted run, so this pass makes
		// only short shifts.
		insertionSort(list, 0, list.size() - 1);
	}
	
	public static <T extends Comparable<? super T>> void sort(List<T> list)
	{
		sort(new ListSortable<T>(list));
	}
		
	public static <T> void sort(T[] list, Comparator<T> comparator)
	{
		sort(new ArraySortable<T>(list, comparator));
	}

	public static <T> void sort(T[] list)
	{
		sort(new ArraySortable<T>(list));
	}
	
	private static void quickSort(Sortable list, int x, int y)
	{
		int i, j, z, v;
		
		// Ranges spanning four or fewer steps are left for insertionSort; for example, x=0, y=4
		// stops here.
		if (y - x > 4)
		{
			i = (x + y) / 2;
			// After these three conditional swaps, list[x] <= list[i] <= list[y]. The ends then
			// act as sentinels that stop the two scans below from running past the range.
			if ((list.compare(x, i) == Comparison.GreaterThan))
			{
				list.swap(x, i);
			}
			
			if ((list.compare(x, y) == Comparison.GreaterThan))
			{
				list.swap(x, y);
			}
			
			if ((list.compare(i, y) == Comparison.GreaterThan))
			{
				list.swap(i, y);
			}
			
			z = y - 1;
			// The median moves to y-1 and becomes the pivot v. Scans run between x+1 and y-2, and
			// the element at y is already at least the pivot.
			list.swap(i, z);
			i = x;
			j = v = z;
			
			while (true)
			{
				do
				{
					i++;
				} 
				while (list.compare(i, v) == Comparison.LessThan);

				do
				{
					j--;
				} 
				while (list.compare(j, v) == Comparison.GreaterThan);
				
				if (j < i)
				{
					break;
				}
				else
				{
					list.swap(i, j);
				}
			}
			// Puts the pivot at its final index i. x..j and i+1..y are then sorted recursively,
			// with j < i.
			list.swap(i, y - 1);
			quickSort(list, x, j);
			quickSort(list, i + 1, y);
		}
	}

	private static void insertionSort(Sortable list, int lo0, int hi0)
	{
		int i;
		int j;
		int v;
		
		for (i = lo0 + 1; i <= hi0; i++) 
		{
			j = i;
			v = i - 1;
		
			// Moves element j left one swap at a time while its predecessor is greater. Equal
			// elements are not swapped, so their order is kept.
			while ((j > lo0) && (list.compare(v, j) == Comparison.GreaterThan))
			{
				list.swap(j, v);
				j--;
				v--;
			}
		}
	}

	private static class ListSortable<T> implements Sortable
	{
		List<T> list;
		Comparator<T> comparator;
		
		ListSortable(List<T> list)
		{
			this(list, null);
		}
		
		ListSortable(List<T> list, Comparator<T> comparator)
		{
			this.list = list;
			this.comparator = comparator;
		}

		public Comparison compare(int x, int y)
		{
			int result;
			
			if (comparator != null)
			{
				result = comparator.compare(list.get(x), list.get(y));
			}
			else
			{
				@SuppressWarnings({ "unchecked", "rawtypes" })
				Comparable tmp = (Comparable) list.get(x);

				result = ObjectUtilities.compare(tmp, (Comparable) list.get(y));
			}
			
			// Only the sign of the comparator or compareTo result matters here.
			if (result < 0)
			{
				return Comparison.LessThan;
			}
			else if (result > 0)
			{
				return Comparison.GreaterThan;
			}
			else
			{
				return Comparison.EqualTo;
			}
		}

		public int size()
		{
			return list.size();
		}

		public void swap(int x, int y)
		{
			T tmp = list.get(x);
			list.set(x, list.get(y));
			list.set(y, tmp);
			
		}
	}

	private static class ArraySortable<T> implements Sortable
	{
		T[] array;
		Comparator<T> comparator;
		
		ArraySortable(T[] array)
		{
			this(array, null);
		}
		
		ArraySortable(T[] array, Comparator<T> comparator)
		{
			this.array = array;
			this.comparator = comparator;
		}

		public Comparison compare(int x, int y)
		{
			int result;
			
			if (comparator != null)
			{
				result = comparator.compare(array[x], array[y]);
			}
			else if (array[x] == null)
			{
				if (array[y] == null)
				{
					return Comparison.EqualTo;
				}
				else
				{
					return Comparison.LessThan;
				}
			}
			else if (array[y] == null)
			{
				return Comparison.GreaterThan;
			}
			else
			{
				@SuppressWarnings("unchecked")
				final Comparable<T> comparable = (Comparable) array[x];
				result = comparable.compareTo(array[y]);
			}
			
			if (result < 0)
			{
				return Comparison.LessThan;
			}
			else if (result > 0)
			{
				return Comparison.GreaterThan;
			}
			else
			{
				return Comparison.EqualTo;
			}
		}

		public int size()
		{
			return array.length;
		}

		public void swap(int x, int y)
		{
			T tmp = array[x];
			array[x] = array[y];
			array[y] = tmp;			
		}
	}
}
