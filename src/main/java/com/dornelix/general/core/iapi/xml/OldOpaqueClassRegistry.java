/*
 * Keeps one lazily created registry of IXMLable factories built from plug-in extensions. On
 * initialization it runs every contributor declared as a mappingLoader element under the
 * opaqueClassContributer extension point, then copies the static AbstractOpaqueObjectLoader
 * factory map into its id map, so factories that loaders put there become available by their key.
 */
package com.dornelix.general.core.iapi.xml;

import com.dornelix.framework.Element;
import com.dornelix.framework.Extension;
import com.dornelix.general.core.api.plugin.IExtensionPointContributor;
import com.dornelix.general.core.api.xml.IXMLable;
import com.dornelix.general.core.iapi.SoftException;
import com.dornelix.general.core.iapi.factory.AbstractFactoryExtensionRegistry;
import com.dornelix.general.core.iapi.logging.Level;
import com.dornelix.general.core.iapi.privilege.Priv;

import java.security.AccessController;

/**
 * <p>Provide an extension point to load different object types.</p> 
 */
public class OldOpaqueClassRegistry extends AbstractFactoryExtensionRegistry<IXMLable> {

    protected static OldOpaqueClassRegistry sInstance;
    
    /**
     * <p>Return the instance of this.</p> 
     * @return instance of this
     */
    public static OldOpaqueClassRegistry instance() {
        // Created on first call; the constructor is private, so this is the only way to obtain an
        // instance.
        if(sInstance == null) {
            sInstance = new OldOpaqueClassRegistry();
        }
        return sInstance;
    }

    /**
     * <p>Private constructor.</p> 
     */
    private OldOpaqueClassRegistry() {
    }
    
    @Override
    protected synchronized void initializeExtensions() {
        String namespace = getNamespace();
        String extensionPoint = getExtensionPoint();
        
        for (Extension extension : Extension.getExtensions(namespace,
                extensionPoint)) {
            for (Element configElement : extension.getElements()) {
                // Elements with any other name in the same extension are ignored.
                if (configElement.getName().equals("mappingLoader")) {
                    try {
                        IExtensionPointContributor contrib = AccessController.doPrivileged(Priv.createExecutableExtension(configElement, "class"));
                        contrib.load();
                    } catch(Exception e) {
                        // A loader that cannot be created or fails while loading is reported as a
                        // warning, and the remaining loaders still run.
                        SoftException.raise(
                            "com.dornelix.general.core.iapi.xml.OpaqueClassRegistry",
                            Level.cWarning, e);
                    }
                }
            }
        }
        
        // Must run after all loaders so their registrations are included; an entry already in the
        // id map under the same key is replaced by the static map's factory.
        getIdMap().putAll(AbstractOpaqueObjectLoader.cOpaqueFactoryMap);
    }
    
    @Override
    protected String getNamespace() {
        return "com.dornelix.general.core";
    }

    @Override
    protected String getElementName() {
        return "";
    }

    @Override
    protected String getExtensionPoint() {
        return "opaqueClassContributer";
    }

    @Override
    public Class<IXMLable> getProducedType() {
        return IXMLable.class;
    }

}
