/*
 * Holds an immutable angle in radians, normalized on construction so every instance lies in [0,
 * 2π); add, subtract and invert build new instances that are normalized again. Degrees are
 * converted in and out through the static helpers, with output rounded to whole degrees. AngleTag
 * lets the XML layer store an Angle as its radian double.
 */
package com.dornelix.general.core.api.geom;

import com.dornelix.general.core.api.SubxPublicCloneable;
import com.dornelix.general.core.api.xml.XMLDataReader;
import com.dornelix.general.core.api.xml.XMLDataWriter;
import com.dornelix.general.core.api.xml.XMLTag;
import com.dornelix.general.core.iapi.xml.XMLDoubleReader;
import com.dornelix.general.core.iapi.xml.XMLDoubleWriter;

/**
 * An immutable angle type
 * angles are normalized to the range [0, 2*PI) radians.
 */
public class Angle implements SubxPublicCloneable {

	//angle in radians
	final double angle;
	/**
	 * Shared zero angle; since instances never change it can be reused freely.
	 */
	public static final Angle cZero = new Angle(0.0);
	
	public static double toRadians(double degrees) {
		return degrees * Math.PI / 180;
	}
	
	/**
	 * Rounds to the nearest whole degree, so 0.5 radians (about 28.65°) gives 29.
	 */
	public static int toDegrees(double radians) {
		return (int)Math.round(radians * 180 / Math.PI);
	}
	
	public static Angle createFromDegrees(double degrees) {
		return new Angle( toRadians(degrees) );
	}
	
	public static Angle createFromRadians(double radians) {
		return new Angle(radians);
	}
	
	public Angle() {
		this(0);
	}
	
	/**
	 * Folds the value into [0, 2π) by whole-turn steps: -π/2 becomes 3π/2 and 5π becomes π. Whole
	 * turns are first removed with a remainder, so large inputs need only a few passes.
	 */
	private Angle(double rads) {
		// Adding 0.0 turns the -0.0 left by a negative whole number of turns into 0.0.
		rads = rads % (2 * Math.PI) + 0.0;
		while(rads >= 2 * Math.PI) {
			rads = rads - 2 * Math.PI;
		}
		while(rads < 0) {
			rads += 2 * Math.PI;
		}
		angle = rads;
	}
	
	@Override
	public String toString() {
		// Uses the rounded degrees, so fractions are dropped from the text, e.g. "270deg".
		return getDegrees() + "deg";
	}

	public double getRadians() {
		return angle;
	}
	
	public int getDegrees() {
		return toDegrees(angle);
	}
	
	/**
	 * Subtract the second angle from this angle.
	 * @param other
	 * @return
	 */
	public Angle subtract(Angle other) {
		// The result is renormalized, so 10° minus 20° yields 350°.
		double subtracted = angle - other.angle;
		return new Angle( subtracted );
	}
	
	public Angle add(Angle other) {
		double added = angle + other.angle;
		return new Angle( added );
	}
	
	/**
	 * Exact comparison: an angle that differs from zero only by rounding error counts as non-zero.
	 */
	public boolean isNonZero() {
		return angle != 0;
	}

	public double cos() {
		return Math.cos(angle);
	}

	public double sin() {
		return Math.sin(angle);
	}

	public double tan() {
		return Math.tan(angle);
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		long temp;
		// Hashes the exact bit pattern, matching equals, which treats two angles as equal only
		// when their radian doubles have identical bits.
		temp = Double.doubleToLongBits(angle);
		result = prime * result + (int) (temp ^ (temp >>> 32));
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		final Angle other = (Angle) obj;
		if (Double.doubleToLongBits(angle) != Double.doubleToLongBits(other.angle))
			return false;
		return true;
	}

	@Override
	public Angle clone() {
		try {
			// The only field is a primitive, so the shallow copy from Object.clone is a full copy.
			return (Angle)super.clone();
		}
		catch(CloneNotSupportedException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * XML tag that maps an Angle to and from its radian value, read and written as a double.
	 */
	public static class AngleTag extends XMLTag {
	
		public AngleTag(String name) {
			super(name);
		}
		
		@Override
		public Object unwrap(Object object) {
			// Values read back pass through createFromRadians, so they are renormalized into [0,
			// 2π).
			if(object instanceof Double) {
				return Angle.createFromRadians( (Double)object );
			}
			else {
				return super.unwrap(object);
			}
		}
		
		@Override
		public Object wrap(Object object) {
			// Only Angle values are converted here; anything else is left to XMLTag.
			if(object instanceof Angle) {
				return ((Angle)object).getRadians();
			}
			else {
				return super.wrap(object);
			}
		}
	
		@Override
		public XMLDataReader getDataReader() {
			return new XMLDoubleReader();
		}
		
		@Override
		public XMLDataWriter getDataWriter() {
			return new XMLDoubleWriter();
		}
		
	}

	/**
	 * Negates then renormalizes, so 90° becomes 270°.
	 */
	public Angle invert() {
		return new Angle( - angle );
	}
	
}
