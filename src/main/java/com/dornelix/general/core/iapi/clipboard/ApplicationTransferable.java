/*
 * Interface exposing one untyped object through a single getter.
 */
package com.dornelix.general.core.iapi.clipboard;

public interface ApplicationTransferable {
    public Object getApplicationTransferable();
}
