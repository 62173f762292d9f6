/*
 * Rebuilds a LinePattern from the older stored form, a dash array plus a description string, for
 * DrawLineStyle's deprecated "pattern" tag. setXMLTagValue collects both values, then
 * resolveObject matches the integer dash array against the fixed tables below. Writing is not
 * supported, as getXMLTagValue always throws.
 */
package com.dornelix.general.core.iapi.style;

import com.dornelix.general.core.api.style.XLineStyle;
import com.dornelix.general.core.api.xml.InvalidTagException;
import com.dornelix.general.core.api.xml.XMLTag;
import com.dornelix.general.core.iapi.xml.IXMLableAdapter;
import com.dornelix.general.core.iapi.xml.XMLDoubleArrayTag;
import com.dornelix.general.core.iapi.xml.XMLStringTag;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LinePatternAdapter implements IXMLableAdapter<XLineStyle.LinePattern> {
	
	/** these are the old pattern names */
  public static String sNoLine = "None";
	public static String sSolidLine = "Solid";

	/*	transform dash array into pattern name */
	public final static int[] cSolidInt = new int[0];
	public final static int[] cDottedDashInt = { 1, 1 };
	public final static int[] cShortDashInt = { 2, 2 };
	public final static int[] cMediumDashInt = { 3, 3 };
	public final static int[] cLongDashInt = { 7, 3 };
	public final static int[] cLongMediumDashInt = { 7, 3, 3, 3 };
	public final static int[] cLongMediumMediumDashInt = { 7, 3, 3, 3, 3, 3 };

  private int[] dashi; 
	private String description;

	/**
	 * Arrays are compared by contents; e.g. a stored dash of 7.0, 3.0, 3.0, 3.0 truncates to {7,
	 * 3, 3, 3} and gives cLongMediumDash.
	 */
	public XLineStyle.LinePattern resolveObject() {	
		if (Arrays.equals(dashi, cSolidInt)) {
			// An empty dash is solid unless the description is the old "None" name, which means no
			// line at all.
			if (sNoLine.equals(description)) {
				return XLineStyle.LinePattern.cNoLine;
      }
			return XLineStyle.LinePattern.cSolid;

		} else if (Arrays.equals(dashi, cDottedDashInt)) {
			return XLineStyle.LinePattern.cDotted;
		} else if (Arrays.equals(dashi, cShortDashInt)) {
			return XLineStyle.LinePattern.cShortDash;
		} else if (Arrays.equals(dashi, cMediumDashInt)) {
			return XLineStyle.LinePattern.cMediumDash;
		} else if (Arrays.equals(dashi, cLongDashInt)) {
			return XLineStyle.LinePattern.cLongDash;
		} else if (Arrays.equals(dashi, cLongMediumDashInt)) {
			return XLineStyle.LinePattern.cLongMediumDash;
		} else if (Arrays.equals(dashi, cLongMediumMediumDashInt)) {
			return XLineStyle.LinePattern.cLongMediumMediumDash;
		} else {
			// Unmatched arrays fall back to cNoLine, as does a dash that was never set, since
			// Arrays.equals of null and an empty array is false.
			return XLineStyle.LinePattern.cNoLine;
		}
	}
	
	/*****************XMLPersistable Methods *******************/
  
  public static XMLTag cDashTag = new XMLDoubleArrayTag("dash").deprecate();
  public static XMLTag cDescriptionTag = new XMLStringTag("pattern-description").deprecate();

  public List<XMLTag> getXMLTags() {
    List<XMLTag> list = new ArrayList<XMLTag>();
    list.add(cDashTag);
    list.add(cDescriptionTag);
    return list;
  }

  public Object getXMLTagValue(XMLTag xTag) {
    throw new InvalidTagException(this, xTag);
  }

  public void setXMLTagValue(XMLTag tag, Object value) {
    if (tag == cDashTag) {
      if (value != null) {
        double[] array = (double[])value;
        this.dashi = new int[array.length];
        
        for(int i=0; i < array.length; i++) {
          // Each length is truncated toward zero, so 2.9 becomes 2 and may then match a different
          // table or none.
          this.dashi[i] = (int)array[i];
        }
      } else {
        // A null dash is stored as empty, so it resolves as solid or, with the "None" description,
        // as no line.
        this.dashi = new int[0];
      }
      
    } else if (tag == cDescriptionTag) {
      this.description = (String)value;
    } else {
      throw new InvalidTagException(this, tag);
    }
  }
}
