/*
 * Steps font sizes and sets alignment in Swing styled documents that hold HTML, and it stores
 * sizes as "pt" strings. changeFontSize with a larger flag walks a range and splits it into runs
 * of equal size, reading each size through getFontAttribute. It moves each run to the neighbouring
 * entry of HTML_FONT_SIZES, found through bestIndexOf. The protected int overload then writes the
 * new size only if it lies between the first and last entries of that list. Default attributes
 * come from the body style first and from the superclass second.
 */
package com.dornelix.general.core.iapi.document;

import com.dornelix.general.core.api.preferences.FontDefaults;
import com.dornelix.general.core.api.property.IHasAlignment;
import com.dornelix.general.core.api.value.Alignment;

import java.util.Arrays;
import java.util.List;

import javax.swing.text.Element;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;
import javax.swing.text.StyledDocument;

public class HTMLDocumentHelper extends StyledDocumentHelper {

    /**
     * This is an ascending ladder: bestIndexOf and the min and max bounds depend on that order.
     */
    @SuppressWarnings("serial")
    public static final List<Integer> HTML_FONT_SIZES = Arrays.asList(8, 9, 10, 11, 12, 14, 16, 18, 20, 24, 36, 48, 60, 72);

    @SuppressWarnings("serial")
    public static final List<Integer> SIMPLE_HTML_FONT_SIZES = Arrays.asList(8, 10, 12, 14, 18, 24, 36);

    public static int getMinFontSize() {
        return HTML_FONT_SIZES.get(0);
    }

    public static int getMaxFontSize() {
        return HTML_FONT_SIZES.get(HTML_FONT_SIZES.size() - 1);
    }

    /**
     * Rounds to the nearest point, so 11.5f becomes "12pt".
     */
    public static String toFontSizeString(float size) {
        return Integer.toString(Math.round(size)) + "pt";
    }

    /**
     * A two-letter px or pt suffix is stripped and the number rounded, with no conversion between
     * px and pt, so "10.6px" gives 11. Text without a suffix must be a whole number: "12" parses,
     * but "12.5" or "1em" fall back to the default text font size.
     */
    public static int parseFontValue(String str) {
        int size;
        if (str.endsWith("px") || str.endsWith("pt")) {
            try {
                size = Math.round(Float.valueOf(str.substring(0, str.length() - 2)));
            } catch (NumberFormatException e) {
                size = FontDefaults.getDefaultTextFont().getSize();
            }
        } else {
            try {
                size = Integer.valueOf(str);
            } catch (NumberFormatException e) {
                size = FontDefaults.getDefaultTextFont().getSize();
            }
        }

        return size;
    }

    /**
     * When a later character's size differs from the current run, the run from start to i is
     * resized and a new run begins at i. For example, sizes 12, 12 and 14 over [0,3), made larger,
     * give 14 for [0,2) and 16 for [2,3).
     */
    @Override
    public void changeFontSize(StyledDocument document, int start, int end, boolean larger) {
        // step through the range and resize each run of equally sized characters separately
        Element element = document.getCharacterElement(start);
        // The default style supplies the size for characters that have no FontSize attribute of
        // their own.
        Style style = document.getStyle(StyleContext.DEFAULT_STYLE);
        Integer size = getFontAttribute(element, style);
        for (int i = start + 1; i < end; i++) {
            element = document.getCharacterElement(i);
            Integer s = getFontAttribute(element, style);
            if (s != null && s.intValue() != size.intValue()) {
                changeFontSize(document, start, i, (larger) ? nextLargerIncrement(size) : nextSmallerIncrement(size));
                start = i;
                size = s;
            }
        }
        changeFontSize(document, start, end, (larger) ? nextLargerIncrement(size) : nextSmallerIncrement(size));
    }

    /**
     * Returns the index of the largest ladder entry not above size, or 0 when size is below 8. For
     * example, 13 gives index 4 (the entry 12), and 100 gives the last index.
     */
    private static int bestIndexOf(Integer size) {
        int pt = size;
        for (int i = HTML_FONT_SIZES.size() - 1; i >= 0; i--) {
            if (pt >= HTML_FONT_SIZES.get(i)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * A size off the ladder steps past its floor, so 13 becomes 14. At 72 or above the size comes
     * back unchanged, and 100 is later refused by the max bound.
     */
    private static Integer nextLargerIncrement(Integer size) {
        int index = bestIndexOf(size);
        if (index + 1 < HTML_FONT_SIZES.size()) {
            return HTML_FONT_SIZES.get(index + 1);
        }
        return size;
    }

    /**
     * 13 steps down to 11, because its floor 12 is at index 4. A size of 8 or below comes back
     * unchanged, so 5 stays 5 and the min bound then refuses it.
     */
    private static Integer nextSmallerIncrement(Integer size) {
        int index = bestIndexOf(size);
        if (index > 0) {
            return HTML_FONT_SIZES.get(index - 1);
        }
        return size;
    }

    /**
     * A value in the body style wins. A missing body style or a missing key falls through to the
     * superclass.
     */
    @Override
    public Object getDefaultAttribute(StyledDocument document, Object attributeKey) {
        Object value = null;
        Style style = document.getStyle(SubxStyleSheet.BODY_STYLE);
        if (style != null) {
            value = style.getAttribute(attributeKey);
        }
        if (value == null) {
            value = super.getDefaultAttribute(document, attributeKey);
        }
        return value;
    }

    /**
     * Checks the element's own FontSize and then the style's. An Integer passes through, any other
     * value is parsed from its string form, and the default text font size fills in when neither
     * exists, so the result is never null.
     */
    protected Integer getFontAttribute(Element element, Style style) {
        Object sz = element.getAttributes().getAttribute(StyleConstants.FontSize);
        if (sz == null && style != null) {
            sz = style.getAttribute(StyleConstants.FontSize);
        }

        Integer size = null;
        if (sz instanceof Integer) {
            size = (Integer) sz;
        } else if (sz != null) {
            // otherwise it is a string maybe with pt or px
            size = parseFontValue(sz.toString());
        }

        if (size == null) {
            size = FontDefaults.getDefaultTextFont().getSize();
        }

        return size;
    }

    /**
     * A size outside 8..72 leaves the range untouched. The size is merged with replace set to
     * false, so the characters' other attributes stay.
     */
    @Override
    protected void changeFontSize(StyledDocument document, int start, int end, int size) {
        if (size >= getMinFontSize() && size <= getMaxFontSize()) {
            SimpleAttributeSet attributes = new SimpleAttributeSet();
            attributes.addAttribute(StyleConstants.FontSize, toFontSizeString(size));
            document.setCharacterAttributes(start, end - start, attributes, false);
        }

    }

    /**
     * Applies both the Swing alignment constant from alignmentPropertyMap and an HTML "align"
     * attribute to the whole document. The attribute is the lowercased enum name, with Automatic
     * written as left.
     */
    @Override
    public void acquireHorizontalAlignmentFrom(IHasAlignment.Single alignmentSource, StyledDocument document) {
        SimpleAttributeSet set = new SimpleAttributeSet();
        Alignment.HorizontalAlignment horizontalAlignment = alignmentSource.getHorizontalAlignment();
        StyleConstants.setAlignment(set, alignmentPropertyMap.get(horizontalAlignment));
        String ha = horizontalAlignment.name().toLowerCase();
        if (horizontalAlignment == Alignment.HorizontalAlignment.Automatic) {
            ha = "left";
        }
        set.addAttribute("align", ha);
        document.setParagraphAttributes(0, document.getLength(), set, false);
    }
}
