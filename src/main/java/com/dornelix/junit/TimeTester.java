package com.dornelix.junit;

import java.text.DecimalFormat;

/**
 * A class used to quickly time an operation.
 * You create a TimeTester specifying the name of the thing you're timing,
 * call start(runName) before the run to time and stop() after it.
 * The last run time, in nanoseconds, can then be read or printed.
 */

public class TimeTester
{
	private String tag;
	private String run;
	private long start;
	private long lastRunTime;

	public TimeTester(String tag)
	{
		this.tag = tag;
	}

	public void start(String run)
	{
		this.run = run;
		start = System.nanoTime();
	}

	public void stop()
	{
		// Calling stop without start measures from zero, giving a meaningless value.
		lastRunTime = System.nanoTime() - start;
	}

	public long getLastRunTime()
	{
		return lastRunTime;
	}

	public String getLastRunTimeString()
	{
		return cFormat.format(lastRunTime);
	}

	private final static DecimalFormat cFormat = new DecimalFormat("#,###");

	public String toString()
	{
		// Printed as tag[run] : time with thousands separators and an ns suffix.
		return tag + "[" + run + "] : " + getLastRunTimeString() + "ns";
	}

	public void shortDisplay()
	{
		System.out.println(getLastRunTimeString());
	}

	public void display()
	{
		System.out.println(this);
	}
}
