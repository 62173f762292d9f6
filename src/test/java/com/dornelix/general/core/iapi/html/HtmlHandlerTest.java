package com.dornelix.general.core.iapi.html;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

import com.dornelix.framework.junit.FrameworkTest;
import com.dornelix.general.core.api.html.ProtocolRegistry;

public class HtmlHandlerTest extends FrameworkTest
{
    /** A single anchor gives its url, text and registered protocol. */
    @Test
    public void readsSingleAnchor()
    {
        HtmlHandlerImpl2 h = new HtmlHandlerImpl2("<html><a href=\"http://example.com\">Example</a></html>");
        assertTrue(h.isSingleAnchor());
        assertEquals("http://example.com", h.getUrl());
        assertEquals("Example", h.getText());
        assertEquals("http", h.getProtocol().getPrefix());
    }

    /** A single image gives its size and the file protocol. */
    @Test
    public void readsSingleImage()
    {
        HtmlHandlerImpl2 h = new HtmlHandlerImpl2("<html><img src=\"file:/data/a.png\" width=\"10\" height=\"20\"></html>");
        assertTrue(h.isSingleImage());
        assertEquals(10, h.getWidth());
        assertEquals(20, h.getHeight());
        assertEquals("file", h.getProtocol().getPrefix());
    }

    /** Anything else is user content: html has no text, plain text is its own text. */
    @Test
    public void treatsOtherContentAsUserText()
    {
        HtmlHandlerImpl2 html = new HtmlHandlerImpl2("<html><body><p>hi</p></body></html>");
        assertEquals(HtmlHandler.Type.USER, html.getType());
        assertEquals("", html.getText());
        HtmlHandlerImpl2 plain = new HtmlHandlerImpl2("plain");
        assertEquals(HtmlHandler.Type.USER, plain.getType());
        assertEquals("plain", plain.getText());
    }

    /** The wrapped form built from a url and text is recognised again. */
    @Test
    public void wrapsUrlWithProtocol()
    {
        HtmlHandler h = new HtmlHandler("example.com", "Ex", ProtocolRegistry.instance().getHTTPProtocol(), HtmlHandler.Type.ANCHOR);
        assertEquals("<html><a href=\"http://example.com\">Ex</a></html>", h.getContents());
        assertTrue(HtmlHandler.isSingleImageOrAnchor(h.getContents()));
    }

    /** A url given without a scheme resolves to the url itself. */
    @Test
    public void resolvesUrlWithoutScheme()
    {
        HtmlHandler h = new HtmlHandler("/data/a.png", "A", ProtocolRegistry.instance().getFileProtocol(), HtmlHandler.Type.IMAGE);
        assertEquals(new File("/data/a.png"), h.getUrlObj());
    }
}
