/*
 * Holds the active Binding objects and creates new ones; each binding adds and removes itself
 * through bindingBound and bindingUnbound as it binds and unbinds. In XML the context is stored as
 * a list of bindings, and rebuilding from that list activates each binding in the new context.
 * Cloning copies every binding into a fresh list.
 */
package com.dornelix.general.core.internal.property;

import com.dornelix.general.core.api.property.IPropertyObject;
import com.dornelix.general.core.api.property.XProperty;
import com.dornelix.general.core.api.xml.IXMLable;
import com.dornelix.general.core.api.xml.XMLTag;
import com.dornelix.general.core.iapi.XCloneContext;
import com.dornelix.general.core.iapi.change.ChangeList;
import com.dornelix.general.core.iapi.collection.CollectionUtilities;
import com.dornelix.general.core.iapi.converter.IConverter;
import com.dornelix.general.core.iapi.factory.GenericFactory;
import com.dornelix.general.core.iapi.property.XBinding;
import com.dornelix.general.core.iapi.property.XBindingContext;
import com.dornelix.general.core.iapi.xml.XMLListTag;
import com.dornelix.general.core.iapi.xml.XMLObjectTag;

import java.util.List;

public class BindingContext implements XBindingContext {

	/**
	 * The XML tag is a list of "binding" objects. wrap writes only the bindings whose source and
	 * target are both IXMLable, so any other binding is left out of the saved form; unwrap builds
	 * a context from the list that was read.
	 */
	public static class Factory extends GenericFactory<XBindingContext> 
			implements XBindingContext.Factory
	{
		public Factory() {
			super(BindingContext.class);
		}
		@Override
		public XMLTag createXMLTag(String name) {
			return new XMLListTag(name, XMLObjectTag.createObjectTag("binding", Binding.class)) {
				@SuppressWarnings("unchecked")
				@Override
				public Object unwrap(Object object) {
					return new BindingContext((List<Binding<?,?,?,?>>)object);
				}
				@Override
				public Object wrap(Object object) {
					BindingContext context = (BindingContext)object;
					List<Binding<?,?,?,?>> bindings =
						CollectionUtilities.<Binding<?,?,?,?>>createArrayList(context.bindings.size());
					for (Binding<?,?,?,?> binding : context.bindings) {
						if ((binding.getSource() instanceof IXMLable) &&
							(binding.getTarget() instanceof IXMLable))
						{
							bindings.add(binding);
						}
					}
					return bindings;
				}
			};
		}
	}
	
	/**
	 * Field initializers run before this body, so bindings already exists here. Each binding not
	 * yet present by equals is activated, which calls bindingBound and adds it; an equal binding
	 * later in the list is skipped and gets no context.
	 */
	BindingContext(List<Binding<?,?,?,?>> bindings) {
		for (Binding<?,?,?,?> binding : bindings) {
			if (!this.bindings.contains(binding)) {
				binding.activateInContext(this);
			}
		}
	}
	
	public BindingContext() {}
	
	/**
	 * Membership is decided by Binding.equals, so at most one of several equal bindings is held.
	 */
	ChangeList<Binding<?,?,?,?>> bindings = ChangeList.<Binding<?,?,?,?>>create();

	// ================================================================================

	@Override
	public <S extends IPropertyObject.Mutable,T extends IPropertyObject.Mutable,V>
			XBinding<S,V,T,V> bind(S source, XProperty<? super S,V> sourceProperty,
					   T target, XProperty<? super T,V> targetProperty) {
		// Uses IdentityConverter, so both properties must share the value type V.
		return this.<S,V,T,V>bind(source, sourceProperty, target, targetProperty,
								new IdentityConverter<V>());
	}

	@Override
	public <S extends IPropertyObject.Mutable,SV,T extends IPropertyObject.Mutable,TV>
			XBinding<S,SV,T,TV> bind(S source, XProperty<? super S,SV> sourceProperty,
					   T target, XProperty<? super T,TV> targetProperty,
					   IConverter<SV, TV> converter) {
		// Before it returns, the Binding constructor registers the binding with this context,
		// attaches its listeners and copies the source value to the target.
		return new Binding<S, SV, T, TV>(this, source, sourceProperty,
				target, targetProperty, converter);
	}

	@Override
	public List<XBinding<?,?,?,?>> getBindings() {
		// Read-only view; entries change only as bindings call bindingBound and bindingUnbound.
		return CollectionUtilities.<XBinding<?,?,?,?>, Binding<?,?,?,?>>unmodifiableList(this.bindings);
	}

	// ================================================================================
	
	void bindingBound(Binding<?,?,?,?> binding) {
		// The contains check keeps repeated bind calls from adding the same binding twice.
		if (!this.bindings.contains(binding)) {
			this.bindings.add(binding);
		}
	}
	
	void bindingUnbound(Binding<?,?,?,?> binding) {
		this.bindings.remove(binding);
	}

	// ================================================================================

	/* (non-Javadoc)
	 * @see java.lang.Object#clone()
	 */
	@Override
	public BindingContext clone() {
		XCloneContext.cInstance.begin();
		try {
			BindingContext clone = XCloneContext.cInstance.clone(
					this, (BindingContext)super.clone());
			// A fresh list, so the copy never shares the original's list; each binding is cloned
			// inside this clone session.
			clone.bindings = ChangeList.<Binding<?,?,?,?>>create();
			for (Binding<?,?,?,?> binding : this.bindings) {
				Binding<?,?,?,?> bindingClone = binding.clone();
				clone.bindings.add(bindingClone);
			}
			return clone;
		} catch (CloneNotSupportedException e) {
			throw new RuntimeException(e);
		} finally {
			XCloneContext.cInstance.end();
		}
	}

}
