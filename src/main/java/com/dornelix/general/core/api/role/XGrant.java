/*
 * Access right that has an id, a context and a target, and sits in a parent chain reached through
 * getParentGrant. deriveGrant extends a grant by an id extension, by a new target, or by a new
 * context and target. NullTarget is the target type for grants that name no object.
 */
package com.dornelix.general.core.api.role;

import com.dornelix.general.core.api.notification.ILifecycleObject;
import com.dornelix.general.core.api.notification.IListener;
import com.dornelix.general.core.api.property.IHasName;
import com.dornelix.general.core.api.xml.IXMLable;
import com.dornelix.general.core.api.xml.XMLTag;

import java.util.List;

/**
 * 
 * <code>XGrant</code> represents an access right to an object
 * 
 * 
 * @see XRole
 * @see XSession
 *
 */
public interface XGrant<X extends IGrantContext, T extends ILifecycleObject & IXMLable & IHasName.Single> {

	/**
	 * Inert target: it ignores listeners and XML values and always reports itself alive. It
	 * returns null for its name and tag list, so callers must handle null there.
	 */
	public static class NullTarget implements ILifecycleObject, IXMLable, IHasName.Single {

		@Override
		public boolean addListener(IListener listener) {
			return false;
		}

		@Override
		public boolean removeListener(IListener listener) {
			return false;
		}

		@Override
		public Object getXMLTagValue(XMLTag tag) {
			return null;
		}

		@Override
		public List<XMLTag> getXMLTags() {
			return null;
		}

		@Override
		public void setXMLTagValue(XMLTag tag, Object value) {
		}

		@Override
		public String getName() {
			return null;
		}

		@Override
		public boolean isAlive() {
			return true;
		}

	}

	String getId();

	T getTarget();

	X getContext();

	boolean implies(XGrant<?, ?> otherGrant);

	XGrant<X, ?> getParentGrant();

	XGrant<X, NullTarget> deriveGrant(String idExtension);

	<T1 extends ILifecycleObject & IXMLable & IHasName.Single> XGrant<X, T1> deriveGrant(T1 target);

	<T1 extends ILifecycleObject & IXMLable & IHasName.Single> XGrant<X, T1> deriveGrant(X context, T1 target);

}
