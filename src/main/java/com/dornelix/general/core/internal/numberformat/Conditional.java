/*
 * Holds one numeric test from a custom number format, such as "<=10", as a comparison sign, a
 * negation flag and a reference value. Either constructor or parseConditional builds it. compare
 * takes the sign of value minus the reference, checks it against the stored sign, and flips the
 * answer when negated. This way six operators are expressed with three signs.
 */
package com.dornelix.general.core.internal.numberformat;

/**
 * <p>
 * Represents a single conditional portion of a custom number format
 * </p>
 */
public class Conditional
{
  public static final int cLessThan = -1;
  public static final int cEqualTo = 0;
  public static final int cGreaterThan = 1;

  private int comparison;
  private boolean negation = false;
  private double referenceValue;

  public Conditional(int comparisonIn, boolean negationIn, double referenceValueIn)
  {
    negation = negationIn;
    comparison = comparisonIn;
    referenceValue = referenceValueIn;
  }

  /**
   * Takes the operator and the number as separate strings; "<=" is stored as not greater than,
   * ">=" as not less than and "<>" as not equal. Any other operator, or a number
   * Double.parseDouble rejects, throws RuntimeException.
   */
  public Conditional(String comparison, String referenceValue)
  {
    if (comparison.equals("<"))
    {
      this.comparison = cLessThan;
      negation = false;
    }
    else if (comparison.equals("<="))
    {
      this.comparison = cGreaterThan;
      negation = true;
    }
    else if (comparison.equals(">"))
    {
      this.comparison = cGreaterThan;
      negation = false;
    }
    else if (comparison.equals(">="))
    {
      this.comparison = cLessThan;
      negation = true;
    }
    else if (comparison.equals("="))
    {
      this.comparison = cEqualTo;
      negation = false;
    }
    else if (comparison.equals("<>"))
    {
      this.comparison = cEqualTo;
      negation = true;
    }
    else
    {
      throw new RuntimeException("Illegal comparison");
    }

    try
    {
      this.referenceValue = Double.parseDouble(referenceValue);
    }
    catch (NumberFormatException e)
    {
      throw new RuntimeException("Number Format Exception");
    }
  }

  public boolean compare(double value)
  {
    // Example: for ">=5" (cLessThan, negated) and value 5, compareTo is 0.0, no branch matches,
    // result stays false, and the negation returns true.
    double compareTo = value - referenceValue;
    boolean result = false;

    if (compareTo < 0.0 && comparison == cLessThan)
    {
      result = true;
    }
    else if (compareTo == 0.0 && comparison == cEqualTo)
    {
      result = true;
    }

    else if (compareTo > 0.0 && comparison == cGreaterThan)
    {
      result = true;
    }

    // If value or the reference is NaN, compareTo is NaN and matches no sign, so non-negated tests
    // return false and negated ones return true.
    if (negation == true)
    {
      return !result;
    }
    else
    {
      return result;
    }
  }

  /**
   * Reads an optional operator prefix and parses the rest as the number. With no operator, the
   * whole text is the number and the test is equality, e.g. "3.5" means equal to 3.5. In contrast,
   * ">=2" gives cLessThan negated with 2.
   */
  public static Conditional parseConditional(String expression)
  {
    boolean negation = false;
    int comparison = cEqualTo;
    double referenceValue;

    // Read the condition
    final String conditional;

    // An empty expression throws StringIndexOutOfBoundsException here, before any parsing.
    switch (expression.charAt(0))
    {
      case '<':
        if (expression.length() > 1)
        {
          switch (expression.charAt(1))
          {
            case '>':
              negation = true;
              comparison = cEqualTo;
              conditional = expression.substring(2);
              break;
            case '=':
              negation = true;
              comparison = cGreaterThan;
              conditional = expression.substring(2);
              break;
            default:
              comparison = cLessThan;
              conditional = expression.substring(1);
              break;
          }
        }
        else
        {
          // A bare "<" (and likewise a bare ">" below) leaves no number, so the parse below fails
          // with RuntimeException.
          comparison = cLessThan;
          conditional = "";
        }
        break;
      case '=':
        conditional = expression.substring(1);
        comparison = cEqualTo;
        break;
      case '>':
        if (expression.length() > 1)
        {
          switch (expression.charAt(1))
          {
            case '=':
              negation = true;
              comparison = cLessThan;
              conditional = expression.substring(2);
              break;
            default:
              comparison = cGreaterThan;
              conditional = expression.substring(1);
              break;
          }
        }
        else
        {
          comparison = cGreaterThan;
          conditional = "";
        }
        break;
      default:
        conditional = expression;
    }

    try
    {
      referenceValue = Double.parseDouble(conditional);
    }
    catch (NumberFormatException nfe)
    {
      throw new RuntimeException("Failed to parse number");
    }

    return new Conditional(comparison, negation, referenceValue);
  }
}
