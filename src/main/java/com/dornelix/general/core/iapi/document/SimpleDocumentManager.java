package com.dornelix.general.core.iapi.document;

import com.dornelix.general.core.api.IStringProvider;
import com.dornelix.general.core.api.document.SubxStyledDocument;
import com.dornelix.general.core.api.document.XDocumentManager;
import com.dornelix.general.core.api.notification.AbstractNotifier;
import com.dornelix.general.core.iapi.SimpleStringProvider;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;

/**
 * Simple document manager that uses a single document for
 * both editing and display and notifies its listeners on
 * every change of that document.
 */

public class SimpleDocumentManager extends AbstractNotifier implements XDocumentManager, DocumentListener
{
	
	// we keep the document protected here because we
	// may need to access it directly in
	// derrived classes of the document manager
	protected SubxStyledDocument displayDocument;
	
	/**
	 * The manager listens to its own document, so any edit made through either returned document
	 * reaches the listeners.
	 */
	public SimpleDocumentManager()
	{
		displayDocument = new SubxStyledDocument();
		displayDocument.addDocumentListener(this);
	}
	
	/*=====================================================
	 * IMPLEMENTATION: XDocumentManager
	 *===================================================*/
	
	public SubxStyledDocument getEditorDocument()
	{
		return displayDocument;
	}
	
	public SubxStyledDocument getDisplayDocument()
	{
		return displayDocument;
	}
	
	/**
	 * Updates the contents of the managed document to be
	 * equal to the parameter. The parameter document is copied.
	 */
	public void setSourceDocument(SubxStyledDocument doc)
	{
		if (doc == null) {
			throw new NullPointerException();
		}
		// Copying into the existing document keeps the references already handed out valid, and
		// the copy fires listener events.
		displayDocument.copyFrom(doc);
	}
	
	protected void displayDocumentUpdated()
	{
		for (XDocumentManager.Listener listener : getListenerArray(XDocumentManager.Listener.class)) {
			listener.documentChanged(this, displayDocument);
		}
	}
	
	/*=====================================================
	 * IMPLEMENTATION: DocumentListener
	 *===================================================*/
	
	public void changedUpdate(DocumentEvent e)
	{
		// The identity check skips events from documents other than the managed one.
		if (e.getDocument() == displayDocument) {
			displayDocumentUpdated();
		}
	}
	
	public void insertUpdate(DocumentEvent e)
	{
		if (e.getDocument() == displayDocument) {
			displayDocumentUpdated();
		}
	}
	
	public void removeUpdate(DocumentEvent e)
	{
		if (e.getDocument() == displayDocument) {
			displayDocumentUpdated();
		}
	}
	
	public void reset()
	{
		try {
			// Removing the full length from offset 0 empties the document and notifies the
			// listeners.
			displayDocument.remove(0, displayDocument.getLength());
		} catch (BadLocationException exception) {
			// we're deleting the complete document so an exception
			// from its removal would be unlikely
			throw new RuntimeException(exception);
		}
	}
	
	public IStringProvider createStringProvider(String value)
	{
		return new SimpleStringProvider(value);
	}
}
