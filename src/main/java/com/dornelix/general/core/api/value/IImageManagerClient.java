package com.dornelix.general.core.api.value;

import com.dornelix.general.core.api.property.IHasAnonymousProperties;

/**
 * The interface that must be implemented by any client of an image manager. The
 * client exposes anonymous properties.
 */
public interface IImageManagerClient extends IHasAnonymousProperties {
}
