package com.dornelix.general.core.api;

/**
 * Callers consult this list to accept a URL that other checks would reject, so an entry here
 * overrides those checks.
 */
public interface IAllowedListManager {

    /**
     * determines if the URL is on the list of trusted URLs, even if
     * it might otherwise be determined to be unsafe
     */
    boolean isValid(String url);

    /**
     *  reload the list of known-allowed URLs
     */
    void refresh();

}
