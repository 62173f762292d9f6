/*
 * Contract for something whose text find/replace can search and edit: a caller starts with
 * findNext, passes each returned location back in as the next start until null comes back, and may
 * check canReplace before calling replace with a location and length. cOtherType is resolved from
 * the message bundle once, when the interface is initialised.
 */
package com.dornelix.general.core.api.find;

public interface IFindable {

	/**
	 * A type which can be used by an IFindable if whatever it represents does not have an easily identifiable type String.
	 */
	 public static final String cOtherType = Messages.getString("Findable2"); //$NON-NLS-1$
	
	/**
	 * @return an array of strings which identify the various String types contained in the IFindable.
	 */
	public String[] getFindableTypes();
	
	
	/**
	 * Finds the next location containing the string.
	 * 
	 * @param from Starting point for the search
	 * @param findString The String to look for
	 * @param options  A list of options
	 * @param finding
	 * @return null if the string was not found, or the location of the match, which may be used in subsequent calls 
	 */
	public IFindLocation findNext(IFindLocation from, String findString, XFindOptions options, boolean finding);
	
	/**
	 * Replaces the string at start with the new string replace.
	 * 
	 * @param start Starting location for the replace
	 * @param length The number of characters to replace
	 * @param replace The String to replace with
	 * @param select Should the text be selected in the target UI?
	 * @return The actual location of the replaced string
	 */
	public IFindLocation replace(IFindLocation start, int length, String replace, XFindOptions options, boolean select);
	
	/**
	 * Returns <code>true</code> if it is possible to replace the string at this location.
	 * 
	 * @param start Starting location for the replace
	 * @param length The number of characters to replace
	 * @param replace The String to replace with
	 * @return <code>true</code> if it is possible to replace the string at this location; <code>false</code> otherwise.
	 */
	public boolean canReplace(IFindLocation start, int length, String replace, XFindOptions options);
	
	/**
	 * Name of the context being searched; FindVisitor returns the name given to its constructor.
	 */
	public String getContextName();
}
