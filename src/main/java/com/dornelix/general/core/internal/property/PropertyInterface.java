/*
 * Represents one property-bearing type and the XProperty constants it declares itself.
 * Construction derives the type's depth from the already built interfaces of its supertypes and
 * collects each public static field whose type is an XProperty. Instances order by depth then
 * simple name, are equal by class, and give a readable name taken from the simple class name.
 */
package com.dornelix.general.core.internal.property;

import com.dornelix.general.core.api.property.IPropertyObject;
import com.dornelix.general.core.api.property.XProperty;
import com.dornelix.general.core.iapi.collection.CollectionUtilities;
import com.dornelix.general.core.iapi.privilege.Priv;
import com.dornelix.general.core.iapi.property.XPropertyInterface;
import com.dornelix.general.core.iapi.util.StringUtilities;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.security.AccessController;
import java.util.List;
import java.util.Set;

@SuppressWarnings({ "unchecked", "rawtypes" })
public class PropertyInterface<T extends IPropertyObject.Mutable> implements
		XPropertyInterface<T> {
	// The constructor is private, so this is the only way in; supers must already hold the
	// interfaces of the direct supertypes for the depth to be right.
	static <T extends IPropertyObject.Mutable> PropertyInterface<T> create(
			Class<T> clazz, Set<XPropertyInterface<?>> supers) {
		return new PropertyInterface<T>(clazz, supers);
	}

	protected Class<T> clazz;
	protected List<XProperty<T, ?>> properties = CollectionUtilities
			.createArrayList();
	protected int depth;
	protected String label;

	private PropertyInterface(Class<T> clazz, Set<XPropertyInterface<?>> supers) {
		this.clazz = clazz;

		depth = 0;
		// Depth is one more than the deepest super's depth, so an interface with no
		// supers gets 0 and its direct subinterface gets 1.
		for (XPropertyInterface<?> bpi : supers) {
			// For example supers of depth 0 and 2 give max(1, 3) = 3.
			depth = Math.max(depth, bpi.getDepth() + 1);
		}

		// discover properties defined in this interface
		Field fields[] = AccessController.doPrivileged(Priv
				.getDeclaredFields(clazz));
		// Only fields declared on clazz itself are read, so constants from supertypes stay in
		// their own interface's list.
		for (Field field : fields) {
			if (Modifier.isStatic(field.getModifiers())
					&& Modifier.isPublic(field.getModifiers())
					&& XProperty.class.isAssignableFrom(field.getType())) {
				try {
					// Static fields are read with a null receiver; any failure is rethrown
					// unchecked and aborts construction.
					properties.add((XProperty<T, ?>) field.get(null));
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		}
	}

	public Class<T> getBeanType() {
		return clazz;
	}

	public int getDepth() {
		return depth;
	}

	public String getName() {
		if (label == null) {
			label = clazz.getSimpleName();
			// For example "IHasColor" becomes "Color" and "XShape" becomes "Shape", while "Item"
			// stays as it is because its second letter is lowercase; the result then goes through
			// getHumanReadableLabel and is cached in label.
			if (label.startsWith("IHas") || label.startsWith("QHas")
					|| label.startsWith("XHas"))
				label = label.substring(4);
			else if ((label.startsWith("Q") || label.startsWith("X") || label
					.startsWith("I"))
					&& label.length() > 1
					&& Character.isUpperCase(label.charAt(1)))
				label = label.substring(1);
			label = StringUtilities.getHumanReadableLabel(label);
		}
		return label;
	}

	public List<XProperty<T, ?>> getProperties() {
		// The internal list itself is returned, so changes made by callers alter this interface.
		return properties;
	}

	// Equal by class, so an interface rebuilt after its cached list was dropped merges with
	// the instance still held in other cached lists.
	@Override
	public boolean equals(Object o) {
		return o instanceof PropertyInterface && clazz == ((PropertyInterface) o).clazz;
	}

	@Override
	public int hashCode() {
		return clazz.hashCode();
	}

	// Shallower interfaces sort first; at equal depth the simple name decides, so two classes with
	// the same simple name and depth compare as 0 although they are not equal.
	public int compareTo(XPropertyInterface<?> o) {
		if (depth < o.getDepth())
			return -1;
		if (depth > o.getDepth())
			return 1;
		return clazz.getSimpleName().compareTo(o.getBeanType().getSimpleName());
	}
}
