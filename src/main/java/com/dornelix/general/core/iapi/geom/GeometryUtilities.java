package com.dornelix.general.core.iapi.geom;

import com.dornelix.general.core.api.collection.Filter;
import com.dornelix.general.core.api.geom.ISubxShape;
import com.dornelix.general.core.api.geom.SubxAffineTransform;
import com.dornelix.general.core.api.geom.SubxDimension;
import com.dornelix.general.core.api.geom.SubxPoint;
import com.dornelix.general.core.api.geom.SubxRectangle;
import com.dornelix.general.core.iapi.util.ObjectUtilities;

import java.awt.Insets;
import java.awt.Polygon;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Utility functions for geometrical calculations
 * 
 * 
 *
 */
public class GeometryUtilities {

	private static final double cMinimumScale = .1;

	public static double getMinimumScale() {
		return cMinimumScale;
	}

	/**
	 * Creates a small rectangle to correspond to a SubxPoint
	 * 
	 * @param point
	 * @return a SubxRectangle a point wide encompassing the specified SubxPoint
	 */
	public static ISubxShape createPointShape(SubxPoint point) {
		return new SubxRectangle(point.x, point.y, 0.0, 0.0);
	}

	public static final boolean twixt01(double t) {
		if (t >= 0.0 && t <= 1.0) {
			return true;
		}
		return false;
	}

	public static SubxRectangle createSubxRectangle(Point2D[] pts) {
		// Needs at least one point; an empty array throws on the first element.
		double minX = pts[0].getX();
		double minY = pts[0].getY();
		double maxX = pts[0].getX();
		double maxY = pts[0].getY();
		for (int i = 1; i < pts.length; i++) {
			if (pts[i].getX() < minX) {
				minX = pts[i].getX();
			}
			if (pts[i].getY() < minY) {
				minY = pts[i].getY();
			}
			if (pts[i].getX() > maxX) {
				maxX = pts[i].getX();
			}
			if (pts[i].getY() > maxY) {
				maxY = pts[i].getY();
			}
		}
		return new SubxRectangle(minX, minY, maxX - minX, maxY - minY);
	}

	public static SubxPoint[] createPoints(Rectangle2D bounds) {
		SubxPoint[] pts = new SubxPoint[4];
		pts[0] = new SubxPoint(bounds.getX(), bounds.getY());
		pts[1] = new SubxPoint(bounds.getX(), bounds.getY() + bounds.getHeight());
		pts[2] = new SubxPoint(bounds.getX() + bounds.getWidth(), bounds.getY());
		pts[3] = new SubxPoint(bounds.getX() + bounds.getWidth(), bounds.getY() + bounds.getHeight());
		return pts;
	}

	public static java.awt.Rectangle createRectangle(Point2D[] pts) {
		return convert(createSubxRectangle(pts));
	}

	public static SubxRectangle transformRectangle(SubxAffineTransform transform, Rectangle2D bounds) {
		SubxPoint[] pts = new SubxPoint[4];
		pts[0] = new SubxPoint(bounds.getX(), bounds.getY());
		pts[1] = new SubxPoint(bounds.getX(), bounds.getY() + bounds.getHeight());
		pts[2] = new SubxPoint(bounds.getX() + bounds.getWidth(), bounds.getY());
		pts[3] = new SubxPoint(bounds.getX() + bounds.getWidth(), bounds.getY() + bounds.getHeight());
		transform.transform(pts, 0, pts, 0, 4);
		return createSubxRectangle(pts);
	}

	/**
	 * Changes and returns the given rectangle rather than a copy; large insets give a negative
	 * size.
	 */
	public static java.awt.Rectangle inset(java.awt.Rectangle r, Insets i) {
		r.x += i.left;
		r.y += i.top;
		r.width -= (i.left + i.right);
		r.height -= (i.top + i.bottom);
		return r;
	}

	public static SubxRectangle createInsetRectangle(Rectangle2D r, Insets i) {
		return new SubxRectangle(r.getX() + i.left, r.getY() + i.top, r.getWidth() - i.left - i.right, r.getHeight() - i.top
				- i.bottom);
	}

	/**
	 * Flooring the corner and ceiling the far edge covers the source: 1.5,1.5 sized 2x2 becomes 1,1
	 * sized 3x3 and reaches past 3.5.
	 */
	public static java.awt.Rectangle convert(SubxRectangle rect) {
		// Floor the position and ceil the far edge when converting to integer coordinates.
		int x = (int) Math.floor(rect.getX());
		int y = (int) Math.floor(rect.getY());
		return new java.awt.Rectangle(x, y, (int) Math.ceil(rect.getX() + rect.getWidth()) - x, (int) Math.ceil(rect
				.getY() + rect.getHeight()) - y);
	}

	public static SubxRectangle createRectangle(SubxPoint location, SubxDimension size) {
		return new SubxRectangle(location.getX(), location.getY(), size.getWidth(), size.getHeight());
	}

	/**
	 * @param original
	 * @param bounds
	 * @return the largest rectangle that fits inside bouds which retains the proportions
	 *         of the original rectangle, centered inside bounds.
	 */
	public static SubxRectangle largestProportionalRectangleInside(Rectangle2D original, Rectangle2D bounds) {
		SubxRectangle newBounds = new SubxRectangle(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight());
		// Empty bounds are returned as they are, so the divisions below never use a zero bounds
		// size.
		if (newBounds.getWidth() == 0 || newBounds.getHeight() == 0) {
			return newBounds;
		}
		// Picks the smaller ratio so both sides fit; a 4x2 original in 8x8 bounds scales by 2 to
		// 8x4, then moves 2 down to center.
		double scale = Math.min(bounds.getWidth() / original.getWidth(), bounds.getHeight() / original.getHeight());
		newBounds.width = original.getWidth() * scale;
		newBounds.height = original.getHeight() * scale;
		// get centered in bounds
		newBounds.x += (bounds.getWidth() - newBounds.width) / 2;
		newBounds.y += (bounds.getHeight() - newBounds.height) / 2;
		return newBounds;
	}

	/**
	 * Given a square with a specified size and centered at center, returns true if the the
	 * square contains pt.
	 * 
	 * @param center
	 *            center of the square
	 * @param size
	 *            size of the borders of the square
	 * @param pt
	 * @return true the square defined by center and size contains pt
	 */
	public static boolean squareAtCenterContains(SubxPoint center, double size, SubxPoint pt) {
		double size2 = size / 2.0;
		if (center.getX() - size2 <= pt.getX() && center.getX() + size2 >= pt.getX() && center.getY() - size2 <= pt.getY()
				&& center.getY() + size2 >= pt.getY()) {
			return true;
		}
		return false;
	}

	public static final double cSquareRootOfTwo = Math.sqrt(2.0);

	public static List<Point2D> getVertices(Shape shape) {
		List<Point2D> list = new ArrayList<Point2D>();
		double[] coords = new double[6];
		PathIterator iter = shape.getPathIterator(null);
		while (!iter.isDone()) {
			int segType = iter.currentSegment(coords);
			SubxPoint point = null;
			switch (segType) {			
			case PathIterator.SEG_MOVETO:
			case PathIterator.SEG_LINETO:
				point = new SubxPoint(coords, 1);
				break;
			case PathIterator.SEG_QUADTO:
				point = new SubxPoint(coords, 2);
				break;
			case PathIterator.SEG_CUBICTO:
				point = new SubxPoint(coords, 3);
				break;
			}
			// close segments carry no vertex
			if (segType != PathIterator.SEG_CLOSE && !list.contains(point)) {
				list.add(point);
			}
			iter.next();
		}
		return list;
	}

	/**
	 * Gets the bounding box of a collection of objects. Note that if the collection is non-empty, then
	 * a valid SubxRectangle will always be returned. If the collection is empty, the 0-bounding rectangle
	 * will be returned.
	 * 
	 * @param objs
	 *            objects which exist in bg
	 * @param bg
	 *            getter for bounds of the object
	 * @param filter
	 *            filter for which objects to use. can be null for no filtering.
	 * @return a SubxRectangle encompassing collection objs, possibly a point or line
	 */
	public static <T> SubxRectangle union(Collection<? extends T> objs, BoundsGetter<? super T> bg, Filter<? super T> filter) {
		SubxRectangle bounds = null;
		for (T object : objs) {
			if (filter == null || filter.accept(object)) {
				SubxRectangle objBounds = bg.getBounds(object);
				// The first accepted bounds object is used as the accumulator, so later add calls
				// change the object the getter returned.
				if (bounds == null) {
					bounds = objBounds;
				} else {
					bounds.add(objBounds);
				}
			}
		}
		if (bounds == null) {
			bounds = new SubxRectangle(0, 0, 0, 0);
		}
		return bounds;
	}

	public interface BoundsGetter<T> {
		SubxRectangle getBounds(T object);
	}

	/**
	 * subx-special operation that translates a shape by and exact amount
	 * 
	 * @param shape
	 * @param dx
	 * @param dy
	 * @return a translated copy of the shape
	 */
	public static Shape translateShape(Shape shape, int dx, int dy) {
		if (shape instanceof Rectangle2D) {
			// The rectangle is cloned and the polygon rebuilt so the input shape is never moved.
			Rectangle2D rect = (Rectangle2D) ((Rectangle2D) shape).clone();
			SubxPoint p = new SubxPoint(rect.getX() + dx, rect.getY() + dy);
			rect.setFrame(p, new SubxDimension(rect.getWidth(), rect.getHeight()));
			return rect;
		} else if (shape instanceof Polygon) {
			Polygon p = (Polygon) shape;
			p = new Polygon(p.xpoints, p.ypoints, p.npoints);
			p.translate(dx, dy);
			return p;
		}
		throw new IllegalArgumentException(shape.getClass().getName() + " is not supported by translateShape");
	}

	/**
	 * Snaps an angle (measured in radians) to the nearest multiple of snapRadians chosen by floor(angle/snapRadians+.5)
	 * 
	 * @param angle angle in radians
	 * @param snapRadians amount of radians to snap to
	 * @return the snapped angle
	 */
	public static double snapToMultipleOf(double angle, double snapRadians) {
		// Adding .5 before floor rounds to the nearest multiple; with snap pi/2 and angle 1.7 this
		// gives floor(1.58)=1, so pi/2.
		double snap = snapRadians * Math.floor(angle / snapRadians + .5);
		// Only one turn is removed, so an angle of 4pi or more, or any negative result, is left
		// out of the 0..2pi range.
		if (snap >= 2 * Math.PI) {
			snap -= 2 * Math.PI;
		}
		return snap;
	}

	public static double distance(Point2D pt1, Point2D pt2) {
		return Math.sqrt(Math.pow(pt1.getX() - pt2.getX(), 2) + Math.pow(pt1.getY() - pt2.getY(), 2));
	}

	/**
	 * Returns a copy of the transform whose translation is snapped to integer coordinates.
	 * 
	 * @param transform
	 *            transform to round
	 */
	public static <T extends AffineTransform> T roundTransform(T transform) {
		SubxPoint loc = new SubxPoint(transform.getTranslateX(), transform.getTranslateY());
		// Moves the translation back by its offset from the rounded point, e.g. a translate of 3.4
		// gets -0.4 and lands on 3.
		SubxPoint delta = loc.subtract(loc.toPoint()).invert();
		T ret = (T) ObjectUtilities.cast(transform.clone());
		ret.preConcatenate(AffineTransform.getTranslateInstance(delta.x, delta.y));
		return ret;
	}

	/**
	 * @param p1
	 * @param p2
	 * @param bounds
	 * @return true if any point of the line between p1 and p2 is contained by bounds. P1 and P2 are the
	 *         endpoints of the shortened line.
	 */
	public static boolean clipLine(Point2D p1, Point2D p2, Rectangle2D bounds) {
		double x1 = p1.getX();
		double y1 = p1.getY();
		double x2 = p2.getX();
		double y2 = p2.getY();
		double dy = y2 - y1;
		double dx = x2 - x1;
		int outcode1 = bounds.outcode(p1);
		int outcode2 = bounds.outcode(p2);
		boolean finished = false;
		// Cohen-Sutherland loop: a shared outcode bit means both ends lie past the same edge, so
		// the line misses and false is returned.
		while ((outcode1 & outcode2) == 0) {
			if ((outcode1 | outcode2) == 0) {
				// both are contained -- no need to clip
				finished = true;
				break;
			} else {
				// both dont have same outcode, but at least one is outside (otherwise, above
				// condition would demand that
				// one of them has to be zero). So clip off one of the ends.
				// arbitrary decide to use outcode1 if nonzero
				int currentOutcode = outcode1 != 0 ? outcode1 : outcode2;
				boolean isP1 = currentOutcode == outcode1;
				double newX = 0;
				double newY = 0;
				if ((currentOutcode & Rectangle2D.OUT_TOP) != 0) {
					newY = bounds.getY();
					// Top and bottom are tried first, so dy is nonzero here; a horizontal line
					// cannot be outside only by top or bottom with the other end past the opposite
					// edge without failing the test above.
					newX = x1 + dx * (bounds.getY() - y1) / dy;
				} else if ((currentOutcode & Rectangle2D.OUT_BOTTOM) != 0) {
					newY = bounds.getMaxY();
					newX = x1 + dx * (bounds.getMaxY() - y1) / dy;
				} else if ((currentOutcode & Rectangle2D.OUT_LEFT) != 0) {
					newX = bounds.getX();
					newY = y1 + dy * (bounds.getX() - x1) / dx;
				} else if ((currentOutcode & Rectangle2D.OUT_RIGHT) != 0) {
					newX = bounds.getMaxX();
					newY = y1 + dy * (bounds.getMaxX() - x1) / dx;
				}
				// Endpoints are changed in place, so callers lose the original p1 and p2.
				if (isP1) {
					p1.setLocation(newX, newY);
					outcode1 = bounds.outcode(p1);
				} else {
					p2.setLocation(newX, newY);
					outcode2 = bounds.outcode(p2);
				}
			}
		}
		return finished;
	}

	public static double constrain(double value, double min, double max) {
		return Math.max(min, Math.min(max, value));
	}

}
