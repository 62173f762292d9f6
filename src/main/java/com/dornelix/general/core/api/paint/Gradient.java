/*
 * Models a gradient paint as a type, a rotation angle and a list of color stops whose offsets lie
 * in 0..1 and are kept in ascending order, because adding and testing stops binary-searches that
 * list. Most edits are copyChanging, copyAdding or copyRemoving methods that deep-clone the
 * gradient and change only the copy. A Mirrored gradient keeps its second half as the reflection
 * of its first: stop i pairs with stop size-1-i at offset 1-x, and every edit also updates the
 * partner. Rendering goes through getPaint, which asks the handler registered for the gradient's
 * type to build a java.awt.Paint for given bounds. There are also conversions from the AWT
 * gradient paints and XML persistence through static tag objects.
 */
package com.dornelix.general.core.api.paint;

import com.dornelix.general.core.api.AbstractCloneable;
import com.dornelix.general.core.api.SubxPublicCloneable;
import com.dornelix.general.core.api.geom.Angle;
import com.dornelix.general.core.api.xml.IXMLable;
import com.dornelix.general.core.api.xml.InvalidTagException;
import com.dornelix.general.core.api.xml.XMLTag;
import com.dornelix.general.core.iapi.collection.CollectionUtilities;
import com.dornelix.general.core.iapi.paint.GradientTypeHandlerRegistry;
import com.dornelix.general.core.iapi.util.ColorUtilities;
import com.dornelix.general.core.iapi.util.ObjectUtilities;
import com.dornelix.general.core.iapi.xml.XMLColorTag;
import com.dornelix.general.core.iapi.xml.XMLDoubleTag;
import com.dornelix.general.core.iapi.xml.XMLEnumTag;
import com.dornelix.general.core.iapi.xml.XMLListTag;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.LinearGradientPaint;
import java.awt.MultipleGradientPaint;
import java.awt.Paint;
import java.awt.PaintContext;
import java.awt.RadialGradientPaint;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.ColorModel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class Gradient extends AbstractCloneable implements SubxPaint, IXMLable {
	
	/**
	 * hasDirection is false only for Radial. The localized description is what toString returns.
	 */
	public static enum Type {
		Linear(Messages.getString("GradientType_Linear"), true),
		Radial(Messages.getString("GradientType_Radial"), false),
		Mirrored(Messages.getString("GradientType_Mirrored"), true);
		
		private final String description;
		private final boolean hasDirection;
		
		private Type(final String description, final boolean hasDirection) {
			this.description = description;
			this.hasDirection = hasDirection;
		}
		
		public String getDescription() {
			return description;
		}

		public boolean hasDirection() {
			return hasDirection;
		}
		
		public String toString() {
			return description;
		}
		
	}
	
	/**
	 * Stops are cloneable so that deep-cloning the stop list gives each Gradient copy its own
	 * stops. Only setOffset and the one-argument constructor check the range; the two-argument
	 * constructor and setXMLTagValue store the offset as given.
	 */
	private static class GradientStop extends AbstractCloneable implements IXMLable, SubxPublicCloneable {
		private Color color;
		private double offset;
		
		private GradientStop() {							}
		
		private GradientStop(final Color color, final double offset) {
			this.color = color;
			this.offset = offset;
		}
		
		/**
		 * Used for binary-search keys: the color stays null and only the checked offset matters to
		 * the comparator.
		 */
		private GradientStop(final double offset) {
			this.color = null;
			this.setOffset(offset);
		}

		public Color getColor() {
			return color;
		}
		
		public void setColor(final Color c) {
			this.color = c;
		}
		
		public double getOffset() {
			return offset;
		}

		public void setOffset(final double offset) {
			// Double.compare also rejects NaN and -0.0: both compare as greater than 1.0 or less
			// than 0.0, so either input throws.
			if (Double.compare(offset, 0.0f) >= 0 && Double.compare(offset,  1.0f) <= 0) {
				this.offset = offset;
			} else {
				throw new IllegalArgumentException("Stop values must be between 0 and 1.");
			}
		}

		/**
		 * The tags are singletons, which is why getXMLTagValue and setXMLTagValue can match them
		 * by identity.
		 */
		private static final XMLColorTag sColorTag = new XMLColorTag("color");
		private static final XMLDoubleTag sOffsetTag = new XMLDoubleTag("offset");
		
		public List<XMLTag> getXMLTags() {
			final List<XMLTag> result = CollectionUtilities.createArrayList();
			result.add(sColorTag);
			result.add(sOffsetTag);
			return result;
		}

		public Object getXMLTagValue(final XMLTag tag) throws InvalidTagException {
			if (tag == sColorTag) {
				return color;
			} else if (tag == sOffsetTag) {
				return offset;
			} else {
				throw new InvalidTagException(this, tag);
			}
		}

		public void setXMLTagValue(final XMLTag tag, final Object value) throws InvalidTagException {
			if (tag == sColorTag) {
				color = (Color) value;
			} else if (tag == sOffsetTag) {
				offset = (Double) value;
			} else {
				throw new InvalidTagException(this, tag);
			}
		}
		@Override
		public GradientStop clone() {
		    // Color is immutable in AWT, so the shallow copy made by AbstractCloneable leaves the
		    // clone independent of the original.
		    return (GradientStop) super.clone();
		}
		
	}
	
	/**
	 * For example, 0.2 maps to 0.8. An offset of 0.5 maps onto itself.
	 */
	private static final double reflectOffsetAboutCenter(final double offset) {
		return 1.0 - offset;
	}
	
	/**
	 * With 6 stops, index 1 pairs with index 4 and index 0 pairs with index 5.
	 */
	private static final int getIndexOfReflection(final int stopIndex, final List<GradientStop> stopList) {
		return stopList.size() - 1 - stopIndex;
	}
	
	/**
	 * Orders stops by offset alone. The binary searches in canAddStop and
	 * addStopInterpolatingColor rely on this order matching the list's order.
	 */
	private static class OffsetComparator implements Comparator<GradientStop> {

		public int compare(final GradientStop s1, final GradientStop s2) {
			return Double.compare(s1.offset, s2.offset);
		}
	}
	
	private static Comparator<GradientStop> sOffsetComparator = new OffsetComparator();
	
	private Type gradientType;
	private Angle rotation;
	
	private ArrayList<GradientStop> stops;
	
	private static final String sMinimumStopsExceptionMessage = "A gradient must have at least two stops.";
	
	/**
	 * Spaces the colors evenly. For three colors the increment is 0.5, so the offsets are 0, 0.5
	 * and 1. The last offset is set to exactly 1.0 because i*increment may miss it by rounding.
	 * For Mirrored, colors A, B, C become six stops, A B C C B A, at 0, 0.25, 0.5, 0.5, 0.75 and
	 * 1.
	 */
	public static final Gradient createDefault(final Type type, final Color... colors) {
		final int colorCount = colors.length;
		if (colorCount < 2) {
			throw new IllegalArgumentException(sMinimumStopsExceptionMessage);
		}
		final double[] offsets = new double[colorCount];
		final double increment = 1.0 / (colorCount - 1);
		for (int i = 0; i < colorCount; i++) {
			offsets[i] = i * increment;
		}
		offsets[colorCount - 1] = 1.0f;
		final Gradient result = new Gradient(type, Angle.cZero, colors, offsets);
		if (type == Type.Mirrored) {
			convertUnmirroredStopsToMirrored(result.stops);
		}
		return result;
	}
	
	/**
	 * Convert a Java2D [code GradientPaint] object to a [code Gradient] object. Only the endpoints and the
	 * colors are used. The cyclic and noncyclic variants are treated identically.
	 * @param awtGradient a GradientPaint
	 * @return the derived Gradient
	 */
	public static Gradient convert(final GradientPaint awtGradient) {
		// Only the direction from point1 to point2 is kept; the positions of the points and the
		// distance between them are dropped.
		return new Gradient(Type.Linear, findAngleBetweenPoints(awtGradient.getPoint1(), awtGradient.getPoint2()),
				new Color[] {awtGradient.getColor1(), awtGradient.getColor2()}, new double[] {0, 1});
	}
	
	/*
	 * Find the angle between the horizontal (x) axis and the line from p1 to p2,
	 * in the range [-pi, pi] radians.
	 */
	private static final Angle findAngleBetweenPoints(final Point2D p1, final Point2D p2) {
		// For example, p1 (0,0) and p2 (0,1) give atan2(1, 0) = pi/2.
		return Angle.createFromRadians(Math.atan2(p2.getY() - p1.getY(), p2.getX() - p1.getX()));
	}
	
	/**
	 * A RadialGradientPaint becomes Radial with a zero angle; its center, radius and focus are
	 * dropped. Only a LinearGradientPaint gives an angle, and any other subclass becomes Linear
	 * with a zero angle.
	 */
	public static Gradient convert(final MultipleGradientPaint awtMultipleGradient) {
		final Type type;
		if (awtMultipleGradient instanceof RadialGradientPaint) {
			type = Type.Radial;
		} else {
			type = Type.Linear;
		}
		final float[] offsets = awtMultipleGradient.getFractions();
		final double[] offsetsDouble = new double[offsets.length];
		for (int i = 0; i < offsets.length; i++) {
			offsetsDouble[i] = offsets[i];
		}
		Angle angle = Angle.cZero;
		if (awtMultipleGradient instanceof LinearGradientPaint) {
			angle = findAngleBetweenPoints(((LinearGradientPaint) awtMultipleGradient).getStartPoint(), ((LinearGradientPaint) awtMultipleGradient).getEndPoint());
		}
		return new Gradient(type, angle, awtMultipleGradient.getColors(), offsetsDouble);
	}
		
	
	private Gradient() {
		
	}
	
	/**
	 * colors[i] is paired with offsets[i] in the given order, so callers must pass ascending
	 * offsets. The constructor throws if there are fewer than two colors or if the two lengths
	 * differ.
	 */
	public Gradient(final Type type, final Angle rotation, final Color[] colors, final double[] offsets) {
		final int colorCount = colors.length;
		if (colorCount < 2) {
			throw new IllegalArgumentException(sMinimumStopsExceptionMessage);			
		}
		if (offsets.length != colorCount) {
			throw new IllegalArgumentException("Number of offsets must match the number of colors.");
		}
		this.gradientType = type;
		this.rotation = rotation;
		this.stops = CollectionUtilities.createArrayList(colorCount);
		for (int i = 0; i < colorCount; i++) {
			this.stops.add(new GradientStop(colors[i], offsets[i]));
		}
	}
	
	/**
	 * Adopts the given list without copying it, so the caller must not keep changing that list.
	 */
	private Gradient(final Type type, final Angle rotation, final ArrayList<GradientStop> stops) {
		final int stopCount = stops.size();
		if (stopCount < 2) {
			throw new IllegalArgumentException(sMinimumStopsExceptionMessage);			
		}
		this.gradientType = type;
		this.rotation = rotation;
		this.stops = stops;
	}
	
	/**
	 * Each stop's color is blended over with the given color at alpha, keeping its offset; the
	 * type and rotation carry over unchanged.
	 */
	public Gradient sover(final Color color, final float alpha) {
		final ArrayList<GradientStop> stops = CollectionUtilities.createArrayList();
		for (GradientStop stop : this.stops) {
			stops.add(new GradientStop(ColorUtilities.soverColor(stop.getColor(), color, alpha), stop.getOffset()));
		}
		return new Gradient(gradientType, rotation, stops);
	}
	
	/**
	 * @return a darker version of this gradient.
	 */
	public Gradient darker(final float toFractionOfOriginal) {
		// The utility class is fully qualified because this package also has a class named
		// PaintUtilities.
		return copyChangingColors(com.dornelix.general.core.iapi.util.PaintUtilities.darkenColors(getColors(), toFractionOfOriginal));
	}
	
	public Type getType() {
		return gradientType;
	}

	/**
	 * Returns this rather than a copy when the type is unchanged. Switching between Linear and
	 * Radial keeps the stops as they are. Converting into Mirrored doubles the stops, and
	 * converting out of Mirrored halves them.
	 */
	public Gradient copyChangingType(final Type newType) {
		if (newType == this.gradientType) {
			return this;
		}
		final Gradient copy = this.clone();
		copy.gradientType = newType;
		if (newType == Type.Mirrored) {
			convertUnmirroredStopsToMirrored(copy.stops);
		} else if (newType != Type.Mirrored && this.gradientType == Type.Mirrored) {
			convertMirroredStopsToUnmirrored(copy.stops);
		}
		return copy;
	}
	
	private static void convertUnmirroredStopsToMirrored(final List<GradientStop> stops) {
		// The loop starts at the original last index and counts down, so the stops appended at the
		// end are never visited. Two stops at 0 and 1 become 0, 0.5, 0.5 and 1.
		for (int i = stops.size() - 1; i >= 0; i--) {
			final GradientStop stop = stops.get(i);
			stop.offset = stop.offset * 0.5;
			stops.add(new GradientStop(stop.color, reflectOffsetAboutCenter(stop.offset)));
		}
	}
	
	private static void convertMirroredStopsToUnmirrored(final List<GradientStop> mirroredStops) {
		// With 6 stops lastStopToKeep is 2, so stops 5, 4 and 3 are removed. Offsets 0, 0.25 and
		// 0.5 then double to 0, 0.5 and 1.
		final int lastStopToKeep = (mirroredStops.size() / 2) - 1;
		for (int i = mirroredStops.size() - 1; i > lastStopToKeep; i--) {
			mirroredStops.remove(i);
		}
		for (GradientStop stop : mirroredStops) {
			stop.offset = stop.offset * 2.0;
		}
	}
	
	public Angle getRotation() {
		return rotation;
	}
	
	public Gradient copyChangingRotation(final Angle rotation) {
		final Gradient copy = this.clone();
		copy.rotation = rotation;
		return copy;
	}
	
	public Color getStopColor(final int stopIndex) {
		return stops.get(stopIndex).getColor();
	}
	
	public Gradient copyChangingColor(final int stopIndex, final Color color) {
		final Gradient copy = this.clone();
		copy.stops.get(stopIndex).setColor(color);
		// Recoloring the reflected partner keeps both halves of a Mirrored gradient symmetric.
		if (this.gradientType == Type.Mirrored) {
			copy.stops.get(getIndexOfReflection(stopIndex, copy.stops)).setColor(color);
		}
		return copy;
	}
	
	public double getStopOffset(final int stopIndex) {
		return stops.get(stopIndex).getOffset();
	}
	
	public Gradient copyChangingOffset(final int stopIndex, final double newOffset) {
		final Gradient copy = this.clone();
		final GradientStop affectedStop = copy.stops.get(stopIndex);
		final double oldOffset = affectedStop.offset;
		// An unchanged offset skips the work. setOffset throws for values outside 0..1, and the
		// Mirrored partner is moved to 1 minus the new offset.
		if (oldOffset != newOffset) {
			affectedStop.setOffset(newOffset);
			if (this.gradientType == Type.Mirrored) {
				copy.stops.get(getIndexOfReflection(stopIndex, copy.stops)).setOffset(reflectOffsetAboutCenter(newOffset));
			}
		}
		return copy;		
	}
		
	public int getStopCount() {
		return stops.size();
	}
	
	public boolean canRemoveStops() {
		// A Mirrored gradient needs more than 4 stops because each removal takes out a pair.
		if (stops.size() > (gradientType == Type.Mirrored ? 4 : 2)) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Returns false for an offset outside 0..1, for NaN, and for an offset already held by a stop.
	 */
	public boolean canAddStop(final double proposedOffset) {
		final GradientStop searchKey;
		try {
			searchKey = getSearchKey(proposedOffset);
		} catch (IllegalArgumentException e) {
			return false;
		}
		if (Collections.binarySearch(stops, searchKey, sOffsetComparator) < 0) {
			return true;
		} else {
			return false;
		}
	}
	
	public Gradient copyAddingStop(final double atOffset) {
		final Gradient copy = this.clone();
		addStopInterpolatingColor(copy.stops, atOffset);
		// The reflected stop is added as well. At offset 0.5 the reflection equals the first
		// offset, so the second call throws.
		if (this.gradientType == Type.Mirrored) {
			addStopInterpolatingColor(copy.stops, reflectOffsetAboutCenter(atOffset));
		}
		return copy;
	}
	
	private void addStopInterpolatingColor(final List<GradientStop> stops, final double atOffset) {
		final GradientStop searchKey = getSearchKey(atOffset);
		final int searchResult = Collections.binarySearch(stops, searchKey, sOffsetComparator);
		if (searchResult >= 0) {
			throw new IllegalArgumentException("Offset of new stop is already in use.");
		}
		// For stops at 0 (red) and 1 (blue), adding at 0.3 gives a search result of -2 and an
		// insertion point of 1. At either end of the list, the single neighbor's color is used for
		// both sides.
		final int insertionPoint = -searchResult - 1;
		final Color precedingColor = insertionPoint == 0 ? stops.get(insertionPoint).getColor() : stops.get(insertionPoint - 1).getColor();
		final Color followingColor = insertionPoint == stops.size() ? stops.get(insertionPoint - 1).getColor() : stops.get(insertionPoint).getColor();
		// The new color is always the halfway blend of its neighbors, whatever the new stop's
		// position between them.
		final GradientStop newStop = new GradientStop(ColorUtilities.interpolate(precedingColor, followingColor, 0.5), atOffset);
		stops.add(insertionPoint, newStop);		
	}
	
	public Gradient copyRemovingStop(final int stopIndex) {
		// Uses the same thresholds as canRemoveStops, but throws instead of returning false.
		if (stops.size() < (gradientType == Type.Mirrored ? 5 : 3)) {
			throw new IllegalStateException(sMinimumStopsExceptionMessage);
		}
		final Gradient copy = this.clone();
		if (this.gradientType == Type.Mirrored) {
			final int reflectionIndex = getIndexOfReflection(stopIndex, copy.stops);
			// Removing the larger index first keeps the smaller index pointing at the same stop.
			copy.stops.remove(Math.max(stopIndex, reflectionIndex));
			copy.stops.remove(Math.min(stopIndex, reflectionIndex));
		} else {
			copy.stops.remove(stopIndex);
		}
		return copy;
	}
	
	public double[] getOffsets() {
		final int stopCount = stops.size();
		final double[] result = new double[stopCount];
		for (int i = 0; i < stopCount; i++) {
			result[i] = stops.get(i).getOffset();
		}
		return result;
	}

	public Color[] getColors() {
		final int stopCount = stops.size();
		final Color[] result = new Color[stopCount];
		for (int i = 0; i < stopCount; i++) {
			result[i] = stops.get(i).getColor();
		}
		return result;
	}

	public Gradient copyChangingColors(final Color[] colors) {
		if (colors.length != stops.size()) {
			throw new IllegalArgumentException("Must provide exactly as many colors as are currently in the gradient.");
		}
		final Gradient copy = this.clone();
		for (int i = 0; i < copy.stops.size(); i++) {
			copy.stops.get(i).setColor(colors[i]);
		}
		return copy;
	}

	private GradientStop getSearchKey(final double offset) {
		return new GradientStop(offset);
	}
	
	public Color getColor() {
		// A gradient has no single color; PaintUtilities.getBestMatchingColor derives one from the
		// stops instead.
		throw new UnsupportedOperationException("Gradient paint does not correspond to a single color.");
	}

	public PaintContext createContext(final ColorModel cm, final Rectangle deviceBounds, final Rectangle2D userBounds,
			final AffineTransform xform, final RenderingHints hints) {
		// userBounds is a Rectangle2D and therefore a Shape, so it serves as the bounds for the
		// delegated paint.
		return getPaint(userBounds).createContext(cm, deviceBounds, userBounds, xform, hints);
	}

	/**
	 * Fill the shape [code shape] with this gradient.
	 * 
	 * @param graphics The target [code Graphics2D] object.
	 * @param shape The shape to be filled.
	 */
	public void fill(final Graphics2D graphics, final Shape shape) {
		final Rectangle bounds = shape.getBounds();
		// Shapes whose bounds are empty or at most one pixel wide or tall are not painted.
		if (!bounds.isEmpty() && bounds.width > 1 && bounds.height > 1) {
			graphics.setPaint(getPaint(shape));
			graphics.fill(shape);
		}
	}

	public int getTransparency() {
		// Transparency is taken from a paint built for the placeholder rectangle, since no shape
		// is available here.
		return this.getPaint(null).getTransparency();
	}
	
	public Paint getPaint(final Shape bounds) {
		final Shape effectiveBounds;
		if (bounds == null) {
			// No target shape given; use a small placeholder rectangle
			effectiveBounds = new Rectangle(0, 0, 10, 10);
		} else {
			effectiveBounds = bounds;
		}
		// The handler for the gradient's type applies the stops and rotation to the given bounds.
		return GradientTypeHandlerRegistry.instance().getTypeHandler(gradientType).createPaint(this, effectiveBounds);
	}
	
	/**
	 * These tags are matched by identity in getXMLTagValue and setXMLTagValue.
	 */
	private static final XMLListTag sStopListTag = new XMLListTag("stop-list", GradientStop.class); 
	private static final Angle.AngleTag sRotationTag = new Angle.AngleTag("rotation");
	private static final XMLEnumTag<Type> sTypeTag = new XMLEnumTag<Type>("type", Type.class);

	@Override
	public List<XMLTag> getXMLTags() {
		final List<XMLTag> result = CollectionUtilities.createArrayList();
		result.add(sStopListTag);
		result.add(sRotationTag);
		result.add(sTypeTag);
		return result;
	}

	@Override
	public Object getXMLTagValue(final XMLTag tag) throws InvalidTagException {
		if (tag == sStopListTag) {
			return stops;
		} else if (tag == sRotationTag) {
			return rotation;
		} else if (tag == sTypeTag) {
			return gradientType;
		} else {
			throw new InvalidTagException(this, tag);
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	public void setXMLTagValue(final XMLTag tag, final Object value) throws InvalidTagException {
		if (tag == sStopListTag) {
			// The list read from XML is adopted as is, without copying or sorting.
			stops = (ArrayList<GradientStop>) ObjectUtilities.cast(value);
		} else if (tag == sRotationTag) {
			rotation = (Angle) value;
		} else if (tag == sTypeTag) {
			gradientType = (Type) value;
		} else {
			throw new InvalidTagException(this, tag);
		}
	}
	
	@Override
	public Gradient clone() {
	    final Gradient clone = (Gradient) super.clone();
	    // The stop list is deep-cloned so that the copy methods can change stops without touching
	    // the original. The type and rotation references are shared with the clone.
	    clone.stops = CollectionUtilities.deepClone(stops);
	    return clone;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((gradientType == null) ? 0 : gradientType.hashCode());
		result = prime * result
				+ ((rotation == null) ? 0 : rotation.hashCode());
		// Each stop adds its offset and its ARGB value in list order, so the same stops in a
		// different order give a different hash.
		if (stops != null)
			for (final GradientStop stop : stops)
				result = prime * (prime * result + Double.hashCode(stop.offset)) + (stop.color == null ? 0 : stop.color.getRGB());
		return result;
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		final Gradient other = (Gradient) obj;
		if (gradientType != other.gradientType)
			return false;
		if (rotation == null && other.rotation != null)
			return false;
		if (rotation != null && !rotation.equals(other.rotation))
			return false;
		if ((stops == null) != (other.stops == null))
			return false;
		if (stops == null || stops.size() != other.stops.size())
			return false;
		for (int i = 0; i < stops.size(); i++) {
		    final GradientStop myStop = stops.get(i);
		    final GradientStop otherStop = other.stops.get(i);
		    // Colors are compared with SubxColor.isSameColor, that is by ARGB value, as in hashCode.
		    if (myStop.offset != otherStop.offset || !SubxColor.isSameColor(myStop.color, otherStop.color))
		        return false;
		}
		return true;
	}
	
}
