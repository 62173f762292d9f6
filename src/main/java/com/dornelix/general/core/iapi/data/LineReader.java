/*
 * Minimal source of text lines that the field parser and the table loader read from.
 */
package com.dornelix.general.core.iapi.data;

import java.io.IOException;

public interface LineReader 
{

	public String readLine() throws IOException;

	public void close() throws IOException;

}
