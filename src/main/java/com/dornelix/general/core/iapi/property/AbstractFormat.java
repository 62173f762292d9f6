package com.dornelix.general.core.iapi.property;

import com.dornelix.general.core.api.property.IPropertyObject;

/**
 * <p>
 * Root class for formats.
 * </p>
 * 
 * @param <T> Type to which this format applies.
 * @param <PT> The property type to which the property implementation applies for performing property events.
 */
public abstract class AbstractFormat<T extends IFormatOwner, PT extends IPropertyObject.Mutable> extends AbstractMutablePropertyObject<PT> implements IFormat<T> {

	protected T owner;

	@Override
	public void setOwner(T owner) {
		this.owner = owner;
	}

	/**
	 * Without an owner, formats may always be changed.
	 */
	protected boolean canSetFormat() {
		if (owner != null) {
			return owner.canSetFormat(this);
		} else {
			return true;
		}
	}

	@Override
	public AbstractFormat clone() {
		AbstractFormat<T, PT> clone = (AbstractFormat<T, PT>) super.clone();
		// The clone has no owner until setOwner is called, so canSetFormat returns true for it
		// until then.
		clone.owner = null;
		return clone;
	}

	@Override
	public boolean equals(Object other) {
		// Equality is identity, so two formats with the same properties are still unequal;
		// hashCode matches this.
		if (other == this) {
			return true;
		} else {
			return false;
		}
	}
	
	@Override
	public int hashCode() {
		return System.identityHashCode(this);
	}
}
