/*
 * Builds range objects of arity 0 through 16 by picking the concrete Range0 to Range16 class that
 * matches the number of dimensions. It accepts int arrays, coordinate objects, a text form, or a
 * long encoding plus a size. Each immutable entry point forwards to a mutable one or the other way
 * round, so both kinds of call return the same objects. The text parser turns a string into two
 * int arrays and then reuses the array path. An arity outside 0 to 16 ends in a RuntimeException.
 */
package com.dornelix.general.core.internal.cube;

import com.dornelix.general.core.api.region.XCoordinate;
import com.dornelix.general.core.api.region.XRange;

public class RangeFactory implements XRange.Factory
{
  /**
   * Arity comes from aFrom.length alone; aTo is handed to the chosen constructor without a length
   * check here.
   */
  public AbstractRange createImmutable(int[] aFrom, int[] aTo)
  {
    switch (aFrom.length)
    {
      case 0   : return new Range0(aFrom, aTo);   
      case 1   : return new Range1(aFrom, aTo);
      case 2   : return new Range2(aFrom, aTo);
      case 3   : return new Range3(aFrom, aTo);
      case 4   : return new Range4(aFrom, aTo);
      case 5   : return new Range5(aFrom, aTo);
      case 6   : return new Range6(aFrom, aTo);
      case 7   : return new Range7(aFrom, aTo);
      case 8   : return new Range8(aFrom, aTo);
      case 9   : return new Range9(aFrom, aTo);
      case 10  : return new Range10(aFrom, aTo);
      case 11  : return new Range11(aFrom, aTo);
      case 12  : return new Range12(aFrom, aTo);
      case 13  : return new Range13(aFrom, aTo);
      case 14  : return new Range14(aFrom, aTo);
      case 15  : return new Range15(aFrom, aTo);
      case 16  : return new Range16(aFrom, aTo);
      default  : throw new RuntimeException("Invalid arity: " + aFrom.length);
    }    
  }

  @Override
  public AbstractRange createMutable(int[] aCoord, int[] aSize)
  {
    // Takes the same path as createImmutable, so the result for an int array pair does not depend
    // on which of the two is called.
    return createImmutable(aCoord, aSize);
  }
  
  /**
   * Creates a range of the given arity with no bounds passed in, using each class's no-argument
   * constructor.
   */
  public AbstractRange createMutableArity(int arity)
  {
    switch (arity)
    {
      case 0   : return new Range0();
      case 1   : return new Range1();
      case 2   : return new Range2();
      case 3   : return new Range3();
      case 4   : return new Range4();
      case 5   : return new Range5();
      case 6   : return new Range6();
      case 7   : return new Range7();
      case 8   : return new Range8();
      case 9   : return new Range9();
      case 10  : return new Range10();
      case 11  : return new Range11();
      case 12  : return new Range12();
      case 13  : return new Range13();
      case 14  : return new Range14();
      case 15  : return new Range15();
      case 16  : return new Range16();
      default  : throw new RuntimeException("Invalid arity: " + arity);
    }    
  }

  public AbstractRange createImmutable(XCoordinate aFrom, XCoordinate aTo)
  {
    // Forwards to createMutable, which chooses the class from aFrom.getArity().
    return createMutable(aFrom, aTo);
  }

  public AbstractRange createMutable(XCoordinate aFrom, XCoordinate aTo)
  {
    switch (aFrom.getArity())
    {
      case 0   : return new Range0(aFrom, aTo);   
      case 1   : return new Range1(aFrom, aTo);
      case 2   : return new Range2(aFrom, aTo);
      case 3   : return new Range3(aFrom, aTo);
      case 4   : return new Range4(aFrom, aTo);
      case 5   : return new Range5(aFrom, aTo);
      case 6   : return new Range6(aFrom, aTo);
      case 7   : return new Range7(aFrom, aTo);
      case 8   : return new Range8(aFrom, aTo);
      case 9   : return new Range9(aFrom, aTo);
      case 10  : return new Range10(aFrom, aTo);
      case 11  : return new Range11(aFrom, aTo);
      case 12  : return new Range12(aFrom, aTo);
      case 13  : return new Range13(aFrom, aTo);
      case 14  : return new Range14(aFrom, aTo);
      case 15  : return new Range15(aFrom, aTo);
      case 16  : return new Range16(aFrom, aTo);
      default  : throw new RuntimeException("Invalid arity for coordinate: " + aFrom.getArity());
    }    
  }

  public AbstractRange parseImmutable(String rangeStr)
  {
    return parseMutable(rangeStr);
  }
  
  public AbstractRange parseMutable(String rangeStr)
  {
    // Splits on runs of '<', '>', ',', space and '-'; a leading delimiter leaves an empty first
    // element, e.g. "<1, 2> - <3, 4>" gives ["", "1", "2", "3", "4"] (split drops the trailing
    // empty element after the last '>').
    String[] parts = rangeStr.split("[<>, -]+");
    
    // Integer division drops that empty first element: 5 parts give arity 2.
    int arity = parts.length / 2;
    int[] from = new int[arity];
    int[] to = new int[arity];
    
              // First is garbage
    for (int ct = 1; ct <= arity; ct++)
    {
      // Values are stored in reverse order: with the parts above, ct = 1 puts 1 into from[1] and 3
      // into to[1], and ct = 2 puts 2 into from[0] and 4 into to[0], so the first number in the
      // text lands in the highest index.
      from[arity - ct] = Integer.parseInt(parts[ct]);
      to[arity - ct] = Integer.parseInt(parts[arity + ct]);
    }

    return createMutable(from, to);
  }

  /**
   * Only size decides the arity; the encoding is passed unchanged to the matching constructor.
   */
  public AbstractRange decodeMutable(long encoding, XCoordinate size)
  {
    switch (size.getArity())
    {
      case 0   : return new Range0(encoding, size);
      case 1   : return new Range1(encoding, size);
      case 2   : return new Range2(encoding, size);
      case 3   : return new Range3(encoding, size);
      case 4   : return new Range4(encoding, size);
      case 5   : return new Range5(encoding, size);
      case 6   : return new Range6(encoding, size);
      case 7   : return new Range7(encoding, size);
      case 8   : return new Range8(encoding, size);
      case 9   : return new Range9(encoding, size);
      case 10  : return new Range10(encoding, size);
      case 11  : return new Range11(encoding, size);
      case 12  : return new Range12(encoding, size);
      case 13  : return new Range13(encoding, size);
      case 14  : return new Range14(encoding, size);
      case 15  : return new Range15(encoding, size);
      case 16  : return new Range16(encoding, size);
      default  : throw new RuntimeException("Invalid arity for size: " + size.getArity());
    }
  }
  
  public AbstractRange decodeImmutable(long encoding, XCoordinate size)
  {
    return decodeMutable(encoding, size);
  }
}
