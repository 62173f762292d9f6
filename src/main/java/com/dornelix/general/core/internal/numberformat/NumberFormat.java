package com.dornelix.general.core.internal.numberformat;

import com.dornelix.general.core.api.numberformat.IHasDateTimeFormat;
import com.dornelix.general.core.api.numberformat.IHasNumericFormat;
import com.dornelix.general.core.api.numberformat.NegativeNumberDisplayStyle;
import com.dornelix.general.core.api.numberformat.NumberFormatType;
import com.dornelix.general.core.api.numberformat.SubxCurrency;
import com.dornelix.general.core.api.numberformat.SubxLocale;
import com.dornelix.general.core.api.numberformat.XStandardNumberFormat;
import com.dornelix.general.core.api.property.IPropertyObject;
import com.dornelix.general.core.api.property.XProperty;
import com.dornelix.general.core.api.xml.IXMLReadNotify;
import com.dornelix.general.core.api.xml.InvalidTagException;
import com.dornelix.general.core.api.xml.XMLContext;
import com.dornelix.general.core.api.xml.XMLTag;
import com.dornelix.general.core.iapi.math.SubxDateTime;
import com.dornelix.general.core.iapi.numberformat.LocaleManager;
import com.dornelix.general.core.iapi.numberformat.NumberFormatTypes;
import com.dornelix.general.core.iapi.xml.XMLStringTag;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

/**
 * Immutable format holder, implements XStandardNumberFormat
 *
 */
public class NumberFormat implements XStandardNumberFormat, IXMLReadNotify {
    /**
     * Fixed sample instant, formatted by getDescription to show what a date-time format looks like
     * when no description has been set.
     */
    static final double sDateNumber = SubxDateTime.convertMillisToQuantrixDate(
        new GregorianCalendar(2011, 3, 15, 13, 3, 55).getTimeInMillis());
    
    protected String formatString = null;
    protected String errorMessage = null;

    /**
     * Ordered as in the format string: without conditions, index 0 is for positives, 1 for
     * negatives and 2 for zero. Several getters read index 0 without checking, so they need at
     * least one subpattern.
     */
    protected ArrayList<SubPattern> subpatterns;
    protected NumberFormatType category = null;
    protected String description = null;
    protected SubxLocale baseLocale;
    
    /**
     * The "Date" or "Time" sub-category name given when the category was set.
     */
    String dateTimeSubCategory;

    /**
     * Construct a number format with no base locale
     */
    public NumberFormat() {
        this((SubxLocale)null);
    }
    
    /**
     * Construct a number format with the specified locale as the base
     */
    public NumberFormat( SubxLocale locale ) {
        this.baseLocale = locale;
        this .category = null;
        this.subpatterns = new ArrayList<SubPattern>();
    }
    
    /**
     * Construct a number format based on format information from another NumberFormat
     */
    protected NumberFormat( NumberFormat format ) {
        // The subpattern list is shared with the source, not copied, so adding to or changing it
        // through either object affects both.
        this.formatString = format.formatString;
        this.errorMessage = format.errorMessage;
        this.subpatterns = format.subpatterns;
        this.category = format.category;
        this.description = format.description;
        this.baseLocale = format.baseLocale;
    }
    
    /**
     *  Add a subpattern to this format
     *  
     * @param subPattern    the SubPattern to add
     */
    protected void addSubPattern( SubPattern subPattern ) {
        subpatterns.add( subPattern );
    }
    
    /**
     *  Return true if the format string is invalid
     * @return  true if the format string is invalid
     */
    public boolean hasError() {
        if( errorMessage != null )
            return true;
        return false;
    }
    
    /**
     * Return the error message for the format string
     * @return   the error message for the format string
     */
    public String getErrorMessage() {
        return errorMessage;
    }
    
    /**
     * Set the error message for the format string
     * @param errorMessage   the error message for the format string
     */
    protected void setError( String errorMessage ) {
        this.errorMessage = errorMessage;
    }
    
    /**
     * Regenerate the format string from the subPatterns
     * 
     * @return   the regenerated format string
     */
    protected String regenerateString() {
        // Joins the subpatterns with ';' and caches the result in formatString. With no
        // subpatterns the result is the empty string.
        String string = "";
        for( int i=0; i < subpatterns.size(); i++ ) {
            if( i > 0 ) {
                string = string + ";";
            }
            string = string + subpatterns.get( i ).getFormatString();
        }
        this.formatString = string;
        return string;
    }
    
    /**
     * Returns the string that describes the format being applied
     * @return   the string that describes the format being applied
     */
    public String getFormatString() {
        // Built lazily. A format read from XML sets formatString directly, so it is only
        // regenerated when it was never set.
        if( formatString == null ) {
            return regenerateString();
        }
        return formatString;
    }
    
    /**
     * Returns the string this NumberFormat corresponds to in Excel format-string semantics
     * @return   the string this NumberFormat corresponds to in Excel format-string semantics
     */
    public String getExcelNumberFormatString() {
        // More than four sections cannot be written as an Excel string, so it falls back to
        // "general".
        if( subpatterns.size() > 4 )
            return "general";
        StringBuffer buf = new StringBuffer();
        boolean hasCondition = false;
        for( int i = 0; i < subpatterns.size(); i++ ) {
            if( i > 0 )
                buf.append(";");
            SubPattern sp = subpatterns.get( i );
            // Overwritten on every pass, so after the loop it only reflects whether the last
            // subpattern has a condition.
            hasCondition = (sp.getCondition() != null);
            String spstring = sp.getExcelNumberFormatString();
            buf.append(spstring);
        }
        // With a conditional last section, two sections get a ";general" catch-all appended (for
        // example "A;B" becomes "A;B;general"). Three or more give plain "general".
        if( hasCondition ) {
            if( subpatterns.size() >= 3 )
                return "general";
            else
                buf.append(";general");
        }
        return buf.toString();
    }

    /**
     * Format the passed number as a string as appropriate for this Format
     * @param number   the number to format
     * @return   the formatted string for the passed number
     */
    public String format( double number ) {
        return format( number, false );
    }
    
    /**
     * Format the passed number as a string as appropriate for this Format, possibly including decoration characters
     * @param number   the number to format
     * @param forMeasurement   flag for adding optional decoration characters
     * @return   the formatted string for the passed number
     */
    public String format( double number, boolean forMeasurement ) {
        // NaN and infinities skip pattern selection and come out as Java's "NaN", "Infinity" or
        // "-Infinity".
        if( Double.isNaN( number ) || Double.isInfinite( number ) ) {
            return Double.toString( number );
        }
        SubPattern pattern = selectPattern( number );
        return pattern.generateFormattedNumber( number, forMeasurement );
    }
    
    /**
     * Format the passed number using the passed graphics context, font and rect for reference
     * @param number    the number to be formatted
     * @param g      the graphics context for laying out the rendering of the formatted string
     * @param metrics   the font metrics to allow for proper text measurement
     * @param rect    the rect to format the passed number to fit as best as it can
     * @return       the formatted string for the passed number
     */
    public String format( double number, Graphics2D g, FontMetrics metrics, Rectangle2D rect ) {
        // Same NaN and infinity shortcut as format(double, boolean), so no subpattern is asked to
        // render them.
        if( Double.isNaN( number ) || Double.isInfinite( number ) ) {
            return Double.toString( number );
        }
        SubPattern pattern = selectPattern( number );
        return pattern.getRenderString( number, g, metrics, rect );
    }
    
    /**
     * Return true if this format will interpret a special layout spacer and will need 
     * item by item rendering
     * @param number    the number to be formatted
     * @return       true if this format will interpret a special layout spacer
     */
    public boolean hasSpecialLayoutSpacing( double number ) {
        SubPattern pattern = selectPattern( number );
        return pattern.getHasSpacerIssue();
    }
    
    /**
     * Return the text color that would be used in displaying a number with this format
     * @param number    the number to be formatted
     * @return   the text color that would be used in displaying the number with this format
     */
    public Color getTextColor( double number ) {
    	SubPattern pattern = selectPattern( number );
    	return pattern.getColor();
    }
    
    /**
     * Select the appropriate subformat for the passed number
     * @param number   the number to select a format for
     * @return the subformat for the passed number
     */
    protected SubPattern selectPattern( double number ) {
        // No subpatterns means a fresh default subpattern for the base locale. It is built per
        // call and not stored.
        int count = subpatterns.size();
        if( count == 0 ) {
            return new SubPattern( baseLocale );
        }
        for( int i=0; i < count; i++ ) {
            SubPattern subpattern = subpatterns.get( i );
            // A null result means the subpattern has no condition. False means it has one and the
            // number failed it, so the loop moves on.
            Boolean b = subpattern.testCondition( number );
            if( b != null ) {
                // If there is a test for this number, and it passes, use this pattern
                if( b ) {
                    return subpattern;
                }
            }
            else {
                // No condition governs this pattern
                // If there are at least 2 elements is the list,
                // first is used for positive, 2nd for negative, 3rd for 0 
                if( number > 0.0 && i==0 || count == 1 ) {
                    // This mutates the shared subpattern: it keeps the minus sign for the first or
                    // only section.
                    subpattern.setShowNegatives( true );
                    return subpattern;
                }
                else if( number < 0.0  && i==1 || (number == 0.0 && i == 0 && count < 3) ) {
                    // The negative section (and zero in a two-section format) suppresses its own
                    // minus sign, because the section text itself shows negativity.
                    subpattern.setShowNegatives( false );
                    return subpattern;
                }
                else if( i == count-1 ) {
                    subpattern.setShowNegatives( true );
                    return subpattern;
                }
            }
        }
        // Reached only when every subpattern has a condition and none passes.
        return new SubPattern( baseLocale );
    }
	
    public int getDecimalPlaces() { return subpatterns.get(0).getNumberOfDecimalPlaces();}

    public boolean isShowThousandsSeparator() { return subpatterns.get(0).getUseThousandsSeparator(); }

    /**
     * Red negatives are detected by the colour of the second section, so single-section formats
     * always report false.
     */
    public boolean isShowNegativesInRed() {
        if( subpatterns.size() > 1 ) {
            if( Color.RED.equals(subpatterns.get(1).getColor()) )
                return true;
        }
        return false;
    }
    
    /**
     * Any '(' in the second section's format string counts, including one inside literal text.
     */
    public boolean isShowNegativesInParens() {
        if( subpatterns.size() > 1 ) {
            if( subpatterns.get(1).getFormatString().indexOf('(') >= 0 )
                return true;
        }
        return false;
    }
	
    
    /**
     * Get the NumberFormat type for this Format
     * @return   the NumberFormat type
     */
    public NumberFormatType getType() {
        return category;
    }
    
    /**
     * These tags are compared by identity in getXMLTagValue and setXMLTagValue, so these exact
     * instances have to be used.
     */
    public static XMLTag cFormatTag = new XMLStringTag( "format-string" );
    public static XMLTag cCategoryTag = new XMLStringTag( "category" );
    public static XMLTag cDescriptionTag = new XMLStringTag( "description" );
    public static XMLTag cBaseLocaleTag = new XMLStringTag( "locale" );
    
    @Override
    public List<XMLTag> getXMLTags() {
        List<XMLTag> list = new ArrayList<XMLTag>();
        list.add( cFormatTag );
        list.add( cCategoryTag );
        list.add( cDescriptionTag );
        list.add( cBaseLocaleTag );
        return list;
    }
    
    @Override
    public Object getXMLTagValue( XMLTag tag ) {
        if( tag == cFormatTag ) {
            return formatString;
        }
        if( tag == cCategoryTag ) {
            return category;
        }
        if( tag == cDescriptionTag ) {
            return description;
        }
        if( tag == cBaseLocaleTag ) {
            // Only the locale code is written. setXMLTagValue turns it back into a locale through
            // LocaleManager.
            return baseLocale.getLocaleCode();
        }
        throw new InvalidTagException( this, tag );
    }
    
    @Override
    public void setXMLTagValue( XMLTag tag, Object value ) {
        if( tag == cFormatTag ) {
            this.formatString = (String)value;
        }
        else if( tag == cCategoryTag ) {
            // An unknown category name aborts the XML read with a RuntimeException instead of
            // leaving the category null.
            if( !setCategory( (String)value ) )
                throw new RuntimeException( "Invalid category name " + value );
        }
        else if( tag == cDescriptionTag ) {
            this.description = (String)value;
        }
        else if( tag == cBaseLocaleTag ) {
            String key = (String)value;
            // The key is resolved here, but the subpatterns are only parsed in didReadXML, after
            // all tags have been set.
            this.baseLocale = LocaleManager.instance().getSubxLocale( key );
        }
        else
            throw new InvalidTagException( this, tag );
    }
    
    @Override
    public void didReadXML() {
    	if( baseLocale == null ) {
    		Locale locale = (Locale) XMLContext.getCurrentContext().peek(LocaleManager.localeContextKey());
    		if( locale != null ) {
    			baseLocale = SubxLocale.create( locale );
    		} else {
        		baseLocale = SubxLocale.getDefault();
    		}
    	}
        // Fills subpatterns from the read format string. This object's list starts empty, so
        // parsed subpatterns are added only once.
        FormatParser.parse( this, formatString, baseLocale );
    }
    
    @Override
    public void willReadXML() { }
    
    /**
     * Equal when the format strings and categories match. Description and locale are ignored, and
     * this matches hashCode.
     */
    public boolean equals( Object other ) {
    	try {
	        if( other instanceof NumberFormat ) {
	            if( getFormatString().equals(((XStandardNumberFormat)other).getFormatString())
	                && category == (((XStandardNumberFormat)other).getType()) )
	                return true;
	            return false;
	        }
	        return false;
        }
        catch(Throwable e) {
        	// Passes any throwable through unchanged without wrapping it or declaring it.
        	throw rethrow(e);
        }
    }
    
    public int hashCode() {
        // Uses the same fields as equals, so equal formats hash alike. A null category just leaves
        // the string hash.
        int hc = getFormatString().hashCode();
        if( category != null ) {
            hc ^= category.hashCode();
        }
        return hc;
    }
    
    public String toString() {
        // Without a description this may print null if formatString was never generated, because
        // the field is read directly.
        return (getDescription() != null) ? getDescription() : formatString;
    }
    
 
    
    public void setDescription( String description ) { this.description = description; }
    public String getDescription() {
        if( description != null)
            return description;
        // A date-time format with no description describes itself by formatting the fixed sample
        // date.
        if( category == NumberFormatTypes.cDateTime )  {
            // return a formatted date
            return format( sDateNumber );
        }
        return null;
    }
    
    /*
     * BEGIN Formatting property getters
     */
    
    public SubxLocale getLocale() { return subpatterns.size() > 0 ? subpatterns.get(0).getLocale() : this.baseLocale; }
    public SubxCurrency getCurrency() { return subpatterns.get(0).getCurrency(); }
    public boolean isShowCurrency() { return subpatterns.get(0).isShowCurrency(); }
    
    /*
     * END Formatting property getters
     */
    
    /**
     * Set the category for this format
     * @param name   the new category name
     * @return true if the category name maps to a NumberFormatType
     */
    protected boolean setCategory( String name ) {
    	// "Date" and "Time" are both stored as the "Date Time" type. The original name is kept in
    	// dateTimeSubCategory.
    	if( "Date".equals(name) || "Time".equals(name) ) {
    		dateTimeSubCategory = name;
    		name = "Date Time"; // Really both are type DateTime
    	}
        return setCategory( NumberFormatTypes.getTypeFromName( name ) );
    }
    
    /**
     * Set the category for this format
     * @param type   the new NumberFormatType
     * @return true if the category is not null
     */
    protected boolean setCategory( NumberFormatType type ) {
        // The type is stored even when it is null. The return value just reports whether the
        // lookup found a type.
        this.category = type;
        if( category != null )
            return true;
        return false;
    }
    
    /**
     * Return a mutable copy of this number format
     * @return   the mutable copy
     */
    public Mutable mutableCopy() {
        // The copy re-parses the format string into its own subpatterns, so later edits do not
        // touch this object.
        return new Mutable( this );
    }
    
    /**
     * Return an immutable copy of this number format -- since this is already immutable, return this
     * @return   the immutable copy for this number format
     */
    public XStandardNumberFormat immutableCopy() {
        // Returning this relies on the class not changing itself. Mutable overrides this to build
        // a new format.
        return this;
    }

    public boolean isUseAccountingAlignment() {
        return subpatterns.get(0).hasAccountingAlignment();
    }

    public boolean isUseScientificNotation() {
        return subpatterns.get(0).hasExponent();
    }
    
 
    
    public String getDateString() {
    	if( category != NumberFormatTypes.cDateTime )
    		return null;
    	// Null for non-date-time categories. Otherwise DateTimePattern takes the date portion out
    	// of the current format string.
    	return DateTimePattern.getDateString( getFormatString(), getLocale() );
    }

    public String getTimeString() {
    	if( category != NumberFormatTypes.cDateTime )
    		return null;
    	return DateTimePattern.getTimeString( getFormatString(), getLocale() );
    }
    
    /**
     * A class to hold a mutable version of the NumberFormat object.
     */
    public static class Mutable extends NumberFormat {
        /**
         * The format string is taken from getFormatString so it is generated if the template never
         * cached one. Parsing then builds a separate subpattern list for this copy.
         */
        public Mutable( NumberFormat template ) {
            super( template.baseLocale );
            this.formatString = template.getFormatString();
            FormatParser.parse( this, formatString, this.baseLocale );
            this.category = template.getType();
        }

        public void setLocale( SubxLocale locale ) {
            // The subpatterns and baseLocale change. The cached formatString is left as it was.
            for( SubPattern sp: subpatterns ) {
                sp.setLocale( locale );
            }
            this.baseLocale = locale;
        }

        private void reparse() {
            NumberFormatType type = this.category;
            // A locale given by setLocale is not in formatString, so it is carried over.
            SubxLocale locale = subpatterns.isEmpty() ? null : subpatterns.get(0).locale;
            subpatterns.clear();
            FormatParser.parse( this, formatString, this.baseLocale );
            this.category = type;
            for( SubPattern sp: subpatterns ) {
                if( sp.locale == null )
                    sp.locale = locale;
            }
        }
        /**
         * Set the number of decimal places in this format
         * @param decimalPlaces  the new number of decimal places to place in the format
         */
        public void setDecimalPlaces( int decimalPlaces ) {
        	// If format is General, promote to a basic numeric format
            if( category == NumberFormatTypes.cGeneral ) {
                // General is replaced by one new subpattern: a single integer digit, then a
                // decimal point and one digit per place. Zero places leave out the point.
                subpatterns.clear();
                SubPattern subPattern = new SubPattern( this.baseLocale );
                subPattern.modifyTypeOfPattern( SubPattern.cInteger );
                PatternBlock digit = new PatternBlock( 2, "0" );
                digit.setParent( subPattern );
                subPattern.addPatternBlock( digit );
                // Add decimal place digits (if any)
                for( int i=0; i < decimalPlaces; i++ ) {
                    if( i == 0 ) {  // Add the decimal point if needed
                        subPattern.addPatternBlock( new PatternBlock( 14, "." ) );
                    }
                    // The same digit block instance is added once per decimal place.
                    subPattern.addPatternBlock( digit );
                }
                subpatterns.add( subPattern );
                // Promoting to Number means later calls go through buildDecimalString instead of
                // this branch.
                category = NumberFormatTypes.cNumber;  // promote category to Number
                this.formatString = regenerateString();
            }
            // If NumberFormat is custom, reset all sub-patterns to change decimal place count
            else if( category == NumberFormatTypes.cCustom ) {
                for( int i=0; i < subpatterns.size(); i++ ) {
                    // Custom formats keep their own sections. Each section changes its decimal
                    // count and the string is rebuilt from them.
                    subpatterns.get( i ).setDecimalPlaces( decimalPlaces );
                }
                this.formatString = regenerateString();
            }
            // If format is simple NumberFormat, construct a new format string
            else if( category == NumberFormatTypes.cNumber ) {
                // formatString is replaced here and the subpatterns are re-parsed from it.
                this.formatString = buildDecimalString( this, false, IHasNumericFormat.decimalPlaces, decimalPlaces );
                reparse();
            }
            // If the format is PercentFormat, same process
            else if( category == NumberFormatTypes.cPercent ) {
                this.formatString = buildDecimalString( this, true, IHasNumericFormat.decimalPlaces, decimalPlaces );
                reparse();
            }
        }
        
        public XStandardNumberFormat immutableCopy() {
            // Builds a new format through the factory from the current string, category and base
            // locale, so baseLocale must not be null.
            return cFactory.getNumberFormat( this.formatString, this.category, this.baseLocale.getJavaLocale() );
        }
        
        
        public <V> void applyPropertyChange(XProperty<? extends IPropertyObject, V> property, V value) {
        	// Apply appropriate rules for a change to one of the modifiable
        	// settings of this number format
        	if( isNumeric() ) {
        		// Similar to the setter for decimal places, generate percent and number formats
        		// using an appropriate build method
        		if( property == IHasNumericFormat.decimalPlaces ) {
        			// Decimal places go through setDecimalPlaces so General gets promoted and
        			// Custom is rebuilt per section.
        			setDecimalPlaces( (Integer) value );
        		} else {
	                // Every other numeric property rebuilds a number or percent string from the
	                // current settings with just this property replaced.
	                formatString = buildDecimalString( this, getType() == NumberFormatTypes.cPercent, property, value );
	                reparse();
        		}
                // General becomes Number after any numeric change, so the next change does not
                // treat it as General again.
                if( getType() == NumberFormatTypes.cGeneral ) {
                    category = NumberFormatTypes.cNumber;  // promote category to Number
                }
        	} else if( getType() == NumberFormatTypes.cDateTime ) {
        		String newValue = (String) value;
        		if( property == IHasDateTimeFormat.dateString ) {
        			if( newValue != null && newValue.length() != 0 ) {
        		        // The old time part is read before formatString is overwritten, since
        		        // getTimeString parses formatString. For a time "T" and a new date "D",
        		        // the result is "D T".
        		        String timeString = getTimeString();
            			formatString = newValue; 
        		        if( timeString != null )
        		        	formatString = this.formatString + " " + timeString;
        			} else if( getTimeString() != null ) {
        				// Clearing the date leaves only the time part.
        				formatString = getTimeString();
        			} else {
        				// Both strings are being set to null, use first default time format
                		formatString = LocalizedFormatManager.instance()
                                .getTimeFormats( baseLocale ).get(0).getFormatString();
        			}
        		} else if( property == IHasDateTimeFormat.timeString ) {
        			if( newValue != null && newValue.length() != 0 ) {
        		        // Same order as above: the current date part is read before formatString
        		        // is replaced, so the result is "date time".
        		        String dateString = getDateString();
        		        if( dateString != null ) {
        		        	formatString = dateString + " " + newValue;
        		        } else {
            	        	formatString = newValue;
        		        }
        			} else if( getDateString() != null ) {
        				formatString = getDateString();
        			} else {
        				// Both strings are being set to null, use first default date format
                		formatString = LocalizedFormatManager.instance()
                                .getDateFormats( baseLocale ).get(0).getFormatString();
        			}
        		}
        	}
        }
    }
    
    public String getLocaleString() {
        return getLocale().getFormatString();
    }
    
    protected boolean isStandardPercentFormat() {
        // Percent when this format's own settings, with nothing changed, rebuild exactly the
        // stored formatString.
        String string = buildDecimalString( this, true, null, null );
        if( string.equals( this.formatString ) )
            return true;
        return false;
    }
    
    protected boolean isNumberFormat() {
        // Same round-trip test as isStandardPercentFormat, but without the percent sign.
        String string = buildDecimalString( this, false, null, null );
        if( string.equals( this.formatString ) ) {
            return true;
        }
        return false;
    }

    /**
     * True only for a single section with both a date and a time part, where the date comes first
     * and a single space follows it. Only one of the two parts counts as false.
     */
    protected boolean isDateTimeFormat() {
    	if( subpatterns.size() == 1 ) {
    		String formatString = getFormatString();
    		SubxLocale locale = getLocale();
			String datePart = DateTimePattern.getDateString( formatString, locale );
			String timePart = DateTimePattern.getTimeString( formatString, locale );
			if( datePart == null || timePart == null ) {
				if( datePart != null || timePart != null )
					return false;
			} else if( formatString.charAt( datePart.length() ) != ' ' ) {
				return false;
			}
			if( (datePart != null && timePart != null) )
				return true;
	        return false;
    	} else {
			return false;
		}
    }


	@Override
	public XStandardNumberFormat getInputNumberFormat() {
		NumberFormatType category = getType();
		if( category == NumberFormatTypes.cDateTime ) {
			// Input for dates uses the default date-time format that has the same date and time
			// parts as this one.
			return LocalizedFormatManager.instance()
					.getDefaultDateTimeFormat( getDateString() != null, getTimeString() != null );
		}   
		if( category == NumberFormatTypes.cPercent ) {
		        return this;
		}
	    if( category == NumberFormatTypes.cFraction  || category == NumberFormatTypes.cText )
	        return this;
	    if( category == NumberFormatTypes.cCustom ) {
	        // Custom percent sections turn into a plain percent input format that keeps the
	        // decimal count. For example, 2 places give "0.00%" and 0 places give "0%".
	        SubPattern pattern = subpatterns.get(0);
	        if( pattern.isPercentPattern() ) {
	            int dp = pattern.getNumberOfDecimalPlaces();
	            StringBuffer buf = new StringBuffer( "0" );
	            if( dp > 0 ) {
	                buf.append('.');
	                for( int ct = 0; ct < dp; ct++ ) {
	                    buf.append( '0' );
	                }
	            }
	            buf.append( '%' );
	            return cFactory.getNumberFormat( buf.toString(), this.baseLocale.getJavaLocale() );
	        }
	    }
	    
	    // Anything else is parsed with the default format for the base locale.
	    return cFactory.getDefaultFormat(this.baseLocale.getJavaLocale() );
	}

    /*
     * Build a number or percent format string from the settings of the passed format.
     *
     * If property is null, only the settings of the passed format are used and value is ignored.
     * Otherwise the passed value replaces the setting named by property.
     */
    static<V> String buildDecimalString( NumberFormat prop, boolean isPercent, 
    		XProperty<? extends IPropertyObject, V> property, V value ) {

        // The current settings are read from the first section (red and parens from the second).
        // The one named property then overrides them.
        SubxCurrency currency = prop.getCurrency();
        boolean useAccountingAlignment = prop.isUseAccountingAlignment();
        boolean showNegativesWithParens = prop.isShowNegativesInParens();
        boolean showNegativesInRed  = prop.isShowNegativesInRed();
        boolean showCurrency = prop.isShowCurrency();
        boolean showThousandsSeparator = prop.isShowThousandsSeparator();
        boolean useScientificNotation = prop.isUseScientificNotation();
        Integer decimalPlaces = prop.getDecimalPlaces();
        
        // Apply the changed property, if any
        if (property != null) {
        	if      (property == IHasNumericFormat.currency)             { currency              = (SubxCurrency) value;
        	                                                               // Setting a currency also turns on showing it.
        	                                                               // Clearing it turns showing off.
        	                                                               if (currency == null) { showCurrency = false; }
        		                                                           else                  { showCurrency   = true; } }
        	else if (property == IHasNumericFormat.decimalPlaces)        { decimalPlaces         = (Integer) value; }
        	else if (property == IHasNumericFormat.showCurrency)         { showCurrency          = (Boolean) value; }
        	else if (property == IHasNumericFormat.negativeNumberDisplay){ final NegativeNumberDisplayStyle style = (NegativeNumberDisplayStyle) value;
                                                                           showNegativesWithParens = style.showNegativesInParens(); 
                                                                           showNegativesInRed      = style.showNegativesInRed(); }
        	
            else if (property == IHasNumericFormat.showThousandsSeparator) {showThousandsSeparator = (Boolean)value;
	                                                                      // The thousands separator and scientific notation
	                                                                      // exclude each other: turning one on turns the other
	                                                                      // off.
	                                                                      if (showThousandsSeparator) { useScientificNotation = false; }
            }
        	else if (property == IHasNumericFormat.useAccountingAlignment) { useAccountingAlignment = (Boolean)value; }
        	else if (property == IHasNumericFormat.useScientificNotation)  { useScientificNotation  = (Boolean)value; 
	                                                                         if (useScientificNotation) { showThousandsSeparator = false; }
            }
        }
        
        // Currency is shown but none is set, so use the default currency
        if( showCurrency && currency == null )
            currency = LocaleManager.instance().getDefaultCurrency();
        
        StringBuffer sb = new StringBuffer();

        if( isPercent ) {
            // This is cleared after the default currency is filled in, so percent formats never
            // carry a currency.
            currency = null; // Can't have currency and percent together
        }
        // Segment 1 is the positive number format.
        // Segment 2 is the negative number format.
        // Segment 3 is the zero format (accounting alignment only).
        
        if( useAccountingAlignment ) {
            if( showNegativesWithParens ) {
                sb.append("_(");
            }
            else if( showNegativesInRed ) {
            	sb.append("_ ");	        	    
            }
            else
                sb.append("_-");
            if( currency != null && currency.isLeading() ) {
                // When currency is hidden it is still emitted, but as padding: a '_' before it
                // keeps the columns aligned.
                if( !showCurrency ) { sb.append('_'); }
                sb.append( currency.getFormatString() );
            }
            sb.append("* ");
            // Example: separator on with 2 places gives "#,##0.00". With scientific notation the
            // result is "0.00E+00".
            if (showThousandsSeparator && !useScientificNotation) {sb.append("#,##");} sb.append("0");
            if (decimalPlaces  != null && decimalPlaces.intValue() > 0) {
                sb.append(".");
                for (int i=0; i<decimalPlaces.intValue(); i++) {sb.append('0');}
            }
            if (useScientificNotation) sb.append("E+00");
            if( showNegativesWithParens ) {
                sb.append("_)");
            }
            if( isPercent ) {
                sb.append("%");
            }
            if( currency != null && !currency.isLeading() ) {
                if( !showCurrency ) { sb.append('_'); }
                sb.append( currency.getFormatString() );
            }
            if( showNegativesInRed && !showNegativesWithParens )
                sb.append("_ ");	        	
            else if( !showNegativesWithParens )
                sb.append("_-");
            // Segment 2 is negative number format
            sb.append(';');
            // The negative section gets "[red]" first, then either parentheses or a literal '-'
            // (neither when red is the only cue).
            if( showNegativesInRed )
                sb.append("[red]");
            if( showNegativesWithParens )
                sb.append("_(");
            else if( showNegativesInRed ){
                sb.append("_ ");
            }
            else {	        	    
                sb.append("_-");
            }
            if( currency != null && currency.isLeading() ) {
                if( !showCurrency ) { sb.append('_'); }
                sb.append( currency.getFormatString() );
            }
            sb.append("* ");
            if( showNegativesWithParens )
                sb.append('(');
            else if( !showNegativesInRed )
                sb.append('-');
            if (showThousandsSeparator && !useScientificNotation) {sb.append("#,##");} sb.append("0");
            if (decimalPlaces  != null && decimalPlaces.intValue() > 0) {
                sb.append(".");
                for (int i=0; i<decimalPlaces.intValue(); i++) {sb.append('0');}
            }
            if (useScientificNotation) sb.append("E+00");
            if( showNegativesWithParens )
                sb.append(')');
            if( isPercent ) {
                sb.append("%");
            }
            if( currency != null && !currency.isLeading() ) {
                if( !showCurrency ) { sb.append('_'); }
                sb.append( currency.getFormatString() );
            }
            if( showNegativesInRed && !showNegativesWithParens )
                sb.append("_ ");	        	
            else if( !showNegativesWithParens )
                sb.append("_-");
            // Segment 3 is zero format
            sb.append(";");
            if( showNegativesWithParens ) {
                sb.append("_(");
            }
            else if( showNegativesInRed ){
                sb.append("_ ");
            }
            else {	        	    
                sb.append("_-");
            }
            if( currency != null ) {
                if( currency.isLeading() ) {
                    if( !showCurrency ) { sb.append('_'); }
                    sb.append( currency.getFormatString() );
                    // Zero shows as a padded dash, "-" followed by "??" placeholders.
                    sb.append("* \"-\"??");
                    if( showNegativesWithParens )
                        sb.append("_)");
                    else if( showNegativesInRed) {
                    	sb.append("_ ");	        	    
                    }
                    else {	        	    
                        sb.append("_-");
                    }
                }
                else {
                    sb.append("* \"-\"??");
                    if( showNegativesWithParens )
                        sb.append("_)");
                    if( !showCurrency ) { sb.append('_'); }
                    sb.append( currency.getFormatString() );
                    if( showNegativesInRed && !showNegativesWithParens )
                        sb.append("_ ");	        	
                    else if( !showNegativesWithParens )
                        sb.append("_-");	        	
                }
            }
            else {
                sb.append("* \"-\"??");
                if( showNegativesWithParens )
                    sb.append("_)");
                if( isPercent ) {
                    sb.append("%");
                }
                if( showNegativesInRed && !showNegativesWithParens )
                    sb.append("_ ");	        	
                else if( !showNegativesWithParens )
                    sb.append("_-");	        	
            }
            
        }
        
        else {  // Not using accounting format
            
            // Leading currencies come first
            if( (currency != null && currency.isLeading()) ) {
                if( !showCurrency ) { sb.append('_'); }
                sb.append( currency.getFormatString() );
            }
            
            // Non-accounting example: 2 places with the separator give "#,##0.00". With percent
            // and 1 place the result is "0.0%".
            if (showThousandsSeparator && !useScientificNotation) {sb.append("#,##");} sb.append("0");
            if (decimalPlaces  != null && decimalPlaces.intValue() > 0) {
                sb.append(".");
                for (int i=0; i<decimalPlaces.intValue(); i++) {sb.append('0');}
            }
            if (useScientificNotation) sb.append("E+00");
            // Trailing currencies come after
            if( (currency != null && !currency.isLeading()) ) {
	            if( !showCurrency ) { sb.append('_'); }
	            sb.append( currency.getFormatString() );
            }
            
            if( isPercent ) {
                sb.append("%");
            }
            
	        // A second section is added only for red or parentheses. With parens the result is
	        // "#,##0.00_);(#,##0.00)", and with red only it is "#,##0.00;[red]#,##0.00".
	        if( showNegativesInRed || showNegativesWithParens ) {
	            // Taken before "_)" is added, so the negative section repeats the bare positive
	            // pattern.
	            String numString = sb.toString();
	            if( showNegativesWithParens )
	                sb.append("_)");
	            sb.append(";");        // Positive number format done, next segment will be negative format
	            if( showNegativesInRed )
	                sb.append("[red]");
	            if( showNegativesWithParens ) {
	                sb.append('(');
	            }
	            else if( !showNegativesInRed && !showNegativesWithParens )
	                sb.append('-');
	            // Negative segment repeats the positive format
	            sb.append( numString );
	            if( showNegativesWithParens ) {
	                sb.append(")");
	            }
	        }
            
        }
        return sb.toString();
    }

	@Override
	public boolean isNumeric() {
		NumberFormatType type = getType();
		// General counts as numeric so numeric property edits can promote it to Number.
		if( type == NumberFormatTypes.cNumber || type == NumberFormatTypes.cPercent || type == NumberFormatTypes.cGeneral)
			return true;
		return false;
	}

	@Override
	public boolean isDateTime() {
		if( getType() == NumberFormatTypes.cDateTime )
			return true;
		return false;
	}
	
	/**
	 * Returns a category-specific wrapper for date-time and numeric formats, and this for the
	 * rest.
	 */
	public NumberFormat resolve() {
        if( isDateTime() )
        	return new DateTimeNumberFormat( this );
        if( isNumeric() )
        	return new NumericNumberFormat( this );
        return this;
	}

    /**
     * Rethrow any throwable without declaring it
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow( Throwable thrown ) throws T {
        throw (T) thrown;
    }

}
