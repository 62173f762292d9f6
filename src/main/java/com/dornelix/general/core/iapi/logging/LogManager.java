/*
 * Holds one shared LogManager, built as a DefaultLogManager, and rebuilds it whenever System.out
 * has been replaced since the last build.
 */
package com.dornelix.general.core.iapi.logging;

import com.dornelix.general.core.internal.logging.DefaultLogManager;

import java.io.PrintStream;

public class LogManager 
{
	private static PrintStream outputStream;
	private static LogManager sInstance;

	private static LogManager createLogManager() 
	{
		LogManager instance = new DefaultLogManager();
		instance.configure();
    	outputStream = System.out;		//capture the starting stream
		return instance;
	}
	
	public static LogManager instance() {
		// The identity check spots a redirected System.out; the stream is captured after
		// configure() runs.
		if (System.out != outputStream) sInstance = null; // recreate
		if (sInstance == null) sInstance = createLogManager();
		return sInstance;
	}

	public void configure() {}
	
	public Logger getLogger(String name) {
		return new Logger(name, Level.cInfo);
	}
}
