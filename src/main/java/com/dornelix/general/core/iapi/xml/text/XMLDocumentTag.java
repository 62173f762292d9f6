package com.dornelix.general.core.iapi.xml.text;

import com.dornelix.general.core.iapi.xml.XMLObjectArrayTag;

import javax.swing.text.Document;

/**
 * This document reads the "div" and "span" styles and turns them into an styled document. It 
 * can be overriden in order to read in a document tag.
 * 
 * 
 */
public class XMLDocumentTag extends XMLObjectArrayTag {

	/**
	 * Create a tag with the default name.
	 */
	public XMLDocumentTag() {
		// The default element name is "document"; its children are written and read as "div" tags.
		this("document");
	}

	public XMLDocumentTag(String tag) {
		// Reader and writer are single instances shared by every child element of this tag.
		super(tag, new XMLDivSpanReader(true), new XMLDivSpanWriter(), "div");
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Class<DocumentAdapter> getListClass() {
		return DocumentAdapter.class;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Object unwrap(Object object) {
		if (object == null) {
			return null;
		}
		// Unwraps to the Swing Document held by the adapter. The adapter's list view is used only
		// during XML I/O.
		return ((DocumentAdapter) object).getDocument();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Object wrap(Object object) {
		if (object == null) {
			return null;
		}
		return new DocumentAdapter((Document) object);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isWriteIfEmpty() {
		// Null or childless documents are omitted from the output entirely.
		return false;
	}
}
