/*
 * Holds the eight built-in number format categories as constants looked up by name in the type
 * registry, and exposes an ordered list of every known type. values() builds that list once, with
 * the eight constants first in a fixed order, followed by any other registry entries not already
 * present.
 */
package com.dornelix.general.core.iapi.numberformat;

import com.dornelix.general.core.api.numberformat.NumberFormatType;
import com.dornelix.general.core.iapi.collection.CollectionUtilities;
import com.dornelix.general.core.internal.numberformat.NumberFormatTypeRegistry;

import java.util.ArrayList;
import java.util.List;

public class NumberFormatTypes
{
	public static final NumberFormatType cGeneral = NumberFormatTypeRegistry.instance().find("General");
	public static final NumberFormatType cNumber = NumberFormatTypeRegistry.instance().find("Number");
	public static final NumberFormatType cPercent = NumberFormatTypeRegistry.instance().find("Percent");
	public static final NumberFormatType cFraction = NumberFormatTypeRegistry.instance().find("Fraction");
	public static final NumberFormatType cDateTime = NumberFormatTypeRegistry.instance().find("Date Time");
	public static final NumberFormatType cText = NumberFormatTypeRegistry.instance().find("Text");
	public static final NumberFormatType cSpecial = NumberFormatTypeRegistry.instance().find("Special");
	public static final NumberFormatType cCustom = NumberFormatTypeRegistry.instance().find("Custom");
	
	/**
	 * Built on the first call to values() and reused on every later call.
	 */
	private static List<NumberFormatType> values;
	public static List<NumberFormatType> values()
	{
		if (values == null)
		{
			NumberFormatTypeRegistry.instance();
			ArrayList<NumberFormatType> temp = CollectionUtilities.createArrayList();
			temp.add(cGeneral);
			temp.add(cNumber);
			temp.add(cPercent);
			temp.add(cFraction);
			temp.add(cDateTime);
			temp.add(cText);
			temp.add(cSpecial);
			temp.add(cCustom);
			// Appends registry entries beyond the built-in eight; the contains() check skips any
			// type already in the list, so each type appears once.
			for (NumberFormatType type : NumberFormatTypeRegistry.instance().getAllEntries())
			{
				if (!temp.contains(type))
					temp.add(type);
			}
			values = temp;
		}
		return values;
	}
	
	/**
	 * Linear search by name over values() using a case-sensitive equals, so a name that differs
	 * only in letter case finds nothing; returns null when no type matches.
	 */
	public static NumberFormatType getTypeFromName(String name)
	{
		for (NumberFormatType type : values())
			if (type.getName().equals(name))
				return type;
		return null;
	}
}
