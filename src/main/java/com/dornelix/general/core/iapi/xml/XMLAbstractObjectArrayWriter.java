/*
 * Supplies items to the collection writer by position: nextItem returns getItemAt at the current
 * index and then advances it, and reset rewinds to zero so each write starts at the first item.
 */
package com.dornelix.general.core.iapi.xml;

import com.dornelix.general.core.api.xml.XMLDataWriter;

/**
 * Abstract array writer that has a length.
 * 
 */
public abstract class XMLAbstractObjectArrayWriter extends
        XMLAbstractObjectCollectionWriter {

    int index;
    
    public XMLAbstractObjectArrayWriter(String itemTag, XMLDataWriter dataWriter){
        super(itemTag, dataWriter);
    }

    protected Object nextItem() {
        return getItemAt(index++);
    }

    protected abstract Object getItemAt(int index);

    public void reset(Object value) {
        index = 0;
    }

}
