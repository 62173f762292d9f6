/*
 * Builds a numeric display pattern one block at a time and then renders doubles with it. The
 * constructor seeds the integer section, and each addPatternBlock call routes a block into the
 * section being built. Blocks must arrive in pattern order, because a decimal point, exponent
 * marker, fraction bar, fixed denominator or post-digit literal switches new blocks to another
 * list. Separator blocks become either digit grouping or divide-by-1000 scaling, depending on what
 * follows them. getFormattedString applies that scaling, moves the sign into the numberIsNegative
 * field and dispatches to the decimal, exponent or fraction renderer; all three lay digits into
 * block lists through getIntegerString, which prints the pending minus sign and clears it.
 */
package com.dornelix.general.core.internal.numberformat;

import com.dornelix.general.core.iapi.math.SubxMath;

import java.util.ArrayList;

class NumberPattern
    implements Pattern
{


    // Instance Variables
    // ==================

    /** This number pattern's parent SubPattern. */
    protected SubPattern parent;

    /** The format String that describes this number pattern. */
    protected String formatString;

    /**
     * Each section keeps its own block list: integer digits and literals, digits after the decimal
     * point, digits moved before a fraction bar, those after it, those after the exponent marker,
     * and literals after a completed exponent or fraction. Lists other than intPart stay null
     * until their section starts.
     */
    private PatternBlockList intPart = null;
    private PatternBlockList decimalPart = null;
    private PatternBlockList numerator = null;
    private PatternBlockList denominator = null;
    private PatternBlockList exponent = null;
    private PatternBlockList suffix = null;
    /**
     * When false, getIntegerString omits the minus sign even though getFormattedString has already
     * turned the value into its magnitude.
     */
    private boolean showNegativeSign = true; 

    // Default state for boolean
    private boolean isPercent = false;
    /**
     * Set by getFormattedString and consumed by the next getIntegerString call on a list that has
     * a digit block; that call prints the minus sign and clears the flag, so later lists in the
     * same render, such as the exponent digits, do not repeat it.
     */
    private boolean numberIsNegative = false;
    
    // Default state for int
    private int lastIndexOfComma = -1;
    /**
     * Length of the current run of separator blocks since the last digit. A digit that follows
     * turns the run into grouping; text, a decimal point or the end of the pattern leaves it as
     * scaling by 1000 per separator.
     */
    private int trailingCommaCount = 0;
    /**
     * Separators already settled as scaling: each one divides the value by 1000 and is written
     * back after the integer blocks by generateFormatString.
     */
    private int integerCommaCount = 0;
    /**
     * -1 means no fixed denominator; otherwise it holds the value parsed from a cDenominator
     * block.
     */
    private int specifiedDenominator = -1;
    
    // Default state for null
    private PatternBlock trailingCommaBlock;
    /**
     * Non-null means digit grouping is on, and its rendering goes before every fourth integer
     * digit from the right. It comes from trailingCommaBlock when a digit follows a separator, or
     * is built fresh by setUseThousandsSeparator.
     */
    private PatternBlock comma = null;
    private PatternBlock fractionBar = null;
    private PatternBlock decimalPoint = null;
    private PatternBlock exponentialBlock = null;

    /**
     * Current section mode, one of the Pattern constants for integer, decimal, exponential or
     * fraction; it decides where separators and decimal points go and which renderer
     * getFormattedString uses.
     */
    private int type;
    /**
     * Starts at the size of the initial integer block list and then counts digit blocks added; it
     * resets to 0 when a decimal, exponent or denominator section begins. Separator handling
     * compares it with lastIndexOfComma to tell whether two separators have no digit between them.
     */
    private int lastIndex;
    /**
     * Becomes true once a digit is added in exponent or fraction mode; the next non-digit block
     * then opens the suffix list.
     */
    private boolean readyForSuffix = false;
    /**
     * The list that receives incoming blocks; it is reassigned whenever a new section begins.
     */
    private PatternBlockList currentPattern;

    /**
     * Denominators with at most this many digit blocks use the neighbouring-fraction search in
     * getFractionString; longer ones use the reduced power-of-ten approach.
     */
    public static final int cMaxFractionPrecision = 3;


    // Constructors
    // ============

    NumberPattern( SubPattern parent, ArrayList<PatternBlock> intPatternBlocks, PatternBlock currentPatternBlock )
    {
        this.parent = parent;
        // Copying the given blocks also records the position of the first digit block among them.
        intPart = new PatternBlockList(intPatternBlocks);
        currentPattern = intPart;
        type = Pattern.cInteger;
        // lastIndex starts past the given blocks, so the extra block is then routed like any later
        // one.
        lastIndex = intPatternBlocks.size();
        addPatternBlock(currentPatternBlock);
    }


    // Public Methods
    // ==============

    public void addPatternBlock(PatternBlock currentPatternBlock)
    {
        // The local type is the kind of the incoming block; this.type, used further down, is the
        // section mode.
        int type = currentPatternBlock.getType();

        // In exponent or fraction mode, the first non-digit after a digit starts the suffix, so
        // trailing literals no longer extend the exponent or denominator.
        if ( readyForSuffix && type != PatternBlock.cNumber && suffix == null )
        {
            suffix = new PatternBlockList();
            currentPattern = suffix;
        }
        
        switch (type)
        {
            case PatternBlock.cText:
            case PatternBlock.cSpacer:
            case PatternBlock.cRepeater:
                // A literal after separators means no digit follows them, so the run is added to
                // the scaling count: a zero, two separators and then a literal divide the value by
                // 1000 twice.
                integerCommaCount += trailingCommaCount;
                trailingCommaCount = 0;
                currentPattern.add(currentPatternBlock);                    
                break;
            case PatternBlock.cNumber:
                // The first digit's position is recorded per list, so getIntegerString knows where
                // digit blocks start.
                if (currentPattern.firstIndexOfDigit < 0)
                    currentPattern.firstIndexOfDigit = lastIndex;

                // A digit after separators makes them grouping: the last separator block becomes
                // comma and the run is discarded, so #,,##0 turns grouping on just as #,##0 does.
                if (trailingCommaCount != 0)
                {
                    comma = trailingCommaBlock;
                    trailingCommaCount = 0;
                }
                
                // From here on, a non-digit block in these modes starts the suffix.
                if (this.type == Pattern.cExponential || this.type == Pattern.cFraction)
                    readyForSuffix = true;
                    
                currentPattern.add(currentPatternBlock);
                lastIndex++;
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
                throw new SubxNumberFormatException("Date found in number format");
            case PatternBlock.cPercentSign:
                addPercentSign(currentPatternBlock);
                break;
            case PatternBlock.cCurrency:
                // Currency is flagged on the parent SubPattern and also kept as a literal in the
                // current list.
                parent.showCurrency = true;
                currentPattern.add(currentPatternBlock);
                break;
            case PatternBlock.cDecimalPoint:
                processDecimalPoint(currentPatternBlock);
                break;
            case PatternBlock.cThousandSeparator:
                // Separators are ignored once in exponent or fraction mode.
                if ((this.type != Pattern.cDecimal) && (this.type != Pattern.cInteger)) 
                    break;

                // lastIndexOfComma equal to lastIndex means no digit was added since the previous
                // separator, so the run grows; otherwise a new run of one starts.
                if (lastIndexOfComma == lastIndex)
                    trailingCommaCount++;
                else
                    trailingCommaCount = 1;

                lastIndexOfComma = lastIndex;
                trailingCommaBlock = currentPatternBlock;
                break;

            case PatternBlock.cExponential:
                processExponential(currentPatternBlock);
                break;

            case PatternBlock.cFraction:
                processFractionBar(currentPatternBlock);
                break;

            case PatternBlock.cDenominator:
                processDenominatorBlock(currentPatternBlock);
                break;

            default:
                // We should not get to this scope.
                throw new SubxNumberFormatException( "Bad pattern block found in Integer pattern" );
        }
    }

    /**
     * Handles a fixed denominator block whose text must parse as an int; a parse failure is
     * rethrown as SubxNumberFormatException with the same message. A copy of the block tied to the
     * parent goes into the denominator list, so a fraction bar must already have created that
     * list. The suffix then starts, so later digits cannot extend the denominator. A second fixed
     * denominator throws.
     */
    private void processDenominatorBlock(PatternBlock currentPatternBlock)
    {
        if (specifiedDenominator < 0)
        {
            try
            {
                specifiedDenominator = Integer.parseInt(currentPatternBlock.getFormatString());
            }
            catch (NumberFormatException caught)
            {
                throw new SubxNumberFormatException(caught.getMessage());
            }
            
            String s = currentPatternBlock.getFormatString();

            currentPatternBlock = new PatternBlock(PatternBlock.cDenominator, s);
            currentPatternBlock.setParent(parent);
            denominator.add(currentPatternBlock);

            suffix = new PatternBlockList();
            currentPattern = suffix;
        }
        else
            throw new SubxNumberFormatException("Multiple specification of denominator in a fraction pattern");        
    }

    /**
     * Switches to exponent mode. A fraction pattern cannot take an exponent. Pending and settled
     * separators and grouping are dropped at this point, the marker block is kept aside, and later
     * blocks go to the exponent list with digit counting from zero.
     */
    private void processExponential(PatternBlock currentPatternBlock)
    {
        if (type == Pattern.cFraction)
            throw new SubxNumberFormatException("Cannot combine fraction and exponential");
        
        trailingCommaCount = 0;
        integerCommaCount = 0;
        comma = null;
        exponent = new PatternBlockList();
        currentPattern = exponent;
        lastIndex = 0;
        exponentialBlock = currentPatternBlock;
        type = Pattern.cExponential;
    }

    boolean isPercent()
    {
        return isPercent;
    }
    
    /**
     * A percent block makes getFormattedString multiply by 100 before rendering, and it also stays
     * in the current list as a literal.
     */
    private void addPercentSign(PatternBlock currentPatternBlock)
    {
        isPercent = true;
        currentPattern.add(currentPatternBlock);
    }

    /** Add decimal point. */
    private void processDecimalPoint(PatternBlock decimalBlock)
    {
        // In exponent mode a decimal point is only a literal in the current list.
        if (type == Pattern.cExponential)
        {
            currentPattern.add(decimalBlock);
        }
        else if (type == Pattern.cFraction)
        {
            // In fraction mode it is kept only when the denominator already has digit blocks;
            // otherwise it is dropped.
            if (denominator != null)
            if (getMaxDigitCount(denominator) > 0)
                currentPattern.add(decimalBlock);
        }
        else
        {
            // In integer or decimal mode it starts a decimal section. Separators right before it
            // become scaling, replacing rather than adding to integerCommaCount, so 0,.00 divides
            // by 1000.
            integerCommaCount = trailingCommaCount;
            trailingCommaCount = 0;
            decimalPart = new PatternBlockList();
            currentPattern = decimalPart;
            lastIndex = 0;
            decimalPoint = decimalBlock;
            type = Pattern.cDecimal;
        }
    }

    /** 
     * Add a fraction bar.  Add a fraction bar to this number pattern as well as indicating
     * that we are in a fraction mode.
     */
    private void processFractionBar(PatternBlock fractionBar)
    {
        // A bar is accepted once, and only before any decimal point or exponent marker.
        if (type == Pattern.cDecimal)
            throw new SubxNumberFormatException("Fraction Bar appeared in decimal format");

        if (type == Pattern.cExponential)
            throw new SubxNumberFormatException("Fraction Bar appeared in exponential format");

        if (type == Pattern.cFraction)
            throw new SubxNumberFormatException("Fraction Bar may appear only once in a fraction");
        
        // The numerator is carved off the end of the integer list: blocks after the last digit and
        // the contiguous run of digits ending there move to the numerator, and the scan stops at
        // the first non-digit before that run. For integer blocks #, space, ?, ? the numerator
        // becomes ?? and the integer part keeps # and the space.
        numerator = new PatternBlockList();

        boolean startCount = false;
        
        for (int i = intPart.size() - 1; i >= 0; i--)
        {
            PatternBlock currentPatternBlock = intPart.getPatternBlock(i);
            if (currentPatternBlock.getType() == PatternBlock.cNumber && !startCount)
                startCount = true;
            else if (currentPatternBlock.getType() != PatternBlock.cNumber && startCount)
                break;
            
            // Inserting at 0 while walking backwards keeps the moved blocks in their original
            // order.
            numerator.add(0, currentPatternBlock);
            numerator.firstIndexOfDigit = 0;
            // Removing index i during the backward walk only shifts positions already visited.
            intPart.remove(i);
        }

        this.fractionBar = fractionBar;
        // Blocks after the bar go to a fresh denominator list, with digit positions counted from
        // zero.
        denominator = new PatternBlockList();
        currentPattern = denominator;
        lastIndex = 0;
        type = Pattern.cFraction;
    }

    /**
     * Count the digits in the given {@link PatternBlock} list.  @param blocks PatternBlock
     * list to count
     */
    private int getMaxDigitCount(PatternBlockList blocks)
    {
        // A null list counts as zero digits, so callers can pass sections that were never started.
        if (blocks == null)
            return 0;
        
        // Every digit block counts, whatever its format character, giving the widest the section
        // can be.
        int count = 0;
        for (int ct = blocks.size() - 1; ct >= 0; ct--)
            if (blocks.getPatternBlock(ct).getType() == PatternBlock.cNumber)
                count++;
        return count;
    }

    /**
     * Count the digits in the given {@link PatternBlock} list.  @param blocks PatternBlock
     * list to count
     */
    private int getMinDigitCount(PatternBlockList blocks, boolean forward)
    {
        // A null list counts as zero.
        if (blocks == null)
            return 0;
        
        int count = 0;
        boolean startCounting = false;

        // Counting starts at the first block whose format begins with 0 in the walk direction,
        // then includes every further digit block whatever its character. Walking backward over
        // decimal blocks 0 0 # skips the # and counts 2; walking forward over # 0 gives 1.
        if (forward)
            for (int ct = 0; ct < blocks.size(); ct++)
            {
                if (blocks.getPatternBlock(ct).getType() == PatternBlock.cNumber)
                {
                    if (blocks.getPatternBlock(ct).getFormatString().charAt(0) == '0')
                        startCounting = true;
                    if (startCounting)
                        count++;
                }
            }
        else
            for (int ct = blocks.size() - 1; ct >= 0; ct--)
            {
                if (blocks.getPatternBlock(ct).getType() == PatternBlock.cNumber)
                {
                    if (blocks.getPatternBlock(ct).getFormatString().charAt(0) == '0')
                        startCounting = true;
                    if (startCounting)
                        count++;
                }
            }
        return count;
    }

    /**
     * Get the patternBlocks for the integer of the number
     */
    public ArrayList<PatternBlock> getPatternBlocks()
    {
        // Returns the live integer list, not a copy, so changes made through it affect later
        // rendering and format strings.
        return intPart;
    }

    /**
     * Sets the number of decimal places in the pattern.
     */
    public void setDecimalPlaces(int newDecimalPlaces)
    {
        // Fraction patterns have no decimal places to change.
        if (type == Pattern.cFraction)
            return;
        // The current count comes from getDecimalPlaces, which ignores # or ? blocks after the
        // last 0.
        int decimalPlaces = getDecimalPlaces();

        // Zero removes the counted '0' decimal digits and, if the decimal part is then empty, the
        // decimal point too; an exponential pattern keeps its mode.
        if (newDecimalPlaces == 0)
        {
            for (; newDecimalPlaces < decimalPlaces; decimalPlaces--)
                deleteDecimalPlace();

            if (decimalPart == null || decimalPart.size() == 0)
            {
                decimalPoint = null;
                if (type != Pattern.cExponential)
                    type = Pattern.cInteger;
            }
        }
        else
        {
            // A nonzero count makes an integer pattern decimal, creating the list and a default
            // point when missing; the loops then remove trailing 0 blocks or add new ones until
            // the count matches.
            if (type != Pattern.cExponential)
                type = Pattern.cDecimal;
            if (decimalPart == null)
                decimalPart = new PatternBlockList();
            
            for (; newDecimalPlaces < decimalPlaces; decimalPlaces--)
                deleteDecimalPlace();
            
            for (; newDecimalPlaces > decimalPlaces; decimalPlaces++)
                addDecimalPlace();

            if (decimalPoint == null)
                decimalPoint = new PatternBlock(PatternBlock.cDecimalPoint, ".");
        }

        // The cached string is rebuilt so getFormatString reflects the new places.
        formatString = generateFormatString();
    }

    private void deleteDecimalPlace()
    {
        int i = decimalPart.size() - 1;

        if (i == -1)
            return;

        // Only the last '0' digit block is removed; literal blocks stay.
        for (; i >= 0; i--)
        {
            if (decimalPart.getPatternBlock(i).getType() == PatternBlock.cNumber
                && decimalPart.getPatternBlock(i).getFormatString().charAt(0) == '0')
                break;
        }
        if (i >= 0)
            decimalPart.remove(i);
    }

    private void addDecimalPlace()
    {
        // The new 0 block is tied to the parent like parsed blocks.
        PatternBlock zeroBlock = new PatternBlock(PatternBlock.cNumber, "0");
        zeroBlock.setParent(parent);
        
        // It is inserted at the index of the last digit block, so just before it: decimal blocks 0
        // # become 0 0 #, and with no digit blocks it goes to index 0.
        int index = lastIndexOfNumberBlock();
        decimalPart.add(index, zeroBlock);
    }

    private int lastIndexOfNumberBlock()
    {
        // Returns 0 when the list has no digit blocks, including when it is empty.
        for (int i = decimalPart.size() - 1; i >= 0; i--)
        {
            if (decimalPart.getPatternBlock(i).getType() == PatternBlock.cNumber)
            {
                return i;
            }
        }
        return 0;
    }
    
    public int getDecimalPlaces()
    {
        // Integer and fraction modes report no decimal places.
        if (type != Pattern.cDecimal && type != Pattern.cExponential)
            return 0;
        
        if (decimalPart == null)
            return 0;
        // Counted backward, so # or ? blocks after the last 0 do not count: 0 0 # gives 2.
        return getMinDigitCount(decimalPart, false);
    }
    
    /**
     * Set whether the number should use a thousands separator or not
     */
    public void setUseThousandsSeparator(boolean useIt)
    {
        // The new separator block is tied to the parent; turning grouping off only clears comma
        // and leaves any scaling separator counts as they are.
        if (useIt)
        {
            comma = new PatternBlock(PatternBlock.cThousandSeparator, ",");
            comma.setParent(parent);
        }
        else
            comma = null;
    }

    /** Returns true if the pattern automatically generates a thousands separator. */
    public boolean getUseThousandsSeparator()
    {
        if (comma != null)
            return true;
        else
            return false;
    }

    /** Generate the string representation of this pattern from the PatternBlock array. */
    public String generateFormatString()
    {
        StringBuffer buf = new StringBuffer(16);

        int index;

        // Integer blocks come first, then the settled scaling separators, all written with the
        // last separator block seen.
        for (index = 0; index < intPart.size(); index++)
            buf.append(intPart.getPatternBlock(index).getFormatString());

        if (integerCommaCount != 0 && (type == Pattern.cInteger || type == Pattern.cDecimal))
            for (int i = 0; i < integerCommaCount; i++)
                buf.append(trailingCommaBlock.getFormatString());
            
        // A trailing run is still pending only at the end of the pattern; in integer mode it is
        // written right after the integer blocks, and in decimal mode after the decimal digits
        // instead.
        if (trailingCommaCount != 0 && type == Pattern.cInteger)
            for (int i = 0; i < trailingCommaCount; i++)
                buf.append(trailingCommaBlock.getFormatString());
        
        // With grouping on, insertCommas works on the text built so far, which at this point holds
        // only the integer side.
        if (comma != null)
            insertCommas(buf);

        if (type == Pattern.cDecimal || type == Pattern.cExponential)
        {
            if (decimalPoint != null)
                buf.append(decimalPoint.getFormatString());

            if (decimalPart != null)
                for (index = 0; index < decimalPart.size(); index++)
                    buf.append(decimalPart.getPatternBlock(index).getFormatString());

            if (trailingCommaCount != 0 && type == Pattern.cDecimal)
                for (int i = 0; i < trailingCommaCount; i++)
                    buf.append(trailingCommaBlock.getFormatString());
            
            if (type == Pattern.cExponential)
            {
                if (exponentialBlock != null)
                    buf.append(exponentialBlock.getFormatString());
                
                if (exponent != null)
                    for (index = 0; index < exponent.size(); index++)
                        buf.append(exponent.getPatternBlock(index).getFormatString());
            }
        }
        else if (type == Pattern.cFraction)
        {
            // A fraction writes numerator, bar and denominator after the integer-part blocks,
            // which keep any whole-number digits.
            for (index = 0; index < numerator.size(); index++)
                buf.append(numerator.getPatternBlock(index).getFormatString());
            buf.append(fractionBar.getFormatString());
            for (index = 0; index < denominator.size(); index++)
                buf.append(denominator.getPatternBlock(index).getFormatString());
        }
        
        // Suffix blocks come last in every mode.
        if (suffix != null)
            for (index = 0; index < suffix.size(); index++)
                buf.append(suffix.getPatternBlock(index).getFormatString());

        return buf.toString();
    }
    
    public String getFormatString()
    {
        // The generated string is cached on first use; setDecimalPlaces regenerates it explicitly.
        if (formatString == null)
            formatString = generateFormatString();
        return formatString;
    }

    private void insertCommas(StringBuffer buf)
    {
        boolean commaInserted = false;
        int tCount = 0;
        int lastIndexOfNumber;
        // Scans right to left over the digit characters 0, # and ?; on reaching a fourth digit it
        // inserts a separator before the previously seen one, so the separator sits between the
        // third and fourth. Inserting to the right of di leaves the scan position valid.
        int di = buf.length() - 1;
        lastIndexOfNumber = di;
        
        while (di >= 0)
        {
            if (buf.charAt(di) == '0' || buf.charAt(di) == '#' || buf.charAt(di) == '?')
            {
                if (tCount == 3)
                {
                    buf.insert(lastIndexOfNumber, ',');
                    tCount = 0;
                    commaInserted = true;
                }
                lastIndexOfNumber = di;
                tCount++;
            }
            di--;
        }
        // With fewer than four digits, # characters pad the group to three and a leading #, is
        // added: a lone 0 becomes #,##0 and ##0 also becomes #,##0.
        if (!commaInserted)
        {
            for (int i = tCount; i < 3; i++)
                buf.insert(lastIndexOfNumber, '#');
            buf.insert(lastIndexOfNumber, ',');
            buf.insert(lastIndexOfNumber, '#');
        }
    }

    /** Returns the formatted string representation of the number */ 
    public String getFormattedString(double number)
    {
        String formattedNumber = null;

        // Percent scaling comes first, then each scaling separator divides by 1000: 5000000 under
        // a 0 followed by two trailing separators becomes 5 before rendering.
        if (isPercent)
            number = number * 100;

        if (integerCommaCount != 0 && (type == Pattern.cInteger || type == Pattern.cDecimal))
            number /= Math.pow(1000.0, integerCommaCount);

        if (trailingCommaCount != 0 && (type == Pattern.cInteger || type == Pattern.cDecimal))
            number /= Math.pow(1000.0, trailingCommaCount);

        // The sign is removed here and left in numberIsNegative for getIntegerString to print. The
        // zero branch turns -0.0, which is not below 0.0 but equals it, into +0.0.
        numberIsNegative = (number < 0.0);

        if (numberIsNegative) 
            number = -number; 
        else if (number == 0.0) 
            number = 0.0;

        if (type == Pattern.cFraction)
            formattedNumber = getFractionString(number);
        else if (type == Pattern.cExponential)
            formattedNumber = getExponentString(number);
        else if ( type == Pattern.cDecimal || type == Pattern.cInteger )
            formattedNumber = getDecimalString(number);
        else
            throw new SubxNumberFormatException( "Render What?" );
        
        return formattedNumber;
    }


    // Private Methods
    // ===============
    
    private String getIntegerString(PatternBlockList blockList, double number, boolean showZero)
    {
        // Non-finite values are printed as Double.toString gives them, bypassing the pattern.
        if (number == Double.POSITIVE_INFINITY || number == Double.NEGATIVE_INFINITY || 
            Double.isNaN(number) ) 
            return Double.toString(number);

        String numberString;

        // The value is converted with DoubleToString using the parent's separator; the overload
        // reads only the characters before that separator.
        numberString = DoubleToString.toFixedDecimalString(number, 1, 1, parent.getDecimalSeparatorChar());
        return getIntegerString(blockList, number, numberString, showZero);
    }

    private String getIntegerString(PatternBlockList blockList, double number, String numberString, boolean showZero)
    {
        StringBuffer scratch = new StringBuffer(16);
        char c;
        char decChar = parent.getDecimalSeparatorChar();

        // loc indexes the last integer character of numberString, or its last character when there
        // is no separator; digits are consumed from there leftward as index walks the blocks from
        // the right.
        int loc = (numberString.indexOf(decChar) >= 0 ? numberString.indexOf(decChar) : numberString.length()) - 1;
        int index = blockList.size() - 1;
        int tCount = 0;
        if (blockList.firstIndexOfDigit > -1)
        {
            // First phase: each digit block from the right takes a digit until either runs out; a
            // ? block facing a 0 digit prints the zero spacer, and literals print in place. With
            // comma set, a separator precedes every fourth digit. For numberString 1234567, blocks
            // # # # 0 take 7, 6, 5 and 4 with a separator before the 4, and the second phase adds
            // 3, 2, separator, 1, giving 1,234,567.
            for (; index >= blockList.firstIndexOfDigit && loc >= 0; index--)
            {
                PatternBlock currentPatternBlock = blockList.getPatternBlock(index);

                if (currentPatternBlock.getType() == PatternBlock.cNumber)
                {
                    if (tCount == 3 && comma != null)
                    {
                        scratch.insert(0, comma.getStringRepresentation(0.0));
                        tCount = 0;
                    }
                    c = numberString.charAt(loc);

                    if (currentPatternBlock.getFormatString().equals("?") && c == '0')
                        scratch.insert(0, PatternBlock.sZeroSpacerString);
                    else
                    {
                        // Characters at index 15 or beyond in numberString are written as 0, so
                        // only the first fifteen characters appear as given; printing a digit also
                        // cancels showZero.
                        scratch.insert(0, loc >= 15 ? '0' : c);
                        showZero = false;
                    }
                    loc--;
                    tCount++;
                }
                else
                    scratch.insert(0, currentPatternBlock.getStringRepresentation(number));
            }

            // Second phase: digits left over once the digit blocks are used up are all printed to
            // the left, still grouped, so 12345 under a single 0 block prints 12345.
            while (loc >= 0)
            {
                if (tCount == 3 && comma != null)
                {
                    scratch.insert(0, comma.getStringRepresentation(0.0));
                    tCount = 0;
                }
                scratch.insert(0, loc >= 15 ? '0' : numberString.charAt(loc));
                loc--;
                tCount++;
            }

            // Third phase, for blocks left of the digits: for a zero value with showZero still
            // set, the first digit block prints one 0; otherwise 0 blocks pad with grouped zeros,
            // ? blocks print the spacer and # blocks print nothing. Literals print in place.
            for (; index >= 0; index--)
            {
                PatternBlock currentPatternBlock = blockList.getPatternBlock(index);

                if (currentPatternBlock.getType() == PatternBlock.cNumber)
                {
                    char formatChar = currentPatternBlock.getFormatString().charAt(0);
                    if (number == 0 && showZero)
                    {
                        scratch.insert(0, '0');
                        showZero = false;
                    }
                    else if (formatChar == '0')
                    {
                        if (tCount == 3 && comma != null)
                        {
                            scratch.insert(0, comma.getStringRepresentation(0.0));
                            tCount = 0;
                        }
                        scratch.insert(0, '0');
                        tCount++;
                    }
                    else if (formatChar == '?')
                    {
                        scratch.insert( 0, PatternBlock.sZeroSpacerString );
                    }
                }
                else
                    scratch.insert(0, currentPatternBlock.getStringRepresentation(number));
            }

            // The pending sign goes in front of everything in this list and is cleared, so later
            // lists in the same render skip it.
            if (numberIsNegative && showNegativeSign)
            {
                scratch.insert(0, '-');
            }
            numberIsNegative = false;
        }
        else
        {
            // Without digit blocks, literal blocks come first and the integer characters follow
            // them.
            for (int i = 0; i < blockList.size(); i++)
                scratch.append(blockList.getPatternBlock(i).getStringRepresentation(0.0));
            scratch.append(numberString.substring(0, loc + 1));
        }
        return scratch.toString();
    }

    private void appendDecimalString(StringBuffer localBuf, double number)
    {
        // Non-finite values are printed as Double.toString gives them.
        if ( number == Double.POSITIVE_INFINITY || number == Double.NEGATIVE_INFINITY 
             || Double.isNaN(number) )
        {
            localBuf.append(Double.toString(number));
            return;
        }
        int minDigits = 0;
        int maxDigits = 0;
        PatternBlock currentPatternBlock;
        String numberString;

        char decChar = parent.getDecimalSeparatorChar();

        // The count of all decimal digit blocks and the count from the last 0 block backward are
        // passed to DoubleToString as the maximum and minimum; a missing decimal part passes zero
        // for both.
        if (decimalPart != null)
        {
            maxDigits = getMaxDigitCount(decimalPart);
            minDigits = getMinDigitCount(decimalPart, false);
        }
        numberString = DoubleToString.toFixedDecimalString(number, minDigits, maxDigits, decChar);
        // The integer side reads the same numberString, so both sides come from a single
        // conversion of the value.
        localBuf.append(getIntegerString(intPart, number, numberString, false));

        int index = 0;
        int end = numberString.length();
        // loc starts just after the separator; without one it equals end, so no fractional digits
        // are available.
        int loc = numberString.indexOf(decChar) >= 0 ? numberString.indexOf(decChar) + 1 : end;
        int decimalLoc = -1;
        boolean digitsAppendedAfterDecimal = false;
        
        if (decimalPoint != null)
        {
            localBuf.append(decimalPoint.getStringRepresentation(number));
            // The point's position is remembered so it can be removed if no digit follows it.
            decimalLoc = localBuf.length() - 1;
        }
                 
        if (decimalPart == null)
            return;
        for (index = 0; index < decimalPart.size(); index++)
        {
            currentPatternBlock = decimalPart.get(index);
            // Each digit block takes the next fractional character while any remain; blocks beyond
            // the available characters print nothing, whatever their format character.
            if (currentPatternBlock.getType() == PatternBlock.cNumber)
            {
                if (loc < end)
                {
                    localBuf.append(numberString.charAt(loc++));
                    digitsAppendedAfterDecimal = true;
                }
            }
            else
                localBuf.append(currentPatternBlock.getStringRepresentation(number));
        }

        // If no decimal digit block received a character, the single character at the remembered
        // position, the point, is deleted, so no bare point is printed.
        if (!digitsAppendedAfterDecimal && decimalLoc >= 0)
            localBuf.delete(decimalLoc, decimalLoc + 1);
    }

    private String getDecimalString(double number)
    {
        StringBuffer buf = new StringBuffer(16);

        appendDecimalString(buf, number);
        return buf.toString();
    }

    private String getExponentString(double number)
    {
        /*
         * The number is scaled into a mantissa and a power-of-ten exponent. The exponent is
         * kept a multiple of the count of leading '#' blocks plus one.
         */
        StringBuffer buf = new StringBuffer(16);
        double mant = number;
        double exp = 0.0;
        // The width of the decimal section sets the rounding used to detect mantissa overflow.
        int maxDecimalPlaces = getMaxDigitCount(decimalPart);
        // Leading # blocks plus one: ##0.0E+0 gives 3, so exponents become multiples of 3; with no
        // leading # it is 1 and every exponent is accepted.
        int exponentMod = Math.max(1, getInitialOctothorpes() + 1);

        if (mant != 0.0)
        {
            // Scale the magnitude into [1, 10), counting powers of ten in exp.
            while (Math.abs(mant) >= 10.0)
            {
                mant /= 10.0;
                exp += 1.0;
            }

            while (Math.abs(mant) < 1.0)
            {
                mant *= 10.0;
                exp -= 1.0;
            }

            // If rounding to the decimal places would reach 10, as 9.996 with two places does, the
            // mantissa shifts once more to 0.9996 and the exponent rises by one.
            if (Math.abs(SubxMath.round(mant, maxDecimalPlaces)) >= 10.0)
            {
                mant /= 10.0;
                exp += 1.0;
            }
            
            // Lowering exp to a multiple moves digits into the mantissa: 12345 under mod 3 goes
            // from 1.2345 with exponent 4 to 12.345 with exponent 3. Java's % keeps the dividend's
            // sign, so -4 goes down to -6, never up.
            while (exp % exponentMod != 0.0)
            {
                exp -= 1.0;
                mant *= 10.0;
            }
        }
        
        // Zero skips all scaling and renders with exponent 0. The mantissa goes through the
        // decimal renderer, which prints any pending minus sign when intPart has a digit block.
        appendDecimalString( buf, mant );
        // The marker block is rendered with the signed exponent, while the exponent digits get its
        // magnitude with showZero on, so an exponent of 0 still prints a digit.
        buf.append( exponentialBlock.getStringRepresentation( exp ) );
        buf.append(getIntegerString(exponent, Math.abs(exp), true));
        
        if ( suffix != null )
            appendSuffix( buf );
        
        return buf.toString();
    }
 
    private int getInitialOctothorpes()
    {
        // Counts consecutive blocks from the start of intPart whose text is exactly #, stopping at
        // the first other block; a literal at the start makes the count 0.
        Object obj;
        int count = 0;
        int end = intPart.size();

        while (count < end)
        {
            obj = intPart.getPatternBlock(count);
            if ("#".equals(((PatternBlock)obj).getFormatString()))
                count++;
            else
                break;
        }

        return count;
    }

    private void appendSuffix(StringBuffer buf)
    {
        // Suffix blocks are rendered with 0.0, so the value being formatted is never passed to
        // them.
        for (int i = 0; i < suffix.size(); i++)
            buf.append(suffix.getPatternBlock(i).getStringRepresentation(0.0));
    }

    private String getFractionString(double number)
    {
        StringBuffer buf = new StringBuffer(16);
        long denom = 1;
        double decimal;
        double integer;
        long num = 0;
        double tNumber = 0.0;
        
        // The whole part and the fraction are split with floor; the input is already non-negative.
        integer = Math.floor(number);
        decimal = number - Math.floor(number);
        int denomNCount = getMaxDigitCount(denominator);
        // basis is the largest denominator the digit blocks can show: two blocks give 99. A fixed
        // denominator is held in a cDenominator block, not a digit block, so it yields 0 here.
        long basis = (long)Math.floor(Math.pow(10.0, denomNCount)) - 1;

        // Fixed denominator: the fraction is rounded to four decimal places, then to the nearest
        // multiple of 1/d. For 0.3 and 8, 3000 / 1250 = 2.4 gives 2/8; for 0.97 and 4 the result
        // is 4/4, which carries into the whole part as 0/4.
        if (specifiedDenominator > 0)
        {
            long mult = (long)Math.pow(10.0, 4);
            num = Math.round(decimal * Math.pow(10.0, 4));
            double f = (double)mult / specifiedDenominator;
            denom = specifiedDenominator;
            num = Math.round(num / f);
            if (num == denom)
            {
                integer += 1.0;
                num = 0;
            }
        }
        else if (denomNCount <= cMaxFractionPrecision)
        {
            long n0 = 0;
            long d0 = 0;
            long n1 = 0;
            long d1 = 0;
            long n2 = 0;
            long d2 = 0;
            boolean upperHalf = false;
        
            // Values above one half are mirrored to 1 - decimal, so the search covers only [0,
            // 0.5]; the result is flipped back at the end.
            if (decimal > 0.5)
            {
                upperHalf = true;
                decimal -= (decimal - 0.5) * 2.0;
            }
            // n0/basis is a lower bound; the branches below set n0/d0 and an adjacent upper
            // fraction n1/d1.
            n0 = (long)Math.floor(decimal * basis);

            // Below 1/basis the bounds are 0/1 and 1/basis.
            if (n0 == 0)
            {
                n0 = 0;
                d0 = 1;
                n1 = 1;
                d1 = basis;
            }
            else if (n0 == (basis - 1) / 2)
            {
                // At the middle numerator the bounds are n0/basis and 1/2, e.g. 4/9 and 1/2 for
                // basis 9.
                d0 = basis;
                n1 = 1;
                d1 = 2;
            }
            else if (n0 == 1)
            {
                // Here the bounds are 1/basis and 1/(basis - 1).
                d0 = basis;
                n1 = 1;
                d1 = basis - 1;
            }
            else
            {
                // Narrow n1/d1 down to a reduced fraction adjacent to n0/d0
                d0 = basis;
                n1 = n0;
                d1 = basis - 1;
                // t0 is the lower bound and t1 = n0/(basis - 1) the first ceiling; n0/d0 is
                // reduced so the adjacency test works in lowest terms.
                double t0 = (double)n0 / (double)d0;
                double t1 = (double)n1 / (double)d1;
                long gcf = SubxMath.greatestCommonFactor(d0, n0);
            
                n0 /= gcf;
                d0 /= gcf;
                boolean done = false;

                // Each pass lowers n1 until the candidate is at most t1, lowers d1 while it is
                // below t0, and reduces it. It accepts the candidate once n2*d0 - n0*d2 equals 1,
                // the condition for neighbours in a Farey sequence, or once d1 reaches 1;
                // otherwise d1 drops by one and the search repeats.
                while (!done)
                {
                    tNumber = (double)n1 / (double)d1;

                    while (!done)
                    {
                        for (; tNumber > t1; tNumber = (double)n1 / (double)d1)
                            n1 -= 1;

                        for (; tNumber < t0 && d1 > 1; d1 -= 1, tNumber = (double)n1 / (double)d1)
                        {
                        }

                        if (tNumber <= t1)
                        {
                            t1 = tNumber;
                            done = true;
                        }
                        else if (d1 == 1)
                        {
                            done = true;
                        }
                    }

                    gcf = SubxMath.greatestCommonFactor(d1, n1);
                    n2 = n1 / gcf;
                    d2 = d1 / gcf;

                    if (n2 * d0 - n0 * d2 == 1 || d1 <= 1) 
                    {
                        done = true;
                    }
                    else
                    {
                        done = false;
                        d1 -= 1;
                    }
                }
                n1 = n2;
                d1 = d2;
            }

            // Consecutive Farey terms advance with the standard next-term rule, multiplier (d0 +
            // basis) / d1 in integer division; the walk stops at the first upper bound not below
            // decimal, so lower and upper bracket it.
            double lower = (double)n0 / (double)d0;
            double upper;
            for (upper = (double)n1 / (double)d1; decimal > upper; upper = (double)n1 / (double)d1)
            {
                n2 = ((d0 + basis) / d1) * n1 - n0;
                d2 = ((d0 + basis) / d1) * d1 - d0;
                n0 = n1;
                d0 = d1;
                n1 = n2;
                d1 = d2;
                lower = upper;
            }

            // The closer bound wins and a tie goes to the upper one. For basis 9 and 0.3: n0 = 2,
            // the search gives 2/9 and 1/4, the walk passes 2/7 and stops at 1/3, and 2/7 is
            // closer (0.0143 against 0.0333).
            if (decimal - lower < upper - decimal)
            {
                num = n0;
                denom = d0;
            }
            else
            {
                num = n1;
                denom = d1;
            }
            // Mirrored values flip back as denom - num; a result of 0/1 means the value rounded up
            // to a whole number, so it is carried into the integer part.
            if (upperHalf)
            {
                if (num == 0 && denom == 1)
                {
                    integer += 1;
                }
                else
                {
                    num = denom - num;
                }
            }
        }
        else
        {
            // Longer denominators: the fraction is taken over 10^7 and reduced, so 0.25 becomes
            // 1/4. If the denominator still exceeds basis, greatestCommonFactorRound is tried;
            // failing that, denom is set to basis and num is recomputed over 10^denomNCount, then
            // reduced the same way.
            num = (long)Math.floor(0.5 + decimal * 10000000);
            denom = 10000000;
            long gcf = SubxMath.greatestCommonFactor(denom, num);

            if (gcf > 1)
            {
                num /= gcf;
                denom /= gcf;
            }

            if (denom > basis)
            {
                gcf = SubxMath.greatestCommonFactorRound(denom, num);
                if (gcf > 1)
                {
                    num /= gcf;
                    denom /= gcf;
                }
            }

            if (denom > basis)
            {
                denom = basis;
                num = (long)Math.floor(0.5 + decimal * Math.pow(10.0, denomNCount));
                gcf = SubxMath.greatestCommonFactorRound(denom, num);
                if (gcf > 1)
                {
                    num /= gcf;
                    denom /= gcf;
                }
            }
        }

        // With no digit blocks in the integer part, the result is an improper fraction: literal
        // blocks first, then num + integer * denom as the numerator, so 2.25 with quarters
        // available prints 9/4.
        if (getMaxDigitCount(intPart) <= 0)
        {
            for (int i = 0; i < intPart.size(); i++)
                buf.append(intPart.getPatternBlock(i).getStringRepresentation(0.0));

            integer = (num + integer * denom);

            if (number == 0.0)
            {
                buf.append(getIntegerString(numerator, integer, true));
                buf.append(fractionBar.getStringRepresentation(number));
                buf.append(getDenominatorString(denominator, denom));
            }
            else
            {
                buf.append(getIntegerString(numerator, integer, false));
                buf.append(fractionBar.getStringRepresentation(number));
                buf.append(getDenominatorString(denominator, denom));
            }
        }
        else
        {
            // Otherwise the whole part prints in intPart with showZero on.
            buf.append(getIntegerString(intPart, integer, true));

            // A zero fraction whose numerator has no 0 block drops the digits and the bar and
            // prints only the literal blocks of numerator and denominator, so 3.0 under # ?/?
            // shows just the 3 and those literals.
            if (num == 0 && getMinDigitCount(numerator, true) <= 0)
            {
                for (int i = 0; i < numerator.size(); i++)
                {
                    PatternBlock b = numerator.getPatternBlock(i);
                    if (b.getType() != PatternBlock.cNumber)
                        buf.append(b.getStringRepresentation((double)num));
                }

                for (int i = 0; i < denominator.size(); i++)
                {
                    PatternBlock b = denominator.getPatternBlock(i);
                    // cDenominator blocks are skipped here because they hold the fixed denominator
                    // digits.
                    if (b.getType() != PatternBlock.cNumber && b.getType() != PatternBlock.cDenominator)
                        buf.append(b.getStringRepresentation((double)denom));
                }
            }
            else
            {
                // Mixed form: numerator digits, bar, then the denominator.
                buf.append(getIntegerString(numerator, num, true));
                buf.append(fractionBar.getStringRepresentation(number));
                buf.append(getDenominatorString(denominator, denom));
            }
        }

        if ( suffix != null )
            appendSuffix( buf );
        
        return buf.toString();
    }

    private String getDenominatorString(PatternBlockList denominator, long denom)
    {
        StringBuffer scratch = new StringBuffer(16);
        PatternBlock currentPatternBlock;
        // Digits are laid left to right: each digit block takes the next character of denom and
        // literals print between them; index0 records the index of the first digit block, where
        // zero padding is inserted.
        String denomString = Long.toString(denom);
        int index;
        int dsIndex = 0;
        int index0 = -1;

        for (index = 0; index < denominator.size() && dsIndex < denomString.length(); index++)
        {
            currentPatternBlock = denominator.getPatternBlock(index);

            if (currentPatternBlock.getType() == PatternBlock.cNumber)
            {
                if (index0 == -1)
                    index0 = index;
                scratch.append(denomString.charAt(dsIndex));
                dsIndex++;
            }
            else
            {
                scratch.append(currentPatternBlock.getStringRepresentation(denom));
            }
        }

        // Remaining digit blocks pad: 0 blocks insert a 0 at index0, ahead of the digits, while ?
        // blocks append the spacer after them, and # blocks add nothing. Denominator 4 prints as 4
        // and a spacer under ??, and as 04 under 00.
        for (; index < denominator.size(); index++)
        {
            currentPatternBlock = denominator.getPatternBlock(index);

            if (currentPatternBlock.getType() == PatternBlock.cNumber)
            {
                char formatChar = currentPatternBlock.getFormatString().charAt(0);
                if (formatChar == '0')
                {
                    scratch.insert(index0, '0');
                }
                else if (formatChar == '?')
                {
                    scratch.append(PatternBlock.sZeroSpacerString);
                }
            }
            else
            {
                scratch.append(currentPatternBlock.getStringRepresentation(denom));
            }
        }

        return scratch.toString();
    }
    
    public SubPattern getParent()
    {
        return parent;
    }

    /**
     * Set whether this number pattern should show a negative sign if the number is negative.  In most cases, 
     * this will be true.
     */
    public void setShowNegativeSign(boolean b)
    {
        showNegativeSign = b;
    }

    /**
     * Block list for one pattern section that also remembers the position of its first digit
     * block, -1 when none is known; getIntegerString starts its digit handling from that position.
     */
    static class PatternBlockList extends ArrayList<PatternBlock>
    {
        public int firstIndexOfDigit = -1;

        public PatternBlockList()
        {
        }

        public PatternBlockList(ArrayList<PatternBlock> blocks)
        {
            // Copying records the index of the first digit block among the given blocks.
            for (int i = 0; i < blocks.size(); i++)
            {
                if (blocks.get(i).getType() == PatternBlock.cNumber && firstIndexOfDigit == -1)
                    firstIndexOfDigit = i;
                add(blocks.get(i));
            }
        }
        
        public PatternBlock getPatternBlock(int index)
        { return get(index); }
    }
        
    /**
     * Only intPart is checked; a repeater in the decimal part or the suffix does not count.
     */
    public boolean hasAccountingAlignment()
    {
    	for(int i=0; i<intPart.size(); i++)
    	{
    	PatternBlock block = intPart.getPatternBlock(i);
    	// A cRepeater block in the integer part marks accounting alignment.
    	if (block.getType() == PatternBlock.cRepeater)
    			return true;
    	}
    	return false;
    }
}
