/*
 * Queue abstraction with one implementation, FIFOQueue. It is a singly linked list of Entry nodes,
 * and its synchronized methods update the head and tail pointers together.
 */
package com.dornelix.general.core.iapi.collection;

/**
 * Generic queue interface
 */
public abstract class SubxQueue {

	static class Entry {
		Object value;
		Entry next = null;

		public Entry(Object value) {
			this.value = value;
		}
	}

	public abstract void enqueue(Object value);

	public abstract Object dequeue();

	public abstract boolean hasMoreElements();

	/**
	 * Basic FIFO queue
	 */
	public static class FIFOQueue extends SubxQueue {
		private Entry head = null;
		private Entry tail = null;

		@Override
		public synchronized void enqueue(Object object) {
			Entry entry = new Entry(object);

			// On an empty queue, the new entry becomes both head and tail.
			if (head == null) {
				head = entry;
				tail = entry;
			} else {
				tail.next = entry;
				tail = entry;
			}
		}

		@Override
		public synchronized Object dequeue() {
			if (head != null) {
				Entry entry;

				entry = head;
				head = entry.next;

				// Dequeuing the last entry also clears tail, so the next enqueue takes the
				// empty-queue branch.
				if (head == null) {
					tail = null;
				}
				entry.next = null;
				return entry.value;
			} else {
				// An empty queue returns null, the same result as a null value that was enqueued.
				return null;
			}
		}

		@Override
		public synchronized boolean hasMoreElements() {
			if (head != null) {
				return true;
			} else {
				return false;
			}
		}
	}
}
