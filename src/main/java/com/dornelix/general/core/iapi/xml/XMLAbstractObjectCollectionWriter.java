/*
 * Writes a collection element whose attributes give the item count and whose content is one item
 * tag per item. Subclasses supply getItemCount and nextItem; writeContent calls nextItem exactly
 * getItemCount times and writes each item through an ItemTag that hands out a clone of the item
 * writer.
 */
package com.dornelix.general.core.iapi.xml;

import com.dornelix.general.core.api.progress.TaskProgress;
import com.dornelix.general.core.api.xml.XMLDataReader;
import com.dornelix.general.core.api.xml.XMLDataWriter;
import com.dornelix.general.core.api.xml.XMLTag;
import com.dornelix.general.core.api.xml.XXMLWriter;
import com.dornelix.general.core.iapi.IntegerCache;

import java.util.HashMap;
import java.util.Map;

/**
 * An XMLDataWriter that directly writes out the contents of a list to the
 * output without using intermediate objects.
 */
public abstract class XMLAbstractObjectCollectionWriter extends
        XMLDataWriter {

    protected XMLDataWriter objectWriter;

    protected String itemTag;

    protected boolean progress;

    public XMLAbstractObjectCollectionWriter(String itemTag,
            XMLDataWriter itemWriter) {
        this.itemTag = itemTag;
        this.objectWriter = itemWriter;
    }

    public void progress() {
        this.progress = true;
    }

    public boolean hasContent() {
        if(getItemCount() > 0) {
            return true;
        }
        return false;
    }

    public Map<String, Object> getAttributes() {
        Map<String, Object> attrs = new HashMap<String, Object>(1);
        int count = getItemCount();
        // An empty collection gets no count attribute, which the collection reader treats as a
        // size of zero; hasContent likewise reports false.
        if(count > 0) {
            attrs.put("count", IntegerCache.get(count));
        }
        return attrs;
    }

    public void writeContent(XXMLWriter writer) {
        XMLDataWriter objectWriter = this.objectWriter.clone();
        ItemTag tag = new ItemTag(itemTag, objectWriter);
        int count = getItemCount();
        if(progress)
            TaskProgress.beginTask(count);
        try {
            for(int i = 0; i < count; i++) {
                // nextItem must already be positioned at the first item, since the loop only
                // advances it.
                XMLFileWriter.writeTag(writer, tag, nextItem());
                if(progress)
                    TaskProgress.increment();
            }
        } catch(RuntimeException e) {
            // Any runtime failure is printed and rethrown, and the finally block still ends the
            // progress task.
            e.printStackTrace();
            throw e;
        } finally {
            if(progress)
                TaskProgress.endTask();
        }
    }

    protected abstract int getItemCount();

    protected abstract Object nextItem();

    private class ItemTag extends XMLTag {

        XMLDataWriter writer;

        ItemTag(String itemTag, XMLDataWriter writer) {
            super(itemTag);
            this.writer = writer;
        }

        /**
         * The tag is only used for writing, so no reader is provided.
         */
        public XMLDataReader getDataReader() {
            return null;
        }

        public XMLDataWriter getDataWriter() {
            return this.writer;
        }
    };

}
