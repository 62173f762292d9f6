/*
 * Starts two local HTTP servers on free ports of 127.0.0.1. The origin answers "origin:" and the
 * proxy answers "proxy:", each followed by the request URI, so the response body shows which
 * server handled a request. Proxy settings go into user preferences under a test root node and are
 * applied through XProxyPreferences. Every test sets them first because the servers and
 * preferences are shared by all tests in the class. After the last test the proxy is switched off,
 * the preferences cleared and both servers stopped.
 */
package com.dornelix.general.core.iapi.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dornelix.general.core.iapi.preferences.SubxPreferences;
import com.dornelix.general.core.internal.net.SSLContextFactory;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.protocol.Protocol;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class HttpUtilitiesTest
{
	private static HttpServer origin;
	private static HttpServer proxy;
	private static Preferences user;

	private static HttpServer serve(String prefix) throws IOException
	{
		// Port 0 lets the system pick a free port, which is read back later through
		// getAddress().getPort().
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			byte[] body = (prefix + exchange.getRequestURI()).getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody())
			{
				out.write(body);
			}
		});
		server.start();
		return server;
	}

	@BeforeClass
	public static void start() throws IOException
	{
		// The root node is set before getUserPreferences, so the values are written under the
		// test's own node.
		SubxPreferences.instance().setPreferencesRootNode("net-http-test");
		user = SubxPreferences.instance().getUserPreferences();
		origin = serve("origin:");
		proxy = serve("proxy:");
	}

	@AfterClass
	public static void stop() throws BackingStoreException
	{
		// later requests in this JVM go direct again
		setProxyPreferences(false, null);
		user.clear();
		origin.stop(0);
		proxy.stop(0);
	}

	/** Stores the proxy preferences and applies them as the preferences page would. */
	private static void setProxyPreferences(boolean enabled, String exceptions)
	{
		user.putBoolean("ProxyEnabled", enabled);
		// The proxy address is stored even when the proxy is disabled; only ProxyEnabled decides
		// whether it is used.
		user.put("ProxyServer", "127.0.0.1:" + proxy.getAddress().getPort());
		if (exceptions == null)
			user.remove("ProxyExceptions");
		else
			user.put("ProxyExceptions", exceptions);
		// rollBack comes first so that updateProxyService applies the values just stored.
		XProxyPreferences.cInstance.rollBack();
		XProxyPreferences.cInstance.updateProxyService();
	}

	private static String get(String url) throws IOException
	{
		// The client is configured for the URL's protocol, so the preferences decide whether a
		// request goes direct or through the proxy.
		HttpClient client = HttpUtilities.createConfiguredClient(HttpUtilities.getProtocol(url));
		GetMethod method = new GetMethod(url);
		try
		{
			assertEquals(200, client.executeMethod(method));
			return method.getResponseBodyAsString();
		} finally
		{
			// Releasing in finally returns the connection even when the status assertion fails.
			method.releaseConnection();
		}
	}

	private String url()
	{
		return "http://127.0.0.1:" + origin.getAddress().getPort() + "/hello?x=1";
	}

	@Test
	public void getDirect() throws IOException
	{
		setProxyPreferences(false, null);
		assertEquals("origin:/hello?x=1", get(url()));
		assertEquals(Proxy.NO_PROXY, HttpUtilities.getProxy(url()));
	}

	@Test
	public void getThroughTheProxyOfThePreferences() throws IOException
	{
		// With an empty exception list no host bypasses the proxy, not even 127.0.0.1.
		setProxyPreferences(true, "");
		assertEquals("proxy:" + url(), get(url()));
		assertEquals(new InetSocketAddress("127.0.0.1", proxy.getAddress().getPort()), HttpUtilities.getProxy(url()).address());
		// Applying the preferences also sets the JVM's proxy system properties.
		assertEquals("127.0.0.1", System.getProperty("http.proxyHost"));
	}

	@Test
	public void proxyExceptionsAreReachedDirectly() throws IOException
	{
		setProxyPreferences(true, null);
		assertEquals("localhost,127.0.0.1", XProxyPreferences.cInstance.getProxyExceptions());
		assertEquals("origin:/hello?x=1", get(url()));
		assertEquals(Proxy.NO_PROXY, HttpUtilities.getProxy(url()));
		// The system property joins hosts with "|", whereas the preference uses commas.
		assertEquals("localhost|127.0.0.1", System.getProperty("http.nonProxyHosts"));
	}

	@Test
	public void protocolsAndHttps()
	{
		// The scheme is matched regardless of case. An unknown scheme or a missing colon gives
		// null.
		assertEquals(XProxyPreferences.Protocol.HTTP, HttpUtilities.getProtocol("HTTP://x"));
		assertEquals(XProxyPreferences.Protocol.FTP, HttpUtilities.getProtocol("ftp://x"));
		assertNull(HttpUtilities.getProtocol("mailto:x"));
		assertNull(HttpUtilities.getProtocol("nocolon"));
		HttpUtilities.initializeSSLProtocolFactory(-1);
		// After initialization, the "https" protocol registered with commons-httpclient is secure,
		// uses port 443 and uses the SSLContextFactory socket factory.
		Protocol https = Protocol.getProtocol("https");
		assertEquals(443, https.getDefaultPort());
		assertTrue(https.isSecure());
		assertTrue(https.getSocketFactory() instanceof SSLContextFactory);
	}
}
