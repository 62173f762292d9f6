/*
 * Checks parsing of CSV and tab-delimited text into RawTextData; dump renders each row as
 * bracketed values joined by |.
 */
package com.dornelix.general.core.iapi.data;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class RawTextDataTest
{
	/**
	 * Each row prints getColumnCount values, so the expected [a|b|] shows that a missing cell
	 * reads as an empty string.
	 */
	private static String dump(RawTextData data)
	{
		StringBuilder builder = new StringBuilder();
		for (int row = 0; row < data.getRowCount(); row++)
		{
			builder.append('[');
			for (int column = 0; column < data.getColumnCount(); column++)
				builder.append(column > 0 ? "|" : "").append(data.getValue(row, column));
			builder.append(']');
		}
		return builder.toString();
	}

	private static RawTextData csv(String text) throws IOException
	{
		return RawTextData.parseFromCSV(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)));
	}

	@Test
	public void commaSeparatedWithQuotes() throws IOException
	{
		// The rows have 2, 3 and 2 cells, and the column count follows the widest row, 3. Quoted
		// fields keep commas and newlines, and a doubled quote becomes one quote.
		RawTextData data = csv("a,b\n1,\"x,y\",3\n\"q\"\"r\",\"multi\nline\"\n");
		assertEquals(3, data.getRowCount());
		assertEquals(3, data.getColumnCount());
		assertEquals("[a|b|][1|x,y|3][q\"r|multi\nline|]", dump(data));
		// getSubgrid(1, 1) drops the first row and the first column, which leaves 2 and 3.
		assertEquals("[2|3]", dump(csv("a,b,c\n1,2,3\n").getSubgrid(1, 1)));
	}

	@Test
	public void tabSeparated() throws IOException
	{
		// The spaces around v1 are expected to be trimmed.
		assertEquals("[h1|h2][v1|v2]", dump(RawTextData.parseFromTabDelimited(new StringReader("h1\th2\n v1 \tv2\n"))));
	}
}
