/*
 * Names and describes a number format type and exposes its format factory.
 */
package com.dornelix.general.core.api.numberformat;

public interface QNumberFormatType
{
    String getName();

    String getDescription();

    INumberFormatFactory getFactory();

    @Override
    boolean equals( Object obj );

    @Override
    int hashCode();
}
