/*
 * Base for data readers whose content may be stored in a separate delegated document keyed by a
 * uuid attribute. In begin, the LAZY strategy defers the read into a LazyLoader that getValue
 * returns in place of the value, while DELEGATE reads the delegated content at once; subclasses
 * supply getReadValue and may hook finishRead.
 */
package com.dornelix.general.core.iapi.xml;

import com.dornelix.general.core.api.xml.IDelegatingXMLReader;
import com.dornelix.general.core.api.xml.XMLDataReader;
import com.dornelix.general.core.iapi.util.ObjectUtilities;

import java.util.Hashtable;

public abstract class XMLDelegatingDataReader<T> extends XMLDataReader {
	private XMLDelegationStrategy	strategy;
	protected LazyLoader<T>			delayedReader	= null;

	public XMLDelegatingDataReader(XMLDelegationStrategy strategy) {
		this.strategy = strategy;
	}

	public XMLDelegationStrategy getStrategy() {
		return strategy;
	}

	@Override
	public void begin(Hashtable<String, Object> attributes) {
		super.begin(attributes);
		if (strategy.delegate() && IDelegatingXMLReader.isReadingViaDelegate()) {
			// With no attributes or no uuid, the element is read inline as usual.
			String uuid = (attributes == null) ? null : (String) attributes.get("uuid");

			if (uuid != null) {
				IDelegatingXMLReader delegateReader = IDelegatingXMLReader.getDelegateReader();
				if (strategy == XMLDelegationStrategy.LAZY) {
					// The lambda captures the delegate reader and uuid, so loading can happen
					// after this begin has returned.
					this.delayedReader = new LazyLoader<T>(() -> lazyLoad(delegateReader, uuid), uuid, delegateReader.getSourceLocation(uuid));

				} else {
					delegateReader.readDelegatedContent(this, uuid);
				}
			}
		}
	}

	@Override
	public Object getValue() {
		return delayedReader == null ? getReadValue() : delayedReader;
	}

	protected T lazyLoad(IDelegatingXMLReader reader, String uuid) {
		reader.readDelegatedContent(this, uuid);
		// Cleared before finishRead so that getValue reports the read value rather than the loader
		// from now on.
		this.delayedReader = null;

		finishRead();
		return getReadValue();
	}

	protected abstract T getReadValue();

	protected void finishRead() {

	}

	@Override
	public void reset() {
		this.delayedReader = null;
	}

	@Override
	public XMLDelegatingDataReader<T> clone() {
		XMLDelegatingDataReader<T> clone = ObjectUtilities.cast(super.clone());
		// A clone starts with no pending loader of its own.
		clone.delayedReader = null;
		return clone;
	}
}
