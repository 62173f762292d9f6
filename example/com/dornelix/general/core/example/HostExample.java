/*
 * For each plugin.xml resource the framework finds, parses it as XML and reads the root element.
 * It creates the class named by the root's class attribute through its no-argument constructor and
 * casts it to IPlugin. It then starts the plug-in, prints its id, the manifest version and each
 * extension point, and stops it.
 */
package com.dornelix.general.core.example;

import java.io.InputStream;
import java.net.URL;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import com.dornelix.framework.Framework;
import com.dornelix.framework.IPlugin;

/**
 * Plays the host's part: reads the core plug-in's manifest, creates the plug-in class it names,
 * starts it, prints what it loaded and stops it.
 */
public class HostExample
{
    public static void main(String[] args) throws Exception
    {
        for (URL url : Framework.instance().getResources("plugin.xml"))
        {
            Element manifest;
            // The stream is closed as soon as parsing ends, before the plug-in class is loaded.
            try (InputStream in = url.openStream())
            {
                manifest = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
            }
            IPlugin plugin = (IPlugin) Class.forName(manifest.getAttribute("class")).getDeclaredConstructor().newInstance();
            plugin.start();
            System.out.println("Started plug-in " + plugin.getId() + " " + manifest.getAttribute("version"));
            // A LinkedHashSet drops repeated point names and keeps the order they first appear in,
            // so extensions with points a, b, a print a then b.
            Set<String> points = new LinkedHashSet<>();
            NodeList extensions = manifest.getElementsByTagName("extension");
            for (int i = 0; i < extensions.getLength(); i++)
                points.add(((Element) extensions.item(i)).getAttribute("point"));
            for (String point : points)
                System.out.println("  extension point " + point);
            plugin.stop();
            System.out.println("Stopped plug-in " + plugin.getId());
        }
    }
}
