package com.dornelix.general.core.api.numberformat;

import com.dornelix.general.core.iapi.numberformat.LocaleManager;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * This describes the display characteristics of a Currency symbol- its symbol and whether it
 * appears in front of or after numbers.
 * <p>
 * Currency strings look like any other locale string, but have the additional information that they
 * are used to show prices or other things that represent money amounts. They can be created either
 * by a string, which wraps information in the form used to store currencies, or by a Locale which
 * wraps a Locale and includes a currency symbol along with that locale.
 */

public class SubxCurrency extends SubxLocale {
	private static final String sDollar = "$";
	/**
	 * Euro symbol taken from the German locale, so compareTo matches euro currencies by symbol.
	 */
	private static final String sEuro = new DecimalFormatSymbols(Locale.GERMANY).getCurrencySymbol();

	String symbol;
	boolean isLeading;

	/**
	 * Creates a currency for the given symbol
	 */
	public SubxCurrency(String v) {
		// Symbol-only currency: code wraps the symbol, e.g. "€" gives "[$€]". A null symbol keeps
		// the empty code and display string from the base constructor.
		symbol = v;
		if (v != null) {
			code = "[$" + v + "]";
			displayString = symbol;
		}
		isLeading = true;
	}

	public SubxCurrency(Locale locale) {
		super(locale);
		if (locale != null) {
			DecimalFormatSymbols symbols = new DecimalFormatSymbols(locale);
			symbol = symbols.getCurrencySymbol();

			// Prefixes the symbol to the locale name and turns the leading "[" of the code into
			// "[$".
			displayString = symbol + '-' + displayString;
			code = "[$" + code.substring(1);
			// Leading if formatting 10 in this locale puts the symbol first.
			isLeading = DecimalFormat.getCurrencyInstance(locale).format(10).indexOf(symbol) == 0;
		} else {
			displayString = Messages.getString("SubxCurrency0");
			isLeading = true;
		}
	}

	/**
	 * True if the symbol is created from a Locale
	 */
	public boolean isLocaleBased() {
		if (locale != null) {
			return true;
		}
		return false;
	}

	public String getCurrencySymbol() {
		return symbol;
	}

	/**
	 * Symbol-only currencies return their "[$...]" code or "$" when the code is too short;
	 * locale-based ones embed the symbol and LCID.
	 */
	public String convertToExcelFormatString() {
		String retVal = "";
		if (!isLocaleBased()) {
			if (code != null && code.length() > 3) {
				retVal = code;
			} else {
				retVal = sDollar;
			}
		} else {
			retVal = "[$" + symbol + "-"
					+ LocaleManager.instance().convertLocaleToLCID(locale)
					+ "]";
		}
		return retVal;
	}

	/**
	 * Order: locale-based before symbol-only; among locale-based, dollar first, then euro, then
	 * the rest by display string.
	 */
	public int compareTo(SubxLocale other) throws ClassCastException {
		int iRetVal = 0;
		if (!(other instanceof SubxCurrency)) {
			throw new ClassCastException(other.toString() + " cannot be compared as a SubxCurrency");
		}

		SubxCurrency cOthr = (SubxCurrency) other;
		if (isLocaleBased() && cOthr.isLocaleBased()) {
			if (symbol.equals(sDollar)) {
				if (!cOthr.symbol.equals(sDollar)) {
					// dollar sorts before every other symbol
					iRetVal = -1;
				} else {
					iRetVal = super.compareTo(cOthr);
				}
			} else if (symbol.equals(sEuro)) {
				if (cOthr.symbol.equals(sDollar)) {
					iRetVal = 1; // euro sorts after dollar
				} else if (!cOthr.symbol.equals(sEuro)) {
					iRetVal = -1; // euro sorts before other symbols
				} else {
					iRetVal = super.compareTo(cOthr);
				}
			} else {
				// other symbols sort after dollar and euro, and by locale among themselves
				if (cOthr.symbol.equals(sDollar) || cOthr.symbol.equals(sEuro)) {
					iRetVal = 1;
				} else {
					iRetVal = super.compareTo(cOthr);
				}
			}
		} else if (isLocaleBased() && !cOthr.isLocaleBased()) {
			iRetVal = -1; // locale-based currencies sort first
		} else if (!isLocaleBased() && cOthr.isLocaleBased()) {
			iRetVal = 1; // symbol-only currencies sort last
		} else {
			// Both symbol-only: ordered by symbol text, a missing symbol (default currency) first.
			if (symbol == null || cOthr.symbol == null) {
				iRetVal = symbol == null ? (cOthr.symbol == null ? 0 : -1) : 1;
			} else {
				iRetVal = symbol.compareTo(cOthr.symbol);
			}
		}
		return iRetVal;
	}

	public boolean isLeading() {
		return isLeading;
	}

	public void setIsLeading(boolean value) {
		isLeading = value;
	}
}
