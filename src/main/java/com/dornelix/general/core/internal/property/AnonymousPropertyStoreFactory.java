/*
 * Creates anonymous property stores, choosing the hash or linked implementation once from the
 * constructor flag. It also supplies the XML map tag for stores. wrap turns either store class
 * into a HashMap of keys to values. It leaves out ":noarchive" keys always, and ":nocopy" keys
 * while CopyContext reports a copy. unwrap rebuilds the chosen store class from such a map and
 * runs convertLegacyEntries on it.
 */
package com.dornelix.general.core.internal.property;

import com.dornelix.general.core.api.property.XAnonymousPropertyStore;
import com.dornelix.general.core.api.xml.XMLDataReader;
import com.dornelix.general.core.api.xml.XMLTag;
import com.dornelix.general.core.iapi.clipboard.CopyContext;
import com.dornelix.general.core.iapi.xml.XMLMapTag;
import com.dornelix.general.core.iapi.xml.XMLStringTag;

import java.util.HashMap;
import java.util.Map;

public class AnonymousPropertyStoreFactory implements XAnonymousPropertyStore.Factory {

	/**
	 * Fixed at construction; decides which store class both create methods and unwrap produce.
	 */
	private final boolean useHashImplementation;

	public AnonymousPropertyStoreFactory(boolean useHashImpl) {
		useHashImplementation = useHashImpl;
	}

	@Override
	public XAnonymousPropertyStore create() {
		if (useHashImplementation)
			return new AnonymousHashPropertyStore();
		else
			return new AnonymousLinkedPropertyStore();
	}

	@Override
	public XAnonymousPropertyStore create(XAnonymousPropertyStore store) {
		if (useHashImplementation) {
			AnonymousHashPropertyStore newStore = new AnonymousHashPropertyStore();
			newStore.addAllProperties(store);
			return newStore;
		} else {
			if (store instanceof AnonymousLinkedPropertyStore)
				return new AnonymousLinkedPropertyStore((AnonymousLinkedPropertyStore) store);
			AnonymousLinkedPropertyStore newStore = new AnonymousLinkedPropertyStore();
			newStore.addAllProperties(store);
			return newStore;
		}
	}

	@Override
	public XMLTag createTag(String name) {
		return new XMLMapTag(name, new XMLStringTag("property", true), null, false) {

			@Override
			public Object wrap(Object object) {
				// Null and objects of any other class wrap to null.
				if (object != null)
					if (object instanceof AnonymousLinkedPropertyStore)
						return wrapLinkedPropertyStore((AnonymousLinkedPropertyStore) object);
					else if (object instanceof AnonymousHashPropertyStore)
						return wrapHashPropertyStore((AnonymousHashPropertyStore) object);
				return null;
			}

			protected Object wrapHashPropertyStore(AnonymousHashPropertyStore object) {
				Map<String, Object> equivalentMap = new HashMap<>();
				for (Map.Entry<String, Object> e : object.entrySet())
					if (!e.getKey().contains(AnonymousLinkedPropertyStore.cNoArchiveMarker) && !(e.getKey().contains(AnonymousLinkedPropertyStore.cNoCopyMarker) && CopyContext.isInCopy()))
						equivalentMap.put(e.getKey(), e.getValue());
				return equivalentMap;
			}

			protected Object wrapLinkedPropertyStore(AnonymousLinkedPropertyStore originalStore) {
				Map<String, Object> equivalentMap = new HashMap<>();
				for (AnonymousLinkedPropertyStore.Entry e = originalStore.root; e != null; e = e.next)
					if (!e.key.contains(AnonymousLinkedPropertyStore.cNoArchiveMarker) && !(e.key.contains(AnonymousLinkedPropertyStore.cNoCopyMarker) && CopyContext.isInCopy()))
						equivalentMap.put(e.key, e.value);
				return equivalentMap;
			}

			@SuppressWarnings({ "unchecked" })
			@Override
			public Object unwrap(Object object) {
				// Assumes the map reader produced string keys; the chain is built in the map's
				// iteration order.
				Map<String, Object> incomingMap = (Map<String, Object>) object;
				if (useHashImplementation) {
					AnonymousHashPropertyStore resultingStore = new AnonymousHashPropertyStore(incomingMap);
					resultingStore.convertLegacyEntries();
					return resultingStore;
				} else {
					AnonymousLinkedPropertyStore resultingStore = new AnonymousLinkedPropertyStore();
					AnonymousLinkedPropertyStore.Entry e = null;
					for (Map.Entry<String, Object> entry : incomingMap.entrySet()) {
						// Links nodes directly rather than through set, so building the store
						// posts no ValueChange.
						AnonymousLinkedPropertyStore.Entry newEntry = new AnonymousLinkedPropertyStore.Entry(entry.getKey(), entry.getValue());
						if (e == null)
							resultingStore.root = newEntry;
						else
							e.next = newEntry;
						e = newEntry;
					}
					// Must run after the chain is complete, since it rewrites keys and may
					// register a completion listener on the current XML context.
					resultingStore.convertLegacyEntries();
					return resultingStore;
				}
			}

			@Override
			public XMLDataReader getDataReader() {
				return new XMLMapTag.Reader(mapClass, keyTag, valueTag, true);
			}

		};
	}
}
