package com.dornelix.general.core.api.xml;

import java.io.IOException;

/**
 * An {@link IXMLWriter} that can hand the writing of objects over to delegate writers.
 */
public interface IDelegatingXMLWriter extends IXMLWriter
{
    /**
     * Creates a delegate writer for this writer.
     * 
     * @param needsWriter
     *            string passed on to the delegate writer
     * @return the delegate {@link IDelegatingXMLWriter}
     */
    
    public IDelegatingXMLWriter createDelegateWriter( String needsWriter );

    /**
     * @param object
     *            object to write
     * @param entry
     *            tag to write the object as
     * @throws IOException
     */
    public void write(Object object, XMLTag entry) throws IOException;
    
}
