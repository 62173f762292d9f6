/*
 * Base for a single page break that stores a location and an orientation type; subclasses supply
 * the stroke and a name used in toString. move and setLocation change the location in place, and
 * clone makes a shallow field copy.
 */
package com.dornelix.general.core.iapi.print;

import java.awt.Stroke;

public abstract class AbstractPageBreak implements QPageBreak {

	protected double location;
	protected Type type;

	public AbstractPageBreak(double location, Type type) {
		this.location = location;
		this.type = type;
	}

	public double getLocation() {
		return location;
	}

	public Type getType() {
		return type;
	}

	public void setLocation(double location) {
		this.location = location;
	}

	public abstract Stroke getStroke();

	@Override
	public AbstractPageBreak clone() {
		try {
			return (AbstractPageBreak) super.clone();
		}
		catch (CloneNotSupportedException e) {
			return null;
		}
	}

	@Override
	public void move(double d) {
		// Shifts relative to the current location, so a negative d moves the break back;
		// setLocation is the absolute form.
		location += d;
	}

	protected abstract String getName();

	@Override
	public String toString() {
		return this.getType()+ " " + this.getName() + " Page Break at " + location;
	}
}
