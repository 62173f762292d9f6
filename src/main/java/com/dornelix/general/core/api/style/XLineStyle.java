/*
 * Describes how a line is drawn: colour, thickness, dash pattern and optional doubling.
 * setupGraphics applies the style to a Graphics2D, and each deriveLineStyle overload varies one
 * attribute. LinePattern turns its integer dash arrays into float dashes scaled by a multiplier.
 */
package com.dornelix.general.core.api.style;

import java.awt.Color;
import java.awt.Graphics2D;

public interface XLineStyle {

	public static enum LinePattern {
		/**
		 * cNoLine and cSolid both carry empty dash arrays; descriptions come from the message
		 * bundle.
		 */
		cNoLine(new int[] {}, Messages.getString("LinePattern0")), cSolid(cSolidInt, Messages.getString("LinePattern1")), cDotted(cDottedDashInt, Messages.getString("LinePattern2")), cShortDash(cShortDashInt, Messages.getString("LinePattern3")), cMediumDash(cMediumDashInt, Messages.getString("LinePattern4")), cLongDash(cLongDashInt, Messages.getString("LinePattern5")), cLongMediumDash(cLongMediumDashInt, Messages
				.getString("LinePattern6")), cLongMediumMediumDash(cLongMediumMediumDashInt, Messages.getString("LinePattern7"));

		public int[] dashi;

		private float[] dashf;

		private String description;

		LinePattern(int[] dash, String description) {
			dashi = dash;
			this.description = description;
		}

		@Override
		public String toString() {
			return description;
		}

		/**
		 * Scales each dash length by the square root of the multiplier, so a multiplier of 4 turns
		 * {7, 3} into {14, 6}. The float array is made once per constant and overwritten on every
		 * call, so an array already returned changes on the next call.
		 */
		public float[] getDash(float multiplier) {
			float stretch = (float) Math.sqrt(multiplier);
			if (dashf == null) dashf = new float[dashi.length];
			for (int i = 0; i < dashi.length; i++)
				dashf[i] = dashi[i] * stretch;
			return dashf;
		}
	}

	static final int[] cSolidInt = new int[] {};

	static final int[] cDottedDashInt = new int[] { 1, 1 };

	static final int[] cShortDashInt = new int[] { 2, 2 };

	static final int[] cMediumDashInt = new int[] { 3, 3 };

	static final int[] cLongDashInt = new int[] { 7, 3 };

	static final int[] cLongMediumDashInt = new int[] { 7, 3, 3, 3 };

	static final int[] cLongMediumMediumDashInt = new int[] { 7, 3, 3, 3, 3, 3 };

	Color getColor();

	int getLineThickness();

	LinePattern getLinePattern();

	boolean getIsDoubled();

	int getDoubleSpacing();

	void setupGraphics(Graphics2D g2d);

	XLineStyle deriveLineStyle(LinePattern current);

	XLineStyle deriveLineStyle(int current);

	XLineStyle deriveLineStyle(Color color);

}
