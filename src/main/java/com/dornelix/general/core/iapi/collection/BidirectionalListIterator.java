package com.dornelix.general.core.iapi.collection;

import java.util.List;

public class BidirectionalListIterator<T> extends ListIterator<T>
{
    /** Constructor */
    public BidirectionalListIterator()
    {
        super();
    }

    /** Constructor */
    public BidirectionalListIterator(List<T> list)
    {
        super(list);
    }

    /**
     * Creates a ListIterator for the list.
     */
    public static <T> BidirectionalListIterator<T> 
        create(List<T> list)
    {
        return create(list, false);
    }

    /**
     * Creates a ListIterator for the list.
     */
    public static <T> BidirectionalListIterator<T> 
        create(List<T> list, boolean backwards)
    {
        return new BidirectionalListIterator<T>(list, backwards);
    }

    /**
     * Constructor.  Pass true for backwards if you want to create iterator that starts
     * from the last element and goes backwards.
     */
    public BidirectionalListIterator(List<T> list, boolean backwards)
    {
        super(list, backwards);
    }

    /** 
     * Change the list that this iterator is iterating over.  If the iterator is
     * currently being used to traverse the chain, then it is undefinded what
     * will happen.
     */
    public void reset(List<T> list, boolean backwards)
    {
        super.reset(list, backwards);
        // Offset sits one step before the first element: size when backwards, -1 when forwards.
        // Example: for size 3 forwards, -1 means next() returns index 0.
        offset = (backwards ? size : -1);
    }

    /**
     * Returns true if there is a previous element, otherwise false.
     */
    public boolean hasPrevious()
    {
        // Direction is flipped when backwards, so "previous" moves toward higher indices.
        return (backwards ? offset < (size - 1) : offset > 0);
    }

    /** Previous element in this chain. */
    public T previous()
    {
        // No bounds check; call hasPrevious first or list.get throws.
        offset += (backwards ? 1 : -1);
        return list.get(offset);
    }

    /**
     * Returns true if there is a next element, otherwise false.
     */
    @Override
    public boolean hasNext()
    {
        // Example: forwards with size 3, offset 2 means no next element.
        return (backwards ? offset > 0 : offset < (size - 1));
    }

    /** Next element in this chain. */
    @Override
    public T next()
    {
        // No bounds check; call hasNext first.
        offset += (backwards ? -1 : 1);
        return list.get(offset);
    }
}
