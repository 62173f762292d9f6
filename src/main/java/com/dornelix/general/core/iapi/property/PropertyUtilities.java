package com.dornelix.general.core.iapi.property;

import com.dornelix.general.core.api.property.IPropertyObject;
import com.dornelix.general.core.api.property.MultipleValueException;
import com.dornelix.general.core.api.property.XProperty;
import com.dornelix.general.core.iapi.util.ObjectUtilities;

import java.util.HashSet;
import java.util.Set;

/**
 * Class to encapsulate a set of generic methods for dealing with instances of IPropertyObject.
 * Sync methods are provided to sync all of one's properties with another IPropertyObject or
 * IPropertyObject.Single.
 */
public class PropertyUtilities{

	/**
	 * Public method that tries to get a value of a given property from a given object. Handles fact
	 * that given object may be null or not be keeper of given property.
	 * 
	 * @param pHasProperties IPropertyObject to check against
	 * @param pProperty XProperty for which a value is desired
	 * @return value of property for instance of IPropertyObject, or null if not applicable. 
	 * @throws MultipleValueException if property has multiple values for objects involved
	 */
	@SuppressWarnings("unchecked")
	public static <T extends IPropertyObject, V> V genericGet(IPropertyObject pHasProperties, XProperty<T, V> pProperty) throws MultipleValueException{
		// Returns null both for a null object and for an object outside the property's target
		// class, so null does not always mean an unset value.
		if(pHasProperties == null || !pProperty.getTargetClass().isAssignableFrom(pHasProperties.getClass()))
			return null;
		return pProperty.get(pProperty.getTargetClass().cast(pHasProperties));
	}

	/**
	 * Public method that tries to get a value of a given property from a given object. Handles fact
	 * that given object may be null or not be keeper of given property. Returns first value if 
	 * multiple values exist.
	 * 
	 * @param pHasProperties IPropertyObject to check against
	 * @param pProperty XProperty for which a value is desired
	 * @return value of property for instance of IPropertyObject, or null if not applicable. 
	 */
	@SuppressWarnings("unchecked")
	public static <T extends IPropertyObject, V> V genericGetFirst(IPropertyObject pHasProperties, XProperty<T, V> pProperty){
		// Never throws MultipleValueException, which makes it suitable for comparisons such as
		// equalProperties.
		if(pHasProperties == null || !pProperty.getTargetClass().isAssignableFrom(pHasProperties.getClass()))
			return null;
		try{
			return pProperty.get(pProperty.getTargetClass().cast(pHasProperties));
		}
		catch(MultipleValueException mve){
			// On a multi-valued selection, the first value is returned instead of the exception.
			return (V) mve.getFirstValue();
		}
	}


	/**
	 * Method that tries to get a value of a given property from a given object. Handles fact
	 * that given object may not be keeper of given property. A MultipleValueException is
	 * wrapped into a RuntimeException.
	 * 
	 * @param pHasProperties IPropertyObject.Single to check against
	 * @param pProperty XProperty for which a value is desired
	 * @return value of property for instance of IPropertyObject.Single, or null if not applicable. 
	 */
	@SuppressWarnings("unchecked")
	public static <T extends IPropertyObject, V> V genericGet(IPropertyObject.Single pHasProperties, XProperty<T, V> pProperty){
		// Unlike the IPropertyObject overload, a null object is not accepted here; getClass would
		// throw.
		if(!pProperty.getTargetClass().isAssignableFrom(pHasProperties.getClass()))
			return null;
		try{
			return pProperty.get(pProperty.getTargetClass().cast(pHasProperties));
		}
		catch(MultipleValueException mve){
			// A Single is not expected to hold several values, so this case becomes an unchecked
			// exception.
			throw new RuntimeException(mve);
		}
	}
	
	/**
	 * Method that tries to set a value for a given property onto a given object. Does nothing
	 * if given object is not keeper of given property.
	 * 
	 * @param pHasProperties IPropertyObject.Mutable to set property into
	 * @param pProperty XProperty to set
	 * @param pValue value of property to set into instance of IPropertyObject.Mutable.
	 */
	@SuppressWarnings("unchecked")
	public static <T extends IPropertyObject, V> void genericSet(IPropertyObject.Mutable pHasProperties, XProperty<T,V> pProperty, V pValue){
		// If the object is outside the target class, the value is silently dropped.
		if(pProperty.getTargetClass().isAssignableFrom(pHasProperties.getClass()))
			pProperty.set(pProperty.getTargetClass().cast(pHasProperties), pValue);
	}

	/**
	 * Method that tries to sync using a value of a given property from one object to another.
	 * Calls genericGet on the source and sets a non-null value into the target. If the source
	 * yields no value, silently does nothing.
	 * 
	 * @param pToHasProperties IPropertyObject.Mutable to set property into
	 * @param pProperty XProperty to sync
	 * @param pFromHasProperties IPropertyObject from which a value is desired.
	 * @throws MultipleValueException if property has multiple values for pFromHasProperties
	 */
	public static <T extends IPropertyObject.Mutable, V> void genericSync(T pToHasProperties, XProperty<? super T, V> pProperty, IPropertyObject pFromHasProperties) throws MultipleValueException{
		// A null value is never written, so a sync cannot clear a value already on the target.
		V value	= genericGet(pFromHasProperties, pProperty);
		if(value != null)
			pProperty.set(pToHasProperties, value);
	}

	/**
	 * Method that tries to sync using a value of a given property from one object to another.
	 * Calls genericGet on the source and sets a non-null value into the target. If
	 * pFromHasProperties does not know property, silently does nothing because value unknown.
	 * 
	 * @param pToHasProperties IPropertyObject.Mutable to set property into
	 * @param pProperty XProperty to sync
	 * @param pFromHasProperties IPropertyObject.Single from which a value is desired.
	 */
	public static <T extends IPropertyObject.Mutable, V> void genericSync(T pToHasProperties, XProperty<? super T, V> pProperty, IPropertyObject.Single pFromHasProperties){
		V value	= genericGet(pFromHasProperties, pProperty);
		if(value != null)
			pProperty.set(pToHasProperties, value);
	}

	/**
	 * Method to set whatever properties of given target are available from given source. 
	 * 
	 * @param pTarget IPropertyObject.Mutable to set values into
	 * @param pSource IPropertyObject to get values from.
	 * @throws MultipleValueException if property has multiple values for pSource
	 */
	@SuppressWarnings("unchecked")
	public static <T extends IPropertyObject.Mutable> void synchronizePropertiesFrom(T pTarget, IPropertyObject pSource) throws MultipleValueException{
		// The property list comes from the target's class. A property the source lacks yields null
		// and is skipped. A multi-valued source stops the loop partway, leaving earlier properties
		// already set.
		for(XProperty<?, ?> property : XPropertyIntrospector.cInstance.getBeanProperties(pTarget.getClass()))
			genericSync(pTarget, (XProperty<T, ?>) property, pSource);
	}

	/**
	 * Method to set whatever properties of given target are available from given source. 
	 * 
	 * @param pTarget IPropertyObject.Mutable to set values into
	 * @param pSource IPropertyObject.Single to get values from.
	 */
	@SuppressWarnings("unchecked")
	public static <T extends IPropertyObject.Mutable> void synchronizePropertiesFrom(T pTarget, IPropertyObject.Single pSource){
		// Same loop as the overload above, but for a Single source, where multiple values raise a
		// RuntimeException instead.
		for(XProperty<?, ?> property : XPropertyIntrospector.cInstance.getBeanProperties(pTarget.getClass()))
			genericSync(pTarget, (XProperty<T, ?>) property, pSource);
	}
	
	/**
	 * Method to determine if two objects have exactly the same properties and
	 * the same property values for each property.
	 * 
	 * @param pOne IPropertyObject.Single to compare
	 * @param pTwo IPropertyObject.Single to compare
	 * @return boolean - true if they have same properties and corresponding property values
	 */
	public static boolean equalProperties(IPropertyObject.Single pOne, IPropertyObject.Single pTwo){
		// The property sets are compared first, so objects of classes with different properties
		// are unequal even if their shared values match.
		Set<XProperty<?, ?>> oneProperties	= new HashSet<XProperty<?, ?>>(XPropertyIntrospector.cInstance.getBeanProperties(pOne.getClass()));
		Set<XProperty<?, ?>> twoProperties	= new HashSet<XProperty<?, ?>>(XPropertyIntrospector.cInstance.getBeanProperties(pTwo.getClass()));
		if(!oneProperties.equals(twoProperties))
			return false;
		for(XProperty<?, ?> property : oneProperties){
			// Values are compared with genericGetFirst, so a multi-valued property is compared by
			// its first value only.
			Object oneValue	= genericGetFirst(pOne, property);
			Object twoValue	= genericGetFirst(pTwo, property);
			if(!ObjectUtilities.equals(oneValue, twoValue))
				return false;
		}
		return true;
	}

	/**
	 * Method to return single value or generate exception (wrapped into runtime 
	 * exception) if multiple values.
	 * 
	 * @param pKeeper IPropertyObject.Single to check against
	 * @return V property value
	 */
	@SuppressWarnings("unchecked")
	public static <T extends IPropertyObject.Single, V> V getSingle(T pKeeper, XProperty<? super T, V> pProperty){
		// Passes the exception through as its cause, so the conflicting values can still be
		// inspected.
		try{
			return pProperty.get(pKeeper);
		}
		catch(MultipleValueException mve){
			throw new RuntimeException(mve);
		}
	}
}
