package com.dornelix.general.core.iapi.message;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NLSTest
{
    public static class Texts
    {
        public static String greeting;
        public static String absent;
        public static final String fixed = "fixed";
        static String hidden = "hidden";
    }

    /** Public static non-final String fields are filled by name; a missing key is marked; a delegate set later re-translates them. */
    @Test
    public void initializeMessagesFillsFields()
    {
        SubxNLS.initializeMessages("com.dornelix.general.core.iapi.message.shared_nls", Texts.class);
        assertEquals("Hello", Texts.greeting);
        assertEquals("NLS missing message: absent", Texts.absent);
        assertEquals("fixed", Texts.fixed);
        assertEquals("hidden", Texts.hidden);
        SubxNLS.setDelegate(text -> text.toUpperCase());
        assertEquals("HELLO", Texts.greeting);
        assertEquals("fixed", Texts.fixed);
    }
}
