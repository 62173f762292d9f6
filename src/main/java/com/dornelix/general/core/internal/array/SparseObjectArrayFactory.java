/*
 * Builds sparse object arrays, always as the medium variant regardless of the requested size.
 */
package com.dornelix.general.core.internal.array;

import com.dornelix.general.core.iapi.array.XSparseObjectArray;

public class SparseObjectArrayFactory implements XSparseObjectArray.Factory 
{

    public <T> XSparseObjectArray<T> create(int arraySize)
    {
        return new MediumSparseObjectArray<T>(arraySize);
    }

}
