/*
 * Writes a paint as one element. Its paint-type attribute names the kind, and its content is
 * either a bare color or a wrapped object. The caller sets the paint with reset, then calls
 * getAttributes and writeContent. XMLPaintReader reads the same attribute back and treats a
 * missing one as a color.
 */
package com.dornelix.general.core.iapi.xml;

import com.dornelix.general.core.api.paint.Gradient;
import com.dornelix.general.core.api.paint.PatternPaint;
import com.dornelix.general.core.api.paint.SubxPaint;
import com.dornelix.general.core.api.xml.XMLDataWriter;
import com.dornelix.general.core.api.xml.XXMLWriter;
import com.dornelix.general.core.iapi.collection.CollectionUtilities;

import java.awt.Color;
import java.util.Map;

/**
	Writes a SubxPaint out with a type of color, gradient or pattern.
*/
public class XMLPaintWriter extends XMLDataWriter
{
	public boolean hasContent() {return paint != null;}
	/**
	 * Package-visible so XMLPaintReader matches the same attribute name and type strings when
	 * reading.
	 */
	static final String cTypeAttribute = "paint-type";
	static final String cColorType = "color";
	static final String cGradientType = "gradient";
	static final String cPatternPaintType = "pattern";
	public Map<String, Object> getAttributes()
	{
		Map<String, Object> attrs = CollectionUtilities.createHashMap();
		if (paint != null)
		{
			String type = null;
			if (paint instanceof Color)
				type = cColorType;
			else
				if (paint instanceof Gradient)
					type = cGradientType;
				else
					if (paint instanceof PatternPaint)
						type = cPatternPaintType;
					else
						throw new RuntimeException("Unrecognized paint type.");
			attrs.put(cTypeAttribute, type);
		}
		return attrs;
	}
	/**
		Write the object depending on the type.  Color objects get written directly without an object wrapper.  Object types get an object wrapper.
	*/
	public void writeContent(XXMLWriter writer)
	{
		// Must use the same Color test as getAttributes, since the reader picks a color reader or
		// an object reader from the type attribute.
		if (paint instanceof Color)
		{
			XMLColorWriter colorWriter = new XMLColorWriter();
			colorWriter.reset(paint);
			colorWriter.writeContent(writer);
		}
		else
		{
			XMLObjectWriter objectWriter = new XMLObjectWriter(false);
			objectWriter.reset(paint);
			objectWriter.writeContent(writer);
		}

	}
	private SubxPaint paint;
	public void reset(Object obj) {paint = (SubxPaint)obj;}
	public Object getValue() {return paint;}
}
