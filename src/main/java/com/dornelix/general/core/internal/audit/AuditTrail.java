package com.dornelix.general.core.internal.audit;

import com.dornelix.general.core.api.change.XUndoManager;
import com.dornelix.general.core.api.notification.AbstractNotifier;
import com.dornelix.general.core.api.transaction.ITransaction;
import com.dornelix.general.core.api.xml.IXMLable;
import com.dornelix.general.core.api.xml.InvalidTagException;
import com.dornelix.general.core.api.xml.XMLTag;
import com.dornelix.general.core.iapi.IntegerCache;
import com.dornelix.general.core.iapi.Printf;
import com.dornelix.general.core.iapi.audit.AuditRecordBus;
import com.dornelix.general.core.iapi.audit.XAuditRecord;
import com.dornelix.general.core.iapi.audit.XAuditTrail;
import com.dornelix.general.core.iapi.change.UndoTransaction;
import com.dornelix.general.core.iapi.xml.XMLBooleanTag;
import com.dornelix.general.core.iapi.xml.XMLIntegerTag;
import com.dornelix.general.core.iapi.xml.XMLObjectArrayTag;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

/**
 * This is the base implementation of an audit trail that has all
 * the functionality needed for a generic audit trail.
 *
 */
public class AuditTrail extends AbstractNotifier
		implements IXMLable, XAuditTrail {

	/** The milliseconds in a day */
	public static final long cDay = 24 * 60 * 60 * 1000;

	/** Trail keeps a list of events. */
	private ArrayList<AuditRecord> trail;

	/** Whether we're auditing entries. */
	private boolean isAuditing = false;
	
	/** Sets when the user wants to clear history */
	private ClearHistoryState clearHistorySettings;

	/** Maximum number of entries to keep. */
	private int maxEntries = 600;

	/** The current entry, if any */
	private ThreadLocal<Stack<XAuditRecord>> current = new ThreadLocal<Stack<XAuditRecord>>();

	/** Our one listener for the undo manager. */
	private XUndoManager.Listener listener = new XUndoManager.ListenerAdapter() {
		// Redo is announced with the redo-prefix message and undo with the undo-prefix one; the
		// description comes from an UndoTransaction cast, so any other transaction type fails here.
		public void undoManagerWillRedo(XUndoManager sender, ITransaction transaction) {
			beginRecord(Printf.format(Messages.getString("AuditTrail_RedoPrefix"),
					((UndoTransaction) transaction).getDescription()));
		}

		public void undoManagerDidRedo(XUndoManager sender, ITransaction transaction) {
			endRecord();
		}

		public void undoManagerWillUndo(XUndoManager sender, ITransaction transaction) {
			beginRecord(Printf.format(Messages.getString("AuditTrail_UndoPrefix"),
					((UndoTransaction) transaction).getDescription()));
		}

		public void undoManagerDidUndo(XUndoManager sender, ITransaction transaction) {
			endRecord();
		}

		public void undoManagerDidBeginTransaction(XUndoManager sender, ITransaction transaction) {
			String event;
			if (transaction instanceof UndoTransaction)
				event = ((UndoTransaction) transaction).getDescription();
			else
				event = Messages.getString("AuditTrail_GenericLabel");
			beginRecord(event);
		}

		public void undoManagerDidCommitTransaction(XUndoManager sender, ITransaction transaction) {
			endRecord();
		}

		// Rollback has no matching Did callback, so the records opened for this transaction are
		// closed here: the bus is drained of nested records until it reaches the current one,
		// which is then closed too, and one entry is popped.
		public void undoManagerWillRollbackTransaction(XUndoManager sender, ITransaction transaction) {
			// End any nested records for this transaction.
			if (getCurrent() != null) {
				XAuditRecord record;
				// Relies on the bus holding the current record somewhere below its top; if it
				// never returns it, this loop does not end.
				while ((record = AuditRecordBus.instance().getCurrentRecord()) != getCurrent())
					AuditRecordBus.instance().endRecording(record);
				// End of last record (originally current)
				AuditRecordBus.instance().endRecording(getCurrent());
			}
			setCurrent(null);
		}

		// While auditing is off nothing is pushed, but the matching endRecord still pops, so with
		// nested transactions it can pop an entry that an outer begin pushed.
		protected void beginRecord(String event) {
			if (isAuditing()) {
				setCurrent(new AuditRecord(event));
				AuditRecordBus.instance().beginRecording(getCurrent());
			}
		}

		// Only the sub-records are posted to the trail, never the record itself; a transaction
		// that logged no events leaves no entry. The pop runs even when nothing is current, which
		// is harmless on an empty stack.
		protected void endRecord() {
			if (getCurrent() != null) {
				XAuditRecord current = getCurrent();
				AuditRecordBus.instance().endRecording(current);
				// Add any sub-records
				if (current.getSubRecords().size() > 0) {
					for (XAuditRecord subRecord : current.getSubRecords()) {
						postEvent(subRecord);
					}
				}
			}
			setCurrent(null);
		}

	};

	/**
	 * Constructor.
	 */
	public AuditTrail() {
		trail = new ArrayList<AuditRecord>();
	}

	/* (non-Javadoc)
	 * @see com.dornelix.general.core.iapi.audit.XAuditTrail#wire(com.dornelix.general.core.api.change.XUndoManager)
	 */
	@Override
	public void wire(XUndoManager manager) {
		manager.addListener(listener);
	}

	/* (non-Javadoc)
	 * @see com.dornelix.general.core.iapi.audit.XAuditTrail#unwire(com.dornelix.general.core.api.change.XUndoManager)
	 */
	@Override
	public void unwire(XUndoManager manager) {
		manager.removeListener(listener);
	}

	/* (non-Javadoc)
	 * @see com.dornelix.general.core.iapi.audit.XAuditTrail#postEvent(java.lang.String)
	 */
	@Override
	public void postEvent(String event) {
		// Events go to the open record for this thread when there is one, so they end up as
		// sub-records; otherwise each event becomes its own top-level entry.
		if (isAuditing()) {
			// Is there an active record?
			if (getCurrent() != null)
				AuditRecordBus.instance().postAuditEvent(event);
			else
				postEvent(new AuditRecord(event));
		}
	}

	/**
	 * Appends without checking isAuditing and drops only the oldest entry, so the trail holds at
	 * most maxEntries as long as the limit is not lowered elsewhere; listeners hear about each
	 * entry after it is stored.
	 */
	public void postEvent(XAuditRecord entry) {
		trail.add((AuditRecord) entry);
		if (trail.size() > maxEntries) {
			trail.remove(0);
		}
		for (XAuditTrail.Listener listener : getListenerArray(XAuditTrail.Listener.class)) {
			listener.auditEntryPosted(this, entry);
		}
	}

	/**
	 * Trim the list to contain at most the specified number of days worth of
	 * entries.
	 * 
	 * @param days
	 *            The number of days of entries to keep
	 */
	protected void trimListToDays(int days) {
		// Whole days since the epoch in UTC, e.g. with days = 1, an entry from two calendar days
		// ago gives 2 - 0 > 1 and is removed, while one from yesterday is kept.
		long today = System.currentTimeMillis() / cDay;

		for (Iterator<AuditRecord> iterator = trail.iterator(); iterator.hasNext();) {
			XAuditRecord entry = iterator.next();
			long day = entry.getTimeStamp() / cDay;
			if (today - day > days)
				iterator.remove();
		}
	}

	/* (non-Javadoc)
	 * @see com.dornelix.general.core.iapi.audit.XAuditTrail#getTrail()
	 */
	@Override
	public ArrayList<AuditRecord> getTrail() {
		// Returns the live list; trimToEntries replaces it, so a caller holding it may keep a list
		// the trail no longer uses.
		return trail;
	}

	/* (non-Javadoc)
	 * @see com.dornelix.general.core.iapi.audit.XAuditTrail#clearHistory()
	 */
	@Override
	public void clearHistory() {
		trail.clear();
		if (isAuditing())
			postEvent(Messages.getString("AuditTrail1")); //$NON-NLS-1$
	}

	/* (non-Javadoc)
	 * @see com.dornelix.general.core.iapi.audit.XAuditTrail#clearHistory(int, boolean)
	 */
	@Override
	public void clearHistory(int number, boolean days) {
		if (days)
			trimListToDays(number);
		else
			trimToEntries(number);
		if (isAuditing())
			postEvent(
					Printf.format(
							days ? Messages.getString("AuditTrail2") : Messages.getString("AuditTrail3"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
							number));
	}

	/* (non-Javadoc)
	 * @see com.dornelix.general.core.iapi.audit.XAuditTrail#getMaxEntries()
	 */
	@Override
	public int getMaxEntries() {
		return maxEntries;
	}

	/* (non-Javadoc)
	 * @see com.dornelix.general.core.iapi.audit.XAuditTrail#setMaxEntries(int)
	 */
	@Override
	public void setMaxEntries(int newMax) {
		// The message is posted before the limit changes, so it is counted and possibly trimmed
		// under the new limit.
		if (isAuditing())
			postEvent(Printf.format(Messages.getString("AuditTrail5"), maxEntries, newMax)); //$NON-NLS-1$
		maxEntries = newMax;
		trimToEntries(maxEntries);
	}

	/**
	 * Keeps only the last entries of the trail.
	 * 
	 * @param entries
	 *            The number of entries to keep
	 */
	private void trimToEntries(int entries) {
		// Copies the newest entries into a new list. The inner size test is always true here, and
		// a negative count throws from subList.
		if (trail.size() > entries)
			trail = new ArrayList<AuditRecord>(trail.subList((trail.size() > entries ? trail.size() - entries : 0),
					trail.size()));
	}

	/* (non-Javadoc)
	 * @see com.dornelix.general.core.iapi.audit.XAuditTrail#getLength()
	 */
	@Override
	public int getLength() {
		return trail.size();
	}

	/* (non-Javadoc)
	 * @see com.dornelix.general.core.iapi.audit.XAuditTrail#startAuditing()
	 */
	@Override
	public void startAuditing() {
		// The flag is set first so the start message itself is recorded; stopAuditing posts before
		// clearing it for the same reason.
		isAuditing = true;
		postEvent(Messages.getString("AuditTrail7")); //$NON-NLS-1$
	}

	/* (non-Javadoc)
	 * @see com.dornelix.general.core.iapi.audit.XAuditTrail#stopAuditing()
	 */
	@Override
	public void stopAuditing() {
		postEvent(Messages.getString("AuditTrail8")); //$NON-NLS-1$
		isAuditing = false;
	}

	/* (non-Javadoc)
	 * @see com.dornelix.general.core.iapi.audit.XAuditTrail#isAuditing()
	 */
	@Override
	public boolean isAuditing() {
		return isAuditing;
	}

	private static final XMLTag sTrailTag = XMLObjectArrayTag.createObjectArrayTag("entries", XAuditRecord.cFactory, //$NON-NLS-1$
			"entry", false); //$NON-NLS-1$

	private static final XMLTag sAuditingTag = new XMLBooleanTag("auditing"); //$NON-NLS-1$

	private static final XMLTag sMaxEntriesTag = new XMLIntegerTag("max-entries"); //$NON-NLS-1$

	/* (non-Javadoc)
	 * @see com.dornelix.general.core.api.xml.IXMLable#getXMLTags()
	 */
	public List<XMLTag> getXMLTags() {
		List<XMLTag> list = new ArrayList<XMLTag>();

		list.add(sTrailTag);
		list.add(sAuditingTag);
		list.add(sMaxEntriesTag);

		return list;
	}

	/* (non-Javadoc)
	 * @see com.dornelix.general.core.api.xml.IXMLable#getXMLTagValue
	 * (com.dornelix.general.core.api.xml.XMLTag)
	 */
	public Object getXMLTagValue(XMLTag tag) {
		if (tag == sTrailTag)
			return getTrail();
		if (tag == sAuditingTag)
			return isAuditing ? Boolean.TRUE : Boolean.FALSE;
		if (tag == sMaxEntriesTag)
			return IntegerCache.get(maxEntries);
		throw new InvalidTagException(this, tag);
	}

	/* (non-Javadoc)
	 * @see com.dornelix.general.core.api.xml.IXMLable#setXMLTagValue(com.dornelix.general.core.api.
	 * xml.XMLTag, java.lang.Object)
	 */
	public void setXMLTagValue(XMLTag tag, Object value) {
		// Restored values are assigned without checks, so a restored trail longer than max-entries
		// is trimmed only on the next post or setMaxEntries.
		if (tag == sTrailTag)
			trail = (ArrayList<AuditRecord>) value;
		else if (tag == sAuditingTag)
			isAuditing = (Boolean) value;
		else if (tag == sMaxEntriesTag)
			maxEntries = (Integer) value;
		else
			throw new InvalidTagException(this, tag);
	}

	/* (non-Javadoc)
	 * @see com.dornelix.general.core.iapi.audit.XAuditTrail#hasAudit()
	 */
	@Override
	public boolean hasAudit() {
		if (trail.size() > 0)
			return true;
		return false;
	}
	
	/* (non-Javadoc)
	 * @see com.dornelix.general.core.iapi.audit.XAuditTrail#getClearHistorySettings()
	 */
	@Override
	public ClearHistoryState getClearHistorySettings() {
		if (clearHistorySettings == null)
			clearHistorySettings = new ClearHistoryState();
		return clearHistorySettings;
	}

	/* (non-Javadoc)
	 * @see com.dornelix.general.core.iapi.audit.XAuditTrail#setClearHistorySettings(com.dornelix.general.core.iapi.audit.XAuditTrail.ClearHistoryState)
	 */
	@Override
	public void setClearHistorySettings(ClearHistoryState clearHistorySettings) {
		this.clearHistorySettings = clearHistorySettings;
	}

	/**
	 * @param newCurrent the record to push, or null to pop the current one
	 */
	private void setCurrent(XAuditRecord newCurrent) {
		// Each thread has its own stack of open records, so nested transactions on one thread nest
		// their records, and threads never share a current record.
		Stack<XAuditRecord> stack = current.get();
		if (stack == null) {
			stack = new Stack<XAuditRecord>();
			current.set(stack);
		}
		if (newCurrent == null && !stack.isEmpty())
			stack.pop();
		else if (newCurrent != null)
			stack.push(newCurrent);

		// If the stack is empty, remove it from the thread local.
		if (stack.isEmpty())
			current.set(null);
	}

	/**
	 * @return the current
	 */
	private XAuditRecord getCurrent() {
		if (current.get() != null && !current.get().isEmpty())
			return current.get().peek();
		return null;
	}
}
