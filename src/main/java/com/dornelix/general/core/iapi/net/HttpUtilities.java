package com.dornelix.general.core.iapi.net;

import com.dornelix.general.core.iapi.PatternUtilities;
import com.dornelix.general.core.internal.net.SSLContextFactory;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.SocketAddress;
import java.net.URI;

import org.apache.commons.httpclient.HostConfiguration;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpMethod;
import org.apache.commons.httpclient.HttpState;

/**
 * Creates HTTP clients and proxies configured from the proxy settings of the ProxyService.
 * A method has also been provided to initialize the SSL socket factory.
 */
public class HttpUtilities
{
	// A negative port falls back to 443.
	public static void initializeSSLProtocolFactory(int port)
	{
		// Any negative value, for example -1, becomes 443; zero and positive values are passed
		// through unchanged.
		SSLContextFactory.initializeSSLFactory(port < 0 ? 443 : port);
	}

	/**
	 * Creates an HttpClient that uses the proxy configured for the given protocol, if any.
	 */
	public static HttpClient createConfiguredClient(XProxyPreferences.Protocol protocol)
	{
		HttpClient client = new HttpClient()
		{
			@Override
			public int executeMethod(HostConfiguration hostconfig, HttpMethod method, HttpState state) throws IOException
			{
				// Hosts in the proxy exceptions are reached directly.
				if (hostconfig == null && getHostConfiguration().getProxyHost() != null && isProxyException(method.getURI().getHost()))
				{
					hostconfig = new HostConfiguration(getHostConfiguration());
					hostconfig.setProxyHost(null);
				}
				return super.executeMethod(hostconfig, method, state);
			}
		};
		ProxyInfo info = ProxyService.getProxy(protocol);
		// isUseProxy also requires a non-empty host, so an enabled entry without a host yields a
		// direct client.
		if(info != null && info.isUseProxy())
		{
			client.getHostConfiguration().setProxy(info.getHost(), info.getPort());
		}
		return client;
	}

	/**
	 * Whether the host is one of the comma-separated proxy exceptions of the preferences, where
	 * '*' stands for any text.
	 */
	static boolean isProxyException(String host)
	{
		String exceptions = XProxyPreferences.cInstance.getProxyExceptions();
		if (host == null || exceptions == null)
			return false;
		for (String exception : exceptions.split(","))
		{
			if (PatternUtilities.compileGlob(exception.trim().toLowerCase()).matcher(host.toLowerCase()).matches())
				return true;
		}
		return false;
	}
	
	/**
	 * The scheme is the text before the first colon and is matched ignoring case. No colon or an
	 * unknown scheme gives null, and a null string throws.
	 */
	public static XProxyPreferences.Protocol getProtocol(String urlString)
	{
		if (urlString.indexOf(':') >= 0)
		{
			String proto = urlString.substring(0,urlString.indexOf(':'));
			if ("http".equalsIgnoreCase(proto))
			{
				return XProxyPreferences.Protocol.HTTP;
			}
			else if ("https".equalsIgnoreCase(proto))
			{
				return XProxyPreferences.Protocol.HTTPS;
			}
			else if ("ftp".equalsIgnoreCase(proto))
			{
				return XProxyPreferences.Protocol.FTP;
			}
		}
		// FTP is recognised here, but ProxyService only holds HTTP and HTTPS entries and returns
		// null for FTP.
		return null;
	}
	
	/**
	 * 
	 * Gets a Proxy based upon the specified URL.
	 * 
	 * @return a Proxy based upon the specified URL. 
	 * 
	 */
	public static Proxy getProxy(String urlString)
	{
		XProxyPreferences.Protocol protocol = getProtocol(urlString);
			
		if (protocol != null)
		{
			ProxyInfo proxyInfo = ProxyService.getProxy(protocol);
		
			if (proxyInfo != null 
				&& proxyInfo.isUseProxy()
				&& proxyInfo.getHost() != null
				&& !isProxyException(getHost(urlString)))
			{
				SocketAddress addr = new InetSocketAddress(proxyInfo.getHost(), proxyInfo.getPort());
				// Always an HTTP-type proxy, even for HTTPS URLs.
				return new Proxy(Proxy.Type.HTTP, addr); // TODO support Socks proxy servers.
			}
		}
		
		// Returned rather than null, so callers can pass the result straight to openConnection.
		return Proxy.NO_PROXY;
	}

	private static String getHost(String urlString)
	{
		try
		{
			return new URI(urlString).getHost();
		}
		catch (Exception e)
		{
			return null;
		}
	}
}
