/*
 * Declares a mutable property object that carries a text label and a label position, each
 * reachable through getters and setters and through a shared XProperty descriptor built from the
 * interface class, a name and a value type.
 */
package com.dornelix.general.core.iapi.property;

import com.dornelix.general.core.api.Position;
import com.dornelix.general.core.api.property.IPropertyObject;
import com.dornelix.general.core.api.property.MultipleValueException;
import com.dornelix.general.core.api.property.XProperty;

import java.util.List;

public interface IHasLabel extends IPropertyObject.Mutable{

	public XProperty<IHasLabel, String> cLabelProperty = XProperty.cFactory.create(IHasLabel.class, "label", String.class);
	public XProperty<IHasLabel, Position> cLabelPositionProperty = XProperty.cFactory.create(IHasLabel.class, "labelPosition", Position.class);

	public String getLabel() throws MultipleValueException;
	public void setLabel(String pLabel);
	public Position getLabelPosition() throws MultipleValueException;
	public void setLabelPosition(Position pLabelPosition);
	public boolean canSetLabelPosition();
	public List<Position> getPositionOptions();

	/**
	 * Narrows both getters so that single-valued objects return a value without declaring
	 * MultipleValueException.
	 */
	public interface Single extends IHasLabel, IPropertyObject.SingleMutable{
		public String getLabel();
		public Position getLabelPosition();
	}
}
