/*
 * Exposes a set of property descriptors of any target and value type.
 */
package com.dornelix.general.core.api.property;

import java.util.Set;

public interface IHasSilentProperties
{
	Set<XProperty<?, ?>> getSilentProperties();
}
