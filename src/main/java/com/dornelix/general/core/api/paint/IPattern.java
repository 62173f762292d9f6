/*
 * Interface for a pattern that reports a size and fills a shape.
 */
package com.dornelix.general.core.api.paint;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Shape;

public interface IPattern {
	
	Dimension getPatternSize();
	void fill(Graphics2D g2d, Shape shape);
}
