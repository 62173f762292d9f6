/*
 * Parser for tab-separated fields with double-quote qualifiers, trimming whitespace and not
 * coalescing delimiters.
 */
package com.dornelix.general.core.iapi.data;

public class TabDelimitedFieldParser extends DelimitedFieldParser
{
	public TabDelimitedFieldParser()
	{
		super("\t", '"', false);
	}
}
