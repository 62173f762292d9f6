package com.dornelix.general.core.api.numberformat;

import com.dornelix.general.core.api.property.IPropertyObject;
import com.dornelix.general.core.api.property.XProperty;

/**
 * An object that has as a property a number format
 *
 *
 */
public interface IHasNumberFormat extends IPropertyObject {

	/**
	 * Property key under which the number format is read or replaced generically.
	 */
	XProperty<IHasNumberFormat, INumberFormat> numberFormat = XProperty.cFactory.create(IHasNumberFormat.class,
			"numberFormat", INumberFormat.class);

	/**
	 * Returns this objects number format
	 */
	INumberFormat getNumberFormat();

	public interface Mutable extends IHasNumberFormat, IPropertyObject.Mutable {

		/**
		 * Returns true if a new number format can be assigned to this object
		 */
		boolean canSetNumberFormat();

		/**
		 * Sets a new number format for this object.
		 */
		void setNumberFormat(INumberFormat v);

	}

	public interface Single extends IPropertyObject.Single, IHasNumberFormat {

		/**
		 * Narrows the return type so a single object always yields a single format.
		 */
		INumberFormat.Single getNumberFormat();
	}

	public interface SingleMutable extends Single, Mutable, IPropertyObject.SingleMutable {
	}

}
