/*
 * Describes one link from a property of a mutable source object to a property of a mutable target
 * object, with a converter from the source value type to the target value type. A binding is tied
 * to an XBindingContext and can be cloned or unbound.
 */
package com.dornelix.general.core.iapi.property;

import com.dornelix.general.core.api.SubxPublicCloneable;
import com.dornelix.general.core.api.property.IPropertyObject;
import com.dornelix.general.core.api.property.XAnonymousProperty;
import com.dornelix.general.core.api.property.XProperty;
import com.dornelix.general.core.iapi.converter.IConverter;
import com.dornelix.general.core.iapi.util.ObjectUtilities;

public interface XBinding<S extends IPropertyObject.Mutable,SV,T extends IPropertyObject.Mutable,TV> extends SubxPublicCloneable
{
	/**
	 * castClass gives XBinding typed with wildcards, so it can serve as the value class of
	 * cBindingProperty, an anonymous property named "binding".
	 */
	public static final Class<XBinding<?,?,?,?>> bindingClass = ObjectUtilities.castClass(XBinding.class);
	public static final XAnonymousProperty<XBinding<?,?,?,?>> cBindingProperty = XAnonymousProperty.cFactory.get("binding",bindingClass,false,true);

	public XBindingContext getContext();

	public S getSource() ;
	/**
	 * The source can be replaced after creation, while the target has only a getter.
	 */
	public void setSource(S source);
	public T getTarget();

	public XProperty<? super S,SV> getSourceProperty();
	public XProperty<? super T,TV> getTargetProperty();

	public IConverter<SV,TV> getConverter();

	public void unbind();

	public XBinding<S,SV,T,TV> clone();
}
