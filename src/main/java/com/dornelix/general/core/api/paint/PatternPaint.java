/*
 * A Paint that tiles a pattern in a single color. Both the constructor and didReadXML render one
 * tile of the pattern's size into a translucent image and wrap it in a TexturePaint. createContext
 * and getTransparency delegate to that texture, so the object works wherever a java.awt.Paint is
 * accepted, while fill draws the pattern directly. XML reading sets color and pattern through the
 * tags, and didReadXML must follow to rebuild the stale texture.
 */
package com.dornelix.general.core.api.paint;

import com.dornelix.general.core.api.xml.IXMLReadNotify;
import com.dornelix.general.core.api.xml.IXMLable;
import com.dornelix.general.core.api.xml.InvalidTagException;
import com.dornelix.general.core.api.xml.XMLTag;
import com.dornelix.general.core.iapi.collection.CollectionUtilities;
import com.dornelix.general.core.iapi.util.ColorUtilities;
import com.dornelix.general.core.iapi.util.PaintUtilities;
import com.dornelix.general.core.iapi.xml.XMLColorTag;
import com.dornelix.general.core.iapi.xml.XMLEnumTag;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.Paint;
import java.awt.PaintContext;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.TexturePaint;
import java.awt.Transparency;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.util.List;

public class PatternPaint implements SubxPaint, IXMLable, IXMLReadNotify {
    public static PatternPaint create(Color c, IPattern p) {
        return new PatternPaint(c, p);
    }

    protected Color color;
    protected IPattern pattern;
    /**
     * This field is not serialized and is always rebuilt from color and pattern by
     * initializeTexturePaint.
     */
    protected transient TexturePaint texture;

    private PatternPaint(Color c, IPattern p) {
        color = c;
        pattern = p;
        initializeTexturePaint();
    }
    
    private void initializeTexturePaint() {
        java.awt.Dimension d = pattern.getPatternSize();
        // The tile image is exactly getPatternSize in size, for example 16x16 for Stripes45. Its
        // anchor rectangle has the same size, so the texture repeats every tile width and height
        // starting from the user-space origin.
        BufferedImage image = GraphicsEnvironment.isHeadless() ? new BufferedImage(d.width, d.height, BufferedImage.TYPE_INT_ARGB) : GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getDefaultConfiguration().createCompatibleImage(d.width, d.height, Transparency.TRANSLUCENT);
        Graphics2D g = (Graphics2D) image.getGraphics();
        fill(g, new Rectangle(0, 0, d.width, d.height));
        g.dispose();
        texture = new TexturePaint(image, new Rectangle(0, 0, image.getWidth(), image.getHeight()));
    }

    /**
     * Blending and darkening return new instances that share the same pattern; this object is left
     * unchanged.
     */
    public PatternPaint sover(Color top, float coverage) {
        return new PatternPaint(ColorUtilities.soverColor(color, top, coverage), pattern);
    }
    
    public SubxPaint darker(float fractionOfDarkness) {
        return PatternPaint.create(PaintUtilities.darken(color, fractionOfDarkness), pattern);
    }

    public IPattern getPattern() {
        return pattern;
    }
    
    public Color getPatternColor() {
        return color;
    }

    public Color getColor() {
        return color;
    }
    
    public void fill(Graphics2D g, Shape r) {
        // The color and antialiasing hint are set on the caller's graphics and stay set after the
        // call; only the clip and stroke are confined to the copy made in Pattern.fill.
        g.setColor(color);
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        pattern.fill(g, r);
    }
    
    public PaintContext createContext(ColorModel cm, Rectangle deviceBounds, Rectangle2D userBounds, AffineTransform xform, RenderingHints hints) {
        return texture.createContext(cm, deviceBounds, userBounds, xform, hints);
    }

    public int getTransparency() {
        return texture.getTransparency();
    }
    
    private static final XMLColorTag sColorTag = new XMLColorTag("color");
    private static final XMLEnumTag<Pattern> sPatternTag = new XMLEnumTag<Pattern>("pattern", Pattern.class);
    
    public List<XMLTag> getXMLTags() {
        List<XMLTag> result = CollectionUtilities.createArrayList();
        result.add(sColorTag);
        result.add(sPatternTag);
        return result;
    }

    public Object getXMLTagValue(XMLTag tag) throws InvalidTagException {
        if (tag == sColorTag) {
            return color;
        } else if (tag == sPatternTag) {
            return pattern;
        } else {
            throw new InvalidTagException(this, tag);
        }
    }

    public void setXMLTagValue(XMLTag tag, Object value) throws InvalidTagException {
        if (tag == sColorTag) {
            color = (Color) value;
        } else if (tag == sPatternTag) {
            // The field holds any IPattern, but XML always supplies a Pattern enum constant.
            pattern = (Pattern) value;
        } else {
            throw new InvalidTagException(this, tag);
        }
    }

    public void willReadXML() {
    }

    public void didReadXML() {
        // Re-renders the tile, because the tags have replaced color or pattern without touching
        // the texture.
        initializeTexturePaint();
    }

    public Paint getPaint(Shape shape) {
        return this;
    }
}
