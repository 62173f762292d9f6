/*
 * Builds a dynamic proxy that implements only IHasNumberFormat.Mutable and returns a "0.00"
 * format. The adapter lookup must still report the details and numeric interfaces. The numeric
 * adapter must derive the decimal places from the format.
 */
package com.dornelix.general.core.iapi.numberformat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.Locale;
import java.util.Set;

import org.junit.Test;

import com.dornelix.framework.junit.FrameworkTest;
import com.dornelix.general.core.api.adaptable.AdaptableUtilities;
import com.dornelix.general.core.api.numberformat.IHasNumberFormat;
import com.dornelix.general.core.api.numberformat.IHasNumberFormatDetails;
import com.dornelix.general.core.api.numberformat.IHasNumericFormat;
import com.dornelix.general.core.api.numberformat.XStandardNumberFormat;

/** Number-format holders adapted through the adapters registered in plugin.xml. */
public class AdapterTest extends FrameworkTest
{
    @Test
    public void adaptsNumberFormatHolders() throws Exception
    {
        XStandardNumberFormat format = XStandardNumberFormat.cFactory.getNumberFormat("0.00", Locale.US);
        // The handler answers getNumberFormat, hashCode and equals, and every other method gets
        // null. Without the hashCode answer, a null return for a primitive int would throw
        // NullPointerException whenever the holder is hashed.
        IHasNumberFormat.Mutable holder = (IHasNumberFormat.Mutable) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[] {IHasNumberFormat.Mutable.class},
            (proxy, method, args) -> method.getName().equals("getNumberFormat") ? format
                : method.getName().equals("hashCode") ? 1 : method.getName().equals("equals") ? proxy == args[0] : null);
        Set<Class<?>> interfaces = AdaptableUtilities.getAllInterfaces(holder);
        assertTrue(interfaces.contains(IHasNumberFormatDetails.Mutable.class));
        assertTrue(interfaces.contains(IHasNumericFormat.Mutable.class));
        // "0.00" has two digits after the point, so the result is 2. The int cast selects the
        // assertEquals(long, long) overload.
        assertEquals(2, (int) AdaptableUtilities.getInterface(holder, IHasNumericFormat.Mutable.class).getDecimalPlaces());
    }
}
