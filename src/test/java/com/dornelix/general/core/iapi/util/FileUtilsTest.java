/*
 * Checks FileUtils.copy from an http URL served by a local HttpServer, including how 404 and 500
 * answers are reported, and from a file URL whose name contains a space.
 */
package com.dornelix.general.core.iapi.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

public class FileUtilsTest
{
	@Test
	public void copyFromAUrl() throws IOException
	{
		// Port 0 lets the system pick a free port, read back from the server address below.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			byte[] body = ("body of " + path).getBytes(StandardCharsets.UTF_8);
			// The status depends on the path: /f gets 200, /missing gets 404 and any other path
			// gets 500, each with a body.
			exchange.sendResponseHeaders(path.equals("/f") ? 200 : path.equals("/missing") ? 404 : 500, body.length);
			try (OutputStream out = exchange.getResponseBody())
			{
				out.write(body);
			}
		});
		server.start();
		File file = File.createTempFile("net", ".txt");
		try
		{
			String base = "http://127.0.0.1:" + server.getAddress().getPort();
			FileUtils.copy(new URL(base + "/f"), file);
			assertEquals("body of /f", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
			try
			{
				// A 404 is expected to surface as FileNotFoundException.
				FileUtils.copy(new URL(base + "/missing"), file);
				fail();
			} catch (FileNotFoundException e)
			{
				// a missing resource
			}
			try
			{
				FileUtils.copy(new URL(base + "/error"), file);
				fail();
			} catch (IOException e)
			{
				// A 500 is expected as a plain IOException whose message ends with the status
				// code.
				assertTrue(e.getMessage(), e.getMessage().endsWith("500"));
				assertTrue(!(e instanceof FileNotFoundException));
			}
		} finally
		{
			// Stops the server and deletes the temporary file even when an assertion fails.
			server.stop(0);
			file.delete();
		}
	}

	@Test
	public void copyFromAFileUrlWithASpace() throws IOException
	{
		File dir = Files.createTempDirectory("url").toFile();
		// The space in the name becomes %20 in the file URL, and copy must still find the file.
		File source = new File(dir, "a b.txt");
		File target = new File(dir, "copy.txt");
		try
		{
			Files.write(source.toPath(), "text".getBytes(StandardCharsets.UTF_8));
			FileUtils.copy(source.toURI().toURL(), target);
			assertEquals("text", new String(Files.readAllBytes(target.toPath()), StandardCharsets.UTF_8));
		} finally
		{
			// Removes the temporary directory and both files through FileUtils.
			FileUtils.delete(dir);
		}
	}
}
