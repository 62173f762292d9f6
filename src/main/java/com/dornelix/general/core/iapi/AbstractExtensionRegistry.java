package com.dornelix.general.core.iapi;

import com.dornelix.framework.Element;
import com.dornelix.framework.Extension;
import com.dornelix.general.core.api.IConfigurable;
import com.dornelix.general.core.api.plugin.XExtensionRegistry;
import com.dornelix.general.core.iapi.collection.CollectionUtilities;
import com.dornelix.general.core.iapi.privilege.Priv;
import com.dornelix.general.core.iapi.util.ObjectUtilities;

import java.security.AccessController;
import java.security.PrivilegedExceptionAction;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * This class manages a registry of instances of a particular type of object. The
 * registry is loaded from an extension point defined by contributing extension
 * elements that are configured, via the extension element attributes.
 * 
 */
public abstract class AbstractExtensionRegistry<T> implements XExtensionRegistry<T> {
	/** The map holding the registered items. */
	private Map<String, T> idMap = null;

	/** Creates an uninitialized extension registry. */
	protected AbstractExtensionRegistry() {
	}

	/**
	 * Gets the map holding the registered items, automatically initializing if necessary.
	 * 
	 * @return The map holding the registered items.
	 */
	synchronized protected Map<String, T> getIdMap() {
		// The map is assigned before initializeExtensions runs, because that method calls
		// register, which calls getIdMap again; without this order the call would recurse forever.
		if (idMap == null) {
			idMap = CollectionUtilities.<String, T> createHashMap();
			// Runs only once, on first access; the lock is reentrant, so the nested register calls
			// from this thread do not block.
			initializeExtensions();
		}
		return idMap;
	}

	/**
	 * Gets the extension element attribute name which an extension element uses to
	 * specify the unique ID the element will be registered under.
	 * 
	 * @return The extension element attribute name which an extension element uses to
	 *         specify the unique ID the element will be registered under.
	 */
	protected String getIdAttribute() {
		return "id"; //$NON-NLS-1$
	}

	/**
	 * Gets the extension element attribute name which an extension element uses to
	 * specify the class name implementing/extending the type of object that is to be
	 * registered.
	 * 
	 * @return The extension element attribute name which an extension element uses to
	 *         specify the class name implementing/extending the type of object that is to be
	 *         registered.
	 */
	protected String getClassAttribute() {
		return "class"; //$NON-NLS-1$
	}

	/**
	 * Gets a class reference found by loading the string class name contained in the
	 * given extension element's attribute.
	 * 
	 * @param element
	 *            The particular <code>Element</code> which is specifying the desired
	 *            class name as an attribute.
	 * @param attribute
	 *            The name of the attribute, in the given element, which maps, via a
	 *            class name, to the desired <code>Class</code>.
	 * @return The <code>Class</code> specified by the element's attribute.
	 */
	protected <C> Class<C> lookupClass(final Element element, final String attribute) {
		try {
			final PrivilegedExceptionAction<Class<C>> classAction = new PrivilegedExceptionAction<Class<C>>() {
				public Class<C> run() throws Exception {
					// Wrapped in doPrivileged so class loading uses this code's permissions rather
					// than those of every caller on the stack.
					return ObjectUtilities.<C> castClass(element.getClassAttribute(attribute));
				}
			};
			return AccessController.<Class<C>> doPrivileged(classAction);
		} catch (Exception e) {
			// Any lookup failure, including a checked one from the privileged action, surfaces as
			// an unchecked exception naming the attribute and its raw value.
			throw new RuntimeException("Cannot find " + attribute + " class: " + element.getAttribute(attribute), e); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	/** Initializes the extension element map from extension element registry. */
	synchronized protected void initializeExtensions() {
		final String namespace = getNamespace();
		final String extensionPoint = getExtensionPoint();
		final Extension[] extensions = Extension.getExtensions(namespace, extensionPoint);
		for (final Extension extension : extensions) {
			final Element[] elements = extension.getElements();
			for (final Element element : elements) {
				// The id is read before creation so the failure message can name it; an element
				// without an id is still created and configured but never registered.
				final String id = element.getAttribute(getIdAttribute());
				T instance = null;
				try {
					instance = createExtensionElement(element);
					if (instance != null) {
						initializeExtensionElement(element, instance);
						if (id != null) {
							register(id, instance);
						}
					}
				} catch (Exception e) {
					// A failing element is reported and skipped, so one bad contribution does not
					// stop the rest from loading.
					SoftException.raise("com.dornelix.general.core.AbstractExtensionRegistry", //$NON-NLS-1$
							"Could not instantiate extension: {0} due to {1}", id, e.getMessage(), e); //$NON-NLS-1$
				}
			}
		}
	}

	/**
	 * Tries to create a new instance of the extension element, whose name is defined by
	 * the <code>getElementName()</code> method. This uses the element name to determine
	 * if the cast is valid and then, if so, uses the <code>getClassAttribute()</code>
	 * method to determine the attribute to lookup the class name in. If no class is
	 * found, an exception is thrown. If the element does not have the expected name, the
	 * method exits cleanly having taken no action.
	 * 
	 * @param element
	 *            The extension registry <code>Element</code>.
	 * @return The new instance, or <code>null</code> if the element does not have the
	 *         expected name.
	 * @throws Exception
	 *             when the extension creation fails.
	 */
	protected T createExtensionElement(final Element element) throws Exception {
		// Elements with another name yield null and are skipped by the caller; a null element name
		// throws here.
		if (element.getName().equals(getElementName())) {
			return ObjectUtilities.cast(AccessController.doPrivileged(Priv.createExecutableExtension(element, getClassAttribute())));
		}
		return null;
	}

	/**
	 * Initializes the new instance of the extension, making it useful for the particular
	 * extension point.
	 * 
	 * @param element
	 *            The extension registry <code>Element</code>.
	 * @param extension
	 *            The new extension of type T.
	 */
	protected void initializeExtensionElement(final Element element, final T extension) {
		// Only IConfigurable instances get a setup map; others are registered as created.
		if (extension instanceof IConfigurable) {
			final Map<String, Object> map = new HashMap<String, Object>();
			populateSetupMap(element, map);
			((IConfigurable) extension).configure(map);
		}
	}

	/**
	 * Fills in the setup map from the element's attributes (except the class attribute)
	 * and from its <code>property</code> and <code>class</code> child elements.
	 * 
	 * @param element
	 *            The extension registry <code>Element</code>.
	 * @param setupMap
	 *            The key:value map used to initialize the extension.
	 */
	protected void populateSetupMap(final Element element, final Map<String, Object> setupMap) {
		final String[] attributeNames = element.getAttributeNames();
		for (final String attribute : attributeNames) {
			// Every attribute except the class attribute goes in, so the id attribute is also
			// passed to configure.
			if (!getClassAttribute().equals(attribute)) {
				setupMap.put(attribute, element.getAttribute(attribute));
			}
		}
		// Get the configurable properties.
		final Element[] properties = element.getChildElements("property"); //$NON-NLS-1$
		for (final Element property : properties) {
			final String key = property.getAttribute("key"); //$NON-NLS-1$
			Object value = null;
			// A property keyed "class" stores a loaded Class rather than the string value; later
			// entries overwrite earlier ones with the same key.
			if ("class".equals(key)) { //$NON-NLS-1$
				value = lookupClass(property, "value"); //$NON-NLS-1$
			} else {
				value = property.getAttribute("value"); //$NON-NLS-1$
			}
			setupMap.put(key, value);
		}
		/* Some of the extensions use a <class> element, so process that as well. */
		final Element[] classElements = element.getChildElements("class"); //$NON-NLS-1$
		// These entries are added last, so a class child element replaces an attribute or property
		// with the same key.
		for (final Element classElement : classElements) {
			String key = classElement.getAttribute("key"); //$NON-NLS-1$
			Object clazz = lookupClass(classElement, "value"); //$NON-NLS-1$
			setupMap.put(key, clazz);
		}
	}

	/** {@inheritDoc} */
	public Collection<T> getAllEntries() {
		// Returns a live view of the map, not a copy; first access triggers loading.
		return getIdMap().values();
	}

	/** {@inheritDoc} */
	public Collection<String> getAllIds() {
		return getIdMap().keySet();
	}

	/** {@inheritDoc} */
	public void register(final String name, final T factory) {
		getIdMap().put(name, factory);
		// A holder learns the id it was stored under; registering one instance under two names
		// leaves the last name.
		if (factory instanceof RegisteredNameHolder) {
			((RegisteredNameHolder) factory).setRegisteredName(name);
		}
	}

	/** {@inheritDoc} */
	public T unregister(final String name) {
		return getIdMap().remove(name);
	}

	/** {@inheritDoc} */
	public T find(final String name) {
		return getIdMap().get(name);
	}

	/**
	 * Gets the namespace that the extension ID is contained within.
	 * 
	 * @return The namespace that the extension ID is contained within.
	 */
	protected abstract String getNamespace();

	/**
	 * Gets the extension point for the extension within the namespace.
	 * 
	 * @return The extension point for the extension within the namespace.
	 */
	protected abstract String getExtensionPoint();

	/**
	 * Gets the name of the extension element which contains the attributes with which
	 * the extension will be configured.
	 * 
	 * @return The name of the extension element which contains the attributes with which
	 *         the extension will be configured.
	 */
	protected abstract String getElementName();

}
