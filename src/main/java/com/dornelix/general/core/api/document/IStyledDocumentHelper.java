package com.dornelix.general.core.api.document;

import com.dornelix.general.core.api.property.IHasAlignment;
import com.dornelix.general.core.api.property.IHasTextFormat;

import javax.swing.text.AttributeSet;
import javax.swing.text.StyledDocument;

/**
 * Helper used to select and apply attributes on styled documents/elements
 *
 */
public interface IStyledDocumentHelper {

    /**
     * Returns the value of the specified attribute from the document paragraph styles.
     *
     * @param doc Document object with styles we will be searching through
     * @param attr Attribute to get value from
     * @return
     */
    Object getDocumentStyle (StyledDocument doc, Object attr) ;

    /**
     * Apply the specified set of attributes to every character in the document
     *
     * @param doc Document to examine
     * @param attr AttributeSet containing attribute/values to set
     */
    void applyAttributesToDocument (StyledDocument doc, AttributeSet attr);


    /**
     * Change the font size for the specified range in the document.
     *
     * @param doc Document object we will be changing
     * @param start Int offset of character to start from. If <code>start</code> is -1, the whole document is changed
     * @param len Int number of character to affect
     * @param increase Boolean indicating direction of increase (True for increase, false for decrease)
     */
    void changeFontSize (StyledDocument doc, int start, int len, boolean increase);

    /**
     * Get/apply text formatting attributes from the bundle.
     *
     * @param bundle IHasTextFormat object we will be getting format attributes from
     * @param doc Document to apply the attributes to
     */
    void acquirePropertiesFrom (IHasTextFormat.Single bundle, StyledDocument doc);

    /**
     * Get/apply horizontal alignment from the bundle. */
    void acquireHorizontalAlignmentFrom(IHasAlignment.Single bundle, StyledDocument doc);

    /**
     * Return the default property value for the attribute specified
     *
     * @param doc Document to look at
     * @param key Attribute key
     */
    Object getDefaultAttribute(StyledDocument doc, Object key);

}
