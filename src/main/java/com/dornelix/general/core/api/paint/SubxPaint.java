package com.dornelix.general.core.api.paint;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Shape;

/** A general paint model to enable logical definition of patterns and patterned colors.
 */
public interface SubxPaint extends Paint {
    /** Fills the shape with the paint.
     */
    void fill(Graphics2D g, Shape r);
    
    /** Gets a {@link Paint} object suitable for setting any
     *  {@link Graphics2D} object for subsequent calls to
     *  {@link Graphics2D#fill(Shape)}
     *  of shapes in the same coordinate system as the provided shape.
     */
    Paint getPaint(Shape shape);
    
    /** Fetch a representative color for item.
     *  This method is provided only for legacy support; new code should use
     *  {@link #getPaint(Shape)}.
     * @return A {@link Color} intended to roughly follow item,
     *  but not guaranteed to match it in any way.
     */
    @Deprecated
    Color getColor();
    
    /**
     * @param color
     * @param coverage
     * @return color, scaled by the coverage factor, supplied over this instance
     */
    SubxPaint sover(Color color, float coverage);
    /**
     * @param fractionOfDarkness
     * @return a darker version of itself, darker by the amount of fractionOfDarkness
     */
    SubxPaint darker(float fractionOfDarkness);
}
