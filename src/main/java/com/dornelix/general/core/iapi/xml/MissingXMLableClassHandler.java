package com.dornelix.general.core.iapi.xml;

import com.dornelix.general.core.api.xml.XMLDataReader;

/**
 * Implemented to suggest substitute
 * {@link XMLDataReader}s for any objects that cannot be
 * reflected and read.  Often this indicates that the code
 * implementing the classes that were read during a readin
 * operation may have been removed from the current runtime
 * environment.
 */
public interface MissingXMLableClassHandler {
    
    /**
     * Return an <code>XMLDataReader</code> for the suggested class
     * that may not currently be loaded.
     * 
     * @param className if class not found this would be its name
     */
    public XMLDataReader getDataReader(String className);
}
