/*
 * Checks system property expansion, literal substitution from a Properties object, boolean lookup,
 * Printf.format and SimpleDigest.
 */
package com.dornelix.general.core.iapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.dornelix.framework.junit.FrameworkTest;

import java.util.Properties;

import org.junit.Test;

public class SystemPropertyUtilitiesTest extends FrameworkTest
{
	@Test
	public void systemPropertiesExpandOnceThePluginStarted()
	{
		System.setProperty("net.test.b", "1");
		System.setProperty("net.test.a", "${net.test.b}x${net.test.missing}");
		// ${...} references expand when the property is read, and a missing reference becomes the
		// text null, which gives 1xnull.
		assertEquals("1xnull", System.getProperty("net.test.a"));
		Properties properties = new Properties();
		properties.setProperty("x", "$1\\");
		// $1\ is inserted exactly as written, not read as a group reference or an escape.
		assertEquals("a$1\\b", SystemPropertyUtilities.expand("a${x}b", properties));
		System.setProperty("net.test.flag", "TRUE");
		// Upper-case TRUE is expected to give false, even though the default passed is true.
		assertFalse(SystemPropertyUtilities.getBooleanProperty("net.test.flag", true));
	}

	@Test
	public void printfAndDigest()
	{
		assertEquals("list has 3 items", Printf.format("{0} has {1} items", "list", 3));
		assertEquals("IWsohDeYTlIZhYqA9REJTM0aloE=", SimpleDigest.digest("abc"));
		// An empty input gives null rather than a digest.
		assertNull(SimpleDigest.digest(""));
	}
}
