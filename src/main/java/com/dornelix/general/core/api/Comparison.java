/*
 * Turns the sign of an integer into one of three comparison outcomes.
 */
package com.dornelix.general.core.api;

public enum Comparison {
	GreaterThan,EqualTo,LessThan;

	public static Comparison fromInt(int i) {
		if (i < 0) {
			return LessThan;
		}
		if (i > 0) {
			return GreaterThan;
		}
		return EqualTo;
	}	
}
