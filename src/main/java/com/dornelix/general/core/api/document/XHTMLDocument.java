package com.dornelix.general.core.api.document;

import javax.swing.text.BadLocationException;
import javax.swing.text.Element;

/**
 * represents an HTML document
 *
 *
 */
public interface XHTMLDocument extends ISubxStyledDocument {
    /**
     * This returns the body element of the document's HTML structure, which setBodyHTML and
     * getBodyHTML work within.
     */
    public Element getBodyElement( );


    /**
     * Set HTML without having to change the resource on the document.
     * @param html HTML string to use.
     */
    public void setBodyHTML( String html );

    /**
     * Get the HTML code in the document body
     * @return HTML string in document body
     */
    public String getBodyHTML( );


    /**
     * Get the anchor tag at the given offset
     * @param offset
     * @return
     */
    public String getAnchorTag( int offset ) throws BadLocationException;


    /**
     * Set the anchor tag at the given offset
     * @param offset
     * @param url
     * @throws BadLocationException
     */
    public void setAnchorTag( int offset, String url ) throws BadLocationException;
}
