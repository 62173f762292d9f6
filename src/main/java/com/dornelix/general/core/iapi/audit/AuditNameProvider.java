/*
 * Provides a user name through one replaceable static instance: callers read it with getInstance,
 * and setInstance swaps in another subclass. The default subclass asks
 * AccessController.doPrivileged to run the action that Priv.getSystemProperty builds for the
 * user.name property.
 */
package com.dornelix.general.core.iapi.audit;

import com.dornelix.general.core.iapi.privilege.Priv;

import java.security.AccessController;

public abstract class AuditNameProvider {

    /**
     * The default subclass is installed when the class loads, and setInstance refuses null, so
     * getInstance never returns null.
     */
    private static AuditNameProvider sInstance = new DefaultAuditNameProvider();

    public static void setInstance(AuditNameProvider instance) {
        if (instance == null) {
            throw new NullPointerException("Instance is null");
        } else {
            AuditNameProvider.sInstance = instance;
        }
    }

    public static AuditNameProvider getInstance() {
        return sInstance;
    }

    public AuditNameProvider() {
    }

    public abstract String getUsername();

    public static class DefaultAuditNameProvider extends AuditNameProvider {

        private static final String cUserProperty = "user.name";

        @Override
        public String getUsername() {
            return AccessController.doPrivileged(Priv.getSystemProperty(cUserProperty));
        }
    }

}
