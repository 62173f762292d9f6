/*
 * Caches HTTP and HTTPS proxy settings in static fields and mirrors them into the JVM proxy system
 * properties that java.net connections read. getProxy fills the cache lazily on first request
 * through detectProxySettings, which reads each protocol's ProxyInfo from the shared preferences
 * instance and hands it to setProxy. setProxy updates the fields and properties inside a
 * privileged block. Changed preferences take effect only once they are passed through setProxy
 * again, for example by updateProxyService.
 */
package com.dornelix.general.core.iapi.net;

import java.security.AccessController;
import java.security.PrivilegedAction;

public class ProxyService
{
	public static final int cDefaultPort = 80;
	public static final int cDefaultHttpsPort = 443;

	protected static final String sProxyHostProperty = "http.proxyHost";
	protected static final String sProxyPortProperty = "http.proxyPort";
	protected static final String sNonProxyHostsProperty = "http.nonProxyHosts";
	protected static final String sSSLProxyHostProperty = "https.proxyHost";
	protected static final String sSSLProxyPortProperty = "https.proxyPort";
	
	static ProxyInfo httpProxy;
	static boolean useHttpProxy = false;
	
	static ProxyInfo httpsProxy;
	static boolean useHttpsProxy = false;

	/**
	 * Set the proxy for the specified protocol. However, it is recommended to let ProxyService
	 * handles this within its proxy detection logic.
	 */
	public static void setProxy(final XProxyPreferences.Protocol protocol, final ProxyInfo proxy)
	{
		AccessController.doPrivileged
		(
			new PrivilegedAction<Void>()
			{
				@Override
				public Void run()
				{
					// caches the http proxy information and the configuration.
					if(protocol == XProxyPreferences.Protocol.HTTP)
					{
						// Stored even when null, so a null proxy makes the next getProxy call run
						// detection again.
						httpProxy = proxy;
						if (proxy != null)
						{
							useHttpProxy = proxy.isUseProxy();
							String proxyHost = proxy.getHost() != null ? proxy.getHost() : "";
							int proxyPort = proxy.getPort();
							if(useHttpProxy)
							{
								System.setProperty(sProxyHostProperty, proxyHost);
								System.setProperty(sProxyPortProperty, Integer.toString(proxyPort));
								if (XProxyPreferences.cInstance.getProxyExceptions() != null)
									System.setProperty(sNonProxyHostsProperty, XProxyPreferences.cInstance.getProxyExceptions().replace(',', '|'));
							}
							else
							{
								// Only the host property is cleared; the port and non-proxy values
								// remain from any earlier call.
								System.clearProperty(sProxyHostProperty);
							}
						}
					}
					else if(protocol == XProxyPreferences.Protocol.HTTPS)
					{
						httpsProxy = proxy;
						if (proxy != null)
						{
							useHttpsProxy = proxy.isUseProxy();
							String proxyHost = proxy.getHost() != null ? proxy.getHost() : "";
							int proxyPort = proxy.getPort();
							if(useHttpsProxy)
							{
								System.setProperty(sSSLProxyHostProperty, proxyHost);
								System.setProperty(sSSLProxyPortProperty, Integer.toString(proxyPort));
							}
							else
							{
								System.clearProperty(sSSLProxyHostProperty);
							}
						}
					}
					
					return null;
				}
			}
		);
	}
	
	/**
	 * Detects the proxy settings of from XProxyPreferences (http/https)
	 *
	 */
	public static void detectProxySettings()
	{
		XProxyPreferences proxyPrefs = XProxyPreferences.cInstance;
		setProxy(XProxyPreferences.Protocol.HTTP, proxyPrefs.getProxyInfo(XProxyPreferences.Protocol.HTTP));
		setProxy(XProxyPreferences.Protocol.HTTPS, proxyPrefs.getProxyInfo(XProxyPreferences.Protocol.HTTPS));
	}
	
	/**
	 * Gets the ProxyInfo for the given Protocol
	 * @param protocol
	 * @return
	 */
	public static ProxyInfo getProxy(XProxyPreferences.Protocol protocol)
	{
		if (protocol == XProxyPreferences.Protocol.HTTP) {
			// Detection refreshes both protocols, so a first HTTP lookup also fills the HTTPS
			// cache.
			if (httpProxy == null)	//initialize ProxyService on the first
				detectProxySettings(); //connection request
			return httpProxy;
		} else if (protocol == XProxyPreferences.Protocol.HTTPS) {
			if (httpsProxy == null)	//initialize ProxyService on the first
				detectProxySettings(); //connection request
			return httpsProxy;
		}
		// Other protocols, such as FTP or SOCKS, have no cached proxy and yield null.
		return null;
	}
}
