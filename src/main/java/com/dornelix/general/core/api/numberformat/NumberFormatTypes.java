/*
 * Exposes the built-in number format types as constants looked up by name in the
 * NumberFormatTypeRegistry singleton. It also provides an ordered list of all types and a name
 * lookup over that list.
 */
package com.dornelix.general.core.api.numberformat;

import com.dornelix.general.core.internal.numberformat.NumberFormatTypeRegistry;

import java.util.ArrayList;
import java.util.List;

public class NumberFormatTypes
{
    /**
     * Each constant is looked up once, during class initialization, and keeps whatever find
     * returned at that moment.
     */
    public static final NumberFormatType GENERAL = NumberFormatTypeRegistry.instance().find( "General" );

    public static final NumberFormatType NUMERIC = NumberFormatTypeRegistry.instance().find( "Number" );

    public static final NumberFormatType PERCENT = NumberFormatTypeRegistry.instance().find( "Percent" );

    public static final NumberFormatType FRACTION = NumberFormatTypeRegistry.instance().find( "Fraction" );

    public static final NumberFormatType DATE_TIME = NumberFormatTypeRegistry.instance().find( "Date Time" );

    public static final NumberFormatType TEXT = NumberFormatTypeRegistry.instance().find( "Text" );

    public static final NumberFormatType SPECIAL = NumberFormatTypeRegistry.instance().find( "Special" );

    public static final NumberFormatType CUSTOM = NumberFormatTypeRegistry.instance().find( "Custom" );

    public static final NumberFormatType BOOLEAN = NumberFormatTypeRegistry.instance().find( "Boolean" );

    private static List<QNumberFormatType> values;

    public static List<QNumberFormatType> values()
    {
        // The list is built on the first call and then reused, so registry entries that appear
        // after that call are not included.
        if( values == null )
        {
            NumberFormatTypeRegistry.instance();
            ArrayList<QNumberFormatType> temp = new ArrayList<QNumberFormatType>();

            // The built-ins come first in a fixed order that differs from the field order, with
            // BOOLEAN placed ahead of SPECIAL and CUSTOM.
            temp.add( GENERAL );
            temp.add( NUMERIC );
            temp.add( PERCENT );
            temp.add( FRACTION );
            temp.add( DATE_TIME );
            temp.add( TEXT );
            temp.add( BOOLEAN );
            temp.add( SPECIAL );
            temp.add( CUSTOM );

            for( NumberFormatType type : NumberFormatTypeRegistry.instance().getAllEntries() )
            {
                // contains relies on equals, so a registry entry equal to a built-in is not added
                // a second time; other entries are appended in the registry's iteration order.
                if( !temp.contains( type ) )
                {
                    temp.add( type );
                }
            }

            values = temp;
        }

        return values;
    }

    /**
     * Scans values() in order and returns the first type whose name matches exactly, including
     * case, or null when none matches; a null name matches nothing.
     */
    public static QNumberFormatType getTypeFromName( String name )
    {
        QNumberFormatType outType = null;
        for( QNumberFormatType type : NumberFormatTypes.values() )
        {
            if( type.getName().equals( name ) )
            {
                outType = type;
                break;
            }
        }

        return outType;
    }

    private NumberFormatTypes()
    {
    }
}
