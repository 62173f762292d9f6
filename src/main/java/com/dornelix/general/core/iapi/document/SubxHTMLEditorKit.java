/*
 * HTML editor kit whose documents use a SubxStyleSheet that wraps the kit's own stylesheet. The
 * constructor removes the p and span rules from that stylesheet once, guarded by a static flag.
 */
package com.dornelix.general.core.iapi.document;

import javax.swing.text.Document;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.StyleSheet;

public class SubxHTMLEditorKit extends HTMLEditorKit {

    private static boolean defaultStylesInitialized = false;

    public SubxHTMLEditorKit() {
        super();
        StyleSheet styleSheet = super.getStyleSheet();
        if (!defaultStylesInitialized) {
            styleSheet.removeStyle("p");
            styleSheet.removeStyle("span");
            defaultStylesInitialized = true;
        }
    }

    @Override
    public StyleSheet getStyleSheet() {
        // Each call builds a new wrapper, so every default document gets a body rule taken from
        // the current font defaults.
        return new SubxStyleSheet(super.getStyleSheet());
    }

    @Override
    public Document createDefaultDocument() {
        return new SubxHTMLDocument(getStyleSheet());
    }
}
