/*
 * Keeps bounded items in insertion order, wrapping each in an RNode so the geometric tests
 * (contains, intersects, matches) come from RNode. Each query is a linear scan that passes
 * matching data to a visitor; it stops and returns false as soon as the visitor returns false, and
 * returns true when the scan finishes. The constructors are protected, so lists are built through
 * the Factory. The iterator unwraps nodes back to their data.
 */
package com.dornelix.general.core.internal.region;

import com.dornelix.general.core.api.region.IBounded;
import com.dornelix.general.core.api.region.ILocated;
import com.dornelix.general.core.iapi.region.IRegionVisitor;
import com.dornelix.general.core.iapi.region.XRList;
import com.dornelix.general.core.iapi.util.ObjectUtilities;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class RList<T extends IBounded> extends AbstractRegionCollection<T> implements XRList<T>
{
  /**
   * Inner class because it reads the enclosing list's data; because remove is rejected, the
   * contents change only through insert, delete and clear.
   */
  public class RListIterator implements Iterator<T>
  {
    private final Iterator<RNode<T>> iter;


    public RListIterator()
    {
      iter = data.iterator();
    }


    public boolean hasNext()
    {
      return iter.hasNext();
    }


    public T next()
    {
      return iter.next().getDatum();
    }


    public void remove()
    {
      throw new UnsupportedOperationException();
    }
  }


  public static class Factory implements XRList.XRListFactory
  {
    public <T extends IBounded> XRList<T> create()
    {
      return new RList<T>();
    }


    public <T extends IBounded> XRList<T> create(int capacity)
    {
      return new RList<T>(capacity);
    }


    public <T extends IBounded> XRList<T> create(Collection<? extends T> copy)
    {
      return new RList<T>(copy);
    }


    /**
     * Compares the exact class, so instances of RList subclasses are not reported as created by
     * this factory.
     */
    public boolean created(Object object)
    {
      if (object == null || object.getClass() != RList.class)
        return false;
      return true;
    }


    public Class<XRList<?>> getProducedType()
    {
      return ObjectUtilities.castClass(XRList.class);
    }
  }


  private ArrayList<RNode<T>> data;


  protected RList()
  {
    data = new ArrayList<RNode<T>>();
  }


  protected RList(int capacity)
  {
    data = new ArrayList<RNode<T>>(capacity);
  }


  /**
   * Each element of c gets its own node, in the order c's iterator yields them.
   */
  protected RList(Collection<? extends T> c)
  {
    data = new ArrayList<RNode<T>>(c.size());
    for (T item : c)
    {
      data.add(new RNode<T>(item));
    }
  }


  public boolean visitAllRegions(IRegionVisitor<? super T> visitor)
  {
    for (com.dornelix.general.core.internal.region.RNode<T> node : data)
    {
      if (!visitor.visitBounded(node.datum))
        return false;
    }
    return true;
  }


  /**
   * With ordered set, the scan runs from the most recently inserted item back to the first, so
   * later items reach the visitor first; otherwise it runs in insertion order.
   */
  public boolean visitRegionsContaining(ILocated point, boolean ordered, IRegionVisitor<? super T> visitor)
  {
    if (!ordered)
    {
      for (com.dornelix.general.core.internal.region.RNode<T> node : data)
      {
        if (node.contains(point) && !visitor.visitBounded(node.datum))
          return false;
      }
      return true;
    }
    else
    {
      // i starts at size and is pre-decremented inside get, so indices size-1 down to 0 are
      // checked.
      for (int i = data.size(); i > 0;)
      {
        if (data.get(--i).contains(point) && !visitor.visitBounded(data.get(i).datum))
          return false;
      }
      return true;
    }
  }


  public boolean visitRegionsContaining(IBounded region, IRegionVisitor<? super T> visitor)
  {
    for (com.dornelix.general.core.internal.region.RNode<T> node : data)
    {
      if (node.contains(region) && !visitor.visitBounded(node.datum))
        return false;
    }
    return true;
  }


  public boolean visitRegionsOverlapping(IBounded region, IRegionVisitor<? super T> visitor)
  {
    for (com.dornelix.general.core.internal.region.RNode<T> node : data)
    {
      if (node.intersects(region) && !visitor.visitBounded(node.datum))
        return false;
    }
    return true;
  }


  public void insert(T datum)
  {
    data.add(new RNode<T>(datum));
  }


  /**
   * Removes only the first node whose datum equals the argument; returning right after the removal
   * keeps the for-each from continuing over a list that has just changed.
   */
  public boolean delete(T datum)
  {
    for (com.dornelix.general.core.internal.region.RNode<T> node : data)
    {
      if (node.getDatum().equals(datum))
      {
        return data.remove(node);
      }
    }
    return false;
  }


  /**
   * Matches by bounds via RNode.matches rather than by equals, so a different object with
   * identical bounds counts as a match.
   */
  public boolean exactMatch(IBounded item)
  {
    for (com.dornelix.general.core.internal.region.RNode<T> node : data)
    {
      if (node.matches(item))
        return true;
    }
    return false;
  }


  public int size()
  {
    return data.size();
  }


  public Iterator<T> iterator()
  {
    return new RListIterator();
  }


  public void clear()
  {
    data.clear();
  }
}
