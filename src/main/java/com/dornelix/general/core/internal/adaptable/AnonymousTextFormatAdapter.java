/*
 * Lets any object implementing IHasAnonymousTextFormat be used as the mutable text format and
 * alignment interfaces by wrapping it in an inner Adapter. Each typed getter and setter maps its
 * XProperty to the anonymous analog from XAnonymousProperty.cFactory and reads or writes that on
 * the target. A missing value falls back to the target's overrideDefaultPropertyValue, then to
 * built-in defaults. A setter does nothing when the target refuses the property; otherwise it
 * writes the value and tells the target's property listeners, giving the wrapper as source with
 * the old and new values.
 */
package com.dornelix.general.core.internal.adaptable;

import com.dornelix.general.core.api.adaptable.IAdapter;
import com.dornelix.general.core.api.notification.IListener;
import com.dornelix.general.core.api.property.IHasAlignment;
import com.dornelix.general.core.api.property.IHasAnonymousTextFormat;
import com.dornelix.general.core.api.property.IHasFont;
import com.dornelix.general.core.api.property.IHasTextFormat;
import com.dornelix.general.core.api.property.IPropertyObject;
import com.dornelix.general.core.api.property.XAnonymousProperty;
import com.dornelix.general.core.api.property.XProperty;
import com.dornelix.general.core.api.value.Alignment;
import com.dornelix.general.core.iapi.collection.CollectionUtilities;
import com.dornelix.general.core.iapi.preferences.FontPreferences;

import java.awt.Color;
import java.util.Set;

public class AnonymousTextFormatAdapter implements
        IAdapter
{

    public <T> T adapt(Object object, Class<T> clazz)
    {
        // isAssignableFrom passes when the requested type is one of the two wrapper interfaces or
        // any supertype of them; anything else gets null so the registry tries the next adapter.
        if (!clazz.isAssignableFrom(IHasTextFormat.SingleMutable.class)
                && !clazz.isAssignableFrom(IHasAlignment.SingleMutable.class)) return null;
        if (!(object instanceof IHasAnonymousTextFormat)) return null;
        // A new wrapper is made on each call; it holds only the target, so all state lives in the
        // target.
        return clazz.cast(new Adapter((IHasAnonymousTextFormat) object));
    }

    private static class Adapter implements IHasTextFormat.SingleMutable,
            IHasAlignment.SingleMutable
    {

        IHasAnonymousTextFormat target;

        Adapter(IHasAnonymousTextFormat target)
        {
            this.target = target;
        }

        public boolean canSetFontBold()
        {
            return target.canSetProperty(IHasFont.fontBold);
        }

        public boolean canSetFontFace()
        {
            return target.canSetProperty(IHasFont.fontFace);
        }

        public boolean canSetFontItalic()
        {
            return target.canSetProperty(IHasFont.fontItalic);
        }

        public boolean canSetFontSize()
        {
            return target.canSetProperty(IHasFont.fontSize);
        }

        public boolean canSetFontStrikethrough()
        {
            return target.canSetProperty(IHasFont.fontStrikethrough);
        }

        public boolean canSetFontUnderline()
        {
            return target.canSetProperty(IHasFont.fontUnderline);
        }

        public void setFontFace(String face)
        {
            set(IHasFont.fontFace, face);
        }

        public String getFontFace()
        {
            return get(IHasFont.fontFace);
        }

        public void setFontSize(float size)
        {
            set(IHasFont.fontSize, size);
        }

        public float getFontSize()
        {
            // The Float from get is unboxed here; every property this wrapper reads has a built-in
            // default, so get does not return null for it unless the target's override is used.
            return get(IHasFont.fontSize);
        }

        public boolean isFontBold()
        {
            return get(IHasFont.fontBold);
        }

        public void setFontBold(boolean bold)
        {
            set(IHasFont.fontBold, bold);
        }

        public boolean isFontItalic()
        {
            return get(IHasFont.fontItalic);
        }

        public void setFontItalic(boolean italic)
        {
            set(IHasFont.fontItalic, italic);
        }

        public boolean isFontUnderline()
        {
            return get(IHasFont.fontUnderline);
        }

        public boolean isFontStrikethrough()
        {
            return get(IHasFont.fontStrikethrough);
        }

        public void setFontStrikethrough(boolean strikethrough)
        {
            set(IHasFont.fontStrikethrough, strikethrough);
        }

        public void setFontUnderline(boolean underline)
        {
            set(IHasFont.fontUnderline, underline);
        }

        /**
         * Listener registration is passed straight to the target, so listeners added via the
         * wrapper or the target are the same set.
         */
        public boolean addListener(IListener listener)
        {
            return target.addListener(listener);
        }

        public boolean removeListener(IListener listener)
        {
            return target.removeListener(listener);
        }

        public Color getForegroundColor()
        {
           return get(IHasTextFormat.foregroundColor); 
        }

        public boolean canSetForegroundColor()
        {
            return target.canSetProperty(IHasTextFormat.foregroundColor);
        }

        public void setForegroundColor(Color color)
        {
            set(IHasTextFormat.foregroundColor, color);
        }

        private <V> void set(XProperty<? super Adapter, V> p, V val)
        {
            // A refused property is ignored without error, and listeners are not called.
            if (!target.canSetProperty(p))
            {
                return;
            }
            // The old value is read before writing and includes defaults, so listeners see the
            // effective previous value, e.g. false for a bold flag never set.
            V oldValue = get(p);
            @SuppressWarnings("unchecked")
            XAnonymousProperty<V> anonymousProperty = XAnonymousProperty.cFactory.getAnalog(p);
            target.set(anonymousProperty, val);
            for(IPropertyObject.Mutable.Listener listener:target.getPropertyListeners())
            {
                // Listeners get the wrapper and the typed property, not the target and the
                // anonymous analog used for storage.
                listener.propertyDidChange(this, p, oldValue, val);
            }
        }

        private <V> V get(XProperty<? extends IPropertyObject, V> p)
        {
            @SuppressWarnings("unchecked")
            XAnonymousProperty<V> anonymousProperty = XAnonymousProperty.cFactory.getAnalog(p);
            // A null from the target means unset and triggers the default chain below.
            V val = target.get(anonymousProperty);
            if (val == null)
            {
                val = getDefaultPropertyValue(p);
            }
            return val;
        }

        private <V> V getDefaultPropertyValue(XProperty<? extends IPropertyObject,V> p)
        {
            // The target's override wins over every built-in default below.
            Object val = target.overrideDefaultPropertyValue(p);
            if (val == null)
            {
                if (p == IHasFont.fontBold
                        || p == IHasFont.fontItalic
                        || p == IHasFont.fontStrikethrough
                        || p == IHasFont.fontUnderline)
                {
                    val = Boolean.FALSE;
                } else if (p == IHasFont.fontFace)
                {
                    // Font name and size come from the current default font at each read, so they
                    // follow changes to FontPreferences while the property stays unset.
                    val = FontPreferences.getDefaultFont().getFontName();
                } else if (p == IHasFont.fontSize)
                {
                    val = FontPreferences.getDefaultFont().getSize2D();
                } else if (p == IHasTextFormat.foregroundColor)
                {
                    val = FontPreferences.getDefaultFontColor();
                } else if (p == IHasAlignment.horizontalAlignment)
                {
                    val = Alignment.HorizontalAlignment.Automatic;
                } else if (p == IHasAlignment.verticalAlignment)
                {
                    val = Alignment.VerticalAlignment.Middle;
                }
            }
            // Converted through the property's own cast; a property not listed above with no
            // override gives null.
            return p.cast(val);
        }

        public boolean canSetVerticalAlignment()
        {
            return target.canSetProperty(IHasAlignment.verticalAlignment);
        }

        public void setVerticalAlignment(Alignment.VerticalAlignment align)
        {
            set(IHasAlignment.verticalAlignment,align);
        }

        public boolean canSetHorizontalAlignment()
        {
            return target.canSetProperty(IHasAlignment.horizontalAlignment);
        }

        public void setHorizontalAlignment(Alignment.HorizontalAlignment align)
        {
            set(IHasAlignment.horizontalAlignment,align);
        }

        public Alignment.VerticalAlignment getVerticalAlignment()
        {
            return get(IHasAlignment.verticalAlignment);
        }

        public Alignment.HorizontalAlignment getHorizontalAlignment()
        {
            return get(IHasAlignment.horizontalAlignment);
        }

    }
    
    /**
     * Reports the same two interfaces that adapt accepts, and an empty set for any other object.
     */
    public Set<Class<?>> getAllInterfaces(Object orig)
    {
        Set<Class<?>> set = CollectionUtilities.createHashSet();
        if (orig instanceof IHasAnonymousTextFormat)
        {
            set.add(IHasTextFormat.SingleMutable.class);
            set.add(IHasAlignment.SingleMutable.class);
        }
        return set;
    }

}
