package com.dornelix.general.core.api.numberformat;

import com.dornelix.general.core.api.property.IPropertyObject;
import com.dornelix.general.core.api.property.MultipleValueException;
import com.dornelix.general.core.api.property.XProperty;

/**
 * Allows the caller access to the parts of a standard number format that apply to numeric data.
 * <p>
 * The following properties are available:
 * <dl>
 * <dt>Decimal Places</dt><dd>
 * The number of decimal places to display.</dd>
 * <dt>Show Thousands Separator</dt><dd>
 * A boolean which controls whether the format will show the numbers in thousand-separated groups.</dd>
 * <dt>Negative Number Display</dt><dd>
 * Controls whether negative numbers are shown in red and/or in parenthesis.</dd>
 * <dt>Use Accounting Alignment</dt><dd>
 * A boolean which controls whether the format uses accounting alignment.</dd>
 * <dt>Use Scientific Notation</dt><dd>
 * A boolean which controls whether the format uses scientific notation.</dd>
 * <dt>Currency</dt><dd>
 * A {@code SubxCurrency} that indicates what currency symbol and style to use for this number format.</dd>
 * <dt>Show Currency</dt><dd>
 * A boolean which controls whether the currency symbol is shown.</dd>
 * </dl>
 *
 */
public interface IHasNumericFormat extends IPropertyObject {

	/**
	 * Property keys below mirror the getters one to one; each is registered against
	 * IHasNumericFormat.class under its own name.
	 */
	XProperty<IHasNumericFormat, Integer> decimalPlaces = XProperty.cFactory.create(IHasNumericFormat.class,
			"decimalPlaces", Integer.class);

	XProperty<IHasNumericFormat, Boolean> showThousandsSeparator = XProperty.cFactory.create(IHasNumericFormat.class,
			"showThousandsSeparator", Boolean.class);

	XProperty<IHasNumericFormat, NegativeNumberDisplayStyle> negativeNumberDisplay = XProperty.cFactory
			.create(IHasNumericFormat.class,
			"negativeNumberDisplay", NegativeNumberDisplayStyle.class);

	XProperty<IHasNumericFormat, Boolean> useAccountingAlignment = XProperty.cFactory.create(IHasNumericFormat.class, "useAccountingAlignment", Boolean.class);

	XProperty<IHasNumericFormat, Boolean> useScientificNotation = XProperty.cFactory.create(IHasNumericFormat.class, "useScientificNotation", Boolean.class);

	/**
	 * The currency value carries both the symbol and whether it leads or trails the number.
	 */
	XProperty<IHasNumericFormat, SubxCurrency> currency = XProperty.cFactory.create(IHasNumericFormat.class, "currency",
			SubxCurrency.class);

	XProperty<IHasNumericFormat, Boolean> showCurrency = XProperty.cFactory.create(IHasNumericFormat.class, "showCurrency",
			Boolean.class);

	/**
	 * Returns the number of decimal places to try to display.
	 */
	int getDecimalPlaces() throws MultipleValueException;

	/**
	 * Returns true if the format will attempt to show the numbers in thousand-separated
	 * groups.
	 */
	boolean isShowThousandsSeparator() throws MultipleValueException;

	/**
	 * Returns how the format will display negative numbers.
	 */
	NegativeNumberDisplayStyle getNegativeNumberDisplay() throws MultipleValueException;

	/**
	 * Like the other getters here, throws MultipleValueException when the wrapped formats
	 * disagree.
	 */
	boolean isUseAccountingAlignment() throws MultipleValueException;

	boolean isUseScientificNotation() throws MultipleValueException;

	SubxCurrency getCurrency() throws MultipleValueException;

	boolean isShowCurrency() throws MultipleValueException;

	/**
	 * Setters should only be called after the matching canSet method returns true.
	 */
	public interface Mutable extends IHasNumericFormat, IPropertyObject.Mutable {

		/**
		 * Guards both setDecimalPlaces and doChangeDecimalPlaces.
		 */
		boolean canSetDecimalPlaces();

		/**
		 * Sets the number of decimal places.
		 */
		void setDecimalPlaces(int v);

		/**
		 * Changes the number of decimal places.
		 */
		void doChangeDecimalPlaces(int v);

		/**
		 * Returns true if the decimal places can be reduced.
		 */
		boolean canDecreaseDecimalPlaces();

		/**
		 * Returns true if the decimal places can be increased.
		 */
		boolean canIncreaseDecimalPlaces();

		/**
		 * Each canSet method guards the setter that follows it.
		 */
		boolean canSetShowThousandsSeparator();

		/**
		 * Signals the format to show the numbers in thousand-separated
		 * groups.
		 */
		void setShowThousandsSeparator(boolean v);

		boolean canSetUseScientificNotation();

		void setUseScientificNotation(boolean v);

		boolean canSetNegativeNumberDisplay();

		/**
		 * Sets how the format displays negative numbers.
		 */
		void setNegativeNumberDisplay(NegativeNumberDisplayStyle v);

		boolean canSetUseAccountingAlignment();

		/**
		 * Sets whether the format uses accounting alignment.
		 */
		void setUseAccountingAlignment(boolean v);

		boolean canSetCurrency();

		void setCurrency(SubxCurrency v);

		boolean canSetShowCurrency();

		void setShowCurrency(boolean v);
		
	}

	/**
	 * Single narrows every getter to drop MultipleValueException, since one object holds one
	 * value.
	 */
	public interface Single extends IPropertyObject.Single, IHasNumericFormat {

		int getDecimalPlaces();

		boolean isShowThousandsSeparator();

		NegativeNumberDisplayStyle getNegativeNumberDisplay();

		boolean isUseAccountingAlignment();

		boolean isUseScientificNotation();

		SubxCurrency getCurrency();

		boolean isShowCurrency();
	}

	public interface SingleMutable extends Single, Mutable, IPropertyObject.SingleMutable {

	}

}
