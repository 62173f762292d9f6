package com.dornelix.general.core.iapi;

import com.dornelix.general.core.iapi.logging.Level;
import com.dornelix.general.core.iapi.logging.Logger;
import com.dornelix.general.core.iapi.privilege.Priv;
import com.dornelix.general.core.iapi.privilege.PrivilegedBlock;

import java.security.AccessController;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
    The SystemPropertyUtilies is a utility class used to facilitate common system property manipulations.
*/
public class SystemPropertyUtilities
{
    /**
     * Matches ${name}, where name is one or more characters other than '}'; a bare "${}" is not
     * matched.
     */
    private static final Pattern cExpansionPattern = Pattern.compile("\\$\\{([^\\}]+)\\}");
    
    /**
        Expands property values in the form ${<name>}.

        @param value      The value to expand.
        @param properties The properties used for substitution.
        
        @return The properly expanded value String.
    */
    public static String expand(String value, Properties properties)
    {
        if (value == null)
        {
            return null;
        }
            
        // Created only on the first match, so a value with no tokens is returned unchanged.
        StringBuffer builder = null;
        
        Matcher matcher = cExpansionPattern.matcher(value);
        while (matcher.find())
        {
            if (builder == null)
            {
                builder = new StringBuffer();
            }
            
            // An empty replacement copies the text before the match without the token, which
            // avoids $ and \ in values being read as group references.
            matcher.appendReplacement(builder, "");
            // An unknown name is appended as the text "null"; with no properties at all the token
            // becomes "".
            builder.append(properties == null ? "" : properties.getProperty(matcher.group(1)));
        }
        
        if (builder != null)
        {
            // For "a${x}b" with x=1, the result is "a1b".
            matcher.appendTail(builder);
        }
        else
        {
            return value;
        }

        return builder.toString();
    }

    /**
        Returns true if an automated test run is in progress, as indicated by the
        test.automated system property.
        
        @return True iff the test.automated system property is set.
    */
    public static boolean isAutomatedTestRun()
    {
        return AccessController.doPrivileged(Priv.getBooleanSystemProperty("test.automated")).booleanValue();
    }
        
 	/**
		Obtain a system property value and parse it as an int.  If the
		property does not exist or if the property did not represent a
		valid int then the default value is returned.

		Pass in the default value to allow missing properties at set up time.


		@param propName  The property key to search.
		@param def       The properties default value.

		@return     The system property value.
	 */
	public static int getSystemProperty(String propName, int def)
	{
        int rc;
        
		// Throwable is caught, so a bad value or a SecurityException from the property read both
		// give the default.
		try
		{
			String value = System.getProperty(propName, String.valueOf(def));
			rc = Integer.parseInt(value);
		}
		catch (Throwable t)
		{
            // The logger name says "api" while this class is in the iapi package.
            Logger.getLogger("com.dornelix.general.core.api.SystemPropertyUtilities").log(Level.cSevere, "Problem parsing property: " + propName + " using default value of " + def);
            rc = def;
        }
        
        return rc;
	}

    /**
        Return the boolean value of prop key as provided in the given default.  True is indicated
        if the property has a value of "true".

        @param key  The property key to search.
        @param def  The properties default value.

        @return The system property boolean value.
    */
    public static boolean getSystemProperty(String key, boolean def)
    {
        String value = System.getProperty(key);
        
		if (value != null)
		{
	         // Only the exact lowercase "true" counts; "TRUE" and "yes" both give false.
	         return "true".equals(value);
		}

        return def;
    }

    /**
        Return the boolean value of the property specified.  This convenience method converts any value to
        either true or false.  Given the following examples:
        
        
        "true" -  true
        "Yes" -  false
        "en" -  false
        "" -  false
        null -  false
           
        
        @param propName The property name to return the boolean value for.
        @param def      The default value.
        
        @return          The boolean value of the specified prop and default.

    */
    public static boolean getBooleanProperty(String propName, boolean def)
    {
        // The default applies only when the property is absent; an empty value gives false.
        String value = System.getProperty(propName, def ? "true" : "false");

        return "true".equals(value) ? true : false;
    }

    /**
        Returns the system property, or null when it is unset.
    */
    public static String getProperty(String key)
    {
        return AccessController.doPrivileged(Priv.getSystemProperty(key));
    }

    /**
        Returns the system property, or def when it is unset.
    */
    public static String getProperty(String key, String def)
    {
        return AccessController.doPrivileged(Priv.getSystemProperty(key, def));
    }

    /**
        Sets the system property.
    */
    public static void setSystemProperty(final String key, final String value)
    {
        AccessController.doPrivileged(new PrivilegedBlock() {
            @Override
            protected void perform() {
                System.setProperty(key, value);
            }
        });
    }
    

}
