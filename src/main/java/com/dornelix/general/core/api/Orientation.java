/*
 * Two orientation values whose toString returns a label looked up through Messages when the enum
 * loads.
 */
package com.dornelix.general.core.api;

public enum Orientation {
	HORIZONTAL(Messages.getString("Orientation_Horizontal")), //$NON-NLS-1$
	VERTICAL(Messages.getString("Orientation_Vertical")); //$NON-NLS-1$
	private Orientation(String label) {
		this.label = label;
	}
	private String label;
	@Override
	public String toString() {
		return label;
	}
}
