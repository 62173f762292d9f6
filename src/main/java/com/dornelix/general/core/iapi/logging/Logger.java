/*
 * Writes timestamped lines to System.out for messages whose level reaches the logger's threshold.
 * Overloads with parameters format them through Printf.format and pass the result to the two plain
 * log methods.
 */
package com.dornelix.general.core.iapi.logging;

import com.dornelix.general.core.iapi.Printf;

import java.util.Date;

public class Logger 
{
	public static Logger getLogger(String name) {
		return LogManager.instance().getLogger(name);
	}

	protected String name;
	protected Level current = Level.cInfo;
	
	protected Logger(String name, Level level) {
		this.name = name;
		this.current = level;
	}
	
	public boolean isLoggable(Level level) {
		// Example: with the default threshold Info (20), Warning (30) passes and Debug (10) is
		// dropped.
		if (level.level >= current.level) return true;
		return false;
	}

	public void log(Level level, String message) {
    	if (isLoggable(level)) {
    	    // System.out is read on every call, so output follows any later redirection.
    	    System.out.println(new Date() + ": " + level.name + ": " + message);	// we can log to the terminal
    	}
	}
	
	public void log(Level level, String message, Throwable throwable) {
    	if (isLoggable(level)) {
    	    System.out.println(new Date() + ": " + level.name + ": " + message);
    	    // The stack trace goes to the standard error stream, apart from the message line.
    	    throwable.printStackTrace();
    	}
	}

	public void log(Level level, String message, Object parm1) {
    	if (isLoggable(level)) {
    		// The array is built only after the level check, so dropped messages skip allocation
    		// and formatting.
    		log(level, message, new Object[] {parm1});
    	}
	}

	public void log(Level level, String message, Object parm1, Object parm2) {
    	if (isLoggable(level)) {
    		log(level, message, new Object[] {parm1, parm2});
    	}
	}

	public void log(Level level, String message, Object parm1, Object parm2, Object parm3) {
    	if (isLoggable(level)) {
    		log(level, message, new Object[] {parm1, parm2, parm3});
    	}
	}
	
	public void log(Level level, String message, Object[] parms) {
    	if (isLoggable(level)) {
    		log(level, Printf.format(message, parms));
    	}
	}
	
	public void log(Level level, String message, Object parm, Throwable exception) {
    	if (isLoggable(level)) {
    		log(level, Printf.format(message, parm), exception);
    	}
	}

	public void log(Level level, String message, Object parm1, Object parm2, Throwable exception) {
    	if (isLoggable(level)) {
    		log(level, Printf.format(message, parm1, parm2), exception);
    	}
	}
}
