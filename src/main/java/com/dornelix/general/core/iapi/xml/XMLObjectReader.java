package com.dornelix.general.core.iapi.xml;

import com.dornelix.general.core.api.factory.IFactory;
import com.dornelix.general.core.api.factory.IFactoryRegistry;
import com.dornelix.general.core.api.xml.IXMLReadNotify;
import com.dornelix.general.core.api.xml.IXMLable;
import com.dornelix.general.core.api.xml.XMLContext;
import com.dornelix.general.core.api.xml.XMLDataReader;
import com.dornelix.general.core.api.xml.XMLTag;
import com.dornelix.general.core.iapi.dom.IDOMObject;
import com.dornelix.general.core.iapi.dom.SubxDOMElement;
import com.dornelix.general.core.iapi.logging.Level;
import com.dornelix.general.core.iapi.logging.Logger;
import com.dornelix.general.core.iapi.privilege.Priv;

import java.lang.reflect.Constructor;
import java.security.AccessController;
import java.util.Hashtable;
import java.util.List;

/**
 * A XMLDataReader wrapper for all the reading required to reconstruct an
 * object. Used by an IXMLable object when it is made up of other objects.
 * Simply creates this in the object.getXMLTags to handle subobjects.
 */
public class XMLObjectReader extends XMLDataReader {
    private final static Logger sLogger =
        Logger.getLogger("com.dornelix.general.core.iapi.xml.XMLObjectReader");

    /**
     * We allow certain classes to be created by their fully qualified
     * name for compatibility with old XML streams.
     */
    static {
        // Loading the opaque class registry here makes it exist before any registry reader falls
        // back to it when a factory id is not found.
        OldOpaqueClassRegistry.instance();
    }

    /**
     * This variable stores the object being created, and is the only
     * variable needed by subclasses. Subclasses use this in createObject
     * either directly, or indirectly; they can also use this in beginChildTag
     * to determine what to do.
     */
    protected IXMLable object;

    /**
     * This variable holds the XMLTags associated with the class in object.
     * This is an optimization so the map is created only once per class, but shared
     * among all instances.
     */
    protected Hashtable<String, XMLTag> tags;

    /**
     * True if reading and writing in an object in global context.
     */
    protected boolean global;

    /**
     * True if we found the reference for a global objec before and simply
     * returned it for future calls.
     */
    protected boolean readingReferencedObject;

    /**
     * This static variable stores the Map used with the XMLTag's for each
     * IXMLable object. The key to the table is the class of the object.
     */
    private final static Hashtable<Class<?>, Hashtable<String, XMLTag>>
         sClassTagsTable = new Hashtable<Class<?>, Hashtable<String, XMLTag>>();

    protected static final Class<?>[] sEmptyClassArray = new Class<?>[0];
    protected static final Object[] sEmptyObjectArray = new Object[0];

    /**
     * Constructor that takes whether or not the object is global, but does
     * not have the object explicitly set.
     */
    public XMLObjectReader(boolean global) {
        this.global = global;
    }

    /**
     * Constructor that takes an IXMLable object to use, the object
     * should already be constructed before using this reader.
     */
    public XMLObjectReader(IXMLable object) {
        this(object,false);
    }

    /**
     * Constructor that takes an already constructed IXMLable object to use
     * and whether or not the object is global.
     */
    public XMLObjectReader(IXMLable object, boolean global) {
        this.object = object;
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

    /**
     * Convenience function to check for valid name, and get tag from
     * tags.
     */
    private XMLTag findTag(String name) {
        if(name == null) return null;

        // The tag map is built lazily on first lookup and dropped by begin and reset, so a reused
        // reader never keeps the map of a different class.
        if(tags == null) {
            Object unwrappedObj = unwrap(object);
            // see if we already have a map for all the tags in the class
            tags = sClassTagsTable.
                get(unwrappedObj.getClass());
            if(tags == null) { // none found, make a new one
                tags = new Hashtable<String, XMLTag>();
                // Only the first instance of a class seen fills the shared map, and the map is
                // never rebuilt afterwards. A class whose getXMLTags varies per instance would see
                // the first instance's tags.
                List<XMLTag> tagList = object.getXMLTags();
                for(int ct = 0,end = tagList.size();ct < end;ct++) {
                    XMLTag t = tagList.get(ct);
                    // A duplicate tag name replaces the earlier tag, so the last tag in the list
                    // wins.
                    tags.put(t.getName(),t);
                }
                sClassTagsTable.put(unwrappedObj.getClass(),tags);
            }
        }
        return tags.get(name);
    }

    /**
     * Figure out how this XMLObject is read.
     */
    public XMLDataReader beginChildTag(String name,
        Hashtable<String, Object> attrMap) {
        XMLTag tag = null;
        // Deprecated tag names are checked before the current tags, so an old name resolves to its
        // deprecated tag even if a current tag shares the name.
        if(object instanceof IHasDeprecatedTags) {
            tag = ((IHasDeprecatedTags)object).findDeprecatedTag(name);
        }
        if(tag == null) {
            tag = findTag(name);
        }
        if(tag == null) { // ignore this and all children
            // Log this in case we're corrupting our data.
            sLogger.log(Level.cInfo,
                "Ignoring tag <{0}> (and all subtags) found while " +
                    "reading class {1}",name,object.getClass().getName());
            // return a simple reader that does nothing
            return XMLNoopReader.instance();
        }
        return tag.getDataReader();
    }

    /**
     * Takes the value from the tag read, uses it to set the current object (which
     * we currently being created) appropriately.
     */
    public void endChildTag(String tag,XMLDataReader handler) {
        // The identity check assumes XMLNoopReader.instance() always returns the same object.
        if(handler == XMLNoopReader.instance()) {
            return;
        }
        XMLTag deprecatedTag = null;
        if(object instanceof IHasDeprecatedTags) {
            deprecatedTag = ((IHasDeprecatedTags)object).findDeprecatedTag(tag);
            if(deprecatedTag != null) {
                // see if we have changed its value
                Object value = deprecatedTag.unwrap(handler.getValue());
                // A deprecated value may be redirected to a current tag, chosen by name from the
                // value read. If no current tag matches that name, the value is dropped.
                XMLTag newTag = findTag(((IHasDeprecatedTags)object).
                    resolveNameForTag(deprecatedTag,value));
                if(newTag != null) {
                    object.setXMLTagValue(newTag,value);
                }
                // Returning here keeps the deprecated tag's name from also being looked up as a
                // current tag.
                return;
            }
        }
        // Reaching this line needs a tag that beginChildTag resolved. A null tag here would throw.
        XMLTag t = findTag(tag);
        object.setXMLTagValue(t,t.unwrap(handler.getValue()));
    }

    /** When reading in characters, i.e. a String or string of characters.
     * Text/characters are read in the default XMLObjectReader is ill defined
     * and so we do nothing.
     */
    public void append(char[] c,int start,int length) { }

    /**
     * Reset the object.
     */
    public void reset() {
        object = null;
        tags = null;
    }

    /**
     * Return the object in for the value. We unwrap to allow for non-IXMLable but
     * XMLableTypes to be used within the system.
     */
    public Object getValue() {
        return unwrap(object);
    }

    /**
     * Begin reading at this point. If we got null, then we simply return. If we
     * have a reference, then we search for the already constructed object. If
     * we didn't have a reference, then we must try to create an object for this
     * reader.
     */
    public void begin(Hashtable<String, Object> attrMap) {
        // This flag is cleared first because a reader instance may be reused for several elements.
        readingReferencedObject = false;
        // See if value is null, if so we won't have anything, we're done
        if(attrMap != null) {
            String n = (String)attrMap.get("null");
            // Any value of the null attribute, even an empty one, means no object. The reader's
            // object is left as it was.
            if(n != null) return;
        }
        // References are only resolved for global tags. For a local tag, a ref attribute is
        // ignored and a new object is created.
        if(attrMap != null && global) { // look for reference
            String refId = (String)attrMap.get("ref");
            if(refId != null) { // we have a reference
                XMLContext currContext = XMLContext.getCurrentContext();
                Object referencedObject = currContext.
                    getGlobalObject(refId);
                if(referencedObject instanceof IDOMObject) {
                    SubxDOMElement dom = ((IDOMObject)referencedObject).getDOM();
                    // A stored DOM placeholder is turned into a real object through this reader.
                    // The result is stored back under the same id only if it is no longer a DOM
                    // object, so later references reuse it.
                    referencedObject = dom.deDOM(this);
                    // If a dom read has a reference
                    if (referencedObject != null && !(referencedObject instanceof IDOMObject)) {
                        currContext.putGlobalObject(refId,referencedObject);
                    }
                }

                object = wrap(referencedObject);
                // only true if reading a referenced object
                readingReferencedObject = (object != null);
                if(object == null) {
                    return;
                }
            }
        }
        // A reader built with an object already in hand reads into that object instead of creating
        // one.
        if(object == null) { // try to create it
            object = createObject(attrMap);
        }
        if(attrMap != null && global) {
            String id = (String)attrMap.get("oid");
            if(id != null) {
                XMLContext currContext = XMLContext.getCurrentContext();
                // The object is registered under its oid before its children are read, so
                // references inside its own subtree can resolve to it.
                currContext.putGlobalObject(id,unwrap(object));
            }
        }
        // if it's a real new object and it needs to know to start (sub objects)
        if(!readingReferencedObject && object instanceof IXMLReadNotify) {
           ((IXMLReadNotify)object).willReadXML();
        }
        // reset tags
        tags = null;
    }

    /**
     * We must define a createObject like method that is used from within begin
     * to create the initial object to read the object into. This is used from
     * within begin since the createObject function used from a reader wrapping
     * an IXMLable has many options.
     */
    protected IXMLable createObject(Hashtable<String, Object> attr) {
        // Subclasses must override this to build the object when begin does not already have one.
        throw new XMLException("Create object not implemented at this level");
    }

    /**
     * After reading in the object, try to properly tie back
     * back to executing/loading configuration.
     */
    public void end() {
        // if it's a real new object and it needs to know to start (sub objects)
        if(!readingReferencedObject && object instanceof IXMLReadNotify)  {
           ((IXMLReadNotify)object).didReadXML();
        }
    }

    /**
     * Specific class for reading in an IXMLable using an IFactory.
     */
    public static class FactoryObjectReader extends XMLObjectReader {
        protected final IFactory<?> factory;
        public FactoryObjectReader(IFactory<?> factory,boolean global) {
            super(global);
            this.factory = factory;
        }
        protected IXMLable createObject(Hashtable<String, Object> attr) {
            return wrap(factory.create());
        }
    }

    /**
     * Holder for class that we want to create an object from.
     */
    public static class ClassObjectReader extends XMLObjectReader {
        protected Class<?> createObjectClass;
        public ClassObjectReader(Class<?> clazz,boolean global) {
            super(global);
            createObjectClass = clazz;
        }
        protected IXMLable createObject(Hashtable<String, Object> attr) {
            Object newInstance = null;
            try {
                // The no-argument constructor may be private. Reflection runs privileged, and
                // setAccessible is called before newInstance.
                final Constructor<?> c = AccessController.doPrivileged(Priv.getDeclaredConstructor(createObjectClass, sEmptyClassArray));
                AccessController.doPrivileged(Priv.setAccessible(c));
                newInstance = c.newInstance(sEmptyObjectArray);
                return wrap(newInstance);
            }catch(Throwable t) {
                throw new XMLException("While creating instance of " +
                    createObjectClass + ":" + t.getMessage(), t);
            }
        }
    }

    /**
     * Respresents a class that uses a registry of factories along with
     * class ids to reconstruct classes.
     */
    public static class RegistryObjectReader extends XMLObjectReader {
        protected final IFactoryRegistry<? extends IXMLable> registry;

        public RegistryObjectReader(IFactoryRegistry<? extends IXMLable> registry,
                                    boolean global) {
            super(global);
            this.registry = registry;
        }
        protected IXMLable createObject(Hashtable<String, Object> attr) {
            IFactory<? extends IXMLable> factory = null;

            // This should be non-null for registries
            if (attr != null) {
                String factoryId = (String)attr.get("factory-id");
                if (factoryId == null) {
                    // Previous class name way of looking for factory
                    factoryId = (String)attr.get("class");
                    if(factoryId == null) {
                        throw new XMLException("Registered object being read, " +
                                               "but no factory name in file");
                    }
                }
                // Get the factory from the registry.
                factory = registry.getFactory(factoryId);
                if (factory == null) {
                    // See if we can find it among the opaque classes which exists
                    // for backward compatibility.
                    factory = OldOpaqueClassRegistry.instance().getFactory(factoryId);
                }
                if (factory == null) {
                    MissingXMLableClassHandler handler =
                        XMLInternalContext.getCurrentContext().getMissingClassHandler();
                    // This exception carries the context's missing-class handler so the caller can
                    // read the element as DOM instead.
                    throw new XMLMissingClassException("Registered object being read, but no factory for " +
                                                       factoryId + ": Reading in DOM.",
                                                       handler);
                }
                else {
                    IXMLable obj = factory.create();
                    // A factory can produce a missing-class placeholder. In that case the
                    // placeholder itself is passed on as the handler.
                    if (obj instanceof MissingXMLableClassHandler) {
                        throw
                            new XMLMissingClassException("Registered object being read, but no factory for " +
                                                         factoryId +
                                                         ": Reading in DOM.",
                                                         (MissingXMLableClassHandler)obj);
                    }
                    // The factory is called a second time here, so the instance that was checked
                    // above is thrown away and each read creates two objects.
                    return wrap(factory.create());
                }
            }
            else {
                throw new XMLException("No attributes when a registered object being read");
            }
        }
    }
}
