package com.dornelix.general.core.api.print;

/**
 * All lengths are in points, 1/72 inch.
 */
public interface XPrintMarginSettings
{
    /** Obtains the margin from below in points. */
	double getBottomMargin();

    /** Obtains the margin from left in points. */
    double getLeftMargin();

    /** Obtains the margin from right in points. */
    double getRightMargin();

    /** Obtains the margin from top in points. */
    double getTopMargin();

    /** Sets the margin from below in points. */
    void setBottomMargin(double points);

    /** Sets the margin from left in points. */
    void setLeftMargin(double points);

    /** Sets the right margin in points. */
    void setRightMargin(double points);

    /** Sets the top margin in points. */
    void setTopMargin(double points);


	/*------------------------------------------------[Header and Footer Margin...]--------------------------------------------------*/

	/**
	 * Gets the margin of the header.
	 */
	double getHeaderMargin();

	/**
	 * Sets the gap kept for the header, in points.
	 */
	void setHeaderMargin(double points);

	/** Gets the margin of the footer. */
	double getFooterMargin();

	/**
	 * Sets the gap kept for the footer, in points.
	 */
	void setFooterMargin(double points);

	/**
	 * Gets the page width in points.
	 */
	double getWidth();

	/**
	 * Gets the page height in points.
	 */
	double getHeight();


	/*------------------------------------------------[ Centering...]--------------------------------------------------*/

	/**
	 * Obtains if document is centered horizontally.
	 */
	boolean isCenterHorizontally();

	/**
	 * Obtains if document is centered vertically.
	 */
	boolean isCenterVertically();

}
