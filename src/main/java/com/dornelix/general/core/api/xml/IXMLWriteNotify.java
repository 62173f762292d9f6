package com.dornelix.general.core.api.xml;

/**
 * An interface that objects implement to be notified before and after they
 * are written as XML.
 * 
 */
public interface IXMLWriteNotify {
	public void willWriteXML();
	public void didWriteXML();
}
