/*
 * Declares one method that takes settings as a map of named values.
 */
package com.dornelix.general.core.api;

import java.util.Map;

public interface IConfigurable {
	public void configure(Map<String,Object> values);
}
