/*
 * Supplies the tag reader and tag writer for type T, given the type's parameters.
 */
package com.dornelix.general.core.iapi.xml2;

import com.dornelix.general.core.iapi.reflect.QParameterizedClass;

public interface IXMLObjectAdapter<T>
{
    IXMLTagReader<T> getReader(QParameterizedClass<?>[] parameters);
    IXMLTagWriter<T> getWriter(QParameterizedClass<?>[] parameters);
}
