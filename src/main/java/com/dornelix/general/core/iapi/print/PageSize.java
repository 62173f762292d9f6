/*
 * Defines a fixed set of named page sizes and lookups over them. Each size has a stable id used
 * for persistence, a display name taken from Messages, and a width and height as Length values in
 * inches or centimetres. findByPoints matches a size in points within a small tolerance and falls
 * back to Custom; findById matches the id and returns null when nothing matches. The preference
 * helpers store and read the id under one key, so changing a display name does not affect saved
 * settings. The constructor is private, so only the listed constants exist.
 */
package com.dornelix.general.core.iapi.print;

import com.dornelix.general.core.iapi.value.Length;

import java.util.Arrays;
import java.util.List;
import java.util.prefs.Preferences;

/**
 * Standard page sizes
 *
 */

public class PageSize {
	public static final PageSize cLetter = new PageSize("Letter", Messages.getString("PageSize0"), new Length(8.5, Length.cInch), new Length(11, Length.cInch)); //$NON-NLS-1$ //$NON-NLS-2$
	public static final PageSize cLegal = new PageSize("Legal", Messages.getString("PageSize1"), new Length(8.5, Length.cInch), new Length(14, Length.cInch)); //$NON-NLS-1$ //$NON-NLS-2$
	public static final PageSize cLedger = new PageSize("Ledger", Messages.getString("PageSize_Ledger"), new Length(11, Length.cInch), new Length(17, Length.cInch)); //$NON-NLS-1$ //$NON-NLS-2$
	public static final PageSize cExecutive = new PageSize("Executive", Messages.getString("PageSize2"), new Length(7.25, Length.cInch), new Length(10.5, Length.cInch)); //$NON-NLS-1$ //$NON-NLS-2$
	public static final PageSize cA3 = new PageSize("A3", Messages.getString("PageSize3"), new Length(29.7, Length.cCentimeter), new Length(42, Length.cCentimeter)); //$NON-NLS-1$ //$NON-NLS-2$
	public static final PageSize cA4 = new PageSize("A4", Messages.getString("PageSize4"), new Length(21, Length.cCentimeter), new Length(29.7, Length.cCentimeter)); //$NON-NLS-1$ //$NON-NLS-2$
	public static final PageSize cA5 = new PageSize("A5", Messages.getString("PageSize5"), new Length(14.8, Length.cCentimeter), new Length(21, Length.cCentimeter)); //$NON-NLS-1$ //$NON-NLS-2$
	/**
	 * Custom uses -1 for both sides, a negative size that no real page size in points will match.
	 */
	public static final PageSize cCustom = new PageSize("Custom", Messages.getString("PageSize6"), new Length(-1, Length.cInch), new Length(-1, Length.cInch)); //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * Executive comes before Ledger here, unlike the declaration order; this order is the order
	 * used by lookups and by anything that lists the sizes.
	 */
	public static final List<PageSize> cPageSizes = Arrays.asList(new PageSize[] { cLetter, cLegal, cExecutive, cLedger, cA3, cA4, cA5, cCustom });
	/**
	 * The same sizes without Custom.
	 */
	public static final List<PageSize> cStandardPageSizes = Arrays.asList(new PageSize[] { cLetter, cLegal, cExecutive, cLedger, cA3, cA4, cA5 });

	protected String id;		// identifier (static internal persistent ID)
	protected String name;		// name 
	protected Length width;		// print width
	protected Length height;

	private PageSize(String id, String name, Length width, Length height) {
		this.id = id;
		this.name = name;
		this.width = width;
		this.height = height;
	}

	public String getName() {
		return name;
	}

	public Length getWidth() {
		return width;
	}

	public Length getHeight() {
		return height;
	}

	private static boolean eq(double one, double another) {
		// Tolerance is 0.05 points, which absorbs rounding from converting inches or centimetres
		// to points.
		if (Math.abs(one - another) < .05)
			return true;
		return false;
	}


	public static PageSize findByPoints(double width, double height) {
		for (PageSize element : cPageSizes) {
			// Orientation matters: 792 x 612 does not match Letter's 612 x 792, so a landscape
			// Letter size falls back to Custom.
			if (eq(element.getHeight().getValue(Length.cPoint), height) && eq(element.getWidth().getValue(Length.cPoint), width))
				return element;
		}
		return cCustom;
	}

	public static PageSize findById(String id) {
		if (id == null)
			return null;
		for (PageSize element : cPageSizes) {
			// The id is compared, not the display name, so a lookup does not depend on language.
			if (id.equals(element.id))
				return element;
		}
		return null;
	}

	@Override
	public String toString() {
		return this.getName();
	}

	private static final String sDefaultPageSizePreference = "PrintPageSizeDefault";

	public static PageSize getDefaultPageSize(Preferences prefs) {
		if (prefs != null) {
			// A missing key falls back to Letter's id; a stored id that no size has makes findById
			// return null.
			String name = prefs.get(sDefaultPageSizePreference, cLetter.id);
			return PageSize.findById(name);
		}
		return null;
	}

	public static void setDefaultPageSize(Preferences prefs, PageSize size) {
		if (prefs != null) {
			// Only the id is stored, so the display name is not needed to read the setting back.
			prefs.put(sDefaultPageSizePreference, size.id);
		}
	}

}
