package com.dornelix.general.core.iapi.xml.text;

import com.dornelix.general.core.api.value.SubxImage;
import com.dornelix.general.core.iapi.value.SubxBufferedImage;
import com.dornelix.general.core.api.xml.XMLContext;
import com.dornelix.general.core.api.xml.XMLDataReader;
import com.dornelix.general.core.iapi.document.DocumentUtilities;
import com.dornelix.general.core.iapi.xml.XMLException;
import com.dornelix.general.core.iapi.xml.XMLObjectReader;

import java.util.Hashtable;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyledDocument;

/**
 * Handle the start tags for span and div
 * Read in for the supplied tag. Either a span or a div
 * 
 */
public class XMLDivSpanReader extends XMLDataReader {

	/**
	 * Create the reader for a div tag or a span tag
	 * @param isDiv
	 */
	XMLDivSpanReader(boolean isDiv) {
		this.isDiv = isDiv;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public XMLDataReader beginChildTag(String fqn, Hashtable<String, Object> attrs) {
				
		// no enclosing tag for the image
		if ("image".equals(fqn)) {
			return new XMLObjectReader.ClassObjectReader(SubxBufferedImage.class, false);
		}

		if ("span".equals(fqn)) {
			return new XMLDivSpanReader(false);
		}

		return null;
	}

	/** 
	 * {@inheritDoc}
	 */
	@Override
	public void endChildTag(String fqn, XMLDataReader reader) {
		if ("image".equals(fqn)) {

			// insert the image as a single space carrying the image attribute
			final StyledDocument document = (StyledDocument) XMLContext.getCurrentContext().peek(DocumentAdapter.cDocument);

			final SimpleAttributeSet attrs = new SimpleAttributeSet();
			DocumentUtilities.setImage(attrs, (SubxImage) reader.getValue());
			try {
				// The image becomes a single space character whose attributes carry the image.
				document.insertString(document.getLength(), " ", attrs);
			} catch (final BadLocationException ex) {
				throw new RuntimeException("Problem inserting image: ", ex);
			}
		}

		// Text read before a child tag is dropped here, so only text after the last child reaches
		// end().
		characterBuffer.setLength(0);
	}
	
	StringBuffer characterBuffer = new StringBuffer();
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void append(char[] buf, int offset, int len) {
		characterBuffer.append(buf, offset, len);
	}

	/**
	 * this is always null
	 */
	@Override
	public Object getValue() {
		return null;
	}

	int startOffset;
	
	boolean isDiv;
	
	AttributeSet set;
	
	@Override
	public void begin(Hashtable<String, Object> defaultValues) {
		XMLContext cxt = XMLContext.getCurrentContext();
		
		super.begin(defaultValues);
		final Document document = (Document) cxt.peek(DocumentAdapter.cDocument);

		startOffset = document.getLength();
		characterBuffer.setLength(0);

		String value = null;
		if (defaultValues != null) {
			value = (String) defaultValues.get("style");
		}
		// Parsed once per tag. A span applies it as character attributes; a div applies it as
		// paragraph attributes.
		set = AttributeTable.parseHTMLStyle(value);
		
		// put a new line at the begining if there's already a document there
		if (isDiv && startOffset > 0) {
			try {
				document.insertString(startOffset, "\n", null);
			} catch (Throwable ex) {
				throw new XMLException("While appending newline", ex);
			}
			startOffset++;
		}
	}
	
	@Override
	public void end() {
		StyledDocument document = (StyledDocument) XMLContext.getCurrentContext().peek(DocumentAdapter.cDocument);

		// A div inserts no text of its own; its content comes only from nested spans and images.
		if (!isDiv && characterBuffer.length() > 0) {
			try {
				document.insertString(document.getLength(), characterBuffer.toString(), set);
			} catch (final BadLocationException ex) {
				throw new RuntimeException("Bad Location inserting into document", ex);
			}
		}

		int elemLength = (document.getLength() - startOffset);

		if (isDiv) {
			// The true flag replaces the paragraph attributes over the div's range instead of
			// merging them.
			document.setParagraphAttributes(startOffset, elemLength, set, true);
		}
		
		super.end();
	}
}
