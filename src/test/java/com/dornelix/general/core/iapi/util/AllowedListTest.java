/*
 * Checks that the default AllowedListProvider builds its data-source list from the file named by a
 * system property, matching URLs against wildcard patterns, and that it denies hyperlinks when no
 * file is set for them. It also checks that the allow-all property opens the hyperlink list, and
 * how ProtocolUtil splits a URI.
 */
package com.dornelix.general.core.iapi.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;

public class AllowedListTest
{
	@Test
	public void defaultProviderAllowsOnlyWhatItsFilesList() throws IOException
	{
		// The list file is named through a system property; the property is cleared and the file
		// deleted in finally.
		File file = File.createTempFile("allowed", ".txt");
		System.setProperty("subx.core.data.allowedListFilePath", file.getPath());
		try
		{
			// Two wildcard patterns with a blank line between them; a URL matching neither pattern
			// must still be refused.
			Files.write(file.toPath(), Arrays.asList("*stage.example*", "", "https://secure.example/*"));
			AllowedListProvider provider = new AllowedListProvider.DefaultAllowedListProvider();
			PatternAllowedListManager data = (PatternAllowedListManager) provider.getDataSourceAllowedListManager();
			assertTrue(data.isValid("https://stage.example/get/data"));
			assertTrue(data.isValid("https://secure.example/x"));
			// The https pattern does not match an http URL, so the scheme takes part in matching.
			assertFalse(data.isValid("http://secure.example/x"));
			assertFalse(data.isValid("https://other.example/"));
			// A null URL is refused rather than throwing.
			assertFalse(data.isValid(null));
			// no file set for hyperlinks: everything is denied
			assertFalse(provider.getHyperlinkAllowedListManager().isValid("https://stage.example/get/data"));
		} finally
		{
			System.clearProperty("subx.core.data.allowedListFilePath");
			file.delete();
		}
		// With the allow-all property set, a newly built provider accepts a URL no list names.
		System.setProperty(AllowedListProvider.ALLOW_ALL_URLS_PROPERTY, "true");
		try
		{
			assertTrue(new AllowedListProvider.DefaultAllowedListProvider().getHyperlinkAllowedListManager().isValid("https://other.example/"));
		} finally
		{
			System.clearProperty(AllowedListProvider.ALLOW_ALL_URLS_PROPERTY);
		}
	}

	@Test
	public void protocolsOfUris()
	{
		assertEquals(ProtocolUtil.Protocol.JDBC, ProtocolUtil.getProtocol("jdbc://x"));
		// Stripping the protocol removes the scheme and its "://".
		assertEquals("a/b", ProtocolUtil.getUriWithoutProtocol("https://a/b"));
	}
}
