/*
 * Holds the default page size and six page margins, in points, and moves them to and from a
 * java.util.prefs node. readPreferences pulls each value using the current field value as
 * fallback, so keys missing from the store keep the built-in defaults; writePreferences pushes all
 * seven back. The page size goes through PageSize's own preference helpers, which store its id.
 * Setters change only the fields, and a change reaches the store only when writePreferences runs.
 * Page width and height are reported in points from the chosen PageSize, and both centring flags
 * are fixed at false.
 */
package com.dornelix.general.core.iapi.print;

import com.dornelix.general.core.api.preferences.AbstractPreferences;
import com.dornelix.general.core.iapi.value.Length;

import java.util.prefs.Preferences;

/**
 * Print Page Setup Preferences
 *
 */

public class PageSetupPreferences extends AbstractPreferences implements XPageSetupPreferences {

	/**
	 * Can be null when the stored id matches no known PageSize, because findById returns null in
	 * that case.
	 */
	private PageSize pageSize;

	// Default margin is 1 inch (72 points)
	private double leftMargin = 72;
	private double rightMargin = 72;
	private double topMargin = 72;
	private double bottomMargin = 72;
	// Default margin is 1/2 inch (36 points)
	private double headerMargin = 36;
	private double footerMargin = 36;

	public PageSetupPreferences(Preferences prefs) {
		super(prefs);
		// Read again: the field initialisers above ran after the read in the super constructor.
		readPreferences();
	}

	@Override
	protected void readPreferences() {
		// With no stored key this yields Letter, since getDefaultPageSize falls back to Letter's
		// id.
		pageSize = PageSize.getDefaultPageSize(prefs);
		// Passing the field as the default keeps 72 when the key is absent.
		leftMargin = prefs.getDouble(XPageSetupPreferences.PreferenceKey.PrintLeftMarginDefault.name(), leftMargin);
		rightMargin = prefs.getDouble(XPageSetupPreferences.PreferenceKey.PrintRightMarginDefault.name(), rightMargin);
		topMargin = prefs.getDouble(XPageSetupPreferences.PreferenceKey.PrintTopMarginDefault.name(), topMargin);
		bottomMargin = prefs.getDouble(XPageSetupPreferences.PreferenceKey.PrintBottomMarginDefault.name(), bottomMargin);
		headerMargin = prefs.getDouble(XPageSetupPreferences.PreferenceKey.PrintHeaderMarginDefault.name(), headerMargin);
		footerMargin = prefs.getDouble(XPageSetupPreferences.PreferenceKey.PrintFooterMarginDefault.name(), footerMargin);
	}

	@Override
	protected void writePreferences() {
		PageSize.setDefaultPageSize(prefs, pageSize);
		prefs.putDouble(XPageSetupPreferences.PreferenceKey.PrintLeftMarginDefault.name(), leftMargin);
		prefs.putDouble(XPageSetupPreferences.PreferenceKey.PrintRightMarginDefault.name(), rightMargin);
		prefs.putDouble(XPageSetupPreferences.PreferenceKey.PrintTopMarginDefault.name(), topMargin);
		prefs.putDouble(XPageSetupPreferences.PreferenceKey.PrintBottomMarginDefault.name(), bottomMargin);
		prefs.putDouble(XPageSetupPreferences.PreferenceKey.PrintHeaderMarginDefault.name(), headerMargin);
		prefs.putDouble(XPageSetupPreferences.PreferenceKey.PrintFooterMarginDefault.name(), footerMargin);
	}

	public double getBottomMargin() {
		return this.bottomMargin;
	}

	public void setBottomMargin(double bottomMargin) {
		this.bottomMargin = bottomMargin;
	}

	public double getLeftMargin() {
		return this.leftMargin;
	}

	public void setLeftMargin(double leftMargin) {
		this.leftMargin = leftMargin;
	}

	public double getRightMargin() {
		return this.rightMargin;
	}

	public void setRightMargin(double rightMargin) {
		this.rightMargin = rightMargin;
	}

	public double getTopMargin() {
		return this.topMargin;
	}

	public void setTopMargin(double topMargin) {
		this.topMargin = topMargin;
	}

	public double getHeaderMargin() {
		return this.headerMargin;
	}

	public void setHeaderMargin(double d) {
		this.headerMargin = d;
	}

	public double getFooterMargin() {
		return this.footerMargin;
	}

	public void setFooterMargin(double d) {
		this.footerMargin = d;
	}

	public double getWidth() {
		// The size is held as a Length, so it is converted to points here; Letter gives 8.5 * 72 =
		// 612.
		return pageSize.getWidth().getValue(Length.cPoint);
	}

	public double getHeight() {
		return pageSize.getHeight().getValue(Length.cPoint);
	}

	public boolean isCenterHorizontally() {
		// Always false here, whatever the stored preferences hold.
		return false;
	}

	public boolean isCenterVertically() {
		return false;
	}

	public void setPageSize(PageSize pageSize) {
		this.pageSize = pageSize;
	}

	public PageSize getPageSize() {
		return pageSize;
	}
}
