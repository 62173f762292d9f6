package com.dornelix.general.core.api.document;

import com.dornelix.general.core.api.IStringProvider;
import com.dornelix.general.core.api.notification.IListener;
import com.dornelix.general.core.api.notification.INotifier;

/**
 * Owns a source document and produces the editor and display versions of it.
 */
public interface XDocumentManager extends INotifier {

    interface Listener extends IListener {
        /**
         * Receives the previous source document so listeners can detach from it or compare it with
         * the new one.
         */
        void documentChanged( final XDocumentManager format, final SubxStyledDocument oldSource);
    }
    
    class ListenerAdapter implements Listener {
        public void documentChanged( final XDocumentManager format, final SubxStyledDocument oldSource) {} 
    }
    
    /**
     * Creates a provider of the value for the given field symbol; the returned value is what
     * substitution uses in the display document.
     */
    IStringProvider createStringProvider( final String fieldSymbol);

	/**
	 * Method that returns the source document 
	 * @return SubxStyledDocument
	 */
	SubxStyledDocument getEditorDocument();

    /**
     * Method that returns the source document with substitutions of field values performed
     * @return SubxStyledDocument
     */
    SubxStyledDocument getDisplayDocument();

	/**
	 * Method to set the source document
	 */
	void setSourceDocument(SubxStyledDocument sourceDocument);

    /**
     * Resets the manager.
     */
    void reset();
}
