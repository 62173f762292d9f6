package com.dornelix.general.core.internal.numberformat;

import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;

/**
 * Formats numbers for general representation.
 */
class GeneralPattern implements Pattern 
{
    protected SubPattern parent;
    protected ArrayList<PatternBlock> patternBlocks;
    
    protected int lastIndex;
    protected int type;

    /**
     * Initializes a new instance of the GeneralPattern class.
     *
     * @param parent The SubPattern the member belongs to.
     */
    GeneralPattern(SubPattern parent)
    {
        this.parent = parent;
        patternBlocks = new ArrayList<PatternBlock>();
        lastIndex = 0;
        // A new pattern starts as cGeneral and drops to cText once a text, currency or similar
        // literal block is added.
        type = Pattern.cGeneral;
    }

    /// <summary>
    /// Generates a string representing the number after applying a pattern.
    /// </summary>
    /// <param name="number">The number to be formatted.</param>
    /// <returns>A string representation of d, formatted using the specified format.</returns>
    public String getFormattedString(double number)
    {
		StringBuffer buf = new StringBuffer();
        if (patternBlocks.size() != 0)
        {
            for (int i = 0; i < patternBlocks.size(); i++)
                buf.append(getPatternBlock(i).getStringRepresentation(number));
        }
        else
		    buf.append(getGeneralRepresentation(number, this.parent.getDecimalSeparatorChar()));
		
        return buf.toString();
    }

	/**
	 * Overridable method to provide the string to be rendered. 
	 * @param number Number to be rendered.
	 * @param gc the graphics context
	 * @param cellWidthRect The rectangle representing the boundaries of the render area.
	 */
	public String getRenderString(double number, Graphics2D gc, FontMetrics metrics, Rectangle2D cellWidthRect) 
	{	
		// The width left for the number is computed once and reused for every number field in the
		// loop below.
		int aWidth = getAvailableWidth(number, gc, metrics, cellWidthRect);
		
		// With no blocks the whole cell width goes to the general representation.
		if (patternBlocks.size() == 0)
			return fitNumberToWidth(number, gc, metrics, aWidth);
		
        StringBuffer buf = new StringBuffer();
		for (int i = 0; i < patternBlocks.size(); i++)
		{
			PatternBlock block = getPatternBlock(i);
			if (block.getType() == PatternBlock.cGeneral)
				buf.append(fitNumberToWidth(number, gc, metrics, aWidth));
			else
				buf.append(block.getStringRepresentation(number));
		}
		
		return buf.toString();
	}

	/**
	 * Determines the amount of horizontal space left for a number field after accounting for its other fields. 
	 * @param number the number about to be rendered.
	 * @param g the graphics context to be renderred to.
	 * @param metrics for the graphics context.
	 * @param cellWidthRect for the cell to be renderred.
	 * @return the number of horizontal pixels available for the number field.
	 */
	private int getAvailableWidth(double number, Graphics2D g, FontMetrics metrics, Rectangle2D cellWidthRect) 
	{
		int width = (int)cellWidthRect.getWidth();
		
        // Remove widths for non-numeric display elements.
        for (int i = 0; i < patternBlocks.size(); i++)
        {
        	PatternBlock block = getPatternBlock(i);
        	// cGeneral blocks are number fields; only the other blocks take away width.
        	if (block.getType() == PatternBlock.cGeneral) continue;
        	
        	// Each non-number block is measured as it renders for this number and rounded up, so
        	// the number field is never given a fractional pixel it cannot use.
        	width -= (int) Math.ceil(metrics.getStringBounds(block.getStringRepresentation(number), g).getWidth());
        }
        
        return width;
	}

	/**
	 * Squeezes a general representation of the number into the available width,
	 * dropping decimal digits where that helps.
	 * @param number the number involved. 
	 * @param g the graphics context.
	 * @param metrics font metrics with which to access the graphics context.
	 * @param aWidth The amount of horizontal pixel space available for the number field.
	 * @return The number squeezed in or at least an attempt to.
	 */
	private String fitNumberToWidth(double number, Graphics2D g, FontMetrics metrics, int aWidth) 
	{
		String numString = getGeneralRepresentation(number, parent.getDecimalSeparatorChar());
		
		// Fits only when strictly narrower than the space; equal width is treated as overflow.
		if (metrics.getStringBounds(numString, g).getWidth() < aWidth) return numString;
		
		int decIndex = numString.indexOf(parent.getDecimalSeparatorChar());
		// Without a decimal separator there are no digits to drop, so the string is returned even
		// if it overflows.
		if (decIndex < 0) return numString;
		
		// If the digits left of the decimal do not fit, decimal digits cannot help.
		String whole = numString.substring(0, decIndex);
		if (metrics.getStringBounds(whole, g).getWidth() > aWidth)
		{
			// Returned unchanged, so the caller still gets a string that overflows the cell.
			return numString;
		}
		
		String part = numString.substring(0, decIndex + 1);
		int charWidth = metrics.charWidth('0'); // use zero as default digit width.
		double remainingWidth = aWidth - metrics.getStringBounds(part, g).getWidth();
		// Digit count is estimated from the width of '0'; for example 40 pixels left at 7 pixels
		// per digit gives 5 digits, which the loop below may still reduce.
		int digits = (int) Math.floor(remainingWidth / charWidth);

		numString = DoubleToString.toDecimalString(number, digits, parent.getDecimalSeparatorChar());
		// Proportional digits can be wider than '0', so digits are dropped one at a time until the
		// text fits or none are left.
		while (metrics.getStringBounds(numString, g).getWidth() > aWidth && digits > 0)
		{
			digits--;
			numString = DoubleToString.toDecimalString(number, digits, parent.getDecimalSeparatorChar());
		}
			
		return numString;
	}

	/**
	 * Generates a general string representation of a number.
	 */
	public static String getGeneralRepresentation(final double number, char decSepChar)
	{
        String s;
        // Whole numbers below ten million in magnitude print as plain integers; anything else,
        // including 1e7 or 2.5, goes through the 15-digit decimal form.
        if (number == Math.round(number) && Math.abs(number) < 10000000)
            s = String.valueOf((long)number);
        else
           s = DoubleToString.toDecimalString(number, 15, decSepChar);
        
		return s;
	}

	/// <summary>
    /// Generates a suggested format string that can be used to recreate the format used for a specified format pattern.
    /// </summary>
    /// <returns>A suggested format string to reproduce the current instance.</returns>
    public String getFormatString()
    {
        return generateFormatString();
    }

    /**
     * Generates a suggested format string that can be used to recreate the format used for a specified format pattern.
     *
     * @return A suggested format string to reproduce the current instance.
     */
    public String generateFormatString()
    {
        // With no blocks the pattern reads back as the literal "general".
        if (patternBlocks.size() == 0)
            return new String("general");
        
		StringBuffer buf = new StringBuffer();
        for (int i = 0; i < patternBlocks.size(); i++)
        	buf.append(getPatternBlock(i).getFormatString());
		
        return buf.toString();
    }

    /**
     * Adds a PatternBlock to the pattern block list, or hands the blocks over
     * to a more specific pattern set on the parent.
     *
     * @param p The pattern block to be added.
     */
    public void addPatternBlock(PatternBlock p)
    {
    	// cNumber, cDecimalPoint and the date/time types do not add the block here; they replace
    	// this pattern on the parent, so later blocks go to the new pattern.
    	int peekType = p.getType();
		switch (peekType)
		{
		case PatternBlock.cGeneral: // number field
			patternBlocks.add(p);
			lastIndex++;
			break;

		case PatternBlock.cText:
		case PatternBlock.cPercentSign:
		case PatternBlock.cThousandSeparator:
		case PatternBlock.cSpacer:
		case PatternBlock.cRepeater:
		case PatternBlock.cFraction:
		case PatternBlock.cTextReplace:
			this.type = Pattern.cText;
			patternBlocks.add(p);
			lastIndex++;
			break;
			
		case PatternBlock.cCurrency: // currency
			// A currency block also marks the parent as showing currency.
			parent.showCurrency = true;
			this.type = Pattern.cText;
			patternBlocks.add(p);
			lastIndex++;
			break;
			
		case PatternBlock.cNumber:
		case PatternBlock.cDecimalPoint:
			// Continue as a number pattern.
			Pattern newPattern = new NumberPattern(parent, patternBlocks, p);
			parent.setFormatPattern(newPattern);
			break;

		case PatternBlock.cMonth:
		case PatternBlock.cDay:
		case PatternBlock.cYear:
		case PatternBlock.cHour:
		case PatternBlock.cMinute:
		case PatternBlock.cSecond:
		case PatternBlock.cElapsedHours:
		case PatternBlock.cElapsedMinutes:
		case PatternBlock.cElapsedSeconds:
		case PatternBlock.cTimeOfDay:
		case PatternBlock.cLongMonth:
			// Continue as a date/time pattern.
			parent.showCurrency = false;
			Pattern dateTimePattern = new DateTimePattern(this, p);
			parent.setFormatPattern(dateTimePattern);
			break;
		
		default:
			// Any type not listed here is rejected rather than ignored.
			throw new SubxNumberFormatException("Bad pattern block added to General Pattern");
		}
    }

    /**
	 * Accesses a PatternBlock at a specified index.
	 * Needed because not all implementations use a defined structure.
	 * @param index 0-based index of the pattern block to be returned.
	 * @return <code>PatternBlock</code> at the <code>index</code>.
     */
	public PatternBlock getPatternBlock(int index)
    {
        return patternBlocks.get(index);
    }

    /**
	 * Accesses the parent <code>SubPattern</code> which owns this pattern.
	 * @return the <code>SubPattern</code> parent.
     */
	public SubPattern getParent()
    {
        return this.parent;
    }

    /**
	 * List of pattern blocks that make up the pattern. 
	 * Apparently needed by specific implementations of the <code>Pattern</code>
	 * interface to determine specialized values related to that implementation.
	 * @return <code>ArrayList</code> of <code>PatternBlock</code>'s
     */
	public ArrayList<PatternBlock> getPatternBlocks()
    {
        return this.patternBlocks;
    }
	
	public int getDecimalPlaces()
	{
		return 2;
	}

}
