/*
 * Name facet with a String descriptor, a matching permission object, and Propositional variants
 * that add a check against a specific candidate name.
 */
package com.dornelix.general.core.api.property;

import com.dornelix.general.core.api.permission.XPermission;

public interface IHasName extends IPropertyObject
{
	public static final XProperty<IHasName, String> name = XProperty.cFactory.create(IHasName.class, "name", String.class);
	/**
	 * XPermission.cFactory.create takes the value class before the name, the reverse of
	 * XProperty.cFactory.create.
	 */
	public static final XPermission<IHasName, String> cCanSetName = XPermission.cFactory.create(IHasName.class, String.class,
			"CanSetName");

	String getName() throws MultipleValueException;

	public static interface Single extends IHasName, IPropertyObject.Single
	{
		@Override
		String getName();

	}

	public static interface Mutable extends IHasName, IPropertyObject.Mutable
	{
		boolean canSetName();

		void setName(String name);

	}

	public static interface SingleMutable extends IHasName.Single, IHasName.Mutable, IPropertyObject.SingleMutable
	{
	}

	public static interface Propositional extends IHasName.Mutable
	{
		/**
		 * Overloads the no-argument canSetName inherited from Mutable.
		 */
		boolean canSetName(String name);
	}

	public static interface PropositionalSingle extends IHasName.Propositional, IHasName.SingleMutable
	{
	}

}
