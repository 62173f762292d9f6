package com.dornelix.general.core.internal.cube;

import com.dornelix.general.core.api.collection.SubxIterator;
import com.dornelix.general.core.api.region.InvalidIndexException;
import com.dornelix.general.core.api.region.XCoordinate;
import com.dornelix.general.core.api.region.XIndexMap;
import com.dornelix.general.core.api.region.XRange;
import com.dornelix.general.core.internal.region.CoordinateImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 *  Range with 13 dimensions.
 */
public class Range13 extends AbstractRange {

  // atributes ********************
  
  /** current min */
  int f0, f1, f2, f3, f4, f5, f6, f7, f8, f9, f10, f11, f12;

  /** current max */
  int t0, t1, t2, t3, t4, t5, t6, t7, t8, t9, t10, t11, t12;

  // methods ********************
  
  /**
 *  {@inheritDoc}
 */
@Override
  public boolean equals (final Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    // getClass is compared rather than instanceof, so a subclass instance never equals a plain
    // Range13.
    if (getClass () != obj.getClass ()) {
      return false;
    }
    final Range13 other = (Range13) obj;

    // Two ranges are equal only when all 26 bounds match. Each min and max pair is checked in
    // turn.
    if (f0 != other.f0) {
      return false;
    }
    if (t0 != other.t0) {
      return false;
    }
    if (f1 != other.f1) {
      return false;
    }
    if (t1 != other.t1) {
      return false;
    }
    if (f2 != other.f2) {
      return false;
    }
    if (t2 != other.t2) {
      return false;
    }
    if (f3 != other.f3) {
      return false;
    }
    if (t3 != other.t3) {
      return false;
    }
    if (f4 != other.f4) {
      return false;
    }
    if (t4 != other.t4) {
      return false;
    }
    if (f5 != other.f5) {
      return false;
    }
    if (t5 != other.t5) {
      return false;
    }
    if (f6 != other.f6) {
      return false;
    }
    if (t6 != other.t6) {
      return false;
    }
    if (f7 != other.f7) {
      return false;
    }
    if (t7 != other.t7) {
      return false;
    }
    if (f8 != other.f8) {
      return false;
    }
    if (t8 != other.t8) {
      return false;
    }
    if (f9 != other.f9) {
      return false;
    }
    if (t9 != other.t9) {
      return false;
    }
    if (f10 != other.f10) {
      return false;
    }
    if (t10 != other.t10) {
      return false;
    }
    if (f11 != other.f11) {
      return false;
    }
    if (t11 != other.t11) {
      return false;
    }
    if (f12 != other.f12) {
      return false;
    }
    if (t12 != other.t12) {
      return false;
    }
    return true;
  }

  /**
 *  {@inheritDoc}
 */
@Override
  public XRange.Mutable getSubRange (
      final XCoordinate from,
      final XCoordinate to,
      final XRange.Mutable byCopy)
  {
    // The from and to coordinates hold offsets from this range's current minimum, not absolute
    // positions. Both need at least 13 entries.
    final CoordinateImpl fromCoord = (CoordinateImpl) from;
    final CoordinateImpl toCoord = (CoordinateImpl) to;

    final Range13 result;
    int c;

    // reuse the given range as a copy of this one, or clone this range
    if (byCopy != null) {
      // The caller's range is overwritten with this one first, so axes whose offsets are skipped
      // below keep this range's bounds. A byCopy that is not a Range13 fails with a
      // ClassCastException.
      result = (Range13) byCopy;
      result.copy (this);
    } else {
      result = clone ();
    }

    // offsets relative to the current minimum, clamped to the current maximum
    c = fromCoord.coords[0];
    if (c != Integer.MIN_VALUE && c >= 0) {
      result.f0 = f0 + c;
      if (result.f0 > t0) {
        result.f0 = t0;
      }
    }
    c = toCoord.coords[0];
    if (c != Integer.MIN_VALUE && c >= 0 ) {
      result.t0 = f0 + c;
      if (result.t0 > t0) {
        result.t0 = t0;
      }
    }
    c = fromCoord.coords[1];
    if (c != Integer.MIN_VALUE && c >= 0) {
      result.f1 = f1 + c;
      if (result.f1 > t1) {
        result.f1 = t1;
      }
    }
    c = toCoord.coords[1];
    if (c != Integer.MIN_VALUE && c >= 0 ) {
      result.t1 = f1 + c;
      if (result.t1 > t1) {
        result.t1 = t1;
      }
    }
    c = fromCoord.coords[2];
    if (c != Integer.MIN_VALUE && c >= 0) {
      result.f2 = f2 + c;
      if (result.f2 > t2) {
        result.f2 = t2;
      }
    }
    c = toCoord.coords[2];
    if (c != Integer.MIN_VALUE && c >= 0 ) {
      result.t2 = f2 + c;
      if (result.t2 > t2) {
        result.t2 = t2;
      }
    }
    c = fromCoord.coords[3];
    if (c != Integer.MIN_VALUE && c >= 0) {
      result.f3 = f3 + c;
      if (result.f3 > t3) {
        result.f3 = t3;
      }
    }
    c = toCoord.coords[3];
    if (c != Integer.MIN_VALUE && c >= 0 ) {
      result.t3 = f3 + c;
      if (result.t3 > t3) {
        result.t3 = t3;
      }
    }
    c = fromCoord.coords[4];
    if (c != Integer.MIN_VALUE && c >= 0) {
      result.f4 = f4 + c;
      if (result.f4 > t4) {
        result.f4 = t4;
      }
    }
    c = toCoord.coords[4];
    if (c != Integer.MIN_VALUE && c >= 0 ) {
      result.t4 = f4 + c;
      if (result.t4 > t4) {
        result.t4 = t4;
      }
    }
    c = fromCoord.coords[5];
    if (c != Integer.MIN_VALUE && c >= 0) {
      result.f5 = f5 + c;
      if (result.f5 > t5) {
        result.f5 = t5;
      }
    }
    c = toCoord.coords[5];
    if (c != Integer.MIN_VALUE && c >= 0 ) {
      result.t5 = f5 + c;
      if (result.t5 > t5) {
        result.t5 = t5;
      }
    }
    c = fromCoord.coords[6];
    if (c != Integer.MIN_VALUE && c >= 0) {
      result.f6 = f6 + c;
      if (result.f6 > t6) {
        result.f6 = t6;
      }
    }
    c = toCoord.coords[6];
    if (c != Integer.MIN_VALUE && c >= 0 ) {
      result.t6 = f6 + c;
      if (result.t6 > t6) {
        result.t6 = t6;
      }
    }
    c = fromCoord.coords[7];
    if (c != Integer.MIN_VALUE && c >= 0) {
      result.f7 = f7 + c;
      if (result.f7 > t7) {
        result.f7 = t7;
      }
    }
    c = toCoord.coords[7];
    if (c != Integer.MIN_VALUE && c >= 0 ) {
      result.t7 = f7 + c;
      if (result.t7 > t7) {
        result.t7 = t7;
      }
    }
    c = fromCoord.coords[8];
    if (c != Integer.MIN_VALUE && c >= 0) {
      result.f8 = f8 + c;
      if (result.f8 > t8) {
        result.f8 = t8;
      }
    }
    c = toCoord.coords[8];
    if (c != Integer.MIN_VALUE && c >= 0 ) {
      result.t8 = f8 + c;
      if (result.t8 > t8) {
        result.t8 = t8;
      }
    }
    c = fromCoord.coords[9];
    if (c != Integer.MIN_VALUE && c >= 0) {
      result.f9 = f9 + c;
      if (result.f9 > t9) {
        result.f9 = t9;
      }
    }
    c = toCoord.coords[9];
    if (c != Integer.MIN_VALUE && c >= 0 ) {
      result.t9 = f9 + c;
      if (result.t9 > t9) {
        result.t9 = t9;
      }
    }
    c = fromCoord.coords[10];
    if (c != Integer.MIN_VALUE && c >= 0) {
      result.f10 = f10 + c;
      if (result.f10 > t10) {
        result.f10 = t10;
      }
    }
    c = toCoord.coords[10];
    if (c != Integer.MIN_VALUE && c >= 0 ) {
      result.t10 = f10 + c;
      if (result.t10 > t10) {
        result.t10 = t10;
      }
    }
    c = fromCoord.coords[11];
    if (c != Integer.MIN_VALUE && c >= 0) {
      result.f11 = f11 + c;
      if (result.f11 > t11) {
        result.f11 = t11;
      }
    }
    c = toCoord.coords[11];
    if (c != Integer.MIN_VALUE && c >= 0 ) {
      result.t11 = f11 + c;
      if (result.t11 > t11) {
        result.t11 = t11;
      }
    }
    c = fromCoord.coords[12];
    if (c != Integer.MIN_VALUE && c >= 0) {
      result.f12 = f12 + c;
      if (result.f12 > t12) {
        result.f12 = t12;
      }
    }
    c = toCoord.coords[12];
    if (c != Integer.MIN_VALUE && c >= 0 ) {
      result.t12 = f12 + c;
      if (result.t12 > t12) {
        result.t12 = t12;
      }
    }
    return result;
  }

  /**
   * scope of this range in specified dimension.
   * @param dimensionIndex dimension
   * @return in elements
   */
  @Override
  public int getSize (final int dimensionIndex) {
    // Bounds are inclusive, so f0=3, t0=7 gives 5. An illegal axis gives zero or a negative size.
    // Indices outside 0..12 throw.
    switch (dimensionIndex) {
      case 0: return t0 - f0 + 1;
      case 1: return t1 - f1 + 1;
      case 2: return t2 - f2 + 1;
      case 3: return t3 - f3 + 1;
      case 4: return t4 - f4 + 1;
      case 5: return t5 - f5 + 1;
      case 6: return t6 - f6 + 1;
      case 7: return t7 - f7 + 1;
      case 8: return t8 - f8 + 1;
      case 9: return t9 - f9 + 1;
      case 10: return t10 - f10 + 1;
      case 11: return t11 - f11 + 1;
      case 12: return t12 - f12 + 1;
      default:
        throw new InvalidIndexException (dimensionIndex, 12);
    }
  }

  /**
   * Is set to a single element.
   * @return True for one element.
   */
  @Override
  public boolean isSingle () {
    // True only when every one of the 13 axes has min equal to max.
    return f0 == t0 &&
           f1 == t1 &&
           f2 == t2 &&
           f3 == t3 &&
           f4 == t4 &&
           f5 == t5 &&
           f6 == t6 &&
           f7 == t7 &&
           f8 == t8 &&
           f9 == t9 &&
           f10 == t10 &&
           f11 == t11 &&
           f12 == t12;
  }

  /**
 *  {@inheritDoc}
 */
@Override
  public AbstractRange unionRange (final XRange o) {
    // This gives the bounding box of both ranges, so it can cover cells in neither. 0..2 and 5..7
    // become 0..7. o must be a Range13, or the cast fails.
    final Range13 result = clone ();
    final Range13 scnd = (Range13) o;

    // widen each axis to cover both ranges
    if (scnd.f0 < f0) { result.f0 = scnd.f0; }
    if (scnd.t0 > t0) { result.t0 = scnd.t0; }
      
    if (scnd.f1 < f1) { result.f1 = scnd.f1; }
    if (scnd.t1 > t1) { result.t1 = scnd.t1; }

    if (scnd.f2 < f2) { result.f2 = scnd.f2; }
    if (scnd.t2 > t2) { result.t2 = scnd.t2; }
      
    if (scnd.f3 < f3) { result.f3 = scnd.f3; }
    if (scnd.t3 > t3) { result.t3 = scnd.t3; }

    if (scnd.f4 < f4) { result.f4 = scnd.f4; }
    if (scnd.t4 > t4) { result.t4 = scnd.t4; }
      
    if (scnd.f5 < f5) { result.f5 = scnd.f5; }
    if (scnd.t5 > t5) { result.t5 = scnd.t5; }

    if (scnd.f6 < f6) { result.f6 = scnd.f6; }
    if (scnd.t6 > t6) { result.t6 = scnd.t6; }
      
    if (scnd.f7 < f7) { result.f7 = scnd.f7; }
    if (scnd.t7 > t7) { result.t7 = scnd.t7; }

    if (scnd.f8 < f8) { result.f8 = scnd.f8; }
    if (scnd.t8 > t8) { result.t8 = scnd.t8; }
      
    if (scnd.f9 < f9) { result.f9 = scnd.f9; }
    if (scnd.t9 > t9) { result.t9 = scnd.t9; }

    if (scnd.f10 < f10) { result.f10 = scnd.f10; }
    if (scnd.t10 > t10) { result.t10 = scnd.t10; }
      
    if (scnd.f11 < f11) { result.f11 = scnd.f11; }
    if (scnd.t11 > t11) { result.t11 = scnd.t11; }

    if (scnd.f12 < f12) { result.f12 = scnd.f12; }
    if (scnd.t12 > t12) { result.t12 = scnd.t12; }

    return result;
  }

  /**
 *  {@inheritDoc}
 */
@Override
  public XCoordinate.Mutable getSlice (
      final XCoordinate location,
      final XCoordinate.Mutable byCopy) {

    // create the result
    final CoordinateImpl result;
    if (byCopy != null) {
      result = (CoordinateImpl) byCopy;
    } else {
      result = new CoordinateImpl (13);
    }

    final CoordinateImpl loc = (CoordinateImpl) location;

    // The arity is set before writing, because a reused coordinate of another arity may not have
    // 13 slots.
    if (result.getArity () != 13) {
      result.setArity (13);
    }

    // An absolute location becomes an offset from the minimum. With f0=10, location 13 gives 3.
    // The location is not checked against the range, so a point outside gives a negative offset or
    // one past the size.
    result.coords[0] = loc.coords[0] - f0;
    result.coords[1] = loc.coords[1] - f1;
    result.coords[2] = loc.coords[2] - f2;
    result.coords[3] = loc.coords[3] - f3;
    result.coords[4] = loc.coords[4] - f4;
    result.coords[5] = loc.coords[5] - f5;
    result.coords[6] = loc.coords[6] - f6;
    result.coords[7] = loc.coords[7] - f7;
    result.coords[8] = loc.coords[8] - f8;
    result.coords[9] = loc.coords[9] - f9;
    result.coords[10] = loc.coords[10] - f10;
    result.coords[11] = loc.coords[11] - f11;
    result.coords[12] = loc.coords[12] - f12;

    return result;
  }
  
  /**
 *  {@inheritDoc}
 */
@Override
  public XCoordinate.Mutable getLocation (
      final XCoordinate slice,
      final XCoordinate.Mutable byCopy) {

    // create the result
    final CoordinateImpl result;
    if (byCopy != null) {
      result = (CoordinateImpl) byCopy;
    } else {
      result = new CoordinateImpl (13);
    }

    final CoordinateImpl slc = (CoordinateImpl) slice;

    // The arity is set before writing, because a reused coordinate of another arity may not have
    // 13 slots.
    if (result.getArity () != 13) {
      result.setArity (13);
    }

    // This is the reverse of getSlice. With f0=10, slice offset 3 gives location 13. No bounds
    // check is made.
    result.coords[0] = f0 + slc.coords[0];
    result.coords[1] = f1 + slc.coords[1];
    result.coords[2] = f2 + slc.coords[2];
    result.coords[3] = f3 + slc.coords[3];
    result.coords[4] = f4 + slc.coords[4];
    result.coords[5] = f5 + slc.coords[5];
    result.coords[6] = f6 + slc.coords[6];
    result.coords[7] = f7 + slc.coords[7];
    result.coords[8] = f8 + slc.coords[8];
    result.coords[9] = f9 + slc.coords[9];
    result.coords[10] = f10 + slc.coords[10];
    result.coords[11] = f11 + slc.coords[11];
    result.coords[12] = f12 + slc.coords[12];

    return result;
  }
  
  /**
 *  {@inheritDoc}
 */
@Override
  public void makeSingleton () {
    // The range collapses onto its minimum corner, and the minimums are kept.
    t0 = f0;
    t1 = f1;
    t2 = f2;
    t3 = f3;
    t4 = f4;
    t5 = f5;
    t6 = f6;
    t7 = f7;
    t8 = f8;
    t9 = f9;
    t10 = f10;
    t11 = f11;
    t12 = f12;
   }
 
  /**
 *  {@inheritDoc}
 */
@Override
  public void setRange (
      final int index,
      final int min,
      final int max) {
    
    // An index outside 0..12 matches no case and changes nothing, without throwing. Min and max
    // are stored as given, so min greater than max makes the axis illegal.
    switch (index) {
      case 0:
        f0 = min; t0 = max; break;
      case 1:
        f1 = min; t1 = max; break;
      case 2:
        f2 = min; t2 = max; break;
      case 3:
        f3 = min; t3 = max; break;
      case 4:
        f4 = min; t4 = max; break;
      case 5:
        f5 = min; t5 = max; break;
      case 6:
        f6 = min; t6 = max; break;
      case 7:
        f7 = min; t7 = max; break;
      case 8:
        f8 = min; t8 = max; break;
      case 9:
        f9 = min; t9 = max; break;
      case 10:
        f10 = min; t10 = max; break;
      case 11:
        f11 = min; t11 = max; break;
      case 12:
        f12 = min; t12 = max; break;
 
    }
  }

  /**
   * Check ranges against their values, to be sure, each range is valid.
   * @return True, if each range is valid.
   */
  @Override
  public boolean isLegal () {
    // Min equal to max counts as legal (one element). Min greater than max on any axis makes the
    // whole range illegal.
    return f0 <= t0 && 
           f1 <= t1 &&
           f2 <= t2 &&
           f3 <= t3 &&
           f4 <= t4 &&
           f5 <= t5 &&
           f6 <= t6 &&
           f7 <= t7 &&
           f8 <= t8 &&
           f9 <= t9 &&
           f10 <= t10 &&
           f11 <= t11 &&
           f12 <= t12;
  }

  /**
 *  {@inheritDoc}
 */
@Override
  public boolean isLegal (
      final int dimensionIndex) {

    // The same per-axis test as isLegal. Indices outside 0..12 fall through to the throw.
    switch (dimensionIndex) {
       case 0: return f0 <= t0;
       case 1: return f1 <= t1;
       case 2: return f2 <= t2;
       case 3: return f3 <= t3;
       case 4: return f4 <= t4;
       case 5: return f5 <= t5;
       case 6: return f6 <= t6;
       case 7: return f7 <= t7;
       case 8: return f8 <= t8;
       case 9: return f9 <= t9;
       case 10: return f10 <= t10;
       case 11: return f11 <= t11;
       case 12: return f12 <= t12;
    }

    throw new InvalidIndexException (dimensionIndex, 12);
  }

  /**
 *  {@inheritDoc}
 */
@Override
  public boolean isLegalAndPositive () {
    // Each minimum must be at least 0 and not above its maximum. This forces every maximum to be
    // non-negative too.
    return    f0 >= 0 && f0 <= t0 &&
              f1 >= 0 && f1 <= t1 &&
              f2 >= 0 && f2 <= t2 &&
              f3 >= 0 && f3 <= t3 &&
              f4 >= 0 && f4 <= t4 &&
              f5 >= 0 && f5 <= t5 &&
              f6 >= 0 && f6 <= t6 &&
              f7 >= 0 && f7 <= t7 &&
              f8 >= 0 && f8 <= t8 &&
              f9 >= 0 && f9 <= t9 &&
              f10 >= 0 && f10 <= t10 &&
              f11 >= 0 && f11 <= t11 &&
              f12 >= 0 && f12 <= t12;
  }

  /**
   * Split this range in two halves along the first axis spanning more than one element.
   * @return Two ranges, a single copy of this range if it has fewer than two elements,
   *         or an empty list if no axis can be split.
   */
  @Override
  public List<? extends XRange> split () {

    // is this range reducable
    if (getVolume () < 2) {
      return Collections.singletonList (clone ());
    }

    final List<Range13> res = new ArrayList<> ();
    res.add (clone ());
    res.add (clone ());

    int value;

    if ((t0 - f0) > 0) {
      // Integer division puts the midpoint in the lower half. For 0..4 the midpoint is 2, giving
      // 0..2 and 3..4. For -3..0 the division truncates toward zero to -1, giving -3..-1 and 0..0.
      value = (f0 + t0) / 2;
      res.get (0).t0 = value;
      res.get (1).f0 = value + 1;
      return res;
    }
    if ((t1 - f1) > 0) {
      value = (f1 + t1) / 2;
      res.get (0).t1 = value;
      res.get (1).f1 = value + 1;
      return res;
    }
    if ((t2 - f2) > 0) {
      value = (f2 + t2) / 2;
      res.get (0).t2 = value;
      res.get (1).f2 = value + 1;
      return res;
    }
    if ((t3 - f3) > 0) {
      value = (f3 + t3) / 2;
      res.get (0).t3 = value;
      res.get (1).f3 = value + 1;
      return res;
    }
    if ((t4 - f4) > 0) {
      value = (f4 + t4) / 2;
      res.get (0).t4 = value;
      res.get (1).f4 = value + 1;
      return res;
    }
    if ((t5 - f5) > 0) {
      value = (f5 + t5) / 2;
      res.get (0).t5 = value;
      res.get (1).f5 = value + 1;
      return res;
    }
    if ((t6 - f6) > 0) {
      value = (f6 + t6) / 2;
      res.get (0).t6 = value;
      res.get (1).f6 = value + 1;
      return res;
    }
    if ((t7 - f7) > 0) {
      value = (f7 + t7) / 2;
      res.get (0).t7 = value;
      res.get (1).f7 = value + 1;
      return res;
    }
    if ((t8 - f8) > 0) {
      value = (f8 + t8) / 2;
      res.get (0).t8 = value;
      res.get (1).f8 = value + 1;
      return res;
    }
    if ((t9 - f9) > 0) {
      value = (f9 + t9) / 2;
      res.get (0).t9 = value;
      res.get (1).f9 = value + 1;
      return res;
    }
    if ((t10 - f10) > 0) {
      value = (f10 + t10) / 2;
      res.get (0).t10 = value;
      res.get (1).f10 = value + 1;
      return res;
    }
    if ((t11 - f11) > 0) {
      value = (f11 + t11) / 2;
      res.get (0).t11 = value;
      res.get (1).f11 = value + 1;
      return res;
    }
    // The last axis. The list returned below is reached only if no axis from 0 to 12 has t greater
    // than f.
    if ((t12 - f12) > 0) {
      value = (f12 + t12) / 2;
      res.get (0).t12 = value;
      res.get (1).f12 = value + 1;
      return res;
    }

    return Collections.emptyList ();
  }

  /**
 *  {@inheritDoc}
 */
@Override
  public SubxIterator<XCoordinate> iterator () {
    // Uses no dimension ordering, running forward.
    return iterator (null, false);
  }

  /**
 *  {@inheritDoc}
 */
@Override
  public SubxIterator<XCoordinate> iterator (
      final boolean backwards) {

    // Uses no dimension ordering.
    return iterator (null, backwards);
  }

  /**
 *  {@inheritDoc}
 */
@Override
  public SubxIterator<XCoordinate> iterator (
      final XIndexMap dimensionOrdering) {

    // Runs forward.
    return iterator (dimensionOrdering, false);
  }

}
// End Range13
