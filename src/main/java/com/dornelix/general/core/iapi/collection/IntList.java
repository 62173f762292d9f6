/*
 * Growable array of primitive ints. add appends at index end and doubles the backing array when it
 * is full, while toArray and compress cut the storage down to the count held in end.
 */
package com.dornelix.general.core.iapi.collection;

/**
 * Stores an array list of ints
 */
public class IntList
{
	int[] list;
	int end;
	
	public IntList()
	{
		this(16);
	}
	
	public IntList(int capacity)
	{
		list = new int[capacity];
		end = 0;
	}
	
	public int get(int offset)
	{
		return list[offset];
	}
	
	public void add(int value)
	{
		if (end >= list.length)
		{
			// Doubling keeps appends cheap on average; for example, a full 16-slot array becomes
			// 32 slots and the 17th value lands at index 16.
			int[] newList = new int[list.length * 2];
			System.arraycopy(list, 0, newList, 0, list.length);
			list = newList;
		}
		list[end++] = value;
	}
	
	public void set(int offset, int value)
	{
		list[offset] = value;
	}
	
	public void compress()
	{
		if (end < list.length)
		{
			list = toArray();
		}
	}

	public int[] toArray()
	{
		int[] newList = new int[end];
		System.arraycopy(list, 0, newList, 0, end);
		return newList;
	}
	
	public int size()
	{
		return end;
	}

	public void removeLast()
	{
		end--;		
	}
}
