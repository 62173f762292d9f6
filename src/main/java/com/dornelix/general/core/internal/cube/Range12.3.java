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
 * A twelve-axis box of integer indexes. Going by getSize, each axis n spans fn to tn with both
 * ends included, so fn == tn is one index and fn > tn is an illegal, empty axis.
 */
public class Range12 extends AbstractRange {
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
    public XRange.Mutable getSubRange(
            final XCoordinate fromCoord, final XCoordinate toCoord,
            final XRange.Mutable scratchRange) {
        // Both coordinates must be CoordinateImpl and any scratch range must be a Range12, or the
        // casts throw ClassCastException.
        final CoordinateImpl from = (CoordinateImpl)fromCoord;
        final CoordinateImpl to = (CoordinateImpl)toCoord;
        Range12 slice;
        if (scratchRange != null) {
            slice = (Range12)scratchRange;
            // Copying first lets an axis whose offsets are skipped below keep this range's bounds,
            // even when a reused scratch held other values.
            slice.copy(this);
        } else {
            slice = clone();
        }
        // Offsets are relative to this range's lower bound. A negative offset, including
        // Integer.MIN_VALUE, leaves that bound as copied. Each new bound is computed from this
        // range, not from slice, so setting from before to cannot change the result. Example:
        // f0=10, t0=20, from offset 3, to offset 15 gives slice f0=13 and t0=20, since 25 is
        // clamped to 20.
        int offset = from.coords[0];
        if (offset != Integer.MIN_VALUE && offset >= 0) {
            slice.f0 = this.f0 + offset;
            // Only the upper side needs clamping: a non-negative offset can never put the bound
            // below this.f0.
            if (slice.f0 > this.t0) {
                slice.f0 = this.t0;
            }
        }
        offset = to.coords[0];
        if (offset != Integer.MIN_VALUE && offset >= 0) {
            slice.t0 = this.f0 + offset;
            if (slice.t0 > this.t0) {
                slice.t0 = this.t0;
            }
        }
        offset = from.coords[1];
        if (offset != Integer.MIN_VALUE && offset >= 0) {
            slice.f1 = this.f1 + offset;
            if (slice.f1 > this.t1) {
                slice.f1 = this.t1;
            }
        }
        offset = to.coords[1];
        if (offset != Integer.MIN_VALUE && offset >= 0) {
            slice.t1 = this.f1 + offset;
            if (slice.t1 > this.t1) {
                slice.t1 = this.t1;
            }
        }
        offset = from.coords[2];
        if (offset != Integer.MIN_VALUE && offset >= 0) {
            slice.f2 = this.f2 + offset;
            if (slice.f2 > this.t2) {
                slice.f2 = this.t2;
            }
        }
        offset = to.coords[2];
        if (offset != Integer.MIN_VALUE && offset >= 0) {
            slice.t2 = this.f2 + offset;
            if (slice.t2 > this.t2) {
                slice.t2 = this.t2;
            }
        }
        offset = from.coords[3];
        if (offset != Integer.MIN_VALUE && offset >= 0) {
            slice.f3 = this.f3 + offset;
            if (slice.f3 > this.t3) {
                slice.f3 = this.t3;
            }
        }
        offset = to.coords[3];
        if (offset != Integer.MIN_VALUE && offset >= 0) {
            slice.t3 = this.f3 + offset;
            if (slice.t3 > this.t3) {
                slice.t3 = this.t3;
            }
        }
        offset = from.coords[4];
        if (offset != Integer.MIN_VALUE && offset >= 0) {
            slice.f4 = this.f4 + offset;
            if (slice.f4 > this.t4) {
                slice.f4 = this.t4;
            }
        }
        offset = to.coords[4];
        if (offset != Integer.MIN_VALUE && offset >= 0) {
            slice.t4 = this.f4 + offset;
            if (slice.t4 > this.t4) {
                slice.t4 = this.t4;
            }
        }
        offset = from.coords[5];
        if (offset != Integer.MIN_VALUE && offset >= 0) {
            slice.f5 = this.f5 + offset;
            if (slice.f5 > this.t5) {
                slice.f5 = this.t5;
            }
        }
        offset = to.coords[5];
        if (offset != Integer.MIN_VALUE && offset >= 0) {
            slice.t5 = this.f5 + offset;
            if (slice.t5 > this.t5) {
                slice.t5 = this.t5;
            }
        }
        offset = from.coords[6];
        if (offset != Integer.MIN_VALUE && offset >= 0) {
            slice.f6 = this.f6 + offset;
            if (slice.f6 > this.t6) {
                slice.f6 = this.t6;
            }
        }
        offset = to.coords[6];
        if (offset != Integer.MIN_VALUE && offset >= 0) {
            slice.t6 = this.f6 + offset;
            if (slice.t6 > this.t6) {
                slice.t6 = this.t6;
            }
        }
        offset = from.coords[7];
        if (offset != Integer.MIN_VALUE && offset >= 0) {
            slice.f7 = this.f7 + offset;
            if (slice.f7 > this.t7) {
                slice.f7 = this.t7;
            }
        }
        offset = to.coords[7];
        if (offset != Integer.MIN_VALUE && offset >= 0) {
            slice.t7 = this.f7 + offset;
            if (slice.t7 > this.t7) {
                slice.t7 = this.t7;
            }
        }
        offset = from.coords[8];
        if (offset != Integer.MIN_VALUE && offset >= 0) {
            slice.f8 = this.f8 + offset;
            if (slice.f8 > this.t8) {
                slice.f8 = this.t8;
            }
        }
        offset = to.coords[8];
        if (offset != Integer.MIN_VALUE && offset >= 0) {
            slice.t8 = this.f8 + offset;
            if (slice.t8 > this.t8) {
                slice.t8 = this.t8;
            }
        }
        offset = from.coords[9];
        if (offset != Integer.MIN_VALUE && offset >= 0) {
            slice.f9 = this.f9 + offset;
            if (slice.f9 > this.t9) {
                slice.f9 = this.t9;
            }
        }
        offset = to.coords[9];
        if (offset != Integer.MIN_VALUE && offset >= 0) {
            slice.t9 = this.f9 + offset;
            if (slice.t9 > this.t9) {
                slice.t9 = this.t9;
            }
        }
        offset = from.coords[10];
        if (offset != Integer.MIN_VALUE && offset >= 0) {
            slice.f10 = this.f10 + offset;
            if (slice.f10 > this.t10) {
                slice.f10 = this.t10;
            }
        }
        offset = to.coords[10];
        if (offset != Integer.MIN_VALUE && offset >= 0) {
            slice.t10 = this.f10 + offset;
            if (slice.t10 > this.t10) {
                slice.t10 = this.t10;
            }
        }
        offset = from.coords[11];
        if (offset != Integer.MIN_VALUE && offset >= 0) {
            slice.f11 = this.f11 + offset;
            if (slice.f11 > this.t11) {
                slice.f11 = this.t11;
            }
        }
        offset = to.coords[11];
        if (offset != Integer.MIN_VALUE && offset >= 0) {
            slice.t11 = this.f11 + offset;
            if (slice.t11 > this.t11) {
                slice.t11 = this.t11;
            }
        }
        return slice;
    }

    @Override
    public int getSize(final int axis) {
        switch (axis) {
            case 0: return this.t0 - this.f0 + 1;
            case 1: return this.t1 - this.f1 + 1;
            case 2: return this.t2 - this.f2 + 1;
            case 3: return this.t3 - this.f3 + 1;
            case 4: return this.t4 - this.f4 + 1;
            case 5: return this.t5 - this.f5 + 1;
            case 6: return this.t6 - this.f6 + 1;
            case 7: return this.t7 - this.f7 + 1;
            case 8: return this.t8 - this.f8 + 1;
            case 9: return this.t9 - this.f9 + 1;
            case 10: return this.t10 - this.f10 + 1;
            case 11: return this.t11 - this.f11 + 1;
            default: throw new InvalidIndexException(axis, 11);
        }
    }

    @Override
    public boolean isSingle() {
        // True when every axis holds exactly one index, so the box is a single point.
        return (this.f0 == this.t0 &&
                this.f1 == this.t1 &&
                this.f2 == this.t2 &&
                this.f3 == this.t3 &&
                this.f4 == this.t4 &&
                this.f5 == this.t5 &&
                this.f6 == this.t6 &&
                this.f7 == this.t7 &&
                this.f8 == this.t8 &&
                this.f9 == this.t9 &&
                this.f10 == this.t10 &&
                this.f11 == this.t11);
    }

    @Override
    public AbstractRange unionRange(final XRange range) {
        final Range12 union = clone();
        final Range12 other = (Range12)range;
        if (other.f0 < this.f0) {
            union.f0 = other.f0;
        }
        if (other.t0 > this.t0) {
            union.t0 = other.t0;
        }
        if (other.f1 < this.f1) {
            union.f1 = other.f1;
        }
        if (other.t1 > this.t1) {
            union.t1 = other.t1;
        }
        if (other.f2 < this.f2) {
            union.f2 = other.f2;
        }
        if (other.t2 > this.t2) {
            union.t2 = other.t2;
        }
        if (other.f3 < this.f3) {
            union.f3 = other.f3;
        }
        if (other.t3 > this.t3) {
            union.t3 = other.t3;
        }
        if (other.f4 < this.f4) {
            union.f4 = other.f4;
        }
        if (other.t4 > this.t4) {
            union.t4 = other.t4;
        }
        if (other.f5 < this.f5) {
            union.f5 = other.f5;
        }
        if (other.t5 > this.t5) {
            union.t5 = other.t5;
        }
        if (other.f6 < this.f6) {
            union.f6 = other.f6;
        }
        if (other.t6 > this.t6) {
            union.t6 = other.t6;
        }
        if (other.f7 < this.f7) {
            union.f7 = other.f7;
        }
        if (other.t7 > this.t7) {
            union.t7 = other.t7;
        }
        if (other.f8 < this.f8) {
            union.f8 = other.f8;
        }
        if (other.t8 > this.t8) {
            union.t8 = other.t8;
        }
        if (other.f9 < this.f9) {
            union.f9 = other.f9;
        }
        if (other.t9 > this.t9) {
            union.t9 = other.t9;
        }
        if (other.f10 < this.f10) {
            union.f10 = other.f10;
        }
        if (other.t10 > this.t10) {
            union.t10 = other.t10;
        }
        if (other.f11 < this.f11) {
            union.f11 = other.f11;
        }
        if (other.t11 > this.t11) {
            union.t11 = other.t11;
        }
        return union;
    }

    @Override
    public XCoordinate.Mutable getSlice(final XCoordinate locationCoord,
                                        final XCoordinate.Mutable scratchCoord) {
        final CoordinateImpl scratch;
        if (scratchCoord != null) {
            scratch = (CoordinateImpl)scratchCoord;
        } else {
            scratch = new CoordinateImpl(12);
        }
        final CoordinateImpl location = (CoordinateImpl)locationCoord;
        // The arity is set to twelve before the twelve coords slots are written, because a reused
        // scratch coordinate may have been built with another arity.
        if (scratch.getArity() != 12) {
            scratch.setArity(12);
        }
        scratch.coords[0] = location.coords[0] - this.f0;
        scratch.coords[1] = location.coords[1] - this.f1;
        scratch.coords[2] = location.coords[2] - this.f2;
        scratch.coords[3] = location.coords[3] - this.f3;
        scratch.coords[4] = location.coords[4] - this.f4;
        scratch.coords[5] = location.coords[5] - this.f5;
        scratch.coords[6] = location.coords[6] - this.f6;
        scratch.coords[7] = location.coords[7] - this.f7;
        scratch.coords[8] = location.coords[8] - this.f8;
        scratch.coords[9] = location.coords[9] - this.f9;
        scratch.coords[10] = location.coords[10] - this.f10;
        scratch.coords[11] = location.coords[11] - this.f11;
        return scratch;
    }

    @Override
    public XCoordinate.Mutable getLocation(final XCoordinate sliceCoord,
                                           final XCoordinate.Mutable scratchCoord) {
        final CoordinateImpl scratch;
        if (scratchCoord != null) {
            scratch = (CoordinateImpl)scratchCoord;
        } else {
            scratch = new CoordinateImpl(12);
        }
        final CoordinateImpl slice = (CoordinateImpl)sliceCoord;
        if (scratch.getArity() != 12) {
            scratch.setArity(12);
        }
        scratch.coords[0] = this.f0 + slice.coords[0];
        scratch.coords[1] = this.f1 + slice.coords[1];
        scratch.coords[2] = this.f2 + slice.coords[2];
        scratch.coords[3] = this.f3 + slice.coords[3];
        scratch.coords[4] = this.f4 + slice.coords[4];
        scratch.coords[5] = this.f5 + slice.coords[5];
        scratch.coords[6] = this.f6 + slice.coords[6];
        scratch.coords[7] = this.f7 + slice.coords[7];
        scratch.coords[8] = this.f8 + slice.coords[8];
        scratch.coords[9] = this.f9 + slice.coords[9];
        scratch.coords[10] = this.f10 + slice.coords[10];
        scratch.coords[11] = this.f11 + slice.coords[11];
        return scratch;
    }

    @Override
    public void makeSingleton() {
        this.t0 = this.f0;
        this.t1 = this.f1;
        this.t2 = this.f2;
        this.t3 = this.f3;
        this.t4 = this.f4;
        this.t5 = this.f5;
        this.t6 = this.f6;
        this.t7 = this.f7;
        this.t8 = this.f8;
        this.t9 = this.f9;
        this.t10 = this.f10;
        this.t11 = this.f11;
    }

    @Override
    public void setRange(final int axis, final int min, final int max) {
        switch (axis) {
            case 0:
                this.f0 = min;
                this.t0 = max;
                break;
            case 1:
                this.f1 = min;
                this.t1 = max;
                break;
            case 2:
                this.f2 = min;
                this.t2 = max;
                break;
            case 3:
                this.f3 = min;
                this.t3 = max;
                break;
            case 4:
                this.f4 = min;
                this.t4 = max;
                break;
            case 5:
                this.f5 = min;
                this.t5 = max;
                break;
            case 6:
                this.f6 = min;
                this.t6 = max;
                break;
            case 7:
                this.f7 = min;
                this.t7 = max;
                break;
            case 8:
                this.f8 = min;
                this.t8 = max;
                break;
            case 9:
                this.f9 = min;
                this.t9 = max;
                break;
            case 10:
                this.f10 = min;
                this.t10 = max;
                break;
            case 11:
                this.f11 = min;
                this.t11 = max;
                break;
        }
    }

    @Override
    public boolean isLegal() {
        return (this.f0 <= this.t0 && this.f1 <= this.t1 && this.f2 <= this.t2 && this.f3 <= this.t3 && this.f4 <= this.t4 && this.f5 <= this.t5 && this.f6 <= this.t6 && this.f7 <= this.t7 && this.f8 <= this.t8 && this.f9 <= this.t9 && this.f10 <= this.t10 && this.f11 <= this.t11);
    }

    @Override
    public boolean isLegal(final int axis) {
        switch (axis) {
            case 0: return (this.f0 <= this.t0);
            case 1: return (this.f1 <= this.t1);
            case 2: return (this.f2 <= this.t2);
            case 3: return (this.f3 <= this.t3);
            case 4: return (this.f4 <= this.t4);
            case 5: return (this.f5 <= this.t5);
            case 6: return (this.f6 <= this.t6);
            case 7: return (this.f7 <= this.t7);
            case 8: return (this.f8 <= this.t8);
            case 9: return (this.f9 <= this.t9);
            case 10: return (this.f10 <= this.t10);
            case 11: return (this.f11 <= this.t11);
            default: throw new InvalidIndexException(axis, 11);
        }
    }

    @Override
    public boolean isLegalAndPositive() {
        return (this.f0 >= 0 && this.f0 <= this.t0 && this.f1 >= 0 && this.f1 <= this.t1 && this.f2 >= 0 && this.f2 <= this.t2 && this.f3 >= 0 && this.f3 <= this.t3 && this.f4 >= 0 && this.f4 <= this.t4 && this.f5 >= 0 && this.f5 <= this.t5 && this.f6 >= 0 && this.f6 <= this.t6 && this.f7 >= 0 && this.f7 <= this.t7 && this.f8 >= 0 && this.f8 <= this.t8 && this.f9 >= 0 && this.f9 <= this.t9 && this.f10 >= 0 && this.f10 <= this.t10 && this.f11 >= 0 && this.f11 <= this.t11);
    }

    @Override
    public List<? extends XRange> split() {
        // A range with fewer than two points cannot be halved, so a single clone is returned.
        if (getVolume() < 2L) {
            return Collections.singletonList(clone());
        }
        final List<Range12> res = new ArrayList<Range12>();
        res.add(clone());
        res.add(clone());
        if (this.t0 - this.f0 > 0) {
            // The first half keeps the midpoint and the second half starts just after it, so the
            // halves neither overlap nor leave a gap. With non-negative bounds, [4,9] splits into
            // [4,6] and [7,9], and [4,8] splits into [4,6] and [7,8], so the first half gets the
            // extra index.
            final int mid = (this.f0 + this.t0) / 2;
            res.get(0).t0 = mid;
            res.get(1).f0 = mid + 1;
            // Returning here means only the first qualifying axis is split, even when later axes
            // are also wide.
            return res;
        }
        if (this.t1 - this.f1 > 0) {
            final int mid = (this.f1 + this.t1) / 2;
            res.get(0).t1 = mid;
            res.get(1).f1 = mid + 1;
            return res;
        }
        if (this.t2 - this.f2 > 0) {
            final int mid = (this.f2 + this.t2) / 2;
            res.get(0).t2 = mid;
            res.get(1).f2 = mid + 1;
            return res;
        }
        if (this.t3 - this.f3 > 0) {
            final int mid = (this.f3 + this.t3) / 2;
            res.get(0).t3 = mid;
            res.get(1).f3 = mid + 1;
            return res;
        }
        if (this.t4 - this.f4 > 0) {
            final int mid = (this.f4 + this.t4) / 2;
            res.get(0).t4 = mid;
            res.get(1).f4 = mid + 1;
            return res;
        }
        if (this.t5 - this.f5 > 0) {
            final int mid = (this.f5 + this.t5) / 2;
            res.get(0).t5 = mid;
            res.get(1).f5 = mid + 1;
            return res;
        }
        if (this.t6 - this.f6 > 0) {
            final int mid = (this.f6 + this.t6) / 2;
            res.get(0).t6 = mid;
            res.get(1).f6 = mid + 1;
            return res;
        }
        if (this.t7 - this.f7 > 0) {
            final int mid = (this.f7 + this.t7) / 2;
            res.get(0).t7 = mid;
            res.get(1).f7 = mid + 1;
            return res;
        }
        if (this.t8 - this.f8 > 0) {
            final int mid = (this.f8 + this.t8) / 2;
            res.get(0).t8 = mid;
            res.get(1).f8 = mid + 1;
            return res;
        }
        if (this.t9 - this.f9 > 0) {
            final int mid = (this.f9 + this.t9) / 2;
            res.get(0).t9 = mid;
            res.get(1).f9 = mid + 1;
            return res;
        }
        if (this.t10 - this.f10 > 0) {
            final int mid = (this.f10 + this.t10) / 2;
            res.get(0).t10 = mid;
            res.get(1).f10 = mid + 1;
            return res;
        }
        if (this.t11 - this.f11 > 0) {
            final int mid = (this.f11 + this.t11) / 2;
            res.get(0).t11 = mid;
            res.get(1).f11 = mid + 1;
            return res;
        }
        // Reached only when the volume is at least two but no axis spans more than one index.
        return Collections.emptyList();
    }

    @Override
    public SubxIterator<XCoordinate> iterator() {
        // Forward iteration with no dimension order, delegating to the two-argument iterator.
        return this.iterator(null, false);
    }

    @Override
    public SubxIterator<XCoordinate> iterator(final boolean backwards) {
        // Same delegation with no dimension order, only the direction chosen.
        return this.iterator(null, backwards);
    }

    @Override
    public SubxIterator<XCoordinate> iterator(
            final XIndexMap dimensionOrder) {
        // Same delegation with the given order, always forwards.
        return this.iterator(dimensionOrder, false);
    }
}
