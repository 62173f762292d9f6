/*
 * A simple in-memory XML element tree in which each node holds a name, an attribute map, an
 * ordered child list, an optional text value and any referenced object. deDOM walks the tree
 * depth-first and feeds each node's attributes, children and text to XMLDataReader callbacks.
 * Readers are kept on one shared stack so that a missing-class handler can swap the reader of any
 * node. toString writes the same tree out through XMLWriter by recursing in appendNode.
 */
package com.dornelix.general.core.iapi.dom;

import com.dornelix.general.core.api.xml.XMLDataReader;
import com.dornelix.general.core.iapi.xml.MissingXMLableClassHandler;
import com.dornelix.general.core.iapi.xml.XMLMissingClassException;
import com.dornelix.general.core.iapi.xml.XMLWriter;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import org.w3c.dom.DOMException;

/**
 * A vanilla xml tree with facilities for tying to other subsystems.  XML specific.
 *
 */
public class SubxDOMElement {
	
	protected List<SubxDOMElement> children;
	private String name;
	private Object referencedObject;
	private String value;
	
	protected Map<String, Object> attributes;
	
	public SubxDOMElement(String name) {
		this.name = name;
		children = new ArrayList<SubxDOMElement>();
		attributes = new HashMap<String, Object>();
	}

	
	public boolean hasAttributes() {
		if ( attributes.size() > 0)
			return true;
		return false;
	}

	/**
	 * The map is stored as given, not copied, so the caller's later changes to it show through
	 * here.
	 */
	public void setAttributes(Map<String, Object> attributes) {
		this.attributes = attributes;
	}
	
	public Map<String, Object> getAttributes() {
		if (attributes != null) {
			// Callers get a copy, so changing the returned map does not change this element's
			// attributes.
			return new HashMap<String, Object>(attributes);
		} 
		return null;
	}
	
	public void setReference(Object XObject) {
		this.referencedObject = XObject;
	}
	
	public Object getReference() {
		return this.referencedObject;
	}
	
	private Hashtable<String, Object> getAttributesAsHashtable() {
		Map<String, Object> attributeMap = getAttributes();
		if ( attributeMap == null)
			return null;
		// A Hashtable accepts no null keys or values, so an attribute with a null value makes this
		// copy throw.
		return new Hashtable<String, Object>(attributeMap);
	}
	
	/**
	 * deDom to Object
	 * a missing class handler may replace the reader of a node
	 * 
	 * @param drh reader for the root node
	 * @return the object read, also stored as the reference
	 */
	public Object deDOM(XMLDataReader drh){
		// The top of the stack is always the reader for the node being processed. After innerDeDOM
		// the root's reader, possibly a replacement, is the only entry left.
		Stack<XMLDataReader> handlers = new Stack<XMLDataReader>();
		handlers.push(drh);
		innerDeDOM(handlers);
		Object o = handlers.pop().getValue();
		setReference(o);
		return o;
	}
	private void innerDeDOM(Stack<XMLDataReader> handlers){
		XMLDataReader drh = handlers.peek();
		try{
			// If begin throws and the exception carries a handler, a new reader is built from the
			// node name and begin is retried once. Without a handler the exception propagates.
			drh.begin(getAttributesAsHashtable());
		}catch(XMLMissingClassException mce){
			MissingXMLableClassHandler mca = mce.getHandler();
			if(mca == null) throw mce;
			// The reader is popped and the new one pushed so that the caller pops the replacement
			// and takes its result.
			handlers.pop();
			drh = mca.getDataReader(getLocalName());
			drh.begin(getAttributesAsHashtable());
			handlers.push(drh);
		}
		if(hasChildNodes()){
			XMLDataReader childHandler;
			for(SubxDOMElement node: getChildNodes()){
				// The parent reader supplies each child's reader. endChildTag then receives
				// whatever is on top after the recursion, which is the replacement if one was
				// made.
				childHandler = drh.beginChildTag(node.getLocalName(), node.getAttributesAsHashtable());
				handlers.push(childHandler);
				node.innerDeDOM(handlers);
				drh.endChildTag(node.getLocalName(), handlers.pop());
			}
		}else{			
			// Text reaches the reader only for leaf nodes. A value on a node that has children is
			// ignored here.
			String val = getNodeValue();
			if(val != null) drh.append(val.toCharArray(), 0, val.length());;
		}
		// end runs once per node, after all its children or its text.
		drh.end();
	}
	
	
	// DOM-LIKE-METHODS (Subset)
	
	public boolean hasChildNodes() {
		if (children.size() > 0)
			return true;
		return false;
	}
	
	public String getLocalName() {
		return name;
	}


	public String getNamespaceURI() {
		return null;
	}

	public String getNodeName() {
		return name;
	}

	public String getNodeValue(
	
	) throws DOMException {
		return this.value;
	}

	public void setNodeValue(String nodeValue) throws DOMException {
		
		this.value = nodeValue;
		
	}

	public SubxDOMElement getFirstChild() {
		if (children.size() > 0)
			return children.get(0);
		return null;
		
	}

	public SubxDOMElement getLastChild() {
		if (children.size() > 0)
			return children.get(children.size() - 1);
		return null;
	}

	public List<SubxDOMElement> getChildNodes() {
		// This is the live list, so changes to it change the tree.
		return children;
	}

	public void addChild(SubxDOMElement newChild) {
		children.add(newChild);
		
	}

	public void removeChild(SubxDOMElement child) {
		children.remove(child);
		
	}
	
	public int getChildCount(){
		return children.size();
	}
	
	public String toString(){
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		XMLWriter xw = new XMLWriter(pw);
		appendNode(xw);
		return sw.toString();
	}

	/**
	 *  used for recursion, with the toString
	 *  
	 *  @param xw the xmlWriter we are streaming to
	 */
	protected void appendNode(XMLWriter xw) {
		xw.startTag(name, attributes);
		// Unlike deDOM, a non-null value wins here and the children are not written.
		if(value != null) xw.tagContent(value);
		else if(getChildCount() > 0 ) 
			for(SubxDOMElement subDOM:getChildNodes()) subDOM.appendNode(xw);
		xw.endTag(name);
	}
	
}
