/*
 * Base for IFindable implementations that stores a context name and reports no findable types;
 * subclasses supply find and replace.
 */
package com.dornelix.general.core.api.find;

public abstract class FindVisitor implements IFindable {

	protected String contextName;
	
	protected FindVisitor(String contextName) {
		this.contextName = contextName;
	}
	
	public String getContextName() {
		return contextName;
	}
	
	public String[] getFindableTypes() {
		return new String[0];
	}

}
