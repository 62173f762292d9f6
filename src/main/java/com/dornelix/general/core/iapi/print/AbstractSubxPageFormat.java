/*
 * Lays out a printed page as body, header and footer rectangles on top of the standard PageFormat.
 * Each area is the tighter of the printer's imageable area and the area left by the margins: x and
 * y take the larger start, width and height the smaller extent. Header and footer heights come
 * from the header and footer objects, measured at the rounded body width. The footer is placed by
 * subtracting its height from the lowest allowed bottom edge. The class also converts orientation
 * and print mode to and from the strings "portrait"/"landscape" and "fit-to-page"/"scaled".
 */
package com.dornelix.general.core.iapi.print;

import com.dornelix.general.core.api.print.XPageFormat;
import com.dornelix.general.core.api.print.XPrintHeaderFooter;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.print.PageFormat;

/**
 * Page format that describes how a job is to be printed to paper,
 * including the header, footer and body areas derived from the margins.
 */
public abstract class AbstractSubxPageFormat extends PageFormat implements XPageFormat {

	public boolean canSetHeader() {
		return true;
	}

	public abstract XPrintHeaderFooter getHeader();

	public abstract void setHeader(XPrintHeaderFooter header);

	public boolean canSetFooter() {
		return true;
	}

	/**
	 * The object itself is the PageFormat, so no conversion is needed.
	 */
	public PageFormat getPageFormat() {
		return this;
	}

	public abstract XPrintHeaderFooter getFooter();

	public abstract void setFooter(XPrintHeaderFooter footer);

	protected String orientationToString() {
		int orientation = this.getOrientation();
		// Every value other than PORTRAIT, reverse landscape included, is written as "landscape".
		if (orientation == PageFormat.PORTRAIT) {
			return "portrait";
		}
		return "landscape";
	}

	protected int stringToOrientation(String value) {
		// Any string other than "portrait" reads back as LANDSCAPE; a null value throws
		// NullPointerException.
		if (value.equals("portrait")) {
			return PageFormat.PORTRAIT;
		}
		return PageFormat.LANDSCAPE;
	}

	protected String printModeToString() {
		PrintMode mode = this.getPrintMode();
		switch (mode) {
			case PrintToFit:
				return "fit-to-page";
			case PrintToScale:
			default:
				return "scaled";
		}
	}

	protected XPageFormat.PrintMode stringToPrintMode(String value) {
		// Unrecognised strings fall back to PrintToScale, matching the default branch of
		// printModeToString.
		if (value.equals("fit-to-page"))
			return XPageFormat.PrintMode.PrintToFit;
		return XPageFormat.PrintMode.PrintToScale;
	}

	public double getBodyX() {
		return Math.max(getImageableX(), getLeftMargin());

	}

	public double getBodyY() {
		return Math.max(getImageableY(), getTopMargin());
	}

	public double getBodyHeight() {
		return Math.min(getImageableHeight(), getHeight() - this.getTopMargin() - this.getBottomMargin());
	}

	public double getBodyWidth() {
		// Example: page width 612, left and right margins 72, imageable width 540 gives min(540,
		// 612 - 72 - 72) = 468.
		return Math.min(getImageableWidth(), getWidth() - this.getRightMargin() - this.getLeftMargin());
	}

	public Dimension getBodySize() {
		return new Dimension((int) Math.round(getBodyWidth()), (int) Math.round(getBodyHeight()));
	}

	public double getHeaderX() {
		return this.getBodyX();
	}

	public double getHeaderY() {
		// The header starts at the header margin unless the imageable area begins lower.
		return Math.max(getHeaderMargin(), getImageableY());
	}

	public double getHeaderWidth() {
		return this.getBodyWidth();
	}

	public double getHeaderHeight() {
		return this.getHeader().getHeight((int) Math.round(this.getHeaderWidth()));
	}

	public double getFooterX() {
		return this.getBodyX();
	}

	public double getFooterY() {
		// Example: height 792, footer margin 36, imageable bottom 774 and footer height 20 give
		// min(774, 756) - 20 = 736.
		return Math.min(getImageableY() + getImageableHeight(), getHeight() - getFooterMargin()) - getFooterHeight();
	}

	public double getFooterWidth() {
		return this.getBodyWidth();
	}

	public double getFooterHeight() {
		return getFooter().getHeight((int) Math.round(this.getHeaderWidth()));
	}

	public Rectangle getFooterBounds() {
		// Each coordinate is rounded on its own, so adjacent rectangles can differ from the double
		// values by up to half a unit.
		return new Rectangle((int) Math.round(getFooterX()), (int) Math.round(getFooterY()), (int) Math.round(getBodyWidth()), (int) Math.round(getFooterHeight()));
	}

	public Rectangle getHeaderBounds() {
		return new Rectangle((int) Math.round(getHeaderX()), (int) Math.round(getHeaderY()), (int) Math.round(getBodyWidth()), (int) Math.round(getHeaderHeight()));
	}

	public Rectangle getBodyBounds() {
		return new Rectangle((int) Math.round(getBodyX()), (int) Math.round(getBodyY()), (int) Math.round(getBodyWidth()), (int) Math.round(getBodyHeight()));
	}

	@Override
	public AbstractSubxPageFormat clone() {
		return (AbstractSubxPageFormat) super.clone();
	}
}
