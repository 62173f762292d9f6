/*
 * Loads delimited text into a grid of strings and exposes it through column count, row count and
 * cell lookup. Each line read goes to a DelimitedFieldParser, which may consume more lines for
 * quoted fields. The fields land in one row-major list, and rows are padded so that every row has
 * the widest row's number of columns. SubGrid gives an offset view of any grid.
 */
package com.dornelix.general.core.iapi.data;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

public abstract class RawTextData
{
	static public RawTextData parseFromCSV(InputStream stream) throws IOException
	{
		// InputStreamReader without a charset decodes with the platform default.
		return parseFromDelimitedText(new BufferedLineReader(new InputStreamReader(stream)), new CSVFieldParser());
	}
	
	static public RawTextData parseFromTabDelimited(Reader reader) throws IOException
	{
		return parseFromDelimitedText(new BufferedLineReader(reader), new TabDelimitedFieldParser());
	}
	
	static public RawTextData parseFromDelimitedText(LineReader in, DelimitedFieldParser fieldIterator) throws IOException
	{
		return parseFromDelimitedText(in, fieldIterator, -1);
	}
	
	static public RawTextData parseFromDelimitedText(LineReader in, DelimitedFieldParser fieldIterator, int lines) throws IOException
	{
		String line;
		int ct;
		String lastLine = null;
		RawTextDataImpl indexedData = new RawTextDataImpl(new ArrayList<String>(), 0, 0);
		// A negative lines value reads to the end of input; otherwise at most that many lines are
		// taken.
		while ((line = in.readLine()) != null && (lines < 0 || lines-- > 0))
		{
			lastLine = line;
			fieldIterator.reset(line, in);
			ct = 0;
			while (fieldIterator.hasNext())
			{
				indexedData.fields.add(fieldIterator.next());
				ct++;
			}
			if (indexedData.columnCount < 0)
			{
				indexedData.columnCount = ct;
			}
			else if (ct < indexedData.columnCount)
			{
				while (ct < indexedData.columnCount)
				{
					indexedData.fields.add("");
					ct++;
				}
			}
			else if (ct > indexedData.columnCount)
			{
				// A wider row widens the earlier rows in place: with rows a,b then c,d,e the list
				// [a,b,c,d,e] gets "" inserted at index 2, giving [a,b,"",c,d,e].
				for (int row = 0 ; row < indexedData.rowCount ; row++)
				{
					for (int col = indexedData.columnCount ; col < ct ; col++)
					{
						indexedData.fields.add(row*ct+col, "");
					}
				}
				indexedData.columnCount = ct;
			}
			indexedData.rowCount++;
		}
		// When trimming, a whitespace-only last line is not counted as a row, though its field
		// stays in the list.
		if (lastLine != null && fieldIterator.isTrim() && lastLine.trim().length() == 0)
		{
			indexedData.rowCount--;
		}
		// Input with no fields yields a single empty cell rather than an empty grid.
		if (indexedData.columnCount <= 0)
		{
			indexedData.columnCount = 1;
			indexedData.rowCount = 1;
			indexedData.fields.add("");
		}
		return indexedData;
	}
	
	public abstract int getColumnCount();
	
	public abstract int getRowCount();
	
	public abstract String getValue(int row, int column);
	
	static public class RawTextDataImpl extends RawTextData
	{

		
		protected List<String> fields;
		protected int rowCount;
		protected int columnCount;

		public RawTextDataImpl(List<String> fields, int rowCount,
				int columnCount) 
		{
			super();
			this.fields = fields;
			this.rowCount = rowCount;
			this.columnCount = columnCount;
		}

		@Override
		public int getColumnCount() 
		{
			return columnCount;
		}

		@Override
		public String getValue(int row, int column) 
		{
			// Row-major lookup: row 1, column 2 of a 3-column grid is list index 5.
			return fields.get(row*columnCount+column);
		}

		@Override
		public int getRowCount() 
		{
			return rowCount;
		}

		
	}
	
	/**
	 * View that shifts indexes by the given offsets and reads each cell through to the parent, so
	 * it shows any later change to the parent.
	 */
	static public class SubGrid extends RawTextData
	{
		private RawTextData parent;
		private int rowOffset;
		private int colOffset;
		public SubGrid(RawTextData parent, int rowOffset, int colOffset) 
		{
			super();
			this.parent = parent;
			this.rowOffset = rowOffset;
			this.colOffset = colOffset;
		}
			
		@Override
		public int getColumnCount() 
		{
			return parent.getColumnCount() - colOffset;
		}
		
		@Override
		public int getRowCount() 
		{
			return parent.getRowCount() - rowOffset;
		}
		@Override
		public String getValue(int row, int column) 
		{
			return parent.getValue(row+rowOffset, column+colOffset);
		}
		
		
	}

	public RawTextData getSubgrid(int skipRows, int skipColumns)
	{
		return new SubGrid(this, skipRows, skipColumns);
	}
}
