/*
 * Stand-in for the host framework that loads this plug-in (com.dornelix.framework), which is not
 * available here. One XML element of a plugin.xml manifest.
 */
package com.dornelix.framework;

public interface Element
{
    String getName();

    /** The attribute's value, or null when the element has none. */
    String getAttribute(String name);

    String[] getAttributeNames();

    /** The child elements with this name, in document order; never null. */
    Element[] getChildElements(String name);

    /** Loads the class named by the attribute and calls its no-arg constructor. */
    Object createExecutableExtension(String attribute) throws Exception;

    /** Loads the class named by the attribute (a binary name such as Outer$Inner). */
    Class<?> getClassAttribute(String attribute) throws Exception;
}
