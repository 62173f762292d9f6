/*
 * Keeps anonymous properties as a singly linked chain of key/value entries headed by root, each
 * keyed by the property's string form. Writes through set post ValueChange objects for every value
 * replacement or relinking, and an entry is unlinked when null is set for its key. A property's
 * archivable flag decides whether those changes are significant. Reads that find a value of
 * another class convert it with the first registered converter and store the result again outside
 * any transaction. Cloning drops ":nocopy" keys, and convertLegacyEntries rewrites legacy keys and
 * resolves adapter values once an XML read completes.
 */
package com.dornelix.general.core.internal.property;

import com.dornelix.general.core.api.AbstractCloneable;
import com.dornelix.general.core.api.change.ValueChange;
import com.dornelix.general.core.api.property.IHasAnonymousProperties;
import com.dornelix.general.core.api.property.IHasProperties;
import com.dornelix.general.core.api.property.XAnonymousProperty;
import com.dornelix.general.core.api.property.XAnonymousPropertyStore;
import com.dornelix.general.core.api.xml.IXMLCompletionListener;
import com.dornelix.general.core.api.xml.XMLContext;
import com.dornelix.general.core.iapi.XCloneContext;
import com.dornelix.general.core.iapi.converter.IConverter;
import com.dornelix.general.core.iapi.transaction.TransactionManager;
import com.dornelix.general.core.iapi.util.ObjectUtilities;
import com.dornelix.general.core.iapi.xml.IXMLableAdapter;
import com.dornelix.general.core.internal.collection.Uniquifier;

import java.text.MessageFormat;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AnonymousLinkedPropertyStore extends AbstractCloneable implements XAnonymousPropertyStore, IHasProperties {

	/**
	 * Matched with contains anywhere in a key, so the marker need not be at the end.
	 */
	static final String cNoArchiveMarker = ":noarchive";
	static final String cNoCopyMarker = ":nocopy";

	// matches legacy keys of the form prefix->name:extra:(no)copy:(no)archive;
	// cleanUpOldNames rewrites them to name followed by the copy/archive suffix
	static final Pattern sOldNamePattern = Pattern.compile(".*->(.*):.*(:(?:no)?copy:(?:no)?archive)");
	/**
	 * Shared by every Entry; each key goes through uniquify when an entry is built.
	 */
	private static final Uniquifier<String> cUniqueKeys = new Uniquifier<>();

	/**
	 * One node of the chain. The recursive methods walk from this node to the tail, and those
	 * returning an Entry return what should take this node's place in its predecessor's link.
	 */
	static class Entry extends AbstractCloneable {

		final String key;
		Object value;
		Entry next;

		public Entry(String key, Object value) {
			this.key = cUniqueKeys.uniquify(key);
			this.value = value;
		}

		public Object get(String key) {
			if (Objects.equals(key, this.key))
				return value;
			if (next != null)
				return next.get(key);
			return null;
		}

		/**
		 * Returns the node that replaces this one: next when this key gets null, so it is
		 * unlinked, otherwise this. A non-null value for a missing key is appended at the tail.
		 * For the chain a->b, put("b", null) on a gets null back from b and posts a change setting
		 * a.next to null.
		 */
		public AnonymousLinkedPropertyStore.Entry put(String key, Object value, boolean significant) {
			if (Objects.equals(key, this.key)) {
				if (value != null)
					new ValueChange<Object>(this.value, value, v -> this.value = v) {
						@Override
						public boolean isSignificant() {
							return significant;
						}
					}.post();
				else
					return next;
			} else if (next != null)
				setNext(next.put(key, value, significant), significant);
			else if (value != null)
				setNext(new Entry(key, value), significant);
			return this;
		}

		private void setNext(AnonymousLinkedPropertyStore.Entry entry, boolean significant) {
			// Reusing the same node posts no change, so an ordinary value update records only the
			// value change.
			if (next != entry)
				new ValueChange<AnonymousLinkedPropertyStore.Entry>(next, entry, value -> next = value) {
					@Override
					public boolean isSignificant() {
						return significant;
					}
				}.post();
		}

		private void gatherKeys(Set<XAnonymousProperty<?>> set) {
			set.add(AnonymousProperty.cFactory.parse(key));
			if (next != null)
				next.gatherKeys(set);
		}

		@Override
		public AnonymousLinkedPropertyStore.Entry clone() {
			// An entry whose key has ":nocopy" is skipped by returning the copy of its successor
			// instead, so the copied chain leaves it out.
			if (!key.contains(cNoCopyMarker)) {
				AnonymousLinkedPropertyStore.Entry clone = (AnonymousLinkedPropertyStore.Entry) super.clone();
				// next is cloned recursively so the copy does not share links with this chain.
				if (next != null)
					clone.next = next.clone();
				return clone;
			}
			if (next != null)
				return next.clone();
			return null;
		}

		public int size() {
			if (next == null)
				return 1;
			return next.size() + 1;
		}

		public boolean containsArchivableProperties() {
			if (!key.contains(cNoArchiveMarker))
				return true;
			if (next != null)
				return next.containsArchivableProperties();
			return false;
		}

		/**
		 * Rebuilds matching entries under the shorter key and relinks without posting changes. For
		 * "x->title:y:copy:archive", group 1 is "title" and group 2 is ":copy:archive", giving
		 * "title:copy:archive".
		 */
		public AnonymousLinkedPropertyStore.Entry cleanUpOldNames() {
			Matcher matcher = sOldNamePattern.matcher(key);
			if (matcher.matches()) {
				AnonymousLinkedPropertyStore.Entry entry = new Entry(matcher.group(1) + matcher.group(2), value);
				if (next != null)
					entry.next = next.cleanUpOldNames();
				return entry;
			}
			if (next != null)
				next = next.cleanUpOldNames();
			return this;
		}

		/**
		 * Entries whose value is null after resolving are dropped by returning next in their
		 * place.
		 */
		public AnonymousLinkedPropertyStore.Entry resolveXMLableAdapters() {
			if (value instanceof IXMLableAdapter)
				value = ((IXMLableAdapter) value).resolveObject();
			if (next != null)
				next = next.resolveXMLableAdapters();
			return value == null ? next : this;
		}

		@Override
		public String toString() {
			return key + "->" + value;
		}

		/**
		 * Uses key and value only, ignoring next, so the store can sum these into an
		 * order-independent hash.
		 */
		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result + (key == null ? 0 : key.hashCode());
			result = prime * result + (value == null ? 0 : value.hashCode());
			return result;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			if (getClass() != obj.getClass())
				return false;
			AnonymousLinkedPropertyStore.Entry other = (AnonymousLinkedPropertyStore.Entry) obj;
			if (key == null) {
				if (other.key != null)
					return false;
			} else if (!key.equals(other.key))
				return false;
			if (value == null) {
				if (other.value != null)
					return false;
			} else if (!value.equals(other.value))
				return false;
			return true;
		}
	}

	/**
	 * Null means the store is empty; size, hasProperties and equals rely on this.
	 */
	Entry root;

	AnonymousLinkedPropertyStore() {
		this(null);
	}

	/**
	 * Copies through Entry.clone, so ":nocopy" entries of the other store are not carried over.
	 */
	AnonymousLinkedPropertyStore(AnonymousLinkedPropertyStore other) {
		if (other != null && other.root != null)
			root = other.root.clone();
	}

	@Override
	public <V> V get(XAnonymousProperty<V> property) {
		if (root != null) {
			Object storedValue = root.get(property.toString());
			if (storedValue != null && !property.getValueClass().isAssignableFrom(storedValue.getClass()))
				return convertAndSet(property, storedValue);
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
		// A null value on an empty store adds nothing; put is only used when root is non-null.
		if (root == null)
			e = value == null ? null : new Entry(prop, value);
		else
			e = root.put(prop, value, significant);
		setRoot(e, significant);
	}

	private void setRoot(Entry e, boolean significant) {
		// Posts only when the head node actually changes, which happens on the first insert or
		// when the head entry is removed.
		if (e != root)
			new ValueChange<AnonymousLinkedPropertyStore.Entry>(root, e, value -> root = value) {
				@Override
				public boolean isSignificant() {
					return significant;
				}
			}.post();
	}

	@Override
	public Set<XAnonymousProperty<?>> getKeys() {
		Set<XAnonymousProperty<?>> set = new HashSet<>();
		if (root != null)
			root.gatherKeys(set);
		return set;
	}

	@Override
	public String toString() {
		// Capacity is a rough estimate of 25 characters plus 20 per entry.
		StringBuilder b = new StringBuilder(25 + size() * 20);
		b.append("AnonymousPropertyStore [");
		for (Entry entry = root; entry != null; entry = entry.next) {
			if (entry != root)
				b.append("\n");
			b.append(entry);
		}
		b.append(']');
		return b.toString();
	}

	@Override
	public AnonymousLinkedPropertyStore clone() {
		// end runs in finally so the clone context is closed even if cloning throws.
		XCloneContext.cInstance.begin();
		try {
			AnonymousLinkedPropertyStore clone = (AnonymousLinkedPropertyStore) XCloneContext.cInstance.clone(this, super.clone());
			if (root != null)
				clone.root = root.clone();
			return clone;
		} finally {
			XCloneContext.cInstance.end();
		}
	}

	/**
	 * Expects to run while an XML read is in progress, since it registers with the current
	 * XMLContext.
	 */
	void convertLegacyEntries() {
		if (root == null)
			return;
		root = root.cleanUpOldNames();
		// One listener covers the whole chain, so the loop stops at the first adapter value found.
		for (Entry e = root; e != null; e = e.next)
			if (e.value instanceof IXMLableAdapter) {
				XMLContext.getCurrentContext().addCompletionListener(new IXMLCompletionListener() {
					@Override
					public void readDidComplete(Object rootObject) {
						if (root != null)
							root = root.resolveXMLableAdapters();
					}
				});
				break;
			}
	}

	/**
	 * Throws ClassCastException when no converter is registered for the stored class and the
	 * property's value class. Writes back with significance false, and a null conversion result is
	 * returned without being stored.
	 */
	private <F, T> T convertAndSet(XAnonymousProperty<T> property, F storedValue) {
		Class<F> legacyType = ObjectUtilities.castClass(storedValue.getClass());
		List<IConverter<F, T>> availableConverters = IConverter.cRegistry.getConverter(legacyType, property.getValueClass());
		if (availableConverters.isEmpty())
			throw new ClassCastException(MessageFormat.format("No converters from {0} to {1} have been registered.", legacyType.getName(), property.getValueClass().getName()));
		T result = ObjectUtilities.cast(availableConverters.get(0).convertTo(storedValue));
		if (result != null)
			TransactionManager.instance().performOutsideTransaction(new Runnable() {
				@Override
				public void run() {
					root.put(property.toString(), result, false);
				}
			});
		return result;
	}

	@Override
	public boolean containsArchivableProperties() {
		if (root == null)
			return false;
		return root.containsArchivableProperties();
	}

	@Override
	public void addAllProperties(XAnonymousPropertyStore properties) {
		// The argument must also implement IHasProperties, or the cast throws.
		copyAllPropertiesFrom((IHasProperties) properties);
	}

	/**
	 * Binds the wildcard key type so get and set agree on the value type.
	 */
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
		if (root == null)
			return 0;
		return root.size();
	}

	@Override
	public boolean hasProperties() {
		return root != null;
	}

	/**
	 * Summing entry hashes makes the result independent of chain order, matching equals.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		int entries = 0;
		for (Entry entry = root; entry != null; entry = entry.next)
			entries += entry.hashCode();
		result = prime * result + entries;
		return result;
	}

	/**
	 * Compares values per key, so entry order does not matter. Sizes are compared first, then this
	 * store's keys are checked.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		AnonymousLinkedPropertyStore other = (AnonymousLinkedPropertyStore) obj;
		if (root == null) {
			if (other.root != null)
				return false;
		} else if (other.root == null || size() != other.size())
			return false;
		else
			for (Entry entry = root; entry != null; entry = entry.next)
				if (!Objects.equals(entry.value, other.root.get(entry.key)))
					return false;
		return true;
	}
}
