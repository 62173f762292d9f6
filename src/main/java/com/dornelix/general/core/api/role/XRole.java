package com.dornelix.general.core.api.role;

import com.dornelix.general.core.api.SubxPublicCloneable;
import com.dornelix.general.core.api.factory.IFactory;
import com.dornelix.general.core.api.notification.IListener;
import com.dornelix.general.core.api.property.IHasAnonymousProperties;
import com.dornelix.general.core.api.property.IHasName;
import com.dornelix.general.core.api.xml.IXMLable;
import com.dornelix.general.core.internal.role.Role;

import java.util.Set;

public interface XRole extends IHasName.SingleMutable, IHasAnonymousProperties, IXMLable, SubxPublicCloneable {

	/**
	 * The shared factory comes from the internal Role implementation, so the roles it creates are
	 * of that class. It is made here, not read from Role, so it is set whichever class is
	 * initialised first.
	 */
	Factory cFactory = new Role.Factory();

	interface Listener extends IListener {

		void grantGranted(XRole role, XGrant<?, ?> grant);

		void grantRevoked(XRole role, XGrant<?, ?> grant);

	}

	/**
	 * Empty implementations so listeners need override only the events they handle.
	 */
	public static class ListenerAdapter implements Listener {

		@Override
		public void grantGranted(XRole role, XGrant<?, ?> grant) {
		}

		@Override
		public void grantRevoked(XRole role, XGrant<?, ?> grant) {
		}

	}

	interface Factory extends IFactory<XRole> {

		XRole create(IGrantContext grantContext, String name);

		XRole create(IGrantContext grantContext, String name, XGrant<?, ?>... grants);

		/**
		 * Gives a role whose grant set is fixed at creation.
		 */
		XRole createUnmodifiableRole(IGrantContext grantContext, String name, XGrant<?, ?>... grants);

		<X extends IGrantContext> XGrant<X, XGrant.NullTarget> createRoleModificationGrant(X grantContext);

	}

	void setPassword(String password);

	boolean hasPassword();

	/**
	 * Returns the session that is opened for this role when the password is accepted.
	 */
	XSession login(String password);

	IGrantContext getContext();

	/**
	 * Tells whether this grant may be granted or revoked on this role.
	 */
	boolean canToggleGrant(XGrant<?, ?> grant);

	void grant(XGrant<?, ?> grant);

	void revoke(XGrant<?, ?> grant);

	boolean can(XGrant<?, ?> grant);

	Set<XGrant<?, ?>> getGrants();

	XRole clone();

}
