/*
 * A single process-wide registry maps Java classes to XML object adapters and to tag names, and
 * maps tag names back to classes. The constructor pre-registers the x: tags for boxed numbers,
 * Character, String and java.awt.Color, and registerTag fills all three maps together. A lookup by
 * class falls back to creating and caching an IntrospectionAdapter, so findAdapter(Class) does not
 * return null. A lookup by an unregistered tag returns null.
 */
package com.dornelix.general.core.internal.xml2;

import com.dornelix.general.core.iapi.collection.CollectionUtilities;
import com.dornelix.general.core.iapi.xml2.IXMLObjectAdapter;
import com.dornelix.general.core.iapi.xml2.QXMLAdapterRegistry;
import com.dornelix.general.core.internal.xml2.adapters.ByteAdapter;
import com.dornelix.general.core.internal.xml2.adapters.CharacterAdapter;
import com.dornelix.general.core.internal.xml2.adapters.ColorAdapter;
import com.dornelix.general.core.internal.xml2.adapters.DoubleAdapter;
import com.dornelix.general.core.internal.xml2.adapters.FloatAdapter;
import com.dornelix.general.core.internal.xml2.adapters.IntegerAdapter;
import com.dornelix.general.core.internal.xml2.adapters.LongAdapter;
import com.dornelix.general.core.internal.xml2.adapters.ShortAdapter;
import com.dornelix.general.core.internal.xml2.adapters.StringAdapter;
import com.dornelix.general.core.internal.xml2.reflect.IntrospectionAdapter;

import java.awt.Color;
import java.util.Map;

public class XMLAdapterRegistry implements QXMLAdapterRegistry
{
    /**
     * Created eagerly when the class loads; the private constructor leaves this as the only
     * instance.
     */
    private static final XMLAdapterRegistry cInstance = new XMLAdapterRegistry();
    private Map<Class<?>, IXMLObjectAdapter<?>> map;
    private Map<Class<?>, String> classToTag;
    private Map<String, Class<?>> tagToClass;

    public static XMLAdapterRegistry instance()
    {
        return cInstance;
    }

    private XMLAdapterRegistry()
    {
        map = CollectionUtilities.createHashMap();
        classToTag = CollectionUtilities.createHashMap();
        tagToClass = CollectionUtilities.createHashMap();
        this.registerTag("x:byte", Byte.class, new ByteAdapter());
        this.registerTag("x:char", Character.class, new CharacterAdapter());
        this.registerTag("x:double", Double.class, new DoubleAdapter());
        this.registerTag("x:float", Float.class, new FloatAdapter());
        this.registerTag("x:int", Integer.class, new IntegerAdapter());
        this.registerTag("x:long", Long.class, new LongAdapter());
        this.registerTag("x:short", Short.class, new ShortAdapter());
        this.registerTag("x:string", String.class, new StringAdapter());
        this.registerTag("x:color", Color.class, new ColorAdapter());
    }

    @Override
    public <T> void registerTag(String tag, Class<T> clazz, IXMLObjectAdapter<T> adapter)
    {
        // A repeated tag or class overwrites the earlier entry. Registering a class again under a
        // new tag leaves the old tag in tagToClass still pointing at that class.
        map.put(clazz, adapter);
        classToTag.put(clazz, tag);
        tagToClass.put(tag, clazz);
    }

    @Override
    public <T> void registerTag(String tag, Class<T> clazz)
    {
        // A class registered without an adapter gets one built by introspecting the class.
        registerTag(tag, clazz, new IntrospectionAdapter<T>(clazz));
    }

    @Override
    public void unregisterTag(String tag)
    {
        // Only the tag mappings are removed; the adapter stays in map, so findAdapter(Class) still
        // returns it.
        Class<?> clazz = tagToClass.remove(tag);
        classToTag.remove(clazz);
    }

    public IXMLObjectAdapter<?> findAdapter(String tag)
    {
        // An unknown tag gives a null class, and then no adapter is returned.
        Class<?> clazz = this.findClass(tag);
        if (clazz == null)
        {
            return null;
        }
        return findAdapter(clazz);
    }

    public Class<?> findClass(String tag)
    {
        return tagToClass.get(tag);
    }

    public String findTag(Class<?> clazz)
    {
        return classToTag.get(clazz);
    }

    @SuppressWarnings("unchecked")
    public <T> IXMLObjectAdapter<T> findAdapter(Class<T> type)
    {
        // The unchecked cast holds because registerTag only stores an IXMLObjectAdapter<T> under
        // its matching Class<T>.
        IXMLObjectAdapter<T> adapter = (IXMLObjectAdapter<T>) map.get(type);
        if (adapter == null)
        {
            // The first lookup of an unregistered type creates and caches an adapter, and later
            // calls get the same instance. No tag is recorded, so findTag still returns null for
            // that type.
            adapter = new IntrospectionAdapter<T>(type);
            map.put(type, adapter);
        }
        return adapter;
    }
}
