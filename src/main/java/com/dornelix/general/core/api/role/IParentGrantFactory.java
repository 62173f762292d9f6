/*
 * Chain of grant factories that create target-less grants for a context. The nested Factory builds
 * a root factory that has no parent.
 */
package com.dornelix.general.core.api.role;

public interface IParentGrantFactory<X extends IGrantContext> {

	IParentGrantFactory<X> getParentFactory();

	<Y extends X> XGrant<Y, XGrant.NullTarget> create(Y grantContext);

	String getLabel();

	void setLabel(String label);

	class Factory {

		public static <X extends IGrantContext> IParentGrantFactory<X> createRoot() {
			return new ParentGrantFactory<X>(null, "", "");
		}

	}

}
