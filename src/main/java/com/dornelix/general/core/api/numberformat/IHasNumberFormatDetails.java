package com.dornelix.general.core.api.numberformat;

import com.dornelix.general.core.api.property.IPropertyObject;
import com.dornelix.general.core.api.property.MultipleValueException;
import com.dornelix.general.core.api.property.XProperty;

public interface IHasNumberFormatDetails extends IPropertyObject {

	/**
	 * Property key for the format type, which leads to the factory that builds formats of this
	 * family.
	 */
	XProperty<IHasNumberFormatDetails, NumberFormatType> type = XProperty.cFactory.create(IHasNumberFormatDetails.class, "type",
			NumberFormatType.class);

	/**
	 * Property key for the locale the format is rendered in.
	 */
	XProperty<IHasNumberFormatDetails, SubxLocale> locale = XProperty.cFactory.create(IHasNumberFormatDetails.class, "locale",
			SubxLocale.class);

	/**
	 * Returns the Number Format Type for this number format. This
	 * lets you fetch this item's factory using the {@link NumberFormatType#getFactory()}
	 * call.
	 *
	 */
	NumberFormatType getType() throws MultipleValueException;

	/**
	 * Throws MultipleValueException when the wrapped formats disagree on locale.
	 */
	SubxLocale getLocale() throws MultipleValueException;

	/**
	 * Single narrows both getters to drop MultipleValueException.
	 */
	public interface Single extends IPropertyObject.Single, IHasNumberFormatDetails {

		NumberFormatType getType();

		SubxLocale getLocale();

	}

	/**
	 * Each setter has a matching canSet method that callers should check first.
	 */
	public interface Mutable extends IPropertyObject.Mutable, IHasNumberFormatDetails {

		/**
		 * Sets a new locale into this object
		 */
		void setLocale(SubxLocale v);

		boolean canSetLocale();

		/**
		 * Sets a new type into this object
		 */
		void setType(NumberFormatType v);

		boolean canSetType();
	}

	public interface SingleMutable extends Single, Mutable, IPropertyObject.SingleMutable {

	}
}
