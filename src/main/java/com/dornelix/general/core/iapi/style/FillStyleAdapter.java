/*
 * Reads a color from an old "fillColor" element and returns it through resolveObject. Only reading
 * is supported, since getXMLTagValue always throws. If the tag is never set, the result is the
 * transparent color from ColorUtilities.
 */
package com.dornelix.general.core.iapi.style;

import com.dornelix.general.core.api.xml.InvalidTagException;
import com.dornelix.general.core.api.xml.XMLTag;
import com.dornelix.general.core.iapi.util.ColorUtilities;
import com.dornelix.general.core.iapi.xml.IXMLableAdapter;
import com.dornelix.general.core.iapi.xml.XMLColorTag;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

public class FillStyleAdapter implements IXMLableAdapter<Color> {
  private Color color = ColorUtilities.cTransparent;

  public Color resolveObject() {
    return this.color;
  }

  public static final XMLTag cColorTag = new XMLColorTag("fillColor");
  
  public Object getXMLTagValue(XMLTag xTag) {
    throw new InvalidTagException(this, xTag);
  }

  public List<XMLTag> getXMLTags() {
    List<XMLTag> result = new ArrayList<XMLTag>();
    result.add(cColorTag);
    return result;
  }

  /**
   * Any tag other than cColorTag raises InvalidTagException.
   */
  public void setXMLTagValue(XMLTag tag, Object value) {
    if (tag == cColorTag) {
      this.color = (Color)value;
    } else {
      throw new InvalidTagException(this, tag);
    }
  }
}
