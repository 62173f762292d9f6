/*
 * Tests roles, grants and sessions: the default role of a thread, grants that derive from a
 * parent, a password-protected role, and the rule that changing a role's grants needs its own
 * permission. The fields build a small grant tree: docs sits under root, and docs.create(ctx)
 * makes the docs grant for ctx. Each anonymous IGrantContext is a distinct context, which the
 * tests use to show that grants are tied to their context.
 */
package com.dornelix.general.core.iapi.role;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dornelix.framework.junit.FrameworkTest;
import com.dornelix.general.core.api.role.GrantException;
import com.dornelix.general.core.api.role.IGrantContext;
import com.dornelix.general.core.api.role.IParentGrantFactory;
import com.dornelix.general.core.api.role.ParentGrantFactory;
import com.dornelix.general.core.api.role.XGrant;
import com.dornelix.general.core.api.role.XRole;
import com.dornelix.general.core.api.role.XSession;

import org.junit.Test;

public class RoleTest extends FrameworkTest {

	private final IGrantContext ctx = new IGrantContext() {
	};
	private final IParentGrantFactory<IGrantContext> root = IParentGrantFactory.Factory.createRoot();
	private final ParentGrantFactory<IGrantContext> docs = new ParentGrantFactory<IGrantContext>(root, "docs", "Documents");

	@Test
	public void rolesGrantsAndSessions() {
		// With no login on the thread, the current session has the default role, which lacks the
		// docs grant.
		assertEquals("Default Role", CurrentSession.getThreadCurrentSession().getRole().getName());
		assertFalse(CurrentSession.hasGrant(docs.create(ctx)));

		XRole editor = XRole.cFactory.create(ctx, "Editor", docs.create(ctx));
		// The editor role has no password, so login accepts null.
		XSession session = editor.login(null);
		XGrant<IGrantContext, XGrant.NullTarget> edit = docs.create(ctx).deriveGrant("edit");
		// A derived grant's id joins the ids along its parent chain with dots.
		assertEquals(".docs.edit", edit.getId());
		assertTrue(session.isAuthorized(edit));
		// The same factory with a different context gives a grant the session does not hold.
		assertFalse("grants of another context are not held", session.isAuthorized(docs.create(new IGrantContext() {
		})));
		// performOperation runs the lambda with this session current, so the static hasGrant check
		// sees the editor's grant.
		assertTrue(session.performOperation(() -> CurrentSession.hasGrant(edit)));
		try {
			session.assertGranted(new ParentGrantFactory<IGrantContext>(root, "admin", "").create(ctx));
			fail();
		} catch (GrantException e) {
			// The message names the role and the id of the missing grant.
			assertEquals("Editor does not have required grant: .admin", e.getMessage());
		}
	}

	@Test
	public void passwordsGuardLogin() {
		// The uber role created with a password must be logged in with that exact password; a
		// wrong one gives null.
		XRole role = XInternalRole.cUberRoleFactory.create(ctx, "secret");
		assertTrue(role.hasPassword());
		assertNull(role.login("wrong"));
		XSession session = role.login("secret");
		assertNotNull(session);
		assertTrue("the uber role holds the context's root grant", session.isAuthorized(docs.create(ctx)));
	}

	@Test
	public void grantingNeedsTheRoleModificationGrant() {
		final XRole role = XRole.cFactory.create(ctx, "Viewer");
		// A role cannot change its grants without the role-modification grant; a plain grant call
		// throws.
		assertFalse(role.canToggleGrant(docs.create(ctx)));
		try {
			role.grant(docs.create(ctx));
			fail();
		} catch (GrantException expected) {
		}
		// Run insecurely, the same grant call succeeds and the role then holds the grant.
		CurrentSession.performInsecurely(() -> {
			role.grant(docs.create(ctx));
			return null;
		});
		assertTrue(role.can(docs.create(ctx)));

		// An unmodifiable role refuses grants even when run insecurely, with
		// UnsupportedOperationException rather than a GrantException.
		XRole fixed = XRole.cFactory.createUnmodifiableRole(ctx, "Fixed");
		try {
			CurrentSession.performInsecurely(() -> {
				fixed.grant(docs.create(ctx));
				return null;
			});
			fail();
		} catch (UnsupportedOperationException expected) {
		}
	}
}
