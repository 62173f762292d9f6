package com.dornelix.general.core.api.collection;

import com.dornelix.general.core.iapi.util.HTMLUtilities;

/**
 * An immutable name-value pair.
 * 
 */
public class NameValuePair {

    // the name part
    private final String name;

    // the value part
    private final String value;

    /**
     * constructor for a name-value pair in which no value is defined.
     * 
     * @param name
     */
    public NameValuePair( String name ) {
        // The cast picks the String constructor, since a bare null would be ambiguous with the
        // Object overload.
        this( name, (String) null );
    }

    /**
     * constructor
     * 
     * @param name
     * @param value
     */
    public NameValuePair( String name, Object value ) {
        // A non-null value is stored as its toString() text, while null stays null and means no
        // value.
        this( name, value != null ? value.toString() : null );
    }

    /**
     * constructor
     * 
     * @param name
     * @param value
     */
    public NameValuePair( String name, String value ) {
        this.name = name;
        this.value = value;
    }

    /**
     * get the name-part
     * 
     * @return the name-part
     */
    public String getName() {
        return name;
    }

    /**
     * get the value-part
     * 
     * @return the value-part
     */
    public String getValue() {
        return value;
    }

    /**
     * utilities dealing with {@link NameValuePair}s
     */
    public static class Utilities {

        /**
         * convert an array of {@link NameValuePair}s to an HTML string. 
         * 
         * @param fields
         * @return an HTML string
         */
        public static String toHTML( NameValuePair[] fields ) {
            // Both name and value are HTML-encoded. A null array throws, and an empty array gives
            // "".
            StringBuilder html = new StringBuilder();
            for ( NameValuePair nvp : fields ) {
                html.append( "<b>" );
                html.append( HTMLUtilities.HTMLEncode( nvp.getName() ) );
                // The colon is written only when a value exists, and it sits inside the bold tag
                // with the name.
                if ( nvp.getValue() != null ) html.append( ": " );
                html.append( "</b>" );
                if ( nvp.getValue() != null ) html.append( HTMLUtilities.HTMLEncode( nvp.getValue() ) );
                html.append( "<br/>" );
            }
            return html.toString();
        }

        /**
         * convert an array of {@link NameValuePair}s to a simple string
         * representation.
         * 
         * @param fields
         */
        public static String toString( NameValuePair[] fields ) {
            StringBuilder buf = new StringBuilder();
            for ( NameValuePair nvp : fields ) {
                buf.append( nvp.getName() );
                if ( nvp.getValue() != null ) buf.append( ": " );
                if ( nvp.getValue() != null ) buf.append( nvp.getValue() );
                // Every entry, including the last, is followed by ", ", so the result has a
                // trailing separator.
                buf.append( ", " );
            }
            return buf.toString();
        }

    }

}
