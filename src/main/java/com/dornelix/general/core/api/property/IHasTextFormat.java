/*
 * Combines the font and foreground facets without adding properties, mirroring their Single,
 * Mutable and SingleMutable layers.
 */
package com.dornelix.general.core.api.property;

public interface IHasTextFormat extends IHasFont, IHasForeground
{

	public static interface Single extends IHasTextFormat, IHasFont.Single, IHasForeground.Single
	{
	}

	public static interface Mutable extends IHasTextFormat, IHasFont.Mutable, IHasForeground.Mutable

	{
	}

	public static interface SingleMutable extends IHasTextFormat.Single, IHasTextFormat.Mutable, IHasFont.SingleMutable,
			IHasForeground.SingleMutable
	{
	}

}
