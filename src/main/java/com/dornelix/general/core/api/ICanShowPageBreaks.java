/*
 * Declares a mutable property object whose page-break display can be switched on or off, with a
 * Boolean property key for it.
 */
package com.dornelix.general.core.api;

import com.dornelix.general.core.api.property.IPropertyObject;
import com.dornelix.general.core.api.property.MultipleValueException;
import com.dornelix.general.core.api.property.XProperty;

public interface ICanShowPageBreaks extends IPropertyObject.Mutable {
	static XProperty<ICanShowPageBreaks,Boolean> showingPageBreaks = XProperty.cFactory.create(ICanShowPageBreaks.class,"showingPageBreaks",Boolean.class);
	public interface Single extends ICanShowPageBreaks {
		public boolean isShowingPageBreaks();
	}
	public void setShowingPageBreaks(boolean showPageBreaks); // true = ON, false = OFF;
	public boolean canSetShowingPageBreaks();
	/**
	 * Declared to throw MultipleValueException, unlike the getter in Single, which declares no
	 * exception.
	 */
	public boolean isShowingPageBreaks() throws MultipleValueException;
}
