package com.dornelix.general.core.iapi.xml;

import com.dornelix.general.core.api.paint.Gradient;
import com.dornelix.general.core.api.paint.PatternPaint;
import com.dornelix.general.core.api.paint.SubxColor;
import com.dornelix.general.core.api.paint.SubxPaint;
import com.dornelix.general.core.api.xml.XMLDataReader;

import java.awt.Color;
import java.util.Hashtable;

/**
	Reads a Paint object.  If the object has a type of "color", then the paint is 
	interpreted as a SubxColor object, and thus wrapped as a SubxColor object.  Otherwise the object is treated as a SubxPaint object
	and no wrapping occurs.
*/
public class XMLPaintReader extends XMLDataReader
{
	private SubxPaint paint;
	private String paintType;
	
	/**
		Do special type processing only for colors.
	*/
	private boolean isColor()
	{
		return paintType == null || paintType.equals(XMLPaintWriter.cColorType);
	}
	/**
		Creates the XMLColorReader or XMLObjectReader.
	*/
	public void begin(Hashtable<String, Object> attrs)
	{
		super.begin(attrs);
		// A missing type attribute leaves paintType null, which isColor treats as a color, so
		// untyped paint tags read as colors.
		if (attrs != null)
			paintType = (String)attrs.get(XMLPaintWriter.cTypeAttribute);

		// Any type other than color, gradient or pattern fails here, before any child tag is read.
		if (isColor())
			delegateReader = new XMLColorReader();
		else
			if (paintType.equals(XMLPaintWriter.cGradientType))
				delegateReader = new XMLObjectReader.ClassObjectReader(Gradient.class, false);
			else
				if (paintType.equals(XMLPaintWriter.cPatternPaintType))
					delegateReader = new XMLObjectReader.ClassObjectReader(PatternPaint.class, false);
				else
					throw new RuntimeException("Unrecognized paint type");
		// The delegate gets null attributes because the type attribute was meant for this reader,
		// not for the inner one.
		delegateReader.begin(null);
	}
	private XMLDataReader delegateReader;
	/**
		Gets any tags from the children.
	*/
	public XMLDataReader beginChildTag(String name, Hashtable<String, Object> attrs) {return delegateReader.beginChildTag(name, attrs);}
	/**
		There should be no text.
	*/
	public void append(char[] t, int start, int length) { }
	/**
		Passes the tag back to the delegate reader.
	*/
	public void endChildTag(String name, XMLDataReader childReader) {delegateReader.endChildTag(name, childReader);}
	/**
		Get the value from the delegated object.
	*/
	public void end() 
	{
		delegateReader.end();
		// Colors come back as a plain Color and must be wrapped; other types are expected to
		// already be SubxPaint.
		if (isColor())
			paint = SubxColor.wrap((Color)delegateReader.getValue());
		else
			paint = ((SubxPaint)delegateReader.getValue());
	}
	/*
		Fully reset.
	*/
	public void reset()
	{
		// After reset, child calls would fail until begin creates a new delegate.
		delegateReader = null;
		paintType = null;
		paint = null;
	}
	/**
		Return the paint that has been read.
	*/
	public Object getValue() {return paint;}
}
