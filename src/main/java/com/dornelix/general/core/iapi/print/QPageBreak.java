/*
 * Contract for one page break: a location, a horizontal or vertical type, and a drawing stroke.
 * The shared constants are blue 2.0-wide lines, dashed for soft breaks and solid for hard ones.
 */
package com.dornelix.general.core.iapi.print;

import com.dornelix.general.core.api.SubxPublicCloneable;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Stroke;

public interface QPageBreak extends SubxPublicCloneable {
	enum Type {Horizontal, Vertical}

	public final static Color cPageBreakColor = Color.blue;
	public final static float cPageBreakThickness = 2.0f;
	/**
	 * Alternating dash and gap lengths (7 on, 3 off, 3 on, 3 off), giving a long-short dash
	 * pattern.
	 */
	public final static float[] cMediumDash = {7.0f, 3.0f, 3.0f, 3.0f};
	public final static Stroke cSoftStroke = new BasicStroke(cPageBreakThickness, BasicStroke.CAP_SQUARE, BasicStroke.JOIN_BEVEL, 0.0f, cMediumDash, 0.0f);
	public final static Stroke cHardStroke = new BasicStroke(cPageBreakThickness);

	double getLocation();

	Type getType();

	Stroke getStroke();

	void setLocation(double location);

	void move(double d);

	QPageBreak clone();

}
