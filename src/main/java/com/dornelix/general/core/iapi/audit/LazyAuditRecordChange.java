package com.dornelix.general.core.iapi.audit;

import com.dornelix.general.core.api.change.Change;

/**
 * LazyChange which can be used to add an audit trace entry when undone.
 */
public abstract class LazyAuditRecordChange extends Change {

  /**
   * @see com.dornelix.general.core.api.change.ILazyChange#redo()
   */
  public void redo() {
    // Each phase posts its event only while a record is open, so changes made outside recording
    // leave no trace.
    if (AuditRecordBus.instance().isRecording()) {
      AuditRecordBus.instance().postAuditEvent(getRedoEventDescription());
    }
  }

  /**
   * @see com.dornelix.general.core.api.change.ILazyChange#undo()
   */
  public void undo() {
    if (AuditRecordBus.instance().isRecording()) {
      AuditRecordBus.instance().postAuditEvent(getUndoEventDescription());
    }
  }

  public void firstDo() {
    if (AuditRecordBus.instance().isRecording()) {
      AuditRecordBus.instance().postAuditEvent(getFirstDoEventDescription());
    }
  }

  /**
   * @see com.dornelix.general.core.api.change.ILazyChange#isSignificant()
   */
  public boolean isSignificant() {
    // Audit entries are not significant, so they alone do not count as an undoable edit.
    return false;
  }

  /**
   * Subclasses should return a string which describes the change and the inverse of the change.
   * @return Return the event that describes this change.
   */
  protected abstract String getRedoEventDescription();
  protected abstract String getUndoEventDescription();
  /**
   * By default the first execution is described the same way as a redo.
   */
  protected String getFirstDoEventDescription() {
    return getRedoEventDescription();
  }
}
