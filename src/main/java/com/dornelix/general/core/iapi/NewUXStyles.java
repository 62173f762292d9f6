/*
 * Holds one shared set of default grid styling values (row height, column width, text and formula
 * fonts, line, font and background colors, and horizontal padding), which callers read through
 * getters. Every field is private and is assigned only where it is declared, so each getter
 * returns the same value or object on every call.
 */
package com.dornelix.general.core.iapi;

import com.dornelix.general.core.api.paint.SubxColor;

import java.awt.Color;
import java.awt.Font;

public class NewUXStyles
{
    /**
     * Created eagerly when the class initializes, so getInstance needs no locking and never
     * returns null.
     */
    private static final NewUXStyles INSTANCE = new NewUXStyles();

    public static NewUXStyles getInstance()
    {
        return INSTANCE;
    }

    /**
     * Sizes are plain ints with these defaults; nothing in this class reassigns them after
     * initialization.
     */
    private int defaultRowHeight = 22;
    private int defaultColumnWidth = 72;
    /**
     * The AWT Font constructor takes a family name, a style and a point size; if the named family
     * is not installed, AWT renders with a substitute font.
     */
    private Font defaultTextFont = new Font( "DejaVu Sans", Font.PLAIN, 12 );
    private Font defaultFormulaFont = new Font( "DejaVu Sans Mono", Font.PLAIN, 14 );
    private Color cellLineColor = new Color( 237, 237, 237 );
    private Color itemFontColor = new Color( 55, 55, 55 );
    private Color cellFontColor = new Color( 77, 77, 77 );
    private Color categoryFontColor = Color.black;
    private SubxColor categoryBackground = new SubxColor( 242, 249, 255 );
    /**
     * The only field declared final; getDefaultLeftRightPadding returns it unchanged.
     */
    private final int leftRightPadding = 8;

    /**
     * @return the defaultRowHeight
     */

    public int getDefaultRowHeight()
    {
        return defaultRowHeight;
    }

    /**
     * @return the defaultColumnWidth
     */

    public int getDefaultColumnWidth()
    {
        return defaultColumnWidth;
    }

    /**
     * @return the defaultTextFont
     */

    public Font getDefaultTextFont()
    {
        return defaultTextFont;
    }

    /**
     * @return the defaultFormulaFont
     */

    public Font getDefaultFormulaFont()
    {
        return defaultFormulaFont;
    }

    /**
     * @return the cellLineColor
     */

    public Color getCellLineColor()
    {
        return cellLineColor;
    }

    /**
     * @return the itemFontColor
     */

    public Color getItemFontColor()
    {
        return itemFontColor;
    }

    /**
     * @return the cellFontColor
     */

    public Color getCellFontColor()
    {
        return cellFontColor;
    }

    /**
     * @return the categoryFontColor
     */

    public Color getCategoryFontColor()
    {
        return categoryFontColor;
    }

    /**
     * @return the categoryBackground
     */

    public SubxColor getCategoryBackground()
    {
        return categoryBackground;
    }

    /**
     * Returns the default left and right padding.
     * 
     * @return the left/right padding
     */
    public int getDefaultLeftRightPadding()
    {
        return leftRightPadding;
    }
}
