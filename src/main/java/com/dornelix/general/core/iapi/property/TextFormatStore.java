/*
 * An anonymous property object with a text format, which exposes its mutable-property listeners as
 * an array and narrows clone to return its own type.
 */
package com.dornelix.general.core.iapi.property;

import com.dornelix.general.core.api.property.IHasAnonymousTextFormat;
import com.dornelix.general.core.api.property.IPropertyObject;

@SuppressWarnings("nls")
public abstract class TextFormatStore extends AbstractAnonymousPropertyObject implements IHasAnonymousTextFormat
{
	public IPropertyObject.Mutable.Listener[] getPropertyListeners() { return getListenerArray(IPropertyObject.Mutable.Listener.class); }
	@Override public TextFormatStore clone() { return (TextFormatStore)super.clone(); }
}
