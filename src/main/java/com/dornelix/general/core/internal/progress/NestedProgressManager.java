/*
 * Splits the parent's progress range into equal steps. Each step's own 0-to-1 progress is mapped
 * into that step's slice, and titles sent to the parent are prefixed with this manager's name.
 * push installs the manager and reports the start, incrementStep moves to the next slice, and pop
 * reports full completion before restoring the parent.
 */
package com.dornelix.general.core.internal.progress;

public class NestedProgressManager extends WrappingProgressManager {

    final String name;
    final double incrementPerStep;
    int currentStep;

    public NestedProgressManager(String name, int steps) {
        this.name = name;
        // With steps = 4 each slice is 0.25 of the parent.
        this.incrementPerStep = 1.0 / (double) steps;
    }

    public void incrementStep() {
        this.currentStep++;
        update(0.0);
    }

    @Override
    public void push() {
        super.push();
        // A null title sends just the name to the parent, which marks the start of this nested
        // phase.
        update(null);
        update(0.0);

    }

    @Override
    public void pop() {
        // Completion is reported before super.pop clears parent, because parent is null after that
        // call.
        this.parent.update(1.0);
        super.pop();

    }

    @Override
    public void update(double percentageCompleted) throws CanceledException {
        // Scale the progress of the current step into the parent's range.
        if (parent != null) {
            // Example: with 4 steps, currentStep 2 and 0.5 done, the parent receives (2 + 0.5) *
            // 0.25 = 0.625.
            parent.update((this.currentStep + percentageCompleted) * this.incrementPerStep);
        }
    }

    @Override
    public void update(String title) throws CanceledException {
        if (name != null) {
            if (title != null) {
                // Example: name "Import" with title "files" shows as "Import : files".
                parent.update(name + " : " + title);//$NON-NLS-1$
            } else {
                parent.update(name);
            }
        } else {
            parent.update(title);
        }
    }

}
