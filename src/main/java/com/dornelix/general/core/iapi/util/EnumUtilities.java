package com.dornelix.general.core.iapi.util;

public class EnumUtilities {
    
    /**
     * Searches the specified enumeration for an instance with the name specified, and returns
     * the instance. If it is not found, the lowercase and then the capitalized spelling is tried.
     *
     * @return  the enum constant with the specified name
     * @param enumType the <code>Class</code> object of the enum type from which to return a constant
     * @param name the name of the constant to return
     * @throws IllegalArgumentException if the specified enum type has
     *         no constant with the specified name, or the specified
     *         class object does not represent an enum type
     * @throws NullPointerException if <code>enumType</code> or <code>name</code>
     *         is null
     */
     public static <T extends java.lang.Enum<T>> T fuzzyFind(Class<T> enumType, String name) {
        // Enum.valueOf throws IllegalArgumentException when there is no match and never returns
        // null, so the first two attempts treat that exception as no match and try the next spelling.
        T retVal = valueOfOrNull(enumType, name);
        if (null == retVal) {
            name = name.toLowerCase();
            retVal = valueOfOrNull(enumType, name);
            if (null == retVal) {
                name = StringUtilities.capitalize(name);
                retVal = Enum.valueOf(enumType, name);
            }
        }
        return retVal;
    }

    private static <T extends java.lang.Enum<T>> T valueOfOrNull(Class<T> enumType, String name) {
        try {
            return Enum.valueOf(enumType, name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
