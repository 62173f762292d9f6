/*
 * SubxList that reports its page size; cFactory builds PaginatedList instances with or without an
 * explicit page size.
 */
package com.dornelix.general.core.iapi.collection;

import com.dornelix.general.core.internal.collection.PaginatedList;

public interface XPaginatedList<T> extends SubxList<T> {
    Factory cFactory = new PaginatedList.Factory();

    int getPageSize();

    interface Factory {
        <T> XPaginatedList<T> create();
        <T> XPaginatedList<T> create(int pageSize);
    }
}
