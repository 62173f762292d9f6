/*
 * Holds a line's color, pattern and integer thickness, and turns them into a cached java.awt
 * BasicStroke. setupGraphics applies the color and stroke to a Graphics2D. The derive methods copy
 * through clone, which clears the cached stroke, so each copy builds its stroke from its own
 * changed field on first use. The same three fields are read and written by XML tag. Three older
 * tag names are mapped onto those fields through findDeprecatedTag and resolveNameForTag, with the
 * old pattern decoded by LinePatternAdapter.
 */
package com.dornelix.general.core.iapi.style;

import com.dornelix.general.core.api.style.XDrawLineStyle;
import com.dornelix.general.core.api.style.XLineStyle;
import com.dornelix.general.core.api.xml.InvalidTagException;
import com.dornelix.general.core.api.xml.XMLTag;
import com.dornelix.general.core.iapi.collection.CollectionUtilities;
import com.dornelix.general.core.iapi.xml.IHasDeprecatedTags;
import com.dornelix.general.core.iapi.xml.XMLColorTag;
import com.dornelix.general.core.iapi.xml.XMLDoubleTag;
import com.dornelix.general.core.iapi.xml.XMLEnumTag;
import com.dornelix.general.core.iapi.xml.XMLIntegerTag;
import com.dornelix.general.core.iapi.xml.XMLObjectTag;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.util.List;

/**
 * Represents the properties of a line.
 *
 */
public class DrawLineStyle implements XDrawLineStyle, Cloneable, IHasDeprecatedTags {
    protected Color color;
    protected XLineStyle.LinePattern linePattern;
    protected int thickness;

    private static final int cDefaultStrokeWidth = 1;
           
   	private static final int sDefaultCapStyle = BasicStroke.CAP_BUTT;
  	private static final int sDefaultJoinStyle = BasicStroke.JOIN_ROUND;
  	private static final float sDefaultMiterLimit = 6.0f;

  	/**
  	 * Built lazily by getLineStroke; being transient it is not serialized, and clone resets it so
  	 * the copy builds its own.
  	 */
  	protected transient BasicStroke lineStroke;
	
	public DrawLineStyle() {
		// The default is a solid black line one unit thick.
		this(XLineStyle.LinePattern.cSolid, cDefaultStrokeWidth, Color.black);
	}
	
	public DrawLineStyle(XLineStyle.LinePattern pattern, int thickness, Color color) {
		this.linePattern = pattern;
		this.thickness = thickness;
		this.color = color;
	}
	
	public Color getColor() {
		return color;
	}
	
	public int getDoubleSpacing() {
		return 0;
	}
	
	public boolean getIsDoubled() {
		return false;
	}
	
	public XLineStyle.LinePattern getLinePattern() {
		return linePattern;
	}
	
	/**
	 * Only color, weight and pattern are kept; doubled and spacing are dropped, which matches
	 * getIsDoubled returning false and getDoubleSpacing returning 0.
	 */
	public XLineStyle getLineStyle(Color color, int weight, 
								   XLineStyle.LinePattern pattern, boolean doubled, 
								   int spacing) {
		return new DrawLineStyle(pattern, weight, color);
	}
	
	public int getLineThickness() {
		return thickness;
	}
	
	public BasicStroke getLineStroke() {
	  // For cNoLine the cache stays null, so this branch runs again on every call and callers
	  // receive null.
	  if (lineStroke == null) {
	    if (linePattern == XLineStyle.LinePattern.cNoLine) {
	      this.lineStroke = null;
	    }
	    else {
	      float[] dash = linePattern.getDash(thickness);
	      // A pattern whose dash array is empty gives a continuous stroke; e.g. thickness 3 gives
	      // a 3-wide stroke with butt caps and round joins.
	      if (dash.length == 0) {
	    		lineStroke = new BasicStroke(thickness, sDefaultCapStyle,
	    				sDefaultJoinStyle, sDefaultMiterLimit, null, 0.0f);
	      } else {
	    		lineStroke = new BasicStroke(thickness, sDefaultCapStyle,
	      				sDefaultJoinStyle, sDefaultMiterLimit, linePattern
	      						.getDash(thickness), 0.0f);
	      }
	    }
	  }
		return lineStroke;
	}
	
	public void setupGraphics(Graphics2D gc) {
		gc.setColor(this.color);
		// With no stroke (cNoLine) only the color is set, and the Graphics2D keeps whatever stroke
		// it had before.
		if (getLineStroke() != null) {
		  gc.setStroke(getLineStroke());
		}
	}
	
  /**
   * Clones this style and drops the cached stroke.
   * @see java.lang.Object#clone()
   */
	@Override
	public DrawLineStyle clone() {
		try {
			// cloning based on the actual object so derived objects get cloned
			DrawLineStyle result = (DrawLineStyle)super.clone();
			// The shallow copy would otherwise share the parent's cached stroke, which would no
			// longer match once a derive method changes a field.
			result.lineStroke = null;
			return result;
		} catch (CloneNotSupportedException e) {
			throw new RuntimeException(e);
		}
	}
	
	public DrawLineStyle deriveLineStyle(Color color) {
		DrawLineStyle result = clone();
		result.color = color;
		return result;
	}
	
	public DrawLineStyle deriveLineStyle(int thickness) {
		DrawLineStyle result = clone();
		result.thickness = thickness;
		return result;
	}
	
	public DrawLineStyle deriveLineStyle(XLineStyle.LinePattern newPattern) {
		DrawLineStyle result = clone();
		result.linePattern = newPattern;
		return result;
	}
	
	/*****************XMLPersistable Methods *******************/

  private static final XMLTag cColorTag = new XMLColorTag("color");
  private static final XMLTag cPatternTag = XMLEnumTag.create("linePattern", XLineStyle.LinePattern.class);
  private static final XMLTag cThicknessTag = new XMLIntegerTag("thickness");
  
	
  public List<XMLTag> getXMLTags() {
    List<XMLTag> result = CollectionUtilities.createArrayList();
    result.add(cColorTag);
    result.add(cPatternTag);
    result.add(cThicknessTag);
    return result;
	}

	public Object getXMLTagValue(XMLTag xTag) {
    // Tags are matched by identity, so only this class's static tag instances are accepted; any
    // other tag raises InvalidTagException.
    if (xTag == cColorTag) {
      return this.color;
    } else if (xTag == cPatternTag) {
      return this.linePattern;
    } else if (xTag == cThicknessTag) {
      return this.thickness;
    }
    
    throw new InvalidTagException(this, xTag);
  }

  public void setXMLTagValue(XMLTag tag, Object value) {
    if (tag == cColorTag) {
      this.color = (Color)value;
    } else if (tag == cPatternTag) {
      this.linePattern = (XLineStyle.LinePattern)value;
    } else if (tag == cThicknessTag) {
      // The value is unboxed, so it must be a non-null Integer.
      this.thickness = (Integer)value;
    } else {
      throw new InvalidTagException(this, tag);
    }
  }
  
  /** deal with vintage naming */
  private static final XMLTag cV2xDeprecatedLinePatternTag = XMLObjectTag.createGlobalObjectTag("pattern", LinePatternAdapter.class).deprecate();
  private static final XMLTag cStrokeWidthTag = new XMLDoubleTag("strokeWidth").deprecate();
  private static final XMLTag cLineColorTag = new XMLColorTag("lineColor").deprecate();

  /**
   * Maps the old element names to deprecated tags; null means the name is not one of them.
   */
  public XMLTag findDeprecatedTag(String name) {
    if (cV2xDeprecatedLinePatternTag.getName().equals(name)) {
      return cV2xDeprecatedLinePatternTag;
    }

    if (cStrokeWidthTag.getName().equals(name)) {
      return cStrokeWidthTag;
    }
    
    if (cLineColorTag.getName().equals(name)) {
      return cLineColorTag;
    }
    
    return null;
  }

  public String resolveNameForTag(XMLTag deprecatedTag, Object oldValue) {
    
    if (deprecatedTag == cV2xDeprecatedLinePatternTag) {
      this.linePattern = ((LinePatternAdapter)oldValue).resolveObject();
      
    } else if (deprecatedTag == cStrokeWidthTag) {
      // The old width was a double and is truncated, so 2.7 becomes thickness 2.
      this.thickness = ((Double)oldValue).intValue();

    } else if (deprecatedTag == cLineColorTag) {
      this.color = (Color)oldValue;
    } 

    // Each old value is written straight into the current field, and null is returned in every
    // case.
    return null;
  }
  
}
