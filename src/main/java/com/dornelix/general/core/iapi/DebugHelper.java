/*
 * Records named flags in one static map shared by all callers; set marks a name and isSet reports
 * whether it was marked.
 */
package com.dornelix.general.core.iapi;

import java.util.HashMap;
import java.util.Map;

public class DebugHelper {
	
	static Map<String, Object> flags = new HashMap<String, Object>();
	
	public static void set(String property){
		flags.put(property, Boolean.TRUE);
	}
	
	public static boolean isSet(String property){
		Object value = flags.get(property);
		// Only the presence of a key matters here, so any stored value counts as set, not just
		// TRUE.
		if(value != null){
			return true;
		}
		return false;
	}
}
