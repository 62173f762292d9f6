/*
 * Static helpers that build XMLTag instances for common value types, so callers can declare
 * persisted fields without naming the concrete tag classes. Each simple type maps to one tag
 * class, and collection tags wrap the element tags passed in. Object tags choose a global-object
 * or plain form from the inReference flag. A Class argument that is an interface is resolved to a
 * factory registry through XMLableRegistry, with an inherited registry as the fallback.
 */
package com.dornelix.general.core.api.xml;

import com.dornelix.general.core.api.factory.IFactory;
import com.dornelix.general.core.api.factory.IFactoryRegistry;
import com.dornelix.general.core.iapi.Printf;
import com.dornelix.general.core.iapi.factory.FactoryRegistryFinder;
import com.dornelix.general.core.iapi.util.ObjectUtilities;
import com.dornelix.general.core.iapi.xml.XMLBooleanTag;
import com.dornelix.general.core.iapi.xml.XMLByteArrayTag;
import com.dornelix.general.core.iapi.xml.XMLColorTag;
import com.dornelix.general.core.iapi.xml.XMLDateTag;
import com.dornelix.general.core.iapi.xml.XMLDoubleTag;
import com.dornelix.general.core.iapi.xml.XMLEnumTag;
import com.dornelix.general.core.iapi.xml.XMLFloatTag;
import com.dornelix.general.core.iapi.xml.XMLFontTag;
import com.dornelix.general.core.iapi.xml.XMLIntegerTag;
import com.dornelix.general.core.iapi.xml.XMLListTag;
import com.dornelix.general.core.iapi.xml.XMLLongTag;
import com.dornelix.general.core.iapi.xml.XMLMapTag;
import com.dornelix.general.core.iapi.xml.XMLObjectTag;
import com.dornelix.general.core.iapi.xml.XMLPaintTag;
import com.dornelix.general.core.iapi.xml.XMLSetTag;
import com.dornelix.general.core.iapi.xml.XMLStringTag;
import com.dornelix.general.core.iapi.xml.XMLableRegistry;
import com.dornelix.general.core.iapi.xml.text.XMLDocumentTag;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Utility methods for creating common XMLTag objects.
 */
public class XMLTagFactory {

	public static XMLTag createStringTag(String inName) {
		return new XMLStringTag(inName);
	}

	/**
	 * inWriteIfEmpty is handed to XMLStringTag; the one-argument form leaves that choice to
	 * XMLStringTag.
	 */
	public static XMLTag createStringTag(String inName, boolean inWriteIfEmpty) {
		return new XMLStringTag(inName, inWriteIfEmpty);
	}

	public static XMLTag createIntegerTag(String inName) {
		return new XMLIntegerTag(inName);
	}

	public static XMLTag createDoubleTag(String inName) {
		return new XMLDoubleTag(inName);
	}

	public static XMLTag createBooleanTag(String inName) {
		return new XMLBooleanTag(inName);
	}

	public static XMLTag createBooleanTag(String inName, boolean inDefaultValue) {
		return new XMLBooleanTag(inName, inDefaultValue);
	}

	public static XMLTag createLongTag(String inName) {
		return new XMLLongTag(inName);
	}

	public static XMLTag createFloatTag(String inName) {
		return new XMLFloatTag(inName);
	}

	public static XMLTag createByteArrayTag(String inName) {
		return new XMLByteArrayTag(inName);
	}

	public static XMLTag createColorTag(String inName) {
		return new XMLColorTag(inName);
	}

	public static XMLTag createPaintTag(String inName) {
		return new XMLPaintTag(inName);
	}

	public static XMLTag createDateTag(String inName) {
		return new XMLDateTag(inName);
	}

	/**
	 * Built through XMLEnumTag.create rather than a constructor; the raw Enum bound accepts any
	 * enum class.
	 */
	public static XMLTag createEnumTag(String inName,
			Class<? extends Enum> inClass) {
		return XMLEnumTag.create(inName, inClass);
	}

	public static XMLTag createFontTag(String inName) {
		return new XMLFontTag(inName);
	}

	public static XMLTag createMapTag(String inName, XMLTag inKeyTag,
			XMLTag inValueTag, Class<? extends Map> inMapClass) {
		// ObjectUtilities.castClass recasts the raw Map class to the Map<?, ?> class type that
		// XMLMapTag takes; inKeyTag and inValueTag describe each entry.
		return new XMLMapTag(inName, inKeyTag, inValueTag, ObjectUtilities.<Map<?, ?>>castClass(inMapClass));
	}

	public static XMLTag createListTag(String inName, XMLTag inValueTag,
			Class<? extends List> inListClass) {
		// XMLListTag takes the collection class before the element tag, the reverse of this
		// method's parameter order.
		return new XMLListTag(inName, inListClass, inValueTag);
	}

	public static XMLTag createSetTag(String inName, XMLTag inItemTag,
			Class<? extends Set> inSetClass) {
		// Same argument reordering as createListTag.
		return new XMLSetTag(inName, inSetClass, inItemTag);
	}

	/**
	 * @param inName
	 *            The name of the tag.
	 * @param inFactory
	 *            An IFactory object used to create IXMLable objects.
	 * @param inReference
	 *            True to use object as reference.
	 */
	public static XMLTag createObjectTag(String inName,
			IFactory<? extends IXMLable> inFactory, boolean inReference) {
		// true uses XMLObjectTag.createGlobalObjectTag and false uses the plain createObjectTag,
		// both built on the given factory.
		if (inReference) {
			return XMLObjectTag.createGlobalObjectTag(inName, inFactory);
		} else {
			return XMLObjectTag.createObjectTag(inName, inFactory);
		}
	}

	/**
	 * @param inName
	 *            The name of the tag.
	 * @param inRegistry
	 *            An IFactoryRegistry object used to create IXMLable objects.
	 * @param inReference
	 *            True to use object as reference.
	 */
	public static XMLTag createObjectTag(String inName,
			IFactoryRegistry<? extends IXMLable> inRegistry, boolean inReference) {
		// Same choice as the IFactory overload, with objects coming from a factory registry.
		if (inReference) {
			return XMLObjectTag.createGlobalObjectTag(inName, inRegistry);
		} else {
			return XMLObjectTag.createObjectTag(inName, inRegistry);
		}
	}

	public static XMLTag createObjectTag(String inName,
			Class<? extends IXMLable> inClass, boolean inReference) {
		// A concrete class goes straight to XMLObjectTag; an interface is routed to
		// createRegisteredObjectTag to find a factory registry for it.
		if (!inClass.isInterface()) {
			if (inReference) {
				return XMLObjectTag.createGlobalObjectTag(inName, inClass);
			} else {
				return XMLObjectTag.createObjectTag(inName, inClass);
			}
		} else {
			return createRegisteredObjectTag(inName, inClass, inReference);
		}
	}

	public static XMLTag createRegisteredObjectTag(String inName,
			Class<? extends IXMLable> inInterfaceClass, boolean inReference) {
		// First look for a registry registered for exactly this interface.
		IFactoryRegistry<? extends IXMLable> registry = XMLableRegistry
				.instance().getRegistryForClass(inInterfaceClass);
		if (registry == null) {
			// Fallback: an inherited registry that is found gets stored in XMLableRegistry's class
			// map under inInterfaceClass.
			registry = FactoryRegistryFinder.findInheritedFactoryRegistry(inInterfaceClass);

			if (registry != null) {
				Map<Class<?>, IFactoryRegistry<IXMLable>> map = XMLableRegistry
						.instance().getClassMap();
				// ObjectUtilities.cast fits the wildcard-typed registry into the map's
				// IFactoryRegistry<IXMLable> value type.
				map.put(inInterfaceClass, ObjectUtilities.cast(registry));
			}
		}
		// If neither lookup finds a registry, tag creation fails with IllegalArgumentException
		// naming the interface.
		if (registry == null) {
			throw new IllegalArgumentException(
					Printf.format(
							"The interface {0} has no factory registry with which to create an object tag",
							inInterfaceClass.getName()));
		} else {
			if (inReference) {
				return XMLObjectTag.createGlobalObjectTag(inName, registry);
			} else {
				return XMLObjectTag.createObjectTag(inName, registry);
			}
		}
	}

	public static XMLTag createDocumentTag(String inName) {
		return new XMLDocumentTag(inName);
	}
}
