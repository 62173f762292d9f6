/*
 * Declares one no-argument method, readResolve, which implementers answer with an Object.
 */
package com.dornelix.general.core.iapi.xml;

public interface IXMLReadResolve {
	public Object readResolve();
}
