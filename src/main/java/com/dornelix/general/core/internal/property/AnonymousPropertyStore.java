package com.dornelix.general.core.internal.property;

import com.dornelix.general.core.api.AbstractCloneable;
import com.dornelix.general.core.api.change.ValueChange;
import com.dornelix.general.core.api.property.IHasAnonymousProperties;
import com.dornelix.general.core.api.property.IHasProperties;
import com.dornelix.general.core.api.property.XAnonymousProperty;
import com.dornelix.general.core.api.property.XAnonymousPropertyStore;
import com.dornelix.general.core.api.xml.IXMLCompletionListener;
import com.dornelix.general.core.api.xml.XMLContext;
import com.dornelix.general.core.api.xml.XMLDataReader;
import com.dornelix.general.core.api.xml.XMLTag;
import com.dornelix.general.core.iapi.Printf;
import com.dornelix.general.core.iapi.XCloneContext;
import com.dornelix.general.core.iapi.clipboard.CopyContext;
import com.dornelix.general.core.iapi.collection.CollectionUtilities;
import com.dornelix.general.core.iapi.converter.IConverter;
import com.dornelix.general.core.iapi.transaction.TransactionManager;
import com.dornelix.general.core.iapi.util.ObjectUtilities;
import com.dornelix.general.core.iapi.xml.IXMLableAdapter;
import com.dornelix.general.core.iapi.xml.XMLMapTag;
import com.dornelix.general.core.iapi.xml.XMLStringTag;
import com.dornelix.general.core.internal.collection.Uniquifier;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The AnonymousPropertyStore implements an {@link XAnonymousPropertyStore}.
 * Implemented as a linked list, it will be more appropriate for smaller
 * collections of properties.
 */
public class AnonymousPropertyStore extends AbstractCloneable implements XAnonymousPropertyStore, IHasProperties {

	/**
	 * Implements a single instance of a name->value mapping in an
	 * AnonymousPropertyStore.
	 */
	static class Entry extends AbstractCloneable {

		public Entry(String key, Object value) {
			// Keys are interned through the shared uniquifier so many stores can hold the same key
			// string.
			this.key = cUniqueKeys.uniquify(key);
			this.value = value;
		}

		final String key;
		Object value;
		Entry next;

		/**
		 * Attempts to get the value for the given key.
		 * 
		 * @return The value or null if the name and key could not be matched.
		 */
		public Object get(String key) {
			if (ObjectUtilities.equals(key, this.key)) {
				return value;
			}
			if (next != null) {
				return next.get(key);
			}
			return null;
		}

		/**
		 * Attempts to set the value for the given key. If the key has not yet
		 * been defined, a new entry is added to the list.
		 */
		public Entry put(final String key, final Object value, final boolean significant) {
			if (ObjectUtilities.equals(key, this.key)) {
				// A null value means removal, so the list never holds an entry whose value is
				// null.
				if (value != null) {
					new ValueChange<Object>(this.value, value) {

						@Override
						protected void set(Object value) {
							Entry.this.value = value;
						}

						@Override
						public boolean isSignificant() {
							return significant;
						}
					}.post();
					return this;
				}
				// delete this one
				return next;
			} else if (next != null) {
				// The successor may have been removed, so the link is rewritten with whatever the
				// recursive put returned.
				setNext(next.put(key, value, significant), significant);
				return this;
			} else {
				if (value != null) {
					setNext(new Entry(key, value), significant);
				}
				return this;
			}
		}

		private void setNext(final Entry entry, final boolean significant) {
			// Posts no change when the link is unchanged, which keeps updates to existing values
			// from adding link changes.
			if (next != entry) {
				new ValueChange<Entry>(next, entry) {

					@Override
					protected void set(Entry value) {
						next = value;
					}

					@Override
					public boolean isSignificant() {
						return significant;
					}
				}.post();
			}
		}

		private void gatherKeys(Set<XAnonymousProperty<?>> set) {
			// Each key is parsed back into a property, so every key must have the form
			// "{name}:[no]copy:[no]archive" or parse throws.
			set.add(AnonymousProperty.cFactory.parse(key));

			if (next != null) {
				next.gatherKeys(set);
			}
		}

		/**
		 * Clones this Entry, returning the new Entry. This method descends to
		 * call next.clone().
		 */
		@Override
		public Entry clone() {
			// Non-copyable entries are dropped from the clone and the rest of the list is relinked
			// around them; a list made only of such entries clones to null.
			if (!key.contains(cNoCopyMarker)) {
				Entry clone = (Entry) super.clone();
				if (next != null) {
					clone.next = next.clone();
				}
				return clone;
			} else if (next != null) {
				return next.clone();
			}
			return null;
		}

		/**
		 * Returns the number of entries in this list.
		 */
		public int size() {
			return (next == null ? 1 : next.size() + 1);
		}

		/**
		 * Returns true if this list contains at least one property that is
		 * archivable.
		 */
		public boolean containsArchivableProperties() {
			if (!key.contains(cNoArchiveMarker)) {
				// at least one property is archivable
				return true;
			}
			if (next != null) {
				return next.containsArchivableProperties();
			}
			// no properties are archivable
			return false;
		}

		/**
		 * Converts keys written in the old name format to the current format.
		 */
		public Entry cleanUpOldNames() {
			// When the head does not match, it is kept and the rest of the list is still
			// converted.
			Matcher matcher = sOldNamePattern.matcher(key);
			if (matcher.matches()) {
				// Keeps the part after "->" up to the next colon and appends the copy/archive
				// suffix.
				Entry entry = new Entry(matcher.group(1) + matcher.group(2), value);
				if (next != null) {
					entry.next = next.cleanUpOldNames();
				}
				return entry;
			} else {
				if (next != null) {
					next = next.cleanUpOldNames();
				}
				return this;
			}
		}

		/**
		 * Legacy entries which had IXMLableAdapters were imported with the
		 * IXMLableAdapters as their values. After the xml is parsed fully, they
		 * must be resolved to their resolved object. This method iterates
		 * through the entries in the list and replaces any IXMLableAdapter
		 * entries with the resolved object. Listening for changes therefore
		 * should only be done after the whole AnonymousPropertyStore is read
		 * entirely.
		 */
		public Entry resolveXMLableAdapters() {
			if (value instanceof IXMLableAdapter) {
				value = ((IXMLableAdapter) value).resolveObject();
			}
			if (next != null) {
				next = next.resolveXMLableAdapters();
			}
			// An entry whose adapter resolves to null is removed from the list.
			return value == null ? next : this;
		}

		@Override
		public String toString() {
			return key + "->" + value;
		}

		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result + ((key == null) ? 0 : key.hashCode());
			result = prime * result + ((value == null) ? 0 : value.hashCode());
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
			Entry other = (Entry) obj;
			if (key == null) {
				if (other.key != null) {
					return false;
				}
			} else if (!key.equals(other.key)) {
				return false;
			}
			if (value == null) {
				if (other.value != null) {
					return false;
				}
			} else if (!value.equals(other.value)) {
				return false;
			}
			return true;
		}
	}

	/**
	 * Factory which creates AnonymousPropertyStore's. This factory also creates
	 * an XML tag that is used to read/write the AnonymousPropertyStore.
	 */
	public static class Factory implements XAnonymousPropertyStore.Factory {

		@Override
		public XAnonymousPropertyStore create() {
			return new AnonymousPropertyStore((AnonymousPropertyStore) null, (AnonymousPropertyStore) null);
		}

		@Override
		public XAnonymousPropertyStore create(XAnonymousPropertyStore store) {
			return new AnonymousPropertyStore((AnonymousPropertyStore) store, (AnonymousPropertyStore) null,
					(AnonymousPropertyStore) null);
		}

		@Override
		public XMLTag createTag(String name) {
			return new XMLMapTag(name, new XMLStringTag("property", true), null) {

				@Override
				public Object wrap(Object object) {
					if (object != null) {
						AnonymousPropertyStore originalStore = (AnonymousPropertyStore) object;
						Map<String, Object> equivalentMap = new HashMap<String, Object>();
						for (Entry e = originalStore.root; e != null; e = e.next) {
							// skip non-archivable properties, and non-copyable ones while copying
							if (!e.key.contains(cNoArchiveMarker)
									&& !(e.key.contains(cNoCopyMarker) && CopyContext.isInCopy())) {
								equivalentMap.put(e.key, e.value);
							}
						}
						return equivalentMap;
					}
					return null;
				}

				@Override
				public Object unwrap(Object object) {
					@SuppressWarnings("unchecked")
					Map<String, Object> incomingMap = (Map<String, Object>) object;
					AnonymousPropertyStore resultingStore = new AnonymousPropertyStore((AnonymousPropertyStore) null,
							(AnonymousPropertyStore) null);
					Entry e = null;
					// Entries are linked in the map's iteration order, so their order after
					// reading may differ from the order before writing.
					for (Map.Entry<String, Object> entry : incomingMap.entrySet()) {
						Entry newEntry = new Entry(entry.getKey(), entry.getValue());
						if (e == null) {
							resultingStore.root = newEntry;
						} else {
							e.next = newEntry;
						}
						e = newEntry;
					}

					// convert entries read from older archives
					resultingStore.convertLegacyEntries();
					return resultingStore;
				}

				@Override
				public XMLDataReader getDataReader() {
					return new XMLMapTag.Reader(mapClass, keyTag, valueTag, true);
				}
			};
		}
	}

	private static final String cNoArchiveMarker = ":noarchive";
	private static final String cNoCopyMarker = ":nocopy";
	private static final Uniquifier<String> cUniqueKeys = new Uniquifier<String>();
	private static final Pattern sOldNamePattern = Pattern.compile(".*->(.*):.*(:(?:no)?copy:(?:no)?archive)");

	// Head of the linked list. Head is null for an empty list.
	Entry root;

	/**
	 * Default constructor.
	 */
	private AnonymousPropertyStore() {
		this((AnonymousPropertyStore) null);
	}

	/**
	 * Constructor.
	 */
	private AnonymousPropertyStore(AnonymousPropertyStore other) {
		if ((other != null) && (other.root != null)) {
			root = other.root.clone();
		}
	}

	/**
	 * Creates an empty store. Both arguments are ignored.
	 */
	AnonymousPropertyStore(AnonymousPropertyStore first, AnonymousPropertyStore second) {
		this();
	}

	/**
	 * Creates a store holding a copy of the entries of the given store. The
	 * last two arguments are ignored.
	 */
	AnonymousPropertyStore(AnonymousPropertyStore store, AnonymousPropertyStore second, AnonymousPropertyStore third) {
		this(store);
	}

	@Override
	public <V> V get(final XAnonymousProperty<V> property) {
		if (root != null) {
			// Entries are keyed on the property's string form, so that form must match the
			// descriptor text stored in the keys.
			Object storedValue = root.get(property.toString());
			// A stored value of the wrong type, for example one read from an older archive, is
			// converted with the first registered converter; having none throws
			// ClassCastException.
			if (storedValue != null && !property.getValueClass().isAssignableFrom(storedValue.getClass())) {
				Class<Object> legacyType = ObjectUtilities.castClass(storedValue.getClass());
				List<IConverter<Object, V>> availableConverters = IConverter.cRegistry.getConverter(legacyType,
						property.getValueClass());
				if (availableConverters.isEmpty()) {
					throw new ClassCastException(Printf.format("No converters from {0} to {1} have been registered.",
							legacyType.getName(), property.getValueClass().getName()));
				}
				final V result = ObjectUtilities.cast(availableConverters.get(0).convertTo(storedValue));
				if (result != null) {
					// The converted value is written back outside the current transaction so the
					// conversion is done only once.
					TransactionManager.instance().performOutsideTransaction(new Runnable() {

						@Override
						public void run() {
							// Store the converted value so the conversion is done only once.
							set(property, result);
						}
					});
				}

				return result;
			}
			return ObjectUtilities.cast(storedValue);
		}
		return null;
	}

	@Override
	public <V> void set(XAnonymousProperty<V> property, V value) {
		set(property.toString(), value, property.isArchivable());
	}

	private void set(String prop, Object value, boolean significant) {
		Entry e;
		if (root == null) {
			e = (value == null) ? null : new Entry(prop, value);
		} else {
			e = root.put(prop, value, significant);
		}

		setRoot(e);
	}

	private void setRoot(final Entry e) {
		if (e != root) {
			new ValueChange<Entry>(root, e) {

				@Override
				protected void set(Entry value) {
					root = value;
				}

				/**
				 * Changes of the list head are never significant.
				 */
				@Override
				public boolean isSignificant() {
					return false;
				}
			}.post();
		}
	}

	@Override
	public Set<XAnonymousProperty<?>> getKeys() {
		Set<XAnonymousProperty<?>> set = CollectionUtilities.createHashSet();
		if (root != null) {
			root.gatherKeys(set);
		}
		return set;
	}

	// overridden for useful debugging toString()
	@Override
	public String toString() {
		StringBuilder b = new StringBuilder(25 + size() * 20);
		b.append("AnonymousPropertyStore [");
		for (Entry entry = root; entry != null; entry = entry.next) {
			if (entry != root) {
				b.append("\n");
			}
			b.append(entry);
		}
		b.append(']');
		return b.toString();
	}

	@Override
	public AnonymousPropertyStore clone() {
		XCloneContext.cInstance.begin();
		try {
			// The begin and end calls bracket the clone in the shared clone context, and the
			// finally block ends it even when cloning fails.
			AnonymousPropertyStore clone = (AnonymousPropertyStore) XCloneContext.cInstance.clone(this, super.clone());
			if (root != null) {
				clone.root = root.clone();
			}
			return clone;
		} finally {
			XCloneContext.cInstance.end();
		}
	}

	final void convertLegacyEntries() {
		if (root != null) {
			root = root.cleanUpOldNames();
		}
		// One listener is enough, since it resolves every adapter in the list once the whole read
		// completes; the break stops further registrations.
		for (Entry e = root; e != null; e = e.next) {
			if (e.value instanceof IXMLableAdapter) {
				XMLContext.getCurrentContext().addCompletionListener(new IXMLCompletionListener() {

					@Override
					public void readDidComplete(Object rootObject) {
						if (root != null) {
							root = root.resolveXMLableAdapters();
						}
					}
				});
				break;
			}
		}
	}

	@Override
	public boolean containsArchivableProperties() {
		if (root == null) {
			return false;
		}
		return root.containsArchivableProperties();
	}

	@Override
	public void addAllProperties(XAnonymousPropertyStore properties) {
		// Throws ClassCastException when given any other store implementation.
		copyAllPropertiesFrom((AnonymousPropertyStore) properties);
	}

	private <P> void copy(XAnonymousProperty<P> prop, IHasProperties other) {
		set(prop, other.get(prop));
	}

	@Override
	public void copyAllPropertiesFrom(IHasProperties other) {
		for (XAnonymousProperty<?> prop : other.getKeys()) {
			copy(prop, other);
		}
	}

	private <P> void copyTo(XAnonymousProperty<P> prop, IHasAnonymousProperties other) {
		other.set(prop, get(prop));
	}

	@Override
	public void copyAllPropertiesTo(IHasAnonymousProperties other) {
		for (XAnonymousProperty<?> prop : getKeys()) {
			copyTo(prop, other);
		}
	}

	@Override
	public int size() {

		return (root == null ? 0 : root.size());
	}

	@Override
	public boolean hasProperties() {
		// For this property store, hasProperties means if it has at least one
		// property.
		if (root != null) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		int entries = 0;
		for (Entry entry = root; entry != null; entry = entry.next) {
			entries += entry.hashCode();
		}
		result = prime * result + entries;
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
		AnonymousPropertyStore other = (AnonymousPropertyStore) obj;
		// Every entry here must match the other store, and both stores must hold the same number
		// of entries.
		if (size() != other.size()) {
			return false;
		}
		if (root != null) {
			if (other.root == null) {
				return false;
			} else {
				for (Entry entry = root; entry != null; entry = entry.next) {
					if (!ObjectUtilities.equals(entry.value, other.root.get(entry.key))) {
						return false;
					}
				}
			}
		} else if (other.root != null) {
			return false;
		}
		return true;
	}

} // end class AnonymousPropertyStore //
