/*
 * Converts between AWT fonts and font-property holders. pushProperties copies a Font's face, size,
 * bold, italic, strikethrough and underline into a mutable holder, while getFont builds a Font
 * from a holder's values. getFont keeps the last font it built and that font's attribute map in
 * static fields, and returns the same Font whenever a holder's values all match. setupAntialiasing
 * picks text rendering hints for a Graphics from the font size.
 */
package com.dornelix.general.core.iapi.util;

import com.dornelix.general.core.api.property.IHasFont;
import com.dornelix.general.core.api.property.MultipleValueException;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.font.TextAttribute;
import java.util.HashMap;
import java.util.Map;

public class FontUtilities {

	/**
	 * Attribute map that sLastFont was built from. It stays null until the first getFont rebuild,
	 * and getFont tests it for null before any isEqualToCachedAttribute call reads it.
	 */
	static private Map<TextAttribute, Object> sLastFontAttributes = null;
	static private Font sLastFont = null;
	
	public static void pushProperties(Font font, IHasFont.Mutable hasFont) {
		if (font != null) {
			hasFont.setFontFace(font.getName());
			hasFont.setFontSize(font.getSize2D());
			hasFont.setFontBold(font.isBold());
			hasFont.setFontItalic(font.isItalic());
			
			Map<TextAttribute, ?> attributes = font.getAttributes();

			// An absent STRIKETHROUGH or UNDERLINE key yields null, so the holder's flag is set
			// false.
			hasFont.setFontStrikethrough(attributes.get(TextAttribute.STRIKETHROUGH) == TextAttribute.STRIKETHROUGH_ON);
			hasFont.setFontUnderline(attributes.get(TextAttribute.UNDERLINE) == TextAttribute.UNDERLINE_ON);
		}
	}

	/**
	 * Requires sLastFontAttributes to be non-null. The identity test also covers both values being
	 * null, and equals handles values that are equal but not identical. For example, a cached map
	 * with no STRIKETHROUGH key returns null, and comparing that with STRIKETHROUGH_ON gives
	 * false.
	 */
	private static boolean isEqualToCachedAttribute(TextAttribute attribute, Object value) {
		Object attributeValue = sLastFontAttributes.get(attribute);
		
		if (attributeValue == value) {
			return true;
		}
		
		if (attributeValue != null && attributeValue.equals(value)) {
			return true;
		}
		
		return false;
	}

    public static boolean isStrikethrough(Font font) {
        if ( font.getAttributes().get(TextAttribute.STRIKETHROUGH )
               == TextAttribute.STRIKETHROUGH_ON) {
            return true;
        } else {
            return false;
        }
    }

	public static boolean isUnderline(Font font) {
		if ( font.getAttributes().get(TextAttribute.UNDERLINE )
		       == TextAttribute.UNDERLINE_ON) {
		    return true;
		} else {
		    return false;
		}
	}


	/**
	 * Strikethrough and underline are compared as booleans because the map holds those keys only
	 * when they are on. For example, if the holder has underline false and the cached map has no
	 * UNDERLINE key, the lookup gives false, false != false is false, and the cached font is
	 * reused.
	 */
	public static Font getFont(IHasFont hasFont) throws MultipleValueException {
		// reuse the last created font when all attributes match
		if (sLastFontAttributes == null ||
			!isEqualToCachedAttribute(TextAttribute.FAMILY, hasFont.getFontFace()) ||
			!isEqualToCachedAttribute(TextAttribute.SIZE, hasFont.getFontSize()) ||
			!isEqualToCachedAttribute(TextAttribute.WEIGHT, hasFont.isFontBold() ? TextAttribute.WEIGHT_BOLD : TextAttribute.WEIGHT_REGULAR) ||
			!isEqualToCachedAttribute(TextAttribute.POSTURE, hasFont.isFontItalic() ? TextAttribute.POSTURE_OBLIQUE : TextAttribute.POSTURE_REGULAR) ||
			hasFont.isFontStrikethrough() != isEqualToCachedAttribute(TextAttribute.STRIKETHROUGH, TextAttribute.STRIKETHROUGH_ON) ||
			hasFont.isFontUnderline() != isEqualToCachedAttribute(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON)) {
			
			Map<TextAttribute, Object> attributes = new HashMap<TextAttribute, Object>();
			
			String face = hasFont.getFontFace();
			// A null face or the "Default" face falls back to the logical "Dialog" family.
			if (face == null || face.equals("Default")) {
				face = "Dialog";
			}
			attributes.put(TextAttribute.FAMILY, face);

			attributes.put(TextAttribute.SIZE, hasFont.getFontSize());

			attributes.put(TextAttribute.WEIGHT, hasFont.isFontBold() ? TextAttribute.WEIGHT_BOLD : TextAttribute.WEIGHT_REGULAR);
			attributes.put(TextAttribute.POSTURE, hasFont.isFontItalic() ? TextAttribute.POSTURE_OBLIQUE : TextAttribute.POSTURE_REGULAR);
			
			if (hasFont.isFontStrikethrough()) {
				attributes.put(TextAttribute.STRIKETHROUGH, TextAttribute.STRIKETHROUGH_ON);
			}
			
			if (hasFont.isFontUnderline()) {
				attributes.put(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON);
			}
		
			Font font = new Font(attributes);
			
			sLastFont = font;
			sLastFontAttributes = attributes;
		}
		
		return sLastFont; 
	}

	/**
	 * Rethrows MultipleValueException as an unchecked RuntimeException, so this overload declares
	 * no checked exception.
	 */
	public static Font getFont(IHasFont.Single hasFont) {
		try {
			return getFont((IHasFont) hasFont);
		} catch (MultipleValueException e) {
			throw new RuntimeException(e);
		}
	}
	
	public static boolean isFontAttributed(IHasFont format) throws MultipleValueException {
		if (format.isFontStrikethrough() || format.isFontUnderline()) {
			return true;
		}
		return false;
	}
	
	public static boolean isFontAttributed(IHasFont.Single format) {
		if (format.isFontStrikethrough() || format.isFontUnderline()) {
			return true;
		}
		return false;
	}
	
    /**
     * Fonts larger than 16 points get text antialiasing forced on and skip the desktop hints. All
     * other cases, including a null font, use the desktop font hints. In both paths g is cast to
     * Graphics2D.
     */
    public static void setupAntialiasing(Graphics g, Font f) {
    	if (f != null && f.getSize() > 16) {
    		((Graphics2D) g).setRenderingHint(
                    RenderingHints.KEY_TEXT_ANTIALIASING,
                    RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
    		return;
    	}
    	
        Object property = Toolkit.getDefaultToolkit().
        					getDesktopProperty("awt.font.desktophints");
        
        // A desktop property that is a HashMap is wrapped as RenderingHints so the next check
        // applies it. Any other type, or null, is ignored.
        if (property instanceof HashMap) {
            property = new RenderingHints((Map)property);
        }
        
        if (property instanceof RenderingHints) {
            ((Graphics2D) g).addRenderingHints((RenderingHints)property);
        }
    }
}
