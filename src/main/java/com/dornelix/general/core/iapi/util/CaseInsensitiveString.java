package com.dornelix.general.core.iapi.util;

/**
 * Wraps a string so equals and hashCode ignore case, which makes it usable as a case-insensitive
 * map key; toString gives back the original spelling.
 */
public class CaseInsensitiveString {

    final String target;

    public CaseInsensitiveString(final String targetString) {
        super();
        target = targetString;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj instanceof CaseInsensitiveString) {
            final CaseInsensitiveString other = (CaseInsensitiveString) obj;
            return target.equalsIgnoreCase(other.target);
        }
        return false;
    }

    /**
     * Cached hash; 0 means not computed yet, so a string whose hash really is 0 (such as the empty
     * string) is recomputed on every call.
     */
    int hash;

    @Override
    public int hashCode() {
        int h = hash;
        if (h == 0) {
            final int len = target.length();
            for (int i = 0; i < len; i++) {
                // Same scheme as java.lang.String, but on characters upper- then lowercased (as
                // equalsIgnoreCase compares them) so that strings differing only in case get the
                // same hashcode
                h = 31 * h + Character.toLowerCase(Character.toUpperCase(target.charAt(i)));
            }
            hash = h;
            return h;
        }
        return h;
    }

    @Override
    public String toString() {
        return target;
    }

}
