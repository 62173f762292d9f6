/*
 * Builds a DrawLineStyle from a pattern, thickness and color and returns it as the interface type.
 */
package com.dornelix.general.core.iapi.style;

import com.dornelix.general.core.api.style.XDrawLineStyle;
import com.dornelix.general.core.api.style.XLineStyle;

import java.awt.Color;

public class LineStyleFactory {

  public static XDrawLineStyle create(XLineStyle.LinePattern pattern, int thick, Color c) {
    
    return new DrawLineStyle(pattern, thick, c);  
  }
    
}
