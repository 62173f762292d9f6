/*
 * Declares the font settings that a preferences object exposes and carries cFactory, whose create
 * method binds a new FontPreferences to the given Preferences node.
 */
package com.dornelix.general.core.iapi.preferences;

import com.dornelix.general.core.api.preferences.IPreferences;

import java.awt.Color;
import java.awt.Font;
import java.util.prefs.Preferences;

public interface XFontPreferences extends IPreferences {
    // factory creating the implementation of this preferences type
    public static final FontPreferencesFactory cFactory = new FontPreferencesFactory();

    /**
     * In FontPreferences this returns the system font whenever the use-system-font flag is set.
     */
    public Font getFont();

    public Color getFontColor();

    public void setFontColor(Color color);

    public String getFontFace();

    public void setFontFace(String inFontFace);

    public int getFontSize();

    public void setFontSize(int inFontSize);

    public int getFontStyle();

    public void setFontStyle(int inFontStyle);

    public boolean isUseSystemFont();

    public void setUseSystemFont(boolean inUseSystemFont);

    public static class FontPreferencesFactory extends Factory {
        @Override
        public XFontPreferences create(Preferences inPrefs) {
            return new FontPreferences(inPrefs);
        }
    }
}
