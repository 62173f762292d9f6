/*
 * Keeps per-thread stacks of context objects keyed by class, with the global context as fallback.
 * push and pop maintain one stack per class in a map held in a ThreadLocal, and getContextObject
 * reads the top of the calling thread's stack. performWithContext brackets an operation with a
 * push and a pop in finally, so the stack is restored even when the operation throws. Snapshots
 * capture the top of each stack as a map so that the same set of values can later be pushed and
 * popped as a group.
 */
package com.dornelix.general.core.internal.context;

import com.dornelix.general.core.api.context.XGlobalContext;
import com.dornelix.general.core.api.operation.IOperation;
import com.dornelix.general.core.iapi.Printf;
import com.dornelix.general.core.iapi.collection.CollectionUtilities;
import com.dornelix.general.core.iapi.context.XInternalThreadContext;

import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

public class ThreadContext implements XInternalThreadContext {

    private static final ThreadContext cInstance = new ThreadContext();

    public static ThreadContext instance() {
        return cInstance;
    }

    /**
     * Created for a thread by its first push; stacks emptied by pop stay in the map, which is why
     * getSnapshot skips empty ones.
     */
    ThreadLocal<Map<Class<?>, Stack<?>>> mapLocal;

    public ThreadContext() {
        mapLocal = new ThreadLocal<Map<Class<?>, Stack<?>>>();
    }

    @SuppressWarnings("unchecked")
    public <T> T getContextObject(Class<T> clazz) {
        Map<Class<?>, Stack<?>> localMap = mapLocal.get();
        Stack<T> stack;
        if (localMap != null) {
            stack = (Stack<T>) localMap.get(clazz);
            if (stack != null) {
                if (stack.size() > 0) {
                    return stack.peek();
                }
            }
        }
        // Reached when the thread has no stack or an empty one for the class; a null that was
        // pushed is returned as is and hides the global value.
        return XGlobalContext.cInstance.getContextObject(clazz);
    }

    @SuppressWarnings("unchecked")
    public <T> T pop(Class<T> clazz) {
        Map<Class<?>, Stack<?>> localMap = mapLocal.get();
        Stack<T> stack;
        if (localMap != null) {
            stack = (Stack<T>) localMap.get(clazz);
            // A stack that exists but is empty makes Stack.pop throw EmptyStackException, so pops
            // must match earlier pushes.
            if (stack != null) {
                return stack.pop();
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public <T> void push(Class<? super T> clazz, T object) {
        Map<Class<?>, Stack<?>> localMap = mapLocal.get();
        if (localMap == null) {
            localMap = CollectionUtilities.createHashMap();
            mapLocal.set(localMap);
        }

        Stack<T> stack = (Stack<T>) localMap.get(clazz);
        if (stack == null) {
            stack = new Stack<T>();
            localMap.put(clazz, stack);
        }

        stack.push(object);
    }

    public <T, R> R performWithContext(Class<? super T> clazz, T object, IOperation<R> operation) {
        push(clazz, object);
        try {
            return operation.perform();
        } finally {
            pop(clazz);
        }
    }

    public <R> R performWithContext(Map<Class<?>, Object> contexts, IOperation<R> operation) {
        // The constructor checks every value against its key before anything is pushed, so a bad
        // map throws IllegalArgumentException and leaves the thread's stacks untouched.
        Snapshot snap = new Snapshot(contexts);
        push(snap);
        try {
            return operation.perform();
        } finally {
            pop(snap);
        }
    }

    private static class Snapshot extends HashMap<Class<?>, Object> implements XInternalThreadContext.Snapshot {

        public Snapshot() {
            this(0);
        }

        public Snapshot(int size) {
            super(size);
        }

        public Snapshot(Map<Class<?>, Object> map) {
            this(map.size());
            for (Class<?> clazz : map.keySet()) {
                Object value = map.get(clazz);
                // E.g. an Integer under Number.class passes, while a String under Number.class
                // throws.
                if (value != null && !clazz.isAssignableFrom(value.getClass())) {
                    throw new IllegalArgumentException(Printf.format(
                            "Attempting to set context where {0} is not a subtype of {1}", value, clazz));
                }
                put(clazz, value);
            }
        }

        @SuppressWarnings("unchecked")
        public <T> T getContextObject(Class<T> clazz) {
            return (T) get(clazz);
        }
    };

    @SuppressWarnings("unchecked")
    public Snapshot getSnapshot() {
        Map<Class<?>, Stack<?>> localMap = mapLocal.get();

        if (localMap == null || localMap.size() == 0) {
            return new Snapshot();
        }

        // Only the top of each non-empty stack is copied, so values pushed underneath are not part
        // of the snapshot.
        Snapshot result = new Snapshot(localMap.size());

        for (Map.Entry<Class<?>, Stack<?>> entry : localMap.entrySet()) {
            if (entry.getValue().size() > 0) {
                result.put(entry.getKey(), entry.getValue().peek());
            }
        }

        return result;
    }

    @SuppressWarnings("unchecked")
    public void push(XInternalThreadContext.Snapshot snapshot) {
        // The cast requires a snapshot created by this class, as getSnapshot and
        // performWithContext produce.
        for (Map.Entry<Class<?>, Object> entry : ((Snapshot) snapshot).entrySet()) {
            Class<Object> key = (Class<Object>) entry.getKey();
            Object value = entry.getValue();
            push(key, value);
        }
    }

    public void pop(XInternalThreadContext.Snapshot snapshot) {
        // Pops one level for each key, undoing a matching push of the same snapshot.
        for (Class<?> clazz : ((Snapshot) snapshot).keySet()) {
            pop(clazz);
        }
    }
}
