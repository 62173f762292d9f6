/*
 * Named permission declared by one class for one context type; checks go to
 * PermissionManagerRegistry unless the Suppress system property was true at class load, in which
 * case every check passes.
 */
package com.dornelix.general.core.internal;

import com.dornelix.general.core.api.permission.PermissionException;
import com.dornelix.general.core.api.permission.XPermission;
import com.dornelix.general.core.iapi.privilege.Priv;

import java.security.AccessController;

public class Permission<S, C> implements XPermission<S, C>
{
    /**
     * Read once, through a privileged action, when the class loads; changing the property
     * afterwards has no effect.
     */
    private static final boolean sSuppressPermissions = AccessController.doPrivileged(Priv.getBooleanSystemProperty("com.dornelix.general.core.permission.Permission.Suppress")).booleanValue();

    String name;
    Class<S> declarator;
    Class<C> context;

    public Permission(Class<S> declarator, Class<C> context, String name)
    {
        this.declarator = declarator;
        this.context = context;
        this.name = name;
    }

    @Override
    public Class<S> getDeclaringClass()
    {
        return declarator;
    }

    @Override
    public Class<C> getContextClass()
    {
        return context;
    }

    /**
     * Class.cast throws ClassCastException for an object of the wrong type and passes null
     * through.
     */
    @Override
    public S castSender(Object obj)
    {
        return declarator.cast(obj);
    }

    @Override
    public C castContext(Object obj)
    {
        return context.cast(obj);
    }

    @Override
    public String getName()
    {
        return name;
    }

    @Override
    public String toString()
    {
        return "Permission: " + declarator.getName() + " - " + name;
    }

    @Override
    public boolean checkPermission(S sender, C context)
    {
        // Only PermissionException becomes false; any other runtime exception still propagates.
        try
        {
            assertPermission(sender, context);
            return true;
        }
        catch(PermissionException e)
        {
            return false;
        }
    }

    @Override
    public void assertPermission(S sender, C context) throws PermissionException
    {
        if (!sSuppressPermissions)
        {
            PermissionManagerRegistry.instance().assertPermission(this, sender, context);
        }
    }
}
