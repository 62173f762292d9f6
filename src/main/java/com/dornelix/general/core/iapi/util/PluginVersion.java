package com.dornelix.general.core.iapi.util;

import java.io.File;
import java.util.List;

/**
 * A class for parsing a plugin filename that has the format <pre>[build_]major.minor.micro.qualifier</pre>
 * An example is <pre>30_3.9.2.20130527p.jar</pre>
 * This would break down into build 30 (ignored), version numbers 3, 9 and 2, and qualifier 20130527p.
 * <p>
 * In the case of no build number, the filename will be interpreted accordingly, e.g., <pre>3.9.2.20130527p.jar</pre>
 *
 */
public class PluginVersion implements Comparable<PluginVersion>
{
	/**
	 * The major, minor and micro numbers, followed by a qualifier that is compared as text.
	 */
	int[] intChunks = new int[3];
	String stringChunk;
	
	public PluginVersion(String name)
	{
		// Only the last path element is parsed; both slash kinds are treated as separators.
		String[] chunks = name.split("[\\\\/]");
		String path = chunks[chunks.length-1];
		
		int index = path.indexOf('_');
		// A leading build prefix is dropped only when the underscore is not the first character.
		if(index > 0) 
			path = path.substring(index+1);
		
		final List<String> segments = StringUtilities.parse(path, ".");
		// Missing segments are padded with "0", so "3.9" parses as 3.9.0 with qualifier "0".
		while(segments.size() < 4)
			segments.add("0");
		
		// This runs a second underscore strip on the first segment, which also catches a leading
		// underscore that the earlier check skips.
		index = segments.get(0).indexOf('_');
		if(index >= 0)
			segments.set(0, segments.get(0).substring(index+1));
		
		for(int i=0; i<3; i++) 
		{
			try 
			{
				intChunks[i] = Integer.parseInt(segments.get(i));
			} 
			catch(NumberFormatException e) 
			{
				System.out.println("PluginVersion got error parsing chunk " + segments.get(i) + 
								   " of plugin " + name);
				intChunks[i] = 0;
			}
		}
		
		// With a filename such as 3.9.2.q.jar the qualifier is "q"; the ".jar" part becomes a
		// fifth segment and is ignored.
		stringChunk = segments.get(3);
	}
	
	public PluginVersion(File file)
	{
		this(file.getName());
	}
	
	/**
	 * Numeric parts compare as numbers, so 3.10 is greater than 3.9. The qualifier then breaks
	 * ties by lexicographic order.
	 */
	public int compareTo(PluginVersion v)
	{
		for(int i=0; i<3; i++)
		{
			final int intChunk = intChunks[i];
			final int otherIntChunk = v.intChunks[i];
			
			if(intChunk < otherIntChunk)
				return -1;
			else if(intChunk > otherIntChunk)
				return 1;
		}
		
		return stringChunk.compareTo(v.stringChunk);
	}
	
	public String toString()
	{
		final StringBuilder buf = new StringBuilder();
		for(int i=0; i<3; i++)
			buf.append(intChunks[i]).append('.');
		buf.append(stringChunk);
		
		return buf.toString();
	}
	
}
