/*
 * Reports text that Length cannot read as a length, optionally with the position of the offending
 * character.
 */
package com.dornelix.general.core.iapi.value;

public class LengthFormatException extends Exception
{
    public LengthFormatException(String string)
    {
        super(string);
    }

    public LengthFormatException(String string, int position)
    {
        super("Invalid Length:" + string + " @ " + position);
    }

}
