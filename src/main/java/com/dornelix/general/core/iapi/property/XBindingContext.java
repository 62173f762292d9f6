/*
 * Creates and holds bindings between properties of mutable property objects and lists the bindings
 * it currently holds. cFactory is the shared factory, backed by BindingContext.Factory, which can
 * also build an XML tag for a given tag name.
 */
package com.dornelix.general.core.iapi.property;

import com.dornelix.general.core.api.SubxPublicCloneable;
import com.dornelix.general.core.api.factory.IFactory;
import com.dornelix.general.core.api.property.IPropertyObject;
import com.dornelix.general.core.api.property.XProperty;
import com.dornelix.general.core.api.xml.XMLTag;
import com.dornelix.general.core.iapi.converter.IConverter;
import com.dornelix.general.core.internal.property.BindingContext;

import java.util.List;

public interface XBindingContext extends SubxPublicCloneable
{
	public static interface Factory extends IFactory<XBindingContext>
	{
		public XMLTag createXMLTag(String tagName);
	};
	public static final Factory cFactory = new BindingContext.Factory();

	/**
	 * Same-type form: the source and target properties share value type V, so no converter is
	 * passed.
	 */
	public <S extends IPropertyObject.Mutable,T extends IPropertyObject.Mutable,V> XBinding<S,V,T,V> bind(
		S            source,
		XProperty<? super S,V> sourceProperty,
		T            target,
		XProperty<? super T,V> targetProperty);
	/**
	 * Converter form: source values of type SV pass through the converter to become target values
	 * of type TV.
	 */
	public <S extends IPropertyObject.Mutable,SV,T extends IPropertyObject.Mutable,TV> XBinding<S,SV,T,TV> bind(
		S            source,
		XProperty<? super S,SV> sourceProperty,
		T            target,
		XProperty<? super T,TV> targetProperty,
		IConverter<SV,TV> converter);

	public List<XBinding<?,?,?,?>> getBindings();

	public XBindingContext clone();
}
