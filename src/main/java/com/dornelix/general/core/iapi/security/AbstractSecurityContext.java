/*
 * Base for security contexts that stores the context name, supplies a default legacy key index
 * that subclasses may override, and gives subclasses a byte-range copy helper.
 */
package com.dornelix.general.core.iapi.security;

import java.util.Arrays;

public abstract class AbstractSecurityContext implements ISecurityContext {

    private final String name;

    /**
     * CTOR
     */
    public AbstractSecurityContext(final String name) {
        this.name = name;
    }

    /**
     * @see com.dornelix.general.core.iapi.security.ISecurityContext#getName()
     */
    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public int getLegacyKeyIndex() {
        return 24; // Default to 24
    }

    protected byte[] copyOf(final byte[] original,
                            final int pos,
                            final int length) {
        // Copies length bytes starting at pos; if pos + length runs past the array the tail is
        // zero-filled, e.g. pos 2 and length 4 on a 4-byte array gives two data bytes then two
        // zeros, and a pos beyond the array length throws ArrayIndexOutOfBoundsException.
        return Arrays.copyOfRange(original,
                                  pos,
                                  pos + length);
    }

    @Override
    public String toString() {
        return this.name + " Security Context";
    }
}
