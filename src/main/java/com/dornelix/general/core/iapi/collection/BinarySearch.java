package com.dornelix.general.core.iapi.collection;

import com.dornelix.general.core.api.Comparison;

import java.util.Arrays;
import java.util.List;

public class BinarySearch {
    /**
     * Implements Searchable over a real List.
     */
    private static class ListSearchable<T extends Comparable<T>> implements Searchable<T> {

        List<T> list;

        ListSearchable(List<T> list) {
            this.list = list;
        }

        @Override
        public Comparison compareAt(int position, T value) {
            T current = list.get(position);
            return Comparison.fromInt(current.compareTo(value));
        }

        @Override
        public int size() {
            return list.size();
        }
    }

    /**
     * Does a binary search on a list and returns the index of the object
     * found or -1 if it wasn't found.  If the key appears multiple times
     * in the list, the smallest index is returned.
     */
    public static <E extends Comparable<E>> int search(List<E> list, E key) {
        return search(new ListSearchable<E>(list), key);
    }

    /**
     * Does a binary search on a list and returns the index of the object
     * found or -1 if it wasn't found.  If the key appears multiple times
     * in the list, the smallest index is returned.
     */
    public static <E> int search(Searchable<E> list, E key) {
        return search(list, key, false);
    }

    /**
     * Does a binary search on a list and returns the index of the object
     * found or -1 if it wasn't found.  If the key appears multiple times
     * in the list, the smallest index is returned.
     * <p>
     * If doInsert is true, then it returns the index where the object would
     * be inserted if it wasn't found.
     */
    public static <E extends Comparable<E>> int search(List<E> list, E object, boolean doInsert) {
        return search(new ListSearchable<E>(list), object, doInsert);
    }   

    /**
     * Does a binary search on a list and returns the index of the object
     * found or -1 if it wasn't found.  If the key appears multiple times
     * in the list, the smallest index is returned.
     * <p>
     * If doInsert is true, then it returns the index where the object would
     * be inserted if it wasn't found.
     */
    public static <E> int search(Searchable<E> list, E object, boolean doInsert) {
        int index, lastIndex, size;

        // Check to see if the list is empty
        size = list.size();
        if (size == 0) {
            return ((doInsert ? 0 : -1));
        }
        // Returns either an equal index or the insertion point, which may equal size.
        index = incompleteSearch(list, object, 0, size - 1);

        // It may not have found the first one in multiples, always return first
        if (index < list.size() && list.compareAt(index, object) == Comparison.EqualTo) {
            lastIndex = index;
            // Repeats the search on the prefix before index to reach the first of several equal
            // keys.
            while (index > 0) {
                // Attempt to find the one before this one
                index = incompleteSearch(list, object, 0, index - 1);
                if (index < list.size() && index != lastIndex && list.compareAt(index, object) == Comparison.EqualTo) {
                    lastIndex = index;
                } else {
                    break;
                }
            }

            return lastIndex;
        }

        return ((doInsert ? index : -1));
    }

    /**
     * Does a binary search and returns the index of the object
     * that is next smaller than the passed in key.
     * If the result is less than 0, then nothing was found that
     * matched the requirements.
     */
    public static <E> int searchLessThanOrEqual(Searchable<E> list, E object) {
        // The element just before the first greater element is the last one less than or equal; -1
        // means nothing is greater, so the last index is used.
        int index = searchGreaterThan(list, object);
        
        if (index < 0) {
            index = list.size() - 1;
        } else {
            index--;
        }

        return index;
    }

    /**
     * Does a binary search and returns the index of the object
     * that is next larger than the passed in key.
     * If the result is less than 0, then nothing was found that
     * matched the requirements.
     */
    public static <E> int searchGreaterThanOrEqual(Searchable<E> list, E object) {
        // The element after the last smaller one is the first one greater or equal; if that runs
        // past the end, -1 is returned.
        int index = searchLessThan(list, object) + 1;
        
        if (index >= list.size()) {
            index = -1;
        }

        return index;
    }

    /**
     * Does a binary search and returns the index of the object
     * that is next smaller than the passed in key.
     * If the result is less than 0, then nothing was found that
     * matched the requirements.
     */
    public static <E> int searchLessThan(Searchable<E> list, E object) {
        int index, lastIndex;

        index = incompleteSearch(list, object, 0, list.size() - 1);

        // Did we find it?  If so, then scoot down one
        if (index < list.size() && list.compareAt(index, object) != Comparison.GreaterThan) {
            // Have to loop until we get the last element that is still less than
            lastIndex = -1;
            // Narrows to the lowest equal index, then steps one below it.
            while (index != lastIndex) {
                lastIndex = index;
                index = incompleteSearch(list, object, 0, index - 1);
            }
            index--;
        } else {
            index--;
        }

        return index;
    }

    /**
     * Does a binary search and returns the index of the object
     * that is next larger than the passed in key.
     * If the result is less than 0, then nothing was found that
     * matched the requirements.
     */
    public static <E> int searchGreaterThan(Searchable<E> list, E object) {
        int index, max;
        Comparison compare;

        // Start by running an incomplete search
        index = incompleteSearch(list, object, 0, list.size() - 1);

        // Did we find it?  If so, then scoot up one spot
        if (index >= list.size()) {
            // Didn't find it, return -1
            index = -1;
        } else if (list.compareAt(index, object) != Comparison.GreaterThan) {
            // Need to scoot up one and go until we hit not equal, return that position
            compare = Comparison.EqualTo;
            max = list.size();
            // Searches the remaining range until an element greater than the key is found or the
            // end is passed.
            while (compare == Comparison.EqualTo) {
                // Scoot up one spot, but we may have scooted right into it
                index = incompleteSearch(list, object, index + 1, max - 1);

                // Did we go off the end?
                if (index < max) {
                    compare = list.compareAt(index, object);
                } else {
                    // Fell off there, done
                    compare = Comparison.GreaterThan;
                }
            }
            // Check to see if we went off the end
            if (index >= max) {
                index = -1;
            }
        } else {
            // Element at index is already greater than the key
            if (index >= list.size()) {
                index = -1;
            }
        }

        return index;
    }

    /** 
     * Useful method to do part of a binary search on an interval.  This is not the full
     * search because it only looks for the item that is closest to the item you wish
     * to search for.
     */
    public static <E> int incompleteSearch(Searchable<E> list, E object, int first, int last) {
        Comparison compare;
        // Despite the names, max is the low bound and min the high bound.
        int max = first;
        int min = last;
        int index = first;

        while (max <= min) {
            // Sum can overflow for ranges above Integer.MAX_VALUE / 2.
            index = (min + max) / 2;
            compare = list.compareAt(index, object);
            if (compare == Comparison.EqualTo) {
                // Found it
                return index;
            } else if (compare == Comparison.LessThan) {
                // Move to the right
                max = index + 1;
            } else {
                // Move to the left
                min = index - 1;
            }
        }

        // When no match is found, returns the insertion point in first..last+1.
        return max;
    }

    /**
     * A simple and straightforward implementation of a binary searcher.
     * Returns the smallest index of key, or -1 if it isn't in the array.
     */
    public static int search(int[] list, int key) {
        int min = 0, max = list.length - 1;
        int mid = -1;

        while (min <= max) {
            // Unsigned shift avoids the overflow a plain divide would hit when the sum is large.
            mid = (min + max) >>> 1;
            int midVal = list[mid];
            if (key == midVal) {
                break;
            } else if (key < midVal) {
                max = mid - 1;
            } else if (key > midVal) {
                min = mid + 1;
            }
        }

        if (mid < 0 || list[mid] != key) {
            return -1;
        }
        // Walks left over duplicates so the smallest index is returned.
        while (mid > 0 && key == list[mid - 1]) {
            mid--;
        }

        return mid;
    }

    public static void main(String[] args) {
        String[] test = {"Alpha", "Beta", "Delta", "Epsilon", "Gamma", "Mu", "Pi"};
        List<String> t = Arrays.asList(test);
        System.out.println("Delta: " + BinarySearch.search(t, "Dp", true));
    }
}
