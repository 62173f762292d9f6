/*
 * NORMAL reads inline; DELEGATE and LAZY both make delegate() true.
 */
package com.dornelix.general.core.iapi.xml;

public enum XMLDelegationStrategy {
	NORMAL,
	DELEGATE,
	LAZY;
	public boolean delegate() {
		return this != NORMAL;
	}
}
