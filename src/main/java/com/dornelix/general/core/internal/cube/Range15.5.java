/*
 * Represents a fifteen-dimensional box with an inclusive lower bound fN and upper bound tN for
 * each dimension N. encode turns each corner into a single mixed-radix index, using the extents of
 * a size coordinate, and packs the lower-corner index into the high 32 bits of a long and the
 * upper-corner index into the low 32 bits. decodeFrom reverses this by repeated modulo and
 * division, so both calls must be given the same size coordinate. divide splits the box along one
 * dimension into clones of itself. getSize, shrink and the min/max accessors read or adjust the
 * same thirty bounds.
 */
package com.dornelix.general.core.internal.cube;
import com.dornelix.general.core.api.region.XCoordinate;
import com.dornelix.general.core.api.region.XRange;

public class Range15 extends AbstractRange{
	
	/**
	 * Each fN/tN pair holds the inclusive bounds of dimension N; getSize relies on this when it
	 * adds 1 to t - f, and encode, decodeFrom and divide all index the pairs by the same dimension
	 * number.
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
	int f13;
	int t13;
	int f14;
	int t14;
	
	@Override
	public long encode(XCoordinate size){
		// Dimension 0 is the least significant digit: each index is f0 + s0*(f1 + s1*(f2 + ...)),
		// where sN is the size's extent in dimension N. The extent of dimension 14 is never read,
		// because f14 is the top digit. By operator precedence the int upper-corner index is ORed
		// into the low half after the shift. For example, with extents (4,3,1,...), lower bounds
		// (1,2,0,...) and upper bounds (3,2,0,...), the lower index is 1+4*2=9 and the upper index
		// is 3+4*2=11, so the result is 9<<32 | 11.
		return (long) (f0 + size.getDimensionValue(0) * (f1 + size.getDimensionValue(1) * (f2
				+ size.getDimensionValue(2) * (f3 + size.getDimensionValue(3) * (f4 + size.getDimensionValue(4) * (f5
				+ size.getDimensionValue(5) * (f6 + size.getDimensionValue(6) * (f7 + size.getDimensionValue(7) * (f8
				+ size.getDimensionValue(8) * (f9 + size.getDimensionValue(9) * (f10 + size.getDimensionValue(10) * (f11
				+ size.getDimensionValue(11)
				* (f12 + size.getDimensionValue(12) * (f13 + size.getDimensionValue(13) * f14)))))))))))))) << 32 | t0
				+ size.getDimensionValue(0) * (t1 + size.getDimensionValue(1) * (t2 + size.getDimensionValue(2) * (t3
				+ size.getDimensionValue(3) * (t4 + size.getDimensionValue(4) * (t5 + size.getDimensionValue(5) * (t6
				+ size.getDimensionValue(6) * (t7 + size.getDimensionValue(7) * (t8 + size.getDimensionValue(8) * (t9
				+ size.getDimensionValue(9) * (t10 + size.getDimensionValue(10) * (t11 + size.getDimensionValue(11)
				* (t12 + size.getDimensionValue(12) * (t13 + size.getDimensionValue(13) * t14)))))))))))));
	}

    @Override
    public XRange[] divide(int parts, int dimension) {
        // Caps the number of pieces at getSize(dimension), the extent along the chosen axis. If
        // parts is 0, the result is an empty array.
        int actualParts = Math.min(parts, getSize(dimension));
        // A single piece is this same object, not a clone, so later changes to the returned
        // element also change this range.
        if (actualParts == 1) return new XRange[] {this};

        XRange[] result = new XRange[actualParts];
        // A dimension outside 0 to 14 matches no case, and the array is returned holding only
        // nulls.
        switch (dimension) {
             case 0 : {
            	// The base width is the extent divided by the number of pieces, rounded down; the
            	// last piece absorbs any remainder. For example, bounds [0,9] split into 3 give
            	// width 3 and pieces [0,2], [3,5], [6,9].
            	int size = (t0-f0+1) / actualParts;
                for (int ct=0; ct<actualParts; ct++) {
                    // Each piece starts as a clone, so every other dimension keeps this range's
                    // bounds. Only the chosen dimension's pair is overwritten.
                    Range15 clone = clone();
                    clone.f0 = f0+ct*size;
                    // Every piece but the last ends just before the next piece's start. The last
                    // keeps the original upper bound, so the pieces together cover the whole range
                    // without gaps.
                    if (ct < actualParts-1) clone.t0 = f0+ (ct+1)*size-1;
                    else clone.t0 = t0;
                    result[ct]= clone;
                }
                break;
            }
             // This case and every case after it repeat the case 0 logic for their own fN/tN pair.
             case 1 : {
            	int size = (t1-f1+1) / actualParts;
                for (int ct=0; ct<actualParts; ct++) {
                    Range15 clone = clone();
                    clone.f1 = f1+ct*size;
                    if (ct < actualParts-1) clone.t1 = f1+ (ct+1)*size-1;
                    else clone.t1 = t1;
                    result[ct]= clone;
                }
                break;
            }
             case 2 : {
            	int size = (t2-f2+1) / actualParts;
                for (int ct=0; ct<actualParts; ct++) {
                    Range15 clone = clone();
                    clone.f2 = f2+ct*size;
                    if (ct < actualParts-1) clone.t2 = f2+ (ct+1)*size-1;
                    else clone.t2 = t2;
                    result[ct]= clone;
                }
                break;
            }
             case 3 : {
            	int size = (t3-f3+1) / actualParts;
                for (int ct=0; ct<actualParts; ct++) {
                    Range15 clone = clone();
                    clone.f3 = f3+ct*size;
                    if (ct < actualParts-1) clone.t3 = f3+ (ct+1)*size-1;
                    else clone.t3 = t3;
                    result[ct]= clone;
                }
                break;
            }
             case 4 : {
            	int size = (t4-f4+1) / actualParts;
                for (int ct=0; ct<actualParts; ct++) {
                    Range15 clone = clone();
                    clone.f4 = f4+ct*size;
                    if (ct < actualParts-1) clone.t4 = f4+ (ct+1)*size-1;
                    else clone.t4 = t4;
                    result[ct]= clone;
                }
                break;
            }
             case 5 : {
            	int size = (t5-f5+1) / actualParts;
                for (int ct=0; ct<actualParts; ct++) {
                    Range15 clone = clone();
                    clone.f5 = f5+ct*size;
                    if (ct < actualParts-1) clone.t5 = f5+ (ct+1)*size-1;
                    else clone.t5 = t5;
                    result[ct]= clone;
                }
                break;
            }
             case 6 : {
            	int size = (t6-f6+1) / actualParts;
                for (int ct=0; ct<actualParts; ct++) {
                    Range15 clone = clone();
                    clone.f6 = f6+ct*size;
                    if (ct < actualParts-1) clone.t6 = f6+ (ct+1)*size-1;
                    else clone.t6 = t6;
                    result[ct]= clone;
                }
                break;
            }
             case 7 : {
            	int size = (t7-f7+1) / actualParts;
                for (int ct=0; ct<actualParts; ct++) {
                    Range15 clone = clone();
                    clone.f7 = f7+ct*size;
                    if (ct < actualParts-1) clone.t7 = f7+ (ct+1)*size-1;
                    else clone.t7 = t7;
                    result[ct]= clone;
                }
                break;
            }
             case 8 : {
            	int size = (t8-f8+1) / actualParts;
                for (int ct=0; ct<actualParts; ct++) {
                    Range15 clone = clone();
                    clone.f8 = f8+ct*size;
                    if (ct < actualParts-1) clone.t8 = f8+ (ct+1)*size-1;
                    else clone.t8 = t8;
                    result[ct]= clone;
                }
                break;
            }
             case 9 : {
            	int size = (t9-f9+1) / actualParts;
                for (int ct=0; ct<actualParts; ct++) {
                    Range15 clone = clone();
                    clone.f9 = f9+ct*size;
                    if (ct < actualParts-1) clone.t9 = f9+ (ct+1)*size-1;
                    else clone.t9 = t9;
                    result[ct]= clone;
                }
                break;
            }
             case 10 : {
            	int size = (t10-f10+1) / actualParts;
                for (int ct=0; ct<actualParts; ct++) {
                    Range15 clone = clone();
                    clone.f10 = f10+ct*size;
                    if (ct < actualParts-1) clone.t10 = f10+ (ct+1)*size-1;
                    else clone.t10 = t10;
                    result[ct]= clone;
                }
                break;
            }
             case 11 : {
            	int size = (t11-f11+1) / actualParts;
                for (int ct=0; ct<actualParts; ct++) {
                    Range15 clone = clone();
                    clone.f11 = f11+ct*size;
                    if (ct < actualParts-1) clone.t11 = f11+ (ct+1)*size-1;
                    else clone.t11 = t11;
                    result[ct]= clone;
                }
                break;
            }
             case 12 : {
            	int size = (t12-f12+1) / actualParts;
                for (int ct=0; ct<actualParts; ct++) {
                    Range15 clone = clone();
                    clone.f12 = f12+ct*size;
                    if (ct < actualParts-1) clone.t12 = f12+ (ct+1)*size-1;
                    else clone.t12 = t12;
                    result[ct]= clone;
                }
                break;
            }
             case 13 : {
            	int size = (t13-f13+1) / actualParts;
                for (int ct=0; ct<actualParts; ct++) {
                    Range15 clone = clone();
                    clone.f13 = f13+ct*size;
                    if (ct < actualParts-1) clone.t13 = f13+ (ct+1)*size-1;
                    else clone.t13 = t13;
                    result[ct]= clone;
                }
                break;
            }
             // This is the last dimension: the same even split, with the remainder going to the
             // final piece.
             case 14 : {
            	int size = (t14-f14+1) / actualParts;
                for (int ct=0; ct<actualParts; ct++) {
                    Range15 clone = clone();
                    clone.f14 = f14+ct*size;
                    if (ct < actualParts-1) clone.t14 = f14+ (ct+1)*size-1;
                    else clone.t14 = t14;
                    result[ct]= clone;
                }
                break;
            }
        }
        return result;
    }

    @Override
    public void decodeFrom(long encoding, XCoordinate size) {
        // The assertion only runs when assertions are enabled. Without it, a size with fewer than
        // fifteen dimensions would fail later in getDimensionValue.
        assert size.getArity() == 15;
        // The arithmetic shift recovers the lower-corner index that encode placed in the high 32
        // bits.
        int f = (int) (encoding>>32);
        // Masking keeps only the low 32 bits, which hold the upper-corner index. Casting to int
        // reinterprets those bits as a signed value.
        int t = (int)(encoding & 0xFFFFFFFFL);
        
		// Digits are peeled off starting with dimension 0, the least significant in encode. Modulo
		// gives the bound in that dimension, and division shifts to the next digit. With extents
		// (4,3,1,...), index 9 gives 9%4=1, then 2%3=2, then zeros, which restores (1,2,0,...).
		int dimensionSize = size.getDimensionValue(0);
		this.f0 = f % dimensionSize;
		this.t0 = t % dimensionSize;
		f /= dimensionSize;
		t /= dimensionSize;
		dimensionSize = size.getDimensionValue(1);
		this.f1 = f % dimensionSize;
		this.t1 = t % dimensionSize;
		f /= dimensionSize;
		t /= dimensionSize;
		dimensionSize = size.getDimensionValue(2);
		this.f2 = f % dimensionSize;
		this.t2 = t % dimensionSize;
		f /= dimensionSize;
		t /= dimensionSize;
		dimensionSize = size.getDimensionValue(3);
		this.f3 = f % dimensionSize;
		this.t3 = t % dimensionSize;
		f /= dimensionSize;
		t /= dimensionSize;
		dimensionSize = size.getDimensionValue(4);
		this.f4 = f % dimensionSize;
		this.t4 = t % dimensionSize;
		f /= dimensionSize;
		t /= dimensionSize;
		dimensionSize = size.getDimensionValue(5);
		this.f5 = f % dimensionSize;
		this.t5 = t % dimensionSize;
		f /= dimensionSize;
		t /= dimensionSize;
		dimensionSize = size.getDimensionValue(6);
		this.f6 = f % dimensionSize;
		this.t6 = t % dimensionSize;
		f /= dimensionSize;
		t /= dimensionSize;
		dimensionSize = size.getDimensionValue(7);
		this.f7 = f % dimensionSize;
		this.t7 = t % dimensionSize;
		f /= dimensionSize;
		t /= dimensionSize;
		dimensionSize = size.getDimensionValue(8);
		this.f8 = f % dimensionSize;
		this.t8 = t % dimensionSize;
		f /= dimensionSize;
		t /= dimensionSize;
		dimensionSize = size.getDimensionValue(9);
		this.f9 = f % dimensionSize;
		this.t9 = t % dimensionSize;
		f /= dimensionSize;
		t /= dimensionSize;
		dimensionSize = size.getDimensionValue(10);
		this.f10 = f % dimensionSize;
		this.t10 = t % dimensionSize;
		f /= dimensionSize;
		t /= dimensionSize;
		dimensionSize = size.getDimensionValue(11);
		this.f11 = f % dimensionSize;
		this.t11 = t % dimensionSize;
		f /= dimensionSize;
		t /= dimensionSize;
		dimensionSize = size.getDimensionValue(12);
		this.f12 = f % dimensionSize;
		this.t12 = t % dimensionSize;
		f /= dimensionSize;
		t /= dimensionSize;
		dimensionSize = size.getDimensionValue(13);
		this.f13 = f % dimensionSize;
		this.t13 = t % dimensionSize;
		f /= dimensionSize;
		t /= dimensionSize;
		// Dimension 14 also takes a modulo, so any part of the index beyond the extent of the last
		// dimension is dropped instead of being stored in f14 or t14.
		dimensionSize = size.getDimensionValue(14);
		this.f14 = f % dimensionSize;
		this.t14 = t % dimensionSize;
    }

    
    @Override
    public XCoordinate getSize() {
        // Returns a fresh mutable coordinate each call; each value is the inclusive extent t - f +
        // 1, so bounds [2,5] give 4.
        XCoordinate.Mutable buffer = XCoordinate.cFactory.createMutable(15);
         buffer.setDimensionValue(0,this.t0 - this.f0 + 1);
         buffer.setDimensionValue(1,this.t1 - this.f1 + 1);
         buffer.setDimensionValue(2,this.t2 - this.f2 + 1);
         buffer.setDimensionValue(3,this.t3 - this.f3 + 1);
         buffer.setDimensionValue(4,this.t4 - this.f4 + 1);
         buffer.setDimensionValue(5,this.t5 - this.f5 + 1);
         buffer.setDimensionValue(6,this.t6 - this.f6 + 1);
         buffer.setDimensionValue(7,this.t7 - this.f7 + 1);
         buffer.setDimensionValue(8,this.t8 - this.f8 + 1);
         buffer.setDimensionValue(9,this.t9 - this.f9 + 1);
         buffer.setDimensionValue(10,this.t10 - this.f10 + 1);
         buffer.setDimensionValue(11,this.t11 - this.f11 + 1);
         buffer.setDimensionValue(12,this.t12 - this.f12 + 1);
         buffer.setDimensionValue(13,this.t13 - this.f13 + 1);
         buffer.setDimensionValue(14,this.t14 - this.f14 + 1);
        return buffer;
    }

    @Override
    public void shrink(XCoordinate bottomOffsets, XCoordinate topOffsets){
   	  	// A null bottom coordinate leaves every lower bound unchanged. Otherwise each offset is
   	  	// added, moving that lower bound upward.
   	  	if(bottomOffsets != null) {
			this.f0 += bottomOffsets.getDimensionValue(0);
   	  		this.f1 += bottomOffsets.getDimensionValue(1);
   	  		this.f2 += bottomOffsets.getDimensionValue(2);
   	  		this.f3 += bottomOffsets.getDimensionValue(3);
   	  		this.f4 += bottomOffsets.getDimensionValue(4);
   	  		this.f5 += bottomOffsets.getDimensionValue(5);
   	  		this.f6 += bottomOffsets.getDimensionValue(6);
   	  		this.f7 += bottomOffsets.getDimensionValue(7);
   	  		this.f8 += bottomOffsets.getDimensionValue(8);
   	  		this.f9 += bottomOffsets.getDimensionValue(9);
   	  		this.f10 += bottomOffsets.getDimensionValue(10);
   	  		this.f11 += bottomOffsets.getDimensionValue(11);
   	  		this.f12 += bottomOffsets.getDimensionValue(12);
   	  		this.f13 += bottomOffsets.getDimensionValue(13);
   	  		this.f14 += bottomOffsets.getDimensionValue(14);
    
		}

   	  	// A null top coordinate leaves every upper bound unchanged. Otherwise each offset is
   	  	// subtracted, moving that upper bound downward. For example, bounds [2,9] with bottom
   	  	// offset 1 and top offset 3 become [3,6].
   	  	if(topOffsets != null) {
   	  		this.t0 -= topOffsets.getDimensionValue(0);
   	  		this.t1 -= topOffsets.getDimensionValue(1);
   	  		this.t2 -= topOffsets.getDimensionValue(2);
   	  		this.t3 -= topOffsets.getDimensionValue(3);
   	  		this.t4 -= topOffsets.getDimensionValue(4);
   	  		this.t5 -= topOffsets.getDimensionValue(5);
   	  		this.t6 -= topOffsets.getDimensionValue(6);
   	  		this.t7 -= topOffsets.getDimensionValue(7);
   	  		this.t8 -= topOffsets.getDimensionValue(8);
   	  		this.t9 -= topOffsets.getDimensionValue(9);
   	  		this.t10 -= topOffsets.getDimensionValue(10);
   	  		this.t11 -= topOffsets.getDimensionValue(11);
   	  		this.t12 -= topOffsets.getDimensionValue(12);
   	  		this.t13 -= topOffsets.getDimensionValue(13);
   	  		this.t14 -= topOffsets.getDimensionValue(14);
    
		}
    }

    @Override
    public XCoordinate.Mutable getMinCoordinate() {
    	// Builds a new coordinate from the fifteen lower bounds, in dimension order 0 to 14.
    	return XCoordinate.cFactory.createMutableWithValues(f0,f1,f2,f3,f4,f5,f6,f7,f8,f9,f10,f11,f12,f13,f14);
    }

    @Override
    public XCoordinate.Mutable getMaxCoordinate() {
    	// Builds a new coordinate from the fifteen upper bounds, in dimension order 0 to 14. Since
    	// the bounds are inclusive, this is the last cell inside the range, not one past it.
    	return XCoordinate.cFactory.createMutableWithValues(t0,t1,t2,t3,t4,t5,t6,t7,t8,t9,t10,t11,t12,t13,t14);
    }

}
