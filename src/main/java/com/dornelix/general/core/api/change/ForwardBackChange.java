/*
 * Maps undo and redo onto two abstract steps, forward and back; passing invert true swaps them, so
 * redo runs back and undo runs forward.
 */
package com.dornelix.general.core.api.change;

public abstract class ForwardBackChange extends Change {
    private final boolean invert;

    protected ForwardBackChange(boolean invert) {
        this.invert = invert;
    }

    @Override
    public void undo() {
        if( invert )
            forward();
        else
            back();
    }

    @Override
    public void redo() {
        if( invert )
            back();
        else
            forward();
    }

    protected abstract void forward();
    protected abstract void back();
}
