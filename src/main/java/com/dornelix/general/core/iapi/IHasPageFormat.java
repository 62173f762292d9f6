package com.dornelix.general.core.iapi;

/**
    IHasPageFormat is an interface for objects that expose the printable
    area and scale of a page format.
*/
public interface IHasPageFormat
{
    /**
        Return the printable width of the page format.
        
        @return The printable width of the page format.
    */
    public double getPrintableWidth();

    /**
        Return the printable height of the page format.
        
        @return The printable height of the page format.
    */
    public double getPrintableHeight();

    /**
        Return the current scale.
        
        @return The current scale.
    */
    public double getScale();
}
