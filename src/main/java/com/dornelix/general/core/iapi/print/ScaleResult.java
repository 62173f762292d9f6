/*
 * Public mutable pair of an int page count and a double scale.
 */
package com.dornelix.general.core.iapi.print;

public class ScaleResult {

	public int pages;
	public double scale;

	public ScaleResult(int pages, double scale) {
		this.pages = pages;
		this.scale = scale;
	}
}
