package com.dornelix.general.core.iapi.html;

import com.dornelix.general.core.api.html.IProtocol;
import com.dornelix.general.core.iapi.SoftException;

import java.awt.Component;
import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

public class HTTPProtocol implements IProtocol {

	@Override
	public String getPrefix() {
		return "http";
	}

	@Override
	public Object resolveObject(String urlNoProtocol) {
		return urlNoProtocol;
	}
	
	@Override
	public boolean handle(Component comp, String url) {
		// Both schemes are accepted here, so HTTPSProtocol inherits this as is.
		if (url.startsWith("http://") || url.startsWith("https://")) {
			try {
				Desktop.getDesktop().browse(new URI(url));
			} catch (IOException e) {
				SoftException.raise("com.quantrix.ui.internal.general.HttpHandler", "Hyperlink handler/browser failed to launch: " + url);
			} catch (URISyntaxException e) {
				SoftException.raise("com.quantrix.ui.internal.general.HttpHandler", "Invalid URL: " + url);
			}
			// True whenever the scheme matched, even after a launch failure was raised.
			return true;  // we handled this one
		}
		return false;  // we didn't handle this one
	}

	@Override
	public boolean handles(String inputString) {
		return false;
	}

}
