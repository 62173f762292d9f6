/*
 * Holds one string that serves as both the source and the display text. Setting it posts a
 * ValueChange carrying the old and new values, whose set override writes the field, and then tells
 * each registered IStringProvider.Listener that the display string changed.
 */
package com.dornelix.general.core.iapi;

import com.dornelix.general.core.api.IStringProvider;
import com.dornelix.general.core.api.change.ValueChange;
import com.dornelix.general.core.api.notification.AbstractNotifier;

/**
    SimpleStringProvider is an IStringProvider backed by a plain text string.
 */
public class SimpleStringProvider extends AbstractNotifier implements IStringProvider
{
    /**
        The text string.
     */
    protected String    text;

    /**
        Default constructor.
     */
    public SimpleStringProvider()
    {
    }

    /**
        Constructor.

        @param s    The initial string.
     */
    public SimpleStringProvider(String s)
    {
        // Chains to the default constructor so the notifier base is built before text is assigned.
        this();

        this.text = s;
    }

    /**
        @see com.dornelix.general.core.api.IStringProvider#getSourceString()
     */
    public String getSourceString()
    {
        return this.text;
    }

    /**
        @see com.dornelix.general.core.api.IStringProvider#getDisplayString()
     */
    public String getDisplayString()
    {
        // The display text is the same field as the source text, with no formatting applied.
        return this.text;
    }
    
    /**
        @see com.dornelix.general.core.api.IStringProvider#setSourceString(java.lang.String)
     */
    public void setSourceString(String text)
    {
        // The current value is captured here as the old value before the set override can
        // overwrite the field.
        new ValueChange<String>(
            this.text, 
            text)
        {
            protected void set(String text) { SimpleStringProvider.this.text = text; }
        }.post();
        
        // Listeners are told on every call, whether or not the new text differs from the old.
        for (IStringProvider.Listener listener : getListenerArray(IStringProvider.Listener.class))
        {
            listener.displayStringChanged(this);
        }
    }
}
