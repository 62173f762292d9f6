/*
 * Contract for checking whether something covers a given target that is lifecycle-aware, XML-able
 * and named.
 */
package com.dornelix.general.core.api.role;

import com.dornelix.general.core.api.notification.ILifecycleObject;
import com.dornelix.general.core.api.property.IHasName;
import com.dornelix.general.core.api.xml.IXMLable;

public interface IGrantTargetImplies {

	<T extends ILifecycleObject & IXMLable & IHasName.Single> boolean implies(T target);

}
