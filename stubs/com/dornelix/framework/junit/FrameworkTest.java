/*
 * Stand-in for the host framework that loads this plug-in (com.dornelix.framework), which is not
 * available here. The base of plug-in tests: before any test runs, starts once the plug-in classes
 * that the class path's plugin.xml files name, as the host would.
 */
package com.dornelix.framework.junit;

import java.io.InputStream;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;

import com.dornelix.framework.Framework;
import com.dornelix.framework.IPlugin;

public abstract class FrameworkTest
{
    static
    {
        for (URL url : Framework.instance().getResources("plugin.xml"))
        {
            try (InputStream in = url.openStream())
            {
                String name = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement().getAttribute("class");
                if (!name.isEmpty())
                    ((IPlugin) Class.forName(name).getDeclaredConstructor().newInstance()).start();
            } catch (Exception x)
            {
                throw new ExceptionInInitializerError(x);
            }
        }
    }

    public FrameworkTest()
    {
    }
}
