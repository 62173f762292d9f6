/*
 * Registers XML tag factories from a class-mapping properties file: load has the base loader read
 * the file, and addMappings turns each key and class-name pair into a GenericFactory. Class names
 * are resolved by fixed string comparison rather than reflection, so only the six listed names
 * map; any other value is logged as severe and skipped.
 */
package com.dornelix.general.core.internal;

import com.dornelix.general.core.iapi.value.SubxBufferedImage;
import com.dornelix.general.core.api.xml.IXMLable;
import com.dornelix.general.core.iapi.logging.Level;
import com.dornelix.general.core.iapi.logging.Logger;
import com.dornelix.general.core.iapi.numberformat.ext.BinFormat;
import com.dornelix.general.core.iapi.numberformat.ext.FiscalYearFormat;
import com.dornelix.general.core.iapi.style.DrawLineStyle;
import com.dornelix.general.core.iapi.style.FillStyleAdapter;
import com.dornelix.general.core.iapi.xml.AbstractOpaqueObjectLoader;
import com.dornelix.general.core.internal.numberformat.NumberFormat;

import java.util.Properties;

public class OpaqueObjectLoader extends AbstractOpaqueObjectLoader
{
    public void load()
    {
        super.loadXMLClassMapping("com/dornelix/general/core/internal/classmapping.properties");
    }

    @Override
    protected void addMappings(Properties props)
    {
        for (Object name : props.keySet())
        {
            String key = (String)name;
            String className = (String)props.get(key);
            Class<? extends IXMLable> clazz = mapClass(className);
            // Each key serves as the tag both for registerFactory and for the factory itself.
            if (clazz != null)
                registerFactory(key, new GenericFactory(clazz, key));
            else
                Logger.getLogger(AbstractOpaqueObjectLoader.class.getName()).log(
                    Level.cSevere, "Unable to map tag " + key + " to class " + className);
        }
    }

    @SuppressWarnings("unchecked")
    private Class<? extends IXMLable> mapClass(String className)
    {
        // Matching is exact and case-sensitive; a null or unknown name returns null, which
        // addMappings logs.
        if (className == null)
            return null;

        if (className.equals("com.dornelix.general.core.iapi.style.DrawLineStyle"))
            return DrawLineStyle.class;
        if (className.equals("com.dornelix.general.core.iapi.style.FillStyleAdapter"))
            return FillStyleAdapter.class;
        // This property value maps to SubxBufferedImage, which differs from the class name given.
        if (className.equals("com.dornelix.general.core.api.value.Image"))
            return SubxBufferedImage.class;
        if (className.equals("com.dornelix.general.core.internal.numberformat.NumberFormat"))
            return NumberFormat.class;
        if (className.equals("com.dornelix.general.core.iapi.numberformat.ext.BinFormat"))
            return BinFormat.class;
        if (className.equals("com.dornelix.general.core.iapi.numberformat.ext.FiscalYearFormat"))
            return FiscalYearFormat.class;
        
        return null;
    }
}
