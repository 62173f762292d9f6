package com.dornelix.general.core.api;

/**
 * Text mapping for the months of the year.
 *
 */
public enum Month {

    /**
     * Declaration order is relied on: previous, next and javaMonth compute with ordinal(), and
     * fromJava indexes values() by the java.time ordinal.
     */
    January, February, March, April, May, June, July, August, September, October, November, December;

    private String fullName;
    private String abbreviation;

    Month()
    {
        // Each constant reads two message keys built from its own name, so renaming a constant
        // also changes the keys it looks up.
        String thisName = "Month_" + toString();

        fullName = Messages.getString(thisName + "FullName");
        abbreviation = Messages.getString(thisName + "Abbreviation");
    }

    public String getFullName()
    { return fullName; }

    public String getAbbreviation()
    { return abbreviation; }
    
    public String toString()
    { return super.toString(); }

    /**
     * get the  month previous to this one
     * @return
     */
    public Month previous()
    {
        // Adding 11 rather than subtracting 1 keeps the index non-negative, so January (0) gives
        // (0 + 11) % 12 = 11, December.
        return Month.values()[(this.ordinal() + 11) % 12];
    }

    /**
     * get the month following this one
     * @return
     */
    public Month next()
    {
        // December (11) wraps to (11 + 1) % 12 = 0, January.
        return Month.values()[(this.ordinal() + 1) % 12];
    }
    
    /**
     * returns the equivalent java.time.Month object
     * @return
     */
    public java.time.Month javaMonth()
	{
    	// java.time.Month.of is 1-based while ordinal() is 0-based, so January's ordinal 0 becomes
    	// 1.
    	return java.time.Month.of(this.ordinal() + 1);
	}
    
    /**
     * creates a SubX Month value from a java.time.Month value
     * @param jMonth
     * @return a SubX Month that corresponds to the java.time.Month value passed in
     */
    public static Month fromJava(java.time.Month jMonth)
    {
    	// This works only because java.time.Month declares the twelve months in the same order as
    	// this enum.
    	return Month.values()[jMonth.ordinal()];
    }
}
