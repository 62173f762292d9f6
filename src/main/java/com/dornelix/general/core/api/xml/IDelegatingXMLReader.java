package com.dornelix.general.core.api.xml;

import com.dornelix.general.core.iapi.xml.XMLInternalContext;

/**
 * An {@link IXMLReader} that can hand parts of the XML content over to delegate readers. The
 * delegate reader currently in use is kept in the current {@link XMLInternalContext} under
 * {@link #READER_CONTEXT}.
 */
public interface IDelegatingXMLReader extends IXMLReader
{
    public static final String READER_CONTEXT = "reader";
    
    /**
     * True only when a current context exists and its top entry under READER_CONTEXT is non-null;
     * with no context this is always false.
     */
    public static boolean isReadingViaDelegate()
    {
        return getDelegateReader() != null;
    }

    public IDelegatingXMLReader createDelegateReader( String content );

    public Object read( XMLDataReader reader );

    public void readDelegatedContent( XMLDataReader reader, String tag );

    public Object getSourceLocation( String locationReference );

    public static IDelegatingXMLReader getDelegateReader()
    {
        XMLInternalContext context = XMLInternalContext.getCurrentContext();
        // The null check on the current context comes first so that reading outside any context
        // yields null instead of calling peek on null.
        return XMLInternalContext.getCurrentContext() == null ? null
                : (IDelegatingXMLReader)context.peek( READER_CONTEXT );
    }
}
