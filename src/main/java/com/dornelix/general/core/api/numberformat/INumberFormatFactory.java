package com.dornelix.general.core.api.numberformat;

import com.dornelix.general.core.api.factory.IFactory;
import com.dornelix.general.core.api.plugin.IRegisteredExtensionObject;
import com.dornelix.general.core.api.property.IPropertyObject;
import com.dornelix.general.core.api.property.XProperty;

import java.util.Locale;

/**
 * Describes a number format factory, which can make number formats in specialized ways.
 * 
 *
 */
public interface INumberFormatFactory extends IFactory<INumberFormat.Single>, IRegisteredExtensionObject {

	/**
	 * Returns a new format that replaces a property of another number format, or null if no new
	 * format satisfies this call.
	 * <p>
	 * Implementation tip: do not assume the {@code baseFormat} is of a particular type. Always check
	 * the type (and use {@code instanceof} if you want) to see if you actually know what that type is.
	 * If it is not the type you expect, then you probably cannot form a meaningful combined number format
	 * and should return null.
	 * 
	 * @param baseFormat
	 *            The original number format.
	 * @param property
	 *            The property to be set.
	 * @param v
	 *            The new property value.
	 * @return The new number format, or null if the value cannot be applied to the base format.
	 */
	<V> INumberFormat.Single getNumberFormat(INumberFormat baseFormat, XProperty<? extends IPropertyObject, V> property, V v);

	/**
	 * Returns a default number format of the correct type.
	 * 
	 * @param locale
	 *            The locale for the default format.
	 * @see #getNumberFormat(INumberFormat, XProperty, Object)
	 */
	INumberFormat.Single getDefaultFormat(Locale locale);
}
