/*
 * Holds one shared instance that knows the supported locales, the known currencies, the default
 * currency, the number separators and the LCID mappings. On creation it first reads the separator
 * preferences, then loads locales and currencies from bundled CSV resources into sorted maps.
 * Locales come from the bundled list, from NumberFormats_ files in an i18n folder under the
 * working directory, and from every JVM locale with a two-letter country. The currency list is
 * built last, with the default currency first, because resolving the default needs the locale
 * collection. LCID property maps are loaded lazily on first lookup and shared by all callers.
 */
package com.dornelix.general.core.iapi.numberformat;

import com.dornelix.general.core.api.numberformat.SubxCurrency;
import com.dornelix.general.core.api.numberformat.SubxLocale;
import com.dornelix.general.core.iapi.SoftException;
import com.dornelix.general.core.iapi.logging.Level;
import com.dornelix.general.core.iapi.logging.Logger;
import com.dornelix.general.core.iapi.preferences.SubxPreferences;
import com.dornelix.general.core.iapi.privilege.PrivilegedBlock;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.TreeMap;
import java.util.prefs.Preferences;

/**
 * LocaleManager is responsible for managing all Locale based knowledge: supported locales, currencies, LCIDs and separators.
 */
public class LocaleManager {
	/**
	 * @exclude
	 */
	private static final String sLoggerName = "com.dornelix.general.core.numberformat.LocaleManger";
	private static final Logger sLogger = Logger.getLogger(sLoggerName);
	/**
	 * String that stores the user preference key that defines the display and parsing format for currency values
	 * 
	 * @category Key
	 */
	public static String cCurrencySymbolKey = "CurrencySymbol";

	/**
	 * Classpath folder holding the bundled CSV, properties and NumberFormats XML resources;
	 * sAlternateI18NResources is instead resolved against the working directory.
	 */
	public static String sI18NResources = "/com/dornelix/general/core/internal/numberformat/resources";
	public static String sAlternateI18NResources = "/i18n";
	public static String sSupportedLocaleFile = sI18NResources + "/SupportedLocales.csv";
	public static String sLCIDMapFile = sI18NResources + "/lcidtojava.properties";
	public static String sJavaLCIDMapFile = sI18NResources + "/javatolcid.properties";
	public static String sSubxCurrencyFile = sI18NResources + "/CurrencyLocales.csv";
	public static String sISO4217CodeFile = sI18NResources + "/iso4217codes.csv";
	private static final String sPrefixName = "/NumberFormats_";

	// need list and quick map to currencies
	public List<SubxCurrency> currencyList;
	/**
	 * Entries with the same locale code replace earlier ones, so a later file or line wins.
	 */
	private TreeMap<String, SubxCurrency> currencyMap; // map using LocalCode as key
	/**
	 * Keys and values are the same objects, so iteration follows SubxCurrency's own ordering.
	 */
	private TreeMap<SubxCurrency, SubxCurrency> currencyDisplayMap; // sorted by the currencies themselves
	/**
	 * Null until getDefaultCurrency or setDefaultCurrencyPreference fills it; reused afterwards.
	 */
	private SubxCurrency sDefaultCurrency = null;
	/**
	 * A single flag written by loadUserPreferences, setSeparatorPreferences and
	 * setDefaultCurrencyPreference, and read by both isCurrencyPreferenceSystem and
	 * isUsingSystemSeparators.
	 */
	private boolean useSystem = true;

	/**
	 * Kept as strings; the char getters return only the first character.
	 */
	private String decimalSeparator;

	private String groupingSeparator;
	/**
	 * Created eagerly during class initialization, so preferences and resources are read when the
	 * class is first used.
	 */
	private static final LocaleManager manager = new LocaleManager();
	private Collection<SubxLocale> locales;

	private static final String cLocaleContextKey = "current-locale";

	public static String localeContextKey() {
		return cLocaleContextKey;
	}

	public static LocaleManager instance() {
		return manager;
	}

	/**
	 * Preferences come first; buildMaps relies on the locale collection it fills before the
	 * currency list asks for the default locale.
	 */
	private LocaleManager() {
		loadUserPreferences();
		buildMaps();
	}

	private void buildMaps() {

		currencyMap = new TreeMap<String, SubxCurrency>();
		currencyDisplayMap = new TreeMap<SubxCurrency, SubxCurrency>();

		// Runs privileged so resource, file-system and user.dir reads work under a security
		// manager.
		AccessController.doPrivileged(new PrivilegedBlock() {
			@Override
			public void perform() {

				StringBuffer buf = new StringBuffer();
				BufferedReader reader = null;
				try {
					// Lines are joined with no separator, so entries are later split only on
					// commas and spaces.
					reader = new BufferedReader(new InputStreamReader(this.getClass().getResourceAsStream(
							sSupportedLocaleFile)));
					String line;
					while ((line = reader.readLine()) != null) {
						buf.append(line);
					}
					File file = new File(System.getProperty("user.dir") + sAlternateI18NResources);
					if (file.exists() && file.isDirectory()) {
						File[] files = file.listFiles();
						for (File element : files) {
							if (element.getName().startsWith("NumberFormats_")) {
								// file names look like NumberFormats_llCC..., take the language and country part
								String code = element.getName().substring(14, 18);
								buf.append(",").append(code.substring(0, 2)).append('-').append(code.substring(2));
							}
						}
					}

					buildLocaleMap(buf.toString());

				} catch (IOException e) {
					SoftException.raise(sLoggerName, e.getMessage(), e);
				}
				try {
					// Closes the previous stream before the reader variable is reused for the next
					// resource.
					reader.close();
					buf = new StringBuffer();
					reader = new BufferedReader(new InputStreamReader(this.getClass().getResourceAsStream(
							sSubxCurrencyFile)));
					String line;
					while ((line = reader.readLine()) != null) {
						buf.append(line);
					}
					buildCurrencyMap(buf.toString());

				} catch (IOException e) {
					SoftException.raise(sLoggerName, e.getMessage(), e);
				}
				try {
					reader.close();
					buf = new StringBuffer();
					reader = new BufferedReader(new InputStreamReader(this.getClass().getResourceAsStream(
							sISO4217CodeFile)));
					String line;
					while ((line = reader.readLine()) != null) {
						buf.append(line);
					}
					// The ISO code file goes through the same parser and maps; its three-letter
					// tokens become code-based currencies.
					buildCurrencyMap(buf.toString());

				} catch (IOException e) {
					SoftException.raise(sLoggerName, e.getMessage(), e);
				} finally {
					try {
						reader.close();
					} catch (IOException e) {
					}
				}
				// Built only after both currency files are merged so the list covers every entry.
				makeCurrencyList();

			}
		});
	}

	/**
	 * Tokens have the form ll-CC: the first two characters are the language, the character at
	 * index 2 is skipped, and the rest is the country. Entries whose display strings are equal
	 * collapse into one, the later one winning.
	 */
	private void buildLocaleMap(String localeList) {
		StringTokenizer st = new StringTokenizer(localeList, ", ");
		TreeMap<String, SubxLocale> displayMap = new TreeMap<String, SubxLocale>();
		while (st.hasMoreTokens()) {
			String token = st.nextToken();
			Locale supportedLocale = getLocale(token.substring(0, 2), token.substring(3));
			if (supportedLocale != null) {
				SubxLocale wrapper = new SubxLocale(supportedLocale);
				displayMap.put(wrapper.getDisplayString(), wrapper);
			}
		}
		for (Locale locale : Locale.getAvailableLocales()) {
			if (locale.getCountry().length() == 2) { // never add locales that don't have country part like en or fr
				SubxLocale wrapper = new SubxLocale(locale);
				displayMap.put(wrapper.getDisplayString(), wrapper);
			}

		}

		// A values view of the TreeMap, ordered by display string.
		locales = displayMap.values();
	}

	/**
	 * A token longer than three characters is a locale code that must be followed by a flag token,
	 * otherwise nextToken throws; flag "0" means the symbol leads. For example "de-DE, 1" gives a
	 * trailing German currency. A three-character token is a currency code and always leads;
	 * shorter tokens are logged and skipped.
	 */
	private void buildCurrencyMap(String codes) {
		StringTokenizer st = new StringTokenizer(codes, ", ");
		while (st.hasMoreTokens()) {
			String token = st.nextToken();
			if (token.length() > 3) {
				String leadingFlag = st.nextToken();
				SubxCurrency wrapper = createCurrency(token, leadingFlag.equals("0") ? true : false);
				currencyMap.put(wrapper.getLocaleCode(), wrapper);
				currencyDisplayMap.put(wrapper, wrapper);
			} else if (token.length() == 3) {
				SubxCurrency wrapper = createCurrency(token, true);
				currencyMap.put(wrapper.getLocaleCode(), wrapper);
				currencyDisplayMap.put(wrapper, wrapper);
			} else {
				sLogger.log(Level.cWarning, "{0} not recognized", token);
			}
		}
	}

	/**
	 * Throws RuntimeException for tokens under three characters; the leading flag is applied only
	 * to locale-based currencies.
	 */
	private SubxCurrency createCurrency(String token, boolean leading) {
		SubxCurrency wrapper = null;
		if (token.length() > 3) {
			Locale locale = getLocale(token.substring(0, 2), token.substring(3));
			if (locale == null) {
				throw new RuntimeException(token + " does not resolve to a valide locale");
			}
			wrapper = new SubxCurrency(locale);
			wrapper.setIsLeading(leading);
		} else if (token.length() == 3) {
			wrapper = new SubxCurrency(token);
		} else {
			throw new RuntimeException(token + " not recognized");
		}
		return wrapper;
	}

	private void makeCurrencyList() {
		// One slot of extra capacity allows for a default that is not already among the map's
		// values.
		currencyList = new ArrayList<SubxCurrency>(currencyDisplayMap.size() + 1);
		currencyList.addAll(currencyDisplayMap.values());
		// Removing and then inserting at index 0 keeps the default first and listed once, going by
		// SubxCurrency equality.
		currencyList.remove(getDefaultCurrency());
		// The default goes at index 0, first in the list.
		currencyList.add(0, getDefaultCurrency());
	}

	/**
	 * Normalizes case and whitespace, so " EN" and "us" become en_US.
	 */
	private Locale getLocale(String language, String country) {
		language = language.toLowerCase().trim();
		country = country.toUpperCase().trim();
		return new Locale(language, country);
	}

	/**
	 * Get the SubxLocale instance for a given locale code
	 * 
	 * @param code
	 *            String - locale code
	 * @return SubxLocale, the default locale if code is null or empty, null if code has the wrong length
	 */
	public SubxLocale getSubxLocale(String code) {
		// Only an 11-character code is parsed, taking the language from indices 2–3 and the
		// country from 7–8; any other non-empty length gives null.
		if (code != null && code.length() != 0) {
			if (code.length() != 11) {
				return null;
			} else {
				String language = code.substring(2, 4);
				String country = code.substring(7, 9);
				return new SubxLocale(new Locale(language, country));
			}
		} else {
			return getDefaultLocale();
		}
	}

	/**
	 * @return Collection<SubxLocale> of locales that are supported by Subx and Java
	 */
	public Collection<SubxLocale> getSupportedLocales() {
		// Read-only view; callers cannot change the supported set.
		return Collections.unmodifiableCollection(locales);
	}

	/**
	 * @param currencyCode
	 *            String - currency code, or $ for the default currency
	 * @return SubxCurrency instance, or null if code invalid
	 */
	public SubxCurrency getCurrencyFor(String currencyCode) {
		// "$" means the current default; any other code must match a locale code exactly, else
		// null.
		if (currencyCode != null && currencyCode.length() != 0) {
			String code = currencyCode;
			if (code.equals("$")) {
				return getDefaultCurrency();
			}
			return currencyMap.get(code);
		} else {
			return null;
		}
	}

	/**
	 * Falls back to en_US when the JVM default is not in the supported collection, judged by
	 * SubxLocale equality.
	 */
	public SubxLocale getDefaultLocale() {
		SubxLocale locale = new SubxLocale(Locale.getDefault());
		if (!locales.contains(locale)) {
			locale = new SubxLocale(new Locale("en", "US"));
		}
		return locale;
	}

	/**
	 * Resolved once: when the stored SystemSeparator preference is true (its default) or nothing
	 * is stored, the default locale's currency is used. Otherwise the stored value is decoded, its
	 * last character being the leading flag and the rest the code, so "fr-FR1" gives a trailing
	 * fr-FR currency.
	 */
	public SubxCurrency getDefaultCurrency() {
		if (sDefaultCurrency == null) {

			Preferences prefs = SubxPreferences.instance().getUserPreferences();
			String prefValue = prefs.get(cCurrencySymbolKey, null);
			if (prefs.getBoolean(PreferenceKey.SystemSeparator.name(), true) || prefValue == null) {
				sDefaultCurrency = new SubxCurrency(getDefaultLocale().getJavaLocale());
			} else {
				String currencyString = prefValue.substring(0, prefValue.length() - 1);
				boolean leading = prefValue.charAt(prefValue.length() - 1) == '0' ? true : false;
				sDefaultCurrency = createCurrency(currencyString, leading);
			}
		}
		return sDefaultCurrency;
	}

	/**
	 * Sets the default currency to be used and stores it in the user preferences. If useSystem is true, the default currency is set
	 * to be the default currency for the default locale
	 * 
	 * @param newDefault
	 *            SubxCurrency - instance to become new default
	 * @param useSystem
	 *            boolean - if true, use default currency for default locale
	 * @category mutator
	 */
	public void setDefaultCurrencyPreference(SubxCurrency newDefault, boolean useSystem) {
		// The in-memory default is replaced and the list reordered right away; the stored value
		// below always describes newDefault, even when useSystem picked the locale's currency.
		this.useSystem = useSystem;
		if (useSystem) {
			sDefaultCurrency = new SubxCurrency(getDefaultLocale().getJavaLocale());
		} else {
			sDefaultCurrency = newDefault;
		}
		makeCurrencyList();

		Preferences prefs = SubxPreferences.instance().getUserPreferences();
		String prefValue;
		if (newDefault.isLocaleBased()) {
			prefValue = newDefault.getJavaLocale().getLanguage() + "-" + newDefault.getJavaLocale().getCountry();
		} else {
			prefValue = newDefault.getCurrencySymbol();
		}
		// Encoded as code plus flag, e.g. a leading en-US currency is stored as "en-US0".
		prefValue += newDefault.isLeading() ? "0" : "1";
		prefs.put(cCurrencySymbolKey, prefValue);
	}

	/**
	 * Decodes the stored value on every call without caching, and ignores the SystemSeparator
	 * setting.
	 */
	public SubxCurrency getDefaultCurrencyPreference() {
		Preferences prefs = SubxPreferences.instance().getUserPreferences();
		String prefValue = prefs.get(cCurrencySymbolKey, null);

		SubxCurrency currency;
		if (prefValue == null) {
			currency = new SubxCurrency(getDefaultLocale().getJavaLocale());
		} else {
			String currencyString = prefValue.substring(0, prefValue.length() - 1);
			boolean leading = prefValue.charAt(prefValue.length() - 1) == '0' ? true : false;
			currency = createCurrency(currencyString, leading);
		}
		return currency;
	}

	public boolean isCurrencyPreferenceSystem() {
		return useSystem;
	}

	public enum PreferenceKey {
		DecimalSeparator, GroupingSeparator, SystemSeparator
	};

	private Preferences getPreferences() {
		return SubxPreferences.instance().getUserPreferences();
	}

	/**
	 * Custom separators fall back to "." and "," when not stored; system separators come from
	 * DecimalFormatSymbols for the default locale.
	 */
	protected void loadUserPreferences() {
		Preferences prefs = getPreferences();
		this.useSystem = prefs.getBoolean(PreferenceKey.SystemSeparator.name(), true);
		if (!this.useSystem) {
			this.decimalSeparator = prefs.get(PreferenceKey.DecimalSeparator.name(), ".");
			this.groupingSeparator = prefs.get(PreferenceKey.GroupingSeparator.name(), ",");
		} else {
			DecimalFormatSymbols symbols = new DecimalFormatSymbols();
			this.decimalSeparator = "" + symbols.getDecimalSeparator();
			this.groupingSeparator = "" + symbols.getGroupingSeparator();
		}
	}

	/**
	 * Changes only the in-memory values; nothing is written to preferences here.
	 */
	public void setSeparatorPreferences(boolean useSystem, String decimal, String grouping) {
		this.useSystem = useSystem;
		if (useSystem) {
			DecimalFormatSymbols symbols = new DecimalFormatSymbols();
			this.decimalSeparator = "" + symbols.getDecimalSeparator();
			this.groupingSeparator = "" + symbols.getGroupingSeparator();
		} else {
			this.decimalSeparator = decimal;
			this.groupingSeparator = grouping;
		}
	}

	public String getGroupingSeparator() {
		return groupingSeparator;
	}

	public char getGroupingSeparatorChar() {
		return groupingSeparator.charAt(0);
	}

	public String getDecimalSeparator() {
		return decimalSeparator;
	}

	public char getDecimalSeparatorChar() {
		return decimalSeparator.charAt(0);
	}

	public boolean isUsingSystemSeparators() {
		return this.useSystem;
	}

	private static Properties sLCIDmap = null;
	private static Properties sJavaLCIDmap = null;

	/**
	 * The map is loaded once and shared across instances. The LCID is zero-padded to four digits,
	 * so "409" becomes "0409", and the stored value is read as ll-CC; unknown LCIDs give null.
	 */
	public SubxLocale getLocaleForLCID(String lcid) {
		if (sLCIDmap == null) {
			sLCIDmap = new Properties();
			createMap(sLCIDmap, sLCIDMapFile);
		}
		while (lcid.length() < 4) {
			lcid = "0" + lcid;
		}
		String local = sLCIDmap.getProperty(lcid);
		if (local != null) {
			return new SubxLocale(getLocale(local.substring(0, 2), local.substring(3)));
		}
		return null;
	}

	public String convertLocaleToLCID(Locale locale) {
		// Returned unchanged when the locale is null or unmapped; the lookup key is
		// language-country, e.g. fr_CA becomes "fr-CA".
		String lcid = "0409";
		if (sJavaLCIDmap == null) {
			sJavaLCIDmap = new Properties();
			createMap(sJavaLCIDmap, sJavaLCIDMapFile);
		}
		if (locale != null) {
			String lookupValue = locale.getLanguage() + "-" + locale.getCountry();
			String val = sJavaLCIDmap.getProperty(lookupValue);
			if (val != null) {
				lcid = val;
			}
		}
		return lcid;
	}

	/**
	 * Load failures are logged as warnings and leave the Properties empty or partly filled.
	 */
	private void createMap(Properties properties, String resourceName) {
		InputStream stream = null;
		try {
			stream = this.getClass().getResourceAsStream(resourceName);
			properties.load(stream);
		} catch (Exception e) {
			// log the error as a warning
			SoftException.raise(sLoggerName, Level.cWarning, e);
		} finally {
			if (stream != null) {
				try {
					stream.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * @return the list of SubxCurrency instances
	 */
	public Collection<SubxCurrency> getCurrencies() {
		// Rebuilt on demand if the list has not been created yet.
		if (currencyList == null) {
			makeCurrencyList();
		}
		return currencyList;
	}

	/**
	 * The classpath copy wins; only when it is absent is the working-directory i18n copy opened,
	 * under privilege, and null is returned when neither exists.
	 */
	public static InputStream getInputStreamForLocale(final String localeCode) {
		InputStream stream = LocaleManager.class.getResourceAsStream(sI18NResources + sPrefixName + localeCode + ".xml");
		if (stream == null) {
			stream = AccessController.doPrivileged(new PrivilegedAction<InputStream>() {
				@Override
				public InputStream run() {
					File file = new File(System.getProperty("user.dir") + sAlternateI18NResources + sPrefixName
							+ localeCode + ".xml");
					if (file.exists()) {
						try {
							return new FileInputStream(file);
						} catch (FileNotFoundException e) {
						}
					}
					return null;
				}
			});
		}
		return stream;

	}

}
