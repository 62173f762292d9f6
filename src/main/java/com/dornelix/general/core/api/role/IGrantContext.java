package com.dornelix.general.core.api.role;

/**
 * 
 * <code>IGrantContext</code> is a marker interface for an object that can be used to provide a 
 * context for a {@link XGrant}
 * 
 * @see ParentGrantFactory
 * @see XGrant
 * @see XRole
 * @see XSession
 *
 */
public interface IGrantContext {

}
