/*
 * Declares a plugin-referencable drawable that reports a native size, returns its outline Shape
 * for a given pixel rectangle and draws itself into that rectangle with Graphics2D.
 */
package com.dornelix.general.core.iapi.paint;

import com.dornelix.general.core.api.geom.SubxDimension;
import com.dornelix.general.core.api.plugin.IPluginReferencable;

import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;

public interface XSVGInstance extends IPluginReferencable {

    public SubxDimension getNativeSize();

    public Shape getArea(Rectangle2D elementDimensionsInPixels);

    public void draw(Graphics2D g2d, Rectangle2D elementDimensionsInPixels);

}
