/*
 * Copies configuration from an older per-user location, a hidden folder in the home directory,
 * into the user-scope configuration directory. This is tried at most once while the class is
 * loaded. The copy happens only when the new directory already exists or can be created and is
 * empty, so existing settings are never overwritten. A copy failure is handed to
 * SoftException.raise instead of being thrown to the caller.
 */
package com.dornelix.general.core.internal.preferences;

import com.dornelix.general.core.api.plugin.ConfigurationScope;
import com.dornelix.general.core.iapi.SoftException;
import com.dornelix.general.core.iapi.privilege.Priv;
import com.dornelix.general.core.iapi.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.security.AccessController;

class ConfigurationMigrationHandler {

    /**
     * This flag is set before any checks are made, so a skipped or failed attempt is never
     * retried.
     */
    private static boolean migrated = false;

    private static File getOldLocation() {
        // Reading user.home inside a privileged block lets the lookup run with this code's own
        // permissions rather than those of its callers.
        String userDir = AccessController.doPrivileged(Priv.getSystemProperty("user.home")); //$NON-NLS-1$
        return new File(userDir, ".subx_configuration"); //$NON-NLS-1$
    }

    public static void migrateConfiguration() {
        // We only need to migrate once, and that's when we access the user
        // directory for the first time
        if (!migrated) {
            migrated = true;
            // A null directory means the user scope has nowhere to migrate to, and the flag stays
            // set.
            File newLocation = ConfigurationScope.UserScope.getDirectory();
            if (newLocation == null) {
                return;
            }
            boolean exists = newLocation.exists();
            if (!exists) {
                exists = newLocation.mkdirs();
            }
            if (exists) {
                String[] list = newLocation.list();
                if (list.length == 0) { // if we don't have anything, worth
                                        // checking the old location.
                    File oldLocation = getOldLocation();
                    if (oldLocation.exists()) {
                        try {
                            FileUtils.copy(oldLocation, newLocation);
                        } catch (IOException e) {
                            SoftException.raise("Unable to migrate subx configuration", e);
                        }
                    }
                }
            }
        }
    }

}
