/*
 * Single shared holder of the system and user Preferences nodes. On first access each node
 * defaults to the node for this class's package, unless setPreferencesRootNode has already named a
 * path. Calling setPreferencesRootNode later replaces both nodes for any later getter calls.
 */
package com.dornelix.general.core.iapi.preferences;

import java.util.prefs.Preferences;

public class SubxPreferences {
    private static SubxPreferences sInstance;

    private Preferences systemPreferences;
    private Preferences userPreferences;

    public static SubxPreferences instance() {
        if (sInstance == null) {
            sInstance = new SubxPreferences();
        }
        return sInstance;
    }

    private SubxPreferences() {
    }

    public void setPreferencesRootNode(String inPreferencesRootNode) {
        // The same path names the node under both the system root and the user root.
        systemPreferences = Preferences.systemRoot().node(inPreferencesRootNode);
        userPreferences = Preferences.userRoot().node(inPreferencesRootNode);
    }

    public Preferences getSystemPreferences() {
        if (systemPreferences == null) {
            systemPreferences = Preferences.systemNodeForPackage(getClass());
        }
        return systemPreferences;
    }

    public Preferences getUserPreferences() {
        if (userPreferences == null) {
            userPreferences = Preferences.userNodeForPackage(getClass());
        }
        return userPreferences;
    }
}
