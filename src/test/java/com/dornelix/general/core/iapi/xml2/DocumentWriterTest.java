package com.dornelix.general.core.iapi.xml2;

import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.io.StringWriter;

import org.junit.Test;

import com.dornelix.framework.junit.FrameworkTest;

public class DocumentWriterTest extends FrameworkTest
{
    /** A registered type is written as a document through its adapter. */
    @Test
    public void writesColorDocument()
    {
        StringWriter sw = new StringWriter();
        QXMLDocumentWriter.cFactory.create().writeDocument(sw, "c", Color.RED);
        String xml = sw.toString().replaceAll("\\s", "");
        assertTrue(xml, xml.contains("<r>255</r><g>0</g><b>0</b>"));
        assertTrue(xml, xml.contains("<c") && xml.endsWith("</c>"));
    }

    /** A character outside the basic plane is written as one character reference. */
    @Test
    public void writesSupplementaryCharacterAsOneReference()
    {
        StringWriter sw = new StringWriter();
        QXMLDocumentWriter.cFactory.create().writeDocument(sw, "s", "a\uD83D\uDE00b");
        assertTrue(sw.toString(), sw.toString().contains("<s>a&#x1f600;b</s>"));
    }
}
