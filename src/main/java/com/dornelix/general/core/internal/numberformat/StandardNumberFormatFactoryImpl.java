/*
 * Caches parsed number formats in one map per Java locale. Each locale's map is created on its
 * first request and filled from the "global" format list through GlobalNumberFormatListReader,
 * which gives a category to every entry that lacks one. getNumberFormat looks up a NumberFormatKey
 * built from the format string, category and locale. On a miss it parses the string with
 * FormatParser, derives a category if needed, resolves the result and caches it only if parsing
 * succeeded. The maps use NumberFormat as both key and value, so a lookup depends on
 * NumberFormat's equals and hashCode matching a key to a stored format.
 */
package com.dornelix.general.core.internal.numberformat;

import com.dornelix.general.core.api.numberformat.NumberFormatType;
import com.dornelix.general.core.api.numberformat.SubxLocale;
import com.dornelix.general.core.api.numberformat.XStandardNumberFormat;
import com.dornelix.general.core.api.property.IPropertyObject;
import com.dornelix.general.core.api.property.XProperty;
import com.dornelix.general.core.api.xml.IXMLReadNotify;
import com.dornelix.general.core.api.xml.XMLContext;
import com.dornelix.general.core.iapi.logging.Level;
import com.dornelix.general.core.iapi.logging.Logger;
import com.dornelix.general.core.iapi.numberformat.LocaleManager;
import com.dornelix.general.core.iapi.numberformat.NumberFormatManager;
import com.dornelix.general.core.iapi.numberformat.NumberFormatTypes;
import com.dornelix.general.core.iapi.xml.XMLFileReader;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Number format patterns are of two types: <br>
 * <ol>
 * <li>Global formats
 * <li>Locale specific formats. 
 * </ol>
 * Global formats are formats like <br>
 * <tt>0.00E+00;@</tt> <br>
 * whereas locale specific formats are pretty much any format with an entity such
 * as [$€] in the format.
 */
public class StandardNumberFormatFactoryImpl
{
  //-----------------------------------------------------------------------------
  //  Data members
  //-----------------------------------------------------------------------------
	Map<Locale,Map<NumberFormat, NumberFormat>>	localeMap = new HashMap<Locale, Map<NumberFormat, NumberFormat>>();
	
  //-----------------------------------------------------------------------------
  //  methods
  //-----------------------------------------------------------------------------
	private Map<NumberFormat, NumberFormat> getNumberFormats(Locale locale)
	{
		Map<NumberFormat, NumberFormat>	map;
		
		//	See if there is a map for this locale
		
		map = localeMap.get(locale);
		
		// initializeMap runs before put, so if it throws, the locale gets no map and the next call
		// tries again.
		if (map == null)
		{
			//	No, create one. 
			
			map = new HashMap<NumberFormat, NumberFormat>();
			
			initializeMap(map, locale);
			
			localeMap.put(locale, map);
		}
		
		return map;
	}
	
	/**
	 * The result is null when the format string fails to parse. Failures are not cached, so the
	 * same bad string is parsed and logged again on every call.
	 */
	public XStandardNumberFormat getNumberFormat(String formatString, NumberFormatType category, Locale locale)
	{
		//	If locale is null (not set), set it to the default. 
		
		if (locale == null)
			locale = LocaleManager.instance().getDefaultLocale().getJavaLocale();
		
		//	Create the key. 

		NumberFormatKey key = 
			new NumberFormatKey(formatString, category, SubxLocale.create(locale));

	    //	Get the map for the locale. 

	    Map<NumberFormat, NumberFormat> numberFormatTable = getNumberFormats(locale);

	    // The key is a NumberFormat carrying only the string, category and locale, and it finds
	    // any stored format that NumberFormat.equals considers equal.
	    NumberFormat format = numberFormatTable.get(key);

	    if (format == null)
	    {
	    	//	Parse the format; formats with errors are not cached.
	    	
	    	format = parse(formatString, category, locale);
	    		    	
		    if (format.hasError())
		    {
		    	Logger.getLogger("com.dornelix.general.core.internal.numberformat.StandardNumberFormatFactory").log(Level.cWarning, 
		    			"Error in parsing format ''{0}'': {1}", formatString, format.getErrorMessage());
		    	
		    	//	Return null so that no invalid number format is handed out. 
		    	
		    	return null;
		    }
		    
		    // Each format is stored under itself, so its own fields, including the resolved
		    // category, become its key.
		    numberFormatTable.put(format, format);
		    // The stored format carries the resolved category, so a lookup without one is also
		    // indexed under its own key.
		    if (category == null)
		    	numberFormatTable.put(key, format);
	    }
	    
	    return format;
	}
	
	private NumberFormatType resolveCategory(NumberFormat format) 
	{
		// Special types from NumberFormatManager take precedence. After them the checks run in
		// order, so a format that is both a standard percent and a number gets cPercent. Anything
		// that matches none of the checks falls back to cCustom.
		NumberFormatType special = NumberFormatManager.getInstance().resolveSpecialType(format);
		if (special != null)
		{
			return special;
		}
		
		if (format.isStandardPercentFormat())
		{
			return NumberFormatTypes.cPercent;
		}
		else if (format.isNumberFormat())
		{
			return NumberFormatTypes.cNumber;
		}
		else if (format.isDateTimeFormat())
		{
			return NumberFormatTypes.cDateTime;
		}
		else
		{
			return NumberFormatTypes.cCustom;
		}
	}

	/**
	 * Lookup-only NumberFormat that sets the protected formatString and category fields directly.
	 * The category may be null.
	 */
	public static class NumberFormatKey extends NumberFormat
	{
		public NumberFormatKey(String formatString, NumberFormatType category, SubxLocale locale)
		{
			super(locale);
			
			this.category = category;
			this.formatString = formatString;
		}
	}
	
	public NumberFormat	parse(String formatString, NumberFormatType category, Locale locale) 
	{
		NumberFormat parsedFormat = FormatParser.parse(formatString, category, locale);
		
		// A failed parse is returned unresolved, so the caller can read its error message.
		if (parsedFormat.hasError())
		{
			return parsedFormat;
		}
		// Only a format with no type gets a category derived from its content. A format that
		// already has a type keeps the category it has.
		if (parsedFormat.getType() == null)
		{
			parsedFormat.setCategory(resolveCategory(parsedFormat));
		}

		return parsedFormat.resolve();
	}

	public <V> String buildDecimalString(XStandardNumberFormat original, boolean isPercent, XProperty<? extends IPropertyObject,V> prop, V value)
	{
		// original must be a NumberFormat at runtime, otherwise the cast throws
		// ClassCastException.
		return NumberFormat.buildDecimalString((NumberFormat)original, isPercent, prop, value);
	}

	private void initializeMap(Map<NumberFormat, NumberFormat> map, Locale locale)
	{
		InputStream			stream;
		Reader				reader; 
		
		stream = null;

		try
		{
			// The same "global" resource is read for every locale. The locale is passed to the
			// reader and pushed into the XML context in willReadXML. If the resource is missing,
			// the map stays empty.
			stream = LocaleManager.getInputStreamForLocale("global");
			
			if (stream != null)
			{
				reader = new InputStreamReader(stream);
				XMLFileReader.readFile(new GlobalNumberFormatListReader(map, locale), reader);
			}
		}
		catch(Exception e)
		{
			// Any read or parse failure is rethrown unchecked, which also stops getNumberFormats
			// from storing the map.
			throw new RuntimeException("While populating the number format table:", e);
		}
		finally
		{
			if (stream != null)
			{
				// Failures while closing the stream are ignored, so they do not hide the result or
				// an earlier exception.
				try { stream.close(); } catch (IOException e) {}
			}
		}
	}
	
	//-----------------------------------------------------------------------------
	//	GlobalNumberFormatListReader inner class. 
	//-----------------------------------------------------------------------------
	private class GlobalNumberFormatListReader extends NumberFormatListReader implements IXMLReadNotify
	{
		private Map<NumberFormat, NumberFormat>				map;
		private Locale										locale;

		//-----------------------------------------------------------------------------
		//	Constructor
		//-----------------------------------------------------------------------------
		private GlobalNumberFormatListReader(Map<NumberFormat, NumberFormat> map, Locale locale)
		{
			this.map = map;
			this.locale = locale;
		}
		
		//-----------------------------------------------------------------------------
		//	NumberFormatListReader methods
		//-----------------------------------------------------------------------------
		@Override
		protected void process(NumberFormat format)
		{
			// Uses the same category rule as parse, so preloaded formats and formats parsed on
			// demand are categorised alike.
			if (format.getType() == null)
				format.setCategory(resolveCategory(format));
			
			map.put(format, format);
		}
		
		//-----------------------------------------------------------------------------
		//	IXMLReadNotify methods
		//-----------------------------------------------------------------------------
		public void didReadXML()
		{
			
		}
		public void willReadXML()
		{
			// Puts this map's locale into the current XML context under LocaleManager's locale key
			// before reading begins.
			XMLContext.getCurrentContext().push(LocaleManager.localeContextKey(), this.locale);
		}
	}
}
