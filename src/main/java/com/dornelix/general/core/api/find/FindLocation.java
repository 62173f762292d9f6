/*
 * Mutable holder for a find result: where a match starts, in which named location, plus text and
 * an arbitrary object describing its context.
 */
package com.dornelix.general.core.api.find;

public class FindLocation implements IFindLocation {

	/**
	 * Starts at -1 until an offset is set, the same value FindUtilities.match returns when nothing
	 * is found.
	 */
	private int offset = -1;
	
	private String locationName;
	
	private String contextString;
	
	private Object contextObject;
	
	public FindLocation() {
	}

	public String getContextString() {
		return contextString;
	}

	public void setContextString(String contextString) {
		this.contextString = contextString;
	}

	public int getOffset() {
		return offset;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	public String getLocationName() {
		return locationName;
	}

	public void setLocationName(String name) {
		this.locationName = name;
	}

	/**
	 * The context object is not part of IFindLocation, so callers holding only the interface must
	 * cast to reach it.
	 */
	public void setContextObject(Object current) {
		this.contextObject = current;
	}
	
	public Object getContextObject() {
		return contextObject;
	}

}
