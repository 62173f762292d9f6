package com.dornelix.general.core.internal.numberformat;

import java.util.ArrayList;

/**
 * The pattern kind codes below are separate from the PatternBlock type codes, so the same number
 * means different things in the two sets.
 */
public interface Pattern 
{
	//	-----------------------------------------------------------------------
	//	Constants
	//	-----------------------------------------------------------------------
	static final int cText = 0;             // sequence of characters
	static final int cDateTime = 1;         // date format
	static final int cGeneral = 2;          // general "floating point" number
	static final int cInteger = 3;          // fixed point number
	static final int cDecimal = 4;          // decimal number 
	static final int cExponential = 5;      // scientific notation, x10^
	static final int cFraction = 6;			// fraction 
	static final int cSuffix = 7;           // suffix like "th" for 1st, 2nd, 3rd
	
	//	-----------------------------------------------------------------------
	//	Methods
	//	-----------------------------------------------------------------------
	/**
	 * Add a PatternBlock to the pattern
	 */
	void addPatternBlock(PatternBlock patternBlock);
	
	/**
	 * @return the pattern blocks in the pattern
	 */
	ArrayList<PatternBlock> getPatternBlocks();
	
	/**
	 * @return standard format string of the pattern
	 */
	String getFormatString();

	/**
	 * Unlike getFormatString, this name suggests the string is rebuilt from the blocks rather than
	 * returned as stored.
	 */
	String generateFormatString();
	
	/**
	 * @return a string representation of the input formatted as the pattern defines
	 */
	String getFormattedString(double d);

	/**
	 * @return the parent
	 */
	SubPattern getParent();

	/**
	 * Count of digits shown after the decimal separator.
	 */
	int getDecimalPlaces();
}
