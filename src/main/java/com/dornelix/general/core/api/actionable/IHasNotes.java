/*
 * Declares a mutable note property; the Single subtype redeclares getNote without
 * MultipleValueException.
 */
package com.dornelix.general.core.api.actionable;

import com.dornelix.general.core.api.property.IPropertyObject;
import com.dornelix.general.core.api.property.MultipleValueException;
import com.dornelix.general.core.api.property.XProperty;

public interface IHasNotes extends IPropertyObject.Mutable {
	/**
	 * Key for the note property, with String values.
	 */
	public static XProperty<IHasNotes,String> note = XProperty.cFactory.create(IHasNotes.class,"note",String.class);
	public interface Single extends IHasNotes {
		public String getNote();
	}
	public void deleteNote();
	public boolean canDeleteNote();
	/**
	 * Declared to throw MultipleValueException, unlike the getter in the Single subtype.
	 */
	public String getNote() throws MultipleValueException;
	public void setNote(String note);
	public boolean canSetNote();
}
