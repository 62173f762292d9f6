package com.dornelix.general.core.iapi.html;

import com.dornelix.general.core.api.html.IProtocol;
import com.dornelix.general.core.iapi.SoftException;

import java.awt.Component;
import java.awt.Desktop;
import java.io.File;
import java.io.IOException;

/*
 * The file protocol is a place-holder, which allows us to assign a protocol to a local file or application and launch it (see handle())
 */
public class FileProtocol implements IProtocol {

	@Override
	public String getPrefix() {
		return "file";
	}

	@Override
	public Object resolveObject(String urlNoProtocol) {
		return new File(urlNoProtocol);
	}

	@Override
	public boolean handle(Component comp, String url) {
		String prefix = "file://";
		if (url.startsWith(prefix)) {
			try {
				File file = new File(url.substring(prefix.length()));
				// A missing file is skipped without notice, yet the method still returns true.
				if (file.exists()) {
					Desktop.getDesktop().open(file);  // this works for application.exe or text.txt.
				}
			} catch (IOException e) {
				SoftException.raise("com.dornelix.general.core.iapi.FileProtocol", "Associated application failed to launch: " + url);
			}
			return true;  // we handled this one
		}
		return false;  // we didn't handle this one
	}

	@Override
	public boolean handles(String inputString) {
		// A leading slash or backslash counts as a path, and so does a colon in the second
		// character, as in "C:\x". An input of length 0 or 1 gives false.
		if (    inputString.startsWith("/") 
				||  inputString.startsWith("\\") 
				||  inputString.startsWith(":", 1)              ) 
		{
			return true;
		}
		return false;
	}
}
