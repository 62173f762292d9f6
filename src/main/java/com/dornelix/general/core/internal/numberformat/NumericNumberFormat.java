/*
 * Numeric format whose negative-number display style is derived from two flags, red and
 * parentheses.
 */
package com.dornelix.general.core.internal.numberformat;

import com.dornelix.general.core.api.numberformat.IHasNumericFormat;
import com.dornelix.general.core.api.numberformat.NegativeNumberDisplayStyle;

public class NumericNumberFormat extends NumberFormat implements IHasNumericFormat.Single
{
	//-----------------------------------------------------------------------------
	//	Constructor
	//-----------------------------------------------------------------------------
	public NumericNumberFormat()
	{
		super();
	}
	
	public NumericNumberFormat(NumberFormat format)
	{
		super (format);
	}

	//-----------------------------------------------------------------------------
	//	IHasNumericFormat.Single methods
	//-----------------------------------------------------------------------------
	public NegativeNumberDisplayStyle	getNegativeNumberDisplay()
	{
		// Each of the four flag combinations maps to one style: red with parens gives
		// RedParenthesis, red alone gives Red, parens alone gives Parenthesis, and neither gives
		// Standard.
		if (isShowNegativesInRed())
		{
			if (isShowNegativesInParens())
				return NegativeNumberDisplayStyle.RedParenthesis;
			else
				return NegativeNumberDisplayStyle.Red;
		}
		else if (isShowNegativesInParens())
			return NegativeNumberDisplayStyle.Parenthesis;
		else
			return NegativeNumberDisplayStyle.Standard;
	}
}
