/*
 * Checks that XMLFileReader still reads map values written with a class attribute instead of a
 * factory id, and that OldOpaqueClassRegistry supplies a factory for an old class name.
 */
package com.dornelix.general.core.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.StringReader;
import java.util.Map;

import org.junit.Test;

import com.dornelix.framework.junit.FrameworkTest;
import com.dornelix.general.core.iapi.style.DrawLineStyle;
import com.dornelix.general.core.iapi.value.SubxBufferedImage;
import com.dornelix.general.core.iapi.xml.OldOpaqueClassRegistry;
import com.dornelix.general.core.iapi.xml.XMLFileReader;
import com.dornelix.general.core.iapi.xml.XMLMapTag;

public class OpaqueObjectLoaderTest extends FrameworkTest
{
	/** An object of an older file names its class instead of a factory id. */
	@Test
	public void readsObjectsByTheirOldClassName()
	{
		// The value names DrawLineStyle by its full class name, and thickness 3 is read into it.
		String xml = "<m><key type=\"s\">s</key><value oid=\"0\" type=\"x\" class=\"com.dornelix.general.core.iapi.style.DrawLineStyle\">"
			+ "<thickness>3</thickness></value></m>";
		Map<?, ?> map = (Map<?, ?>) XMLFileReader.readFile(new XMLMapTag("m"), new StringReader(xml));
		assertEquals(3, ((DrawLineStyle) map.get("s")).getLineThickness());
		// The old name com.dornelix.general.core.api.value.Image maps to a factory that creates
		// SubxBufferedImage.
		assertTrue(OldOpaqueClassRegistry.instance().getFactory("com.dornelix.general.core.api.value.Image").create() instanceof SubxBufferedImage);
	}
}
