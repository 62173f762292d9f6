/*
 * Transaction that is itself a transaction element and groups other elements, with begin, commit,
 * rollback and rollforward.
 */
package com.dornelix.general.core.api.transaction;

public interface ITransaction extends ITransactionElement {
	public void begin();

	/** Adds an element to this transaction. */
	public void add(ITransactionElement element);

	public boolean hasElements();

	public void rollforward();

	public void rollback();
	
	public void commit();
	
	public int getNumberOfSignificantElements();

}
