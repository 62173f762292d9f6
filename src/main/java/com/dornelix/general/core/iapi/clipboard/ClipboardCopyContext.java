/*
 * Per-thread flags that mark a clipboard copy in progress and whether it covers only the
 * selection. Callers pair beginClipboardCopy with endClipboardCopy on the same thread.
 */
package com.dornelix.general.core.iapi.clipboard;

public class ClipboardCopyContext {
    protected static final ThreadLocal<Boolean> clipboardCopyFlag = new ThreadLocal<Boolean>();
    protected static final ThreadLocal<Boolean> copySelectedOnlyFlag = new ThreadLocal<Boolean>();
    
    public static void beginClipboardCopy(boolean isCopySelectedOnly) {
        clipboardCopyFlag.set(true);
        copySelectedOnlyFlag.set(isCopySelectedOnly);
    }
    
    public static void endClipboardCopy() {
        clipboardCopyFlag.set(false);
        copySelectedOnlyFlag.set(false);
    }
    
    public static boolean isCopyToClipboard() {
        Boolean b = clipboardCopyFlag.get();
        if(b != null) {
            return b.booleanValue();
        }
        return false;
    }
    
    /**
     * Reports false outside a clipboard copy, whatever the second flag holds, and also when
     * neither flag was ever set on this thread.
     */
    public static boolean isCopySelectedOnly() {
        if(isCopyToClipboard()) {
            Boolean b = copySelectedOnlyFlag.get();
            if(b != null) {
                return b.booleanValue();
            }
        }
        return false;
    }
}
