/*
 * Declares one method that maps a key string to translated text.
 */
package com.dornelix.general.core.api;

public interface IMessageDelegate {
	public String translateString(String key);
}
