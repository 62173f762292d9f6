package com.dornelix.general.core.iapi.xml.text;

import com.dornelix.general.core.api.document.SubxStyledDocument;
import com.dornelix.general.core.api.xml.IXMLReadNotify;
import com.dornelix.general.core.api.xml.IXMLWriteNotify;
import com.dornelix.general.core.api.xml.XMLContext;

import java.util.AbstractList;

import javax.swing.text.Document;

/**
 * This is used to read a Document in from XML format. Document is an extremely
 * basic data type so it does not fit well with the FileIO framework. It's easier
 * to read and write as a list, so we wrap / unwrap a document into a list of objects.
 * 
 * 
 */
public class DocumentAdapter extends AbstractList<Object> implements IXMLReadNotify, IXMLWriteNotify {

	/**
	 * Basic constructor.
	 */
	public DocumentAdapter() {
		// required for reading from xml
	}

	/**
	 * Create the adapter.
	 * 
	 * @param document
	 */
	public DocumentAdapter(Document document) {
		this.document = document;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Object get(int index) {

		// Each list entry is a top-level element (paragraph) of the document's default root.
		return document.getDefaultRootElement().getElement(index);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void add(int index, Object object) {
		// Adds are ignored: read content goes straight into the document pushed on the XMLContext,
		// not through the list.
		return;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int size() {
		return document == null ? 0 : document.getDefaultRootElement().getElementCount();
	}

	/** 
	 * get the document
	 */
	public Document getDocument() {
		return document;
	}
	
	Document document;

	/**
	 * Key under which the document being read or written is pushed on the XMLContext; the div/span
	 * readers and writer peek it.
	 */
	public static final String	cDocument	= "com.dornelix.draw.text.Document";

	@Override
	public void didReadXML() {
		XMLContext.getCurrentContext().pop(cDocument);
	}

	@Override
	public void willReadXML() {
		// A fresh document is created for every read and pushed so that nested div/span readers
		// can insert into it; didReadXML pops it.
		document = new SubxStyledDocument();
		XMLContext.getCurrentContext().push(cDocument, document);
	}

	@Override
	public void didWriteXML() {
		// Pops even when willWriteXML pushed nothing because document was null.
		XMLContext.getCurrentContext().pop(cDocument);
	}

	@Override
	public void willWriteXML() {
		if (document != null) {
			XMLContext.getCurrentContext().push(cDocument, document);
		}

	}
}
