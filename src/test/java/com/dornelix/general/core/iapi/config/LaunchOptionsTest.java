/*
 * Checks how LaunchOptions reads and rewrites an App.vmoptions file in a temporary folder. The
 * heap size comes from -Xmx in megabytes, and the locale from user.language and user.country. A
 * -Dredirect.output line is removed from the file as soon as the file is read. write saves the
 * changes after copying the old content to a .BAK file, and each test deletes its folder in
 * finally.
 */
package com.dornelix.general.core.iapi.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Locale;

import org.apache.commons.io.FileUtils;
import org.junit.Test;

public class LaunchOptionsTest
{
	@Test
	public void readAndWriteAnOptionsFile() throws IOException
	{
		Path folder = Files.createTempDirectory("net-launch");
		try
		{
			File file = folder.resolve("App.vmoptions").toFile();
			Files.write(file.toPath(), Arrays.asList("-Xmx512M", "-Duser.language=fr", "-Duser.country=CA", "-Dredirect.output=log.txt", "-Dfoo=bar"));
			// getLaunchOptions is given the path without the .vmoptions suffix, yet it must read
			// App.vmoptions.
			LaunchOptions options = LaunchOptions.getLaunchOptions(folder.resolve("App").toString());
			assertEquals(512, options.getMemoryMegabytes());
			// fr with CA gives Locale.CANADA_FRENCH.
			assertEquals(Locale.CANADA_FRENCH, options.getLanguageLocale());
			// the redirection line is dropped from the file at once
			assertEquals(Arrays.asList("-Xmx512M", "-Duser.language=fr", "-Duser.country=CA", "-Dfoo=bar"), Files.readAllLines(file.toPath()));

			// Changing the locale marks the options as changed, and the written file must have
			// both the language and the country lines replaced, de and DE.
			options.setLanuageLocale(Locale.GERMANY);
			assertTrue(options.isChanged());
			// Setting 50 MB returns false and leaves -Xmx512M in the written file.
			assertFalse(options.setMemoryMegabytes(50));
			options.write();
			assertEquals(Arrays.asList("-Xmx512M", "-Duser.language=de", "-Duser.country=DE", "-Dfoo=bar"), Files.readAllLines(file.toPath()));
			assertEquals(Arrays.asList("-Xmx512M", "-Duser.language=fr", "-Duser.country=CA", "-Dfoo=bar"),
					Files.readAllLines(folder.resolve("App.vmoptions.BAK")));
			// write must reset the changed flag.
			assertFalse(options.isChanged());
		} finally
		{
			FileUtils.deleteDirectory(folder.toFile());
		}
	}

	@Test
	public void gigabyteHeapIsKeptWhenTheFileIsRewritten() throws IOException
	{
		Path folder = Files.createTempDirectory("net-launch");
		try
		{
			File file = folder.resolve("App.vmoptions").toFile();
			Files.write(file.toPath(), Arrays.asList("-Xmx2G", "-Dredirect.output=log.txt"));
			LaunchOptions options = LaunchOptions.Launch4J.create(file);
			// -Xmx2G reads as 2048 megabytes, 2 × 1024, and the rewrite stores it as -Xmx2048M
			// while dropping the redirection line.
			assertEquals(2048, options.getMemoryMegabytes());
			assertEquals(Arrays.asList("-Xmx2048M"), Files.readAllLines(file.toPath()));
		} finally
		{
			FileUtils.deleteDirectory(folder.toFile());
		}
	}
}
