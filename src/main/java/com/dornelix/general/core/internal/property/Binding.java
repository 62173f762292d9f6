/*
 * Keeps a property on one mutable property object in step with a property on another, in both
 * directions, converting values with an IConverter on the way. Property listeners on both ends
 * call updateFromSource or updateFromTarget, and each call is guarded by its own flag so that a
 * write does not echo forever. Lifecycle listeners on the two objects unbind and rebind the
 * binding as either object deactivates or activates. A bound binding registers itself with its
 * BindingContext, and a binding read from XML tags is finished by didReadXML and
 * activateInContext.
 */
package com.dornelix.general.core.internal.property;

import com.dornelix.general.core.api.SubxPublicCloneable;
import com.dornelix.general.core.api.change.ValueChange;
import com.dornelix.general.core.api.notification.ILifecycleObject;
import com.dornelix.general.core.api.notification.IListener;
import com.dornelix.general.core.api.notification.WeakReferenceListener;
import com.dornelix.general.core.api.property.IPropertyObject;
import com.dornelix.general.core.api.property.MultipleValueException;
import com.dornelix.general.core.api.property.XProperty;
import com.dornelix.general.core.api.xml.IXMLReadNotify;
import com.dornelix.general.core.api.xml.IXMLable;
import com.dornelix.general.core.api.xml.InvalidTagException;
import com.dornelix.general.core.api.xml.XMLTag;
import com.dornelix.general.core.iapi.SoftException;
import com.dornelix.general.core.iapi.XCloneContext;
import com.dornelix.general.core.iapi.change.AddRemoveChange;
import com.dornelix.general.core.iapi.collection.CollectionUtilities;
import com.dornelix.general.core.iapi.converter.IConverter;
import com.dornelix.general.core.iapi.property.XBinding;
import com.dornelix.general.core.iapi.property.XBindingContext;
import com.dornelix.general.core.iapi.property.XPropertyIntrospector;
import com.dornelix.general.core.iapi.xml.XMLAnyTag;
import com.dornelix.general.core.iapi.xml.XMLObjectTag;
import com.dornelix.general.core.iapi.xml.XMLStringTag;

import java.util.List;

/**
 * Equality and hash use the two objects, the two properties and the converter, so BindingContext
 * treats two bindings over the same ends as one.
 */
public class Binding<S extends IPropertyObject.Mutable, SV, T extends IPropertyObject.Mutable, TV>
	implements XBinding<S,SV,T,TV>, IXMLable, IXMLReadNotify
{
	/**
	 * bind(boolean) always calls into the context, so it must be set before bind, unbind or the
	 * lifecycle listener runs.
	 */
	protected BindingContext								context;

	protected S												source;
	protected XProperty<? super S,SV>						sourceProperty;

	protected T												target;
	protected XProperty<? super T,TV>						targetProperty;

	protected IConverter<SV,TV>								converter;
	
	// ================================================================================

	private transient boolean						updatingFromSource		= false;
	/**
	 * While updateFromSource writes the target, the target listener still runs updateFromTarget
	 * once, and that writes the converted value back to the source; the source listener then sees
	 * updatingFromSource set and stops, so a round trip ends after one bounce. The reverse path
	 * stops the same way, with the roles swapped.
	 */
	private transient boolean						updatingFromTarget		= false;

	/**
	 * The anonymous listener classes capture this binding, which is why clone has to rebuild them.
	 */
	private XProperty.Listener<IPropertyObject,SV>	sourceListener;
	private XProperty.Listener<IPropertyObject,TV>	targetListener;

	/**
	 * Added to both objects through a WeakReferenceListener, so deactivating either object unbinds
	 * this binding and activating it rebinds.
	 */
	private ILifecycleObject.Listener				lifecycleListener;

	public Binding() {
		createListeners();
	}

	private void createListeners() {
		this.sourceListener = new XProperty.ListenerAdapter<IPropertyObject,SV>() {
			@Override
			public void propertyDidChange(
						IPropertyObject object,
						XProperty<? extends IPropertyObject,? extends SV> property,
						SV oldValue,
						SV newValue) {
				if (!Binding.this.updatingFromSource) {
					updateFromSource();
				}
			}
		};
		this.targetListener = new XProperty.ListenerAdapter<IPropertyObject,TV>() {
			@Override
			public void propertyDidChange(
						IPropertyObject object,
						XProperty<? extends IPropertyObject,? extends TV> property,
						TV oldValue,
						TV newValue) {
				if (!Binding.this.updatingFromTarget) {
					updateFromTarget();
				}
			}
		};
		this.lifecycleListener = new ILifecycleObject.ListenerAdapter() {
			@Override
			public void objectDidDeactivate(ILifecycleObject sender) {
				bind(false);
			}
			@Override
			public void objectDidActivate(ILifecycleObject sender) {
				bind(true);
			}
		};
	}

	public Binding(
				BindingContext context,
				S source,
				XProperty<? super S,SV> sourceProperty,
				T target,
				XProperty<? super T,TV> targetProperty,
				IConverter<SV,TV> converter) 
	{
		// this() builds the listeners first, because bind() below attaches them.
		this();
		this.context = context;
		this.source = source;
		this.sourceProperty = sourceProperty;
		this.target = target;
		this.targetProperty = targetProperty;
		this.converter = converter;
		// bind attaches the listeners and registers with the context; updateFromSource then copies
		// the current source value into the target, so the source wins when both ends start out.
		bind();
		updateFromSource();
	}

	// ================================================================================
	
	@Override
	public XBindingContext getContext() {
		return this.context;
	}

	@Override
	public IConverter<SV,TV> getConverter() {
		return this.converter;
	}

	// ================================================================================

	@Override
	public S getSource() {
		return this.source;
	}

	@Override
	public void setSource(S source) {
		// Unbinding before the swap detaches the listeners from the old source; unbinding after it
		// would remove them from the new source and leave the old one still driving this binding.
		// After the posted ValueChange, bind and updateFromSource hook up the new source and push
		// its value to the target.
		unbind();
		new ValueChange<S>(this.source, source) {
			@Override
			protected void set(S value) {
				Binding.this.source = value;
			}
		}.post();
		bind();
		updateFromSource();
	}

	@Override
	public XProperty<? super S,SV> getSourceProperty() {
		return this.sourceProperty;
	}

	// ================================================================================

	@Override
	public T getTarget() {
		return this.target;
	}

	@Override
	public XProperty<? super T,TV> getTargetProperty() {
		return this.targetProperty;
	}

	// ================================================================================

	private void bind(boolean bind) {
		if (bind) {
			if ((this.source != null) && (this.target != null)) {
				this.context.bindingBound(this);
			}
		} else {
			this.context.bindingUnbound(this);
		}
		if ((this.source != null) && (this.target != null)) {
			if ((this.sourceProperty != null) && (this.targetProperty != null)) {
				new AddRemoveChange(bind) {
					@Override
					protected void add() {
						Binding.this.sourceProperty.addListener(Binding.this.source, Binding.this.sourceListener);
						Binding.this.targetProperty.addListener(Binding.this.target, Binding.this.targetListener);
					}
					@Override
					protected void remove() {
						Binding.this.sourceProperty.removeListener(Binding.this.source, Binding.this.sourceListener);
						Binding.this.targetProperty.removeListener(Binding.this.target, Binding.this.targetListener);
					}
				}.post();
			}
		}
	}

	/**
	 * Besides the property listeners, adds the lifecycle listener to both objects, so deactivating
	 * either one calls bind(false).
	 */
	public void bind() {
		bind(true);
		if ((this.source != null) && (this.target != null)) {
			IListener wrl = WeakReferenceListener.create(this.lifecycleListener);
			this.source.addListener(wrl);
			this.target.addListener(wrl);
		}
	}

	@Override
	public void unbind() {
		bind(false);
		if ((this.source != null) && (this.target != null)) {
			IListener wrl = WeakReferenceListener.create(this.lifecycleListener);
			this.source.removeListener(wrl);
			this.target.removeListener(wrl);
		}
	}

	// ================================================================================

	public void updateFromSource() {
		this.updatingFromSource = true;
		try {
			this.targetProperty.set(this.target, this.converter.convertTo(this.sourceProperty.get(this.source)));
		} catch (MultipleValueException e) {
			this.targetProperty.set(this.target, this.converter.convertTo((SV)e.getFirstValue()));
		} finally {
			this.updatingFromSource = false;
		}
	}

	/**
	 * Unlike updateFromSource, this ignores a null target value, so the target side never clears
	 * the source; several values fall back to the first one here as well.
	 */
	public void updateFromTarget() {
		this.updatingFromTarget = true;
		try {
			TV value = this.targetProperty.get(this.target);
			if (value != null) {
				this.sourceProperty.set(this.source, this.converter.convertFrom(value));
			}
		} catch (MultipleValueException e) {
			this.sourceProperty.set(this.source, this.converter.convertFrom((TV)e.getFirstValue()));
		} finally {
			this.updatingFromTarget = false;
		}
	}

	// ================================================================================

	private static final XMLTag		cSourceTag = new XMLAnyTag("source");
	/**
	 * get/setXMLTagValue compare tags by identity, so these singletons must be the objects handed
	 * out by getXMLTags.
	 */
	private static final XMLTag		cTargetTag = new XMLAnyTag("target");
	private static final XMLTag		cSourcePropertyTag = new XMLStringTag("sourceProperty");
	private static final XMLTag		cTargetPropertyTag = new XMLStringTag("targetProperty");
	private static final XMLTag		cConverterTag = 
		XMLObjectTag.createObjectTag("converter", IConverter.cRegistry);

	@Override
	public List<XMLTag> getXMLTags() {
		List<XMLTag> list = CollectionUtilities.createArrayList();
		list.add(cSourceTag);
		list.add(cTargetTag);
		list.add(cSourcePropertyTag);
		list.add(cTargetPropertyTag);
		list.add(cConverterTag);
		return list;
	}

	/**
	 * Hold a property name read from XML that the introspector could not resolve, so that
	 * getXMLTagValue writes the same name back.
	 */
	private String		sourcePropertyName;
	private String		targetPropertyName;

	@SuppressWarnings("unchecked")
	@Override
	public Object getXMLTagValue(XMLTag tag) {
		// An end that is not IXMLable is written as null rather than as the object itself.
		if (tag == cSourceTag) {
			if (this.source instanceof IXMLable) {
				return this.source;
			} else {
				return null;
			}
		} else if (tag == cTargetTag) {
			if (this.target instanceof IXMLable) {
				return this.target;
			} else {
				return null;
			}
		} else if (tag == cSourcePropertyTag) {
			if (this.sourceProperty != null) {
				return this.sourceProperty.getName();
			} else {
				return this.sourcePropertyName;
			}
		} else if (tag == cTargetPropertyTag) {
			if (this.targetProperty != null) {
				return this.targetProperty.getName();
			} else {
				return this.targetPropertyName;
			}
		} else if (tag == cConverterTag) {
			return this.converter;
		} else {
			throw new InvalidTagException(this, tag);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void setXMLTagValue(XMLTag tag, Object value) {
		if (tag == cSourceTag) {
			this.source = (S)value;
		} else if (tag == cTargetTag) {
			this.target = (T)value;
		} else if (tag == cSourcePropertyTag) {
			// The name is resolved on the runtime class of source, so the source tag must already
			// be set; getXMLTags lists source and target ahead of the property tags.
			this.sourceProperty = (this.source == null) ? null : (XProperty<? super S,SV>)XPropertyIntrospector.cInstance.getProperty(this.source.getClass(), (String)value);
			if (this.sourceProperty == null) {
				this.sourcePropertyName = (String)value;
			}
		} else if (tag == cTargetPropertyTag) {
			this.targetProperty = (this.target == null) ? null : (XProperty<? super T,TV>)XPropertyIntrospector.cInstance.getProperty(this.target.getClass(), (String)value);
			if (this.targetProperty == null) {
				this.targetPropertyName = (String)value;
			}
		} else if (tag == cConverterTag) {
			this.converter = (IConverter<SV,TV>)value;
		} else {
			throw new InvalidTagException(this, tag);
		}
	}

	@Override
	public void willReadXML() {
	}

	// ================================================================================

	public void activateInContext(BindingContext context) {
		this.context = context;
		bind();
	}

	// ================================================================================

	/* (non-Javadoc)
	 * @see java.lang.Object#clone()
	 */
	@SuppressWarnings("unchecked")
	@Override
	public Binding<S,SV,T,TV> clone() {
		// begin and end, paired in the finally, bracket the whole copy in one XCloneContext
		// session, so the getCloned and clone calls below all run inside it.
		XCloneContext.cInstance.begin();
		try {
			// super.clone copies the listener fields too, and those still point at this binding;
			// createListeners replaces them so the copy updates its own ends.
			Binding<S,SV,T,TV> clone = (Binding<S, SV, T, TV>) super.clone();
			clone.createListeners();
			// An end that is not SubxPublicCloneable stays shared with the original.
			if (this.source instanceof SubxPublicCloneable) {
				clone.source = (S)XCloneContext.cInstance.getCloned(
						(SubxPublicCloneable)this.source, true);
			}
			if (this.target instanceof SubxPublicCloneable) {
				clone.target = (T)XCloneContext.cInstance.getCloned(
						(SubxPublicCloneable)this.target, true);
			}
			clone.converter = XCloneContext.cInstance.clone(this.converter);
			// The context is looked up with false, where the ends use true; when this yields null,
			// the clone is left unregistered and without listeners.
			clone.context = XCloneContext.cInstance.getCloned(this.context, false);
			// This calls bind(true) rather than bind(), so the lifecycle listener is not added to
			// the cloned ends.
			if (clone.context != null) {
				// Register the clone with its context and attach the property listeners
				clone.bind(true);
			}
			return clone;
		} catch (CloneNotSupportedException e) {
			throw new RuntimeException(e);
		} finally {
			XCloneContext.cInstance.end();
		}
	}

	// ================================================================================

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((this.converter == null) ? 0 : this.converter.hashCode());
		result = prime * result + ((this.source == null) ? 0 : this.source.hashCode());
		result = prime * result + ((this.sourceProperty == null) ? 0 : this.sourceProperty.hashCode());
		result = prime * result + ((this.target == null) ? 0 : this.target.hashCode());
		result = prime * result + ((this.targetProperty == null) ? 0 : this.targetProperty.hashCode());
		return result;
	}

	@SuppressWarnings("unchecked")
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Binding<S,SV,T,TV> other = (Binding<S, SV, T, TV>) obj;
		if (this.converter == null) {
			if (other.converter != null)
				return false;
		} else if (!this.converter.equals(other.converter))
			return false;
		if (this.source == null) {
			if (other.source != null)
				return false;
		} else if (!this.source.equals(other.source))
			return false;
		if (this.sourceProperty == null) {
			if (other.sourceProperty != null)
				return false;
		} else if (!this.sourceProperty.equals(other.sourceProperty))
			return false;
		if (this.target == null) {
			if (other.target != null)
				return false;
		} else if (!this.target.equals(other.target))
			return false;
		if (this.targetProperty == null) {
			if (other.targetProperty != null)
				return false;
		} else if (!this.targetProperty.equals(other.targetProperty))
			return false;
		return true;
	}

	@Override
	public void didReadXML() {
		// After reading, pushes the source value into the target. If that fails, the error goes to
		// SoftException and both ends are cleared, so a later bind registers nothing and
		// getXMLTagValue writes null for them.
		try {
			updateFromSource();
		} catch (Exception e) {
			SoftException.raise("com.dornelix.general.core.Binding", e);
			this.target = null;
			this.source = null;
		}
	}

}
