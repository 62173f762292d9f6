/*
 * Maps service types to implementation classes and builds instances by reflection through a public
 * no-arg constructor. Registered services and default implementations are kept in separate maps,
 * each with a singleton subset, and lookup takes a singleton registration first, then a registered
 * service, then a default. Shared instances are cached per type and dropped whenever register or
 * unregister changes that type, so the next request builds a new one. Every method except
 * registerDefaultImplementation synchronizes on the registry.
 */
package com.dornelix.general.core.iapi;

import com.dornelix.general.core.api.XServiceProviderRegistry;
import com.dornelix.general.core.iapi.logging.StaticLoggerFactory;

import java.lang.reflect.Constructor;
import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.slf4j.Logger;

public class ServiceProviderRegistry
        implements
            XServiceProviderRegistry
{
    private static Logger logger = StaticLoggerFactory.getLogger( ServiceProviderRegistry.class );

    /**
     * The fallback consulted last; unregister leaves these entries in place.
     */
    private Map<Class< ? >, Class< ? >> defaultImplementations
            = new HashMap<Class< ? >, Class< ? >>();

    /**
     * Written by every register call, whatever its singleton flag.
     */
    private Map<Class< ? >, Class< ? >> services = new HashMap<Class< ? >, Class< ? >>();

    /**
     * A subset of services; getService uses membership here to route a type through the cache.
     */
    private Map<Class< ? >, Class< ? >> singletons = new HashMap<Class< ? >, Class< ? >>();

    /**
     * Read only by getService's routing check, never by getImplementationClass.
     */
    private Map<Class< ? >, Class< ? >> defaultSingletons = new HashMap<Class< ? >, Class< ? >>();

    /**
     * ClassValue computes a type's value once and keeps it until remove is called; a null result
     * is kept as well, so a type with no implementation keeps answering null until register or
     * unregister removes its entry.
     */
    private ClassValue<Object> singletonValues = new ClassValue<Object>()
    {

        @Override
        protected Object computeValue( Class< ? > type )
        {
            try
            {
                // Uses the same precedence as getService, so a type registered as non-singleton
                // still gets one cached instance here. For example, after register(Foo, FooImpl,
                // false), getSingletonService(Foo) returns one shared FooImpl while
                // getService(Foo) builds a new one each time.
                Class< ? > clazz = getImplementationClass( type );
                if( clazz == null )
                {
                    return null;
                }
                return create( type, clazz );
            }
            catch( PrivilegedActionException e )
            {
                ServiceProviderRegistry.logger.error( e.getMessage(), e );
                return null;
            }
        }
    };

    /**
     * Returns null when the type has no registration and no default.
     */
    protected Class< ? > getImplementationClass( Class< ? > type )
    {
        Class< ? > clazz = singletons.get( type );
        if( clazz == null )
        {
            clazz = services.get( type );
        }
        if( clazz == null )
        {
            clazz = defaultImplementations.get( type );
        }
        return clazz;
    }

    /**
     * Method getService.
     * 
     * @param <T>
     * @param type
     *            Class<T>
     * @return T
     * @see com.dornelix.general.core.api.XServiceProviderRegistry#getService(Class<T>)
     */
    @Override
    
    public synchronized <T> T getService( Class<T> type )
    {
        // Singleton types (a singleton registration, or a singleton default with no registered
        // service) go through the ClassValue cache so that they always return the shared
        // instance; other types get a new instance on each call.
        if( singletons.containsKey( type )
                || !services.containsKey( type ) && defaultSingletons.containsKey( type ) )
        {
            return type.cast( singletonValues.get( type ) );
        }

        // Reached for non-singleton registrations and non-singleton defaults; a singleton default
        // is also skipped once a non-singleton service is registered for the type.
        Class< ? > clazz = getImplementationClass( type );
        if( clazz != null )
        {
            try
            {
                return create( type, clazz );
            }
            catch( PrivilegedActionException e )
            {
                SoftException.raise( this.getClass(), e.getException() );
                return null;
            }

        }
        return null;
    }

    /**
     * Any exception from the constructor lookup, the construction or the cast is rethrown as a
     * RuntimeException that carries it as the cause; the cast fails when implClass is not a
     * subtype of type.
     */
    private <T> T create( Class<T> type, Class< ? > implClass )
            throws PrivilegedActionException
    {
        return AccessController.doPrivileged( (PrivilegedExceptionAction<T>)() ->
        {
            try
            {
                Constructor< ? > constructor = implClass.getConstructor();
                if( constructor == null )
                    throw new InstantiationException( "No no-arg constructor found for "
                            + implClass.getName() );
                Object newInstance = constructor.newInstance();
                return type.cast( newInstance );
            }
            catch( Exception e )
            {
                throw new RuntimeException( e.getMessage(), e );
            }
        } );
    }

    /* (non-Javadoc)
     * @see com.dornelix.general.core.api.XServiceProviderRegistry#getSingletonService(java.lang.Class)
     */
    @Override
    
    public synchronized <T> T getSingletonService( Class<T> type )
    {
        // Ignores the singleton flags, so any type that resolves to an implementation is served
        // from the cache.
        return type.cast( singletonValues.get( type ) );
    }
    
    /**
     * Method register.
     * 
     * @param <T>
     * @param type
     *            Class<T>
     * @param impl
     *            Class<? extends T>
     * @param asSingleton
     *            boolean
     * @see com.dornelix.general.core.api.XServiceProviderRegistry#register(Class<T>,
     *      Class<? extends T>, boolean)
     */
    @Override
    public synchronized <T> void register( Class<T> type, Class< ? extends T> impl,
            boolean asSingleton )
    {
        logger.info( "Registering {}class {} as {}", asSingleton ? "singleton " : "",
                impl.getName(), type.getName() );
        // Replaces any earlier registration for the type.
        services.put( type, impl );
        if( asSingleton )
        {
            singletons.put( type, impl );
        }
        else
        {
            // Re-registering as non-singleton clears an earlier singleton flag.
            singletons.remove( type );
        }
        // Drops the cached instance so the next lookup builds from the new class; callers that
        // already hold the old instance keep it.
        singletonValues.remove( type );
    }

    /**
     * Method unregister.
     * 
     * @param type
     *            Class<?>
     * @param impl
     *            Class<?>
     * @see com.dornelix.general.core.api.XServiceProviderRegistry#unregister(Class<?>,
     *      Class<?>)
     */
    @Override
    public synchronized void unregister( Class< ? > type, Class< ? > impl )
    {
        logger.info( "Unregistering type {}", type.getName() );
        // Removes the entry only when impl matches the class currently registered, so a late
        // unregister for a replaced implementation leaves the newer one alone; for an unregistered
        // type, get returns null, which does not equal a non-null impl, so nothing is removed.
        if( Objects.equals( services.get( type ), impl ) )
        {

            services.remove( type );

            singletons.remove( type );

            // Default implementations and their singleton flags are kept, so the type falls back
            // to its default after unregistering.
            singletonValues.remove( type );
        }
    }

    /**
     * Method registerDefaultImplementation.
     * 
     * @param type
     *            Class<?>
     * @param defaultImpl
     *            Class<?>
     * @param asSingleton
     *            boolean
     * @see com.dornelix.general.core.api.XServiceProviderRegistry#registerDefaultImplementation(Class<?>,
     *      Class<?>, boolean)
     */
    @Override
    public void registerDefaultImplementation( Class< ? > type, Class< ? > defaultImpl,
            boolean asSingleton )
    {
        logger.info( "Registering default {}class {} as {}", asSingleton ? "singleton " : "",
                defaultImpl.getName(), type.getName() );
        // Replaces any earlier default; a registered service for the type still takes precedence
        // over it.
        defaultImplementations.put( type, defaultImpl );
        if( asSingleton )
        {
            defaultSingletons.put( type, defaultImpl );
        }
        else
        {
            defaultSingletons.remove( type );
        }
    }
}
