/*
 * Integer tag, marked deprecated, whose value is used as an index into LinePattern.values(), so 0
 * gives the first declared pattern.
 */
package com.dornelix.general.core.iapi.style;

import com.dornelix.general.core.api.style.XLineStyle;
import com.dornelix.general.core.iapi.xml.XMLIntegerTag;

public class XMLDeprecatedLinePatternTag extends XMLIntegerTag {
  
  public XMLDeprecatedLinePatternTag(String name) {
    super(name);
    deprecate();
  }
  
  public Object unwrap(Object value) {
    Integer number = (Integer)super.unwrap(value);
    if (number != null) {
      return XLineStyle.LinePattern.values()[number];
    }
    // A null number passes the original value through unchanged.
    return value;
  }
  
}
