/*
 * Stylesheet that links the given sheet and adds a body rule built from the user's default font
 * family, size in points and color. HTMLDocumentHelper reads that body style as the source of
 * default attributes. It also stores font-size values from HTML that the standard handling turns
 * down.
 */
package com.dornelix.general.core.iapi.document;

import com.dornelix.general.core.api.preferences.FontDefaults;
import com.dornelix.general.core.iapi.util.HTMLUtilities;

import java.awt.Color;
import java.awt.Font;

import javax.swing.text.MutableAttributeSet;
import javax.swing.text.html.CSS;
import javax.swing.text.html.StyleSheet;

public class SubxStyleSheet extends StyleSheet {

    public static String BODY_STYLE = "body";

    public SubxStyleSheet(StyleSheet styleSheet) {
        // The wrapped sheet is linked first, and the body rule is then added to this sheet. A
        // 12-point Dialog font gives body {font-family:Dialog;font-size:12pt;color:...;}, where
        // the color is the hex string from HTMLUtilities.
        addStyleSheet(styleSheet);
        Font font = FontDefaults.getDefaultTextFont();
        Color color = FontDefaults.getDefaultFontColor();

        // lets add a default body style with the user preferred font, font size and color.
        StringBuilder b = new StringBuilder();
        b.append(BODY_STYLE);
        b.append(" {font-family:");
        b.append(font.getFamily());
        b.append(";font-size:");
        b.append(font.getSize()).append("pt;");
        b.append("color:");
        b.append(HTMLUtilities.getHexStringFromColor(color));
        b.append(";}");

        addRule(b.toString());
    }
    
    @Override
	public boolean addCSSAttributeFromHTML(MutableAttributeSet attr, CSS.Attribute key, String value) {
    	// When the superclass declines, a font-size value is still stored as given and reported as
    	// added. Every other key keeps the superclass result.
    	boolean added = super.addCSSAttributeFromHTML(attr, key, value);
    	if (!added) {
			if (key == CSS.Attribute.FONT_SIZE) {
		        // add the font size explicitly when the default handling rejects it
		        addCSSAttribute(attr, key, value);
		        return true;
			}
		}
    	 return added;
    }
}
