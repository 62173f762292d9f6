package com.dornelix.general.core.internal.numberformat;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

/** The locale documenter's XML mode (CSV mode asks yes/no per locale in a dialog). */
public class LocaleDocumenterTest
{
    @Test
    public void writesCurrencyXml() throws Exception
    {
        // the output path is a Windows one; elsewhere it is a file of that name in the working directory
        File out = new File("c:\\temp\\LocalesCurrency.xml");
        LocaleDocumenter.doXML = true;
        try
        {
            LocaleDocumenter.main(new String[0]);
            String xml = new String(Files.readAllBytes(out.toPath()), StandardCharsets.ISO_8859_1);
            assertTrue(xml.contains("<currency>\n   <locale>en-US</locale>\n   <symbol>$ (36)</symbol>\n</currency>"));
            assertTrue(xml.trim().endsWith("</Currencies>"));
        }
        finally
        {
            LocaleDocumenter.doXML = false;
            out.delete();
        }
    }
}
