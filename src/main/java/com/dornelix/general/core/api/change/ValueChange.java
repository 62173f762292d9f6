package com.dornelix.general.core.api.change;

/**
 * Records a value before and after the change; undo sets before and redo sets after, so set must
 * accept either value, including null.
 */
public abstract class ValueChange<T> extends Change {
    T before;
    T after;
    public ValueChange(T before,T after) {
        this.before = before;
        this.after = after;
    }
    @Override
    public void undo() {
        set(before);
    }
    @Override
    public void redo() {
        set(after);
    }
    protected abstract void set(T value);
    @Override
    public String toString() {
        return "ValueChange: (" + before + "->" + after + ")" + super.toString();
    }
}
