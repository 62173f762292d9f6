/*
 * Reads and writes a value whose concrete type is only known at run time by handing every call to
 * a tag found in XXMLTagRegistry. On reading, begin picks that tag from the element's attributes,
 * and each later call is forwarded to the tag's reader, so begin must run before append, child
 * tags, end or getValue. On writing, reset picks a DOMWriter for IDOMObject values and otherwise
 * the registry's opaque tag for the value's class. The other writer calls then forward to that
 * nested writer, so reset must come first.
 */
package com.dornelix.general.core.iapi.xml;

import com.dornelix.general.core.api.xml.XMLDataReader;
import com.dornelix.general.core.api.xml.XMLDataWriter;
import com.dornelix.general.core.api.xml.XMLTag;
import com.dornelix.general.core.api.xml.XXMLWriter;
import com.dornelix.general.core.iapi.collection.CollectionUtilities;
import com.dornelix.general.core.iapi.dom.DOMWriter;
import com.dornelix.general.core.iapi.dom.IDOMObject;
import com.dornelix.general.core.iapi.property.XXMLTagRegistry;

import java.util.Hashtable;
import java.util.Map;

/**
 * An XMLTag for an object of opaque type. The object will be put into the
 * output with an "unknown" tag. When it is read, that tag will cause an
 * appropriate XMLTag reader for to be substituted. For commonly used types,
 * this will allow the underlying type of the object to be changed without
 * requiring input or output to be changed.
 */
public class XMLAnyTag extends XMLTag
{
    public XMLAnyTag(String pTagName)
    {
        super(pTagName);
    }
    
    public XMLDataReader getDataReader()
    {
        return new XMLDataReader()
        {
            // Chosen in begin and used again in getValue to unwrap the nested reader's result.
            XMLTag tag;
            XMLDataReader nested;
            public void append(char[] pValues, int pOffset, int pLength)
            {
                nested.append(pValues, pOffset, pLength);
            }
            public void begin(Hashtable<String, Object> pAttributes)
            {
                // The element's attributes select the tag, so the same element reads back as
                // whatever type the registry maps those attributes to.
                tag = XXMLTagRegistry.cInstance.getOpaqueTag(pAttributes);
                nested = tag.getDataReader();
                nested.begin(pAttributes);
            }
            public XMLDataReader beginChildTag(String pName, Hashtable<String, Object> pAttributes)
            {
                return nested.beginChildTag(pName, pAttributes);
            }
            public void end()
            {
                nested.end();
            }
            public void endChildTag(String pName, XMLDataReader pReader)
            {
                nested.endChildTag(pName, pReader);
            }
            public Object getRootValue()
            {
                return nested.getRootValue();
            }
            public void reset()
            {
                // reset can run before any begin, while nested is still null.
                if (nested != null)
                {
                    nested.reset();
                }
                nested = null;
            }
            public Object getValue()
            {
                // The nested reader yields the tag's XML form, and unwrap turns it back into the
                // value the tag stands for.
                return tag.unwrap(nested.getValue());
            }
        };
    }

    
    public XMLDataWriter getDataWriter()
    {
        return new XMLDataWriter()
        {
            XMLTag tag;
            XMLDataWriter nested;
            public Map<String, Object> getAttributes()
            {
                return nested.getAttributes();
            }

            public Object getValue()
            {
                return nested.getValue();
            }

            public boolean hasContent()
            {
                return nested.hasContent();
            }

            public void reset(Object pValue)
            {
                // DOM objects bypass the registry and go to a DOMWriter with a fixed type
                // attribute; tag stays unset on this path.
                if (pValue instanceof IDOMObject)
                {
                    Map<String, Object> attr = CollectionUtilities.createHashMap();
                    attr.put("type", "x");
                    nested = new DOMWriter(attr);
                    nested.reset(pValue);
                }
                else
                {            
                    // The lookup uses the value's runtime class, and getClass needs pValue to be
                    // non-null here.
                    tag = XXMLTagRegistry.cInstance.getOpaqueTag(pValue.getClass());
                    nested = tag.getDataWriter();
                    // The nested writer receives the wrapped form, the counterpart of the unwrap
                    // done by the reader.
                    nested.reset(tag.wrap(pValue));
                }
            }

            public void writeContent(XXMLWriter pOutput)
            {
                nested.writeContent(pOutput);
            }
        };
    }
}
