/*
 * Declares an empty generic class with no fields or methods.
 */
package com.dornelix.general.core.internal.xml2.reflect;

public class IntrospectionTag<T> {
}
