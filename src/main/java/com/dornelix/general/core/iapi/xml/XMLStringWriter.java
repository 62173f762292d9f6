/*
 * Writes the held value's toString as the tag's text content.
 */
package com.dornelix.general.core.iapi.xml;

import com.dornelix.general.core.api.xml.XXMLWriter;

import java.io.PrintWriter;

public class XMLStringWriter extends XMLValueWriter
{
	public void writeContent(XXMLWriter writer) {writer.tagContent(value.toString());}
	public void writeContent(PrintWriter pw) {}
}
