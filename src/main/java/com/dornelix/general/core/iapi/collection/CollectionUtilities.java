/*
 * Static helpers for building, copying, viewing, converting and grouping collections, plus a
 * CompoundKey for map keys made of several values. Several helpers return AbstractList views over
 * their inputs that read live on each call instead of copying, and only unmodifiableListCopy takes
 * a snapshot. The converting helpers feed into convertToList or convertToSet, which skip any null
 * a converter returns, and filterAndCast and stringify rely on that to drop elements. The class
 * keeps no shared state except a constant list of both boolean values. The getClassFor helpers
 * load a collection type by name and cast it to a parameterised Class.
 */
package com.dornelix.general.core.iapi.collection;

import com.dornelix.general.core.api.SubxPublicCloneable;
import com.dornelix.general.core.api.adaptable.AdaptableUtilities;
import com.dornelix.general.core.api.collection.Filter;
import com.dornelix.general.core.api.collection.SubxIterator;
import com.dornelix.general.core.iapi.util.ObjectUtilities;

import java.lang.reflect.Array;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Optional;
import java.util.Set;
import java.util.Stack;
import java.util.WeakHashMap;

public class CollectionUtilities {
	/**
	 * The argument only fixes X, and the result is the raw List class under an unchecked cast. The
	 * null branch is reached only if loading the class by name fails.
	 */
	public static final <X> Class<List<X>> getClassForList(Class<X> clazz) {
		try {
			return (Class<List<X>>) (Class.forName("java.util.List"));

		} catch (ClassNotFoundException e) {
			return null;
		}
	}

	public static final <X> Class<Stack<X>> getClassForStack(Class<X> clazz) {
		try {
			return (Class<Stack<X>>) (Class.forName("java.util.Stack"));
		} catch (ClassNotFoundException e) {
			return null;
		}
	}

	public static final <X> Class<Set<X>> getClassForSet(Class<X> clazz) {
		try {
			return (Class<Set<X>>) (Class.forName("java.util.Set"));
		} catch (ClassNotFoundException e) {
			return null;
		}
	}

	public static final <X> Class<HashSet<X>> getClassForHashSet(Class<X> clazz) {
		try {
			return (Class<HashSet<X>>) (Class.forName("java.util.HashSet"));
		} catch (ClassNotFoundException e) {
			return null;
		}
	}

	/**
	 * Both class arguments only fix the type parameters, as in the single-argument helpers above.
	 */
	public static final <K, V> Class<Map<K, V>> getClassForMap(
			Class<K> keyclass, Class<V> valclass) {
		try {
			return (Class<Map<K, V>>) (Class.forName("java.util.Map"));
		} catch (ClassNotFoundException e) {
			return null;
		}
	}

	public static final <K, V> Class<HashMap<K, V>> getClassForHashMap(
			Class<K> keyclass, Class<V> valclass) {
		try {
			return (Class<HashMap<K, V>>) (Class.forName("java.util.HashMap"));
		} catch (ClassNotFoundException e) {
			return null;
		}
	}

	public static final <K, V> Class<WeakHashMap<K, V>> getClassForWeakHashMap(
			Class<K> keyclass, Class<V> valclass) {
		try {
			return (Class<WeakHashMap<K, V>>) (Class
					.forName("java.util.WeakHashMap"));
		} catch (ClassNotFoundException e) {
			return null;
		}
	}

	public static <T> ArrayList<T> createArrayList() {
		return new ArrayList<T>();
	}

	public static <X, T extends X> ArrayList<X> createArrayList(Collection<T> c) {
		return new ArrayList<X>(c);
	}

	public static <T> ArrayList<T> createArrayList(int size) {
		return new ArrayList<T>(size);
	}

	/**
	 * Unchecked: elements are copied with no type check, so a wrong T shows up later as a
	 * ClassCastException where an element is used.
	 */
	public static <T, U> ArrayList<T> uncheckedCreateArrayList(Collection<U> c) {
		return new ArrayList<T>((Collection<T>) c);
	}

	public static final <T> Stack<T> cloneStack(Stack<T> other) {
		if (other == null)
			return null;
		// Vector.clone makes a shallow copy, a new stack sharing the same element objects.
		return (Stack) other.clone();

	}

	public static final <K, V> HashMap<K, V> cloneHashMap(Map<K, V> other) {
		if (other == null)
			return null;
		// Copies any Map into a new HashMap, shallow, and a null input gives null rather than an
		// exception.
		return new HashMap<K, V>(other);
	}

	public static final <T> ArrayList<T> cloneArrayList(ArrayList<T> other) {
		if (other == null)
			return null;
		return (ArrayList<T>) other.clone();
	}

	/*
	 * This clones any list, and performs a deep clone on any SubxPublicCloneable
	 * members
	 */
	public static <T, L extends List<T>> L deepClone(L original) {
		// Only elements that are SubxPublicCloneable are cloned, and the others stay shared with
		// the original. A list of any other kind needs a no-arg constructor reached by reflection,
		// and any failure becomes a RuntimeException naming the class. Example: [a, b] where only
		// a is cloneable gives [a', b].
		L clone;
		if (original instanceof SubxPublicCloneable) {
			clone = (L) ((SubxPublicCloneable) original).clone();
		} else {
			try {
				clone = (L) (original.getClass().newInstance());
				clone.addAll(original);
			} catch (Exception e) {
				throw new RuntimeException("Could not instantiate "
						+ original.getClass().getName());
			}
		}
		// The loop replaces elements of the copy in place, so the list type must support set.
		for (int ct = 0; ct < clone.size(); ct++) {
			T value = clone.get(ct);
			if (value instanceof SubxPublicCloneable)
				clone.set(ct, (T) ((SubxPublicCloneable) value)
						.clone());

		}
		return clone;
	}

	public static <K, V, M extends Map<K, V>> M deepClone(M original) {
		// A copy made by reflection starts empty and is filled by the loop below, while a cloned
		// copy already holds every entry and the loop overwrites them.
		M clone;
		if (original instanceof SubxPublicCloneable) {
			clone = (M) ((SubxPublicCloneable) original).clone();
		} else {
			try {
				clone = (M) (original.getClass().newInstance());
			} catch (Exception e) {
				throw new RuntimeException("Could not instantiate "
						+ original.getClass().getName());
			}
		}
		for (Map.Entry<K, V> entry : original.entrySet()) {
			V value = entry.getValue();
			K newKey = entry.getKey();
			// The old key is removed before the clone is put, so that the copy does not keep an
			// entry under both the original key and an unequal clone of it.
			if (newKey instanceof SubxPublicCloneable) {
				clone.remove(newKey);
				newKey = (K) ((SubxPublicCloneable) newKey)
						.clone();
			}
			if (value instanceof SubxPublicCloneable)
				value = (V) ((SubxPublicCloneable) value)
						.clone();
			clone.put(newKey, value);
		}
		return clone;
	}

	public static <K, V> HashMap<K, V> createHashMap() {
		return new HashMap<K, V>();
	}

	public static <K, V> HashMap<K, V> createHashMap(int size) {
		return new HashMap<K, V>(size);
	}

	public static <T> HashSet<T> createHashSet() {
		return new HashSet<T>();
	}

	/**
	 * Fixed-size list holding true then false, for looping over both values.
	 */
	public static final List<Boolean> cBooleans = Arrays
			.asList(new Boolean[] { true, false });

	public static <T> HashSet<T> createHashSet(int i) {
		return new HashSet<T>(i);
	}

	public static <T> HashSet<T> createHashSet(Collection<? extends T> items) {
		return new HashSet<T>(items);
	}

	/**
	 * Duplicate arguments collapse to one element.
	 */
	public static <T> HashSet<T> createHashSet(T... ts) {
		return createHashSet(Arrays.asList(ts));
	}

	public static <T> Enumeration<T> singletonEnumeration(final T item) {
		return new Enumeration<T>() {
			boolean done = false;

			@Override
			public boolean hasMoreElements() {
				// The flag turns true on the first nextElement call, so a standard loop sees the
				// item exactly once.
				return !done;
			}

			@Override
			public T nextElement() {
				done = true;
				return item;
			}

		};
	}

	public static <T, U extends T> Stack<T> singletonStack(U item) {
		Stack<T> stack = new Stack<T>();
		stack.push(item);
		return stack;
	}

	public static <T, U extends T> List<T> singletonList(U item) {
		ArrayList<T> list = new ArrayList<T>();
		list.add(item);
		return list;
	}

	public static <T, U extends T> Set<T> singletonSet(U item) {
		Set<T> set = new HashSet<T>();
		set.add(item);
		return set;
	}

	public static <T, U extends T> T[] singletonArray(U item, Class<T> clazz) {
		// Array.newInstance makes an array whose runtime type is clazz[] rather than Object[], so
		// the result can be used as a typed array.
		T[] arr = (T[]) Array.newInstance(clazz, 1);
		arr[0] = item;
		return arr;
	}

	public static <T, U extends T> List<T> unmodifiableList(List<U> list) {
		// An unchecked cast widens the element type, and the result is a read-only view, so later
		// changes to the list still show through it.
		return Collections.unmodifiableList((List<T>) list);
	}

	public static <T, U extends T> Collection<T> unmodifiableCollection(
			Collection<U> collection) {
		return Collections.unmodifiableCollection((Collection<T>) collection);
	}

	public static <T, U extends T, J, K extends J> Map<J, T> unmodifiableMap(
			Map<K, U> map) {
		return Collections.unmodifiableMap((Map<J, T>) map);
	}

	public static <T, U extends T> Set<T> unmodifiableSet(Set<U> list) {
		return Collections.unmodifiableSet((Set<T>) list);
	}

	public static <T, U extends T> Set<T> singleton(U value) {
		return Collections.singleton((T) value);
	}

	public static <T> List<T> asList(Iterator<T> iterator) {
		List<T> list = createArrayList();
		// The iterator is drained and is exhausted afterwards.
		while (iterator.hasNext()) {
			list.add(iterator.next());
		}
		return list;
	}

	public static <T, U extends T> List<T> asList(U... objects) {
		// Arrays.asList gives a fixed-size list backed by the argument array: set writes through
		// to it, while add and remove throw.
		return Arrays.asList((T[]) objects);
	}

	public static <T, U> List<T> uncheckedAsList(U... objects) {
		return Arrays.asList((T[]) objects);

	}

	public static <T> LinkedList<T> createLinkedList() {
		return new LinkedList<T>();
	}

	/*
	 * Compare objects in the natural order.
	 */
	public static final <T> int compare(T o1, T o2) {
		// Throws ClassCastException when o1 is not Comparable.
		return ((Comparable<T>) o1).compareTo(o2);
	}

	public static final <T> int compare(T o1, T o2, Comparator<? super T> c) {
		// A null comparator falls back to natural order.
		return c == null ? compare(o1, o2) : c.compare(o1, o2);

	}

	public static <T> Collection<T> filter(Collection<T> set,
			Filter<? super T> filter) {
		// Results go into a HashSet, so duplicates collapse and input order is lost, whereas
		// filteredList keeps both.
		Collection<T> result = new HashSet<T>();
		for (T object : set) {
			if (filter.accept(object))
				result.add(object);
		}
		return result;
	}

	public static <T> Set<T> asSet(T... things) {
		return new HashSet<T>(Arrays.asList(things));
	}

	public static Set<Class<?>> classSet(Class<?>... things) {
		return new HashSet<Class<?>>(Arrays.asList(things));
	}

	public static <T, G> Map<G, List<T>> aggregate(Collection<T> input,
			Aggregator<? super T, ? extends G> aggregator) {
		// Each group key maps to its elements in input order. Example: ant, bee, ape grouped by
		// first letter give a=[ant, ape] and b=[bee]. A null group key is allowed because HashMap
		// accepts null.
		Map<G, List<T>> map = createHashMap();
		for (T object : input) {
			G name = aggregator.getGroup(object);
			List<T> list = map.get(name);
			if (list == null) {
				list = createArrayList();
				map.put(name, list);
			}
			list.add(object);
		}
		return map;
	}

	public static <T> List<T> filteredList(Collection<T> input,
			Filter<? super T> filter) {
		ArrayList<T> list = new ArrayList<T>(input.size());
		for (T object : input) {
			if (filter.accept(object)) {
				list.add(object);
			}
		}
		return list;
	}

	public static <T, X> Iterable<X> lazyConvert(
			final Iterable<? extends T> input, final Converter<T, X> converter) {
		return new Iterable<X>() {
			@Override
			public Iterator<X> iterator() {
				// Each iterator() call starts a fresh pass over input, and nothing is converted
				// until next is called.
				return lazyConvert(input.iterator(), converter);
			}
		};
	}

	public static <T, X, E extends Throwable> List<X> convertToList(
			Collection<? extends T> input,
			ThrowingConverter<T, X, E> converter) throws E {
		List<X> output = new ArrayList<X>(input.size());
		for (T object : input) {
			X result = converter.convert(object);
			// A null result is skipped, so a converter can filter by returning null, and the
			// output can be shorter than the input.
			if (result != null)
				output.add(result);
		}
		return output;
	}

	public static <T, X> Set<X> convertToSet(Collection<? extends T> input,
			Converter<T, X> converter) {
		Set<X> output = new HashSet<X>();
		for (T object : input) {
			X result = converter.convert(object);
			if (result != null)
				output.add(result);
		}
		return output;
	}

	public static <T, X> Iterator<X> lazyConvert(
			final Iterator<? extends T> input, final Converter<T, X> converter) {
		return new Iterator<X>() {
			@Override
			public boolean hasNext() {
				return input.hasNext();
			}

			@Override
			public X next() {
				// Unlike convertToList, a null result is passed through here, giving one output
				// for each input.
				return converter.convert(input.next());
			}

			@Override
			public void remove() {
				throw new UnsupportedOperationException();

			}
		};
	}

	public static <T, X> List<X> filterAndCast(Collection<T> input,
			final Class<X> desiredType) {
		return convertToList(input, new Converter<T, X>() {
			@Override
			public X convert(T value) {
				// A null or non-matching value returns null, which convertToList then drops, so
				// the result holds only instances of desiredType, in input order.
				if ((value != null)
						&& (desiredType.isAssignableFrom(value.getClass()))) {
					return ObjectUtilities.cast(value);
				}
				return null;
			}

		});
	}

	public static <T, X> List<X> convertByCasting(Collection<T> input) {
		return CollectionUtilities.convertToList(input,
				new Converter<T, X>() {
					@Override
					public X convert(T value) {
						return ObjectUtilities.cast(value);
					}
				});
	}

	public static <T, N, X extends Throwable> N fold(
			Collection<? extends T> input, FoldFunction<T, N, X> function)
			throws X {
		// The first element seeds the result through singleton, each later one is combined through
		// fold(element, accumulated), and an empty input returns empty(). Example: [a, b, c] gives
		// fold(c, fold(b, singleton(a))).
		boolean first = true;
		N value = null;
		for (T object : input) {
			if (first) {
				first = false;
				value = function.singleton(object);
			} else {
				value = function.fold(object, value);
			}
		}
		return first ? function.empty() : value;
	}

	public static <T> List<T> createArrayList(T... ts) {
		return new ArrayList<T>(Arrays.asList(ts));
	}

	public static <T> Stack<T> createStack(List<T> value) {
		Stack<T> stack = new Stack<T>();
		// Elements are pushed in list order, so the last list element ends on top and is popped
		// first.
		for (T object : value) {
			stack.push(object);
		}
		return stack;
	}

	public static <T> List<T> reversed(final List<T> list) {
		return new AbstractList<T>() {

			@Override
			public T get(int index) {
				// Index i maps to size - 1 - i, so with 5 elements get(1) reads list.get(3). The
				// view is read-only and follows later changes to list.
				return list.get(list.size() - index - 1);
			}

			@Override
			public int size() {
				return list.size();
			}

		};
	}

	public static <T> List<String> stringify(Collection<T> collection) {
		return CollectionUtilities.convertToList(collection,
				new Converter<T, String>() {
					@Override
					public String convert(T value) {
						if (value == null)
							return null;
						return value.toString();
					}

				});
	}

	public static <F, T> List<T> getCollectionAs(Collection<F> collection,
			final Class<T> targetType) {
		return CollectionUtilities.convertToList(collection,
				new Converter<F, T>() {
					@Override
					public T convert(F value) {
						return AdaptableUtilities.getInterface(value, targetType);
					}

				});
	}

	public static <T, X extends T> SubxIterator<T> iterateAll(
			Iterable<X>... array) {
		return iterateAll(Arrays.asList(array));
	}

	public static <T, X extends T> SubxIterator<T> iterateAll(
			final Collection<Iterable<X>> collection) {
		return new AbstractSubxIterator<T>() {

			// Declared before current and next because field initialisers run in order and prime
			// reads iterables.
			Iterator<Iterable<T>> iterables = ObjectUtilities.cast(collection
					.iterator());
			// Two primed iterators let hasNext answer without consuming anything. Example: for [],
			// [1], [], [2, 3], current starts on [1] and next on [2, 3]. After 1 is returned, next
			// becomes current and next is primed again to an empty iterator.
			Iterator<T> current = prime();
			Iterator<T> next = prime();

			// Skips empty iterables and returns the first iterator that has an element, or an
			// empty iterator once all the iterables are used.
			private Iterator<T> prime() {
				Iterator<T> nextNonEmpty = Collections.<T> emptySet()
						.iterator();
				while (iterables.hasNext() && (!nextNonEmpty.hasNext())) {
					Iterable<T> iterable = iterables.next();
					nextNonEmpty = iterable.iterator();
				}
				return nextNonEmpty;
			}

			@Override
			public boolean hasNext() {
				if (current.hasNext() || next.hasNext())
					return true;
				return false;
			}

			@Override
			public T next() {
				// When current runs dry, the primed next takes its place and a new one is primed.
				if ((!current.hasNext()) && (next.hasNext())) {
					current = next;
					next = prime();
				}
				if (current.hasNext()) {
					return current.next();
				}
				throw new NoSuchElementException("No more elements!");
			}

			@Override
			public void remove() {
				throw new RuntimeException("Can't remove from collection iteration");
			}

		};

	}

	public static <T> List<T> concatenate(List<? extends T> list1,
			List<? extends T> list2) {
		// A null list counts as empty.
		final List<? extends T> a = list1 == null ? Collections.<T> emptyList() : list1;
		final List<? extends T> b = list2 == null ? Collections.<T> emptyList() : list2;
		return new AbstractList<T>() {
			@Override
			public T get(int index) {
				// Indices past the first list shift into the second, so with a of size 2 get(3)
				// reads b.get(1). Both lists are read live, so size and contents follow later
				// changes.
				if (index >= a.size())
					return b.get(index - a.size());
				return a.get(index);
			}

			@Override
			public int size() {
				return a.size() + b.size();
			}
		};
	}

	public static <T> List<Diff<T>> calculateDeltas(List<? extends T> original,
			List<? extends T> destination) {
		return Diff.diff(original, destination);
	}

	/**
	 * The value as a c when it is one, else empty.
	 */
	public static <T> Optional<T> restrict(Optional<?> value, Class<T> c) {
		return value.filter(c::isInstance).map(c::cast);
	}

	public static CompoundKey createKey(Object... objects) {
		return new CompoundKey(objects);
	}

	/**
	 * Key whose equality and hash come from its values in order, compared element by element with
	 * Arrays.equals, so nested arrays compare by identity.
	 */
	public static class CompoundKey {

		private final Object[] objects;

		private CompoundKey(Object... objects) {
			// The array is kept as passed, so it must not change while the key sits in a hash map,
			// or its hash no longer matches.
			this.objects = objects;
		}

		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			// Gives 31 + Arrays.hashCode(objects).
			result = prime * result + Arrays.hashCode(objects);
			return result;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			// The classes must match exactly, so an instance of a subclass never equals a
			// CompoundKey.
			if (getClass() != obj.getClass())
				return false;
			CompoundKey other = (CompoundKey) obj;
			if (!Arrays.equals(objects, other.objects))
				return false;
			return true;
		}

	}

	public static <T> List<T> constantList(final int size, final T value) {
		return new AbstractList<T>() {
			@Override
			public T get(int index) {
				// Every index returns the same value, so the list stores nothing per element and
				// is read-only.
				return value;
			}

			@Override
			public int size() {
				return size;
			}

		};
	}

	public static <T2, T1> List<T2> cast(List<T1> list, Class<T2> clazz) {
		// Unchecked: returns the same list object, and clazz only fixes T2 with nothing checked.
		return (List<T2>) list;
	}

	public static <T> List<T> unmodifiableListCopy(Collection<T> contents) {
		// An empty input gives the shared empty list.
		if (contents.size() == 0)
			return Collections.<T> emptyList();
		// toArray takes a snapshot, so later changes to contents do not show. The returned list
		// has no set or add, so it is read-only.
		final T[] array = ObjectUtilities.cast(contents.toArray());
		return new AbstractList<T>() {

			@Override
			public T get(int index) {
				return array[index];
			}

			@Override
			public int size() {
				return array.length;
			}


		};
	}
	
	public static <T> int reverseIndexOf(List<T> array, Object object) {
		// Scans from the end, so the last match wins, and -1 means no element matched.
		for (int end = array.size() - 1; end >= 0; end--) {
			if (ObjectUtilities.equals(array.get(end), object))
				return end;
		}
		return -1;
	}

	public static <T> void addAllIfNotPresent(Collection<T> destination,
			Iterable<T> source) {
		for (T object : source) {
			// Destination is checked as it grows, so a duplicate inside source is added once.
			if (!destination.contains(object))
				destination.add(object);
		}
	}
}
