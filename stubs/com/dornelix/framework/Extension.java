/*
 * Stand-in for the host framework that loads this plug-in (com.dornelix.framework), which is not
 * available here. Reads the <extension point="..."> blocks of every plugin.xml on the class path.
 */
package com.dornelix.framework;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Extension
{
    private final String pluginId;
    private final Element[] elements;

    private Extension(String pluginId, Element[] elements)
    {
        this.pluginId = pluginId;
        this.elements = elements;
    }

    public static Extension[] getExtensions(String namespace, String point)
    {
        return getExtensions(namespace + "." + point);
    }

    /** The extensions declared for this point, in class-path and document order; never null. */
    public static Extension[] getExtensions(String fullPointId)
    {
        List<Extension> result = new ArrayList<>();
        for (Document manifest : manifests())
        {
            org.w3c.dom.Element plugin = manifest.getDocumentElement();
            NodeList extensions = plugin.getElementsByTagName("extension");
            for (int i = 0; i < extensions.getLength(); i++)
            {
                org.w3c.dom.Element extension = (org.w3c.dom.Element) extensions.item(i);
                if (fullPointId.equals(extension.getAttribute("point")))
                    result.add(new Extension(plugin.getAttribute("id"), XmlElement.children(extension, null)));
            }
        }
        return result.toArray(new Extension[result.size()]);
    }

    public Element[] getElements()
    {
        return elements;
    }

    public String getPluginId()
    {
        return pluginId;
    }

    /** Every plugin.xml on the class path, parsed. */
    static List<Document> manifests()
    {
        List<Document> documents = new ArrayList<>();
        for (URL url : Framework.instance().getResources("plugin.xml"))
        {
            try (InputStream in = url.openStream())
            {
                documents.add(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in));
            } catch (Exception x)
            {
                throw new IllegalStateException("Cannot read " + url, x);
            }
        }
        return documents;
    }

    private static class XmlElement implements Element
    {
        private final org.w3c.dom.Element element;

        XmlElement(org.w3c.dom.Element element)
        {
            this.element = element;
        }

        static Element[] children(org.w3c.dom.Element parent, String name)
        {
            List<Element> result = new ArrayList<>();
            for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling())
                if (node instanceof org.w3c.dom.Element && (name == null || name.equals(node.getNodeName())))
                    result.add(new XmlElement((org.w3c.dom.Element) node));
            return result.toArray(new Element[result.size()]);
        }

        public String getName()
        {
            return element.getNodeName();
        }

        public String getAttribute(String name)
        {
            return element.hasAttribute(name) ? element.getAttribute(name) : null;
        }

        public String[] getAttributeNames()
        {
            String[] names = new String[element.getAttributes().getLength()];
            for (int i = 0; i < names.length; i++)
                names[i] = element.getAttributes().item(i).getNodeName();
            return names;
        }

        public Element[] getChildElements(String name)
        {
            return children(element, name);
        }

        public Object createExecutableExtension(String attribute) throws Exception
        {
            return getClassAttribute(attribute).getDeclaredConstructor().newInstance();
        }

        public Class<?> getClassAttribute(String attribute) throws Exception
        {
            String value = getAttribute(attribute);
            if (value == null)
                throw new IllegalArgumentException("No attribute " + attribute + " on " + getName());
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            return Class.forName(value.trim(), true, loader != null ? loader : Extension.class.getClassLoader());
        }
    }
}
