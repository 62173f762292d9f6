/*
 * Role keeps a name in its property map, a grant context, an optional password digest and an
 * insertion-ordered set of grants, and answers whether it holds or implies a grant. grant and
 * revoke first check that the current session holds the role modification grant for the role's
 * context, and they notify listeners only when the set really changes. ensureGranted and
 * initializeContext add grants without that check and without notifying anyone. The three extra
 * XML tags carry context, digest and grants, and the get and set methods recognise them by
 * identity. UberFactory builds a nameless role holding its context's root grant.
 */
package com.dornelix.general.core.internal.role;

import com.dornelix.general.core.api.property.IHasName;
import com.dornelix.general.core.api.property.XProperty;
import com.dornelix.general.core.api.role.IGrantContext;
import com.dornelix.general.core.api.role.IParentGrantFactory;
import com.dornelix.general.core.api.role.XGrant;
import com.dornelix.general.core.api.role.XRole;
import com.dornelix.general.core.api.role.XSession;
import com.dornelix.general.core.api.xml.XMLTag;
import com.dornelix.general.core.iapi.SimpleDigest;
import com.dornelix.general.core.iapi.factory.GenericFactory;
import com.dornelix.general.core.iapi.property.AbstractAnonymousPropertyObject;
import com.dornelix.general.core.iapi.role.CurrentSession;
import com.dornelix.general.core.iapi.role.XInternalRole;
import com.dornelix.general.core.iapi.xml.XMLObjectCollectionTag;
import com.dornelix.general.core.iapi.xml.XMLObjectTag;
import com.dornelix.general.core.iapi.xml.XMLStringTag;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * A named set of grants in one grant context, optionally protected by a password. Its name is kept
 * in the property map under {@link IHasName#name}, so it is written with the other properties.
 */
public class Role extends AbstractAnonymousPropertyObject implements XInternalRole {

	public static class Factory extends GenericFactory<XRole> implements XRole.Factory {

		public Factory() {
			super(Role.class);
		}

		@Override
		public XRole create(IGrantContext grantContext, String name) {
			return new Role(grantContext, name);
		}

		@Override
		public XRole create(IGrantContext grantContext, String name, XGrant<?, ?>... grants) {
			return new Role(grantContext, name, grants);
		}

		@Override
		public XRole createUnmodifiableRole(IGrantContext grantContext, String name, XGrant<?, ?>... grants) {
			return new UnmodifiableRole(grantContext, name, grants);
		}

		@Override
		public <X extends IGrantContext> XGrant<X, XGrant.NullTarget> createRoleModificationGrant(X grantContext) {
			// The modification grant is the context's root parent grant derived with "role";
			// canToggleGrant, grant and revoke all request it through this method.
			return IParentGrantFactory.Factory.<X> createRoot().create(grantContext).deriveGrant("role");
		}

	}

	/**
	 * Uses XRole's factory, which initialising either class sets first.
	 */
	public static final Factory cFactory = (Factory) XRole.cFactory;

	public static class UberFactory extends GenericFactory<XRole> implements UberRoleFactory {

		public UberFactory() {
			super(Role.class);
		}

		@Override
		public XRole create(IGrantContext context, String password) {
			// initializeContext adds the context's root grant unless a held grant already implies
			// it, and setPassword stores only the digest, so login needs this same password.
			Role role = new Role(context, null);
			role.initializeContext(context);
			role.setPassword(password);
			return role;
		}

	}

	public static final UberRoleFactory cUberRoleFactory = new UberFactory();

	/**
	 * A role whose grants are fixed when it is made.
	 */
	public static class UnmodifiableRole extends Role {

		public UnmodifiableRole(IGrantContext context, String name, XGrant<?, ?>... grants) {
			super(context, name, grants);
		}

		@Override
		public boolean canToggleGrant(XGrant<?, ?> grant) {
			return false;
		}

		@Override
		public void grant(XGrant<?, ?> grant) {
			// Both grant and revoke throw before any session check, so even a session holding the
			// modification grant cannot change this role's grants.
			throw new UnsupportedOperationException();
		}

		@Override
		public void revoke(XGrant<?, ?> grant) {
			throw new UnsupportedOperationException();
		}

	}

	private IGrantContext context;
	private String passwordDigest;
	/**
	 * LinkedHashSet stores equal grants once and keeps them in the order added, which is the order
	 * getGrants and the grants tag return them.
	 */
	private Set<XGrant<?, ?>> grants = new LinkedHashSet<XGrant<?, ?>>();

	/**
	 * Leaves context, name and digest null and the grant set empty; setXMLTagValue can fill them
	 * in afterwards.
	 */
	public Role() {
	}

	public Role(IGrantContext context, String name, XGrant<?, ?>... grants) {
		this.context = context;
		setName(name);
		// An empty varargs array leaves the set empty, and duplicate grants in the array are
		// stored once.
		Collections.addAll(this.grants, grants);
	}

	@Override
	public IGrantContext getContext() {
		return context;
	}

	@Override
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public String getName() {
		// The raw cast lets the shared name property be read through this object's generic get;
		// setName writes through the same key.
		return (String) get((XProperty) IHasName.name);
	}

	@Override
	public boolean canSetName() {
		return true;
	}

	@Override
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void setName(String name) {
		set((XProperty) IHasName.name, name);
	}

	@Override
	public void setPassword(String password) {
		// Only the digest is kept; login digests the offered password the same way and compares
		// the two strings.
		passwordDigest = SimpleDigest.digest(password);
	}

	@Override
	public void setPasswordDigest(String digest) {
		// The value is stored as is, not digested again, so it must already be a digest.
		passwordDigest = digest;
	}

	@Override
	public boolean hasPassword() {
		return passwordDigest != null;
	}

	/**
	 * A role with no password accepts any password; otherwise the password's digest must match.
	 */
	@Override
	public XSession login(String password) {
		// Short-circuit means no digest is computed when there is no password; with
		// setPassword("x"), login("x") gives a session and login("y") gives null.
		if (passwordDigest == null || passwordDigest.equals(SimpleDigest.digest(password))) {
			return new Session(this);
		}
		return null;
	}

	/**
	 * Toggling a grant needs the current session to hold the role modification grant of this
	 * role's context.
	 */
	@Override
	public boolean canToggleGrant(XGrant<?, ?> grant) {
		return CurrentSession.hasGrant(cFactory.createRoleModificationGrant(context));
	}

	@Override
	public void grant(XGrant<?, ?> grant) {
		// The check runs before the set is touched; add returns false for a grant already held, so
		// re-granting fires no listener.
		CurrentSession.assertGrant(cFactory.createRoleModificationGrant(context));
		if (grants.add(grant)) {
			for (XRole.Listener listener : getListenerArray(XRole.Listener.class)) {
				listener.grantGranted(this, grant);
			}
		}
	}

	@Override
	public void revoke(XGrant<?, ?> grant) {
		CurrentSession.assertGrant(cFactory.createRoleModificationGrant(context));
		// remove returns false for a grant not held, so revoking it leaves listeners silent.
		if (grants.remove(grant)) {
			for (XRole.Listener listener : getListenerArray(XRole.Listener.class)) {
				listener.grantRevoked(this, grant);
			}
		}
	}

	@Override
	public boolean can(XGrant<?, ?> grant) {
		// A grant need not be held itself; the first held grant that implies it returns true, and
		// an empty set gives false.
		for (XGrant<?, ?> held : grants) {
			if (held.implies(grant)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public Set<XGrant<?, ?>> getGrants() {
		return Collections.unmodifiableSet(grants);
	}

	@Override
	public void initializeContext(IGrantContext pContext) {
		ensureGranted(IParentGrantFactory.Factory.createRoot().create(pContext));
	}

	@Override
	public void ensureGranted(XGrant<?, ?> pGrant) {
		// This skips the session check and listeners, and it skips any grant already implied by a
		// held one, so no narrower copy is added.
		if (!can(pGrant)) {
			grants.add(pGrant);
		}
	}

	@Override
	public Role clone() {
		Role clone = (Role) super.clone();
		// super.clone copies fields shallowly; without a new set, the clone and the original would
		// share one grant set, so granting on one would change the other.
		clone.grants = new LinkedHashSet<XGrant<?, ?>>(grants);
		return clone;
	}

	@Override
	public String toString() {
		// This is null for a role made by UberFactory, which passes no name.
		return getName();
	}

	/**
	 * get and setXMLTagValue compare tags with ==, so only these exact instances select the
	 * context, password and grants fields.
	 */
	private static final XMLTag cContextTag = XMLObjectTag.createOpaqueGlobalObjectTag("context");
	private static final XMLTag cPasswordTag = new XMLStringTag("password");
	private static final XMLTag cGrantsTag = XMLObjectCollectionTag.createOpaqueGlobalObjectCollectionTag("grants");

	@Override
	public List<XMLTag> getXMLTags() {
		// Role's three tags follow the superclass tags in the list.
		List<XMLTag> tags = super.getXMLTags();
		tags.add(cContextTag);
		tags.add(cPasswordTag);
		tags.add(cGrantsTag);
		return tags;
	}

	@Override
	public Object getXMLTagValue(XMLTag tag) {
		if (tag == cContextTag) {
			return context;
		} else if (tag == cPasswordTag) {
			// Only the digest is written; reading the tag back sets the digest directly, so the
			// plain password is never stored.
			return passwordDigest;
		} else if (tag == cGrantsTag) {
			return grants;
		}
		return super.getXMLTagValue(tag);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void setXMLTagValue(XMLTag tag, Object value) {
		if (tag == cContextTag) {
			context = (IGrantContext) value;
		} else if (tag == cPasswordTag) {
			passwordDigest = (String) value;
		} else if (tag == cGrantsTag) {
			// Clearing first makes the tag replace the grants rather than merge them; a null value
			// leaves the role with no grants.
			grants.clear();
			if (value != null) {
				grants.addAll((Collection<XGrant<?, ?>>) value);
			}
		} else {
			super.setXMLTagValue(tag, value);
		}
	}

}
