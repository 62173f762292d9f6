/*
 * Callback that adds transferables to a supplied SubxTransferableCollection.
 */
package com.dornelix.general.core.iapi.clipboard;

public interface IDataFlavorContributor {
    void contributeTransferables(SubxTransferableCollection c);
}
