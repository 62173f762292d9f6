package com.dornelix.general.core.iapi;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;

/**
 * Opens a file with the desktop's default application for it.
 */
public class Opener {

	private Opener() {
	}

	public static void open(String path) throws IOException {
		if (!Desktop.isDesktopSupported() || !Desktop.getDesktop().isSupported(Desktop.Action.OPEN))
			throw new IOException("No desktop application can open " + path);
		Desktop.getDesktop().open(new File(path));
	}
}
