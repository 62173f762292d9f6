/*
 * Reads a collection element: begin creates the collection, each child must use the item tag and
 * is read by the one shared item reader, and endChildTag adds that reader's value. Progress is
 * reported per item only when progress() was called and a count attribute is present.
 */
package com.dornelix.general.core.iapi.xml;

import com.dornelix.general.core.api.progress.TaskProgress;
import com.dornelix.general.core.api.xml.XMLDataReader;

import java.util.Hashtable;

/**
 * An XMLDataReader that fills in a collection by delegating to an item reader.
 */
public abstract class XMLAbstractObjectCollectionReader extends
        XMLDataReader {

    XMLDataReader reader;

    String itemTag;

    boolean startedTask;

    boolean progress;

    public XMLAbstractObjectCollectionReader(String itemTag,
            XMLDataReader itemReader) {
        this.itemTag = itemTag;
        this.reader = itemReader;
    }
    
    public void progress(){
        this.progress = true;
    }

    public void begin(Hashtable<String, Object> attrs) {
        if(attrs != null && attrs.containsKey("count")) {
            // The count attribute is parsed as a decimal string, so count="3" gives
            // createCollection(3); a non-numeric value throws NumberFormatException.
            int count = Integer.parseInt((String) attrs.get("count"));
            createCollection(count);
            if(progress) {
                TaskProgress.beginTask(count);
                startedTask = true;
            }
        } else {
            createCollection(0);
            startedTask = false;
        }
        super.begin(attrs);
    }

    private void checkTag(String name) {
        if(!itemTag.equals(name)) {
            throw new XMLException("List elements must only contain '"
                    + itemTag + "' tags");
        }
    }

    public XMLDataReader beginChildTag(String name, Hashtable<String, Object> attrs) {
        checkTag(name);
        // The same item reader serves every child, so it is reset first and its value is taken in
        // endChildTag before the next child begins.
        reader.reset();
        return reader;
    }

    /**
     * Text between item tags is ignored.
     */
    public void append(char[] ch, int start, int length) {
    }

    public void endChildTag(String name, XMLDataReader reader) {
        checkTag(name);
        addItem(reader.getValue());
        if(startedTask)
            TaskProgress.increment();
    }

    public void end() {
        super.end();
        if(startedTask)
            TaskProgress.endTask();
    }

    protected abstract void createCollection(int count);

    protected abstract void addItem(Object obj);

}
