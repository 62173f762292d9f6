/*
 * Implements QXMLDocumentReader with two read overloads, the first also taking a Class array;
 * neither body performs any action.
 */
package com.dornelix.general.core.internal.xml2;

import com.dornelix.general.core.iapi.xml2.QXMLDocumentReader;

import java.io.OutputStream;

public class XMLDocumentReader implements QXMLDocumentReader
{
	@Override
	public void read(OutputStream stream, String string, Object obj, Class<?>[] set)
	{
	}

	@Override
	public void read(OutputStream stream, String string, Object obj)
	{
	}
}
