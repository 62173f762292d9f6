/*
 * Checks the HTML side of styled text: a SubxHTMLDocument passes through XMLHtmlDocumentTag as a
 * string and back, and AttributeTable turns CSS style strings into Swing attribute sets and back
 * into CSS.
 */
package com.dornelix.general.core.iapi.xml.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.text.AttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

import org.junit.Test;

import com.dornelix.framework.junit.FrameworkTest;
import com.dornelix.general.core.api.document.ISubxStyledDocument;
import com.dornelix.general.core.iapi.document.SubxHTMLDocument;

public class HtmlDocumentTest extends FrameworkTest
{
    /** An HTML document is stored as a string and read back with the same text and link. */
    @Test
    public void storesHtmlDocumentAsString() throws Exception
    {
        // createDocument has to return an HTML document here, or the cast fails.
        SubxHTMLDocument doc = (SubxHTMLDocument) ISubxStyledDocument.createDocument();
        doc.setBodyHTML("<p>Hello <a href=\"http://a.com\">world</a></p>");
        // trim drops surrounding whitespace, so only the words are compared.
        assertEquals("Hello world", doc.getFullText().trim());

        XMLHtmlDocumentTag tag = new XMLHtmlDocumentTag();
        // wrap gives the stored form, a String, and unwrap builds a document from it.
        String html = (String) tag.wrap(doc);
        SubxHTMLDocument back = (SubxHTMLDocument) tag.unwrap(html);
        assertEquals(doc.getFullText().trim(), back.getFullText().trim());
        // The link's href must survive, not just the visible text.
        assertTrue(back.getBodyHTML(), back.getBodyHTML().contains("href=\"http://a.com\""));
    }

    /** A CSS style string becomes attributes and is written back as CSS. */
    @Test
    public void parsesAndWritesCssStyle()
    {
        // Declarations are name:value pairs separated by ';'.
        AttributeSet set = AttributeTable.parseHTMLStyle("font-weight:bold;font-size:12pt;text-align:center");
        assertTrue(StyleConstants.isBold(set));
        // 12pt reads as font size 12.
        assertEquals(12, StyleConstants.getFontSize(set));
        assertEquals(StyleConstants.ALIGN_CENTER, StyleConstants.getAlignment(set));

        String css = AttributeTable.getHTMLStyle(set);
        assertTrue(css, css.contains("font-weight:bold"));
        assertTrue(css, css.contains("font-size:12pt"));
        assertTrue(css, css.contains("text-align:center"));
    }

    /** Underline without strike-through, and subscript without superscript, survive a round trip. */
    @Test
    public void keepsUnderlineAndSubscriptThroughCss()
    {
        SimpleAttributeSet set = new SimpleAttributeSet();
        StyleConstants.setUnderline(set, true);
        // The false flags are set explicitly, so the round trip also shows that a false flag
        // doesn't come back true.
        StyleConstants.setStrikeThrough(set, false);
        StyleConstants.setSubscript(set, true);
        StyleConstants.setSuperscript(set, false);
        // The CSS written for this set must express underline and subscript in a form the parser
        // keeps apart from strike-through and superscript.
        String css = AttributeTable.getHTMLStyle(set);

        AttributeSet back = AttributeTable.parseHTMLStyle(css);
        assertTrue(css, StyleConstants.isUnderline(back));
        assertFalse(css, StyleConstants.isStrikeThrough(back));
        assertTrue(css, StyleConstants.isSubscript(back));
        assertFalse(css, StyleConstants.isSuperscript(back));
    }
}
