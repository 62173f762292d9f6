/*
 * Holds font formatting as properties inherited from the format base class. The constructor turns
 * a null font into the preferred default, records whether underline and strikethrough are allowed,
 * and then copies the font's family, size, bold and italic settings (plus underline and
 * strikethrough when allowed) into properties. getFont rebuilds a java.awt.Font from those
 * properties. The allowExtendedAttributes flag gates the underline and strikethrough getters,
 * setters and canSet checks, and it is saved through an extra "attributed" XML tag.
 */
package com.dornelix.general.core.iapi.property;

import com.dornelix.general.core.api.property.IHasFont;
import com.dornelix.general.core.api.xml.XMLTag;
import com.dornelix.general.core.iapi.preferences.FontPreferences;
import com.dornelix.general.core.iapi.transaction.TransactionManager;
import com.dornelix.general.core.iapi.xml.XMLBooleanTag;

import java.awt.Font;
import java.awt.font.TextAttribute;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stores basic formatting information for fonts; familys, size, and
 * bold/italic attributes.
 * Users may extend this class to add more attributes, such as placements,
 * effects, etc.
 * @param <T> the format owner that this is attached to.
 */
public class BasicFontFormat<T extends IFormatOwner, PT extends BasicFontFormat<T, PT>> extends AbstractFormat<T, PT> implements IHasFont.Single {

	// Are the underline and strikethrough attributes used?
	protected boolean allowExtendedAttributes = false;
	public BasicFontFormat() {
		this(null, false);
	}

	public BasicFontFormat(final Font font, final boolean allowAttributes) {
		final Font actualFont = ((font == null)?FontPreferences.getDefaultFont():font);
		// The flag must be assigned before initialize runs, because initialize reads it to decide
		// whether to copy underline and strikethrough.
		allowExtendedAttributes = allowAttributes;
		initialize(actualFont);
	}
	/**
	 * Initializes the format.
	 * @param font the font whose attributes are copied into this format
	 */
	private void initialize(final Font font) {
		// The initial property writes are all routed through
		// TransactionManager.performOutsideTransaction as a single Runnable.
		TransactionManager.instance().performOutsideTransaction(new Runnable() {

			public void run() {
				set(fontFace, font.getFamily());
				set(fontSize, font.getSize2D());
				set(fontBold, font.isBold());
				set(fontItalic, font.isItalic());
				if (allowExtendedAttributes) {
					Map<TextAttribute, ?> attribute = font.getAttributes();
					// The comparison is by identity with the ON constant. A missing or other value
					// leaves the property unset, so isFontStrikethrough falls back to false.
					if (attribute.get(TextAttribute.STRIKETHROUGH) == TextAttribute.STRIKETHROUGH_ON) {
						set(fontStrikethrough, true);
					}
					if (attribute.get(TextAttribute.UNDERLINE) == TextAttribute.UNDERLINE_ON) {
						set(fontUnderline, true);
					}
				}
			}
		});
	}
	public boolean canSetFontBold() {
		return canSetFormat();
	}

	public boolean canSetFontFace() {
		return canSetFormat();
	}

	public boolean canSetFontItalic() {
		return canSetFormat();
	}

	public boolean canSetFontSize() {
		return canSetFormat();
	}

	public String getFontFace() {
		return get(fontFace, "SansSerif");
	}

	public float getFontSize() {
		return get(fontSize, 10f);
	}

	public boolean isFontBold() {
		return get(fontBold, false);
	}

	public boolean isFontItalic() {
		return get(fontItalic, false);
	}

	/**
	 * Builds the AWT style bits from the two flags; for example, bold and italic give Font.BOLD |
	 * Font.ITALIC, which is 3.
	 */
	protected int getStyle() {
		int ret = 0;
		if (isFontBold()) {
			ret |= Font.BOLD;
		}
		if (isFontItalic()) {
			ret |= Font.ITALIC;
		}
		return ret;
	}

	public void setFontBold(final boolean bold) {
		set(fontBold, bold);
	}

	public void setFontFace(final String fface) {
		set(fontFace, fface);
	}

	public void setFontItalic(final boolean italic) {
		set(fontItalic, italic);
	}

	public void setFontSize(final float fsize) {
		set(fontSize, fsize);
	}

	public Font getFont() {
		// The fractional size is applied with deriveFont, for example 10.7 stays 10.7; deriveFont below
		// keeps that size.
		Font ret = new Font(getFontFace(), getStyle(), (int) getFontSize()).deriveFont(getFontSize());
		if (allowExtendedAttributes) {
			// The font's attribute map is copied into a HashMap so underline and strikethrough
			// entries can be added before deriving the final font.
			Map<TextAttribute, Object> attr = new HashMap<TextAttribute, Object>(ret.getAttributes());
			if (isFontUnderline()) {
				attr.put(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON);
			}
			if (isFontStrikethrough()) {
				attr.put(TextAttribute.STRIKETHROUGH, TextAttribute.STRIKETHROUGH_ON);
			}
			ret = ret.deriveFont(attr);
		}

		return ret;
	}

	/**
	 * While the flag is off, this returns false even if an underline value is stored.
	 */
	public boolean isFontUnderline() {
		if (allowExtendedAttributes) {
			return get(fontUnderline, false);
		} else {
			return false;
		}
	}

	public boolean isFontStrikethrough() {
		if (allowExtendedAttributes) {
			return get(fontStrikethrough, false);
		} else {
			return false;
		}
	}

	public boolean canSetFontStrikethrough() {
		if (allowExtendedAttributes && canSetFormat()) {
			return true;
		}
		return false;
	}

	public boolean canSetFontUnderline() {
		if (allowExtendedAttributes && canSetFormat()) {
			return true;
		}
		return false;
	}

	/**
	 * If canSetFontStrikethrough is false, the call does nothing and reports nothing.
	 */
	public void setFontStrikethrough(final boolean strikethrough) {
		if (canSetFontStrikethrough()) {
			set(fontStrikethrough, strikethrough);
		}
	}

	public void setFontUnderline(final boolean underline) {
		if (canSetFontUnderline()) {
			set(fontUnderline, underline);
		}
	}

	/**
	 * This single shared tag instance is matched by identity in getXMLTagValue and setXMLTagValue.
	 * It is never stored in the property map.
	 */
	private static final XMLTag sAttributedTag = new XMLBooleanTag("attributed", false);

	@Override
	public Object getXMLTagValue(final XMLTag tag) {
		if (tag == sAttributedTag) {
			return allowExtendedAttributes;
		}
		return super.getXMLTagValue(tag);
	}

	@Override
	public List<XMLTag> getXMLTags() {
		List<XMLTag> ret = super.getXMLTags();
		ret.add(sAttributedTag);
		return ret;
	}
	@Override
	public void setXMLTagValue(final XMLTag tag, final Object value) {
		if (tag == sAttributedTag) {
			allowExtendedAttributes = (Boolean) value;
		} else {
			// A stored underline or strikethrough value is unreadable while the flag is off, so
			// either tag switches it on. A later "attributed" tag with false can still turn it off
			// again.
			if ( (tag.getName().equals("font-underline")) || tag.getName().equals("font-strikethrough")) {
				allowExtendedAttributes = true;
			}
			super.setXMLTagValue(tag, value);
		}
	}
}
