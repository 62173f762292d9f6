/*
 * Derives a class's XML tags from its instance fields by reflection and reads or writes those
 * fields through the tags. getEntries works from the topmost superclass down, builds one tag per
 * eligible field, names it from the field name and caches the list per class in a static map, so
 * every instance of a class shares the same tag objects. getXMLTags exposes those tags, and
 * getXMLTagValue and setXMLTagValue find the entry holding the very tag instance they are given
 * and read or write its field, handing any other tag to the superclass.
 */
package com.dornelix.general.core.iapi.xml;

import com.dornelix.general.core.api.plugin.IPluginReferencable;
import com.dornelix.general.core.api.xml.AbstractXMLable;
import com.dornelix.general.core.api.xml.XMLTag;
import com.dornelix.general.core.iapi.collection.CollectionUtilities;
import com.dornelix.general.core.iapi.collection.Converter;
import com.dornelix.general.core.iapi.privilege.Priv;
import com.dornelix.general.core.iapi.property.XXMLTagRegistry;
import com.dornelix.general.core.iapi.util.ObjectUtilities;
import com.dornelix.general.core.iapi.xml2.XMLUtilities;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.security.AccessController;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * <p>AbstractReflectionXMLable provides a default implementation of 
 * {@link #getXMLTags()} that is derived through reflection of the concrete
 * class definition. This uses the XMLTag in {@link XXMLTagRegistry}.
 */
public class AbstractReflectionXMLable extends AbstractXMLable implements
        IPluginReferencable {

    /**
     * Pairs a reflected field with the tag that stands for it; the tag instance is what identifies
     * the field in the value accessors.
     */
    private static class TagEntry {
        final Field field;
        final XMLTag tag;
        public TagEntry(Field field, XMLTag tag) {
            this.field = field;
            this.tag = tag;
        }
    }
    
    /**
     * Per-class cache of tag entries, each list holding inherited entries first; wrapped
     * synchronized so single get and put calls from different threads do not corrupt the map.
     */
    private final static Map<Class<?>, List<TagEntry>> cClassTagMap;

    static {
        Map<Class<?>, List<TagEntry>> lMap = CollectionUtilities.createHashMap();
        cClassTagMap = Collections.synchronizedMap(lMap);
    }
    
    /**
     * Looks the class up in the opaque or the regular registry of XXMLTagRegistry and throws
     * rather than return null, so a field whose type has no registered tag makes building the
     * class's entries fail.
     */
    private static XMLTag getTag(Class<?> clazz, boolean opaque) {
        XMLTag tag = null;
        tag = opaque ? XXMLTagRegistry.cInstance.getOpaqueTag(clazz) : XXMLTagRegistry.cInstance.getTag(clazz);
        if (tag == null) {
            throw new RuntimeException("No tag found for: " + clazz);
        }
        return tag;
    }
    
    /**
     * Resolves a generic type argument to a tag from the opaque registry: a class is used
     * directly, a parameterized type by its raw type, and a wildcard by its first upper bound, so
     * List<? extends Foo> resolves Foo and a bare ? resolves Object. Type variables and generic
     * array types end in the exception below.
     */
    private static XMLTag getTag(Type type) {
        if (type instanceof Class) {
            return getTag((Class<?>)type, true);
        }
        if (type instanceof ParameterizedType) {
            return getTag(((ParameterizedType)type).getRawType());
        }
        if (type instanceof WildcardType) {
            return getTag(((WildcardType)type).getUpperBounds()[0]);
        }
        throw new RuntimeException("Can't handle type: " + type);
    }
    
    private static List<TagEntry> getEntries(Class<?> clazz) {
        // Ends the superclass recursion once past Object.
        if (clazz == null) {
            return Collections.emptyList();
        }
        
        List<TagEntry> list = cClassTagMap.get(clazz);
        if (list == null) {
            list = CollectionUtilities.createArrayList();
            // Superclass entries are added before this class's own fields, so inherited tags come
            // first in getXMLTags.
            list.addAll(getEntries(clazz.getSuperclass()));
            
            for (Field field : AccessController.doPrivileged(Priv.getDeclaredFields(clazz))) {
                // Static, transient and synthetic fields are skipped; every other field, at any
                // visibility, becomes a tag and is made accessible for the later reflective get
                // and set.
                if (!field.isSynthetic() && !Modifier.isStatic(field.getModifiers())
            && !Modifier.isTransient(field.getModifiers())) {
                    AccessController.doPrivileged(Priv.setAccessible(field));
                    XMLTag tag = null;
                    if (Map.class.isAssignableFrom(field.getType())) {
                        // The cast needs the field declared with type arguments; a Map field
                        // declared without them fails here with a ClassCastException.
                        ParameterizedType ptype = (ParameterizedType)field.getGenericType();
                        
                        XMLTag keyTag = getTag(ptype.getActualTypeArguments()[0]);
                        
                        XMLTag valueTag = getTag(
                            ptype.getActualTypeArguments()[1]);
                        @SuppressWarnings("unchecked")
                        Class<? extends Map<?, ?>> mapClass = 
                            (Class<? extends Map<?, ?>>) ObjectUtilities.cast(
                                field.getType());
                        // A field declared exactly as the Map interface gets HashMap as the class
                        // to create; a declared concrete type such as TreeMap is kept as it is.
                        if (Map.class.equals(mapClass)) {
                            @SuppressWarnings("unchecked")
                            Class<? extends Map<?, ?>> hashMapClass = 
                                (Class<? extends Map<?, ?>>) ObjectUtilities.cast(
                                    HashMap.class);
                            mapClass = hashMapClass;
                        }
                        // The name given here is replaced by the setName call after the branches.
                        tag = new XMLMapTag("foo", keyTag, valueTag, mapClass);
                    }
                    else if (List.class.isAssignableFrom(field.getType())) {
                        ParameterizedType ptype = (ParameterizedType)field.getGenericType();
                        
                        XMLTag valueTag = getTag(
                            ptype.getActualTypeArguments()[0]);
                        @SuppressWarnings("unchecked")
                        Class<? extends List<?>> listClass = (Class<? extends List<?>>) ObjectUtilities.cast(
                                    field.getType());
                        // As with maps, the bare List interface becomes ArrayList.
                        if (List.class.equals(listClass)) {
                            @SuppressWarnings("unchecked")
                            Class<? extends List<?>> arrayListClass = 
                                (Class<? extends List<?>>) ObjectUtilities.cast(
                                    ArrayList.class);
                            listClass = arrayListClass;
                        }
                        tag = new XMLListTag("foo", listClass, valueTag);
                    }
                    else if (Set.class.isAssignableFrom(field.getType())) {
                        ParameterizedType ptype = (ParameterizedType)field.getGenericType();
                        XMLTag valueTag = getTag(
                            ptype.getActualTypeArguments()[0]);
                        @SuppressWarnings("unchecked")
                        Class<? extends Set<?>> setClass = 
                            (Class<? extends Set<?>>) ObjectUtilities.cast(
                                field.getType());
                        // The bare Set interface becomes HashSet.
                        if (Set.class.equals(setClass)) {
                            @SuppressWarnings("unchecked")
                            Class<? extends Set<?>> setClass2 = 
                                (Class<? extends Set<?>>) ObjectUtilities.cast(
                                    HashSet.class);     
                            setClass = setClass2;
                        }
                        tag = new XMLSetTag("foo", setClass, valueTag);
                    }
                    else {
                        // Any other field type goes through ObjectUtilities.getNonPrimitive and is
                        // looked up in the regular, non-opaque registry, and the registry's tag
                        // object is used as returned.
                        tag = getTag(
                            ObjectUtilities.getNonPrimitive(
                                field.getType()),
                                false);
                    }
                    // The tag name is the field name passed through XMLUtilities.dashify,
                    // overwriting the name set when the tag was made.
                    tag.setName(XMLUtilities.dashify(field.getName()));
                    list.add(new TagEntry(field, tag));
                }
            }
            // The cache is filled only after the whole list is built, so a class whose build threw
            // is not cached and is built again on the next call.
            cClassTagMap.put(clazz, list);
        }
        
        return list;
    }
    
    @Override
    public List<XMLTag> getXMLTags() {
        // Maps each cached entry to its tag, keeping entry order.
        return CollectionUtilities.convertToList(
            getEntries(getClass()),
            new Converter<TagEntry, XMLTag>() {
                public XMLTag convert(TagEntry value) {
                    return value.tag;
                }
            }
        );

    }

    @Override
    public Object getXMLTagValue(XMLTag tag) {
        for (TagEntry entry : getEntries(getClass())) {
            // Matching is by identity, so only tag instances obtained from getXMLTags of this
            // class reach the field; an equal but separate tag falls through to the superclass.
            if (entry.tag == tag) {
                try {
                    return entry.field.get(this);
                } catch(Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }
        return super.getXMLTagValue(tag);
    }

    @Override
    public void setXMLTagValue(XMLTag tag, Object value) {
        for (TagEntry entry : getEntries(getClass())) {
            if (entry.tag == tag) {
                try {
                    // A value of the wrong type for the field makes Field.set throw
                    // IllegalArgumentException, which is rethrown wrapped in a RuntimeException.
                    entry.field.set(this, value);
                } catch(Exception e) {
                    throw new RuntimeException(e);
                }
                return;
            }
        }
        
        super.setXMLTagValue(tag, value);
    }

}
