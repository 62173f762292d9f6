/*
 * Keeps a process-wide registry that maps old XML tag names to the property they now stand for,
 * the reader tag that parses them, and the last tag version that still uses them. A lookup
 * succeeds only when the name is registered, the object's class is the property's target class or
 * a subtype, and the current XMLContext tag version is at or below the entry's limit. The static
 * block registers the built-in names when the class loads, and register lets other code add more.
 * All three registry methods synchronize on the class. Two nested tags read the legacy number
 * format forms.
 */
package com.dornelix.general.core.iapi.property;

import com.dornelix.general.core.api.numberformat.IHasNumberFormat;
import com.dornelix.general.core.api.numberformat.INumberFormat;
import com.dornelix.general.core.api.numberformat.XStandardNumberFormat;
import com.dornelix.general.core.api.property.IHasAlignment;
import com.dornelix.general.core.api.property.IHasBackground;
import com.dornelix.general.core.api.property.IHasDoubleLine;
import com.dornelix.general.core.api.property.IHasForeground;
import com.dornelix.general.core.api.property.IHasLine;
import com.dornelix.general.core.api.property.XProperty;
import com.dornelix.general.core.api.value.Alignment;
import com.dornelix.general.core.api.xml.XMLContext;
import com.dornelix.general.core.api.xml.XMLTag;
import com.dornelix.general.core.iapi.collection.CollectionUtilities;
import com.dornelix.general.core.iapi.numberformat.LocaleManager;
import com.dornelix.general.core.iapi.style.XMLDeprecatedLinePatternTag;
import com.dornelix.general.core.iapi.util.StringUtilities;
import com.dornelix.general.core.iapi.xml.XMLBooleanTag;
import com.dornelix.general.core.iapi.xml.XMLColorTag;
import com.dornelix.general.core.iapi.xml.XMLIntegerTag;
import com.dornelix.general.core.iapi.xml.XMLObjectTag;
import com.dornelix.general.core.iapi.xml.XMLPaintTag;
import com.dornelix.general.core.iapi.xml.XMLStringTag;
import com.dornelix.general.core.internal.numberformat.NumberFormat;

import java.util.Locale;
import java.util.Map;

/**
 * API to allow outside registration of deprecated tag in proper class.
 */
public class PropertyObjectXMLAssistant{

	/**
	 * Inner class to hold on each entry
	 */
	private static class Entry{
		/**
		 * Inclusive upper bound: the entry applies while the context's tag version is less than or
		 * equal to this value.
		 */
		int maxVersion;
		XMLTag tag;
		XProperty<?, ?> property;

		Entry(int pMaxVersion, XMLTag pTag, XProperty<?, ?> pProperty){
			property = pProperty;
			maxVersion = pMaxVersion;
			tag = pTag;
		}

	}

	/**
	 * Keyed by the deprecated tag's XML name, so a second registration under the same name
	 * replaces the first; the two number format entries coexist only because their names differ.
	 */
	private static Map<String, Entry> map = CollectionUtilities.createHashMap();

	/**
	 * Register a tag to be a deprecated tag for a particular class.
	 * 
	 * @param pProperty
	 *            Property
	 * @param pTag
	 *            what to use if running at or before max version.
	 * @param pMaxVersion
	 *            that this property is used.
	 */
	public synchronized static void register(XProperty<?, ?> pProperty, XMLTag pTag, int pMaxVersion){
		String tagType		= pTag.getName();
		Entry entry		= new Entry(pMaxVersion, pTag, pProperty);
		map.put(tagType, entry);
	}

	public synchronized static XMLTag findDeprecatedTag(Object pHasProperties, String pName){
		Entry entry		= map.get(pName);
		// Returns null for unknown names and for objects whose class lacks the property; once an
		// entry is found, pHasProperties must not be null because its class is read.
		if(entry == null || !entry.property.getTargetClass().isAssignableFrom(pHasProperties.getClass()))
			return null;
		XMLContext context		= XMLContext.getCurrentContext();
		int version			= context.getTagVersion();
		// Example: the foreground entry has limit 2900, so a document at version 2900 gets the
		// color tag back and one at 2901 gets null.
		if(version > entry.maxVersion)
			return null;
		return entry.tag;
	}

	/**
	 * Method to return any deprecated tag remapping.
	 */
	public synchronized static String remapDeprecatedTagName(Object pHasProperties, String pName){
		Entry entry		= map.get(pName);
		if(entry == null || !entry.property.getTargetClass().isAssignableFrom(pHasProperties.getClass()))
			return null;
		XMLContext context		= XMLContext.getCurrentContext();
		int version			= context.getTagVersion();
		if(version > entry.maxVersion)
			return null;
		// Returns the property's own name converted to XML tag form, not the deprecated tag's
		// name.
		return StringUtilities.makeXMLTagName(entry.property.getName());
	}

	/**
	 * XML Tag to read old style number format tag.
	 */
	public static class DeprecatedNumberFormatTag extends XMLObjectTag.ObjectRegistryTag{

		/**
		 * Constructor
		 * 
		 * @param pTag
		 *            String
		 */
		public DeprecatedNumberFormatTag(String pTag){
			super(pTag, null, true);
			deprecate();
		}

		/**
		 * Method unwrap
		 * 
		 * @param pThing
		 *            Object
		 * @return Object
		 */
		public Object unwrap(Object pThing){
			// A NumberFormat from the superclass is replaced by the result of its resolve(); other
			// INumberFormat implementations pass through as read.
			INumberFormat nf	= (INumberFormat) super.unwrap(pThing);
			if(nf instanceof NumberFormat)
				return ((NumberFormat) nf).resolve();
			else
				return nf;
		}

	}

	/**
	 * XML Tag to read old style number format tag.
	 */
	public static class Deprecated1dot2NumberFormatTag extends XMLStringTag{

		/**
		 * Constructor
		 * 
		 * @param pTag
		 *            String
		 */
		public Deprecated1dot2NumberFormatTag(String pTag){
			super(pTag, true);
		}

		/**
		 * Method unwrap
		 * 
		 * @param pThing
		 *            Object
		 * @return Object
		 */
		public Object unwrap(Object pThing){
			XMLContext context	= XMLContext.getCurrentContext();
			// The locale is whatever the current XMLContext holds under the LocaleManager key, and
			// the tag text is passed with it to the standard number format factory.
			Locale locale		= (Locale) context.peek(LocaleManager.localeContextKey());
			return XStandardNumberFormat.cFactory.getNumberFormat((String) pThing, locale);
		}
	}

	static{
		register(IHasAlignment.horizontalAlignment, (new Alignment.AlignmentXMLTag<Alignment.HorizontalAlignment>("horizontal-align", Alignment.HorizontalAlignment.class)).deprecate(), 2900);
		register(IHasAlignment.verticalAlignment, (new Alignment.AlignmentXMLTag<Alignment.VerticalAlignment>("vertical-align", Alignment.VerticalAlignment.class)).deprecate(), 2900);
		register(IHasForeground.foregroundColor, (new XMLColorTag("foreground")).deprecate(), 2900);
		register(IHasBackground.backgroundColor, (new XMLPaintTag("background")).deprecate(), 2900);
		register(IHasDoubleLine.doubled, (new XMLBooleanTag("line-is-doubled")).deprecate(), 2900);
		register(IHasDoubleLine.doubleSpacing, (new XMLIntegerTag("line-spacing")).deprecate(), 2900);
		register(IHasNumberFormat.numberFormat, new DeprecatedNumberFormatTag("numeric-format"), 2900);
		// This older string form applies only up to version 1900, while numeric-format stays
		// readable up to 2900.
		register(IHasNumberFormat.numberFormat, new Deprecated1dot2NumberFormatTag("number-format"), 1900);
		register(IHasLine.linePattern, new XMLDeprecatedLinePatternTag("line-pattern"), 2900);

	}
}
