package com.dornelix.general.core.api.permission;

import com.dornelix.general.core.api.notification.ILifecycleObject;
import com.dornelix.general.core.api.property.IHasName;
import com.dornelix.general.core.api.xml.IXMLable;

/**
 * An interactable is an object which can be interacted with in some way.
 */
public interface IInteractable extends ILifecycleObject, IXMLable, IHasName.Single
{
}
