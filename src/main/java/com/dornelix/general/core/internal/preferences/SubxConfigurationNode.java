/*
 * Represents one configuration file as a root directory plus a file name and rebuilds the File on
 * each call. The stream getters return null instead of throwing when the root or name is missing,
 * the file is absent or empty, or opening fails. Callers must close any stream they receive.
 * exists, getAsFile and deleteConfiguration all use the same root and name pair.
 */
package com.dornelix.general.core.internal.preferences;

import com.dornelix.general.core.api.preferences.IConfigurationNode;
import com.dornelix.general.core.iapi.privilege.FileCanWrite;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.AccessController;
import java.security.PrivilegedAction;

public class SubxConfigurationNode implements IConfigurationNode {

    String name;
    File root;

    public SubxConfigurationNode(File root, String name) {
        this.name = name;
        this.root = root;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean canWrite() {
        // This tests the directory, not the file, so a read-only file in a writable directory
        // still reports true.
        if (root != null) {
            Boolean canWrite = AccessController.doPrivileged(new FileCanWrite(root));
            if (canWrite) {
                return true;
            }
        }
        return false;
    }

    @Override
    public InputStream getInputStream() {
        if ((root == null) || (name == null) || (name.length() == 0)) {
            return null;
        }
        final File file = new File(root, name);
        Boolean nullCase = AccessController.doPrivileged(new PrivilegedAction<Boolean>() {

            @Override
            public Boolean run() {
                if (!file.exists()) {
                    return true;
                }
                // An empty file is treated like a missing one, so readers get null rather than a
                // stream with no data.
                if (file.length() == 0) {
                    return true;
                }
                return false;
            }
        });
        if (nullCase) {
            return null;
        }
        try {
            return new FileInputStream(file);
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    @Override
    public OutputStream getOutputStream() {
        if ((root == null) || (name == null) || (name.length() == 0)) {
            return null;
        }
        File file = new File(root, name);
        try {
            // FileOutputStream truncates an existing file and creates a missing one, but it does
            // not create parent directories. Any failure, including a SecurityException, yields
            // null.
            return new FileOutputStream(file);
        } catch (Exception e) {
            return null;
        }
    }


    @Override
    public void deleteConfiguration() {
        final File file = new File(root, name);
        AccessController.doPrivileged(new PrivilegedAction<Boolean>() {
            @Override
            public Boolean run() {
                 // The result of the delete is not passed back to the caller; use exists()
                 // afterwards to learn whether the file is gone.
                 return file.delete();
            }
        });
    }

    @Override
    public boolean exists() {
        return getAsFile().exists();
    }

    @Override
    public File getAsFile() {
        return new File(root, name);
    }

    @Override
    public String toString() {
            // A null root prints as null, like a null name.
            return (root == null ? null : root.getName()) + "/" + name; //$NON-NLS-1$
    }

}
