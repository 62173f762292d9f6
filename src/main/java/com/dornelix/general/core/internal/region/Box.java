/*
 * Holds an axis-aligned box as two mutable integer coordinates, min and max, with one value per
 * axis; an arity of -1 marks a null box that has no coordinates. The static newBox factories map
 * empty input or a null source to the null box and pass everything else to private constructors.
 * Those constructors build fresh coordinates through XCoordinate.cFactory. incorporate grows a box
 * to cover another one. The XML tag methods let the arity and both corners be read and replaced,
 * matching tags by identity.
 */
package com.dornelix.general.core.internal.region;

import com.dornelix.general.core.api.region.IBounded;
import com.dornelix.general.core.api.region.XCoordinate;
import com.dornelix.general.core.api.xml.IXMLable;
import com.dornelix.general.core.api.xml.InvalidTagException;
import com.dornelix.general.core.api.xml.XMLTag;
import com.dornelix.general.core.iapi.collection.CollectionUtilities;
import com.dornelix.general.core.iapi.cube.CoordinateXMLTag;
import com.dornelix.general.core.iapi.xml.XMLIntegerTag;

import java.awt.Rectangle;
import java.util.List;

public class Box implements IBounded, IXMLable {

	/**
	 * Number of axes, or -1 for a null box; in that case min and max stay null, so getMin and
	 * getMax must not be called on it.
	 */
	protected int arity;
	protected XCoordinate.Mutable min;
	protected XCoordinate.Mutable max;

	public static Box newBox() {
		return new Box();
	}

	public static Box newBox(int x1, int y1, int x2, int y2) {
		return new Box(x1, y1, x2, y2);
	}

	public static Box newBox(Rectangle r) {
		return new Box(r);
	}

	/**
	 * An empty array gives the null box; otherwise data[0] holds the mins and data[1] the maxes,
	 * so a non-empty array needs both rows.
	 */
	public static Box newBox(int[][] data) {
		if (data.length == 0)
			return new Box();
		else
			return new Box(data);
	}

	/**
	 * Either array being empty gives the null box.
	 */
	public static Box newBox(int[] mins, int[] maxes) {
		if (mins.length == 0 || maxes.length == 0)
			return new Box();
		else
			return new Box(mins, maxes);
	}

	public static Box newBox(IBounded b) {
		if (b.getArity() == -1)
			return new Box();
		else
			return new Box(b);
	}

	protected Box() {
		arity = -1;
	}

	/**
	 * Two-dimensional box with axis 0 as x and axis 1 as y; the corners are stored as given,
	 * without putting them in order.
	 */
	private Box(int x1, int y1, int x2, int y2) {
		arity = 2;
		min = XCoordinate.cFactory.createMutable(arity);
		max = XCoordinate.cFactory.createMutable(arity);
		min.setDimensionValue(0, x1);
		min.setDimensionValue(1, y1);
		max.setDimensionValue(0, x2);
		max.setDimensionValue(1, y2);
	}

	/**
	 * The Rectangle's far edge becomes max, so new Rectangle(1, 2, 3, 4) gives min (1, 2) and max
	 * (4, 6).
	 */
	private Box(Rectangle r) {
		this(r.x, r.y, r.x + r.width, r.y + r.height);
	}

	private Box(int[][] data) {
		this(data[0], data[1]);
	}

	private Box(int[] mins, int[] maxes) {
		// Assume that mins and maxes are the same length
		arity = Math.min(mins.length, maxes.length);
		min = XCoordinate.cFactory.createMutable(arity);
		max = XCoordinate.cFactory.createMutable(arity);
		int i = 0;
		for (int datum : mins) {
			min.setDimensionValue(i++, datum);
		}
		i = 0;
		for (int datum : maxes) {
			max.setDimensionValue(i++, datum);
		}
	}

	/**
	 * Copies b's values axis by axis into newly created coordinates, so later changes to b do not
	 * reach this box.
	 */
	private Box(IBounded b) {
		arity = b.getArity();
		min = XCoordinate.cFactory.createMutable(arity);
		max = XCoordinate.cFactory.createMutable(arity);
		for (int i = 0; i < arity; i++) {
			min.setDimensionValue(i, b.getMin(i));
			max.setDimensionValue(i, b.getMax(i));
		}
	}

	/**
	 * Replaces both corners with new coordinates instead of writing into the old ones, so a
	 * coordinate handed out earlier by getXMLTagValue no longer tracks this box.
	 */
	protected void set(IBounded b) {
		arity = b.getArity();
		min = XCoordinate.cFactory.createMutable(arity);
		max = XCoordinate.cFactory.createMutable(arity);
		for (int i = 0; i < arity; i++) {
			min.setDimensionValue(i, b.getMin(i));
			max.setDimensionValue(i, b.getMax(i));
		}
	}

	public String toString() {
		return new StringBuilder().append("Box[").append(arity).append("], min: ").append(min).append(", max: ")
				.append(max).toString();
	}

	/**
	 * Grows the box to cover datum. A null box takes datum's bounds outright, and stays null when
	 * datum is null too.
	 */
	protected void incorporate(IBounded datum) {
		if (arity == -1) {
			if (datum.getArity() != -1)
				set(datum);
			return;
		}
		// a null box does not widen the bounds
		if (datum.getArity() == -1)
			return;
		// Widens each axis on its own: a box with min (0, 0) and max (5, 5) taking a datum with
		// min (-2, 1) and max (3, 9) becomes min (-2, 0), max (5, 9). The loop counts axes by this
		// box's arity, so the datum needs at least that many.
		for (int i = 0; i < arity; i++) {
			if (datum.getMin(i) < getMin(i)) {
				min.setDimensionValue(i, datum.getMin(i));
			}
			if (datum.getMax(i) > getMax(i)) {
				max.setDimensionValue(i, datum.getMax(i));
			}
		}
	}

	// Implement IBounded
	public int getArity() {
		return arity;
	}

	public int getMin(int axis) {
		return min.getDimensionValue(axis);
	}

	public int getMax(int axis) {
		return max.getDimensionValue(axis);
	}

	/**
	 * Equal to any IBounded with the same arity and the same min and max on every axis, not only
	 * to another Box; two null boxes compare equal because the loop never runs.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof IBounded))
			return false;
		IBounded b = (IBounded) other;
		if (b.getArity() != arity)
			return false;
		for (int i = 0; i < arity; i++) {
			if (getMin(i) != b.getMin(i) || getMax(i) != b.getMax(i))
				return false;
		}
		return true;
	}

	public boolean isNull() {
		if (arity == -1)
			return true;
		else
			return false;
	}

	/**
	 * Tags are matched by reference in getXMLTagValue and setXMLTagValue, so callers must pass
	 * these same instances.
	 */
	private static final XMLTag cArityTag = new XMLIntegerTag("arity");
	private static final XMLTag cMinTag = new CoordinateXMLTag("min");
	private static final XMLTag cMaxTag = new CoordinateXMLTag("max");

	public List<XMLTag> getXMLTags() {
		return CollectionUtilities.createArrayList(cArityTag, cMinTag, cMaxTag);
	}

	public Object getXMLTagValue(XMLTag tag) {
		if (tag == cArityTag)
			return arity;
		else if (tag == cMinTag)
			return min;
		else if (tag == cMaxTag)
			return max;
		else
			throw new InvalidTagException(this, tag);
	}

	/**
	 * Values are stored as given, not copied. Setting arity alone does not resize min or max, so
	 * all three tags need values that agree with each other.
	 */
	public void setXMLTagValue(XMLTag tag, Object value) {
		if (tag==cArityTag)
			arity = (Integer)value;
		else if (tag==cMinTag)
			min = (XCoordinate.Mutable)value;
		else if (tag==cMaxTag)
			max = (XCoordinate.Mutable)value;
		else 
			throw new InvalidTagException(this,tag);
	}
}
