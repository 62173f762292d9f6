/*
 * Text helpers built around one tokenizer: the parse, parseIterator and parseProperties methods
 * all feed StringParseIterator. That iterator splits a character range on a one- or
 * multi-character separator and ignores separators that sit between quote characters. The other
 * static methods are separate transformations: escaping, case and label conversion, word wrapping,
 * simple English pluralization from a shared exception map and regular expressions, brace-based
 * indentation, and finding unused names through a pluggable NameLegalizer. The plural map and
 * patterns are filled once in a static initializer and are only read after that.
 */
package com.dornelix.general.core.iapi.util;

import com.dornelix.general.core.iapi.collection.CollectionUtilities;
import com.dornelix.general.core.iapi.collection.Fold;
import com.dornelix.general.core.iapi.collection.TwoWayMap;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Utility operations for Strings.
 */
public class StringUtilities {
	/**
	 * Lazily yields the fields between separators in characters[start, end), moving start past
	 * each separator it consumes. Quote characters stay in the returned fields.
	 */
	private static class StringParseIterator implements Iterator<String> {
		char[] characters;
		char[] separator;
		/**
		 * The overloads that take no quote argument pass '\0', so a NUL character in the input
		 * still toggles quoting.
		 */
		char quote = 0;
		int start;
		int end;
		boolean lastTokenEndedWithSeparator = false;

		private StringParseIterator (String string, char separator, char quote) {
			this(string, new char[] { separator }, quote);
		}

		private StringParseIterator (String string, String separator, char quote) {
			this(string, separator.toCharArray(), quote);
		}

		private StringParseIterator (String string, char[] separator, char quote) {
			// A null string is treated as empty and yields no fields.
			this(string != null ? string.toCharArray() : new char[0], 0, string != null ? string.length() : 0, separator, quote);
		}

		private StringParseIterator (char[] chars, int start, int end, char[] separator, char quote) {
			characters = chars;
			this.start = start;
			this.end = end;
			this.separator = separator;
			this.quote = quote;
		}

		public boolean hasNext () {
			// True while unread characters remain, and once more after a trailing separator, so
			// "a," yields "a" and then "".
			if ((start >= end) && !lastTokenEndedWithSeparator) return false;
			return true;
		}

		public String next () {
			String value = null;
			boolean quoted = false;
			int fieldEnd = start;
			int ptr = 0;
			// ptr counts consecutive separator characters matched outside quotes; the scan stops
			// right after a full match, leaving fieldEnd just past the separator.
			for ( ; (fieldEnd < end) && (ptr < separator.length); fieldEnd++) {
				if (characters[fieldEnd] == quote) quoted = !quoted;
				// A mismatch resets ptr to zero, so a multi-character separator only counts when
				// its characters are contiguous.
				if (!quoted && (separator[ptr] == characters[fieldEnd])) ptr++;
				else ptr = 0;
			}
			if ((fieldEnd != start) || lastTokenEndedWithSeparator) {
				// Subtracting ptr drops the matched separator from the field. For "a,,b" split on
				// ',', the first call stops with fieldEnd 2 and ptr 1 and gives "a"; the next
				// calls give "" and then "b".
				value = new String(characters, start, (fieldEnd - start) - ptr);
			}
			lastTokenEndedWithSeparator = (ptr == separator.length);
			start = fieldEnd;
			return value;
		}

		public void remove () {
			throw new RuntimeException("Remove not supported in StringParseIterator.");
		}		
	}

	public static boolean isNullorEmpty (String string) {
		return string == null || string.isEmpty();
	}

	public static ArrayList<String> parse (String string, String separator) {
		return StringUtilities.parse(string, separator, '\0');
	}

	/**
	 * Drains the iterator into a list. Adjacent separators give empty strings, and empty or null
	 * input gives an empty list.
	 */
	public static ArrayList<String> parse (String string, String separator, char quote) {
		ArrayList<String> list = new ArrayList<String>();
		Iterator<String> iterator = parseIterator(string, separator, quote);
		while (iterator.hasNext()) list.add(iterator.next());
		return list;
	}

	public static ArrayList<String> parse (String string, char separator) {
		return StringUtilities.parse(string, separator, '\0');
	}

	public static ArrayList<String> parse (String string, char separator, char quote) {
		ArrayList<String> list = new ArrayList<String>();
		Iterator<String> iterator = parseIterator(string, separator, quote);
		while (iterator.hasNext()) list.add(iterator.next());
		return list;
	}

	/**
	 * Puts the separator only between elements, so an empty collection gives "". A null element
	 * throws NullPointerException from toString().
	 */
	public static <T> String join (Collection<T> strings, String separator) {
		Iterator<T> iterator = strings.iterator();
		StringBuffer buffer = new StringBuffer();
		boolean first = true;
		while (iterator.hasNext()) {
			if (!first) buffer.append(separator);
			else first = false;
			buffer.append(iterator.next().toString());
		}
		return buffer.toString();
	}

	public static Iterator<String> parseIterator (String string, String separator) {
		return StringUtilities.parseIterator(string, separator, '\0');
	}

	public static Iterator<String> parseIterator (String string, String separator, char quote) {
		return new StringParseIterator(string, separator, quote);
	}

	public static Iterator<String> parseIterator (String string, char separator) {
		return StringUtilities.parseIterator(string, separator, '\0');
	}

	public static Iterator<String> parseIterator (String string, char separator, char quote) {
		return new StringParseIterator(string, separator, quote);
	}

	/**
	 * Reads the caller's array in place without copying it, so the array must not change while the
	 * iterator is in use.
	 */
	public static Iterator<String> parseIterator (char[] characters, int start, int end, char separator, char quote) {
		return new StringParseIterator(characters, start, end, new char[] { separator }, quote);
	}

	/**
	 * Each '&'-separated entry is split at its first '=', so "a=1&b=x=y" maps a to 1 and b to x=y.
	 * Entries with no '=' or an empty key are skipped, later duplicates overwrite earlier ones,
	 * and no percent-decoding is done.
	 */
	public static Properties parseProperties (String string) {
		Properties table = new Properties();
		Iterator<String> entries = parseIterator(string, '&');
		while (entries.hasNext()) {
			String entry = entries.next();
			int index = entry.indexOf('=');
			if (index > 0) {
				String key = entry.substring(0, index);
				String value = entry.substring(index + 1);
				table.setProperty(key, value);
			}
		}
		return table;
	}

	/**
	 * Puts escape before every occurrence of c, so escaping '"' in a"b gives a\"b. The buffer is
	 * created only at the first match, so input without c is returned as the same instance.
	 */
	public static String escape (final String target, final char c, final char escape) {
		final char[] array = target.toCharArray();
		StringBuffer buffer = null;
		int end = 0;
		int start = 0;
		for (end = 0; end < array.length; end++) {
			if (array[end] == c) {
				if (buffer == null) buffer = new StringBuffer();
				buffer.append(array, start, end - start);
				buffer.append(escape);
				buffer.append(c);
				start = end + 1;
			}
		}
		if (buffer == null) return target;
		// After the loop end equals array.length, so this appends the tail that follows the last
		// escaped character.
		if (start < array.length) buffer.append(array, start, end - start);
		return buffer.toString();
	}

	public static String escape (final String target, final char c) {
		return escape(target, c, '\\');
	}

	/**
	 * Upper-cases the first character, inserts a space before an upper-case letter that does not
	 * follow whitespace, and turns '-' or '_' into a space that capitalizes the next character. So
	 * "firstName" gives "First Name" and "max_value" gives "Max Value".
	 */
	public static String getHumanReadableLabel (final String property) {
		final int end = property.length();
		if (end == 0) return property;
		boolean nextIsCap = true;
		boolean lastWasSpace = true;
		StringBuffer buffer = new StringBuffer(end * 2);
		for (int ptr = 0; ptr < end; ptr++) {
			char c = property.charAt(ptr);
			if (nextIsCap) {
				buffer.append(Character.toUpperCase(c));
				nextIsCap = false;
				lastWasSpace = Character.isWhitespace(c);
			} else if (Character.isUpperCase(c) && !lastWasSpace) {
				buffer.append(' ');
				buffer.append(c);
				lastWasSpace = Character.isWhitespace(c);
			} else if ((c == '-') || (c == '_')) {
				buffer.append(' ');
				nextIsCap = true;
				lastWasSpace = true;
			} else {
				buffer.append(c);
				lastWasSpace = Character.isWhitespace(c);
			}
		}
		return buffer.toString();
	}

	/**
	 * Splits a sample command line on spaces and prints the field count and the fields.
	 */
	public static void main (String args[]) {
		List<String> list = parse("-o \"C:\\temp\\Region Is Green.model\" -p \"foo bar\"", ' ');
		System.out.println("LIST: " + list.size());
		System.out.println("   " + list);
	}

	/**
	 * Returns the input itself when it is null, empty or already starts with an upper-case
	 * character.
	 */
	public static String capitalize (final String field) {
		if ((field != null) && (field.length() != 0) && !Character.isUpperCase(field.charAt(0))) {
			return Character.toUpperCase(field.charAt(0)) + field.substring(1);
		} else return field;
	}

	/**
	 * A first character that is not lower-case, such as an upper-case letter, leaves the string
	 * unchanged.
	 */
	public static String uncapitalize (final String string) {
		if ((string != null) && (string.length() != 0) && !Character.isLowerCase(string.charAt(0))) {
			return Character.toLowerCase(string.charAt(0)) + string.substring(1);
		} else return string;
	}
	
	/**
	 * Lower-cases each capital and puts a hyphen before it, so "firstName" gives "first-name". A
	 * capital at index 0 gets no hyphen, so "FooBar" gives "foo-bar". The buffer starts at the
	 * first capital, seeded with the unchanged prefix; a name with no capitals is returned as is.
	 */
	public static String makeXMLTagName (String name) {
		StringBuffer buffer = null;
		final int end = name.length();
		for (int ct = 0; ct < end; ct++) {
			char c = name.charAt(ct);
			if (Character.isUpperCase(c)) {
				c =  Character.toLowerCase(c);
				if (buffer == null) buffer = new StringBuffer(name.substring(0, ct));
				if (ct > 0) buffer.append('-');
				buffer.append(c);
			} else if (buffer != null) {
				buffer.append(c);
			}
		}
		return (buffer != null) ? buffer.toString(): name;
	}

	/**
	 * Breaks lines after whitespace where possible, keeping the whitespace run at the end of the
	 * earlier line. With a limit of 8, "hello world foo" gives "hello \nworld \nfoo".
	 */
	public static String wordWrap (final String input, final int maxCharsPerLine, final int maxLines) {
		final int end = input.length();
		if (end <= maxCharsPerLine) return input;
		StringBuffer buffer = new StringBuffer();
		int start = 0;
		int lineCount = 0;
		boolean needsDash = false;
		while (start < end) {
			int lineend = start + maxCharsPerLine;
			if (lineend < end) {
				while ((lineend > start) && !Character.isWhitespace(input.charAt(lineend - 1))) lineend--;
				// There is no whitespace in the window, so the word is cut at the limit and a '-'
				// is appended, making that line one character longer than the limit.
				if (lineend == start) {
					lineend = start + maxCharsPerLine;
					needsDash = true;
				} else while ((lineend < end) && Character.isWhitespace(input.charAt(lineend))) lineend++;
			} else lineend = end;
			if (buffer.length() > 0) buffer.append('\n');
			buffer.append(input.substring(start, lineend));
			if (needsDash) {
				buffer.append('-');
				needsDash = false;
			}
			lineCount++;
			start = lineend;
			// The count is checked after it is incremented, so up to maxLines + 1 lines are
			// written before "\n..." ends the output.
			if (lineCount > maxLines) {
				buffer.append("\n...");
				start = end;
			}
		}
		return buffer.toString();
	}

	/**
	 * Irregular singular and plural pairs keyed by lower-case form. pluralize looks up singular
	 * words and singularize looks up plural words through the same get.
	 */
	private static TwoWayMap<String> cPluralExceptions = new TwoWayMap<String>();
	/**
	 * Group 1 is the whole word when it ends in x, ch, sh, ss or a consonant followed by o, so
	 * "box" gives "boxes" and "hero" gives "heroes".
	 */
	private static Pattern cToPluralESPattern = Pattern.compile("(.*(x|ch|sh|ss|[bcdfghjklmnpqrstvwxz]o))$");
	/**
	 * Singular pattern drops "es" after x/ch/sh/ss or consonant+o, so "boxes" gives "box".
	 */
	private static Pattern cToSingularESPattern = Pattern.compile("(.*(x|ch|sh|ss|[bcdfghjklmnpqrstvwxz]o))es$");
	/**
	 * Group 1 drops the y after a consonant, so "city" gives "cities", while "day" falls through
	 * to "days".
	 */
	private static Pattern toPluralIESPattern = Pattern.compile("(.*[bcdfghjklmnpqrstvwxz])y$");
	private static Pattern toSingularIESPattern = Pattern.compile("(.*[bcdfghjklmnpqrstvwxz])ies$");
	static {
		cPluralExceptions.put("deer", "deer");
		cPluralExceptions.put("fish", "fish");
		cPluralExceptions.put("moose", "moose");
		cPluralExceptions.put("sheep", "sheep");
		cPluralExceptions.put("aircraft", "aircraft");
		cPluralExceptions.put("cannon", "cannon");
		cPluralExceptions.put("ox", "oxen");
		cPluralExceptions.put("child", "children");
		cPluralExceptions.put("foot", "feet");
		cPluralExceptions.put("goose", "geese");
		cPluralExceptions.put("louse", "lice");
		cPluralExceptions.put("mouse", "mice");
		cPluralExceptions.put("man", "men");
		cPluralExceptions.put("tooth", "teeth");
		cPluralExceptions.put("woman", "women");
		cPluralExceptions.put("index", "indices");
		cPluralExceptions.put("matrix", "matrices");
		cPluralExceptions.put("vertex", "vertices");
		cPluralExceptions.put("axis", "axes");
		cPluralExceptions.put("formula", "formulae");
		cPluralExceptions.put("polyhedron", "polyhedra");
		cPluralExceptions.put("phenomenon", "phenomena");
		cPluralExceptions.put("criterion", "criteria");
		cPluralExceptions.put("automaton", "automata");
		cPluralExceptions.put("datum", "data");
		cPluralExceptions.put("memorandum", "memoranda");
		cPluralExceptions.put("radius", "radii");						
	};

	/**
	 * Tries the exception map, then the es rule, then the ies rule, then appends "s". The patterns
	 * match only lower-case endings. A map hit keeps an upper-case first letter, so "Child" gives
	 * "Children".
	 */
	public static String pluralize (final String value) {
		String plural = cPluralExceptions.get(value.toLowerCase());
		if (plural == null) {
			Matcher matcher = cToPluralESPattern.matcher(value);
			if (matcher.matches()) {
				plural = new StringBuilder(matcher.group(1)).append("es").toString();
			} else {
				matcher = toPluralIESPattern.matcher(value);
				if (matcher.matches()) {
					plural = new StringBuilder(matcher.group(1)).append("ies").toString();
				} else plural = new StringBuilder(value).append("s").toString();
			}
		} else if (Character.isUpperCase(value.charAt(0))) {
			plural = new StringBuilder(String.valueOf(Character.toUpperCase(plural.charAt(0)))).append(plural.substring(1)).toString();
		}
		return plural;
	}

	/**
	 * Follows the same order as pluralize: the map, then removing "es", then turning "ies" into
	 * "y", then dropping one trailing "s". So "boxes" gives "box" and "cities" gives "city", and a
	 * word with no trailing s comes back unchanged.
	 */
	public static String singularize (final String value) {
		String singular = cPluralExceptions.get(value.toLowerCase());
		if (singular == null) {
			Matcher matcher = cToSingularESPattern.matcher(value);
			if (matcher.matches()) {
				singular = matcher.group(1);
			} else {
				matcher = toSingularIESPattern.matcher(value);
				if (matcher.matches()) {
					singular = new StringBuilder(matcher.group(1)).append("y").toString();
				} else if (value.endsWith("s")) {
					singular = value.substring(0, value.length() - 1);
				} else singular = value;
			}
		} else if (Character.isUpperCase(value.charAt(0))) {
			singular = new StringBuilder(String.valueOf(Character.toUpperCase(singular.charAt(0)))).append(singular.substring(1)).toString();
		}
		return singular;
	}

	/**
	 * After trimming, drops ' ', '-' and '_', capitalizes the character after each one, and lowers
	 * the first output character, so "First-name value" gives "firstNameValue".
	 */
	public static String makeCAML (String property) {
		property = property.trim();
		int end = property.length();
		if (end == 0) return property;
		boolean nextIsCap = false;
		StringBuffer buffer = new StringBuffer(end * 2);
		for (int ptr = 0; ptr < end; ptr++) {
			char c = property.charAt(ptr);
			if (nextIsCap) {
				buffer.append(Character.toUpperCase(c));
				nextIsCap = false;
			} else if ((c == ' ') || (c == '-') || (c == '_')) {
				nextIsCap = true;
			} else {
				if (buffer.length() == 0) {
					buffer.append(Character.toLowerCase(c));
				} else buffer.append(c);
			}
		}
		return buffer.toString();
	}

	/**
	 * Only the first character is checked, so a string that ends with a quote but does not start
	 * with one is still wrapped.
	 */
	public static String quote (String string) {
		if ((string != null) && (string.length() > 0) && (string.charAt(0) != '\"')) {
			StringBuffer buf = new StringBuffer();
			buf.append('\"');
			buf.append(string);
			buf.append('\"');
			return buf.toString();
		} else return string;
	}

	/**
	 * Trims each line and splits it into tokens at '{', '}' and '"'. Outside quotes each token
	 * starts a new line with one tab per open brace, so "a{b}" gives "\na\n{\n\tb\n}". Blank lines
	 * become a single newline.
	 */
	public static String format (String code) {
		try {
			BufferedReader reader = new BufferedReader(new StringReader(code));
			int level = 0;
			String line;
			StringBuilder builder = new StringBuilder();
			while ((line = reader.readLine()) != null) {
				line = line.trim();
				if (line.length() == 0) {
					builder.append('\n');
					continue;
				}
				boolean quoted = false;
				boolean skipOne = false;
				StringTokenizer tokenizer = new StringTokenizer(line, "{}\"", true);
				while (tokenizer.hasMoreElements()) {
					String s = tokenizer.nextToken();
					if (s.equals("\"")) {
						builder.append(s);
						quoted = !quoted;
						// skipOne keeps the token right after a closing quote on the same line as
						// the quoted text. The quote state resets on every line.
						skipOne = !quoted;
					} else if (quoted || skipOne) {
						builder.append(s);
						skipOne = false;
					} else {
						// Decrementing before indenting puts a closing brace at the level of its
						// opening brace; on unbalanced input the level can drop below zero, and
						// then no tabs are written.
						if (s.equals("}")) level--;
						builder.append('\n');
						for (int i = 0; i < level; i++) builder.append('\t');
						builder.append(s);
						if (s.equals("{")) level++;
					}
				}
			}
			return builder.toString();
		} catch (IOException ex) {
			// readLine declares IOException, so it is rethrown unchecked.
			throw new RuntimeException(ex);
		}

	}

	/**
	 * Tries prefix1, prefix2 and so on and returns the first one the legalizer accepts. The bare
	 * prefix is never returned, and the loop has no upper bound.
	 */
	public static String firstLegalName (final String prefix, final NameLegalizer legalizer) {
		int i = 0;
		while (!legalizer.isLegalName(prefix + (++i)));
		return prefix + i;
	}

	/**
	 * Returns initial if it is legal; otherwise appends an optional space and 1, 2 and so on,
	 * giving for example "Item 2" when "Item" and "Item 1" are rejected.
	 */
	public static String nextLegalName (final String initial, final boolean addSpace, final NameLegalizer legalizer) {
		if (legalizer.isLegalName(initial)) return initial;
		int i = 0;
		while (!legalizer.isLegalName(initial + (addSpace ? " " : "") + (++i)));
		return initial + (addSpace ? " " : "") + i;
	}

	public interface NameLegalizer {
		boolean isLegalName (String candidate);
	}

	/**
	 * Combines the criteria through CollectionUtilities.fold with a Fold.And that tests the
	 * candidate against each legalizer. The list is a fixed-size view of the varargs array.
	 */
	public static class MultipleCriteriaNameLegalizer implements NameLegalizer {
		List<NameLegalizer> criteria;

		public MultipleCriteriaNameLegalizer (NameLegalizer... criteria) {
			this.criteria = Arrays.asList(criteria);
		}

		public boolean isLegalName (final String candidate) {
			return CollectionUtilities.fold(criteria, new Fold.And<NameLegalizer>() {
				public boolean test (NameLegalizer value) {
					return value.isLegalName(candidate);
				}
			});
		}
	}

	public static boolean startsWithIgnoreCase (String string, String prefix) {
		// A prefix longer than string gives false rather than an exception.
		return string.regionMatches(true, 0, prefix, 0, prefix.length());
	}

	/**
	 * Words starting with "use" or "one" are excluded first; then a vowel initial or one of the
	 * listed prefixes gives true. So "umbrella" and "hour" give true and "useful" gives false. An
	 * empty word throws StringIndexOutOfBoundsException.
	 */
	public static boolean startsWithAVowelSound (String word) {
		word = word.toLowerCase();
		if (word.startsWith("use") || word.startsWith("one")) return false;
		switch (word.charAt(0)) {
			case 'a':
			case 'e':
			case 'i':
			case 'o':
			case 'u':
				return true;
		}
		if (word.startsWith("hour") || word.startsWith("xray") || word.startsWith("herb") || word.startsWith("honor")) {
			return true;
		}
		return false;
	}
}
