package com.dornelix.general.core.iapi.xml.text;

import com.dornelix.general.core.iapi.document.SubxHTMLDocument;
import com.dornelix.general.core.iapi.logging.StaticLoggerFactory;
import com.dornelix.general.core.iapi.xml.XMLException;
import com.dornelix.general.core.iapi.xml.XMLStringTag;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;

import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.html.HTMLEditorKit;

/**
 * An XML property tag to wrap and unwrap values of type
 * <code>SubxHTMLDocument</code> into strings.
 */
public class XMLHtmlDocumentTag extends XMLStringTag {
    /**
     * Constructs a new <code>XMLHtmlDocumentTag</code> using the default
     * tag <code>htmldocument</code>.
     */
    public XMLHtmlDocumentTag() {
	this("htmldocument");
    }

    /**
     * Constructs a new <code>XMLHtmlDocumentTag</code> using the given tag name.
     *
     * @param tagName the name for this tag
     */
    public XMLHtmlDocumentTag(String tagName) {
	super(tagName);
    }

    /**
     * @see com.dornelix.general.core.iapi.xml.XMLStringTag
     * <code>XMLStringTag.unwrap(Object)</code>
     */
    public Object unwrap(Object value) {
        // Shortcut on null.
        if (value == null) return null;

        // The stored string must be HTML that HTMLEditorKit can parse; any non-String value fails
        // here with a ClassCastException.
        String htmlString = (String) value;
        HTMLEditorKit htmlKit = new HTMLEditorKit();
        SubxHTMLDocument document = new SubxHTMLDocument();

	try {
            // Reading at offset 0 inserts the parsed content at the start of the freshly created,
            // empty document.
            htmlKit.read(new StringReader(htmlString), document, 0);

            // The above will always create a paragraph element so we just
            // want to undo it then return.
            Element paragraph = document.getParagraphElement(0);
            // Removing the paragraph at offset 0 drops the element the read adds, so the unwrapped
            // document matches what was wrapped.
            document.removeElement(paragraph);

        } catch (BadLocationException | IOException exception) {
	    // Parse and position failures are rethrown as XMLException so callers only handle the XML
	    // layer's exception type.
	    throw new XMLException("While reading the HTML document", exception);
	}

	return document;
    }


    /**
     * @see XMLStringTag.wrap
     */
    public Object wrap(Object value) {
        // Shortcut on null.
        if (value == null) return null;

	try (StringWriter stringWriter = new StringWriter()) {
            SubxHTMLDocument document = (SubxHTMLDocument) value;
            HTMLEditorKit htmlKit = new HTMLEditorKit();
            // Writing from 0 to getLength() serialises the whole document, so wrap and unwrap
            // round-trip the complete content.
            htmlKit.write(stringWriter, document, 0, document.getLength());
	    stringWriter.flush();
            StaticLoggerFactory.getLogger(XMLHtmlDocumentTag.class).debug(stringWriter.toString());
	    return stringWriter.toString();
        } catch (IOException | BadLocationException exception) {
	    throw new XMLException("While writing the HTML document", exception);
	}
    }
}
