/*
 * Checks that values of types registered by id, namely Angle, Percentage and SubxPoint, are
 * written with those ids inside a map or a list and read back equal. Each test uses the same tag
 * object for the write and the read.
 */
package com.dornelix.general.core.iapi.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import com.dornelix.framework.junit.FrameworkTest;
import com.dornelix.general.core.api.geom.Angle;
import com.dornelix.general.core.api.geom.SubxPoint;
import com.dornelix.general.core.api.xml.XMLTag;
import com.dornelix.general.core.iapi.math.Percentage;

public class RegistryTest extends FrameworkTest
{
    /** Types contributed in plugin.xml are written under their ids and read back. */
    @Test
    public void writesContributedTypesByRegisteredId()
    {
        Map<Object, Object> map = new HashMap<>();
        map.put("a", Angle.createFromDegrees(90));
        map.put("p", new Percentage(0.25));
        map.put("pt", new SubxPoint(1, 2));
        XMLTag tag = new XMLMapTag("m");
        StringWriter sw = new StringWriter();
        XMLFileWriter.writeFile(map, sw, tag);
        String xml = sw.toString();
        assertTrue(xml, xml.contains("type=\"angle\""));
        assertTrue(xml, xml.contains("type=\"percentage\""));
        // SubxPoint is written under a factory-id instead of a short type, so both forms are
        // covered.
        assertTrue(xml, xml.contains("factory-id=\"com.dornelix.general.core.SubxPoint\""));

        Map<?, ?> back = (Map<?, ?>) XMLFileReader.readFile(tag, new StringReader(xml));
        // Map equality compares values with equals, so each read value must equal its original.
        assertEquals(map, back);
    }

    /** A list whose items are opaque tags is written under the registered ids and read back. */
    @Test
    public void readsListOfOpaqueItems()
    {
        List<Object> list = Arrays.asList(Angle.createFromDegrees(90), new Percentage(0.25));
        // XMLAnyTag lets each item carry its own type, since the two items differ.
        XMLTag tag = new XMLObjectCollectionTag("l", new XMLAnyTag("item"));
        StringWriter sw = new StringWriter();
        XMLFileWriter.writeFile(list, sw, tag);
        String xml = sw.toString();
        assertTrue(xml, xml.contains("type=\"angle\""));

        assertEquals(list, XMLFileReader.readFile(tag, new StringReader(xml)));
    }
}
