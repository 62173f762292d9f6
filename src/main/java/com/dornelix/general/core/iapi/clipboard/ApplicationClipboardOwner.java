/*
 * Owner type passed to ApplicationClipboard.post, adding two write callbacks to AWT's
 * ClipboardOwner.
 */
package com.dornelix.general.core.iapi.clipboard;

import java.awt.datatransfer.ClipboardOwner;

public interface ApplicationClipboardOwner extends ClipboardOwner{
    public void writeToSystemClipboard();
    public void writeToApplicationClipboard();
}
