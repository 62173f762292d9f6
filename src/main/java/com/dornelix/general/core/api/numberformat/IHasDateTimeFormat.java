package com.dornelix.general.core.api.numberformat;

import com.dornelix.general.core.api.property.IPropertyObject;
import com.dornelix.general.core.api.property.MultipleValueException;
import com.dornelix.general.core.api.property.XProperty;

/**
 * Allows the caller access to the parts of a standard number format which apply to date/time numeric data.
 *
 */
public interface IHasDateTimeFormat extends IPropertyObject {

	/**
	 * Property key for the date part of the format; the getter and setter pairs below read and
	 * write the same value.
	 */
	XProperty<IHasDateTimeFormat, String> dateString = XProperty.cFactory.create(IHasDateTimeFormat.class,
			"dateString", String.class);

	XProperty<IHasDateTimeFormat, String> timeString = XProperty.cFactory.create(IHasDateTimeFormat.class,
			"timeString", String.class);

	/**
	 * Throws MultipleValueException when the object spans several formats whose date strings
	 * differ.
	 */
	String getDateString() throws MultipleValueException;

	String getTimeString() throws MultipleValueException;

	/**
	 * Returns true if the date/time format includes some time scale (e.g. seconds or AM/PM)
	 */
	boolean isShowingTime() throws MultipleValueException;

	/**
	 * Mutable views must be checked with the matching canSet method before calling a setter.
	 */
	public interface Mutable extends IHasDateTimeFormat, IPropertyObject.Mutable {

		/**
		 * Returns true if the date string can be changed.
		 */
		boolean canSetDateString();

		void setDateString(String v);

		boolean canSetTimeString();

		void setTimeString(String v);
	}

	/**
	 * Single narrows the getters to drop MultipleValueException, since one object holds one value.
	 */
	public interface Single extends IHasDateTimeFormat, IPropertyObject.Single {

		String getDateString();

		String getTimeString();

		/**
		 * Returns true if the date/time format includes some time scale (e.g. seconds or AM/PM)
		 */
		boolean isShowingTime();
	}

	public interface SingleMutable extends Single, Mutable, IPropertyObject.SingleMutable {

	}
}
