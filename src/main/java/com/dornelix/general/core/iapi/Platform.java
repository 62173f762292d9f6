package com.dornelix.general.core.iapi;

import com.dornelix.general.core.iapi.privilege.Priv;

import java.security.AccessController;

/**
	Utility class for accessing specifc platform flags.
*/
public class Platform
{
    /**
     * cOS is always set to one of these constants, so the checks below can compare by identity
     * with ==.
     */
    final static String cWindowsXP = "Windows XP";
    final static String cWindowsVista = "Windows Vista";
    final static String cWindows = "Windows";
    final static String cLinux = "Linux";
    final static String cOSX = "OSX";
    final static String cOther = "Other";
    /**
     * Stays "Other" when os.name is missing or matches none of the cases below.
     */
    static String cOS = cOther;
    
    static 
    {
    	String cOSName = AccessController.doPrivileged(Priv.getSystemProperty("os.name"));
    	if (cOSName != null)
    	{
	    	// The exact matches must be tested before the "Window" prefix test, or XP and Vista
	    	// would fall into the generic Windows case.
	    	if (cOSName.equals(cWindowsXP))
	    	{
	    		cOS = cWindowsXP;
	    	}
	    	else if (cOSName.equals(cWindowsVista))
	    	{
	    		cOS = cWindowsVista;
	    	}
	    	else if (cOSName.startsWith("Window"))
	    	{
	    		cOS = cWindows;
	    	}
	    	else if (cOSName.startsWith(cLinux))
	    	{
	    		cOS = cLinux;
	    	}
	    	else if (cOSName.startsWith("Mac OS X"))
	    	{
	    		cOS = cOSX;
	    	}
    	}    	
    }
        
	/**
		Flag indicating whether JRE is 32-bit.
	*/
	public static boolean is32bit() 
	{
		// sun.arch.data.model is not a standard property; when it is missing, both is32bit and
		// is64bit return false.
		return "32".equals(AccessController.doPrivileged(Priv.getSystemProperty("sun.arch.data.model")));
	}

	/**
		Flag indicating whether JRE is 64-bit.
	*/
	public static boolean is64bit() 
	{
		return "64".equals(AccessController.doPrivileged(Priv.getSystemProperty("sun.arch.data.model")));
	}

	/**
		Flag indicating whether Windows XP is in use.
	*/
	public static boolean isWindowsXP() 
	{
		if (cOS == cWindowsXP)
		{
			return true;
		}
		else 
		{
			return false;
		}		
	}
	
	/**
	Flag indicating whether Windows Vista is in use.
	*/
	public static boolean isWindowsVista() 
	{
		if (cOS == cWindowsVista)
		{
			return true;
		}
		else 
		{
			return false;
		}		
	}
	
	/**
		Flag indicating whether Windows of any version is in use.
	*/
	public static boolean isWindows() 
	{
		if (cOS == cWindows || cOS == cWindowsXP || cOS == cWindowsVista)
		{
			return true;
		}
		else 
		{
			return false;
		}		
	}
	
	/**
		Flag indicating whether Mac OSX of any version is in use.
	*/
	public static boolean isOSX()
	{
		if (cOS == cOSX)
		{
			return true;
		}
		else 
		{
			return false;
		}		
	}	

	/**
		Flag indicating whether Linux of any version is in use.
	*/
	public static boolean isLinux()
	{
		if (cOS == cLinux)
		{
			return true;
		}
		else 
		{
			return false;
		}		
	}

	/**
		Flag indicating whether another platform is in use.
	*/
	public static boolean isOther()
	{
		if (cOS == cOther)
		{
			return true;
		}
		else 
		{
			return false;
		}		
	}
}
