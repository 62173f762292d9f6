/*
 * A BufferedReader that also counts as a LineReader, since its inherited readLine and close match
 * that interface.
 */
package com.dornelix.general.core.iapi.data;

import java.io.BufferedReader;
import java.io.Reader;

public class BufferedLineReader extends BufferedReader implements LineReader
{

	public BufferedLineReader(Reader in, int sz) 
	{
		super(in, sz);
	}

	public BufferedLineReader(Reader in) 
	{
		super(in);
	}

	
}
