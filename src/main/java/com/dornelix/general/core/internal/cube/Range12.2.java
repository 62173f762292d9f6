package com.dornelix.general.core.internal.cube;

import com.dornelix.general.core.api.region.XCoordinate;
import com.dornelix.general.core.api.region.XRange;
import com.dornelix.general.core.iapi.collection.CollectionUtilities;
import com.dornelix.general.core.internal.region.CoordinateImpl;
import java.util.Collection;
import java.util.List;

/**
 * A box in twelve integer dimensions. Each dimension k spans fk..tk, and both ends are inclusive.
 * Operations that take another XRange cast it to Range12, so both operands must have the same
 * class.
 */
public class Range12 extends AbstractRange
    {
        // inclusive from/to bounds per dimension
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

        @Override
        public void copy(XRange o)
        {
            // Throws ClassCastException unless o is a Range12. All 24 bounds are overwritten, so
            // nothing of the previous state survives.
            Range12 other = (Range12)o;

            f0  = other.f0;   t0  = other.t0;
            f1  = other.f1;   t1  = other.t1;
            f2  = other.f2;   t2  = other.t2;
            f3  = other.f3;   t3  = other.t3;
            f4  = other.f4;   t4  = other.t4;
            f5  = other.f5;   t5  = other.t5;
            f6  = other.f6;   t6  = other.t6;
            f7  = other.f7;   t7  = other.t7;
            f8  = other.f8;   t8  = other.t8;
            f9  = other.f9;   t9  = other.t9;
            f10 = other.f10;  t10 = other.t10;
            f11 = other.f11;  t11 = other.t11;
        }

        @Override
        public List<XRange> subtract(XRange o)
        {
            // The list is new on every call. When there is no overlap it holds this instance
            // itself, not a copy.
            List<XRange> list = CollectionUtilities.createArrayList();
            subtract(o, list);
            return list;
        }


        @Override
        public void subtract(XRange o, Collection<? super XRange> result)
        {
            // no intersection with 'other' --> simply add 'this' to the resulting collection
            if ( ! overlaps(o)) {
                // The caller receives this very instance. Later changes to it through the result
                // collection also change this range.
                result.add(this);
                return;
            }
            // Throws ClassCastException unless o is a Range12.
            Range12 other = (Range12)o;
            // Only slice and its clones are written below, so the bounds of this never change.
            // Comparisons keep reading the original f/t values while slice shrinks.
            Range12 slice = clone();

            // Each dimension cuts away the parts of slice that lie outside other, and then narrows
            // slice to other's extent. Later pieces are cloned from the already narrowed slice, so
            // all pieces are pairwise disjoint. Their union is this minus the intersection.
            // Changing the dimension order changes which pieces come out but not their union.
            // Example in dimension 0: with this 0..9 and other 3..5, the pieces are 0..2 and 6..9,
            // and slice keeps 3..5. If other already spans this in a dimension, nothing is cut
            // there.
            if (other.f0 > f0  ||  other.t0 < t0)  {    // are there any points of interest (POI)?
                if (other.f0 > f0  &&  other.t0 < t0)  {    // other is strictly 'in between'
                    Range12 temp = slice.clone();
                    // Minus one because bounds are inclusive: the left piece ends just before
                    // other starts, e.g. other.f0 = 3 gives t0 = 2.
                    temp.t0 = other.f0 - 1;    // add left slice
                    result.add(temp);
                    temp    = slice.clone();
                    // Plus one for the same reason: other.t0 = 5 gives f0 = 6.
                    temp.f0 = other.t0 + 1;    // add right slice
                    result.add(temp);
                    // This narrowing must come after both clones. Otherwise the left and right
                    // pieces would start out with other's extent instead of this one's.
                    slice.f0 = other.f0;
                    slice.t0 = other.t0;
                }
                else  {
                    // This branch is reached only when other.t0 < t0 holds, so only a right piece
                    // exists. Example: this 0..9 and other -2..4 give the piece 5..9, and slice
                    // ends at 4.
                    if (other.f0 <= f0)  {    // POI left
                        Range12 temp = slice.clone();
                        temp.f0 = other.t0 + 1;    // add right slice
                        result.add(temp);
                        slice.t0 = other.t0;
                    }
                    else  {    // POI right
                        Range12 temp = slice.clone();
                        temp.t0 = other.f0 - 1;    // add left slice
                        result.add(temp);
                        slice.f0 = other.f0;
                    }
                }
            }
            // Same steps as for dimension 0, applied to slice as narrowed by dimension 0. Each of
            // the twelve dimensions adds zero, one or two pieces, so the result grows by at most
            // 24 entries.
            if (other.f1 > f1  ||  other.t1 < t1)  {    // are there any points of interest (POI)?
                if (other.f1 > f1  &&  other.t1 < t1)  {    // other is strictly 'in between'
                    Range12 temp = slice.clone();
                    temp.t1 = other.f1 - 1;    // add left slice
                    result.add(temp);
                    temp    = slice.clone();
                    temp.f1 = other.t1 + 1;    // add right slice
                    result.add(temp);
                    slice.f1 = other.f1;
                    slice.t1 = other.t1;
                }
                else  {
                    if (other.f1 <= f1)  {    // POI left
                        Range12 temp = slice.clone();
                        temp.f1 = other.t1 + 1;    // add right slice
                        result.add(temp);
                        slice.t1 = other.t1;
                    }
                    else  {    // POI right
                        Range12 temp = slice.clone();
                        temp.t1 = other.f1 - 1;    // add left slice
                        result.add(temp);
                        slice.f1 = other.f1;
                    }
                }
            }
            if (other.f2 > f2  ||  other.t2 < t2)  {    // are there any points of interest (POI)?
                if (other.f2 > f2  &&  other.t2 < t2)  {    // other is strictly 'in between'
                    Range12 temp = slice.clone();
                    temp.t2 = other.f2 - 1;    // add left slice
                    result.add(temp);
                    temp    = slice.clone();
                    temp.f2 = other.t2 + 1;    // add right slice
                    result.add(temp);
                    slice.f2 = other.f2;
                    slice.t2 = other.t2;
                }
                else  {
                    if (other.f2 <= f2)  {    // POI left
                        Range12 temp = slice.clone();
                        temp.f2 = other.t2 + 1;    // add right slice
                        result.add(temp);
                        slice.t2 = other.t2;
                    }
                    else  {    // POI right
                        Range12 temp = slice.clone();
                        temp.t2 = other.f2 - 1;    // add left slice
                        result.add(temp);
                        slice.f2 = other.f2;
                    }
                }
            }
            if (other.f3 > f3  ||  other.t3 < t3)  {    // are there any points of interest (POI)?
                if (other.f3 > f3  &&  other.t3 < t3)  {    // other is strictly 'in between'
                    Range12 temp = slice.clone();
                    temp.t3 = other.f3 - 1;    // add left slice
                    result.add(temp);
                    temp    = slice.clone();
                    temp.f3 = other.t3 + 1;    // add right slice
                    result.add(temp);
                    slice.f3 = other.f3;
                    slice.t3 = other.t3;
                }
                else  {
                    if (other.f3 <= f3)  {    // POI left
                        Range12 temp = slice.clone();
                        temp.f3 = other.t3 + 1;    // add right slice
                        result.add(temp);
                        slice.t3 = other.t3;
                    }
                    else  {    // POI right
                        Range12 temp = slice.clone();
                        temp.t3 = other.f3 - 1;    // add left slice
                        result.add(temp);
                        slice.f3 = other.f3;
                    }
                }
            }
            if (other.f4 > f4  ||  other.t4 < t4)  {    // are there any points of interest (POI)?
                if (other.f4 > f4  &&  other.t4 < t4)  {    // other is strictly 'in between'
                    Range12 temp = slice.clone();
                    temp.t4 = other.f4 - 1;    // add left slice
                    result.add(temp);
                    temp    = slice.clone();
                    temp.f4 = other.t4 + 1;    // add right slice
                    result.add(temp);
                    slice.f4 = other.f4;
                    slice.t4 = other.t4;
                }
                else  {
                    if (other.f4 <= f4)  {    // POI left
                        Range12 temp = slice.clone();
                        temp.f4 = other.t4 + 1;    // add right slice
                        result.add(temp);
                        slice.t4 = other.t4;
                    }
                    else  {    // POI right
                        Range12 temp = slice.clone();
                        temp.t4 = other.f4 - 1;    // add left slice
                        result.add(temp);
                        slice.f4 = other.f4;
                    }
                }
            }
            if (other.f5 > f5  ||  other.t5 < t5)  {    // are there any points of interest (POI)?
                if (other.f5 > f5  &&  other.t5 < t5)  {    // other is strictly 'in between'
                    Range12 temp = slice.clone();
                    temp.t5 = other.f5 - 1;    // add left slice
                    result.add(temp);
                    temp    = slice.clone();
                    temp.f5 = other.t5 + 1;    // add right slice
                    result.add(temp);
                    slice.f5 = other.f5;
                    slice.t5 = other.t5;
                }
                else  {
                    if (other.f5 <= f5)  {    // POI left
                        Range12 temp = slice.clone();
                        temp.f5 = other.t5 + 1;    // add right slice
                        result.add(temp);
                        slice.t5 = other.t5;
                    }
                    else  {    // POI right
                        Range12 temp = slice.clone();
                        temp.t5 = other.f5 - 1;    // add left slice
                        result.add(temp);
                        slice.f5 = other.f5;
                    }
                }
            }
            if (other.f6 > f6  ||  other.t6 < t6)  {    // are there any points of interest (POI)?
                if (other.f6 > f6  &&  other.t6 < t6)  {    // other is strictly 'in between'
                    Range12 temp = slice.clone();
                    temp.t6 = other.f6 - 1;    // add left slice
                    result.add(temp);
                    temp    = slice.clone();
                    temp.f6 = other.t6 + 1;    // add right slice
                    result.add(temp);
                    slice.f6 = other.f6;
                    slice.t6 = other.t6;
                }
                else  {
                    if (other.f6 <= f6)  {    // POI left
                        Range12 temp = slice.clone();
                        temp.f6 = other.t6 + 1;    // add right slice
                        result.add(temp);
                        slice.t6 = other.t6;
                    }
                    else  {    // POI right
                        Range12 temp = slice.clone();
                        temp.t6 = other.f6 - 1;    // add left slice
                        result.add(temp);
                        slice.f6 = other.f6;
                    }
                }
            }
            if (other.f7 > f7  ||  other.t7 < t7)  {    // are there any points of interest (POI)?
                if (other.f7 > f7  &&  other.t7 < t7)  {    // other is strictly 'in between'
                    Range12 temp = slice.clone();
                    temp.t7 = other.f7 - 1;    // add left slice
                    result.add(temp);
                    temp    = slice.clone();
                    temp.f7 = other.t7 + 1;    // add right slice
                    result.add(temp);
                    slice.f7 = other.f7;
                    slice.t7 = other.t7;
                }
                else  {
                    if (other.f7 <= f7)  {    // POI left
                        Range12 temp = slice.clone();
                        temp.f7 = other.t7 + 1;    // add right slice
                        result.add(temp);
                        slice.t7 = other.t7;
                    }
                    else  {    // POI right
                        Range12 temp = slice.clone();
                        temp.t7 = other.f7 - 1;    // add left slice
                        result.add(temp);
                        slice.f7 = other.f7;
                    }
                }
            }
            if (other.f8 > f8  ||  other.t8 < t8)  {    // are there any points of interest (POI)?
                if (other.f8 > f8  &&  other.t8 < t8)  {    // other is strictly 'in between'
                    Range12 temp = slice.clone();
                    temp.t8 = other.f8 - 1;    // add left slice
                    result.add(temp);
                    temp    = slice.clone();
                    temp.f8 = other.t8 + 1;    // add right slice
                    result.add(temp);
                    slice.f8 = other.f8;
                    slice.t8 = other.t8;
                }
                else  {
                    if (other.f8 <= f8)  {    // POI left
                        Range12 temp = slice.clone();
                        temp.f8 = other.t8 + 1;    // add right slice
                        result.add(temp);
                        slice.t8 = other.t8;
                    }
                    else  {    // POI right
                        Range12 temp = slice.clone();
                        temp.t8 = other.f8 - 1;    // add left slice
                        result.add(temp);
                        slice.f8 = other.f8;
                    }
                }
            }
            if (other.f9 > f9  ||  other.t9 < t9)  {    // are there any points of interest (POI)?
                if (other.f9 > f9  &&  other.t9 < t9)  {    // other is strictly 'in between'
                    Range12 temp = slice.clone();
                    temp.t9 = other.f9 - 1;    // add left slice
                    result.add(temp);
                    temp    = slice.clone();
                    temp.f9 = other.t9 + 1;    // add right slice
                    result.add(temp);
                    slice.f9 = other.f9;
                    slice.t9 = other.t9;
                }
                else  {
                    if (other.f9 <= f9)  {    // POI left
                        Range12 temp = slice.clone();
                        temp.f9 = other.t9 + 1;    // add right slice
                        result.add(temp);
                        slice.t9 = other.t9;
                    }
                    else  {    // POI right
                        Range12 temp = slice.clone();
                        temp.t9 = other.f9 - 1;    // add left slice
                        result.add(temp);
                        slice.f9 = other.f9;
                    }
                }
            }
            if (other.f10 > f10  ||  other.t10 < t10)  {    // are there any points of interest (POI)?
                if (other.f10 > f10  &&  other.t10 < t10)  {    // other is strictly 'in between'
                    Range12 temp = slice.clone();
                    temp.t10 = other.f10 - 1;    // add left slice
                    result.add(temp);
                    temp    = slice.clone();
                    temp.f10 = other.t10 + 1;    // add right slice
                    result.add(temp);
                    slice.f10 = other.f10;
                    slice.t10 = other.t10;
                }
                else  {
                    if (other.f10 <= f10)  {    // POI left
                        Range12 temp = slice.clone();
                        temp.f10 = other.t10 + 1;    // add right slice
                        result.add(temp);
                        slice.t10 = other.t10;
                    }
                    else  {    // POI right
                        Range12 temp = slice.clone();
                        temp.t10 = other.f10 - 1;    // add left slice
                        result.add(temp);
                        slice.f10 = other.f10;
                    }
                }
            }
            // After this last dimension, slice equals the intersection and is deliberately not
            // added. If other spans this in every dimension, nothing at all is added to result.
            if (other.f11 > f11  ||  other.t11 < t11)  {    // are there any points of interest (POI)?
                if (other.f11 > f11  &&  other.t11 < t11)  {    // other is strictly 'in between'
                    Range12 temp = slice.clone();
                    temp.t11 = other.f11 - 1;    // add left slice
                    result.add(temp);
                    temp    = slice.clone();
                    temp.f11 = other.t11 + 1;    // add right slice
                    result.add(temp);
                    slice.f11 = other.f11;
                    slice.t11 = other.t11;
                }
                else  {
                    if (other.f11 <= f11)  {    // POI left
                        Range12 temp = slice.clone();
                        temp.f11 = other.t11 + 1;    // add right slice
                        result.add(temp);
                        slice.t11 = other.t11;
                    }
                    else  {    // POI right
                        Range12 temp = slice.clone();
                        temp.t11 = other.f11 - 1;    // add left slice
                        result.add(temp);
                        slice.f11 = other.f11;
                    }
                }
            }
        }


        @Override
        public AbstractRange intersectionRange(XRange o)
        {
            // Returns null when there is no overlap, so callers must check before using the
            // result.
            if ( ! overlaps(o))
                return null;
            Range12 other = (Range12)o;

            // Always a new instance, even when one range contains the other.
            Range12 result = new Range12();
            // Per dimension, the larger from and the smaller to. Example: 2..8 and 5..11 give
            // 5..8.
            result.f0 = f0 >= other.f0 ? f0 : other.f0;
            result.t0 = t0 <= other.t0 ? t0 : other.t0;
            result.f1 = f1 >= other.f1 ? f1 : other.f1;
            result.t1 = t1 <= other.t1 ? t1 : other.t1;
            result.f2 = f2 >= other.f2 ? f2 : other.f2;
            result.t2 = t2 <= other.t2 ? t2 : other.t2;
            result.f3 = f3 >= other.f3 ? f3 : other.f3;
            result.t3 = t3 <= other.t3 ? t3 : other.t3;
            result.f4 = f4 >= other.f4 ? f4 : other.f4;
            result.t4 = t4 <= other.t4 ? t4 : other.t4;
            result.f5 = f5 >= other.f5 ? f5 : other.f5;
            result.t5 = t5 <= other.t5 ? t5 : other.t5;
            result.f6 = f6 >= other.f6 ? f6 : other.f6;
            result.t6 = t6 <= other.t6 ? t6 : other.t6;
            result.f7 = f7 >= other.f7 ? f7 : other.f7;
            result.t7 = t7 <= other.t7 ? t7 : other.t7;
            result.f8 = f8 >= other.f8 ? f8 : other.f8;
            result.t8 = t8 <= other.t8 ? t8 : other.t8;
            result.f9 = f9 >= other.f9 ? f9 : other.f9;
            result.t9 = t9 <= other.t9 ? t9 : other.t9;
            result.f10 = f10 >= other.f10 ? f10 : other.f10;
            result.t10 = t10 <= other.t10 ? t10 : other.t10;
            result.f11 = f11 >= other.f11 ? f11 : other.f11;
            result.t11 = t11 <= other.t11 ? t11 : other.t11;
            return result;
        }


        @Override
        public int linearizedFromIndexIn(XCoordinate size)    {
            CoordinateImpl s = (CoordinateImpl)size;
            // Flattens the from corner in Horner form. Dimension 0 varies fastest, and coords[k]
            // is the extent of dimension k. coords[11] is never read, since the extent of the last
            // dimension does not affect the index. Example: extents 4 and 3 with f0 = 1, f1 = 2
            // and the other froms 0 give 1 + 4 * 2 = 9. The arithmetic is int, so an index beyond
            // Integer.MAX_VALUE wraps without an error.
            return f0 +
                   s.coords[0] * (f1 +
                   s.coords[1] * (f2 +
                   s.coords[2] * (f3 +
                   s.coords[3] * (f4 +
                   s.coords[4] * (f5 +
                   s.coords[5] * (f6 +
                   s.coords[6] * (f7 +
                   s.coords[7] * (f8 +
                   s.coords[8] * (f9 +
                   s.coords[9] * (f10 +
                   s.coords[10] * f11))))))))));
        }

        @Override
        public int linearizedToIndexIn(XCoordinate size)    {
            CoordinateImpl s = (CoordinateImpl)size;
            // The same layout applied to the to corner, which gives the index of the last cell the
            // range covers (inclusive). With extents 4 and 3 and the range spanning them fully
            // with the other bounds 0, the result is 3 + 4 * 2 = 11.
            return t0 +
                   s.coords[0] * (t1 +
                   s.coords[1] * (t2 +
                   s.coords[2] * (t3 +
                   s.coords[3] * (t4 +
                   s.coords[4] * (t5 +
                   s.coords[5] * (t6 +
                   s.coords[6] * (t7 +
                   s.coords[7] * (t8 +
                   s.coords[8] * (t9 +
                   s.coords[9] * (t10 +
                   s.coords[10] * t11))))))))));
        }


        @Override
        public int hashCode()   {
            // Mixes all 24 bounds in field order. This must stay in step with equals, so adding or
            // renaming a bound means changing both methods.
            final int prime = 31;
            int result = 1;
            result = prime * result + f0;
            result = prime * result + t0;
            result = prime * result + f1;
            result = prime * result + t1;
            result = prime * result + f2;
            result = prime * result + t2;
            result = prime * result + f3;
            result = prime * result + t3;
            result = prime * result + f4;
            result = prime * result + t4;
            result = prime * result + f5;
            result = prime * result + t5;
            result = prime * result + f6;
            result = prime * result + t6;
            result = prime * result + f7;
            result = prime * result + t7;
            result = prime * result + f8;
            result = prime * result + t8;
            result = prime * result + f9;
            result = prime * result + t9;
            result = prime * result + f10;
            result = prime * result + t10;
            result = prime * result + f11;
            result = prime * result + t11;
            return result;
        }

        @Override
        public boolean equals(Object obj)   {
            if (this == obj) {
                return true;
            }
            if (obj == null) {
                return false;
            }
            // Exact class match, so an instance of a subclass never equals a Range12, even with
            // identical bounds.
            if (getClass() != obj.getClass()) {
                return false;
            }
            Range12 other = (Range12)obj;
            // Every from and to bound must match. Two ranges that cover the same cells but differ
            // in a bound are never equal here.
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
            return true;
        }
    }
