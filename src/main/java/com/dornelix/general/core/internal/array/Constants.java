/*
 * Holds the largest size a short-keyed sparse array accepts.
 */
package com.dornelix.general.core.internal.array;

public class Constants {

    public static final int cMaxShortSize = Short.MAX_VALUE;

}
