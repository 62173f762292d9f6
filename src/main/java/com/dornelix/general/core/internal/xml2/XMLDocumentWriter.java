/*
 * Writes one object to a Writer as an XML document. writeDocument makes a fresh XMLWriter, writes
 * the declaration, looks up the object's adapter in the registry and passes its tag writer to
 * writeObject. writeObject merges extra and adapter-supplied attributes and writes the element,
 * with this object passed back as the QXMLWriter for nested output.
 */
package com.dornelix.general.core.internal.xml2;

import com.dornelix.general.core.iapi.collection.CollectionUtilities;
import com.dornelix.general.core.iapi.util.ObjectUtilities;
import com.dornelix.general.core.iapi.xml2.IXMLObjectAdapter;
import com.dornelix.general.core.iapi.xml2.IXMLTagWriter;
import com.dornelix.general.core.iapi.xml2.QXMLDocumentWriter;
import com.dornelix.general.core.iapi.xml2.QXMLWriter;

import java.io.PrintWriter;
import java.io.Writer;
import java.util.Map;

public class XMLDocumentWriter implements QXMLDocumentWriter, QXMLWriter
{
    /**
     * Set by writeDocument; calling writeContent, writeNull or writeObject before it throws
     * NullPointerException.
     */
    XMLWriter writer;
    /**
     * Cleared at the start of each writeObject. Reuse by nested calls is harmless because startTag
     * prints the outer element's attributes before tagWriter.write runs.
     */
    Map<String, String> attributes;

    public XMLDocumentWriter()
    {
        attributes = CollectionUtilities.createHashMap();
    }

    @Override
    public <T> void writeDocument(Writer output, String tag, T object)
    {
        PrintWriter printWriter = new PrintWriter(output);
        writer = new XMLWriter(printWriter);
        writer.xmlDeclaration("1.0", "UTF-8");
        Class<T> clazz = ObjectUtilities.getClass(object);
        IXMLObjectAdapter<T> adapter = XMLAdapterRegistry.instance().findAdapter(clazz);
        IXMLTagWriter<T> tagWriter = adapter.getWriter(null);
        try
        {
            writeObject(object, tag, tagWriter, null);
        }
        finally
        {
            // Flushing in finally pushes partial output to the caller's Writer even if writing
            // throws; the Writer is left open.
            printWriter.flush();
        }
    }

    @Override
    public void writeContent(String content)
    {
        writer.tagContent(content);
    }

    @Override
    public void writeNull(String tag)
    {
        // A null value is written as an empty element carrying null="1", closed at once.
        writer.startTag(tag, "null", "1", true);
    }

    @Override
    public <T> void writeObject(T value, String tag, IXMLTagWriter<T> tagWriter, Map<String, String> extra)
    {
        attributes.clear();
        if (extra != null)
            attributes.putAll(extra);
        Map<String, String> add = tagWriter.begin(this, value);
        if (add != null)
            attributes.putAll(add);
        // An element with no attributes and no content is omitted entirely, though begin has
        // already been called.
        if (attributes.size() > 0 || tagWriter.hasContent(this))
        {
            writer.startTag(tag, attributes);
            tagWriter.write(this);
            writer.endTag(tag);
        }
    }
}
