/*
 * Records transaction elements and replays them as one unit, backward for undo and forward for
 * redo. begin opens it, and add keeps elements only while it is open, creating the list on first
 * use. rollback and rollforward close it and then undo or redo everything. commit runs each
 * element's afterRedo and closes. Undo and redo reverse partial work when an element fails, then
 * rethrow it wrapped in a TransactionException. Significance comes from the elements, so a
 * Transaction added to another counts only if it holds a significant element.
 */
package com.dornelix.general.core.iapi.transaction;

import com.dornelix.general.core.api.transaction.ITransaction;
import com.dornelix.general.core.api.transaction.ITransactionElement;
import com.dornelix.general.core.iapi.change.TransactionException;
import com.dornelix.general.core.iapi.logging.Level;
import com.dornelix.general.core.iapi.logging.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * This is the default transaction class, applications may implement a simliar
 * class to leverage the transaction infrastructure, and use them much like the
 * the transactions used here.
 */
public class Transaction
		implements
			ITransaction {

	private static final Logger cLogger = Logger
			.getLogger("com.dornelix.general.core.iapi.change.Transaction");

	protected List<ITransactionElement> elements;

	protected boolean open = false;

	@Override
	public void begin(
	) {

		open = true;
	}

	@Override
	public void add(
			final ITransactionElement change
	) {

		// Elements added before begin or after commit, rollback or rollforward are dropped.
		if (open) {

			if (elements == null) {

				elements = new ArrayList<ITransactionElement>();
			}

			elements.add(change);

		} else if (change.isSignificant()) {

			// Insignificant elements are dropped without logging.
			cLogger.log(	Level.cSevere,
					"Posting transaction elements outside of initial transaction boundary.");
		}
	}

	/**
	 * Undoes the elements in reverse order; if one fails, the elements already
	 * undone are redone before the failure is reported.
	 */
	@Override
	public final void undo(
	) {

		if (elements != null) {

			try {

				int ct = elements.size();

				try {

					while (--ct >= 0) {

						elements.get(ct).undo();
					}
				} catch (final Throwable t) {

					// Only the elements already undone are redone, not the failing one. With three
					// elements, if element 1 fails, ct is 1, so only element 2 is redone.
					while (++ct < elements.size()) {

						elements.get(ct).redo();
					}

					throw t;
				}

				// afterUndo runs in forward order, and only once every undo has succeeded.
				for (final ITransactionElement change : elements) {

					change.afterUndo();
				}

			} catch (final Throwable t) {

				// The Throwable rethrown from the inner handler also arrives here, so every
				// failure leaves as a TransactionException.
				throw new TransactionException("During undo of " + this, t);
			}
		}
	}

	@Override
	public void firstDo(
	) {
	}

	/**
	 * Redoes the elements in order; if one fails, the elements already redone
	 * are undone before the failure is reported.
	 */
	@Override
	public final void redo(
	) {

		if (elements != null) {

			try {
				// Starting at -1 lets the pre-increment visit index 0 first.
				int ct = -1;

				try {

					while (++ct < elements.size()) {

						elements.get(ct).redo();
					}
				} catch (final Throwable t) {

					// If element 1 of three fails, ct is 1, so only element 0 is undone. The
					// failing element is left as it is.
					while (--ct >= 0) {

						elements.get(ct).undo();
					}

					throw t;
				}

				for (final ITransactionElement change : elements) {

					change.afterRedo();
				}

			} catch (final Throwable t) {

				throw new TransactionException("During redo of " + this, t);
			}
		}
	}

	@Override
	public void rollback(
	) {

		open = false;

		undo();
	}

	@Override
	public void rollforward(
	) {

		open = false;

		redo();
	}

	@Override
	public void afterUndo(
	) {
	}

	@Override
	public void afterRedo(
	) {
	}

	@Override
	public void commit(
	) {
		if (elements != null) {
			for (int ct = 0; ct < elements.size();) {
				// commit uses the afterRedo hook, the same one redo calls after replaying.
				elements.get(ct++).afterRedo();
			}
		}

		if (hasElements()) {

			cLogger.log(Level.cDebug, "Transaction ''{0}'' = {1}", this,
					elements.size());
		}

		open = false;
	}

	@Override
	public boolean hasElements(
	) {

		if ((elements != null) && (elements.size() > 0)) {

			return true;

		} else {

			return false;
		}
	}

	public boolean hasSignificantElements(
	) {

		if (elements == null) {

			return false;
		}

		for (final ITransactionElement element : elements) {

			if (element.isSignificant()) {

				return true;
			}
		}

		return false;
	}

	@Override
	public int getNumberOfSignificantElements(
	) {

		if (elements == null) {

			return 0;
		}

		int count = 0;

		for (final ITransactionElement element : elements) {

			if (element.isSignificant()) {

				count++;
			}
		}

		return count;
	}

	@Override
	public boolean isSignificant(
	) {

		return hasSignificantElements();
	}

	@Override
	public String toString(
	) {

		// The identity hash tells apart instances with equal contents in log output.
		final StringBuffer buffer = new StringBuffer(getClass().getName());

		buffer.append("#").append(System.identityHashCode(this));

		buffer.append("[Number of elements: ");

		buffer.append(	(elements != null)
				? elements.size()
				: 0);

		buffer.append(", Significant = ");

		// This scans the elements again, which costs time on large transactions.
		buffer.append(isSignificant());

		buffer.append("]");

		return buffer.toString();
	}
}
