/*
 * Parses ints, longs and doubles from character sequences in a lenient, display-style format. All
 * three parsers first narrow the text with skipWhitespace and trimWhitespace, then accept a
 * leading minus or enclosing parentheses as a negative sign. The integer parsers skip dollar
 * signs, commas and inner whitespace. parseDouble builds a long mantissa and a base-ten exponent
 * and only then scales the result; it also takes NaN, Infinity, exponents and a trailing percent.
 * min and max reduce any number of doubles.
 */
package com.dornelix.general.core.iapi.util;

import com.dornelix.general.core.iapi.numberformat.LocaleManager;

import java.math.BigDecimal;

public class NumberUtilities {

    /**
     * Returns seq.length() when the rest of the sequence is whitespace, which the callers treat as
     * empty input.
     */
    private static int skipWhitespace( CharSequence seq, int ptr )
    {
        for( ; ptr < seq.length() && Character.isWhitespace( seq.charAt( ptr ) ); ptr++ ){}
        return ptr;
    }

    /**
     * Steps back over all trailing whitespace characters.
     */
    private static int trimWhitespace( CharSequence seq, int ptr )
    {
        // The result is an exclusive end index, so all-whitespace input gives 0.
        while( ptr > 0 && Character.isWhitespace( seq.charAt( ptr - 1 ) ) )
        {
            ptr--;
        }
        return ptr;
    }

    public static int parseInt( CharSequence seq ) throws NumberFormatException
    {
        boolean negate = false;
        int num = 0;

        int ptr = skipWhitespace( seq, 0 );
        int l = trimWhitespace( seq, seq.length() );
        // Empty or all-whitespace input fails here, before any character is read.
        if( ptr >= l )
        {
            throw new NumberFormatException( "Empty string" );
        }

        if( seq.charAt( ptr ) == '-' )
        {
            negate = true;
            ptr++;
        }
        else if( seq.charAt( ptr ) == '(' )
        {
            // "(42)" skips the '(' and pulls the end in before the ')', so only "42" is read and
            // the result is -42.
            ptr++;
            if( seq.charAt( l - 1 ) != ')' )
            {
                throw new NumberFormatException( "Unmatched parenthesis" );
            }
            negate = true;
            l--;
        }

        // A lone "-" or "()" leaves nothing to read and returns 0.
        for( ; ptr < l; ptr++ )
        {
            char c = seq.charAt( ptr );
            // Separators are ignored wherever they occur, so "$1,234" and "1 2 3 4" both give
            // 1234.
            if( c == '$' || c == ',' || Character.isWhitespace( c ) ) continue;

            if( !Character.isDigit( c ) )
            {
                throw new NumberFormatException( "Invalid character in integer: " + c );
            }

            // Accumulates as a positive value; a digit that would pass Integer.MAX_VALUE is
            // rejected first. The magnitude of Integer.MIN_VALUE does not fit in a positive int,
            // so "-2147483648" throws here.
            if( num > ( Integer.MAX_VALUE - ( c - '0' ) ) / 10 )
            {
                throw new NumberFormatException( "Integer overflow: " + seq );
            }
            num = ( num * 10 ) + ( c - '0' );

            if( num < 0 )
            {
                throw new NumberFormatException( "Integer overflow: " + seq );
            }
        }

        if( negate )
        {
            // The sign is applied last, so the loop only ever works on a non-negative value.
            num *= -1;
        }

        return num;
    }

    public static long parseLong( CharSequence seq ) throws NumberFormatException
    {
        boolean negate = false;
        long num = 0;

        int ptr = skipWhitespace( seq, 0 );
        int l = trimWhitespace( seq, seq.length() );
        if( ptr >= l )
        {
            throw new NumberFormatException( "Empty string" );
        }

        if( seq.charAt( ptr ) == '-' )
        {
            negate = true;
            ptr++;
        }
        else if( seq.charAt( ptr ) == '(' )
        {
            ptr++;
            if( seq.charAt( l - 1 ) != ')' )
            {
                throw new NumberFormatException( "Unmatched parenthesis" );
            }
            negate = true;
            l--;
        }

        for( ; ptr < l; ptr++ )
        {
            char c = seq.charAt( ptr );
            if( c == '$' || c == ',' || Character.isWhitespace( c ) ) continue;

            if( !Character.isDigit( c ) )
            {
                throw new NumberFormatException( "Invalid character in integer: " + c );
            }

            // Same pre-check as parseInt, sized for long; the magnitude of Long.MIN_VALUE does not
            // fit either, so "-9223372036854775808" throws.
            if( num > ( Long.MAX_VALUE - ( c - '0' ) ) / 10 )
            {
                throw new NumberFormatException( "Integer overflow: " + seq );
            }
            num = ( num * 10 ) + ( c - '0' );

            if( num < 0 )
            {
                throw new NumberFormatException( "Integer overflow: " + seq );
            }
        }

        if( negate )
        {
            num *= -1;
        }

        return num;
    }

    public static double parseDouble( final char[] buffer, final int start, final int length ) throws NumberFormatException
    {
        // Presents the slice buffer[start, start + length) as a CharSequence without copying it,
        // and uses the locale's decimal separator. The parser only calls charAt and length, so the
        // unsupported subSequence is never reached.
        return parseDouble( new CharSequence(){

            public char charAt( int index )
            {
                return buffer[start + index];
            }

            public int length()
            {
                return length;
            }

            public CharSequence subSequence( int start, int end )
            {
                throw new UnsupportedOperationException( "Not supported" );
            }

        } );
    }

    /**
     * Callers must make sure that offset + match.length() fits within the input; parseDouble
     * checks this before each call.
     */
    private static boolean compare( CharSequence input, int offset, String match )
    {
        for( int ct = 0; ct < match.length(); ct++ )
        {
            if( input.charAt( offset + ct ) != match.charAt( ct ) ) return false;
        }
        return true;
    }

    public static double parseDouble( CharSequence input ) throws NumberFormatException
    {
        // The decimal separator comes from the locale settings, so "1,5" may be read as 1.5 under
        // a locale that uses commas.
        return parseDouble(input, LocaleManager.instance().getDecimalSeparatorChar());
    }

    public static double parseDouble( CharSequence input, char decimalChar ) throws NumberFormatException
    {
        int offset = skipWhitespace( input, 0 );
        int length = trimWhitespace( input, input.length() );

        if( offset >= length )
        {
            throw new NumberFormatException( "No number here!" );
        }

        boolean negate = false;

        // Unlike the integer parsers, a leading '+' is accepted here and consumed.
        switch( input.charAt( offset ) )
        {
            case '-':
                negate = true;
                offset++;
                break;
            case '+':
                negate = false;
                offset++;
                break;
            case '(':
                if( input.charAt( length - 1 ) != ')' )
                {
                    throw new NumberFormatException( "Unmatched Parenthesis" );
                }
                negate = true;
                offset++;
                length--;
                break;
        }

        // A bare sign or "()" returns 0 instead of failing.
        if( offset >= length )
        {
            return negate ? 0 : 0;
        }

        // The match is case-sensitive and checks only the start of the text, so "NaNabc" also
        // gives NaN.
        if( ( offset + 3 ) <= length )
        {
            if( compare( input, offset, "NaN" ) )
            {
                return Double.NaN;
            }
        }
        if( ( offset + 8 ) <= length )
        {
            if( compare( input, offset, "Infinity" ) )
            {
                return negate ? Double.NEGATIVE_INFINITY : Double.POSITIVE_INFINITY;
            }
        }

        // fullValue collects every digit as one integer; currentExponent goes down by one for each
        // digit after the decimal point.
        long fullValue = 0;
        int currentExponent = 0;

        int exponent = 0;
        boolean exponentNegative = false;

        boolean decimalPoint = false, inExponent = false, pctFound = false, digitFound = false;

        for( int ptr = offset; ptr < length; ptr++ )
        {
            final char c = input.charAt( ptr );

            if( c == decimalChar )
            {
                if( inExponent )
                {
                    throw new NumberFormatException( decimalChar + " after E" );
                }
                if( decimalPoint )
                {
                    throw new NumberFormatException( "Too many " + decimalChar + "s" );
                }
                decimalPoint = true;
                continue;
            }

            //Exponent sign, only allowed right after the E
            if( c == '-' || c == '+' )
            {
                // A sign counts only after E and before any non-zero exponent digit, as in "1e-5".
                if( !inExponent || ( exponent != 0 ) )
                {
                    throw new NumberFormatException( "Bad sign." );
                }
                exponentNegative = ( '-' == c );
                continue;
            }

            //Numeric Digit
            if( c >= '0' && c <= '9' )
            {
                digitFound = true;
                int digit = c - '0';
                if( inExponent )
                {
                    exponent = ( exponent * 10 ) + digit;
                    continue;
                }

                if( decimalPoint )
                {
                    currentExponent--;
                }

                fullValue = ( fullValue * 10 ) + digit;
                continue;
            }

            //Exponential Notation separator
            if( c == 'E' || c == 'e' )
            {
                if( inExponent )
                {
                    throw new NumberFormatException( "Too many e's" );
                }
                inExponent = true;
                continue;
            }

            if( c == '%' )
            {
                // '%' must follow a digit straight away; it ends the scan and later divides the
                // value by 100.
                if( ptr == 0 || !Character.isDigit( input.charAt( ptr - 1 ) ) )
                {
                    throw new NumberFormatException( "'%' found not after a number" );
                }
                pctFound = true;
                ptr = length;
                continue;
            }

            // Letters other than E end the number; other characters such as '$' or ',' (when it is
            // not the decimal separator) fall through and are ignored.
            if( Character.isLetter( c ) )
            {
                // Any other text ends the number
                ptr = length;
            }
        }

        if( !digitFound )
        {
            throw new NumberFormatException( "No number here!" );
        }

        if( exponentNegative )
        {
            exponent *= -1;
        }
        // Example: "12.5e2" gives fullValue 125, currentExponent -1 and exponent 2, so the net
        // exponent is 1 and the result is 1250. "45%" gives 45 with exponent -2, which is 0.45.
        exponent += currentExponent;
        if( pctFound )
        {
            exponent -= 2;
        }
        if( negate )
        {
            fullValue *= -1;
        }
        double dubValue = fullValue;
        if( exponent != 0 )
        {
            // Scaling through BigDecimal moves the decimal point exactly, and the value is rounded
            // only once, when it becomes a double.
            dubValue = BigDecimal.valueOf( fullValue ).scaleByPowerOfTen( exponent ).doubleValue();
        }

        return dubValue;
    }

    public static double min( double... vals )
    {
        // With no arguments the result stays positive infinity; a NaN argument never replaces the
        // running minimum, because comparisons with NaN are false.
        double min = Double.POSITIVE_INFINITY;
        for( double val : vals )
        {
            if( val < min )
            {
                min = val;
            }
        }
        return min;
    }

    public static double max( double... vals )
    {
        // With no arguments the result stays negative infinity; NaN arguments are skipped in the
        // same way as in min.
        double max = Double.NEGATIVE_INFINITY;
        for( double val : vals )
        {
            if( val > max )
            {
                max = val;
            }
        }
        return max;
    }

}
