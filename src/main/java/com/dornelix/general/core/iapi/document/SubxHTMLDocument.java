/*
 * An HTMLDocument subclass that adds reading and replacing of the body as HTML, reading and
 * setting link targets, and copying. Both constructors install a parser, which setBodyHTML needs
 * through setInnerHTML. getBodyElement is the shared step for both body methods. copy builds a new
 * document on the same style sheet and fills it with copyFrom.
 */
package com.dornelix.general.core.iapi.document;

import com.dornelix.general.core.api.document.IStyledDocumentHelper;
import com.dornelix.general.core.api.document.ISubxStyledDocument;
import com.dornelix.general.core.api.document.XHTMLDocument;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyledDocument;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.StyleSheet;
import javax.swing.text.html.parser.ParserDelegator;

/**
 * HTML document with access to its body as HTML and to the anchors on its text.
 */
public class SubxHTMLDocument extends HTMLDocument implements XHTMLDocument {

    public static SubxHTMLDocument createDefaultHTMLDocument() {
        // The cast holds only when the kit's createDefaultDocument returns a SubxHTMLDocument;
        // otherwise it throws ClassCastException.
        return (SubxHTMLDocument) new SubxHTMLEditorKit().createDefaultDocument();
    }

    public SubxHTMLDocument() {
        super();
        // The editor kit does not set a parser, and setInnerHTML needs one.
        setParser(new ParserDelegator());
    }

    public SubxHTMLDocument(StyleSheet styles) {
        super(styles);
        setParser(new ParserDelegator());
    }

    public Element getBodyElement() {
        Element root = getDefaultRootElement();
        // Only the root's direct children are searched, and the first one named body wins. With
        // none found, the result is null.
        for (int i = 0; i < root.getElementCount(); i++) {
            Element element = root.getElement(i);
            if (HTML.Tag.BODY.toString().equals(element.getName())) {
                return element;
            }
        }
        return null;
    }

    public void setBodyHTML(String html) {
        try {
            setInnerHTML(getBodyElement(), html);
        } catch (BadLocationException | IOException e) {
            // The checked exceptions are wrapped, so callers need not declare them.
            throw new RuntimeException(e);
        }
    }

    /**
     * The HTML written for the body, without the body tags themselves.
     */
    public String getBodyHTML() {
        Element body = getBodyElement();
        StringWriter writer = new StringWriter();
        try {
            // Only the body's offset range is written, but the writer still wraps it in html and
            // body tags, which are stripped below.
            new HTMLEditorKit().write(writer, this, body.getStartOffset(), body.getEndOffset() - body.getStartOffset());
        } catch (BadLocationException | IOException e) {
            throw new RuntimeException(e);
        }
        String html = writer.toString();
        // Uses the first <body> and the last </body>. If either is missing or out of order, the
        // whole text comes back unstripped. For example, "<html><body>\n<p>x</p>\n</body></html>"
        // gives "<p>x</p>".
        int start = html.indexOf("<body>");
        int end = html.lastIndexOf("</body>");
        if (start < 0 || end < start) {
            return html;
        }
        return html.substring(start + "<body>".length(), end).trim();
    }

    public String getAnchorTag(int offset) throws BadLocationException {
        Object anchor = getCharacterElement(offset).getAttributes().getAttribute(HTML.Tag.A);
        // The A attribute holds a nested set carrying the HREF. An absent A, or a value of any
        // other type, gives null.
        if (anchor instanceof AttributeSet) {
            return (String) ((AttributeSet) anchor).getAttribute(HTML.Attribute.HREF);
        }
        return null;
    }

    public void setAnchorTag(int offset, String url) throws BadLocationException {
        Element element = getCharacterElement(offset);
        SimpleAttributeSet anchor = new SimpleAttributeSet();
        anchor.addAttribute(HTML.Attribute.HREF, url);
        SimpleAttributeSet attributes = new SimpleAttributeSet();
        attributes.addAttribute(HTML.Tag.A, anchor);
        // Covers the whole character run around the offset. An offset of 5 in a run from 3 to 9
        // links 6 characters. With replace set to false, the run's other attributes are kept.
        setCharacterAttributes(element.getStartOffset(), element.getEndOffset() - element.getStartOffset(), attributes, false);
    }

    /**
     * Replaces the contents with those of the source: an HTML source is copied as HTML, any other
     * as its text.
     */
    public void copyFrom(StyledDocument source) {
        try {
            remove(0, getLength());
            if (source instanceof HTMLDocument) {
                HTMLEditorKit kit = new HTMLEditorKit();
                StringWriter writer = new StringWriter();
                // An HTML source goes through an HTML write and read, so its markup survives. Any
                // other source is inserted as plain text with no attributes.
                kit.write(writer, source, 0, source.getLength());
                kit.read(new StringReader(writer.toString()), this, 0);
            } else {
                insertString(0, source.getText(0, source.getLength()), null);
            }
        } catch (BadLocationException | IOException e) {
            throw new RuntimeException(e);
        }
    }

    public ISubxStyledDocument copy() {
        SubxHTMLDocument copy = new SubxHTMLDocument(getStyleSheet());
        copy.copyFrom(this);
        return copy;
    }

    public IStyledDocumentHelper getDocumentHelper() {
        // Each call returns a new helper.
        return new HTMLDocumentHelper();
    }
}
