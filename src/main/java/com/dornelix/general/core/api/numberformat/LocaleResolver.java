package com.dornelix.general.core.api.numberformat;

import java.util.Locale;
import java.util.function.Supplier;

/**
 * Single source for resolving the {@link Locale} to use in formatting,
 * parsing, and conversion code paths.
 *
 * <p>Code should call into this class instead of
 * {@link Locale#getDefault()} or {@link Locale#getDefault(Locale.Category)}
 * directly.
 *
 * <p>When no client supplier is registered, resolution falls back to the
 * JVM default. Client code may set the optional user supplier
 * via {@link #registerClientLocaleSupplier(Supplier)}.
 *
 * <p>APIs that take a {@link DataContext} accept any data-carrying object
 * that exposes a {@link Locale} via {@link DataContext#getLocale()}. These
 * APIs do not consult the user supplier; the provided context wins.
 *
 * <p>The only system-derived Locale returned by {@link #forUser()} and
 * {@link #forData(DataContext)} is the bare {@link Locale#getDefault()},
 * used when the supplier or data context yields null.
 */
public final class LocaleResolver
{
    private LocaleResolver()
    {
    }

    /**
     * Minimal abstraction for any data-carrying object that can
     * surface a {@link Locale}.
     */
    @FunctionalInterface
    public interface DataContext
    {
        Locale getLocale();
    }

    /**
     * Volatile so a supplier registered on one thread is seen by formatting calls on other threads
     * without locking.
     */
    private static volatile Supplier<Locale> clientLocaleSupplier;

    /**
     * Reset the registered client locale supplier to null.
     */
    static void reset()
    {
        // Package-private so only code in this package can clear the supplier; afterwards
        // forUser() returns the JVM default.
        clientLocaleSupplier = null;
    }

    /**
     * Register a supplier of the current client UI locale.
     *
     * <p>If no supplier has been registered, {@link #forUser()}
     * falls through to {@link Locale#getDefault()}.
     *
     * @param supplier supplier of the current user locale, or null to clear
     */
    public static void registerClientLocaleSupplier( Supplier<Locale> supplier )
    {
        clientLocaleSupplier = supplier;
    }

    /**
     * Resolve the locale for user-facing contexts.
     *
     * <p>Resolution order:
     * <ol>
     * <li>Registered client supplier, when it yields a non-null locale.
     * <li>{@link Locale#getDefault()} — bare JVM default.
     * </ol>
     *
     * <p>The returned Locale is not necessarily a supported
     * {@link SubxLocale}; use {@link #forUserSubxLocale()} for that.
     */
    public static Locale forUser()
    {
        // Read the field once into a local so a concurrent clear between the null check and the
        // get cannot cause a NullPointerException.
        final Supplier<Locale> supplier = clientLocaleSupplier;
        return fallbackToSystem( supplier );
    }

    /**
     * Resolve the locale for data-result contexts.
     *
     * <p>Resolution order:
     * <ol>
     * <li>{@code context.getLocale()} when the context is non-null and
     *     yields a non-null locale.
     * <li>{@link Locale#getDefault()} — bare JVM default.
     * </ol>
     *
     * <p>This method does NOT consult the registered client supplier.
     * Callers needing the user locale should call {@link #forUser()}
     * explicitly.
     */
    public static Locale forData( DataContext context )
    {
        // A null context becomes a null supplier, so forData(null) returns the JVM default instead
        // of throwing.
        Supplier<Locale> contextSupplier = context == null ? null : context::getLocale;
        return fallbackToSystem( contextSupplier );
    }

    private static Locale fallbackToSystem( Supplier<Locale> primary )
    {
        // Both a missing supplier and a supplier yielding null fall back to Locale.getDefault();
        // callers of forUser and forData therefore never receive null.
        Locale result = primary == null ? null : primary.get();
        return result != null ? result : Locale.getDefault();
    }

    /**
     * Returns {@link Locale#getDefault()}.
     */
    public static Locale unassessedSystemDefault()
    {
        return Locale.getDefault();
    }

    /**
     * Returns {@code Locale.getDefault(Locale.Category.FORMAT)}.
     */
    public static Locale unassessedFormatDefault()
    {
        // May differ from Locale.getDefault() when the FORMAT category has been set separately
        // from the display default.
        return Locale.getDefault( Locale.Category.FORMAT );
    }

    /**
     * Intentional system-default fallback for paths where no client
     * locale applies. Returns {@link Locale#getDefault()}.
     *
     * <p>If a call site needs a locale for a user or data context, use
     * {@link #forUser()} or {@link #forData(DataContext)} instead.
     */
    public static Locale intentionalSystemDefault()
    {
        return Locale.getDefault();
    }

    /**
     * @deprecated Transitional bridge returning a raw {@link Locale}
     * for code paths that have not yet migrated to
     * {@link #forUserSubxLocale()}. Always returns
     * {@link Locale#getDefault()}.
     */
    @Deprecated
    public static Locale forUserTransitional()
    {
        // Ignores any registered client supplier, so its result can differ from forUser().
        return Locale.getDefault();
    }

    /**
     * @deprecated Transitional bridge returning a raw {@link Locale}
     * for data-context call sites that have not yet migrated to
     * {@link #forDataSubxLocale(DataContext)}. Resolution:
     * {@link Locale#getDefault()} for a null context, otherwise
     * {@code context.getLocale()} when non-null, else
     * {@code SubxLocale.getDefault().getJavaLocale()}.
     */
    @Deprecated
    public static Locale forDataTransitional( DataContext context )
    {
        // Unlike forData, a context whose locale is null falls back to SubxLocale's default here,
        // not to the JVM default; only a null context yields Locale.getDefault().
        if( context == null )
        {
            return Locale.getDefault();
        }
        Locale contextLocale = context.getLocale();
        return contextLocale != null ? contextLocale
                                     : SubxLocale.getDefault().getJavaLocale();
    }

    /**
     * {@link SubxLocale}-typed shortcut for {@link #forUser()}. The
     * resolved locale is bridged to a supported bucket via
     * {@link SubxLocale#create}.
     */
    public static SubxLocale forUserSubxLocale()
    {
        return SubxLocale.create( forUser() );
    }

    /**
     * {@link SubxLocale}-typed shortcut for {@link #forData(DataContext)}.
     * The raw-Locale resolution here falls through to
     * {@link Locale#getDefault()} when no {@link DataContext} locale is
     * available; the result is bridged via {@link SubxLocale#create}.
     */
    public static SubxLocale forDataSubxLocale( DataContext context )
    {
        return SubxLocale.create( forData( context ) );
    }
}
