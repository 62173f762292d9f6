/*
 * Int list that is appended to and read by index; cFactory builds PaginatedIntList instances with
 * a given page size or through createConstantInsertionList.
 */
package com.dornelix.general.core.iapi.collection;

import com.dornelix.general.core.internal.collection.PaginatedIntList;

public interface XPaginatedIntList {
    void add(int i);

    int getSize();

    int get(int index);

    Factory cFactory = new PaginatedIntList.Factory();
    interface Factory {
        XPaginatedIntList create(int pageSize);
        XPaginatedIntList createConstantInsertionList();
    }
}
