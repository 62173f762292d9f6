/*
 * Stores one font choice in a Preferences node (face, size, style, color and a use-system-font
 * flag) and also supplies application-wide default fonts. The system font is the look and feel's
 * text field family at 11 points. readPreferences and writePreferences map the fields to the node.
 * Setters mark the object changed only when a value really differs, and commit saves only then.
 * The static defaults are built lazily from the user preferences node under a lock, and until then
 * reads fall back to the system font.
 */
package com.dornelix.general.core.iapi.preferences;

import com.dornelix.general.core.api.preferences.AbstractPreferences;
import com.dornelix.general.core.iapi.util.HTMLUtilities;
import com.dornelix.general.core.iapi.util.ObjectUtilities;

import java.awt.Color;
import java.awt.Font;
import java.util.prefs.Preferences;

import javax.swing.UIManager;

public class FontPreferences extends AbstractPreferences implements XFontPreferences {
    /**
     * Family of the look and feel's text field font, or SansSerif when there is none. The system font
     * uses this family at 11 points.
     */
    public static String cDefaultFont;
    /**
     * Shared and returned as is by getFont whenever the system font flag is set.
     */
    private static Font sSystemFont;
    private static Color sDefaultFontColor = Color.BLACK;
    private static Font sDefaultFont = null;
    /**
     * Guards the lazy creation of the static defaults.
     */
    private static final Object lock = new Object();

    static {
        Font temp = UIManager.getFont("TextField.font");
        if (temp != null) {
            cDefaultFont = temp.getFamily();
        } else {
            cDefaultFont = "SansSerif";
        }
        sSystemFont = new Font(cDefaultFont, Font.PLAIN, 11);
    }

    /**
     * Keys under which each field is stored in the node.
     */
    private static final String cFontFacePreference = "DefaultFontFace";
    private static final String cFontSizePreference = "DefaultFontSize";
    private static final String cFontStylePreference = "DefaultFontStyle";
    private static final String cFontColorPreference = "DefaultFontColor";
    private static final String cUseSystemFontPreference = "UseSystemFont";

    private String fontFace;
    private int fontSize;
    private int fontStyle;
    private Color fontColor;
    private boolean useSystemFont;

    private transient boolean changed = false;

    public FontPreferences(Preferences inPrefs) {
        super(inPrefs);
    }

    @Override
    protected void readPreferences() {
        Font defaultFont = sDefaultFont;
        if (defaultFont == null) {
            // defaults not initialized yet, fall back to the system font
            defaultFont = sSystemFont;
        }
        // The flag defaults to true only when no face has been stored, so a fresh node uses the
        // system font; once a face is stored without the flag, the flag defaults to false.
        useSystemFont = prefs.getBoolean(cUseSystemFontPreference, prefs.get(cFontFacePreference, null) == null);
        fontFace = prefs.get(cFontFacePreference, defaultFont.getFontName());
        fontSize = prefs.getInt(cFontSizePreference, defaultFont.getSize());
        fontStyle = prefs.getInt(cFontStylePreference, defaultFont.getStyle());
        // The color is stored as a color string; an absent entry falls back to the string of the
        // current default color.
        fontColor = HTMLUtilities.getColorFromColorString(
                prefs.get(cFontColorPreference, HTMLUtilities.getColorStringFromColor(sDefaultFontColor)));
    }

    @Override
    protected void writePreferences() {
        prefs.putBoolean(cUseSystemFontPreference, useSystemFont);
        prefs.put(cFontFacePreference, fontFace);
        prefs.putInt(cFontSizePreference, fontSize);
        prefs.putInt(cFontStylePreference, fontStyle);
        prefs.put(cFontColorPreference, HTMLUtilities.getColorStringFromColor(fontColor));
    }

    @Override
    public void commit() {
        // Skips the save when no setter changed a value, and clears the flag either way.
        if (changed) {
            super.commit();
        }
        changed = false;
    }

    public Font getFont() {
        // The stored face, style and size are ignored while the flag is set; otherwise a new Font
        // is made on each call.
        if (useSystemFont) return sSystemFont;
        return new Font(fontFace, fontStyle, fontSize);
    }

    public Color getFontColor() {
        if (useSystemFont) return sDefaultFontColor;
        return fontColor;
    }

    public void setFontColor(Color c) {
        // Each setter compares before assigning, so setting the current value leaves commit with
        // nothing to save.
        if (!ObjectUtilities.equals(c, fontColor)) {
            changed = true;
            fontColor = c;
        }
    }

    public String getFontFace() {
        return fontFace;
    }

    public void setFontFace(String inFontFace) {
        if (!ObjectUtilities.equals(inFontFace, fontFace)) {
            fontFace = inFontFace;
            changed = true;
        }
    }

    public int getFontSize() {
        return fontSize;
    }

    public void setFontSize(int inFontSize) {
        if (inFontSize != fontSize) {
            fontSize = inFontSize;
            changed = true;
        }
    }

    public int getFontStyle() {
        return fontStyle;
    }

    public void setFontStyle(int inFontStyle) {
        if (fontStyle != inFontStyle) {
            fontStyle = inFontStyle;
            changed = true;
        }
    }

    public boolean isUseSystemFont() {
        return useSystemFont;
    }

    public void setUseSystemFont(boolean inUseSystemFont) {
        if (useSystemFont != inUseSystemFont) {
            useSystemFont = inUseSystemFont;
            changed = true;
        }
    }

    private static void initDefaults() {
        // Both defaults come from the user's stored choice as returned by getFont and
        // getFontColor.
        FontPreferences defaultPrefs = new FontPreferences(SubxPreferences.instance().getUserPreferences());
        sDefaultFont = defaultPrefs.getFont();
        sDefaultFontColor = defaultPrefs.getFontColor();
    }

    public static Font getDefaultFont() {
        synchronized (lock) {
            // The check and the creation run under the lock so that two threads cannot both build
            // the defaults.
            if (sDefaultFont == null) {
                initDefaults();
            }
        }
        return sDefaultFont;
    }

    /**
     * Labels use the default font.
     */
    public static Font getDefaultLabelFont() {
        return getDefaultFont();
    }

    /**
     * Text uses the default font.
     */
    public static Font getDefaultTextFont() {
        return getDefaultFont();
    }

    /**
     * Code uses a monospaced font of the default font's size.
     */
    public static Font getDefaultCodeFont() {
        // Makes a new font on each call, sized like the default: 11 points when the default is the
        // system font.
        return new Font(Font.MONOSPACED, Font.PLAIN, getDefaultFont().getSize());
    }

    public static Color getDefaultFontColor() {
        synchronized (lock) {
            if (sDefaultFontColor == null) {
                initDefaults();
            }
        }
        return sDefaultFontColor;
    }
}
