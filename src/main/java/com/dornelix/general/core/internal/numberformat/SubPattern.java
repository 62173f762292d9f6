package com.dornelix.general.core.internal.numberformat;

import com.dornelix.general.core.api.numberformat.SubxCurrency;
import com.dornelix.general.core.api.numberformat.SubxLocale;
import com.dornelix.general.core.iapi.numberformat.LocaleManager;
import com.dornelix.general.core.iapi.util.HTMLUtilities;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.text.DateFormatSymbols;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

/**
 * One section of a number format: its type bits, optional color and condition, locale, currency
 * and the Pattern that does the formatting.
 */
public class SubPattern
{
	protected boolean writeExcelFormat;

	//Pattern Types
	static final int cNoFormat = 0, cGeneral = 1, cInteger = 2, cFraction = 4,
					 cDecimal = 8, cExponent = 16, cCurrency = 32, cPercent = 64,
					 cDate = 128, cTime = 256, cElapsedTime = 512, cTextReplace = 1024;
	/**
	 * Bit masks over typeOfPattern; a pattern can carry several type bits at once, so the has*
	 * tests check single bits while isGeneralPattern and isTextOnly need an exact match.
	 */
	static int cNumberMask = cGeneral | cInteger | cFraction | cDecimal | cExponent | cCurrency | cPercent;
	static int cDateTimeMask = cDate | cTime | cElapsedTime;

	//Bit Marker for Pattern Type
	int typeOfPattern;

	//The color applied to the Pattern (can be null)
	private Color color = null;
	private String colorString = null;
	private Conditional condition = null;
	private String conditionString = null;

	//The format pattern
	Pattern pattern;

	//Is 24 Hour Time?  Defaults to true
	boolean is24HourTime = true;

	SubxLocale locale;
	private SubxCurrency currency = null;
	private DateFormatSymbols dateSymbols = null;
	private DecimalFormatSymbols decimalSymbols = null;

	//Number Pattern variable
	boolean showCurrency = false;
	boolean hasSpacers = false;

	/**
	* SubPattern constructor.
	*/
	public SubPattern()
	{
		super();

		typeOfPattern = cNoFormat;
		pattern = new GeneralPattern(this);
	}

	/**
	* SubPattern constructor.
	*/
	public SubPattern(SubxLocale aLocale)
	{
		this();
		locale = aLocale;
	}

	/**
	* SubPattern constructor.
	*/
	public SubPattern(SubPattern aPattern)
	{
		super();

		typeOfPattern = aPattern.typeOfPattern;
		// The Pattern, Conditional and currency objects are shared with the source, not copied,
		// and decimalSymbols is left null so it is rebuilt on demand.
		pattern = aPattern.pattern;
		condition = aPattern.condition;
		color = aPattern.color;
		colorString = aPattern.colorString;
		locale = aPattern.locale;
		conditionString = aPattern.conditionString;
		currency = aPattern.currency;
		dateSymbols = aPattern.dateSymbols;
		showCurrency = aPattern.showCurrency;
		hasSpacers = aPattern.hasSpacers;
		is24HourTime = aPattern.is24HourTime;
	}

	public void setFormatPattern(Pattern aPattern)
	{
		pattern = aPattern;
	}

	public char getDecimalSeparatorChar()
	{
		return LocaleManager.instance().getDecimalSeparatorChar();
	}

	public char getGroupingSeparatorChar()
	{
		return LocaleManager.instance().getGroupingSeparatorChar();
	}

	public void addPatternBlock(PatternBlock aPatternBlock)
	{
		pattern.addPatternBlock(aPatternBlock);
		// The parent is set after the block is added; hasSpacers is only ever set to true here,
		// never cleared.
		aPatternBlock.setParent(this);
		// block types 19 and 18 are repeater and spacer blocks
		if (aPatternBlock.getType() == PatternBlock.cRepeater
			|| aPatternBlock.getType() == PatternBlock.cSpacer
			|| aPatternBlock.getFormatString().equals("?"))
			hasSpacers = true;
	}


	/**
	 Set the condition that was found in the pattern
	*/
	public void setCondition(Conditional aCondition, String aString)
	{
		condition = aCondition;
		conditionString = aString;
	}

	public Conditional getCondition()
	{
		return condition;
	}

	public void setTypeOfPattern(int aTypeOfPattern)
	{
		typeOfPattern = aTypeOfPattern;
	}

	public int getTypeOfPattern()
	{
		return typeOfPattern;
	}

	public void modifyTypeOfPattern(int aTypeOfPattern)
	{
		typeOfPattern |= aTypeOfPattern;
	}

	/**
	 Does this pattern have any formatting?
	*/
	public boolean hasNoPattern()
	{
		if (typeOfPattern == cNoFormat)
			return true;
		return false;
	}

	/**
	 Is this a number pattern
	*/
	public boolean isNumberPattern()
	{
		if ( (typeOfPattern & cNumberMask) != cNoFormat)
			return true;
		return false;
	}

	/**
	 Does this pattern have any date time formatting
	*/
	public boolean isDateTimePattern()
	{
		if ( (typeOfPattern & cDateTimeMask) != cNoFormat)
			return true;
		return false;
	}

	//If Its a time then its elapsed time
	public boolean hasElapsedTime()
	{
		if ( (typeOfPattern & cElapsedTime) != cNoFormat)
			return true;
		return false;
	}

	//Does the pattern have a date
	public boolean hasDate()
	{
		if ((typeOfPattern & cDate) != cNoFormat)
			return true;
		return false;
	}

	//Does the pattern have a time
	public boolean hasTime()
	{
		if ((typeOfPattern & cTime) != cNoFormat)
			return true;
		return false;
	}

	//Does the pattern have a fraction
	public boolean hasFraction()
	{
		if ((typeOfPattern & cFraction) != cNoFormat)
			return true;
		return false;
	}

	/**
	 Does the pattern have Exponent
	*/
	public boolean hasExponent()
	{
		if ((typeOfPattern & cExponent) != cNoFormat)
			return true;
		return false;
	}

	/**
	 Does the pattern have General format
	*/
	public boolean isGeneralPattern()
	{
		if (typeOfPattern == cGeneral)
			return true;
		return false;
	}

	/**
	 Is it a decimal pattern
	*/
	public boolean hasDecimalPoint()
	{
		if ((typeOfPattern & cDecimal) != cNoFormat)
			return true;
		return false;
	}

	public boolean isTextOnly()
	{
		if (typeOfPattern == cTextReplace)
			return true;
		return false;
	}

	/**
	 Is this a percent pattern
	*/
	public boolean isPercentPattern()
	{
		if (pattern instanceof NumberPattern && ((NumberPattern)pattern).isPercent())
			return true;

		return false;
	}

	public void setColor(Color aColor)
	{
		color = aColor;
	}

	/**
	 This gets the Color associated with this pattern
	*/
	public Color getColor()
	{
		return color;
	}

	/**
	 This tests to see if the value passed is in conformance with the condition
	 passed and returns the result.
	*/
	public Boolean testCondition(double aValue)
	{
		Boolean b = null;
		if (condition != null)
		{
			// Returns null when no condition is set, so callers can tell "no condition" apart from
			// a failed test.
			b = new Boolean(condition.compare(aValue));
		}
		return b;
	}

	public void setColor(String aString)
	{
		colorString = aString;
		if (aString == null)
			color = null;
		else
		{
			// A color string that cannot be parsed leaves color null but keeps colorString, and
			// getFormatString then writes neither.
			try
			{
				color = HTMLUtilities.getColorFromColorString(aString);
			}
			catch (Exception e)
			{
				color = null;
			}
		}
	}

	public String getFormatString()
	{
		String string = new String();

		if (color != null && colorString != null)
		{
			string += "[" + colorString + "]";
		}
		if (condition != null && conditionString != null)
		{
			string += "[" + conditionString + "]";
		}

		// If not a Currency pattern, but is One with a locale defined, then add the Locale Code
		if (!hasCurrencySymbol() && requiresLocale() && locale != null)
		{
			string += locale.getLocaleCode();
		}
		string += pattern.getFormatString();
		return string;
	}

	/**
	 Does the pattern require a locale code (i.e. a Date or Time pattern)
	*/
	private boolean requiresLocale()
	{
		return !isGeneralPattern() && !isNumberPattern() && !isTextOnly();
	}

	public String getExcelNumberFormatString()
	{
		String string = new String();

		// writeExcelFormat is only true during this call and is reset in finally, so
		// getCurrencyFormatString returns the Excel form only while this string is being built.
		try
		{
			//Set Write flag until finished
			writeExcelFormat = true;

			// add locale code if not the default locale
			if (!getLocale().equals(LocaleManager.instance().getDefaultLocale()))
			{
				string += getLocale().convertToExcelFormatString();
			}

			// skip colors given as hex values
			if (color != null && colorString != null && colorString.charAt(0) != '#')
			{
				string += "[" + colorString + "]";
			}
			if (condition != null && conditionString != null)
			{
				string += "[" + conditionString + "]";
			}
			string += pattern.generateFormatString();
		}
		finally
		{
			writeExcelFormat = false;
		}

		return string;
	}

	/**
	 This formats a string based on the format pattern(s)
	 and returns that string.
	*/
	public String generateFormattedNumber(double aNumber, boolean forMeasurement)
	{
		String result = pattern.getFormattedString(aNumber);
		StringBuffer scratchBuffer = new StringBuffer(result);
		char charAt;
		int index;

		// The length is re-read on every pass because deletions shrink the buffer while it is
		// scanned.
		for (index = 0; index < scratchBuffer.length(); index++)
		{
			charAt = scratchBuffer.charAt(index);
			if (charAt == RepeaterBlock.cSpacerChar)
			{
				if (forMeasurement)
				{
					//Any spacer will count as one character when measuring the length of text
					scratchBuffer.delete(index, index+1);
				}
				else
				{
					// Outside measurement a spacer marker and the character after it are both
					// dropped, and index steps back so the character that slides into this slot is
					// still examined.
					scratchBuffer.delete(index, index+2);  //Skip the Next Char too
					index--; //Compensate for deleted character
				}

			}
			else
			{

				// A repeater marker and its following character are always removed, whether
				// measuring or not.
				if (charAt == RepeaterBlock.cRepeaterChar)
				{
					scratchBuffer.delete(index, index+2);  //Skip the Next Char too
					index--; //Compensate for deleted character
				}
			}
		}
		result = scratchBuffer.toString();
		return result;
	}

	/**
	 This is used for GeneralPatterns.  It changes the sigFigs output if there is
	 room to maximize the display.  The FontMetrics and G2D are used for Measuring.
	 The Rectangle is the rect for the cell.
	*/
	public String getRenderString(double aNumber, Graphics2D g2d, FontMetrics metrics, Rectangle2D rect)
	{
		String result;
		// Only an exact cGeneral type casts to GeneralPattern; a General bit combined with others
		// takes the plain path.
		if (typeOfPattern == cGeneral)
		{
			result =((com.dornelix.general.core.internal.numberformat.GeneralPattern)pattern).getRenderString(aNumber, g2d, metrics, rect);
		}
		else
		{
			//Get Normal String
			result = pattern.getFormattedString(aNumber);
		}
		return result;
	}

	public boolean getHasSpacerIssue()
	{
		//Does the pattern contain Spaces or Directives?
		return hasSpacers;
	}

	public SubxLocale getLocale()
	{
		// Return a default instead of null
		return locale == null ? new SubxLocale(Locale.getDefault()) : locale;
	}

	public void setLocale(String aLanguage, String aCountry)
	{
		//Ignore a missing language or country
		if (aLanguage == null || aCountry == null) return;

		// The lookup key has the form ["en"-"US"], with language in lower case and country in
		// upper case.
		aLanguage = aLanguage.toLowerCase();
		aCountry = aCountry.toUpperCase();

		String localeCode = "[\"" + aLanguage + "\"-\"" + aCountry + "\"]";
		//Find Locale if possible
		SubxLocale aLocale = LocaleManager.instance().getSubxLocale(localeCode);

		setLocale(aLocale);
	}

	public void setLocale(SubxLocale aLocale)
	{
		locale = aLocale;
		//Null out cached symbols
		dateSymbols = null;
		decimalSymbols = null;
		//Replace a plain "$" currency with the locale's currency
		if (currency != null && this.currency.getFormatString().equals("$"))
		{
			setCurrency(new SubxCurrency(aLocale.getJavaLocale()));
		}
	}

	public void setCurrency(SubxCurrency aCurrency)
	{
		// Only the first currency adds a CurrencyBlock; later calls just replace the currency
		// object, so the block keeps the first format string.
		if (currency == null)
		{
			//Create a Currency block
			PatternBlock pb = new PatternBlock.CurrencyBlock(aCurrency.getFormatString());
			addPatternBlock(pb);
		}
		//Set the Currency
		currency = aCurrency;
	}

	public void setShowNegatives(boolean aBoolean)
	{
		if (pattern instanceof NumberPattern)
		{
			((NumberPattern)pattern).setShowNegativeSign(aBoolean);
		}
	}

	/**
	 Returns the number of decimal places the formater is set to display.
	*/
	public int getNumberOfDecimalPlaces()
	{
		return pattern.getDecimalPlaces();
	}

	/**
	 Sets whether the formater is to use the thousands separator.
	*/
	public void setUseThousandsSeparator(boolean aBoolean)
	{
		if (pattern instanceof NumberPattern)
		{
			((NumberPattern)pattern).setUseThousandsSeparator(aBoolean);
		}
	}
	/**
	 Returns whether the formater is to use the thousands separator.
	*/
	public boolean getUseThousandsSeparator()
	{
		if (pattern instanceof NumberPattern)
		{
			return ((NumberPattern)pattern).getUseThousandsSeparator();
		}
		return false;
	}

	/*
	 * This method is used when parsing date/time formats.
	 * The issue here is that 'm' means something different depending on context & position.
	 * 1st instance of 'm' or 'mm' gets toggled to minute.
	 */
	public boolean verifyMinute(int blockType)
	{
		if (blockType == PatternBlock.cSecond)
		{
			//List the pattern's blocks
			ArrayList<PatternBlock> list = pattern.getPatternBlocks();
			// Scans from the newest block backwards and stops at the first date/time block, so
			// only the block just before this "m" decides its meaning.
			for (int i = list.size()-1; i >= 0; i--)
			{
				Object element = list.get(i);
				if (element instanceof DateTimePatternBlock)
				{
					PatternBlock block = (PatternBlock)element;

					// A cMonth block directly before a cSecond block is switched to cMinute in
					// place, changing how that earlier block formats.
					if (block.getType() == PatternBlock.cMonth)
					{
						block.setType(PatternBlock.cMinute);
						return true;
					}
					else if (block.getType() == PatternBlock.cMinute)
					{
						return true;
					}
					else
					{
						//We probably are dealing with the period block, which can have
						//  different types, as well as the AM/PM block having ":" directly before it.
						//There should be no "m" in the date part
						return false;
					}
				}
			}
		}
		else if (blockType == PatternBlock.cMinute)
		{
			//List the pattern's blocks
			ArrayList<PatternBlock> list = pattern.getPatternBlocks();
			for (int i = list.size()-1; i >= 0; i--)
			{
				Object element = list.get(i);
				if (element instanceof DateTimePatternBlock)
				{
					PatternBlock block = (PatternBlock)element;

					// Reaching a cMinute or cElapsedMinutes block first gives false; reaching a
					// cHour or cElapsedHours block first gives true; other date/time blocks are
					// passed over.
					if (block.getType() == PatternBlock.cMinute || block.getType() == PatternBlock.cElapsedMinutes)
					{
						return false;
					}
					else if (block.getType() == PatternBlock.cHour || block.getType() == PatternBlock.cElapsedHours)
					{
						return true;
					}
				}
			}
		}
		return false;
	}

	public DecimalFormatSymbols getDecimalFormatSymbols()
	{
		if (decimalSymbols == null)
		{
			decimalSymbols = new DecimalFormatSymbols(getLocale().getJavaLocale());
		}
		return decimalSymbols;
	}

	public DateFormatSymbols getDateFormatSymbols()
	{
		if (dateSymbols == null)
		{
			dateSymbols = new DateFormatSymbols(getLocale().getJavaLocale());
		}
		return dateSymbols;
	}

	/**
	 Does the pattern have Accounting Alignment directives.
	*/
	public boolean hasAccountingAlignment()
	{
		if (pattern instanceof NumberPattern)
		{
			return ((NumberPattern)pattern).hasAccountingAlignment();
		}
		return false;
	}

	/**
	 Does the pattern have Currency symbols.
	*/
	public boolean hasCurrencySymbol()
	{
		// True if either flag is set, while isShowCurrency needs both.
		if (showCurrency || currency != null)
			return true;

		return false;
	}

	public boolean isShowCurrency()
	{
		if (showCurrency && currency != null)
			return true;

		return false;
	}

	public void setDecimalPlaces(int aNumber)
	{
		if (pattern instanceof NumberPattern)
		{
			((NumberPattern)pattern).setDecimalPlaces(aNumber);
		}
	}

	public String getCurrencySymbol()
	{
		// Throws NullPointerException when no currency has been set; getCurrencyFormatString
		// returns "" in that case instead.
		return currency.getCurrencySymbol();
	}

	public String getCurrencyFormatString()
	{
		if (currency == null)
		{
			return "";
		}
		else if (writeExcelFormat)
		{
			return currency.convertToExcelFormatString();
		}

		return currency.getFormatString();
	}

	public SubxCurrency getCurrency()
	{
		return currency;
	}
}
