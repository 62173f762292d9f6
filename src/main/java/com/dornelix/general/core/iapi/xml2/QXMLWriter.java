/*
 * Output context for tag writers: nested objects, null elements and text content.
 */
package com.dornelix.general.core.iapi.xml2;

import java.util.Map;

public interface QXMLWriter
{
    public <T> void writeObject(T value, String tag, IXMLTagWriter<T> writer, Map<String, String> attributes);

    void writeNull(String tag);

    void writeContent(String content);
}
