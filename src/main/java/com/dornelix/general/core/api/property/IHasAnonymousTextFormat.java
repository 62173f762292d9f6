/*
 * Anonymous-property storage typed as single and mutable, plus per-descriptor hooks.
 */
package com.dornelix.general.core.api.property;

public interface IHasAnonymousTextFormat extends IHasAnonymousProperties, IPropertyObject.SingleMutable
{

	public abstract <T extends IPropertyObject, V> boolean canSetProperty(XProperty<T, V> property);

	public abstract <T extends IPropertyObject, V> V overrideDefaultPropertyValue(XProperty<T, V> property);

	/**
	 * Listener here is IPropertyObject.Mutable.Listener, inherited through SingleMutable.
	 */
	public abstract Listener[] getPropertyListeners();

}
