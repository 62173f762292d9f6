package com.dornelix.general.core.internal.cube;
import com.dornelix.general.core.api.region.XCoordinate;
import com.dornelix.general.core.api.region.XRange;

/**
 * An axis-aligned box in 13 dimensions, with one inclusive lower and upper bound per dimension.
 * Each dimension's code is written out by hand, so all 13 must be changed together.
 */
public class Range13 extends AbstractRange {

  /**
   * fN is the inclusive lower bound and tN the inclusive upper bound of dimension N; f equal to t
   * is a box one cell wide.
   */
  int f0;
  int t0;
  int f1;
  int t1;
  int f2;
  int t2;
  int f3;
  int t3;
  int f4;
  int t4;
  int f5;
  int t5;
  int f6;
  int t6;
  int f7;
  int t7;
  int f8;
  int t8;
  int f9;
  int t9;
  int f10;
  int t10;
  int f11;
  int t11;
  int f12;
  int t12;

  // Packs the linear index of the lower corner into the high 32 bits and that of the upper corner into the low bits.
  @Override
  public long encode(XCoordinate size) {
    // This is a mixed-radix index with dimension 0 as the lowest digit and dimension 12 as the
    // highest. For example, with sizes 4 and 3 in the first two dimensions, f0=1, f1=2 and all
    // else 0, the lower index is 1 + 4*2 = 9.
    return (((long) (f0 + size.getDimensionValue(0) *
        (f1 + size.getDimensionValue(1) *
        (f2 + size.getDimensionValue(2) *
        (f3 + size.getDimensionValue(3) *
        (f4 + size.getDimensionValue(4) *
        (f5 + size.getDimensionValue(5) *
        (f6 + size.getDimensionValue(6) *
        (f7 + size.getDimensionValue(7) *
        (f8 + size.getDimensionValue(8) *
        (f9 + size.getDimensionValue(9) *
        (f10 + size.getDimensionValue(10) *
        (f11 + size.getDimensionValue(11) *
        f12)))))))))))) << 32 |
        (t0 + size.getDimensionValue(0) *
        (t1 + size.getDimensionValue(1) *
        (t2 + size.getDimensionValue(2) *
        (t3 + size.getDimensionValue(3) *
        (t4 + size.getDimensionValue(4) *
        (t5 + size.getDimensionValue(5) *
        (t6 + size.getDimensionValue(6) *
        (t7 + size.getDimensionValue(7) *
        (t8 + size.getDimensionValue(8) *
        (t9 + size.getDimensionValue(9) *
        (t10 + size.getDimensionValue(10) *
        (t11 + size.getDimensionValue(11) *
        t12))))))))))))));
  }

  @Override
  public XRange[] divide(int parts, int dimension) {
    // Parts are capped at the extent, so no piece is narrower than one cell.
    parts = Math.min(parts, getSize(dimension));
    // Here the receiver itself is returned, not a copy, so changes made through the result also
    // change this range.
    if (parts == 1)
      return new XRange[] {this};
    XRange[] result = new XRange[parts];
    int size, ct;
    switch(dimension) {
      case 0:
        // Integer division leaves any remainder to the last piece. For example, f0=0 and t0=9 with
        // 3 parts gives [0,2], [3,5] and [6,9].
        size = (t0 - f0 + 1) / parts;
        for(ct = 0; ct < parts; ++ct) {
          // Each piece copies the box and replaces only the bounds of the split dimension.
          Range13 clone = clone();
          clone.f0 = f0 + ct * size;
          if (ct < parts - 1)
            clone.t0 = f0 + (ct + 1) * size - 1;
          else
            clone.t0 = t0;
          result[ct] = clone;
        }
        break;
      case 1:
        size = (t1 - f1 + 1) / parts;
        for(ct = 0; ct < parts; ++ct) {
          Range13 clone = clone();
          clone.f1 = f1 + ct * size;
          if (ct < parts - 1)
            clone.t1 = f1 + (ct + 1) * size - 1;
          else
            clone.t1 = t1;
          result[ct] = clone;
        }
        break;
      case 2:
        size = (t2 - f2 + 1) / parts;
        for(ct = 0; ct < parts; ++ct) {
          Range13 clone = clone();
          clone.f2 = f2 + ct * size;
          if (ct < parts - 1)
            clone.t2 = f2 + (ct + 1) * size - 1;
          else
            clone.t2 = t2;
          result[ct] = clone;
        }
        break;
      case 3:
        size = (t3 - f3 + 1) / parts;
        for(ct = 0; ct < parts; ++ct) {
          Range13 clone = clone();
          clone.f3 = f3 + ct * size;
          if (ct < parts - 1)
            clone.t3 = f3 + (ct + 1) * size - 1;
          else
            clone.t3 = t3;
          result[ct] = clone;
        }
        break;
      case 4:
        size = (t4 - f4 + 1) / parts;
        for(ct = 0; ct < parts; ++ct) {
          Range13 clone = clone();
          clone.f4 = f4 + ct * size;
          if (ct < parts - 1)
            clone.t4 = f4 + (ct + 1) * size - 1;
          else
            clone.t4 = t4;
          result[ct] = clone;
        }
        break;
      case 5:
        size = (t5 - f5 + 1) / parts;
        for(ct = 0; ct < parts; ++ct) {
          Range13 clone = clone();
          clone.f5 = f5 + ct * size;
          if (ct < parts - 1)
            clone.t5 = f5 + (ct + 1) * size - 1;
          else
            clone.t5 = t5;
          result[ct] = clone;
        }
        break;
      case 6:
        size = (t6 - f6 + 1) / parts;
        for(ct = 0; ct < parts; ++ct) {
          Range13 clone = clone();
          clone.f6 = f6 + ct * size;
          if (ct < parts - 1)
            clone.t6 = f6 + (ct + 1) * size - 1;
          else
            clone.t6 = t6;
          result[ct] = clone;
        }
        break;
      case 7:
        size = (t7 - f7 + 1) / parts;
        for(ct = 0; ct < parts; ++ct) {
          Range13 clone = clone();
          clone.f7 = f7 + ct * size;
          if (ct < parts - 1)
            clone.t7 = f7 + (ct + 1) * size - 1;
          else
            clone.t7 = t7;
          result[ct] = clone;
        }
        break;
      case 8:
        size = (t8 - f8 + 1) / parts;
        for(ct = 0; ct < parts; ++ct) {
          Range13 clone = clone();
          clone.f8 = f8 + ct * size;
          if (ct < parts - 1)
            clone.t8 = f8 + (ct + 1) * size - 1;
          else
            clone.t8 = t8;
          result[ct] = clone;
        }
        break;
      case 9:
        size = (t9 - f9 + 1) / parts;
        for(ct = 0; ct < parts; ++ct) {
          Range13 clone = clone();
          clone.f9 = f9 + ct * size;
          if (ct < parts - 1)
            clone.t9 = f9 + (ct + 1) * size - 1;
          else
            clone.t9 = t9;
          result[ct] = clone;
        }
        break;
      case 10:
        size = (t10 - f10 + 1) / parts;
        for(ct = 0; ct < parts; ++ct) {
          Range13 clone = clone();
          clone.f10 = f10 + ct * size;
          if (ct < parts - 1)
            clone.t10 = f10 + (ct + 1) * size - 1;
          else
            clone.t10 = t10;
          result[ct] = clone;
        }
        break;
      case 11:
        size = (t11 - f11 + 1) / parts;
        for(ct = 0; ct < parts; ++ct) {
          Range13 clone = clone();
          clone.f11 = f11 + ct * size;
          if (ct < parts - 1)
            clone.t11 = f11 + (ct + 1) * size - 1;
          else
            clone.t11 = t11;
          result[ct] = clone;
        }
        break;
      case 12:
        size = (t12 - f12 + 1) / parts;
        for(ct = 0; ct < parts; ++ct) {
          Range13 clone = clone();
          clone.f12 = f12 + ct * size;
          if (ct < parts - 1)
            clone.t12 = f12 + (ct + 1) * size - 1;
          else
            clone.t12 = t12;
          result[ct] = clone;
        }
        break;
    }
    return result;
  }

  @Override
  public void decodeFrom(long encoding, XCoordinate size) {
    // The decoding below assumes 13 dimensions, but this check runs only when assertions are
    // enabled.
    assert (size.getArity() == 13);
    int from = (int) (encoding >> 32);
    int to = (int) encoding;
    // Digits are peeled off in the same order that encode builds them: take the remainder, then
    // divide. Swapping the two steps would shift every coordinate. For example, 9 with sizes 4 and
    // 3 gives 9%4=1, then 9/4=2 and 2%3=2.
    int dim = size.getDimensionValue(0);
    f0 = from % dim;
    t0 = to % dim;
    from /= dim;
    to /= dim;
    dim = size.getDimensionValue(1);
    f1 = from % dim;
    t1 = to % dim;
    from /= dim;
    to /= dim;
    dim = size.getDimensionValue(2);
    f2 = from % dim;
    t2 = to % dim;
    from /= dim;
    to /= dim;
    dim = size.getDimensionValue(3);
    f3 = from % dim;
    t3 = to % dim;
    from /= dim;
    to /= dim;
    dim = size.getDimensionValue(4);
    f4 = from % dim;
    t4 = to % dim;
    from /= dim;
    to /= dim;
    dim = size.getDimensionValue(5);
    f5 = from % dim;
    t5 = to % dim;
    from /= dim;
    to /= dim;
    dim = size.getDimensionValue(6);
    f6 = from % dim;
    t6 = to % dim;
    from /= dim;
    to /= dim;
    dim = size.getDimensionValue(7);
    f7 = from % dim;
    t7 = to % dim;
    from /= dim;
    to /= dim;
    dim = size.getDimensionValue(8);
    f8 = from % dim;
    t8 = to % dim;
    from /= dim;
    to /= dim;
    dim = size.getDimensionValue(9);
    f9 = from % dim;
    t9 = to % dim;
    from /= dim;
    to /= dim;
    dim = size.getDimensionValue(10);
    f10 = from % dim;
    t10 = to % dim;
    from /= dim;
    to /= dim;
    dim = size.getDimensionValue(11);
    f11 = from % dim;
    t11 = to % dim;
    from /= dim;
    to /= dim;
    // The highest digit is still reduced modulo its size. Any bits above it are dropped rather
    // than carried into the result.
    dim = size.getDimensionValue(12);
    f12 = from % dim;
    t12 = to % dim;
  }

  @Override
  public XCoordinate getSize() {
    XCoordinate.Mutable buffer = XCoordinate.cFactory.createMutable(13);
    // Bounds are inclusive, so the extent is t - f + 1, and a one-cell dimension reports 1.
    buffer.setDimensionValue(0, t0 - f0 + 1);
    buffer.setDimensionValue(1, t1 - f1 + 1);
    buffer.setDimensionValue(2, t2 - f2 + 1);
    buffer.setDimensionValue(3, t3 - f3 + 1);
    buffer.setDimensionValue(4, t4 - f4 + 1);
    buffer.setDimensionValue(5, t5 - f5 + 1);
    buffer.setDimensionValue(6, t6 - f6 + 1);
    buffer.setDimensionValue(7, t7 - f7 + 1);
    buffer.setDimensionValue(8, t8 - f8 + 1);
    buffer.setDimensionValue(9, t9 - f9 + 1);
    buffer.setDimensionValue(10, t10 - f10 + 1);
    buffer.setDimensionValue(11, t11 - f11 + 1);
    buffer.setDimensionValue(12, t12 - f12 + 1);
    return buffer;
  }

  @Override
  public void shrink(XCoordinate bottomOffsets, XCoordinate topOffsets) {
    // A null offset leaves that side unchanged. Bottom offsets raise the lower bounds and top
    // offsets lower the upper bounds.
    if (bottomOffsets != null) {
      f0 += bottomOffsets.getDimensionValue(0);
      f1 += bottomOffsets.getDimensionValue(1);
      f2 += bottomOffsets.getDimensionValue(2);
      f3 += bottomOffsets.getDimensionValue(3);
      f4 += bottomOffsets.getDimensionValue(4);
      f5 += bottomOffsets.getDimensionValue(5);
      f6 += bottomOffsets.getDimensionValue(6);
      f7 += bottomOffsets.getDimensionValue(7);
      f8 += bottomOffsets.getDimensionValue(8);
      f9 += bottomOffsets.getDimensionValue(9);
      f10 += bottomOffsets.getDimensionValue(10);
      f11 += bottomOffsets.getDimensionValue(11);
      f12 += bottomOffsets.getDimensionValue(12);
    }
    if (topOffsets != null) {
      // Values are not clamped, so shrinking by the full extent leaves t below f and getSize
      // reports zero or less.
      t0 -= topOffsets.getDimensionValue(0);
      t1 -= topOffsets.getDimensionValue(1);
      t2 -= topOffsets.getDimensionValue(2);
      t3 -= topOffsets.getDimensionValue(3);
      t4 -= topOffsets.getDimensionValue(4);
      t5 -= topOffsets.getDimensionValue(5);
      t6 -= topOffsets.getDimensionValue(6);
      t7 -= topOffsets.getDimensionValue(7);
      t8 -= topOffsets.getDimensionValue(8);
      t9 -= topOffsets.getDimensionValue(9);
      t10 -= topOffsets.getDimensionValue(10);
      t11 -= topOffsets.getDimensionValue(11);
      t12 -= topOffsets.getDimensionValue(12);
    }
  }

  @Override
  public XCoordinate.Mutable getMinCoordinate() {
    // A new mutable coordinate is built on each call, so a caller can change it without affecting
    // this range.
    return XCoordinate.cFactory.createMutableWithValues(f0, f1, f2, f3, f4, f5, f6, f7, f8, f9, f10, f11, f12);
  }

  @Override
  public XCoordinate.Mutable getMaxCoordinate() {
    return XCoordinate.cFactory.createMutableWithValues(t0, t1, t2, t3, t4, t5, t6, t7, t8, t9, t10, t11, t12);
  }
}
