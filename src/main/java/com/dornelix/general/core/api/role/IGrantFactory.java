/*
 * Grant factory that adds, to the context-only creation of its parent interface, creation of a
 * grant bound to a specific target object.
 */
package com.dornelix.general.core.api.role;

import com.dornelix.general.core.api.notification.ILifecycleObject;
import com.dornelix.general.core.api.property.IHasName;
import com.dornelix.general.core.api.xml.IXMLable;

public interface IGrantFactory<X extends IGrantContext, T extends ILifecycleObject & IXMLable & IHasName.Single> extends IParentGrantFactory<X> {

	XGrant<X, T> create(X context, T target);

}
