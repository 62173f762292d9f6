/*
 * Round-trips Person graphs through XMLFileWriter and XMLFileReader. Person declares five tags,
 * two of them global object tags of its own type and one a map tag, and maps each tag to a field
 * in getXMLTagValue and setXMLTagValue. The tests check that an object reached twice is written
 * once and then by ref, that a map value with an unknown factory id survives as DOM, and that
 * context tags nest around the root element.
 */
package com.dornelix.general.core.iapi.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import com.dornelix.framework.junit.FrameworkTest;
import com.dornelix.general.core.api.xml.AbstractXMLable;
import com.dornelix.general.core.api.xml.XMLTag;
import com.dornelix.general.core.api.xml.XMLTagFactory;
import com.dornelix.general.core.iapi.dom.IDOMObject;

public class ObjectGraphTest extends FrameworkTest
{
    public static class Person extends AbstractXMLable
    {
        static final XMLTag NAME = XMLTagFactory.createStringTag("name");
        static final XMLTag AGE = XMLTagFactory.createIntegerTag("age");
        static final XMLTag FRIEND = XMLObjectTag.createGlobalObjectTag("friend", Person.class);
        static final XMLTag PARTNER = XMLObjectTag.createGlobalObjectTag("partner", Person.class);
        static final XMLTag EXTRAS = new XMLMapTag("extras");

        String name;
        Integer age;
        Person friend, partner;
        Map<?, ?> extras;

        public Person()
        {
        }

        Person(String name, int age)
        {
            this.name = name;
            this.age = age;
        }

        @Override
        public List<XMLTag> getXMLTags()
        {
            return Arrays.asList(NAME, AGE, FRIEND, PARTNER, EXTRAS);
        }

        @Override
        public Object getXMLTagValue(XMLTag tag)
        {
            // Any tag other than the first four falls through to extras, so a new tag needs its
            // own branch here and in setXMLTagValue.
            return tag == NAME ? name : tag == AGE ? age : tag == FRIEND ? friend : tag == PARTNER ? partner : extras;
        }

        @Override
        public void setXMLTagValue(XMLTag tag, Object value)
        {
            // Each cast follows the tag's type; a value of another type would throw
            // ClassCastException.
            if (tag == NAME) name = (String) value;
            else if (tag == AGE) age = (Integer) value;
            else if (tag == FRIEND) friend = (Person) value;
            else if (tag == PARTNER) partner = (Person) value;
            else extras = (Map<?, ?>) value;
        }
    }

    /**
     * Writes p with 'person' as the root element name.
     */
    private static String write(Person p)
    {
        StringWriter sw = new StringWriter();
        XMLFileWriter.writeFile(p, sw, "person");
        return sw.toString();
    }

    /** An object graph goes out and comes back; an object met twice comes back as one instance. */
    @Test
    public void writesAndReadsSharedObjectsByReference()
    {
        Person ann = new Person("Ann", 42);
        Person bob = new Person("Bob", 7);
        // friend and partner point at the same Bob, so the second of them meets an object already
        // written.
        ann.friend = bob;
        ann.partner = bob;

        String xml = write(ann);
        assertTrue(xml, xml.contains("<name>Ann</name>"));
        // The second occurrence is written as a reference, not as a second copy.
        assertTrue(xml, xml.contains("ref=\""));

        Person q = XMLFileReader.readFile(Person.class, new StringReader(xml));
        assertEquals("Ann", q.name);
        assertEquals(Integer.valueOf(42), q.age);
        assertEquals("Bob", q.friend.name);
        assertSame(q.friend, q.partner);

        // Reading through the tag's data reader must keep the shared instance as well.
        Person r = (Person) XMLReader.readInput(XMLObjectTag.createObjectTag("person", Person.class).getDataReader(),
            new StringReader(xml), "unused", null, true);
        assertSame(r.friend, r.partner);
        assertEquals(Integer.valueOf(7), r.friend.age);
    }

    /** An element of a type no factory knows is kept as DOM and written back unchanged. */
    @Test
    public void keepsUnknownTypesAsDom()
    {
        // The value element names a factory id that nothing registers, so the reader cannot build
        // an object for it.
        String xml = "<person><name>Ann</name><extras><key>k</key>"
            + "<value type=\"x\" factory-id=\"no.such.Type\"><colour>red</colour></value></extras></person>";
        Person q = XMLFileReader.readFile(Person.class, new StringReader(xml));
        Object kept = q.extras.get("k");
        assertTrue(String.valueOf(kept), kept instanceof IDOMObject);

        // Writing q again puts out the kept DOM with its child element and its factory id.
        String again = write(q);
        assertTrue(again, again.contains("<colour>red</colour>"));
        assertTrue(again, again.contains("factory-id=\"no.such.Type\""));
    }

    /** Context tags wrap the root element and are closed innermost first. */
    @Test
    public void closesContextTagsInnermostFirst()
    {
        StringWriter sw = new StringWriter();
        // The array lists the context tags outermost first.
        XMLFileWriter.writeFile(new Person("Ann", 42), sw, "person", new String[] {"outer", "inner"});
        String xml = sw.toString();
        assertTrue(xml, xml.indexOf("</person>") < xml.indexOf("</inner>"));
        assertTrue(xml, xml.indexOf("</inner>") < xml.indexOf("</outer>"));
    }
}
