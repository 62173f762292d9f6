/*
 * Reads a legacy XML property-store format into property stores, maps, lists, sets and typed
 * scalar values, and refuses to write it back out. The tag's data reader is a PropertyStoreReader,
 * which picks a nested reader for each child by its "type" attribute; lists and stores can nest
 * inside each other to any depth. Every nested reader records the property name and the class of
 * the value it produced. While a reader is open, it pushes a missing-class handler onto the
 * current XML context and pops it at end, so an unknown class is read as DOM that still reports
 * the property's name. When a child ends, the parent stores its value under that name.
 */
package com.dornelix.general.core.iapi.property;

import com.dornelix.general.core.api.factory.IFactory;
import com.dornelix.general.core.api.factory.IFactoryRegistry;
import com.dornelix.general.core.api.property.XAnonymousProperty;
import com.dornelix.general.core.api.property.XAnonymousPropertyStore;
import com.dornelix.general.core.api.xml.IXMLable;
import com.dornelix.general.core.api.xml.XMLDataReader;
import com.dornelix.general.core.api.xml.XMLDataWriter;
import com.dornelix.general.core.api.xml.XMLTag;
import com.dornelix.general.core.iapi.clipboard.CopyContext;
import com.dornelix.general.core.iapi.dom.DOMObject;
import com.dornelix.general.core.iapi.dom.DOMReader;
import com.dornelix.general.core.iapi.dom.IDOMObject;
import com.dornelix.general.core.iapi.xml.MissingXMLableClassHandler;
import com.dornelix.general.core.iapi.xml.OldOpaqueClassRegistry;
import com.dornelix.general.core.iapi.xml.XMLException;
import com.dornelix.general.core.iapi.xml.XMLInternalContext;
import com.dornelix.general.core.iapi.xml.XMLObjectReader;
import com.dornelix.general.core.iapi.xml.XMLObjectTag;
import com.dornelix.general.core.iapi.xml.XMLableRegistry;
import com.dornelix.general.core.internal.property.PropertyStorePropertyRegistry;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class DeprecatedPropertyStoreTag extends XMLTag
{
	public DeprecatedPropertyStoreTag(String tag)
	{
		super(tag, false);
	}
	
    /**
     * Each call returns a fresh top-level store reader, so no parse shares state with another.
     */
    public XMLDataReader getDataReader()
    {
        return new PropertyStoreReader();
    }

    public XMLDataWriter getDataWriter()
    {
        // Throws on every call, so this tag can only be read.
        throw new XMLException("Deprecated PropertyStoreTag cannot be written out");
    }
    
    /**
     * The pattern matches the text form of java.util.Date in the US locale. SimpleDateFormat is
     * not thread-safe, so every parse below synchronizes on this shared instance.
     */
    private static final DateFormat sDateFormat = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US);

    /**
     * Base for every reader in this tag, and the reason the cast in
     * PropertyStoreReader.endChildTag holds. It takes the property name from the "name" attribute,
     * and subclasses set valueClass or valueClassName once the value is known.
     */
    private static abstract class NamedPropertyReader extends XMLDataReader implements INamedPropertyReader {
    	String name; 
    	String valueClassName;
    	Class<?> valueClass;
    	public String getName() {
    		return name;
    	}
    	public Class<?> getValueClass() {
    		return valueClass;
    	}
    	public String getValueClassName() {
    		// The resolved class wins. valueClassName is the fallback for DOM values whose class
    		// could not be loaded.
    		return valueClass != null ? valueClass.getName() : valueClassName;
    	}
    	public void begin(Hashtable<String, Object> attrs) {
    		super.begin(attrs);
    		if(attrs != null) {
				name = (String) attrs.get("name");
			}
			// Pushed even when there are no attributes, in which case the name is null. The pop in
			// end() keeps the handler stack balanced, so begin and end must always come in pairs.
			XMLInternalContext.getCurrentContext().pushMissingClassHandler(new NamedDOMHandler(name));
    	}
    	public void end() {
			super.end();
			XMLInternalContext.getCurrentContext().popMissingClassHandler();
		}
    }
    
    /**
     * Handles "x" properties by passing every callback to an object reader backed by the old
     * opaque-class registry.
     */
    private static class ObjectReader extends NamedPropertyReader
    {
    	XMLObjectReader reader = new XMLObjectReader.RegistryObjectReader(OldOpaqueClassRegistry.instance(), false);
    	
    	private ObjectReader() { }

		public void begin(Hashtable<String, Object> attrs) {
			super.begin(attrs);
			reader.begin(attrs);
		}

		public XMLDataReader beginChildTag(String tagName, Hashtable<String, Object> attrs) {
			return reader.beginChildTag(tagName, attrs);
		}

		public void endChildTag(String tagName, XMLDataReader tag) {
			reader.endChildTag(tagName, tag);
		}

		public void append(char[] buff, int start, int length) {
			reader.append(buff, start, length);
		}

		public Object getValue() {
			return reader.getValue();
		}
		
		public void end() {
			super.end();
			// When a factory registry knows the value, the reported class is the type that
			// registry produces rather than the value's concrete runtime class.
			IFactoryRegistry<?> registry = XMLableRegistry.instance().getRegistry(reader.getValue());
			if (registry != null) {
				valueClass = registry.getProducedType();
			} else {
				valueClass = reader.getValue().getClass();
			}
		}
    }
    
    /**
     * Collects the values of "item" children in order, into a List by default or into a supplied
     * Set.
     */
    private static class ListReader extends NamedPropertyReader
    {
        PropertyReader propertyReader = new PropertyReader();
        Collection<Object> list;
        
        ListReader() {
        	super();
        	list = new ArrayList<Object>();
        	valueClass = List.class;
        }
        
        /**
         * With a Set as the collection, duplicate item values collapse into one, and getValue
         * returns that Set.
         */
        ListReader(Set<Object> set) {
        	super();
        	list = set;
        	valueClass = Set.class;
        }
        
        public void append(char[] buff, int start, int len)
        {
            // Ignore character data between items.
        }

        public XMLDataReader beginChildTag(String name, Hashtable<String, Object> attrs)
        {
            if (!"item".equals(name))
                throw new XMLException("Invalid tag in property list: " + name);
            
            String type = (String)attrs.get("type");
            // Uses the same type codes as the store reader, minus "x" and "o". Any other type, or
            // none, reuses the single propertyReader. That works because its begin clears the
            // buffer and the type, and endChildTag takes the value before the next item begins.
            if ("p".equalsIgnoreCase(type))
                return new PropertyStoreReader();
            else if ("m".equalsIgnoreCase(type))
                return new PropertyStoreReader(true);
            else if ("l".equalsIgnoreCase(type))
                return new ListReader();
            else if ("set".equalsIgnoreCase(type))
            	return new ListReader(new HashSet<Object>());
            else
                return propertyReader;
        }
        
        public void endChildTag(String name, XMLDataReader reader)
        {
            // The child converts its value here. For example, an item of type "n" with text "42"
            // adds Integer 42.
            list.add(reader.getValue());
        }
        
        public Object getValue()
        {
            return list;
        }
    }
    
    /**
     * Reads a "property" container into either an XAnonymousPropertyStore or a plain HashMap,
     * depending on the constructor flag.
     */
    private static class PropertyStoreReader extends NamedPropertyReader
    {
    	XAnonymousPropertyStore store;
    	HashMap<String, Object> map;
        PropertyReader propertyReader = new PropertyReader();
        
        public PropertyStoreReader()
        {
        	this(false);
        }

        /**
         * true is used for type "m" and gives a HashMap keyed by the raw property name. false
         * creates an empty anonymous store. Both report Map as their value class.
         */
        PropertyStoreReader(boolean map) {
        	super();
        	if(map) {
        		this.map = new HashMap<String, Object>();
        		valueClass = Map.class;
        	} else {
        		store = XAnonymousPropertyStore.cFactory.create();
        		valueClass = Map.class;
        	}
        }
        
        public void append(char[] buff, int start, int len)
        {
            // Accept no text outside of the tag.
        }

        public XMLDataReader beginChildTag(String name, Hashtable<String, Object> attrs)
        {
            // This check ignores case, unlike the "item" check in ListReader.
            if (!name.equalsIgnoreCase("property"))
                throw new RuntimeException("Tag '" + name + "' doesn't belong within a PropertyStoreTag.");
            
            String type = (String)attrs.get("type");
            if ("p".equalsIgnoreCase(type))
                return new PropertyStoreReader();
            else if ("m".equalsIgnoreCase(type))
            	return new PropertyStoreReader(true);
            else if ("l".equalsIgnoreCase(type))
                return new ListReader();
            else if ("set".equalsIgnoreCase(type))
            	return new ListReader(new HashSet<Object>());
            else if ("x".equalsIgnoreCase(type))
            	return new ObjectReader();
            else if ("o".equalsIgnoreCase(type))
            {
                // Use the global object tag to get the data reader.
                
                IFactory<? extends IXMLable> factory = null;
                
                // A factory is looked up by the "readAs" name first, then by the "class" attribute
                // if that lookup finds nothing.
                String readAs = (String)attrs.get("readAs");
                if (readAs != null) {
                	factory = XMLableRegistry.instance().getFactory(readAs);
                }
                    
                if (factory == null) {
                    // Maybe we have a class?
                    
                    readAs = (String)attrs.get("class");
                    if (readAs != null) {
                    	factory = XMLableRegistry.instance().getFactory(readAs);
                    }
                }
                
                if (factory != null) {
                    // The adapter adds the property name and value class that the global object
                    // tag's reader does not supply.
                    return new PropertyReaderAdapter(XMLObjectTag.createGlobalObjectTag("tag", factory).getDataReader());
                }
                else
                    return new PropertyReaderAdapter(new DOMReader(name, new DOMObject()));
            }
            else
                return propertyReader;
        }

        public void endChildTag(String name, XMLDataReader reader)
        {
        	// Every reader returned by beginChildTag extends NamedPropertyReader, so this cast
        	// holds for all children.
        	String propName = ((INamedPropertyReader)reader).getName();
        	Object value = reader.getValue();
        	if(map != null) {
        		map.put(propName, value);
        	} else {
        		// Reuses a registered property for the derived name. Otherwise the helper is asked
        		// for a key, with true passed, before the value is set.
        		XAnonymousProperty pro = (XAnonymousProperty)PropertyStorePropertyRegistry.instance().find(PropertyStoreHelper.getPropertyName(propName));
        		if(pro == null) pro = PropertyStoreHelper.getPropertyKey(propName, true);
				store.set(pro, value);
        	}
        }
        
        public Object getValue()
        {
        	// Map mode and store mode are exclusive: exactly one of map and store is non-null.
        	if(map != null) return map;
            return store;
        }
    }

    /**
     * Reads a scalar from the text content and converts it by its "type" code when the value is
     * requested.
     */
    private static class PropertyReader extends NamedPropertyReader
    {
        private PropertyReader() {
        	super();
        }
        StringBuffer buffer = new StringBuffer();
        String type;
        
        public void append(char[] buff, int start, int len)
        {
            buffer.append(buff, start, len);
        }

        public XMLDataReader beginChildTag(String name, Hashtable<String, Object> attrs)
        {
            throw new RuntimeException("Unexpected tag within " + type + " property tag.");
        }
        
        public void endChildTag(String name, XMLDataReader reader)
        {
            throw new RuntimeException("Unexpected tag within " + type + " property tag.");
        }
        
        public Object getValue()
        {
            String value = buffer.toString();
            if ("n".equalsIgnoreCase(type))
            {
                try
                {
                    // "42" gives Integer 42. "4.5" fails as an int and gives Double 4.5. "abc"
                    // fails both and is returned as the raw text.
                    Number number = Integer.parseInt(value);
                    valueClass = Integer.class;
                    return number;
                }
                catch (Throwable t)
                {
                    try
                    {
                        Number number = Double.parseDouble(value);
                        valueClass = Double.class;
                        return number;
                    }
                    catch (Throwable t2)
                    {
                        return value;
                    }
                }
            }
            else if ("b".equalsIgnoreCase(type))
            {
                valueClass = Boolean.class;
                // Only "false" in any case gives FALSE. Any other text, including empty text,
                // gives TRUE.
                if ("false".equalsIgnoreCase(value))
                    return Boolean.FALSE;
                return Boolean.TRUE;
            }
            else if ("d".equalsIgnoreCase(type))
            {
                // First see if we have a long value.
                try {
	                // Numeric text is read as epoch milliseconds, so "0" gives the epoch. Other
	                // text is parsed with the shared pattern, and unparsable text yields null.
	                long timeval = Long.parseLong(value);
	                valueClass = Date.class;
	                return new Date(timeval);
                } catch (NumberFormatException nfe) {
                	// Else try to parse as a date.
                	try
                	{
                	
	                    valueClass = Date.class;
	                 	synchronized (sDateFormat) {
	                 		return sDateFormat.parse(value);
	                 	}
                	}
                	catch (ParseException pe)
                	{
                    	return null;
                	}
                }
            }
            else if ("t".equalsIgnoreCase(type))
            {
                try
                {
                    // Timestamps accept only the text pattern, not epoch milliseconds. Unparsable
                    // text yields null.
                    valueClass = Timestamp.class;
                    synchronized (sDateFormat) {
                        return new Timestamp(sDateFormat.parse(value).getTime());
                    }
                }
                catch (ParseException e)
                {
                    return null;
                }
            }
            // A missing or unknown type keeps the text as a String.
            valueClass = String.class;
            return value;
        }
        
        public void begin(Hashtable<String, Object> attrs)
        {
			super.begin(attrs);
            // Clearing is required because one instance is reused for successive siblings.
            buffer.setLength(0);
            type = (String)attrs.get("type");
        }
    }
    
    /**
     * Wraps a reader that is not a NamedPropertyReader, passing every callback through while
     * adding the property name and value class.
     */
    private static class PropertyReaderAdapter extends NamedPropertyReader
    {
        private XMLDataReader reader;
        
        public PropertyReaderAdapter(XMLDataReader reader)
        {
			super();
            this.reader = reader;
        }

        public XMLDataReader beginChildTag(String tagName, Hashtable<String, Object> attrs)
        {
            return reader.beginChildTag(tagName, attrs);
        }

        public void endChildTag(String tagName, XMLDataReader r)
        {
            reader.endChildTag(tagName, r);
        }

        public void append(char[] buff, int start, int length)
        {
            reader.append(buff, start, length);
        }

        public Object getValue()
        {
            return reader.getValue();
        }

        public void begin(Hashtable<String, Object> attrs)
        {
			super.begin(attrs);
            reader.begin(attrs);
            if(attrs != null) {
				name = (String) attrs.get("name");
			}
        }
        
        public void end()
        {
			super.end();
            reader.end();
            // A DOM root means the class could not be resolved. valueClass is then cleared and the
            // element's "class" attribute kept as text, which getValueClassName returns.
            Object value = reader.getRootValue();
            if(value instanceof IDOMObject) {
				valueClass = null;
				valueClassName = (String) (((IDOMObject) value).getDOM()).getAttributes().get("class");
			} else {
				valueClass = reader.getRootValue().getClass();
			}
        }

        public Object getRootValue()
        {
            return reader.getRootValue();
        }
        
        public void reset()
        {
            reader.reset();
        }
    }

    /**
     * The rule set depends on whether a copy context is active: copying has its own rules, and any
     * other write counts as archiving.
     */
    protected boolean shouldWrite(String propertyName)
    {
        // Copying and archiving use different rules.
        
        if (CopyContext.getCopyContext() != null)
            return PropertyStoreHelper.shouldCopy(propertyName);
        
        return PropertyStoreHelper.shouldArchive(propertyName);
    }
    
    /**
     * Pushed by each open property reader. When an XMLable class is missing, it supplies a DOM
     * reader that still reports the enclosing property's name.
     */
    private static class NamedDOMHandler implements MissingXMLableClassHandler
    {
    	String name;
    	private NamedDOMHandler(String name) {
    		this.name = name;
    	}
		public XMLDataReader getDataReader(String tagName) {
			return new NamedDOMReader(tagName, new DOMObject());
		}
		
		private class NamedDOMReader extends DOMReader implements INamedPropertyReader 
		{
			public NamedDOMReader(String tagName, IDOMObject elem) {
				super(tagName, elem);
			}
			public String getName() {
				return NamedDOMHandler.this.name;
			}
			
			public Class<?> getValueClass() {
				return null;
			}
			
			/**
			 * The class name comes from the DOM element's "class" attribute, since no Class object
			 * exists.
			 */
			public String getValueClassName() {
				return (String) object.getDOM().getAttributes().get("class");
			}
		}
    }
    
    /**
     * The contract that endChildTag relies on to get each child's property name.
     */
    interface INamedPropertyReader {
    	public String getName();
    	public Class<?> getValueClass();
    	public String getValueClassName();
    }
}
