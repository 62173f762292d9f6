/*
 * Holds one proxy host, port and enable flag; isUseProxy reports true only when the flag is set
 * and the host is non-null and non-empty.
 */
package com.dornelix.general.core.iapi.net;

public class ProxyInfo
{
	private String host;
	private int port;
	boolean useProxy = false;

	public ProxyInfo(String host, int port, boolean useProxy)
	{
		this.host = host;
		this.port = port;
		this.useProxy = useProxy;
	}
	
	public String getHost()
	{
		return host;
	}

	public int getPort()
	{
		return port;
	}
	
	public boolean isUseProxy() 
	{
		if (useProxy && host != null && host.length() > 0) {
			return true;
		} else {
			return false;
		}
	}
}
