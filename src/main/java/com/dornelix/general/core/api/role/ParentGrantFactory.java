package com.dornelix.general.core.api.role;

import com.dornelix.general.core.internal.role.Grant;

/**
 * Builds the grant of one level of the grant hierarchy: the parent's grant with this factory's id
 * extension appended, or, with no parent, a grant whose id is the extension itself.
 */
public class ParentGrantFactory<X extends IGrantContext> implements IParentGrantFactory<X> {

	private final IParentGrantFactory<X> parentFactory;
	private final String idExtension;
	private String label;

	public ParentGrantFactory(IParentGrantFactory<X> parentFactory, String idExtension, String description) {
		this.parentFactory = parentFactory;
		this.idExtension = idExtension;
		this.label = description;
	}

	@Override
	public IParentGrantFactory<X> getParentFactory() {
		return parentFactory;
	}

	@Override
	public <Y extends X> XGrant<Y, XGrant.NullTarget> create(Y grantContext) {
		if (parentFactory == null) {
			return Grant.cFactory.create(grantContext, idExtension);
		}
		return parentFactory.create(grantContext).deriveGrant(idExtension);
	}

	@Override
	public String getLabel() {
		return label;
	}

	@Override
	public void setLabel(String label) {
		this.label = label;
	}

}
