package com.dornelix.general.core.iapi.xml;

import com.dornelix.general.core.api.xml.XMLDataReader;
import com.dornelix.general.core.api.xml.XMLDataWriter;
import com.dornelix.general.core.api.xml.XMLTag;
import com.dornelix.general.core.iapi.property.XXMLTagRegistry;

import java.util.Collection;

/**
 * An XMLTag for a collection instance. The collection may be of any class, but
 * must have an empty public constructor.
 */
public abstract class XMLCollectionTag extends XMLTag
{
    /**
     * Constructor. This version determines the element value tags automatically by 
     * obtaining a tag for the value class.
     * @param pTagName Name of tag for the enclosing collection.
     * @param pCollection Collection class to be instantiated.
     * @param pValue Class of values in the collection.
     */
    public <V> XMLCollectionTag(String pTagName, Class<? extends Collection> pCollection, Class<V> pValue)
    {
        // The element tag is taken from the registry for the value class, and this happens once at
        // construction.
        this(pTagName, pCollection, 
             XXMLTagRegistry.cInstance.getTag(pValue));
    }

    /**
     * Constructor. This version explicitly specifies a tag for the collection entries.
     * @param pTagName Name of tag for the enclosing collection.
     * @param pCollection Collection class to be instantiated.
     * @param pValue Tag for values contained in the collection.
     */
    public XMLCollectionTag(String pTagName, Class<? extends Collection> pCollection, XMLTag pValue)
    {
        super(pTagName);

        // Subclasses must still supply whatever abstract members XMLTag requires.
        collectionClass = (Class<? extends Collection<?>>) (Class<?>) pCollection;
        valueTag = pValue;
    }

    /**
     * Obtain a data reader for reading objects of this tag.
     *
     * @return An XMLDataReader instance that reads objects of this tag.
     */
    public XMLDataReader getDataReader()
    {
        // A new reader is made on every call, so the readers hold no state in common.
        return new XMLCollectionReader(collectionClass, valueTag);
    }
    /**
     * Obtain a data writer for writing objects of this tag.
     *
     * @return An XMLDataWriter instance that writes objects of this tag.
     */
    public XMLDataWriter getDataWriter()
    {
        // Only the value tag is passed, because the writer does not need the collection class.
        return new XMLCollectionWriter(valueTag);
    }

    protected XMLTag valueTag;                        // tag for collection values
    protected Class<? extends Collection<?>> collectionClass; // and the class of collection
}
