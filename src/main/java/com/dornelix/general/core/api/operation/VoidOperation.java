package com.dornelix.general.core.api.operation;

/**
 * An {@link IOperation} that does not return anything.  A void operation must
 * override the {@link #execute()} method.
 *
 */
public abstract class VoidOperation implements IOperation<Void> {

        /**
         * Always returns null, so callers of a void operation only observe its side effects.
         */
        public Void perform() {
                execute();
                return null;
        }

        /**
         * Subclasses put their work here instead of overriding perform().
         */
        public abstract void execute();

}
