/*
 * Stores anonymous properties in a ChangeMap over a ConcurrentHashMap, keyed by each property's
 * string form. A typed read whose stored value has the wrong class goes through the converter
 * registry, and the converted value is written back outside any transaction. The copy constructor
 * drops keys containing ":noarchive", while clone and deepClone drop keys containing ":nocopy".
 * Legacy keys are renamed by a pattern, and stored IXMLableAdapter values are resolved once the
 * current XML read completes.
 */
package com.dornelix.general.core.internal.property;

import com.dornelix.general.core.api.property.IHasAnonymousProperties;
import com.dornelix.general.core.api.property.IHasProperties;
import com.dornelix.general.core.api.property.XAnonymousProperty;
import com.dornelix.general.core.api.property.XAnonymousPropertyStore;
import com.dornelix.general.core.api.xml.IXMLCompletionListener;
import com.dornelix.general.core.api.xml.XMLContext;
import com.dornelix.general.core.iapi.XCloneContext;
import com.dornelix.general.core.iapi.change.ChangeMap;
import com.dornelix.general.core.iapi.converter.IConverter;
import com.dornelix.general.core.iapi.transaction.TransactionManager;
import com.dornelix.general.core.iapi.util.ObjectUtilities;
import com.dornelix.general.core.iapi.xml.IXMLableAdapter;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AnonymousHashPropertyStore extends ChangeMap<String, Object>
    implements XAnonymousPropertyStore, IHasProperties
{
    AnonymousHashPropertyStore() {
        super(new ConcurrentHashMap<>());
    }

    AnonymousHashPropertyStore(final AnonymousHashPropertyStore other) {
        super(new ConcurrentHashMap<>(other));

        if (other != null) {
            TransactionManager.instance().performOutsideTransaction(new Runnable() {
                public void run() {
                    // The loop walks the source's keys but removes from this map, so it never
                    // alters the set it is iterating.
                    for (String key : other.keySet())
                        if (key.contains(":noarchive"))
                            remove(key);
                }
            });
        }
    }

    AnonymousHashPropertyStore(Map<String,Object> map) {
        super(new ConcurrentHashMap<>(map));
    }

    public <V> V get(XAnonymousProperty<V> key) {
        Object value = get(key.toString());
        // Example: a String stored under a property whose value class is Integer is not
        // assignable, so it is converted; a matching or null value is returned as is.
        if (value != null && !key.getValueClass().isAssignableFrom(value.getClass()))
            return convertAndSet(key, value);

        return ObjectUtilities.cast(value);
    }

    public <V> void set(XAnonymousProperty<V> key, V value) {
        // A null value removes the key instead of storing it; the archivable flag is passed on to
        // ChangeMap either way.
        if (value != null)
            put(key.toString(), value, key.isArchivable());
        else
            remove(key.toString(), key.isArchivable());
    }

    public Set<XAnonymousProperty<?>> getKeys() {
        Set<XAnonymousProperty<?>> set = new HashSet<XAnonymousProperty<?>>();
        // Each string key is parsed back into a property, so a new set is built on every call.
        for (String string : keySet())
            set.add(AnonymousProperty.cFactory.parse(string));

        return set;
    }

    public AnonymousHashPropertyStore clone() {
        return cloneStore(false);
    }

    private AnonymousHashPropertyStore cloneStore(boolean deep) {
        XCloneContext.cInstance.begin();
        try {
            // super.deepClone() is used rather than this class's own deepClone(), which would
            // recurse into cloneStore; end() in finally keeps begin and end paired even if cloning
            // throws.
            AnonymousHashPropertyStore clone = (AnonymousHashPropertyStore) XCloneContext.cInstance.clone(this, deep ? super.deepClone() : super.clone());
           	TransactionManager.instance().performOutsideTransaction(new Runnable() {
        		public void run() {
		            // A copy of the key set is iterated, so removing keys does not touch the view
		            // being walked.
		            for (String key : new HashSet<>(clone.keySet())) {
		                if (key.contains(":nocopy"))
		                    clone.remove(key);
		            }
        		}
           	});
            return clone;
        } finally {
            XCloneContext.cInstance.end();
        }
    }

    public ChangeMap<String,Object> deepClone() {
        return cloneStore(true);
    }

    /**
     * AnonymousProperty helper methods.
     */

    public boolean containsArchivableProperties() {
        for(String key:keySet()) {
            // Returns true at the first key without ":noarchive"; an empty store returns false.
            if(!key.contains(":noarchive"))
                return true;
        }
        return false;
    }

    public void addAllProperties (XAnonymousPropertyStore instance){
        for(XAnonymousProperty<?> prop : instance.getKeys()){
            // Values are read through the source's typed get, so the source may convert them
            // before they are stored here.
            this.put(prop.toString(), instance.get(prop));
        }
    }

    public void copyAllPropertiesFrom(IHasProperties source) {
        for(XAnonymousProperty<?> prop : source.getKeys()){
            this.put(prop.toString(), source.get(prop));
        }
    }

    /**
     * Binds the wildcard type of prop to P so that get and set agree on the value type.
     */
    private <P> void copyTo(XAnonymousProperty<P> prop, IHasAnonymousProperties destination) {
        destination.set(prop,this.get(prop));
    }

    public void copyAllPropertiesTo(IHasAnonymousProperties destination) {
        for(XAnonymousProperty<?> prop : getKeys()){
            copyTo(prop, destination);
        }
    }

	public boolean hasProperties() {
		return size() > 0 ;
	}

    /**
     * Example: "a.b->size:x:copy:noarchive" gives group 1 "size" and group 2 ":copy:noarchive",
     * which join to "size:copy:noarchive".
     */
    private static final java.util.regex.Pattern sOldNamePattern = Pattern.compile(".*->(.*):.*(:(?:no)?copy:(?:no)?archive)");

    protected void convertLegacyEntries() {
        List<String> newKeys = new ArrayList<String>();
        List<String> oldKeys = new ArrayList<String>();

        for (Map.Entry<String,?> entry : entrySet()) {
            Matcher matcher = sOldNamePattern.matcher(entry.getKey());
            if (matcher.matches()) {
                oldKeys.add(entry.getKey());
                newKeys.add(matcher.group(1) + matcher.group(2));
            }
        }

        // Renames are applied after the entry scan ends, so the map is not changed while its
        // entries are iterated.
        for (int i = 0; i < newKeys.size(); i++) {
            Object val = remove(oldKeys.get(i));
            put(newKeys.get(i), val);
        }

        for (String key : new HashSet<>(keySet())) {
            Object storedValue = get(key);
            if (storedValue instanceof IXMLableAdapter) {
                XMLContext.getCurrentContext().addCompletionListener(new IXMLCompletionListener() {
                    public void readDidComplete(Object result) {
                        convertLegacyValues();
                    }
                });
                // One listener is enough because convertLegacyValues handles every adapter; it
                // runs only when the current XML read completes.
                break;
            }
        }
    }

    void convertLegacyValues() {
        for (String key : new HashSet<>(keySet())) {
            Object storedValue = get(key);
            if (storedValue instanceof IXMLableAdapter) {
                // If the adapter resolves to null, the key stays removed.
                Object obj = ((IXMLableAdapter<?>)remove(key)).resolveObject();
                if (obj != null)
                    put(key, obj);
            }
        }
    }


    private <F,T> T convertAndSet(XAnonymousProperty<T> property, final F storedValue) {
        Class<F> legacyType = ObjectUtilities.castClass(storedValue.getClass());
        List<IConverter<F,T>> availableConverters = IConverter.cRegistry.getConverter(legacyType, property.getValueClass());
        // Only the first registered converter is used; if there is none, a ClassCastException
        // names both types.
        if (availableConverters.isEmpty())
            throw new ClassCastException(MessageFormat.format("No converters from {0} to {1} have been registered.",  legacyType.getName(), property.getValueClass().getName()));

        final T result = ObjectUtilities.cast(availableConverters.get(0).convertTo(storedValue));

        // A non-null result is written back so later reads skip conversion; a null result is
        // returned without changing the stored value.
        if (result != null)
            TransactionManager.instance().performOutsideTransaction(new Runnable() {
                public void run() {
                    put(property.toString(), result);
                }
            });

        return result;
    }
}
