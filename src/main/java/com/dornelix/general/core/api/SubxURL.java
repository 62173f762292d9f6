package com.dornelix.general.core.api;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.nio.file.Path;

public class SubxURL {

	/**
	 * convert a path representing a local file location to a SubxURL version
	 * @param path
	 * @return
	 */
	public static SubxURL toUrl(Path path) {
        String uri = path.toUri().toString();
        uri = uri.replace("///", "/");
        return new SubxURL(uri);
    }
	
	// the raw url string
	private final String url;
	
	// flag for whether we allow url's with the qtx:// protocol to be considered valid.
	private boolean allowsQtxUrl = false;
	
    public SubxURL(/*@ non_null @*/File file) 
    {
        this(file.toURI());
    }
    
    public SubxURL(/*@ non_null @*/URL url)
    { this(url.toString()); }
    
    public SubxURL(/*@ non_null @*/URI uri)
    { this(uri.toString()); }
    
    public SubxURL(/*@ non_null @*/String url)
    { this.url = url; }

    /**
     * checks to see if the url is valid syntactically
     * 
     * @return
     */
    public boolean isValid()
    {
        try
        {
            if (allowsQtxUrl && isQtxUrl())
                return true;

            URL url = toURL();
            // Only http and https need a non-empty host; any other protocol that java.net.URL can
            // parse counts as valid.
            if ("http".equals(url.getProtocol()) || "https".equals(url.getProtocol()))
                return url.getHost() != null && url.getHost().length() > 0;
            else
                return true;
        }
        catch (MalformedURLException e)
        { return false; }
    }
    
    /**
     * indicates if this object allows qtx:// urls to be considered valid
     * @param b
     * @return
     */
    public SubxURL setAllowsQtxUrl(boolean b)
    {
        // This returns this, so the flag can be chained onto a constructor call.
        allowsQtxUrl = b;
        return this;
    }

    /**
     * converts to a java.net.URL object
     * @return
     */
    public URL toURL()
    throws MalformedURLException
    {
        return new URL(url);
    }
    
    public URL safeToURL()
    {
    	try
		{
			return toURL();
		}
		catch (MalformedURLException e)
		{
			// Callers get null for an unparseable string, so they must check for it.
			return null;
		}
    }
    
    public String toString()
    { return url; }
    
    @Override
    public int hashCode() {
    	final int prime = 31;
    	int result = 1;
    	result = prime * result + ((url == null) ? 0 : url.hashCode());
    	return result;
    }
    
    @Override
    public boolean equals(Object obj) {
    	if (this == obj)
    		return true;
    	if (obj == null)
    		return false;
    	if (getClass() != obj.getClass())
    		return false;
    	SubxURL other = (SubxURL) obj;
    	if (url == null) {
    		if (other.url != null)
    			return false;
    	} else if (! url.equals(other.url))
    		return false;
    	return true;
    }

    /**
     * determines if the url uses the qtx:// protocol
     * @return
     */
    public boolean isQtxUrl()
    { return url.startsWith("qtx://"); }
    
    /**
     * determines if the url is a local file
     * @return
     */
    public boolean isFile()
    { return url.startsWith("file:/") && asFile() != null; }
    
    /**
     * converts the url to a local file connection
     * @return
     */
    public File asFile()
    {
    	try
		{
			// Any failure, including a URI with a query or fragment that File rejects, is turned
			// into a null return.
			return new File(normalizeURL(url).toURI());
		}
		catch (Exception e)
		{
			return null; 
		}
    }
    
    /**
     * normalizes a url by replacing any illegal characters
     * and converting to a URL object.
     * @param str
     * @return
     * @throws MalformedURLException
     */
    public static URL normalizeURL(String str)
            throws MalformedURLException
    {
        // Backslashes come first so that Windows-style paths become URL path separators before
        // whitespace is encoded.
        str = str.replace('\\', '/');
        // Each whitespace character becomes %20, so "a b" turns into "a%20b".
        str = str.replaceAll("\\s", "%20");
        return new URL(str);
    }
    
}
