/*
 * Wraps a bounded datum, delegating arity and per-axis min and max to it, and adds box geometry on
 * top: merging into an enclosing Box, intersection, containment of boxes or points, exact-bounds
 * matching and area. Arity -1 is handled specially in accomodate and areaOf, where that side is
 * ignored or gets area 0. Arity 0 is also handled specially: such a region is contained by any
 * node and intersects only nodes of arity 0.
 */
package com.dornelix.general.core.internal.region;

import com.dornelix.general.core.api.region.IBounded;
import com.dornelix.general.core.api.region.ILocated;

public class RNode<T extends IBounded> implements IBounded
{
  protected T datum;


  public RNode(T datum)
  {
    this.datum = datum;
  }


  public T getDatum()
  {
    return datum;
  }


  public int getArity()
  {
    return datum.getArity();
  }


  /**
   * Starts from a copy of this and widens each axis where box reaches further; e.g. this [0,5]
   * with box [3,8] gives [0,8]. If either side has arity -1, a copy of the other is returned.
   */
  public Box accomodate(IBounded box)
  {
    if (getArity() == -1)
      return Box.newBox(box);
    if (box.getArity() == -1)
      return Box.newBox(this);

    Box ret = Box.newBox(this);
    if (box != null)
    {
      for (int i = 0; i < getArity(); i++)
      {
        if (box.getMin(i) < this.getMin(i))
        {
          ret.min.setDimensionValue(i, box.getMin(i));
        }
        if (box.getMax(i) > this.getMax(i))
        {
          ret.max.setDimensionValue(i, box.getMax(i));
        }
      }
    }
    return ret;
  }


  /**
   * Area growth needed to also cover node; e.g. [0,2]x[0,2] (area 4) with [1,3]x[1,3] gives
   * [0,3]x[0,3], so the increase is 9-4=5.
   */
  public long areaIncrease(IBounded node)
  {
    return areaOf(accomodate(node)) - areaOf(datum);
  }


  /**
   * Each axis overlaps from the larger min to the smaller max; if any axis has no overlap, an
   * empty box is returned. Touching bounds count as overlapping.
   */
  public Box intersect(IBounded region)
  {
    if (region == null || region.getArity() == 0)
      return Box.newBox();

    int[][] vals = new int[2][getArity()];

    for (int i = 0; i < getArity(); i++)
    {
      if (this.getMin(i) > region.getMax(i) || this.getMax(i) < region.getMin(i))
        return Box.newBox();
      vals[0][i] = Math.max(this.getMin(i), region.getMin(i));
      vals[1][i] = Math.min(this.getMax(i), region.getMax(i));
    }
    return Box.newBox(vals);
  }


  public boolean intersects(IBounded region)
  {
    int arity = getArity();

    if (region.getArity() == 0)
    {
      if (arity == 0)
      {
        return true;
      }
      return false;
    }

    for (int i = 0; i < arity; i++)
    {
      if (this.getMax(i) < region.getMin(i) || this.getMin(i) > region.getMax(i))
        return false;
    }
    return true;
  }


  public boolean contains(IBounded r)
  {
    return contains(r, getArity());
  }


  /**
   * arity lets callers test only the leading axes; a region of arity 0 counts as contained.
   */
  public boolean contains(IBounded r, int arity)
  {
    if (r.getArity() == 0)
      return true;

    for (int i = 0; i < arity; i++)
    {
      if (this.getMin(i) > r.getMin(i) || this.getMax(i) < r.getMax(i))
        return false;
    }
    return true;
  }


  public boolean contains(ILocated point)
  {
    return contains(point, getArity());
  }


  /**
   * Bounds are inclusive at both ends, so a point lying on an edge counts as inside.
   */
  public boolean contains(ILocated point, int arity)
  {
    for (int i = 0; i < arity; i++)
    {
      if (this.getMin(i) > point.getDimensionValue(i) || this.getMax(i) < point.getDimensionValue(i))
        return false;
    }
    return true;
  }


  public boolean matches(IBounded region)
  {
    if (region.getArity() < 1)
    {
      if (getArity() == region.getArity())
        return true;
      return false;
    }
    for (int i = 0; i < getArity(); i++)
    {
      if (getMin(i) != region.getMin(i) || getMax(i) != region.getMax(i))
        return false;
    }
    return true;
  }


  public long getArea()
  {
    return areaOf(datum);
  }


  /**
   * Multiplies max-min over the axes in a long, so an axis with min equal to max gives area 0, and
   * arity 0 gives 1.
   */
  public static long areaOf(IBounded region)
  {
    int arity = region.getArity();

    if (arity == -1)
      return 0;

    long area = 1;
    for (int i = 0; i < arity; i++)
    {
      area *= region.getMax(i) - region.getMin(i);
    }
    return area;
  }


  public int getMin(int axis)
  {
    return datum.getMin(axis);
  }


  public int getMax(int axis)
  {
    return datum.getMax(axis);
  }


  public String toString()
  {
    StringBuilder sb = new StringBuilder();
    sb.append("RNode: ");
    sb.append(datum.toString());
    return sb.toString();
  }
}
