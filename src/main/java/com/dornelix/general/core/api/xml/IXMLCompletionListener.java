/*
 * Callback taking the root object of a completed XML read.
 */
package com.dornelix.general.core.api.xml;

public interface IXMLCompletionListener {
	public void readDidComplete(Object root);
}
