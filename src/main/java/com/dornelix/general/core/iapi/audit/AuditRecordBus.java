package com.dornelix.general.core.iapi.audit;

import com.dornelix.general.core.iapi.logging.Level;
import com.dornelix.general.core.iapi.logging.Logger;
import com.dornelix.general.core.internal.audit.AuditRecord;

import java.util.Stack;

/**
 * Keeps one stack of audit records per thread. The top record is the one that receives new events.
 */
public class AuditRecordBus {
  private final static AuditRecordBus sInstance = new AuditRecordBus();

  public static AuditRecordBus instance() {
    return sInstance;
  }

  private ThreadLocal<Stack<XAuditRecord>> current = new ThreadLocal<Stack<XAuditRecord>>();

  /**
   * Per-thread depth of suppression; while above zero, sub records are not recorded.
   */
  private ThreadLocal<int[]> suppressed = ThreadLocal.withInitial(() -> new int[1]);

  private AuditRecordBus() {

  }

  private Stack<XAuditRecord> getThreadStack() {
    Stack<XAuditRecord> stack = current.get();
    if (stack == null) {
      stack = new Stack<XAuditRecord>();
      current.set(stack);
    }
    return stack;
  }

  public XAuditRecord getCurrentRecord() {
    Stack<XAuditRecord> stack = getThreadStack();
    // An empty stack means nothing is being recorded, so null is returned.
    if (stack.size() == 0) { return null; }
    return current.get().peek();
  }

  //
  // just propagate around the record.
  //
  public void propagate(XAuditRecord pRecord) {
    getThreadStack().push(pRecord);
  }

  public void unpropagate(XAuditRecord pRecord) {
    // Records must be removed in the reverse order they were pushed. A mismatch throws and leaves
    // the stack unchanged.
    if (getThreadStack().peek() != pRecord) { throw new IllegalStateException("Unpropogating non current transaction: " + pRecord); }
    getThreadStack().pop();
  }

  public void beginRecording(XAuditRecord pRecord) {
    getThreadStack().push(pRecord);
  }

  /**
   * Does nothing when no record is open, so the matching unnest must also see no record open.
   */
  public void nest(XAuditRecord pRecord) {
    if (isRecording()) {
      beginRecording(pRecord);
    }
  }

  /**
   * Just like nest, unnest will only unnest if a record is being recorded.
   * @param pRecord The record to remove.
   */
  public void unnest(XAuditRecord pRecord) {
    if (isRecording()) {
      endRecording(pRecord);
    }
  }

  public void endRecording(XAuditRecord pRecord) {
    // An empty stack is checked first so that peek never throws EmptyStackException.
    if (getThreadStack().isEmpty() || (getThreadStack().peek() != pRecord)) { throw new IllegalStateException("End Recording called when audit trail is not current trail"); }
    getThreadStack().pop();

    // A finished record is merged into its parent. SilentRecord instances are dropped, as is a
    // top-level record and, while sub records are suppressed, every record.
    if (!getThreadStack().isEmpty() && !isSuppressingSubRecords()) {
      if (!(pRecord instanceof SilentRecord)) {
        // absorb it into the current stack.
        getThreadStack().peek().addAuditRecord(pRecord);
      }
    }
  }

  public void postAuditEvent(String pEvent) {
    // An event posted with no open record is logged as a warning and otherwise lost; one posted
    // while sub records are suppressed is dropped.
    if (isSuppressingSubRecords()) {
      return;
    }
    if (!getThreadStack().isEmpty()) {
      getThreadStack().peek().addAuditRecord(new AuditRecord(pEvent));
    } else {
      Logger.getLogger("com.dornelix.general.core.iapi.audit.AuditRecordBus").log(Level.cWarning, "Audit Event posted outside of undo transaction");
    }
  }

  public void beginSuppressSubRecords() {
    suppressed.get()[0]++;
  }

  public void endSuppressSubRecords() {
    int[] depth = suppressed.get();
    if (depth[0] > 0) {
      depth[0]--;
    }
  }

  private boolean isSuppressingSubRecords() {
    return suppressed.get()[0] > 0;
  }

  public boolean isRecording() {
    if (getCurrentRecord() != null) { return true; }
    return false;
  }

}
