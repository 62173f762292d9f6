/*
 * Font facet: six descriptors for face, size, bold, italic, strikethrough and underline, getters
 * that may throw MultipleValueException, a Single layer that drops that exception, a Mutable layer
 * pairing each setter with a canSet check, and SingleMutable joining the two.
 */
package com.dornelix.general.core.api.property;

public interface IHasFont extends IPropertyObject
{
	public static final XProperty<IHasFont, String> fontFace = XProperty.cFactory.create(IHasFont.class, "fontFace", String.class);
	/**
	 * Size is described with Float but read and written as primitive float; the four style flags
	 * likewise box Boolean.
	 */
	public static final XProperty<IHasFont, Float> fontSize = XProperty.cFactory.create(IHasFont.class, "fontSize", Float.class);
	public static final XProperty<IHasFont, Boolean> fontBold = XProperty.cFactory.create(IHasFont.class, "fontBold", Boolean.class);
	public static final XProperty<IHasFont, Boolean> fontItalic = XProperty.cFactory.create(IHasFont.class, "fontItalic", Boolean.class);
	public static final XProperty<IHasFont, Boolean> fontStrikethrough = XProperty.cFactory.create(IHasFont.class,
			"fontStrikethrough", Boolean.class);
	public static final XProperty<IHasFont, Boolean> fontUnderline = XProperty.cFactory.create(IHasFont.class, "fontUnderline",
			Boolean.class);

	String getFontFace() throws MultipleValueException;

	float getFontSize() throws MultipleValueException;

	boolean isFontBold() throws MultipleValueException;

	boolean isFontItalic() throws MultipleValueException;

	boolean isFontStrikethrough() throws MultipleValueException;

	boolean isFontUnderline() throws MultipleValueException;

	public static interface Single extends IPropertyObject.Single, IHasFont
	{

		@Override
		String getFontFace();

		@Override
		boolean isFontBold();

		@Override
		boolean isFontItalic();

		@Override
		boolean isFontStrikethrough();

		@Override
		boolean isFontUnderline();

		/**
		 * Redeclared without the throws clause, like the other five getters in Single.
		 */
		@Override
		float getFontSize();

	}

	public static interface Mutable extends IHasFont, IPropertyObject.Mutable
	{

		/**
		 * Checks and setters come in pairs, one pair per descriptor, six in all.
		 */
		boolean canSetFontFace();

		void setFontFace(String value);

		boolean canSetFontStrikethrough();

		void setFontStrikethrough(boolean value);

		boolean canSetFontSize();

		void setFontSize(float value);

		boolean canSetFontBold();

		void setFontBold(boolean value);

		boolean canSetFontItalic();

		void setFontItalic(boolean value);

		boolean canSetFontUnderline();

		void setFontUnderline(boolean value);

	}

	/**
	 * Empty body: it only merges Single's non-throwing getters with Mutable's setters and checks.
	 */
	public static interface SingleMutable extends IHasFont.Single, IHasFont.Mutable, IPropertyObject.SingleMutable
	{
	}

}
