/*
 * Tests ApplicationUriScheme: matching and dispatching URIs to the scope named by their host, the
 * rule for scheme names, and a test mode that listens on a local UDP socket. In that mode
 * initialize writes the socket's port to a file and tearDown removes it. recording makes a Scope
 * that records each URI handed to it, so the tests can check what was dispatched.
 */
package com.dornelix.general.core.iapi.uri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class ApplicationUriSchemeTest
{
	/**
	 * Builds a Scope that appends each URI it is given to the shared list.
	 */
	private static Scope recording(String name, List<URI> followed)
	{
		return new Scope(name)
		{
			@Override
			protected void consumeMatchingUri(URI uri)
			{
				followed.add(uri);
			}
		};
	}

	@Test
	public void followsUrisOfItsScopes() throws Exception
	{
		List<URI> followed = new CopyOnWriteArrayList<>();
		ApplicationUriScheme scheme = new ApplicationUriScheme("app");
		Scope help = recording("help", followed);
		scheme.addScope(help);
		// composeUri drops the extra leading slashes and puts the scheme and the scope name in
		// front.
		assertEquals(new URI("app://help/a/b"), help.composeUri("///a/b"));
		// The scope name matches without regard to case, and the URI is passed on exactly as
		// written.
		assertTrue(scheme.follow("app://HELP/x"));
		assertEquals(new URI("app://HELP/x"), followed.get(0));
		assertFalse(scheme.follow("app://other/x"));
		assertFalse(scheme.follow("other://help/x"));
		// The scheme part must match exactly, so uppercase APP does not match "app".
		assertFalse(scheme.matches("APP://help"));
		assertEquals(1, followed.size());
		try
		{
			// A scheme name with an uppercase letter is refused at construction.
			new ApplicationUriScheme("App");
			fail();
		} catch (IllegalArgumentException e)
		{
			// only lowercase letters and dashes
		}
	}

	@Test
	public void testModeFollowsUrisSentToItsSocket() throws Exception
	{
		// The socket path delivers URIs asynchronously, so the list is read while another thread
		// may be adding to it.
		List<URI> followed = new CopyOnWriteArrayList<>();
		ApplicationUriScheme scheme = new ApplicationUriScheme("net-uri-test");
		scheme.addScope(recording("help", followed));
		// Test mode is switched on through a system property and cleared in finally so it cannot
		// leak into other tests.
		System.setProperty("subx.appUriTestMode", "true");
		Path portFile = Paths.get("/tmp/net-uri-testsock");
		try
		{
			scheme.initialize();
			// The first line of the port file holds the port number the scheme listens on.
			int port = Integer.parseInt(Files.readAllLines(portFile).get(0).trim());
			byte[] data = "net-uri-test://help/t\n".getBytes(StandardCharsets.UTF_8);
			try (DatagramSocket socket = new DatagramSocket())
			{
				socket.send(new DatagramPacket(data, data.length, InetAddress.getByName("127.0.0.1"), port));
			}
			// Polls every 10 ms for at most five seconds for the datagram to be dispatched.
			long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(5);
			while (followed.isEmpty() && System.nanoTime() < end)
				Thread.sleep(10);
			assertEquals(new URI("net-uri-test://help/t"), followed.get(0));
		} finally
		{
			scheme.tearDown();
			System.clearProperty("subx.appUriTestMode");
		}
		// tearDown must remove the port file.
		assertFalse(Files.exists(portFile));
	}
}
