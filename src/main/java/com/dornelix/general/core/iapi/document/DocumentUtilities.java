/*
 * Stores an image in a text attribute set twice: as a Swing icon that text views can show, and as
 * the image object itself under a private key that getImage and hasImage read back.
 */
package com.dornelix.general.core.iapi.document;

import com.dornelix.general.core.api.value.SubxImage;

import javax.swing.text.AttributeSet;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.StyleConstants;

public class DocumentUtilities
{
	
	private static final String cImageAttribute = "com.dornelix.general.core.Image";
	
	public static void setImage(MutableAttributeSet attributes, SubxImage image)
	{
		StyleConstants.setIcon(attributes, image.getIcon());
		attributes.addAttribute(cImageAttribute, image);
	}
	
	public static boolean hasImage(AttributeSet set)
	{
		return (getImage(set) != null);
	}
	
	public static SubxImage getImage(AttributeSet set)
	{
		// Null when the set holds nothing under the key.
		return (SubxImage) set.getAttribute(cImageAttribute);
	}
}
