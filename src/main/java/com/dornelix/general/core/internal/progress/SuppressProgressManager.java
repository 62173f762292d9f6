/*
 * Hides nested progress: once pushed, it shows an optional fixed message on the parent and then
 * drops every percentage and title update.
 */
package com.dornelix.general.core.internal.progress;

public class SuppressProgressManager extends WrappingProgressManager {

    final String message;

    public SuppressProgressManager(String message) {
        this.message = message;
    }

    @Override
    public void push() {
        super.push();
        if (message != null) {
            parent.update(message);
        }
    }

    /**
     * Cancellation calls still reach the parent through the inherited forwarding methods.
     */
    @Override
    public void update(double percentageCompleted) throws CanceledException {
    }

    @Override
    public void update(String title) throws CanceledException {
    }
}
