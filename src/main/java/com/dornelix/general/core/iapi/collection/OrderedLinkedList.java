package com.dornelix.general.core.iapi.collection;

import java.util.LinkedList;
import java.util.ListIterator;

/**
 * A linked list kept in ascending order: add inserts before the first greater element.
 */
public class OrderedLinkedList<E extends Comparable<? super E>> extends LinkedList<E> {

	@Override
	public boolean add(E value) {
		ListIterator<E> it = listIterator();
		while (it.hasNext()) {
			if (it.next().compareTo(value) > 0) {
				it.previous();
				break;
			}
		}
		it.add(value);
		return true;
	}

	@Override
	@SuppressWarnings("unchecked")
	public OrderedLinkedList<E> clone() {
		return (OrderedLinkedList<E>) super.clone();
	}
}
