/*
 * Checks the report data that BugReporter builds and how it posts that data over HTTP. getData is
 * expected to return 16 name-value pairs in a fixed order: user name, message, stack trace, the
 * extra map's entries, then the installed modules. sendReport is run against a local HttpServer,
 * with the report URL taken from a system property. The handler records each decoded request body
 * and answers 200 only on /report.
 */
package com.dornelix.general.core.iapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.httpclient.NameValuePair;
import org.junit.Test;

public class BugReporterTest
{
	@Test
	public void reportDataInOrder()
	{
		// The supplier adds one extra entry, k=v, which must land right after the stack trace at
		// index 3.
		NameValuePair[] data = BugReporter.getData("trace", "msg", () -> Collections.singletonMap("k", "v"));
		List<String> names = new ArrayList<>();
		for (NameValuePair pair : data)
			names.add(pair.getName());
		assertEquals(List.of("user-name", "user-message", "stack-trace", "k", "installed-modules"), names.subList(0, 5));
		assertEquals(16, data.length);
		assertEquals("msg", data[1].getValue());
		assertEquals("trace", data[2].getValue());
		assertEquals("v", data[3].getValue());
		assertTrue(data[4].getValue(), data[4].getValue().contains("com.dornelix.general.core-1.0.0\n"));
		// Index 8 must hold the operating system name, so the pairs after the first five also keep
		// fixed positions.
		assertEquals(System.getProperty("os.name"), data[8].getValue());
	}

	@Test
	public void sendReportPostsToTheConfiguredServer() throws IOException
	{
		List<String> bodies = new ArrayList<>();
		// Port 0 lets the system choose a free port, which is read back from getAddress to build
		// the base URL.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			// Bodies are URL-decoded before they are stored, so the assertion can compare plain
			// text such as user-message=msg.
			bodies.add(URLDecoder.decode(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), StandardCharsets.UTF_8));
			byte[] body = "received".getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/report") ? 200 : 500, body.length);
			try (OutputStream out = exchange.getResponseBody())
			{
				out.write(body);
			}
		});
		server.start();
		String base = "http://127.0.0.1:" + server.getAddress().getPort();
		try
		{
			System.setProperty(BugReporter.cReportURLProperty, base + "/report");
			new BugReporter().sendReport("trace", "msg", null);
			// With a null extra supplier, installed-modules follows the stack trace directly.
			assertTrue(bodies.get(0), bodies.get(0).startsWith("user-name=" + System.getProperty("user.name") + "&user-message=msg&stack-trace=trace&installed-modules="));
			System.setProperty(BugReporter.cReportURLProperty, base + "/broken");
			try
			{
				new BugReporter().sendReport("trace", "msg", null);
				fail();
			} catch (RuntimeException e)
			{
				// The failed post still reached the server, so a second body is recorded even
				// though sendReport threw.
				assertEquals(2, bodies.size());
			}
		} finally
		{
			// Clearing the property and stopping the server at once keeps later tests from posting
			// to a closed port.
			System.clearProperty(BugReporter.cReportURLProperty);
			server.stop(0);
		}
	}
}
