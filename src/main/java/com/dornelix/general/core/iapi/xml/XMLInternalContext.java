/*
 * A per-thread XMLContext holding state shared across one read or write: global object ids,
 * completion listeners and a stack of handlers for missing XMLable classes. The current context
 * lives in a ThreadLocal, so currentContext returns null on a thread until
 * initializeCurrentContext or setContext has run there, and again after clearCurrentContext. Ids
 * for global objects are handed out from a running counter and can also be registered under their
 * decimal string form for lookup by id.
 */
package com.dornelix.general.core.iapi.xml;

import com.dornelix.general.core.api.xml.IXMLCompletionListener;
import com.dornelix.general.core.api.xml.XMLContext;
import com.dornelix.general.core.iapi.IntegerCache;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * XMLContext subclass with documentation of internal APIs given public package visibility.
 * 
 */
public class XMLInternalContext
    extends
        XMLContext
{
    private static final ThreadLocal<XMLInternalContext> sCurrentContext = new ThreadLocal<XMLInternalContext>();
    
    
    public static XMLInternalContext currentContext() { return sCurrentContext.get(); }
    public static void initializeCurrentContext() { sCurrentContext.set (new XMLInternalContext()); }

    /**
    * Can be used to switch XMLContexts. Otherwise you will probably never need to this
    * - that is, don't call this unless you know what you're doing.
    */
    public static void setContext (XMLInternalContext context)
    {
        sCurrentContext.set (context);
    }
    
    static void clearCurrentContext()
    {
        sCurrentContext.set (null);
    }
    
	public XMLInternalContext()
	{
	}

	private boolean readOnly;

	/**
	 * Returns this so the call can be chained onto construction.
	 */
	public XMLInternalContext setReadOnly()
	{
		readOnly = true;
		return this;
	}

	/**
	 * Returns an empty, unmodifiable list when no listener has been registered, so callers can
	 * iterate without a null check.
	 */
	protected List<IXMLCompletionListener> getCompletionListeners ()
	{
		if (completionListeners == null) {
			return Collections.emptyList();
		}
		return completionListeners;
	}	

	/**
	 * Matches by identity (==), not equals, and rebinds only the first key found holding
	 * oldObject.
	 */
	public void swapGlobalIdReference(Object oldObject, Object newObject)
	{
		if (idToGlobalObject != null) {  
			final Iterator<String> it = idToGlobalObject.keySet().iterator();
			while (it.hasNext())
			{
				String key = it.next();
				final Object object = idToGlobalObject.get(key);
				if (object == oldObject)
				{
					idToGlobalObject.put (key, newObject);
					break;
				}
			}
		}
	}
	
	public Integer forceIdForGlobalObject (Object object)
	{
		return forceIdForGlobalObject (object, false);
	}
	/**
	 * An object that already has an id keeps it. Otherwise it gets the current counter value, and
	 * the counter is then incremented. With putInIdToObjectMap, id 7 is also registered as the
	 * global object "7". The reverse map is created lazily as a synchronized map.
	 */
	public Integer forceIdForGlobalObject (Object object, boolean putInIdToObjectMap)
	{
        Integer id = getIdForGlobalObject( object );
        if (id == null)
        {
            if ( globalObjectToId == null )
                globalObjectToId = Collections.synchronizedMap( new HashMap<Object, Integer>() );

            id = IntegerCache.get( nextGlobalObjectId++ );
            globalObjectToId.put( object, id );
            
            if (putInIdToObjectMap)
            	putGlobalObject (Integer.toString (id.intValue()), object);
        }
        
        return id;
	}

    /**
     * The missing-class handlers are kept with push, peek and pop under this single context key.
     */
    private static final String sMissingClassHandlerKey = "OpaqueXMLableHandlerStack"; 
    
    public MissingXMLableClassHandler getMissingClassHandler()
    {
        return (MissingXMLableClassHandler) peek( sMissingClassHandlerKey );
    }
    
    public MissingXMLableClassHandler popMissingClassHandler()
    {
        return (MissingXMLableClassHandler) pop( sMissingClassHandlerKey );
    }
    
    public void pushMissingClassHandler( MissingXMLableClassHandler handler )
    {
        push( sMissingClassHandlerKey, handler );
    }
    
    /**
     * Returns the same thread-local context as currentContext, typed as XMLInternalContext.
     */
    public static XMLInternalContext getCurrentContext()
    {
        return currentContext();
    }
}
