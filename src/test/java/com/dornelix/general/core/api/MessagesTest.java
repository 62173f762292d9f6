package com.dornelix.general.core.api;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MessagesTest
{
    /** Enum labels come from the package bundle (Month builds its keys from the constant name). */
    @Test
    public void labelsComeFromTheBundle()
    {
        assertEquals("March", Month.March.getFullName());
        assertEquals("Sep", Month.September.getAbbreviation());
        assertEquals("Top", Position.TOP.toString());
        assertEquals("!NoSuchKey!", Messages.getString("NoSuchKey"));
    }
}
