/*
 * Writes an object as an XML document to a character Writer under the given root tag; cFactory
 * creates the internal XMLDocumentWriter.
 */
package com.dornelix.general.core.iapi.xml2;

import com.dornelix.general.core.api.factory.IFactory;
import com.dornelix.general.core.iapi.factory.GenericFactory;
import com.dornelix.general.core.internal.xml2.XMLDocumentWriter;

import java.io.Writer;

public interface QXMLDocumentWriter
{
    public static final IFactory<QXMLDocumentWriter> cFactory = GenericFactory.create(XMLDocumentWriter.class);

    public <T> void writeDocument(Writer stream, String tag, T object);
}
