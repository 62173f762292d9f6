package com.dornelix.general.core.internal.cube;

import com.dornelix.general.core.api.region.XCoordinate;
import com.dornelix.general.core.api.region.XRange;
import com.dornelix.general.core.iapi.collection.CollectionUtilities;
import com.dornelix.general.core.internal.region.CoordinateImpl;
import java.util.Collection;
import java.util.List;

/**
 * Axis-aligned box over 13 integer dimensions, where dimension i spans the inclusive interval
 * fi..ti.
 */
public class Range13 extends AbstractRange 
{
	/**
	 * f0..f12 are lower bounds and t0..t12 upper bounds, both inclusive. Integer.MIN_VALUE marks a
	 * bound as unspecified for containsWhereSpecified.
	 */
	int	f0, t0;
	int	f1, t1;
	int	f2, t2;
	int	f3, t3;
	int	f4, t4;
	int	f5, t5;
	int	f6, t6;
	int	f7, t7;
	int	f8, t8;
	int	f9, t9;
	int	f10, t10;
	int	f11, t11;
	int	f12, t12;

	@Override
    public boolean containsWhereSpecified(final XCoordinate coord)
    {
    	// Only CoordinateImpl is accepted; any other XCoordinate throws ClassCastException. A
    	// coordinate whose arity is not 13 is never contained.
    	CoordinateImpl c = (CoordinateImpl) coord;
    	// Needs to handle partial coords (i.e., MIN_VALUE bounds and coords)
    	
    	if (c.getArity() != 13) return false;
    
		// A MIN_VALUE in either bound or in the coordinate leaves this dimension unconstrained.
		// Otherwise the value must lie within f0..t0 inclusive. Dimensions 1 to 12 follow the same
		// rule.
		if (f0 == Integer.MIN_VALUE || t0 == Integer.MIN_VALUE || c.coords[0] == Integer.MIN_VALUE){
			; // Check not necessary
		}
		else if (f0 > c.coords[0] || t0 < c.coords[0]) return false;
    
		if (f1 == Integer.MIN_VALUE || t1 == Integer.MIN_VALUE || c.coords[1] == Integer.MIN_VALUE){
			; // Check not necessary
		}
		else if (f1 > c.coords[1] || t1 < c.coords[1]) return false;
    
		if (f2 == Integer.MIN_VALUE || t2 == Integer.MIN_VALUE || c.coords[2] == Integer.MIN_VALUE){
			; // Check not necessary
		}
		else if (f2 > c.coords[2] || t2 < c.coords[2]) return false;
    
		if (f3 == Integer.MIN_VALUE || t3 == Integer.MIN_VALUE || c.coords[3] == Integer.MIN_VALUE){
			; // Check not necessary
		}
		else if (f3 > c.coords[3] || t3 < c.coords[3]) return false;
    
		if (f4 == Integer.MIN_VALUE || t4 == Integer.MIN_VALUE || c.coords[4] == Integer.MIN_VALUE){
			; // Check not necessary
		}
		else if (f4 > c.coords[4] || t4 < c.coords[4]) return false;
    
		if (f5 == Integer.MIN_VALUE || t5 == Integer.MIN_VALUE || c.coords[5] == Integer.MIN_VALUE){
			; // Check not necessary
		}
		else if (f5 > c.coords[5] || t5 < c.coords[5]) return false;
    
		if (f6 == Integer.MIN_VALUE || t6 == Integer.MIN_VALUE || c.coords[6] == Integer.MIN_VALUE){
			; // Check not necessary
		}
		else if (f6 > c.coords[6] || t6 < c.coords[6]) return false;
    
		if (f7 == Integer.MIN_VALUE || t7 == Integer.MIN_VALUE || c.coords[7] == Integer.MIN_VALUE){
			; // Check not necessary
		}
		else if (f7 > c.coords[7] || t7 < c.coords[7]) return false;
    
		if (f8 == Integer.MIN_VALUE || t8 == Integer.MIN_VALUE || c.coords[8] == Integer.MIN_VALUE){
			; // Check not necessary
		}
		else if (f8 > c.coords[8] || t8 < c.coords[8]) return false;
    
		if (f9 == Integer.MIN_VALUE || t9 == Integer.MIN_VALUE || c.coords[9] == Integer.MIN_VALUE){
			; // Check not necessary
		}
		else if (f9 > c.coords[9] || t9 < c.coords[9]) return false;
    
		if (f10 == Integer.MIN_VALUE || t10 == Integer.MIN_VALUE || c.coords[10] == Integer.MIN_VALUE){
			; // Check not necessary
		}
		else if (f10 > c.coords[10] || t10 < c.coords[10]) return false;
    
		if (f11 == Integer.MIN_VALUE || t11 == Integer.MIN_VALUE || c.coords[11] == Integer.MIN_VALUE){
			; // Check not necessary
		}
		else if (f11 > c.coords[11] || t11 < c.coords[11]) return false;
    
		if (f12 == Integer.MIN_VALUE || t12 == Integer.MIN_VALUE || c.coords[12] == Integer.MIN_VALUE){
			; // Check not necessary
		}
		else if (f12 > c.coords[12] || t12 < c.coords[12]) return false;
    
    	return true;
    	
    }
    
	@Override
	public void	copy(final XRange original)
	{
		// Overwrites all 26 bounds. An original that is not a Range13 throws ClassCastException.
		Range13 o = (Range13) original;
		
		f0 = o.f0;
		t0 = o.t0;
		f1 = o.f1;
		t1 = o.t1;
		f2 = o.f2;
		t2 = o.t2;
		f3 = o.f3;
		t3 = o.t3;
		f4 = o.f4;
		t4 = o.t4;
		f5 = o.f5;
		t5 = o.t5;
		f6 = o.f6;
		t6 = o.t6;
		f7 = o.f7;
		t7 = o.t7;
		f8 = o.f8;
		t8 = o.t8;
		f9 = o.f9;
		t9 = o.t9;
		f10 = o.f10;
		t10 = o.t10;
		f11 = o.f11;
		t11 = o.t11;
		f12 = o.f12;
		t12 = o.t12;
		
	}
	
	@Override
	public List<XRange> subtract(final XRange subtr)
	{
		// Collects the pieces of this range not covered by subtr. The list is empty when subtr
		// overlaps and covers this range in every dimension.
		List<XRange> result = CollectionUtilities.createArrayList();
		subtract(subtr, result);
		return result;
	}

	@Override
	public void subtract(final XRange subtr, final Collection<? super XRange> result)
	{
		
		// Without overlap the receiver itself is added, not a clone, so the result shares this
		// instance.
		if (!this.overlaps(subtr)){
			result.add(this);
			return;
		}
	
		Range13 s = (Range13) subtr;
		// t starts as the whole of this range. After each dimension's outside parts are emitted, t
		// is narrowed to s's extent in that dimension. Later slices therefore never overlap
		// earlier ones, and the part covered by s is never added. There are at most two pieces per
		// dimension, 26 in all.
		Range13 t = clone();

	// in each dimension, add the parts of t lying outside s to the result
	// and narrow t to the part overlapped by s
		if (s.f0 > f0 || s.t0 < t0){
			// Here s lies strictly inside in this dimension. For example, 0..9 minus 3..5 gives
			// 0..2 and 6..9, and t keeps 3..5. The -1 and +1 cannot wrap, since s.f0 > f0 and s.t0
			// < t0 in this branch.
			if (s.f0 > f0 && s.t0 < t0){
				Range13 temp = t.clone();
				temp.t0 = s.f0 - 1;
				result.add(temp);
				temp = t.clone();
				temp.f0 = s.t0 + 1;
				result.add(temp);
				t.f0 = s.f0;
				t.t0 = s.t0;
			}
			else if (s.f0 <= f0){
				Range13 temp = t.clone();
				temp.f0 = s.t0 + 1;
				result.add(temp);
				t.t0 = s.t0;
			}
			else {
				Range13 temp = t.clone();
				temp.t0 = s.f0 - 1;
				result.add(temp);
				t.f0 = s.f0;
			}
		}
		// Dimensions 1 to 12 repeat the same three cases, each working on the t already narrowed
		// by the earlier dimensions.
		if (s.f1 > f1 || s.t1 < t1){
			if (s.f1 > f1 && s.t1 < t1){
				Range13 temp = t.clone();
				temp.t1 = s.f1 - 1;
				result.add(temp);
				temp = t.clone();
				temp.f1 = s.t1 + 1;
				result.add(temp);
				t.f1 = s.f1;
				t.t1 = s.t1;
			}
			else if (s.f1 <= f1){
				Range13 temp = t.clone();
				temp.f1 = s.t1 + 1;
				result.add(temp);
				t.t1 = s.t1;
			}
			else {
				Range13 temp = t.clone();
				temp.t1 = s.f1 - 1;
				result.add(temp);
				t.f1 = s.f1;
			}
		}
		if (s.f2 > f2 || s.t2 < t2){
			if (s.f2 > f2 && s.t2 < t2){
				Range13 temp = t.clone();
				temp.t2 = s.f2 - 1;
				result.add(temp);
				temp = t.clone();
				temp.f2 = s.t2 + 1;
				result.add(temp);
				t.f2 = s.f2;
				t.t2 = s.t2;
			}
			else if (s.f2 <= f2){
				Range13 temp = t.clone();
				temp.f2 = s.t2 + 1;
				result.add(temp);
				t.t2 = s.t2;
			}
			else {
				Range13 temp = t.clone();
				temp.t2 = s.f2 - 1;
				result.add(temp);
				t.f2 = s.f2;
			}
		}
		if (s.f3 > f3 || s.t3 < t3){
			if (s.f3 > f3 && s.t3 < t3){
				Range13 temp = t.clone();
				temp.t3 = s.f3 - 1;
				result.add(temp);
				temp = t.clone();
				temp.f3 = s.t3 + 1;
				result.add(temp);
				t.f3 = s.f3;
				t.t3 = s.t3;
			}
			else if (s.f3 <= f3){
				Range13 temp = t.clone();
				temp.f3 = s.t3 + 1;
				result.add(temp);
				t.t3 = s.t3;
			}
			else {
				Range13 temp = t.clone();
				temp.t3 = s.f3 - 1;
				result.add(temp);
				t.f3 = s.f3;
			}
		}
		if (s.f4 > f4 || s.t4 < t4){
			if (s.f4 > f4 && s.t4 < t4){
				Range13 temp = t.clone();
				temp.t4 = s.f4 - 1;
				result.add(temp);
				temp = t.clone();
				temp.f4 = s.t4 + 1;
				result.add(temp);
				t.f4 = s.f4;
				t.t4 = s.t4;
			}
			else if (s.f4 <= f4){
				Range13 temp = t.clone();
				temp.f4 = s.t4 + 1;
				result.add(temp);
				t.t4 = s.t4;
			}
			else {
				Range13 temp = t.clone();
				temp.t4 = s.f4 - 1;
				result.add(temp);
				t.f4 = s.f4;
			}
		}
		if (s.f5 > f5 || s.t5 < t5){
			if (s.f5 > f5 && s.t5 < t5){
				Range13 temp = t.clone();
				temp.t5 = s.f5 - 1;
				result.add(temp);
				temp = t.clone();
				temp.f5 = s.t5 + 1;
				result.add(temp);
				t.f5 = s.f5;
				t.t5 = s.t5;
			}
			else if (s.f5 <= f5){
				Range13 temp = t.clone();
				temp.f5 = s.t5 + 1;
				result.add(temp);
				t.t5 = s.t5;
			}
			else {
				Range13 temp = t.clone();
				temp.t5 = s.f5 - 1;
				result.add(temp);
				t.f5 = s.f5;
			}
		}
		if (s.f6 > f6 || s.t6 < t6){
			if (s.f6 > f6 && s.t6 < t6){
				Range13 temp = t.clone();
				temp.t6 = s.f6 - 1;
				result.add(temp);
				temp = t.clone();
				temp.f6 = s.t6 + 1;
				result.add(temp);
				t.f6 = s.f6;
				t.t6 = s.t6;
			}
			else if (s.f6 <= f6){
				Range13 temp = t.clone();
				temp.f6 = s.t6 + 1;
				result.add(temp);
				t.t6 = s.t6;
			}
			else {
				Range13 temp = t.clone();
				temp.t6 = s.f6 - 1;
				result.add(temp);
				t.f6 = s.f6;
			}
		}
		if (s.f7 > f7 || s.t7 < t7){
			if (s.f7 > f7 && s.t7 < t7){
				Range13 temp = t.clone();
				temp.t7 = s.f7 - 1;
				result.add(temp);
				temp = t.clone();
				temp.f7 = s.t7 + 1;
				result.add(temp);
				t.f7 = s.f7;
				t.t7 = s.t7;
			}
			else if (s.f7 <= f7){
				Range13 temp = t.clone();
				temp.f7 = s.t7 + 1;
				result.add(temp);
				t.t7 = s.t7;
			}
			else {
				Range13 temp = t.clone();
				temp.t7 = s.f7 - 1;
				result.add(temp);
				t.f7 = s.f7;
			}
		}
		if (s.f8 > f8 || s.t8 < t8){
			if (s.f8 > f8 && s.t8 < t8){
				Range13 temp = t.clone();
				temp.t8 = s.f8 - 1;
				result.add(temp);
				temp = t.clone();
				temp.f8 = s.t8 + 1;
				result.add(temp);
				t.f8 = s.f8;
				t.t8 = s.t8;
			}
			else if (s.f8 <= f8){
				Range13 temp = t.clone();
				temp.f8 = s.t8 + 1;
				result.add(temp);
				t.t8 = s.t8;
			}
			else {
				Range13 temp = t.clone();
				temp.t8 = s.f8 - 1;
				result.add(temp);
				t.f8 = s.f8;
			}
		}
		if (s.f9 > f9 || s.t9 < t9){
			if (s.f9 > f9 && s.t9 < t9){
				Range13 temp = t.clone();
				temp.t9 = s.f9 - 1;
				result.add(temp);
				temp = t.clone();
				temp.f9 = s.t9 + 1;
				result.add(temp);
				t.f9 = s.f9;
				t.t9 = s.t9;
			}
			else if (s.f9 <= f9){
				Range13 temp = t.clone();
				temp.f9 = s.t9 + 1;
				result.add(temp);
				t.t9 = s.t9;
			}
			else {
				Range13 temp = t.clone();
				temp.t9 = s.f9 - 1;
				result.add(temp);
				t.f9 = s.f9;
			}
		}
		if (s.f10 > f10 || s.t10 < t10){
			if (s.f10 > f10 && s.t10 < t10){
				Range13 temp = t.clone();
				temp.t10 = s.f10 - 1;
				result.add(temp);
				temp = t.clone();
				temp.f10 = s.t10 + 1;
				result.add(temp);
				t.f10 = s.f10;
				t.t10 = s.t10;
			}
			else if (s.f10 <= f10){
				Range13 temp = t.clone();
				temp.f10 = s.t10 + 1;
				result.add(temp);
				t.t10 = s.t10;
			}
			else {
				Range13 temp = t.clone();
				temp.t10 = s.f10 - 1;
				result.add(temp);
				t.f10 = s.f10;
			}
		}
		if (s.f11 > f11 || s.t11 < t11){
			if (s.f11 > f11 && s.t11 < t11){
				Range13 temp = t.clone();
				temp.t11 = s.f11 - 1;
				result.add(temp);
				temp = t.clone();
				temp.f11 = s.t11 + 1;
				result.add(temp);
				t.f11 = s.f11;
				t.t11 = s.t11;
			}
			else if (s.f11 <= f11){
				Range13 temp = t.clone();
				temp.f11 = s.t11 + 1;
				result.add(temp);
				t.t11 = s.t11;
			}
			else {
				Range13 temp = t.clone();
				temp.t11 = s.f11 - 1;
				result.add(temp);
				t.f11 = s.f11;
			}
		}
		if (s.f12 > f12 || s.t12 < t12){
			if (s.f12 > f12 && s.t12 < t12){
				Range13 temp = t.clone();
				temp.t12 = s.f12 - 1;
				result.add(temp);
				temp = t.clone();
				temp.f12 = s.t12 + 1;
				result.add(temp);
				t.f12 = s.f12;
				t.t12 = s.t12;
			}
			else if (s.f12 <= f12){
				Range13 temp = t.clone();
				temp.f12 = s.t12 + 1;
				result.add(temp);
				t.t12 = s.t12;
			}
			else {
				Range13 temp = t.clone();
				temp.t12 = s.f12 - 1;
				result.add(temp);
				t.f12 = s.f12;
			}
		}

	}

	@Override
	public  AbstractRange	intersectionRange(final XRange original)
	{
		// Returns null, not an empty range, when there is no overlap, so callers must check.
		if (!this.overlaps(original)) return null;
		
		Range13 o = (Range13) original;
		Range13 result = new Range13();
		
		// In each dimension the intersection runs from the larger lower bound to the smaller upper
		// bound. For example, 0..9 and 5..20 give 5..9.
		result.f0 = (f0 >= o.f0 ? f0 : o.f0);
		result.t0 = (t0 <= o.t0 ? t0 : o.t0);
		result.f1 = (f1 >= o.f1 ? f1 : o.f1);
		result.t1 = (t1 <= o.t1 ? t1 : o.t1);
		result.f2 = (f2 >= o.f2 ? f2 : o.f2);
		result.t2 = (t2 <= o.t2 ? t2 : o.t2);
		result.f3 = (f3 >= o.f3 ? f3 : o.f3);
		result.t3 = (t3 <= o.t3 ? t3 : o.t3);
		result.f4 = (f4 >= o.f4 ? f4 : o.f4);
		result.t4 = (t4 <= o.t4 ? t4 : o.t4);
		result.f5 = (f5 >= o.f5 ? f5 : o.f5);
		result.t5 = (t5 <= o.t5 ? t5 : o.t5);
		result.f6 = (f6 >= o.f6 ? f6 : o.f6);
		result.t6 = (t6 <= o.t6 ? t6 : o.t6);
		result.f7 = (f7 >= o.f7 ? f7 : o.f7);
		result.t7 = (t7 <= o.t7 ? t7 : o.t7);
		result.f8 = (f8 >= o.f8 ? f8 : o.f8);
		result.t8 = (t8 <= o.t8 ? t8 : o.t8);
		result.f9 = (f9 >= o.f9 ? f9 : o.f9);
		result.t9 = (t9 <= o.t9 ? t9 : o.t9);
		result.f10 = (f10 >= o.f10 ? f10 : o.f10);
		result.t10 = (t10 <= o.t10 ? t10 : o.t10);
		result.f11 = (f11 >= o.f11 ? f11 : o.f11);
		result.t11 = (t11 <= o.t11 ? t11 : o.t11);
		result.f12 = (f12 >= o.f12 ? f12 : o.f12);
		result.t12 = (t12 <= o.t12 ? t12 : o.t12);
		
		return result;
	}

	@Override
    public int		linearizedFromIndexIn(final XCoordinate dimBounds)
    {
    	// dimBounds holds the extent of each dimension. For example, with coords[0] = 10, f0 = 3,
    	// f1 = 2 and all other from bounds 0, the index is 3 + 10*2 = 23. coords[12] never enters
    	// the formula, because the last dimension's extent scales no other term.
    	CoordinateImpl c = (CoordinateImpl) dimBounds;
    	
    	// row-major offset, dimension 0 varying fastest
    	int	index =
    		f0 + c.coords[0] * (f1 + c.coords[1] * (f2 + c.coords[2] * (f3 + c.coords[3] * (f4 + c.coords[4] * (f5
			+ c.coords[5] * (f6 + c.coords[6] * (f7 + c.coords[7]
			* (f8 + c.coords[8] * (f9 + c.coords[9] * (f10 + c.coords[10] * (f11 + c.coords[11] * f12)))))))))));
			
		return index;
	}
	
	@Override
    public int		linearizedToIndexIn(final XCoordinate dimBounds)
    {
		CoordinateImpl c = (CoordinateImpl) dimBounds;
    	
    	// Same nesting over the upper bounds, giving the offset of the range's last cell.
    	int	index =
	    	t0 + c.coords[0] * (t1 + c.coords[1] * (t2 + c.coords[2] * (t3 + c.coords[3] * (t4 + c.coords[4] * (t5
			+ c.coords[5] * (t6 + c.coords[6] * (t7 + c.coords[7]
			* (t8 + c.coords[8] * (t9 + c.coords[9] * (t10 + c.coords[10] * (t11 + c.coords[11] * t12)))))))))));
		return index;
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		// Bounds are folded in the fixed order f0, t0, f1, t1 and so on. Reordering these lines
		// changes every hash value, and so does swapping a range's from and to.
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
		result = prime * result + f12;
		result = prime * result + t12;
		return result;
	}

}
