package com.dornelix.junit;

import com.dornelix.general.core.api.property.IPropertyObject;
import com.dornelix.general.core.api.property.XProperty;
import com.dornelix.general.core.iapi.util.ObjectUtilities;

public class TestPropertyListener implements IPropertyObject.Mutable.Listener {

	private XProperty<?,?> testProperty;
	
	private Object oldValue;
	
	private Object newValue;
	
	private IPropertyObject.Mutable target;

	/**
	 * Must be called before each set so results from a previous property cannot pass the checks.
	 */
	public void reset(XProperty<?, ?> property) {
		testProperty = property;
		target = null;
		oldValue = null;
		newValue = null;
	}

	public boolean recievedNotification() {
		// A notification counts as received once any event for the tested property has set target.
		if(target != null) { 
			return true;
		}
		return false;
	}

	/* (non-Javadoc)
	 * @see com.dornelix.general.core.api.property.IPropertyObject.Mutable.Listener#propertyDidChange(com.dornelix.general.core.api.property.IPropertyObject.Mutable, com.dornelix.general.core.api.property.XProperty, java.lang.Object, java.lang.Object)
	 */
	@Override
	public <T extends IPropertyObject.Mutable, V> void propertyDidChange(T ipo, XProperty<? super T, V> property, 
			V oldValue, V newValue) {
		// Compares properties by equality, so events for other properties leave the recorded
		// values untouched.
		if(ObjectUtilities.equals(property, testProperty)) {
			target = ipo; 
			this.oldValue = oldValue;
			this.newValue = newValue;
		}
	}

	/**
	 * @return the target
	 */
	public IPropertyObject.Mutable getTarget() {
		return target;
	}

	/**
	 * @return the newValue
	 */
	public Object getNewValue() {
		return newValue;
	}

	/**
	 * Nb, this can change after construction, do not access this in a non-synchronous fashion.
	 * @return the oldValue
	 */
	public Object getOldValue() {
		return oldValue;
	}
	
	/**
	 * @return the testProperty
	 */
	public XProperty<?, ?> getTestProperty() {
		return testProperty;
	}

}
