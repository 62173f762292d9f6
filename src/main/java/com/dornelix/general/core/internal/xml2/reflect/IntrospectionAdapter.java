/*
 * Adapts an object through its fields: reading creates an instance of the profiled class and fills
 * fields from child tags, while writing emits one child tag per mapped field. Both the reader and
 * the writer take their field table from IntrospectionProfile.getProfile for the base class and
 * the given type parameters, so tag names and field adapters come from the shared cached profile.
 * The reader needs begin to run before any child tag, because that is where the instance is
 * created.
 */
package com.dornelix.general.core.internal.xml2.reflect;

import com.dornelix.general.core.iapi.reflect.QParameterizedClass;
import com.dornelix.general.core.iapi.xml2.IXMLObjectAdapter;
import com.dornelix.general.core.iapi.xml2.IXMLTagReader;
import com.dornelix.general.core.iapi.xml2.IXMLTagWriter;
import com.dornelix.general.core.iapi.xml2.QXMLReader;
import com.dornelix.general.core.iapi.xml2.QXMLWriter;
import com.dornelix.general.core.iapi.xml2.XMLRuntimeException;

import java.util.Collections;
import java.util.Map;

/**
 * A simple adapter that reads and writes the non-static, non-transient fields of an object.
 * @param <T> the type of object
 */
public class IntrospectionAdapter<T> implements IXMLObjectAdapter<T> {
	/** The class being adapted */
	protected Class<T> baseClass;
	/**
	 * Construct a new IntrospectionAdapter
	 * @param baseClass the class being adapted
	 */
	public IntrospectionAdapter(Class<T> baseClass) {
		this.baseClass = baseClass;
	}

	public IXMLTagReader<T> getReader(QParameterizedClass<?>[] parameterTypes) {
		return(new IXMLTagReader<T>() {
			T object;
			IntrospectionProfile<T> profile = IntrospectionProfile.getProfile(baseClass, parameterTypes);
			
			public void begin(QXMLReader reader, Map<String, String> attributes) {
				try {
					// newInstance needs an accessible no-argument constructor; any failure,
					// including an exception thrown by the constructor, is wrapped in
					// XMLRuntimeException.
					object = profile.getParameterizedClass().getBaseClass().newInstance();
				} catch(Throwable t) {
					throw new XMLRuntimeException("While creating '" + profile.getParameterizedClass().getBaseClass() + "'.", t);
				}
			}

			public void append(QXMLReader reader, CharSequence data) {
				throw new XMLRuntimeException("Not expecting text in an object tag.");
			}

			public IXMLTagReader<?> beginChildTag(QXMLReader reader, String tag, Map<String, String> attributes) {
				// The profile chooses the nested reader for the field named by the tag, and
				// rejects unknown tags.
				return(profile.read(object, tag, attributes));
			}

			public void endChildTag(QXMLReader reader, String tag, Object subObject) {
				// The finished child value is stored into the field matching the same tag.
				profile.set(object, tag, subObject);
			}

			public T end(QXMLReader reader) {
				return(object);
			}
		});
	}

	public IXMLTagWriter<T> getWriter(QParameterizedClass<?>[] parameterTypes) {
		return(new IXMLTagWriter<T>() {
			T object;
			IntrospectionProfile<T> profile = IntrospectionProfile.getProfile(baseClass, parameterTypes);
			
			public Map<String, String> begin(QXMLWriter writer, T object) {
				this.object = object;
				return(Collections.emptyMap());
			}

			public void end(QXMLWriter writer) {
			}

			public boolean hasContent(QXMLWriter writer) {
				// This depends only on whether the class has any mapped fields, not on the
				// object's values.
				return(profile.hasContent());
			}

			public void write(QXMLWriter writer) {
				profile.write(writer, object);
			}
		});
	}
}
