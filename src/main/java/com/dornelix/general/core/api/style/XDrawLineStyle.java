/*
 * Line style that can also be written to XML and gives a BasicStroke for drawing. Its
 * deriveLineStyle overloads narrow XLineStyle's return types to this interface, and the shared
 * factory builds DrawLineStyle instances.
 */
package com.dornelix.general.core.api.style;

import com.dornelix.general.core.api.factory.IFactory;
import com.dornelix.general.core.api.xml.IXMLable;
import com.dornelix.general.core.iapi.factory.GenericFactory;
import com.dornelix.general.core.iapi.style.DrawLineStyle;

import java.awt.BasicStroke;
import java.awt.Color;

public interface XDrawLineStyle extends XLineStyle, IXMLable {

	public static IFactory<XDrawLineStyle> cFactory = GenericFactory.create("XDrawLineStyle", DrawLineStyle.class);

	BasicStroke getLineStroke();

	XDrawLineStyle deriveLineStyle(LinePattern linePattern);

	XDrawLineStyle deriveLineStyle(int lineThickness);

	XDrawLineStyle deriveLineStyle(Color color);

}
