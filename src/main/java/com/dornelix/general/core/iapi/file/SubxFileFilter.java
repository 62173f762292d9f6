/*
 * Concrete filter holding one extension and one description given to the constructor, both
 * returned unchanged by the overridden getters.
 */
package com.dornelix.general.core.iapi.file;

//Base-class for file filters used in this application
public class SubxFileFilter extends AbstractSubxFileFilter
{
    /**
     * Stored exactly as passed; the constructor does no null or format checks.
     */
    protected String extension;
    protected String description;
    
    public SubxFileFilter(String extension, String description)
    {
        super();
        this.extension = extension;
        this.description = description;
    }
    
    @Override
    public String getExtension()
    {
        return extension;
    }
    
    @Override
    public String getDescription()
    {
        return description;
    }
}
