/*
 * Looks up localized strings for the audit package from a resource bundle loaded once, at class
 * initialisation.
 */
package com.dornelix.general.core.internal.audit;

import com.dornelix.framework.FrameworkResourceBundle;

import java.util.MissingResourceException;

public class Messages {
  private static final String BUNDLE_NAME = "com.dornelix.general.core.internal.audit.messages";

  private static final FrameworkResourceBundle RESOURCE_BUNDLE = new FrameworkResourceBundle(BUNDLE_NAME);

  private Messages() {
  }

  public static String getString(String key) {
    try {
      return RESOURCE_BUNDLE.getString(key);
    }
    catch(MissingResourceException e) {
      // A missing key returns the key wrapped in exclamation marks instead of throwing, e.g. key
      // abc gives "!abc!".
      return '!' + key + '!';
    }
  }
}
