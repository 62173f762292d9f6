/*
 * Tracks, per thread, which source objects already have a copy during one bracketed clone
 * operation, so shared or cyclic references map to a single copy. Callers bracket work with begin
 * and end; nested begins only raise a depth counter, and the map is cleared when the outermost end
 * brings depth back to zero. Lookups and registrations outside a bracket throw. Keys compare by
 * reference identity, not equals.
 */
package com.dornelix.general.core.internal;

import com.dornelix.general.core.api.SubxPublicCloneable;
import com.dornelix.general.core.iapi.XCloneContext;
import com.dornelix.general.core.iapi.collection.CollectionUtilities;

import java.util.Map;

public class CloneContext implements XCloneContext
{
    /**
     * One Context per thread, created lazily by getContext, so threads never share clone maps.
     */
    ThreadLocal<Context> context = new ThreadLocal<Context>();

    private Context getContext()
    {
        Context ctx = context.get();
        if (ctx == null)
        {
            ctx = new Context();
            context.set(ctx);
        }

        return ctx;
    }

    public boolean begin()
    {
        return getContext().begin();
    }

    public <T> T clone(T source, T clone)
    {
        return getContext().clone(source, clone);
    }

    public <T> T getCloned(T source, boolean returnSource)
    {
        return getContext().getCloned(source, returnSource);
    }

    public <T extends SubxPublicCloneable> T clone(T source)
    {
        return getContext().clone(source);
    }

    public boolean end()
    {
        return getContext().end();
    }

    private static class Context
    {
        int depth = 0;
        Map<Key, Object> map = CollectionUtilities.createHashMap();

        /**
         * Returns true only for the outermost begin, when depth goes from 0 to 1.
         */
        public boolean begin()
        {
            depth++;
            if (depth == 1)
                return true;
            else
                return false;
        }

        /**
         * Returns true only when depth returns to zero, which is also when the map is cleared, so
         * copies from one operation never leak into the next.
         */
        public boolean end()
        {
            depth--;
            if (depth == 0)
                map.clear();

            if (depth == 0)
                return true;
            else
                return false;
        }

        @SuppressWarnings("unchecked")
        public <T> T clone(T source, T clone)
        {
            if (depth == 0)
                throw new RuntimeException("CloneContext accessed outside of bracketing");
            map.put(new Key(source), clone);
            return clone;
        }

        @SuppressWarnings("unchecked")
        public <T> T getCloned(T source, boolean returnSource)
        {
            if (depth == 0)
                throw new RuntimeException("CloneContext accessed outside of bracketing");
            T value = (T)map.get(new Key(source));
            // A missing entry gives null, or the source itself when returnSource is set, letting
            // callers keep references that were not cloned.
            if (value == null && returnSource)
                return source;
            return value;
        }

        @SuppressWarnings("unchecked")
        public <T extends SubxPublicCloneable> T clone(T source)
        {
            if (depth == 0)
                throw new RuntimeException("CloneContext accessed outside of bracketing");
            Key key = new Key(source);
            T clone = (T)map.get(key);
            // The first request for an instance calls source.clone() and records the result; later
            // requests for the same instance get that copy.
            if (clone == null)
            {
                clone = (T)source.clone();
                map.put(key, clone);
            }

            return clone;
        }
    }

    /**
     * Registers cloneable as the copy of clonable before cloner.cloneObjectState runs, so lookups
     * of the original during state copying find this copy; end runs even if copying throws.
     */
    public <S, T extends S> T clone(T cloneable, S clonable, Cloner<T> cloner)
    {
        begin();
        try
        {
            @SuppressWarnings("unchecked") T retval = (T) clone(clonable, (S) cloneable);
            cloner.cloneObjectState(retval);
            return retval;
        }
        finally
        {
            end();
        }
    }

    /**
     * Uses identity hash and ==, so two equal but distinct sources get separate copies.
     */
    private static class Key
    {
        final Object ref;

        Key(Object ref)
        {
            this.ref = ref;
        }

        @Override
        public int hashCode()
        {
            return System.identityHashCode(ref);
        }

        @Override
        public boolean equals(Object obj)
        {
            if (this == obj)
                return true;
            if (obj == null)
                return false;
            if (getClass() != obj.getClass())
                return false;
            final Key other = (Key)obj;
            if (other.ref == ref)
                return true;
            return false;
        }
    }
}
