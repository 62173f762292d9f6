/*
 * Runs a search for a term under the given options and returns its matches.
 */
package com.dornelix.general.core.iapi.find;

public interface IFinder {

    XFindResultSet find(String searchTerm, XFindOptions options);

}
