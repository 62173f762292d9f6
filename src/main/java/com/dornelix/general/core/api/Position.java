/*
 * Four sides of a rectangle, each printing a label fetched from Messages, with a lookup for the
 * opposite side.
 */
package com.dornelix.general.core.api;

public enum Position {
	TOP(Messages.getString("Position_Top")), //$NON-NLS-1$
	BOTTOM(Messages.getString("Position_Bottom")), //$NON-NLS-1$
	LEFT(Messages.getString("Position_Left")), //$NON-NLS-1$
	RIGHT(Messages.getString("Position_Right")); //$NON-NLS-1$
	
	private Position(String string) {
		this.label = string;
	}

	private String label;

	public String toString() {
		return label;
	}

	public Position getOppositeSide() {
		switch (this) {
		case TOP:
			return BOTTOM;
		case BOTTOM:
			return TOP;
		case LEFT:
			return RIGHT;
		case RIGHT:
			return LEFT;
		// Unreachable with the four constants listed, since each has its own case.
		default:
			return null;
		}
	}
}
