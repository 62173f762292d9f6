/*
 * Callback contract for reading one XML element into a T; beginChildTag hands back the reader for
 * a nested element, whose value then arrives through endChildTag.
 */
package com.dornelix.general.core.iapi.xml2;

import java.util.Map;

public interface IXMLTagReader<T>
{
    public void begin(QXMLReader reader, Map<String, String> attributes);
    public IXMLTagReader<?> beginChildTag(QXMLReader reader, String tag, Map<String, String> attributes);
    public void endChildTag(QXMLReader reader, String tag, Object value);
    public void append(QXMLReader reader, CharSequence content);
    public T end(QXMLReader reader);
}
