/*
 * An icon of fixed pixel width and height that paints itself into a Graphics2D at an offset given
 * by the caller.
 */
package com.dornelix.general.core.api.paint;

import java.awt.Graphics2D;

/** A general icon model.
 */
public interface SubxIcon {
    int getWidth();
    int getHeight();
    /** Paints this icon into the {@link Graphics2D} provided at a position
     *  offset from the origin by the provided values.
     * @param g destination for the rendering
     * @param x offset of this icon in the caller's coordinate system
     * @param y offset of this icon in the caller's coordinate system
     */
    void paint(Graphics2D g, int x, int y);
}
