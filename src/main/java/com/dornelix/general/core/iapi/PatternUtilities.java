package com.dornelix.general.core.iapi;

import java.util.regex.Pattern;

/**
 * Helpers for patterns.
 */
public class PatternUtilities {

	private PatternUtilities() {
	}

	/**
	 * A regular expression for a glob: '*' stands for any text, '?' for one character, and every
	 * other character matches itself. Used with matches(), so "*.xml" matches "a.xml" and not
	 * "a.xmlx".
	 */
	public static Pattern compileGlob(String glob) {
		StringBuilder regex = new StringBuilder();
		for (char c : glob.toCharArray()) {
			if (c == '*')
				regex.append(".*");
			else if (c == '?')
				regex.append('.');
			else
				regex.append(Pattern.quote(String.valueOf(c)));
		}
		return Pattern.compile(regex.toString());
	}
}
