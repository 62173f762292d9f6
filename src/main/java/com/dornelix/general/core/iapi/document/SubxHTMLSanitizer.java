/*
 * Cleans HTML with jsoup against a fixed allowlist: only the listed tags survive, each tag keeps
 * only its allowed attributes, and link and citation URLs are limited to given protocols. The
 * protocol prefixes for a href are read from ProtocolRegistry once, when the class initializes, so
 * the array ignores protocols registered later.
 */
package com.dornelix.general.core.iapi.document;

import com.dornelix.general.core.api.html.IProtocol;
import com.dornelix.general.core.api.html.ProtocolRegistry;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.safety.Safelist;

public class SubxHTMLSanitizer {

    private static final String STYLE = "style";
    // relative links are not allowed, so the registered protocols are passed in
    private static final Collection<IProtocol> ALLOWED_PROTOCOLS = ProtocolRegistry.instance().getAllEntries();
    /**
     * The prefixes are gathered into an array because Safelist.addProtocols takes them as varargs.
     */
    private static final String[] ALLOWED_PROTOCOL_ARRAY = ALLOWED_PROTOCOLS.stream().map(IProtocol::getPrefix).toArray( (size) -> new String[size] );

    public static List<String> WHITE_LIST_TAGS = Arrays.asList("a", "b", "blockquote", "br", "cite", "code", "em", "font", "i", "li", "ol", "p", "pre", "q", "small", "span", "strike", "strong", "sub", "sup", "u", "ul");
    
    private Safelist allowedList;
    
    /**
     * Builds a new Safelist on each call from WHITE_LIST_TAGS as it stands then. jsoup strips an
     * href whose protocol is not in the registered prefixes, and a blockquote cite that is not
     * http or https.
     */
    public static Safelist createQuantrixAllowedlist() {
    	return new Safelist()
    		.addTags( WHITE_LIST_TAGS.toArray(new String[0]) )
    		
    		.addAttributes("a", "href")
    		.addAttributes("blockquote", STYLE, "cite")
    		.addAttributes("q", STYLE, "cite")
    		.addAttributes("font", "color", "size", "face")
    		
    		.addProtocols("a", "href", ALLOWED_PROTOCOL_ARRAY)
    		.addProtocols("blockquote", "cite", "http", "https")
    		.addProtocols("cite", "cite", "http", "https")
    		.addAttributes("div", STYLE, "align")
    		.addAttributes("p", STYLE, "align")
    		.addAttributes("span", STYLE)
    		.addAttributes("li", STYLE, "type", "value")
    		.addAttributes("ol", STYLE, "start", "type")
    		.addAttributes("ul", STYLE, "compact", "type");
    }
    
    public SubxHTMLSanitizer() {
    	allowedList = createQuantrixAllowedlist();
    }
    
    public Safelist getAllowedList() {
		return allowedList;
	}


	/**
	 * Jsoup.clean parses the input as a body fragment and returns only the allowed markup, so a
	 * script element is removed.
	 */
	public String sanitize(String html) {
        return Jsoup.clean(html, allowedList);
    }

}
