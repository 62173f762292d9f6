/*
 * Reader whose result is an IDOMObject wrapping the root element instead of the element itself;
 * the constructor links object and element in both directions. Its begin registers the object
 * under an oid and then still resolves a ref, which replaces the element's reference.
 */
package com.dornelix.general.core.iapi.dom;

import com.dornelix.general.core.api.xml.XMLContext;

import java.util.Hashtable;

public class DOMReader extends DOMElementReader
{
	
	protected IDOMObject object;
	
	public DOMReader(String tagName)
	{
		this(tagName, new DOMObject());
	}
	
	
	public DOMReader(String tagName, IDOMObject v)
	{
		super(tagName);
		this.object = v;
		
		this.object.setDOM(this.element);
		this.element.setReference(this.object);
		
	}
	
	@Override
	public void begin(Hashtable<String, Object> attrs)
	{
		
		// With null attributes nothing is recorded, and the parent's begin is not called in either
		// case.
		if (attrs != null) {
			
			this.element.setAttributes(attrs);
			
			String oid = (String) attrs.get("oid");
			
			if (oid != null) {
				XMLContext.getCurrentContext().putGlobalObject(oid, object);
			}
			String ref = (String) attrs.get("ref");
			if (ref != null) {
				Object globalObject = XMLContext.getCurrentContext().getGlobalObject(ref);
				if (globalObject != null) {
					element.setReference(globalObject);
				}
			}
		}
	}
	
	@Override
	public IDOMObject getValue()
	{
		return object;
	}
	
	@Override
	public void reset()
	{
		object = null;
		super.reset();
	}
	
}
