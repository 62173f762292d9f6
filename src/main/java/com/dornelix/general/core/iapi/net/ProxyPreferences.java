package com.dornelix.general.core.iapi.net;

import com.dornelix.general.core.iapi.preferences.SubxPreferences;

import java.util.prefs.Preferences;

/**
 * Stores the Proxy preferences.
 * 
 * @property_group Proxy
 * 
 */
public class ProxyPreferences implements XProxyPreferences
{
	// the property key's for their local storage.
	private static final String cUseProxyKey = "ProxyEnabled";
	private static final String cProxyServerKey = "ProxyServer";
	private static final String cProxyExceptionKey = "ProxyExceptions";
	private static final String cHttpsProxyServerKey = "HttpsProxyServer";

	private boolean proxyEnabled = false;
	private String httpProxyServerHost = null;
	/**
	 * Defaults used when no server is stored or the port cannot be parsed: 80 for HTTP, 443 for
	 * HTTPS.
	 */
	private int httpProxyServerPort = ProxyService.cDefaultPort;
	private String proxyExceptions = null;
	private String httpsProxyServerHost = null;
	private int httpsProxyServerPort = ProxyService.cDefaultHttpsPort;
	
	private static XProxyPreferences sInstance;
	
	public static XProxyPreferences instance()
	{
		// Not synchronised; concurrent first calls can each build an instance.
		if (sInstance == null)
			sInstance = new ProxyPreferences();
		return sInstance;
	}
	
	private ProxyPreferences()
	{
		sInstance = this;
		loadProxyPreferences();
	}

	@Override
	public void commit()
	{
		// save, or remove the properties from the preferences system depending on the personal or shared
		// context.
		this.saveProxyPreferences();
	}

	@Override
	public void rollBack()
	{
		loadProxyPreferences();
	}

	/**
	 * Loads the properties. This version will load the preferences from the user section, and
	 * falls back to the system section when the user section does not enable a proxy.
	 */
	@Override
	public void loadProxyPreferences()
	{
		// User settings win only when they enable a proxy; otherwise the system section is loaded
		// on top, so fields it leaves unset keep the values just read from the user section.
		if (!loadProxyPreferences(SubxPreferences.instance().getUserPreferences()))
		{
			loadProxyPreferences(SubxPreferences.instance().getSystemPreferences());
		}
	}
	
    private boolean loadProxyPreferences(Preferences prefs)
    {
    	String proxyServer = prefs.get(cProxyServerKey, null);
		if (proxyServer != null) {
			if (proxyServer.length() > 0) {
				
	    		// Splits on the last colon. "proxy:8080" gives host "proxy", port 8080. "proxy"
	    		// without a colon gives host "proxy", and the whole string fails to parse, so the
	    		// port becomes 80.
	    		int index = proxyServer.lastIndexOf(':');
	    		httpProxyServerHost = index < 0 ? proxyServer : proxyServer.substring(0, index);
	    		try {
	    			httpProxyServerPort = Integer.parseInt(proxyServer.substring(index+1));
	    		} catch (Exception e) {
	    			httpProxyServerPort = ProxyService.cDefaultPort;
	    		}
		    		
			} else {
				httpProxyServerHost = null;
				httpProxyServerPort = ProxyService.cDefaultPort;
			}
		}
    	
    	String httpsProxyServer = prefs.get(cHttpsProxyServerKey, null);
		if (httpsProxyServer != null) {
			if (httpsProxyServer.length() > 0) {
				
	    		int index = httpsProxyServer.lastIndexOf(':');
	    		httpsProxyServerHost = index < 0 ? httpsProxyServer : httpsProxyServer.substring(0, index);
	    		try {
	    			httpsProxyServerPort = Integer.parseInt(httpsProxyServer.substring(index+1));
	    		} catch (Exception e) {
	    			httpsProxyServerPort = ProxyService.cDefaultHttpsPort;
	    		}
		    		
			} else {
				httpsProxyServerHost = null;
				httpsProxyServerPort = ProxyService.cDefaultHttpsPort;
			}
		}
		
		// The stored flag counts only when at least one server key is present; the current value
		// is the default when the flag is absent.
		proxyEnabled = prefs.getBoolean(cUseProxyKey,proxyEnabled) && 
			(proxyServer != null || httpsProxyServer != null);
		proxyExceptions = prefs.get(cProxyExceptionKey,"localhost,127.0.0.1");
		return proxyEnabled;
    }

	/**
	 * Save the proxy preferences to the target persistence location. If we can not write to the system
	 * area, then we will write to the user section.
	 */
	@Override
	public void saveProxyPreferences()
	{
		// write first to the shared context (and remove from the personal area)
		if (!saveProxyPreferences(SubxPreferences.instance().getSystemPreferences()))
		{
			saveProxyPreferences(SubxPreferences.instance().getUserPreferences());
		}
		else
		{
			clearProxyPreferences(SubxPreferences.instance().getUserPreferences());
		}
	}

	/**
	 * Removes the personalization model.
	 * 
	 * @param prefs
	 */
	private void clearProxyPreferences(Preferences prefs)
	{
		try
		{
			prefs.remove(cUseProxyKey);
			prefs.remove(cProxyServerKey);
			prefs.remove(cHttpsProxyServerKey);
			prefs.remove(cProxyExceptionKey);
			// Errors are ignored, so a failed clear leaves user values that load first next time.
			prefs.flush();
		}
		catch (Throwable e)
		{
		}
	}

	/**
	 * Saves the preferences to the space specified.
	 * 
	 * @param prefs
	 */
	private boolean saveProxyPreferences(Preferences prefs)
	{
		try
		{
			prefs.putBoolean(cUseProxyKey, proxyEnabled);
			// A null host is written as an empty string, which a later load reads back as null
			// host with the default port.
			String proxyServerText = "";
			if (httpProxyServerHost != null) {
				proxyServerText = httpProxyServerHost+":"+httpProxyServerPort;
			}
			prefs.put(cProxyServerKey, proxyServerText);
			String proxyHttpsServerText = "";
			if (httpsProxyServerHost != null) {
				proxyHttpsServerText = httpsProxyServerHost+":"+httpsProxyServerPort;
			}
			prefs.put(cHttpsProxyServerKey, proxyHttpsServerText);
			prefs.put(cProxyExceptionKey, proxyExceptions);
			// Success means the values were put and flushed to the backing store.
			prefs.flush();
			return true;
		}
		catch (Throwable e)
		{
		}
		return false;
	}
	
	/**
	 * Update the ProxyService configuration - This should be called when proxy settings are changed,
	 * so that new connection made through ProxyService will use the updated proxy settings
	 */
	@Override
	public void updateProxyService()
	{
		ProxyService.setProxy(Protocol.HTTP, this.getProxyInfo(Protocol.HTTP));
		ProxyService.setProxy(Protocol.HTTPS, this.getProxyInfo(Protocol.HTTPS));
	}
	
	/**
	 * Gets the ProxyInfo of a specified Protocol from preference settings.
	 */
	@Override
	public ProxyInfo getProxyInfo(Protocol protocol)
	{
		// SOCKS and FTP fall through to null.
		switch(protocol)
		{
			case HTTP:
				return new ProxyInfo(httpProxyServerHost, httpProxyServerPort, proxyEnabled);
			case HTTPS:
				return new ProxyInfo(httpsProxyServerHost, httpsProxyServerPort, proxyEnabled);
		}
		
		return null;
	}
	
	/**
	 * Indicates if the proxy configuration should be used.
	 */
	@Override
	public boolean isProxyEnabled()
	{
		return proxyEnabled;
	}

	/**
	 * Enables/disables the proxy configuration.
	 * 
	 * @param proxyEnabled
	 */
	@Override
	public void setProxyEnabled(boolean proxyEnabled)
	{
		this.proxyEnabled = proxyEnabled;
	}

	@Override
	public String getProxyExceptions()
	{
		return proxyExceptions;
	}

	@Override
	public void setProxyExceptions(String proxyExceptions)
	{
		this.proxyExceptions = proxyExceptions;
	}

	@Override
	public String getProxyServerHost(Protocol protocol)
	{
		switch(protocol)
		{
			case HTTP:
				return httpProxyServerHost;
			case HTTPS:
				return httpsProxyServerHost;
		}
		
		return null;
	}

	@Override
	public void setProxyServerHost(Protocol protocol, String proxyServerHost)
	{
		switch(protocol)
		{
			case HTTP:
				this.httpProxyServerHost = proxyServerHost;
				break;
			case HTTPS:
				this.httpsProxyServerHost = proxyServerHost;
		}
	}

	@Override
	public int getProxyServerPort(Protocol protocol)
	{
		switch(protocol)
		{
			case HTTP:
				return httpProxyServerPort;
			case HTTPS:
				return httpsProxyServerPort;
		}
		
		// -1 marks a protocol with no stored port.
		return -1;
	}

	@Override
	public void setProxyServerPort(Protocol protocol, int proxyServerPort)
	{
		switch(protocol)
		{
			case HTTP:
				this.httpProxyServerPort = proxyServerPort;
				break;
			case HTTPS:
				this.httpsProxyServerPort = proxyServerPort;
				break;
		}
	}
}
