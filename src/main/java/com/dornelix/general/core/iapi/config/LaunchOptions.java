/*
 * Reads the JVM heap size and startup locale from an application's launcher options file, lets
 * callers change them, and writes them back. getLaunchOptions finds the file for the platform: an
 * Info.plist searched upward from the working directory on OSX, otherwise a .vmoptions file in the
 * working directory or the application data folder. It caches one instance per application name,
 * including a marker meaning "no file". Each subclass's read() fills memoryMegabytes and
 * languageLocale, and its doWrite() serializes them. The constructor calls reset(), which reads
 * the file and records the baseline that isChanged() compares against. write() sends doWrite
 * output to a ".NEW" file and then swaps it in, keeping the previous file as ".BAK".
 */
package com.dornelix.general.core.iapi.config;

import com.dornelix.general.core.iapi.Platform;
import com.dornelix.general.core.iapi.SoftException;
import com.dornelix.general.core.iapi.collection.QuickSort;
import com.dornelix.general.core.iapi.privilege.FileCanWrite;
import com.dornelix.general.core.iapi.privilege.FileExists;
import com.dornelix.general.core.iapi.privilege.PrivilegedBlock;
import com.dornelix.general.core.iapi.util.FileUtils;
import com.dornelix.general.core.iapi.util.ObjectUtilities;
import com.dornelix.general.core.iapi.util.StringUtilities;
import com.dornelix.general.core.iapi.xml.SubxSAXParserFactory;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.Writer;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * A class to hold settings read from, and eventually written to, the options
 * file of the given application's launcher:
 *
 * Windows -    <applicationName>.vmoptions file for the Launch4J launcher
 *
 * OSX -        Info.plist file.
 *
 * Currently supported options are:
 *
 * - language Locale - to use when starting the application
 *
 * - memory usage - for the Java VM
 *
 */
public abstract class LaunchOptions {

	/**
	 * The options file this instance reads and replaces; it is null only for sNullMarker, for
	 * which canWriteFile() returns false.
	 */
	File file;
	/**
	 * Maximum heap in megabytes parsed from the -Xmx option; 0 means none was read, and
	 * Launch4J.doWrite then writes no -Xmx line.
	 */
	int memoryMegabytes = 0;

	/**
	 * Null when no -Duser.language option was read; the writers then drop or omit both the
	 * language and the country options.
	 */
	Locale languageLocale = null;

	/**
	 * Baseline values set by reset() and by a successful write(); isChanged() reports true while
	 * the current values differ from them.
	 */
	transient int oldMemoryMegabytes;
	transient Locale oldLanguageLocale;

	/**
	 * List of the available locales, kept in sorted order.
	 */
	List<Locale> availableLocales = null;

	/**
	 * Cache of the LaunchOptions objects, kept in a map by application name.
	 */
	private static final Map<String, LaunchOptions> sApplicationLaunchOptionsMap = new HashMap<String, LaunchOptions>();

	/**
	 * Option prefixes as they appear in a .vmoptions line or inside the plist VMOptions string;
	 * cKey, cString and cVMOptions are the plist element names and key text the SAX handlers
	 * match.
	 */
	private static final String cMemoryPrefix = "-Xmx";
	private static final String cLanguagePrefix = "-Duser.language=";
	private static final String cCountryPrefix = "-Duser.country=";
	private static final String cKey = "key";
	private static final String cString = "string";
	private static final String cVMOptions = "VMOptions";

	/**
	 * Cached for applications that have no options file, so the lookup is not
	 * repeated.
	 */
	private static final LaunchOptions sNullMarker = new LaunchOptions(null) {

		@Override
		public void read() {
			// nothing to do
		}

		@Override
		protected void doWrite(Writer writer) throws IOException {
			// nothing to do
		}

	};

	/**
	 * Get the launch options for the given application.
	 * 
	 * @return the LaunchOptions for the specified application, or null if
	 *         there is no options file to read from.
	 */
	public static LaunchOptions getLaunchOptions(final String applicationName) {
		// A cached sNullMarker means an earlier lookup found no file, so the search below is not
		// repeated for that name.
		LaunchOptions options = sApplicationLaunchOptionsMap.get(applicationName);
		if (options == null) {
			if (Platform.isOSX()) {
				options = AccessController.doPrivileged(new PrivilegedAction<LaunchOptions>() {

					public LaunchOptions run() {
						File file = new File("Info.plist").getAbsoluteFile();
						// Climbs one directory per step, e.g. from /A/B/C/Info.plist to
						// /A/B/Info.plist, /A/Info.plist and /Info.plist, stopping at the first
						// that exists; the application name plays no part on OSX.
						while (!file.exists() && file.getParentFile() != null
							&& file.getParentFile().getParentFile() != null) {
							file = new File(file.getParentFile().getParentFile(), "Info.plist");
						}
						if (file.exists()) {
							return new InfoPList(file);
						}

						return null;
					}

				});

			} else {
				// The working-directory file wins; only if it is absent is the per-user file in
				// the application data folder used.
				File vmoptionsFile = new File(applicationName + ".vmoptions").getAbsoluteFile();
				boolean vmoptionsFileExists = AccessController.doPrivileged(new FileExists(vmoptionsFile));
				if (!vmoptionsFileExists) {
					vmoptionsFile = AccessController.doPrivileged(new PrivilegedAction<File>() {

						public File run() {
							File result = new File(FileUtils.getApplicationDataFolder(), applicationName
								+ ".vmoptions");
							// A missing per-user file is seeded from default.vmoptions when its
							// folder exists or can be made; if the default cannot be read the
							// IOException is ignored and no file is created.
							if (!result.exists() && (result.getParentFile().exists() || result.getParentFile().mkdirs())) {
								File vmoptionsFile = new File("default.vmoptions").getAbsoluteFile();
								try {
									copySettings(vmoptionsFile, result);
								} catch (IOException e) {
									// the default settings are optional
								}
							}
							return result;
						}

					});

				}

				// Checked again because seeding may have produced nothing; Launch4J.create returns
				// null when reading fails, and that null is then cached as the marker.
				boolean optionsExist = AccessController.doPrivileged(new FileExists(vmoptionsFile));
				if (optionsExist) {
					options = Launch4J.create(vmoptionsFile);
				}
			}

			// Caching the marker makes later calls for this name return null without touching the
			// file system.
			if (options == null) {
				options = sNullMarker;
			}
			sApplicationLaunchOptionsMap.put(applicationName, options);
		}

		if (options == sNullMarker) {
			options = null;
		}
		return options;
	}

	/**
	 * reset() runs the subclass read() before the subclass's own field initializers, so read()
	 * must not rely on initialized subclass fields.
	 */
	protected LaunchOptions(File file) {
		this.file = file;
		reset();
	}

	/**
	 * Rereads the file, discarding unsaved changes, and makes the values just read the baseline
	 * for isChanged().
	 */
	public void reset() {
		read();
		oldLanguageLocale = languageLocale;
		oldMemoryMegabytes = memoryMegabytes;
	}

	/**
	 * Both the file and its folder must be writable, because write() creates ".NEW" and ".BAK"
	 * siblings and renames files there.
	 */
	private boolean canWriteFile() {
		if (file != null) {
			boolean result = AccessController.doPrivileged(new FileCanWrite(file));
			if (result) {
				result = AccessController.doPrivileged(new FileCanWrite(file.getParentFile()));
				return result;
			}
		}
		return false;
	}

	public int getMemoryMegabytes() {
		return memoryMegabytes;
	}

	/**
	 * Test whether a Java VM starts with a maximum heap of {@code newValue}
	 * megabytes by running {@code java -version} with that option.
	 * 
	 * @return true if the test was successful
	 */
	public static boolean testMemoryMegabytes(int newValue) {
		// For 1024 the command is "<java.home>/bin/java -Xmx1024M -version"; only exit status 0
		// counts as success, and a failure to start or an interrupted wait gives false.
		List<String> params = new ArrayList<String>();
		params.add(System.getProperty("java.home") + "/bin/java");
		params.add(cMemoryPrefix + String.valueOf(newValue) + "M");
		params.add("-version");

		try {
			ProcessBuilder processBuilder = new ProcessBuilder(params);
			Process process = processBuilder.start();
			process.waitFor();
			if (process.exitValue() == 0) {
				return true;
			}
		} catch (Exception e) {
			return false;
		}

		return false;
	}

	public boolean setMemoryMegabytes(int newValue) {
		// Values below 100 are rejected without starting a VM, and any rejection leaves
		// memoryMegabytes unchanged.
		if (newValue < 100 || !testMemoryMegabytes(newValue)) {
			return false;
		}
		memoryMegabytes = newValue;
		return true;
	}

	public Locale getLanguageLocale() {
		return languageLocale;
	}

	/**
	 * Only the file's writability is checked; the locale itself is not validated.
	 */
	public boolean canSetLanguageLocale() {
		return canWriteFile();
	}

	/**
	 * The change reaches the file only when write() is called.
	 */
	public void setLanuageLocale(Locale locale) {
		languageLocale = locale;
	}

	public List<Locale> getAvailableLocales() {
		// Built once per instance and then reused; callers get the cached list itself, so changes
		// they make to it show up in later calls.
		if (availableLocales == null) {
			Locale[] locales = Locale.getAvailableLocales();
			availableLocales = new ArrayList<Locale>();
			for (Locale locale : locales) {
				availableLocales.add(locale);
			}

			// Sorted by display name in the default locale, so the order shown to users follows
			// the names they read.
			QuickSort.sort(availableLocales, new Comparator<Locale>() {

				public int compare(Locale arg0, Locale arg1) {
					return arg0.getDisplayName().compareTo(arg1.getDisplayName());
				}

			});
		}
		return availableLocales;
	}

	public boolean isChanged() {
		// Compares the current values with the baseline from reset() or the last successful
		// write().
		if (!ObjectUtilities.equals(oldLanguageLocale, languageLocale) || oldMemoryMegabytes != memoryMegabytes) {
			return true;
		}
		return false;
	}

	/**
	 * Fills memoryMegabytes and languageLocale from the file; it is called from the constructor
	 * through reset().
	 */
	public abstract void read();

	/**
	 * Writes the complete new file content; write() supplies a writer on the ".NEW" file and
	 * closes it afterwards.
	 */
	protected abstract void doWrite(Writer writer) throws IOException;

	// The last character is the unit letter: "512M" gives 512 and "2G" gives 2048.
	private static int parseMegabytes(String value) {
		int megabytes = Integer.parseInt(value.substring(0, value.length() - 1));
		// The unit letter is upper-cased before the test, so "2g" also gives 2048.
		return Character.toUpperCase(value.charAt(value.length() - 1)) == 'G' ? megabytes * 1024 : megabytes;
	}

	public void write() {
		// Kept so the baseline can be put back if doWrite() updated it before the rename.
		int baselineMemoryMegabytes = oldMemoryMegabytes;
		Locale baselineLanguageLocale = oldLanguageLocale;
		FileWriter writer;
		try {
			// Writing to a sibling first leaves the original untouched if doWrite() throws.
			final File newFile = new File(file.getAbsolutePath() + ".NEW");
			writer = new FileWriter(newFile);
			try {
				doWrite(writer);
			} finally {
				writer.close();
			}
			// Restored before the renames, so if one of them throws, isChanged() still reports the
			// values as unsaved.
			oldMemoryMegabytes = baselineMemoryMegabytes;
			oldLanguageLocale = baselineLanguageLocale;

			final File bakFile = new File(file.getAbsoluteFile() + ".BAK");
			// Deletes any old ".BAK", renames the current file to ".BAK", then renames ".NEW" to
			// the file; each failure throws and stops the rest, so a failed last rename leaves the
			// old content in ".BAK" and the new content in ".NEW".
			AccessController.doPrivileged(new PrivilegedBlock() {

				protected void perform() {
					if (bakFile.exists()) {
						if (!bakFile.delete()) {
							throw new RuntimeException("Cannot delete: " + bakFile);
						}
					}

					if (!file.renameTo(bakFile)) {
						throw new RuntimeException("Cannot rename " + file + " to " + bakFile);
					}

					if (!newFile.renameTo(file)) {
						throw new RuntimeException("Cannot rename " + newFile + " to " + file);
					}
				}

			});

		} catch (IOException e) {
			// The file name is added so the message shows which options file failed.
			throw new RuntimeException("While writing " + file + " : " + e.getMessage(), e);
		}

		// The current values become the baseline only after every rename has succeeded.
		oldMemoryMegabytes = memoryMegabytes;
		oldLanguageLocale = languageLocale;
	}

	/**
	 * Options stored in the VMOptions string of an OSX Info.plist; reading pulls the options out
	 * of that string, and writing re-emits the whole plist with only that string changed.
	 */
	public static class InfoPList extends LaunchOptions {

		public InfoPList(File file) {
			super(file);
		}

		public void read() {
			try {
				LaunchOptions.InfoPListHandler infoPListHandler = new InfoPListHandler();
				SAXParserFactory spf = SubxSAXParserFactory.getParserFactory();
				spf.setNamespaceAware(false);
				SAXParser parser = spf.newSAXParser();
				XMLReader xmlReader = parser.getXMLReader();
				xmlReader.setContentHandler(infoPListHandler);
				InputStream inputStream = new FileInputStream(file);
				InputSource inputSource = new InputSource(inputStream);

				try {
					xmlReader.parse(inputSource);
				} finally {
					inputStream.close();
				}
				// Null when the plist has no VMOptions key followed by a string element, in which
				// case memory and locale stay as they were.
				String vmOptions = infoPListHandler.getVMOptions();
				if (vmOptions != null) {
					int start = vmOptions.indexOf(cMemoryPrefix);
					if (start >= 0) {
						int end = vmOptions.indexOf(" ", start);
						if (end == -1) {
							end = vmOptions.length();
						}
						// The value is read up to the next space and its last character is
						// dropped, so "-Xmx512M" gives 512 and "-Xmx2G" gives 2048; the unit letter
						// is assumed to be present and a non-numeric value throws.
						memoryMegabytes = parseMegabytes(vmOptions.substring(start + cMemoryPrefix.length(), end));
					}
					// Parse the locale settings
					String languageString = null;
					String countryString = null;
					// Each value runs to the next space, e.g. "-Xmx512M -Duser.language=fr
					// -Duser.country=CA" gives "fr" and then "CA", which make Locale("fr", "CA").
					int startLanguage = vmOptions.indexOf(cLanguagePrefix);
					if (startLanguage >= 0) {
						int endLanguage = vmOptions.indexOf(" ", startLanguage);
						if (endLanguage < 0) {
							endLanguage = vmOptions.length();
						}
						languageString = vmOptions.substring(startLanguage + cLanguagePrefix.length(), endLanguage);
					}
					// The country is looked up only once a language has been found, so a country
					// option on its own is ignored.
					if (languageString != null) {
						int startCountry = vmOptions.indexOf(cCountryPrefix);
						if (startCountry >= 0) {
							int endCountry = vmOptions.indexOf(" ", startCountry);
							if (endCountry < 0) {
								endCountry = vmOptions.length();
							}
							countryString = vmOptions.substring(startCountry + cCountryPrefix.length(), endCountry);
						}

						if (countryString != null) {
							languageLocale = new Locale(languageString, countryString);
						} else {
							languageLocale = new Locale(languageString);
						}
					}
				}
			} catch (Exception ex) {
				// Any parse or I/O failure is wrapped and thrown; since read() runs in the
				// constructor, the InfoPList is then never created and getLaunchOptions does not
				// catch the exception.
				throw new RuntimeException(ex);
			}
		}

		/**
		 * Parses the file on disk again and streams every event into InfoPListWriter, which echoes
		 * the XML to the writer with the VMOptions string rewritten.
		 */
		protected void doWrite(Writer writer) throws IOException {
			try {
				PrintWriter printWriter = new PrintWriter(writer);
				InfoPListWriter infoPListWriter = new InfoPListWriter(printWriter, memoryMegabytes, languageLocale);

				SAXParserFactory spf = SubxSAXParserFactory.getParserFactory();
				spf.setNamespaceAware(false);
				SAXParser parser = spf.newSAXParser();
				XMLReader xmlReader = parser.getXMLReader();
				xmlReader.setContentHandler(infoPListWriter);
				InputStream inputStream = new FileInputStream(file);
				InputSource inputSource = new InputSource(inputStream);
				try {
					xmlReader.parse(inputSource);
				} finally {
					inputStream.close();
				}

			} catch (Exception ex) {
				throw new RuntimeException(ex);
			}

		}

	}

	/**
	 * The ContentHandler for the Info.plist file
	 */
	private static class InfoPListHandler implements ContentHandler {

		/**
		 * startedKey and startedString mark being inside a key or string element; startedVMOptions
		 * is set once a key's text is VMOptions and stays set until the next string text is
		 * captured.
		 */
		boolean startedKey = false;
		boolean startedString = false;
		boolean startedVMOptions = false;
		String vmOptions = null;

		/**
		 * @see org.xml.sax.ContentHandler#startElement(java.lang.String,
		 *      java.lang.String, java.lang.String, org.xml.sax.Attributes)
		 */
		public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException {
			// Only the key and string element names are tracked; other elements leave the flags
			// alone.
			if (cKey.equals(qName)) {
				startedKey = true;
			} else if (cString.equals(qName)) {
				startedString = true;
			}
		}

		/**
		 * @see org.xml.sax.ContentHandler#endElement(java.lang.String,
		 *      java.lang.String, java.lang.String)
		 */
		public void endElement(String uri, String localName, String qName) throws SAXException {
			if (cKey.equals(qName)) {
				startedKey = false;
			} else if (cString.equals(qName)) {
				startedString = false;
			}
		}

		/**
		 * @see org.xml.sax.ContentHandler#characters(char[], int, int)
		 */
		public void characters(char[] ch, int start, int length) throws SAXException {
			// Once a key's text equals VMOptions, the next text seen inside a string element is
			// stored and the flag is cleared, so later strings do not overwrite it.
			String charString = new String(ch, start, length);
			if (startedKey && cVMOptions.equals(charString)) {
				startedVMOptions = true;
			} else if (startedString && startedVMOptions) {
				vmOptions = charString;
				startedVMOptions = false;
			}
		}

		/**
		 * @see org.xml.sax.ContentHandler#endDocument()
		 */
		public void endDocument() throws SAXException {
		}

		/**
		 * @see org.xml.sax.ContentHandler#endPrefixMapping(java.lang.String)
		 */
		public void endPrefixMapping(String arg0) throws SAXException {
		}

		/**
		 * @see org.xml.sax.ContentHandler#ignorableWhitespace(char[], int, int)
		 */
		public void ignorableWhitespace(char[] arg0, int arg1, int arg2) throws SAXException {
		}

		/**
		 * @see org.xml.sax.ContentHandler#processingInstruction(java.lang.String,
		 *      java.lang.String)
		 */
		public void processingInstruction(String arg0, String arg1) throws SAXException {
		}

		/**
		 * @see org.xml.sax.ContentHandler#setDocumentLocator(org.xml.sax.Locator)
		 */
		public void setDocumentLocator(Locator arg0) {
		}

		/**
		 * @see org.xml.sax.ContentHandler#skippedEntity(java.lang.String)
		 */
		public void skippedEntity(String arg0) throws SAXException {
		}

		/**
		 * @see org.xml.sax.ContentHandler#startDocument()
		 */
		public void startDocument() throws SAXException {
		}

		/**
		 * @see org.xml.sax.ContentHandler#startPrefixMapping(java.lang.String,
		 *      java.lang.String)
		 */
		public void startPrefixMapping(String arg0, String arg1) throws SAXException {
		}

		/**
		 * Null if no VMOptions entry was seen during the parse.
		 */
		public String getVMOptions() {
			return vmOptions;
		}
	}

	/**
	 * The ContentHandler that copies the Info.plist file, replacing the
	 * VMOptions value with the current settings.
	 */
	private static class InfoPListWriter implements ContentHandler {

		/**
		 * Same key and string flags as InfoPListHandler, plus the values to write and the writer
		 * that receives the echoed XML.
		 */
		boolean startedKey = false;
		boolean startedString = false;
		boolean startedVMOptions = false;
		PrintWriter writer;
		int memoryMegabytes = 0;
		Locale languageLocale = null;

		InfoPListWriter(PrintWriter writer, int memoryMegabytes, Locale languageLocale) {
			this.memoryMegabytes = memoryMegabytes;
			this.languageLocale = languageLocale;
			this.writer = writer;
			// SAX does not report the XML declaration to a ContentHandler, so one is written
			// before parsing starts.
			writer.println("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		}

		/**
		 * @see org.xml.sax.ContentHandler#startElement(java.lang.String,
		 *      java.lang.String, java.lang.String, org.xml.sax.Attributes)
		 */
		public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException {
			// Elements are echoed with their attributes in double quotes; attribute values are
			// escaped, and comments, doctype and processing instructions are not written back.
			if (cKey.equals(qName)) {
				startedKey = true;
			} else if (cString.equals(qName)) {
				startedString = true;
			}
			// Every element is written as a start tag and an end tag, so an empty <true/> comes
			// back as <true></true>.
			writer.write("<" + qName);
			if (atts != null) {
				int nAtts = atts.getLength();
				for (int i = 0; i < nAtts; i++) {
					String attributeName = atts.getQName(i);
					String attributeValue = atts.getValue(i);
					if (attributeName != null && !attributeName.equals("null")) {
						writer.write(" " + attributeName + "=" + '"' + escape(attributeValue) + '"');
					}
				}
			}
			writer.write(">");
		}

		/**
		 * @see org.xml.sax.ContentHandler#endElement(java.lang.String,
		 *      java.lang.String, java.lang.String)
		 */
		public void endElement(String uri, String localName, String qName) throws SAXException {
			if (cKey.equals(qName)) {
				startedKey = false;
			} else if (cString.equals(qName)) {
				startedString = false;
			}
			// The end tag is written after the flags are updated, mirroring startElement.
			writer.write("</" + qName + ">");
		}

		/**
		 * @see org.xml.sax.ContentHandler#characters(char[], int, int)
		 */
		public void characters(char[] ch, int start, int length) throws SAXException {
			String charString = new String(ch, start, length);
			if (startedKey && cVMOptions.equals(charString)) {
				startedVMOptions = true;
			} else if (startedString && startedVMOptions) {
				startedVMOptions = false;

				// An existing -Xmx option is replaced, but none is added, so a VMOptions string
				// without one still has none after writing.
				if (charString.indexOf(cMemoryPrefix) != -1) {
					// The value is written in megabytes, so "-Xmx512M" or "-Xmx1G" with 1024
					// becomes "-Xmx1024M".
					charString = charString.replaceFirst("-Xmx\\d+[gGmM]?", cMemoryPrefix + memoryMegabytes + "M");
				}
				// The language option is replaced up to the next whitespace, removed when no
				// locale is set, or appended after a space, e.g. "-Xmx512M" with Locale("de",
				// "AT") becomes "-Xmx512M -Duser.language=de -Duser.country=AT".
				if (charString.indexOf(cLanguagePrefix) >= 0) {
					if (languageLocale == null) {
						charString = charString.replaceFirst(cLanguagePrefix + "\\S*", "");
					} else {
						charString = charString.replaceFirst(cLanguagePrefix + "\\S*", cLanguagePrefix
							+ languageLocale.getLanguage());
					}
				} else if (languageLocale != null) {
					charString = charString + " " + cLanguagePrefix + languageLocale.getLanguage();
				}

				// The country option is handled the same way, but it is also removed when the
				// locale has an empty country, as with Locale("fr").
				if (charString.indexOf(cCountryPrefix) >= 0) {
					if (languageLocale == null || languageLocale.getCountry().length() == 0) {
						charString = charString.replaceFirst(cCountryPrefix + "\\S*", "");
					} else {
						charString = charString.replaceFirst(cCountryPrefix + "\\S*", cCountryPrefix
							+ languageLocale.getCountry());
					}
				} else if (languageLocale != null && languageLocale.getCountry().length() > 0) {
					charString = charString + " " + cCountryPrefix + languageLocale.getCountry();
				}
			}
			// All echoed text is escaped again, because the parser delivers it unescaped.
			writer.write(escape(charString));
		}

		private static String escape(String text) {
			// The ampersand is replaced first, so the "&lt;", "&gt;" and "&quot;" produced by the
			// later steps are not turned into "&amp;lt;" and the like.
			return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
		}

		/**
		 * @see org.xml.sax.ContentHandler#endDocument()
		 */
		public void endDocument() throws SAXException {
		}

		/**
		 * @see org.xml.sax.ContentHandler#endPrefixMapping(java.lang.String)
		 */
		public void endPrefixMapping(String arg0) throws SAXException {
		}

		/**
		 * @see org.xml.sax.ContentHandler#ignorableWhitespace(char[], int, int)
		 */
		public void ignorableWhitespace(char[] arg0, int arg1, int arg2) throws SAXException {
		}

		/**
		 * @see org.xml.sax.ContentHandler#processingInstruction(java.lang.String,
		 *      java.lang.String)
		 */
		public void processingInstruction(String arg0, String arg1) throws SAXException {
		}

		/**
		 * @see org.xml.sax.ContentHandler#setDocumentLocator(org.xml.sax.Locator)
		 */
		public void setDocumentLocator(Locator arg0) {
		}

		/**
		 * @see org.xml.sax.ContentHandler#skippedEntity(java.lang.String)
		 */
		public void skippedEntity(String arg0) throws SAXException {
		}

		/**
		 * @see org.xml.sax.ContentHandler#startDocument()
		 */
		public void startDocument() throws SAXException {
		}

		/**
		 * @see org.xml.sax.ContentHandler#startPrefixMapping(java.lang.String,
		 *      java.lang.String)
		 */
		public void startPrefixMapping(String arg0, String arg1) throws SAXException {
		}

	}

	/**
	 * Options kept one per line in a .vmoptions file; the memory and locale lines are parsed out,
	 * a -Dredirect.output line is dropped, and every other line is kept in order and written back
	 * after the settings.
	 */
	public static class Launch4J extends LaunchOptions {

		/**
		 * Any exception from reading, such as the RuntimeException that read() wraps around an
		 * IOException, gives null, which getLaunchOptions caches as "no options".
		 */
		public static LaunchOptions.Launch4J create(File file) {
			try {
				return new Launch4J(file);
			} catch (Exception e) {
				// unreadable options file
			}
			return null;
		}

		/**
		 * Has no initializer, so the list that read() fills during the super constructor is not
		 * overwritten once that constructor returns.
		 */
		List<String> lines;

		public Launch4J(File file) {
			super(file);

		}

		public void read() {
			boolean needsRewrite = false;

			try {
				boolean fileExists = AccessController.doPrivileged(new FileExists(file));
				if (!fileExists) {
					// migrate from the old "<name>.exe.vmoptions" file
					String fileName = file.getAbsolutePath();
					int slashNdx = fileName.lastIndexOf('.');
					// The old name has ".exe" inserted before the last dot, e.g. "App.vmoptions"
					// becomes "App.exe.vmoptions"; it is copied to this file and then deleted.
					String newFileName = fileName.substring(0, slashNdx) + ".exe" + fileName.substring(slashNdx);
					File newFile = new File(newFileName);
					FileUtils.copyFile(newFile, this.file);
					if (!newFile.delete()) {
						SoftException.raise("com.dornelix.general.core.LaunchOptions", "Couldn't delete old file: "
							+ newFile);
					}
				}

				// A fresh list on every read, so calling reset() does not add the kept lines a
				// second time.
				lines = new ArrayList<String>();
				BufferedReader reader = new BufferedReader(new FileReader(file));
				String line;

				String languageString = null;
				String countryString = null;
				try {
				// Lines are trimmed before matching; a later -Xmx or locale line overrides an
				// earlier one, and blank lines are kept in lines.
				while ((line = reader.readLine()) != null) {
					line = line.trim();
					if (line.startsWith(cMemoryPrefix)) {
						memoryMegabytes = parseMegabytes(line.substring(cMemoryPrefix.length()));
					} else if (line.startsWith(cLanguagePrefix)) {
						languageString = line.substring(cLanguagePrefix.length());
					} else if (line.startsWith(cCountryPrefix)) {
						countryString = line.substring(cCountryPrefix.length());
					} else if (line.startsWith("-Dredirect.output")) {
						// The -Dredirect.output line is dropped from lines, and the file is
						// rewritten at the end of read so it no longer contains that line.
						needsRewrite = true;
					} else {
						lines.add(line);
					}
				}
				} finally {
					reader.close();
				}

				// A locale is built only when a language line exists; a country line on its own is
				// ignored.
				if (languageString != null) {
					if (countryString != null) {
						languageLocale = new Locale(languageString, countryString);
					} else {
						languageLocale = new Locale(languageString);
					}
				}

				if (needsRewrite) {
					needsRewrite = false;
					// This can run during construction; by now lines and the parsed values are
					// set, which doWrite() needs.
					write();
				}

			} catch (IOException e) {
				// create() turns this wrapped exception into a null result.
				throw new RuntimeException(e);
			}
		}

		/**
		 * Output order is memory, language, country, then the kept lines, so a rewritten file
		 * lists the settings first wherever they stood before.
		 */
		public void doWrite(Writer writer) throws IOException {
			PrintWriter printWriter = new PrintWriter(writer);
			if (memoryMegabytes > 0) {
				printWriter.println(cMemoryPrefix + String.valueOf(memoryMegabytes) + "M");
			}
			if (languageLocale != null) {
				printWriter.println(cLanguagePrefix + languageLocale.getLanguage());
				if (languageLocale.getCountry().length() > 0) {
					printWriter.println(cCountryPrefix + languageLocale.getCountry());
				}
			}
			for (String line : lines) {
				printWriter.println(line);
			}
			// The baseline is updated before the file is renamed; write() puts the old baseline
			// back and sets it again only after the renames succeed.
			oldMemoryMegabytes = memoryMegabytes;
			oldLanguageLocale = languageLocale;
			// Closing also closes the writer passed in; write() closes that writer again in its
			// finally block, which has no further effect.
			printWriter.close();
		}
	}

	/**
	 * Build a string from a Locale.
	 * 
	 * @param locale
	 */
	static String getLocaleString(Locale locale) {
		// Non-empty parts are joined by "_", e.g. Locale("en", "US") gives "en_US" and Locale("",
		// "US") gives "US"; a null locale gives an empty string.
		if (locale != null) {
			StringBuffer stringBuffer = new StringBuffer();
			if (locale.getLanguage().length() > 0) {
				stringBuffer.append(locale.getLanguage());
			}
			if (locale.getCountry().length() > 0) {
				if (stringBuffer.length() > 0) {
					stringBuffer.append("_");
				}
				stringBuffer.append(locale.getCountry());
			}

			if (locale.getVariant().length() > 0) {
				if (stringBuffer.length() > 0) {
					stringBuffer.append("_");
				}
				stringBuffer.append(locale.getVariant());
			}
			return stringBuffer.toString();
		}

		return "";

	}

	/**
	 * Build a Locale from s string in the same format as returned from
	 * getLocaleString(Locale locale)
	 * 
	 * @param localeString
	 */
	static Locale getLocale(String localeString) {
		// Up to three tokens from parseIterator on "_" become language, country and variant in
		// that order, and any that are missing stay empty; a null or empty string gives null.
		if (localeString != null && localeString.length() > 0) {
			String language = "";
			String country = "";
			String variant = "";

			Iterator<String> st = StringUtilities.parseIterator(localeString, "_");
			if (st.hasNext()) {
				language = st.next();
			}
			if (st.hasNext()) {
				country = st.next();
			}
			if (st.hasNext()) {
				variant = st.next();
			}

			return new Locale(language, country, variant);
		}

		return null;
	}

	/**
	 * On Windows, moves the application's .vmoptions file in the application
	 * data folder to a .OLD backup (only if no backup exists yet) and rewrites
	 * it keeping only the memory, stack size and locale settings.
	 */
	public static void cleanUpOptionsFile(final String applicationName) {
		if (Platform.isWindows()) {
			AccessController.doPrivileged(new PrivilegedAction<Void>() {

				public Void run() {
					File vmoptionsFile = new File(FileUtils.getApplicationDataFolder(), applicationName
						+ ".vmoptions");
					if (vmoptionsFile.exists()) {
						File originalBackup = new File(vmoptionsFile.getParentFile(), applicationName + ".vmoptions"
							+ ".OLD");
						// An existing ".OLD" file means the cleanup has already run, so the
						// options file is left as it is.
						if (!originalBackup.exists()) {
							boolean success = vmoptionsFile.renameTo(originalBackup);
							if (success) {
								try {
									copySettings(originalBackup, vmoptionsFile);
								} catch (IOException e) {
									// If the copy fails, the backup is renamed back to the
									// original name before the error is raised.
									originalBackup.renameTo(vmoptionsFile);
									SoftException.raise(e);
								}
							} else {
								SoftException.raise(LaunchOptions.class.getName(),
									"Unable to modify the Quantrix Modeler.vmoptions file"
										+ " because cannot create backup");
							}
						}
					}
					return null;
				}

			});

		}
	}

	protected static void copySettings(File source, File dest) throws IOException {
		// The reader is opened before the writer, so a missing source throws before dest is
		// created or truncated.
		BufferedReader reader = new BufferedReader(new FileReader(source));
		PrintWriter writer = new PrintWriter(new FileOutputStream(dest));
		try {
			String newLine;
			while ((newLine = reader.readLine()) != null) {
				newLine = newLine.trim();
				// Only trimmed lines that start with -Xmx, -Xss or a locale prefix are copied;
				// every other line is left out of dest.
				if (newLine.startsWith(cMemoryPrefix) || //
					newLine.startsWith(cLanguagePrefix) || //
					newLine.startsWith(cCountryPrefix) || // the 'country' cfg
					newLine.startsWith("-Xss")) {
					writer.println(newLine);
				}
			}
		} finally {
			reader.close();
			writer.close();
		}
	}
}
