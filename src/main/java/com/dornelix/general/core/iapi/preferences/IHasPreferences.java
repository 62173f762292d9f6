/*
 * Lets a component be told of preference changes and supply its parent frame.
 */
package com.dornelix.general.core.iapi.preferences;

import javax.swing.JFrame;

public interface IHasPreferences {
    public void preferencesChanged();

    public JFrame getParentFrame();
}
