/*
 * Checks XPermission.checkPermission in three states. Before the refusing manager is registered,
 * the permission is granted. While that manager is on the Bus, checkPermission refuses and
 * Bus.assertPermission throws. Inside CurrentSession.performInsecurely, the managers are bypassed.
 */
package com.dornelix.general.core.api.permission;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dornelix.framework.junit.FrameworkTest;
import com.dornelix.general.core.iapi.role.CurrentSession;

import org.junit.Test;

public class PermissionTest extends FrameworkTest {

	@Test
	public void permissionsWithAndWithoutAManager() {
		final XPermission<Object, String> permission = XPermission.cFactory.create(Object.class, String.class, "T/Open");
		assertTrue(permission.checkPermission(null, "x"));

		// The anonymous manager throws for every permission, sender and context.
		IPermissionManager refuser = new IPermissionManager() {
			@Override
			public <S, C> void assertPermission(XPermission<S, C> p, S sender, C context) throws PermissionException {
				throw new PermissionException("no");
			}
		};
		XPermission.Bus.register(refuser);
		try {
			assertFalse(permission.checkPermission(null, "x"));
			try {
				XPermission.Bus.assertPermission(permission, null, "x");
				fail();
			} catch (PermissionException expected) {
			}
			assertTrue("insecure sessions skip the managers",
					CurrentSession.performInsecurely(() -> permission.checkPermission(null, "x")));
		} finally {
			// Unregistering in finally keeps the refusing manager off the Bus for later tests.
			XPermission.Bus.unregister(refuser);
		}
	}
}
