/*
 * A fixed set of logging levels, each a name and a rank; higher ranks are more severe, and Logger
 * lets a message through when its rank is at least its own threshold.
 */
package com.dornelix.general.core.iapi.logging;

public class Level 
{
	public static final Level cSevere = new Level("Severe", 40);
	public static final Level cWarning = new Level("Warning", 30);
	public static final Level cInfo = new Level("Info", 20);
	public static final Level cDebug = new Level("Debug", 10);
	public static final Level cDebugFine = new Level("DebugFine", 5);
	
	final String name;
	final int level; 
	
	private Level(String name, int level) {
		this.name = name;
		this.level = level;
	}
	
	@Override
	public String toString() {
		return "Logger.Level: " + name;
	}

}
