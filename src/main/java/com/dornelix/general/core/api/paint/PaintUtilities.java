/*
 * Picks one representative color for a paint. A plain Color is returned as is and a PatternPaint
 * gives its own color. Gradients of all three kinds reduce to their middle stop. A null paint
 * gives null, and any other paint type throws a RuntimeException.
 */
package com.dornelix.general.core.api.paint;

import com.dornelix.general.core.iapi.util.ColorUtilities;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.MultipleGradientPaint;
import java.awt.Paint;

public class PaintUtilities {

	public static Color getBestMatchingColor(final Paint paint) {
		if (paint == null) {
			return null;
		} else if (paint instanceof java.awt.Color) {
			return (java.awt.Color) paint;
		} else if (paint instanceof PatternPaint) {
			return ((PatternPaint) paint).getColor();
		} else if (paint instanceof Gradient || paint instanceof GradientPaint || paint instanceof MultipleGradientPaint) {
			final Color[] colors;
			final int stopCount;
			if (paint instanceof Gradient) {
				final Gradient gradient = (Gradient) paint;
				colors = gradient.getColors();
				stopCount = gradient.getStopCount();
			} else if (paint instanceof GradientPaint) {
				final GradientPaint awtGradient = (GradientPaint) paint;
				colors = new Color[] {awtGradient.getColor1(), awtGradient.getColor2()};
				stopCount = 2;
			} else {
				final MultipleGradientPaint multipleGradient = (MultipleGradientPaint) paint;
				colors = multipleGradient.getColors();
				stopCount = colors.length;
			}
			// With 4 stops, colors 1 and 2 are blended halfway. With 2 stops the result is
			// colors[1], the end color, and with 3 stops it is the middle one.
			if (stopCount > 2 && (stopCount % 2) == 0) {
				// Use the blend of the middle two stops
				return ColorUtilities.interpolate(colors[stopCount / 2 - 1], colors[stopCount / 2], 0.5);
			} else {
				// Use the middle stop
				return colors[stopCount / 2];
			}
		} else {
			throw new RuntimeException("Unhandled paint type: " + paint.getClass().getSimpleName());
		}
	}
}
