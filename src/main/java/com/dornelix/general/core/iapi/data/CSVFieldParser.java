/*
 * Parser for comma-separated fields quoted with double quotes, with no delimiter coalescing.
 */
package com.dornelix.general.core.iapi.data;

public class CSVFieldParser extends DelimitedFieldParser
{
	public CSVFieldParser()
	{
		this(true);
	}

	public CSVFieldParser(boolean trim)
	{
		super(",", '"', false, trim);
	}
}
