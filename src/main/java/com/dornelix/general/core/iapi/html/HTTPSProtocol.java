/*
 * Reuses HTTPProtocol's browser launch; only the registered prefix differs.
 */
package com.dornelix.general.core.iapi.html;

public class HTTPSProtocol extends HTTPProtocol {
	@Override
	public String getPrefix() {
		return "https";
	}
}
