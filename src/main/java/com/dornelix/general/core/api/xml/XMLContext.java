package com.dornelix.general.core.api.xml;

import com.dornelix.general.core.api.progress.IProgressManager;
import com.dornelix.general.core.iapi.dom.IDOMObject;
import com.dornelix.general.core.iapi.progress.NullProgressManager;
import com.dornelix.general.core.iapi.xml.XMLInternalContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Stack;

/**
 * An XMLContext instance maintains necessary information as the XML is being
 * read or written.
 * 
 */
public class XMLContext {
	
    private static final String cTagVersion = "TagVersion"; //$NON-NLS-1$
    public static String getTagVersionKey() { return cTagVersion; };

    /**
     * This method gets the current context.
     * 
     * @return Returns the current context.
     */
	public static XMLContext getCurrentContext() {
		return XMLInternalContext.getCurrentContext();
	}

	/** Optional string/object mapping. */
	protected Map<String, Object> idToGlobalObject;
	/** Optional object to id string mapping. */
	protected Map<Object, Integer> globalObjectToId;

	/**
	 * An integer that remembers what id to assign the next registered global
	 * object.
	 */
	protected int nextGlobalObjectId = 0;

	/**
	 * Each name maps to its own stack, so nested reads or writes can push a value and restore the
	 * outer one by popping.
	 */
	protected Hashtable<String, Stack<Object>> context = new Hashtable<String, Stack<Object>>();

	protected IProgressManager manager = NullProgressManager.instance();

	protected List<IXMLCompletionListener> completionListeners;

	public void addCompletionListener(IXMLCompletionListener l) {
		if (completionListeners == null) {
			completionListeners = new ArrayList<IXMLCompletionListener>();
		}
		completionListeners.add(l);
	}
	
	/**
	 * Returns null both when nothing was pushed under the name and when null itself was pushed.
	 */
	public Object peek(String inName) {
		Stack<Object> stack = context.get(inName);
		if (stack != null && !stack.isEmpty()) {
			return stack.peek();
		}
		return null;
	}

	/**
	 * Replaces the top value under the name and returns the old one; on an empty stack this pops
	 * nothing, returns null and simply pushes.
	 */
	public Object swap(String inName, Object inObject) {
		Object prev = pop(inName);
		push(inName, inObject);
		return prev;
	}

	/**
	 * Creates the stack for a name on first use.
	 */
	public void push(String inName, Object inObject) {
		Stack<Object> stack = context.get(inName);
		if (stack != null) {
			stack.push(inObject);
		} else {
			stack = new Stack<Object>();
			stack.push(inObject);
			context.put(inName, stack);
		}
	}

	/**
	 * Remove the most recently named object.
	 * 
	 * @param inName
	 *            the name being removed.
	 */
	public Object pop(String inName) {
		// An empty or unknown name yields null instead of throwing EmptyStackException.
		Stack stack = context.get(inName);
		if (stack != null && !stack.isEmpty()) {
			return stack.pop();
		}
		return null;
	}

	/**
	 * This retrieves a global object.
	 * 
	 * @param inId
	 *            The id of the object.
	 */
	public Object getGlobalObject(String inId) {
		// The map is created lazily, so no ids means no lookups succeed.
		if (idToGlobalObject == null) {
			return null;
		}
		return idToGlobalObject.get(inId);
	}

	/**
	 * This registers a global object.
	 * 
	 * @param inId
	 *            The id of the object.
	 * @param inObject
	 *            The object.
	 */
	public void putGlobalObject(String inId, Object inObject) {
		// Lazily created and synchronized; registering a duplicate id replaces the earlier object.
		if (idToGlobalObject == null) {
			idToGlobalObject = Collections.synchronizedMap(new HashMap<String, Object>());
		}
		Object oldValue = idToGlobalObject.put(inId, inObject);

		// When an id is re-registered and the old object is a DOM object, its DOM is pointed at
		// the new object.
		if (oldValue instanceof IDOMObject)
			((IDOMObject) oldValue).getDOM().setReference(inObject);
	}

	/**
	 * Returns true if the given object has an id as a global object.
	 * 
	 * @param inGlobalObject
	 *            The given object.
	 * @return True if the given object has an id as a global object.
	 */
	public boolean isGlobalObjectReference(Object inGlobalObject) {
		// Identity here follows the objects' equals and hashCode, as the map is keyed on them.
		if (globalObjectToId == null) {
			return false;
		}
		return globalObjectToId.containsKey(inGlobalObject);
	}

	// Get the ID for a global object
	public Integer getIdForGlobalObject(Object inGlobalObject) {
		if (globalObjectToId == null) {
			return null;
		}

		return globalObjectToId.get(inGlobalObject);
	}

	// Defaults to 100000 when no tag version has been pushed
	public int getTagVersion() {
		// The value under the tag version key must be an Integer or this cast fails.
		Integer tagVersion = (Integer) peek(getTagVersionKey());

        // With no version pushed, 100000 is returned.
        return (tagVersion == null) ? 100000 : tagVersion;
	}
	
	
}
