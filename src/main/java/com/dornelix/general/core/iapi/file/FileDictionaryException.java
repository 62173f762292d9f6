/*
 * Checked exception for dictionary parse failures, carrying only a message.
 */
package com.dornelix.general.core.iapi.file;

public class FileDictionaryException
 extends Exception
{
	public FileDictionaryException(String s) {
		super(s);
	}
}
