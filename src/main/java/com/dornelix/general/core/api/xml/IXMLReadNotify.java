/*
 * XMLDataReader.begin calls willReadXML on such values, and end calls didReadXML.
 */
package com.dornelix.general.core.api.xml;

public interface IXMLReadNotify {
	public void willReadXML();
	public void didReadXML();
}
