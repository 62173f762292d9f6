/*
 * Empty type passed to every tag reader callback as its reading context.
 */
package com.dornelix.general.core.iapi.xml2;

public interface QXMLReader
{
}
