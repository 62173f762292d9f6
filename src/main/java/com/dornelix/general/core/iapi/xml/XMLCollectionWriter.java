/*
 * Writes each element of a collection as a child element. It uses the fixed value tag when there
 * is one; otherwise it looks up a tag in XXMLTagRegistry by the element's class and renames it to
 * item. reset supplies the collection and must come before hasContent, writeContent or getValue.
 */
package com.dornelix.general.core.iapi.xml;

import com.dornelix.general.core.api.xml.XMLDataWriter;
import com.dornelix.general.core.api.xml.XMLTag;
import com.dornelix.general.core.api.xml.XXMLWriter;
import com.dornelix.general.core.iapi.property.XXMLTagRegistry;

import java.util.Collection;
import java.util.Map;

public class XMLCollectionWriter extends XMLDataWriter
{
    /**
     * Constructor.
     * @param pValue Value tag for elements in the collection. If null, each element
     * is written with an opaque tag looked up by its class.
     */
    public XMLCollectionWriter(XMLTag pValue)
    {
        valueTag = pValue;
    }

    protected Collection<Object> collection;
    protected XMLTag valueTag; // values within the collection
    
    /**
     * @see com.dornelix.general.core.api.xml.XMLDataWriter#hasContent()
     */
    public boolean hasContent()
    {
        // A null or empty collection has no content; an empty list, for example, yields false.
        if (collection != null && collection.size() > 0)
            return true;
        return false;
    }

    /**
     * @see com.dornelix.general.core.api.xml.XMLDataWriter#getAttributes()
     */
    public Map<String, Object> getAttributes()
    {
        return null;
    }

    protected void write(XMLWriter pOutput, XMLTag pTag, String pOpaqueTagName, Object pValue)
    {
        if (pTag != null)
        {
            XMLFileWriter.writeTag(pOutput, pTag, pValue);
        }
        else
        {
            // A null element fails here on getClass before any lookup is made.
            XMLTag tag = XXMLTagRegistry.cInstance.getOpaqueTag(pValue.getClass());
            if (tag == null)
            {
                throw new XMLException("No tag registered for class: " + pValue.getClass());
            }

            tag.setName(pOpaqueTagName); // changes the name
            // wrap turns the element into the tag's XML form, the counterpart of the unwrap done
            // in XMLCollectionReader.
            XMLFileWriter.writeTag(pOutput, tag, tag.wrap(pValue));
        }
    }
    /**
     * @see com.dornelix.general.core.api.xml.XMLDataWriter#writeContent(com.dornelix.general.core.api.xml.XXMLWriter)
     */
    public void writeContent(XXMLWriter pOutput)
    {
        // Iterates over the array returned by toArray rather than over the collection's own
        // iterator.
        for (Object entry : collection.toArray())
        {			
            // The cast requires the output passed in to be an XMLWriter.
            write((XMLWriter) pOutput, valueTag, "item", entry);
        }
    }

    /**
     * @see com.dornelix.general.core.api.xml.XMLDataWriter#reset(java.lang.Object)
     */
    public void reset(Object pValue)
    {
        collection = (Collection<Object>) pValue;
    }

    /**
     * @see com.dornelix.general.core.api.xml.XMLDataWriter#getValue()
     */
    public Object getValue()
    {
        return collection;
    }
}
