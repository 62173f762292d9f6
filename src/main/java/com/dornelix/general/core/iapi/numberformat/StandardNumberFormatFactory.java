/*
 * Builds and caches standard number formats, delegating construction and parsing from a format
 * string to StandardNumberFormatFactoryImpl. getNumberFormat(original, prop, value) derives a new
 * format from an existing one when a single property changes, choosing a path per property: a
 * category change picks a default for that category, a locale change re-localizes, a format-string
 * change parses anew, and any other property is applied to a mutable copy. Category defaults come
 * from NumberFormatManager lists or fixed patterns, and the last result per category is remembered
 * in recentFormats so that switching back to a category restores it.
 */
package com.dornelix.general.core.iapi.numberformat;

import com.dornelix.general.core.api.adaptable.AdaptableUtilities;
import com.dornelix.general.core.api.numberformat.IHasDateTimeFormat;
import com.dornelix.general.core.api.numberformat.IHasNumberFormatDetails;
import com.dornelix.general.core.api.numberformat.IHasStandardNumberFormat;
import com.dornelix.general.core.api.numberformat.INumberFormat;
import com.dornelix.general.core.api.numberformat.NumberFormatType;
import com.dornelix.general.core.api.numberformat.SubxLocale;
import com.dornelix.general.core.api.numberformat.XStandardNumberFormat;
import com.dornelix.general.core.api.numberformat.XStandardNumberFormatFactory;
import com.dornelix.general.core.api.property.IPropertyObject;
import com.dornelix.general.core.api.property.XProperty;
import com.dornelix.general.core.iapi.collection.CollectionUtilities;
import com.dornelix.general.core.iapi.property.PropertyUtilities;
import com.dornelix.general.core.internal.numberformat.NumberFormat;
import com.dornelix.general.core.internal.numberformat.StandardNumberFormatFactoryImpl;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import lombok.SneakyThrows;

public class StandardNumberFormatFactory extends AbstractNumberFormatFactory implements XStandardNumberFormatFactory
{
	// This map contains the most recent number formats used by each number format type.
	private Map<NumberFormatType, INumberFormat.Single> recentFormats = CollectionUtilities.createHashMap();

	/**
	 * Every string-based lookup and parse in this factory goes through this implementation.
	 */
	StandardNumberFormatFactoryImpl actualFactory = new StandardNumberFormatFactoryImpl();
	@Override
	public INumberFormat.Single create()
	{
		return new NumberFormat();
	}

	@Override
	public String getLabel()
	{
		return Messages.getString("FactoryLabel0");
	}

	@Override
	public boolean created(Object object)
	{
		if (object != null && object.getClass() == NumberFormat.class)
			return true;
		return false;
	}

	@SneakyThrows
	@SuppressWarnings("unchecked")
	@Override
	public <V> INumberFormat.Single getNumberFormat(INumberFormat original,
			XProperty<? extends IPropertyObject, V> prop, V propValue)
	{
		// Locale of the original format; every branch uses it except the locale change, which
		// replaces it with the new value.
		SubxLocale locale = PropertyUtilities.genericGetFirst(original, IHasNumberFormatDetails.locale);
		INumberFormat.Single nf;
		if (prop == IHasNumberFormatDetails.type)
		{
			final NumberFormatType type = IHasNumberFormatDetails.type.cast(propValue);
			// Only date/time and special formats depend on locale, so for the other categories a
			// remembered format is reused whatever the original's locale is, as long as it matches
			// the default locale.
			if (!isLocaleSensitive(type))
				locale = SubxLocale.getDefault();
			nf = recentFormats.get(type);
			// Reuses the last format chosen for this category, so switching Number to Percent and
			// back to Number restores the earlier Number format; a missing entry or a locale
			// mismatch builds a fresh default and remembers it.
			if (nf == null || !nf.getLocale().equals(locale))
			{
				nf = getDefaultFormat(type, locale);
				recentFormats.put(type, nf);
			}
			return nf;
		}
		else if (prop == IHasNumberFormatDetails.locale)
		{
			locale = IHasNumberFormatDetails.locale.cast(propValue);
			final NumberFormatType type = ((XStandardNumberFormat)original).getType();
			// Date/time formats are not re-parsed: the first date format of the new locale is
			// taken when the original has a date part, otherwise the first time format.
			if (type == NumberFormatTypes.cDateTime)
			{
				String dateString = ((IHasDateTimeFormat.Single)original).getDateString();
				if (dateString != null)
					nf = NumberFormatManager.getInstance().getDateFormats(locale).get(0);
				else
					nf = NumberFormatManager.getInstance().getTimeFormats(locale).get(0);
			}
			else if (type == NumberFormatTypes.cSpecial)
			{
				// The first special format listed for the new locale replaces the original.
				nf = getDefaultFormat(type, locale);
			}
			else
				nf = (INumberFormat.Single)getNumberFormat(((XStandardNumberFormat)original).getFormatString(), type, locale.getJavaLocale());
		}
		else if (prop == IHasStandardNumberFormat.formatString)
		{
			// The new format string is parsed with the original's locale and a null category.
			nf = (INumberFormat.Single)getNumberFormat((String)propValue, locale.getJavaLocale());
		}
		else
		{
			XStandardNumberFormat format = AdaptableUtilities.getInterface(original, XStandardNumberFormat.class);
			// An original that reports an error is replaced by the cached General format for its
			// locale instead of being edited.
			if (format.hasError())
				nf = (INumberFormat.Single)getDefaultFormat(locale.getJavaLocale());
			else
			{
				// Any other property, such as IHasNumericFormat.currency, is applied to a mutable
				// copy of the format re-fetched from the original's string and category, and the
				// result is frozen again with immutableCopy().
				NumberFormat.Mutable newFormat = ((NumberFormat)getNumberFormat(format.getFormatString(), format.getType(), locale.getJavaLocale())).mutableCopy();
				newFormat.applyPropertyChange(prop, propValue);
				nf = newFormat.immutableCopy();
			}
		}
		// Stores the result as the latest format of its own category, which may differ from the
		// original's category.
		if (nf != null)
			recentFormats.put(nf.getType(), nf);
		return nf;
	}
	
	/**
	 * Date/time, fraction and special defaults are the first entry of NumberFormatManager's list
	 * for the category, or null when that list is empty; Text, Number, Percent and Custom use
	 * fixed choices.
	 */
	public INumberFormat.Single getDefaultFormat(NumberFormatType type, SubxLocale locale)
	{
		Locale javaLocale = locale.getJavaLocale();
		if (type == NumberFormatTypes.cDateTime || type == NumberFormatTypes.cFraction || type == NumberFormatTypes.cSpecial)
		{
			// For fraction the locale has no effect, because the manager returns its single
			// fraction list for every locale.
			List<XStandardNumberFormat> nfList = NumberFormatManager.getInstance().getFormatsByCategory(type, locale); 
			if (nfList.size() > 0)
				return (INumberFormat.Single)nfList.get(0);
			else
				return null;
		}
		if (type == NumberFormatTypes.cText)
			return NumberFormatManager.getInstance().getTextFormat(javaLocale);
		else if (type == NumberFormatTypes.cNumber)
			return (INumberFormat.Single)getNumberFormat("0.00", NumberFormatTypes.cNumber, javaLocale);
		else if (type == NumberFormatTypes.cPercent)
		{
			return (INumberFormat.Single)getNumberFormat("0.00%", NumberFormatTypes.cPercent, javaLocale);
		}
		else if (type == NumberFormatTypes.cCustom)
		{
			// The first registered custom format if there is one, otherwise a new "0.00" custom
			// format.
			return (INumberFormat.Single)NumberFormatManager.getInstance().getDefaultCustomFormat(javaLocale);
		}
		
		// Reached for General and for any category not handled above, including extra types from
		// the registry.
		return (INumberFormat.Single)getNumberFormat("General", javaLocale);
	}
	
	/**
	 * One General format per locale, built on first request and kept for the life of the factory.
	 */
	protected Map<Locale, XStandardNumberFormat> defaultFormats = CollectionUtilities.createHashMap();
	public XStandardNumberFormat getDefaultFormat(Locale locale)
	{
		XStandardNumberFormat nf = defaultFormats.get(locale);
		if (nf == null)
		{
			nf = getNumberFormat("general", locale);
			defaultFormats.put(locale, nf);
		}
		return nf;
	}

	@Override
	public XStandardNumberFormat getNumberFormat(String format, Locale locale)
	{
		return getNumberFormat(format, null, locale);
	}

	@Override
	public XStandardNumberFormat getNumberFormat(String format,
			NumberFormatType nfType, Locale locale)
	{
		return actualFactory.getNumberFormat(format, nfType, locale);
	}

	/**
	 * The cast requires nf to be this package's NumberFormat class; any other implementation
	 * raises ClassCastException.
	 */
	public void addDescription(XStandardNumberFormat nf, String description)
	{
		((NumberFormat)nf).setDescription(description);
	}

	@Override
	public XStandardNumberFormat parse(String format, NumberFormatType nfType, Locale locale)
	{
		return actualFactory.parse(format, nfType, locale);
	}

	@Override
	public <V> String buildDecimalString(XStandardNumberFormat original,
			boolean isPercent, XProperty<? extends IPropertyObject, V> prop,
			V propValue)
	{
		return actualFactory.buildDecimalString(original, isPercent, prop, propValue);
	}
	
	@Override
	public String getName()
	{
		return "Standard";
	}

	@Override
	public String getDescription()
	{
		return Messages.getString("StandardNumberFormatFactory_Description");
	}

	/**
	 * getNumberFormat(original, prop, value) relies on this to replace the locale with the default
	 * for every category except date/time and special.
	 */
	public static boolean isLocaleSensitive(NumberFormatType type)
	{
		if (type == NumberFormatTypes.cDateTime || type == NumberFormatTypes.cSpecial)
			return true;
		else
			return false;
	}
}
