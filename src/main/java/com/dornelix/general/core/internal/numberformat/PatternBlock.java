package com.dornelix.general.core.internal.numberformat;

import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * One token of a SubPattern. The type code decides how the token is written, and formatString
 * holds its literal text.
 */
public class PatternBlock
{
	//-----------------------------------------------------------------------------
	//	Constants
	//-----------------------------------------------------------------------------
	public final static int cGeneral = 0;
	public final static int cText = 1;
	public final static int cNumber = 2;
	public final static int cMonth = 3;
	public final static int cDay = 4;
	public final static int cYear = 5;
	public final static int cHour = 6;
	public final static int cMinute = 7;
	public final static int cSecond = 8;
	public final static int cElapsedHours = 9;
	public final static int cElapsedMinutes = 10;
	public final static int cElapsedSeconds = 11;
	public final static int cPercentSign = 12;
	public final static int cCurrency = 13;
	public final static int cDecimalPoint = 14;
	public final static int cThousandSeparator = 15;
	public final static int cTimeOfDay = 16;
	public final static int cExponential = 17;
	public final static int cSpacer = 18;
	public final static int cRepeater = 19;
	/**
	 * Code 20 is not used; the numbering skips from 19 to 21.
	 */
	public final static int cFraction = 21;
	public final static int cTextReplace = 22;
	public final static int cLongMonth = 23;
	public final static int cDenominator = 24;

	//-----------------------------------------------------------------------------
	//	Data members
	//-----------------------------------------------------------------------------
	protected int type;
	
	protected String formatString; // type specific data (important if type=cText)
	protected SubPattern parent;

	//-----------------------------------------------------------------------------
	//	Static variables
	//-----------------------------------------------------------------------------
	public static char cSpacerChar = (char)14;
	/**
	 * A spacer marker followed by '0', used for '?' digit placeholders so the layout step can pad
	 * them to a digit's width.
	 */
	protected static String sZeroSpacerString = new String(new char[]{cSpacerChar, '0'});

	//-----------------------------------------------------------------------------
	//	Constructor
	//-----------------------------------------------------------------------------
	public PatternBlock(int type, String formatString)
	{
		this.type = type;
		// General blocks always carry "general", whatever string is passed in, so that equals()
		// treats them all as the same.
		if (type == cGeneral)
			this.formatString = "general";
		else
			this.formatString = formatString;
	}
	
	//-----------------------------------------------------------------------------
	//	Methods
	//-----------------------------------------------------------------------------
	/**
	 * Decimal format symbols, taken from the parent SubPattern.
	 */
	private DecimalFormatSymbols	symbols;	
	
	public void 	setParent(SubPattern subPattern)
	{ 
		parent = subPattern; 
	}	

	public String 	getFormatString()	
	{ 
		return formatString; 
	}
	
	public String 	getStringRepresentation(double d) 	
	{
		String result = null;		
		
		// Symbols are refreshed from the parent on every call, which replaces any value set
		// earlier through updateLocale.
		symbols = parent.getDecimalFormatSymbols();
		
		switch(type)
		{
			case cGeneral:
				result = GeneralPattern.getGeneralRepresentation(d, parent.getDecimalSeparatorChar());
				break;
			// A string of length 1, or one that does not start with a quote, is returned
			// unchanged; only a leading quote triggers stripping of both ends.
			case cText:
				// strip surrounding quotes from quoted text
				if(formatString.length() > 1 && formatString.charAt(0) == '\"')
					result = formatString.substring(1,formatString.length()-1);
				else
					result = formatString;
				break;
			case cNumber:
				// Only the first placeholder character is looked at: '0' prints a zero, '?' prints
				// a padded zero, and anything else, such as '#', prints nothing.
				if(formatString.charAt(0) == '0')
					result = "0"; 
				else if(formatString.charAt(0) == '?')
					result = sZeroSpacerString;
				else 
					result = "";					
				break;			
			case cPercentSign:
				result = symbols.getPercent() + "";
				break;
			
			case cDecimalPoint:
				result = Character.toString(parent.getDecimalSeparatorChar());
				break;
			case cThousandSeparator:
				result = Character.toString(parent.getGroupingSeparatorChar());
				break;
			case cExponential:
				// A negative d always gives "E-". For other values formatString must have at least
				// two characters, for example "E+", which yields "E+".
				if(d < 0)result = "E-";
				else
				{
					if(formatString.charAt(1)=='+')
						result = "E+";
					else 
						result = "E";
				}
				break;
			case cTextReplace:				
				// Whole values print without a fraction, for example 42.0 gives "42". Other values
				// get up to 15 digits using the parent's decimal separator.
				if(d == Math.round(d))
				{
					result = Long.toString((long)d);					
				}
				else
				{
					//if it's not a round number, we need to format it just like other numbers
					result = DoubleToString.toDecimalString(d, 15, parent.getDecimalSeparatorChar());
				}
				break;
			case cDenominator:
				result = formatString;
				break;
			default:
				result = formatString;
				break;
		}
		
		return result;
	}
	//-----------------------------------------------------------------------------
	//	methods
	//-----------------------------------------------------------------------------
	public void updateLocale(Locale locale)
	{
		symbols = new DecimalFormatSymbols(locale);
	}
	
	/**
	 * @return the type
	 */
	public int getType()
	{
		return type;
	}

	
	/**
	 * @param type the type to set
	 */
	public void setType(int type)
	{
		this.type = type;
	}

	
	//-----------------------------------------------------------------------------
	//	Object methods
	//-----------------------------------------------------------------------------
	public boolean equals(Object otherObject)
	{
		// Equality uses the type code and format text only; the parent is ignored. hashCode is not
		// overridden.
		if (otherObject instanceof PatternBlock)
		{
			if ((((PatternBlock)otherObject).type == type) && 
				(((PatternBlock)otherObject).formatString).equals(formatString))
				return true;
			
			return false;
		}

		return false;
	}

	/**
	 * Does the same thing as the regular PatternBlock except it uses the
	 * parent's currency format string to return different values. In some situations
	 * we want to have symbols ignored but still display currency
	 */
	public static class CurrencyBlock extends PatternBlock 
	{
		//	-----------------------------------------------------------------------
		//	Construction
		//	-----------------------------------------------------------------------
		public CurrencyBlock(String formatString)
		{
			super(PatternBlock.cCurrency, formatString);
		}
		
		/**
		 * This should be used by CurrencyBlocks because the
		 * actual format string depends on the currency symbol and for that
		 * we need the value of parent.getCurrencyFormatString()
		 * 
		 * @see com.dornelix.general.core.internal.numberformat.PatternBlock#getFormatString()
		 */
		@Override
		public String getFormatString()
		{
			// Shows the currency part only while the parent has currency display enabled;
			// otherwise it contributes an empty string.
			if(parent.isShowCurrency())
			{
				return parent.getCurrencyFormatString();
			}
			return "";
		}
		
	
		/**
		 * This is overriden because CurrencyBlock has to ignore the formatString
		 * given via the constructor and instead use the currency symbol from
		 * the parent SubPattern.
		 * 
		 * @see com.dornelix.general.core.internal.numberformat.PatternBlock#getStringRepresentation(double)
		 */
		@Override
		public String getStringRepresentation(double d)
		{
			if(parent.isShowCurrency())
			{
				return parent.getCurrencySymbol();
			}
			return "";
		}
		
		/**
		 * The type of a CurrencyBlock cannot be changed; an exception is thrown.
		 */
		@Override
		public void setType(int type)
		{
			// The type must stay cCurrency, because both overrides depend on it.
			throw new RuntimeException("Cannot set type of a CurrencyBlock");
		}
		
		@Override
		public int getType(){
			return super.getType();
		}
	}
}
