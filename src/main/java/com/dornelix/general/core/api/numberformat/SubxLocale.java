package com.dornelix.general.core.api.numberformat;

import com.dornelix.general.core.iapi.numberformat.LocaleManager;

import java.util.Locale;

public class SubxLocale implements Comparable<SubxLocale> {

	/**
	 * Null locale marks the default entry; getJavaLocale then falls back to the JVM default.
	 */
	protected final Locale locale;
	protected String code;
	protected String displayString;

	/**
	 * Returns the default SubxLocale of the locale manager
	 */
	public static SubxLocale getDefault() {
		return LocaleManager.instance().getDefaultLocale();
	}

	/**
	 * Returns a SubxLocale wrapping the given one, OR returns the
	 * default SubxLocale when that Locale is not supported.
	 *
	 * @param locale
	 *            A Java Locale object.
	 */
	public static SubxLocale create(final Locale locale) {
		// Unsupported locales fall back to the manager default, so the result may not wrap the
		// given locale.
		SubxLocale newLocale = new SubxLocale(locale);
		if (!LocaleManager.instance().getSupportedLocales().contains(newLocale)) {
			newLocale = getDefault();
		}
		return newLocale;
	}

	/**
	 * Creates an 'empty' new locale
	 */
	protected SubxLocale() {
		locale = null;
		code = "";
		displayString = "";
	}

	/**
	 * Wraps the given Java locale; a null locale gives the default entry.
	 */
	public SubxLocale(Locale locale) {
		this.locale = locale;

		if (locale == null) {
			code = "";
			displayString = " Default";
		} else {
			// Code has the form ["en"-"US"].
			code = "[\"" + locale.getLanguage() + "\"-\"" + locale.getCountry() + "\"]";

			displayString = locale.getDisplayLanguage() + " (" + locale.getDisplayCountry() + ")";
		}
	}

	public Locale getJavaLocale() {
		return (locale == null) ? Locale.getDefault() : locale;
	}

	public String getLocaleCode() {
		return code;
	}

	public String getFormatString() {
		return code;
	}

	/**
	 * Returns a string that can be used to give the user a formatted representation of this
	 * locale. It is derived from the Java locale display strings, so it is purely cosmetic.
	 */
	public String getDisplayString() {
		return displayString;
	}

	@Override
	public String toString() {
		return displayString;
	}

	/**
	 * Equality and hashCode use only the display string, so two locales with the same display text
	 * are equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj instanceof SubxLocale) {
			return displayString.equals(((SubxLocale) obj).displayString);
		}
		return false;
	}

	public String convertToExcelFormatString() {
		String retVal = "";
		// Codes of three characters or fewer, such as the empty default, produce no Excel locale
		// prefix.
		if (code != null && code.length() > 3) {
			retVal = "[$-" + LocaleManager.instance().convertLocaleToLCID(locale) + "]";
		}
		return retVal;
	}

	/**
	 * Ordered by display string, consistent with equals.
	 */
	public int compareTo(SubxLocale arg) {
		return this.displayString.compareTo(arg.displayString);
	}

	@Override
	public int hashCode() {
		return displayString.hashCode();
	}
}
