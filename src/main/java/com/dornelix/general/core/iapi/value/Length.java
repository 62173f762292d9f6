package com.dornelix.general.core.iapi.value;

import com.dornelix.general.core.api.factory.IFactory;
import com.dornelix.general.core.api.xml.IXMLable;
import com.dornelix.general.core.api.xml.InvalidTagException;
import com.dornelix.general.core.api.xml.XMLTag;
import com.dornelix.general.core.iapi.factory.GenericFactory;
import com.dornelix.general.core.iapi.numberformat.LocaleManager;
import com.dornelix.general.core.iapi.xml.XMLDoubleTag;
import com.dornelix.general.core.iapi.xml.XMLStringTag;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.FieldPosition;
import java.text.Format;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.prefs.Preferences;

/**
 * Length represents an amount of distance in a selected unit of measurement.
 * Each Unit is defined by its conversion factor per meter; values are converted
 * between units through that factor.
 */

public class Length implements IXMLable
{
	/**
     * LengthFormat implements the Java Format interface by wrapping
     * the parse and toString provided by Length
     */

    public static class LengthFormat extends Format
    {
        public StringBuffer format(Object obj, StringBuffer toAppendTo, FieldPosition pos)
        {
            Length length = (Length)obj;

            toAppendTo.append(length.toString());
            return toAppendTo;
        }

        public Length parseObject(String source, ParsePosition pos)
        {
            try {
                Length length = Length.parse(source);
                // Mark the whole source as consumed so Format.parseObject(String) accepts the result
                pos.setIndex(source.length());
                return length;
            } catch (LengthFormatException e) {
                return null;
            }
        }
    }

    /**
     * The factory for this class.
     */
    public static final IFactory <Length> cFactory = GenericFactory.create("com.dornelix.general.core.Length", Length.class);

    /** The definition of Kilometer as a constant */
    public static final Unit cKilometer = new Unit("Kilometer", new String[] {Messages.getString("Length0"), Messages.getString("Length1")}, 1.0 / 1e3);
    /** The definition of Meter as a constant */
    public static final Unit cMeter = new Unit("Meter", new String[] {Messages.getString("Length2"), Messages.getString("Length3")}, 1e0);
    /** The definition of Decimeter as a constant */
    public static final Unit cDecimeter = new Unit("Decimeter", new String[] {Messages.getString("Length4"), Messages.getString("Length5")}, 1e1);
    /**
     * The definition of Centimeter as a constant
     */
    public static final Unit cCentimeter = new Unit("Centimeter", new String[] {Messages.getString("Length6"), Messages.getString("Length7")}, 1e2);
    /**
     * The definition of Millimeter as a constant
     */
    public static final Unit cMillimeter = new Unit("Millimeter", new String[] {Messages.getString("Length8"), Messages.getString("Length9")}, 1e3);
    /** The definition of Inch as a constant */
    public static final Unit cInch = new Unit("Inch", new String[] {"\"", Messages.getString("Length10"), Messages.getString("Length11")}, 39.3700787);
    /** The definition of Foot as a constant */
    public static final Unit cFoot = new Unit("Foot", new String[] {"'", Messages.getString("Length12"), Messages.getString("Length13")}, cInch.perMeter/12.0);
    /**
     * Derived from the inch: 39.3700787 / 12 / 3 is about 1.0936 yards per meter.
     */
    public static final Unit cYard = new Unit("Yard", new String[] {Messages.getString("Length14"), Messages.getString("Length15")}, cFoot.perMeter/3.0);
    /** The definition of Mile as a constant */
    public static final Unit cMile = new Unit("Mile", new String[] {Messages.getString("Length16"), Messages.getString("Length17")}, cFoot.perMeter/5280.0);
    /** The definition of Point as a constant */
    public static final Unit cPoint = new Unit("Point", new String[] {Messages.getString("Length18"), Messages.getString("Length19")}, 72.0*cInch.perMeter);
    

    /**
     * This class represents a Unit of Measurement
     */

    public static class Unit
    {
    	/** The name of this unit */
        String name;
        /** Array of strings that can be used to input this unit */
        String[] abbreviations;
        /** The conversion factor for Unit of Measurements per Meter */
        double perMeter;

        /** The constructor for this class */
        public Unit(String name, String[] abbreviations, double perMeter)
        {
            this.name = name;
            // Copied so later changes to the caller's array cannot alter the registered
            // abbreviations.
            this.abbreviations = abbreviations.clone();
            this.perMeter = perMeter;
        }

        public String toString()
        {
            return name;
        }

        public double conversionFactorTo(Unit u)
        {
            // Multiplier from this unit to u; meter to centimeter gives 1e2 / 1e0 = 100.
            return (u.perMeter/perMeter);
        }

        public double conversionFactorFrom(Unit u)
        {
            // The reverse multiplier; for meter and centimeter it is 1 / 100 = 0.01.
            return 1.0/conversionFactorTo(u);
        }

    }

    private static final HashMap <String,Unit> cUnitMap = new HashMap<String,Unit>();

    static {
        registerUnit(cKilometer);
        registerUnit(cMeter);
        registerUnit(cDecimeter);
        registerUnit(cCentimeter);
        registerUnit(cMillimeter);
        registerUnit(cInch);
        registerUnit(cFoot);
        registerUnit(cYard);
        registerUnit(cMile);
        registerUnit(cPoint);
    }

    public static void registerUnit(Unit unit)
    {
        // Abbreviations are stored lowercased so they match the lowercased lookup key.
        if (unit.abbreviations != null) {
            for (String element : unit.abbreviations) {
                cUnitMap.put(element.toLowerCase(), unit);
            }
        }
        // A later unit with the same name or abbreviation replaces the earlier entry.
        cUnitMap.put(unit.name.toLowerCase(),unit);
    }

    public static Unit getUnit(String nameOrAbbreviation)
    {
        // Lowercased to match the name key stored in registerUnit; a null argument throws.
        return cUnitMap.get(nameOrAbbreviation.toLowerCase());
    }

    /** The length value in the Unit specified by unit */
    double value;

    /** The Unit this Length is defined in */
    Unit unit;

    /**
     * At least two decimals and at most three, so 1.5 prints as "1.50".
     */
    private static final NumberFormat sFormat = new DecimalFormat("0.00#");

    /**
     * This recognizes input in various units of measurement. The default unit of measurement is inches.
     */

    public static Length parse(String string)
                            throws LengthFormatException
    {
        // A bare number such as "2.5" is read as 2.5 inches.
        return parse(string, "\"");
    }

    public static Length parse(String string, String defaultUnit)
                            throws LengthFormatException
    {

        char decimalChar = LocaleManager.instance().getDecimalSeparatorChar();
        char groupingChar = LocaleManager.instance().getGroupingSeparatorChar();

        // The empty string is not a valid length

        if (string.length() == 0) {
            throw new LengthFormatException(string, 0);
        }

        // Skip whitespace

        int startNum;
        // Leaves startNum at the first non-whitespace character, or at the end if there is none.
        for (startNum = 0; startNum < string.length() && Character.isWhitespace(string.charAt(startNum)); startNum++);

        if (startNum >= string.length()) {
            throw new LengthFormatException(string, startNum);
        }

        // A number may start with a digit, the locale decimal separator, or a minus sign; anything
        // else is rejected at that position.
        if (Character.isDigit(string.charAt(startNum)) ||
                string.charAt(startNum) == decimalChar ||
                string.charAt(startNum) == '-') {
        } else {
            throw new LengthFormatException(string, startNum);
        }

        int endNum;
        // Minus signs are accepted only in the first position; grouping separators end the number.
        for (endNum = startNum+1; endNum < string.length(); endNum++) {
            if (Character.isDigit(string.charAt(endNum)) ||
                string.charAt(endNum) == decimalChar) {
            } else {
                break;
            }
        }

        // Now parse the unit label
        int startLabel;
        for (startLabel = endNum; startLabel < string.length() && Character.isWhitespace(string.charAt(startLabel)); startLabel++);
        int endLabel;
        // The label runs to the next whitespace, so anything after it is ignored; "3 cm extra"
        // parses as 3 cm.
        for (endLabel = startLabel; endLabel < string.length() && !Character.isWhitespace(string.charAt(endLabel)); endLabel++);

        // Drops a trailing decimal separator from the token, so input ending in the separator is
        // not kept as part of the label.
        if (string.charAt(endLabel-1) == decimalChar) {
        	endLabel--;
        }
 
        // Without a label the default unit applies
        String label;
        // An empty label, as in "12" or "12   ", falls back to defaultUnit.
        if (endLabel >= startLabel+1) {
        	label = string.substring(startLabel, endLabel);
        } else {
        	label = defaultUnit;
        }
 
        Unit unit = getUnit(label);

        if (unit == null) {
            throw new LengthFormatException("Invalid Unit Label: " + label);
        }

        double value;

        try {
            // Uses the locale separators, not the JVM default locale, so "1,5" parses as 1.5 where
            // the comma is the decimal mark.
            DecimalFormat format = (DecimalFormat)DecimalFormat.getInstance();
            DecimalFormatSymbols formatSymbols = format.getDecimalFormatSymbols();
            formatSymbols.setDecimalSeparator(decimalChar);
            formatSymbols.setGroupingSeparator(groupingChar);
            format.setDecimalFormatSymbols(formatSymbols);
            value = format.parse(string.substring(startNum, endNum)).doubleValue();
        } catch (ParseException e) {
            throw new LengthFormatException("Invalid Number" + string.substring(startNum, endNum));
        }


        return new Length(value, unit);
    }

    private Length()
    {
        ;
    }

    public Length(double value, Unit unit)
    {
        this.value = value;
        this.unit = unit;
    }

    /**
     * Returns the value of this Length expressed in terms of newUnit
     */

    public double getValue(Unit newUnit)
    {
        // Goes through meters: 2 feet is 2 / 3.2808 = 0.6096 m, then times 39.37 gives 24 inches.
        return ((value/unit.perMeter)*newUnit.perMeter);
    }

    /**
     * Returns this Length expressed in term of newUnit
     */

    public Length convertTo(Unit unit)
    {
        // The result keeps the same physical length, only expressed in the new unit.
        return new Length(getValue(unit), unit);
    }

    /**
     * Returns the formatted value followed by the unit's first abbreviation.
     */
    public String toString()
    {
        if (unit.abbreviations != null && unit.abbreviations.length > 0) {
            return ((NumberFormat)sFormat.clone()).format(value) + " " + unit.abbreviations[0];
        } else {
            return new StringBuilder().append(value).append("").toString();
        }
    }

    public Length add(Length length)
    {
        // The argument is converted into this length's unit, so the result always keeps this unit.
        return new Length(value+length.getValue(unit), unit);
    }

    public Length subtract(Length length)
    {
        return new Length(value-length.getValue(unit), unit);
    }

    public Length multiply(double value)
    {
        return new Length(this.value*value, unit);
    }

    public Length divide(double value)
    {
        return new Length(this.value/value, unit);
    }

    /**
     * Compares after converting to this unit, so exact double equality can fail after rounding;
     * hashCode is not overridden.
     */
    public boolean equals(Object other)
    {
        if (other instanceof Length) {
            return (value == ((Length)other).getValue(unit)) ? true: false;
        } else {
            return false;
        }
    }

    // XML Tags

    private static final XMLTag sValueTag = new XMLDoubleTag("value");
    private static final XMLTag sUnitTag = new XMLStringTag("unit");

    public List<XMLTag> getXMLTags() {
        List<XMLTag> tags = new ArrayList<XMLTag>();
        tags.add(sValueTag);
        tags.add(sUnitTag);
        return tags;
    }

    public Object getXMLTagValue(XMLTag tag) {
        if (tag == sValueTag) {
            return new Double(value);
        } else if (tag == sUnitTag) {
            // Writes the first abbreviation; reading it back looks it up lowercased, so it must
            // match a registered key.
            return unit.abbreviations[0];
        } else {
            throw new InvalidTagException(this, tag);
        }
    }

    public void setXMLTagValue(XMLTag tag, Object value) {
        if (tag == sValueTag) {
            this.value = ((Number)value).doubleValue();
        } else if (tag == sUnitTag) {
        	// An unknown label leaves unit null, which makes later conversions throw.
        	this.unit = getUnit((String)value);
        } else {
            throw new InvalidTagException(this, tag);
        }
    }
    
    // The unit of measure preference is stored as the name of the Length.Unit.
    private static final String cUnitOfMeasurePreference = "com.dornelix.general.Length.UnitOfMeasure";
    /**
     * Returns a Length Unit from the preferences, or cInch if missing.
     */
    public static Unit defaultUnitOfMeasure(Preferences prefs) {
        // The stored name is looked up like any label, so an unknown or removed unit falls back to
        // inches.
        String unitName = prefs.get(cUnitOfMeasurePreference, cInch.name);
        Unit unit = Length.getUnit(unitName);
        if (unit == null) {
            unit = Length.cInch;
        }
        return unit;
    }
    public static void setUnitOfMeasurePreference(Preferences prefs, Length.Unit unit) {
        // The name is stored rather than an abbreviation so defaultUnitOfMeasure can find it by
        // its lowercased name key.
        prefs.put(cUnitOfMeasurePreference, unit.name);
    }

}
