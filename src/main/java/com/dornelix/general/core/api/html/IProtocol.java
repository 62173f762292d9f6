/*
 * Contract for a URL scheme handler: its prefix, resolving the text after the scheme, recognizing
 * a URL and acting on it for a component.
 */
package com.dornelix.general.core.api.html;

import java.awt.Component;

public interface IProtocol {
	public String getPrefix();
	public Object resolveObject(String urlNoProtocol);
	public boolean handle(Component comp, String url);
	public boolean handles(String url);
}
