/*
 * Declares a mutable zoom level held as a double, with a property key and a check made before
 * setting.
 */
package com.dornelix.general.core.api;

import com.dornelix.general.core.api.property.IPropertyObject;
import com.dornelix.general.core.api.property.XProperty;

public interface IHasZoom extends IPropertyObject.Mutable {
	public static XProperty<IHasZoom,Double> zoom = XProperty.cFactory.create(IHasZoom.class, "zoom", Double.class);
	public double getZoom();
	public void setZoom(double z);
	public boolean canSetZoom();
}
