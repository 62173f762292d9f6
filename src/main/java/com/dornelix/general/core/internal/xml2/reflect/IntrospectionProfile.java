/*
 * Builds and caches, per parameterized class, a table from dashed tag names to that class's
 * non-static, non-transient fields, and uses it to pick readers and writers for each field.
 * getProfile returns the shared instance from a lock-guarded map, so the field scan runs once per
 * class. Reading looks up the field for a tag, chooses an adapter from the declared field type or
 * from a type attribute, and set later stores the parsed value. Writing walks every mapped field,
 * writes null values with writeNull, and marks values whose class differs from the declared type.
 */
package com.dornelix.general.core.internal.xml2.reflect;

import com.dornelix.general.core.iapi.collection.CollectionUtilities;
import com.dornelix.general.core.iapi.reflect.QParameterizedClass;
import com.dornelix.general.core.iapi.reflect.QParameterizedField;
import com.dornelix.general.core.iapi.util.ObjectUtilities;
import com.dornelix.general.core.iapi.xml2.IXMLTagReader;
import com.dornelix.general.core.iapi.xml2.IXMLTagWriter;
import com.dornelix.general.core.iapi.xml2.QXMLWriter;
import com.dornelix.general.core.iapi.xml2.XMLRuntimeException;
import com.dornelix.general.core.iapi.xml2.XMLUtilities;
import com.dornelix.general.core.internal.reflect.ParameterizedClass;
import com.dornelix.general.core.internal.xml2.XMLAdapterRegistry;

import java.lang.reflect.Modifier;
import java.util.Collections;
import java.util.Map;

public class IntrospectionProfile<T> {
	/**
	 * One profile per parameterized class; access to the map is synchronized on the map.
	 */
	private static final Map<QParameterizedClass<?>, IntrospectionProfile<?>> cMap = CollectionUtilities.createHashMap();
	
	public static <T> IntrospectionProfile<T> getProfile(Class<T> clazz, QParameterizedClass<?>[] params) {
		// The class and its parameters are first resolved into a QParameterizedClass, which is the
		// cache key.
		return(getProfile(ParameterizedClass.lookup(clazz, params)));
	}
	
	/**
	 * Check-then-put is done while holding the map's lock, so only one profile is built per class.
	 */
	public static <T> IntrospectionProfile<T> getProfile(QParameterizedClass<T> clazz) {
		synchronized(cMap) {
			IntrospectionProfile<T> profile = (IntrospectionProfile<T>) cMap.get(clazz);
			if(profile == null) {
				profile = new IntrospectionProfile<T>(clazz);
				cMap.put(clazz, profile);
			}
			return(profile);
		}
	}
	
	protected Map<String, QParameterizedField<?>> tags = CollectionUtilities.createHashMap();
	protected QParameterizedClass<T> clazz;
	
	private IntrospectionProfile(QParameterizedClass<T> clazz) {
		this.clazz = clazz;
		for(QParameterizedField<?> field : clazz.getAllFields()) {
			int modifiers = field.getField().getModifiers();
			if(!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers)) {
				// Tag names come from dashify applied to the field name; if two fields yield the
				// same tag, the later put replaces the earlier one.
				tags.put(XMLUtilities.dashify(field.getField().getName()), field);
			}
		}
	}

	@SuppressWarnings("unchecked")
	protected <F> QParameterizedField<F> getField(String tag) {
		return((QParameterizedField<F>)tags.get(tag));
	}

	@SuppressWarnings("unchecked")
	public <F> IXMLTagReader<F> read(T object, String tag, Map<String, String> attributes) {
		// An unknown tag gives a null field, which is reported as an XMLRuntimeException.
		QParameterizedField<F> field = (QParameterizedField<F>) getField(tag);
		if(field == null) {
			throw new XMLRuntimeException("No field for tag: " + tag + " in class: " + clazz);
		}
		// A type attribute, as written by writeField, names the value's actual class and overrides
		// the declared field type when the adapter is chosen.
		String type = attributes.get("type");
		if(type == null) {
			return(XMLAdapterRegistry.instance().findAdapter(field.getType().getBaseClass()).getReader(field.getType().getParameterTypes()));
		} else {
			return((IXMLTagReader<F>) XMLAdapterRegistry.instance().findAdapter(type).getReader(field.getType().getParameterTypes()));
		}
	}

	@SuppressWarnings("unchecked")
	public <F> void set(T object, String tag, F value) {
		// getField returns null for an unknown tag, so this relies on read having already rejected
		// such tags.
		getField(tag).setValue(object, value);
	}
	
	protected <F> void writeField(QXMLWriter writer, String tag, QParameterizedField<F> field, T object) {
		F value = field.getValue(object);
		if(value == null) {
			writer.writeNull(tag);
		} else {
			Class<F> valueClass = ObjectUtilities.getClass(value);
			Map<String, String> attributes = null;
			IXMLTagWriter<F> tagWriter;
			
			if((Class) ObjectUtilities.getWrapperClass(value.getClass()) != field.getType().getBaseClass()) {
				// the value's class differs from the declared field type, so mark it with a 'type' attribute
				tagWriter = XMLAdapterRegistry.instance().findAdapter(valueClass).getWriter(null);
				// The tag for the runtime class becomes the type attribute that read uses to find
				// the matching adapter again.
				String type = XMLAdapterRegistry.instance().findTag(valueClass);
				// if type is null, then there is no mapping of the class, so we fail
				if(type == null) {
					throw new XMLRuntimeException("No mapping for class: " + valueClass);
				} else {
					attributes = Collections.singletonMap("type", type);
				}
			} else {
				// Only when the classes match does the writer receive the field's declared type
				// parameters; a differing value gets none.
				tagWriter = XMLAdapterRegistry.instance().findAdapter(valueClass).getWriter(field.getType().getParameterTypes());
			}
			
			writer.writeObject(value, tag, tagWriter, attributes);
		}
		
	}
	public void write(QXMLWriter writer, T object) {
		for(String tag : tags.keySet()) {
			writeField(writer, tag, tags.get(tag), object);
		}
	}
	
	public QParameterizedClass<T> getParameterizedClass() {
		return(clazz);
	}

	public boolean hasContent() {
		// True whenever at least one field was mapped, even if every value is null.
		if(tags.size() > 0) {
			return(true);
		} else {
			return(false);
		}
	}
}
