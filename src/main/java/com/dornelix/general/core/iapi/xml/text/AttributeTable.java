package com.dornelix.general.core.iapi.xml.text;

import com.dornelix.general.core.iapi.IntegerCache;
import com.dornelix.general.core.iapi.SoftException;
import com.dornelix.general.core.iapi.logging.Level;
import com.dornelix.general.core.iapi.logging.Logger;
import com.dornelix.general.core.iapi.util.HTMLUtilities;

import java.awt.Color;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.text.AttributeSet;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

/**
 * This table holds all of the text attributes that indicate text styles. All text styles (character and paragraph) The
 * font style is indicated by the following styles bold, italic. This class understands how to map HTML text styles to
 * their corresponding attribute values.
 * 
 * 
 */
public class AttributeTable {

	/**
	 * Maps Swing StyleConstants keys to CSS property names for writing. Keys absent from this
	 * table are silently dropped when a style string is written.
	 */
	static Hashtable<Object, String> attributeNameTable = new Hashtable<>();

	static {
		attributeNameTable.put(StyleConstants.Background, "background-color");
		attributeNameTable.put(StyleConstants.Bold, "font-weight");
		attributeNameTable.put(StyleConstants.FontFamily, "font-family");
		attributeNameTable.put(StyleConstants.Foreground, "color");
		attributeNameTable.put(StyleConstants.Italic, "font-style");
		attributeNameTable.put(StyleConstants.FontSize, "font-size");
		attributeNameTable.put(StyleConstants.StrikeThrough, "text-decoration");
		attributeNameTable.put(StyleConstants.Subscript, "vertical-align");
		// Subscript and Superscript share "vertical-align", as Underline and StrikeThrough share
		// "text-decoration", so one set can emit the same property twice, e.g.
		// "text-decoration:underline;text-decoration:none".
		attributeNameTable.put(StyleConstants.Superscript, "vertical-align");
		attributeNameTable.put(StyleConstants.Underline, "text-decoration");
		attributeNameTable.put(StyleConstants.Alignment, "text-align");
		attributeNameTable.put(StyleConstants.FirstLineIndent, "text-indent");
	}

	/**
	 * Return the style name for the specified attribute.
	 * 
	 * @param name
	 * 
	 * @return
	 */
	public static String getNameForAttribute(Object name) {
		// Returns null for any attribute not in the table; callers treat null as "skip this
		// attribute".
		return attributeNameTable.get(name);
	}

	/**
	 * Returns the value of the attribute for a styled text element. The string is in the form of html style "key:value";
	 * key:value to be used with the html style attribute.
	 * 
	 * @param attributes
	 *            set of attributes for the document
	 * @return return the xml string containing all of the styles or null if there are none
	 */
	public static String getHTMLStyle(AttributeSet attributes) {
		// An empty set yields null rather than "", so callers must check for null before using the
		// result.
		if (attributes.getAttributeCount() > 0) {
			final StringBuffer styleString = new StringBuffer();
			appendStyles(attributes, styleString);

			return styleString.toString();
		} else {
			return null;
		}
	}

	/**
	 * Appends the styles to the supplied style string.
	 * 
	 * @param attributes
	 * @param styleString
	 */
	private static void appendStyles(AttributeSet attributes, StringBuffer styleString) {
		// Nested AttributeSet values, such as a resolve parent, are flattened into the same
		// string, so parent and child styles end up in one list.
		final Enumeration<?> names = attributes.getAttributeNames();

		while (names.hasMoreElements()) {
			final Object key = names.nextElement();
			final Object value = attributes.getAttribute(key);

			// The separator is appended before the key is checked, so unmapped keys or nested sets
			// still add a ';' and can leave empty entries like "color:#...;;font-size:12pt". The
			// parser skips these empty entries.
			if (styleString.length() > 0) {
				styleString.append(';');
			}
			if (value instanceof AttributeSet) {
				// if the value is an attribute, we need to go one more
				// level down.
				appendStyles((AttributeSet) value, styleString);
			} else {
				appendStyle(key, value, styleString);
			}
		}
	}

	/**
	 * Append the style to the supplied buffer.
	 * 
	 * @param key
	 * @param value
	 * @param styleString
	 */
	private static void appendStyle(Object key, Object value, StringBuffer styleString) {

		// now, convert key into html attribute
		final String attributeName = getNameForAttribute(key);
		if (attributeName == null) {
			return;
		}

		writeAttribute(styleString, key, value);
	}

	/**
	 * Writes the supplied attribute and its value into the specified string buffer.
	 * 
	 * @param buf
	 * @param attribute
	 * @param value
	 */
	public static void writeAttribute(StringBuffer buf, Object attribute, Object value) {
		final String attrib = getNameForAttribute(attribute);
		if (attrib == null) {
			return;
		}
		// Nothing below appends a separator; the caller supplies ';' between entries.
		buf.append(attrib).append(":");

		// begin large if block for attribute type
		if ((attribute == StyleConstants.Background) || (attribute == StyleConstants.Foreground)) {
			// Assumes the value is a Color; any other type raises ClassCastException here.
			buf.append(HTMLUtilities.getHexStringFromColor((Color) value));
		} else if (attribute == StyleConstants.Bold) {
			if ((Boolean) value) {
				buf.append("bold");
			} else {
				buf.append("normal");
			}
		} else if (attribute == StyleConstants.FontFamily) {
			buf.append(value.toString());
		} else if (attribute == StyleConstants.Italic) {
			if ((Boolean) value) {
				buf.append("italic");
			} else {
				buf.append("normal");
			}
		} else if (attribute == StyleConstants.Underline) {
			if ((Boolean) value) {
				buf.append("underline");
			} else {
				buf.append("none");
			}
		} else if (attribute == StyleConstants.StrikeThrough) {
			if ((Boolean) value) {
				buf.append("line-through");
			} else {
				buf.append("none");
			}
		} else if (attribute == StyleConstants.FontSize) {
			// Written with a "pt" suffix, e.g. 12 becomes "font-size:12pt". The parser strips "pt"
			// before parsing the integer.
			buf.append(value.toString()).append("pt");
		} else if (attribute == StyleConstants.Subscript) {
			if ((Boolean) value) {
				buf.append("sub");
			} else {
				buf.append("baseline");
			}
		} else if (attribute == StyleConstants.Superscript) {
			if ((Boolean) value) {
				buf.append("super");
			} else {
				buf.append("baseline");
			}
		} else if (attribute == StyleConstants.Alignment) {
			// An alignment outside the four constants leaves a bare "text-align:" with no value.
			switch ((Integer) (value)) {
				case StyleConstants.ALIGN_LEFT:
					buf.append("left");
					break;
				case StyleConstants.ALIGN_CENTER:
					buf.append("center");
					break;
				case StyleConstants.ALIGN_RIGHT:
					buf.append("right");
					break;
				case StyleConstants.ALIGN_JUSTIFIED:
					buf.append("justify");
					break;
			}
		} else if (attribute == StyleConstants.FirstLineIndent) {
			// Written with an "em" suffix, e.g. 1.5 becomes "text-indent:1.5em". The parser strips
			// "em" on read.
			buf.append(value.toString()).append("em");
		}
	}

	/**
	 * Parse the specified xml style string into an attribute set.
	 * 
	 * @param styleString
	 * @return
	 */
	public static AttributeSet parseHTMLStyle(String styleString) {
		final SimpleAttributeSet attributes = new SimpleAttributeSet();
		// Now substitute the attribute into attributes:
		if ((styleString != null) && (styleString.length() > 0)) {
			// Splits on both ':' and ';', so names and values alternate: "a:1;b:2" gives
			// [a,1,b,2]. The -1 limit keeps trailing empty strings so that the value after a final
			// ':' is still present.
			final String[] split = styleString.split("[:;]", -1);
			for (int i = 0; i < (split.length); i += 2) {
				// An empty token, from ";;" or a trailing ';', is skipped by stepping back one.
				// Together with the loop's +2 this moves on to the next token, keeping names and
				// values paired.
				if (split[i].trim().isEmpty()) {
					i--;
					continue;
				}
				// With an odd token count, e.g. "a:1;b", the last name has no value and is passed
				// with null, so it is skipped.
				addAttribute(split[i].trim(), (i + 1) < split.length ? split[i + 1].trim() : null, attributes);
			}
		}
		return attributes;
	}

	/**
	 * Constant value for the background color attribute.
	 */
	private final static int cBackground = 0;

	/**
	 * Constant value for the bold attribute.
	 */
	private final static int cBold = 1;

	/**
	 * Constant value for the font family attribute.
	 */
	private final static int cFontFamily = 2;

	/**
	 * Constant value for the foreground color attribute.
	 */
	private final static int cForeground = 3;

	/**
	 * Constant value for the italic or oblique font style attribute.
	 */
	private final static int cItalic = 4;

	/**
	 * Constant value for the font size attribute.
	 */
	private final static int cFontSize = 5;

	/**
	 * Constant value for the strike-through attribute.
	 */
	private final static int cStrikeThrough = 6;

	/**
	 * Constant value for the subscript attribute.
	 */
	private final static int cSubscript = 7;

	/**
	 * Constant value for the superscript attribute.
	 */
	private final static int cSuperscript = 8;

	/**
	 * Constant value for the underline attribute.
	 */
	private final static int cUnderline = 9;

	/**
	 * Constant value for the text alignment attribute.
	 */
	private final static int cAlignment = 10;

	/**
	 * Constant value for the first line indent attribute.
	 */
	private final static int cFirstLineIndent = 11;

	/**
	 * This is the left text indentation
	 */
	private final static int cLeftIndent = 12;

	/**
	 * Constant value for the line spacing attribute.
	 */
	private final static int cLineSpacing = 13;

	/**
	 * Constant value for the right indent attribute.
	 */
	private final static int cRightIndent = 14;

	/**
	 * Constant value for the space above attribute.
	 */
	private final static int cSpaceAbove = 15;

	/**
	 * Constant value for the space below attribute.
	 */
	private final static int cSpaceBelow = 16;

	/**
	 * Constant value for the tab set attribute.
	 */
	private final static int cTabSet = 17;

	/**
	 * Constant value for the xhtml version of underline and strike-through: line-through, underline or none
	 */
	private final static int cTextDecoration = 18;

	/**
	 * Constant value for the xhtml version of sub and superscript: sub, super or baseline
	 */
	private static final int cVerticalAlignment = 19;

	/**
	 * Parse-side map from style names, including non-CSS aliases such as "font-bold" and
	 * "subscript", to the private constants switched on in addAttribute. Several names share one
	 * constant.
	 */
	static Hashtable<String, Integer> htmlAttributesToConstants = new Hashtable<>();
	static {
		htmlAttributesToConstants.put("background-color", IntegerCache.get(cBackground));
		htmlAttributesToConstants.put("font-weight", IntegerCache.get(cBold));
		htmlAttributesToConstants.put("font-bold", IntegerCache.get(cBold));
		htmlAttributesToConstants.put("font-family", IntegerCache.get(cFontFamily));
		htmlAttributesToConstants.put("color", IntegerCache.get(cForeground));
		htmlAttributesToConstants.put("font-color", IntegerCache.get(cForeground));
		htmlAttributesToConstants.put("font-style", IntegerCache.get(cItalic));
		htmlAttributesToConstants.put("font-italic", IntegerCache.get(cItalic));
		htmlAttributesToConstants.put("font-size", IntegerCache.get(cFontSize));
		htmlAttributesToConstants.put("text-decoration", IntegerCache.get(cTextDecoration));
		htmlAttributesToConstants.put("font-strikethrough", IntegerCache.get(cStrikeThrough));
		htmlAttributesToConstants.put("vertical-align", IntegerCache.get(cVerticalAlignment));
		htmlAttributesToConstants.put("subscript", IntegerCache.get(cSubscript));
		htmlAttributesToConstants.put("superscript", IntegerCache.get(cSuperscript));
		htmlAttributesToConstants.put("font-underline", IntegerCache.get(cUnderline));
		htmlAttributesToConstants.put("text-align", IntegerCache.get(cAlignment));
		htmlAttributesToConstants.put("text-alignment", IntegerCache.get(cAlignment));
		htmlAttributesToConstants.put("text-indent", IntegerCache.get(cFirstLineIndent));
		htmlAttributesToConstants.put("indent-firstline", IntegerCache.get(cFirstLineIndent));
		htmlAttributesToConstants.put("text-indent-left", IntegerCache.get(cLeftIndent));
		htmlAttributesToConstants.put("text-spacing", IntegerCache.get(cLineSpacing));
		htmlAttributesToConstants.put("text-indent-right", IntegerCache.get(cRightIndent));
		htmlAttributesToConstants.put("space-above", IntegerCache.get(cSpaceAbove));
		htmlAttributesToConstants.put("space-below", IntegerCache.get(cSpaceBelow));
		htmlAttributesToConstants.put("tab", IntegerCache.get(cTabSet));
	}

	/**
	 * Adds the specified attribute to the given attribute set. This method maps the xml style to the corresponding java
	 * binding and sets the proper value in the attribute set. All of the attributes are written into a single pair, but
	 * they are in the html style format name:key; name:key; ...
	 * 
	 * @param name
	 * @param value
	 * @param attributes
	 *            only MutableAttributeSet is needed, but AttributeSets are not mutable.
	 */
	private static void addAttribute(String name, String value, MutableAttributeSet attributes) {
		final Integer integer = htmlAttributesToConstants.get(name);

		if ((integer == null) || (value == null)) {
			// Unknown names are only logged at debug level and ignored, so parsing continues with
			// the rest of the string.
			Logger.getLogger("com.dornelix.general.core.iapi.xml.AttributeTable").log(Level.cDebug, "Problem with reading attribute {0}", name);

			return;
		}

		switch (integer) {
			case cBackground:
				try {
					// A colour string that cannot be parsed leaves the background unset instead of
					// failing the whole style.
					StyleConstants.setBackground(attributes, HTMLUtilities.getColorFromColorString(value));
				} catch (final Exception e) {
					// momentarily do nothing
				}
				break;
			case cBold:
				// Accepts both the CSS value "bold" and "true"; anything else, including "normal",
				// clears bold.
				StyleConstants.setBold(attributes, value.equals("true") || value.equals("bold"));
				break;
			case cFontFamily:
				StyleConstants.setFontFamily(attributes, value);
				break;
			case cForeground:
				try {
					StyleConstants.setForeground(attributes, HTMLUtilities.getColorFromColorString(value));
				} catch (final Exception e) {
					// momentarily do nothing
				}
				break;
			case cItalic:
				StyleConstants.setItalic(attributes, value.equals("true") || value.equals("italic"));
				break;
			case cFontSize:
				// Removes every "pt" occurrence, not just a suffix. A non-integer such as "10.5"
				// leaves the font size unset.
				value = value.replaceAll("pt", "");
				try {
					StyleConstants.setFontSize(attributes, Integer.parseInt(value));
				} catch (final NumberFormatException e) {
					// momentarily do nothing
				}
				break;
			case cStrikeThrough:
				// The alias names take only "true"/"false", unlike the CSS forms handled under
				// text-decoration and vertical-align.
				StyleConstants.setStrikeThrough(attributes, value.equals("true"));
				break;

			case cSubscript:
				StyleConstants.setSubscript(attributes, value.equals("true"));
				break;
			case cSuperscript:
				StyleConstants.setSuperscript(attributes, value.equals("true"));
				break;
			case cUnderline:
				StyleConstants.setUnderline(attributes, value.equals("true"));
				break;

			case cAlignment: {
				int align;

				if (value.equals("left")) { // Convert text alignment constants
					align = StyleConstants.ALIGN_LEFT;
				} else if (value.equals("right")) {
					align = StyleConstants.ALIGN_RIGHT;
				} else if (value.equals("center")) {
					align = StyleConstants.ALIGN_CENTER;
				} else if (value.equals("justify")) {
					align = StyleConstants.ALIGN_JUSTIFIED;
				} else {
					try {
						// Numeric values are passed through as raw StyleConstants alignment codes.
						align = Integer.parseInt(value);
					} catch (final NumberFormatException e) {
						SoftException.raise("com.dornelix.general.core.iapi.xml.text.AttributeTable", Level.cWarning, e);

						// Leaves the switch without setting an alignment, so a bad value only
						// raises a warning.
						break;
					}
				}
				StyleConstants.setAlignment(attributes, align);
				break;
			}

			case cFirstLineIndent:
				value = value.replaceAll("em", "");
				// Unlike font-size, indent and spacing parse failures are not caught and propagate
				// to the caller.
				StyleConstants.setFirstLineIndent(attributes, Float.parseFloat(value));
				break;
			case cLeftIndent:
				StyleConstants.setLeftIndent(attributes, Float.parseFloat(value));
				break;
			case cLineSpacing:
				StyleConstants.setLineSpacing(attributes, Float.parseFloat(value));
				break;
			case cRightIndent:
				StyleConstants.setRightIndent(attributes, Float.parseFloat(value));
				break;
			case cSpaceAbove:
				StyleConstants.setSpaceAbove(attributes, Float.parseFloat(value));
				break;
			case cSpaceBelow:
				StyleConstants.setSpaceBelow(attributes, Float.parseFloat(value));
				break;
			case cTabSet:
				// Tab sets are recognised but ignored.
				break;
			case cTextDecoration:
				// "underline" and "line-through" each set only their own flag, so a combined value
				// like "underline line-through" matches nothing and is ignored.
				if (value.equals("underline")) {
					StyleConstants.setUnderline(attributes, true);
				} else if (value.equals("line-through")) {
					StyleConstants.setStrikeThrough(attributes, true);
				} else if (value.equals("none")) {
					if (!attributes.isDefined(StyleConstants.Underline)) {
						StyleConstants.setUnderline(attributes, false);
					}
					if (!attributes.isDefined(StyleConstants.StrikeThrough)) {
						StyleConstants.setStrikeThrough(attributes, false);
					}
				}
				break;
			case cVerticalAlignment:
				if (value.equals("sub")) {
					StyleConstants.setSubscript(attributes, true);
				} else if (value.equals("super")) {
					StyleConstants.setSuperscript(attributes, true);
				} else if (value.equals("baseline")) {
					if (!attributes.isDefined(StyleConstants.Subscript)) {
						StyleConstants.setSubscript(attributes, false);
					}
					if (!attributes.isDefined(StyleConstants.Superscript)) {
						StyleConstants.setSuperscript(attributes, false);
					}
				}
				break;
		}
	}

}
