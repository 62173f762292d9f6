/*
 * Opens and closes a nested audit record through undoable changes. beginRecord posts a change
 * whose first do opens a record under the description, whose undo closes it and whose redo reopens
 * it with a redo prefix. endRecord posts a change whose redo closes the record and whose undo
 * reopens it with an undo prefix. Both post nothing unless the calling thread is already
 * recording.
 */
package com.dornelix.general.core.iapi.audit;

import com.dornelix.general.core.api.change.Change;
import com.dornelix.general.core.internal.audit.AuditRecord;

public class CompoundAuditRecord {
  private String description;

  private XAuditRecord record;

  public static CompoundAuditRecord beginCompoundRecord(String pString) {
    CompoundAuditRecord record = new CompoundAuditRecord(pString);
    record.beginRecord();
    return record;
  }

  public CompoundAuditRecord(String pString) {
    description = pString;
  }

  public void beginRecord() {
    if (AuditRecordBus.instance().isRecording()) {
      new Change() {
        @Override
        public void redo() {
          _begin(Messages.getString("CompoundAuditRecord_RedoPrefix") + description);
        }

        @Override
        public void undo() {
          _end();
        }

        @Override
        public void firstDo() {
          _begin(description);
        }

        @Override
		public boolean isSignificant() {
          return false;
        }
      }.post();
    }
  }

  protected void _begin(String pD) {
    record = new AuditRecord(pD);
    AuditRecordBus.instance().beginRecording(record);
  }

  public void endRecord() {
    if (AuditRecordBus.instance().isRecording()) {
      new Change() {
        @Override
        public void redo() {
          _end();
        }

        @Override
        public void undo() {
          _begin(Messages.getString("CompoundAuditRecord_UndoPrefix") + description);
        }

        @Override
		public boolean isSignificant() {
          return false;
        }
      }.post();
    }
  }

  /**
   * The record opened by the last _begin must be on top of the thread's stack, or AuditRecordBus
   * throws IllegalStateException.
   */
  protected void _end() {
    AuditRecordBus.instance().endRecording(record);
    record = null;
  }
}
