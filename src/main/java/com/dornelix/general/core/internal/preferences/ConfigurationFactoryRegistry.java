/*
 * Supplies the factory that creates configuration objects, found through the extension entries of
 * the base registry under the namespace and extension point returned here. getFactory hands back
 * the first entry that getAllEntries yields. When no entry exists, it hands back a generic factory
 * built for SubxConfiguration.
 */
package com.dornelix.general.core.internal.preferences;

import com.dornelix.general.core.api.factory.IFactory;
import com.dornelix.general.core.api.factory.IFactoryRegistry;
import com.dornelix.general.core.api.preferences.IConfiguration;
import com.dornelix.general.core.iapi.factory.AbstractFactoryExtensionRegistry;
import com.dornelix.general.core.iapi.factory.GenericFactory;

public class ConfigurationFactoryRegistry extends AbstractFactoryExtensionRegistry<IConfiguration> implements
        IFactoryRegistry<IConfiguration> {

    /**
     * Built once for each registry instance and returned only when getAllEntries yields no entry.
     */
    private IFactory<IConfiguration> sDefaultImplemenation = GenericFactory
            .create(SubxConfiguration.class);

    @Override
    public Class<IConfiguration> getProducedType() {
        return IConfiguration.class;
    }

    @Override
    protected String getNamespace() {
        // The namespace and the extension point are the two values the base registry uses to find
        // contributed factories.
        return "com.dornelix.general.core";
    }

    @Override
    protected String getExtensionPoint() {
        return "configurationFactories";
    }

    public IFactory<IConfiguration> getFactory() {
        // The first registered factory wins; otherwise fall back to the default.
        for (IFactory<IConfiguration> factory : getAllEntries()) {
            // Returning on the first pass of the loop means later entries are never consulted;
            // which entry comes first depends on getAllEntries.
            return factory;
        }
        return sDefaultImplemenation;
    }

}
