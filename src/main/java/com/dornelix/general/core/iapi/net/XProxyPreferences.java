package com.dornelix.general.core.iapi.net;

import com.dornelix.general.core.api.preferences.IPreferences;

public interface XProxyPreferences extends IPreferences
{
	public enum Protocol
	{
		HTTP, HTTPS, SOCKS, FTP
	};
	
	/**
	 * Only these protocols are stored by the preferences and the service.
	 */
	public static Protocol[] cSupportedProtocols = new Protocol[]
	{ 
		Protocol.HTTP, Protocol.HTTPS 
	};

	/**
	 * Building this constant runs ProxyPreferences construction, which loads preferences as soon
	 * as the interface is first used.
	 */
	XProxyPreferences cInstance = ProxyPreferences.instance();
	
	/**
	 * Loads the proxy configuration from the preferences.
	 */
	void loadProxyPreferences();

	/**
	 * Save the properties
	 */
	void saveProxyPreferences();
	
	/**
	 * Update the ProxyService configuration - This should be called when proxy settings are changed,
	 * so that new connection made through ProxyService will use the updated proxy settings
	 */
	void updateProxyService();
	
	/**
	 * Gets the ProxyInfo of a specified Protocol from preference settings.
	 */
	ProxyInfo getProxyInfo(Protocol protocol);
	
	boolean isProxyEnabled();

	void setProxyEnabled(boolean proxyEnabled);

	String getProxyExceptions();
	
	void setProxyExceptions(String proxyExceptions);
	
	String getProxyServerHost(XProxyPreferences.Protocol protocol);

	void setProxyServerHost(XProxyPreferences.Protocol protocol, String proxyServerHost);
	
	int getProxyServerPort(XProxyPreferences.Protocol protocol);

	void setProxyServerPort(XProxyPreferences.Protocol protocol, int proxyServerPort);
	
}
