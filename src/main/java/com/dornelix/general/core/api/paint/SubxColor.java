/*
 * A java.awt.Color that also implements SubxPaint, so a plain color can be used anywhere a
 * patterned paint is expected. wrap turns any Color into a SubxColor with the same colour space,
 * components and alpha. The static constants, brighter, darker and
 * sover all go through wrap so that results stay SubxColor.
 */
package com.dornelix.general.core.api.paint;

import com.dornelix.general.core.iapi.util.ColorUtilities;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.color.ColorSpace;
import java.util.Arrays;

public class SubxColor extends Color implements SubxPaint {
    public static boolean isSameColor(Color a, Color b) {
        // Two nulls, or the same object, count as equal. Otherwise both must be non-null and share
        // the same packed ARGB value, regardless of color space.
        return a == b || (a != null && b != null && a.getRGB() == b.getRGB());
    }
    
    /**
     * Each standard color is exposed under both lower-case and upper-case names, and both names
     * hold the same wrapped value.
     */
    public final static SubxColor transparent = wrap(ColorUtilities.cTransparent);
    public final static SubxColor TRANSPARENT = wrap(ColorUtilities.cTransparent);
    public final static SubxColor white = wrap(Color.WHITE);
    public final static SubxColor WHITE = wrap(Color.WHITE);
    public final static SubxColor lightGray = wrap(Color.LIGHT_GRAY);
    public final static SubxColor LIGHT_GRAY = wrap(Color.LIGHT_GRAY);
    public final static SubxColor gray = wrap(Color.GRAY);
    public final static SubxColor GRAY = wrap(Color.GRAY);
    public final static SubxColor darkGray = wrap(Color.DARK_GRAY);
    public final static SubxColor DARK_GRAY = wrap(Color.DARK_GRAY);
    public final static SubxColor black = wrap(Color.BLACK);
    public final static SubxColor BLACK = wrap(Color.BLACK);
    public final static SubxColor red = wrap(Color.RED);
    public final static SubxColor RED = wrap(Color.RED);
    public final static SubxColor pink = wrap(Color.PINK);
    public final static SubxColor PINK = wrap(Color.PINK);
    public final static SubxColor orange = wrap(Color.ORANGE);
    public final static SubxColor ORANGE = wrap(Color.ORANGE);
    public final static SubxColor yellow = wrap(Color.YELLOW);
    public final static SubxColor YELLOW = wrap(Color.YELLOW);
    public final static SubxColor green = wrap(Color.GREEN);
    public final static SubxColor GREEN = wrap(Color.GREEN);
    public final static SubxColor magenta = wrap(Color.MAGENTA);
    public final static SubxColor MAGENTA = wrap(Color.MAGENTA);
    public final static SubxColor cyan = wrap(Color.CYAN);
    public final static SubxColor CYAN = wrap(Color.CYAN);
    public final static SubxColor blue = wrap(Color.BLUE);
    public final static SubxColor BLUE = wrap(Color.BLUE);

    public final static SubxColor wrap(final Color src) {
        if (src == null) {
            return null;
        }
        // An existing SubxColor is returned as is, not copied.
        if (src instanceof SubxColor) {
            return (SubxColor) src;
        }
        // Built from the source's colour space, components and alpha, so it takes on the source's
        // colour state.
        final float[] c = src.getComponents(null);
        return new SubxColor(src.getColorSpace(), Arrays.copyOf(c, c.length - 1), c[c.length - 1]);
    }
    
    public SubxColor(float r, float g, float b) {
        super(r, g, b);
    }

    public SubxColor(float r, float g, float b, float a) {
        super(r, g, b, a);
    }

    public SubxColor(int r, int g, int b) {
        super(r, g, b);
    }

    public SubxColor(int r, int g, int b, int a) {
        super(r, g, b, a);
    }

    public SubxColor(int rgb) {
        super(rgb);
    }

    public SubxColor(int rgba, boolean hasalpha) {
        super(rgba, hasalpha);
    }

    public SubxColor(ColorSpace cspace, float[] components, float alpha) {
        super(cspace, components, alpha);
    }

    public SubxColor brighter() {
        // Converts the plain Color returned by the superclass back into a SubxColor.
        return wrap(super.brighter());
    }

    public SubxColor darker() {
        return wrap(super.darker());
    }

    public void fill(Graphics2D g, Shape r) {
        // The paint is set on the caller's graphics and remains set after the fill.
        g.setPaint(this);
        g.fill(r);
    }
    
    public Color getColor() {
        return this;
    }
    
    public Paint getPaint(Shape shape) {
        return this;
    }

    public int hashCode() {
        return super.hashCode();
    }
    
    /**
     * The same-class check means a SubxColor is equal only to another SubxColor with a matching
     * value, never to a plain Color.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null) {
            return false;
        }
        if (getClass() != other.getClass()) {
            return false;
        }
        return super.equals(other);
    }

    public SubxColor sover(Color top, float coverage) {
        return wrap(ColorUtilities.soverColor(getColor(), top, coverage));
    }
    
    public SubxPaint darker(float factor) {
        // Returns a new wrapped color; ColorUtilities.darker does the darkening, and this color is
        // left unchanged.
        return wrap(ColorUtilities.darker(getColor(), factor));
    }
}
