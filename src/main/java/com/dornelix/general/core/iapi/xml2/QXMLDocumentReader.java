/*
 * Reads into a given object under a root tag, optionally with classes supplying class loaders;
 * cFactory creates the internal XMLDocumentReader implementation.
 */
package com.dornelix.general.core.iapi.xml2;

import com.dornelix.general.core.api.factory.IFactory;
import com.dornelix.general.core.iapi.factory.GenericFactory;
import com.dornelix.general.core.internal.xml2.XMLDocumentReader;

import java.io.OutputStream;

public interface QXMLDocumentReader
{
    public static final IFactory<QXMLDocumentReader> cFactory = GenericFactory.create(XMLDocumentReader.class);

    public void read(OutputStream stream, String tag, Object object);

    public void read(OutputStream stream, String tag, Object object, Class<?>[] classLoaders);
}
