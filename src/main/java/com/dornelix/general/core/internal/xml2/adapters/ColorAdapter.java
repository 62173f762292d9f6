/*
 * Reads and writes a java.awt.Color as child elements holding its red, green, blue and alpha
 * components, each parsed or printed by an IntegerAdapter reader or writer. The reader starts
 * every component at 255, so an omitted child leaves that component at full value, and it assigns
 * each finished child by the first letter of its tag. The writer always emits r, g and b, and
 * writes a only when alpha is not 255, which the reader's default then restores.
 */
package com.dornelix.general.core.internal.xml2.adapters;

import com.dornelix.general.core.iapi.reflect.QParameterizedClass;
import com.dornelix.general.core.iapi.xml.XMLException;
import com.dornelix.general.core.iapi.xml2.IXMLObjectAdapter;
import com.dornelix.general.core.iapi.xml2.IXMLTagReader;
import com.dornelix.general.core.iapi.xml2.IXMLTagWriter;
import com.dornelix.general.core.iapi.xml2.QXMLReader;
import com.dornelix.general.core.iapi.xml2.QXMLWriter;
import com.dornelix.general.core.iapi.xml2.XMLRuntimeException;

import java.awt.Color;
import java.util.Collections;
import java.util.Map;

/**
 * convenience methods for reading and writing java.awt.Colors
 */
public class ColorAdapter implements IXMLObjectAdapter<Color> {
	IntegerAdapter adapter = new IntegerAdapter();

	public IXMLTagReader<Color> getReader(QParameterizedClass<?>[] parameterTypes) {
		return(new IXMLTagReader<Color>() {
			int r, g, b, a;
			// The same integer reader instance is returned for every child tag.
			IXMLTagReader<Integer> intReader = adapter.getReader(null);
			
			{
				a = r = g = b = 255;
			}
			
			public void append(QXMLReader reader, CharSequence data) {
				throw new XMLRuntimeException("Plain content not expected.");
			}

			public void begin(QXMLReader reader, Map<String, String> attributes) {
			}

			public IXMLTagReader<?> beginChildTag(QXMLReader reader, String tag, Map<String, String> attributes) {
				return(intReader);
			}

			public Color end(QXMLReader reader) {
				// Color rejects any component outside 0 to 255 with IllegalArgumentException.
				return(new Color(r, g, b, a));
			}

			public void endChildTag(QXMLReader reader, String tag, Object object) {
				int value = (Integer)object;
				// Only the first character is tested, so a tag named red also sets r; any other
				// first letter raises XMLException.
				switch(tag.charAt(0)) {
				case 'a': a = value; break;
				case 'r': r = value; break;
				case 'g': g = value; break;
				case 'b': b = value; break;
				default: throw new XMLException("Invalid tag: " + tag);
				}
			}
		});
	}

	public IXMLTagWriter<Color> getWriter(QParameterizedClass<?>[] parameterTypes) {
		return(new IXMLTagWriter<Color>() {
			Color value;
			IXMLTagWriter<Integer> intWriter = (IXMLTagWriter<Integer>)(IXMLTagWriter<?>)adapter.getWriter(null);
			
			public Map<String, String> begin(QXMLWriter writer, Color object) {
				value = object;
				return(Collections.emptyMap());
			}

			public void end(QXMLWriter writer) {
				value = null;
			}

			public boolean hasContent(QXMLWriter writer) {
				// Content is always reported, because r, g and b are written for every color.
				return(true);
			}

			public void write(QXMLWriter writer) {
				writer.writeObject(value.getRed(), "r", intWriter, null);
				writer.writeObject(value.getGreen(), "g", intWriter, null);
				writer.writeObject(value.getBlue(), "b", intWriter, null);
				if(value.getAlpha() != 255) {
					writer.writeObject(value.getAlpha(), "a", intWriter, null);
				}
			}
		});
	}

}
