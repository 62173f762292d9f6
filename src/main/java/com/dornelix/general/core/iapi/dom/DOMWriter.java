/*
 * Writes an IDOMObject's element tree back to XML: getAttributes prepares the root's attributes
 * and writeContent emits the root's children or its text. An element's reference is written once:
 * when first met it receives a fresh id as an oid attribute along with its full content, and later
 * elements with the same reference become a tag carrying only ref. A reference that is an
 * IDOMObject is replaced by the reference of its root element. Elements that refer to other
 * objects are written through those objects' own XML tags.
 */
package com.dornelix.general.core.iapi.dom;

import com.dornelix.general.core.api.xml.IXMLWriteNotify;
import com.dornelix.general.core.api.xml.IXMLable;
import com.dornelix.general.core.api.xml.XMLContext;
import com.dornelix.general.core.api.xml.XMLDataWriter;
import com.dornelix.general.core.api.xml.XMLTag;
import com.dornelix.general.core.api.xml.XXMLWriter;
import com.dornelix.general.core.iapi.xml.XMLException;
import com.dornelix.general.core.iapi.xml.XMLFileWriter;
import com.dornelix.general.core.iapi.xml.XMLInternalContext;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DOMWriter extends XMLDataWriter
{
	
	/**
	 * Set by reset; hasContent is the only method here that checks it for null.
	 */
	private IDOMObject value;
	
	/**
	 * Extra attributes added to the root's attributes only for keys the element does not already
	 * have.
	 */
	private Map<String, Object> additionalAttributes;
	
	public DOMWriter()
	{
	}
	
	public DOMWriter(Map<String, Object> additionalAttributes)
	{
		this.additionalAttributes = additionalAttributes;
	}
	
	
	public Map<String, Object> getAttributes()
	{
	
		SubxDOMElement root = value.getDOM();
		
		Object reference = root.getReference();
		if (reference instanceof IDOMObject) {
			// Only one step is taken: the IDOMObject's root reference is used as it is, even if it
			// is another IDOMObject.
			reference = ((IDOMObject)reference).getDOM().getReference();
		}
				
		Map<String,Object> attributes = root.getAttributes();
		if (attributes != null) {			
			// Any ref or oid already present is dropped so the ids written come only from the
			// current context.
			attributes.remove("ref");
			attributes.remove("oid");			
		}
		if (reference != null) {
			// A reference that already has an id is written as ref; otherwise
			// forceIdForGlobalObject assigns one and it is written as oid.
			Integer oid = XMLContext.getCurrentContext().getIdForGlobalObject(reference);
			if (oid != null) {			
				attributes.put("ref", oid);				
			}
			else {
				Integer objectId = XMLInternalContext.getCurrentContext().forceIdForGlobalObject(reference);
				attributes.put("oid", objectId);							
			}
		}
		if (additionalAttributes != null) {
			for (String key : additionalAttributes.keySet()) {
				if (!attributes.containsKey(key)) {
					attributes.put(key, additionalAttributes.get(key));
				}
			}
			return attributes;
		}
		return attributes;
	}
	
	public Object getValue()
	{
		return value;
	}
	
	public boolean hasContent()
	{
		if (value == null) {
			return false;
		}
		SubxDOMElement root = value.getDOM();
		
		Object reference = root.getReference();
		if (reference instanceof IDOMObject) {
			reference = ((IDOMObject)reference).getDOM().getReference();
		}
		// Content is written only while the reference has no id yet; once it has one, the tag
		// carries a ref instead of content.
		if (XMLContext.getCurrentContext().getIdForGlobalObject(reference) == null) {
			return true;
		} else {
			return false;
		}
	}
	
	public void reset(Object value)
	{
		if (value instanceof IDOMObject) {
			this.value = (IDOMObject) value;
		} else {
			// Only IDOMObject values are accepted; anything else, null included, throws
			// XMLException.
			throw new XMLException("Expecting a Dom Element");
		}
	}
	
	public XMLDataWriter clone()
	{
		DOMWriter w = (DOMWriter) super.clone();
		w.value = null;
		// The clone starts without a value and gets its own copy of the extra attributes, so
		// changing one writer's map leaves the other's unchanged.
		w.additionalAttributes = additionalAttributes == null ? null : new HashMap<String, Object>(additionalAttributes);
		return w;
	}
	
	public void writeContent(XXMLWriter writer)
	{
		writeContent(writer, value);
	}
	
	public static void writeContent(XXMLWriter writer, IDOMObject elem)
	{
		
		SubxDOMElement root = elem.getDOM();
		
		// Child nodes take precedence; the root's own text is written only when it has no
		// children.
		if (root.hasChildNodes()) {
			writeChildren(writer, root.getChildNodes());
		} else if (root.getNodeValue() != null) {
			writer.tagContent(root.getNodeValue());
		}
	}
	
	private static void writeChildren(XXMLWriter writer, List<SubxDOMElement> children)
	{
		
		for (SubxDOMElement element : children) {
			Object reference = element.getReference();
			if (reference instanceof IDOMObject) {
				reference = ((IDOMObject)reference).getDOM().getReference();
			}			
			Map<String,Object> attributes = element.getAttributes();
			if (attributes != null) {			
				attributes.remove("ref");
				attributes.remove("oid");			
			}
			// Cleared when the reference already has an id, so that object's content is not
			// written a second time.
			boolean write2Children = true;
			if (reference != null) {
				Integer referenceId = XMLContext.getCurrentContext().getIdForGlobalObject(reference);
				if (referenceId != null) {
					write2Children = false;
					attributes.put("ref", referenceId);
				}
				else {
					Integer oid = XMLInternalContext.getCurrentContext().forceIdForGlobalObject(reference);
					attributes.put("oid", oid);							
				}
			}
			
			// An element with ref is opened with the extra true flag and gets neither content nor
			// endTag.
			if (attributes != null && attributes.containsKey("ref")) {
				writer.startTag(element.getLocalName(), attributes, true);
				continue;
			}
			else {
				writer.startTag(element.getLocalName(), attributes);
			}
			if (write2Children) {
				// A reference that is not an IDOMObject is treated as IXMLable and written tag by
				// tag, with willWriteXML before and didWriteXML after when it implements
				// IXMLWriteNotify.
				if (reference != null && !(reference instanceof IDOMObject)) {
					IXMLable obj = (IXMLable)reference;
					// Tell the target that it's about to be
					// written out.
					if (obj instanceof IXMLWriteNotify) {
						((IXMLWriteNotify) obj).willWriteXML();
					}
					// Get all it's XML tags and write them out
					
					for (XMLTag tag : obj.getXMLTags()) {
						// Deprecated tags are skipped when writing.
						if (tag.isDeprecated()) {
							continue;
						}
						XMLFileWriter.writeTag(writer, tag, obj.getXMLTagValue(tag));
					}
					// Tell the target it was just written out.
					if (obj instanceof IXMLWriteNotify) {
						((IXMLWriteNotify) obj).didWriteXML();
					}
				} else {
					// Otherwise the element's own text is written first, then its children
					// recursively.
					String content = element.getNodeValue();
					if (content != null) {
						writer.tagContent(content);
					}
					if (element.hasChildNodes()) {
						writeChildren(writer, element.getChildNodes());
					}
				}
			}
			writer.endTag(element.getLocalName());
		}
	}
	
	public static void write(XXMLWriter writer, String rootTagName, IDOMObject value)
	{
		// A fresh writer writes value as a complete tag named rootTagName.
		DOMWriter w = new DOMWriter();
		w.reset(value);
		XMLFileWriter.writeTag(writer, rootTagName, w, false);
	}
}
