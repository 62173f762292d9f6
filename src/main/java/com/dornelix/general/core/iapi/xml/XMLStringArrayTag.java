package com.dornelix.general.core.iapi.xml;

/**
	Works like many of the other array tags, except that this one assumes all of the elements are strings.
*/
public class XMLStringArrayTag extends XMLObjectArrayTag
{
	/**
	 * One reader and writer pair serves every element; the element tag defaults to "item".
	 */
	public XMLStringArrayTag(String tag, String elementTag) {super(tag, new XMLStringReader(), new XMLStringWriter(), elementTag);}
	public XMLStringArrayTag(String tag) {this(tag, "item");}
}
