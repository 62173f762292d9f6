/*
 * Maps configuration requests onto per-scope directories. Each scope supplies a base directory,
 * and getDataDirectory creates a named subdirectory beneath it on demand. Files in that
 * subdirectory are exposed as SubxConfigurationNode objects or as raw File handles. Writability
 * checks and directory creation run inside privileged actions, and the System and User variants
 * only fix the scope before delegating. Constructing an instance first runs the one-time migration
 * of old user configuration.
 */
package com.dornelix.general.core.internal.preferences;

import com.dornelix.general.core.api.plugin.ConfigurationScope;
import com.dornelix.general.core.api.preferences.IConfiguration;
import com.dornelix.general.core.api.preferences.IConfigurationNode;
import com.dornelix.general.core.iapi.collection.CollectionUtilities;
import com.dornelix.general.core.iapi.privilege.FileCanWrite;

import java.io.File;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.Collections;
import java.util.List;

public class SubxConfiguration implements IConfiguration {

    public SubxConfiguration() {
        // Migration runs before any lookup, so old user settings are already copied in when nodes
        // are first read; after the first instance the call does nothing.
        ConfigurationMigrationHandler.migrateConfiguration();
    }

    public boolean canWriteToSystemConfiguration() {
        return canWriteToConfiguration(ConfigurationScope.SystemScope);
    }

    public boolean canWriteToUserConfiguration() {
        return canWriteToConfiguration(ConfigurationScope.UserScope);
    }

    /**
     * This checks only the base directory of the scope, not any subdirectory. It returns false
     * when the scope has no directory or the privileged write check fails.
     */
    public boolean canWriteToConfiguration(ConfigurationScope currentScope) {
        File directory = currentScope.getDirectory();
        if (directory != null) {
            Boolean privilegedCheckCanWrite = AccessController.doPrivileged(new FileCanWrite(
                    directory));
            if (privilegedCheckCanWrite) {
                return true;
            }
        }
        return false;
    }

    /**
     * Example: in system scope, dir "prefs" with file "ui.xml" resolves to <system
     * dir>/prefs/ui.xml, or to null if that folder is not writable.
     */
    protected File getSystemConfigurationFile(String configDirName, String configFileName) {
        return getConfigurationFile(ConfigurationScope.SystemScope, configDirName, configFileName);
    }

    protected File getUserConfigurationFile(String configDirName, String configFileName) {
        return getConfigurationFile(ConfigurationScope.UserScope, configDirName, configFileName);
    }

    /**
     * Returns null both when the data directory cannot be obtained and when it exists but is not
     * writable, so callers cannot tell these cases apart. The returned file need not exist yet.
     */
    protected File getConfigurationFile(ConfigurationScope scope, String configDirName,
            String configFileName) {
        // This call may create the subdirectory on disk as a side effect.
        File configDir = getDataDirectory(scope, configDirName);
        if (configDir != null) {
            Boolean canWrite = AccessController.doPrivileged(new FileCanWrite(configDir));
            if (canWrite) {
                return new File(configDir, configFileName);
            }

        }
        return null;
    }

    /**
     * Creates the directory if it is missing. Returns null when the scope has no directory or
     * when it was missing and mkdirs failed; an existing but unwritable directory is still
     * returned.
     */
    protected File getDataDirectory(ConfigurationScope scope, String configDirName) {
        // scope.getDirectory() may be null here; there is then no directory to return.
        File scopeDirectory = scope.getDirectory();
        if (scopeDirectory == null) {
            return null;
        }
        final File file = new File(scopeDirectory, configDirName);
        // true when the directory is missing and could not be created
        Boolean canTest = AccessController.doPrivileged(new PrivilegedAction<Boolean>() {
            @Override
            public Boolean run() {
                if (!file.exists()) {
                    // mkdirs also creates missing parent directories. An existing path is kept
                    // even when it is a plain file, which is why the node listing methods also
                    // test isDirectory.
                    if (!file.mkdirs()) {
                        return true;
                    }
                }
                return false;
            }
        });
        if (canTest) {
            return null;
        }
        return file;
    }

    protected File getSystemConfigurationDirectory(String configDirName) {
        return getDataDirectory(ConfigurationScope.SystemScope, configDirName);
    }

    protected File getUserConfigurationDirectory(String configDirName) {
        return getDataDirectory(ConfigurationScope.UserScope, configDirName);
    }

    @Override
    public IConfigurationNode getConfigurationNode(ConfigurationScope scope,
            String configurationDirName, String configurationFileName) {
        // configDir may be null. The node is still built, and its stream getters then return null
        // while its canWrite returns false.
        File configDir = getDataDirectory(scope, configurationDirName);
        return new SubxConfigurationNode(configDir, configurationFileName);
    }

    @Override
    public IConfigurationNode getUserConfigurationNode(String configurationDirName,
            String configurationFileName) {
        return getConfigurationNode(ConfigurationScope.UserScope, configurationDirName,
                configurationFileName);
    }

    @Override
    public IConfigurationNode getSystemConfigurationNode(String configurationDirName,
            String configurationFileName) {
        return getConfigurationNode(ConfigurationScope.SystemScope, configurationDirName,
                configurationFileName);
    }

    @Override
    public boolean canWriteToSystemConfigurationPath(String configurationDirName) {
        return canWriteToConfigurationPath(ConfigurationScope.SystemScope, configurationDirName);
    }

    @Override
    public boolean canWriteToUserConfigurationPath(String configurationDirName) {
        return canWriteToConfigurationPath(ConfigurationScope.UserScope, configurationDirName);
    }

    /**
     * Unlike canWriteToConfiguration, this tests the named subdirectory and creates it first if it
     * is missing, so even a query can change the disk.
     */
    @Override
    public boolean canWriteToConfigurationPath(ConfigurationScope scope, String configDirName) {
        File configDir = getDataDirectory(scope, configDirName);
        if (configDir != null) {
            Boolean canWrite = AccessController.doPrivileged(new FileCanWrite(configDir));
            if (canWrite) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void deleteConfigurationNode(ConfigurationScope scope, String configurationDirName,
            String configurationFileName) {
        // Deletion is delegated to the node, which resolves the file from the same data directory
        // and name used for reading and writing.
        IConfigurationNode node = getConfigurationNode(scope, configurationDirName,
                configurationFileName);
        if (node != null) {
            node.deleteConfiguration();
        }
    }

    @Override
    public void deleteSystemConfigurationNode(String configurationDirName,
            String configurationFileName) {
        deleteConfigurationNode(ConfigurationScope.SystemScope, configurationDirName,
                configurationFileName);
    }

    @Override
    public void deleteUserConfigurationNode(String configurationDirName,
            String configurationFileName) {
        deleteConfigurationNode(ConfigurationScope.UserScope, configurationDirName,
                configurationFileName);
    }

    /**
     * Each file in the directory becomes a node rooted at the data directory with the file's
     * name, so that node's streams open the file itself.
     */
    @Override
    public List<IConfigurationNode> getUserConfigurationNodes(String configurationDirName) {
        File dataDirectory = getDataDirectory(ConfigurationScope.UserScope, configurationDirName);
        if ((dataDirectory != null) && dataDirectory.isDirectory()) {
            List<IConfigurationNode> result = CollectionUtilities.createArrayList();
            // listFiles also returns subdirectories, and each becomes a node as well; the order is
            // not guaranteed.
            for (File file : dataDirectory.listFiles()) {
                result.add(new SubxConfigurationNode(dataDirectory, file.getName()));
            }
            return result;
        }
        return Collections.emptyList();
    }

    @Override
    public List<IConfigurationNode> getSystemConfigurationNodes(String configurationDirName) {
        // This mirrors the user variant for the system scope. The empty list covers a scope with
        // no directory, a failed creation, and a path that is not a directory.
        File dataDirectory = getDataDirectory(ConfigurationScope.SystemScope, configurationDirName);
        if ((dataDirectory != null) && dataDirectory.isDirectory()) {
            List<IConfigurationNode> result = CollectionUtilities.createArrayList();
            for (File file : dataDirectory.listFiles()) {
                result.add(new SubxConfigurationNode(dataDirectory, file.getName()));
            }
            return result;
        }
        return Collections.emptyList();
    }

}
