package com.dornelix.general.core.iapi.util;

import com.dornelix.general.core.api.geom.Angle;
import com.dornelix.general.core.api.numberformat.IHasNumberFormat;
import com.dornelix.general.core.api.numberformat.INumberFormat;
import com.dornelix.general.core.api.numberformat.XStandardNumberFormat;
import com.dornelix.general.core.api.paint.Gradient;
import com.dornelix.general.core.api.paint.PaintUtilities;
import com.dornelix.general.core.api.paint.SubxColor;
import com.dornelix.general.core.api.paint.SubxPaint;
import com.dornelix.general.core.api.property.IHasAlignment;
import com.dornelix.general.core.api.property.IHasBackground;
import com.dornelix.general.core.api.property.IHasFont;
import com.dornelix.general.core.api.property.IHasForeground;
import com.dornelix.general.core.api.property.IPropertyObject;
import com.dornelix.general.core.api.value.Alignment;
import com.dornelix.general.core.iapi.numberformat.MSOFormatStyleConverter;

import java.awt.Color;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * HTMLUtilities provides helper functions for dealing with HTML formatting
 * information, such as converting to/from our internal representations.
 */
public class HTMLUtilities {
	private static Pattern htmlPattern = null;
	
	/**
	 * Converts the passed Paint (which may be a Gradient or a Color), to an
	 * equivalent CSS-friendly string.
	 * 
	 * @param paint	the paint to be converted.
	 * @return a string describing the paint.
	 */
	public static String toCssVersion(SubxPaint paint) {
		if (paint instanceof Gradient)
			return toCssGradient((Gradient)paint);
		else if (paint instanceof SubxColor)
			return getHexStringFromColor(((SubxColor)paint).getColor());
		else
			throw new RuntimeException("Unknown paint type: " + paint);	
	}

	/**
	 * Converts the passed CSS-formatted string to a SubxPaint (which may be a
	 * Gradient or a SubxColor), as appropriate.
	 * 
	 * @param cssValue	the CSS string to be converted to a paint or color.
	 * @return the gradient or color described by the string.
	 */
	public static SubxPaint fromCssVersion(String cssValue) {
		if (cssValue.startsWith("linear-gradient") || cssValue.startsWith("radial-gradient") || cssValue.startsWith("mirrored-gradient"))
			return fromCssGradient(cssValue);
		else
			return SubxColor.wrap(HTMLUtilities.getColorFromColorString(cssValue));
	}

	/**
	 * Converts the passed gradient to an equivalent CSS gradient definition.
	 * 
	 * @param gradient the gradient to be converted.
	 * @return a CSS gradient definition that matches the passed gradient.
	 */
	public static String toCssGradient(Gradient gradient) {
		// assemble the gradient type.
		String type = gradient.getType().toString().toLowerCase();
		if ("mirrored".equals(type))
			type = "linear";

		StringBuffer result = new StringBuffer();
		result.append(type);
		result.append("-gradient(");
		result.append(gradient.getRotation());
		
		// now assemble the colors and offsets.
		for (int i = 0; i < gradient.getStopCount(); i++) {
			result.append(",");
			// add the color...
			result.append(HTMLUtilities.getColorStringFromColor(gradient.getStopColor(i)));
			result.append(" ");
			// add the offset...
			result.append(gradient.getStopOffset(i) * 100);
			result.append("%");
		}
		
		result.append(")");
		
		return result.toString();
	}
	
	/**
	 * Converts a CSS gradient definition to a Gradient object.  If the gradient
	 * type is unknown, this function will throw an IllegalArgumentException.
	 * 
	 * @param cssValue string containing a gradient's defintiion in CSS syntax.
	 * @return a Gradient object that matches the passed string.
	 */
	public static Gradient fromCssGradient(String cssValue) {
		cssValue = cssValue.toLowerCase();
		
		// find the bounds of rotation and colors.
		int start = cssValue.indexOf('(');
		int end = cssValue.indexOf(')', start);

		// try to find a beginning to the color definitions...
		Angle rotation = null;
		try {
			int firstComma = cssValue.indexOf(',', start);
			String angleString = cssValue.substring(start + 1, firstComma).trim();
			if (angleString.endsWith("deg"))
				rotation = Angle.createFromDegrees(Double.parseDouble(angleString.substring(0, angleString.length() - 3).trim()));
			else
				rotation = Angle.createFromRadians(Double.parseDouble(angleString));
			
			// advance the color start position to account for the rotation.
			start = firstComma;
		}
		catch (NumberFormatException nfe) {
			rotation = Angle.cZero;
		}
		
		// now grab each color and its offset.
		String[] stopStrings = cssValue.substring(start + 1, end).split("\\s*,\\s*");
		Color[] stopColors = new Color[stopStrings.length];
		double[] stopOffsets = new double[stopStrings.length];
		int idx = 0;
		for (String stopString : stopStrings) {
			stopString = stopString.trim();
			String[] parts = stopString.split("\\s+");
			stopColors[idx] = HTMLUtilities.getColorFromColorString(parts[0].trim());
			parts[1] = parts[1].trim();
			if (parts[1].endsWith("%"))
				stopOffsets[idx] = Double.parseDouble(parts[1].substring(0, parts[1].length() - 1).trim()) / 100;
			else
				stopOffsets[idx] = Double.parseDouble(parts[1]);
			++idx;
		}
		
		// determine gradient type.
		Gradient.Type gradientType;
		if (cssValue.startsWith("linear")) {
			if (isMirrored(stopOffsets, stopColors))
				gradientType = Gradient.Type.Mirrored;
			else
				gradientType = Gradient.Type.Linear;
		}
		else if (cssValue.startsWith("radial"))
			gradientType = Gradient.Type.Radial;
		else if (cssValue.startsWith("mirrored"))
			gradientType = Gradient.Type.Mirrored;
		else
			throw new IllegalArgumentException("Invalid gradient type: " + cssValue);
		
		// return our gradient...
		return new Gradient(gradientType, rotation, stopColors, stopOffsets);
	}
	
	/*
	 * Determines if the color and offset information passed as parameters would
	 * result in a mirrored gradient.
	 * 
	 * @param stopOffsets	the offsets of each stop in the gradient.
	 * @param stopColors	the colors of each stop in the gradient.
	 * 
	 * @return whether or not the stop information would result in a mirrored
	 * 		gradient.
	 */
	private static boolean isMirrored (double[] stopOffsets, Color[] stopColors)
	{
		if ((stopOffsets.length % 2) != 0)
			return false;
		
		for (int i = 0; i < (stopOffsets.length / 2); i++)
		{
			int mirroredIndex = stopOffsets.length - i - 1;
			if ((stopOffsets[i] + stopOffsets[mirroredIndex]) != 1.0)
				return false;
			if (!stopColors[i].equals(stopColors[mirroredIndex]))
				return false;
		}
				
		return true;
	}
	
	
	/** Creates a string with the hex color value for the specified color. 
	 * @param color the color to get the value for
	 * @return the coded value of the specified color
	 */
	public static String getHexStringFromColor(Color color)
	{
		return getHexStringFromColor(color, false);
	}
	
	
	/** Creates a string with the hex color value for the specified color. 
	 * @param color the color to get the value for
	 * @param useAlpha whether or not to add in the alpha component (it is
	 * 		only added if the color is not fully opaque)
	 * @return the coded value of the specified color
	 */
	public static String getHexStringFromColor(Color color, boolean useAlpha)
	{
		StringBuffer buffer = new StringBuffer();
		
		
		buffer.append('#');
		HexStringGenerator.appendByteHexString(buffer, color.getRed());
		HexStringGenerator.appendByteHexString(buffer, color.getGreen());
		HexStringGenerator.appendByteHexString(buffer, color.getBlue());
		
		if (useAlpha && color.getAlpha() != 255)
		{
			HexStringGenerator.appendByteHexString(buffer, color.getAlpha());
		}
		
		return buffer.toString();
	}
	
	/*
	 *****************************************************************************
	 **								Stylesheets									*
	 *****************************************************************************
	 */

	/**
	 * Builds a stylesheet declaration containing the proper style attributes
	 * for the passed object, based on the interfaces that they implement.
	 * 
	 * <p>This method will default to using the passed default horizontal
	 * alignment if no explicit horizontal alignment is given on the object.</p>
	 * 
	 * @param object					the object being translated to a
	 * 										stylesheet.
	 * @param suppressVerticalAlignment	whether or not to omit vertical
	 * 										alignment information.
	 * @param defaultHorizontalAlignment The horizontal alignment to be used if
	 * 										none is defined on the object.
	 * 
	 * @return The properties (without the surrounding braces) formatted for a
	 * 	stylesheet.
	 */
	public static String getStylesheetProperties(IPropertyObject object,
			boolean suppressVerticalAlignment,
			Alignment.HorizontalAlignment defaultHorizontalAlignment)
	{
		return getStylesheetProperties(object, suppressVerticalAlignment, defaultHorizontalAlignment, false);
	}
	
	/**
	 * Builds a stylesheet declaration containing the proper style attributes
	 * for the passed object, based on the interfaces that they implement.
	 * 
	 * <p>If gradients are suppressed, the background paint is replaced by its
	 * best matching solid color.</p>
	 * 
	 * <p>This method will default to using the passed default horizontal
	 * alignment if no explicit horizontal alignment is given on the object.</p>
	 * 
	 * @param object					the object being translated to a
	 * 										stylesheet.
	 * @param suppressVerticalAlignment	whether or not to omit vertical
	 * 										alignment information.
	 * @param defaultHorizontalAlignment The horizontal alignment to be used if
	 * 										none is defined on the object.
	 * @param suppressGradients				whether or not to omit gradient data.
	 * 
	 * @return The properties (without the surrounding braces) formatted for a
	 * 	stylesheet.
	 */
	public static String getStylesheetProperties(IPropertyObject object,
			boolean suppressVerticalAlignment,
			Alignment.HorizontalAlignment defaultHorizontalAlignment, boolean suppressGradients)
	{
		StringBuffer buffer = new StringBuffer();
		
		if (object instanceof IHasForeground.Single)
		{
			buffer.append(getForegroundStylesheetProperties((IHasForeground.Single) object));
		}
		
		if (object instanceof IHasBackground.Single)
		{
			if (suppressGradients) {
				SubxPaint p = ((IHasBackground.Single)object).getBackgroundColor();
				if (p != null) {
					buffer.append(getBackgroundStylesheetProperties(SubxColor.wrap(PaintUtilities.getBestMatchingColor(p))));
				}
			}
			else {
				buffer.append(getBackgroundStylesheetProperties((IHasBackground.Single) object));
			}
		}
		
		if (object instanceof IHasFont.Single)
		{
			buffer.append(getFontStylesheetProperties((IHasFont.Single) object));
		}
		
		if (object instanceof IHasAlignment.Single)
		{
			buffer.append(getHorizontalAlignmentStylesheetProperties((IHasAlignment.Single) object, defaultHorizontalAlignment));
			if (!suppressVerticalAlignment) buffer.append(getVerticalAlignmentStylesheetProperties((IHasAlignment.Single) object));
		}
		
		if (object instanceof IHasNumberFormat.Single)
		{
			buffer.append(getNumberFormatStylesheetProperties((IHasNumberFormat.Single) object));
		}
		
		return buffer.toString();
	}
	
	/**
	 * Returns the properties required to apply the passed font to a stylesheet.
	 * 
	 * @param font	the object that contains the font properties to be stylized.
	 * @return The properties (without the surrounding braces) formatted for a
	 * 		stylesheet.
	 */
	public static String getFontStylesheetProperties(IHasFont.Single font)
	{
		StringBuffer buffer = new StringBuffer();
		
		if (font.getFontFace() != null)
		{
			buffer.append("font-family:");
			buffer.append(font.getFontFace());
			//Add sans-serif fallback in case the font is not available
			buffer.append(",sans-serif;");
		}
		
		if (font.getFontSize() > 0)
		{
			buffer.append("font-size: ");
			buffer.append(String.valueOf(font.getFontSize()));
			buffer.append("px;");
		}
		
		if (font.isFontItalic())
		{
			buffer.append("font-style:italic;");
		}
		
		if (font.isFontBold())
		{
			buffer.append("font-weight:bold;");
		}
		
		if (font.isFontUnderline() && font.isFontStrikethrough())
		{
			buffer.append("text-decoration: underline line-through;");
		}
		else if (font.isFontUnderline())
		{
			buffer.append("text-decoration: underline;");
		}
		else if (font.isFontStrikethrough())
		{
			buffer.append("text-decoration: line-through;");
		}
		
		return buffer.toString();
	}

	/**
	 * Returns the stylesheet properties for a font that are different from
	 * another font.  For example, if the default font is Arial, 12pt bold
	 * and the passed font is Arial, 12pt bold, nothing will be generated.  If
	 * the passed font is Arial, 10pt italic, a style will be generated to
	 * produce that font.
	 * 
	 * @param font			the font for which properties should be generated.
	 * @param baseFont		the font which contains the default font attributes.
	 * 
	 * @return a stylesheet for the passed font, with only differences from the
	 * 			default font defined.
	 */
	public static String getFontStylesheetProperties(IHasFont.Single font, IHasFont.Single baseFont) {
		StringBuffer buffer = new StringBuffer();
		
		if (font.getFontFace() != null && (baseFont == null || !font.getFontFace().equals(baseFont.getFontFace()))) {
			buffer.append("font-family:");
			buffer.append(font.getFontFace());
			//Add sans-serif fallback in case the font is not available
			buffer.append(",sans-serif;");
		}
		
		if (font.getFontSize() > 0 && (baseFont == null || font.getFontSize() != baseFont.getFontSize())) {
			buffer.append("font-size: ");
			buffer.append(String.valueOf(font.getFontSize()));
			buffer.append("px;");
		}
		
		if (baseFont == null || font.isFontItalic() != baseFont.isFontItalic()) {
			if (font.isFontItalic()) buffer.append("font-style:italic;");
			else buffer.append("font-style:normal;");
		}
		
		if (baseFont == null || font.isFontBold() != baseFont.isFontBold()) {
			if (font.isFontBold()) buffer.append("font-weight:bold;");
			else buffer.append("font-weight:normal;");
		}
		
		if (baseFont == null || font.isFontUnderline() != baseFont.isFontUnderline()
				|| font.isFontStrikethrough() != baseFont.isFontStrikethrough()) {
			if (font.isFontUnderline() && font.isFontStrikethrough()) buffer.append("text-decoration: underline line-through;");
			else if (font.isFontUnderline()) buffer.append("text-decoration: underline;");
			else if (font.isFontStrikethrough()) buffer.append("text-decoration: line-through;");
			else buffer.append("text-decoration: none;");
		}
		
		return buffer.toString();
	}
	
	/**
	 * Returns the horizontal alignment property for the passed object, taking
	 * into account the default horizontal alignment if none (or automatic) is
	 * specified on the object.
	 * 
	 * @param alignable					The object to have alignment information
	 * 										added.
	 * @param defaultHorizontalAlignment The default alignment to be used if no
	 * 										explicit horizontal alignment is
	 * 										present in the alignable object.
	 * @return the horizontal alignment property based on the passed
	 * 	alignable object.
	 */
	public static String getHorizontalAlignmentStylesheetProperties(IHasAlignment.Single alignable,
			Alignment.HorizontalAlignment defaultHorizontalAlignment)
	{
		Alignment.HorizontalAlignment alignment = alignable.getHorizontalAlignment();
		
		if (alignment == null || alignment == Alignment.HorizontalAlignment.Automatic)
		{
			alignment = defaultHorizontalAlignment;
		}
		
		switch (alignment)
		{
			case Left:
				return "text-align:left;";
			case Right:
				return "text-align:right;";
			case Center:
				return "text-align:center;";
			default:
				return "";
		}
	}
	
	/**
	 * Returns the vertical alignment property for the passed object.
	 * 
	 * @param alignable	the object to have alignment information added.
	 * @return the vertical alignment property based on the passed alignable
	 * 			object.
	 */
	public static String getVerticalAlignmentStylesheetProperties(IHasAlignment.Single alignable)
	{
		Alignment.VerticalAlignment align = alignable.getVerticalAlignment();
		
		if (align == null)
			return "";
		
		switch (align)
		{
			case Top:
				return "vertical-align:top;";
			case Bottom:
				return "vertical-align:bottom;";
			default:
				return "vertical-align:middle;";
		}
	}
	
	/**
	 * Returns the foreground color property for the passed object.
	 * 
	 * @param hasForeground	the object with the foreground color that
	 * 							should be translated to stylesheet
	 * 							properties.
	 * @return the foreground color property based on the passed
	 * 			IHasForeground.Single instance.
	 */
	public static String getForegroundStylesheetProperties(IHasForeground.Single hasForeground)
	{
		if (hasForeground.getForegroundColor() != null)
			return "color:" + getHexStringFromColor(hasForeground.getForegroundColor()) +
				   ";";
		else
			return "";
	}
	
	/**
	 * Returns the background color or gradient property for the passed object.
	 * 
	 * @param hasBackground the object with the background color or gradient
	 * 			that should be translated to stylesheet properties.
	 * @return the background color property based on the passed
	 * 			IHasBackground.Single instance.
	 */
	public static String getBackgroundStylesheetProperties(IHasBackground.Single hasBackground) {
		return getBackgroundStylesheetProperties(hasBackground.getBackgroundColor());
	}

	/**
	 * Returns the background color or gradient property for a given paint.
	 * 
	 * @param paint the paint (which may be a color or a gradient) that should
	 * 			be translated to stylesheet properties.
	 * @return the background color property based on the passed paint.
	 */
	public static String getBackgroundStylesheetProperties(SubxPaint paint) {
		if (paint != null) {
			if (paint instanceof SubxColor) {
				// use the background-color property to perform this fill.
				return "background-color:" + HTMLUtilities.toCssVersion(paint) + ";";
			}
			else {
				// use the background property to perform this fill - it supports multiple stops, etc.
				return "background:" + HTMLUtilities.toCssVersion(paint) + ";";
			}
		}
		else
			return "";
	}
	
	/**
	 * Returns the mso-number-format property for the passed object's number
	 * format, or an empty string if it has none.
	 */
	public static String getNumberFormatStylesheetProperties(IHasNumberFormat.Single formattable)
	{
		StringBuffer buffer = new StringBuffer();
		
		INumberFormat format = formattable.getNumberFormat();
		
		if (format != null)
		{
			if ( !(format instanceof XStandardNumberFormat))
				format = format.getInputNumberFormat();
		
			buffer.append("mso-number-format:\"");
			buffer.append(MSOFormatStyleConverter.convertFormatToMSOStyle(
					((XStandardNumberFormat) format).getExcelNumberFormatString()));
			buffer.append("\";");
		}
		
		return buffer.toString();
	}
	
	/*
	 *****************************************************************************
	 **								Color Utilities								*
	 *****************************************************************************
	 */

	/**
	 * Converts the passed HTML color string into a Color object.  A null
	 * string yields ColorUtilities.cTransparent.
	 * 
	 * @param colorString	the string containing the color to be parsed.
	 * @return The parsed color.
	 */
	public static Color getColorFromColorString(String colorString)
	{
		return getColorFromColorString(colorString, 255);
	}
	
	/**
	 * Converts the passed HTML color string into a Color object using the
	 * passed opacity.  A null string yields ColorUtilities.cTransparent; an
	 * alpha component given in a hex string overrides the passed opacity.
	 * 
	 * @param colorString	the string containing the color to be parsed.
	 * @param opacity 		the opacity, from 0 to 255, inclusive.
	 * 
	 * @return The parsed color.
	 */
	public static Color getColorFromColorString(String colorString, int opacity)
	{
		Color color = ColorUtilities.cTransparent;
		
		if (colorString == null)
			return color;
		
		
		if (colorString.startsWith("#"))
		{
			colorString = colorString.substring(1);
		}

		colorString = colorString.toLowerCase();
		
		if (colorString.length() == 0 || colorString.equals("none"))
		{
			color = ColorUtilities.cTransparent;
		}
		else if (colorString.equals("black"))
		{
			color = Color.BLACK;
		}
		else if (colorString.equals("blue"))
		{
			color = Color.BLUE;
		}
		else if (colorString.equals("cyan"))
		{
			color = Color.CYAN;
		}
		else if (colorString.equals("dark_gray"))
		{
			color = Color.DARK_GRAY;
		}
		else if (colorString.equals("dark-gray"))
		{
			color = Color.DARK_GRAY;
		}
		else if (colorString.equals("gray"))
		{
			color = Color.GRAY;
		}
		else if (colorString.equals("green"))
		{
			color = Color.GREEN;
		}
		else if (colorString.equals("light-gray"))
		{
			color = Color.LIGHT_GRAY;
		}
		else if (colorString.equals("light_gray"))
		{
			color = Color.LIGHT_GRAY;
		}
		else if (colorString.equals("magenta"))
		{
			color = Color.MAGENTA;
		}
		else if (colorString.equals("orange"))
		{
			color = Color.ORANGE;
		}
		else if (colorString.equals("pink"))
		{
			color = Color.PINK;
		}
		else if (colorString.equals("red"))
		{
			color = Color.RED;
		}
		else if (colorString.equals("white"))
		{
			color = Color.WHITE;
		}
		else if (colorString.equals("yellow"))
		{
			color = Color.YELLOW;
		}
		else
		{
			int r = HexStringGenerator.fromHexString(colorString, 0, 2);
			int g = HexStringGenerator.fromHexString(colorString, 2, 2);
			int b = HexStringGenerator.fromHexString(colorString, 4, 2);
			int a = opacity;
			
			// rrggbbaa: the leading '#' has already been removed
			if (colorString.length() == 8)
			{
				a = HexStringGenerator.fromHexString(colorString, 6, 2);
			}
			
			return new Color(r,g,b,a);
		}
		
		if ( opacity == 255 )
		{
			return color;
		}
		else
		{
			return  new Color(color.getRed(), color.getGreen(), color.getBlue(), opacity);
		}
	}
	
	/**
	 * Returns the string version for the passed color object.
	 * 
	 * @param color	the color to be translated.
	 * 
	 * @return The string representation of the passed color.
	 */
	public static String getColorStringFromColor(Color color)
	{
		String colorString;
		if (color == Color.BLACK)
		{
			colorString = "black";
		}
		else if (color == Color.BLUE)
		{
			colorString = "blue";
		}
		else if (color == Color.CYAN)
		{
			colorString = "cyan";
		}
		else if (color == Color.DARK_GRAY)
		{
			colorString = "dark_gray";
		}
		else if (color == Color.GRAY)
		{
			colorString = "gray";
		}
		else if (color == Color.GREEN)
		{
			colorString = "green";
		}
		else if (color == Color.LIGHT_GRAY)
		{
			colorString = "light_gray";
		}
		else if (color == Color.MAGENTA)
		{
			colorString = "magenta";
		}
		else if (color == Color.ORANGE)
		{
			colorString = "orange";
		}
		else if (color == Color.PINK)
		{
			colorString = "pink";
		}
		else if (color == Color.RED)
		{
			colorString = "red";
		}
		else if (color == Color.WHITE)
		{
			colorString = "white";
		}
		else if (color == Color.YELLOW)
		{
			colorString = "yellow";
		}
		else
		{
			colorString = getHexStringFromColor(color);
		}
		
		return colorString;
	}
	
	/**
	 * Returns the compiled pattern for a 'look ahead' search - if the
	 * pattern is found in the string then the string needs no further processing.
	 * @return compiled pattern
	 */
	private static Pattern getHtmlPattern() {
		if (htmlPattern == null) {
			// look for a leading <html or <div tag, case insensitive.
			htmlPattern = Pattern.compile("^((<html[\\s>].*)|(<div[\\s>].*))", Pattern.CASE_INSENSITIVE); 
		}
		return htmlPattern;
	}

	public static String HTMLEncode(String text) {
		Matcher match = getHtmlPattern().matcher(text);
		// text that already starts as HTML is returned unchanged
		if (match.find()) {
			return text;
		} else {
			StringBuffer buf = new StringBuffer();
			for (int i = 0; i < text.length(); i++) {
				char c = text.charAt(i);

				switch (c) {
					case '<':
						buf.append("&lt;");
						break;
					case '>':
						buf.append("&gt;");
						break;
					case '"':
						buf.append("&quot;");
						break;
					case '&':
						buf.append("&amp;");
						break;
					case ' ':
						if (i == 0
								|| i == text.length() - 1
								|| Character.isWhitespace(text.charAt(i - 1)) 
								|| Character.isWhitespace(text.charAt(i + 1))) {
							buf.append("&nbsp;");
						} else {
							buf.append(c);
						}
						break;
					case '\n':
						buf.append("<BR>");
						break;
					case '\t':
						addCharEntity(Integer.valueOf(9), buf);
						break;
					case '!':
						addCharEntity(Integer.valueOf(33), buf);
						break;
					case '#':
						addCharEntity(Integer.valueOf(35), buf);
						break;
					case '$':
						addCharEntity(Integer.valueOf(36), buf);
						break;
					case '%':
						addCharEntity(Integer.valueOf(37), buf);
						break;
					case '\'':
						addCharEntity(Integer.valueOf(39), buf);
						break;
					case '(':
						addCharEntity(Integer.valueOf(40), buf);
						break;
					case ')':
						addCharEntity(Integer.valueOf(41), buf);
						break;
					case '*':
						addCharEntity(Integer.valueOf(42), buf);
						break;
					case '+':
						addCharEntity(Integer.valueOf(43), buf);
						break;
					case ',':
						addCharEntity(Integer.valueOf(44), buf);
						break;
					case '-':
						addCharEntity(Integer.valueOf(45), buf);
						break;
					case '.':
						addCharEntity(Integer.valueOf(46), buf);
						break;
					case '/':
						addCharEntity(Integer.valueOf(47), buf);
						break;
					case ':':
						addCharEntity(Integer.valueOf(58), buf);
						break;
					case ';':
						addCharEntity(Integer.valueOf(59), buf);
						break;
					case '=':
						addCharEntity(Integer.valueOf(61), buf);
						break;
					case '?':
						addCharEntity(Integer.valueOf(63), buf);
						break;
					case '@':
						addCharEntity(Integer.valueOf(64), buf);
						break;
					case '[':
						addCharEntity(Integer.valueOf(91), buf);
						break;
					case '\\':
						addCharEntity(Integer.valueOf(92), buf);
						break;
					case ']':
						addCharEntity(Integer.valueOf(93), buf);
						break;
					case '^':
						addCharEntity(Integer.valueOf(94), buf);
						break;
					case '_':
						addCharEntity(Integer.valueOf(95), buf);
						break;
					case '`':
						addCharEntity(Integer.valueOf(96), buf);
						break;
					case '{':
						addCharEntity(Integer.valueOf(123), buf);
						break;
					case '|':
						addCharEntity(Integer.valueOf(124), buf);
						break;
					case '}':
						addCharEntity(Integer.valueOf(125), buf);
						break;
					case '~':
						addCharEntity(Integer.valueOf(126), buf);
						break;

					default:
						buf.append(c);
				}
			}
			return (buf.toString());
		}
	}
	
	private static void addCharEntity(Integer index, StringBuffer buf) {
		String padding = "";
		if (index <= 9) {
			padding = "00";
		} else if (index <= 99) {
			padding = "0";
		}

		String number = padding + index.toString();
		buf.append("&#" + number + ";");
	}
}
