/*
 * Writes a global object into its own delegate stream and leaves only a reference in the main
 * output. The isWriting flag switches the overrides between two modes. During the nested write
 * started from begin, attributes are only the oid and content is always written. Otherwise, a
 * global object gets an id forced in the context and its content is suppressed. write clears the
 * flag in finally, so the outer element returns to reference mode even if the nested write fails.
 */
package com.dornelix.general.core.iapi.xml;

import com.dornelix.general.core.api.factory.IFactoryRegistry;
import com.dornelix.general.core.api.xml.IDelegatingXMLWriter;
import com.dornelix.general.core.api.xml.IXMLWriter;
import com.dornelix.general.core.api.xml.IXMLable;
import com.dornelix.general.core.api.xml.XMLDataReader;
import com.dornelix.general.core.api.xml.XMLDataWriter;
import com.dornelix.general.core.api.xml.XXMLWriter;
import com.dornelix.general.core.iapi.dom.IDOMObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Handle writting of RemoteObjects
 */
public class XMLRemoteObjectWriter extends XMLObjectWriter {
	/**
	 * Element name for the root tag of the delegate stream.
	 */
	protected String tagName;

	protected boolean isWriting=false;

	public XMLRemoteObjectWriter(boolean global, String tagName) {
		super(global);
		this.tagName = tagName;
	}

	public boolean mustWriteAttributes() {
		if (!isWriting) {
			return super.mustWriteAttributes();
		} else {
			return true;
		}
	}

	public Map<String, Object> getAttributes() {
		if (isWriting) {
			// don't write extra value in the attributes
			Map<String, Object> attributes = new HashMap<String, Object>();
			// Replaces the inherited attributes entirely with the id that begin forced, which also
			// names the delegate stream.
			attributes.put("oid", XMLInternalContext.getCurrentContext().getIdForGlobalObject(unwrap(object)));
			return attributes;
		} else {
			if (global) {
				XMLInternalContext.getCurrentContext().forceIdForGlobalObject(unwrap(object), true);
			}
		}
		return super.getAttributes();
	}

	public boolean hasContent() {
		if (isWriting) {
			return true;
		} else {
			return super.hasContent();
		}
	}

	public void writeContent(XXMLWriter writer) {
		if (object != null) {
			// A global object's body goes only into its delegate stream; a non-global object's
			// content is written inline.
			if (!global || isWriting) {
				super.writeContent(writer);
			}
		}
	}

	public void begin(IXMLWriter xmlWriter) {
		super.begin(xmlWriter);
		if (object != null) {
			if (!isWriting) {
				if (global) {
					Integer id = XMLInternalContext.getCurrentContext().getIdForGlobalObject(unwrap(object));
					// An object that already has an id is not written again here, and a
					// non-delegating writer skips the delegate stream.
					if (id==null && xmlWriter instanceof IDelegatingXMLWriter) {
						id = XMLInternalContext.getCurrentContext().forceIdForGlobalObject(unwrap(object));
						// try-with-resources closes the delegate writer even when writing fails,
						// and any exception becomes an XMLException.
						try (IDelegatingXMLWriter writer = ((IDelegatingXMLWriter)xmlWriter).createDelegateWriter(id.toString())) {
							
							write(writer, id);
						} catch (Exception e) {
							throw new XMLException("Problem writing remote object", e);
						}
					}
				}
			}
		}
	}
		
	private void write(IDelegatingXMLWriter writer, Integer id) {
	    try {
	    isWriting = true;
	        // The anonymous tag returns this instance as its data writer, so the nested write
	        // re-enters these overrides with isWriting true.
	        writer.write(object, new XMLObjectTag(tagName, true) {
	        	public XMLDataWriter getDataWriter() {
	        		return XMLRemoteObjectWriter.this;
	        	}
	        	
	        	public XMLDataReader getDataReader() {
	        		return null;
	        	}
	        });
	    } catch (Exception e) {
	        throw new XMLException("Failed to write object", e);
	    } finally {
	    	isWriting=false;
	    }
	}
	
	/**
	 * Writer that handled Registered IXMLable w.r.t. Deltagating writers
	 */
	public static class RemoteRegistryObjectWriter extends XMLRemoteObjectWriter {
		/** The registry to be used in creating the base instance */
		protected IFactoryRegistry<IXMLable> registry;

		public RemoteRegistryObjectWriter(IFactoryRegistry<IXMLable> registry, boolean global, String tagName) {
			super(global, tagName);
			this.registry = registry;
			if(registry==null) {
				throw new NullPointerException("Registry cannot be null!");
			}
		}

		/**
		 * In the delegate stream, a non-DOM object also gets a factory-id so a registry reader can
		 * recreate it, and an unknown factory fails the write.
		 */
		public Map<String, Object> getAttributes() { 
			Map<String, Object> attributes = super.getAttributes();
			if (isWriting) {
			    if(!(object instanceof IDOMObject)) {
    				String id = registry.getFactoryId(object);
    				if(id != null ) {
    					attributes.put("factory-id", id);
    				} else {
    					throw new XMLException("Unknown factory for "+object.getClass()+" : "+object);
    				}
			    }
			}
			return attributes;
		}
	}
}
