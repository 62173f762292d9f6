/*
 * Holds fourteen dimensions as fourteen pairs of int fields and builds a copy with one more
 * dimension. The single method copies every pair into a new Range15, puts the caller's pair at the
 * chosen index, and moves each pair from that index on up one slot. The receiver is never written,
 * so the result is a separate object that the caller owns.
 */
package com.dornelix.general.core.internal.cube;

/**
 * Each dimension i lives in its own pair of fields, fi and ti, rather than in an array. The arity
 * is fixed by the class, so widening means filling the next class up, Range15.
 */
public class Range14 extends AbstractRange {
	/**
	 * These fields carry no access modifier, so code in this package can set them directly, as
	 * this method does with Range15's fields. The method writes l into an f field and u into the
	 * matching t field.
	 */
	int f0; int t0;
	int f1; int t1;
	int f2; int t2;
	int f3; int t3;
	int f4; int t4;
	int f5; int t5;
	int f6; int t6;
	int f7; int t7;
	int f8; int t8;
	int f9; int t9;
	int f10; int t10;
	int f11; int t11;
	int f12; int t12;
	int f13; int t13;
	// Inserts the new dimension [l, u] at index dim; the dimensions from dim on move up by one.
	@Override
	public AbstractRange createByAddingDimension(int dim, int l,int u){
		// The result always has fifteen pairs, one more than this range. Only r is assigned, so
		// this range stays as it was.
		Range15 r=new Range15();
		// Each case copies the pairs below dim unchanged and writes [l, u] at dim. It then shifts
		// old pair k to k+1 for every k >= dim. The cases cover dim from 0 to 14, where 14 appends
		// after the last pair. No check compares l with u, so both are stored as given.
		switch(dim){
			// dim 0: the new pair becomes r.f0/r.t0 and all fourteen old pairs shift, so old pair
			// 0 lands at r.f1/r.t1 and old pair 13 at r.f14/r.t14.
			case 0: r.f0=l;r.t0=u;
						  r.f1=f0; r.t1=t0;r.f2=f1; r.t2=t1;r.f3=f2; r.t3=t2;r.f4=f3; r.t4=t3;r.f5=f4; r.t5=t4;r.f6=f5; r.t6=t5;r.f7=f6; r.t7=t6;r.f8=f7; r.t8=t7;r.f9=f8; r.t9=t8;r.f10=f9; r.t10=t9;r.f11=f10; r.t11=t10;r.f12=f11; r.t12=t11;r.f13=f12; r.t13=t12;r.f14=f13; r.t14=t13;
			break;
			case 1: r.f0=f0; r.t0=t0;
						    r.f1=l; r.t1=u;r.f2=f1; r.t2=t1;r.f3=f2; r.t3=t2;r.f4=f3; r.t4=t3;r.f5=f4; r.t5=t4;r.f6=f5; r.t6=t5;r.f7=f6; r.t7=t6;r.f8=f7; r.t8=t7;r.f9=f8; r.t9=t8;r.f10=f9; r.t10=t9;r.f11=f10; r.t11=t10;r.f12=f11; r.t12=t11;r.f13=f12; r.t13=t12;r.f14=f13; r.t14=t13;
			break;
			case 2: r.f0=f0; r.t0=t0;
							r.f1=f1; r.t1=t1;
						    r.f2=l; r.t2=u;r.f3=f2; r.t3=t2;r.f4=f3; r.t4=t3;r.f5=f4; r.t5=t4;r.f6=f5; r.t6=t5;r.f7=f6; r.t7=t6;r.f8=f7; r.t8=t7;r.f9=f8; r.t9=t8;r.f10=f9; r.t10=t9;r.f11=f10; r.t11=t10;r.f12=f11; r.t12=t11;r.f13=f12; r.t13=t12;r.f14=f13; r.t14=t13;
			break;
			// Example, dim 3 with l=5, u=9: r.f0..r.f2 copy f0..f2, then r.f3=5 and r.t3=9, then
			// r.f4 takes f3 and so on until r.f14 takes f13.
			case 3: r.f0=f0; r.t0=t0;
							r.f1=f1; r.t1=t1;
							r.f2=f2; r.t2=t2;
						    r.f3=l; r.t3=u;r.f4=f3; r.t4=t3;r.f5=f4; r.t5=t4;r.f6=f5; r.t6=t5;r.f7=f6; r.t7=t6;r.f8=f7; r.t8=t7;r.f9=f8; r.t9=t8;r.f10=f9; r.t10=t9;r.f11=f10; r.t11=t10;r.f12=f11; r.t12=t11;r.f13=f12; r.t13=t12;r.f14=f13; r.t14=t13;
			break;
			case 4: r.f0=f0; r.t0=t0;
							r.f1=f1; r.t1=t1;
							r.f2=f2; r.t2=t2;
							r.f3=f3; r.t3=t3;
						    r.f4=l; r.t4=u;r.f5=f4; r.t5=t4;r.f6=f5; r.t6=t5;r.f7=f6; r.t7=t6;r.f8=f7; r.t8=t7;r.f9=f8; r.t9=t8;r.f10=f9; r.t10=t9;r.f11=f10; r.t11=t10;r.f12=f11; r.t12=t11;r.f13=f12; r.t13=t12;r.f14=f13; r.t14=t13;
			break;
			case 5: r.f0=f0; r.t0=t0;
							r.f1=f1; r.t1=t1;
							r.f2=f2; r.t2=t2;
							r.f3=f3; r.t3=t3;
							r.f4=f4; r.t4=t4;
						    r.f5=l; r.t5=u;r.f6=f5; r.t6=t5;r.f7=f6; r.t7=t6;r.f8=f7; r.t8=t7;r.f9=f8; r.t9=t8;r.f10=f9; r.t10=t9;r.f11=f10; r.t11=t10;r.f12=f11; r.t12=t11;r.f13=f12; r.t13=t12;r.f14=f13; r.t14=t13;
			break;
			case 6: r.f0=f0; r.t0=t0;
							r.f1=f1; r.t1=t1;
							r.f2=f2; r.t2=t2;
							r.f3=f3; r.t3=t3;
							r.f4=f4; r.t4=t4;
							r.f5=f5; r.t5=t5;
						    r.f6=l; r.t6=u;r.f7=f6; r.t7=t6;r.f8=f7; r.t8=t7;r.f9=f8; r.t9=t8;r.f10=f9; r.t10=t9;r.f11=f10; r.t11=t10;r.f12=f11; r.t12=t11;r.f13=f12; r.t13=t12;r.f14=f13; r.t14=t13;
			break;
			case 7: r.f0=f0; r.t0=t0;
							r.f1=f1; r.t1=t1;
							r.f2=f2; r.t2=t2;
							r.f3=f3; r.t3=t3;
							r.f4=f4; r.t4=t4;
							r.f5=f5; r.t5=t5;
							r.f6=f6; r.t6=t6;
						    r.f7=l; r.t7=u;r.f8=f7; r.t8=t7;r.f9=f8; r.t9=t8;r.f10=f9; r.t10=t9;r.f11=f10; r.t11=t10;r.f12=f11; r.t12=t11;r.f13=f12; r.t13=t12;r.f14=f13; r.t14=t13;
			break;
			case 8: r.f0=f0; r.t0=t0;
							r.f1=f1; r.t1=t1;
							r.f2=f2; r.t2=t2;
							r.f3=f3; r.t3=t3;
							r.f4=f4; r.t4=t4;
							r.f5=f5; r.t5=t5;
							r.f6=f6; r.t6=t6;
							r.f7=f7; r.t7=t7;
						    r.f8=l; r.t8=u;r.f9=f8; r.t9=t8;r.f10=f9; r.t10=t9;r.f11=f10; r.t11=t10;r.f12=f11; r.t12=t11;r.f13=f12; r.t13=t12;r.f14=f13; r.t14=t13;
			break;
			case 9: r.f0=f0; r.t0=t0;
							r.f1=f1; r.t1=t1;
							r.f2=f2; r.t2=t2;
							r.f3=f3; r.t3=t3;
							r.f4=f4; r.t4=t4;
							r.f5=f5; r.t5=t5;
							r.f6=f6; r.t6=t6;
							r.f7=f7; r.t7=t7;
							r.f8=f8; r.t8=t8;
						    r.f9=l; r.t9=u;r.f10=f9; r.t10=t9;r.f11=f10; r.t11=t10;r.f12=f11; r.t12=t11;r.f13=f12; r.t13=t12;r.f14=f13; r.t14=t13;
			break;
			case 10: r.f0=f0; r.t0=t0;
							r.f1=f1; r.t1=t1;
							r.f2=f2; r.t2=t2;
							r.f3=f3; r.t3=t3;
							r.f4=f4; r.t4=t4;
							r.f5=f5; r.t5=t5;
							r.f6=f6; r.t6=t6;
							r.f7=f7; r.t7=t7;
							r.f8=f8; r.t8=t8;
							r.f9=f9; r.t9=t9;
						    r.f10=l; r.t10=u;r.f11=f10; r.t11=t10;r.f12=f11; r.t12=t11;r.f13=f12; r.t13=t12;r.f14=f13; r.t14=t13;
			break;
			case 11: r.f0=f0; r.t0=t0;
							r.f1=f1; r.t1=t1;
							r.f2=f2; r.t2=t2;
							r.f3=f3; r.t3=t3;
							r.f4=f4; r.t4=t4;
							r.f5=f5; r.t5=t5;
							r.f6=f6; r.t6=t6;
							r.f7=f7; r.t7=t7;
							r.f8=f8; r.t8=t8;
							r.f9=f9; r.t9=t9;
							r.f10=f10; r.t10=t10;
						    r.f11=l; r.t11=u;r.f12=f11; r.t12=t11;r.f13=f12; r.t13=t12;r.f14=f13; r.t14=t13;
			break;
			case 12: r.f0=f0; r.t0=t0;
							r.f1=f1; r.t1=t1;
							r.f2=f2; r.t2=t2;
							r.f3=f3; r.t3=t3;
							r.f4=f4; r.t4=t4;
							r.f5=f5; r.t5=t5;
							r.f6=f6; r.t6=t6;
							r.f7=f7; r.t7=t7;
							r.f8=f8; r.t8=t8;
							r.f9=f9; r.t9=t9;
							r.f10=f10; r.t10=t10;
							r.f11=f11; r.t11=t11;
						    r.f12=l; r.t12=u;r.f13=f12; r.t13=t12;r.f14=f13; r.t14=t13;
			break;
			case 13: r.f0=f0; r.t0=t0;
							r.f1=f1; r.t1=t1;
							r.f2=f2; r.t2=t2;
							r.f3=f3; r.t3=t3;
							r.f4=f4; r.t4=t4;
							r.f5=f5; r.t5=t5;
							r.f6=f6; r.t6=t6;
							r.f7=f7; r.t7=t7;
							r.f8=f8; r.t8=t8;
							r.f9=f9; r.t9=t9;
							r.f10=f10; r.t10=t10;
							r.f11=f11; r.t11=t11;
							r.f12=f12; r.t12=t12;
						    // dim 13: only the last old pair moves, from index 13 to 14.
						    r.f13=l; r.t13=u;r.f14=f13; r.t14=t13;
			break;
			// dim 14: nothing shifts, every old pair keeps its index, and [l, u] becomes the
			// fifteenth pair.
			case 14: r.f0=f0; r.t0=t0;
							r.f1=f1; r.t1=t1;
							r.f2=f2; r.t2=t2;
							r.f3=f3; r.t3=t3;
							r.f4=f4; r.t4=t4;
							r.f5=f5; r.t5=t5;
							r.f6=f6; r.t6=t6;
							r.f7=f7; r.t7=t7;
							r.f8=f8; r.t8=t8;
							r.f9=f9; r.t9=t9;
							r.f10=f10; r.t10=t10;
							r.f11=f11; r.t11=t11;
							r.f12=f12; r.t12=t12;
							r.f13=f13; r.t13=t13;
						    r.f14=l; r.t14=u;
			break;
		}
		// The declared return type is AbstractRange, so callers keep working with the widened
		// range through the shared base type whatever its arity.
		return r;
	}
}
