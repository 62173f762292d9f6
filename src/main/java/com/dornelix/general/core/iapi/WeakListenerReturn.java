package com.dornelix.general.core.iapi;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method that returns weak listeners of the interface named by {@link #impl()}.
 */
@Target( { ElementType.METHOD } )
@Retention( RetentionPolicy.RUNTIME )
public @interface WeakListenerReturn
{
    /**
     * The interface name of the listeners.
     */
    public String impl();
}
