/*
 * Writes a Swing document element out as XML. A branch element becomes one "image" or "span" child
 * tag per child, and a leaf becomes its own text. Its attributes become an HTML-style "style"
 * attribute built by AttributeTable. reset must be given an AbstractElement first, and the text is
 * read from the document that the XMLContext holds under DocumentAdapter.cDocument.
 */
package com.dornelix.general.core.iapi.xml.text;

import com.dornelix.general.core.api.value.SubxImage;
import com.dornelix.general.core.api.xml.XMLContext;
import com.dornelix.general.core.api.xml.XMLDataWriter;
import com.dornelix.general.core.api.xml.XXMLWriter;
import com.dornelix.general.core.iapi.document.DocumentUtilities;
import com.dornelix.general.core.iapi.xml.XMLException;
import com.dornelix.general.core.iapi.xml.XMLFileWriter;
import com.dornelix.general.core.iapi.xml.XMLObjectWriter;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.swing.text.AbstractDocument;
import javax.swing.text.Document;

/**
 * Writes out the content of a span.
 * 
 * 
 */
public class XMLDivSpanWriter extends XMLDataWriter {

	/**
	 * Create the writer.
	 */
	public XMLDivSpanWriter() {
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean hasContent() {
		// A leaf always counts as having content, since it covers text; a branch counts only if it
		// has children.
		return (element.isLeaf() || (element.getChildCount() > 0));
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void writeContent(XXMLWriter writer) {
		if (!element.isLeaf()) {
			// One span writer and one object writer are reused for all children through reset,
			// since each child tag is written fully before the next reset.
			XMLDivSpanWriter reader = new XMLDivSpanWriter();
			XMLObjectWriter objReader = new XMLObjectWriter(false);
			Enumeration<?> enm = element.children();
			while (enm.hasMoreElements()) {
				AbstractDocument.AbstractElement el = (AbstractDocument.AbstractElement) enm.nextElement();
				SubxImage image = DocumentUtilities.getImage(el.getAttributes());
				if (image != null) {
					objReader.reset(image);
					XMLFileWriter.writeTag(writer, "image", objReader, false);
				} else {
					reader.reset(el);
					XMLFileWriter.writeTag(writer, "span", reader, false);
				}
			}
		} else {

			// dump out this span.
			final Document doc = (Document) XMLContext.getCurrentContext().peek(DocumentAdapter.cDocument);
			final int startOffset = element.getStartOffset();
			final int endOffset = element.getEndOffset();

			try {
				String data = doc.getText(0, doc.getLength());

				// A Swing element's end offset can run one past getLength, so it is clipped to the
				// text length to keep substring in range.
				if (endOffset > doc.getLength()) {
					data = data.substring(startOffset, doc.getLength());
				} else {
					data = data.substring(startOffset, endOffset);
				}

				int length = data.length();

				// A trailing newline is dropped, so "abc\n" is written as "abc"; a span holding
				// only "\n" becomes " " rather than empty content.
				if (length > 0 && data.charAt(length - 1) == '\n') {
					data = data.substring(0, length - 1);

					if (length == 1) {
						data = " ";
					}
				}
				writer.tagContent(data);
			} catch (Exception ex) {
				throw new XMLException("Error getting section", ex);
			}
		}
	}

	/** 
	 * {@inheritDoc}
	 */
	@Override
	public void reset(Object value) {
		this.element = (AbstractDocument.AbstractElement) value;
	}
	
	AbstractDocument.AbstractElement element;
	
	/** 
	 * {@inheritDoc}
	 */
	@Override
	public Object getValue() {
		return element;
	}

	@Override
	public Map<String, Object> getAttributes() {
		Map<String, Object> map = new HashMap<>();
		String value = AttributeTable.getHTMLStyle(element.getAttributes());
		// getHTMLStyle returns null when there are no attributes, and an empty style is not
		// written either.
		if (value != null && value.length() > 0) {
			map.put("style", value);
		}
		return map;
	}
}
