package com.dornelix.general.core.api.numberformat;

import com.dornelix.general.core.api.property.MultipleValueException;
import com.dornelix.general.core.api.property.XProperty;

public interface IHasStandardNumberFormat extends IHasNumberFormatDetails {

	/**
	 * Property key for the raw format string, which is the source for the other standard
	 * properties.
	 */
	XProperty<IHasStandardNumberFormat, String> formatString = XProperty.cFactory.create(IHasStandardNumberFormat.class,
			"formatString", String.class);

	/**
	 * Throws MultipleValueException when the wrapped formats disagree.
	 */
	String getFormatString() throws MultipleValueException;

	/**
	 * Returns true if the type is for a non-date numeric number format. In the case that this
	 * value conflicts with {@link IHasNumberFormatDetails#getType()} call, then it is the type property
	 * that is correct.
	 */
	boolean isNumeric();

	/**
	 * Returns true if the type is for a date/time or date-only number
	 * format. In the case that this
	 * value conflicts with {@link IHasNumberFormatDetails#getType()} call, then it is the type property
	 * that is correct.
	 */
	boolean isDateTime();

	/**
	 * Single drops MultipleValueException from getFormatString.
	 */
	public interface Single extends IHasStandardNumberFormat, IHasNumberFormatDetails.Single {

		/**
		 * Returns the format string used to render this format.
		 */
		@Override
		String getFormatString();

	}

	/**
	 * Setting the format string changes the whole format; no canSet guard is declared for it.
	 */
	public interface Mutable extends IHasStandardNumberFormat, IHasNumberFormatDetails.Mutable {

		void setFormatString(String v);
	}

	public interface SingleMutable extends Single, Mutable, IHasNumberFormatDetails.SingleMutable {

	}

}
