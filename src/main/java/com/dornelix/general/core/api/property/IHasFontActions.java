/*
 * Mutable object offering font-size increase and decrease, each guarded by a can check.
 */
package com.dornelix.general.core.api.property;

public interface IHasFontActions extends IPropertyObject.Mutable
{

	boolean canIncreaseFontSize();

	void doIncreaseFontSize();

	boolean canDecreaseFontSize();

	void doDecreaseFontSize();

}
