/*
 * Moves a value between two captured states: undo passes before to set, redo passes after, and set
 * hands the value to the stored setter.
 */
package com.dornelix.general.core.api.change;

import java.util.function.Consumer;

public abstract class ValueChange<T> extends Change {
    T before;
    T after;
    /**
     * Stays null unless the three-argument constructor supplies it, and set calls it directly.
     */
    Consumer<? super T> setter;
    public ValueChange(T before,T after) {
        this.before = before;
        this.after = after;
    }
    /**
     * Builds a change whose set hands the value to the given setter.
     */
    public ValueChange(T before,T after,Consumer<? super T> setter) {
        this(before, after);
        this.setter = setter;
    }
    @Override
    public void undo() {
        set(before);
    }
    @Override
    public void redo() {
        set(after);
    }
    protected void set(T value) {
        setter.accept(value);
    }
    @Override
    public String toString() {
        return "ValueChange: (" + before + "->" + after + ")" + super.toString();
    }
}
