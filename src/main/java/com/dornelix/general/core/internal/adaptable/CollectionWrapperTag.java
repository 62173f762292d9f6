/*
 * Maps a CollectionWrapper to and from an ArrayList-based XML collection: wrap turns a wrapper
 * into its wrapped objects, and unwrap rebuilds a wrapper from the read collection with
 * CollectionWrapper.wrap.
 */
package com.dornelix.general.core.internal.adaptable;

import com.dornelix.general.core.api.plugin.IPluginReferencable;
import com.dornelix.general.core.api.xml.XMLTag;
import com.dornelix.general.core.iapi.xml.XMLCollectionTag;

import java.util.ArrayList;
import java.util.Collection;

public class CollectionWrapperTag extends XMLCollectionTag implements IPluginReferencable {
	public CollectionWrapperTag(String name) {
		super(name, ArrayList.class, (XMLTag) null);
	}

	public Object unwrap(Object object) {
		return CollectionWrapper.wrap((Collection) object);
	}

	public Object wrap(Object object) {
		return ((CollectionWrapper) object).getWrappedObjects();
	}
}
