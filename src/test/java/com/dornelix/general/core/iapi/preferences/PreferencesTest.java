/*
 * Each holder follows the same cycle: values are set, commit stores them, and a new holder on the
 * same node reads them back. The font and page-setup tests use their own nodes under the user root
 * and remove them in finally. The labs holder has no node argument, so its test restores the
 * original value.
 */
package com.dornelix.general.core.iapi.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dornelix.framework.junit.FrameworkTest;
import com.dornelix.general.core.iapi.print.XPageSetupPreferences;

import java.awt.Font;
import java.util.prefs.Preferences;

import org.junit.Test;

public class PreferencesTest extends FrameworkTest {

	@Test
	public void fontPreferencesSavedAndReadBack() throws Exception {
		Preferences node = Preferences.userRoot().node("com/dornelix/test/propFontPreferences");
		try {
			FontPreferences prefs = new FontPreferences(node);
			// The setters only take effect in storage after commit.
			prefs.setFontFace(Font.SERIF);
			prefs.setFontSize(14);
			prefs.setUseSystemFont(false);
			prefs.commit();

			FontPreferences read = new FontPreferences(node);
			assertEquals(14, read.getFontSize());
			// The font is built from the stored face, style and size.
			assertEquals(new Font(Font.SERIF, read.getFontStyle(), 14), read.getFont());
		} finally {
			node.removeNode();
		}
	}

	@Test
	public void pageSetupSavedRolledBackAndReadBack() throws Exception {
		Preferences node = Preferences.userRoot().node("com/dornelix/test/propPageSetup");
		try {
			XPageSetupPreferences prefs = XPageSetupPreferences.cFactory.create(node);
			prefs.setTopMargin(30);
			prefs.commit();
			// rollBack discards the uncommitted 40 and returns to 30. A fresh holder on the node
			// also reads 30, so 40 never reached storage.
			prefs.setTopMargin(40);
			prefs.rollBack();
			assertEquals(30, prefs.getTopMargin(), 0);
			assertEquals(30, XPageSetupPreferences.cFactory.create(node).getTopMargin(), 0);
		} finally {
			node.removeNode();
		}
	}

	@Test
	public void labsPreferencesCommittedAndReadBack() {
		SubxLabsPreferences labs = new SubxLabsPreferences();
		// The original value is kept so it can be written back in finally.
		boolean original = labs.isUseExperimentalUX();
		try {
			labs.setUseExperimentalUX(!original);
			// isChanged is true between a setter and commit, and false again after commit.
			assertTrue(labs.isChanged());
			labs.commit();
			assertFalse(labs.isChanged());
			assertEquals(!original, new SubxLabsPreferences().isUseExperimentalUX());
		} finally {
			labs.setUseExperimentalUX(original);
			labs.commit();
		}
	}
}
