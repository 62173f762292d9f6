/*
 * Builds and parses HTML snippets holding a single link or a single image, and keeps their
 * contents, type, protocol, url and text together. Constructors either wrap a url and text into
 * markup through wrap(), or take markup and parse it with the Swing HTML parser, whose callback
 * fills those same fields; any other markup is kept as USER content with the unknown protocol.
 * Protocols come from ProtocolRegistry, with a default used when it answers with its unknown
 * protocol. Getters then derive label text, an image from XImageManager, or an object resolved by
 * the protocol.
 */
package com.dornelix.general.core.iapi.html;

import com.dornelix.general.core.api.html.IProtocol;
import com.dornelix.general.core.api.html.ProtocolRegistry;
import com.dornelix.general.core.api.value.IImageManagerClient;
import com.dornelix.general.core.api.value.SubxImage;
import com.dornelix.general.core.api.value.XImageManager;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;

import javax.swing.Icon;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.parser.ParserDelegator;

public class HtmlHandler 
{
	/**
	 * USER marks content that is not exactly one image or one anchor.
	 */
	public static enum Type {ANCHOR, IMAGE, USER};
	
	private static final String cHtmlAnchorStart = "<html><a href=";
	private static final String cHtmlAnchorEnd   = "</a></html>";
	private static final String cHtmlImageStart  = "<html><img src=";
	private static final String cHtmlImageEnd    = "</img></html>";
	private static final String cProtocolSuffix  = "://";
	
	protected String   contents;
	protected Type     type;
	protected IProtocol protocol;
	protected String      url;
	protected String     text;

	/**
	 * Leaves every field null, for subclasses that set them themselves.
	 */
	protected HtmlHandler() {
	}

	public HtmlHandler(final SubxImage image) {
		this(image, "");
	}
	
	public HtmlHandler(final SubxImage image, final String altText) {
		// A null image gives an empty source, and images always get the file protocol.
		this((image==null) ? "" : image.getSource(), altText, ProtocolRegistry.instance().getFileProtocol(), Type.IMAGE);
	}

	public HtmlHandler(File file, String altText, final Type type) {
		this.type     = type;
		protocol      = ProtocolRegistry.instance().getFileProtocol();
		url           = addProtocolPrefix(protocol, file.getAbsolutePath());
		text          = altText;
		contents = wrap(url, altText);
	}

	public HtmlHandler(String url, String text, final IProtocol defaultProtocol, final Type type) {
		url = url.trim();
		this.type     = type;
		protocol      = getProtocol(url, defaultProtocol);
		this.url      = url;
		this.text     = text;
		contents = wrap(hasProtocol(url)?url:addProtocolPrefix(protocol, url), text);
	}
	
	public HtmlHandler(final String html) {
		contents = html;
		text     = "";
		// Only markup that starts and ends exactly like wrap()'s output is parsed; the callback
		// then sets type, url, protocol and text as side effects.
		if (isSingleImageOrAnchor(contents)) {
			new MyParserDelegator().parse(new StringReader(contents), callback, false);
			url = url.trim();
			// Markup without "://" is rebuilt from the parsed url and text, with no prefix added.
			if (!hasProtocol(contents)) {
				contents = wrap(url, text);
			}
		}
		else
		{
			protocol = ProtocolRegistry.instance().getUnknownProtocol();
			type     = Type.USER;
		}
	}

	private String wrap(String url, String text) {
		return wrap(url, text, type);
	}

	protected static String wrap(String url, String text, Type type) {
		StringBuilder sb = new StringBuilder();
		sb.append((type == Type.IMAGE) ? cHtmlImageStart : cHtmlAnchorStart);
		sb.append("\"");
		sb.append(url);
		sb.append("\">" + text);
		sb.append((type == Type.IMAGE) ? cHtmlImageEnd : cHtmlAnchorEnd);
		return sb.toString();
	}

	protected static boolean hasProtocol(String url) {
		// A "://" anywhere counts, not only at the start.
		return url.contains(cProtocolSuffix);     // url has protocol already?
	}
	
	/**
	 * Initialized before any constructor body runs, so it is ready for the parse and writes
	 * straight into this handler's fields.
	 */
	private HTMLParserCallBack callback = new HTMLParserCallBack();
	
    private class HTMLParserCallBack extends HTMLEditorKit.ParserCallback{
        @Override
        public void handleStartTag(HTML.Tag t, MutableAttributeSet a, int pos) {
            // An unrecognized href falls back to HTTP, while an img src below falls back to file.
            if (t == HTML.Tag.A) {
            	type = Type.ANCHOR;
	            url = (String)a.getAttribute(HTML.Attribute.HREF);
                protocol = getProtocol(url, ProtocolRegistry.instance().getHTTPProtocol());
            }
        }

        @Override
        public void handleSimpleTag(HTML.Tag t, MutableAttributeSet a, int pos) {
            if (t == HTML.Tag.IMG) {
                type = Type.IMAGE;
            	url = (String)a.getAttribute(HTML.Attribute.SRC);
                protocol = getProtocol(url, ProtocolRegistry.instance().getFileProtocol());
            }
        }

        @Override
        public void handleText(char[] data, int pos) {
            // Each text run replaces the previous one, so only the last segment is kept.
            text = new String(data);
        }
    }
    
    private class MyParserDelegator extends ParserDelegator 
    {
    	@Override
    	public void parse(Reader reader, HTMLEditorKit.ParserCallback parserCallback, boolean ignoreCharSet) {
    		try {
    			super.parse(reader, parserCallback, ignoreCharSet);
    		} catch (IOException e1) {
    			// A parse failure is only printed, and the fields keep whatever was set so far.
    			e1.printStackTrace();
    		}
    	}
    }

	protected static IProtocol getProtocol(String url, final IProtocol defaultProtocol) {
		IProtocol protocol = ProtocolRegistry.instance().getProtocol(url);
		// The registry signals no match with its unknown protocol, not null.
		if (protocol.equals(ProtocolRegistry.instance().getUnknownProtocol())) {
			protocol = defaultProtocol;
		}
		return protocol;
	}
    
	static public boolean isHTML(String html) {
		return html.startsWith("<html>");
	}

	public static boolean isSingleImageOrAnchor(final String html) 
	{
		// Prefix and closing tag must match exactly, so extra whitespace or uppercase tags make
		// the input USER content.
		if (   (html.startsWith(cHtmlAnchorStart) && html.endsWith(cHtmlAnchorEnd)) 
		    || (html.startsWith(cHtmlImageStart) && html.endsWith(cHtmlImageEnd))) 
		{
			return true;
		}
		return false;
	}

	public static boolean isImage(final String html) {
		return (html != null) && html.contains(cHtmlImageStart);
	}

	public String getContents() {
		return contents;
	}
	
	public String getText() {
		// For USER content, plain text is its own text and HTML markup gives none.
		if (type == Type.USER) {
			if (isHTML(contents)) return "";
			return contents;
		} else {
			return text;
		}
	}

	public SubxImage getImage(IImageManagerClient client) {
		if (type != Type.IMAGE) return null;
		return XImageManager.cFactory.getInstance(client).getImage(url);
	}
	
	public String getLabelText() {
		// Images give an empty label; anchors and USER content show the full markup.
		return (type == Type.IMAGE) ? "" : contents;
	}

	public Icon getImageIcon(IImageManagerClient client) {
		SubxImage img = getImage(client);
		return (img != null) ? img.getIcon() : null;
	}
	
	public Type getType() {
		return type;
	}
	
	public IProtocol getProtocol() {
		return protocol;
	}
	
	public String getUrl() {
		return url;
	}

	private String getUrlNoProtocol() {
		if (type == Type.USER) return "";
		int index = url.indexOf(cProtocolSuffix);
		// A url with no "://" carries no prefix, so it is returned as it is.
		return (index < 0) ? url : url.substring(index+cProtocolSuffix.length(), url.length());
	}
	
	public Object getUrlObj() {
		return protocol.resolveObject(getUrlNoProtocol());
	}
	
	public static String addProtocolPrefix(IProtocol protocol, String url) {
		// The unknown protocol adds no prefix, so such urls stay as given.
		if (protocol.equals(ProtocolRegistry.instance().getUnknownProtocol())) return url;
		return protocol.getPrefix() + cProtocolSuffix + url;
	}
}
