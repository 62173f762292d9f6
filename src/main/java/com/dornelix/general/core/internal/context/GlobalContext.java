/*
 * Holds one process-wide object per interface class. The constructor reads every "global-object"
 * element of the GlobalContext extension point, instantiates the "implementation" class and loads
 * the "interface" class in privileged actions, and keeps the instance only when it is assignable
 * to that interface; mismatches and load failures are logged as severe and skipped. Afterwards
 * register and unregister replace or drop entries directly.
 */
package com.dornelix.general.core.internal.context;

import com.dornelix.framework.Element;
import com.dornelix.framework.Extension;
import com.dornelix.general.core.api.context.XGlobalContext;
import com.dornelix.general.core.iapi.collection.CollectionUtilities;
import com.dornelix.general.core.iapi.logging.Level;
import com.dornelix.general.core.iapi.logging.Logger;
import com.dornelix.general.core.iapi.privilege.Priv;

import java.security.AccessController;
import java.util.Locale;
import java.util.Map;

public class GlobalContext implements XGlobalContext {

    Map<Class<?>, Object> map;

    public GlobalContext() {
        super();

        map = CollectionUtilities.createHashMap();

        Extension[] extensions = Extension.getExtensions("com.dornelix.general.core", "GlobalContext");

        for (Extension extension : extensions) {
            Element[] elements = extension.getElements();

            for (Element element : elements) {
                if ("global-object".equals(element.getName())) {

                    try {
                        Object impl = AccessController.doPrivileged(Priv.createExecutableExtension(element,
                                "implementation"));
                        Class<?> iface = AccessController.doPrivileged(Priv.getClassAttribute(element, "interface"));

                        // An element whose implementation does not match its declared interface is
                        // left out of the map rather than failing construction.
                        if (!iface.isAssignableFrom(impl.getClass())) {
                            Logger logger = Logger.getLogger("com.dornelix.core.GlobalContext");
                            logger.log(Level.cSevere, impl.getClass().getName() + " does not extend "
                                    + iface.getName());
                        } else {
                            // When two elements name the same interface, the one read later
                            // replaces the earlier.
                            map.put(iface, impl);
                        }

                    } catch (Exception e) {
                        Logger logger = Logger.getLogger("com.dornelix.core.GlobalContext");
                        logger.log(Level.cSevere, "Couldn't load class: " + element.getAttribute("implementation"), e);
                    }
                }
            }
        }
        // Put last, so the default locale overrides any extension that also registered Locale.
        map.put(Locale.class, Locale.getDefault());
    }

    @SuppressWarnings("unchecked")
    public <T> T getContextObject(Class<T> clazz) {
        // Matching is by the exact Class key, so asking for a supertype of a registered interface
        // finds nothing.
        return (T) map.get(clazz);
    }

    @SuppressWarnings("unchecked")
    public <T> void register(Class<? super T> clazz, T object) {
        map.put(clazz, object);
    }

    public void unregister(Class<?> clazz) {
        map.remove(clazz);
    }

}
