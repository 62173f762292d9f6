package com.dornelix.general.core.iapi.util;

import com.dornelix.general.core.iapi.IntegerCache;
import com.dornelix.general.core.iapi.collection.CollectionUtilities;
import com.dornelix.general.core.iapi.collection.XSetMap;
import com.dornelix.general.core.iapi.privilege.Priv;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public class ObjectUtilities
{

   public static boolean equals( Object o1, Object o2 )
   {
      // Do the easy lookup first
      if( o1 == o2 )
         return true;
      
      // Things get more complicated if one item is null
      if( o1 != null )
         return o1.equals( o2 );
      
      // We know that o1 is null and o2 is not null
      return false;
      
   }
   
   public static Boolean getBooleanValue( Object value )
   {
      return getBooleanValue( value, null );
   }
   
   /**
    * Returns defaultValue for null, for unsupported types and for strings that match neither
    * table.
    */
   public static Boolean getBooleanValue( Object value, Boolean defaultValue )
   {
      
      if ( value instanceof Boolean )
      {
         return (Boolean)value;         
      }
      
      if ( value instanceof Number )
      {
         // Any nonzero number is true, NaN included. Both 0.0 and -0.0 count as false.
         double d = ((Number)value).doubleValue();
         if ( d == 0.0 )
            return Boolean.FALSE;
         return Boolean.TRUE;
      }
      
      if ( value instanceof String )
      {
         
         // If convertStringToBoolean returns a non-null value than it was successful
         // and we can return the result
         Boolean bv = convertStringToBoolean( (String)value );
         if ( bv != null )
            return bv;
      }  
      
      // Whether we couldn't convert the value or the value was an
      // unsupported type we just return the default.
      return defaultValue;
           
   }
   
   /**
    * @post ( value == null ) || ( return == null ) || ( value.toString().equals( return ) )
    */
   public static String getStringValue( Object value )
   {
      return ( value == null )? null: value.toString();
   }
   
   /**
    * Returns null for null input or for text that does not start with a number.
    */
   public static Float getFloatValue( Object value )
   {
      if ( value == null )
         return null;
      
      // If the value is already a float we can just the value and return
      if ( value instanceof Float )
         return (Float)value;
      
      // If the value is a number we can the float value and return
      if ( value instanceof Number )
         return new Float( ( (Number)value ).floatValue() );
      
      // If the value is a boolean we can assign the float value of the boolean
      // and return the float
      if ( value instanceof Boolean )
         return new Float( ( ( (Boolean)value ).booleanValue() )?1:0 );
      
      // At this point all else has failed.  So we will try to parse the number
      
      // First try to create a locale specific DecimalFormat object 
      // NOTE:  DecimalFormat is expensive to create.  Fortunately, this is not the most 
      // commonly used code path.
      try
      {
         
         // Now that we have a locale specific formatter do some parsing
         // NOTE:  The parser will return any kind of number, but we generall jsut 
         // want the float value
         Number n = DecimalFormat.getInstance().parse( getStringValue( value ) );
         
         // If we dont throw a parse exception we were successful so return the value
         return new Float( n.floatValue() );
      }
      catch( ParseException nfe )
      {
         // something went wrong while parsing
      }
      
      // We were never able to get a value so return null as the last resort
      return null;
   }
    
   /**
    * Same conversion rules as getFloatValue, but the result is a Double.
    */
   public static Double getDoubleValue( Object value )
   {
      if ( value == null )
         return null;
      
      // If the value is already a dopuble we can just the value and return
      if ( value instanceof Double )
         return (Double)value;
      
      // If the value is a number we can the double value and return
      if ( value instanceof Number )
         return new Double( ( (Number)value ).doubleValue() );
      
      // If the value is a boolean we can assign the double value of the boolean
      // and return the double
      if ( value instanceof Boolean )
         return new Double( ( ( (Boolean)value ).booleanValue() )?1:0 );

      // At this point all else has failed.  So we will try to parse the number
      
      // First try to create a locale specific DecimalFormat object 
      // NOTE:  DecimalFormat is expensive to create.  Fortunately, this is not the most 
      // commonly used code path.
      try
      {
         
         // Now that we have a locale specific formatter do some parsing
         // NOTE:  The parser will return any kind of number, but we generall jsut 
         // want the double value
         Number n = DecimalFormat.getInstance().parse( getStringValue( value ) );
         
         // If we dont throw a parse exception we were successful so return the value
         return new Double( n.doubleValue() );
         
      }
      catch( ParseException nfe )
      {
         // something went wrong while parsing
      }
      
      // We were never able to get a value so return null as the last resort
      return null;
   }
   
   public static Integer getIntegerValue( Object value )
   {
      return getIntegerValue(value, null);
   }

   /**
    * Strings are parsed strictly by Integer.valueOf, so " 5" or "5.0" give defaultValue.
    */
   public static Integer getIntegerValue( Object value, Integer defaultValue )
   {
      if ( value == null )
         return defaultValue;
         
      // If the value is already a integer we can just the value and return
      if ( value instanceof Integer )
         return (Integer)value;
      
      // If the value is a number we can cast the number to an integer and return
      if ( value instanceof Number )
         return IntegerCache.get( ( (Number)value ).intValue() );
      
      // If the value is a boolean we can assign the inter value of the boolean less the value
      // and return the Integer
      if ( value instanceof Boolean )
         return IntegerCache.get( ( ( (Boolean)value ).booleanValue() )?1:0 );

      try
      {
        Integer i = Integer.valueOf(getStringValue(value));
    	 return IntegerCache.get(i);
      }
      catch(NumberFormatException nfe)
      {

      }
      
      return defaultValue;
   }
   
   public static Long getLongValue( Object value )
   {
      return getLongValue( value, null );
   }   
   
   /**
    * Strings are parsed strictly by Long.parseLong, so any non-digit text gives defaultValue.
    */
   public static Long getLongValue( Object value, Long defaultValue )
   {
      if( value == null )
         return defaultValue;
      
      // if the value is already a long we can just the value and return
      if ( value instanceof Long )
         return (Long)value;
      
      // If the value is a number we can cast the number to an long and return
      if ( value instanceof Number )
         return new Long( ( (Number)value ).longValue() );
      
      // If the value is a boolean we can assign the long value of the boolean
      // and return the Long
      if ( value instanceof Boolean )
         return ( ( (Boolean)value ).booleanValue() )?1L:0L;

      try
      {
         return Long.parseLong(getStringValue(value));
      }
      catch(NumberFormatException nfe)
      {
    	  
      }
      
      return defaultValue;
   }
   
   /**
    * This method attempts to convert a string into a float value.  It will fail to convert
    *    the float if the string is null or it does not contain a valid float string.
    *    A valid float string is one that contains only a optional sign (+/-) followed by a series
    *    of digits as defined by java.lang.Float.valueOf( String s ) javadoc
    * @param text string to be converted to a float
    * @return Float value of string if string was a proper string otherwise null is returned
    *
    */
   public static Float convertStringToFloat( String text )
   {
      if ( text == null )
         return null;
      
      try
      {
         return new Float( text );
      }
      catch( NumberFormatException nfe )
      {
         // just continue
      }
      
      return null;
         
   }
    

    /**
     * Converts the text into an Integer.
     * @param text string to be converted to an integer
     * @return Integer value of the string, or null if the string is null or not a valid integer
     */
    public static Integer convertStringToInteger( String text )
    {
       if ( text == null )
          return null;
    
       try
       {
          return new Integer( text );
       }
       catch( NumberFormatException nfe )
       {
          // just continue
       }
    	    
       return null;
          
    }

    /**
     * Tokens are matched without regard to case, and the true table is checked first, so a token
     * found in both tables reads as true.
     */
    static String[] trueTable = new String[] {
            Messages.getString("ObjectUtilities0"), Messages.getString("ObjectUtilities1"), Messages.getString("ObjectUtilities2"), Messages.getString("ObjectUtilities3"), "1", Boolean.TRUE.toString() //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ 
    };
    
    static String[] falseTable = new String[] {
        Messages.getString("ObjectUtilities4"), Messages.getString("ObjectUtilities5"), Messages.getString("ObjectUtilities6"), Messages.getString("ObjectUtilities7"), "0", Boolean.FALSE.toString() //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
    };


   /**
    * If the list contains the text (case-insensitively) return true, else return false.
    */
   static boolean scanTable( String[] table, String text )
   {
        for ( String element : table)
        {
            if ( text.compareToIgnoreCase( element ) == 0 )
                return true;
        }
        return false;
   }


   public static Boolean convertStringToBoolean( String text )
   {
      if ( text == null )
          return null;

      if ( scanTable( trueTable, text ) )
          return Boolean.TRUE;
      if ( scanTable( falseTable, text ) )
          return Boolean.FALSE;
      
      return null;
   }
   
   /**
    * Returns the index of the first match, or -1 if none. Two numbers match when their float
    * values are equal, so Integer 2 matches Double 2.0, and longs 16777217 and 16777216 match
    * because both become 16777216f.
    */
   public static int findItem( Object targetItem, Object [] arr )
   {
      for ( int i = 0; i < arr.length; i++ )
      {
         Object item = arr[i];
         // The float comparison applies only when both sides are numbers, and all other items use
         // targetItem.equals.
         if ( targetItem instanceof Number && item instanceof Number )
         {
            if ( ( ( Number ) targetItem ).floatValue() == ( ( Number ) item ).floatValue() )
               return i;            
         }
         else if ( targetItem.equals( item ) )
         {
            return i;
         }
   }
      return -1;
}
   
   /**
    * Uses the identity hash, not an overridden hashCode, so two equal objects still get different
    * names.
    */
   public static String shortName( Object newValue )
   {
      if (newValue == null)
         return "null";  //$NON-NLS-1$
      
      return newValue.getClass().getName() + ":" + System.identityHashCode(newValue); //$NON-NLS-1$
   }

   public static int hashCode( Object object )
   {
      if (object == null)
         return 0;       // Cannot even call hashCode on null.
      
      return object.hashCode();
      
   }

   /**
    * The cast is unchecked, so a wrong T fails only later, at the caller's use site.
    */
   @SuppressWarnings("unchecked")
   public static <T> T cast( Object object )
   {
      return (T)object;
   }
   
   /**
    * object must be non-null.
    */
   public static <T> Class<T> getClass( T object )
   {
      return cast( object.getClass() );
   }
   
   /**
    * Non-primitive classes, arrays included, are returned as they are.
    */
   public static <T> Class<T> getWrapperClass( Class<T> clazz )
   {
      if ( clazz.isPrimitive() )
      {
         if      ( clazz == boolean.class) return cast( Boolean.class);
         else if ( clazz == byte.class   ) return cast( Byte.class   );
         else if ( clazz == char.class   ) return cast( Character.class );
         else if ( clazz == short.class  ) return cast( Short.class  );
         else if ( clazz == int.class    ) return cast( Integer.class);
         else if ( clazz == float.class  ) return cast( Float.class  );
         else if ( clazz == double.class ) return cast( Double.class );
         else if ( clazz == long.class   ) return cast( Long.class   );
         else if ( clazz == void.class   ) return cast( Void.class   );
      }
      return clazz;
   }

   /**
    * Only the five listed types are converted. Any other type is cast as is, which throws
    * ClassCastException if value is not an instance of it. Integer conversion falls back to null.
    */
   public static <V> V getValueOfType(Object value, Class<V> type)
   {  
      if (type == Boolean.class)
      {
         return type.cast(getBooleanValue(value));
      }
      
      if (type == Integer.class)
      {
         return type.cast(getIntegerValue(value));
      }

      if (type == Double.class)
      {
         return type.cast(getDoubleValue(value));
      }
      
      if (type == Float.class)
      {
         return type.cast(getFloatValue(value));
      }
      
      if (type == String.class)
      {
         return type.cast(getStringValue(value));
      }

      return type.cast(value);
   }
   
   private static Map<Class<?>, Class<?>> cToPrimitivesMap = CollectionUtilities.createHashMap();
   private static Map<Class<?>, Class<?>> cToNonPrimitivesMap = CollectionUtilities.createHashMap();

   /**
    * Each primitive is registered in both directions, so getPrimitive and getNonPrimitive are
    * inverses for these nine pairs.
    */
   static
   {
       register(Boolean.TYPE,   Boolean.class);
       register(Character.TYPE, Character.class);
       register(Byte.TYPE,      Byte.class);
       register(Short.TYPE,     Short.class);
       register(Integer.TYPE,   Integer.class);
       register(Long.TYPE,      Long.class);
       register(Float.TYPE,     Float.class);
       register(Double.TYPE,    Double.class);
       register(Void.TYPE,      Void.class);
   }

   private static void register( Class<?> primitive, Class<?> nonPrimitive )
   {
       cToPrimitivesMap.put(nonPrimitive, primitive);
       cToNonPrimitivesMap.put(primitive, nonPrimitive);
   }
   
   /**
    * A class that is not a wrapper is returned unchanged, so int.class and String.class come back
    * as they are.
    */
   public static Class<?> getPrimitive(Class<?> clazz)
   {
       Class<?> primitive = cToPrimitivesMap.get(clazz);
       if (primitive == null)
           return clazz;
       return primitive;
   }

   /**
    * A class that is not a primitive is returned unchanged.
    */
   public static Class<?> getNonPrimitive(Class<?> clazz)
   {
       Class<?> primitive = cToNonPrimitivesMap.get(clazz);
       if (primitive == null)
           return clazz;
       return primitive;
   }
   
   /**
    * Casts the argument to be of the generic type <code>T</code>.
    */
   @SuppressWarnings("unchecked")
   public static <T> Class<T> castClass(Class<?> clazz)
   {
      return (Class<T>)clazz;
   }

   /**
    * A new instance from the class's no-argument constructor, which may be non-public. An
    * exception thrown by the constructor comes as InvocationTargetException; any other reflective
    * failure is rethrown unchecked.
    */
   public static <T> T newInstance(Class<T> clazz) throws InvocationTargetException
   {
      try
      {
         Constructor<T> constructor = AccessController.doPrivileged(Priv.getDeclaredConstructor(clazz));
         AccessController.doPrivileged(Priv.setAccessible(constructor));
         return constructor.newInstance();
      }
      catch (PrivilegedActionException e)
      {
         throw new RuntimeException(e.getException());
      }
      catch (ReflectiveOperationException e)
      {
         if (e instanceof InvocationTargetException)
            throw (InvocationTargetException) e;
         throw new RuntimeException(e);
      }
   }

   /**
    * Comparator for objects that implement Comparable.
    * @return the comparison of two objects, allowing null values which sort as < nonnull values, (and are == with each other)
    */
   public static <T extends Comparable<T>> int compare(T o1, T o2)
   {
      if (o1 == null) return o2 == null ? 0 : -1;
      else return o2 == null ? 1 : o1.compareTo(o2);
   }

   /**
    * Returns all uncovered abstract methods accessible from the argument class (covariant returns are not distinguished)
    */
   public static Collection<Method> getAbstractMethods(Class<?> iface)
   {
      return getAbstractMethods(iface, false);
   }

   /**
    * Returns all uncovered abstract methods accessible from the argument class, optionally distinguishing covariant returns
    */
   public static Collection<Method> getAbstractMethods(Class<?> iface, boolean includeCovariants)
   {
      // Abstract methods are collected first, then every concrete method found along the class
      // chain removes its key, so only methods with no implementation remain.
      XSetMap<String, Method> methods = XSetMap.cFactory.create();
      gatherAbstract(iface, methods, includeCovariants);
      removeConcreteAddAbstract(iface, methods, includeCovariants);
      return methods.getAllValues();
   }

   /**
    * Universal super is optimized (only abstract methods added).
    */
   private static void gatherAbstract(Class<?> iface, XSetMap<String,Method> methods, boolean includeCovariants)
   {
      if (iface == null) return;
      for (Class<?> superIface : iface.getInterfaces())
         gatherAbstract(superIface, methods, includeCovariants);

      Class<?> superClass = iface.getSuperclass();
      // Superclasses are walked as well as interfaces because an abstract class may declare
      // abstract methods of its own.
      gatherAbstract(superClass, methods, includeCovariants);
      
      for (Method method : AccessController.doPrivileged(Priv.getDeclaredMethods(iface)))
      {
         if (Modifier.isAbstract(method.getModifiers()))
         {
            // Any earlier method with the same signature is removed first, so each key holds only
            // the most derived declaration.
            String key = removeMethodFrom(methods, method, includeCovariants);
            methods.add(key, method);
         }
      }
   }

   private static String removeMethodFrom(XSetMap<String, Method> methods, Method method, boolean includeCovariants)
   {
      // The key leaves out the return type, so methods that differ only in a covariant return
      // share one key.
      String key = getSignature(method, false);
      if (includeCovariants)
      {
         // found method, remove it if the return types match
         for (Method m : new ArrayList<Method>(methods.get(key)))
            if (m.getReturnType().equals(method.getReturnType()))
               methods.remove(key, m);
      }
      else
         methods.remove(key);
      return key;
   }

   /**
    * Universal super is not optimized (concrete methods removed from abstracts).
    */
   private static void removeConcreteAddAbstract(Class<?> iface, XSetMap<String,Method> methods, boolean includeCovariants)
   {
      if (iface == null) return;
      // Interfaces are skipped here because they were already handled when the abstract methods
      // were gathered.
      if (!iface.isInterface())
      {
         Class<?> superClass = iface.getSuperclass();
         // The superclass is handled first, so a subclass's concrete or abstract redeclaration has
         // the last word on each key.
         removeConcreteAddAbstract(superClass, methods, includeCovariants);
         for (Method method : AccessController.doPrivileged(Priv.getDeclaredMethods(iface)))
         {
            // Every declared method clears its key, and only an abstract one adds itself back, so
            // a concrete override hides an abstract method inherited from a supertype.
            String key = removeMethodFrom(methods, method, includeCovariants);            
            if (Modifier.isAbstract(method.getModifiers()))
               methods.add(key, method);
         }
      }
   }
   
   public static String getDeclaration(Class<?> clazz)
   {
      // Arrays recurse on their component type, so int[][] becomes "int[][]" and not the JVM name
      // "[[I".
      if (clazz.isArray())
      {
         return getDeclaration(clazz.getComponentType()) + "[]"; //$NON-NLS-1$
      }
      else if (clazz.isPrimitive())
      {
         // For a primitive, the simple name is already lower case, e.g. "int".
         return clazz.getSimpleName().toLowerCase();
      }
      else
      {
         return clazz.getName();
      }
   }

   /**
    * Parameters are named by position, so a method foo(int, String[]) gives "foo(int
    * arg0,java.lang.String[] arg1)", and with the return type first, "void foo(int
    * arg0,java.lang.String[] arg1)".
    */
   public static String getSignature(Method method, boolean includeReturnType)
   {
      StringBuffer buffer = new StringBuffer();
      
      if (includeReturnType)
      {
         buffer.append(getDeclaration(method.getReturnType()));
         buffer.append(" "); //$NON-NLS-1$
      }
      
      buffer.append(method.getName());
      buffer.append("("); //$NON-NLS-1$
      int count = 0;
      for (Class<?> type : method.getParameterTypes())
      {
          if (count > 0) buffer.append(',');
          buffer.append(getDeclaration(type));
          buffer.append(' ');
          buffer.append("arg"); //$NON-NLS-1$
          buffer.append(String.valueOf(count));
          count++;
      }
      buffer.append(")"); //$NON-NLS-1$
      
      return buffer.toString();
   }
   
   /**
    * Direct interfaces are checked first, then each one's superinterfaces depth first, then the
    * superclass chain. The first match by binary name wins, and null means none was found.
    */
   public static Class<?> findInterface(Class<?> clazz, String name)
   {
      for (Class<?> iface : clazz.getInterfaces())
      {
         if (name.equals(iface.getName()))
         {
            return iface;
         }
      }
      
      for (Class<?> iface : clazz.getInterfaces())
      {
         Class<?> result = findInterface(iface, name);
         if (result != null) return result;
      }
      
      if (clazz.getSuperclass() != null)
      {
         return findInterface(clazz.getSuperclass(), name);
      }

      return null;
   }
   
   /**
    * Coerce value to the appropriate number class.
    */
   @SuppressWarnings("unchecked")
   public static <T extends Number> T coerce(Object value, Class<T> clazz)
   {
      // value must be non-null when it is not a Number, since its toString is parsed. Narrowing
      // follows Java's rules, e.g. 300 as Byte gives 44.
      Object result;
      
      if (Byte.class.isAssignableFrom(clazz)
            || byte.class.isAssignableFrom(clazz))
      {
      	if (value instanceof Number)
      		result = ((Number) value).byteValue();
      	else
      		result = Byte.valueOf(value.toString());
      }
      else if (Short.class.isAssignableFrom(clazz)
            || short.class.isAssignableFrom(clazz))
      {
      	if (value instanceof Number)
      		result = ((Number) value).shortValue();
      	else
      		result = Short.valueOf(value.toString());
      }
      else if (Integer.class.isAssignableFrom(clazz)
            || int.class.isAssignableFrom(clazz))
      {
      	if (value instanceof Number)
      		result = ((Number) value).intValue();
      	else
      		result = Integer.valueOf(value.toString());
      }
      else if (Long.class.isAssignableFrom(clazz)
            || long.class.isAssignableFrom(clazz))
      {
      	if (value instanceof Number)
      		result = ((Number) value).longValue();
      	else
      		result = Long.valueOf(value.toString());
      }
      else if (Float.class.isAssignableFrom(clazz)
            || float.class.isAssignableFrom(clazz))
      {
      	if (value instanceof Number)
      		result = ((Number) value).floatValue();
      	else
      		result = Float.valueOf(value.toString());
      }
      else if (Double.class.isAssignableFrom(clazz)
            || double.class.isAssignableFrom(clazz))
      {
      	if (value instanceof Number)
      		result = ((Number) value).doubleValue();
      	else
      		result = Double.valueOf(value.toString());
      } 
      else
      {
         // Any class other than the six numeric types is rejected here.
         throw new RuntimeException("Invalid number class: " + clazz); //$NON-NLS-1$
      }
      
      return getWrapperClass(clazz).cast(result);
   }

}
