package com.dornelix.general.core.iapi.print;

import com.dornelix.general.core.api.preferences.IPreferences;
import com.dornelix.general.core.api.print.XPrintMarginSettings;

import java.util.prefs.Preferences;

/**
 * This interface describes the page setup preferences, such as the default print
 * margins and the page size.
 */
public interface XPageSetupPreferences extends XPrintMarginSettings, IPreferences
{
	/**
	 * Keys of the default margins stored in the preferences.
	 */
	public static enum PreferenceKey
	{
		PrintLeftMarginDefault,
		PrintRightMarginDefault,
		PrintTopMarginDefault,
		PrintBottomMarginDefault,
		PrintHeaderMarginDefault,
		PrintFooterMarginDefault;
	};

	public static PageSetupPreferencesFactory	cFactory	= new PageSetupPreferencesFactory();

	public static class PageSetupPreferencesFactory extends IPreferences.Factory<XPageSetupPreferences>
	{
		/**
		 * Each call makes a new preferences object backed by the given node.
		 */
		public XPageSetupPreferences create(Preferences prefs)
		{
			return new PageSetupPreferences(prefs);
		}
	}
	
	/** Set the pagesize. */
	public void setPageSize(PageSize pageSize);
	
	/** Get the page size. */
	public PageSize getPageSize();

}
