package com.dornelix.general.core.iapi.property;

import com.dornelix.general.core.api.property.IHasFont;
import com.dornelix.general.core.api.property.IHasForeground;
import com.dornelix.general.core.iapi.preferences.FontPreferences;

import java.awt.Color;
import java.awt.Font;

/**
 * An implementation of the basic text format: font and
 * foreground color for simple text.
 * Subclasses may add more format information to customize
 * the way that they will be rendered.
 *
 * @param <PT> The type of the format.
 */
public abstract class BasicTextFormat<T extends IFormatOwner, PT extends BasicTextFormat<T, PT>> extends BasicFontFormat<T, PT> implements IHasFont.Mutable, IHasForeground.SingleMutable {

	public BasicTextFormat() {
		// Both nulls fall back to the preference defaults for font and color.
		this(null, null);
	}

	public BasicTextFormat(final Font font, final Color color, final boolean allowAttributes) {
		// The font properties are set first and the foreground color after them; this set is not
		// wrapped in a transaction-free block as the font values are.
		super(font, allowAttributes);
		final Color actualColor = ((color == null)?FontPreferences.getDefaultFontColor():color);
		set(foregroundColor, actualColor);
	}
	public BasicTextFormat(final Font font, final Color color) {
		this(font, color, false);
	}

	public BasicTextFormat(final boolean allowAttributes) {
		this(null, null, allowAttributes);
	}

	public boolean canSetForegroundColor() {
		return canSetFormat();
	}

	public Color getForegroundColor() {
		// Black is returned only when no color is stored, for example after
		// setForegroundColor(null) removes it.
		return get(foregroundColor, Color.black);
	}

	public void setForegroundColor(final Color fColor) {
		set(foregroundColor, fColor);
	}

}
