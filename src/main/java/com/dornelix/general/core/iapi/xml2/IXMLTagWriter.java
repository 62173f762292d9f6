/*
 * Contract for writing one T as an element: begin yields its attributes, then content is written.
 */
package com.dornelix.general.core.iapi.xml2;

import java.util.Map;

public interface IXMLTagWriter<T>
{
    Map<String, String> begin(QXMLWriter writer, T value);
    boolean hasContent(QXMLWriter writer);
    void write(QXMLWriter writer);
    void end(QXMLWriter writer);
}
