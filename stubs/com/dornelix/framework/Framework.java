/*
 * Stand-in for the host framework that loads this plug-in (com.dornelix.framework), which is not
 * available here. Resources come from the class path; each plugin.xml found is one module.
 */
package com.dornelix.framework;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.w3c.dom.Document;

public class Framework
{
    private static Framework instance;

    public static synchronized Framework instance()
    {
        if (instance == null)
            instance = new Framework();
        return instance;
    }

    public List<URL> getResources(String name)
    {
        try
        {
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            return Collections.list((loader != null ? loader : Framework.class.getClassLoader()).getResources(name));
        } catch (IOException x)
        {
            throw new UncheckedIOException(x);
        }
    }

    public List<Module> getModules()
    {
        List<Module> modules = new ArrayList<>();
        for (Document manifest : Extension.manifests())
        {
            String id = manifest.getDocumentElement().getAttribute("id");
            String version = manifest.getDocumentElement().getAttribute("version");
            modules.add(new Module()
            {
                public String getId()
                {
                    return id;
                }

                public Object getVersion()
                {
                    return version;
                }
            });
        }
        return modules;
    }
}
