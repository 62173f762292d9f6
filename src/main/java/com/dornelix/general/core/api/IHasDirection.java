/*
 * Declares a readable direction property, with a Mutable subtype that adds a setter and a check
 * for whether setting is allowed.
 */
package com.dornelix.general.core.api;

import com.dornelix.general.core.api.property.IPropertyObject;
import com.dornelix.general.core.api.property.XProperty;

public interface IHasDirection extends IPropertyObject {
	/**
	 * Key for the direction property, typed to Direction values.
	 */
	static XProperty<IHasDirection,Direction> cDirectionProperty = XProperty.cFactory.create(IHasDirection.class,"direction",Direction.class); 
	public Direction getDirection();
	public interface Mutable extends IPropertyObject.Mutable,IHasDirection {
		public void setDirection(Direction direction);
		public boolean canSetDirection();
	}
}
