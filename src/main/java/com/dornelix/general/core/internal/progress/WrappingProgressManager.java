/*
 * Base class for progress managers that stack on a per-thread current manager. push remembers the
 * current manager as parent and installs this instance, and pop restores the parent. Cancellation
 * and title calls are forwarded to the parent and silently dropped while not pushed. Calls to push
 * and pop must be paired in nested order, because pop reinstates whatever manager was current at
 * push time.
 */
package com.dornelix.general.core.internal.progress;

import com.dornelix.general.core.api.progress.IProgressManager;
import com.dornelix.general.core.api.progress.ThreadProgressManager;

public abstract class WrappingProgressManager implements IProgressManager {

    protected IProgressManager parent;

    public void push() {
        this.parent = ThreadProgressManager.getCurrent();
        ThreadProgressManager.setCurrent(this);
    }

    public void pop() {
        ThreadProgressManager.setCurrent(parent);
        // Clearing parent makes later forwarding calls do nothing until the next push.
        parent = null;
    }

    @Override
    public void checkCanceled() throws CanceledException {
        if (parent != null) {
            parent.checkCanceled();
        }
    }

    @Override
    public void endCanCancel() throws CanceledException {
        if (parent != null) {
            parent.endCanCancel();
        }
    }

    @Override
    public void suppressCancel() {
        if (parent != null) {
            parent.suppressCancel();
        }
    }

    @Override
    public void startCanCancel() {
        if (parent != null) {
            parent.startCanCancel();
        }
    }

    @Override
    public void updateTitle(String title) throws CanceledException {
        if (parent != null) {
            parent.updateTitle(title);
        }
    }
}
