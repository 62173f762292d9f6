package com.dornelix.general.core.api.print;

import com.dornelix.general.core.api.SubxPublicCloneable;
import com.dornelix.general.core.api.xml.IXMLable;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.print.PageFormat;

/**
 * An XPageFormat stores a PageFormat, but also extends it with other information, such as
 * scaling and multiple pages across...
 */
public interface XPageFormat extends IXMLable, XPrintMarginSettings, SubxPublicCloneable
{
	/**
	 * Obtains the PageFormat specified by this.
	 */
    PageFormat getPageFormat();

    /**
	 * Gets the scale as Percentage. Ie a typical value could be 100 for normal, 80
	 * for small font and 120 for large font.
	 */
    double getScalePercentage();

    /**
	 * Gets the scale of the drawing, as a percentage between 0.0 and 1.0. Ie a value of 1.0 is no scaleing, while a
	 * value of 0.5 divides the size of each parameter by a factor two.
	 */
    double getScale();

    /**
	 * Instructs the scale of the drawing, 0.0 until 1.0.
	 */
    void setScale(double scale);

	/**
	 * States how many pages across...
	 */
    int getDesiredPagesAcross();

	/**
	 * States how many pages down...
	 */
    int getDesiredPagesDown();

	/**
	 * Sets the desired pages across.
	 */
    void setDesiredPagesAcross(int number);

	/**
	 * Sets the desired pages down.
	 */
    void setDesiredPagesDown(int number);

	/**
	 * Obtains if we should show headers, etc.
	 */
    boolean isShowFooter();
	/**
	 * Header and footer visibility are separate flags.
	 */
	boolean isShowHeader();


	/*-----------------------------------------------[Print Mode...]---------------------------------------------------*/

	public enum PrintMode
	{
		/**
		 * Keeps the set scale, so the drawing may run onto more pages.
		 */
		PrintToScale,
		/**
		 * Picks the scale that fits the desired pages across and down.
		 */
		PrintToFit
	}

	/**
	 * Instructs if print should be according to scale, or scaled to fit page. This affects how printing
	 * happens when new scales are applied.
	 */
	PrintMode getPrintMode();

	/**
	 * Sets print mode.
	 */
	void setPrintMode(PrintMode printMode);

    
    /*-----------------------------------------------[Print Margin Bounds...]---------------------------------------------------*/


	/**
	 * Obtains the bottom margin in points.
	 */
    double getBottomMargin();


	/**
	 * Obtains the left margin in points.
	 */
    double getLeftMargin();


	/**
	 * Obtains the right margin in points.
	 */
    double getRightMargin();


	/**
	 * Obtains the top margin in points.
	 */
    double getTopMargin();


	/**
	 * Sets the bottom margin in points.
	 */
    void setBottomMargin(double points);


	/**
	 * Sets the left margin in points.
	 */
    void setLeftMargin(double points);


	/**
	 * Sets the right margin in points.
	 */
    void setRightMargin(double points);


	/**
	 * Sets the top margin in points.
	 */
    void setTopMargin(double points);


    /*-------------------------------------------[ Bounds of Body, Header, Footer ]--------------------------------------------*/

    double  getBodyX();
    double  getBodyY();
    double  getBodyHeight();
    double  getBodyWidth();
    /**
     * A Dimension holds ints, so the fractional point sizes are lost here.
     */
    Dimension getBodySize();

    double getHeaderX();
    double getHeaderY();
    double getHeaderWidth();
    double getHeaderHeight();

    double getFooterX();
    double getFooterY();
    double getFooterWidth();
    double getFooterHeight();

	/**
	 * These Rectangles use int coordinates, unlike the double getters above.
	 */
	Rectangle getFooterBounds();
	Rectangle getHeaderBounds();
	Rectangle getBodyBounds();



    /*------------------------------------------------[ Misc...]--------------------------------------------------*/

    /**
	 * Clones object.
	 */
    XPageFormat clone();

    /**
     * The header and footer margins are separate from the top and bottom page margins.
     */
    double getHeaderMargin();
    void setHeaderMargin(double margin);

    double getFooterMargin();
    void setFooterMargin(double margin);

	/**
	 * Obtains if pages are centered horizontally.
	 */
    boolean isCenterHorizontally();


	/**
	 * Obtains if pages are centered vertically.
	 */
    boolean isCenterVertically();

    /**
     * The parameter is the new centering flag.
     */
    void setCenterHorizontally(boolean update);
    void setCenterVertically(boolean update);


	/*---------------------------------------------[Header and Footer...]---------------------------------------------------*/

	boolean canSetHeader();

	/**
	 * @return header.
	 */
    XPrintHeaderFooter getHeader();


	/**
	 * Sets the header.
	 */
    void setHeader(XPrintHeaderFooter header);

	boolean canSetFooter();

	/**
	 * @return footer.
	 */
    XPrintHeaderFooter getFooter();


	/**
	 * Sets the footer.
	 */
    void setFooter(XPrintHeaderFooter footer);

}
