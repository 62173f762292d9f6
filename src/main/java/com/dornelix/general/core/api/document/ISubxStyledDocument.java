package com.dornelix.general.core.api.document;

import com.dornelix.general.core.iapi.document.SubxHTMLDocument;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.StyledDocument;

/**
 * Interface for a {@link StyledDocument}, should be implemented in other custom styled documents
 *
 */
public interface ISubxStyledDocument extends StyledDocument {

    /**
     * Create a new {@link ISubxStyledDocument} using the environment defaults
     * @return
     */
    public static ISubxStyledDocument createDocument () {
        // With no argument the document defaults to HTML.
        return createDocument (true);
    }

    /**
     * Create a new {@link ISubxStyledDocument} using the environment defaults
     * @param html true if an HTML document is required, false for a plain styled document
     * @return
     */
    public static ISubxStyledDocument createDocument (boolean html) {
        // An HTML document comes from the SubxHTMLDocument factory; otherwise a plain styled
        // document is made.
        if (html) {
            return SubxHTMLDocument.createDefaultHTMLDocument();
        }
        else {
            return new SubxStyledDocument();
        }
    }


    /**
     * Copy the specified document into this one.
     * @param source the source document to copy from--cannot be null
     */
    public void copyFrom (StyledDocument source);

    /**
     * Return a copy of this document.
     */
    public ISubxStyledDocument copy();


    /**
     * Replaces the given text in this document with the given text and attributes
     *
     * @param offset Int offset of first character of text to replace
     * @param length Int number of characters to replace
     * @param replacementText String text to replace characters specified by {offset,length}
     * @param replacementAttributes Attributes to give the replacement text
     */
    public void replace (int offset, int length, String replacementText, AttributeSet replacementAttributes) throws BadLocationException;


    /**
     * Returns the {@link IStyledDocumentHelper} appropriate to this document type
     * @return IStyledDocumentHelper object for this document
     */
    public IStyledDocumentHelper getDocumentHelper ();


    /**
     * Return the entire document text as a string.
     *
     * @return the full document text as a string.
     */
    default String getFullText() {
        // A range of 0 to getLength() should always be in bounds, so a BadLocationException is
        // treated as unexpected and rethrown unchecked.
        try
        { return getText (0, getLength()); }
        catch (BadLocationException e)
        { throw new RuntimeException (e); }
    }
}
