/*
 * Static helpers for find and replace: match returns the index of the next occurrence of a string
 * at or after an offset, honoring the case and whole-word options, or -1; replace splices new text
 * over a range.
 */
package com.dornelix.general.core.api.find;

public class FindUtilities {

	 public static int match(String text, String findString, int offset, XFindOptions options) {
		 	// An offset at or past the end gives -1 without searching.
		 	if(offset >= text.length()) {
		 		return -1;
		 	}
		    if (!options.isCaseSensitive()) {
		      text = text.toLowerCase();
		      findString = findString.toLowerCase();
		    }

		    if (options.isWholeWord()) {
		    	return matchWholeWord(text, findString, offset);
		    }
		    else {
		    	return text.indexOf(findString, offset);
		    }
		  }

	 private static int matchWholeWord(String text, String findString, int offset) {
		 // Only whitespace or the edges of the text count as word boundaries, so in 'cat concat' a
		 // search for 'cat' from 1 skips index 7 (preceded by 'n') and returns -1.
		 offset = text.indexOf(findString, offset);

		 if(offset > 0 && !Character.isWhitespace(text.charAt(offset-1))) {
			 return matchWholeWord(text, findString, offset+1);
		 }

		 if(offset >=0 && offset+findString.length() < text.length()) {
			 if(!Character.isWhitespace(text.charAt(offset+findString.length()))) {
				 return matchWholeWord(text, findString, offset+1);
			 }
		 }
		 return offset;
	 }

		public static String replace(String text, String replace, int offset, int length) {
			// A null replacement deletes the range: ("hello world", null, 5, 6) gives "hello".
			if (replace==null) replace="";
			StringBuffer buff = new StringBuffer(text);
			buff.replace(offset, offset+length, replace);
			return buff.toString();
		}
}
