package com.dornelix.general.core.internal.cube;

import com.dornelix.general.core.api.region.XCoordinate;
import com.dornelix.general.core.api.region.XRange;
import com.dornelix.general.core.internal.region.CoordinateImpl;

/**
 * A range with exactly 13 dimensions, stored as separate fields rather than an array.
 */
public class Range13
  extends AbstractRange {

  /**
   * Each dimension N keeps its start bound in fN and its end bound in tN. The fields are
   * package-private so that sibling range classes can read and write them directly, as
   * createByRemovingDimension does with Range12.
   */
  int f0,t0,f1,t1,f2,t2,f3,t3,f4,t4,f5,t5,f6,t6,f7,t7,f8,t8,f9,t9,f10,t10,f11,t11,f12,t12;

  /**
   * Builds a Range12 that holds every dimension except the given one. This range is left as it is.
   */
  @Override
  public AbstractRange createByRemovingDimension( int dimension ) {
    final Range12 buf = new Range12();
    // A dimension outside 0..12 matches no case. In that case the returned Range12 keeps its
    // default zero bounds.
    switch( dimension ) {
      // The removed dimension is skipped, and every dimension after it moves down one index. For
      // example, removing dimension 3 stores f4/t4 in buf.f3/buf.t3 and f12/t12 in
      // buf.f11/buf.t11.
      case 0 :
        buf.f0 = f1;
        buf.t0 = t1;
        buf.f1 = f2;
        buf.t1 = t2;
        buf.f2 = f3;
        buf.t2 = t3;
        buf.f3 = f4;
        buf.t3 = t4;
        buf.f4 = f5;
        buf.t4 = t5;
        buf.f5 = f6;
        buf.t5 = t6;
        buf.f6 = f7;
        buf.t6 = t7;
        buf.f7 = f8;
        buf.t7 = t8;
        buf.f8 = f9;
        buf.t8 = t9;
        buf.f9 = f10;
        buf.t9 = t10;
        buf.f10 = f11;
        buf.t10 = t11;
        buf.f11 = f12;
        buf.t11 = t12;
        break;
      case 1 :
        buf.f0 = f0;
        buf.t0 = t0;
        buf.f1 = f2;
        buf.t1 = t2;
        buf.f2 = f3;
        buf.t2 = t3;
        buf.f3 = f4;
        buf.t3 = t4;
        buf.f4 = f5;
        buf.t4 = t5;
        buf.f5 = f6;
        buf.t5 = t6;
        buf.f6 = f7;
        buf.t6 = t7;
        buf.f7 = f8;
        buf.t7 = t8;
        buf.f8 = f9;
        buf.t8 = t9;
        buf.f9 = f10;
        buf.t9 = t10;
        buf.f10 = f11;
        buf.t10 = t11;
        buf.f11 = f12;
        buf.t11 = t12;
        break;
      case 2 :
        buf.f0 = f0;
        buf.t0 = t0;
        buf.f1 = f1;
        buf.t1 = t1;
        buf.f2 = f3;
        buf.t2 = t3;
        buf.f3 = f4;
        buf.t3 = t4;
        buf.f4 = f5;
        buf.t4 = t5;
        buf.f5 = f6;
        buf.t5 = t6;
        buf.f6 = f7;
        buf.t6 = t7;
        buf.f7 = f8;
        buf.t7 = t8;
        buf.f8 = f9;
        buf.t8 = t9;
        buf.f9 = f10;
        buf.t9 = t10;
        buf.f10 = f11;
        buf.t10 = t11;
        buf.f11 = f12;
        buf.t11 = t12;
        break;
      case 3 :
        buf.f0 = f0;
        buf.t0 = t0;
        buf.f1 = f1;
        buf.t1 = t1;
        buf.f2 = f2;
        buf.t2 = t2;
        buf.f3 = f4;
        buf.t3 = t4;
        buf.f4 = f5;
        buf.t4 = t5;
        buf.f5 = f6;
        buf.t5 = t6;
        buf.f6 = f7;
        buf.t6 = t7;
        buf.f7 = f8;
        buf.t7 = t8;
        buf.f8 = f9;
        buf.t8 = t9;
        buf.f9 = f10;
        buf.t9 = t10;
        buf.f10 = f11;
        buf.t10 = t11;
        buf.f11 = f12;
        buf.t11 = t12;
        break;
      case 4 :
        buf.f0 = f0;
        buf.t0 = t0;
        buf.f1 = f1;
        buf.t1 = t1;
        buf.f2 = f2;
        buf.t2 = t2;
        buf.f3 = f3;
        buf.t3 = t3;
        buf.f4 = f5;
        buf.t4 = t5;
        buf.f5 = f6;
        buf.t5 = t6;
        buf.f6 = f7;
        buf.t6 = t7;
        buf.f7 = f8;
        buf.t7 = t8;
        buf.f8 = f9;
        buf.t8 = t9;
        buf.f9 = f10;
        buf.t9 = t10;
        buf.f10 = f11;
        buf.t10 = t11;
        buf.f11 = f12;
        buf.t11 = t12;
        break;
      case 5 :
        buf.f0 = f0;
        buf.t0 = t0;
        buf.f1 = f1;
        buf.t1 = t1;
        buf.f2 = f2;
        buf.t2 = t2;
        buf.f3 = f3;
        buf.t3 = t3;
        buf.f4 = f4;
        buf.t4 = t4;
        buf.f5 = f6;
        buf.t5 = t6;
        buf.f6 = f7;
        buf.t6 = t7;
        buf.f7 = f8;
        buf.t7 = t8;
        buf.f8 = f9;
        buf.t8 = t9;
        buf.f9 = f10;
        buf.t9 = t10;
        buf.f10 = f11;
        buf.t10 = t11;
        buf.f11 = f12;
        buf.t11 = t12;
        break;
      case 6 :
        buf.f0 = f0;
        buf.t0 = t0;
        buf.f1 = f1;
        buf.t1 = t1;
        buf.f2 = f2;
        buf.t2 = t2;
        buf.f3 = f3;
        buf.t3 = t3;
        buf.f4 = f4;
        buf.t4 = t4;
        buf.f5 = f5;
        buf.t5 = t5;
        buf.f6 = f7;
        buf.t6 = t7;
        buf.f7 = f8;
        buf.t7 = t8;
        buf.f8 = f9;
        buf.t8 = t9;
        buf.f9 = f10;
        buf.t9 = t10;
        buf.f10 = f11;
        buf.t10 = t11;
        buf.f11 = f12;
        buf.t11 = t12;
        break;
      case 7 :
        buf.f0 = f0;
        buf.t0 = t0;
        buf.f1 = f1;
        buf.t1 = t1;
        buf.f2 = f2;
        buf.t2 = t2;
        buf.f3 = f3;
        buf.t3 = t3;
        buf.f4 = f4;
        buf.t4 = t4;
        buf.f5 = f5;
        buf.t5 = t5;
        buf.f6 = f6;
        buf.t6 = t6;
        buf.f7 = f8;
        buf.t7 = t8;
        buf.f8 = f9;
        buf.t8 = t9;
        buf.f9 = f10;
        buf.t9 = t10;
        buf.f10 = f11;
        buf.t10 = t11;
        buf.f11 = f12;
        buf.t11 = t12;
        break;
      case 8 :
        buf.f0 = f0;
        buf.t0 = t0;
        buf.f1 = f1;
        buf.t1 = t1;
        buf.f2 = f2;
        buf.t2 = t2;
        buf.f3 = f3;
        buf.t3 = t3;
        buf.f4 = f4;
        buf.t4 = t4;
        buf.f5 = f5;
        buf.t5 = t5;
        buf.f6 = f6;
        buf.t6 = t6;
        buf.f7 = f7;
        buf.t7 = t7;
        buf.f8 = f9;
        buf.t8 = t9;
        buf.f9 = f10;
        buf.t9 = t10;
        buf.f10 = f11;
        buf.t10 = t11;
        buf.f11 = f12;
        buf.t11 = t12;
        break;
      case 9 :
        buf.f0 = f0;
        buf.t0 = t0;
        buf.f1 = f1;
        buf.t1 = t1;
        buf.f2 = f2;
        buf.t2 = t2;
        buf.f3 = f3;
        buf.t3 = t3;
        buf.f4 = f4;
        buf.t4 = t4;
        buf.f5 = f5;
        buf.t5 = t5;
        buf.f6 = f6;
        buf.t6 = t6;
        buf.f7 = f7;
        buf.t7 = t7;
        buf.f8 = f8;
        buf.t8 = t8;
        buf.f9 = f10;
        buf.t9 = t10;
        buf.f10 = f11;
        buf.t10 = t11;
        buf.f11 = f12;
        buf.t11 = t12;
        break;
      case 10 :
        buf.f0 = f0;
        buf.t0 = t0;
        buf.f1 = f1;
        buf.t1 = t1;
        buf.f2 = f2;
        buf.t2 = t2;
        buf.f3 = f3;
        buf.t3 = t3;
        buf.f4 = f4;
        buf.t4 = t4;
        buf.f5 = f5;
        buf.t5 = t5;
        buf.f6 = f6;
        buf.t6 = t6;
        buf.f7 = f7;
        buf.t7 = t7;
        buf.f8 = f8;
        buf.t8 = t8;
        buf.f9 = f9;
        buf.t9 = t9;
        buf.f10 = f11;
        buf.t10 = t11;
        buf.f11 = f12;
        buf.t11 = t12;
        break;
      case 11 :
        buf.f0 = f0;
        buf.t0 = t0;
        buf.f1 = f1;
        buf.t1 = t1;
        buf.f2 = f2;
        buf.t2 = t2;
        buf.f3 = f3;
        buf.t3 = t3;
        buf.f4 = f4;
        buf.t4 = t4;
        buf.f5 = f5;
        buf.t5 = t5;
        buf.f6 = f6;
        buf.t6 = t6;
        buf.f7 = f7;
        buf.t7 = t7;
        buf.f8 = f8;
        buf.t8 = t8;
        buf.f9 = f9;
        buf.t9 = t9;
        buf.f10 = f10;
        buf.t10 = t10;
        buf.f11 = f12;
        buf.t11 = t12;
        break;
      case 12 :
        buf.f0 = f0;
        buf.t0 = t0;
        buf.f1 = f1;
        buf.t1 = t1;
        buf.f2 = f2;
        buf.t2 = t2;
        buf.f3 = f3;
        buf.t3 = t3;
        buf.f4 = f4;
        buf.t4 = t4;
        buf.f5 = f5;
        buf.t5 = t5;
        buf.f6 = f6;
        buf.t6 = t6;
        buf.f7 = f7;
        buf.t7 = t7;
        buf.f8 = f8;
        buf.t8 = t8;
        buf.f9 = f9;
        buf.t9 = t9;
        buf.f10 = f10;
        buf.t10 = t10;
        buf.f11 = f11;
        buf.t11 = t11;
        break;
    }
    return buf;
  }

  @Override
  public void offset( int dimension, int offset ) {
    switch( dimension ) {
      case 0: f0+=offset; t0+=offset; break;
      case 1: f1+=offset; t1+=offset; break;
      case 2: f2+=offset; t2+=offset; break;
      case 3: f3+=offset; t3+=offset; break;
      case 4: f4+=offset; t4+=offset; break;
      case 5: f5+=offset; t5+=offset; break;
      case 6: f6+=offset; t6+=offset; break;
      case 7: f7+=offset; t7+=offset; break;
      case 8: f8+=offset; t8+=offset; break;
      case 9: f9+=offset; t9+=offset; break;
      case 10: f10+=offset; t10+=offset; break;
      case 11: f11+=offset; t11+=offset; break;
      case 12: f12+=offset; t12+=offset; break;
    }
  }

  @Override
  public void offset( int dimension, int startOffset, int endOffset ) {
    switch( dimension ) {
      case 0: f0+=startOffset; t0+=endOffset; break;
      case 1: f1+=startOffset; t1+=endOffset; break;
      case 2: f2+=startOffset; t2+=endOffset; break;
      case 3: f3+=startOffset; t3+=endOffset; break;
      case 4: f4+=startOffset; t4+=endOffset; break;
      case 5: f5+=startOffset; t5+=endOffset; break;
      case 6: f6+=startOffset; t6+=endOffset; break;
      case 7: f7+=startOffset; t7+=endOffset; break;
      case 8: f8+=startOffset; t8+=endOffset; break;
      case 9: f9+=startOffset; t9+=endOffset; break;
      case 10: f10+=startOffset; t10+=endOffset; break;
      case 11: f11+=startOffset; t11+=endOffset; break;
      case 12: f12+=startOffset; t12+=endOffset; break;
    }
  }

  @Override
  public void setAllRanges( int from,int to ) {

    f0=from;
    t0=to;
    f1=from;
    t1=to;
    f2=from;
    t2=to;
    f3=from;
    t3=to;
    f4=from;
    t4=to;
    f5=from;
    t5=to;
    f6=from;
    t6=to;
    f7=from;
    t7=to;
    f8=from;
    t8=to;
    f9=from;
    t9=to;
    f10=from;
    t10=to;
    f11=from;
    t11=to;
    f12=from;
    t12=to;
  }

  @Override
  public boolean contains( final XRange other ) {
    // Comparison only works between two Range13 instances. Any other XRange type throws
    // ClassCastException here.
    final Range13 o = ( Range13 )other;
    // A range contains another only if it covers it in all 13 dimensions at once. Equal bounds
    // pass the check, so a range contains itself.
    return f0 <= o.f0 && t0 >= o.t0 &&
        f1 <= o.f1 && t1 >= o.t1 &&
        f2 <= o.f2 && t2 >= o.t2 &&
        f3 <= o.f3 && t3 >= o.t3 &&
        f4 <= o.f4 && t4 >= o.t4 &&
        f5 <= o.f5 && t5 >= o.t5 &&
        f6 <= o.f6 && t6 >= o.t6 &&
        f7 <= o.f7 && t7 >= o.t7 &&
        f8 <= o.f8 && t8 >= o.t8 &&
        f9 <= o.f9 && t9 >= o.t9 &&
        f10 <= o.f10 && t10 >= o.t10 &&
        f11 <= o.f11 && t11 >= o.t11 &&
        f12 <= o.f12 && t12 >= o.t12;
  }

  // Coordinates equal to Integer.MIN_VALUE leave the bound unchanged; others are relative to the start bound.
  @Override
  public XRange.Mutable getSubRange( XCoordinate fromSlice, XCoordinate toSlice ) {
    // Both coordinates must be CoordinateImpl with at least 13 entries in coords. Otherwise the
    // cast or the array access throws.
    final CoordinateImpl from = ( CoordinateImpl )fromSlice;
    final CoordinateImpl to = ( CoordinateImpl )toSlice;
    // The result is a new Range13, so this range is not changed.
    final Range13 buf = new Range13();
    // The sum is not clamped to the current bounds and wraps on int overflow. The result can
    // therefore reach outside this range or have its start above its end.
    if( from.coords[0] != Integer.MIN_VALUE )
      buf.f0 = f0 + from.coords[0];
    else
      buf.f0 = f0;
    // The end bound is also measured from the start bound f0, not from t0: with f0=10, t0=20,
    // from=2 and to=5, the result spans 12 to 15. Every later dimension follows the same rule.
    if( to.coords[0] != Integer.MIN_VALUE )
      buf.t0 = f0 + to.coords[0];
    else
      buf.t0 = t0;
    if( from.coords[1] != Integer.MIN_VALUE )
      buf.f1 = f1 + from.coords[1];
    else
      buf.f1 = f1;
    if( to.coords[1] != Integer.MIN_VALUE )
      buf.t1 = f1 + to.coords[1];
    else
      buf.t1 = t1;
    if( from.coords[2] != Integer.MIN_VALUE )
      buf.f2 = f2 + from.coords[2];
    else
      buf.f2 = f2;
    if( to.coords[2] != Integer.MIN_VALUE )
      buf.t2 = f2 + to.coords[2];
    else
      buf.t2 = t2;
    if( from.coords[3] != Integer.MIN_VALUE )
      buf.f3 = f3 + from.coords[3];
    else
      buf.f3 = f3;
    if( to.coords[3] != Integer.MIN_VALUE )
      buf.t3 = f3 + to.coords[3];
    else
      buf.t3 = t3;
    if( from.coords[4] != Integer.MIN_VALUE )
      buf.f4 = f4 + from.coords[4];
    else
      buf.f4 = f4;
    if( to.coords[4] != Integer.MIN_VALUE )
      buf.t4 = f4 + to.coords[4];
    else
      buf.t4 = t4;
    if( from.coords[5] != Integer.MIN_VALUE )
      buf.f5 = f5 + from.coords[5];
    else
      buf.f5 = f5;
    if( to.coords[5] != Integer.MIN_VALUE )
      buf.t5 = f5 + to.coords[5];
    else
      buf.t5 = t5;
    if( from.coords[6] != Integer.MIN_VALUE )
      buf.f6 = f6 + from.coords[6];
    else
      buf.f6 = f6;
    if( to.coords[6] != Integer.MIN_VALUE )
      buf.t6 = f6 + to.coords[6];
    else
      buf.t6 = t6;
    if( from.coords[7] != Integer.MIN_VALUE )
      buf.f7 = f7 + from.coords[7];
    else
      buf.f7 = f7;
    if( to.coords[7] != Integer.MIN_VALUE )
      buf.t7 = f7 + to.coords[7];
    else
      buf.t7 = t7;
    if( from.coords[8] != Integer.MIN_VALUE )
      buf.f8 = f8 + from.coords[8];
    else
      buf.f8 = f8;
    if( to.coords[8] != Integer.MIN_VALUE )
      buf.t8 = f8 + to.coords[8];
    else
      buf.t8 = t8;
    if( from.coords[9] != Integer.MIN_VALUE )
      buf.f9 = f9 + from.coords[9];
    else
      buf.f9 = f9;
    if( to.coords[9] != Integer.MIN_VALUE )
      buf.t9 = f9 + to.coords[9];
    else
      buf.t9 = t9;
    if( from.coords[10] != Integer.MIN_VALUE )
      buf.f10 = f10 + from.coords[10];
    else
      buf.f10 = f10;
    if( to.coords[10] != Integer.MIN_VALUE )
      buf.t10 = f10 + to.coords[10];
    else
      buf.t10 = t10;
    if( from.coords[11] != Integer.MIN_VALUE )
      buf.f11 = f11 + from.coords[11];
    else
      buf.f11 = f11;
    if( to.coords[11] != Integer.MIN_VALUE )
      buf.t11 = f11 + to.coords[11];
    else
      buf.t11 = t11;
    if( from.coords[12] != Integer.MIN_VALUE )
      buf.f12 = f12 + from.coords[12];
    else
      buf.f12 = f12;
    if( to.coords[12] != Integer.MIN_VALUE )
      buf.t12 = f12 + to.coords[12];
    else
      buf.t12 = t12;
    return buf;
  }

}
