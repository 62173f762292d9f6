package com.dornelix.general.core.internal.net;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.GeneralSecurityException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import org.apache.commons.httpclient.ConnectTimeoutException;
import org.apache.commons.httpclient.params.HttpConnectionParams;
import org.apache.commons.httpclient.protocol.Protocol;
import org.apache.commons.httpclient.protocol.SecureProtocolSocketFactory;

/**
 * Registers the "https" protocol of HttpClient on a TLS context with the JVM's default key and
 * trust managers.
 */
public class SSLContextFactory implements SecureProtocolSocketFactory
{
	private final SSLContext context;

	private SSLContextFactory(SSLContext context)
	{
		this.context = context;
	}

	public static void initializeSSLFactory(int defaultPort)
	{
		try
		{
			SSLContext context = SSLContext.getInstance("TLS");
			context.init(null, null, null);
			Protocol.registerProtocol("https", new Protocol("https", new SSLContextFactory(context), defaultPort));
		}
		catch (GeneralSecurityException e)
		{
			throw new RuntimeException(e);
		}
	}

	private SSLSocketFactory getFactory()
	{
		return context.getSocketFactory();
	}

	private static Socket verifyHost(Socket socket)
	{
		if (socket instanceof SSLSocket)
		{
			SSLSocket sslSocket = (SSLSocket) socket;
			SSLParameters sslParams = sslSocket.getSSLParameters();
			sslParams.setEndpointIdentificationAlgorithm("HTTPS");
			sslSocket.setSSLParameters(sslParams);
		}
		return socket;
	}

	public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException, UnknownHostException
	{
		return verifyHost(getFactory().createSocket(socket, host, port, autoClose));
	}

	public Socket createSocket(String host, int port, InetAddress localAddress, int localPort) throws IOException, UnknownHostException
	{
		return verifyHost(getFactory().createSocket(host, port, localAddress, localPort));
	}

	public Socket createSocket(String host, int port, InetAddress localAddress, int localPort, HttpConnectionParams params)
		throws IOException, UnknownHostException, ConnectTimeoutException
	{
		int timeout = params == null ? 0 : params.getConnectionTimeout();
		if (timeout == 0)
			return createSocket(host, port, localAddress, localPort);
		Socket socket = verifyHost(getFactory().createSocket());
		try
		{
			socket.bind(new InetSocketAddress(localAddress, localPort));
			socket.connect(new InetSocketAddress(host, port), timeout);
		}
		catch (IOException e)
		{
			socket.close();
			throw e;
		}
		return socket;
	}

	public Socket createSocket(String host, int port) throws IOException, UnknownHostException
	{
		return verifyHost(getFactory().createSocket(host, port));
	}
}
