package com.dornelix.general.core.iapi.audit;

import com.dornelix.general.core.api.change.Change;

/**
 * A change to either suppress or resume sub records being recorded.
 */
public class SuppressRecordChange extends Change {

    private boolean suppress;

    /**
     * Posts a change to suppress sub records that come after this point
     */
    public static void postSuppressSubRecordChange() {
        new SuppressRecordChange(true).post();
    }

    /**
     * Posts a change to resume the recording of sub records
     */
    public static void postEndSuppressSubRecordChange() {
        new SuppressRecordChange(false).post();
    }

    private SuppressRecordChange(boolean suppress) {
        this.suppress = suppress;
    }

    @Override
    public void undo() {
        if (suppress) {
            AuditRecordBus.instance().endSuppressSubRecords();
        } else {
            AuditRecordBus.instance().beginSuppressSubRecords();
        }
    }

    @Override
    public void redo() {
        if (suppress) {
            AuditRecordBus.instance().beginSuppressSubRecords();
        } else {
            AuditRecordBus.instance().endSuppressSubRecords();
        }
    }
}
