package com.dornelix.general.core.api.permission;

import com.dornelix.general.core.internal.Permission;
import com.dornelix.general.core.internal.PermissionManagerRegistry;

/**
 * A permission is identified by a namespace. It has a sender and a context, which are used to pass around
 * relevant information in the process of permission evaluation. A user is typically associated using the sender.
 * I.e. the IPermissionManager contains rules that check if the user can do an operation.
 *
 * A typical way of setting up a permission...
 *
 * XPermission<Object,IDatabaseConnection> sOpenDB = XPermission.cFactory.create(Object.class, IDatabaseConnection.class, "TestPlugin/TestDB/Open");
 *
 * Then checking for permissions...
 *
 * XPermission.Bus.assertPermission(sOpenDB, user, databaseConnection);
 */
public interface XPermission<S, C>
{
	public Class<S> getDeclaringClass();
	public Class<C> getContextClass();

	public S castSender(Object sender);
	public C castContext(Object context);
	public String getName();

	public boolean checkPermission(final S sender, final C context);

	/**
	 * Throws a PermissionException if checkPermission fails for the given parameters...
	 */
	public void assertPermission(final S sender, final C context)
		throws PermissionException;


	/*-------------------------------------------------[ Factory... ]---------------------------------------------------*/

	public static class Factory
	{
		public <S, C>
		XPermission<S, C> create(Class<S> declarator, Class<C> context, String name)
		{
			// Every call builds a new Permission object; the name alone does not make two calls
			// return the same instance.
			return new Permission<>(declarator, context, name);
		}
	}

	/**
	 * Shared factory instance, so permissions can be declared as static fields without creating a
	 * Factory each time.
	 */
	public static final Factory cFactory = new Factory();


	/*--------------------------------------------------[ Bus...]---------------------------------------------------*/

	public static class Bus
	{
		/**
		 * A manager takes part in checks made through the Bus only while it is registered.
		 */
		public static void register(IPermissionManager permissionManager)
		{
			PermissionManagerRegistry.instance().register(permissionManager);
		}

		public static void unregister(IPermissionManager permissionManager)
		{
			PermissionManagerRegistry.instance().unregister(permissionManager);
		}

		public static <S, C>
		void assertPermission(XPermission<S, C> permission, S sender, C context)
		{
			// Goes through every manager in the shared registry, not only through the permission's
			// own checkPermission.
			PermissionManagerRegistry.instance().assertPermission(permission, sender, context);
		}
	}

}
