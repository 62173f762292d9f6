package com.dornelix.general.core.iapi.xml;

import com.dornelix.general.core.api.factory.IFactoryRegistry;
import com.dornelix.general.core.api.xml.IXMLable;
import com.dornelix.general.core.api.xml.XMLContext;
import com.dornelix.general.core.api.xml.XMLDataWriter;
import com.dornelix.general.core.api.xml.XMLTag;
import com.dornelix.general.core.api.xml.XXMLWriter;
import com.dornelix.general.core.iapi.dom.DOMWriter;
import com.dornelix.general.core.iapi.dom.IDOMObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Wraps an IXMLable object (or subclass of) for purposes of having its tags be written
 * out as well.
 */
public class XMLObjectWriter extends XMLDataWriter {

    protected boolean global;

    /**
     * This is the object wrapped by this writer.
     */
    protected IXMLable object;

    public XMLObjectWriter(boolean global) {
        this.global = global;
    }

    /**
     * Implementation of wrap that simply casts to an IXMLable object.
     * Sub-classes should override this to wrap non-IXMLable objects.
     */
    protected IXMLable wrap(Object o) {
        return (IXMLable)o;
    }

    /**
     * Implementation of unwrap that simply returns the object since
     * a wrapper is not necessary.
     */
    protected Object unwrap(IXMLable o) {
        return o;
    }

    public void reset(Object obj) {
        this.object = wrap(obj);
    }

    public Object getValue() {
        return unwrap(object);
    }

    public boolean hasContent() {
        if(object == null) { // simply return, will be null attribute
            return false;
        }
        // A global object already written elsewhere is written only as a ref attribute, with no
        // body.
        if(global) { // don't write out content, it's off in another section
            if(XMLContext.getCurrentContext().isGlobalObjectReference(unwrap(object))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Write attributes directly only if we are a global reference, since that is an
     * attribute in the XML file.
     */
    public boolean mustWriteAttributes() {
        if(object == null) {
            return false;
        }
        // Local objects always carry their attributes alongside their content, so nothing has to
        // be forced out here.
        if(!global) {
            return false;
        }
        // must be a ref, attribute that we need to write out
        if(XMLContext.getCurrentContext().isGlobalObjectReference(unwrap(object))) {
            return true;
        }
        return false;
    }

    public Map<String, Object> getAttributes() {
        Map<String, Object> attr = null;
        if (object == null) {
            // A null object is marked with the null attribute
            attr = new HashMap<String, Object>(1);
            // The reader treats any null attribute as meaning no object.
            attr.put("null", "1");
        }
        else {
            attr = new HashMap<String, Object>();
            // First check to see if we're an IDOMObject with attributes
            if (object instanceof IDOMObject) {
                Map<String, Object> objectAttrs =
                    ((IDOMObject)object).getDOM().getAttributes();
                // Copy the attributes over. This is a little weird because
                // things like the reference id are in the DOM but then are pulled
                // out.
                Iterator<String> it = objectAttrs.keySet().iterator();
                while(it.hasNext()) {
                    String attrName = it.next();
                    // The DOM's own ref and oid are dropped and then assigned again from the
                    // current context, so stale ids from an earlier read are not copied.
                    if(!"ref".equals(attrName) &&
                       !"oid".equals(attrName)) {
                        attr.put(attrName, objectAttrs.get(attrName));
                    }
                }
                // Finally, deal with the references
                if (global) {
                    // Make sure that if we're an IDOMObject, we use the right
                    // internal object
                    Object refObj = ((IDOMObject)object).getDOM().getReference();
                    XMLInternalContext context = XMLInternalContext.getCurrentContext();
                    if(context.isGlobalObjectReference(refObj)) {
                        // forceIdForGlobalObject assigns an id when needed. The first occurrence
                        // gets oid and later ones get ref, and the reader relies on seeing oid
                        // before any ref.
                        attr.put("ref",context.forceIdForGlobalObject(refObj));
                    }
                    else {
                        attr.put("oid",context.forceIdForGlobalObject(refObj));
                    }
                }
            }
            else {
                // If we're going to use references, then check to see what's up
                if(global) {
                    XMLInternalContext context = XMLInternalContext.getCurrentContext();
                    Object refObj = unwrap(object);
                    if(context.isGlobalObjectReference(refObj)) {
                        attr.put("ref",context.forceIdForGlobalObject(refObj));
                    }
                    else {
                        attr.put("oid",context.forceIdForGlobalObject(refObj));
                    }
                }
            }
        }
        return attr;
    }

    public void writeContent(XXMLWriter xmlWriter) {
        // If it's an IDOM object, then just have the DOM write the stuff out
        if(object instanceof IDOMObject) {
            // The cast assumes the writer passed in is an XMLWriter.
            DOMWriter.writeContent((XMLWriter)xmlWriter,(IDOMObject)object);
        }
        else {
            List<XMLTag> tags = object.getXMLTags();
            if(tags == null) {
                // We can have objects which have no externally accessible data
                return;
            }
            for(int i = 0,count = tags.size();i < count;i++) {
                XMLTag tag = tags.get(i);
                // Deprecated and no-op tags are read only for conversion. Writing them would
                // produce duplicate or obsolete data.
                if( (tag instanceof XMLNoopTag) ||
                     tag.isDeprecated() ) {
                    // These are tags that normally won't be put back into
                    // objects (these are those that will be converted to other
                    // values), so they should never be written out.
                    continue;
                }
                Object value = object.getXMLTagValue(tag);
                // write out each tag and value to the DataWriter
                XMLFileWriter.writeTag(xmlWriter,tag, value);
            }
        }
    }

    /**
     * Writer for registered objects; it adds the factory id from the registry
     * so the object can be recreated on read.
     */
    public static class RegistryObjectWriter extends XMLObjectWriter {
        protected IFactoryRegistry<IXMLable> registry;

        public RegistryObjectWriter(IFactoryRegistry<IXMLable> registry,
                                    boolean global) {
            super(global);
            this.registry = registry;
            if (registry == null) {
                throw new NullPointerException("Registry cannot be null!");
            }
        }
        
        public Map<String, Object> getAttributes() {
            // Overridden to include an attribute for the factory id
            Map<String, Object> attr = super.getAttributes();
            // A ref needs no factory, because the reader resolves it without creating anything.
            // DOM placeholders keep their original attributes.
            if (object != null &&
                // Don't write a factory if we're a reference
                !attr.containsKey("ref") &&
                // Don't write anything if we're DOM
                !(object instanceof IDOMObject)) {
                String factoryId = registry.getFactoryId(object);
                if(factoryId == null) {
                    // Writing without a factory id would produce a stream that cannot be read
                    // back, so writing fails here instead.
                    throw new XMLException("Unknown factory for " + object.getClass() + " : " + object);
                }
                attr.put("factory-id",factoryId);
            }
            return attr;
        }

    }
}
