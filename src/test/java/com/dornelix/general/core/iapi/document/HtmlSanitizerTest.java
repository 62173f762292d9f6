/*
 * Runs SubxHTMLSanitizer over one paragraph that mixes a handler attribute, a script, an http link
 * and a javascript link.
 */
package com.dornelix.general.core.iapi.document;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.dornelix.framework.junit.FrameworkTest;

public class HtmlSanitizerTest extends FrameworkTest
{
    /** Scripts and event handlers go; links of registered protocols stay. */
    @Test
    public void keepsRegisteredLinksAndDropsScripts()
    {
        String out = new SubxHTMLSanitizer().sanitize(
            "<p onclick=\"x()\">Hi<script>bad()</script> <a href=\"http://a.com\">a</a> <a href=\"javascript:y()\">b</a></p>");
        // Newlines and the spaces around them are stripped first, so only the markup is compared;
        // the javascript link keeps its text but loses its href.
        assertEquals("<p>Hi <a href=\"http://a.com\">a</a> <a>b</a></p>", out.replaceAll("\\s*\\n\\s*", ""));
    }
}
