/*
 * Builds a grant on a specific target in two steps. It first makes the context-only grant through
 * the inherited create, then derives from that grant one bound to the given target.
 */
package com.dornelix.general.core.api.role;

import com.dornelix.general.core.api.notification.ILifecycleObject;
import com.dornelix.general.core.api.property.IHasName;
import com.dornelix.general.core.api.xml.IXMLable;

public class GrantFactory<X extends IGrantContext, T extends ILifecycleObject & IXMLable & IHasName.Single>
		extends ParentGrantFactory<X> implements IGrantFactory<X, T> {

	public GrantFactory(IParentGrantFactory<X> parentFactory, String idExtension, String description) {
		super(parentFactory, idExtension, description);
	}

	@Override
	public XGrant<X, T> create(X context, T target) {
		return create(context).deriveGrant(target);
	}

}
