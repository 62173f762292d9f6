/*
 * Holds the permission managers, loaded from extensions of "com.dornelix.general.core.permissions"
 * when the lazily created singleton is built. An assertion passes at once for an insecure session;
 * otherwise each manager asserts in registration order, and an exception from any manager ends the
 * loop and propagates.
 */
package com.dornelix.general.core.internal;

import com.dornelix.framework.Element;
import com.dornelix.framework.Extension;
import com.dornelix.general.core.api.permission.IPermissionManager;
import com.dornelix.general.core.api.permission.XPermission;
import com.dornelix.general.core.iapi.SoftException;
import com.dornelix.general.core.iapi.logging.Level;
import com.dornelix.general.core.iapi.privilege.Priv;
import com.dornelix.general.core.iapi.role.CurrentSession;

import java.security.AccessController;
import java.util.ArrayList;
import java.util.List;

/**
 * Manages registration of permission managers
 *
 */
public class PermissionManagerRegistry
{
    List<IPermissionManager> managers = new ArrayList<IPermissionManager>();

    private static PermissionManagerRegistry sInstance = null;

    /**
     * Synchronized so concurrent first calls build one registry; loading happens inside the
     * constructor.
     */
    public static synchronized PermissionManagerRegistry instance()
    {
        if (sInstance == null)
            sInstance = new PermissionManagerRegistry();
        return sInstance;
    }

    protected PermissionManagerRegistry()
    {
        load();
    }

    public void load()
    {
        for (Extension extension : Extension.getExtensions("com.dornelix.general.core.permissions"))
        {
            for (Element elem : extension.getElements())
            {
                // Only permissionManager elements count; a manager that fails to instantiate is
                // logged at info level and skipped, so the remaining extensions still load.
                if (elem.getName().equals("permissionManager"))
                {
                    try
                    {
                        IPermissionManager manager = AccessController.doPrivileged(Priv.<IPermissionManager>createExecutableExtension(elem, "class"));
                        register(manager);
                    }
                    catch (Exception e)
                    {
                        SoftException.raise("com.dornelix.general.core.permission.PermissionManagerRegistry", Level.cInfo, "Skipping Permission Manager", e);
                    }
                }
            }
        }
    }

    public void register(IPermissionManager manager)
    {
        // A manager already present by equals is not added again, so it runs once per assertion.
        if (!managers.contains(manager))
            managers.add(manager);
    }

    public void unregister(IPermissionManager manager)
    {
        managers.remove(manager);
    }

    public <S, C> void assertPermission(final XPermission<S, C> permission, final S sender, final C context)
    {
        if (CurrentSession.isInsecure())
            return;        

        for (final IPermissionManager manager : managers)
        {
            manager.assertPermission(permission, sender, context);
        }
    }
}
