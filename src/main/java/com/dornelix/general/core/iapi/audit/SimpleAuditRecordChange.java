package com.dornelix.general.core.iapi.audit;

import com.dornelix.general.core.api.change.Change;

/**
 * Defines a simple ILazy change which adds the content of one string to the audit record and
 * potentially an inverse string when the change is undone.
 */
public class SimpleAuditRecordChange extends Change {
  private String eventDescription;
  private String undoDescription;

  /**
   * Create the SimpleAuditRecordChange and post it to the undo manager.
   * @param pPostedAuditEvent The posted event to add.
   */
  public static void postAuditRecordChange(String pPostedAuditEvent) {
    // When no inverse text is given, the same text is logged on both redo and undo.
    postAuditRecordChange(pPostedAuditEvent, pPostedAuditEvent);
  }

  /**
   * Create a new audit record change entry and post it to the undo manager. The entry will cause
   * <code>pAuditEvent</code> to be added to the audit record on redo and <code>pUndoEvent</code>
   * to be added to the audit record when <code>this.undo</code> is called().
   * @param pAuditEvent The text discribing this change.
   * @param pUndoEvent The text describing the inverse of the change.
   */
  public static void postAuditRecordChange(String pAuditEvent, String pUndoEvent) {
    // Creating and posting in one step registers the change with the undo manager.
    new SimpleAuditRecordChange(pAuditEvent, pUndoEvent).post();
  }

  /**
   * Create a new instance of a SimpleAuditRecordChange with the provided descriptions.
   * @param pPostedAuditEvent The previously posted audit event.
   * @param pUndoEvent The inverse of the posted audit event.
   */
  public SimpleAuditRecordChange(String pPostedAuditEvent, String pUndoEvent) {
    eventDescription = pPostedAuditEvent;
    undoDescription = pUndoEvent;
  }

  /**
   * @see com.dornelix.general.core.api.change.ILazyChange#redo()
   */
  public void redo() {
    // Nothing is posted when no audit record is open on this thread.
    if (AuditRecordBus.instance().isRecording()) {
      AuditRecordBus.instance().postAuditEvent(eventDescription);
    }
  }

  /**
   * @see com.dornelix.general.core.api.change.ILazyChange#undo()
   */
  public void undo() {
    if (AuditRecordBus.instance().isRecording()) {
      AuditRecordBus.instance().postAuditEvent(undoDescription);
    }
  }
}
