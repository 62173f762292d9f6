package com.dornelix.general.core.api;

/**
 * The four screen directions.
 */
public enum Direction {
	cUp, cDown, cLeft, cRight
}
