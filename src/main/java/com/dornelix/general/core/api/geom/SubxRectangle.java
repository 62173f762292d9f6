/*
 * A mutable double-precision rectangle that adds corner and center accessors, in-place grow and
 * scale, copying move and transform helpers, and XML persistence through four double tags for x,
 * y, width and height. The in-place methods change the inherited public fields directly. move and
 * getTransformedRect return new instances and leave this one unchanged. getXMLTags lists the tags,
 * and getXMLTagValue and setXMLTagValue match them by identity. A caller must therefore pass the
 * same static tag objects that getXMLTags hands out.
 */
package com.dornelix.general.core.api.geom;

import com.dornelix.general.core.api.factory.IFactory;
import com.dornelix.general.core.api.xml.IXMLable;
import com.dornelix.general.core.api.xml.InvalidTagException;
import com.dornelix.general.core.api.xml.XMLTag;
import com.dornelix.general.core.iapi.collection.CollectionUtilities;
import com.dornelix.general.core.iapi.factory.GenericFactory;
import com.dornelix.general.core.iapi.xml.XMLDoubleTag;

import java.awt.geom.Dimension2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.List;

public class SubxRectangle extends Rectangle2D.Double implements ISubxShape, IXMLable {
    public static IFactory<SubxRectangle> cFactory = GenericFactory.create("com.dornelix.general.core.SubxRectangle", SubxRectangle.class);

    public static SubxRectangle convert(Rectangle2D rectangle) {return new SubxRectangle(rectangle);}

    public static SubxRectangle convert(Point2D location, Dimension2D size) {return new SubxRectangle(location.getX(), location.getY(), size.getWidth(), size.getHeight());}

    public static SubxRectangle singlePoint(SubxPoint original) {
        return new SubxRectangle(original,  0, 0);
    }

    public SubxRectangle(SubxRectangle rectangle) {this((Rectangle2D) rectangle);}

    protected SubxRectangle(Rectangle2D rectangle) {
        this(rectangle.getX(), rectangle.getY(), rectangle.getWidth(), rectangle.getHeight());
    }

    public SubxRectangle() {
        this(0, 0, 0, 0);
    }

    public SubxRectangle(Point2D pt, double w, double h) {
        this(pt.getX(), pt.getY(), w, h);
    }

    public SubxRectangle(double x, double y, double w, double h) {
        super(x, y, w, h);
    }

    public SubxPoint getCenter() {return new SubxPoint(getCenterX(), getCenterY());}

    /**
     * Widens by dx on both left and right and by dy on both top and bottom, so the center stays
     * put: (10,10,20,20) grown by (5,5) becomes (5,5,30,30). A negative dx larger than half the
     * width leaves a negative width.
     */
    public void grow(double dx, double dy) {
        x-=dx;
        width+=2*dx;
        y-=dy;
        height+=2*dy;
    }

    /**
     * Sets the origin to (x, y) rather than adding to it; width and height are kept.
     */
    public void translate(double x, double y) {
        this.x=x;
        this.y=y;
    }

    /**
     * Scales origin and size alike, so the rectangle scales about the coordinate origin (0,0), not
     * its own corner: (10,10,20,20) scaled by 2 gives (20,20,40,40).
     */
    public void scale(double scaleX, double scaleY) {
        x*=scaleX;
        y*=scaleY;
        width*=scaleX;
        height*=scaleY;
    }

    /**
     * Origin is floored and size is ceiled: x=1.5 and width=2.2 give intX 1 and intWidth 3.
     */
    public int intX() {return (int) Math.floor(x);}

    public int intY() {return (int) Math.floor(y);}

    public int intWidth() {return (int) Math.ceil(width);}

    public int intHeight() {return (int) Math.ceil(height);}

    @Override
    public void add(Rectangle2D rect) {
        // A null argument is ignored rather than handed to Rectangle2D.add.
        if (rect!=null) super.add(rect);
    }

    public SubxDimension getSize() {
        return new SubxDimension(width, height);
    }

    /**
     * Returns this very instance, not a copy, so a caller that changes the result changes this
     * rectangle.
     */
    public SubxRectangle getBounds2D() {
        return this;
    }

    public SubxPoint getUpperLeft() {
        return new SubxPoint(getMinX(), getMinY());
    }

    public SubxPoint getUpperRight() {
        return new SubxPoint(getMaxX(), getMinY());
    }
    public SubxPoint getLowerLeft() {
        return new SubxPoint(getMinX(), getMaxY());
    }

    public SubxPoint getLowerRight() {
        return new SubxPoint(getMaxX(), getMaxY());
    }

    /**
     * Returns a new rectangle shifted by offset; unlike translate, this one is not modified.
     */
    public SubxRectangle move(SubxPoint offset) {
        return new SubxRectangle(x+offset.x, y+offset.y, width, height);
    }

    /**
     * Shifts the origin by delta but scales only the size: (10,10,20,20) with delta (1,1) and
     * scales 2,2 gives (11,11,40,40).
     */
    public SubxRectangle getTransformedRect(SubxPoint delta, double xscale, double yscale) {
        return new SubxRectangle(x+delta.x, y+delta.y, width*xscale, height*yscale);
    }

    /**
     * The fields are primitive doubles, so the cloned copy shares no state with this one.
     */
    public SubxRectangle clone() {
        return (SubxRectangle) super.clone();
    }

    /**
     * These static instances are the only keys the identity checks below accept.
     */
    private static XMLTag cXTag = new XMLDoubleTag("x"), cYTag = new XMLDoubleTag("y");
    private static final XMLTag cWidthTag = new XMLDoubleTag("w"), cHeightTag = new XMLDoubleTag("h");
    public List<XMLTag> getXMLTags() {
        List<XMLTag> tags = CollectionUtilities.createArrayList();
        tags.add(cXTag);
        tags.add(cYTag);
        tags.add(cWidthTag);
        tags.add(cHeightTag);
        return tags;
    }

    /**
     * Returns the field autoboxed as a Double; any tag other than the four listed throws
     * InvalidTagException.
     */
    public Object getXMLTagValue(XMLTag tag) {
        if (tag==cXTag)
            return x;
        else if (tag==cYTag)
            return y;
        else if (tag==cWidthTag)
            return width;
        else if (tag==cHeightTag)
            return height;
        throw new InvalidTagException(this, tag);
    }

    /**
     * The value must be a java.lang.Double or the cast throws ClassCastException; a null value
     * throws NullPointerException when unboxed.
     */
    public void setXMLTagValue(XMLTag tag, Object value) {
        if (tag==cXTag)
            x = (java.lang.Double) value;
        else if (tag==cYTag)
            y = (java.lang.Double) value;
        else if (tag==cWidthTag)
            width = (java.lang.Double) value;
        else if (tag==cHeightTag)
            height = (java.lang.Double) value;
        else
            throw new InvalidTagException(this, tag);
    }
}
