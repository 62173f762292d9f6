/*
 * Swing file-chooser filter that shows every directory and any file whose lower-cased name, with a
 * trailing .lnk removed, ends with the extension a subclass supplies.
 */
package com.dornelix.general.core.iapi.file;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public abstract class AbstractSubxFileFilter
	extends FileFilter
{
	
	abstract public String getExtension();
	

	public boolean accept(File file) {
        if (file.isDirectory()) {
        		return true;	// accept directories
        }
        
        return hasValidExtension(file);
}

	public boolean hasValidExtension(File file) {
        String suffix = file.getName().toLowerCase();
        
        // shortcuts are matched by the name of their target
        if (suffix.endsWith(".lnk")){
        		suffix = suffix.substring(0, suffix.length() - 4);
        }
        
        // The extension is lower-cased too, so case is ignored: Report.TXT.lnk becomes report.txt
        // and matches "txt".
        return suffix.endsWith( getExtension().toLowerCase() );
	}
}
