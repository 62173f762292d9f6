package com.dornelix.general.core.iapi.change;

import com.dornelix.general.core.api.change.Change;

/**
 * Transaction Element that generates notify(Will|Did) messages depending on whether it is being done or undone
 */
public abstract class WillDidNotificationChange 
	extends Change {
	
	protected boolean onWill;

	/**
	 * @param willOrDidMessage are
	 *        we generating a will or a did notification when done
	 */
	public WillDidNotificationChange(boolean willOrDidMessage) {
		onWill = willOrDidMessage;
	}

	/**
	 * redoing a will/did notification would be to notify again
	 */
	public void redo() {
		// onWill is fixed at construction. Redo repeats the original notification and undo sends
		// the opposite one, so listeners see a will/did pair matching the direction.
		if (onWill) {
			willDo();
		} else {
			didDo();
		}
	}
	
	abstract protected void didDo();
	
	abstract protected void willDo();

	/**
	 * undoing a will/did notification would be to notify the other type
	 */
	public void undo() {
		if (onWill) {
			didDo();
		} else {
			willDo();
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean isSignificant() {
		// Never significant, so a transaction made only of these is not pushed as an undo step.
		return false;
	}
	
	/**
	 * @return is "WillDidNotifyChange: " + {@link Change#toString()}
	 * @category toString()
	 */
	@Override
	public String toString() {
		return "WillDidNotifyChange: " + super.toString(); //$NON-NLS-1$
	}
}
