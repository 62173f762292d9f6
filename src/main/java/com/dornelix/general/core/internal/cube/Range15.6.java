/*
 * Represents a box of fifteen axes as fifteen integer bounds pairs, held as fields f0/t0 through
 * f14/t14 rather than in an array. Its only behaviour is createByAddingDimension, which builds a
 * new Range16 one axis wider. The new pair goes at the requested axis, pairs before that axis are
 * copied unchanged, and every pair at or after it moves up one index. The method never writes to
 * this object, so the receiver stays a valid fifteen-axis range after the call.
 */
package com.dornelix.general.core.internal.cube;

/**
 * Instances are plain mutable holders: the fields have package access and no constructor is
 * declared, so code in this package fills them directly, as createByAddingDimension does with a
 * Range16. Every field starts at zero.
 */
public class Range15 extends AbstractRange{
    /**
     * Pair k is (fk, tk) for k from 0 to 14, and the digit is the axis index. Every copy in
     * createByAddingDimension keeps the two halves of a pair together, so f and t with the same
     * digit always move as one unit. Nothing here orders fk against tk.
     */
    int f0;
    int t0;
	/**
	 * Axis 1 bounds. The layout is the same for every pair down to f14/t14: only the index
	 * changes, and no field is derived from another.
	 */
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
	/**
	 * The last pair. It is the one that moves into Range16's f15/t15 whenever the new axis is
	 * inserted at index 14 or lower.
	 */
	int f14;
	int t14;
	
	
	/**
	 * The result always has sixteen pairs: this range's fifteen plus the given one. For insertion
	 * index a, new pair k equals old pair k when k < a, equals (from, to) when k == a, and equals
	 * old pair k-1 when k > a. from and to are stored as given, without range or order checks.
	 */
	@Override
	public AbstractRange createByAddingDimension(int axis, int from, int to) {
		// A new object is always returned, so the caller's Range15 and the result share no state.
		// Because ints are copied by value, later edits to either object do not affect the other.
		Range16 buffer = new Range16(); 
		
		// Only axis values 0 through 15 have a case. For any other value, including negatives and
		// 16, no field of buffer is assigned here and no exception is thrown. The Range16 comes
		// back with whatever its own initialisation left in it.
		switch ( axis ){
		
			// Inserts at the front. The new pair becomes pair 0, and each of the fifteen old pairs
			// moves up one index, so old pair 14 becomes new pair 15.
			case 0:
				buffer.f0 	= from;
				buffer.t0		= to;
				// From here on, each new index k takes old index k-1. This follows the same shift
				// rule that every later case uses past its insertion point.
				buffer.f1 	= this.f0;
				buffer.t1		= this.t0;
				buffer.f2 	= this.f1;
				buffer.t2		= this.t1;
				buffer.f3 	= this.f2;
				buffer.t3		= this.t2;
				buffer.f4 	= this.f3;
				buffer.t4		= this.t3;
				buffer.f5 	= this.f4;
				buffer.t5		= this.t4;
				buffer.f6 	= this.f5;
				buffer.t6		= this.t5;
				buffer.f7 	= this.f6;
				buffer.t7		= this.t6;
				buffer.f8 	= this.f7;
				buffer.t8		= this.t7;
				buffer.f9 	= this.f8;
				buffer.t9		= this.t8;
				buffer.f10	= this.f9;
				buffer.t10		= this.t9;
				buffer.f11 	= this.f10;
				buffer.t11		= this.t10;
				buffer.f12 	= this.f11;
				buffer.t12		= this.t11;
				buffer.f13 	= this.f12;
				buffer.t13		= this.t12;
				buffer.f14 	= this.f13;
				buffer.t14		= this.t13;
				buffer.f15 	= this.f14;
				buffer.t15		= this.t14;
				
				break;
				
							
			// Example for axis 1: new pair 0 = old pair 0, new pair 1 = (from, to), new pair 2 =
			// old pair 1, and so on up to new pair 15 = old pair 14.
			case 1:
				buffer.f0 	= this.f0;
				buffer.t0		= this.t0;
				buffer.f1 	= from;
				buffer.t1		= to;
				buffer.f2 	= this.f1;
				buffer.t2		= this.t1;
				buffer.f3 	= this.f2;
				buffer.t3		= this.t2;
				buffer.f4 	= this.f3;
				buffer.t4		= this.t3;
				buffer.f5 	= this.f4;
				buffer.t5		= this.t4;
				buffer.f6 	= this.f5;
				buffer.t6		= this.t5;
				buffer.f7 	= this.f6;
				buffer.t7		= this.t6;
				buffer.f8 	= this.f7;
				buffer.t8		= this.t7;
				buffer.f9 	= this.f8;
				buffer.t9		= this.t8;
				buffer.f10	= this.f9;
				buffer.t10		= this.t9;
				buffer.f11 	= this.f10;
				buffer.t11		= this.t10;
				buffer.f12 	= this.f11;
				buffer.t12		= this.t11;
				buffer.f13 	= this.f12;
				buffer.t13		= this.t12;
				buffer.f14 	= this.f13;
				buffer.t14		= this.t13;
				buffer.f15 	= this.f14;
				buffer.t15		= this.t14;
				
				break;
				
				
			// For axis 2, old pairs 0 and 1 keep their indices. The given bounds become pair 2,
			// and old pairs 2 through 14 land at 3 through 15.
			case 2:
				buffer.f0 	= this.f0;
				buffer.t0		= this.t0;
				buffer.f1 	= this.f1;
				buffer.t1		= this.t1;
				buffer.f2 	= from;
				buffer.t2		= to;
				buffer.f3 	= this.f2;
				buffer.t3		= this.t2;
				buffer.f4 	= this.f3;
				buffer.t4		= this.t3;
				buffer.f5 	= this.f4;
				buffer.t5		= this.t4;
				buffer.f6 	= this.f5;
				buffer.t6		= this.t5;
				buffer.f7 	= this.f6;
				buffer.t7		= this.t6;
				buffer.f8 	= this.f7;
				buffer.t8		= this.t7;
				buffer.f9 	= this.f8;
				buffer.t9		= this.t8;
				buffer.f10	= this.f9;
				buffer.t10		= this.t9;
				buffer.f11 	= this.f10;
				buffer.t11		= this.t10;
				buffer.f12 	= this.f11;
				buffer.t12		= this.t11;
				buffer.f13 	= this.f12;
				buffer.t13		= this.t12;
				buffer.f14 	= this.f13;
				buffer.t14		= this.t13;
				buffer.f15 	= this.f14;
				buffer.t15		= this.t14;
				
				break;
				
							
			// For axis 3, three pairs are copied in place before the insertion. The other twelve
			// old pairs shift up by one.
			case 3:
				buffer.f0 	= this.f0;
				buffer.t0		= this.t0;
				buffer.f1 	= this.f1;
				buffer.t1		= this.t1;
				buffer.f2 	= this.f2;
				buffer.t2		= this.t2;
				buffer.f3 	= from;
				buffer.t3		= to;
				buffer.f4 	= this.f3;
				buffer.t4		= this.t3;
				buffer.f5 	= this.f4;
				buffer.t5		= this.t4;
				buffer.f6 	= this.f5;
				buffer.t6		= this.t5;
				buffer.f7 	= this.f6;
				buffer.t7		= this.t6;
				buffer.f8 	= this.f7;
				buffer.t8		= this.t7;
				buffer.f9 	= this.f8;
				buffer.t9		= this.t8;
				buffer.f10	= this.f9;
				buffer.t10		= this.t9;
				buffer.f11 	= this.f10;
				buffer.t11		= this.t10;
				buffer.f12 	= this.f11;
				buffer.t12		= this.t11;
				buffer.f13 	= this.f12;
				buffer.t13		= this.t12;
				buffer.f14 	= this.f13;
				buffer.t14		= this.t13;
				buffer.f15 	= this.f14;
				buffer.t15		= this.t14;
				
				break;
				
							
			// For axis 4, the first shifted pair is old pair 4, which becomes new pair 5.
			case 4:
				buffer.f0 	= this.f0;
				buffer.t0		= this.t0;
				buffer.f1 	= this.f1;
				buffer.t1		= this.t1;
				buffer.f2 	= this.f2;
				buffer.t2		= this.t2;
				buffer.f3 	= this.f3;
				buffer.t3		= this.t3;
				buffer.f4 	= from;
				buffer.t4		= to;
				buffer.f5 	= this.f4;
				buffer.t5		= this.t4;
				buffer.f6 	= this.f5;
				buffer.t6		= this.t5;
				buffer.f7 	= this.f6;
				buffer.t7		= this.t6;
				buffer.f8 	= this.f7;
				buffer.t8		= this.t7;
				buffer.f9 	= this.f8;
				buffer.t9		= this.t8;
				buffer.f10	= this.f9;
				buffer.t10		= this.t9;
				buffer.f11 	= this.f10;
				buffer.t11		= this.t10;
				buffer.f12 	= this.f11;
				buffer.t12		= this.t11;
				buffer.f13 	= this.f12;
				buffer.t13		= this.t12;
				buffer.f14 	= this.f13;
				buffer.t14		= this.t13;
				buffer.f15 	= this.f14;
				buffer.t15		= this.t14;
				
				break;
				
				
			// For axis 5, old pairs 0 to 4 keep their places, and old pairs 5 to 14 fill new
			// indices 6 to 15.
			case 5:
				buffer.f0 	= this.f0;
				buffer.t0		= this.t0;
				buffer.f1 	= this.f1;
				buffer.t1		= this.t1;
				buffer.f2 	= this.f2;
				buffer.t2		= this.t2;
				buffer.f3 	= this.f3;
				buffer.t3		= this.t3;
				buffer.f4 	= this.f4;
				buffer.t4		= this.t4;
				buffer.f5 	= from;
				buffer.t5		= to;
				buffer.f6 	= this.f5;
				buffer.t6		= this.t5;
				buffer.f7 	= this.f6;
				buffer.t7		= this.t6;
				buffer.f8 	= this.f7;
				buffer.t8		= this.t7;
				buffer.f9 	= this.f8;
				buffer.t9		= this.t8;
				buffer.f10	= this.f9;
				buffer.t10		= this.t9;
				buffer.f11 	= this.f10;
				buffer.t11		= this.t10;
				buffer.f12 	= this.f11;
				buffer.t12		= this.t11;
				buffer.f13 	= this.f12;
				buffer.t13		= this.t12;
				buffer.f14 	= this.f13;
				buffer.t14		= this.t13;
				buffer.f15 	= this.f14;
				buffer.t15		= this.t14;
				
				break;
				
							
			// For axis 6, six pairs stay in place and nine shift. The number kept always equals
			// the axis value, and the number shifted is always fifteen minus it.
			case 6:
				buffer.f0 	= this.f0;
				buffer.t0		= this.t0;
				buffer.f1 	= this.f1;
				buffer.t1		= this.t1;
				buffer.f2 	= this.f2;
				buffer.t2		= this.t2;
				buffer.f3 	= this.f3;
				buffer.t3		= this.t3;
				buffer.f4 	= this.f4;
				buffer.t4		= this.t4;
				buffer.f5 	= this.f5;
				buffer.t5		= this.t5;
				buffer.f6 	= from;
				buffer.t6		= to;
				buffer.f7 	= this.f6;
				buffer.t7		= this.t6;
				buffer.f8 	= this.f7;
				buffer.t8		= this.t7;
				buffer.f9 	= this.f8;
				buffer.t9		= this.t8;
				buffer.f10	= this.f9;
				buffer.t10		= this.t9;
				buffer.f11 	= this.f10;
				buffer.t11		= this.t10;
				buffer.f12 	= this.f11;
				buffer.t12		= this.t11;
				buffer.f13 	= this.f12;
				buffer.t13		= this.t12;
				buffer.f14 	= this.f13;
				buffer.t14		= this.t13;
				buffer.f15 	= this.f14;
				buffer.t15		= this.t14;
				
				break;
				
				
			// For axis 7, the new pair sits between old pairs 6 and 7.
			case 7:
				buffer.f0 	= this.f0;
				buffer.t0		= this.t0;
				buffer.f1 	= this.f1;
				buffer.t1		= this.t1;
				buffer.f2 	= this.f2;
				buffer.t2		= this.t2;
				buffer.f3 	= this.f3;
				buffer.t3		= this.t3;
				buffer.f4 	= this.f4;
				buffer.t4		= this.t4;
				buffer.f5 	= this.f5;
				buffer.t5		= this.t5;
				buffer.f6 	= this.f6;
				buffer.t6		= this.t6;
				buffer.f7 	= from;
				buffer.t7		= to;
				buffer.f8 	= this.f7;
				buffer.t8		= this.t7;
				buffer.f9 	= this.f8;
				buffer.t9		= this.t8;
				buffer.f10	= this.f9;
				buffer.t10		= this.t9;
				buffer.f11 	= this.f10;
				buffer.t11		= this.t10;
				buffer.f12 	= this.f11;
				buffer.t12		= this.t11;
				buffer.f13 	= this.f12;
				buffer.t13		= this.t12;
				buffer.f14 	= this.f13;
				buffer.t14		= this.t13;
				buffer.f15 	= this.f14;
				buffer.t15		= this.t14;
				
				break;
				
							
			// For axis 8, old pair 8 becomes new pair 9, and only seven pairs move.
			case 8:
				buffer.f0 	= this.f0;
				buffer.t0		= this.t0;
				buffer.f1 	= this.f1;
				buffer.t1		= this.t1;
				buffer.f2 	= this.f2;
				buffer.t2		= this.t2;
				buffer.f3 	= this.f3;
				buffer.t3		= this.t3;
				buffer.f4 	= this.f4;
				buffer.t4		= this.t4;
				buffer.f5 	= this.f5;
				buffer.t5		= this.t5;
				buffer.f6 	= this.f6;
				buffer.t6		= this.t6;
				buffer.f7 	= this.f7;
				buffer.t7		= this.t7;
				buffer.f8 	= from;
				buffer.t8		= to;
				buffer.f9 	= this.f8;
				buffer.t9		= this.t8;
				buffer.f10	= this.f9;
				buffer.t10		= this.t9;
				buffer.f11 	= this.f10;
				buffer.t11		= this.t10;
				buffer.f12 	= this.f11;
				buffer.t12		= this.t11;
				buffer.f13 	= this.f12;
				buffer.t13		= this.t12;
				buffer.f14 	= this.f13;
				buffer.t14		= this.t13;
				buffer.f15 	= this.f14;
				buffer.t15		= this.t14;
				
				break;
				
				
			// For axis 9, nine pairs stay in place and six shift, ending with old pair 14 at index
			// 15.
			case 9:
				buffer.f0 	= this.f0;
				buffer.t0		= this.t0;
				buffer.f1 	= this.f1;
				buffer.t1		= this.t1;
				buffer.f2 	= this.f2;
				buffer.t2		= this.t2;
				buffer.f3 	= this.f3;
				buffer.t3		= this.t3;
				buffer.f4 	= this.f4;
				buffer.t4		= this.t4;
				buffer.f5 	= this.f5;
				buffer.t5		= this.t5;
				buffer.f6 	= this.f6;
				buffer.t6		= this.t6;
				buffer.f7 	= this.f7;
				buffer.t7		= this.t7;
				buffer.f8 	= this.f8;
				buffer.t8		= this.t8;
				buffer.f9 	= from;
				buffer.t9		= to;
				buffer.f10	= this.f9;
				buffer.t10		= this.t9;
				buffer.f11 	= this.f10;
				buffer.t11		= this.t10;
				buffer.f12 	= this.f11;
				buffer.t12		= this.t11;
				buffer.f13 	= this.f12;
				buffer.t13		= this.t12;
				buffer.f14 	= this.f13;
				buffer.t14		= this.t13;
				buffer.f15 	= this.f14;
				buffer.t15		= this.t14;
				
				break;
				
							
			// For axis 10, old pairs 10 to 14 shift to indices 11 to 15.
			case 10:
				buffer.f0 	= this.f0;
				buffer.t0		= this.t0;
				buffer.f1 	= this.f1;
				buffer.t1		= this.t1;
				buffer.f2 	= this.f2;
				buffer.t2		= this.t2;
				buffer.f3 	= this.f3;
				buffer.t3		= this.t3;
				buffer.f4 	= this.f4;
				buffer.t4		= this.t4;
				buffer.f5 	= this.f5;
				buffer.t5		= this.t5;
				buffer.f6 	= this.f6;
				buffer.t6		= this.t6;
				buffer.f7 	= this.f7;
				buffer.t7		= this.t7;
				buffer.f8 	= this.f8;
				buffer.t8		= this.t8;
				buffer.f9 	= this.f9;
				buffer.t9		= this.t9;
				buffer.f10	= from;
				buffer.t10		= to;
				buffer.f11 	= this.f10;
				buffer.t11		= this.t10;
				buffer.f12 	= this.f11;
				buffer.t12		= this.t11;
				buffer.f13 	= this.f12;
				buffer.t13		= this.t12;
				buffer.f14 	= this.f13;
				buffer.t14		= this.t13;
				buffer.f15 	= this.f14;
				buffer.t15		= this.t14;
				
				break;
				
				
			// For axis 11, four old pairs shift.
			case 11:
				buffer.f0 	= this.f0;
				buffer.t0		= this.t0;
				buffer.f1 	= this.f1;
				buffer.t1		= this.t1;
				buffer.f2 	= this.f2;
				buffer.t2		= this.t2;
				buffer.f3 	= this.f3;
				buffer.t3		= this.t3;
				buffer.f4 	= this.f4;
				buffer.t4		= this.t4;
				buffer.f5 	= this.f5;
				buffer.t5		= this.t5;
				buffer.f6 	= this.f6;
				buffer.t6		= this.t6;
				buffer.f7 	= this.f7;
				buffer.t7		= this.t7;
				buffer.f8 	= this.f8;
				buffer.t8		= this.t8;
				buffer.f9 	= this.f9;
				buffer.t9		= this.t9;
				buffer.f10	= this.f10;
				buffer.t10		= this.t10;
				buffer.f11 	= from;
				buffer.t11		= to;
				buffer.f12 	= this.f11;
				buffer.t12		= this.t11;
				buffer.f13 	= this.f12;
				buffer.t13		= this.t12;
				buffer.f14 	= this.f13;
				buffer.t14		= this.t13;
				buffer.f15 	= this.f14;
				buffer.t15		= this.t14;
				
				break;
				
							
			// For axis 12, three old pairs shift: 12, 13 and 14.
			case 12:
				buffer.f0 	= this.f0;
				buffer.t0		= this.t0;
				buffer.f1 	= this.f1;
				buffer.t1		= this.t1;
				buffer.f2 	= this.f2;
				buffer.t2		= this.t2;
				buffer.f3 	= this.f3;
				buffer.t3		= this.t3;
				buffer.f4 	= this.f4;
				buffer.t4		= this.t4;
				buffer.f5 	= this.f5;
				buffer.t5		= this.t5;
				buffer.f6 	= this.f6;
				buffer.t6		= this.t6;
				buffer.f7 	= this.f7;
				buffer.t7		= this.t7;
				buffer.f8 	= this.f8;
				buffer.t8		= this.t8;
				buffer.f9 	= this.f9;
				buffer.t9		= this.t9;
				buffer.f10	= this.f10;
				buffer.t10		= this.t10;
				buffer.f11 	= this.f11;
				buffer.t11		= this.t11;
				buffer.f12 	= from;
				buffer.t12		= to;
				buffer.f13 	= this.f12;
				buffer.t13		= this.t12;
				buffer.f14 	= this.f13;
				buffer.t14		= this.t13;
				buffer.f15 	= this.f14;
				buffer.t15		= this.t14;
				
				break;
				
				
			// For axis 13, only old pairs 13 and 14 move, to 14 and 15.
			case 13:
				buffer.f0 	= this.f0;
				buffer.t0		= this.t0;
				buffer.f1 	= this.f1;
				buffer.t1		= this.t1;
				buffer.f2 	= this.f2;
				buffer.t2		= this.t2;
				buffer.f3 	= this.f3;
				buffer.t3		= this.t3;
				buffer.f4 	= this.f4;
				buffer.t4		= this.t4;
				buffer.f5 	= this.f5;
				buffer.t5		= this.t5;
				buffer.f6 	= this.f6;
				buffer.t6		= this.t6;
				buffer.f7 	= this.f7;
				buffer.t7		= this.t7;
				buffer.f8 	= this.f8;
				buffer.t8		= this.t8;
				buffer.f9 	= this.f9;
				buffer.t9		= this.t9;
				buffer.f10	= this.f10;
				buffer.t10		= this.t10;
				buffer.f11 	= this.f11;
				buffer.t11		= this.t11;
				buffer.f12 	= this.f12;
				buffer.t12		= this.t12;
				buffer.f13 	= from;
				buffer.t13		= to;
				buffer.f14 	= this.f13;
				buffer.t14		= this.t13;
				buffer.f15 	= this.f14;
				buffer.t15		= this.t14;
				
				break;
				
							
			// For axis 14, the new pair comes just before the last old pair. That pair, old 14, is
			// the only one that moves, and it becomes pair 15.
			case 14:
				buffer.f0 	= this.f0;
				buffer.t0		= this.t0;
				buffer.f1 	= this.f1;
				buffer.t1		= this.t1;
				buffer.f2 	= this.f2;
				buffer.t2		= this.t2;
				buffer.f3 	= this.f3;
				buffer.t3		= this.t3;
				buffer.f4 	= this.f4;
				buffer.t4		= this.t4;
				buffer.f5 	= this.f5;
				buffer.t5		= this.t5;
				buffer.f6 	= this.f6;
				buffer.t6		= this.t6;
				buffer.f7 	= this.f7;
				buffer.t7		= this.t7;
				buffer.f8 	= this.f8;
				buffer.t8		= this.t8;
				buffer.f9 	= this.f9;
				buffer.t9		= this.t9;
				buffer.f10	= this.f10;
				buffer.t10		= this.t10;
				buffer.f11 	= this.f11;
				buffer.t11		= this.t11;
				buffer.f12 	= this.f12;
				buffer.t12		= this.t12;
				buffer.f13 	= this.f13;
				buffer.t13		= this.t13;
				buffer.f14 	= from;
				buffer.t14		= to;
				buffer.f15 	= this.f14;
				buffer.t15		= this.t14;
				
				break;
				
				
			// Appends at the end. All fifteen old pairs keep their indices, and the given bounds
			// fill the sixteenth slot, the only index with no old pair.
			case 15:
				buffer.f0 	= this.f0;
				buffer.t0		= this.t0;
				buffer.f1 	= this.f1;
				buffer.t1		= this.t1;
				buffer.f2 	= this.f2;
				buffer.t2		= this.t2;
				buffer.f3 	= this.f3;
				buffer.t3		= this.t3;
				buffer.f4 	= this.f4;
				buffer.t4		= this.t4;
				buffer.f5 	= this.f5;
				buffer.t5		= this.t5;
				buffer.f6 	= this.f6;
				buffer.t6		= this.t6;
				buffer.f7 	= this.f7;
				buffer.t7		= this.t7;
				buffer.f8 	= this.f8;
				buffer.t8		= this.t8;
				buffer.f9 	= this.f9;
				buffer.t9		= this.t9;
				buffer.f10	= this.f10;
				buffer.t10		= this.t10;
				buffer.f11 	= this.f11;
				buffer.t11		= this.t11;
				buffer.f12 	= this.f12;
				buffer.t12		= this.t12;
				buffer.f13 	= this.f13;
				buffer.t13		= this.t13;
				buffer.f14 	= this.f14;
				buffer.t14		= this.t14;
				// Pair 15 exists only in Range16, so in this case it is the only slot that gets
				// the new values.
				buffer.f15 	= from;
				buffer.t15		= to;
				
				break;
		}	
		
		// Each case assigns all thirty-two fields of buffer. So for axis values 0 to 15, the
		// result holds no leftover values from its own initialisation.
		return buffer;
	}





}
