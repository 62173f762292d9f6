/*
 * Presents a collection of objects as one object whose generated class implements the interfaces
 * the objects share. wrap gathers those interfaces and a class loader from the objects, asks
 * XClassGenerator for an instance with Interceptor as its invocation handler, then calls setup,
 * which stores the objects and attaches a weak lifecycle listener to each ILifecycleObject among
 * them. Interceptor spreads each interface call over the objects list. The lifecycle listener
 * keeps that list in step with activation and reports activation or property changes to the
 * listeners held in notifier, while addListener also hands property listeners to the objects
 * through a forwarding listener that names the wrapper as sender.
 */
package com.dornelix.general.core.internal.adaptable;

import com.dornelix.general.core.api.adaptable.AdaptableUtilities;
import com.dornelix.general.core.api.adaptable.IAdaptable;
import com.dornelix.general.core.api.notification.ILifecycleObject;
import com.dornelix.general.core.api.notification.IListener;
import com.dornelix.general.core.api.notification.INotifier;
import com.dornelix.general.core.api.notification.IndirectNotifier;
import com.dornelix.general.core.api.notification.WeakReferenceListener;
import com.dornelix.general.core.api.plugin.IPluginReferencable;
import com.dornelix.general.core.api.property.IPropertyObject;
import com.dornelix.general.core.api.property.MultipleValueException;
import com.dornelix.general.core.api.property.XProperty;
import com.dornelix.general.core.api.xml.IXMLable;
import com.dornelix.general.core.api.xml.InvalidTagException;
import com.dornelix.general.core.api.xml.XMLTag;
import com.dornelix.general.core.iapi.change.ChangeList;
import com.dornelix.general.core.iapi.collection.ArrayUtilities;
import com.dornelix.general.core.iapi.collection.CollectionUtilities;
import com.dornelix.general.core.iapi.privilege.GetClassLoader;
import com.dornelix.general.core.iapi.property.XPropertyIntrospector;
import com.dornelix.general.core.iapi.util.InterfaceSet;
import com.dornelix.general.core.iapi.util.ObjectUtilities;
import com.dornelix.general.core.iapi.util.XClassGenerator;
import com.dornelix.general.core.iapi.xml.XMLSetTag;
import com.dornelix.general.core.iapi.xml.XMLableRegistry;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * CollectionWrapper adapts collections of objects so that they look like a single object. This is done by generating a class
 * that implements all shared interfaces of the input objects (without subtypes of IPropertyObject.Single), plus IAdaptable,
 * and IXMLable if none of the objects has an XML factory. Some general rules are followed:
 * 
 * <ul>
 * <li>Property getters that can throw MultipleValueException return the shared value, or throw it if the objects have
 * different values. Getters returning an IPropertyObject interface (not IPropertyObject.Single) return the single non-null
 * value, a wrapper of the distinct non-null values, or null if all values are null. Other getters return the value of the
 * last object.
 * <li>Boolean can* methods are called on the objects until one returns true.
 * <li>All other methods are called on all objects, and the result of the last call is returned.
 * </ul>
 * 
 * <p>
 * Lifecycle changes and property changes of the wrapped objects are propagated to the listeners attached to the wrapper
 * (the wrapper listens to the objects through a WeakReferenceListener).
 * 
 * </p>
 * 
 */
// CTRCasting ok - XPattern
@SuppressWarnings("unchecked")
public abstract class CollectionWrapper implements IPropertyObject, IPluginReferencable, XCollectionWrapper {
	// CTRThreading ok
	ChangeList<Object> objects;

	/**
	 * Intersects the interface sets of each distinct class among the objects, so the result keeps
	 * only interfaces every object implements; a class already in seen is not gathered again. For
	 * example, classes A and B that both implement IHasFont, where only A implements another
	 * interface, yield IHasFont plus IAdaptable and, when no object has an XML factory id,
	 * IXMLable.
	 */
	public static Object wrap(Collection<?> objects) {
		ClassLoader loader = null;
		Set<Class<?>> seen = CollectionUtilities.createHashSet();
		InterfaceSet interfaces = null;
		boolean xml = true;

		for (Object object : objects) {
			final Class<?> oClazz = object.getClass();

			if (loader == null) {
				// The loader comes only from the first object's class and is fetched inside a
				// privileged action.
				loader = AccessController.doPrivileged(new GetClassLoader(oClazz));
			}

			if (!seen.contains(oClazz)) {
				seen.add(oClazz);

				if (interfaces == null) {
					interfaces = InterfaceSet.gather(oClazz);
				} else {
					interfaces.retainAll(InterfaceSet.gather(oClazz));
				}
			}

			// xml stays true only while none of the objects has a factory id in XMLableRegistry; a
			// single object with an id keeps IXMLable off the generated type.
			xml = xml && (XMLableRegistry.instance().getFactoryId(object) == null);
		}

		interfaces.removeSubtypesOf(IPropertyObject.Single.class);
		interfaces.add(IAdaptable.class);

		if (xml) {
			interfaces.add(IXMLable.class);
		}

		// Final copies are needed because the anonymous PrivilegedAction captures them.
		final InterfaceSet f_interfaces = interfaces;
		final ClassLoader f_loader = loader;
		// CTRBug fs - PrivilegedAction
		final CollectionWrapper wrapper = AccessController.doPrivileged(new PrivilegedAction<CollectionWrapper>() {
			public CollectionWrapper run() {
				return XClassGenerator.cInstance.generateInstance(CollectionWrapper.class, f_interfaces, new Interceptor(),
						f_loader);
			}
		});
		// setup has to run before the wrapper is returned, because Interceptor iterates the
		// objects field and only setup fills it.
		wrapper.setup(objects);
		return wrapper;
	}

	// CTRCollectionType ok - XPattern
	@SuppressWarnings("unchecked")
	public static <T> Collection<T> unwrap(T object, Class<T> clazz) {
		// Returns the wrapped objects whose class is assignable to clazz, in list order, or a
		// one-element list holding the argument itself when it is not a wrapper; a null argument
		// gives a list containing null.
		final List<T> list = CollectionUtilities.createArrayList();

		if (object instanceof CollectionWrapper) {
			// CTRThreading ok
			for (Object obj : ((CollectionWrapper) object).objects) {
				if (clazz.isAssignableFrom(obj.getClass())) {
					list.add(clazz.cast(obj));
				}
			}
		} else {
			list.add(object);
		}

		return list;
	}

	/**
	 * Chooses a strategy by method name (get/is getters, boolean can* queries, everything else)
	 * and invokes the method reflectively on each wrapped object in list order.
	 */
	private static class Interceptor implements InvocationHandler {
		public Object invoke(Object obj, Method method, Object[] args) throws Throwable {
			// Reflection wraps exceptions thrown by an object in InvocationTargetException; the
			// catch below rethrows the original so callers see it unchanged.
			try {
				final CollectionWrapper wrapper = (CollectionWrapper) obj;
				Object value = null;
				final Class returnType = method.getReturnType();

				if (method.getName().startsWith("get") || method.getName().startsWith("is")) {
					// Each result is compared with the first through ObjectUtilities.equals:
					// results "a", "a" return "a", while "a", "b" throw with "a" as the first
					// value. With no objects the call returns null.
					if (ArrayUtilities.contains(method.getExceptionTypes(), MultipleValueException.class)) {
						boolean first = true;

						for (Object object : wrapper.objects) {
							Object newValue = method.invoke(object, args);

							if (first) {
								value = newValue;
								first = false;
							} else if (!ObjectUtilities.equals(value, newValue)) {
								throw new MultipleValueException("Multiple values for " + method.getName(), value);
							}
						}
					} else if (returnType.isInterface() && IPropertyObject.class.isAssignableFrom(returnType)
							&& !IPropertyObject.Single.class.isAssignableFrom(returnType)) {
						// The HashSet drops nulls and duplicates: results x, null, x give {x} and
						// return x; x and y give a nested wrapper built by wrap; all nulls leave
						// value null.
						final Set<Object> set = new HashSet<Object>();

						for (Object object : wrapper.objects) {
							Object v = method.invoke(object, args);

							if (v != null) {
								set.add(v);
							}
						}

						if (set.size() == 1) {
							value = set.iterator().next();
						} else if (!set.isEmpty()) {
							value = CollectionWrapper.wrap(set);
						}
					} else {
						// The last object's result is returned, but every object is still called.
						for (Object object : wrapper.objects) {
							value = method.invoke(object, args);
						}
					}
				} else if (method.getName().startsWith("can") && method.getReturnType().equals(Boolean.TYPE)) {
					value = Boolean.FALSE;

					for (Object object : wrapper.objects) {
						value = method.invoke(object, args);

						// Stops at the first true; with no objects the answer is false.
						if ((Boolean) value) {
							break;
						}
					}
				} else {
					// An exception from one object ends the loop there, so objects earlier in the
					// list have already been called and later ones have not.
					for (Object object : wrapper.objects) {
						value = method.invoke(object, args);
					}
				}

				return value;
			} catch (InvocationTargetException e) {
				// CTRThrowable ok
				throw e.getTargetException();
			}
		}
	}

	/**
	 * Holds the listeners added to the wrapper itself; lifecycleListener reads it to fire
	 * wrapper-level events.
	 */
	IndirectNotifier notifier = new IndirectNotifier();

	/**
	 * Registered weakly on each lifecycle object by setup; both activation callbacks funnel into
	 * objectValidationChanged.
	 */
	ILifecycleObject.Listener lifecycleListener = new ILifecycleObject.Listener() {
		public void objectDidDeactivate(ILifecycleObject sender) {
			objectValidationChanged(sender, false);
		}

		public void objectDidActivate(ILifecycleObject sender) {
			objectValidationChanged(sender, true);
		}

		public void objectValidationChanged(ILifecycleObject sender, boolean validated) {
			Map<XProperty, Object> map = null;

			// A before-snapshot of every bean property is taken only when property listeners
			// exist; a MultipleValueException contributes its first value so mixed values can
			// still be compared afterwards.
			if (notifier.getListenerArray(IPropertyObject.Mutable.Listener.class).length > 0) {
				map = CollectionUtilities.createHashMap();

				for (XProperty property : XPropertyIntrospector.cInstance.getBeanProperties(CollectionWrapper.this.getClass())) {
					try {
						map.put(property, property.get(CollectionWrapper.this));
					} catch (MultipleValueException e) {
						map.put(property, e.getFirstValue());
					}
				}
			}

			if (validated) {
				// After this edit, later calls through Interceptor reach the sender only while it
				// is active.
				objects.add(sender);
			} else {
				objects.remove(sender);
			}

			// Wrapper-level lifecycle events fire only on the edge: activation when the list grows
			// to one object, deactivation when it empties. Otherwise, for example when a second
			// object activates, property listeners get propertyDidChange for each property whose
			// value differs from the snapshot.
			if (objects.size() == (validated ? 1 : 0)) {
				for (ILifecycleObject.Listener listener : notifier.getListenerArray(ILifecycleObject.Listener.class)) {
					if (validated) {
						listener.objectDidActivate((ILifecycleObject) CollectionWrapper.this);
					} else {
						listener.objectDidDeactivate((ILifecycleObject) CollectionWrapper.this);
					}
				}
			} else if (map != null) {
				for (XProperty property : XPropertyIntrospector.cInstance.getBeanProperties(CollectionWrapper.this.getClass())) {
					Object value;

					try {
						value = property.get(CollectionWrapper.this);
					} catch (MultipleValueException e) {
						value = e.getFirstValue();
					}

					if (!ObjectUtilities.equals(value, map.get(property))) {
						for (IPropertyObject.Mutable.Listener listener : notifier.getListenerArray(IPropertyObject.Mutable.Listener.class)) {
							listener.propertyDidChange((IPropertyObject.Mutable) CollectionWrapper.this, property, map.get(property), value);
						}
					}
				}
			}
		}
	};

	/**
	 * Stores the objects as a ChangeList and subscribes one shared WeakReferenceListener around
	 * lifecycleListener to each ILifecycleObject; objects without that interface are never
	 * watched. setXMLTagValue calls this again when an XML value is set.
	 */
	void setup(Collection<?> objects) {
		this.objects = ChangeList.createCopy((Collection<Object>) objects);

		IListener wrl = WeakReferenceListener.create(this.lifecycleListener);

		for (Object object : objects) {
			if (object instanceof ILifecycleObject) {
				((ILifecycleObject) object).addListener(wrl);
			}
		}
	}

	/**
	 * Builds a forwarding listener exposing only the listener's subtypes of
	 * IPropertyObject.Mutable.Listener, minus ILifecycleObject.Listener, so lifecycle events from
	 * the objects never reach it this way; returns null when no such interface remains.
	 */
	private IListener wrapListener(final IListener listener) {
		final InterfaceSet set = InterfaceSet.gather(listener.getClass());
		set.retainSubtypesOf(IPropertyObject.Mutable.Listener.class);
		set.remove(ILifecycleObject.Listener.class);

		if (set.size() > 0) {
			return (IListener) XClassGenerator.cInstance.wrap(listener, set, new InvocationHandler() {
				public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
					// Property listeners always receive the wrapper as sender
					args[0] = CollectionWrapper.this;
					method.invoke(listener, args);
					return null;
				}
			}, AccessController.doPrivileged(new GetClassLoader(listener.getClass())));
		}

		return null;
	}

	/**
	 * Returns true if the notifier or any wrapped object accepted the listener; putting the call
	 * before || value makes every object's addListener run even after one has returned true.
	 */
	public boolean addListener(IListener listener) {
		boolean value = false;

		// Property listeners are kept here too, so membership changes can be reported to them.
		if ((listener instanceof ILifecycleObject.Listener) || (listener instanceof IPropertyObject.Mutable.Listener)) {
			if (this.notifier == null) {
				this.notifier = new IndirectNotifier();
			}

			value = this.notifier.addListener(listener) || value;
		}

		IListener wrapped = wrapListener(listener);

		if (wrapped != null) {
			// CTRThreading ok
			for (Object object : this.objects) {
				value = ((INotifier) object).addListener(wrapped) || value;
			}
		}

		return value;
	}

	/**
	 * Mirrors addListener, undoing the notifier entry and the per-object forwarding registration
	 * and returning true if any removal succeeded.
	 */
	public boolean removeListener(IListener listener) {
		boolean value = false;

		if (((listener instanceof ILifecycleObject.Listener) || (listener instanceof IPropertyObject.Mutable.Listener))
				&& (this.notifier != null)) {
			value = this.notifier.removeListener(listener) || value;
		}

		IListener wrapped = wrapListener(listener);

		if (wrapped != null) {
			// CTRThreading ok
			for (Object object : this.objects) {
				value = ((INotifier) object).removeListener(wrapped) || value;
			}
		}

		return value;
	}

	/**
	 * Answers from the wrapped objects through AdaptableUtilities, not from the generated class's
	 * own interfaces.
	 */
	public Set<Class<?>> getAllInterfaces() {
		return AdaptableUtilities.getAllWrapInterfaces(this.objects);
	}

	/**
	 * The generated type is checked first; only interfaces it lacks are looked up on the objects
	 * by findOrWrap.
	 */
	public <T> T getInterface(Class<T> clazz) {
		if (clazz.isAssignableFrom(this.getClass())) {
			return clazz.cast(this);
		} else {
			return AdaptableUtilities.findOrWrap(this.objects, clazz);
		}
	}

	/**
	 * One shared tag instance; the XML accessors compare with ==, so callers must pass this same
	 * instance.
	 */
	private static XMLTag cObjectsTag = new XMLSetTag("objects");

	public List<XMLTag> getXMLTags() {
		return CollectionUtilities.singletonList(cObjectsTag);
	}

	public Object getXMLTagValue(XMLTag tag) {
		if (tag == cObjectsTag) {
			return this.objects;
		} else {
			throw new InvalidTagException(this, tag);
		}
	}

	/**
	 * Setting the objects tag rebuilds the wrapper through setup, replacing the list and
	 * subscribing to the new objects.
	 */
	public void setXMLTagValue(XMLTag tag, Object value) {
		if (tag == cObjectsTag) {
			this.setup((Collection) value);
		} else {
			throw new InvalidTagException(this, tag);
		}
	}

	/**
	 * Depends only on the objects list: 31 + objects.hashCode(), or 31 when objects is null.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((this.objects == null) ? 0 : this.objects.hashCode());
		return result;
	}

	/**
	 * Two wrappers are equal only when they share the same generated class and have equal object
	 * lists, in line with hashCode.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		final CollectionWrapper other = (CollectionWrapper) obj;
		if (this.objects == null) {
			if (other.objects != null) {
				return false;
			}
		} else if (!this.objects.equals(other.objects)) {
			return false;
		}
		return true;
	}

	/**
	 * Read-only view of the list, so it reflects later membership changes made by lifecycle
	 * events.
	 */
	public Collection<?> getWrappedObjects() {
		// CTRCollectionObject ok
		return Collections.unmodifiableCollection(this.objects);
	}
}
