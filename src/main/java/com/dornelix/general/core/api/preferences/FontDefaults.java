package com.dornelix.general.core.api.preferences;

import com.dornelix.general.core.iapi.NewUXStyles;
import com.dornelix.general.core.iapi.Platform;
import com.dornelix.general.core.iapi.preferences.FontPreferences;
import com.dornelix.general.core.iapi.preferences.SubxLabsPreferences;

import java.awt.Color;
import java.awt.Font;

/**
 * This class, leverage the font preferences set in the preferences dialog.
 *
 */
public interface FontDefaults {
    /**
     * Screen font size in points: 11 on macOS, 12 elsewhere.
     */
    static final int cScreenFontSize = Platform.isOSX() ? 11 : 12;

    /**
     * Return a font based on the style, size and default label font from
     * preferences
     *
     * @param size Defines the point size of the font
     *
     * @return A font matching the default and size preference settings.
     */
    static Font getLabelFont(int style, int size) {
        // deriveFont(int, float) is chosen because size widens to float, so this sets style and
        // point size together, e.g. (Font.BOLD, 12) gives a bold 12 pt copy of the label font.
        return getDefaultLabelFont().deriveFont(style, size);
    }

    /**
     * Return a font based on the label font from preferences.
     *
     * @return A font matching the default or system default preference.
     */
    public static Font getDefaultLabelFont() {
        // With the experimental formats setting on, fonts come from NewUXStyles instead of
        // FontPreferences; the label font then equals the default text font.
        if(SubxLabsPreferences.getPreferences().isUseExperimentalDefaultFormats()) {
            return NewUXStyles.getInstance().getDefaultTextFont();
        } else {
            return FontPreferences.getDefaultLabelFont();
        }
    }


    /**
     * Return a font based on the style, size and default code font from
     * preferences
     *
     * @param size Defines the point size of the font
     *
     * @return A font matching the default and size preference settings.
     */
    public static Font getCodeFont(int style, int size) {
        return getDefaultCodeFont().deriveFont(style, size);
    }

    /**
     * Return a font based on the code font from preferences.
     *
     * @return A font matching the default or system default preference.
     */
    public static Font getDefaultCodeFont() {
        // In experimental mode the code font is the formula font from NewUXStyles.
        if(SubxLabsPreferences.getPreferences().isUseExperimentalDefaultFormats()) {
            return NewUXStyles.getInstance().getDefaultFormulaFont();
        } else {
            return FontPreferences.getDefaultCodeFont();
        }
    }

    /**
     * Return a font based on the style, size and default text font from
     * preferences
     *
     * @param size Defines the point size of the font
     *
     * @return A font matching the default and size preference settings.
     */
    public static Font getTextFont(int style, int size) {
        return getDefaultTextFont().deriveFont(style, size);
    }

    /**
     * Return a font based on the text font from preferences.
     *
     * @return A font matching the default or system default preference.
     */
    public static Font getDefaultTextFont() {
        if(SubxLabsPreferences.getPreferences().isUseExperimentalDefaultFormats()) {
            return NewUXStyles.getInstance().getDefaultTextFont();
        } else {
            return FontPreferences.getDefaultTextFont();
        }
    }

    /**
     * Return the default color preference for a font.
     */
    public static Color getDefaultFontColor() {
        // The color always comes from FontPreferences, even in experimental mode.
        return FontPreferences.getDefaultFontColor();
    }
}
