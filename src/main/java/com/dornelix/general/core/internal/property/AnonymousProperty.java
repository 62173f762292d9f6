/*
 * Describes a property by name, label, value class and archivable and copyable flags, and reads or
 * writes its value on any IHasAnonymousProperties target by handing itself to the target as the
 * key. The nested Factory interns instances in a static map, so equal requests share one object.
 * Factory.parse rebuilds an Object-typed property from the same "{name}:[no]copy:[no]archive" text
 * that createDescriptor writes. A property may name its value class by a Class or only by a class
 * name, and hashing and equality treat both forms as matching.
 */
package com.dornelix.general.core.internal.property;

import com.dornelix.general.core.api.property.IHasAnonymousProperties;
import com.dornelix.general.core.api.property.XAnonymousProperty;
import com.dornelix.general.core.api.property.XProperty;
import com.dornelix.general.core.iapi.Printf;
import com.dornelix.general.core.iapi.collection.CollectionUtilities;
import com.dornelix.general.core.iapi.util.ObjectUtilities;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The AnonymousProperty class implements an {@link XAnonymousProperty}.
 */
public class AnonymousProperty<V> extends Property<IHasAnonymousProperties, V>implements XAnonymousProperty<V> {

	/**
	 * The singleton Factory implementation. Uses a map keyed on an
	 * AnonymousProperty to ensure that only one instance for each unique
	 * AnonymousProperty exists.
	 */
	public static class Factory implements XAnonymousProperty.Factory {

		@Override
		public <V> AnonymousProperty<V> get(String name, Class<V> valueClass) {
			return get(name, name, valueClass, true, true);
		}

		@Override
		public <V> AnonymousProperty<V> get(String name, Class<V> valueClass, boolean archivable, boolean copyable) {
			return get(name, name, valueClass, archivable, copyable);
		}

		@Override
		public <V> AnonymousProperty<V> get(String name, String label, Class<V> valueClass) {
			return get(name, label, valueClass, true, true);
		}

		@Override
		public <V> AnonymousProperty<V> get(String name, String label, Class<V> valueClass, boolean archivable,
				boolean copyable) {
			// The new instance is the lookup key. If no equal property is stored, or the stored
			// one knows only a class name, the new instance becomes the map's value and is
			// returned, so a Class-typed property replaces a name-only one.
			AnonymousProperty<V> key = new AnonymousProperty<V>(name, label, valueClass, archivable, copyable);
			AnonymousProperty<V> value = ObjectUtilities.cast(cMap.get(key));
			if ((value == null) || (value.valueClass == null)) {
				cMap.put(key, key);
				value = key;
			}
			return value;
		}

		@Override
		public <V> XAnonymousProperty<V> getAnalog(XProperty<?, V> property) {
			// The label is taken from the name, not from the source property, and both flags
			// default to true.
			return get(property.getName(), property.getName(), property.getValueClass());
		}

		/**
		 * The greedy first group lets names contain colons: "a:b:nocopy:archive" gives name "a:b",
		 * group 2 "no" and group 3 empty.
		 */
		private static final Pattern sParsePattern = Pattern.compile("(.*):(no)?copy:(no)?archive");

		public XAnonymousProperty<Object> parse(String string) {
			Matcher matcher = sParsePattern.matcher(string);
			if (!matcher.matches()) {
				throw new RuntimeException("\"" + string
						+ "\" is not a valid anonymous property store key of the form \"{name}:[no]copy:[no]archive\"");
			}
			// The arguments are archivable and then copyable, so group 3 decides archiving and
			// group 2 decides copying. Example: "size:nocopy:archive" gives archivable true and
			// copyable false.
			return get(matcher.group(1), Object.class, matcher.group(3) == null, matcher.group(2) == null);
		}
	} // end class Factory //

	/**
	 * The singleton Factory instance
	 */
	public static final Factory cFactory = new Factory();

	// The property map. Contains the properties keyed on themselves.
	private static Map<AnonymousProperty<?>, AnonymousProperty<?>> cMap = CollectionUtilities.createHashMap();

	protected String name;
	protected String label;
	protected boolean archivable;
	protected boolean copyable;
	/**
	 * Null when the property was built from a class name only; valueClassName then holds the type.
	 */
	Class<V> valueClass;
	/**
	 * Defaults to an empty string, so a Class-typed instance still has a non-null name field for
	 * equals to compare.
	 */
	String valueClassName = "";

	/**
	 * Constructor
	 * 
	 * @param name
	 *            the name for this AnonymousProperty.
	 * @param archivable
	 *            <b>True</b> if this AnonymousProperty is to be archived.
	 * @param copyable
	 *            <b>True</b> if this AnonymousProperty is to be copied on
	 *            copies.
	 */
	public AnonymousProperty(String name, String label, Class<V> valueClass, boolean archivable, boolean copyable) {
		this.name = name;
		this.label = label;
		this.valueClass = valueClass;
		this.archivable = archivable;
		this.copyable = copyable;
	}

	/**
	 * Constructor
	 * 
	 * @param name
	 *            the name for this AnonymousProperty.
	 * @param archivable
	 *            <b>True</b> if this AnonymousProperty is to be archived.
	 * @param copyable
	 *            <b>True</b> if this AnonymousProperty is to be copied on
	 *            copies.
	 */
	public AnonymousProperty(String name, String label, String valueClassName, boolean archivable, boolean copyable) {
		this.name = name;
		this.label = label;
		valueClass = null;
		this.archivable = archivable;
		this.copyable = copyable;
		this.valueClassName = valueClassName;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getLabel() {
		return label;
	}

	@Override
	public boolean isArchivable() {
		return archivable;
	}

	@Override
	public boolean isCopyable() {
		return copyable;
	}

	@Override
	public boolean canSet(IHasAnonymousProperties target) {
		return true;
	}

	@Override
	public Class<V> getValueClass() {
		return valueClass;
	}

	@Override
	public V get(IHasAnonymousProperties target) {
		// The target stores the value under this property object, so interning through the Factory
		// makes equal properties reach the same value.
		return target.get(this);
	}

	@Override
	public void set(IHasAnonymousProperties target, V value) {
		target.set(this, value);
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + (archivable ? 1231 : 1237);
		result = prime * result + (copyable ? 1231 : 1237);
		result = prime * result + ((name == null) ? 0 : name.hashCode());
		// Hashes the class name rather than the Class, so a Class-typed property and a name-only
		// one for the same type land in the same bucket. The label is left out of both hashCode
		// and equals, so properties that differ only by label are one map key.
		result = prime * result + ((valueClass == null) ? valueClassName.hashCode() : valueClass.getName().hashCode());
		return result;
	}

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
		@SuppressWarnings("rawtypes")
		AnonymousProperty other = (AnonymousProperty) obj;
		if (archivable != other.archivable) {
			return false;
		}
		if (copyable != other.copyable) {
			return false;
		}
		if (name == null) {
			if (other.name != null) {
				return false;
			}
		} else if (!name.equals(other.name)) {
			return false;
		}
		// This side has only a class name, so the other side's Class is compared by its name, or
		// its name string is compared directly.
		if (valueClass == null) {
			if (other.valueClass != null) {
				return ((Class<?>) other.valueClass).getName().equals(valueClassName);
			}
			if (other.valueClassName != null) {
				return other.valueClassName.equals(valueClassName);
			}
			return false;
		}
		if (other.valueClass != null) {
			return valueClass.equals(other.valueClass);
		}
		// The other side has only a class name, so it is compared with this Class's name.
		if (other.valueClassName != null) {
			return other.valueClassName.equals(valueClass.getName());
		}
		return true;

	}

	@Override
	@SuppressWarnings("unchecked")
	public Class<IHasAnonymousProperties> getTargetClass() {
		return (Class<IHasAnonymousProperties>) (Class<?>) IHasAnonymousProperties.class;
	}

	@Override
	protected String createDescriptor() {
		// Produces the text that Factory.parse accepts. Example: name "size", copyable false and
		// archivable true give "size:nocopy:archive".
		return Printf.format("{0}:{1}copy:{2}archive", getName(), copyable ? "" : "no", archivable ? "" : "no");
	}
	
}// end class AnonymousProperty //
