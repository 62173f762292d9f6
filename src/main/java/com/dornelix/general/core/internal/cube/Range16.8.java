/*
 * Models a 16-dimensional integer box as sixteen pairs of lower and upper bounds held in plain int
 * fields, with every operation unrolled dimension by dimension instead of looping over an array.
 * Integer.MIN_VALUE in a coordinate marks a dimension as unspecified: getSubRange and
 * setWhereSpecified keep the current bound there, and createByOffsetting does not shift a bound
 * holding it. getSubRange and createByOffsetting build a new Range16 and createByAccomodating
 * works on a clone, while setWhereSpecified, setMin and setMax overwrite this one in place.
 * Several methods cast their arguments to CoordinateImpl or Range16, so other XCoordinate or
 * XRange implementations make them throw ClassCastException.
 */
package com.dornelix.general.core.internal.cube;

import com.dornelix.general.core.api.region.XCoordinate;
import com.dornelix.general.core.api.region.XRange;
import com.dornelix.general.core.internal.region.CoordinateImpl;

/*
 * A 16-dimensional range, holding the lower bound (f) and the upper bound (t)
 * of each dimension.
 */
public class Range16 extends AbstractRange
  {
    // ==========================================================
    // Data Members
    // ==========================================================

    int f0 ;
    /**
     * Each fN is paired with tN, and isContiguousWith treats both as inclusive integer bounds, so
     * in one dimension [0,4] and [5,9] count as touching while [0,4] and [6,9] do not.
     */
    int t0 ;
    int f1 ;
    int t1 ;
    int f2 ;
    int t2 ;
    int f3 ;
    int t3 ;
    int f4 ;
    int t4 ;
    int f5 ;
    int t5 ;
    int f6 ;
    int t6 ;
    int f7 ;
    int t7 ;
    int f8 ;
    int t8 ;
    int f9 ;
    int t9 ;
    int f10 ;
    int t10 ;
    int f11 ;
    int t11 ;
    int f12 ;
    int t12 ;
    int f13 ;
    int t13 ;
    int f14 ;
    int t14 ;
    int f15 ;
    int t15 ;

    // ==========================================================
    // PUBLIC METHODS
    // ==========================================================

	@Override
	public XRange.Mutable getSubRange( XCoordinate fromSlice, XCoordinate toSlice )
	 {
		// Both casts reach into the coords array directly, so the coordinates must be
		// CoordinateImpl instances with at least 16 entries, or this throws ClassCastException or
		// ArrayIndexOutOfBoundsException.
		final CoordinateImpl from = (CoordinateImpl) fromSlice ;
		final CoordinateImpl to   = (CoordinateImpl) toSlice   ;
		// Every field of buffer is assigned below, from either an offset or the receiver's own
		// bound, so nothing of a fresh Range16's initial state shows through in the result.
		Range16              buffer  = new Range16(         ) ;

		// Both offsets are counted from the lower bound fN, including the one for the upper bound:
		// with f0=10, t0=20, from=2 and to=5 the result is [12,15]; if from is Integer.MIN_VALUE
		// the result is [10,15], and if both are, it stays [10,20].
		if ( from.coords[0] != Integer.MIN_VALUE )
		     buffer.f0 = f0 + from.coords[0] ;
		else buffer.f0 = f0 ;
		if ( to.coords[0] != Integer.MIN_VALUE )
		     buffer.t0 = f0 + to.coords[0] ;
		else buffer.t0 = t0 ;
		if ( from.coords[1] != Integer.MIN_VALUE )
		     buffer.f1 = f1 + from.coords[1] ;
		else buffer.f1 = f1 ;
		if ( to.coords[1] != Integer.MIN_VALUE )
		     buffer.t1 = f1 + to.coords[1] ;
		else buffer.t1 = t1 ;
		if ( from.coords[2] != Integer.MIN_VALUE )
		     buffer.f2 = f2 + from.coords[2] ;
		else buffer.f2 = f2 ;
		if ( to.coords[2] != Integer.MIN_VALUE )
		     buffer.t2 = f2 + to.coords[2] ;
		else buffer.t2 = t2 ;
		if ( from.coords[3] != Integer.MIN_VALUE )
		     buffer.f3 = f3 + from.coords[3] ;
		else buffer.f3 = f3 ;
		if ( to.coords[3] != Integer.MIN_VALUE )
		     buffer.t3 = f3 + to.coords[3] ;
		else buffer.t3 = t3 ;
		if ( from.coords[4] != Integer.MIN_VALUE )
		     buffer.f4 = f4 + from.coords[4] ;
		else buffer.f4 = f4 ;
		if ( to.coords[4] != Integer.MIN_VALUE )
		     buffer.t4 = f4 + to.coords[4] ;
		else buffer.t4 = t4 ;
		if ( from.coords[5] != Integer.MIN_VALUE )
		     buffer.f5 = f5 + from.coords[5] ;
		else buffer.f5 = f5 ;
		if ( to.coords[5] != Integer.MIN_VALUE )
		     buffer.t5 = f5 + to.coords[5] ;
		else buffer.t5 = t5 ;
		if ( from.coords[6] != Integer.MIN_VALUE )
		     buffer.f6 = f6 + from.coords[6] ;
		else buffer.f6 = f6 ;
		if ( to.coords[6] != Integer.MIN_VALUE )
		     buffer.t6 = f6 + to.coords[6] ;
		else buffer.t6 = t6 ;
		if ( from.coords[7] != Integer.MIN_VALUE )
		     buffer.f7 = f7 + from.coords[7] ;
		else buffer.f7 = f7 ;
		if ( to.coords[7] != Integer.MIN_VALUE )
		     buffer.t7 = f7 + to.coords[7] ;
		else buffer.t7 = t7 ;
		if ( from.coords[8] != Integer.MIN_VALUE )
		     buffer.f8 = f8 + from.coords[8] ;
		else buffer.f8 = f8 ;
		if ( to.coords[8] != Integer.MIN_VALUE )
		     buffer.t8 = f8 + to.coords[8] ;
		else buffer.t8 = t8 ;
		if ( from.coords[9] != Integer.MIN_VALUE )
		     buffer.f9 = f9 + from.coords[9] ;
		else buffer.f9 = f9 ;
		if ( to.coords[9] != Integer.MIN_VALUE )
		     buffer.t9 = f9 + to.coords[9] ;
		else buffer.t9 = t9 ;
		if ( from.coords[10] != Integer.MIN_VALUE )
		     buffer.f10 = f10 + from.coords[10] ;
		else buffer.f10 = f10 ;
		if ( to.coords[10] != Integer.MIN_VALUE )
		     buffer.t10 = f10 + to.coords[10] ;
		else buffer.t10 = t10 ;
		if ( from.coords[11] != Integer.MIN_VALUE )
		     buffer.f11 = f11 + from.coords[11] ;
		else buffer.f11 = f11 ;
		if ( to.coords[11] != Integer.MIN_VALUE )
		     buffer.t11 = f11 + to.coords[11] ;
		else buffer.t11 = t11 ;
		if ( from.coords[12] != Integer.MIN_VALUE )
		     buffer.f12 = f12 + from.coords[12] ;
		else buffer.f12 = f12 ;
		if ( to.coords[12] != Integer.MIN_VALUE )
		     buffer.t12 = f12 + to.coords[12] ;
		else buffer.t12 = t12 ;
		if ( from.coords[13] != Integer.MIN_VALUE )
		     buffer.f13 = f13 + from.coords[13] ;
		else buffer.f13 = f13 ;
		if ( to.coords[13] != Integer.MIN_VALUE )
		     buffer.t13 = f13 + to.coords[13] ;
		else buffer.t13 = t13 ;
		if ( from.coords[14] != Integer.MIN_VALUE )
		     buffer.f14 = f14 + from.coords[14] ;
		else buffer.f14 = f14 ;
		if ( to.coords[14] != Integer.MIN_VALUE )
		     buffer.t14 = f14 + to.coords[14] ;
		else buffer.t14 = t14 ;
		if ( from.coords[15] != Integer.MIN_VALUE )
		     buffer.f15 = f15 + from.coords[15] ;
		else buffer.f15 = f15 ;
		if ( to.coords[15] != Integer.MIN_VALUE )
		     buffer.t15 = f15 + to.coords[15] ;
		else buffer.t15 = t15 ;
		// The receiver is not modified; the caller owns the returned buffer.
		return buffer ;
	 }

	@Override
    public void setWhereSpecified( XCoordinate newValues )
	 {
		// Reads each dimension through getDimensionValue rather than a cast, so any XCoordinate
		// implementation is accepted here, unlike in setMin and setMax.
		int newValue ;
		newValue = newValues.getDimensionValue( 0 ) ;
		// A specified dimension collapses to the single point [v,v], setting both bounds; a
		// dimension holding Integer.MIN_VALUE keeps both its current bounds, so a coordinate with
		// only dimension 3 set pins that dimension and leaves the other fifteen unchanged.
		if (   newValue != Integer.MIN_VALUE )
		     { t0 = newValue ; f0 = newValue ; }
		newValue = newValues.getDimensionValue( 1 ) ;
		if (   newValue != Integer.MIN_VALUE )
		     { t1 = newValue ; f1 = newValue ; }
		newValue = newValues.getDimensionValue( 2 ) ;
		if (   newValue != Integer.MIN_VALUE )
		     { t2 = newValue ; f2 = newValue ; }
		newValue = newValues.getDimensionValue( 3 ) ;
		if (   newValue != Integer.MIN_VALUE )
		     { t3 = newValue ; f3 = newValue ; }
		newValue = newValues.getDimensionValue( 4 ) ;
		if (   newValue != Integer.MIN_VALUE )
		     { t4 = newValue ; f4 = newValue ; }
		newValue = newValues.getDimensionValue( 5 ) ;
		if (   newValue != Integer.MIN_VALUE )
		     { t5 = newValue ; f5 = newValue ; }
		newValue = newValues.getDimensionValue( 6 ) ;
		if (   newValue != Integer.MIN_VALUE )
		     { t6 = newValue ; f6 = newValue ; }
		newValue = newValues.getDimensionValue( 7 ) ;
		if (   newValue != Integer.MIN_VALUE )
		     { t7 = newValue ; f7 = newValue ; }
		newValue = newValues.getDimensionValue( 8 ) ;
		if (   newValue != Integer.MIN_VALUE )
		     { t8 = newValue ; f8 = newValue ; }
		newValue = newValues.getDimensionValue( 9 ) ;
		if (   newValue != Integer.MIN_VALUE )
		     { t9 = newValue ; f9 = newValue ; }
		newValue = newValues.getDimensionValue( 10 ) ;
		if (   newValue != Integer.MIN_VALUE )
		     { t10 = newValue ; f10 = newValue ; }
		newValue = newValues.getDimensionValue( 11 ) ;
		if (   newValue != Integer.MIN_VALUE )
		     { t11 = newValue ; f11 = newValue ; }
		newValue = newValues.getDimensionValue( 12 ) ;
		if (   newValue != Integer.MIN_VALUE )
		     { t12 = newValue ; f12 = newValue ; }
		newValue = newValues.getDimensionValue( 13 ) ;
		if (   newValue != Integer.MIN_VALUE )
		     { t13 = newValue ; f13 = newValue ; }
		newValue = newValues.getDimensionValue( 14 ) ;
		if (   newValue != Integer.MIN_VALUE )
		     { t14 = newValue ; f14 = newValue ; }
		newValue = newValues.getDimensionValue( 15 ) ;
		if (   newValue != Integer.MIN_VALUE )
		     { t15 = newValue ; f15 = newValue ; }
	 }

    @Override
    public Range16 createByOffsetting( int offset )
     {
    	// ret starts from whatever a fresh Range16 holds, and a bound is written only when the
    	// receiver's bound is not Integer.MIN_VALUE; for any other bound the sum is plain int
    	// arithmetic, so an offset pushing it past Integer.MAX_VALUE wraps around.
    	final Range16 ret = new Range16() ;
    	// Example with offset 3: f0=10 and t0=20 become [13,23], each bound shifted on its own so
    	// the width stays 10.
    	if ( f0 != Integer.MIN_VALUE )
    	     ret.f0 = f0 + offset ;
    	if ( t0 != Integer.MIN_VALUE )
    	     ret.t0 = t0 + offset ;
    	if ( f1 != Integer.MIN_VALUE )
    	     ret.f1 = f1 + offset ;
    	if ( t1 != Integer.MIN_VALUE )
    	     ret.t1 = t1 + offset ;
    	if ( f2 != Integer.MIN_VALUE )
    	     ret.f2 = f2 + offset ;
    	if ( t2 != Integer.MIN_VALUE )
    	     ret.t2 = t2 + offset ;
    	if ( f3 != Integer.MIN_VALUE )
    	     ret.f3 = f3 + offset ;
    	if ( t3 != Integer.MIN_VALUE )
    	     ret.t3 = t3 + offset ;
    	if ( f4 != Integer.MIN_VALUE )
    	     ret.f4 = f4 + offset ;
    	if ( t4 != Integer.MIN_VALUE )
    	     ret.t4 = t4 + offset ;
    	if ( f5 != Integer.MIN_VALUE )
    	     ret.f5 = f5 + offset ;
    	if ( t5 != Integer.MIN_VALUE )
    	     ret.t5 = t5 + offset ;
    	if ( f6 != Integer.MIN_VALUE )
    	     ret.f6 = f6 + offset ;
    	if ( t6 != Integer.MIN_VALUE )
    	     ret.t6 = t6 + offset ;
    	if ( f7 != Integer.MIN_VALUE )
    	     ret.f7 = f7 + offset ;
    	if ( t7 != Integer.MIN_VALUE )
    	     ret.t7 = t7 + offset ;
    	if ( f8 != Integer.MIN_VALUE )
    	     ret.f8 = f8 + offset ;
    	if ( t8 != Integer.MIN_VALUE )
    	     ret.t8 = t8 + offset ;
    	if ( f9 != Integer.MIN_VALUE )
    	     ret.f9 = f9 + offset ;
    	if ( t9 != Integer.MIN_VALUE )
    	     ret.t9 = t9 + offset ;
    	if ( f10 != Integer.MIN_VALUE )
    	     ret.f10 = f10 + offset ;
    	if ( t10 != Integer.MIN_VALUE )
    	     ret.t10 = t10 + offset ;
    	if ( f11 != Integer.MIN_VALUE )
    	     ret.f11 = f11 + offset ;
    	if ( t11 != Integer.MIN_VALUE )
    	     ret.t11 = t11 + offset ;
    	if ( f12 != Integer.MIN_VALUE )
    	     ret.f12 = f12 + offset ;
    	if ( t12 != Integer.MIN_VALUE )
    	     ret.t12 = t12 + offset ;
    	if ( f13 != Integer.MIN_VALUE )
    	     ret.f13 = f13 + offset ;
    	if ( t13 != Integer.MIN_VALUE )
    	     ret.t13 = t13 + offset ;
    	if ( f14 != Integer.MIN_VALUE )
    	     ret.f14 = f14 + offset ;
    	if ( t14 != Integer.MIN_VALUE )
    	     ret.t14 = t14 + offset ;
    	if ( f15 != Integer.MIN_VALUE )
    	     ret.f15 = f15 + offset ;
    	if ( t15 != Integer.MIN_VALUE )
    	     ret.t15 = t15 + offset ;
    	// The receiver is left as it was; only ret carries the shifted bounds.
    	return ret ;
     }
    
    @Override
    public AbstractRange createByAccomodating( XRange other )
    {
    	// accomodate is called on the object clone returns rather than on this, and that object is
    	// what the caller gets back.
    	final Range16 ret = this.clone() ;
    	ret.accomodate(other) ;
    	return ret ;
    }

    @Override
    public void setMin( XCoordinate coordinate )
     {
    	// The assert only runs with assertions enabled; without them a shorter coords array fails
    	// with ArrayIndexOutOfBoundsException instead.
    	assert coordinate.getArity() == 16 ;
    	CoordinateImpl c = (CoordinateImpl) coordinate ;
    	// Copies each coordinate verbatim, Integer.MIN_VALUE included, so unlike setWhereSpecified
    	// every lower bound is overwritten while the upper bounds are not touched.
    	f0 = c.coords[0] ;
    	f1 = c.coords[1] ;
    	f2 = c.coords[2] ;
    	f3 = c.coords[3] ;
    	f4 = c.coords[4] ;
    	f5 = c.coords[5] ;
    	f6 = c.coords[6] ;
    	f7 = c.coords[7] ;
    	f8 = c.coords[8] ;
    	f9 = c.coords[9] ;
    	f10 = c.coords[10] ;
    	f11 = c.coords[11] ;
    	f12 = c.coords[12] ;
    	f13 = c.coords[13] ;
    	f14 = c.coords[14] ;
    	f15 = c.coords[15] ;
     }

    @Override
    public void setMax( XCoordinate coordinate )
     {
    	// Same arity check as setMin; with it disabled a shorter coords array throws
    	// ArrayIndexOutOfBoundsException.
    	assert coordinate.getArity() == 16 ;
    	CoordinateImpl c = (CoordinateImpl) coordinate ;
    	// Mirror of setMin for the upper bounds: all sixteen tN are replaced verbatim,
    	// Integer.MIN_VALUE included, and no fN changes, so callers set both ends to form a full
    	// range.
    	t0 = c.coords[0] ;
    	t1 = c.coords[1] ;
    	t2 = c.coords[2] ;
    	t3 = c.coords[3] ;
    	t4 = c.coords[4] ;
    	t5 = c.coords[5] ;
    	t6 = c.coords[6] ;
    	t7 = c.coords[7] ;
    	t8 = c.coords[8] ;
    	t9 = c.coords[9] ;
    	t10 = c.coords[10] ;
    	t11 = c.coords[11] ;
    	t12 = c.coords[12] ;
    	t13 = c.coords[13] ;
    	t14 = c.coords[14] ;
    	t15 = c.coords[15] ;
     }
    
	 // Every dimension must overlap or touch; at most one dimension may differ in its bounds.
	 @Override
	 public boolean isContiguousWith(XRange o)
	 {
		// Casts to Range16, so comparing with a range of another type throws ClassCastException.
		final Range16 other = (Range16) o ;
		// foundContiguous records that one dimension with differing bounds has already been seen;
		// a second such dimension makes the method return false.
		boolean foundContiguous = false ;
		// The overlap-or-touch test: with this [0,4] and other [5,9], 9 >= -1 and 4 >= 4 both
		// hold; with other [6,9], 4 >= 5 fails and the method returns false at once without
		// looking at later dimensions.
		if ( (other.t0 >= f0-1) && (t0 >= other.f0-1) )
		 { if ( foundContiguous )
		        { if ( t0 == other.t0 && f0 == other.f0 ) ; else return false ; }
		    else { if ( t0 != other.t0 || f0 != other.f0 ) foundContiguous = true ; }
		  }
		 else return false ;
		// Each later dimension repeats the same test; once foundContiguous is set, the dimension
		// must match exactly, so two ranges differing in dimensions 0 and 1 return false at
		// dimension 1 even though both pairs overlap.
		if ( (other.t1 >= f1-1) && (t1 >= other.f1-1) )
		 { if ( foundContiguous )
		        { if ( t1 == other.t1 && f1 == other.f1 ) ; else return false ; }
		    else { if ( t1 != other.t1 || f1 != other.f1 ) foundContiguous = true ; }
		  }
		 else return false ;
		if ( (other.t2 >= f2-1) && (t2 >= other.f2-1) )
		 { if ( foundContiguous )
		        { if ( t2 == other.t2 && f2 == other.f2 ) ; else return false ; }
		    else { if ( t2 != other.t2 || f2 != other.f2 ) foundContiguous = true ; }
		  }
		 else return false ;
		if ( (other.t3 >= f3-1) && (t3 >= other.f3-1) )
		 { if ( foundContiguous )
		        { if ( t3 == other.t3 && f3 == other.f3 ) ; else return false ; }
		    else { if ( t3 != other.t3 || f3 != other.f3 ) foundContiguous = true ; }
		  }
		 else return false ;
		if ( (other.t4 >= f4-1) && (t4 >= other.f4-1) )
		 { if ( foundContiguous )
		        { if ( t4 == other.t4 && f4 == other.f4 ) ; else return false ; }
		    else { if ( t4 != other.t4 || f4 != other.f4 ) foundContiguous = true ; }
		  }
		 else return false ;
		if ( (other.t5 >= f5-1) && (t5 >= other.f5-1) )
		 { if ( foundContiguous )
		        { if ( t5 == other.t5 && f5 == other.f5 ) ; else return false ; }
		    else { if ( t5 != other.t5 || f5 != other.f5 ) foundContiguous = true ; }
		  }
		 else return false ;
		if ( (other.t6 >= f6-1) && (t6 >= other.f6-1) )
		 { if ( foundContiguous )
		        { if ( t6 == other.t6 && f6 == other.f6 ) ; else return false ; }
		    else { if ( t6 != other.t6 || f6 != other.f6 ) foundContiguous = true ; }
		  }
		 else return false ;
		if ( (other.t7 >= f7-1) && (t7 >= other.f7-1) )
		 { if ( foundContiguous )
		        { if ( t7 == other.t7 && f7 == other.f7 ) ; else return false ; }
		    else { if ( t7 != other.t7 || f7 != other.f7 ) foundContiguous = true ; }
		  }
		 else return false ;
		if ( (other.t8 >= f8-1) && (t8 >= other.f8-1) )
		 { if ( foundContiguous )
		        { if ( t8 == other.t8 && f8 == other.f8 ) ; else return false ; }
		    else { if ( t8 != other.t8 || f8 != other.f8 ) foundContiguous = true ; }
		  }
		 else return false ;
		if ( (other.t9 >= f9-1) && (t9 >= other.f9-1) )
		 { if ( foundContiguous )
		        { if ( t9 == other.t9 && f9 == other.f9 ) ; else return false ; }
		    else { if ( t9 != other.t9 || f9 != other.f9 ) foundContiguous = true ; }
		  }
		 else return false ;
		if ( (other.t10 >= f10-1) && (t10 >= other.f10-1) )
		 { if ( foundContiguous )
		        { if ( t10 == other.t10 && f10 == other.f10 ) ; else return false ; }
		    else { if ( t10 != other.t10 || f10 != other.f10 ) foundContiguous = true ; }
		  }
		 else return false ;
		if ( (other.t11 >= f11-1) && (t11 >= other.f11-1) )
		 { if ( foundContiguous )
		        { if ( t11 == other.t11 && f11 == other.f11 ) ; else return false ; }
		    else { if ( t11 != other.t11 || f11 != other.f11 ) foundContiguous = true ; }
		  }
		 else return false ;
		if ( (other.t12 >= f12-1) && (t12 >= other.f12-1) )
		 { if ( foundContiguous )
		        { if ( t12 == other.t12 && f12 == other.f12 ) ; else return false ; }
		    else { if ( t12 != other.t12 || f12 != other.f12 ) foundContiguous = true ; }
		  }
		 else return false ;
		if ( (other.t13 >= f13-1) && (t13 >= other.f13-1) )
		 { if ( foundContiguous )
		        { if ( t13 == other.t13 && f13 == other.f13 ) ; else return false ; }
		    else { if ( t13 != other.t13 || f13 != other.f13 ) foundContiguous = true ; }
		  }
		 else return false ;
		if ( (other.t14 >= f14-1) && (t14 >= other.f14-1) )
		 { if ( foundContiguous )
		        { if ( t14 == other.t14 && f14 == other.f14 ) ; else return false ; }
		    else { if ( t14 != other.t14 || f14 != other.f14 ) foundContiguous = true ; }
		  }
		 else return false ;
		if ( (other.t15 >= f15-1) && (t15 >= other.f15-1) )
		 { if ( foundContiguous )
		        { if ( t15 == other.t15 && f15 == other.f15 ) ; else return false ; }
		    else { if ( t15 != other.t15 || f15 != other.f15 ) foundContiguous = true ; }
		  }
		 else return false ;
		// Reached when every dimension overlaps or touches and at most one has differing bounds,
		// which includes two identical ranges, since then no dimension sets foundContiguous.
		return true ;
	 }
  }
