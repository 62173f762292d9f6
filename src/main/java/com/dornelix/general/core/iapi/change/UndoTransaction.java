package com.dornelix.general.core.iapi.change;

import com.dornelix.general.core.api.transaction.ITransactionElement;
import com.dornelix.general.core.iapi.transaction.Transaction;

import java.util.Iterator;

/**
 * Undo transactions are transactions that represent a single set of changes that can be undone by the user
 */
public class UndoTransaction
	extends Transaction {

	/**
	 * a human readable description of what kind of work was done in this transaction -- this may be null for auto
	 * generated transactions
	 */
	protected String description;

	/**
	 * Create a transaction
	 * 
	 * @param aDescription a human readable description of what kind of work was done in this transaction -- this may be null for auto generated
	 *        transactions
	 */
	protected UndoTransaction(String aDescription) {
		description = aDescription;
	}

	/**
	 * Gets the description of the actions represented by this transaction
	 * 
	 * @return the description of the actions represented by this transaction
	 */
	public String getDescription() {
		return description;
	}
	
	/**
	 * Returns the first element whose isSignificant() is true, in stored order, or null if none is
	 * significant.
	 */
	public ITransactionElement getFirstSignificantElement() {
		Iterator iter = elements.iterator();
		while(iter.hasNext()) {
			ITransactionElement element = (ITransactionElement)iter.next();
			if (element.isSignificant())
				return element;
		}
		return null;
	}
	
	/**
	 * @return is "description: " + {@link Transaction#toString()})
	 * @category toString()
	 */
	@Override
	public String toString() {
		// The description may be null, in which case the text begins with "null: ".
		return description + ": " + super.toString(); //$NON-NLS-1$
	}

}
