package com.dornelix.general.core.iapi.numberformat;

import com.dornelix.general.core.api.notification.AbstractNotifier;
import com.dornelix.general.core.api.notification.IListener;
import com.dornelix.general.core.api.numberformat.IHasNumericFormat;
import com.dornelix.general.core.api.numberformat.NumberFormatType;
import com.dornelix.general.core.api.numberformat.SubxCurrency;
import com.dornelix.general.core.api.numberformat.SubxLocale;
import com.dornelix.general.core.api.numberformat.XStandardNumberFormat;
import com.dornelix.general.core.iapi.logging.Logger;
import com.dornelix.general.core.iapi.xml.XMLFileReader;
import com.dornelix.general.core.internal.numberformat.CustomFormatRegistry;
import com.dornelix.general.core.internal.numberformat.LocalizedFormatManager;
import com.dornelix.general.core.internal.numberformat.NumberFormat;
import com.dornelix.general.core.internal.numberformat.NumberFormatListReader;
import com.dornelix.general.core.internal.numberformat.StandardNumberFormatFactoryImpl;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import lombok.SneakyThrows;

/**
 * This class is responsible for handling operations that are related to the formatting of numbers. This involves
 * loading formats from a file, as well as performing operations on the list of formats such as adding new
 * formats to the custom list at runtime.
 */
public class NumberFormatManager extends AbstractNotifier
{
	/**
	 * Callback interface for parties that need to know when the custom format list gains or loses
	 * an entry.
	 */
	public interface Listener extends IListener
	{
		void customFormatsChanged(NumberFormatManager sender);
	}

	/**
	 * Empty implementation of Listener so subclasses override only the callbacks they need.
	 */
	public static abstract class ListenerAdapter implements Listener
	{
		public void customFormatsChanged(NumberFormatManager sender)
		{
		}
	}

	protected static Logger			sLogger		= Logger.getLogger("com.dornelix.general.core.api.numberformat.NumberFormatManager"); //$NON-NLS-1$
	/**
	 * Created eagerly when the class loads, so the constructor's format file read happens then,
	 * and any failure there surfaces as a RuntimeException from class initialisation.
	 */
	private static NumberFormatManager	sInstance	= new NumberFormatManager();

	protected List<XStandardNumberFormat>	fractionList;
	protected List<XStandardNumberFormat>	customList;

	public static NumberFormatManager getInstance()
	{
		return sInstance;
	}

	protected NumberFormatManager()
	{
		fractionList = new ArrayList<XStandardNumberFormat>();
		// customList is the registry's own list, not a copy, so changes through either reference
		// are visible to both.
		customList = CustomFormatRegistry.instance().getCustomFormats();
		
		// Must run after fractionList is assigned, because the reader callback adds to it.
		populateNumberFormatTable();
	}
	
	public List<XStandardNumberFormat> getDateFormats(SubxLocale locale)
	{
		return LocalizedFormatManager.instance().getDateFormats(locale);
	}
	
	public List<XStandardNumberFormat> getTimeFormats(SubxLocale locale)
	{
		return LocalizedFormatManager.instance().getTimeFormats(locale);
	}

	/**
	 * Returns null for any category other than date-time, custom, special or fraction; callers
	 * such as resolveSpecialType rely on only special and fraction here.
	 */
	public List<XStandardNumberFormat> getFormatsByCategory(NumberFormatType category, SubxLocale locale)
	{
		List<XStandardNumberFormat> list = null;
		// Date-time maps to date formats only; time formats are reachable through getTimeFormats.
		if (category.equals(NumberFormatTypes.cDateTime))
			list = LocalizedFormatManager.instance().getDateFormats(locale);
		else if (category.equals(NumberFormatTypes.cCustom))
			list = customList;
		else if (category.equals(NumberFormatTypes.cSpecial))
			list = LocalizedFormatManager.instance().getSpecialFormats(locale);
		else if (category.equals(NumberFormatTypes.cFraction)) list = fractionList;
		return list;
	}

	public List<XStandardNumberFormat> getCustomFormats(SubxLocale locale)
	{
		return getFormatsByCategory(NumberFormatTypes.cCustom, locale);
	}

	/**
	 * With the system currency preference the locale's own currency style is used. Otherwise the
	 * default currency wins: its own locale's style if that locale is supported, else the given
	 * locale's style with the currency swapped in.
	 */
	public XStandardNumberFormat getCurrencyStyle(Locale locale)
	{
		XStandardNumberFormat format = null;
		boolean isSystem = LocaleManager.instance().isCurrencyPreferenceSystem();
		if (isSystem)
		{
			format = LocalizedFormatManager.instance().getCurrencyStyle(SubxLocale.create(locale));
		}
		else
		{
			SubxCurrency currency = LocaleManager.instance().getDefaultCurrency();
			// A currency with no Java locale, or with an unsupported one, falls through to the
			// property-change path below.
			if (currency.getJavaLocale() != null && LocaleManager.instance().getSupportedLocales().contains(SubxLocale.create(currency.getJavaLocale())))
			{
				format = LocalizedFormatManager.instance().getCurrencyStyle(SubxLocale.create(currency.getJavaLocale()));
			}
			else
			{
				// Formats are changed by taking a mutable copy and freezing it again, so the
				// shared localized format is left untouched.
				NumberFormat.Mutable nf = LocalizedFormatManager.instance().getCurrencyStyle(SubxLocale.create(locale)).mutableCopy();
				nf.applyPropertyChange(IHasNumericFormat.currency, currency);
				format = nf.immutableCopy();
			}
		}
		
		// Last resort: the currency style for the application's default locale.
		if (format == null)
			format = LocalizedFormatManager.instance().getCurrencyStyle(LocaleManager.instance().getDefaultLocale());
		
		return format;
	}
	
	/**
	 * Same selection rules as getCurrencyStyle, but for the accounting style.
	 */
	public XStandardNumberFormat getAccountingStyle(Locale locale)
	{
		XStandardNumberFormat format = null;
		boolean isSystem = LocaleManager.instance().isCurrencyPreferenceSystem();
		if (isSystem)
		{
			format = LocalizedFormatManager.instance().getAccountingStyle(SubxLocale.create(locale));
		}
		else
		{
			SubxCurrency currency = LocaleManager.instance().getDefaultCurrency();
			if (currency.getJavaLocale() != null && LocaleManager.instance().getSupportedLocales().contains(SubxLocale.create(currency.getJavaLocale())))
			{
				format = LocalizedFormatManager.instance().getAccountingStyle(SubxLocale.create(currency.getJavaLocale()));
			}
			else
			{
				NumberFormat.Mutable nf = LocalizedFormatManager.instance().getAccountingStyle(SubxLocale.create(locale)).mutableCopy();
				nf.applyPropertyChange(IHasNumericFormat.currency, currency);
				format = nf.immutableCopy();
			}
		}

		// The fallback here is the currency style of the default locale, not an accounting style.
		if (format == null)
			format = LocalizedFormatManager.instance().getCurrencyStyle(LocaleManager.instance().getDefaultLocale());

		return format;
	}

	/**
	 * Converts a named XML (MSO) number format to a format string. Names that are not known here are passed on to
	 * the MSO format converter.
	 * 
	 * @return the string representation for the number format.
	 */
	public static String XMLNumberFormatToFormat(String xmlString)
	{
		// Matching ignores case, so "general" and "GENERAL" both map here; the first matching name
		// wins.
		if (xmlString.equalsIgnoreCase("General")) return "general"; //$NON-NLS-1$
		if (xmlString.equalsIgnoreCase("General Number")) return "0.00"; //$NON-NLS-1$
		if (xmlString.equalsIgnoreCase("General Date")) return "mm/dd/yyyy"; //$NON-NLS-1$
		if (xmlString.equalsIgnoreCase("Long Date")) return "dddd, mmmm dd, yyyy"; //$NON-NLS-1$
		if (xmlString.equalsIgnoreCase("Medium Date")) return "mmm d, yyyy"; //$NON-NLS-1$
		if (xmlString.equalsIgnoreCase("Short Date")) return "mm/dd/yy"; //$NON-NLS-1$

		if (xmlString.equalsIgnoreCase("Long Time")) return "hh:mm:ss AM/PM"; //$NON-NLS-1$
		if (xmlString.equalsIgnoreCase("Medium Time")) return "hh:mm AM/PM"; //$NON-NLS-1$
		if (xmlString.equalsIgnoreCase("Short Time")) return "hh:mm"; //$NON-NLS-1$

		if (xmlString.equalsIgnoreCase("Currency")) return "$#,##0.00"; //$NON-NLS-1$
		if (xmlString.equalsIgnoreCase("Euro Currency")) return "[$\"de\"-\"DE\"]0.00"; //$NON-NLS-1$

		if (xmlString.equalsIgnoreCase("Fixed")) return "0.00"; //$NON-NLS-1$
		if (xmlString.equalsIgnoreCase("Standard")) return "#,##0.00"; //$NON-NLS-1$
		if (xmlString.equalsIgnoreCase("Percent")) return "0.00%"; //$NON-NLS-1$
		if (xmlString.equalsIgnoreCase("Scientific")) return "0.00E+00"; //$NON-NLS-1$
		// Three sections are positive;negative;zero, so any nonzero value shows the first word and
		// zero shows the last.
		if (xmlString.equalsIgnoreCase("Yes/No")) return "\"Yes\";\"Yes\";\"No\""; //$NON-NLS-1$
		if (xmlString.equalsIgnoreCase("True/False")) return "\"TRUE\";\"TRUE\";\"FALSE\""; //$NON-NLS-1$
		if (xmlString.equalsIgnoreCase("On/Off")) return "\"On\";\"On\";\"Off\""; //$NON-NLS-1$

		// Any name not listed above is handed on unchanged.
		return MSOFormatStyleConverter.convertFromMSOFormat(xmlString);

	}

	public XStandardNumberFormat getDefaultDateFormat(Locale locale)
	{
		List<XStandardNumberFormat> list = getDateFormats(SubxLocale.create(locale));
		// With no localized date formats, an ISO-style year-month-day pattern is used.
		if (list.size() == 0) return XStandardNumberFormat.cFactory.getNumberFormat("yyyy-mm-dd", locale);
		return list.get(0);
	}

	public XStandardNumberFormat getTextFormat(Locale locale)
	{
		return XStandardNumberFormat.cFactory.getNumberFormat("@", locale);
	}

	/**
	 * Loads the fraction formats from the global number format file. This is called by the constructor. It throws a
	 * RuntimeException if there was a problem loading the number format file.
	 */
	protected void populateNumberFormatTable()
	{
		InputStream inputStream = null;
		try
		{
			// A null stream is not an error: the fraction list simply stays empty.
			inputStream = LocaleManager.getInputStreamForLocale("global"); //$NON-NLS-1$
			if (inputStream != null)
			{
				Reader reader = new InputStreamReader(inputStream);
				// read in the number formats file
				XMLFileReader.readFile(new NumberFormatListReader()
				{
					@Override
					protected void process(NumberFormat nf)
					{
						// Only fraction formats are kept from the global file; other types in it
						// are ignored.
						if (NumberFormatTypes.cFraction.equals(nf.getType())) fractionList.add(nf);
					}
				}, reader);
			}
		}
		catch (Exception e)
		{
			// Any failure, including parse errors, is rethrown unchecked so the constructor cannot
			// leave a half-loaded manager silently.
			throw new RuntimeException("While populating the number format table:", e);
		}
		finally
		{
			// Close errors are swallowed so they cannot hide an exception already propagating from
			// the try block.
			if (inputStream != null)
				try
					{
						inputStream.close();
					}
				catch (IOException e)
					{
					}
		}
	}

	/**
	 * Initialised before the constructor body runs, since Java runs field initialisers first.
	 */
	private CustomFormatRegistry customFormatRegistry = CustomFormatRegistry.instance();

	// Returns the first custom format if it's there, otherwise create a new format with 0.00
	public XStandardNumberFormat getDefaultCustomFormat(Locale locale)
	{
		if (CustomFormatRegistry.instance().getCustomFormats().size() > 0)
		{
			return CustomFormatRegistry.instance().getCustomFormats().get(0);
		}
		return XStandardNumberFormat.cFactory.getNumberFormat("0.00", NumberFormatTypes.cCustom, locale);
	}

	/**
	 * Adds a custom number format to the end of the custom list, unless it is already there, and notifies the
	 * listeners.
	 * 
	 * @param nf
	 *            the format to be added; ignored if its type is not custom
	 */
	@SneakyThrows
	public void addToCustomList(XStandardNumberFormat nf)
	{
		// Duplicates and non-custom formats are skipped without notice. The type is compared by
		// identity, which holds because the registry entries in NumberFormatTypes are shared
		// constants.
		if (!customList.contains(nf) && nf.getType() == NumberFormatTypes.cCustom)
		{
			// The registry and the list are updated separately here and in removeFromCustomList.
			customFormatRegistry.add(nf);
			customList.add(nf);
			// notify listeners
			for (Listener listener : getListenerArray(Listener.class))
				listener.customFormatsChanged(this);
		}
	}
	
	public boolean canRemoveFromCustomList(XStandardNumberFormat nf)
	{
		return customFormatRegistry.canRemove(nf);
	}
				
	
	public void removeFromCustomList(XStandardNumberFormat nf)
	{
		// Listeners are notified even when nf was not in the list.
		customList.remove(nf);
		customFormatRegistry.remove(nf);
		// notify listeners
		for (Listener listener : getListenerArray(Listener.class))
			listener.customFormatsChanged(this);
	}

	// Given a XStandardNumberFormat, figure out and return the special NumberFormatType.
	public NumberFormatType resolveSpecialType(XStandardNumberFormat xformat)
	{
		// General matches any case, while Text must be exactly "@".
		if (xformat.getFormatString().equalsIgnoreCase("general")) return NumberFormatTypes.cGeneral;
		if (xformat.getFormatString().equals("@")) return NumberFormatTypes.cText;
		SubxLocale locale = xformat.getLocale();
		if  (LocalizedFormatManager.instance().isDateTimeFormat(xformat))
			return NumberFormatTypes.cDateTime;
		// Is it a Special?
		StandardNumberFormatFactoryImpl.NumberFormatKey key = new StandardNumberFormatFactoryImpl.NumberFormatKey(xformat.getFormatString(), NumberFormatTypes.cSpecial, locale);
		// The lookup key is built for the special type and locale, and the list's contains decides
		// equality against that key.
		if (getFormatsByCategory(NumberFormatTypes.cSpecial, locale).contains(key)) return NumberFormatTypes.cSpecial;
		// Is it a Fraction?
		key = new StandardNumberFormatFactoryImpl.NumberFormatKey(xformat.getFormatString(), NumberFormatTypes.cFraction, locale);
		if (getFormatsByCategory(NumberFormatTypes.cFraction, locale).contains(key)) return NumberFormatTypes.cFraction;
		// No Match was found.
		return null;
	}
}
