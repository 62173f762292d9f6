/*
 * Rebuilds a collection from its child elements. begin creates an empty instance of the given
 * class, each matching child is read by a tag's reader, and endChildTag adds the unwrapped result.
 * When no value tag is given, children must be named item, and their tag is looked up in
 * XXMLTagRegistry from the child's attributes. begin pushes a missing-class handler onto the
 * current XMLInternalContext and end pops it, so the two calls must be paired. Text between
 * children is ignored.
 */
package com.dornelix.general.core.iapi.xml;

import com.dornelix.general.core.api.xml.XMLDataReader;
import com.dornelix.general.core.api.xml.XMLTag;
import com.dornelix.general.core.iapi.dom.DOMObject;
import com.dornelix.general.core.iapi.property.XXMLTagRegistry;

import java.util.Collection;
import java.util.Hashtable;

/**
 * An XMLDataReader for a collection class. This does not check for the opening and closing containing
 * tags around the collection contents.
 */
public class XMLCollectionReader extends XMLDataReader
{
    protected XMLTag valueTag;
    /**
     * Constructor.
     * @param pCollection The collection class to be instantiated.
     * @param pValue Value tag for values contained in the collection.
     */
    public XMLCollectionReader(Class<? extends Collection<?>> pCollection, XMLTag pValue)
    {
        // The double cast only widens the generic type so that newInstance yields a
        // Collection<Object>; it performs no run-time check.
        collectionClass = (Class<? extends Collection<Object>>) (Class<?>) pCollection;
        valueTag = pValue;
    }

    protected Class<? extends Collection<Object>> collectionClass;
    protected Collection<Object> collection;
    
    /**
     * @see com.dornelix.general.core.api.xml.XMLDataReader#end()
     */
    public void end()
    {
        XMLInternalContext.getCurrentContext().popMissingClassHandler();
        super.end();
    }

    /**
     * @see com.dornelix.general.core.api.xml.XMLDataReader#begin(java.util.Hashtable)
     */
    public void begin(Hashtable<String, Object> pAttributes)
    {
        try
        {
            // Needs an accessible no-argument constructor; any failure is rethrown as an
            // XMLException naming the class.
            collection = collectionClass.newInstance();
        }
        catch (Exception e)
        {
            throw new XMLException("While instantiating map of class: " + collectionClass.getName(), e);
        }
        super.begin(pAttributes);
        
        // Pushed after the collection exists and before any child begins, so it is in place while
        // the children are read.
        XMLInternalContext.getCurrentContext().pushMissingClassHandler(new DOMObject.Handler()); // for child tags
    }

    /**
     * @see com.dornelix.general.core.api.xml.XMLDataReader#append(char[], int, int)
     */
    public void append(char[] pValues, int pOffset, int pLength)
    {
        // ignore whitespace in the containing tags of the collection.
    }

    /**
     * @see com.dornelix.general.core.api.xml.XMLDataReader#getValue()
     */
    public Object getValue()
    {
        return collection;
    }

    /**
     * Set by getReader for the child being read and used by endChildTag to unwrap it, so each
     * child must end before the next begins.
     */
    transient XMLTag currentTag;
    
    protected XMLDataReader getReader(String pTag, XMLTag pValueTag, 
        String pOpaqueTagName, Hashtable<String, Object> pAttributes)
    {
        // Cleared first so that a child matching nothing leaves no stale tag behind.
        currentTag = null;
        if (pValueTag != null)
        {
            if (pValueTag.getName().equals(pTag))
            {
                currentTag = pValueTag;
                return pValueTag.getDataReader();
            }
        }
        else
        {
            // Only a child named exactly pOpaqueTagName is looked up; any other name yields null,
            // which beginChildTag turns into an exception.
            if (pOpaqueTagName.equals(pTag))
            {
                currentTag  = XXMLTagRegistry.cInstance.getOpaqueTag(pAttributes);
                if (currentTag != null)
                {
                    currentTag.setName(pOpaqueTagName); // changes the name
                    return currentTag.getDataReader();
                }
            }
           return null;
        }

        return null;
    }

    /**
     * @see com.dornelix.general.core.api.xml.XMLDataReader#beginChildTag(java.lang.String, java.util.Hashtable)
     */
    public XMLDataReader beginChildTag(String pName, Hashtable<String, Object> pAttributes)
    {
        XMLDataReader reader = getReader(pName, valueTag, "item", pAttributes);

        if (reader == null)
            throw new XMLException("Unexpected sub-tag in XMLCollectionTag: <" + pName + ">");

        return reader;
    }

    /**
     * @see com.dornelix.general.core.api.xml.XMLDataReader#endChildTag(java.lang.String, com.dornelix.general.core.api.xml.XMLDataReader)
     */
    public void endChildTag(String pName, XMLDataReader pReader)
    {
        // Uses the same name test as getReader, so only children that were given a reader are
        // added.
        if ((valueTag != null && valueTag.getName().equals(pName)) ||
        	(valueTag == null && "item".equals(pName)))
        {
            // Example: with no value tag, an item child read through the registry tag is unwrapped
            // by that same tag and then added.
            collection.add(currentTag.unwrap(pReader.getValue()));
        }
    }
}
